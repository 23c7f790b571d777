/*
 * Binds CompleteTaskFragment's RecyclerView and SwipeRefreshLayout fields to views in the inflated
 * layout, failing if either id is missing. unbind clears both fields so the fragment stops
 * referencing the old views.
 */
package com.fenrono.oem.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrono.oem.R;

public class CompleteTaskFragment$$ViewBinder<T extends com.fenrono.oem.fragment.CompleteTaskFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.re_list, "field 'reList'");
    target.reList = finder.castView(view, R.id.re_list, "field 'reList'");
    view = finder.findRequiredView(source, R.id.swipe_allrefresh, "field 'swipeAllrefresh'");
    target.swipeAllrefresh = finder.castView(view, R.id.swipe_allrefresh, "field 'swipeAllrefresh'");
  }

  @Override
  public void unbind(T target) {
    target.reList = null;
    target.swipeAllrefresh = null;
  }
}
