/*
 * Connects an AddEventActivity's layout to its view fields and its click handler. bind looks up
 * each view by resource ID in the source, casts it to the field's type and stores it on the
 * target. For the five views that take taps, bind also installs a listener that forwards to
 * target.onClick, where the view ID decides the action. unbind sets the same thirteen fields back
 * to null. bind must run after the layout is set, since every lookup is required.
 */
package com.fenrono.oem.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

public class AddEventActivity$$ViewBinder<T extends AddEventActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the ID is not found in the source, and the quoted text names
    // the field and method in that error, so a missing view stops binding at that point and leaves
    // the later fields unset.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // The listener is attached to the view just found, before the shared variable is reused for
    // the next lookup. DebouncingOnClickListener drops a tap that arrives while an earlier
    // debounced tap is still pending, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are only looked up and cast.
    view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
    target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
    view = finder.findRequiredView(source, R.id.group_query_img, "field 'groupQueryImg'");
    target.groupQueryImg = finder.castView(view, R.id.group_query_img, "field 'groupQueryImg'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onClick'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
    target.allReLayout = finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
    view = finder.findRequiredView(source, R.id.event_from_tv, "field 'eventFromTv'");
    target.eventFromTv = finder.castView(view, R.id.event_from_tv, "field 'eventFromTv'");
    view = finder.findRequiredView(source, R.id.evento_from_li, "field 'eventoFromLi' and method 'onClick'");
    target.eventoFromLi = finder.castView(view, R.id.evento_from_li, "field 'eventoFromLi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.event_name_tv, "field 'eventNameTv'");
    target.eventNameTv = finder.castView(view, R.id.event_name_tv, "field 'eventNameTv'");
    view = finder.findRequiredView(source, R.id.event_name_li, "field 'eventNameLi' and method 'onClick'");
    target.eventNameLi = finder.castView(view, R.id.event_name_li, "field 'eventNameLi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.event_occurrence_time_tv, "field 'eventOccurrenceTimeTv'");
    target.eventOccurrenceTimeTv = finder.castView(view, R.id.event_occurrence_time_tv, "field 'eventOccurrenceTimeTv'");
    view = finder.findRequiredView(source, R.id.event_occurrence_time_li, "field 'eventOccurrenceTimeLi' and method 'onClick'");
    target.eventOccurrenceTimeLi = finder.castView(view, R.id.event_occurrence_time_li, "field 'eventOccurrenceTimeLi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.event_record_tv, "field 'eventRecordTv'");
    target.eventRecordTv = finder.castView(view, R.id.event_record_tv, "field 'eventRecordTv'");
  }

  /**
   * Clears every field that bind set, so the activity no longer references its views; the
   * listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.backImg = null;
    target.titlenameTv = null;
    target.groupQueryImg = null;
    target.rightImg = null;
    target.rightTv = null;
    target.allReLayout = null;
    target.eventFromTv = null;
    target.eventoFromLi = null;
    target.eventNameTv = null;
    target.eventNameLi = null;
    target.eventOccurrenceTimeTv = null;
    target.eventOccurrenceTimeLi = null;
    target.eventRecordTv = null;
  }
}
