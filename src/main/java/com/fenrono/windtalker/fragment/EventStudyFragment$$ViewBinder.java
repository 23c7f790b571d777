/*
 * Binds and releases the fragment's single WebView field: bind finds the required view by id in
 * the source and casts it onto the target, and unbind nulls it.
 */
package com.fenrono.windtalker.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrono.windtalker.R;

public class EventStudyFragment$$ViewBinder<T extends EventStudyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.event_web, "field 'eventWeb'");
    target.eventWeb = finder.castView(view, R.id.event_web, "field 'eventWeb'");
  }

  @Override public void unbind(T target) {
    target.eventWeb = null;
  }
}
