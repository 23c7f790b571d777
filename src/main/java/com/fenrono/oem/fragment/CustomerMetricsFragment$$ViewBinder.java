/*
 * Binds five views from the layout into the fields of a CustomerMetricsFragment, each looked up by
 * id and cast to its field's type, and unbind sets the same five fields back to null.
 */
package com.fenrono.oem.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.fenrono.oem.R;

public class CustomerMetricsFragment$$ViewBinder<T extends com.fenrono.oem.fragment.CustomerMetricsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView makes ButterKnife throw, with the quoted field description in the
   * message, if the id is missing from source. That means a layout without any one of these five
   * ids fails at bind time rather than later.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.field_list, "field 'fieldList'");
    target.fieldList = finder.castView(view, R.id.field_list, "field 'fieldList'");
    view = finder.findRequiredView(source, R.id.input_edit_et, "field 'inputEditEt'");
    target.inputEditEt = finder.castView(view, R.id.input_edit_et, "field 'inputEditEt'");
    view = finder.findRequiredView(source, R.id.small_ed, "field 'smallEd'");
    target.smallEd = finder.castView(view, R.id.small_ed, "field 'smallEd'");
    view = finder.findRequiredView(source, R.id.max_ed, "field 'maxEd'");
    target.maxEd = finder.castView(view, R.id.max_ed, "field 'maxEd'");
    view = finder.findRequiredView(source, R.id.condition_other_ll, "field 'conditionOtherLl'");
    target.conditionOtherLl = finder.castView(view, R.id.condition_other_ll, "field 'conditionOtherLl'");
  }

  /**
   * Clears exactly the fields set in bind, so the fragment keeps no reference to a view tree that
   * has been torn down.
   */
  @Override public void unbind(T target) {
    target.fieldList = null;
    target.inputEditEt = null;
    target.smallEd = null;
    target.maxEd = null;
    target.conditionOtherLl = null;
  }
}
