/*
 * Shows visit statistics for one page over a date range: a trend line chart, two channel pie
 * charts, totals with a per-visitor average, and an embedded web chart. Views are bound on
 * creation and the range defaults to today. initData then sends two requests whose replies return
 * through resultOk, keyed by request code 1 for the trend and 2 for the channels, and it loads a
 * web page for the same range. The range buttons in onClick change startDate, endDate, isDate and
 * indexBtn, then call initData again. The host must be PageDataAnalysicActivity, because the page
 * id and name come from it.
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
import com.fenrono.oem.activity.AnalQuestionActivity;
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
import com.fenrono.oem.view.MyScrollView;
import com.fenrono.oem.view.SweetAlertDialog;
import com.fenrono.oem.view.WebViewMod;

import java.util.Date;
import java.util.HashMap;

/**
 * Acts as its own MyHttpResult, so both requests report back to resultOk or failed on this
 * instance.
 */
public class PageDataAnalVisitFragment extends Fragment implements MyHttpResult {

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
    TextView showAnalName;//各渠道访问次数比例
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
    @Bind(R.id.uv_line)
    View uvLine;
    @Bind(R.id.scrollView)
    MyScrollView scrollView;
    private Context context;
    private boolean isDay = true;
    private HashMap<Integer, String> testList;
    private boolean twoBoolean;
    private boolean threeBoolean;
    private boolean isclick = false;
    /**
     * The current range as text from TimeUtil, set before every initData call and forwarded to the
     * requests, the web page and the statistics form.
     */
    private String startDate;
    private String endDate;
    private HashMap<Integer, LineChart> lineChartList;
    /**
     * Selects the highlighted button in MyPieView.switchBackground: 0 one day, 1 seven days, 2
     * thirty days, 3 custom.
     */
    private int indexBtn;
    /**
     * False for a single-day range and true for a multi-day one; it is handed to LineChartManager
     * and to the statistics form.
     */
    private boolean isDate;
    /**
     * pv, uv and average keep the last channel reply for the statistics form. Until a code-200
     * reply to request 2 arrives, they are 0, 0 and null.
     */
    private int pv;
    private int uv;
    private String average;
    /**
     * One loading dialog is shared by both requests, so whichever reply or failure arrives first
     * hides it while the other may still be pending.
     */
    private SweetAlertDialog dialog;

    public PageDataAnalVisitFragment() {
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mess_data_anal_look_fragment, container, false);
        // Binding comes first because initView and everything after it read the bound fields.
        ButterKnife.bind(this, view);
        initView();
        getWebChart();
        // initData runs last: it needs the dates set in initView, and loadUrl should run only
        // after getWebChart has configured the web view.
        initData();
        return view;
    }


    private void getWebChart() {
        // setMixedContentMode exists only from API 21; compatibility mode lets the page load some
        // http content inside an https page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webChart.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webChart.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling aborts the load on any certificate error instead of proceeding.
                handler.cancel();
            }
        });
        webChart.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webChart.getSettings().setJavaScriptEnabled(true); //设置WebView属性,运行执行js脚本
        webChart.getSettings().setDomStorageEnabled(true);
        webChart.getSettings().setSupportZoom(true);
        webChart.getSettings().setBuiltInZoomControls(true);
    }

    /**
     * Starts both requests and the web load for the current startDate and endDate. Replies are
     * routed by request code, not by arrival order.
     */
    private void initData() {
        //线性图
        MyHttpClient.getPageVisitTendency(this, startDate, endDate, 1, "view", ((PageDataAnalysicActivity) getActivity()).getPageId(), 1);
        //饼图
        MyHttpClient.getPageChannelaccess(this, startDate, endDate, "view", ((PageDataAnalysicActivity) getActivity()).getPageId(), 2);
        String url = "http://analytics.example//view/html5/microAnalys.html";
        // The values are concatenated as they are, with the shared MyHttpClient.token appended.
        // The getActivity cast throws if the host is any other activity.
        String query = "?startDate=" + startDate + "&endDate=" + endDate + "&eventCd=" + "view" +
                "&pageId=" + ((PageDataAnalysicActivity) getActivity()).getPageId() + "&worken_token=" + MyHttpClient.token;
        LogUtils.i("APP", "WEB===" + url);
        webChart.loadUrl(url + query);
    }

    private void initView() {
        context = getActivity();
        roundOneTv.setText(((PageDataAnalysicActivity) getActivity()).getPageName());
        roundTwoTv.setVisibility(View.GONE);
        submitCustLine.setVisibility(View.GONE);
        submitCustomerStatisticalFormLi.setVisibility(View.GONE);
        //各种文本修改
        shareTv.setText("访问次数");
        shareSeeTv.setText("访问人数");
        submitTv.setText("人均访问次数");
        showAnalName.setText("各渠道访问次数比例");
        uvNameTv.setText("各渠道访问人数比例");

        // The default range runs from today to today, which is why isDate is false.
        startDate = TimeUtil.getNowDate();
        endDate = TimeUtil.getNowDate();
        isDate = false;
        lineChartList = new HashMap<>();
        testList = new HashMap<>();
        indexBtn = 0;//代表一天
        MyPieView.switchBackground(indexBtn, roundOneBtn, roundTwoBtn, roundTrheeBtn, roundConditionBtn);
        // Shown here and dismissed in resultOk or failed.
        dialog = new SweetAlertDialog(getActivity());
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Gson returns null for an empty body; in that case nothing is drawn, but the dialog is still
     * dismissed.
     */
    @Override
    public void resultOk(String responseData, int requestCode) {
        // The reply can arrive after the screen was left and the views unbound; nothing is drawn then.
        if (lineChart == null) {
            return;
        }
        if (requestCode == 1) {
            LogUtils.e("APP", "微页面数据分析访问趋势===" + responseData);
            AnalDataMircoPageDayBean bean = new Gson().fromJson(responseData, AnalDataMircoPageDayBean.class);
            if (bean != null) {
                // Any code other than 200 shows the server's msg instead of a chart.
                if (bean.getCode() == 200) {
                    initDrawLine(bean);
                } else {
                    ToastUtil.showToast(getActivity(), bean.getMsg());
                }
            }
            dialog.dismiss();
        } else if (requestCode == 2) {
            LogUtils.e("APP", "微页面渠道统计访问饼图===" + responseData);
            AnalDataChannelBean channelBean = new Gson().fromJson(responseData, AnalDataChannelBean.class);
            // A null reply or a code other than 200 skips every text and pie update, so the texts
            // keep their earlier values.
            if (channelBean != null && channelBean.getCode() == 200) {
                pv = channelBean.getData().getAvgData().getPv();
                uv = channelBean.getData().getAvgData().getUv();
                // shareNumTv and uvAmountTv show pv, while sharePeopleTv and pvAmountTv show uv.
                shareNumTv.setText(pv + "");
                sharePeopleTv.setText(uv + "");
                //总访问次数
                uvAmountTv.setText("总访问次数:" + pv);
                pvAmountTv.setText("总访问人数:" + uv);
                // The uv == 0 check avoids dividing by zero. Otherwise pv is divided by uv as a
                // double, so pv 25 and uv 10 give 2.5 before TextShowUitls.number formats it.
                if (channelBean.getData().getAvgData().getUv() == 0) {
                    perCapitaShareTv.setText("0");
                    average = "0";
                } else {
                    perCapitaShareTv.setText(TextShowUitls.number((double) channelBean.getData().getAvgData().getPv() / channelBean.getData().getAvgData().getUv()));
                    average = TextShowUitls.number((double) channelBean.getData().getAvgData().getPv() / channelBean.getData().getAvgData().getUv());
                }
                // onClick empties both pie containers whenever the range changes, before the new
                // reply lands here.
                initDrawPie(channelBean);
            }
            dialog.dismiss();
        }
    }

    private void initDrawLine(AnalDataMircoPageDayBean bean) {
        LineChartManager.setLineChart(getActivity(), lineChart, bean, isDate);
    }


    /**
     * 初始化画饼图
     */
    private void initDrawPie(AnalDataChannelBean channelBean) {
        // The same reply feeds both containers; the calls differ only in the last argument, true
        // for analPieView and false for uvNumView.
        MyPieView.setPieChart(getActivity(), analPieView, channelBean, true);
        MyPieView.setPieChart(getActivity(), uvNumView, channelBean, false);
    }

    /**
     * Both request codes share this path: the dialog is dismissed and one generic toast is shown,
     * with no retry.
     */
    @Override
    public void failed(Exception exception, int requestCode) {
        dialog.dismiss();
        ToastUtil.showToast(getActivity(), "网络请求失败");
    }

    @OnClick({R.id.round_one_btn, R.id.round_two_btn, R.id.round_trhee_btn, R.id.round_condition_btn, R.id.round_question_iv, R.id.statistical_form_li})
    public void onClick(final View v) {
        // The preset range cases break out to reach the shared highlight and pie clearing at the
        // end. The other cases return, because they leave the range unchanged or, for the custom
        // picker, do that work in its callback.
        switch (v.getId()) {
            case R.id.round_one_btn://一天
                indexBtn = 0;
                isDate = false;
                startDate = TimeUtil.getNowDate();
                endDate = TimeUtil.getNowDate();
                initData();
                roundConditionBtn.setText("自定义");
                dialog.show();
                break;
            case R.id.round_two_btn://七天
                indexBtn = 1;
                isDate = true;
                // Going back 6 days gives a 7-day span that includes today; if today is day 10,
                // the range starts on day 4.
                Date date = TimeUtil.subtractDate(TimeUtil.getNow(), 6);
                startDate = TimeUtil.getDate(date);
                endDate = TimeUtil.getNowDate();
                LogUtils.e("startDate:" + startDate + "endDate==" + endDate);
                initData();
                roundConditionBtn.setText("自定义");
                dialog.show();
                break;
            case R.id.round_trhee_btn://三十天
                indexBtn = 2;
                isDate = true;
                // Going back 29 days gives 30 days counting today.
                Date dates = TimeUtil.subtractDate(TimeUtil.getNow(), 29);
                startDate = TimeUtil.getDate(dates);
                endDate = TimeUtil.getNowDate();
                initData();
                roundConditionBtn.setText("自定义");
                dialog.show();
                break;
            case R.id.round_condition_btn://自定义
                // The two pickers open in turn: the end picker appears only after a start is
                // chosen, and nothing changes until both are picked.
                TimePickerViewUtil.getInstancei().getStartTime(getActivity(), new TimePickerView.OnTimeSelectListener() { // 选中事件回调
                    @Override
                    public void onTimeSelect(final Date startDates, View v) {
                        TimePickerViewUtil.getInstancei().getEndTime(getActivity(), new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date endDates, View v) {
                                // The dates are compared as timestamps of their formatted text. A
                                // start later than the end only shows a toast and leaves the range
                                // as it was.
                                if (TimeUtil.timeTostamp(TimeUtil.format(startDates)) <= TimeUtil.timeTostamp(TimeUtil.format(endDates))) {
                                    // Equal dates form a single-day range, the same as the one-day
                                    // button.
                                    if (TimeUtil.timeTostamp(TimeUtil.format(startDates)) == TimeUtil.timeTostamp(TimeUtil.format(endDates))) {
                                        isDate = false;
                                    } else {
                                        isDate = true;
                                    }
                                    roundConditionBtn.setText(TimeUtil.getMonthDay(startDates) + "\n~" + TimeUtil.getMonthDay(endDates));
                                    startDate = TimeUtil.getDate(startDates);
                                    endDate = TimeUtil.getDate(endDates);
                                    // This branch sets the highlight and clears the pies itself,
                                    // because the outer onClick has already returned by the time
                                    // the callback runs.
                                    indexBtn = 3;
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
            case R.id.round_question_iv://问号
                startActivity(new Intent(getActivity(), AnalQuestionActivity.class));
                return;
            case R.id.statistical_form_li:
                Intent intent = new Intent();
                // The form gets the current range plus the last pv, uv and average; eventCd and
                // statisticalStatus are fixed values for this screen.
                intent.putExtra("pageId", ((PageDataAnalysicActivity) getActivity()).getPageId());
                intent.putExtra("startDate", startDate);
                intent.putExtra("endDate", endDate);
                intent.putExtra("eventCd", "view");
                intent.putExtra("Pv", pv);
                intent.putExtra("Uv", uv);
                intent.putExtra("Average", average);
                intent.putExtra("isDate", isDate);
                intent.putExtra("statisticalStatus", 1);
                intent.setClass(getActivity(), StatisticalFormActivity.class);
                startActivity(intent);
                return;
        }
        // Reached only by the three preset range buttons.
        MyPieView.switchBackground(indexBtn, roundOneBtn, roundTwoBtn, roundTrheeBtn, roundConditionBtn);
        analPieView.removeAllViews();
        uvNumView.removeAllViews();
    }

}
