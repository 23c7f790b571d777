/*
 * Finds the task list view and its swipe-refresh layout by id in the source view, casts them and
 * stores them on the fragment. unbind sets both fields back to null. A missing id makes
 * findRequiredView throw, so the binding is never partial.
 */
package com.fenrono.oem.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrono.oem.R;

public class UndistributedTaskFragment$$ViewBinder<T extends UndistributedTaskFragment> implements ButterKnife.ViewBinder<T> {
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
    // Once the fields are cleared, null checks in the fragment, such as the reList and
    // swipeAllrefresh checks, detect that the view is gone.
    target.reList = null;
    target.swipeAllrefresh = null;
  }
}
