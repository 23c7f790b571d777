/*
 * Connects the fragment's list and swipe-refresh fields to views in its layout, and clears them
 * again. bind finds each id in the source view, failing if it is missing, and casts it into the
 * field. unbind nulls both fields.
 */
package com.fenrono.oem.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fenrono.oem.R;

public class ProcessingTaskFragment$$ViewBinder<T extends com.fenrono.oem.fragment.ProcessingTaskFragment> implements ButterKnife.ViewBinder<T> {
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
    // Reached through ButterKnife.unbind in the fragment's onDestroyView, so both fields are null
    // while the fragment has no view.
    target.reList = null;
    target.swipeAllrefresh = null;
  }
}
