/*
 * Filter screen for call records, where the user picks a caller, a call result, a communication
 * result and a time, may type a name, and confirms to send them back. initData requests the caller
 * list with request id 1, and resultOk fills personList and callNameList, which the caller picker
 * shows. Each picker writes its choice into a text view, and setBackBean reads those texts back,
 * maps them to numeric ids with -1 for a blank selector, and posts the result as a
 * "query_tel_list" Event. The caller picker also stores the chosen index in pos, which setBackBean
 * uses to find that caller's id in personList.
 */
package com.fenrono.oem.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.fenrono.oem.R;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.QueryCallPersonBean;
import com.fenrono.oem.model.SendCallResultBean;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.TimePickerViewUtil;
import com.fenrono.oem.util.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MarketTelQueryActivity extends BaseActivity implements MyHttpResult {
    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.titlename_tv)
    TextView titlenameTv;
    @Bind(R.id.group_query_img)
    ImageView groupQueryImg;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.all_re_layout)
    RelativeLayout allReLayout;
    @Bind(R.id.tel_input_et)
    EditText telInputEt;
    @Bind(R.id.title_right_quertv)
    TextView titleRightQuertv;
    @Bind(R.id.tel_query_call_tv)
    TextView telQueryCallTv;
    @Bind(R.id.tel_call_result_tv)
    TextView telCallResultTv;
    @Bind(R.id.tel_call_resume_tv)
    TextView telCallResumeTv;
    @Bind(R.id.tel_call_time_tv)
    TextView telCallTimeTv;
    /**
     * These strings must stay equal to the literals compared in setBackBean, because the picker
     * writes the chosen string into a text view and the id is recovered by comparing that text.
     */
    private String[] callResult = new String[]{"未打通", "接听", "未接听"};
    private String[] resumeResult = new String[]{"待沟通", "有意向", "已购买", "拒绝"};
    private List<String> resultList;
    private List<String> resumeList;
    /**
     * personList and callNameList are index-aligned: entry i of callNameList is the user name of
     * entry i of personList, so a pos chosen from names indexes personList.
     */
    private List<QueryCallPersonBean.DataBean.UserlistBean> personList;
    private List<String> callNameList;
    private SendCallResultBean sendCallResultBean;
    private int code;
    /**
     * Defaults to 0 and is changed only by the caller picker callback.
     */
    private int pos;//记录拨打人位置

    @Override
    public void initView() {
        setContentView(R.layout.activity_market_tel_query);
        ButterKnife.bind(this);
        titlenameTv.setText("搜索");
        groupQueryImg.setVisibility(View.INVISIBLE);
        rightImg.setVisibility(View.INVISIBLE);
        rightTv.setText("确定");
        rightTv.setVisibility(View.VISIBLE);
        // Arrays.asList returns fixed-size lists backed by the arrays above.
        resultList = Arrays.asList(callResult);
        resumeList = Arrays.asList(resumeResult);
        personList = new ArrayList<>();
        // Stays empty until the caller-list response arrives, so the caller picker shows no
        // entries if opened before then.
        callNameList = new ArrayList<>();
        sendCallResultBean = new SendCallResultBean();
        SetStatusBarColor(R.color.selectedcolor);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Falls back to 0 when the intent has no "code" extra.
        code = getIntent().getIntExtra("code", 0);
        // The response comes back through resultOk with requestId 1.
        MyHttpClient.queryCallPersonList(this, 1);
    }

    @OnClick({R.id.back_img, R.id.right_tv, R.id.tel_query_call_tv, R.id.tel_call_result_tv, R.id.tel_call_resume_tv, R.id.tel_call_time_tv, R.id.call_name_img, R.id.call_result_img, R.id.communicate_result_img, R.id.call_time_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.call_name_img:
            case R.id.tel_query_call_tv:
                // The callback reads callNameList when an option is chosen; options1 is the row
                // index, so names and pos stay aligned with personList.
                TimePickerViewUtil.getInstancei().getStringCityName(callNameList, this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        telQueryCallTv.setText(callNameList.get(options1));
                        pos = options1;
                    }
                });
                break;
            case R.id.call_result_img:
            case R.id.tel_call_result_tv:
                TimePickerViewUtil.getInstancei().getStringCityName(resultList, this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        telCallResultTv.setText(resultList.get(options1));
                    }
                });
                break;
            case R.id.communicate_result_img:
            case R.id.tel_call_resume_tv:
                TimePickerViewUtil.getInstancei().getStringCityName(resumeList, this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        telCallResumeTv.setText(resumeList.get(options1));
                    }
                });
                break;
            case R.id.call_time_img:
            case R.id.tel_call_time_tv:
                TimePickerViewUtil.getInstancei().getDateTime(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The formatted text is later sent unchanged as the time in setBackBean.
                        telCallTimeTv.setText(TimeUtil.formatDate(date));
                    }
                });
                break;
            case R.id.back_img:
                finish();
                break;
            case R.id.right_tv:
                setBackBean();
                break;
        }
    }

    @Override
    public void resultOk(String result, int requestId) {
        if (requestId == 1) {
            LogUtils.e("查询拨打人===" + result);
            QueryCallPersonBean callPersonBean = new Gson().fromJson(result, QueryCallPersonBean.class);
            if (callPersonBean.getCode() == 200) {
                // On code 200, personList is replaced by the server's list and callNameList is
                // filled from it; any other code leaves both as they were.
                personList = callPersonBean.getData().getUserlist();
                callNameList = copyName(personList);
            }
        }
    }

    /**
     * Appends each user name in order to the callNameList field and returns that same list. For
     * example, users A (id 7) and B (id 9) give names [A, B]; picking B sets pos to 1, and
     * setBackBean then sends callId 9.
     */
    private List<String> copyName(List<QueryCallPersonBean.DataBean.UserlistBean> dataBeanList) {
        for (int i = 0, size = dataBeanList.size(); i < size; i++) {
            callNameList.add(dataBeanList.get(i).getUserName());
        }
        return callNameList;
    }

    @Override
    public void failed(Exception ex, int requestId) {

    }

    private void setBackBean() {
        // The name is trimmed, and a blank name is sent as an empty string rather than -1.
        sendCallResultBean.setName(telInputEt.getText().toString().trim());
        String call = telQueryCallTv.getText().toString().trim();
        // The caller id is looked up only when a caller name is shown; a blank caller gives -1.
        if (!TextUtils.isEmpty(call)) {
            sendCallResultBean.setCallId(personList.get(pos).getId());
        } else {
            sendCallResultBean.setCallId(-1);
        }
        String result = telCallResultTv.getText().toString().trim();
        // The first call-result entry maps to 0, the second to 1, and any other non-empty text to
        // 4, so choosing the third entry sends 4.
        if (!TextUtils.isEmpty(result)) {
            if (result.equals("未打通")) {
                sendCallResultBean.setCallResultId(0);
            } else if (result.equals("接听")) {
                sendCallResultBean.setCallResultId(1);
            } else {
                sendCallResultBean.setCallResultId(4);
            }
        } else {
            sendCallResultBean.setCallResultId(-1);
        }
        String link = telCallResumeTv.getText().toString().trim();
        // Entries one to three map to 1, 2 and 3, and any other non-empty text maps to 4, which
        // covers the fourth entry.
        if (!TextUtils.isEmpty(link)) {
            if (link.equals("待沟通")) {
                sendCallResultBean.setLinkUpId(1);
            } else if (link.equals("有意向")) {
                sendCallResultBean.setLinkUpId(2);
            } else if (link.equals("已购买")) {
                sendCallResultBean.setLinkUpId(3);
            } else {
                sendCallResultBean.setLinkUpId(4);
            }
        } else {
            sendCallResultBean.setLinkUpId(-1);
        }
        // The time goes out as the displayed text, which may be empty.
        sendCallResultBean.setTime(telCallTimeTv.getText().toString().trim());
        // Unlike the flash search, the event is always posted and the screen closed, even when
        // every field is blank.
        EventBus.getDefault().post(new Event("query_tel_list", sendCallResultBean));
        finish();
    }
}
