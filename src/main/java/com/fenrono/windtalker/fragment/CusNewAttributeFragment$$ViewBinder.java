/*
 * Connects the fragment's two layout views to its fields: bind finds each required view by id in
 * the source and casts it into recyclerView or otherLayout, and unbind sets both back to null.
 */
package com.fenrono.windtalker.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.fenrono.windtalker.R;

public class CusNewAttributeFragment$$ViewBinder<T extends com.fenrono.windtalker.fragment.CusNewAttributeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.field_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.field_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.condition_other_ll, "field 'otherLayout'");
    target.otherLayout = finder.castView(view, R.id.condition_other_ll, "field 'otherLayout'");
  }

  @Override
  public void unbind(T target) {
    // Once these are null, the fragment's null checks make late replies skip their layout work.
    target.recyclerView = null;
    target.otherLayout = null;
  }
}
