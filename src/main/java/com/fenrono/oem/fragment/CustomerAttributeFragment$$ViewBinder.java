/*
 * Binds CustomerAttributeFragment's attribute ListView and its panel container to the views with
 * these ids, and ButterKnife throws if either id is missing; unbind sets both fields back to null.
 */
package com.fenrono.oem.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.fenrono.oem.R;

public class CustomerAttributeFragment$$ViewBinder<T extends CustomerAttributeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.field_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.field_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.condition_other_ll, "field 'otherLayout'");
    target.otherLayout = finder.castView(view, R.id.condition_other_ll, "field 'otherLayout'");
  }

  @Override
  public void unbind(T target) {
    // Because these are nulled, the fragment's network callbacks can tell from their null checks
    // that the view is gone.
    target.recyclerView = null;
    target.otherLayout = null;
  }
}
