/*
 * Binds the two text views of a TestActivity: bind looks up each required view by id and casts it
 * into its field, failing if either id is missing, and unbind sets both fields back to null.
 */
package com.fenrono.windtalker.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrono.windtalker.R;

public class TestActivity$$ViewBinder<T extends TestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_test, "field 'tv_test'");
    target.tv_test = finder.castView(view, R.id.tv_test, "field 'tv_test'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tv_back'");
    target.tv_back = finder.castView(view, R.id.tv_back, "field 'tv_back'");
  }

  @Override public void unbind(T target) {
    target.tv_test = null;
    target.tv_back = null;
  }
}
