/*
 * Binds EventAttributeFragment's list and panel fields to views in the inflated layout through
 * ButterKnife's Finder, and nulls them again on unbind, so bind runs once the view exists and
 * unbind runs when it is torn down.
 */
package com.fenrono.oem.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.fenrono.oem.R;

public class EventAttributeFragment$$ViewBinder<T extends EventAttributeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing, so both fields are
    // set after bind.
    view = finder.findRequiredView(source, R.id.field_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.field_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.condition_other_ll, "field 'otherLayout'");
    target.otherLayout = finder.castView(view, R.id.condition_other_ll, "field 'otherLayout'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.otherLayout = null;
  }
}
