/*
 * Shows visit statistics for one email analysis page: a line chart plus totals for visits,
 * visitors and visits per visitor. onCreateView binds the views, initView sets labels, hides
 * unused rows, defaults the range to today and shows a loading dialog, then initData requests data
 * through MyHttpClient.analEmailVist with this fragment as the callback. resultOk parses the JSON
 * response, draws the chart and fills the totals, while failed only shows a toast. Taps choose a
 * preset or custom range, update the shared state (indexBtn, startDate, endDate, isDate),
 * re-request and restyle the range buttons. The host activity must be an EamilAnalysicActivity,
 * since it is cast to one for the page name and email log id.
 */
package com.fenrono.windtalker.fragment;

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
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.activity.AnalQuestionActivity;
import com.fenrono.windtalker.activity.EamilAnalysicActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.AnalDataMessageVistBean;
import com.fenrono.windtalker.util.LineChartManager;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.TimePickerViewUtil;
import com.fenrono.windtalker.util.TimeUtil;
import com.fenrono.windtalker.util.ToastUtil;
import com.fenrono.windtalker.view.MyPieView;
import com.fenrono.windtalker.view.SweetAlertDialog;

import java.util.Date;

public class EmailAnalVistFragment extends Fragment implements MyHttpResult {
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
     * Created in initView, shown before each request and dismissed in resultOk or failed.
     */
    private SweetAlertDialog dialog;
    /**
     * Index of the highlighted range button passed to MyPieView.switchBackground: 0 today, 1 seven
     * days, 2 thirty days, 3 custom.
     */
    private int indexBtn;
    private String startDate;
    private String endDate;
    /**
     * False when the range is a single day and true when it spans several days; passed to
     * LineChartManager with each response.
     */
    private boolean isDate;
    /**
     * Totals from the last response whose code was 200.
     */
    private AnalDataMessageVistBean.DataBean.SumDataBean sumData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_message_vist, container, false);
        // Binding must come first, because initView writes to the bound fields.
        ButterKnife.bind(this,view);
        initView();
        // initView has to run first, since it sets startDate and endDate, which initData sends.
        initData ();
        return view;
    }
    private void initData() {
        // endDate is passed before startDate in this call; the log id comes from the host
        // activity.
        MyHttpClient.analEmailVist(this,endDate,((EamilAnalysicActivity) getActivity()).getEmailLogId(),startDate,1);
    }

    private void initView() {
        indexBtn =  0;
        roundOneTv.setText(((EamilAnalysicActivity) getActivity()).getPageName());
        // The second title, the see divider and both statistical form rows are hidden, and nothing
        // in this class makes them visible again.
        roundTwoTv.setVisibility(View.GONE);
        seeLine.setVisibility(View.GONE);
        statisticalFormLi.setVisibility(View.GONE);
        submitCustLine.setVisibility(View.GONE);
        submitCustomerStatisticalFormLi.setVisibility(View.GONE);

        shareTv.setText("访问次数");
        shareSeeTv.setText("访问人数");
        submitTv.setText("人均访问次数");
        startDate = TimeUtil.getNowDate ();
        endDate = TimeUtil.getNowDate ();
        isDate = false;
        // Highlights the today button to match the default range set above.
        MyPieView.switchBackground(indexBtn,roundOneBtn,roundTwoBtn,roundTrheeBtn,roundConditionBtn);
        dialog = new SweetAlertDialog(getActivity());
        // Shown for the first request made right after initView returns.
        dialog.show();
    }

    @Override
    public void resultOk(String result, int call) {
        LogUtils.i("APP", "短信数据分析访问返回的是===="+result);
        // shareNumTv is null once onDestroyView has unbound the views, so a response arriving
        // after that is dropped before any view is touched.
        if (shareNumTv == null) {
            return;
        }
        AnalDataMessageVistBean dayBean = new Gson().fromJson(result, AnalDataMessageVistBean.class);
        // Only code 200 updates the chart and totals; any other code keeps the earlier values and
        // shows the server's message.
        if(dayBean.getCode()==200){
            initDrawLine(dayBean);
            sumData = dayBean.getData().getSumData();
            shareNumTv.setText(sumData.getPv()+"");
            sharePeopleTv.setText(sumData.getUv()+"");
            // Visits per visitor are pv divided by uv as a double, e.g. pv 10 and uv 4 show "2.5";
            // when pv is 0 the label shows "0".
            if(sumData.getPv()!=0){
                perCapitaShareTv.setText(sumData.getPv()/((double)sumData.getUv())+"");
            }else{
                perCapitaShareTv.setText("0");
            }
        }else{
            ToastUtil.showToast(getActivity(),dayBean.getMsg());
        }
        dialog.dismiss();
    }

    private void initDrawLine(AnalDataMessageVistBean dayBean) {
        // Uses isDate as set by the most recent range choice, so single-day and multi-day ranges
        // go to the chart helper differently.
        LineChartManager.setMessageLineChart(getActivity(), lineChart,dayBean,isDate);
    }

    @Override
    public void failed(Exception e, int call) {
        // Closes the loading dialog before the toast, so the screen is not left blocked after a
        // failed request.
        dialog.dismiss();
        ToastUtil.showToast(getActivity(),"请求失败,请稍后重试");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, which is what the null check in resultOk detects.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.round_one_btn, R.id.round_two_btn, R.id.round_trhee_btn,R.id.statistical_form_li, R.id.round_condition_btn,R.id.round_question_iv})
    public void onClick(View view) {
        // The three preset cases follow one pattern: set the index and isDate, compute both dates,
        // request, reset the custom button text and show the dialog.
        switch (view.getId()) {
            case R.id.round_one_btn:
                indexBtn = 0;
                isDate = false;
                // Start and end are both today, so the range is one day and isDate stays false.
                startDate = TimeUtil.getNowDate ();
                endDate = TimeUtil.getNowDate ();
                initData();
                // Restores the custom button's default label, which may still show an earlier
                // custom range.
                roundConditionBtn.setText("自定义");
                dialog.show();
                break;
            case R.id.round_two_btn:
                indexBtn = 1;
                isDate = true;
                // Going back 6 days and counting today gives a seven-day range; the thirty-day
                // case below goes back 29 for the same reason.
                Date date = TimeUtil.subtractDate(TimeUtil.getNow(),6);
                startDate = TimeUtil.getDate(date);
                endDate = TimeUtil.getNowDate ();
                LogUtils.e("startDate:"+startDate+"endDate=="+endDate);
                initData();
                roundConditionBtn.setText("自定义");
                dialog.show();
                break;
            case R.id.round_trhee_btn:
                indexBtn = 2;
                isDate = true;
                Date dates = TimeUtil.subtractDate(TimeUtil.getNow(),29);
                startDate = TimeUtil.getDate(dates);
                endDate = TimeUtil.getNowDate ();
                initData ();
                roundConditionBtn.setText("自定义");
                dialog.show();
                break;
            case R.id.round_condition_btn:
                // The highlight moves to custom at once, when the switch ends, before any date is
                // picked; the request waits for both pickers.
                indexBtn = 3;
                TimePickerViewUtil.getInstancei().getStartTime(getActivity(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(final Date startDates, View v) {
                        startDate = TimeUtil.getDate(startDates);
                        // The end-date picker opens only after a start date is chosen, inside the
                        // start picker's callback.
                        TimePickerViewUtil.getInstancei().getEndTime(getActivity(), new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date endDates, View v) {
                                // Compares the two dates as timestamps of their formatted strings:
                                // equal means one day, and a start after the end is rejected with
                                // a toast and sends no request.
                                if (TimeUtil.timeTostamp(TimeUtil.format(startDates))<=TimeUtil.timeTostamp(TimeUtil.format(endDates))) {
                                    if(TimeUtil.timeTostamp(TimeUtil.format(startDates))==TimeUtil.timeTostamp(TimeUtil.format(endDates))){
                                        isDate=false;
                                    }else{
                                        isDate=true;
                                    }
                                    // The button shows the chosen range as two month-day values,
                                    // one per line.
                                    roundConditionBtn.setText(TimeUtil.getMonthDay(startDates) +"\n~"+ TimeUtil.getMonthDay(endDates));
                                    endDate = TimeUtil.getDate(endDates);
                                    dialog.show();
                                    initData();
                                }else {
                                    ToastUtil.showToast(getActivity(), "开始日期晚于结束日期," +
                                            "请重新选择");
                                }

                            }
                        });
                    }
            });
                break;
            case R.id.round_question_iv:
                // Opens the help screen and returns early, so the range highlight is left
                // unchanged.
                startActivity(new Intent(getActivity(),AnalQuestionActivity.class));
                return;
        }
        // Restyles the four range buttons so the one matching indexBtn stands out.
        MyPieView.switchBackground(indexBtn,roundOneBtn,roundTwoBtn,roundTrheeBtn,roundConditionBtn);
    }
}
