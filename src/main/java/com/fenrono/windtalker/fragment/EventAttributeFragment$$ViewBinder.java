/*
 * Binds and clears the two view fields of EventAttributeFragment: bind looks up each required view
 * by id in the source and casts it into the matching target field, and unbind sets both back to
 * null.
 */
package com.fenrono.windtalker.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.fenrono.windtalker.R;

public class EventAttributeFragment$$ViewBinder<T extends EventAttributeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.field_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.field_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.condition_other_ll, "field 'otherLayout'");
    target.otherLayout = finder.castView(view, R.id.condition_other_ll, "field 'otherLayout'");
  }

  /**
   * Called through ButterKnife.unbind in the fragment's onDestroyView, so neither field keeps a
   * view that is gone.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.otherLayout = null;
  }
}
