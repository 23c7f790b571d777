/*
 * Fills the two TextView fields of CustomerInfoAdapter.ViewHolder from a row view by id, and sets
 * them back to null on unbind.
 */
package com.fenrono.windtalker.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrono.windtalker.R;

public class CustomerInfoAdapter$ViewHolder$$ViewBinder<T extends CustomerInfoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id lookup is required, and the quoted field name identifies which field failed if the
    // view is missing or has the wrong type.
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
