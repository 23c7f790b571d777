/*
 * Shows the submit statistics of one page inside its host screen. onCreateView binds views, hides
 * the blocks unused for submits, sets today as the range, configures the embedded WebView, then
 * issues two requests plus a page load through initData. Replies return through resultOk keyed by
 * type: 1 draws the line chart and 2 fills the totals and the channel pie, while failed only
 * reports an error. The range buttons and the two-step custom date picker rewrite startDate,
 * endDate, isDate and indexBtn before calling initData again. The host activity must be a
 * PageDataAnalysicActivity, since the page id and name are read by casting getActivity().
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
import com.fenrono.oem.activity.AnalCommitQuestionActivity;
import com.fenrono.oem.activity.PageDataAnalysicActivity;
import com.fenrono.oem.activity.SubmitCustomerStatisticalFormActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.AnalDataChannelBean;
import com.fenrono.oem.model.AnalDataMircoPageDayBean;
import com.fenrono.oem.util.LineChartManager;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.TimePickerViewUtil;
import com.fenrono.oem.util.TimeUtil;
import com.fenrono.oem.util.ToastUtil;
import com.fenrono.oem.view.MyPieView;
import com.fenrono.oem.view.SweetAlertDialog;
import com.fenrono.oem.view.WebViewMod;

import java.util.Date;

/**
 * 微页面数据分析提交
 */
public class PageDataAnalCommitFragment extends Fragment implements MyHttpResult {

    /**
     * Fields are package-private because the binder assigns them directly; they are null between
     * onDestroyView and the next onCreateView.
     */
    @Bind(R.id.round_one_tv)
    TextView roundOneTv;
    @Bind(R.id.round_two_tv)
    TextView roundTwoTv;
    @Bind(R.id.anal_round_ll)
    LinearLayout analRoundLl;
    @Bind(R.id.round_one_btn)
    TextView roundOneBtn;
    @Bind(R.id.round_two_btn)
    TextView roundTwoBtn;
    @Bind(R.id.round_trhee_btn)
    TextView roundTrheeBtn;
    @Bind(R.id.round_condition_btn)
    TextView roundConditionBtn;
    @Bind(R.id.round_question_iv)
    ImageView roundQuestionIv;
    @Bind(R.id.anal_page_show_tv)
    TextView showAnalName;
    @Bind(R.id.lineChart)
    LineChart lineChart;
    @Bind(R.id.anal_data_chart)
    LinearLayout analDataChart;
    @Bind(R.id.anal_pei_view)
    LinearLayout analPieView;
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
    @Bind(R.id.li_uv)
    LinearLayout liUv;
    @Bind(R.id.uv_name_tv)
    TextView uvNameTv;
    @Bind(R.id.uv_num_view)
    LinearLayout uvNumView;
    @Bind(R.id.uv_line)
    View uvLine;
    @Bind(R.id.uv_li)
    LinearLayout uvLi;
    @Bind(R.id.see_line)
    View seeLine;
    @Bind(R.id.web_chart)
    WebViewMod webChart;
    @Bind(R.id.uv_amount_tv)
    TextView uvAmountTv;
    @Bind(R.id.pv_amount_tv)
    TextView pvAmountTv;

    /**
     * Index of the highlighted range button passed to MyPieView.switchBackground: 0 for today, 1
     * and 2 for the two preset ranges, 3 for the custom range.
     */
    private int indexBtn;
    /**
     * Passed to LineChartManager when drawing: false for today and for a custom range whose start
     * and end are equal, true for the two preset ranges and any wider custom range.
     */
    private boolean isDate;
    /**
     * Range bounds as strings from TimeUtil. They stay null until initView sets both to today, so
     * initData must not run earlier or its query string would carry the text null.
     */
    private String startDate;
    private String endDate;
    /**
     * One dialog instance serves every round: it is shown around each initData call and dismissed
     * by resultOk or failed.
     */
    private SweetAlertDialog dialog;
    private Context context;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mess_data_anal_look_fragment, container, false);
        ButterKnife.bind(this, view);
        // bind must precede initView, which writes to the bound views; initView must precede
        // initData because it sets the dates; getWebChart must precede initData so the client and
        // settings apply to the first load.
        initView();
        getWebChart();
        initData();
        return view;
    }

    private void getWebChart() {
        // setMixedContentMode exists only from API 21, hence the version check; older versions
        // keep the WebView's default handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webChart.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        /*证书无效时取消加载*/
        webChart.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                handler.cancel();
            }
        });

        // These settings persist on the view, so they also cover every reload initData makes on
        // later range changes.
        webChart.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webChart.getSettings().setJavaScriptEnabled(true);
        webChart.getSettings().setDomStorageEnabled(true);

        //缩放
        webChart.getSettings().setSupportZoom(true);
        //设置出现缩放工具
        webChart.getSettings().setBuiltInZoomControls(true);

    }

    /**
     * Starts one round for the current range. It sends two requests whose trailing 1 and 2 come
     * back as the type in resultOk or failed, then reloads the web chart with the same range,
     * event code submit, the page id and the shared token. It is called from onCreateView and from
     * every range change, and reads startDate and endDate at call time.
     */
    private void initData() {
        //微页面数据分析提交===访问趋势
        MyHttpClient.getPageVisitTendency(this, startDate, endDate, 1, "submit", ((PageDataAnalysicActivity) (getActivity())).getPageId(), 1);
        //微页面数据分析提交===提交渠道分析
        MyHttpClient.getPageChannelaccess(this, startDate, endDate, "submit", ((PageDataAnalysicActivity) (getActivity())).getPageId(), 2);
        String url = "https://analytics.example//view/html5/microAnalys.html";
        // The query is built separately and appended to the base address at load; pageId + ""
        // turns the id into text. With today selected, both startDate and endDate carry the same
        // value from TimeUtil.getNowDate.
        StringBuilder sb = new StringBuilder();
        sb.append("?startDate=").append(startDate)
                .append("&endDate=").append(endDate)
                .append("&eventCd=").append("submit")
                .append("&pageId=").append(((PageDataAnalysicActivity) (getActivity())).getPageId() + "")
                .append("&worken_token=").append(MyHttpClient.token);
        LogUtils.i("APP", "WEB===" + url);
        webChart.loadUrl(url + sb.toString());
    }

    /**
     * Sets the starting state for the submit view: the page name in the first label, several share
     * and uv blocks hidden, the submit labels set, today as both dates and button 0 highlighted.
     */
    private void initView() {
        context = getActivity();
        roundOneTv.setText(((PageDataAnalysicActivity) (getActivity())).getPageName());
        //隐藏掉指标选择内容和人均提交等
        roundTwoTv.setVisibility(View.GONE);
        shareLi.setVisibility(View.GONE);
        shareLine.setVisibility(View.GONE);
        shareNumLi.setVisibility(View.GONE);
        shareNumLine.setVisibility(View.GONE);
        statisticalFormLi.setVisibility(View.GONE);
        submitCustLine.setVisibility(View.GONE);
        submitTv.setText("提交人数");
        showAnalName.setText("各渠道提交人数比例");
        uvLi.setVisibility(View.GONE);
        liUv.setVisibility(View.GONE);
        uvNumView.setVisibility(View.GONE);
        startDate = TimeUtil.getNowDate();
        endDate = TimeUtil.getNowDate();
        isDate = false;
        // indexBtn 0 with isDate false is the same state round_one_btn sets, so the first load
        // matches a click on that button.
        indexBtn = 0;
        MyPieView.switchBackground(indexBtn, roundOneBtn, roundTwoBtn, roundTrheeBtn, roundConditionBtn);
        // Shown here before initData runs. Two replies follow per round, so dismiss is called
        // twice for each show.
        dialog = new SweetAlertDialog(getActivity());
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Dispatches on the type number initData passed. Type 1 parses the day series and draws the
     * line chart, or toasts the server message when the code is not 200. Type 2 parses the channel
     * data and fills the totals and pie only when the code is 200, with no toast otherwise.
     */
    @Override
    public void resultOk(String json, int type) {
        // The reply can arrive after the screen was left and the views unbound; nothing is drawn then.
        if (lineChart == null) {
            return;
        }
        if (type == 1) {//提交人数
            LogUtils.i("APP", "微页面数据分析访问(查看0)===" + json);
            AnalDataMircoPageDayBean dayBean = new Gson().fromJson(json, AnalDataMircoPageDayBean.class);
            if (dayBean.getCode() == 200) {
                initDrawLine(dayBean);
            } else {
                ToastUtil.showToast(getActivity(), dayBean.getMsg());
            }
            // Dismissed whether or not the code was 200, so a server-side error still clears the
            // dialog.
            dialog.dismiss();
        } else if (type == 2) {//提交饼图
            LogUtils.i("APP", "微页面提交饼图===" + json);
            dialog.dismiss();
            AnalDataChannelBean channelBean = new Gson().fromJson(json, AnalDataChannelBean.class);
            if (channelBean.getCode() == 200) {
                // Without average data the per-person figure falls back to 0, and uvAmountTv keeps
                // its previous text, which can be a total from an earlier range.
                if (channelBean.getData().getAvgData() != null) {
                    perCapitaShareTv.setText("" + channelBean.getData().getAvgData().getUv());
                    uvAmountTv.setText("总提交人数:" + channelBean.getData().getAvgData().getUv());
                } else {
                    perCapitaShareTv.setText("0");
                }
                initDrawPie(channelBean);
            }

        }
    }

    /*画折线图*/
    private void initDrawLine(AnalDataMircoPageDayBean dayBean) {
        // isDate is read at draw time, so it reflects the range selected when the reply arrives
        // rather than when the request was sent.
        LineChartManager.setLineChartInto(getActivity(), lineChart, dayBean, isDate);
    }

    /*画饼图*/
    private void initDrawPie(AnalDataChannelBean channelBean) {
        //设置画饼图(提交渠道分析)
        MyPieView.setPieChart(getActivity(), analPieView, channelBean, false);//设置饼图
    }

    /**
     * A failure of either request dismisses the dialog and shows a generic network-failure toast;
     * the line chart keeps its previous content.
     */
    @Override
    public void failed(Exception e, int type) {
        dialog.dismiss();
        ToastUtil.showToast(getActivity(), "网络请求失败");
    }

    /**
     * Range buttons end by updating the highlight and clearing the pie; the custom range does so only
     * once its dates are accepted. The two navigation ids
     * return early and leave both untouched.
     */
    @OnClick({R.id.round_one_btn, R.id.round_two_btn, R.id.round_trhee_btn, R.id.round_condition_btn,
            R.id.round_question_iv, R.id.submit_customer_statistical_form_li})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.round_one_btn:
                // Today only: start and end are the same date, so isDate is false, as in the state
                // initView sets.
                indexBtn = 0;
                isDate = false;
                startDate = TimeUtil.getNowDate();
                endDate = TimeUtil.getNowDate();
                initData();
                // Restores the custom button's label, which a custom selection replaced with the
                // chosen start and end month-days.
                roundConditionBtn.setText("自定义");
                dialog.show();
                break;
            case R.id.round_two_btn:
                indexBtn = 1;
                isDate = true;
                // Start is TimeUtil.subtractDate(now, 6) and end is today; the third button uses
                // 29 instead. Both set isDate true because start and end differ.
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
                // The highlight and pie clearing run only once both dates are accepted.
                TimePickerViewUtil.getInstancei().getStartTime(getActivity(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(final Date startDates, View v) {
                        // startDate and endDate change only once the end date is accepted.
                        TimePickerViewUtil.getInstancei().getEndTime(getActivity(), new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date endDates, View v) {
                                // Both dates are normalised through TimeUtil.format and
                                // timeTostamp before comparing. A later start only shows a toast
                                // and leaves every field, the label and the highlight unchanged.
                                if (TimeUtil.timeTostamp(TimeUtil.format(startDates)) > TimeUtil.timeTostamp(TimeUtil.format(endDates))) {
                                    ToastUtil.showToast(getActivity(), "开始日期晚于结束日期,请重新选择");
                                } else {
                                    // Equal values mean a single-day custom range, drawn like the
                                    // today button with isDate false.
                                    if (TimeUtil.timeTostamp(TimeUtil.format(startDates)) == TimeUtil.timeTostamp(TimeUtil.format(endDates))) {
                                        isDate = false;
                                    } else {
                                        isDate = true;
                                    }
                                    roundConditionBtn.setText(TimeUtil.getMonthDay(startDates) + "\n~" + TimeUtil.getMonthDay(endDates));
                                    startDate = TimeUtil.getDate(startDates);
                                    endDate = TimeUtil.getDate(endDates);
                                    // The custom range highlights index 3 and clears the pie
                                    // before initData. The preset buttons clear it only after
                                    // their requests are issued, at the end of onClick.
                                    indexBtn = 3;
                                    MyPieView.switchBackground(indexBtn, roundOneBtn, roundTwoBtn, roundTrheeBtn, roundConditionBtn);
                                    analPieView.removeAllViews();
                                    dialog.show();
                                    initData();
                                }
                            }
                        });

                    }
                });
                // If the pickers never report a selection, the previous range, label and highlight
                // stay in place.
                return;
            case R.id.round_question_iv:
                startActivity(new Intent(getActivity(), AnalCommitQuestionActivity.class));
                return;
            case R.id.submit_customer_statistical_form_li:
                //提交客户编辑页面统计
                Intent intent = new Intent();
                // The form screen receives the page id and the range currently selected here; for
                // the today button both dates are equal.
                intent.putExtra("pageId", ((PageDataAnalysicActivity) (getActivity())).getPageId());
                intent.putExtra("startDate", startDate);
                intent.putExtra("endDate", endDate);
                intent.setClass(getActivity(), SubmitCustomerStatisticalFormActivity.class);
                startActivity(intent);
                return;
        }
        // Reached only by the three preset buttons, each of which set indexBtn in its own case;
        // the pie is cleared after initData has already been called.
        MyPieView.switchBackground(indexBtn, roundOneBtn, roundTwoBtn, roundTrheeBtn, roundConditionBtn);
        analPieView.removeAllViews();
    }


}
