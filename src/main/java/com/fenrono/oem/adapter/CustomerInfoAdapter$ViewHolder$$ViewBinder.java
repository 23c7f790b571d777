/*
 * Connects the adapter's ViewHolder to its row layout: bind finds the two text views by id and
 * stores them in the holder's fields, and unbind clears both fields.
 */
package com.fenrono.oem.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrono.oem.R;

public class CustomerInfoAdapter$ViewHolder$$ViewBinder<T extends CustomerInfoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the row, naming the quoted field in its
    // message.
    view = finder.findRequiredView(source, R.id.cusom_info_edit_tv, "field 'cusomInfoEditTv'");
    target.cusomInfoEditTv = finder.castView(view, R.id.cusom_info_edit_tv, "field 'cusomInfoEditTv'");
    view = finder.findRequiredView(source, R.id.cusom_info_input_tv, "field 'cusomInfoInputTv'");
    target.cusomInfoInputTv = finder.castView(view, R.id.cusom_info_input_tv, "field 'cusomInfoInputTv'");
  }

  @Override public void unbind(T target) {
    target.cusomInfoEditTv = null;
    target.cusomInfoInputTv = null;
  }
}
