/*
 * Copies views from the inflated layout into the bound fields of AllAdvertisementFragment: bind
 * looks up the list and the swipe-refresh layout by id in source and casts each into the target,
 * and unbind clears both fields again.
 */
package com.fenrono.windtalker.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fenrono.windtalker.R;

public class AllAdvertisementFragment$$ViewBinder<T extends AllAdvertisementFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name labels the error that ButterKnife reports if the layout has no view
    // with this id.
    view = finder.findRequiredView(source, R.id.re_list, "field 'reList'");
    target.reList = finder.castView(view, R.id.re_list, "field 'reList'");
    view = finder.findRequiredView(source, R.id.swipe_allrefresh, "field 'swipeAllrefresh'");
    target.swipeAllrefresh = finder.castView(view, R.id.swipe_allrefresh, "field 'swipeAllrefresh'");
  }

  /**
   * Runs from ButterKnife.unbind in onDestroyView, so the fragment stops holding views it no
   * longer shows.
   */
  @Override public void unbind(T target) {
    target.reList = null;
    target.swipeAllrefresh = null;
  }
}
