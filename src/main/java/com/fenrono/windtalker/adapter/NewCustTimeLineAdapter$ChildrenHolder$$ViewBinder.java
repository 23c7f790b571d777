/*
 * Wires each view of a timeline child row to the matching field of a ChildrenHolder, and clears
 * those fields again. bind looks up each view by id in the source and casts it to the field's
 * type. unbind sets the same nine fields back to null, so the holder stops referring to the row's
 * views.
 */
package com.fenrono.windtalker.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrono.windtalker.R;

public class NewCustTimeLineAdapter$ChildrenHolder$$ViewBinder<T extends NewCustTimeLineAdapter.ChildrenHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds a view by id, failing with an exception that names the field if
   * the row has no such view. It then casts the view to the field's type, which also fails if the
   * layout uses a different widget class. All nine fields are set before bind returns, so the
   * adapter can use them without null checks.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.event_type_image_id, "field 'eventTypeImage'");
    target.eventTypeImage = (ImageView) finder.castView(view, R.id.event_type_image_id, "field 'eventTypeImage'");
    view = finder.findRequiredView(source, R.id.event_customer_time_id, "field 'eventTimetxt'");
    target.eventTimetxt = (TextView) finder.castView(view, R.id.event_customer_time_id, "field 'eventTimetxt'");
    view = finder.findRequiredView(source, R.id.sound_play_lay_id, "field 'soundPlayVisitNOOrYes'");
    target.soundPlayVisitNOOrYes = (LinearLayout) finder.castView(view, R.id.sound_play_lay_id, "field 'soundPlayVisitNOOrYes'");
    view = finder.findRequiredView(source, R.id.sound_play_image_id, "field 'soundPlayImage'");
    target.soundPlayImage = (ImageView) finder.castView(view, R.id.sound_play_image_id, "field 'soundPlayImage'");
    view = finder.findRequiredView(source, R.id.sound_play_time_txt_id, "field 'soundPlayTimetxt'");
    target.soundPlayTimetxt = (TextView) finder.castView(view, R.id.sound_play_time_txt_id, "field 'soundPlayTimetxt'");
    view = finder.findRequiredView(source, R.id.no_call_phone_image, "field 'nocallphonImage'");
    target.nocallphonImage = (ImageView) finder.castView(view, R.id.no_call_phone_image, "field 'nocallphonImage'");
    view = finder.findRequiredView(source, R.id.event_type_txt_id, "field 'eventTypetxt'");
    target.eventTypetxt = (TextView) finder.castView(view, R.id.event_type_txt_id, "field 'eventTypetxt'");
    view = finder.findRequiredView(source, R.id.event_update_record_info_lay, "field 'eventUpdateRemark'");
    target.eventUpdateRemark = (RelativeLayout) finder.castView(view, R.id.event_update_record_info_lay, "field 'eventUpdateRemark'");
    view = finder.findRequiredView(source, R.id.event_remark_txt_id, "field 'eventRemarktxt'");
    target.eventRemarktxt = (TextView) finder.castView(view, R.id.event_remark_txt_id, "field 'eventRemarktxt'");
  }

  /**
   * Nulls exactly the fields that bind set; after this the holder must not be used to update
   * views.
   */
  @Override public void unbind(T target) {
    target.eventTypeImage = null;
    target.eventTimetxt = null;
    target.soundPlayVisitNOOrYes = null;
    target.soundPlayImage = null;
    target.soundPlayTimetxt = null;
    target.nocallphonImage = null;
    target.eventTypetxt = null;
    target.eventUpdateRemark = null;
    target.eventRemarktxt = null;
  }
}
