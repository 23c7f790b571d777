/*
 * Connects the fragment's annotated view fields to the inflated layout and disconnects them again.
 * bind finds each of the nine views by id in the source view, casts it to the field's type and
 * stores it on the target. It also wires the query row's click to the target's onViewClicked
 * handler. unbind nulls the same nine fields, so bind must run after the layout is inflated and
 * unbind only when those views are discarded.
 */
package com.fenrono.windtalker.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;

public class EventFragment$$ViewBinder<T extends EventFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so every listed view must exist in it.
    view = finder.findRequiredView(source, R.id.cus_event_elv, "field 'cusEventElv'");
    target.cusEventElv = finder.castView(view, R.id.cus_event_elv, "field 'cusEventElv'");
    view = finder.findRequiredView(source, R.id.event_rc_iv, "field 'eventRcIv'");
    target.eventRcIv = finder.castView(view, R.id.event_rc_iv, "field 'eventRcIv'");
    view = finder.findRequiredView(source, R.id.event_rc_tv, "field 'eventRcTv'");
    target.eventRcTv = finder.castView(view, R.id.event_rc_tv, "field 'eventRcTv'");
    view = finder.findRequiredView(source, R.id.event_rc_show, "field 'eventRcShow'");
    target.eventRcShow = finder.castView(view, R.id.event_rc_show, "field 'eventRcShow'");
    view = finder.findRequiredView(source, R.id.query_rl, "field 'queryRl' and method 'onViewClicked'");
    target.queryRl = finder.castView(view, R.id.query_rl, "field 'queryRl'");
    // The debouncing listener ignores repeat clicks fired in the same moment, so a quick double
    // tap reaches onViewClicked once and toggles the panel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.tv_toast, "field 'tvToast'");
    target.tvToast = finder.castView(view, R.id.tv_toast, "field 'tvToast'");
    view = finder.findRequiredView(source, R.id.list_rv, "field 'listRv'");
    target.listRv = finder.castView(view, R.id.list_rv, "field 'listRv'");
    view = finder.findRequiredView(source, R.id.li, "field 'li'");
    target.li = finder.castView(view, R.id.li, "field 'li'");
  }

  @Override public void unbind(T target) {
    target.cusEventElv = null;
    target.eventRcIv = null;
    target.eventRcTv = null;
    target.eventRcShow = null;
    target.queryRl = null;
    target.noData = null;
    target.tvToast = null;
    target.listRv = null;
    target.li = null;
  }
}
