/*
 * Connects each view field of WorkOrderDetailActivity to its view in the activity's layout and
 * wires the back and submit views to the activity's click handler; unbind later clears those
 * fields. bind looks up each id through the Finder, casts the view to the field's declared type
 * and stores it on the target. Because the lookups use findRequiredView, every id listed here must
 * exist in the inflated layout. bind has to run after setContentView, which is why the activity
 * calls ButterKnife.bind right after it in initView.
 */
package com.fenrono.oem.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;
import com.fenrono.oem.view.MyLinearLayout;

/**
 * The type parameter lets this binder fill any WorkOrderDetailActivity subclass, since it only
 * touches fields declared on that class.
 */
public class WorkOrderDetailActivity$$ViewBinder<T extends WorkOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches for the ids, here the activity itself; the
   * description string in each lookup only names the field and method for the error raised when an
   * id is absent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener below must be attached before the
    // variable is reassigned to the next view.
    View view;
    // back_img is both stored in a field and given a click listener, which is why its description
    // names the field and onClick.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // ButterKnife's debouncing listener ignores extra clicks that arrive before it re-enables
    // itself on the main thread, so one double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both wired views route into the same onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
    target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
    view = finder.findRequiredView(source, R.id.group_query_img, "field 'groupQueryImg'");
    target.groupQueryImg = finder.castView(view, R.id.group_query_img, "field 'groupQueryImg'");
    view = finder.findRequiredView(source, R.id.title_right_quertv, "field 'titleRightQuertv'");
    target.titleRightQuertv = finder.castView(view, R.id.title_right_quertv, "field 'titleRightQuertv'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    // right_tv is the second and last view wired for clicks; in the activity it sends the submit
    // request.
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
    view = finder.findRequiredView(source, R.id.workorder_code_tv, "field 'workorderCodeTv'");
    target.workorderCodeTv = finder.castView(view, R.id.workorder_code_tv, "field 'workorderCodeTv'");
    view = finder.findRequiredView(source, R.id.workorder_submit_time_tv, "field 'workorderSubmitTimeTv'");
    target.workorderSubmitTimeTv = finder.castView(view, R.id.workorder_submit_time_tv, "field 'workorderSubmitTimeTv'");
    view = finder.findRequiredView(source, R.id.workorder_back_time_tv, "field 'workorderBackTimeTv'");
    target.workorderBackTimeTv = finder.castView(view, R.id.workorder_back_time_tv, "field 'workorderBackTimeTv'");
    view = finder.findRequiredView(source, R.id.workorder_number_tv, "field 'workorderNumberTv'");
    target.workorderNumberTv = finder.castView(view, R.id.workorder_number_tv, "field 'workorderNumberTv'");
    view = finder.findRequiredView(source, R.id.workorder_maxnum_tv, "field 'workorderMaxnumTv'");
    target.workorderMaxnumTv = finder.castView(view, R.id.workorder_maxnum_tv, "field 'workorderMaxnumTv'");
    view = finder.findRequiredView(source, R.id.workorder_starttime_tv, "field 'workorderStarttimeTv'");
    target.workorderStarttimeTv = finder.castView(view, R.id.workorder_starttime_tv, "field 'workorderStarttimeTv'");
    view = finder.findRequiredView(source, R.id.workorder_maxday_tv, "field 'workorderMaxdayTv'");
    target.workorderMaxdayTv = finder.castView(view, R.id.workorder_maxday_tv, "field 'workorderMaxdayTv'");
    view = finder.findRequiredView(source, R.id.need_condition_list, "field 'needConditionList'");
    target.needConditionList = finder.castView(view, R.id.need_condition_list, "field 'needConditionList'");
    // The id outlist_li is stored in the field outlistLl; the id and field names differ, so a
    // rename must change both here and in the activity.
    view = finder.findRequiredView(source, R.id.outlist_li, "field 'outlistLl'");
    target.outlistLl = finder.castView(view, R.id.outlist_li, "field 'outlistLl'");
    view = finder.findRequiredView(source, R.id.workorder_state_tv, "field 'workorderStateTv'");
    target.workorderStateTv = finder.castView(view, R.id.workorder_state_tv, "field 'workorderStateTv'");
    view = finder.findRequiredView(source, R.id.time_horizon_tv, "field 'timeHorizonTv'");
    target.timeHorizonTv = finder.castView(view, R.id.time_horizon_tv, "field 'timeHorizonTv'");
    // This field is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.workorder_audit_line, "field 'workorderAuditLine'");
    target.workorderAuditLine = view;
    view = finder.findRequiredView(source, R.id.workorder_audit_time_tv, "field 'workorderAuditTimeTv'");
    target.workorderAuditTimeTv = finder.castView(view, R.id.workorder_audit_time_tv, "field 'workorderAuditTimeTv'");
    view = finder.findRequiredView(source, R.id.workorder_auditor_tv, "field 'workorderAuditorTv'");
    target.workorderAuditorTv = finder.castView(view, R.id.workorder_auditor_tv, "field 'workorderAuditorTv'");
    view = finder.findRequiredView(source, R.id.workorder_audit_instructions_tv, "field 'workorderAuditInstructionsTv'");
    target.workorderAuditInstructionsTv = finder.castView(view, R.id.workorder_audit_instructions_tv, "field 'workorderAuditInstructionsTv'");
    // This is the last lookup; a new annotated field in the activity needs a matching lookup here
    // and a matching null in unbind.
    view = finder.findRequiredView(source, R.id.workorder_audit_li, "field 'workorderAuditLi'");
    target.workorderAuditLi = finder.castView(view, R.id.workorder_audit_li, "field 'workorderAuditLi'");
  }

  /**
   * Sets to null the same fields that bind filled, so the activity stops holding its views; the
   * click listeners set in bind are not removed and stay on the views.
   */
  @Override public void unbind(T target) {
    target.backImg = null;
    target.titlenameTv = null;
    target.groupQueryImg = null;
    target.titleRightQuertv = null;
    target.rightImg = null;
    target.rightTv = null;
    target.allReLayout = null;
    target.personImg = null;
    target.nameTv = null;
    target.vitalityTv = null;
    target.vitalityNumberTv = null;
    target.vitalityDayTv = null;
    target.dayTv = null;
    target.workorderCodeTv = null;
    target.workorderSubmitTimeTv = null;
    target.workorderBackTimeTv = null;
    target.workorderNumberTv = null;
    target.workorderMaxnumTv = null;
    target.workorderStarttimeTv = null;
    target.workorderMaxdayTv = null;
    target.needConditionList = null;
    target.outlistLl = null;
    target.workorderStateTv = null;
    target.timeHorizonTv = null;
    target.workorderAuditLine = null;
    target.workorderAuditTimeTv = null;
    target.workorderAuditorTv = null;
    target.workorderAuditInstructionsTv = null;
    target.workorderAuditLi = null;
  }
}
