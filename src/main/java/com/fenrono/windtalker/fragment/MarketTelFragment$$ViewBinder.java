/*
 * Wires the views of a MarketTelFragment layout to the fragment's fields and clears them again.
 * bind looks up each id in the source through the ButterKnife Finder and casts it to the field's
 * type where the field is not a plain View. It also routes clicks on the three tab rows to the
 * target's onClick. unbind sets all eleven fields back to null, so the fragment keeps no view
 * references after its view is gone.
 */
package com.fenrono.windtalker.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;

public class MarketTelFragment$$ViewBinder<T extends MarketTelFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each description string names the field, and the method where one is bound, for the message
   * given when a required view is missing or has the wrong type. Every id here must therefore
   * exist in the layout passed as source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.include_top, "field 'include_top'");
    // include_top and the three line views are plain View fields, so they are assigned without a
    // cast.
    target.include_top = view;
    view = finder.findRequiredView(source, R.id.market_falsh_model_tv, "field 'marketFalshModelTv'");
    target.marketFalshModelTv = finder.castView(view, R.id.market_falsh_model_tv, "field 'marketFalshModelTv'");
    view = finder.findRequiredView(source, R.id.market_falsh_model_ll, "field 'marketFalshModelLl' and method 'onClick'");
    target.marketFalshModelLl = finder.castView(view, R.id.market_falsh_model_ll, "field 'marketFalshModelLl'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession before handing the
    // view to doClick, so a fast double tap on a tab row does not run onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The clicked view is passed through so that onClick can tell the three rows apart by
          // their id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.market_falsh_card_tv, "field 'marketFalshCardTv'");
    target.marketFalshCardTv = finder.castView(view, R.id.market_falsh_card_tv, "field 'marketFalshCardTv'");
    view = finder.findRequiredView(source, R.id.market_falsh_card_ll, "field 'marketFalshCardLl' and method 'onClick'");
    target.marketFalshCardLl = finder.castView(view, R.id.market_falsh_card_ll, "field 'marketFalshCardLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.market_falsh_send_tv, "field 'marketFalshSendTv'");
    target.marketFalshSendTv = finder.castView(view, R.id.market_falsh_send_tv, "field 'marketFalshSendTv'");
    view = finder.findRequiredView(source, R.id.market_falsh_send_ll, "field 'marketFalshSendLl' and method 'onClick'");
    target.marketFalshSendLl = finder.castView(view, R.id.market_falsh_send_ll, "field 'marketFalshSendLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.left_line, "field 'left_line'");
    target.left_line = view;
    view = finder.findRequiredView(source, R.id.center_line, "field 'center_line'");
    target.center_line = view;
    view = finder.findRequiredView(source, R.id.right_line, "field 'right_line'");
    target.right_line = view;
    view = finder.findRequiredView(source, R.id.market_flash_content, "field 'marketFlashContent'");
    target.marketFlashContent = finder.castView(view, R.id.market_flash_content, "field 'marketFlashContent'");
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay attached to
   * the views themselves.
   */
  @Override public void unbind(T target) {
    target.include_top = null;
    target.marketFalshModelTv = null;
    target.marketFalshModelLl = null;
    target.marketFalshCardTv = null;
    target.marketFalshCardLl = null;
    target.marketFalshSendTv = null;
    target.marketFalshSendLl = null;
    target.left_line = null;
    target.center_line = null;
    target.right_line = null;
    target.marketFlashContent = null;
  }
}
