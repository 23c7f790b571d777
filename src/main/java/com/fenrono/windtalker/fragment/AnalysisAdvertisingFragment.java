/*
 * Shows advertising statistics for a chosen date range: exposure and click totals, a click rate,
 * two pie charts, a trend line chart and a web page chart. onCreateView binds the layout, sets the
 * labels and a today-only range, configures the WebView, then sends two requests and loads the
 * page for startDate to endDate. Replies come back through resultOk, which tells them apart by an
 * integer tag and fills the counters and charts, or through failed; both close the loading dialog.
 * The range buttons in onClick reset the counters, change startDate, endDate and isDate, and call
 * initData again. The current range and counters can also be handed on to a statistical form
 * screen.
 */
package com.fenrono.windtalker.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.fenrono.windtalker.activity.AdvertisementStatisticalFormActivity;
import com.fenrono.windtalker.activity.AnalAdvertisementQuestionActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.AdvertisimentOverviewAnalyData;
import com.fenrono.windtalker.model.AnalDataMircoPageDayBean;
import com.fenrono.windtalker.util.LineChartManager;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.TextShowUitls;
import com.fenrono.windtalker.util.TimePickerViewUtil;
import com.fenrono.windtalker.util.TimeUtil;
import com.fenrono.windtalker.util.ToastUtil;
import com.fenrono.windtalker.view.MyPieView;
import com.fenrono.windtalker.view.SweetAlertDialog;
import com.fenrono.windtalker.view.WebViewMod;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * MyHttpClient calls back into this class through MyHttpResult with the raw reply text. The bound
 * fields are filled by the binder and set to null again in onDestroyView.
 */
public class AnalysisAdvertisingFragment extends Fragment implements MyHttpResult{
    @Bind(R.id.anal_round_ll)
    LinearLayout analRoundLl;
    @Bind(R.id.anal_data_chart)
    LinearLayout analDataChart;
    @Bind(R.id.anal_pei_view)
    LinearLayout analPieView;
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
    @Bind(R.id.anal_page_show_tv)
    TextView showAnalName;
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
    @Bind(R.id.uv_name_tv)
    TextView uvNameTv;
    @Bind(R.id.uv_num_view)
    LinearLayout uvNumView;
    @Bind(R.id.see_line)
    View seeLine;
    @Bind(R.id.web_chart)
    WebViewMod webChart;
    @Bind(R.id.exposure_tv)
    TextView exposureTv;
    @Bind(R.id.exposure_num_tv)
    TextView exposureNumTv;
    @Bind(R.id.exposure_li)
    LinearLayout exposureLi;
    @Bind(R.id.exposure_line)
    View exposureLine;
    @Bind(R.id.uv_amount_tv)
    TextView uvAmountTv;
    @Bind(R.id.pv_amount_tv)
    TextView pvAmountTv;
    /**
     * Picks the highlighted range button: 0, 1 and 2 for the three preset ranges and 3 for the
     * custom range. The value is passed to MyPieView.switchBackground.
     */
    private int indexBtn;//点击的索引
    private Context context;
    /**
     * Replaced by the list from each successful overview reply. clearData uses whether it is empty
     * to decide if the counters are reset.
     */
    private List<AdvertisimentOverviewAnalyData.DataBeanX.DataBean> advertisimentOverviewAnalyList = new ArrayList<>();//广告点击、曝光统计数据
    /**
     * Set through TimeUtil.getDate or getNowDate. It is sent with both requests, appended to the
     * web chart address and passed to the statistical form.
     */
    private String startDate;//开始时间
    private String endDate;//结束时间
    private SweetAlertDialog dialog;
    /**
     * The three counters are filled from the entries of the overview reply and shown in the totals
     * and the pies.
     */
    private int clickPv;//点击总次数
    private int viewPv;//总暴光次数
    private int viewUv;//总暴光人数
    /**
     * Text from TextShowUitls.number, or "0"; null until the first overview reply or reset.
     */
    private String clickRate;//点击率
    /**
     * False for a single-day range and true for a multi-day one; forwarded to LineChartManager and
     * to the statistical form.
     */
    private boolean isDate;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mess_data_anal_look_fragment, container, false);
        // Binding must come first because initView and getWebChart use the bound fields.
        // getWebChart runs before initData so the client and settings are in place when initData
        // loads the page.
        ButterKnife.bind(this, view);
        initView();
        getWebChart();
        initData();
        return view;
    }

    /**
     * 设置webview默认属性
     */
    private void getWebChart() {
        //如果当前系统版本是5.0（sdk = 21），网页的内容用Https，图片用http，http就无法正常显示。
        if (Build.VERSION.SDK_INT >= 21) {
            // setMixedContentMode exists only from API 21, hence the version check.
            this.webChart.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Any certificate error cancels that load instead of proceeding. The other callbacks keep
        // WebViewClient's defaults, so links open inside this WebView.
        this.webChart.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();// 证书无效时不加载
            }

        });
        this.webChart.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // These settings apply to the page that initData loads later.
        this.webChart.getSettings().setJavaScriptEnabled(true);
        this.webChart.getSettings().setDomStorageEnabled(true);
        this.webChart.getSettings().setSupportZoom(true);
        this.webChart.getSettings().setBuiltInZoomControls(true);
    }
    //初始化页面的数据
    private void initData() {
        // Both requests use the current startDate and endDate and this fragment as the callback.
        // Each reply is routed in resultOk by its integer tag.
        MyHttpClient.getAdvertisimentOverviewAnaly(this, startDate, endDate, 2);
        MyHttpClient.getAdvertisimentVisitTendency(this, startDate, endDate, 1, 1);
        String url = "https://charts.example//view/html5/admap.html";
        StringBuilder mUrl = new StringBuilder();
        mUrl.append("?startDate=").append(startDate).append("&endDate=").append(endDate);
        // The address is logged before the token is appended, so the logged line carries only the
        // dates.
        LogUtils.i("APP", "WEB===" + url + mUrl.toString());
        mUrl.append("&worken_token=").append(MyHttpClient.token);
        // Example: with both dates equal to today's value D, the page gets startDate=D&endDate=D
        // followed by the token parameter.
        webChart.loadUrl(url + mUrl.toString());
    }
    //初始化页面
    private void initView() {
        this.context = getActivity();

        // Hides the second-round texts and the customer form and shows the exposure row. The
        // labels are then renamed to exposure people, clicks and click rate, matching what
        // resultOk writes into shareNumTv, sharePeopleTv and perCapitaShareTv.
        roundTwoTv.setVisibility(View.GONE);
        submitCustLine.setVisibility(View.GONE);//下面的线
        submitCustomerStatisticalFormLi.setVisibility(View.GONE);//下面的统计表
        exposureLi.setVisibility(View.VISIBLE);
        exposureLine.setVisibility(View.VISIBLE);
        roundOneTv.setVisibility(View.GONE);//最上方的文字
        shareTv.setText("曝光人数");
        shareSeeTv.setText("点击次数");
        submitTv.setText("点击率");
        this.showAnalName.setText("各渠道曝光次数比例");
        this.uvNameTv.setText("各渠道点击次数比例");

        // Opens on a single-day range for today, matching the first range button: indexBtn 0 and
        // isDate false.
        this.startDate = TimeUtil.getNowDate();
        this.endDate = TimeUtil.getNowDate();
        this.isDate = false;
        this.indexBtn = 0;

        MyPieView.switchBackground(this.indexBtn, this.roundOneBtn, this.roundTwoBtn, this.roundTrheeBtn, roundConditionBtn);

        // Shown here and dismissed by the first reply handled in resultOk or failed.
        this.dialog = new SweetAlertDialog(getActivity());
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets every bound field to null; replies that arrive afterwards detect this
        // through sharePeopleTv.
        ButterKnife.unbind(this);
    }

    @Override
    public void resultOk(String data, int WhichJavaBean) {
        // sharePeopleTv is null only before binding or after onDestroyView has unbound the views.
        // A late reply is therefore dropped before it touches views that are gone.
        if (sharePeopleTv == null) {
            return;
        }
        // Tag 1 carries the trend data for the line chart. A null parse result skips drawing but
        // still closes the dialog, and a non-200 code shows the server message instead.
        if (WhichJavaBean == 1) {
            LogUtils.e("APP", "广告数据分析访问趋势===" + data);
            AnalDataMircoPageDayBean bean = new Gson().fromJson(data, AnalDataMircoPageDayBean.class);
            if (bean != null) {
                if (bean.getCode() == 200) {
                    initDrawLine(bean);
                } else {
                    ToastUtil.showToast(getActivity(), bean.getMsg());
                }
            }
            dialog.dismiss();
        } else if (WhichJavaBean == 2) {
            LogUtils.e("APP", "广告统计总数和饼图===" + data);
            AdvertisimentOverviewAnalyData channelBean = new Gson().fromJson(data, AdvertisimentOverviewAnalyData.class);
            if (channelBean.getCode() == 200) {
                // The new list replaces the old one. Counters that no entry sets keep their
                // earlier values, which clearData zeroed only if the earlier list had entries.
                this.advertisimentOverviewAnalyList = channelBean.getData().getData();
                // Each entry sets the counters for its event: "click" sets clickPv, and "view"
                // sets viewPv and viewUv. An entry without an event code zeroes all counters, so
                // order matters. For entries click(5), null, view(40, 12) the result is clickPv 0,
                // viewPv 40, viewUv 12.
                for (int i = 0; i < advertisimentOverviewAnalyList.size(); i++) {
                    if (advertisimentOverviewAnalyList.get(i).getEvent_cd() != null) {
                        if (advertisimentOverviewAnalyList.get(i).getEvent_cd().equals("click")) {
                            this.clickPv = advertisimentOverviewAnalyList.get(i).getPv();
                        } else if (advertisimentOverviewAnalyList.get(i).getEvent_cd().equals("view")) {
                            this.viewPv = advertisimentOverviewAnalyList.get(i).getPv();
                            this.viewUv = advertisimentOverviewAnalyList.get(i).getUv();
                        }
                    } else {
                        clickPv = 0;
                        viewPv = 0;
                        viewUv = 0;
                        clickRate = "0";
                    }
                }
                // sharePeopleTv shows clicks, shareNumTv exposure people and exposureNumTv the
                // exposure count, as labelled in initView.
                this.sharePeopleTv.setText(clickPv + "");
                this.shareNumTv.setText(viewUv + "");
                this.exposureNumTv.setText(viewPv + "");
                this.uvAmountTv.setText("总曝光次数:" + viewPv);
                this.pvAmountTv.setText("总点击次数:" + clickPv);
                // The rate is clicks per exposed person times 100, computed only when viewUv is
                // nonzero so there is no division by zero. Example: clickPv 3 and viewUv 12 give
                // 3.0 / 12.0 * 100 = 25.0, formatted by TextShowUitls.number and shown with a
                // percent sign. With clickPv 0 the text is forced to 0%.
                if (viewUv != 0) {
                    this.clickRate = TextShowUitls.number((double) clickPv / (double) viewUv * 100);
                    if (clickPv == 0) {
                        perCapitaShareTv.setText("0%");
                        clickRate = "0";
                    } else {
                        perCapitaShareTv.setText(clickRate + "%");
                    }
                } else {
                    perCapitaShareTv.setText("0%");
                    clickRate = "0";
                }
                // Pies are drawn only for a 200 reply; onClick has already emptied their
                // containers for a new range.
                initDrawPie(channelBean);
            } else {
                ToastUtil.showToast(getActivity(), channelBean.getMsg());
            }
            // Dismissed whatever the code. The tag-1 branch also dismisses, so whichever reply is
            // handled first hides the dialog.
            dialog.dismiss();
        }
    }
    //渲染曲线图
    private void initDrawLine(AnalDataMircoPageDayBean bean) {
        // isDate tells the chart helper whether the range covers one day or several.
        LineChartManager.setLineChart(getActivity(), lineChart, bean, isDate);
    }
    //渲染饼图
    private void initDrawPie(AdvertisimentOverviewAnalyData channelBean) {
        // The exposure pie gets the exposure total and the click pie the click total. Both
        // counters must be set from this reply before these calls run.
        MyPieView.setAdvertisimentChannelPieChart(getActivity(), analPieView, channelBean, viewPv, true);
        MyPieView.setAdvertisimentChannelPieChart(getActivity(), uvNumView, channelBean, clickPv, false);
    }

    @Override
    public void failed(Exception error, int WhichJavaBean) {
        // The dialog is touched only while the views are still bound, and the toast is shown only
        // while the fragment has an activity. A failure of either request shows the same message.
        if (sharePeopleTv != null) {
            dialog.dismiss();
        }
        if (getActivity() != null) {
            ToastUtil.showToast(getActivity(), "请求失败,请检查网络");
        }
    }

    @OnClick({R.id.round_one_btn, R.id.round_two_btn, R.id.round_trhee_btn, R.id.round_condition_btn, R.id.statistical_form_li, R.id.round_question_iv})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.round_one_btn://今天
                // Counters are reset, when the last reply had entries, before the new range is
                // requested.
                clearData();
                this.indexBtn = 0;
                this.isDate = false;
                this.startDate = TimeUtil.getNowDate();
                this.endDate = TimeUtil.getNowDate();
                initData();
                // Replaces any earlier custom-range label on that button with its default text.
                roundConditionBtn.setText("自定义");
                // Shown again to cover the new pair of requests.
                dialog.show();
                break;
            case R.id.round_two_btn://七天
                clearData();
                this.indexBtn = 1;
                this.isDate = true;
                // The start is computed with an offset of 6 from now and the end is today. The
                // one-month button does the same with 29.
                Date date = TimeUtil.subtractDate(TimeUtil.getNow(), 6);
                this.startDate = TimeUtil.getDate(date);
                this.endDate = TimeUtil.getNowDate();
                LogUtils.e("startDate:" + this.startDate + "endDate==" + this.endDate);
                initData();
                roundConditionBtn.setText("自定义");
                dialog.show();
                break;
            case R.id.round_trhee_btn://一个月
                clearData();
                this.indexBtn = 2;
                this.isDate = true;
                Date dates = TimeUtil.subtractDate(TimeUtil.getNow(), 29);
                this.startDate = TimeUtil.getDate(dates);
                this.endDate = TimeUtil.getNowDate();
                initData();
                roundConditionBtn.setText("自定义");
                dialog.show();
                break;
            case R.id.round_condition_btn://自定义日期
                // indexBtn changes as soon as the picker opens, but the highlight only moves after
                // a valid range is picked below.
                this.indexBtn = 3;
                // The start date is picked first, then the end date. Data reloads only when the
                // start is not later than the end, and equal days count as a single-day range.
                // The counters are cleared once a valid range is picked.
                TimePickerViewUtil.getInstancei().getStartTime(getActivity(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(final Date startDates, View v) {
                        // The end picker opens from inside the start picker's callback, so
                        // startDates is captured as a final variable.
                        TimePickerViewUtil.getInstancei().getEndTime(getActivity(), new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date endDates, View v) {
                                // Both dates go through TimeUtil.format and timeTostamp before
                                // comparing, so they are compared at the precision that format
                                // keeps rather than as raw Date values.
                                if (TimeUtil.timeTostamp(TimeUtil.format(startDates)) <= TimeUtil.timeTostamp(TimeUtil.format(endDates))) {
                                    if (TimeUtil.timeTostamp(TimeUtil.format(startDates)) == TimeUtil.timeTostamp(TimeUtil.format(endDates))) {
                                        isDate = false;
                                    } else {
                                        isDate = true;
                                    }
                                    // Shows the picked range on the button as the start month-day,
                                    // a line break, then ~ and the end month-day.
                                    roundConditionBtn.setText(TimeUtil.getMonthDay(startDates) + "\n~" + TimeUtil.getMonthDay(endDates));
                                    startDate = TimeUtil.getDate(startDates);
                                    endDate = TimeUtil.getDate(endDates);
                                    clearData();
                                    MyPieView.switchBackground(indexBtn, roundOneBtn, roundTwoBtn, roundTrheeBtn, roundConditionBtn);
                                    analPieView.removeAllViews();
                                    uvNumView.removeAllViews();
                                    dialog.show();
                                    initData();
                                } else {
                                    ToastUtil.showToast(getActivity(), "开始日期晚于结束日期,请重新选择");
                                }
                            }
                        });
                    }
                });
                return;
            case R.id.round_question_iv:
                startActivity(new Intent(getActivity(), AnalAdvertisementQuestionActivity.class));
                return;
            case R.id.statistical_form_li:
                // The extras carry the range and counters as they stand at the moment of the tap.
                // If the reply for a newly picked range has not arrived yet, these are the reset
                // or previous values.
                intent = new Intent();
                intent.putExtra("startDate", startDate);
                intent.putExtra("endDate", endDate);
                intent.putExtra("clickPv", clickPv);
                intent.putExtra("viewPv", viewPv);
                intent.putExtra("viewUv", viewUv);
                intent.putExtra("clickRate", clickRate);
                intent.putExtra("isDate", isDate);
                intent.setClass(getActivity(), AdvertisementStatisticalFormActivity.class);
                startActivity(intent);
                return;
        }
        // The custom range does this in its picker callback once a valid range is chosen.
        // The pie layouts are emptied so the next reply draws into empty containers.
        MyPieView.switchBackground(indexBtn, roundOneBtn, roundTwoBtn, roundTrheeBtn, roundConditionBtn);
        analPieView.removeAllViews();
        uvNumView.removeAllViews();
    }
    /**
     * 清除数据
     */
    private void clearData() {
        // Counters and rate are reset only when the list from the last reply had entries; with an
        // empty or null list they keep their values. clear() empties the same list object that was
        // taken from the parsed reply.
        if (advertisimentOverviewAnalyList != null && advertisimentOverviewAnalyList.size() != 0) {
            advertisimentOverviewAnalyList.clear();
            clickPv = 0;
            viewPv = 0;
            viewUv = 0;
            clickRate = "0";
        }

    }
}
