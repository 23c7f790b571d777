/*
 * Binds the two views that CustomerTagFragment uses. bind looks up each required id in the source,
 * casts it to the field's type and stores it on the target; unbind sets both fields back to null.
 */
package com.fenrono.windtalker.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.fenrono.windtalker.R;

public class CustomerTagFragment$$ViewBinder<T extends CustomerTagFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.field_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.field_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.condition_other_ll, "field 'otherLayout'");
    target.otherLayout = finder.castView(view, R.id.condition_other_ll, "field 'otherLayout'");
  }

  /**
   * Called when the fragment's view is destroyed; afterwards the fragment's null checks on
   * recyclerView and otherLayout skip UI work.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.otherLayout = null;
  }
}
