/*
 * Shows visit statistics for an SMS message: a line chart plus totals for visits, visitors and
 * visits per person over a chosen date range. onCreateView binds the views, sets startDate and
 * endDate to today and sends the first request through MyHttpClient.analMessageVist. Each preset
 * button or a checked custom range updates the dates, isDate and indexBtn, then sends a new
 * request. resultOk parses the JSON reply with Gson, redraws the chart and fills the totals, and
 * both resultOk and failed close the shared progress dialog. The host activity must be a
 * MessageAnalysicActivity, since the code casts to it for the message name and the log ids.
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
import com.fenrono.oem.activity.MessageAnalysicActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.AnalDataMessageVistBean;
import com.fenrono.oem.util.LineChartManager;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.TextShowUitls;
import com.fenrono.oem.util.TimePickerViewUtil;
import com.fenrono.oem.util.TimeUtil;
import com.fenrono.oem.util.ToastUtil;
import com.fenrono.oem.view.MyPieView;
import com.fenrono.oem.view.SweetAlertDialog;

import java.util.Date;

/**
 * Implements MyHttpResult so that the HTTP client can call resultOk or failed on this fragment
 * once each request finishes.
 */
public class MessageAnalVistFragment extends Fragment implements MyHttpResult {

    private boolean isDay = true;
    @Bind(R.id.anal_round_ll)
    LinearLayout analRoundLl;
    @Bind(R.id.lineChart)
    LineChart lineChart;
    @Bind(R.id.message_vist_rl)
    LinearLayout messageVistRl;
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
    @Bind(R.id.round_question_iv)
    ImageView roundQuestionIv;
    @Bind(R.id.round_condition_btn)
    TextView roundConditionBtn;
    /**
     * Progress dialog shown before each request and dismissed in resultOk or failed.
     */
    private SweetAlertDialog dialog;
    /**
     * endDate and startDate are date strings from TimeUtil, read by initData when it builds each
     * request. They are reassigned before every request.
     */
    private String endDate;
    private String startDate;
    /**
     * isDate is false when the range is a single day (today, or a custom range whose start equals
     * its end) and true for multi-day ranges. It is passed to LineChartManager when the chart is
     * drawn.
     */
    private boolean isDate;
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
    /**
     * sumData holds the totals from the latest successful reply; it is replaced on each code-200
     * response.
     */
    private AnalDataMessageVistBean.DataBean.SumDataBean sumData;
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
     * indexBtn selects which range button MyPieView.switchBackground highlights: 0, 1 and 2 for
     * the three presets, 3 for a custom range.
     */
    private int indexBtn;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run before initView, which uses the bound fields. initView must
        // run before initData, because it sets the dates the request reads and creates the dialog
        // that the response dismisses.
        View view = inflater.inflate(R.layout.fragment_message_vist, container, false);
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }


    private void initData() {
        // Sends the request with the current range and the activity's log ids. The type argument
        // is always 1 here, and resultOk and failed do not read it.
        MyHttpClient.analMessageVist(this, endDate, ((MessageAnalysicActivity) getActivity()).getSmsLogIds(), startDate, 1);
    }

    /**
     * Sets the default state of today only, with the first preset highlighted. It also hides the
     * second round label and the submission rows, which this visit view does not use.
     */
    private void initView() {
        indexBtn = 0;
        roundOneTv.setText(((MessageAnalysicActivity) getActivity()).getMessageName());
        roundTwoTv.setVisibility(View.GONE);
        seeLine.setVisibility(View.GONE);
        statisticalFormLi.setVisibility(View.GONE);
        submitCustLine.setVisibility(View.GONE);
        submitCustomerStatisticalFormLi.setVisibility(View.GONE);

        // Reuses the shared layout by relabeling its fields for visits, visitors and visits per
        // person.
        shareTv.setText("访问次数");
        shareSeeTv.setText("访问人数");
        submitTv.setText("人均访问次数");

        startDate = TimeUtil.getNowDate();
        endDate = TimeUtil.getNowDate();
        isDate = false;
        MyPieView.switchBackground(indexBtn, roundOneBtn, roundTwoBtn, roundTrheeBtn, roundConditionBtn);
        // The dialog is created and shown here, before initData runs, so the first response always
        // has a dialog to dismiss.
        dialog = new SweetAlertDialog(getActivity());
        dialog.show();
    }

    @Override
    public void resultOk(String json, int type) {
        LogUtils.i("APP", "短信数据分析访问返回的是====" + json);
        AnalDataMessageVistBean dayBean = new Gson().fromJson(json, AnalDataMessageVistBean.class);
        // lineChart is null once onDestroyView has unbound the views. A reply that arrives after
        // that is parsed but not shown, and only the dialog is dismissed.
        if (dayBean != null && lineChart != null) {
            if (dayBean.getCode() == 200) {
                LogUtils.i("APP,", "返回几个===" + dayBean.getData().getList().size());
                initDrawLine(dayBean);
                sumData = dayBean.getData().getSumData();
                shareNumTv.setText(sumData.getPv() + "");
                sharePeopleTv.setText(sumData.getUv() + "");
                if (sumData.getUv() != 0) {
                    // pv is cast to double so the division keeps its fraction. For example, pv 15
                    // and uv 4 give 3.75, which TextShowUitls.number then formats. When uv is 0
                    // the text is set to "0" directly, instead of dividing by zero.
                    perCapitaShareTv.setText(TextShowUitls.number((double) (sumData.getPv()) / sumData.getUv()));
                } else {
                    perCapitaShareTv.setText("0");
                }
            } else {
                // A non-200 code shows the server's msg and leaves the previous chart and totals
                // in place.
                ToastUtil.showToast(getActivity(), dayBean.getMsg());
            }
        }
        dialog.dismiss();
    }

    //返回的数据 绘制折线图
    private void initDrawLine(AnalDataMessageVistBean dayBean) {
        LineChartManager.setMessageLineChart(getActivity(), lineChart, dayBean, isDate);
    }

    @Override
    public void failed(Exception e, int type) {
        // The dialog is dismissed first, even if the fragment has detached. The toast is skipped
        // when getActivity() is null, because it needs a context.
        dialog.dismiss();
        if (getActivity() != null) {
            ToastUtil.showToast(getActivity(), "网络请求失败");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; see the lineChart check in resultOk.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.round_one_btn, R.id.round_two_btn, R.id.round_trhee_btn, R.id.round_condition_btn, R.id.round_question_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.round_one_btn:
                // A preset resets the custom button's label, since that label shows the last
                // custom range. The three presets differ in their offset back from today (none, 6,
                // 29) and in isDate.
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
                // The start is TimeUtil.subtractDate with an offset of 6 from now, and the end
                // stays today. Both become strings through TimeUtil before the request reads them.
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
                // The custom button is highlighted only once a valid range is picked.
                TimePickerViewUtil.getInstancei().getStartTime(getActivity(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date startDates, View v) {
                        // startDate is stored only once a valid end date is picked. The end picker
                        // opens only from inside this callback, so the two are always chosen in
                        // order.
                        TimePickerViewUtil.getInstancei().getEndTime(getActivity(), new TimePickerView.OnTimeSelectListener() {

                            @Override
                            public void onTimeSelect(Date endDates, View v) {
                                // Both dates go through TimeUtil.format and timeTostamp before
                                // they are compared. A start later than the end only shows a
                                // toast, so the previous range, highlight and data stay unchanged.
                                if (TimeUtil.timeTostamp(TimeUtil.format(startDates)) > TimeUtil.timeTostamp(TimeUtil.format(endDates))) {
                                    ToastUtil.showToast(getActivity(), "开始日期晚于结束日期,请重新选择");
                                } else {
                                    // Equal values mean a single-day range, which sets isDate to
                                    // false as the today preset does.
                                    if (TimeUtil.timeTostamp(TimeUtil.format(startDates)) == TimeUtil.timeTostamp(TimeUtil.format(endDates))) {
                                        isDate = false;
                                    } else {
                                        isDate = true;
                                    }
                                    // The label shows both month-day values on two lines, so the
                                    // chosen range stays visible on the button.
                                    roundConditionBtn.setText(TimeUtil.getMonthDay(startDates) + "\n~" + TimeUtil.getMonthDay(endDates));
                                    startDate = TimeUtil.getDate(startDates);
                                    endDate = TimeUtil.getDate(endDates);
                                    // indexBtn and the highlight are set here, inside the
                                    // callback, because the code after the switch is skipped by
                                    // the return below.
                                    indexBtn = 3;
                                    MyPieView.switchBackground(indexBtn, roundOneBtn, roundTwoBtn, roundTrheeBtn, roundConditionBtn);
                                    dialog.show();
                                    initData();
                                }
                            }
                        });
                    }
                });
                // Returns instead of breaking, so the highlight after the switch does not run
                // before a range has been chosen.
                return;
            case R.id.round_question_iv:
                // The question icon only opens AnalQuestionActivity; it leaves the range and
                // highlight unchanged.
                startActivity(new Intent(getActivity(), AnalQuestionActivity.class));
                return;
        }
        // Highlights the button matching indexBtn; only the presets reach this. It runs after the
        // request has been sent.
        MyPieView.switchBackground(indexBtn, roundOneBtn, roundTwoBtn, roundTrheeBtn, roundConditionBtn);

    }
}
