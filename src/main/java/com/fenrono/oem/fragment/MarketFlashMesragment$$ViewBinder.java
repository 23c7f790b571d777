/*
 * Binds the views that MarketFlashMesragment declares with @Bind, and wires its three tab rows to
 * its onClick handler. bind looks up each view by id inside the inflated layout, casts it to the
 * field's type and stores it on the target. The model, card and send rows also get click listeners
 * that all call target.onClick with the clicked view. unbind clears the same ten fields, so the
 * fragment keeps no references to views after its view is destroyed.
 */
package com.fenrono.oem.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

public class MarketFlashMesragment$$ViewBinder<T extends MarketFlashMesragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view that the fragment passes to ButterKnife.bind; each id is found and
   * then cast in that order, and a missing required id makes the lookup fail with an error that
   * quotes the description string.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.market_falsh_model_tv, "field 'marketFalshModelTv'");
    target.marketFalshModelTv = finder.castView(view, R.id.market_falsh_model_tv, "field 'marketFalshModelTv'");
    // The same row is both a bound field and a click target, so its description names the field
    // and the onClick method together.
    view = finder.findRequiredView(source, R.id.market_falsh_model_ll, "field 'marketFalshModelLl' and method 'onClick'");
    target.marketFalshModelLl = finder.castView(view, R.id.market_falsh_model_ll, "field 'marketFalshModelLl'");
    // The debouncing listener holds back rapid repeat clicks, so a quick double tap on a row runs
    // setSelect once rather than rebuilding the transaction twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.market_falsh_card_tv, "field 'marketFalshCardTv'");
    target.marketFalshCardTv = finder.castView(view, R.id.market_falsh_card_tv, "field 'marketFalshCardTv'");
    view = finder.findRequiredView(source, R.id.market_falsh_card_ll, "field 'marketFalshCardLl' and method 'onClick'");
    target.marketFalshCardLl = finder.castView(view, R.id.market_falsh_card_ll, "field 'marketFalshCardLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.market_falsh_send_tv, "field 'marketFalshSendTv'");
    target.marketFalshSendTv = finder.castView(view, R.id.market_falsh_send_tv, "field 'marketFalshSendTv'");
    view = finder.findRequiredView(source, R.id.market_falsh_send_ll, "field 'marketFalshSendLl' and method 'onClick'");
    target.marketFalshSendLl = finder.castView(view, R.id.market_falsh_send_ll, "field 'marketFalshSendLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three underline views are kept as plain View, so they are stored without a cast.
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
   * Only the field references are cleared here; the click listeners stay on the views, which are
   * released along with the view hierarchy.
   */
  @Override public void unbind(T target) {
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
