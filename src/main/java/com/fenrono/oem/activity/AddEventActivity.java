/*
 * Lets the user attach an event to a customer by choosing a source, then a name offered for that
 * source, then a time and a note, and then saving. Three requests go out through MyHttpClient with
 * task codes 1, 2 and 3, and resultOk uses the code to tell the replies apart. eventFromName,
 * eventCd and customerEventNameData carry the choices from one step to the next. A new source
 * clears the chosen name, so a name must be picked after its source. A successful save posts an
 * AddEventData event on the default EventBus and closes the screen.
 */
package com.fenrono.oem.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.fenrono.oem.R;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.CustomerEventFromData;
import com.fenrono.oem.model.CustomerEventNameData;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.TimePickerViewUtil;
import com.fenrono.oem.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加事件   包含事件来源，事件名字等信息。
 */

public class AddEventActivity extends BaseActivity implements MyHttpResult {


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
    @Bind(R.id.event_from_tv)
    TextView eventFromTv;
    @Bind(R.id.evento_from_li)
    LinearLayout eventoFromLi;
    @Bind(R.id.event_name_tv)
    TextView eventNameTv;
    @Bind(R.id.event_name_li)
    LinearLayout eventNameLi;
    @Bind(R.id.event_occurrence_time_tv)
    TextView eventOccurrenceTimeTv;
    @Bind(R.id.event_occurrence_time_li)
    LinearLayout eventOccurrenceTimeLi;
    @Bind(R.id.event_record_tv)
    EditText eventRecordTv;

    //事件来源名字
    private String eventFromName;
    //事件名字列表
    private List<String> eventNameList = new ArrayList<>();

    /**
     * Holds the last name-list reply, because the picker callback maps the chosen index back to
     * its eventCd.
     */
    private CustomerEventNameData customerEventNameData;

    /**
     * Read from the "id" extra in initView; it is 0 if the extra is absent.
     */
    private int custId;//客户ID
    /**
     * Null until a name is picked, and reset to null whenever a different source is chosen.
     */
    private String eventCd;//事件ID


    @Override
    public void initView() {
        // The layout must be set before bind, because every bound view must already exist.
        setContentView(R.layout.activity_addevent);
        ButterKnife.bind(this);
        rightTv.setText("保存");
        rightImg.setVisibility(View.GONE);
        titlenameTv.setText("关联事件");
        custId = getIntent().getIntExtra("id", 0);

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.evento_from_li, R.id.event_name_li, R.id.event_occurrence_time_li, R.id.back_img, R.id.right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.evento_from_li:
                MyHttpClient.CustomerEventFrom(this, 1);
                break;
            case R.id.event_name_li:
                // Sends the current source name, which is null if no source has been chosen yet.
                MyHttpClient.CustomerEventName(this, eventFromName, 2);
                break;
            case R.id.event_occurrence_time_li:
                TimePickerViewUtil.getInstancei().getPvTime(eventOccurrenceTimeTv, this);
                break;
            case R.id.back_img:
                finish();
                break;
            case R.id.right_tv:
                // Values are sent as they stand; the time comes from the text view's current text,
                // and the outcome arrives as task 3.
                MyHttpClient.AddCustomerEvent(this, custId, eventCd, eventFromName, eventOccurrenceTimeTv.getText().toString(), eventRecordTv.getText().toString(), 3);
                break;
        }
    }

    @Override
    public void resultOk(String result, int taskId) {
        if (taskId == 1) {
            LogUtils.e("事件来源：" + result);
            CustomerEventFromData customerEventFromData = new Gson().fromJson(result, CustomerEventFromData.class);
            if (customerEventFromData.getCode() == 200) {
                TimePickerViewUtil.getInstancei().getName(customerEventFromData.getData().getConfCustSource(), this, new TimePickerViewUtil.Position() {
                    @Override
                    public String getPosition(String result) {
                        eventFromTv.setText(result);
                        // Example: source A is chosen and a name picked, then source B is chosen.
                        // eventCd becomes null and the name text clears, so A's name can't be
                        // saved under B. Picking A again keeps both.
                        if (eventFromName == null || !eventFromName.equals(result)) {
                            eventCd = null;
                            eventNameTv.setText("");
                        }
                        // Assigned after the comparison, because the comparison needs the previous
                        // value.
                        eventFromName = result;
                        return null;
                    }
                });
            }
        } else if (taskId == 2) {
            LogUtils.e("事件名：" + result);
            customerEventNameData = new Gson().fromJson(result, CustomerEventNameData.class);
            if (customerEventNameData.getCode() == 200) {
                if (eventNameList == null) {
                    eventNameList = new ArrayList<>();
                }
                // The list is emptied before refilling, so reopening the picker doesn't stack old
                // names.
                if (eventNameList != null && eventNameList.size() != 0) {
                    eventNameList.clear();
                }
                // Names are copied in reply order, so a list index matches the same index in the
                // reply data.
                for (int i = 0; i < customerEventNameData.getData().getList().size(); i++) {
                    eventNameList.add(customerEventNameData.getData().getList().get(i).getEventName());
                }
                //选择事件名字
                TimePickerViewUtil.getInstancei().getStringCityName(eventNameList, this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // Example: options1 = 2 shows the third name and stores the third entry's
                        // eventCd, which depends on that matching order.
                        eventNameTv.setText(eventNameList.get(options1));
                        //往后台添加的事件ID
                        eventCd = customerEventNameData.getData().getList().get(options1).getEventCd();
                    }
                });
            }
        } else if (taskId == 3) {
            LogUtils.e("添加事件" + result);
            SuccessData successData = new Gson().fromJson(result, SuccessData.class);
            // Any code other than 200 shows the server's message and keeps the screen open for
            // another try.
            if (successData.getCode() == 200) {
                ToastUtil.showToast(this, "添加成功");
                EventBus.getDefault().post(new Event("AddEventData"));
                finish();
            } else {
                ToastUtil.showToast(this, successData.getMsg());
            }
        }
    }

    @Override
    public void failed(Exception e, int taskId) {
        // Shows the same message for all three tasks and changes no state, so the user can tap
        // again.
        ToastUtil.showToast(this, "网络请求失败，请稍后重试");
    }
}
