/*
 * ButterKnife binder for the list adapter's row holder: bind finds the label and value TextViews
 * in the row and stores them in the holder's fields, and unbind sets both fields back to null.
 */
package com.fenrono.windtalker.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrono.windtalker.R;

public class CustomerUncommonAttrListAdapter$ViewHolder$$ViewBinder<T extends CustomerUncommonAttrListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and the description string appears only in that
    // error.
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
