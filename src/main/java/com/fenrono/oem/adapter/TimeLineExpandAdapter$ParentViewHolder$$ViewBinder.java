/*
 * Finds the three views of a timeline group header by resource id and stores them in
 * ParentViewHolder, and unbind sets all three back to null. The ParentViewHolder constructor
 * triggers it through ButterKnife.bind.
 */
package com.fenrono.oem.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrono.oem.R;

public class TimeLineExpandAdapter$ParentViewHolder$$ViewBinder<T extends TimeLineExpandAdapter.ParentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.event_rc_iv, "field 'eventRcIv'");
    target.eventRcIv = finder.castView(view, R.id.event_rc_iv, "field 'eventRcIv'");
    view = finder.findRequiredView(source, R.id.event_rc_tv, "field 'eventRcTv'");
    target.eventRcTv = finder.castView(view, R.id.event_rc_tv, "field 'eventRcTv'");
    // The field is spelled evnetRcShow, so the name here has to match the holder field exactly.
    view = finder.findRequiredView(source, R.id.event_rc_show, "field 'evnetRcShow'");
    target.evnetRcShow = finder.castView(view, R.id.event_rc_show, "field 'evnetRcShow'");
  }

  @Override
  public void unbind(T target) {
    target.eventRcIv = null;
    target.eventRcTv = null;
    target.evnetRcShow = null;
  }
}
