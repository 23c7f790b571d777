/*
 * Binds fifteen fields of TaskDetailActivity to views looked up by id in the source. It attaches
 * debounced click handlers to the back image and the right-hand text so that both reach
 * target.onClick. unbind nulls the same fifteen fields.
 */
package com.fenrono.oem.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

public class TaskDetailActivity$$ViewBinder<T extends TaskDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, so each castView must run before view is reassigned.
    View view;
    // A missing id stops binding with an error naming this field and method.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
    target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
    // The right image gets no click listener here; only the right text below does, and it carries
    // the delete or complete action.
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onClick'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    // Debouncing drops a second tap that arrives before the first is reset, so one tap opens at
    // most one delete dialog or sends one complete request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining lookups are display-only and get no listeners.
    view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
    target.allReLayout = finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
    view = finder.findRequiredView(source, R.id.person_img, "field 'personImg'");
    target.personImg = finder.castView(view, R.id.person_img, "field 'personImg'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.vitality_tv, "field 'vitalityTv'");
    target.vitalityTv = finder.castView(view, R.id.vitality_tv, "field 'vitalityTv'");
    view = finder.findRequiredView(source, R.id.vitality_number_tv, "field 'vitalityNumberTv'");
    target.vitalityNumberTv = finder.castView(view, R.id.vitality_number_tv, "field 'vitalityNumberTv'");
    view = finder.findRequiredView(source, R.id.vitality_day_tv, "field 'vitalityDayTv'");
    target.vitalityDayTv = finder.castView(view, R.id.vitality_day_tv, "field 'vitalityDayTv'");
    view = finder.findRequiredView(source, R.id.day_tv, "field 'dayTv'");
    target.dayTv = finder.castView(view, R.id.day_tv, "field 'dayTv'");
    view = finder.findRequiredView(source, R.id.workorder_client_tv, "field 'workorderClientTv'");
    target.workorderClientTv = finder.castView(view, R.id.workorder_client_tv, "field 'workorderClientTv'");
    view = finder.findRequiredView(source, R.id.workorder_type_tv, "field 'workorderTypeTv'");
    target.workorderTypeTv = finder.castView(view, R.id.workorder_type_tv, "field 'workorderTypeTv'");
    view = finder.findRequiredView(source, R.id.workorder_overtime_tv, "field 'workorderOvertimeTv'");
    target.workorderOvertimeTv = finder.castView(view, R.id.workorder_overtime_tv, "field 'workorderOvertimeTv'");
    view = finder.findRequiredView(source, R.id.workorder_remark_tv, "field 'workorderRemarkTv'");
    target.workorderRemarkTv = finder.castView(view, R.id.workorder_remark_tv, "field 'workorderRemarkTv'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field lets the activity drop its view references; none may be touched after
    // unbind.
    target.backImg = null;
    target.titlenameTv = null;
    target.rightImg = null;
    target.rightTv = null;
    target.allReLayout = null;
    target.personImg = null;
    target.nameTv = null;
    target.vitalityTv = null;
    target.vitalityNumberTv = null;
    target.vitalityDayTv = null;
    target.dayTv = null;
    target.workorderClientTv = null;
    target.workorderTypeTv = null;
    target.workorderOvertimeTv = null;
    target.workorderRemarkTv = null;
  }
}
