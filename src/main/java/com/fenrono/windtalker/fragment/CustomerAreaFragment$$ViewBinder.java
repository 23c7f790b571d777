/*
 * Connects the three view fields of CustomerAreaFragment to views in an inflated layout: bind
 * looks up each id in source and casts it into the matching field, and unbind sets the same fields
 * back to null so the fragment no longer holds the views.
 */
package com.fenrono.windtalker.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.fenrono.windtalker.R;

public class CustomerAreaFragment$$ViewBinder<T extends CustomerAreaFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field in that failure message.
    view = finder.findRequiredView(source, R.id.field_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.field_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.condition_other_ll, "field 'otherLayout'");
    target.otherLayout = finder.castView(view, R.id.condition_other_ll, "field 'otherLayout'");
    view = finder.findRequiredView(source, R.id.input_edit_et, "field 'inputEt'");
    target.inputEt = finder.castView(view, R.id.input_edit_et, "field 'inputEt'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.otherLayout = null;
    target.inputEt = null;
  }
}
