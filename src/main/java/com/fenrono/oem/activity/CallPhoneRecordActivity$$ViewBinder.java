/*
 * Binds the record screen's layout views to the matching fields of CallPhoneRecordActivity, and
 * routes clicks on five views (back image, save text, call-time row, result row and the
 * common-phrase toggle) to the activity's single onClick, which tells them apart by view id. bind
 * must run after the layout is set, since every lookup is by id in that layout. unbind clears the
 * fourteen view fields it filled.
 */
package com.fenrono.oem.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

/**
 * Generic over the activity type, so the same binder also fills subclasses of
 * CallPhoneRecordActivity.
 */
public class CallPhoneRecordActivity$$ViewBinder<T extends com.fenrono.oem.activity.CallPhoneRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string appears only in the failure message and names every use of the view,
    // here both the field and the click handler.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // DebouncingOnClickListener drops further clicks until the main thread resets its shared flag,
    // so a fast double tap on save or back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
    target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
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
    view = finder.findRequiredView(source, R.id.call_time_tv, "field 'callTimeTv'");
    target.callTimeTv = finder.castView(view, R.id.call_time_tv, "field 'callTimeTv'");
    view = finder.findRequiredView(source, R.id.call_time_li, "field 'callTimeLi' and method 'onClick'");
    target.callTimeLi = finder.castView(view, R.id.call_time_li, "field 'callTimeLi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comunicar_result_tv, "field 'comunicarResultTv'");
    target.comunicarResultTv = finder.castView(view, R.id.comunicar_result_tv, "field 'comunicarResultTv'");
    view = finder.findRequiredView(source, R.id.comunicar_result_li, "field 'comunicarResultLi' and method 'onClick'");
    target.comunicarResultLi = finder.castView(view, R.id.comunicar_result_li, "field 'comunicarResultLi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // This view gets a click handler but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.record_commonly_statement, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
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
