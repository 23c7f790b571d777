/*
 * Looks up each view of the call-record screen by resource id in the given source, stores it in
 * the matching field of the target activity and casts it to that field's type. On five views it
 * also installs a debounced click listener that forwards every click to the target's single
 * onClick(View) handler, which tells the views apart by id. unbind reverses the field assignments
 * so the activity no longer holds the views.
 */
package com.fenrono.windtalker.addwei;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;

public class CallPhoneRecordWeiActivity$$ViewBinder<T extends CallPhoneRecordWeiActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an error if the id is absent from the layout, and the
   * quoted description names the field or method that needed it so the message points at the right
   * member. The lookups therefore need the target's content view to be set before bind runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // The debouncing wrapper drops a second click that arrives before the first has been let
    // through again on the main thread. A double tap on back or save therefore reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click role, like this title text, are only looked up and cast into their
    // field.
    view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
    target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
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
    view = finder.findRequiredView(source, R.id.call_time_tv, "field 'callTimeTv'");
    target.callTimeTv = finder.castView(view, R.id.call_time_tv, "field 'callTimeTv'");
    view = finder.findRequiredView(source, R.id.call_time_li, "field 'callTimeLi' and method 'onClick'");
    target.callTimeLi = finder.castView(view, R.id.call_time_li, "field 'callTimeLi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comunicar_result_tv, "field 'comunicarResultTv'");
    target.comunicarResultTv = finder.castView(view, R.id.comunicar_result_tv, "field 'comunicarResultTv'");
    view = finder.findRequiredView(source, R.id.comunicar_result_li, "field 'comunicarResultLi' and method 'onClick'");
    target.comunicarResultLi = finder.castView(view, R.id.comunicar_result_li, "field 'comunicarResultLi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.callphone_remark_tv, "field 'callphoneRemarkTv'");
    target.callphoneRemarkTv = finder.castView(view, R.id.callphone_remark_tv, "field 'callphoneRemarkTv'");
    view = finder.findRequiredView(source, R.id.communication_result_ll, "field 'communicationResultLl'");
    target.communicationResultLl = finder.castView(view, R.id.communication_result_ll, "field 'communicationResultLl'");
    view = finder.findRequiredView(source, R.id.communication_recall_tv, "field 'communicationRecallTv'");
    target.communicationRecallTv = finder.castView(view, R.id.communication_recall_tv, "field 'communicationRecallTv'");
    view = finder.findRequiredView(source, R.id.communication_recall_fl, "field 'communicationRecallFl'");
    target.communicationRecallFl = finder.castView(view, R.id.communication_recall_fl, "field 'communicationRecallFl'");
    view = finder.findRequiredView(source, R.id.statement_rl, "field 'statementRl'");
    target.statementRl = finder.castView(view, R.id.statement_rl, "field 'statementRl'");
    // This view only gets a click listener and is never stored in a field, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.record_commonly_statement, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls all fourteen view fields set in bind. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.backImg = null;
    target.titlenameTv = null;
    target.rightImg = null;
    target.rightTv = null;
    target.allReLayout = null;
    target.callTimeTv = null;
    target.callTimeLi = null;
    target.comunicarResultTv = null;
    target.comunicarResultLi = null;
    target.callphoneRemarkTv = null;
    target.communicationResultLl = null;
    target.communicationRecallTv = null;
    target.communicationRecallFl = null;
    target.statementRl = null;
  }
}
