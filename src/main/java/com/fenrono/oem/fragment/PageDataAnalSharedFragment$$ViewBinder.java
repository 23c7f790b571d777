/*
 * Binds the views of PageDataAnalSharedFragment's inflated layout to its fields, routes clicks to
 * its onClick, and later clears those fields. bind is called after inflation with a Finder and a
 * source view. It looks up each id as a required view and casts it to the field's declared type.
 * For six of the ids it also attaches a debouncing click listener that forwards to target.onClick.
 * unbind sets every one of those fields back to null, and the fragment relies on that to tell that
 * its views are gone.
 */
package com.fenrono.oem.fragment;

import android.view.View;

import com.fenrono.oem.R;

/**
 * T is bounded to the fragment, so bind can write the fragment's package-private fields directly
 * and call its public onClick without any reflection.
 */
public class PageDataAnalSharedFragment$$ViewBinder<T extends com.fenrono.oem.fragment.PageDataAnalSharedFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each result is stored on the target, and listeners
        // are attached, before the variable is overwritten by the next findRequiredView.
        View view;
        // findRequiredView fails with the quoted description if the id is absent from the source,
        // so every id below must exist in the inflated layout. castView likewise reports the
        // description if the view is not of the field's declared type.
        view = finder.findRequiredView(source, R.id.anal_round_ll, "field 'analRoundLl'");
        target.analRoundLl = finder.castView(view, R.id.anal_round_ll, "field 'analRoundLl'");
        view = finder.findRequiredView(source, R.id.anal_data_chart, "field 'analDataChart'");
        target.analDataChart = finder.castView(view, R.id.anal_data_chart, "field 'analDataChart'");
        view = finder.findRequiredView(source, R.id.anal_pei_view, "field 'analPieView'");
        target.analPieView = finder.castView(view, R.id.anal_pei_view, "field 'analPieView'");
        view = finder.findRequiredView(source, R.id.round_one_tv, "field 'roundOneTv'");
        target.roundOneTv = finder.castView(view, R.id.round_one_tv, "field 'roundOneTv'");
        view = finder.findRequiredView(source, R.id.round_two_tv, "field 'roundTwoTv'");
        target.roundTwoTv = finder.castView(view, R.id.round_two_tv, "field 'roundTwoTv'");
        // The description names both the field and onClick because this view also gets a listener.
        // A single lookup serves both the field assignment and the listener below.
        view = finder.findRequiredView(source, R.id.round_one_btn, "field 'roundOneBtn' and method 'onClick'");
        target.roundOneBtn = finder.castView(view, R.id.round_one_btn, "field 'roundOneBtn'");
        // DebouncingOnClickListener drops clicks that follow each other too quickly, so a double
        // tap on a range button does not start a second round of requests. doClick hands the
        // clicked view on so onClick can switch on its id.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // Same pattern as above; every clickable view shares the one onClick, which tells them
        // apart only by view id.
        view = finder.findRequiredView(source, R.id.round_two_btn, "field 'roundTwoBtn' and method 'onClick'");
        target.roundTwoBtn = finder.castView(view, R.id.round_two_btn, "field 'roundTwoBtn'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // Third preset range button, wired to the same handler as the first two.
        view = finder.findRequiredView(source, R.id.round_trhee_btn, "field 'roundTrheeBtn' and method 'onClick'");
        target.roundTrheeBtn = finder.castView(view, R.id.round_trhee_btn, "field 'roundTrheeBtn'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // The question icon is an ImageView rather than a TextView, but it uses the same shared
        // handler.
        view = finder.findRequiredView(source, R.id.round_question_iv, "field 'roundQuestionIv' and method 'onClick'");
        target.roundQuestionIv = finder.castView(view, R.id.round_question_iv, "field 'roundQuestionIv'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.anal_page_show_tv, "field 'showAnalName'");
        target.showAnalName = finder.castView(view, R.id.anal_page_show_tv, "field 'showAnalName'");
        view = finder.findRequiredView(source, R.id.lineChart, "field 'lineChart'");
        target.lineChart = finder.castView(view, R.id.lineChart, "field 'lineChart'");
        // The custom range button opens the date pickers in onClick instead of changing the range
        // directly.
        view = finder.findRequiredView(source, R.id.round_condition_btn, "field 'roundConditionBtn' and method 'onClick'");
        target.roundConditionBtn = finder.castView(view, R.id.round_condition_btn, "field 'roundConditionBtn'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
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
        view = finder.findRequiredView(source, R.id.share_line, "field 'shareLine'");
        // shareLine is declared as a plain View, so the found view is assigned without castView.
        // The same holds for shareNumLine, submitCustLine and seeLine.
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
        // statisticalFormLi is the only layout container that gets a click listener; onClick opens
        // the statistics screen from it.
        view = finder.findRequiredView(source, R.id.statistical_form_li, "field 'statisticalFormLi' and method 'onClick'");
        target.statisticalFormLi = finder.castView(view, R.id.statistical_form_li, "field 'statisticalFormLi'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.submit_cust_line, "field 'submitCustLine'");
        target.submitCustLine = view;
        view = finder.findRequiredView(source, R.id.submit_customer_statistical_form_li, "field 'submitCustomerStatisticalFormLi'");
        target.submitCustomerStatisticalFormLi = finder.castView(view, R.id.submit_customer_statistical_form_li, "field 'submitCustomerStatisticalFormLi'");
        view = finder.findRequiredView(source, R.id.uv_name_tv, "field 'uvNameTv'");
        target.uvNameTv = finder.castView(view, R.id.uv_name_tv, "field 'uvNameTv'");
        view = finder.findRequiredView(source, R.id.uv_num_view, "field 'uvNumView'");
        target.uvNumView = finder.castView(view, R.id.uv_num_view, "field 'uvNumView'");
        view = finder.findRequiredView(source, R.id.see_line, "field 'seeLine'");
        target.seeLine = view;
        // webChart is cast to WebViewMod, so a layout element of any other type at this id fails
        // the cast with this description.
        view = finder.findRequiredView(source, R.id.web_chart, "field 'webChart'");
        target.webChart = finder.castView(view, R.id.web_chart, "field 'webChart'");
        view = finder.findRequiredView(source, R.id.uv_amount_tv, "field 'uvAmountTv'");
        target.uvAmountTv = finder.castView(view, R.id.uv_amount_tv, "field 'uvAmountTv'");
        view = finder.findRequiredView(source, R.id.pv_amount_tv, "field 'pvAmountTv'");
        target.pvAmountTv = finder.castView(view, R.id.pv_amount_tv, "field 'pvAmountTv'");
    }

    @Override
    public void unbind(T target) {
        target.analRoundLl = null;
        target.analDataChart = null;
        target.analPieView = null;
        target.roundOneTv = null;
        target.roundTwoTv = null;
        target.roundOneBtn = null;
        target.roundTwoBtn = null;
        target.roundTrheeBtn = null;
        target.roundQuestionIv = null;
        target.showAnalName = null;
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
        target.uvNameTv = null;
        target.uvNumView = null;
        target.seeLine = null;
        target.webChart = null;
        target.uvAmountTv = null;
        target.pvAmountTv = null;
    }
}
