/*
 * Looks up the advertisement list and its swipe-refresh container by id in the inflated source and
 * assigns them to the fragment's fields; findRequiredView fails binding if either id is absent.
 * unbind nulls both fields so the fragment no longer holds those views.
 */
package com.fenrono.windtalker.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrono.windtalker.R;

public class MyAdvertisementFragment$$ViewBinder<T extends MyAdvertisementFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.re_list, "field 'reList'");
    target.reList = finder.castView(view, R.id.re_list, "field 'reList'");
    view = finder.findRequiredView(source, R.id.swipe_allrefresh, "field 'swipeAllrefresh'");
    target.swipeAllrefresh = finder.castView(view, R.id.swipe_allrefresh, "field 'swipeAllrefresh'");
  }

  @Override public void unbind(T target) {
    target.reList = null;
    target.swipeAllrefresh = null;
  }
}
