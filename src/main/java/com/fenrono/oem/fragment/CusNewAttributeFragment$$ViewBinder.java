/*
 * Binds the fragment's attribute list view and its condition panel container by id when the layout
 * is inflated, using findRequiredView so that a missing id fails at once, and sets both references
 * back to null in unbind.
 */
package com.fenrono.oem.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrono.oem.R;

public class CusNewAttributeFragment$$ViewBinder<T extends com.fenrono.oem.fragment.CusNewAttributeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.field_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.field_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.condition_other_ll, "field 'otherLayout'");
    target.otherLayout = finder.castView(view, R.id.condition_other_ll, "field 'otherLayout'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.otherLayout = null;
  }
}
