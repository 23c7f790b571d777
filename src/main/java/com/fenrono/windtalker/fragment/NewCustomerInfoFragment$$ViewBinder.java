/*
 * Binds the fragment's two RecyclerView fields to their layout views by id, and unbind nulls both,
 * which is why the fragment null-checks them before use.
 */
package com.fenrono.windtalker.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fenrono.windtalker.R;

public class NewCustomerInfoFragment$$ViewBinder<T extends NewCustomerInfoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView reports the quoted field name if the id is absent; castView then
        // converts the view to the field type.
        view = finder.findRequiredView(source, R.id.common_type_list_id, "field 'commonTypeListId'");
        target.commonTypeListId = finder.castView(view, R.id.common_type_list_id, "field 'commonTypeListId'");
        view = finder.findRequiredView(source, R.id.uncommon_type_list_id, "field 'uncommonTypeListId'");
        target.uncommonTypeListId = finder.castView(view, R.id.uncommon_type_list_id, "field 'uncommonTypeListId'");
    }

    @Override
    public void unbind(T target) {
        target.commonTypeListId = null;
        target.uncommonTypeListId = null;
    }
}
