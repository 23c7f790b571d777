/*
 * Binds the views of TelCalloutRecodeFragment by resource id. bind finds each required view in the
 * source and casts it into the matching target field. It also gives the no-network image a
 * debounced click listener that calls the target's onClick. unbind sets the same five fields back
 * to null.
 */
package com.fenrono.oem.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

public class TelCalloutRecodeFragment$$ViewBinder<T extends TelCalloutRecodeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what findRequiredView reports if this id is missing from the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.no_networkimg, "field 'noNetworkimg' and method 'onClick'");
    target.noNetworkimg = finder.castView(view, R.id.no_networkimg, "field 'noNetworkimg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
    target.emptyOnclickTv = finder.castView(view, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
    view = finder.findRequiredView(source, R.id.li_network, "field 'liNetwork'");
    target.liNetwork = finder.castView(view, R.id.li_network, "field 'liNetwork'");
    view = finder.findRequiredView(source, R.id.mark_refresh_layout, "field 'markRefreshLayout'");
    target.markRefreshLayout = finder.castView(view, R.id.mark_refresh_layout, "field 'markRefreshLayout'");
    view = finder.findRequiredView(source, R.id.market_swipe_view, "field 'marketSwipeView'");
    target.marketSwipeView = finder.castView(view, R.id.market_swipe_view, "field 'marketSwipeView'");
  }

  @Override
  public void unbind(T target) {
    // Reached through ButterKnife.unbind in the fragment's onDestroyView, so none of these view
    // references outlive the destroyed layout.
    target.noNetworkimg = null;
    target.emptyOnclickTv = null;
    target.liNetwork = null;
    target.markRefreshLayout = null;
    target.marketSwipeView = null;
  }
}
