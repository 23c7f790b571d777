/*
 * Shows visit statistics for one WeChat group over a date range chosen with three preset buttons
 * or a custom start and end picker. initData reads the group id and name from the Intent and
 * issues the first request. Each range change updates startDate, endDate, isDate and indexBtn,
 * shows the loading dialog and calls postData. The HTTP client reports back through resultOk or
 * failed, which fill the total, unique and per-capita counters, redraw the line chart and dismiss
 * the dialog. isDate is shared between the click handlers and the chart call, and it tells the
 * chart whether the range covers one day or several.
 */
package com.fenrono.windtalker.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.Gson;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.base.BaseActivity;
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
 * 微信群数据分析（同微信访问）
 */
public class WechatGroupAnalysicActivity extends BaseActivity implements MyHttpResult {


    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.titlename_tv)
    TextView titlenameTv;
    @Bind(R.id.group_query_img)
    ImageView groupQueryImg;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.all_re_layout)
    RelativeLayout allReLayout;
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
    @Bind(R.id.wechat_lineChart)
    LineChart wechatLineChart;
    @Bind(R.id.wechat_vist_rl)
    LinearLayout wechatVistRl;
    @Bind(R.id.round_condition_btn)
    TextView roundConditionBtn;
    @Bind(R.id.title_right_quertv)
    TextView titleRightQuertv;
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
    @Bind(R.id.see_line)
    View seeLine;
    @Bind(R.id.statistical_form_li)
    LinearLayout statisticalFormLi;
    @Bind(R.id.submit_cust_line)
    View submitCustLine;
    @Bind(R.id.submit_customer_statistical_form_li)
    LinearLayout submitCustomerStatisticalFormLi;


    /**
     * Sent with every request. It is read from the "id" Intent extra, so it is null when the
     * caller omits that extra.
     */
    private String id;//微信群id
    private String modelName;
    /**
     * Read only when the chart is drawn, so it must be set before the request whose response it
     * describes.
     */
    private boolean isDate;//true:查询跨多天;false:查询单天
    private String startDate;
    private String endDate;
    /**
     * Passed to MyPieView.switchBackground together with the four buttons in a fixed order, so the
     * value selects which button shows as active.
     */
    private int indexBtn;//0 代表当天  1 代表最近7天  2 代表最近30天   3 代表选择日期
    /**
     * Shown before each request and dismissed in both resultOk and failed, so every request ends
     * with the dialog closed whether it succeeds or fails.
     */
    private SweetAlertDialog dialog;

    @Override
    public void initView() {
        // The layout is shared with another visit screen, so the share, submit and statistical
        // rows are relabelled or hidden here to fit group visits.
        setContentView(R.layout.activity_wechat_vist);
        ButterKnife.bind(this);
        titlenameTv.setText("微信群数据分析");
        rightTv.setVisibility(View.GONE);
        rightImg.setVisibility(View.GONE);
        seeLine.setVisibility(View.GONE);
        statisticalFormLi.setVisibility(View.GONE);
        submitCustLine.setVisibility(View.GONE);
        submitCustomerStatisticalFormLi.setVisibility(View.GONE);
        shareTv.setText("访问次数");
        shareSeeTv.setText("访问人数");
        submitTv.setText("人均访问次数");
        // Start and end are both today, which gives the single-day default that matches isDate
        // false and indexBtn 0.
        startDate = TimeUtil.getNowDate();
        endDate = TimeUtil.getNowDate();
        isDate = false;
        // indexBtn still holds its default 0 here, so the today button is highlighted before any
        // click.
        MyPieView.switchBackground(indexBtn, roundOneBtn, roundTwoBtn, roundTrheeBtn, roundConditionBtn);
        dialog = new SweetAlertDialog(this);
        // Shown before data loads; the dismiss comes from the response callbacks.
        dialog.show();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Resets the range index to today. The dates that go with it were set in initView.
        indexBtn = 0;
        id = getIntent().getStringExtra("id");
        modelName = getIntent().getStringExtra("modelName");
        // The group name from the "modelName" extra takes the first label, and the second label is
        // hidden because only one group is shown.
        roundOneTv.setText(modelName);
        roundTwoTv.setVisibility(View.GONE);
        postData();
    }

    /**
     * Every range change goes through here. It passes this activity as the MyHttpResult callback,
     * the current range and group id, and request type 1, which resultOk and failed receive but do
     * not check.
     */
    private void postData() {
        MyHttpClient.analWechatVist(this, startDate, endDate, id, 1);
    }
    /**
     * Bound by the generated ViewBinder. Preset cases break to the shared highlight-and-reload
     * tail, while the other cases return.
     */
    @OnClick({R.id.round_one_btn, R.id.round_two_btn, R.id.round_trhee_btn, R.id.round_condition_btn, R.id.round_question_iv,R.id.back_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.round_one_btn:
                // Today preset: single day, both dates today. The custom button's label is reset
                // so it no longer shows an earlier chosen range.
                indexBtn = 0;
                isDate = false;
                startDate = TimeUtil.getNowDate();
                endDate = TimeUtil.getNowDate();
                postData();
                roundConditionBtn.setText("自定义");
                dialog.show();
                break;
            case R.id.round_two_btn:
                indexBtn = 1;
                isDate = true;
                // Six days back from today, with today as the end, so both ends are included and
                // the range spans the 7 days described for indexBtn 1.
                Date date = TimeUtil.subtractDate(TimeUtil.getNow(), 6);
                startDate = TimeUtil.getDate(date);
                endDate = TimeUtil.getNowDate();
                LogUtils.e("startDate:" + startDate + "endDate==" + endDate);
                postData();
                roundConditionBtn.setText("自定义");
                dialog.show();
                break;
            case R.id.round_trhee_btn:
                indexBtn = 2;
                isDate = true;
                // Twenty-nine days back, giving the 30 inclusive days described for indexBtn 2.
                Date dates = TimeUtil.subtractDate(TimeUtil.getNow(), 29);
                startDate = TimeUtil.getDate(dates);
                endDate = TimeUtil.getNowDate();
                postData();
                roundConditionBtn.setText("自定义");
                dialog.show();
                break;
            case R.id.round_condition_btn:
                // The end picker opens only after a start date is chosen, and the custom case
                // returns without touching state, so cancelling either picker leaves the current
                // range unchanged.
                TimePickerViewUtil.getInstancei().getStartTime(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date startDates, View v) {
                        //时间选择后回调
                        // Both dates, isDate, the highlight and the reload change only when the
                        // end is not before the start.
                        TimePickerViewUtil.getInstancei().getEndTime(WechatGroupAnalysicActivity.this, new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date endDates, View v) {
                                //时间选择后回调
                                if (TimeUtil.timeTostamp(TimeUtil.format(startDates)) <= TimeUtil.timeTostamp(TimeUtil.format(endDates))) {
                                    // Equal stamps mean start and end fall on the same day, so
                                    // this is queried like the today preset, with isDate false.
                                    if (TimeUtil.timeTostamp(TimeUtil.format(startDates)) == TimeUtil.timeTostamp(TimeUtil.format(endDates))) {
                                        isDate = false;
                                    } else {
                                        isDate = true;
                                    }
                                    // The button label shows both chosen days on two lines, for
                                    // example a start and end day separated by a newline and a
                                    // tilde.
                                    roundConditionBtn.setText(TimeUtil.getMonthDay(startDates) + "\n~" + TimeUtil.getMonthDay(endDates));
                                    startDate = TimeUtil.getDate(startDates);
                                    endDate = TimeUtil.getDate(endDates);
                                    // Index 3 marks the custom button as active and is set before
                                    // switchBackground reads it.
                                    indexBtn = 3;
                                    MyPieView.switchBackground(indexBtn, roundOneBtn, roundTwoBtn, roundTrheeBtn, roundConditionBtn);
                                    dialog.show();
                                    postData();
                                } else {
                                    // A start later than the end changes no fields and sends no
                                    // request; only this message is shown.
                                    ToastUtil.showToast(WechatGroupAnalysicActivity.this, "开始日期晚于结束日期,请重新选择");
                                }
                            }
                        });
                    }
                });
                return;
            case R.id.round_question_iv:
                // The question icon only opens the explanation screen and leaves the range and
                // data as they are.
                startActivity(AnalQuestionActivity.class);
                return;
            case R.id.back_img:
                finish();
                return;
        }
        // The custom button returns from its case, because its highlight and reload wait for the
        // picker callbacks.
        MyPieView.switchBackground(indexBtn, roundOneBtn, roundTwoBtn, roundTrheeBtn, roundConditionBtn);
        postData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the generated binder's unbind.
        ButterKnife.unbind(this);
    }

    /**
     * 初始化折线图
     */
    private void initDrawLine(AnalDataMessageVistBean dayBean) {
        // The whole parsed response goes to the chart helper along with isDate, which chooses
        // between a single-day and a multi-day chart.
        LineChartManager.setMessageLineChart(this, wechatLineChart, dayBean, isDate);
    }
    /**
     * 数据总分析
     */
    private AnalDataMessageVistBean.DataBean.SumDataBean sumData;

    @Override
    public void resultOk(String json, int type) {
        // The response is parsed before its code is checked, so the parse must succeed even when
        // the server reports an error.
        AnalDataMessageVistBean dayBean = new Gson().fromJson(json, AnalDataMessageVistBean.class);
        LogUtils.e("群数据分析："+json);
        // Only code 200 updates the three counters; otherwise they keep the previous range's
        // values, yet the chart call below still runs.
        if (dayBean.getCode() == 200) {
            sumData = dayBean.getData().getSumData();
            shareNumTv.setText(sumData.getPv() + "");//访问次数
            sharePeopleTv.setText(sumData.getUv()+"");//访问人数
            //人均访问次数
            if(sumData.getUv() != 0){
                perCapitaShareTv.setText(TextShowUitls.number((double)sumData.getPv()/sumData.getUv()));

            }else{
                perCapitaShareTv.setText("0");
            }
        }
        // Runs whatever the code was, and the dialog is dismissed only after the chart call
        // returns.
        initDrawLine(dayBean);
        dialog.dismiss();
    }

    @Override
    public void failed(Exception e, int type) {
        // The dialog is dismissed first so that a failed request does not leave the loading dialog
        // up, and the counters and chart keep their last values.
        dialog.dismiss();
        ToastUtil.showToast(this, "网络请求失败");
    }
}
