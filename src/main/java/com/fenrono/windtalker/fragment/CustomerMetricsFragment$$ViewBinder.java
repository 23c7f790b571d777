/*
 * Connects the five view fields of the sales-stage filter fragment to views in its inflated
 * layout, and releases them again. bind looks up each id through the finder, which throws when a
 * required view is absent, then casts the view to the field's declared type. unbind nulls the same
 * five fields so the fragment keeps no references to a destroyed view hierarchy.
 */
package com.fenrono.windtalker.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.fenrono.windtalker.R;

public class CustomerMetricsFragment$$ViewBinder<T extends CustomerMetricsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The source passed in is the fragment's root view, and every field is assigned here before the
   * fragment reads any of them.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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

  @Override public void unbind(T target) {
    target.fieldList = null;
    target.inputEditEt = null;
    target.smallEd = null;
    target.maxEd = null;
    target.conditionOtherLl = null;
  }
}
