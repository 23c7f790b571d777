/*
 * Shows visit statistics for one micro page: a trend line chart, two per-channel pie charts, visit
 * and visitor totals, visits per visitor, and an embedded web chart. On view creation the fields
 * are bound, labels and a default range of today to today are set, a loading dialog is shown, the
 * WebView is configured, and initData starts two requests plus the web page load. Replies come
 * back through resultOk, where type 1 carries the trend and type 2 the channel totals. Each range
 * change in onClick rewrites startDate, endDate and isDate and then calls initData again. The host
 * activity must be a PageDataAnalysicActivity, because the page id and name are read from it by
 * cast.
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
import com.fenrono.windtalker.activity.AnalQuestionActivity;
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
import com.fenrono.windtalker.view.MyScrollView;
import com.fenrono.windtalker.view.SweetAlertDialog;
import com.fenrono.windtalker.view.WebViewMod;

import java.util.Date;
import java.util.HashMap;

/**
 * 微页面数据分析之访问
 */

public class PageDataAnalVisitFragment extends Fragment implements MyHttpResult {

    @Bind(R.id.anal_round_ll)
    LinearLayout analRoundLl;//切换按钮布局
    @Bind(R.id.anal_data_chart)
    LinearLayout analDataChart;//折线图布局
    @Bind(R.id.anal_pei_view)
    LinearLayout analPieView;//访问饼图容器
    @Bind(R.id.round_one_tv)
    TextView roundOneTv;//第一个按钮文字
    @Bind(R.id.round_two_tv)
    TextView roundTwoTv;//第二个按钮文字
    @Bind(R.id.round_one_btn)
    TextView roundOneBtn;//当天按钮
    @Bind(R.id.round_two_btn)
    TextView roundTwoBtn;//最近七天按钮
    @Bind(R.id.round_trhee_btn)
    TextView roundTrheeBtn;//最近30天按钮
    @Bind(R.id.round_question_iv)
    ImageView roundQuestionIv;//疑问按钮
    @Bind(R.id.anal_page_show_tv)
    TextView showAnalName;//分析名字文字视图
    @Bind(R.id.lineChart)
    LineChart lineChart;//折线图视图
    @Bind(R.id.round_condition_btn)
    TextView roundConditionBtn;//自定义时间控制器
    @Bind(R.id.share_tv)
    TextView shareTv;//图例1文字视图
    @Bind(R.id.share_num_tv)
    TextView shareNumTv;//图例1数值视图
    @Bind(R.id.share_li)
    LinearLayout shareLi;//图例1布局
    @Bind(R.id.share_line)
    View shareLine;//图例1下划线
    @Bind(R.id.share_see_tv)
    TextView shareSeeTv;//图例2文字视图
    @Bind(R.id.share_people_tv)
    TextView sharePeopleTv;//图例2数值视图
    @Bind(R.id.share_num_li)
    LinearLayout shareNumLi;//图例2布局
    @Bind(R.id.share_num_line)
    View shareNumLine;//图例2下划线
    /**
     * Its label is set to the visits-per-visitor caption in initView, and perCapitaShareTv shows
     * the value.
     */
    @Bind(R.id.submit_tv)
    TextView submitTv;
    @Bind(R.id.per_capita_share_tv)
    TextView perCapitaShareTv;
    @Bind(R.id.statistical_form_li)
    LinearLayout statisticalFormLi;
    /**
     * initView hides this line together with the layout below.
     */
    @Bind(R.id.submit_cust_line)
    View submitCustLine;
    @Bind(R.id.submit_customer_statistical_form_li)
    LinearLayout submitCustomerStatisticalFormLi;
    @Bind(R.id.uv_name_tv)
    TextView uvNameTv;//访问人数饼图标题
    @Bind(R.id.uv_num_view)
    LinearLayout uvNumView;//访问人数饼图的布局
    @Bind(R.id.see_line)
    View seeLine;
    /**
     * getWebChart configures it, and initData loads it with the current range as query parameters.
     */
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
    /**
     * Shown at start and on each range change. A result or failure from either request dismisses
     * it, so the first of the two replies already hides it.
     */
    private SweetAlertDialog dialog;
    /**
     * average holds pv/uv already formatted, or "0" when uv is 0. It stays null until the first
     * successful type-2 reply.
     */
    private String startDate, endDate, average;//开始时间、结束时间、人均访问次数，
    /**
     * indexBtn is 0, 1 or 2 for the today, 7-day and 30-day buttons and 3 for a custom range, and
     * it is passed with the four buttons to switchBackground.
     */
    private int uv, pv, indexBtn;//访问人数，访问次数，按钮下标
    /**
     * isDate is false when start and end are the same day. It is passed to LineChartManager and to
     * the statistics form screen.
     */
    private boolean isDate, twoBoolean, threeBoolean;//是否跨多天, 第二个按钮的颜色状态，第三个按钮的颜色状态
    private HashMap<Integer, LineChart> lineChartList;//存放view的动态数组
    private HashMap<Integer, String> testList;
    private boolean isDay = true;
    private boolean isclick = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters here. bind must run before initView and getWebChart touch the fields,
        // and initView must set startDate and endDate before initData builds requests from them.
        View view = inflater.inflate(R.layout.mess_data_anal_look_fragment, container, false);
        ButterKnife.bind(this, view);
        initView();
        getWebChart();
        initData();
        return view;
    }

    /**
     * 初始化图表WebView
     *
     */

    private void getWebChart() {
        // setMixedContentMode exists only from API 21, hence the version check. Compatibility mode
        // lets the page load some non-HTTPS resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webChart.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Any SSL certificate error cancels the load instead of proceeding with it.
        webChart.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        // The chart page needs JavaScript and DOM storage; zoom is enabled on the WebView.
        webChart.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webChart.getSettings().setJavaScriptEnabled(true);
        webChart.getSettings().setDomStorageEnabled(true);
        webChart.getSettings().setSupportZoom(true);
        webChart.getSettings().setBuiltInZoomControls(true);

    }

    /**
     * 初始化网络请求
     */
    private void initData() {
               // The trailing 1 and 2 return as type in resultOk and failed and select the parser
               // there. The other 1 in the trend call is passed through without being read here.
               MyHttpClient.getPageVisitTendency(PageDataAnalVisitFragment.this, startDate, endDate, 1, "view", ((PageDataAnalysicActivity) getActivity()).getPageId(), 1);
        MyHttpClient.getPageChannelaccess(PageDataAnalVisitFragment.this, startDate, endDate, "view", ((PageDataAnalysicActivity) getActivity()).getPageId(), 2);
        String url = "http://charts.example//view/html5/microAnalys.html";
        StringBuilder sb = new StringBuilder();
        // The query uses the same range, event code and page id as the two requests plus
        // MyHttpClient.token, so the web chart matches the native charts. For today only it reads
        // ?startDate=D&endDate=D&eventCd=view&pageId=..., where D comes from TimeUtil.getNowDate.
        sb.append("?startDate=").append(startDate).append("&endDate=").append(endDate).append("&eventCd=").append("view").append("&pageId=").append(((PageDataAnalysicActivity) getActivity()).getPageId() + "").append("&worken_token=").append(MyHttpClient.token);
        LogUtils.i("APP", "WEB===" + url);
        webChart.loadUrl(url + sb.toString());
    }

    /**
     * 初始化视图
     */
    private void initView() {
        context = getActivity();
               // The first toggle label shows the page name. The second label, the form line and
               // the customer form layout are hidden for this visit view.
               roundOneTv.setText(((PageDataAnalysicActivity) getActivity()).getPageName());//页面名称
        roundTwoTv.setVisibility(View.GONE);
        submitCustLine.setVisibility(View.GONE);//表单填写
        submitCustomerStatisticalFormLi.setVisibility(View.GONE);
        shareTv.setText("访问次数");//访问次数
        shareSeeTv.setText("访问人数");//访问人数
        submitTv.setText("人均访问次数");//人均访问次数
        showAnalName.setText("各渠道访问次数比例");//渠道访问
        uvNameTv.setText("各渠道访问人数比例");
        // The default range has the same start and end, which is why isDate is false and indexBtn
        // is 0.
        startDate = TimeUtil.getNowDate();//获取显示的日期
        endDate = TimeUtil.getNowDate();//获取显示的日期
        isDate = false;
        lineChartList = new HashMap<>();
        testList = new HashMap<>();
        indexBtn = 0;//第一个选择按钮为按钮的下标
        MyPieView.switchBackground(indexBtn, roundOneBtn, roundTwoBtn, roundTrheeBtn, roundConditionBtn);//切换选中按钮背景
        dialog = new SweetAlertDialog(getActivity());
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound fields, and replies that arrive afterwards are stopped by the
        // null check in resultOk.
        ButterKnife.unbind(this);
    }

    /**
     * 处理网络请求结果
     *
     * @param json
     * @param type
     */
    @Override
    public void resultOk(String json, int type) {
        // Replies can arrive after onDestroyView has unbound the views. Checking lineChart is
        // enough because unbind clears all bound fields together.
        if (lineChart == null) {
            return;
        }
        //微页面数据分析 -- 访问记录趋势 pv uv
        if (type == 1) {
            LogUtils.e("APP", "微页面数据分析访问趋势===" + json);
            // A null bean, for example from an empty body, neither draws nor toasts, but the
            // dialog is still dismissed.
            AnalDataMircoPageDayBean bean = new Gson().fromJson(json, AnalDataMircoPageDayBean.class);
            if (bean != null) {
                if (bean.getCode() == 200) {
                    initDrawLine(bean);
                } else {
                    ToastUtil.showToast(getActivity(), bean.getMsg());
                }
            }
            dialog.dismiss();
        } else if (type == 2) {
            //微页面数据分析 -- 渠道统计(访问) 饼图
            LogUtils.e("APP", "微页面渠道统计访问饼图===" + json);
            AnalDataChannelBean analPieBean = new Gson().fromJson(json, AnalDataChannelBean.class);
            if (analPieBean != null) {
                if (analPieBean.getCode() == 200) {
                    // pv and uv are kept in fields because the statistics form intent sends them
                    // later.
                    pv = analPieBean.getData().getAvgData().getPv();
                    uv = analPieBean.getData().getAvgData().getUv();
                    shareNumTv.setText(pv + "");//访问总次数
                    sharePeopleTv.setText(uv + "");//访问总人数
                    uvAmountTv.setText("总访问次数:" + pv);//访问总次数
                    pvAmountTv.setText("总访问人数:" + uv);//访问总人数


                    // Visits per visitor is pv/uv in double, then formatted. For example, pv 45
                    // and uv 20 gives 2.25 before formatting. With uv 0 the double division would
                    // give Infinity or NaN, so "0" is used instead.
                    if (analPieBean.getData().getAvgData().getUv() != 0) {
                        perCapitaShareTv.setText(TextShowUitls.number((double) analPieBean.getData().getAvgData().getPv() / analPieBean.getData().getAvgData().getUv()));//人均访问次数

                        average = TextShowUitls.number((double) analPieBean.getData().getAvgData().getPv() / analPieBean.getData().getAvgData().getUv());



                    } else {
                        perCapitaShareTv.setText("0");//人均访问次数
                        average = "0";
                    }
                    // The pies are drawn only on code 200. Unlike type 1, a non-200 reply here
                    // shows no toast.
                    initDrawPie(analPieBean);//处理饼图
                }
            }
            dialog.dismiss();
        }
    }

    /**
     * 初始化折线图
     *
     * @param bean
     */
    private void initDrawLine(AnalDataMircoPageDayBean bean) {
        // isDate tells LineChartManager whether the range spans several days.
        LineChartManager.setLineChart(getActivity(), lineChart, bean, isDate);
    }

    /**
     * 初始化饼形图
     *
     * @param analPieBean
     */
    private void initDrawPie(AnalDataChannelBean analPieBean) {
        // The same bean feeds both pies, and the true/false flag is the only difference between
        // the two calls.
        MyPieView.setPieChart(getActivity(), analPieView, analPieBean, true);
        MyPieView.setPieChart(getActivity(), uvNumView, analPieBean, false);
    }

    @Override
    public void failed(Exception e, int type) {
        // This runs for either request type. The toast is skipped once the fragment is detached,
        // since getActivity then returns null.
        dialog.dismiss();
        if (getActivity() != null) {
            ToastUtil.showToast(getActivity(), "加载失败,请检查网络");
        }
    }


    @OnClick({R.id.round_one_btn, R.id.round_two_btn, R.id.round_trhee_btn, R.id.round_condition_btn, R.id.round_question_iv, R.id.statistical_form_li})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.round_one_btn:
                indexBtn = 0;
                isDate = false;
                startDate = TimeUtil.getNowDate();//获取显示的日期
                endDate = TimeUtil.getNowDate();//获取显示的日期
                initData();
                roundConditionBtn.setText("自定义");
                dialog.show();
                break;
            case R.id.round_two_btn:
                indexBtn = 1;
                isDate = true;
                // The offset 6, with today as endDate, gives the seven days that the button's
                // field note describes when both ends count. The offset 29 below gives thirty days
                // in the same way.
                Date date = TimeUtil.subtractDate(TimeUtil.getNow(), 6);
                startDate = TimeUtil.getDate(date);//获取显示的日期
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
                startDate = TimeUtil.getDate(dates);//获取显示的日期
                endDate = TimeUtil.getNowDate();
                initData();
                roundConditionBtn.setText("自定义");
                dialog.show();
                break;
            case R.id.round_condition_btn:
                // The two pickers are chained, so the end picker opens only after a start date is
                // picked. Both dates are formatted and compared as timestamps. A start later than
                // the end is rejected with a toast, and equal dates make a single-day range.
                TimePickerViewUtil.getInstancei().getStartTime(getActivity(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date startDates, View v) {
                        TimePickerViewUtil.getInstancei().getEndTime(getActivity(), new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date endDates, View v) {
                                if (TimeUtil.timeTostamp(TimeUtil.format(startDates)) <= TimeUtil.timeTostamp(TimeUtil.format(endDates))) {
                                    if (TimeUtil.timeTostamp(TimeUtil.format(startDates)) == TimeUtil.timeTostamp(TimeUtil.format(endDates))) {
                                        isDate = false;
                                    } else {
                                        isDate = true;
                                    }
                                    roundConditionBtn.setText(TimeUtil.getMonthDay(startDates) + "\n~" + TimeUtil.getMonthDay(endDates));
                                    startDate = TimeUtil.getDate(startDates);//获取显示的日期
                                    endDate = TimeUtil.getDate(endDates);
                                    // This callback runs after onClick has already returned, so it
                                    // sets the highlight and clears the pies itself instead of
                                    // relying on the shared tail.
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
            case R.id.round_question_iv:
                startActivity(new Intent(getActivity(), AnalQuestionActivity.class));
                return;
            case R.id.statistical_form_li:
                // The intent carries the current range, isDate and the totals from the last type-2
                // reply. eventCd "view" and statisticalStatus 1 are passed unchanged to
                // StatisticalFormActivity.
                Intent intent = new Intent();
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
        // Only the three range buttons reach this point, and the charts are emptied here so they
        // can be redrawn when the new replies arrive.
        MyPieView.switchBackground(indexBtn, roundOneBtn, roundTwoBtn, roundTrheeBtn, roundConditionBtn);
        analPieView.removeAllViews();
        uvNumView.removeAllViews();
    }

}
