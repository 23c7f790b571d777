/*
 * Wires the views of a TelCusCallinFragment's layout into its fields. bind looks up each required
 * view by id, casts it to the field's type and stores it. It also routes clicks on the no-network
 * image to the fragment's onClick through a debouncing listener. unbind nulls the same five fields
 * once the fragment's view is gone.
 */
package com.fenrono.oem.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

public class TelCusCallinFragment$$ViewBinder<T extends TelCusCallinFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so every id bound here must exist in the inflated view.
    view = finder.findRequiredView(source, R.id.market_swipe_view, "field 'marketSwipeView'");
    target.marketSwipeView = finder.castView(view, R.id.market_swipe_view, "field 'marketSwipeView'");
    view = finder.findRequiredView(source, R.id.mark_refresh_layout, "field 'markRefreshLayout'");
    target.markRefreshLayout = finder.castView(view, R.id.mark_refresh_layout, "field 'markRefreshLayout'");
    view = finder.findRequiredView(source, R.id.no_networkimg, "field 'noNetworkimg' and method 'onClick'");
    target.noNetworkimg = finder.castView(view, R.id.no_networkimg, "field 'noNetworkimg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
    target.emptyOnclickTv = finder.castView(view, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
    view = finder.findRequiredView(source, R.id.li_network, "field 'liNetwork'");
    target.liNetwork = finder.castView(view, R.id.li_network, "field 'liNetwork'");
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.marketSwipeView = null;
    target.markRefreshLayout = null;
    target.noNetworkimg = null;
    target.emptyOnclickTv = null;
    target.liNetwork = null;
  }
}
