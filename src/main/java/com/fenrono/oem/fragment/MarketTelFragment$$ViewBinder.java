/*
 * Connects a MarketTelFragment to its inflated layout. bind looks up each required view by id,
 * casts it to the field's declared type and stores it on the target, and unbind clears those same
 * fields. The three tab containers also get a debouncing click listener that forwards the clicked
 * view to target.onClick, where tab switching happens. bind must run before the target touches any
 * of these fields, and the fields are null again after unbind.
 */
package com.fenrono.oem.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

public class MarketTelFragment$$ViewBinder<T extends com.fenrono.oem.fragment.MarketTelFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from source, and the quoted text names the field
    // in that failure. include_top is kept as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.include_top, "field 'include_top'");
    target.include_top = view;
    view = finder.findRequiredView(source, R.id.market_falsh_model_tv, "field 'marketFalshModelTv'");
    target.marketFalshModelTv = finder.castView(view, R.id.market_falsh_model_tv, "field 'marketFalshModelTv'");
    // This view is both stored in a field and given a listener, so the description names the field
    // and the method.
    view = finder.findRequiredView(source, R.id.market_falsh_model_ll, "field 'marketFalshModelLl' and method 'onClick'");
    target.marketFalshModelLl = finder.castView(view, R.id.market_falsh_model_ll, "field 'marketFalshModelLl'");
    // DebouncingOnClickListener calls doClick instead of onClick and drops rapid repeat taps. All
    // three tab containers route to the same target.onClick, which tells them apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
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
          target.onClick(p0
          );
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
          target.onClick(p0
          );
        }
      });
    // The three indicator lines stay plain Views, since the target only toggles their visibility.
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
   * Sets every field that bind assigned back to null, eleven in all, so the target holds no views
   * after its layout is torn down.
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
