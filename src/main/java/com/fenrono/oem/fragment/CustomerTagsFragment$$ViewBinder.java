/*
 * Connects CustomerTagsFragment to its layout. bind finds the index list, the two pairs of number
 * fields with their containers, and the side panel, casts each view to its field type and assigns
 * it. unbind sets all eight fields back to null so no views outlive the fragment's view.
 */
package com.fenrono.oem.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.fenrono.oem.R;

public class CustomerTagsFragment$$ViewBinder<T extends CustomerTagsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: ButterKnife fails with an error quoting the given field description
    // when the source lacks the id, and castView checks the view against the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.field_list, "field 'fieldList'");
    target.fieldList = finder.castView(view, R.id.field_list, "field 'fieldList'");
    view = finder.findRequiredView(source, R.id.small_ed, "field 'smallEd'");
    target.smallEd = finder.castView(view, R.id.small_ed, "field 'smallEd'");
    view = finder.findRequiredView(source, R.id.max_ed, "field 'maxEd'");
    target.maxEd = finder.castView(view, R.id.max_ed, "field 'maxEd'");
    view = finder.findRequiredView(source, R.id.import_one_il, "field 'importOneIl'");
    target.importOneIl = finder.castView(view, R.id.import_one_il, "field 'importOneIl'");
    view = finder.findRequiredView(source, R.id.import_two_small_ed, "field 'importTwoSmallEd'");
    target.importTwoSmallEd = finder.castView(view, R.id.import_two_small_ed, "field 'importTwoSmallEd'");
    view = finder.findRequiredView(source, R.id.import_two_max_ed, "field 'importTwoMaxEd'");
    target.importTwoMaxEd = finder.castView(view, R.id.import_two_max_ed, "field 'importTwoMaxEd'");
    view = finder.findRequiredView(source, R.id.import_two_li, "field 'importTwoLi'");
    target.importTwoLi = finder.castView(view, R.id.import_two_li, "field 'importTwoLi'");
    view = finder.findRequiredView(source, R.id.condition_other_ll, "field 'conditionOtherLl'");
    target.conditionOtherLl = finder.castView(view, R.id.condition_other_ll, "field 'conditionOtherLl'");
  }

  @Override
  public void unbind(T target) {
    // Called through ButterKnife.unbind in onDestroyView; after this, the fragment's null check on
    // fieldList keeps a late reply from touching views.
    target.fieldList = null;
    target.smallEd = null;
    target.maxEd = null;
    target.importOneIl = null;
    target.importTwoSmallEd = null;
    target.importTwoMaxEd = null;
    target.importTwoLi = null;
    target.conditionOtherLl = null;
  }
}
