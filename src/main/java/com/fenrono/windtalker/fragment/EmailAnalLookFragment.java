/*
 * Shows view statistics for one email log over a chosen date range: view count, viewer count,
 * views per viewer and a line chart. onCreateView binds the views, sets the range to today and
 * starts a request through MyHttpClient with this fragment as callback. resultOk or failed then
 * fills the fields and dismisses the loading dialog. Each range button in onClick resets
 * startDate, endDate and isDate before requesting again, and the button at indexBtn is
 * highlighted. The hosting activity must be an EamilAnalysicActivity, which supplies the log id
 * and page title.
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
import com.fenrono.windtalker.activity.EamilAnalysicActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.AnalDataMessageVistBean;
import com.fenrono.windtalker.util.LineChartManager;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.TimePickerViewUtil;
import com.fenrono.windtalker.util.TimeUtil;
import com.fenrono.windtalker.util.ToastUtil;
import com.fenrono.windtalker.view.MyPieView;
import com.fenrono.windtalker.view.SweetAlertDialog;

import java.util.Date;

public class EmailAnalLookFragment extends Fragment implements MyHttpResult {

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
     * Index of the highlighted range button: 0 today, 1 seven days, 2 thirty days, 3 custom;
     * passed to MyPieView.switchBackground.
     */
    private int indexBtn;
    private boolean isDay = true;
    /**
     * Totals from the latest successful response.
     */
    private AnalDataMessageVistBean.DataBean.SumDataBean sumData;
    private SweetAlertDialog dialog;
    /**
     * Date strings built by TimeUtil and sent with each request; both hold today's date after
     * initView.
     */
    private String startDate, endDate;
    /**
     * False when the range is a single day, true for a span of days; the chart drawing receives
     * it.
     */
    private boolean isDate;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_vist, container, false);
        // Binding must come before initView, which writes to the bound fields straight away.
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    private void initData() {
        // The request gets endDate before startDate, and the cast fails if the fragment is hosted
        // by another activity type.
        MyHttpClient.analEmailLook(this, endDate, ((EamilAnalysicActivity) getActivity()).getEmailLogId(), startDate, 1);
    }

    private void initView() {
        indexBtn = 0;
        // Only the first round label is used; the second is hidden.
        roundOneTv.setText(((EamilAnalysicActivity) getActivity()).getPageName());
        roundTwoTv.setVisibility(View.GONE);
        seeLine.setVisibility(View.GONE);
        statisticalFormLi.setVisibility(View.GONE);
        submitCustLine.setVisibility(View.GONE);
        submitCustomerStatisticalFormLi.setVisibility(View.GONE);
        shareTv.setText("查看次数");
        shareSeeTv.setText("查看人数");
        submitTv.setText("人均查看次数");
        startDate = TimeUtil.getNowDate();
        endDate = TimeUtil.getNowDate();
        isDate = false;
        // Highlights the "today" button to match indexBtn = 0.
        MyPieView.switchBackground(indexBtn, roundOneBtn, roundTwoBtn, roundTrheeBtn, roundConditionBtn);
        // The loading dialog is shown here and dismissed in resultOk or failed.
        dialog = new SweetAlertDialog(getActivity());
        dialog.show();
    }

    @Override
    public void resultOk(String json, int type) {
        LogUtils.i("APP", "电子邮件数据分析查看返回的是====" + json);
        // Gson maps the whole response; only code 200 is treated as success, and any other code
        // shows the server's msg instead.
        AnalDataMessageVistBean dayBean = new Gson().fromJson(json, AnalDataMessageVistBean.class);
        if (dayBean.getCode() == 200) {
            initDrawLine(dayBean);
            sumData = dayBean.getData().getSumData();
            shareNumTv.setText("" + sumData.getPv());
            sharePeopleTv.setText("" + sumData.getUv());
            // Views per viewer as a double, e.g. pv 10 and uv 4 show 2.5; with uv 0 the division
            // would give Infinity or NaN, so "0" is shown.
            if (sumData.getUv() != 0) {
                perCapitaShareTv.setText("" + (double) sumData.getPv() / sumData.getUv());
            } else {
                perCapitaShareTv.setText("" + 0);
            }
        } else {
            ToastUtil.showToast(getActivity(), dayBean.getMsg());
        }
        // Dismissed on both the success and error-code paths, pairing with the show that preceded
        // the request.
        dialog.dismiss();
    }

    private void initDrawLine(AnalDataMessageVistBean dayBean) {
        LineChartManager.setMessageLineChart(getActivity(), lineChart, dayBean, isDate);
    }

    @Override
    public void failed(Exception e, int type) {
        // Once the fragment is detached its activity and the dialog's window are gone.
        if (getActivity() != null) {
            dialog.dismiss();
            ToastUtil.showToast(getActivity(), "网络请求失败");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the generated binder once the views are gone.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.round_one_btn, R.id.round_two_btn, R.id.round_trhee_btn, R.id.round_condition_btn, R.id.round_question_iv})
    public void onClick(View view) {
        // The three preset buttons set a range ending today, mark it multi-day or not, request
        // again and show the loading dialog.
        switch (view.getId()) {
            case R.id.round_one_btn:
                indexBtn = 0;
                isDate = false;
                startDate = TimeUtil.getNowDate();
                endDate = TimeUtil.getNowDate();
                initData();
                roundConditionBtn.setText("自定义");
                dialog.show();
                break;
            case R.id.round_two_btn:
                indexBtn = 1;
                isDate = true;
                // Going back 6 days gives 7 days including today; the thirty-day button below goes
                // back 29 for the same reason.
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
                Date dates = TimeUtil.subtractDate(TimeUtil.getNow(), 29);
                startDate = TimeUtil.getDate(dates);
                endDate = TimeUtil.getNowDate();
                initData();
                roundConditionBtn.setText("自定义");
                dialog.show();
                break;
            case R.id.round_condition_btn:
                // Set before the pickers open, so the custom button is highlighted at once even if
                // no range is confirmed.
                indexBtn = 3;
                TimePickerViewUtil.getInstancei().getStartTime(getActivity(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(final Date startDates, View v) {
                        // startDate is stored as soon as the first picker closes, while endDate
                        // only changes when the second pick is accepted.
                        startDate = TimeUtil.getDate(startDates);
                        TimePickerViewUtil.getInstancei().getEndTime(getActivity(), new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date endDates, View v) {
                                // Both dates go through format and back to a timestamp before
                                // comparing; equal values mean a one-day range, and a start after
                                // the end is rejected without a request.
                                if (TimeUtil.timeTostamp(TimeUtil.format(startDates)) <= TimeUtil.timeTostamp(TimeUtil.format(endDates))) {
                                    if (TimeUtil.timeTostamp(TimeUtil.format(startDates)) == TimeUtil.timeTostamp(TimeUtil.format(endDates))) {
                                        isDate = false;
                                    } else {
                                        isDate = true;
                                    }
                                    // The button label shows the chosen range on two lines, start
                                    // then "~" and end.
                                    roundConditionBtn.setText(TimeUtil.getMonthDay(startDates) + "\n~" + TimeUtil.getMonthDay(endDates));
                                    endDate = TimeUtil.getDate(endDates);
                                    dialog.show();
                                    initData();
                                } else {
                                    ToastUtil.showToast(getActivity(), "开始日期晚于结束日期,请重新选择");
                                }
                            }
                        });
                    }
                });

                break;
            case R.id.round_question_iv://跳转到问号页面
                startActivity(new Intent(getActivity(), AnalQuestionActivity.class));
                // Returns early so the highlighted range button stays as it was.
                return;
            default:
                break;
        }
        // Repaints the four range buttons so only the one at indexBtn looks selected.
        MyPieView.switchBackground(indexBtn, roundOneBtn, roundTwoBtn, roundTrheeBtn, roundConditionBtn);
    }
}
