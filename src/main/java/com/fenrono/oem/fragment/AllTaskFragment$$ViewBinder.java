/*
 * Binds the two views of AllTaskFragment's layout to its reList and swipeAllrefresh fields, and
 * clears them again on unbind so the fragment holds no views after its view is torn down.
 */
package com.fenrono.oem.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fenrono.oem.R;

public class AllTaskFragment$$ViewBinder<T extends AllTaskFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up as required, so a layout missing either id fails here rather than
    // later on a null field.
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
