/*
 * Shows share statistics for one page inside PageDataAnalysicActivity. The screen has a daily
 * trend line chart, two channel pie charts, share totals with a per-person average, and a chart
 * page loaded in a WebView. onCreateView binds the views, sets today as both start and end date,
 * configures the WebView, then calls initData. initData sends two HTTP requests tagged 1 and 2 and
 * loads the web page for the same date range. Replies return through resultOk or failed, which
 * branch on the tag. Range buttons reset startDate, endDate, isDate and indexBtn and call initData
 * again. The pv, uv and average kept from reply 2 are handed to StatisticalFormActivity.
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
import com.fenrono.windtalker.activity.AnalSharedQuestionActivity;
import com.fenrono.windtalker.activity.PageDataAnalysicActivity;
import com.fenrono.windtalker.activity.StatisticalFormActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.AnalDataChannelBean;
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

import java.util.Date;

/**
 * Implementing MyHttpResult lets MyHttpClient report back through resultOk and failed, with the
 * integer tag that was passed in each request.
 */
public class PageDataAnalSharedFragment extends Fragment implements MyHttpResult {
    /**
     * The bound fields are filled by ButterKnife in onCreateView and are null after onDestroyView.
     */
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

    private Context mContext;
    /**
     * Date strings made by TimeUtil. They feed both requests, the web chart URL and the
     * statistical form extras.
     */
    private String startDate, endDate;
    /**
     * False when the range is a single day, true for a multi-day range. It is passed to
     * LineChartManager and to StatisticalFormActivity. Example: the first button gives false, the
     * seven-day button gives true, and a custom pick with equal start and end gives false.
     */
    private boolean isDate;
    /**
     * Index of the highlighted range button, given to MyPieView.switchBackground. The values are 0
     * for today, 1 for seven days, 2 for thirty days and 3 for a custom range.
     */
    private int indexBtn;
    /**
     * Created once in initView and shown again before each refresh. The replies dismiss it.
     */
    private SweetAlertDialog dialog;
    /**
     * pv, uv and average hold the totals from the last successful reply 2. Until such a reply they
     * keep 0, 0 and null, and those defaults would be sent to the statistical form.
     */
    private int pv;
    private int uv;
    private String average;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mess_data_anal_look_fragment, container, false);

        // Binding must come before initView, which writes to the bound fields right away.
        ButterKnife.bind(this, view);

        initView();

        // The WebView is configured before initData loads the URL, so the client and settings
        // apply to the first load.
        getWebChart();

        // initData runs after initView because initView sets startDate and endDate. Called
        // earlier, the requests would carry null dates.
        initData();

        return view;
    }

    private void getWebChart() {

        // setMixedContentMode only exists from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webChart.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webChart.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // On any certificate error the handler cancels that load instead of continuing it.
                handler.cancel();
            }
        });

        webChart.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webChart.getSettings().setJavaScriptEnabled(true);
        webChart.getSettings().setDomStorageEnabled(true);
        webChart.getSettings().setSupportZoom(true);
        webChart.getSettings().setBuiltInZoomControls(true);

    }

    private void initData() {
        // The last argument is the tag that resultOk branches on: 1 for the trend, 2 for the
        // channel data. The cast assumes the host activity is PageDataAnalysicActivity and throws
        // ClassCastException otherwise.
        MyHttpClient.getPageVisitTendency(this, startDate, endDate, 1, "share", ((PageDataAnalysicActivity) getActivity()).getPageId(), 1);
        MyHttpClient.getPageChannelaccess(this, startDate, endDate, "share", ((PageDataAnalysicActivity) getActivity()).getPageId(), 2);

        String url = "http://analytics.example//view/html5/microAnalys.html";
        StringBuilder builder = new StringBuilder();
        // The query string reuses the same range, event code and page id as the two requests, plus
        // MyHttpClient.token. The values are appended as they are.
        builder.append("?startDate=" + startDate).append("&endDate=" + endDate).append("&eventCd=" + "share").append("&pageId=" + ((PageDataAnalysicActivity) getActivity()).getPageId()).append("&worken_token=" + MyHttpClient.token);

        LogUtils.i("APP", "WEB===" + url);
        webChart.loadUrl(url + builder.toString());

    }

    private void initView() {
        mContext = getActivity();

        roundOneTv.setText(((PageDataAnalysicActivity) getActivity()).getPageName());
        // Only one page-name label is shown here, so the second one is hidden along with the
        // submit-customer row below.
        roundTwoTv.setVisibility(View.GONE);

        submitCustLine.setVisibility(View.GONE);
        submitCustomerStatisticalFormLi.setVisibility(View.GONE);
        showAnalName.setText("各渠道分享次数比例");
        uvNameTv.setText("各渠道分享人数比例");
        // The default range is today to today, matching indexBtn 0 and isDate false set just
        // after.
        startDate = TimeUtil.getNowDate();
        endDate = TimeUtil.getNowDate();
        isDate = false;
        indexBtn = 0;
        MyPieView.switchBackground(indexBtn, roundOneBtn, roundTwoBtn, roundTrheeBtn, roundConditionBtn);
        // Shown now and dismissed by the first reply to the initData call that follows in
        // onCreateView.
        dialog = new SweetAlertDialog(getActivity());
        dialog.show();
    }


    /**
     * The three preset buttons set the range, call initData and then fall through to the shared
     * block at the end. The custom-range, question and form cases return early and skip that
     * block.
     */
    @OnClick({R.id.round_one_btn, R.id.round_two_btn, R.id.round_trhee_btn, R.id.statistical_form_li, R.id.round_condition_btn, R.id.round_question_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.round_one_btn:
                indexBtn = 0;
                isDate = false;
                startDate = TimeUtil.getNowDate();
                endDate = TimeUtil.getNowDate();

                initData();
                // Choosing a preset resets the custom button's label, which a custom pick had
                // replaced with the chosen dates.
                roundConditionBtn.setText("自定义");
                dialog.show();
                break;
            case R.id.round_two_btn:
                indexBtn = 1;
                isDate = true;
                // Subtracting 6 days makes a seven-day window that includes today. For example,
                // from day 10 the start is day 4, and days 4 to 10 count seven.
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
                // Subtracting 29 days gives a thirty-day window that includes today.
                Date dates = TimeUtil.subtractDate(TimeUtil.getNow(), 29);
                startDate = TimeUtil.getDate(dates);
                endDate = TimeUtil.getNowDate();

                initData();
                roundConditionBtn.setText("自定义");
                dialog.show();
                break;

            case R.id.round_condition_btn:
                // The two pickers are chained: the end-date picker opens only after a start date
                // has been chosen.
                TimePickerViewUtil.getInstancei().getStartTime(getActivity(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(final Date startDate, View v) {
                        TimePickerViewUtil.getInstancei().getEndTime(getActivity(), new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(final Date endDate, View v) {

                                // Both dates are formatted and turned into timestamps for
                                // comparison. If the start is later than the end, a toast is shown
                                // and the previous range stays in effect.
                                if (TimeUtil.timeTostamp(TimeUtil.format(startDate)) > TimeUtil.timeTostamp(TimeUtil.format(endDate))) {
                                    ToastUtil.showToast(getActivity(), "开始日期晚于结束日期,请重新选择");
                                    return;
                                }

                                // Equal start and end timestamps mean a single-day range, so
                                // isDate is false.
                                if (TimeUtil.timeTostamp(TimeUtil.format(startDate)) == TimeUtil.timeTostamp(TimeUtil.format(endDate))) {
                                    isDate = false;
                                } else {
                                    isDate = true;
                                }

                                roundConditionBtn.setText(TimeUtil.getMonthDay(startDate) + "\n~" + TimeUtil.getMonthDay(endDate));
                                // The picker callback parameters shadow the startDate and endDate
                                // fields, so the fields have to be qualified with
                                // PageDataAnalSharedFragment.this.
                                PageDataAnalSharedFragment.this.startDate = TimeUtil.getDate(startDate);
                                PageDataAnalSharedFragment.this.endDate = TimeUtil.getDate(endDate);
                                // This path returns before the shared block at the end of onClick,
                                // so it does the highlight and the pie clearing itself.
                                indexBtn = 3;
                                MyPieView.switchBackground(indexBtn, roundOneBtn, roundTwoBtn, roundTrheeBtn, roundConditionBtn);
                                analPieView.removeAllViews();
                                uvNumView.removeAllViews();

                                dialog.show();

                                initData();
                            }
                        });
                    }
                });
                // Returning here means the shared block does not run when the picker merely opens,
                // only inside its callback.
                return;
            case R.id.round_question_iv:
                // Opens a help screen for this statistic. No range state changes.
                startActivity(new Intent(getActivity(), AnalSharedQuestionActivity.class));
                return;

            case R.id.statistical_form_li:
                Intent intent = new Intent();
                // Passes the current range and the last reply-2 figures, so the form shows the
                // same period as this screen.
                intent.putExtra("pageId", ((PageDataAnalysicActivity) getActivity()).getPageId() );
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
            default:
                break;
        }
        // Highlights the chosen button and empties the two pie containers, so the redraw from
        // reply 2 does not stack on the old charts.
        MyPieView.switchBackground(indexBtn, roundOneBtn, roundTwoBtn, roundTrheeBtn, roundConditionBtn);
        analPieView.removeAllViews();
        uvNumView.removeAllViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound fields are null. Late replies are filtered by the getView()
        // checks in resultOk and failed.
        ButterKnife.unbind(this);
    }

    @Override
    public void resultOk(String result, int what) {
        // A reply that arrives after the view is destroyed is dropped here, since the bound fields
        // are null by then.
        if (getView() == null) {
            return;
        }
        if (what == 1) {

            LogUtils.e("APP", "微页面数据分析访问趋势===" + result);

            // Gson returns null for empty input, which the check below covers. A code other than
            // 200 shows the server's message instead of drawing.
            AnalDataMircoPageDayBean pageDayBean = new Gson().fromJson(result, AnalDataMircoPageDayBean.class);
            if(pageDayBean != null) {
                if (pageDayBean.getCode() == 200) {
                    initDrawLine(pageDayBean);
                } else {
                    ToastUtil.showToast(getActivity(), pageDayBean.getMsg());
                }
            }
            // The dialog is dismissed whatever the reply code was.
            dialog.dismiss();
        } else if (what == 2) {
            LogUtils.e("APP", "微页面渠道统计分享饼图===" + result);
            dialog.dismiss();

            AnalDataChannelBean dataChannelBean = new Gson().fromJson(result, AnalDataChannelBean.class);
            if (dataChannelBean != null && dataChannelBean.getCode() == 200) {
                // The same pv and uv appear both in the summary cards and in the totals under the
                // charts.
                shareNumTv.setText("" + dataChannelBean.getData().getAvgData().getPv());
                sharePeopleTv.setText("" + dataChannelBean.getData().getAvgData().getUv());

                uvAmountTv.setText("总分享次数:" + dataChannelBean.getData().getAvgData().getPv());
                pvAmountTv.setText("总分享人数:" + dataChannelBean.getData().getAvgData().getUv());

                pv = dataChannelBean.getData().getAvgData().getPv();
                uv = dataChannelBean.getData().getAvgData().getUv();

                // Guards against dividing by zero. The cast to double keeps the fraction: for pv
                // 10 and uv 4, 10.0 / 4 gives 2.5, where integer division would give 2. The result
                // is formatted by TextShowUitls.number.
                if (dataChannelBean.getData().getAvgData().getUv() != 0) {
                    perCapitaShareTv.setText("" + TextShowUitls.number((double) dataChannelBean.getData().getAvgData().getPv() / dataChannelBean.getData().getAvgData().getUv()));
                    average = TextShowUitls.number((double) dataChannelBean.getData().getAvgData().getPv() / dataChannelBean.getData().getAvgData().getUv());
                } else {
                    perCapitaShareTv.setText("0");
                    average = "0";
                }

                // Draws into the containers that onClick cleared.
                initDrawPie(dataChannelBean);
            }
        }
    }

    private void initDrawLine(AnalDataMircoPageDayBean pageDayBean) {
        // Uses isDate as it stands when the reply arrives, which is the value set for the range
        // that was requested.
        LineChartManager.setLineChart(getActivity(), lineChart, pageDayBean, isDate);
    }

    private void initDrawPie(AnalDataChannelBean dataChannelBean) {
        // The same bean is drawn twice, once into each container, with the boolean flag telling
        // the two charts apart.
        MyPieView.setPieChart(getActivity(), analPieView, dataChannelBean, true);
        MyPieView.setPieChart(getActivity(), uvNumView, dataChannelBean, false);
    }

    @Override
    public void failed(Exception e, int what) {
        if (getView() == null) {
            return;
        }
        // Any failed request, whatever its tag, dismisses the dialog and shows a generic
        // network-failure toast.
        dialog.dismiss();
        ToastUtil.showToast(getActivity(), "网络请求失败,请稍后重试");
    }
}
