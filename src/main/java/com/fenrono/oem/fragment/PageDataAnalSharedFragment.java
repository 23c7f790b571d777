/*
 * Shows the sharing statistics of one micro page over a chosen date range: a trend line chart, two
 * channel pie charts, totals, and a web chart loaded in a WebView. onCreateView binds the views,
 * then initView sets labels and today's range and shows a loading dialog. getWebChart configures
 * the WebView, and initData fires two requests tagged with flags 1 and 2 and loads the web page
 * for the same range. Results come back through resultOk and failed, which fill the views and
 * dismiss the dialog. onClick's range buttons reset startDate, endDate, isDate and indexBtn and
 * rerun initData.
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
import com.fenrono.oem.activity.AnalSharedQuestionActivity;
import com.fenrono.oem.activity.PageDataAnalysicActivity;
import com.fenrono.oem.activity.StatisticalFormActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.AnalDataChannelBean;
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

import java.util.Date;

/**
 * 描述:微页面-数据分析-分享Fragment
 */

public class PageDataAnalSharedFragment extends Fragment implements MyHttpResult {

    /**
     * Range bounds as produced by TimeUtil.getDate or getNowDate. They are sent in both requests,
     * the web query string and the statistics intent, so all of these describe the same range.
     */
    private String startDate;
    private String endDate;
    /**
     * True when the range spans more than one day (the 7-day, 30-day, or a custom range with
     * different ends) and false for a single day. It is passed to LineChartManager and to the
     * statistics screen.
     */
    private boolean isDate;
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
    @Bind(R.id.uv_amount_tv)
    TextView uvAmountTv;
    @Bind(R.id.pv_amount_tv)
    TextView pvAmountTv;

    private Context context;
    /**
     * Values are 0, 1 and 2 for the today, 7-day and 30-day buttons and 3 for a custom range;
     * MyPieView.switchBackground highlights by this index.
     */
    private int indexBtn;//记录点击的Btn发生改变的背景
    /**
     * Created in initView and shown before each round of requests. It is dismissed by whichever
     * reply or failure comes first, so it can close before the second reply arrives.
     */
    private SweetAlertDialog dialog;
    /**
     * Totals and per-capita string from the last successful channel reply, forwarded to the
     * statistics screen. They stay 0 and null until such a reply arrives.
     */
    private int pv, uv;
    private String average;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before initView and getWebChart touch them. The WebView client and
        // settings must be set before initData calls loadUrl.
        View view = inflater.inflate(R.layout.mess_data_anal_look_fragment, container, false);
        ButterKnife.bind(this, view);
        initView();

        getWebChart();
        initData();
        return view;
    }

    /**
     * @Description 初始化web视图
     */
    private void getWebChart() {
        // setMixedContentMode exists only from API 21, hence the version check. Compatibility mode
        // lets the page load some non-https content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webChart.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webChart.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
                // Any certificate error cancels the load, so the web chart stays blank rather than
                // showing the page.
                handler.cancel();
            }
        });

        webChart.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //开启JS
        webChart.getSettings().setJavaScriptEnabled(true);
        webChart.getSettings().setDomStorageEnabled(true);//设置是否打开webview里面的DOM Storage local storage
        //设置可否进行缩放
        webChart.getSettings().setSupportZoom(true);
        //设置是否可放大缩小，false则无法进行放大缩小、缩放
        webChart.getSettings().setBuiltInZoomControls(true);
    }

    /**
     * @Description 初始化数据
     */
    private void initData() {
        // The last argument is the flag that resultOk and failed receive: 1 for the visit trend
        // and 2 for the channel breakdown. Each flag is handled independently, so the code does
        // not depend on which reply comes first.
        MyHttpClient.getPageVisitTendency(this, startDate, endDate, 1, "share", ((PageDataAnalysicActivity) getActivity()).getPageId(), 1);
        MyHttpClient.getPageChannelaccess(this, startDate, endDate, "share", ((PageDataAnalysicActivity) getActivity()).getPageId(), 2);

        String url = "https://charts.example//view/html5/microAnalys.html";

        // The query string carries the same range, the "share" event code, the page id and the
        // client's token, so the web chart shows the same selection as the native charts.
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("?startDate=")
                .append(startDate)
                .append("&endDate=")
                .append(endDate)
                .append("&eventCd=")
                .append("share")
                .append("&pageId=")
                .append(((PageDataAnalysicActivity) getActivity()).getPageId() + "")
                .append("&worken_token=")
                .append(MyHttpClient.token);

        // Only the base URL is logged, not the query with the token.
        LogUtils.i("APP", "WEB===" + url);

        webChart.loadUrl(url + stringBuilder.toString());
    }

    /**
     * @Description 初始化view
     */
    private void initView() {
        // getActivity is cast to PageDataAnalysicActivity here and in initData and onClick, so
        // hosting this fragment in any other activity throws ClassCastException.
        context = getActivity();
        roundOneTv.setText(((PageDataAnalysicActivity) getActivity()).getPageName());
        // The second round label and the submitted-customer row and divider are hidden on this
        // share tab.
        roundTwoTv.setVisibility(View.GONE);
        submitCustLine.setVisibility(View.GONE);
        submitCustomerStatisticalFormLi.setVisibility(View.GONE);
        showAnalName.setText("各渠道分享次数比例");
        uvNameTv.setText("各渠道分享人数比例");
        // Both bounds start at today, matching indexBtn 0 and isDate false, so the first load is
        // the single-day view with the first button highlighted.
        startDate = TimeUtil.getNowDate();
        endDate = TimeUtil.getNowDate();
        isDate = false;
        indexBtn = 0;
        MyPieView.switchBackground(indexBtn, roundOneBtn, roundTwoBtn, roundTrheeBtn, roundConditionBtn);
        dialog = new SweetAlertDialog(getActivity());
        // Shown before onCreateView calls initData; it is dismissed in resultOk or failed.
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, and resultOk's lineChart check depends on that to skip
        // late replies.
        ButterKnife.unbind(this);
    }

    @Override
    public void resultOk(String result, int flag) {
        // The reply can arrive after the screen was left and the views unbound; nothing is drawn then.
        if (lineChart == null) {
            return;
        }
        // A null parse result leaves the chart unchanged, and a non-200 code shows the server's
        // message instead. The dialog is dismissed in both cases.
        if (flag == 1) {
            LogUtils.e("APP", "微页面数据分析访问趋势===" + result);

            AnalDataMircoPageDayBean dayBean = new Gson().fromJson(result, AnalDataMircoPageDayBean.class);
            if (dayBean != null) {
                if (dayBean.getCode() == 200) {
                    initDrawLine(dayBean);
                } else {
                    ToastUtil.showToast(getActivity(), dayBean.getMsg());
                }
            }
            dialog.dismiss();

        } else if (flag == 2) {
            LogUtils.e("APP", "微页面渠道统计分享饼图===" + result);

            dialog.dismiss();
            // A null parse result or non-200 code leaves the texts and pies as they were.
            AnalDataChannelBean channelBean = new Gson().fromJson(result, AnalDataChannelBean.class);
            if (channelBean != null && channelBean.getCode() == 200) {
                shareNumTv.setText(channelBean.getData().getAvgData().getPv() + "");
                sharePeopleTv.setText(channelBean.getData().getAvgData().getUv() + "");

                uvAmountTv.setText("总分享次数:" + channelBean.getData().getAvgData().getPv());
                pvAmountTv.setText("总分享人数:" + channelBean.getData().getAvgData().getUv());

                // Kept so the statistics screen can show the same totals without another request.
                pv = channelBean.getData().getAvgData().getPv();
                uv = channelBean.getData().getAvgData().getUv();
                // The per-capita figure divides pv by uv as doubles, so pv 15 and uv 4 give 3.75
                // before TextShowUitls.number formats it. With uv 0 the division is skipped and
                // "0" is shown and stored instead.
                if (channelBean.getData().getAvgData().getUv() != 0) {
                    perCapitaShareTv.setText(TextShowUitls.number((double) channelBean.getData().getAvgData().getPv() / channelBean.getData().getAvgData().getUv()) + "");
                    average = TextShowUitls.number((double) channelBean.getData().getAvgData().getPv() / channelBean.getData().getAvgData().getUv());
                } else {
                    perCapitaShareTv.setText("0");
                    average = "0";
                }

                initDrawPie(channelBean);
            }

        }


    }

    /**
     * @Description 画折线图
     */
    private void initDrawLine(AnalDataMircoPageDayBean dayBean) {
        // isDate is passed so the manager knows whether the range is a single day or several.
        LineChartManager.setLineChart(getActivity(), lineChart, dayBean, isDate);
    }

    /**
     * @Description 画饼图
     */
    private void initDrawPie(AnalDataChannelBean channelBean) {
        // The same channel data feeds both pie containers; the boolean is the only difference
        // between the two calls.
        MyPieView.setPieChart(getActivity(), analPieView, channelBean, true);
        MyPieView.setPieChart(getActivity(), uvNumView, channelBean, false);
    }

    @Override
    public void failed(Exception ex, int flag) {
        // Failure of either request closes the dialog and shows one generic toast. The flag is not
        // checked, so the message does not say which chart failed.
        dialog.dismiss();
        ToastUtil.showToast(getActivity(), "网络请求失败");
    }

    @OnClick({R.id.round_one_btn, R.id.round_two_btn, R.id.round_trhee_btn, R.id.round_condition_btn, R.id.round_question_iv, R.id.statistical_form_li})
    public void onClick(View view) {
        // The three preset range cases break out to the shared tail below, while every other case
        // returns.
        switch (view.getId()) {
            case R.id.round_one_btn:
                indexBtn = 0;
                isDate = false;
                startDate = TimeUtil.getNowDate();
                endDate = TimeUtil.getNowDate();
                initData();
                // Restores the custom button's default label, which a custom range replaces with
                // its dates.
                roundConditionBtn.setText("自定义");
                dialog.show();
                break;
            case R.id.round_two_btn:
                indexBtn = 1;
                isDate = true;
                // Going back 6 days from now gives a 7-day range that includes today: a range
                // ending on the 10th starts on the 4th.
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
                // Going back 29 days gives a 30-day range that includes today, for example the 1st
                // through the 30th.
                Date dates = TimeUtil.subtractDate(TimeUtil.getNow(), 29);
                startDate = TimeUtil.getDate(dates);
                endDate = TimeUtil.getNowDate();
                initData();
                roundConditionBtn.setText("自定义");
                dialog.show();
                break;
            case R.id.round_condition_btn:
                // The custom button is highlighted only once a valid range is completed.
                TimePickerViewUtil.getInstancei().getStartTime(getActivity(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(final Date startDates, View v) {
                        // The start is stored only once a valid end date is chosen.
                        TimePickerViewUtil.getInstancei().getEndTime(getActivity(), new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date endDates, View v) {
                                // Both dates are formatted and converted to timestamps before
                                // comparing. Equal values make a single-day range (isDate false).
                                // A start later than the end only shows a toast and leaves the
                                // current range, highlight and pies untouched.
                                if (TimeUtil.timeTostamp(TimeUtil.format(startDates)) <= TimeUtil.timeTostamp(TimeUtil.format(endDates))) {
                                    if (TimeUtil.timeTostamp(TimeUtil.format(startDates)) == TimeUtil.timeTostamp(TimeUtil.format(endDates))) {
                                        isDate = false;
                                    } else {
                                        isDate = true;
                                    }
                                    // The label shows both ends in month-day form on two lines,
                                    // replacing the default text restored by the preset buttons.
                                    roundConditionBtn.setText(TimeUtil.getMonthDay(startDates) + "\n~" + TimeUtil.getMonthDay(endDates));
                                    startDate = TimeUtil.getDate(startDates);
                                    endDate = TimeUtil.getDate(endDates);
                                    dialog.show();
                                    initData();
                                    // This path does its own highlight and pie clearing because
                                    // the enclosing case returns before the shared tail.
                                    indexBtn = 3;
                                    MyPieView.switchBackground(indexBtn, roundOneBtn, roundTwoBtn, roundTrheeBtn, roundConditionBtn);
                                    analPieView.removeAllViews();
                                    uvNumView.removeAllViews();
                                } else {
                                    ToastUtil.showToast(getActivity(), "开始日期晚于结束日期,请重新选择");
                                }
                            }
                        });
                    }

                });
                // Returning here keeps the highlight unchanged while the pickers are open.
                return;
            case R.id.round_question_iv:
                startActivity(new Intent(getActivity(), AnalSharedQuestionActivity.class));
                return;
            case R.id.statistical_form_li://统计表
                Intent intent = new Intent();
                // Passes the current range, event code, the totals from the last channel reply and
                // isDate, so the statistics screen opens on the same selection.
                intent.putExtra("pageId", ((PageDataAnalysicActivity) getActivity()).getPageId());
                intent.putExtra("startDate", startDate);
                intent.putExtra("endDate", endDate);
                intent.putExtra("eventCd", "share");
                intent.putExtra("Pv", pv);
                intent.putExtra("Uv", uv);
                intent.putExtra("Average", average);
                intent.putExtra("isDate", isDate);
                intent.setClass(getActivity(), StatisticalFormActivity.class);
                startActivity(intent);
                return;

        }
        // Reached only by the preset range cases. It updates the highlight from indexBtn and clears both
        // pie containers, so stale pies are not shown while new data loads.
        MyPieView.switchBackground(indexBtn, roundOneBtn, roundTwoBtn, roundTrheeBtn, roundConditionBtn);
        analPieView.removeAllViews();
        uvNumView.removeAllViews();
    }
}
