/*
 * Binds the fragment's two RecyclerView fields to the views with the common and uncommon type list
 * ids in the given source, using ButterKnife's Finder. findRequiredView fails when a view is
 * absent, so both ids must exist in the layout. unbind clears both fields.
 */
package com.fenrono.oem.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrono.oem.R;

public class NewCustomerInfoFragment$$ViewBinder<T extends NewCustomerInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_type_list_id, "field 'commonTypeListId'");
    target.commonTypeListId = finder.castView(view, R.id.common_type_list_id, "field 'commonTypeListId'");
    view = finder.findRequiredView(source, R.id.uncommon_type_list_id, "field 'uncommonTypeListId'");
    target.uncommonTypeListId = finder.castView(view, R.id.uncommon_type_list_id, "field 'uncommonTypeListId'");
  }

  /**
   * Nulls both lists so the fragment stops holding views after its view is torn down; the
   * fragment's adapter code null-checks these fields for that reason.
   */
  @Override public void unbind(T target) {
    target.commonTypeListId = null;
    target.uncommonTypeListId = null;
  }
}
