/*
 * Shows view statistics for one email over a chosen date range: total views, distinct viewers,
 * views per viewer and a line chart. onCreateView binds the layout, initView sets today as the
 * range and shows a loading dialog, then initData requests the data, passing this fragment as the
 * callback. resultOk parses the JSON with Gson and fills the chart and counts, failed shows an
 * error toast, and both dismiss the dialog. onClick swaps the range (today, last 7 days, last 30
 * days or a picked start and end) and repeats the request, and the highlighted button follows
 * indexBtn.
 */
package com.fenrono.oem.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.Gson;
import com.fenrono.oem.R;
import com.fenrono.oem.activity.AnalQuestionActivity;
import com.fenrono.oem.activity.EamilAnalysicActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.AnalDataMessageVistBean;
import com.fenrono.oem.util.LineChartManager;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.TimePickerViewUtil;
import com.fenrono.oem.util.TimeUtil;
import com.fenrono.oem.util.ToastUtil;
import com.fenrono.oem.view.MyPieView;
import com.fenrono.oem.view.SweetAlertDialog;

import java.util.Date;

/**
 * Implements MyHttpResult so the HTTP client can hand the response back through resultOk or
 * failed.
 */
public class EmailAnalLookFragment extends Fragment implements MyHttpResult {

    /**
     * Every bound field is filled by the generated ViewBinder and set back to null by
     * ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.round_one_tv)
    TextView roundOneTv;
    @Bind(R.id.round_two_tv)
    TextView roundTwoTv;
    @Bind(R.id.round_one_btn)
    TextView roundOneBtn;
    @Bind(R.id.round_two_btn)
    TextView roundTwoBtn;
    @Bind(R.id.round_trhee_btn)
    TextView roundTrheeBtn;
    @Bind(R.id.anal_round_ll)
    LinearLayout analRoundLl;
    @Bind(R.id.round_question_iv)
    ImageView roundQuestionIv;
    @Bind(R.id.message_vist_rl)
    LinearLayout messageVistRl;
    @Bind(R.id.lineChart)
    LineChart lineChart;//图表
    @Bind(R.id.round_condition_btn)
    TextView roundConditionBtn;
    @Bind(R.id.share_tv)
    TextView shareTv;
    @Bind(R.id.share_num_tv)
    TextView shareNumTv;
    @Bind(R.id.share_li)
    LinearLayout shareLi;
    @Bind(R.id.share_line)
    View shareLine;
    @Bind(R.id.share_see_tv)
    TextView shareSeeTv;
    @Bind(R.id.share_people_tv)
    TextView sharePeopleTv;
    @Bind(R.id.share_num_li)
    LinearLayout shareNumLi;
    @Bind(R.id.share_num_line)
    View shareNumLine;
    @Bind(R.id.submit_tv)
    TextView submitTv;
    @Bind(R.id.per_capita_share_tv)
    TextView perCapitaShareTv;
    @Bind(R.id.statistical_form_li)
    LinearLayout statisticalFormLi;
    @Bind(R.id.submit_cust_line)
    View submitCustLine;
    @Bind(R.id.submit_customer_statistical_form_li)
    LinearLayout submitCustomerStatisticalFormLi;
    @Bind(R.id.see_line)
    View seeLine;

    /**
     * False when start and end are the same day and true for a multi-day range; passed to
     * LineChartManager so the chart can lay out a single day differently from a span of days.
     */
    private boolean isDate;

    /**
     * Holds the summary of the last response whose code was 200; set only in resultOk.
     */
    private AnalDataMessageVistBean.DataBean.SumDataBean sumData;
    /**
     * Highlight index for MyPieView.switchBackground: 0 today, 1 seven days, 2 thirty days, 3
     * custom range.
     */
    private int indexBtn;
    private String startDate;
    private String endDate;
    private boolean isDay = true;
    /**
     * Created in initView and shown before each request; resultOk, failed and onDestroyView all
     * dismiss it.
     */
    private SweetAlertDialog dialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_vist, container, false);
        // Binding must come before initView, which writes to the bound views.
        ButterKnife.bind(this, view);
        // initView must run before initData because it sets startDate and endDate, which are null
        // until then.
        initView();
        initData();
        return view;
    }

    /**
     * Sends end date, the email log id from the host activity, then start date; the result arrives
     * in resultOk or failed.
     */
    private void initData() {
        //电子邮件分析查看
        MyHttpClient.analEmailLook(this, endDate, ((EamilAnalysicActivity) getActivity()).getEmailLogId(), startDate, 1);
    }

    private void initView() {
        indexBtn = 0;
        // Casts the host, so this fragment only works inside EamilAnalysicActivity; any other host
        // throws ClassCastException.
        roundOneTv.setText(((EamilAnalysicActivity)getActivity()).getPageName());
        roundTwoTv.setVisibility(View.GONE);
        seeLine.setVisibility(View.GONE);
        statisticalFormLi.setVisibility(View.GONE);
        submitCustLine.setVisibility(View.GONE);
        submitCustomerStatisticalFormLi.setVisibility(View.GONE);

        // The shared layout's labels are renamed for email: view count, viewer count and average
        // views per viewer.
        shareTv.setText("查看次数");
        shareSeeTv.setText("查看人数");
        submitTv.setText("人均查看次数");

        // Both ends are today, giving a single-day range that matches isDate false and the day
        // button at index 0.
        startDate = TimeUtil.getNowDate();
        endDate = TimeUtil.getNowDate();
        isDate = false;

        MyPieView.switchBackground(indexBtn, roundOneBtn, roundTwoBtn, roundTrheeBtn, roundConditionBtn);
        dialog = new SweetAlertDialog(getActivity());
        dialog.show();
    }

    @Override
    public void resultOk(String json, int type) {
        LogUtils.i("APP","电子邮件数据分析查看返回的是===="+json);
        // A null bound view means onDestroyView already unbound, so a late response just closes
        // the dialog instead of writing to views that are gone.
        if (shareNumTv == null) {
            dialog.dismiss();
            return;
        }
        AnalDataMessageVistBean dayBean = new Gson().fromJson(json, AnalDataMessageVistBean.class);
        if (dayBean.getCode() == 200) {
            initDrawLine(dayBean);
            sumData = dayBean.getData().getSumData();
            shareNumTv.setText(sumData.getPv() + "");
            sharePeopleTv.setText(sumData.getUv() + "");
            // Divides as double, so pv 7 and uv 2 shows 3.5; with uv 0 the division would print
            // Infinity or NaN, so 0 is shown instead.
            if (sumData.getUv() != 0) {
                perCapitaShareTv.setText((double) (sumData.getPv()) / (sumData.getUv()) + "");
            } else {
                perCapitaShareTv.setText("0");
            }
        } else {
            // On a non-200 code the server's message is shown and the chart and counts keep their
            // previous values.
            ToastUtil.showToast(getActivity(), dayBean.getMsg());
        }
        dialog.dismiss();
    }

    private void initDrawLine(AnalDataMessageVistBean dayBean) {
        LineChartManager.setMessageLineChart(getActivity(), lineChart, dayBean, isDate);
    }

    @Override
    public void failed(Exception e, int type) {
        dialog.dismiss();
        // The fragment may already be detached when the failure arrives, and the toast needs a
        // context.
        if (getActivity() != null) {
            ToastUtil.showToast(getActivity(), "数据加载失败,请重试");
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dialog.dismiss();
        // Unbinding nulls the view fields, which is what resultOk checks for a late response.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.round_one_btn, R.id.round_two_btn, R.id.round_trhee_btn, R.id.round_condition_btn,R.id.round_question_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.round_one_btn://日
                indexBtn = 0;
                isDate = false;
                startDate = TimeUtil.getNowDate();
                endDate = TimeUtil.getNowDate();
                initData();
                // Resets the custom button's label, which may still show an earlier picked range.
                roundConditionBtn.setText("自定义");
                dialog.show();
                break;
            case R.id.round_two_btn://周
                indexBtn = 1;
                isDate = true;
                // Going back 6 days from today gives 7 days counting today, for example the 4th
                // through the 10th.
                Date date = TimeUtil.subtractDate(TimeUtil.getNow(), 6);
                startDate = TimeUtil.getDate(date);
                endDate = TimeUtil.getNowDate();
                LogUtils.e("startDate:" + startDate + "endDate==" + endDate);
                initData();
                roundConditionBtn.setText("自定义");
                dialog.show();
                break;
            case R.id.round_trhee_btn://月
                indexBtn = 2;
                isDate = true;
                // Going back 29 days gives a 30-day range that includes today.
                Date dates = TimeUtil.subtractDate(TimeUtil.getNow(), 29);
                startDate = TimeUtil.getDate(dates);
                endDate = TimeUtil.getNowDate();
                initData();
                roundConditionBtn.setText("自定义");
                dialog.show();
                break;
            case R.id.round_condition_btn://自定义
                // Opens a start picker; its callback opens an end picker, so two picks are needed
                // before anything changes.
                TimePickerViewUtil.getInstancei().getStartTime(getActivity(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(final Date startDates, View v) {
                        // startDate, endDate, the label, the highlight and the request only
                        // change after a valid second pick.
                        TimePickerViewUtil.getInstancei().getEndTime(getActivity(), new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date endDates, View v) {
                                // Both dates are formatted and turned into timestamps before
                                // comparing, so they count as equal whenever their formatted text
                                // matches; an equal pair is treated as one day.
                                if (TimeUtil.timeTostamp(TimeUtil.format(startDates)) <= TimeUtil.timeTostamp(TimeUtil.format(endDates))) {
                                    if (TimeUtil.timeTostamp(TimeUtil.format(startDates)) == TimeUtil.timeTostamp(TimeUtil.format(endDates))) {
                                        isDate = false;
                                    } else {
                                        isDate = true;
                                    }
                                    roundConditionBtn.setText(TimeUtil.getMonthDay(startDates) + "\n~" + TimeUtil.getMonthDay(endDates));
                                    startDate = TimeUtil.getDate(startDates);
                                    endDate = TimeUtil.getDate(endDates);
                                    indexBtn = 3;
                                    MyPieView.switchBackground(indexBtn, roundOneBtn, roundTwoBtn, roundTrheeBtn, roundConditionBtn);
                                    dialog.show();
                                    initData();
                                } else {
                                    // A start after the end leaves range, label and highlight
                                    // unchanged; the user has to press the custom button again.
                                    ToastUtil.showToast(getActivity(), "开始日期晚于结束日期,请重新选择");
                                }
                            }
                        });
                    }
                });
                // Returns rather than breaks, because the range is still pending and indexBtn
                // still holds the previous preset.
                return;
            case R.id.round_question_iv://提示的问号
                // The question icon only opens the help screen and leaves range and highlight as
                // they are.
                startActivity(new Intent(getActivity(),AnalQuestionActivity.class));
                return;
        }
        // Only the presets reach this; the custom button is highlighted once its range is accepted.
        MyPieView.switchBackground(indexBtn, roundOneBtn, roundTwoBtn, roundTrheeBtn, roundConditionBtn);
    }
}
