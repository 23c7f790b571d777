/*
 * Binds the two views of a layout to the list fragment's fields by id and clears them again on
 * unbind. ButterKnife's findRequiredView throws if an id is missing from the layout, and the
 * message names the field.
 */
package com.fenrono.oem.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fenrono.oem.R;

public class AllAdvertisementFragment$$ViewBinder<T extends com.fenrono.oem.fragment.AllAdvertisementFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.re_list, "field 'reList'");
    target.reList = finder.castView(view, R.id.re_list, "field 'reList'");
    view = finder.findRequiredView(source, R.id.swipe_allrefresh, "field 'swipeAllrefresh'");
    target.swipeAllrefresh = finder.castView(view, R.id.swipe_allrefresh, "field 'swipeAllrefresh'");
  }

  /**
   * Nulls both fields so the fragment keeps no views after its own view is destroyed.
   */
  @Override
  public void unbind(T target) {
    target.reList = null;
    target.swipeAllrefresh = null;
  }
}
