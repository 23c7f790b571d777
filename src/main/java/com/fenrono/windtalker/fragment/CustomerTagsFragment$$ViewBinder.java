/*
 * Binds the eight views that CustomerTagsFragment uses: the attribute list, two pairs of number
 * fields with their rows, and the right-hand frame. bind finds each required id in the source,
 * casts it to the field's declared type and assigns it; unbind nulls the same eight fields.
 */
package com.fenrono.windtalker.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.fenrono.windtalker.R;

public class CustomerTagsFragment$$ViewBinder<T extends CustomerTagsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name when the layout lacks the id, so every id
   * listed here must exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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

  /**
   * Called when the fragment's view is destroyed; afterwards only fieldList is null-checked by the
   * fragment's reply handler.
   */
  @Override public void unbind(T target) {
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
