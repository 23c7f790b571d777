/*
 * Connects the place-search screen's views to its fields: bind looks each id up in the source,
 * casts it to the field's type and stores it on the target, and unbind sets those fields back to
 * null. The clear icon and the cancel text each get a debounced listener that forwards the tapped
 * view to the same onClick(View), which tells them apart by id.
 */
package com.fenrono.oem.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

public class LocalQueryActivity$$ViewBinder<T extends LocalQueryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.local_input_edittext, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.local_input_edittext, "field 'etSearch'");
    // The description names both the field and the method, so a missing id is reported against
    // both bindings.
    view = finder.findRequiredView(source, R.id.local_cancel_iv, "field 'localCancelIv' and method 'onClick'");
    target.localCancelIv = finder.castView(view, R.id.local_cancel_iv, "field 'localCancelIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The tapped view is passed on because onClick switches on its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.local_cancel_tv, "field 'localCancelTv' and method 'onClick'");
    target.localCancelTv = finder.castView(view, R.id.local_cancel_tv, "field 'localCancelTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.local_search_bar_layout, "field 'localSearchBarLayout'");
    target.localSearchBarLayout = finder.castView(view, R.id.local_search_bar_layout, "field 'localSearchBarLayout'");
    view = finder.findRequiredView(source, R.id.local_query_rl, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.local_query_rl, "field 'recyclerView'");
  }

  /**
   * Only the view fields are cleared; search state held by the activity, such as the query and
   * result list, stays as it is.
   */
  @Override public void unbind(T target) {
    target.etSearch = null;
    target.localCancelIv = null;
    target.localCancelTv = null;
    target.localSearchBarLayout = null;
    target.recyclerView = null;
  }
}
