/*
 * Attaches AllTaskFragment's list and swipe-refresh fields to the views with matching ids in the
 * source, casting each one, and unbind sets both fields back to null so the fragment stops holding
 * released views.
 */
package com.fenrono.windtalker.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fenrono.windtalker.R;

public class AllTaskFragment$$ViewBinder<T extends com.fenrono.windtalker.fragment.AllTaskFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.re_list, "field 'reList'");
    target.reList = (RecyclerView) finder.castView(view, R.id.re_list, "field 'reList'");
    view = (View) finder.findRequiredView(source, R.id.swipe_allrefresh, "field 'swipeAllrefresh'");
    target.swipeAllrefresh = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_allrefresh, "field 'swipeAllrefresh'");
  }

  @Override
  public void unbind(T target) {
    // Once these are null, the fragment's delayed refresh callback has to check swipeAllrefresh
    // before using it.
    target.reList = null;
    target.swipeAllrefresh = null;
  }
}
