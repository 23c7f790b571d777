/*
 * Fills the two text view fields of a CustomerUncommonAttrListAdapter.ViewHolder from a row view
 * by resource id, and clears them again on unbind.
 */
package com.fenrono.oem.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrono.oem.R;

public class CustomerUncommonAttrListAdapter$ViewHolder$$ViewBinder<T extends CustomerUncommonAttrListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description if the id is not found in
        // source. castView then stores the view in the holder field.
        View view;
        view = finder.findRequiredView(source, R.id.cusom_info_edit_tv, "field 'cusomInfoEditTv'");
        target.cusomInfoEditTv = finder.castView(view, R.id.cusom_info_edit_tv, "field 'cusomInfoEditTv'");
        view = finder.findRequiredView(source, R.id.cusom_info_input_tv, "field 'cusomInfoInputTv'");
        target.cusomInfoInputTv = finder.castView(view, R.id.cusom_info_input_tv, "field 'cusomInfoInputTv'");

    }

    @Override
    public void unbind(T target) {
        target.cusomInfoEditTv = null;
        target.cusomInfoInputTv = null;
    }
}
