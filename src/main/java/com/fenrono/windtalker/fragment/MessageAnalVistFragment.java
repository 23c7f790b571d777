/*
 * Shows visit statistics for an SMS message over a chosen date range: a line chart, total visits
 * (pv), distinct visitors (uv) and visits per visitor. onCreateView binds the views, and initView
 * sets the labels, picks today as the range and shows a loading dialog. initData then asks
 * MyHttpClient for the data, with this fragment as the callback. resultOk parses the reply with
 * Gson, draws the chart and fills in the totals; failed shows a toast, and both close the dialog.
 * The range buttons set startDate, endDate, isDate and indexBtn, then request the data again.
 */
package com.fenrono.windtalker.fragment;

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
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.activity.AnalQuestionActivity;
import com.fenrono.windtalker.activity.MessageAnalysicActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.AnalDataMessageVistBean;
import com.fenrono.windtalker.util.LineChartManager;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.TextShowUitls;
import com.fenrono.windtalker.util.TimePickerViewUtil;
import com.fenrono.windtalker.util.TimeUtil;
import com.fenrono.windtalker.util.ToastUtil;
import com.fenrono.windtalker.view.MyPieView;
import com.fenrono.windtalker.view.SweetAlertDialog;

import java.util.Date;

/**
 * MyHttpResult is the callback contract. The request started in initData comes back either through
 * resultOk with the JSON text or through failed with the exception.
 */
public class MessageAnalVistFragment extends Fragment implements MyHttpResult {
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
    LineChart lineChart;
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
     * Index of the highlighted range button passed to MyPieView.switchBackground: 0 for today, 1
     * for seven days, 2 for thirty days, 3 for a custom range.
     */
    private int indexBtn;
    /**
     * Both range ends are strings from TimeUtil.getDate or getNowDate and are sent unchanged in
     * each request.
     */
    private String startDate;
    private String endDate;
    /**
     * False when the range is a single day, true when it spans several days. LineChartManager uses
     * it to choose how to lay out the chart.
     */
    private boolean isDate;

    private SweetAlertDialog dialog;

    /**
     * Totals from the most recent successful response, kept after the text views are filled.
     */
    private AnalDataMessageVistBean.DataBean.SumDataBean sumData;

    private boolean isDay = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework adds it to
        // the container.
        View view = inflater.inflate(R.layout.fragment_message_vist, container, false);
        // Binding must come first, because initView uses the bound fields. initView must also run
        // before initData, since it sets the dates that initData sends.
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    private void initData() {
        // The cast assumes the host is MessageAnalysicActivity. The host's getSmsLogIds value is
        // sent along with both range ends.
        MyHttpClient.analMessageVist(this, endDate, ((MessageAnalysicActivity) getActivity()).getSmsLogIds(), startDate, 1);
    }

    private void initView() {
        indexBtn = 0;

        // The layout is shared with other statistics, so the second title and the rows not used
        // for visit data are hidden here.
        roundOneTv.setText(((MessageAnalysicActivity) getActivity()).getMessageName());
        roundTwoTv.setVisibility(View.GONE);
        seeLine.setVisibility(View.GONE);
        statisticalFormLi.setVisibility(View.GONE);
        submitCustLine.setVisibility(View.GONE);
        submitCustomerStatisticalFormLi.setVisibility(View.GONE);

        // Renames the shared rows to visit count, visitor count and visits per visitor.
        shareTv.setText("访问次数");
        shareSeeTv.setText("访问人数");
        submitTv.setText("人均访问次数");

        // The first load covers only today, with the same start and end date, which matches isDate
        // being false.
        startDate = TimeUtil.getNowDate();
        endDate = TimeUtil.getNowDate();
        isDate = false;

        MyPieView.switchBackground(indexBtn, roundOneBtn, roundTwoBtn, roundTrheeBtn, roundConditionBtn);

        // The dialog stays open until resultOk or failed dismisses it.
        dialog = new SweetAlertDialog(getActivity());
        dialog.show();
    }

    @Override
    public void resultOk(String json, int type) {
        LogUtils.i("APP", "短信数据分析访问返回的是====" + json);
        // Gson returns null for empty input, which the check below handles.
        AnalDataMessageVistBean dayBean = new Gson().fromJson(json, AnalDataMessageVistBean.class);
        // lineChart is null once ButterKnife.unbind has run in onDestroyView. A reply that arrives
        // after the view is gone therefore only closes the dialog.
        if (dayBean != null && lineChart != null) {
            if (dayBean.getCode() == 200) {
                LogUtils.i("APP,", "返回几个===" + dayBean.getData().getList().size());
                initDrawLine(dayBean);
                sumData = dayBean.getData().getSumData();

                shareNumTv.setText("" + sumData.getPv());
                sharePeopleTv.setText("" + sumData.getUv());
                // Example: pv 15 and uv 4 give 3.75, formatted by TextShowUitls.number. When uv is
                // 0 the division is skipped and "0" is shown, instead of the Infinity or NaN that
                // double division would give.
                if (sumData.getUv() != 0) {
                    perCapitaShareTv.setText(TextShowUitls.number((double) sumData.getPv()/ (double) sumData.getUv()));
                } else {
                    perCapitaShareTv.setText("0");
                }
            } else {
                // For any code other than 200, the server's message is shown and the chart and
                // totals keep their old values.
                ToastUtil.showToast(getActivity(), dayBean.getMsg());
            }
        }
        // Reached on every path, including a null bean or a destroyed view, so the loading dialog
        // never stays open after a reply.
        dialog.dismiss();
    }

    /**
     * 画图
     * @param dayBean
     */
    private void initDrawLine(AnalDataMessageVistBean dayBean) {
        LineChartManager.setMessageLineChart(getActivity(), lineChart, dayBean, isDate);
    }


    @Override
    public void failed(Exception e, int type) {
        // getActivity is null once the fragment is detached, so the toast is skipped, but the
        // dialog is still dismissed.
        if (getActivity() != null) {
            ToastUtil.showToast(getActivity(), "网络请求失败");
        }
        dialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; the null check in resultOk depends on this.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.round_one_btn, R.id.round_two_btn, R.id.round_trhee_btn, R.id.round_condition_btn, R.id.round_question_iv})
    public void onClick(View view) {
        // The three preset cases break to the shared switchBackground call at the end. The custom
        // and help cases return early and leave the highlight as it was.
        switch (view.getId()) {
            case R.id.round_one_btn:
                indexBtn = 0;
                isDate = false;

                startDate = TimeUtil.getNowDate();
                endDate = TimeUtil.getNowDate();
                initData();
                // Resets the custom button to its default label after a custom range had replaced
                // it with dates.
                roundConditionBtn.setText("自定义");
                dialog.show();
                break;
            case R.id.round_two_btn:
                indexBtn = 1;
                isDate = true;

                // Going 6 days back and including today gives a 7-day range; for example, if today
                // is day 10, the range runs from day 4 to day 10.
                Date date = TimeUtil.subtractDate(TimeUtil.getNow(), 6);
                startDate = TimeUtil.getDate(date);
                endDate = TimeUtil.getNowDate();
                LogUtils.e("startDate:" + startDate + "endDate==" + endDate);

                initData();
                roundConditionBtn.setText("自定义");
                dialog.show();
                break;
            case R.id.round_trhee_btn:
                indexBtn = 2;
                isDate = true;

                // Going 29 days back and including today gives a 30-day range.
                Date dates = TimeUtil.subtractDate(TimeUtil.getNow(), 29);
                startDate = TimeUtil.getDate(dates);
                endDate = TimeUtil.getNowDate();
                initData();
                roundConditionBtn.setText("自定义");
                dialog.show();
                break;
            case R.id.round_condition_btn:
                // The highlight moves to the custom button only after both pickers confirm.
                TimePickerViewUtil.getInstancei().getStartTime(getActivity(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(final Date startDates, View v) {
                        // startDate is stored as soon as the first picker confirms, before the end
                        // date is chosen.
                        startDate = TimeUtil.getDate(startDates);
                        TimePickerViewUtil.getInstancei().getEndTime(getActivity(), new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date endDates, View v) {
                                // Both dates are compared as timestamps of their formatted form.
                                // Equal values mean a single day, so isDate is false. A start
                                // later than the end shows a toast, and nothing is requested or
                                // highlighted.
                                if (TimeUtil.timeTostamp(TimeUtil.format(startDates)) <= TimeUtil.timeTostamp(TimeUtil.format(endDates))) {
                                    if (TimeUtil.timeTostamp(TimeUtil.format(startDates)) == TimeUtil.timeTostamp(TimeUtil.format(endDates))) {
                                        isDate = false;
                                    } else {
                                        isDate = true;
                                    }
                                    // The button shows the start and end dates as month and day on
                                    // two lines.
                                    roundConditionBtn.setText(TimeUtil.getMonthDay(startDates) + "\n~" + TimeUtil.getMonthDay(endDates));
                                    endDate = TimeUtil.getDate(endDates);
                                    indexBtn = 3;
                                    MyPieView.switchBackground(indexBtn, roundOneBtn, roundTwoBtn, roundTrheeBtn, roundConditionBtn);
                                    dialog.show();
                                    initData();
                                } else {
                                    ToastUtil.showToast(getActivity(),"开始日期晚于结束日期,请重新选择");
                                }

                            }
                        });
                    }
                });
                // Returning here keeps the final switchBackground from running before the pickers
                // finish.
                return;
            case R.id.round_question_iv:
                // Only opens AnalQuestionActivity; no data is reloaded and the highlight does not
                // change.
                startActivity(new Intent(getActivity(), AnalQuestionActivity.class));
                return;
        }
        // Moves the highlight to the preset button chosen above.
        MyPieView.switchBackground(indexBtn, roundOneBtn, roundTwoBtn, roundTrheeBtn, roundConditionBtn);
    }
}
