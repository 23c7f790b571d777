/*
 * Looks up each view of the add-event screen by id in the given source, stores it into the
 * matching field of the target activity, and gives five of those views a click listener that
 * forwards to the target's single onClick. The views with listeners are the back image, the
 * right-hand text, and the source, name and time rows. bind must run before the activity reads any
 * of these fields. unbind sets all thirteen fields back to null so the activity no longer holds
 * the views.
 */
package com.fenrono.windtalker.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;

/**
 * Binder for AddEventActivity or a subclass of it; the type parameter lets the field writes reach
 * the package-private fields declared there.
 */
public class AddEventActivity$$ViewBinder<T extends AddEventActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder hides whether the source is an activity or a view, so the same lookups work for
   * either, and each description string names the field or method the error would blame if that
   * required view is absent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A single local view variable is reused for every lookup, so each listener must be attached
    // right after its own lookup and before the next one overwrites it.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // The debouncing listener drops extra clicks that arrive in quick succession, so a double tap
    // on back or save reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onClick, which then tells the views apart by id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
    target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
    view = finder.findRequiredView(source, R.id.group_query_img, "field 'groupQueryImg'");
    target.groupQueryImg = finder.castView(view, R.id.group_query_img, "field 'groupQueryImg'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onClick'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
    target.allReLayout = finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
    view = finder.findRequiredView(source, R.id.event_from_tv, "field 'eventFromTv'");
    target.eventFromTv = finder.castView(view, R.id.event_from_tv, "field 'eventFromTv'");
    // The id and field spelling evento is used as it stands; it must match the layout and the
    // activity's field exactly.
    view = finder.findRequiredView(source, R.id.evento_from_li, "field 'eventoFromLi' and method 'onClick'");
    target.eventoFromLi = finder.castView(view, R.id.evento_from_li, "field 'eventoFromLi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.event_name_tv, "field 'eventNameTv'");
    target.eventNameTv = finder.castView(view, R.id.event_name_tv, "field 'eventNameTv'");
    view = finder.findRequiredView(source, R.id.event_name_li, "field 'eventNameLi' and method 'onClick'");
    target.eventNameLi = finder.castView(view, R.id.event_name_li, "field 'eventNameLi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.event_occurrence_time_tv, "field 'eventOccurrenceTimeTv'");
    target.eventOccurrenceTimeTv = finder.castView(view, R.id.event_occurrence_time_tv, "field 'eventOccurrenceTimeTv'");
    view = finder.findRequiredView(source, R.id.event_occurrence_time_li, "field 'eventOccurrenceTimeLi' and method 'onClick'");
    target.eventOccurrenceTimeLi = finder.castView(view, R.id.event_occurrence_time_li, "field 'eventOccurrenceTimeLi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The record field is an EditText, and castView casts to the target field's type, so this view
    // must be editable in the layout.
    view = finder.findRequiredView(source, R.id.event_record_tv, "field 'eventRecordTv'");
    target.eventRecordTv = finder.castView(view, R.id.event_record_tv, "field 'eventRecordTv'");
  }

  /**
   * Only the fields are cleared; the listeners stay attached to the views themselves.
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
