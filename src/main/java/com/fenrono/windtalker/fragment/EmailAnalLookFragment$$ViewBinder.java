/*
 * Binds the views of an email-analysis layout into the fields of EmailAnalLookFragment, and
 * unbinds them again. bind looks up each view by resource id in the source, casts it to the
 * field's type and assigns it. For the four range buttons, the custom-range button and the
 * question icon it also attaches a click listener that forwards to the target's single onClick
 * method. unbind clears the same fields once the fragment's views are destroyed, so bind must run
 * before the fragment touches any bound field.
 */
package com.fenrono.windtalker.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.mikephil.charting.charts.LineChart;
import com.fenrono.windtalker.R;

/**
 * The type bound ties this binder to EmailAnalLookFragment or a subclass, since it writes that
 * class's package-visible fields directly.
 */
public class EmailAnalLookFragment$$ViewBinder<T extends com.fenrono.windtalker.fragment.EmailAnalLookFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView rejects a missing view, so every id looked up here must exist in the
    // inflated layout; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.round_one_tv, "field 'roundOneTv'");
    // castView converts the found view to the declared field type (here a TextView), naming the
    // field again if the view has a different type.
    target.roundOneTv = finder.castView(view, R.id.round_one_tv, "field 'roundOneTv'");
    view = finder.findRequiredView(source, R.id.round_two_tv, "field 'roundTwoTv'");
    target.roundTwoTv = finder.castView(view, R.id.round_two_tv, "field 'roundTwoTv'");
    // The message names both the field and the handler because this one view also gets a click
    // listener below.
    view = finder.findRequiredView(source, R.id.round_one_btn, "field 'roundOneBtn' and method 'onClick'");
    target.roundOneBtn = finder.castView(view, R.id.round_one_btn, "field 'roundOneBtn'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so rapid taps do not start several requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound listener calls the same target.onClick, which picks the action from the
        // clicked view's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.round_two_btn, "field 'roundTwoBtn' and method 'onClick'");
    target.roundTwoBtn = finder.castView(view, R.id.round_two_btn, "field 'roundTwoBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.round_trhee_btn, "field 'roundTrheeBtn' and method 'onClick'");
    target.roundTrheeBtn = finder.castView(view, R.id.round_trhee_btn, "field 'roundTrheeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.anal_round_ll, "field 'analRoundLl'");
    target.analRoundLl = finder.castView(view, R.id.anal_round_ll, "field 'analRoundLl'");
    view = finder.findRequiredView(source, R.id.round_question_iv, "field 'roundQuestionIv' and method 'onClick'");
    target.roundQuestionIv = finder.castView(view, R.id.round_question_iv, "field 'roundQuestionIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.message_vist_rl, "field 'messageVistRl'");
    target.messageVistRl = finder.castView(view, R.id.message_vist_rl, "field 'messageVistRl'");
    view = finder.findRequiredView(source, R.id.lineChart, "field 'lineChart'");
    target.lineChart = finder.castView(view, R.id.lineChart, "field 'lineChart'");
    view = finder.findRequiredView(source, R.id.round_condition_btn, "field 'roundConditionBtn' and method 'onClick'");
    target.roundConditionBtn = finder.castView(view, R.id.round_condition_btn, "field 'roundConditionBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_tv, "field 'shareTv'");
    target.shareTv = finder.castView(view, R.id.share_tv, "field 'shareTv'");
    view = finder.findRequiredView(source, R.id.share_num_tv, "field 'shareNumTv'");
    target.shareNumTv = finder.castView(view, R.id.share_num_tv, "field 'shareNumTv'");
    view = finder.findRequiredView(source, R.id.share_li, "field 'shareLi'");
    target.shareLi = finder.castView(view, R.id.share_li, "field 'shareLi'");
    view = finder.findRequiredView(source, R.id.share_line, "field 'shareLine'");
    // The line views are declared as plain View, so they are assigned without a cast.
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
   * Sets every field bound above back to null, one by one, so the fragment holds no views after
   * its view hierarchy is destroyed; a field added to bind must also be cleared here.
   */
  @Override
  public void unbind(T target) {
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
