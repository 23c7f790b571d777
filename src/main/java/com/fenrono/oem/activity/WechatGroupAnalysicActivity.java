/*
 * Screen that requests visit statistics for one group over a chosen date range and shows totals
 * and a line chart. initView sets the layout, binds views, relabels the shared share_* views and
 * shows the loading dialog; initData reads id and modelName from the intent and sends the first
 * request for today. The preset buttons and the two-step date picker rewrite startDate, endDate,
 * isDate and indexBtn before posting again. Each reply lands in resultOk or failed, which fill the
 * counters and chart and close the dialog. initData uses views bound in initView, so it needs
 * initView to have run first.
 */
package com.fenrono.oem.activity;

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
import com.fenrono.oem.R;
import com.fenrono.oem.base.BaseActivity;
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

public class WechatGroupAnalysicActivity extends BaseActivity implements MyHttpResult {

    /**
     * Bound fields stay non-private because the generated binder assigns them directly; making one
     * private breaks binding.
     */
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
     * Shown as the label of the first round text view; read from the intent extra of the same
     * name.
     */
    private String modelName;
    /**
     * Selected range button, 0 to 3 for the one, two, trhee and condition buttons, passed with
     * those four views to MyPieView.switchBackground.
     */
    private int indexBtn;
    private String startDate;
    private String endDate;
    /**
     * False for a single-date range and true for a range spanning several dates; handed to the
     * chart builder with each reply.
     */
    private boolean isDate;
    /**
     * Shown before each request and dismissed by resultOk or failed, so it stays up until the
     * reply or failure arrives.
     */
    private SweetAlertDialog dialog;
    /**
     * Group id from the intent extra "id", sent with every request; getStringExtra gives null when
     * the extra is absent.
     */
    private String id;
    /**
     * Totals from the last successful reply, holding the pv and uv counts shown on screen.
     */
    private AnalDataMessageVistBean.DataBean.SumDataBean sumData;
    @Override
    public void initView() {
        setContentView(R.layout.activity_wechat_vist);
        ButterKnife.bind(this);
        titlenameTv.setText("微信群数据分析");
        // The layout is shared with other analysis screens, so views this screen does not fill are
        // hidden and the share_* labels are reused for visit counts.
        rightTv.setVisibility(View.GONE);
        rightImg.setVisibility(View.GONE);
        seeLine.setVisibility(View.GONE);
        statisticalFormLi.setVisibility(View.GONE);
        submitCustLine.setVisibility(View.GONE);
        submitCustomerStatisticalFormLi.setVisibility(View.GONE);
        shareTv.setText("访问次数");
        shareSeeTv.setText("访问人数");
        submitTv.setText("人均访问次数");


        // Start and end both set to today make the first request a single-date one, matching
        // isDate false below.
        startDate = TimeUtil.getNowDate();
        endDate   = TimeUtil.getNowDate();

        isDate    = false;
        // indexBtn still has its int default 0 here, so the first button starts highlighted.
        MyPieView.switchBackground(indexBtn,roundOneBtn,roundTwoBtn,roundTrheeBtn,roundConditionBtn);

        dialog = new SweetAlertDialog(this);
        dialog.show();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        indexBtn = 0;
        id = getIntent().getStringExtra("id");
        modelName = getIntent().getStringExtra("modelName");
        roundOneTv.setText(modelName);
        roundTwoTv.setVisibility(View.GONE);
        // First request for today's data; the dialog shown in initView waits for its reply.
        postData();
    }

    private void postData() {
        // Always passes type 1, and resultOk and failed ignore type, so any reply is treated as
        // data for the current range.
        MyHttpClient.analWechatVist(this,startDate,endDate,id,1);
    }

    @OnClick({R.id.round_one_btn, R.id.round_two_btn, R.id.round_trhee_btn, R.id.round_condition_btn, R.id.round_question_iv,
            R.id.back_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.round_one_btn:
                // Today only: start and end equal, so isDate is false.
                indexBtn = 0;
                isDate = false;
                startDate = TimeUtil.getNowDate();
                endDate = TimeUtil.getNowDate();
                postData();
                // Resets the custom button's label, dropping any range text chosen earlier.
                roundConditionBtn.setText("自定义");
                dialog.show();
                break;
            case R.id.round_two_btn:
                // The preset ranges end today and start from TimeUtil.subtractDate applied to now
                // with 6 here and 29 in the next case; isDate is true for both so the chart draws
                // in its multi-date form.
                indexBtn = 1;
                isDate = true;
                startDate = TimeUtil.getDate(TimeUtil.subtractDate(TimeUtil.getNow(), 6));
                endDate =  TimeUtil.getNowDate();
                LogUtils.e("startDate:"+startDate+"endDate=="+endDate);
                postData();
                roundConditionBtn.setText("自定义");
                dialog.show();
                break;
            case R.id.round_trhee_btn:
                indexBtn = 2;
                isDate = true;
                startDate = TimeUtil.getDate(TimeUtil.subtractDate(TimeUtil.getNow(), 29));
                endDate =  TimeUtil.getNowDate();
                postData();
                roundConditionBtn.setText("自定义");
                dialog.show();
                break;
            case R.id.round_condition_btn:
                // The two pickers run in sequence. The dates, the label, the highlight and the
                // request wait for a valid end pick.
                TimePickerViewUtil.getInstancei().getStartTime(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(final Date startDates, View v) {
                        TimePickerViewUtil.getInstancei().getEndTime(WechatGroupAnalysicActivity.this, new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date endDates, View v) {
                                // Both dates pass through format and then timeTostamp, so they are
                                // compared on their formatted values; picking the same value for
                                // start and end counts as equal and gives a single-date request
                                // with isDate false.
                                if (TimeUtil.timeTostamp(TimeUtil.format(startDates)) <= TimeUtil.timeTostamp(TimeUtil.format(endDates))) {
                                    if (TimeUtil.timeTostamp(TimeUtil.format(startDates)) == TimeUtil.timeTostamp(TimeUtil.format(endDates))) {
                                        isDate = false;
                                    } else {
                                        isDate = true;
                                    }
                                    // The label shows the start on the first line and a tilde with
                                    // the end on the second.
                                    roundConditionBtn.setText(TimeUtil.getMonthDay(startDates) + "\n~" + TimeUtil.getMonthDay(endDates));
                                    startDate = TimeUtil.getDate(startDates);
                                    endDate = TimeUtil.getDate(endDates);
                                    indexBtn = 3;
                                    MyPieView.switchBackground(indexBtn, roundOneBtn, roundTwoBtn, roundTrheeBtn, roundConditionBtn);
                                    dialog.show();
                                    postData();
                                } else {
                                    // A start after the end only shows a toast; the previous
                                    // dates, label and highlight stay, and the user has to open
                                    // the pickers again.
                                    ToastUtil.showToast(WechatGroupAnalysicActivity.this, "开始日期晚于结束日期,请重新选择");
                                }
                            }
                        });
                    }
                });
                // Returns so the shared highlight and request below are skipped; this case does
                // both inside the picker callback only once a valid range is chosen.
                return;
            case R.id.round_question_iv:
                startActivity(AnalQuestionActivity.class);
                return;
            case R.id.back_img:
                finish();
                return;
        }
        // Reached only by the three preset buttons; the custom, help and back cases return before
        // this point.
        MyPieView.switchBackground(indexBtn, roundOneBtn, roundTwoBtn, roundTrheeBtn, roundConditionBtn);
        postData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the generated binder's unbind.
        ButterKnife.unbind(this);
    }

    /**********************群数据**********************/
    private void initDrawLine(AnalDataMessageVistBean dayBean){
        // isDate decides how the chart builder lays out the points for the current range.
        LineChartManager.setMessageLineChart(this,wechatLineChart,dayBean,isDate);
    }

    @Override
    public void resultOk(String json, int type) {
        AnalDataMessageVistBean dayBean = new Gson().fromJson(json, AnalDataMessageVistBean.class);
        LogUtils.e("群数据分析："+json);
        // Only code 200 updates the counters; any other code leaves the previous numbers in place
        // but still redraws the chart from the parsed bean and closes the dialog.
        if(dayBean.getCode()==200){
            sumData = dayBean.getData().getSumData();
            shareNumTv.setText(sumData.getPv()+"");
            sharePeopleTv.setText(sumData.getUv()+"");
            // The per-capita value is pv divided by uv in doubles, e.g. pv 15 and uv 4 give 3.75
            // before TextShowUitls.number formats it. With uv 0 the division would give Infinity
            // or NaN, so "0" is shown instead.
            if(sumData.getUv()!=0){
                perCapitaShareTv.setText(TextShowUitls.number((double) sumData.getPv()/(double) sumData.getUv()));
            }else {
                perCapitaShareTv.setText("0");
            }
        }
        initDrawLine(dayBean);
        dialog.dismiss();
    }

    @Override
    public void failed(Exception e, int type) {
        // A failed request only closes the dialog; the counters and chart keep whatever the last
        // successful reply showed.
        dialog.dismiss();
    }
}
