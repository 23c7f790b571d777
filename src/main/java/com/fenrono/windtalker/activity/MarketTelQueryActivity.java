/*
 * Search form that collects a phone number, a caller chosen from a server-supplied list, a call
 * result, a communication result and a call time, then returns them to the previous screen as a
 * "query_tel_list" event. initView binds views and prepares the fixed option lists and an empty
 * result bean; initData requests the caller list with what equal to 1, and resultOk fills
 * personList and callNameList from the reply. onClick opens a wheel picker for each field and
 * writes the chosen text into its TextView, and setBackBean later turns those texts back into ids.
 * The picker index pos links the caller text back to personList, so both lists must stay in the
 * same order.
 */
package com.fenrono.windtalker.activity;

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
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.QueryCallPersonBean;
import com.fenrono.windtalker.model.SendCallResultBean;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.TimePickerViewUtil;
import com.fenrono.windtalker.util.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * des：市场电话查询界面
 */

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
    @Bind(R.id.tel_query_call_tv)   //查询拨打人
            TextView telQueryCallTv;
    @Bind(R.id.tel_call_result_tv)  //拨打结果
            TextView telCallResultTv;
    @Bind(R.id.tel_call_resume_tv) //沟通结果
            TextView telCallResumeTv;
    @Bind(R.id.tel_call_time_tv)  //拨打时间
            TextView telCallTimeTv;
    /**
     * The pickers show these strings and setBackBean compares the displayed text against the same
     * literals, so changing a string here also changes which id is sent.
     */
    private String[] callResult = new String[]{"未打通", "接听", "未接听"}; //拨打结果
    private String[] resumeResult = new String[]{"待沟通", "有意向", "已购买", "拒绝"};  //沟通结果
    private List<String> resultList; //拨打结果
    private List<String> callNameList; //拨打人集合
    private List<String> resumeList; //沟通结果
    private List<QueryCallPersonBean.DataBean.UserlistBean> personList; //拨打人集合
    private SendCallResultBean sendCallResultBean;
    /**
     * pos starts at 0 and changes only when a caller is picked; code is read from the launching
     * intent, defaulting to 0 when the extra is absent.
     */
    private int pos,code; //选择拨打人后获取到的位置


    @Override
    public void initView() {
        setContentView(R.layout.activity_market_tel_query);
        ButterKnife.bind(this);
        titlenameTv.setText("搜索");
        groupQueryImg.setVisibility(View.INVISIBLE);
        rightImg.setVisibility(View.INVISIBLE);
        rightTv.setText("确定");
        rightTv.setVisibility(View.VISIBLE);
        // Arrays.asList gives fixed-size lists backed by the arrays; the pickers only read them.
        resultList = Arrays.asList(callResult);
        resumeList = Arrays.asList(resumeResult);
        personList = new ArrayList<QueryCallPersonBean.DataBean.UserlistBean>();
        callNameList = new ArrayList<String>();
        sendCallResultBean = new SendCallResultBean();
        SetStatusBarColor(R.color.selectedcolor);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Request id 1 is what resultOk checks to recognise the caller-list reply.
        code=getIntent().getIntExtra("code",0);
        MyHttpClient.queryCallPersonList(this, 1);

    }


    @OnClick({R.id.back_img, R.id.right_tv, R.id.tel_query_call_tv,
              R.id.tel_call_result_tv, R.id.tel_call_resume_tv,
              R.id.tel_call_time_tv,R.id.call_name_img,  //箭头
              R.id.call_result_img,R.id.communicate_result_img,R.id.call_time_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.call_name_img:   //打开滚轮
            case R.id.tel_query_call_tv: {//查询拨打人
                // The caller text and its arrow both open the picker over callNameList; the chosen
                // index is kept in pos so setBackBean can find the same person, e.g. picking the
                // third name gives pos 2 and personList.get(2).
                TimePickerViewUtil.getInstancei().getStringCityName(callNameList, this, new OptionsPickerView
                        .OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View view) {
                        telQueryCallTv.setText(callNameList.get(options1));
                        pos = options1;
                    }
                });
                break;
            }
            case R.id.call_result_img:   //打开滚轮
            case R.id.tel_call_result_tv: {//拨打结果
                TimePickerViewUtil.getInstancei().getStringCityName(resultList, this, new OptionsPickerView
                        .OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View view) {
                        telCallResultTv.setText(resultList.get(options1));
                    }
                });
                break;
            }
            case R.id.communicate_result_img:   //打开滚轮
            case R.id.tel_call_resume_tv: {//沟通结果
                TimePickerViewUtil.getInstancei().getStringCityName(resumeList, this, new OptionsPickerView
                        .OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View view) {
                        telCallResumeTv.setText(resumeList.get(options1));
                    }
                });
                break;
            }
            case R.id.call_time_img:   //打开时间滚轮
            case R.id.tel_call_time_tv:  //拨打时间
                // The picked date is formatted by TimeUtil.formatDate and shown as text;
                // setBackBean sends that text unchanged as the time.
                TimePickerViewUtil.getInstancei().getDateTime(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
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
    public void resultOk(String s, int what) {
        if (what ==1){       //查询拨打人
            LogUtils.e("查询拨打人===" + s);
            Gson gson = new Gson();
            QueryCallPersonBean bean = gson.fromJson(s, QueryCallPersonBean.class);
            if (bean.getCode() == 200) {
                // Only a reply with code 200 replaces personList; any other code leaves the
                // previous lists in place.
                personList = bean.getData().getUserlist();
                callNameList = copyName(personList);
            }
        }
    }

    //拨打人的名单
    private List<String> copyName(List<QueryCallPersonBean.DataBean.UserlistBean> personBeanList) {
        // Names are appended to the existing callNameList field and that same list is returned,
        // filled in personList order so index i of both lists refers to the same person.
        int size = personBeanList.size();
        for (int i = 0; i < size; i++) {
            callNameList.add(personBeanList.get(i).getUserName());
        }
        return callNameList;
    }

    @Override
    public void failed(Exception e, int what) {

    }

    //点击直接返回数据
    private void setBackBean() {
        //电话号码
        sendCallResultBean.setName(telInputEt.getText().toString().trim());
        //拨打人
        String telCallName = telQueryCallTv.getText().toString().trim();
        // An empty caller text means no caller was picked and sends -1; otherwise the id comes
        // from personList at the last picked index.
        if (!TextUtils.isEmpty(telCallName)) {   //点过选择拨打人
            sendCallResultBean.setCallId(personList.get(pos).getId());
        } else {
            sendCallResultBean.setCallId(-1);
        }
        String telCallResultName = telCallResultTv.getText().toString().trim(); //电话结果
        if (!TextUtils.isEmpty(telCallResultName)) {
            // The displayed result maps to an id: "未打通" gives 0, "接听" gives 1, and any other text,
            // which from the picker can only be "未接听", gives 4; an empty field sends -1.
            if (telCallResultName.equals("未打通")) {
                sendCallResultBean.setCallResultId(0);
            } else if (telCallResultName.equals("接听")) {
                sendCallResultBean.setCallResultId(1);
            } else {
                sendCallResultBean.setCallResultId(4);
            }
        } else {
            sendCallResultBean.setCallResultId(-1);
        }
        //沟通结果
        String linkUpName = telCallResumeTv.getText().toString().trim();
        if (!TextUtils.isEmpty(linkUpName)) {
            // Communication results map in picker order to 1 through 4, with "拒绝" and any
            // unmatched text falling to 4; an untouched field sends -1.
            if (linkUpName.equals("待沟通")) {
                sendCallResultBean.setLinkUpId(1);
            } else if (linkUpName.equals("有意向")) {
                sendCallResultBean.setLinkUpId(2);
            } else if (linkUpName.equals("已购买")) {
                sendCallResultBean.setLinkUpId(3);
            } else sendCallResultBean.setLinkUpId(4);
        } else {
            sendCallResultBean.setLinkUpId(-1);
        }
        //电话时间
        sendCallResultBean.setTime(telCallTimeTv.getText().toString().trim());
        // Every field is set on the one bean created in initView, so the event carries that
        // instance; the screen closes right after posting.
        Event eventTwo = new Event("query_tel_list", sendCallResultBean);
        EventBus.getDefault().post(eventTwo);
        finish();
    }


}
