/*
 * Connects the views of a TaskDetailActivity to its fields. bind finds each required view by id in
 * the source and casts it into the same-named field, so a layout missing any of these ids fails at
 * bind time. Only the back image and the right text get click listeners, and both forward to
 * target.onClick; the right image is held as a field only. unbind sets all fifteen fields back to
 * null.
 */
package com.fenrono.windtalker.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;

public class TaskDetailActivity$$ViewBinder<T extends TaskDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the id is absent; the description string names the field and, where
    // there is one, the method the view serves.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // Debouncing ignores a repeated tap that comes in before the previous one has been handled, so
    // a double tap on back calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
    target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
    // right_img is bound without a listener; the activity hides it after binding.
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onClick'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    // Taps on the right text go to the same onClick as the back image; the activity tells them
    // apart by view id and uses this one for delete or complete.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are plain fields that the activity styles and fills with text once the
    // detail request returns.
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

  /**
   * Clears every field set in bind, in the same order, so the activity stops referencing the
   * views.
   */
  @Override public void unbind(T target) {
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
