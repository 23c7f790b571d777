/*
 * Shows visit statistics for one email campaign: a line chart plus total visits, unique visitors
 * and visits per visitor over a chosen date range. onCreateView binds views, initView sets the
 * default range to today and opens a loading dialog, then initData sends the request with the
 * activity's email log id. The HTTP client answers through resultOk or failed, which fill the
 * views and close the dialog. onClick changes startDate, endDate, isDate and indexBtn, reissues
 * the request and updates which range button looks selected.
 */
package com.fenrono.oem.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.fenrono.oem.activity.EamilAnalysicActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.AnalDataMessageVistBean;
import com.fenrono.oem.util.LineChartManager;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.TimePickerViewUtil;
import com.fenrono.oem.util.TimeUtil;
import com.fenrono.oem.util.ToastUtil;
import com.fenrono.oem.view.MyPieView;
import com.fenrono.oem.view.SweetAlertDialog;

import java.util.Date;

/**
 * Implements MyHttpResult so the HTTP client can hand the response back to this fragment.
 */
public class EmailAnalVistFragment extends Fragment implements MyHttpResult {
    /**
     * Selected range button: 0 today, 1 and 2 the longer presets, 3 a custom range; passed to
     * MyPieView.switchBackground to highlight one button.
     */
    private int indexBtn;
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
    @Bind(R.id.message_vist_rl)
    LinearLayout messageVistRl;
    @Bind(R.id.lineChart)
    LineChart lineChart;
    /**
     * False when the range is a single day and true for multi-day ranges; it is passed to
     * LineChartManager so the chart can pick its axis style.
     */
    private boolean isDate;
    private String startDate;
    private String endDate;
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
    @Bind(R.id.see_line)
    View seeLine;
    /**
     * One dialog instance is shown before each request and dismissed in resultOk, failed and
     * onDestroyView.
     */
    private SweetAlertDialog dialog;
    /**
     * Totals from the latest successful response, kept after the labels are filled.
     */
    private AnalDataMessageVistBean.DataBean.SumDataBean sumData;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view=inflater.inflate(R.layout.fragment_message_vist,container,false);
        // Binding must come first: initView and initData read the bound views, which are null
        // until this call.
        ButterKnife.bind(this,view);
        initView();
        // initData runs after initView because initView sets startDate and endDate; called
        // earlier, the request would carry nulls.
        initData();
        return view;
    }

    private void initData() {
        // The activity is cast to EamilAnalysicActivity, so this fragment works only inside that
        // activity; the trailing 1 is the request type, which resultOk and failed ignore.
        MyHttpClient.analEmailVist(this,endDate,((EamilAnalysicActivity)getActivity()).getEmailLogId(),startDate,1);
    }

    private void initView() {
        // Starts on the "today" preset, matching the single-day dates and isDate=false set below.
        indexBtn=0;
        roundOneTv.setText(((EamilAnalysicActivity)getActivity()).getPageName());
        // Hides the second heading, the statistics-form row and its divider lines, which this view
        // does not use.
        roundTwoTv.setVisibility(View.GONE);
        seeLine.setVisibility(View.GONE);
        statisticalFormLi.setVisibility(View.GONE);
        submitCustLine.setVisibility(View.GONE);
        submitCustomerStatisticalFormLi.setVisibility(View.GONE);
        // Relabels the shared layout's headings as visit count, visitor count and average visits
        // per visitor.
        shareTv.setText("访问次数");
        shareSeeTv.setText("访问人数");
        submitTv.setText("人均访问次数");
        // Start and end are both today, so the first request covers a single day.
        startDate=TimeUtil.getNowDate();
        endDate= TimeUtil.getNowDate();
        isDate=false;
        MyPieView.switchBackground(indexBtn, roundOneBtn, roundTwoBtn, roundTrheeBtn, roundConditionBtn);
        // The dialog is created and shown before the first request is sent, so it is open when a
        // response arrives.
        dialog=new SweetAlertDialog(getActivity());
        dialog.show();
    }

    @Override
    public void resultOk(String json, int type) {
        LogUtils.i("APP","短信数据分析访问返回的是===="+json);
        // After onDestroyView, ButterKnife.unbind has nulled the fields, so a late response only
        // closes the dialog and returns instead of writing to missing views.
        if (shareNumTv == null) {
            dialog.dismiss();
            return;
        }
        AnalDataMessageVistBean dayBean = new Gson().fromJson(json, AnalDataMessageVistBean.class);
        // Only code 200 updates the chart and totals; any other code shows the server's message
        // and leaves the previous figures on screen.
        if (dayBean.getCode() == 200) {
            initDrawLine(dayBean);
            sumData = dayBean.getData().getSumData();
            shareNumTv.setText(sumData.getPv()+"");
            sharePeopleTv.setText(sumData.getUv()+"");
            // Average is pv divided by uv as a double, e.g. pv 10 and uv 4 show 2.5; with no
            // visits it shows "0" instead of dividing.
            if(sumData.getPv()!=0){
                perCapitaShareTv.setText((double) sumData.getPv()/sumData.getUv()+"");
            }else{
                perCapitaShareTv.setText("0");
            }

        } else {
            ToastUtil.showToast(getActivity(),dayBean.getMsg());
        }
        // Reached on both branches, so the loading dialog closes whether or not the server
        // reported success.
        dialog.dismiss();
    }

    private void initDrawLine(AnalDataMessageVistBean dayBean) {
        // Passes isDate from the range that produced this response, so the chart matches the dates
        // that were requested.
        LineChartManager.setMessageLineChart(getActivity(), lineChart,dayBean,isDate);
    }

    @Override
    public void failed(Exception e, int type) {
        // On a network or parse failure the dialog closes and a generic "request failed, try again
        // later" toast appears; the previous figures stay.
        dialog.dismiss();
        ToastUtil.showToast(getActivity(),"请求失败,请稍后重试");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes a dialog that may still be open when the view is torn down during a request.
        dialog.dismiss();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.round_one_btn, R.id.round_two_btn, R.id.round_trhee_btn, R.id.round_condition_btn, R.id.round_question_iv, R.id.statistical_form_li})
    public void onClick(View view) {
        // Preset cases fall through to the highlight call at the end; the custom and help cases
        // return early and skip it.
        switch (view.getId()) {
            case R.id.round_one_btn:
                // Today: a single-day range, so isDate is false, the request is sent, and the
                // custom button's label is reset to "custom".
                indexBtn = 0;
                isDate=false;
                startDate=TimeUtil.getNowDate();
                endDate= TimeUtil.getNowDate();
                initData();
                roundConditionBtn.setText("自定义");
                dialog.show();
                break;
            case R.id.round_two_btn:
                indexBtn = 1;
                // The second preset sets isDate to true and takes its start from subtractDate with
                // 6 counted back from now; the end is today.
                isDate=true;
                Date date=TimeUtil.subtractDate(TimeUtil.getNow(),6);
                startDate=TimeUtil.getDate(date);
                endDate= TimeUtil.getNowDate();
                LogUtils.e("startDate:"+startDate+"endDate=="+endDate);
                initData();
                roundConditionBtn.setText("自定义");
                dialog.show();

                break;
            case R.id.round_trhee_btn:
                indexBtn = 2;
                isDate=true;
                // Same as the previous case, but with 29 counted back from now.
                Date dates=TimeUtil.subtractDate(TimeUtil.getNow(),29);
                startDate=TimeUtil.getDate(dates);
                endDate= TimeUtil.getNowDate();
                initData();
                roundConditionBtn.setText("自定义");
                dialog.show();
                break;
            case R.id.round_condition_btn:
                // The end-date picker opens only after a start date is chosen; its callback checks
                // the pair before any state changes.
                TimePickerViewUtil.getInstancei().getStartTime(getActivity(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(final Date startDates, View v) {
                        TimePickerViewUtil.getInstancei().getEndTime(getActivity(), new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date endDates, View v) {
                                // Both dates are formatted and turned into timestamps before
                                // comparing; a start later than the end shows a toast and keeps
                                // the current range.
                                if(TimeUtil.timeTostamp(TimeUtil.format(startDates))<=TimeUtil.timeTostamp(TimeUtil.format(endDates))){
                                    // Equal timestamps mean the same day, which is charted like
                                    // the single-day preset.
                                    if(TimeUtil.timeTostamp(TimeUtil.format(startDates))==TimeUtil.timeTostamp(TimeUtil.format(endDates))){
                                        isDate=false;
                                    }else{
                                        isDate=true;
                                    }
                                    // The custom button shows the chosen range as month-day start,
                                    // a line break, then "~" and month-day end.
                                    roundConditionBtn.setText(TimeUtil.getMonthDay(startDates)+"\n~"+TimeUtil.getMonthDay(endDates));
                                    startDate=TimeUtil.getDate(startDates);
                                    endDate=TimeUtil.getDate(endDates);
                                    // indexBtn is set to 3 and highlighted only here, after the
                                    // range is accepted, so an invalid choice leaves the earlier
                                    // selection highlighted.
                                    indexBtn = 3;
                                    MyPieView.switchBackground(indexBtn, roundOneBtn, roundTwoBtn, roundTrheeBtn, roundConditionBtn);
                                    dialog.show();
                                    initData();
                                }else{
                                    ToastUtil.showToast(getActivity(),"开始日期晚于结束日期,请重新选择");
                                }

                            }
                        });
                    }
                });
                // Returns right after opening the picker; all later work happens in the callbacks
                // once the user has picked both dates.
                return;
            case R.id.round_question_iv:
                startActivity(new Intent(getActivity(), AnalQuestionActivity.class));
                return;
            // statistical_form_li has no case of its own; its click reaches here and only
            // reapplies the current highlight.
            default:
                break;
        }
        // Runs immediately after a preset click. The custom button is highlighted only once its
        // range is accepted.
        MyPieView.switchBackground(indexBtn, roundOneBtn, roundTwoBtn, roundTrheeBtn, roundConditionBtn);
    }
}
