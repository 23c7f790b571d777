/*
 * Lets the user attach an event to a customer by choosing a source, then an event name offered for
 * that source, then an occurrence time and free text, and saving. The source, name and save
 * actions each start a network request whose reply comes back to resultOk with a request code of
 * 1, 2 or 3, which picks the branch that handles it. The chosen source name and event code are
 * kept in fields shared by the picker callbacks and the save request. Picking a different source
 * clears the chosen name and code. A successful save posts an event on the default EventBus and
 * closes the screen.
 */
package com.fenrono.windtalker.activity;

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
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.CustomerEventFromData;
import com.fenrono.windtalker.model.CustomerEventNameData;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.TimePickerViewUtil;
import com.fenrono.windtalker.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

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
    /**
     * Read from the intent extra "id"; when that extra is missing it stays 0 and is still sent on
     * save.
     */
    private int custId;//客户ID
    private String eventFromName;//事件来源名字
    /**
     * Kept after the name request so the picker callback can map the chosen index back to that
     * entry's event code.
     */
    private CustomerEventNameData customerEventNameData;
    /**
     * Display names in the same order as the list inside customerEventNameData, so a single picker
     * index addresses both.
     */
    private List<String> eventNameList = new ArrayList<>();
    /**
     * Null until a name is picked, and set back to null whenever the source changes.
     */
    private String eventCd;//事件编码Code
    @Override
    public void initView() {
        // The layout must be set before binding, because the binder looks the views up in it.
        setContentView(R.layout.activity_addevent);
        ButterKnife.bind(this);
        rightTv.setText("保存");
        rightImg.setVisibility(View.GONE);
        titlenameTv.setText("关联事件");
        custId=getIntent().getIntExtra("id",0);

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.evento_from_li, R.id.event_name_li, R.id.event_occurrence_time_li, R.id.back_img, R.id.right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.right_tv:
                // Sends whatever the fields and text views hold at this moment; request code 3
                // routes the reply to the save branch of resultOk.
                MyHttpClient.AddCustomerEvent(AddEventActivity.this,custId,eventCd,eventFromName,eventOccurrenceTimeTv.getText().toString(),eventRecordTv.getText().toString(),3);
                break;
            case R.id.evento_from_li:
                MyHttpClient.CustomerEventFrom(AddEventActivity.this, 1);
                break;
            case R.id.event_name_li:
                // The name list is requested for the currently chosen source, so the names offered
                // depend on the source picked earlier.
                MyHttpClient.CustomerEventName(AddEventActivity.this,eventFromName,2);
                //联网获去事件名字
                break;
            case R.id.event_occurrence_time_li:
                // The time picker writes its result straight into the time text view, and save
                // reads the time from there.
                TimePickerViewUtil.getInstancei().getPvTime(eventOccurrenceTimeTv, AddEventActivity.this);
                break;
        }
    }

    @Override
    public void resultOk(String result, int i) {
        if (i == 1) {
            LogUtils.e("事件来源：" + result);
            CustomerEventFromData customerEventFromData = new Gson().fromJson(result, CustomerEventFromData.class);
            // A reply code other than 200 opens no picker and shows nothing.
            if (customerEventFromData.getCode() == 200) {
                TimePickerViewUtil.getInstancei().getName(customerEventFromData.getData().getConfCustSource(), AddEventActivity.this, new TimePickerViewUtil.Position() {
                    @Override
                    public String getPosition(String position) {
                        eventFromTv.setText(position);
                        // With source A chosen, picking B clears the name text and the code, while
                        // picking A again keeps both.
                        if (eventFromName == null || !eventFromName.equals(position)) {
                            eventCd = null;
                            eventNameTv.setText("");
                        }
                        eventFromName =position;
                        // This callback's return value carries nothing here.
                        return null;
                    }
                });
            }
        } else if (i == 2) {
            LogUtils.e("事件名：" + result);
             customerEventNameData = new Gson().fromJson(result, CustomerEventNameData.class);
            if (customerEventNameData.getCode() == 200) {
                if (eventNameList == null) {
                    eventNameList = new ArrayList<>();
                }
                // The list is emptied before refilling, so opening the name picker twice on a
                // three-name reply shows three entries, not six.
                if (eventNameList!=null&&eventNameList.size()!=0){
                    eventNameList.clear();
                }

                for (int j = 0; j < customerEventNameData.getData().getList().size(); j++) {
                    eventNameList.add(customerEventNameData.getData().getList().get(j).getEventName());
                }
                TimePickerViewUtil.getInstancei().getStringCityName(eventNameList, AddEventActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        eventNameTv.setText(eventNameList.get(options1));
                        // options1 indexes both the display list and the reply list, because they
                        // were filled in the same order.
                        eventCd=customerEventNameData.getData().getList().get(options1).getEventCd();
                    }
                });
            }
        }else if (i==3){
            LogUtils.e("添加事件"+result);
            SuccessData successData=new Gson().fromJson(result,SuccessData.class);
            if (successData.getCode()==200){
                ToastUtil.showToast(AddEventActivity.this,"添加成功");
                // Other screens subscribed on the default bus receive the "AddEventData" event,
                // for example to refresh their event lists.
                EventBus.getDefault().post(new Event("AddEventData"));
                finish();
            }else {
                // On a non-200 reply the screen stays open and shows the server's message.
                ToastUtil.showToast(AddEventActivity.this,successData.getMsg());
            }
        }
    }

    @Override
    public void failed(Exception e, int i) {

    }
}
