/*
 * Connects the views of the fragment's inflated layout to its fields and sends clicks to its
 * onClick handler. bind looks up each view by id, casts it to the field's type and stores it on
 * the target. Five of the views also get a debouncing listener that forwards the clicked view to
 * target.onClick. unbind sets every field back to null. ButterKnife.bind runs this from
 * onCreateView and ButterKnife.unbind from onDestroyView, so the fields are non-null only between
 * those two calls.
 */
package com.fenrono.oem.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrono.oem.R;

public class MessageAnalVistFragment$$ViewBinder<T extends com.fenrono.oem.fragment.MessageAnalVistFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view passed to ButterKnife.bind; finder resolves ids against it.
   * findRequiredView throws if an id is absent from the layout, and the quoted description names
   * the field in that error, so a layout change that drops one of these ids fails here, at bind
   * time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each castView casts to the declared field type and fails with the same description if the
    // layout's widget has an incompatible class.
    view = finder.findRequiredView(source, R.id.round_one_tv, "field 'roundOneTv'");
    target.roundOneTv = finder.castView(view, R.id.round_one_tv, "field 'roundOneTv'");
    view = finder.findRequiredView(source, R.id.round_two_tv, "field 'roundTwoTv'");
    target.roundTwoTv = finder.castView(view, R.id.round_two_tv, "field 'roundTwoTv'");
    // For clickable views the description names both the field and onClick, so an error for a
    // missing view points at both bindings.
    view = finder.findRequiredView(source, R.id.round_one_btn, "field 'roundOneBtn' and method 'onClick'");
    target.roundOneBtn = finder.castView(view, R.id.round_one_btn, "field 'roundOneBtn'");
    // DebouncingOnClickListener uses a shared flag, so one click disables every debounced view
    // until the main thread re-enables them. A quick double tap therefore sends one request, not
    // two.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // All five listeners call the same onClick, which tells the buttons apart by view.getId(),
        // so each id here must also have a case in that switch.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.round_two_btn, "field 'roundTwoBtn' and method 'onClick'");
    target.roundTwoBtn = finder.castView(view, R.id.round_two_btn, "field 'roundTwoBtn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.round_trhee_btn, "field 'roundTrheeBtn' and method 'onClick'");
    target.roundTrheeBtn = finder.castView(view, R.id.round_trhee_btn, "field 'roundTrheeBtn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // Views bound only as fields, like this container, get no listener; clicks on them are never
    // handled.
    view = finder.findRequiredView(source, R.id.anal_round_ll, "field 'analRoundLl'");
    target.analRoundLl = finder.castView(view, R.id.anal_round_ll, "field 'analRoundLl'");
    view = finder.findRequiredView(source, R.id.round_question_iv, "field 'roundQuestionIv' and method 'onClick'");
    target.roundQuestionIv = finder.castView(view, R.id.round_question_iv, "field 'roundQuestionIv'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.message_vist_rl, "field 'messageVistRl'");
    target.messageVistRl = finder.castView(view, R.id.message_vist_rl, "field 'messageVistRl'");
    view = finder.findRequiredView(source, R.id.lineChart, "field 'lineChart'");
    target.lineChart = finder.castView(view, R.id.lineChart, "field 'lineChart'");
    view = finder.findRequiredView(source, R.id.round_condition_btn, "field 'roundConditionBtn' and method 'onClick'");
    target.roundConditionBtn = finder.castView(view, R.id.round_condition_btn, "field 'roundConditionBtn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_tv, "field 'shareTv'");
    target.shareTv = finder.castView(view, R.id.share_tv, "field 'shareTv'");
    view = finder.findRequiredView(source, R.id.share_num_tv, "field 'shareNumTv'");
    target.shareNumTv = finder.castView(view, R.id.share_num_tv, "field 'shareNumTv'");
    view = finder.findRequiredView(source, R.id.share_li, "field 'shareLi'");
    target.shareLi = finder.castView(view, R.id.share_li, "field 'shareLi'");
    // The field is a plain View, so the found view is stored as is, without castView.
    view = finder.findRequiredView(source, R.id.share_line, "field 'shareLine'");
    target.shareLine = view;
    view = finder.findRequiredView(source, R.id.share_see_tv, "field 'shareSeeTv'");
    target.shareSeeTv = finder.castView(view, R.id.share_see_tv, "field 'shareSeeTv'");
    view = finder.findRequiredView(source, R.id.share_people_tv, "field 'sharePeopleTv'");
    target.sharePeopleTv = finder.castView(view, R.id.share_people_tv, "field 'sharePeopleTv'");
    view = finder.findRequiredView(source, R.id.share_num_li, "field 'shareNumLi'");
    target.shareNumLi = finder.castView(view, R.id.share_num_li, "field 'shareNumLi'");
    view = finder.findRequiredView(source, R.id.share_num_line, "field 'shareNumLine'");
    target.shareNumLine = view;
    view = finder.findRequiredView(source, R.id.submit_tv, "field 'submitTv'");
    target.submitTv = finder.castView(view, R.id.submit_tv, "field 'submitTv'");
    view = finder.findRequiredView(source, R.id.per_capita_share_tv, "field 'perCapitaShareTv'");
    target.perCapitaShareTv = finder.castView(view, R.id.per_capita_share_tv, "field 'perCapitaShareTv'");
    view = finder.findRequiredView(source, R.id.statistical_form_li, "field 'statisticalFormLi'");
    target.statisticalFormLi = finder.castView(view, R.id.statistical_form_li, "field 'statisticalFormLi'");
    view = finder.findRequiredView(source, R.id.submit_cust_line, "field 'submitCustLine'");
    target.submitCustLine = view;
    view = finder.findRequiredView(source, R.id.submit_customer_statistical_form_li, "field 'submitCustomerStatisticalFormLi'");
    target.submitCustomerStatisticalFormLi = finder.castView(view, R.id.submit_customer_statistical_form_li, "field 'submitCustomerStatisticalFormLi'");
    view = finder.findRequiredView(source, R.id.see_line, "field 'seeLine'");
    target.seeLine = view;
  }

  /**
   * Every field is nulled so the fragment holds no views after its view is destroyed. Click
   * listeners stay on the views, and a late network callback sees a null lineChart, which resultOk
   * checks.
   */
  @Override public void unbind(T target) {
    // This list must match the assignments in bind; a field added there but not here would keep
    // its view after unbind.
    target.roundOneTv = null;
    target.roundTwoTv = null;
    target.roundOneBtn = null;
    target.roundTwoBtn = null;
    target.roundTrheeBtn = null;
    target.analRoundLl = null;
    target.roundQuestionIv = null;
    target.messageVistRl = null;
    target.lineChart = null;
    target.roundConditionBtn = null;
    target.shareTv = null;
    target.shareNumTv = null;
    target.shareLi = null;
    target.shareLine = null;
    target.shareSeeTv = null;
    target.sharePeopleTv = null;
    target.shareNumLi = null;
    target.shareNumLine = null;
    target.submitTv = null;
    target.perCapitaShareTv = null;
    target.statisticalFormLi = null;
    target.submitCustLine = null;
    target.submitCustomerStatisticalFormLi = null;
    target.seeLine = null;
  }
}
