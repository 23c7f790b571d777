/*
 * Shows advertising statistics for a chosen date range: event totals, a click rate, two channel
 * pie charts, a visit-trend line chart and a web-based map. onCreateView binds the views, sets
 * defaults to today, configures the WebView, then initData sends two HTTP requests and loads the
 * map page with the current startDate and endDate. Replies arrive in resultOk, which tells them
 * apart by type: 1 draws the line chart, 2 totals the click and view events, shows them and draws
 * the pies. The range buttons and date pickers in onClick change the shared startDate, endDate,
 * isDate and indexBtn, clear the totals and call initData again.
 */
package com.fenrono.oem.fragment;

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
import com.fenrono.oem.R;
import com.fenrono.oem.activity.AdvertisementStatisticalFormActivity;
import com.fenrono.oem.activity.AnalAdvertisementQuestionActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.AdvertisimentOverviewAnalyData;
import com.fenrono.oem.model.AnalDataMircoPageDayBean;
import com.fenrono.oem.util.LineChartManager;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.TextShowUitls;
import com.fenrono.oem.util.TimePickerViewUtil;
import com.fenrono.oem.util.TimeUtil;
import com.fenrono.oem.util.ToastUtil;
import com.fenrono.oem.view.MyPieView;
import com.fenrono.oem.view.SweetAlertDialog;
import com.fenrono.oem.view.WebViewMod;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own MyHttpResult, so MyHttpClient reports both the trend and overview replies, and
 * any failure, back to this fragment.
 */
public class AnalysisAdvertisingFragment extends Fragment implements MyHttpResult {
    @Bind(R.id.anal_round_ll)
    LinearLayout analRoundLl;
    @Bind(R.id.anal_data_chart)
    LinearLayout analDataChart;
    @Bind(R.id.anal_pei_view)
    LinearLayout analPieView;
    /**
     * 分析图一天
     */
    @Bind(R.id.round_one_tv)
    TextView roundOneTv;
    /**
     * 分析图七天
     */
    @Bind(R.id.round_two_tv)
    TextView roundTwoTv;
    /**
     * 一天
     */
    @Bind(R.id.round_one_btn)
    TextView roundOneBtn;
    /**
     * 七天
     */
    @Bind(R.id.round_two_btn)
    TextView roundTwoBtn;
    /**
     * 一个月
     */
    @Bind(R.id.round_trhee_btn)
    TextView roundTrheeBtn;
    @Bind(R.id.round_question_iv)
    ImageView roundQuestionIv;
    @Bind(R.id.anal_page_show_tv)
    TextView showAnalName;
    @Bind(R.id.lineChart)
    LineChart lineChart;
    /**
     * 时间
     */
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
    /**
     * 点击次数
     */
    @Bind(R.id.share_see_tv)
    TextView shareSeeTv;
    @Bind(R.id.share_people_tv)
    TextView sharePeopleTv;
    @Bind(R.id.share_num_li)
    LinearLayout shareNumLi;
    @Bind(R.id.share_num_line)
    View shareNumLine;
    /**
     * 点击率
     */
    @Bind(R.id.submit_tv)
    TextView submitTv;
    @Bind(R.id.per_capita_share_tv)
    TextView perCapitaShareTv;
    /**
     * 统计表
     */
    @Bind(R.id.statistical_form_li)
    LinearLayout statisticalFormLi;
    @Bind(R.id.submit_cust_line)
    View submitCustLine;
    /**
     * 统计表
     */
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
     * Both dates start as today and are changed only by onClick; they feed the HTTP requests, the
     * map URL and the statistics screen.
     */
    private String startDate;//开始时间
    private String endDate;//结束时间
    private Context context;
    /***
     *  按键标志
     */
    private int  indexBtn;
    /**
     * 判断是否是同一天的日期
     */
    private boolean  isDate;
    /**
     * Created and shown in initView, shown again for each reload, and dismissed by resultOk or
     * failed.
     */
    private SweetAlertDialog dialog;
    /**
     * Totals from the last overview reply: clickPv from the "click" event, viewPv and viewUv from
     * the "view" event.
     */
    private int clickPv,viewPv,viewUv;
    /**
     * 广告统计数据（按事件类型）
     */
    private List<AdvertisimentOverviewAnalyData.DataBeanX.DataBean> advertisimentOverviewAnalyList = new ArrayList<>();
    /**
     * Click rate as text without the percent sign, "0" when it cannot be computed; sent to the
     * statistics screen.
     */
    private String clickRate;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mess_data_anal_look_fragment, container, false);
        // Binding must come before initView and getWebChart, which use the bound fields and would
        // throw a NullPointerException on unbound ones.
        ButterKnife.bind(this, view);
        // initView sets startDate and endDate, which initData needs for its requests and URL, and
        // creates the dialog that resultOk dismisses.
        initView();
        // The WebView settings and client are applied here, before initData loads the map URL, so
        // the first page load already has JavaScript enabled.
        getWebChart();
        initData();
        return view;
    }

    /***
     * 配置地图WebView
     */
    private void getWebChart() {
        // setMixedContentMode exists only from Lollipop (API 21), so older devices keep their
        // default handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webChart.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webChart.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load, so a page with a certificate problem stays blank
                // rather than loading.
                handler.cancel();
            }
        });
        webChart.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 启用支持javascript
        WebSettings settings = webChart.getSettings();
        // The map page is loaded as HTML5 and needs JavaScript and DOM storage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);

    }

    private void initData() {
        // Both requests run with the same range; their replies come back to resultOk, where the
        // overview reply is handled as type 2 and the trend reply as type 1.
        MyHttpClient.getAdvertisimentOverviewAnaly(AnalysisAdvertisingFragment.this, startDate, endDate, 2);
        MyHttpClient.getAdvertisimentVisitTendency(AnalysisAdvertisingFragment.this, startDate, endDate, 1,1);
        // 地图
        String url = "http://maps.example//view/html5/admap.html";
        StringBuilder stringBuilder = new StringBuilder();
        // The query carries the range and MyHttpClient.token; starting with "?" lets it be
        // appended directly to the base URL.
        stringBuilder.append("?startDate=").append(startDate).append("&endDate=").append(endDate).append("&worken_token=").append(MyHttpClient.token);
        // The logged URL leaves out the token parameter that the loaded URL includes.
        LogUtils.i("APP","WEB==="+url+"?startDate="+startDate+"&endDate="+endDate);
        webChart.loadUrl(url+stringBuilder.toString());
    }



    private void initView() {
        // Stored for use by the time pickers and toasts.
        context = getActivity();
        //隐藏"七天"标签
        roundTwoTv.setVisibility(View.GONE);
        submitCustLine.setVisibility(View.GONE);
        submitCustomerStatisticalFormLi.setVisibility(View.GONE);

        exposureLi.setVisibility(View.VISIBLE);
        exposureLine.setVisibility(View.VISIBLE);
        roundOneTv.setVisibility(View.GONE);
        // This layout is shared with other analysis screens, so the titles and labels are set here
        // for the advertising data.
        showAnalName.setText("各渠道曝光次数比例");
        uvNameTv.setText("各渠道点击次数比例");
        shareTv.setText("曝光人数");
        shareSeeTv.setText("点击次数");
        submitTv.setText("点击率");

        startDate = TimeUtil.getNowDate();
        endDate = TimeUtil.getNowDate();
        isDate = false;
        indexBtn = 0;
        // indexBtn 0 highlights the one-day button, matching the today-to-today default range.
        MyPieView.switchBackground(indexBtn,roundOneBtn,roundTwoBtn,roundTrheeBtn,roundConditionBtn);
        dialog = new SweetAlertDialog(getActivity());
        // Shown before any request is sent; resultOk or failed dismisses it.
        dialog.show();


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields to null; resultOk and failed check lineChart to skip UI work for
        // replies that arrive afterwards.
        ButterKnife.unbind(this);
    }

    @Override
    public void resultOk(String response, int type) {
        // A null lineChart means the view was destroyed and unbound, so a late reply is ignored
        // instead of touching null views.
        if (lineChart == null) {
            return;
        }
        if (type == 1) {
            LogUtils.e("APP","广告数据分析访问趋势==="+response);
            AnalDataMircoPageDayBean analDataBean = new Gson().fromJson(response, AnalDataMircoPageDayBean.class);
            // A failed parse leaves nothing to draw, but the dialog is still dismissed below.
            if (analDataBean != null) {
                if (analDataBean.getCode() == 200) {
                    initDrawLine(analDataBean);
                } else {
                    ToastUtil.showToast(getActivity(), analDataBean.getMsg());
                }
            }
            // The dialog is dismissed by whichever reply arrives first, even if the other request
            // is still running.
            dialog.dismiss();
        } else if (type == 2) {
            //广告统计总数和饼图
           LogUtils.e("APP","广告统计总数和饼图==="+response);
            AdvertisimentOverviewAnalyData advertisimentOverviewAnalyData = new Gson().fromJson(response, AdvertisimentOverviewAnalyData.class);
            if (advertisimentOverviewAnalyData.getCode() == 200){
                // The field now holds the reply's list, which is the list clearData later empties.
                advertisimentOverviewAnalyList = advertisimentOverviewAnalyData.getData().getData();
                // Reset first, so an event missing from the reply shows 0 instead of the previous
                // range's value.
                clickPv = 0;
                viewPv = 0;
                viewUv = 0;
                clickRate = "0";
                // Entries with a null event_cd or an event other than "click" or "view" are
                // skipped; if an event appears twice, the later entry wins.
                for (int i = 0; i < advertisimentOverviewAnalyList.size();i++){
                    //时间段内点击次数、曝光次数与曝光人数
                    if (advertisimentOverviewAnalyList.get(i).getEvent_cd() != null){
                        if (advertisimentOverviewAnalyList.get(i).getEvent_cd().equals("click")){
                            clickPv = advertisimentOverviewAnalyList.get(i).getPv();
                            // 点击次数
                        }else if (advertisimentOverviewAnalyList.get(i).getEvent_cd().equals("view")){
                            viewPv = advertisimentOverviewAnalyList.get(i).getPv();//曝光次数
                            viewUv = advertisimentOverviewAnalyList.get(i).getUv();//曝光人数
                        }
                    }
                }
                sharePeopleTv.setText(clickPv+"");//点击次数
                shareNumTv.setText(viewUv+"");//曝光人数
                exposureNumTv.setText(viewPv+"");//曝光次数
                //总曝光次数和总点击次数
                uvAmountTv.setText("总曝光次数:"+viewPv);
                pvAmountTv.setText("总点击次数:"+clickPv);
                //点击率
                if (viewUv !=0) {
                    clickRate = TextShowUitls.number((double) clickPv / viewUv * 100);
                    // With no clicks the rate is forced to "0%", whatever the formatter would
                    // return for 0.
                    if (clickPv == 0) {
                        perCapitaShareTv.setText("0%");
                        clickRate = "0";
                    }else {
                        perCapitaShareTv.setText(clickRate + "%");
                    }
                }else {
                    perCapitaShareTv.setText("0%");
                    clickRate = "0";
                }

                //设置饼图的内容
                initDrawPie(advertisimentOverviewAnalyData);
            }else {
                ToastUtil.showToast(getActivity(),advertisimentOverviewAnalyData.getMsg());
            }
            dialog.dismiss();
        }
    }

    @Override
    public void failed(Exception e, int type) {
        // The dialog is dismissed only while the view is still bound, and the toast only while the
        // fragment is attached to an activity.
        if (lineChart != null) {
            dialog.dismiss();
        }
        if (getActivity() != null) {
            ToastUtil.showToast(getActivity(), "网络请求失败,请稍后重试");
        }
    }

    /***图表
     * @param analDataBar*/
    private void initDrawLine(AnalDataMircoPageDayBean analDataBar) {
        // isDate tells the chart helper whether the range is a single day or several.
        LineChartManager.setLineChart(getActivity(), lineChart, analDataBar,isDate);
    }
    /***饼图*/
    private void initDrawPie(AdvertisimentOverviewAnalyData advertisimentChannelBean) {
        // The first pie uses viewPv, the exposure total, in analPieView; the second uses clickPv
        // in uvNumView and passes false instead of true.
        MyPieView.setAdvertisimentChannelPieChart(getActivity(), analPieView, advertisimentChannelBean,viewPv,true);
        MyPieView.setAdvertisimentChannelPieChart(getActivity(), uvNumView, advertisimentChannelBean,clickPv,false);//点击次数

    }

    @OnClick({R.id.round_one_btn, R.id.round_trhee_btn, R.id.round_two_btn, R.id.round_condition_btn, R.id.round_question_iv , R.id.statistical_form_li})
    public void onClick(View view) {
        // The three range buttons break and fall through to the highlight and pie reset at the
        // end; the picker, question and statistics cases return early.
        switch (view.getId()) {
            case R.id.round_one_btn://一天
                // Totals are cleared before the new range is requested, so stale numbers cannot
                // reach the statistics screen.
                clearData();
                indexBtn = 0;
                isDate = false;
                startDate = TimeUtil.getNowDate();
                endDate = TimeUtil.getNowDate();
                initData();

                // Choosing a preset range puts the custom button back to its default label.
                roundConditionBtn.setText("自定义");
                dialog.show();
                break;
            case R.id.round_two_btn://七天
                clearData();
                indexBtn = 1;
                isDate = true ;
                // An offset of 6 with today as the end date gives seven dates counted inclusively;
                // the month case uses 29 for thirty.
                Date nowWeek = TimeUtil.subtractDate(TimeUtil.getNow(),6);
                startDate = TimeUtil.getDate(nowWeek);
                endDate  = TimeUtil.getNowDate();
                LogUtils.e("startDate:"+startDate+"endDate=="+endDate);
                initData();
                roundConditionBtn.setText("自定义");
                dialog.show();
                break;
            case R.id.round_trhee_btn://一个月
                clearData();
                indexBtn = 2;
                isDate = true ;
                Date nowMonth = TimeUtil.subtractDate(TimeUtil.getNow(),29);
                startDate = TimeUtil.getDate(nowMonth);
                endDate  = TimeUtil.getNowDate();
                initData();
                roundConditionBtn.setText("自定义");
                dialog.show();
                break;
            case R.id.round_condition_btn://自定义时间
                // The end picker opens only after a start date is picked, and both callbacks run
                // later, so this case cannot use the shared code after the switch.
                TimePickerViewUtil.getInstancei().getStartTime(getActivity(), new TimePickerView.OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(final Date startDates, View v) {

                        TimePickerViewUtil.getInstancei().getEndTime(getActivity(), new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(final Date endDates, View v) {
                                // Both dates are compared as timestamps of their formatted text; a
                                // start after the end is refused with a toast and nothing changes.
                                if (TimeUtil.timeTostamp(TimeUtil.format(startDates)) <= TimeUtil.timeTostamp(TimeUtil.format(endDates))) {
                                    // Equal start and end timestamps mean a single day, which the
                                    // line chart and statistics screen treat differently.
                                    if (TimeUtil.timeTostamp(TimeUtil.format(startDates)) == TimeUtil.timeTostamp(TimeUtil.format(endDates))) {
                                        isDate = false;
                                    }else {
                                        isDate= true;
                                    }
                                    roundConditionBtn.setText(TimeUtil.getMonthDay(startDates) + "\n" + "~" + TimeUtil.getMonthDay(endDates));
                                    startDate = TimeUtil.getDate(startDates);
                                    endDate = TimeUtil.getDate(endDates);
                                    clearData();
                                    // This case returned early from onClick, so the highlight and
                                    // the clearing of both pies are repeated here.
                                    indexBtn = 3;
                                    MyPieView.switchBackground(indexBtn,roundOneBtn,roundTwoBtn,roundTrheeBtn,roundConditionBtn);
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
                // Returning skips the shared highlight code, which would otherwise run before any
                // date is chosen.
                return;
            case R.id.round_question_iv://小问号的点击事件
                Intent intent = new Intent(getActivity(), AnalAdvertisementQuestionActivity.class);
                startActivity(intent);
                return;
            // Opens the statistics screen with the current range and the totals from the last
            // overview reply; these are zero if a reload has cleared them and no reply has arrived
            // yet.
            case R.id.statistical_form_li://统计表
                Intent intentStatistical = new Intent();
                intentStatistical.putExtra("startDate",startDate);
                intentStatistical.putExtra("endDate",endDate);
                intentStatistical.putExtra("clickPv",clickPv);//点击次数总数
                intentStatistical.putExtra("viewPv",viewPv);// 曝光次数总数
                intentStatistical.putExtra("viewUv",viewUv);//曝光人数总数
                intentStatistical.putExtra("clickRate",clickRate);//点击率
                intentStatistical.putExtra("isDate",isDate);//日期是否为唯一时间
                intentStatistical.setClass(getActivity(), AdvertisementStatisticalFormActivity.class);
                startActivity(intentStatistical);
                return;
        }
        // Highlights the button matching indexBtn and empties both pie containers until the new
        // overview reply redraws them.
        MyPieView.switchBackground(indexBtn,roundOneBtn,roundTwoBtn,roundTrheeBtn,roundConditionBtn);
        analPieView.removeAllViews();
        uvNumView.removeAllViews();
    }

    private void clearData() {
        // The counters are reset only when the list has entries; with a null or empty list they
        // keep whatever values they had.
        if (advertisimentOverviewAnalyList != null && advertisimentOverviewAnalyList.size() != 0){
            advertisimentOverviewAnalyList.clear();
            clickPv = 0;
            viewPv = 0;
            viewUv = 0;
            clickRate = "0";
        }
    }
}
