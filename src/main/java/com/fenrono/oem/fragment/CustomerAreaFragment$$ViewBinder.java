/*
 * Binds three views of a CustomerAreaFragment from a layout source. Each id is looked up as a
 * required view, cast to the target field's type and stored in that field. unbind sets the same
 * three fields back to null.
 */
package com.fenrono.oem.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.fenrono.oem.R;

public class CustomerAreaFragment$$ViewBinder<T extends com.fenrono.oem.fragment.CustomerAreaFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.field_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.field_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.condition_other_ll, "field 'otherLayout'");
    target.otherLayout = finder.castView(view, R.id.condition_other_ll, "field 'otherLayout'");
    view = finder.findRequiredView(source, R.id.input_edit_et, "field 'inputEt'");
    target.inputEt = finder.castView(view, R.id.input_edit_et, "field 'inputEt'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the fragment tell that its view is gone by testing them for null.
    target.recyclerView = null;
    target.otherLayout = null;
    target.inputEt = null;
  }
}
