/*
 * Looks up each view of a timeline event row by its resource id and stores it in the matching
 * ChildViewHolder field, and unbind sets every one of those fields back to null. ButterKnife.bind
 * in the ChildViewHolder constructor reaches this binder through its class name, so the field
 * names and ids here must match the @Bind declarations in that holder.
 */
package com.fenrono.oem.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrono.oem.R;

public class TimeLineExpandAdapter$ChildViewHolder$$ViewBinder<T extends TimeLineExpandAdapter.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout lacks the id, so a
    // missing view shows up while binding, not later as a null field.
    view = finder.findRequiredView(source, R.id.event_li, "field 'eventLi'");
    target.eventLi = finder.castView(view, R.id.event_li, "field 'eventLi'");
    view = finder.findRequiredView(source, R.id.event_child_time_tv, "field 'eventChildTimeTv'");
    target.eventChildTimeTv = finder.castView(view, R.id.event_child_time_tv, "field 'eventChildTimeTv'");
    view = finder.findRequiredView(source, R.id.event_child_time_iv, "field 'eventChildTimeIv'");
    target.eventChildTimeIv = finder.castView(view, R.id.event_child_time_iv, "field 'eventChildTimeIv'");
    view = finder.findRequiredView(source, R.id.event_img, "field 'eventImg'");
    target.eventImg = finder.castView(view, R.id.event_img, "field 'eventImg'");
    view = finder.findRequiredView(source, R.id.event_child_event_tv, "field 'eventChildEventTv'");
    target.eventChildEventTv = finder.castView(view, R.id.event_child_event_tv, "field 'eventChildEventTv'");
    view = finder.findRequiredView(source, R.id.from_tv, "field 'fromTv'");
    target.fromTv = finder.castView(view, R.id.from_tv, "field 'fromTv'");
    // eventLine is declared as a plain View, so the found view is stored without castView.
    view = finder.findRequiredView(source, R.id.event_line, "field 'eventLine'");
    // No cast is needed here because only its visibility is changed, when the adapter hides the
    // line under a group's last event.
    target.eventLine = view;
  }

  @Override
  public void unbind(T target) {
    target.eventLi = null;
    target.eventChildTimeTv = null;
    target.eventChildTimeIv = null;
    target.eventImg = null;
    target.eventChildEventTv = null;
    target.fromTv = null;
    target.eventLine = null;
  }
}
