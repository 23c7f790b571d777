/*
 * Wires the views and click handlers that WechatGroupAnalysicActivity declares with @Bind and
 * @OnClick, following ButterKnife's ViewBinder contract. bind looks up each id in the inflated
 * source, casts it to the field's declared type and stores it on the target activity. The six
 * clickable views also get a listener that forwards to target.onClick, which then branches on the
 * view id. unbind clears the same set of fields, so bind and unbind must be edited together
 * whenever a field is added or removed.
 */
package com.fenrono.windtalker.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.mikephil.charting.charts.LineChart;
import com.fenrono.windtalker.R;

/**
 * The type bound T ties this binder to the activity and its subclasses, so the package-private
 * fields written below must stay visible from this package.
 */
public class WechatGroupAnalysicActivity$$ViewBinder<T extends com.fenrono.windtalker.activity.WechatGroupAnalysicActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in declaration order and stops at the first failure: findRequiredView throws
   * when an id is absent, and the quoted description names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description mentions both the field and onClick because this view is both stored and
    // given a click listener.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // ButterKnife's debouncing listener drops a click that arrives before the previous click has
    // been handled on the main thread, so quick double taps on back or a range button reach
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // The tapped view is passed through so onClick can switch on its id; every listener here
        // calls the same method.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
    // castView casts to the type of the receiving field, here TextView, so changing the widget
    // type in the layout without changing the field makes binding fail.
    target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
    view = finder.findRequiredView(source, R.id.group_query_img, "field 'groupQueryImg'");
    target.groupQueryImg = finder.castView(view, R.id.group_query_img, "field 'groupQueryImg'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
    target.allReLayout = finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
    view = finder.findRequiredView(source, R.id.round_one_tv, "field 'roundOneTv'");
    target.roundOneTv = finder.castView(view, R.id.round_one_tv, "field 'roundOneTv'");
    view = finder.findRequiredView(source, R.id.round_two_tv, "field 'roundTwoTv'");
    target.roundTwoTv = finder.castView(view, R.id.round_two_tv, "field 'roundTwoTv'");
    // The first of four range buttons that share onClick; it differs from the two labels above it
    // only by having a listener.
    view = finder.findRequiredView(source, R.id.round_one_btn, "field 'roundOneBtn' and method 'onClick'");
    target.roundOneBtn = finder.castView(view, R.id.round_one_btn, "field 'roundOneBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.round_two_btn, "field 'roundTwoBtn' and method 'onClick'");
    target.roundTwoBtn = finder.castView(view, R.id.round_two_btn, "field 'roundTwoBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The misspelled roundTrheeBtn must match the field name in the activity exactly, since the
    // assignment is plain field access.
    view = finder.findRequiredView(source, R.id.round_trhee_btn, "field 'roundTrheeBtn' and method 'onClick'");
    target.roundTrheeBtn = finder.castView(view, R.id.round_trhee_btn, "field 'roundTrheeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.anal_round_ll, "field 'analRoundLl'");
    target.analRoundLl = finder.castView(view, R.id.anal_round_ll, "field 'analRoundLl'");
    // This icon is clickable, and onClick reacts to it by opening a separate explanation screen.
    view = finder.findRequiredView(source, R.id.round_question_iv, "field 'roundQuestionIv' and method 'onClick'");
    target.roundQuestionIv = finder.castView(view, R.id.round_question_iv, "field 'roundQuestionIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wechat_lineChart, "field 'wechatLineChart'");
    // The cast target is the chart library's LineChart, which the activity later hands to its
    // chart helper.
    target.wechatLineChart = finder.castView(view, R.id.wechat_lineChart, "field 'wechatLineChart'");
    view = finder.findRequiredView(source, R.id.wechat_vist_rl, "field 'wechatVistRl'");
    target.wechatVistRl = finder.castView(view, R.id.wechat_vist_rl, "field 'wechatVistRl'");
    // The custom-range button gets the same forwarding listener, and the date pickers open from
    // inside onClick.
    view = finder.findRequiredView(source, R.id.round_condition_btn, "field 'roundConditionBtn' and method 'onClick'");
    target.roundConditionBtn = finder.castView(view, R.id.round_condition_btn, "field 'roundConditionBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_right_quertv, "field 'titleRightQuertv'");
    target.titleRightQuertv = finder.castView(view, R.id.title_right_quertv, "field 'titleRightQuertv'");
    view = finder.findRequiredView(source, R.id.share_tv, "field 'shareTv'");
    target.shareTv = finder.castView(view, R.id.share_tv, "field 'shareTv'");
    view = finder.findRequiredView(source, R.id.share_num_tv, "field 'shareNumTv'");
    target.shareNumTv = finder.castView(view, R.id.share_num_tv, "field 'shareNumTv'");
    view = finder.findRequiredView(source, R.id.share_li, "field 'shareLi'");
    target.shareLi = finder.castView(view, R.id.share_li, "field 'shareLi'");
    // Divider views are declared as plain View, so the found view is assigned directly with no
    // cast.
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
    view = finder.findRequiredView(source, R.id.see_line, "field 'seeLine'");
    target.seeLine = view;
    view = finder.findRequiredView(source, R.id.statistical_form_li, "field 'statisticalFormLi'");
    target.statisticalFormLi = finder.castView(view, R.id.statistical_form_li, "field 'statisticalFormLi'");
    view = finder.findRequiredView(source, R.id.submit_cust_line, "field 'submitCustLine'");
    target.submitCustLine = view;
    // This is the last required lookup, so every id above must exist in the layout for bind to
    // complete.
    view = finder.findRequiredView(source, R.id.submit_customer_statistical_form_li, "field 'submitCustomerStatisticalFormLi'");
    target.submitCustomerStatisticalFormLi = finder.castView(view, R.id.submit_customer_statistical_form_li, "field 'submitCustomerStatisticalFormLi'");
  }

  /**
   * Nulls every field that bind set, including the dividers, so the activity holds no view
   * references once unbinding has run; the listeners stay attached to views that are no longer
   * referenced.
   */
  @Override public void unbind(T target) {
    target.backImg = null;
    target.titlenameTv = null;
    target.groupQueryImg = null;
    target.rightImg = null;
    target.rightTv = null;
    target.allReLayout = null;
    target.roundOneTv = null;
    target.roundTwoTv = null;
    target.roundOneBtn = null;
    target.roundTwoBtn = null;
    target.roundTrheeBtn = null;
    target.analRoundLl = null;
    target.roundQuestionIv = null;
    target.wechatLineChart = null;
    target.wechatVistRl = null;
    target.roundConditionBtn = null;
    target.titleRightQuertv = null;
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
    target.seeLine = null;
    target.statisticalFormLi = null;
    target.submitCustLine = null;
    target.submitCustomerStatisticalFormLi = null;
  }
}
