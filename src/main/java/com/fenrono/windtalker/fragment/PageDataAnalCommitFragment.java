/*
 * Shows "submit" event statistics for one page. It draws a daily line chart and a per-channel pie
 * chart from two HTTP responses, and loads a web chart for the same date range. The range is held
 * in startDate and endDate and is set by the today, 7-day, 30-day or custom buttons. Each change
 * calls initData, which sends both requests tagged 1 and 2, and resultOk uses the tag to draw the
 * matching chart. A loading dialog is shown before each reload and dismissed when a response or
 * failure arrives. The hosting activity must be PageDataAnalysicActivity, because its page id and
 * name are read through a cast.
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
import com.fenrono.windtalker.activity.AnalCommitQuestionActivity;
import com.fenrono.windtalker.activity.PageDataAnalysicActivity;
import com.fenrono.windtalker.activity.SubmitCustomerStatisticalFormActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.AnalDataChannelBean;
import com.fenrono.windtalker.model.AnalDataMircoPageDayBean;
import com.fenrono.windtalker.util.LineChartManager;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.TimePickerViewUtil;
import com.fenrono.windtalker.util.TimeUtil;
import com.fenrono.windtalker.util.ToastUtil;
import com.fenrono.windtalker.view.MyPieView;
import com.fenrono.windtalker.view.SweetAlertDialog;
import com.fenrono.windtalker.view.WebViewMod;

import java.util.Date;

/**
 * The class implements MyHttpResult, so MyHttpClient reports each request back through resultOk or
 * failed together with the type number the fragment passed in.
 */
public class PageDataAnalCommitFragment extends Fragment implements MyHttpResult {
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
    /**
     * The selected range button index, passed to MyPieView.switchBackground: 0 today, 1 seven
     * days, 2 thirty days, 3 custom range.
     */
    private int indexBtn;
    /**
     * false when the range covers a single day and true for a multi-day range; it is passed to
     * LineChartManager when the line is drawn.
     */
    private boolean isDate;
    /**
     * The start of the range as a TimeUtil date string; the same value goes to both requests and
     * to the web chart's query.
     */
    private String startDate;

    private String endDate;
    private Context context;
    @Bind(R.id.submit_cust_line)
    View submitCustLine;
    @Bind(R.id.submit_customer_statistical_form_li)
    LinearLayout submitCustomerStatisticalFormLi;
    @Bind(R.id.uv_name_tv)
    TextView uvNameTv;
    @Bind(R.id.uv_num_view)
    LinearLayout uvNumView;
    @Bind(R.id.uv_line)
    View uvLine;
    @Bind(R.id.uv_li)
    LinearLayout uvLi;
    @Bind(R.id.li_uv)
    LinearLayout liUv;
    @Bind(R.id.see_line)
    View seeLine;
    @Bind(R.id.web_chart)
    WebViewMod webChart;
    @Bind(R.id.uv_amount_tv)
    TextView uvAmountTv;
    @Bind(R.id.pv_amount_tv)
    TextView pvAmountTv;

    private SweetAlertDialog dialog;//加载动画

    @Nullable

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mess_data_anal_look_fragment, container, false);
        ButterKnife.bind(this, view);
        initView();
        getWebChart();
        initData();
        return view;
    }

    private void getWebChart() {
        // setMixedContentMode exists only from API 21, so the call is guarded; older devices keep
        // their default behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webChart.getSettings().setMixedContentMode(2);
        }
        webChart.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load, so the web chart stays blank instead of showing
                // the page.
                handler.cancel();
            }
        });
        webChart.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webChart.getSettings().setJavaScriptEnabled(true);
        webChart.getSettings().setDomStorageEnabled(true);  //用于本地储存
        webChart.getSettings().setSupportZoom(true);//支持缩放
        webChart.getSettings().setBuiltInZoomControls(true);//出现缩放工具
    }

    /**
     * Both requests use the current range and the "submit" event; their last arguments (1 and 2)
     * are the type tags that resultOk switches on.
     */
    private void initData() {
        MyHttpClient.getPageVisitTendency(this, startDate, endDate, 1, "submit", ((PageDataAnalysicActivity) getActivity()).getPageId(),1);
        MyHttpClient.getPageChannelaccess(this, startDate, endDate, "submit", ((PageDataAnalysicActivity) getActivity()).getPageId(),2);
        String url = "http://analytics.example//view/html5/microAnalys.html";
        // The query repeats the range, event code, page id and MyHttpClient.token, in that order,
        // and is appended to the base address when loaded.
        StringBuilder param=new StringBuilder();
        param.append("?startDate=").append(startDate);
        param.append("&endDate=").append(endDate);
        param.append("&eventCd=").append("submit");
        param.append("&pageId=").append(((PageDataAnalysicActivity) getActivity()).getPageId()+"");
        param.append("&worken_token=").append(MyHttpClient.token);
        LogUtils.i("APP","WEB==="+url);

        webChart.loadUrl(url+param.toString());
    }

    /**
     * Hides the share, form and UV sections and relabels the headings, so the shared layout shows
     * only submit counts.
     */
    private void initView() {
        context = getActivity();
        roundOneTv.setText(((PageDataAnalysicActivity) getActivity()).getPageName());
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
        //初始化时间以及选择器
        startDate = TimeUtil.getNowDate();
        endDate = TimeUtil.getNowDate();
        isDate = false;
        indexBtn = 0;
        // Highlights button 0 to match the today range set just above.
        MyPieView.switchBackground(indexBtn, roundOneBtn, roundTwoBtn, roundTrheeBtn, roundConditionBtn);
        dialog = new SweetAlertDialog(getActivity());
        // The dialog is shown before initData sends its requests, so the first response has
        // something to dismiss.
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null; late HTTP callbacks rely on this to skip UI
        // work.
        ButterKnife.unbind(this);
    }

    @Override
    public void resultOk(String json, int type) {
        // A response can arrive after the fragment is detached or its view destroyed; a null
        // activity or null lineChart means there is nothing left to draw on.
        if (getActivity() == null || lineChart == null) {
            return;
        }
        if (type==1){
            LogUtils.i("APP","微页面数据分析访问(查看0)==="+json);
            AnalDataMircoPageDayBean dayBean = new Gson().fromJson(json, AnalDataMircoPageDayBean.class);
            // A code of 200 means success; any other code shows the server's msg as a toast. The
            // dialog is dismissed in both cases.
            if (dayBean.getCode() == 200) {
                initDrawLine(dayBean);
            }else {
                ToastUtil.showToast(getActivity(),dayBean.getMsg());
            }
            dialog.dismiss();
        }else if (type==2){
            LogUtils.i("APP","微页面提交饼图==="+json);
            // For type 2 the dialog is dismissed before parsing, whatever the code is.
            dialog.dismiss();
            AnalDataChannelBean channelBean = new Gson().fromJson(json, AnalDataChannelBean.class);
            if (channelBean.getCode() == 200) {
                // When avgData is absent the per-capita field shows "0" and the total UV label
                // keeps its previous text.
                if (channelBean.getData().getAvgData()!=null){
                    perCapitaShareTv.setText(channelBean.getData().getAvgData().getUv()+"");
                    uvAmountTv.setText("总提交人数:"+channelBean.getData().getAvgData().getUv());
                }else {
                    perCapitaShareTv.setText("0");
                }
                initDrawPie(channelBean);
            }
        }
    }

    private void initDrawLine(AnalDataMircoPageDayBean dayBean) {
        LineChartManager.setLineChartInto(getActivity(), lineChart, dayBean,isDate);
    }

    private void initDrawPie(AnalDataChannelBean channelBean) {
        MyPieView.setPieChart(getActivity(), analPieView, channelBean,false);
    }

    @Override
    public void failed(Exception e, int type) {
        // Both request types land here on error; each one dismisses the dialog and shows the
        // network toast.
        if (getActivity() == null || lineChart == null) {
            return;
        }
        dialog.dismiss();
        ToastUtil.showToast(getActivity(), "加载失败,请检查网络");
    }

    @OnClick({R.id.round_one_btn, R.id.round_two_btn, R.id.round_trhee_btn, R.id.round_condition_btn, R.id.round_question_iv,R.id.submit_customer_statistical_form_li})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.round_one_btn:
                indexBtn = 0;
                isDate = false;
                startDate = TimeUtil.getNowDate();
                endDate = TimeUtil.getNowDate();
                initData();
                // The custom button's label is reset, because it may still show a previously
                // picked range.
                roundConditionBtn.setText("自定义");
                dialog.show();
                break;
            case R.id.round_two_btn:
                indexBtn = 1;
                isDate = true;
                Date date = TimeUtil.subtractDate(TimeUtil.getNow(), 6);
                startDate = TimeUtil.getDate(date);
                endDate = TimeUtil.getNowDate();
                LogUtils.e("startDate:" + startDate+"endDate=="+endDate);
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
                // Chained pickers: choosing a start date opens the end picker, and nothing changes
                // unless both are chosen.
                TimePickerViewUtil.getInstancei().getStartTime(getActivity(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(final Date startDates, View v) {
                        TimePickerViewUtil.getInstancei().getEndTime(getActivity(), new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date endDates, View v) {
                               // The dates are compared as timestamps of their formatted strings.
                               // Equal values give a single-day range; a start later than the end
                               // shows a toast and leaves the range untouched.
                               if (TimeUtil.timeTostamp(TimeUtil.format(startDates)) <= TimeUtil.timeTostamp(TimeUtil.format(endDates))){
                                   if (TimeUtil.timeTostamp(TimeUtil.format(startDates)) == TimeUtil.timeTostamp(TimeUtil.format(endDates))) {
                                       isDate = false;
                                   }else {
                                       isDate = true;
                                   }
                                   // The label shows the picked range on two lines, start
                                   // month-day over "~end".
                                   roundConditionBtn.setText(TimeUtil.getMonthDay(startDates)+"\n~"+TimeUtil.getMonthDay(endDates));
                                   startDate = TimeUtil.getDate(startDates);
                                   endDate = TimeUtil.getDate(endDates);
                                   // Highlighting and pie clearing happen here, inside the
                                   // callback, because the case returns before the shared steps at
                                   // the end of onClick.
                                   indexBtn = 3;
                                   MyPieView.switchBackground(indexBtn, roundOneBtn, roundTwoBtn, roundTrheeBtn, roundConditionBtn);
                                   // The pie container is emptied so the old chart is not shown
                                   // while the new range loads.
                                   analPieView.removeAllViews();
                                   dialog.show();
                                   initData();
                               }else {
                                   ToastUtil.showToast(getActivity(),"开始日期晚于结束日期,请重新选择");
                               }
                            }
                        });
                    }
                });
                // Returning here skips the shared highlight step, so an abandoned or invalid pick
                // keeps the previous button highlighted.
                return;
            case R.id.round_question_iv:
                startActivity(new Intent(getActivity(), AnalCommitQuestionActivity.class));
                return;
            case R.id.submit_customer_statistical_form_li:
                Intent intent = new Intent();
                // The form screen gets the page id and the range currently shown, so it covers the
                // same dates.
                intent.putExtra("pageId", ((PageDataAnalysicActivity) getActivity()).getPageId());
                intent.putExtra("startDate", startDate);
                intent.putExtra("endDate", endDate);
                intent.setClass(getActivity(), SubmitCustomerStatisticalFormActivity.class);
                startActivity(intent);
                return;
        }
        // Reached only from the three preset buttons: it moves the highlight to indexBtn and
        // clears the pie until the type 2 response redraws it.
        MyPieView.switchBackground(indexBtn, roundOneBtn, roundTwoBtn, roundTrheeBtn, roundConditionBtn);
        analPieView.removeAllViews();
    }
}
