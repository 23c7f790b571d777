/*
 * Screen for creating a requirement or editing an existing one: the intent extra workStatus equal
 * to 1 means edit, and any other value means new. initView binds views and registers for EventBus
 * events. initData then requests the stored record (edit only, response type 2) and the available
 * query and output conditions (type 3), and resultOk handles each response by that type number.
 * Chosen query conditions come back through onActivityResult, and chosen output fields come back
 * through an EventTwo event. Both are kept as lists of maps and sent as JSON when the user saves a
 * draft (flag 0) or submits (flag 1). A successful save (type 1) posts an Event and closes the
 * screen.
 */
package com.fenrono.windtalker.activity;

import android.content.Intent;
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

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.ClueNeedConditionData;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.EventTwo;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.model.TagOldDetailData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.TimePickerViewUtil;
import com.fenrono.windtalker.util.TimeUtil;
import com.fenrono.windtalker.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：新建或者编辑需求
 */

public class CreateorEditWorkOrderActivity extends BaseActivity implements MyHttpResult {
    @Bind(R.id.workorder_theme_name_tv)
    EditText workorderThemeNameTv;
    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.titlename_tv)
    TextView titlenameTv;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.all_re_layout)
    RelativeLayout allReLayout;
    @Bind(R.id.tagbase_ok_bt)
    RelativeLayout tagbaseOkBt;
    @Bind(R.id.datanumLimit_ed)
    EditText datanumLimitEd;
    @Bind(R.id.starttime_ed)
    TextView starttimeEd;
    @Bind(R.id.day_ed)
    EditText dayEd;
    @Bind(R.id.group_query_img)
    ImageView groupQueryImg;
    @Bind(R.id.need_condition_rl)
    RelativeLayout needConditionRl;
    @Bind(R.id.output_label_rl)
    RelativeLayout outputLabelRl;
    @Bind(R.id.workorder_outvalue_tv)
    TextView workorderOutvalueTv;
    @Bind(R.id.condition_content_ed)
    EditText conditionContentEd;
    @Bind(R.id.data_time_horizon_ed)
    EditText dataTimeHorizonEd;
    private Map<String, String> tagbaseMap = new HashMap<>();
    private String tagBaseId;//标签id
    private List<ClueNeedConditionData.DataBean.InListBean> needConditionList = new ArrayList<>(); //数据查询条件集合
    private List<ClueNeedConditionData.DataBean.OutListBean> outConditionList = new ArrayList<>(); //输出条件集合
    /**
     * Each entry has "key", "value" and "label". It is filled from the stored record in edit mode,
     * or replaced as a whole by the condition screen's result.
     */
    private List<HashMap<Object, Object>> needConditionMap = new ArrayList<>(); //数据查询条件Map集合
    /**
     * Each entry has "key", "type" and "label". It is rebuilt by getMessage, or appended to from
     * the stored record.
     */
    private List<HashMap<Object, Object>> allOutConditionMap = new ArrayList<>(); //输出条件Map集合
    /**
     * Is 1 when editing and 0 when the extra is absent. It picks the title, whether the stored
     * record is loaded, whether saving sends an edit or an add, and the success toast.
     */
    private int workStatus;
    /**
     * The remark text, trimmed, read from conditionContentEd at each save.
     */
    private String customTagContent;
    private String needConditionContent;//需求条件详情content
    private String outConditionContent;//需求输出条件详情content
    /**
     * Set by the date picker, and computed again from the shown start-time text at each save.
     */
    private long startTimestamp;//开始时间转成的时间戳

    @Override
    public void initView() {
        setContentView(R.layout.activity_createoredit_workorder);
        // Must come after setContentView, because binding looks the views up in the layout that
        // was just inflated.
        ButterKnife.bind(this);
        rightTv.setText("暂存");
        rightImg.setVisibility(View.GONE);
        // Registration is what lets getMessage receive EventTwo posts.
        EventBus.getDefault().register(this);
        Intent inten = getIntent();
        workStatus = inten.getIntExtra("workStatus", 0);
        // The requirement id. It is sent only on the edit paths: loading the record and saving an
        // edit.
        tagBaseId = inten.getStringExtra("id");
        LogUtils.e("tagBaseId:" + tagBaseId);
        if (workStatus == 1) {
            titlenameTv.setText("编辑需求");
        } else {
            titlenameTv.setText("新建需求");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only edit mode loads the stored record. Its response, type 2, fills the form and both
        // condition map lists.
        if (workStatus == 1) {
            MyHttpClient.editIagBaseOldData(this, tagBaseId, 2);
        }
        // Always requested, so that both picker screens and getMessage have the available
        // condition lists to work with.
        MyHttpClient.getNeedCondition(this, 3);
    }


    @OnClick({R.id.starttime_ed, R.id.need_condition_rl, R.id.output_label_rl, R.id.tagbase_ok_bt, R.id.back_img, R.id.right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.starttime_ed:
                // The picker callback sets both the shown date text and the timestamp. Saving
                // re-reads the text anyway.
                TimePickerViewUtil.getInstancei().getDateTime(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        starttimeEd.setText(TimeUtil.getDate(date));
                        startTimestamp = TimeUtil.parseStringToTimestamp(TimeUtil.format(date));
                        LogUtils.e("时间戳：" + startTimestamp);
                    }
                });
                break;
            case R.id.need_condition_rl:
                // Passes the available query conditions and the current selection, so the next
                // screen can show what is already chosen. The selection comes back through
                // onActivityResult with result code 100.
                Intent  intentt = new Intent();
                Bundle  bundle  = new Bundle();
                LogUtils.e("needConditionList:"+needConditionList);
                bundle.putSerializable("needConditionList", (Serializable) needConditionList);
                intentt.setClass(this, AddorEditNeedConditionActivity.class);
                intentt.putExtra("needConditionMap", (Serializable) needConditionMap);
                intentt.putExtras(bundle);
                startActivityForResult(intentt, 10);
                break;
            case R.id.output_label_rl:
                // Started without waiting for a result. The current output text is passed along,
                // and getMessage is the handler that takes a new output selection.
                Intent  intent = new Intent();
                Bundle  bundles = new Bundle();
                LogUtils.e("outConditionList:"+outConditionList);
                bundles.putSerializable("outConditionList", (Serializable) outConditionList);
                bundles.putString("workorderOutvalue", workorderOutvalueTv.getText().toString());
                intent.setClass(this, AddorEditOutConditionActivity.class);
                intent.putExtras(bundles);
                startActivity(intent);
                break;
            case R.id.tagbase_ok_bt:
                addIagBaseData();
                break;
            case R.id.back_img:
                finish();
                break;
            // Saves as a draft (flag 0) without leaving the screen. Only a successful response in
            // resultOk closes it.
            case R.id.right_tv:
                LogUtils.e("needConditionMap:" + needConditionMap + "allOutConditionMap:" + allOutConditionMap);
                editIagBaseData();
                break;
        }
    }


    /**
     * @Description 暂存需求
     */
    private void editIagBaseData() {
        // The remark is trimmed. The other text fields are sent as typed.
        customTagContent = conditionContentEd.getText().toString().trim();
        if (starttimeEd.getText().toString() != null) {
            // Re-deriving the timestamp from the shown text also covers a date that came from the
            // stored record (type 2), which the picker never set.
            startTimestamp = TimeUtil.parseStringToTimestamp(starttimeEd.getText().toString());
        }
        // The title is the only field checked. If it is empty, a toast is shown and nothing is
        // sent.
        if (TextUtils.isEmpty(workorderThemeNameTv.getText().toString())) {
            ToastUtil.showToast(this, "请输入需求标题");
        } else {
            // Editing sends tagBaseId so the existing record is updated. The argument after it, 0,
            // marks a draft, and the final 1 is the response type resultOk checks.
            if (workStatus == 1) {
                MyHttpClient.editIagBaseData(this, dataTimeHorizonEd.getText().toString(), datanumLimitEd.getText().toString(),
                        startTimestamp, dayEd.getText().toString(),
                        (new Gson()).toJson(needConditionMap), customTagContent, tagBaseId,
                        0, workorderThemeNameTv.getText().toString(),
                        (new Gson()).toJson(allOutConditionMap), 1);
            } else {
                // Same fields as the edit call, without an id, so a new record is created.
                MyHttpClient.addIagBaseData(this, dataTimeHorizonEd.getText().toString(), datanumLimitEd.getText().toString(),
                        startTimestamp, dayEd.getText().toString(),
                        (new Gson()).toJson(needConditionMap), customTagContent, 0, workorderThemeNameTv.getText().toString(),
                        (new Gson()).toJson(allOutConditionMap), 1);
            }
        }
    }

    /**
     * @Description 提交需求
     */
    private void addIagBaseData() {
        // Same steps as editIagBaseData. The only difference is the status flag of 1 instead of 0,
        // which marks a submission.
        customTagContent = conditionContentEd.getText().toString().trim();
        if (starttimeEd.getText().toString() != null) {
            startTimestamp = TimeUtil.parseStringToTimestamp(starttimeEd.getText().toString());
        }
        if (TextUtils.isEmpty(workorderThemeNameTv.getText().toString())) {
            ToastUtil.showToast(this, "请输入需求标题");
        } else {
            if (workStatus == 1) {
                // The flag 1 sits where the draft path passes 0. The final 1 again routes the
                // response to the type 1 branch.
                MyHttpClient.editIagBaseData(this, dataTimeHorizonEd.getText().toString(), datanumLimitEd.getText().toString(),
                        startTimestamp, dayEd.getText().toString(),
                        (new Gson()).toJson(needConditionMap), customTagContent, tagBaseId, 1,
                        workorderThemeNameTv.getText().toString(), (new Gson()).toJson(allOutConditionMap), 1);
            } else {
                MyHttpClient.addIagBaseData(this, dataTimeHorizonEd.getText().toString(), datanumLimitEd.getText().toString(),
                        startTimestamp, dayEd.getText().toString(),
                        (new Gson()).toJson(needConditionMap), customTagContent, 1, workorderThemeNameTv.getText().toString(),
                        (new Gson()).toJson(allOutConditionMap), 1);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on the result code rather than on the request code. Code 100 comes from the
        // query-condition screen, and code 200 carries a title under "theme".
        switch (resultCode) {
            case 100://AddorEditNeedConditionActivity回传
                // Replaces the whole list, so the selection made on that screen becomes the full
                // set sent on the next save.
                needConditionMap = (List<HashMap<Object, Object>>) data.getExtras().get("needConditionMap");
                LogUtils.e("数据需求条件中回传needConditionMap:" + new Gson().toJson(needConditionMap));
                break;
            case 200:
                String theme = data.getExtras().getString("theme");
                workorderThemeNameTv.setText(theme);
                break;
        }
    }

    /**
     * @param  eventTwo 接收事件
     */
    @Subscribe
    public void getMessage(EventTwo eventTwo) {
        // Reacts only to the "selectOutValue_data" title. Any other EventTwo is ignored.
        if (eventTwo.getTitle().equals("selectOutValue_data")) { //点击选择条件传值
            workorderOutvalueTv.setText(eventTwo.getName());
            // The name holds the chosen labels joined by "、". Each label is matched against the
            // attribute names of the available output conditions.
            String[] outConditionArry = eventTwo.getName().split("、");
            // The output list is rebuilt from scratch each time, so the last selection replaces
            // earlier ones.
            if (allOutConditionMap != null) {
                allOutConditionMap.clear();
            } else {
                allOutConditionMap = new ArrayList<>();
            }
            // The outer loop runs over the available conditions, so the entries follow that list's
            // order. For example, a name of "B、A" with available A, B, C gives the maps for A then
            // B. A label that matches no attribute name adds nothing.
            for (int i = 0; i < outConditionList.size(); i++) {
                for (int j = 0; j < outConditionArry.length; j++) {
                    if (outConditionArry[j].equals(outConditionList.get(i).getAttrName())) {
                        Map<Object, Object> outConditionMap = new HashMap<>();
                        outConditionMap.put("key", outConditionList.get(i).getAttrKey());
                        outConditionMap.put("type", outConditionList.get(i).getType());
                        outConditionMap.put("label", outConditionList.get(i).getAttrName());
                        allOutConditionMap.add((HashMap<Object, Object>) outConditionMap);
                    }
                }
            }
            LogUtils.e("输出标签:" + new Gson().toJson(allOutConditionMap));
        }
    }

    /**
     * @param  s 请求成功返回
     */
    @Override
    public void resultOk(String s, int type) {
        // Type 1 is the response to a save, whether draft or submit, add or edit.
        if (type == 1) {
            LogUtils.e("添加/修改需求：" + s);
            SuccessData successData = new Gson().fromJson(s, SuccessData.class);
            // On code 200, the Event "AddworkOrderData" is posted before finish, so subscribers
            // hear of the change. On any other code the server's message is shown and the form
            // stays open.
            if (successData.getCode() == 200) {
                if (workStatus == 1) {
                    ToastUtil.showToast(this, "修改成功");
                } else {
                    ToastUtil.showToast(this, "添加成功");
                }
                EventBus.getDefault().post(new Event("AddworkOrderData"));
                finish();
            } else {
                ToastUtil.showToast(this, successData.getMsg());
            }
        } else if (type == 2) {
            LogUtils.e("需求回显：" + s);
            // Type 2 is the stored record in edit mode. It fills the form fields and both
            // condition map lists.
            TagOldDetailData tagOldDetailData = new Gson().fromJson(s, TagOldDetailData.class);
            if (tagOldDetailData.getCode() == 200) {
                workorderThemeNameTv.setText(tagOldDetailData.getData().getWorkOrder().getTitle());
                // Prefixing "" turns the stored values into text for the fields.
                datanumLimitEd.setText("" + tagOldDetailData.getData().getWorkOrder().getDataNumLimit());
                // The stored start time is a timestamp. It is shown as a date string, which saving
                // later parses back.
                starttimeEd.setText("" + TimeUtil.getDateToString(tagOldDetailData.getData().getWorkOrder().getStartTime()));//将时间戳转换成日期格式字符串
                dayEd.setText("" + tagOldDetailData.getData().getWorkOrder().getDayNum());
                conditionContentEd.setText("" + tagOldDetailData.getData().getWorkOrder().getRemark());
                dataTimeHorizonEd.setText(tagOldDetailData.getData().getWorkOrder().getDateRange());
                // The output fields are stored as a JSON array of objects with key, type and
                // label.
                outConditionContent = tagOldDetailData.getData().getWorkOrder().getOutputField();
                // Builds the shown output text by joining the labels with "、".
                StringBuffer sb = new StringBuffer();
                try {
                    JSONArray jsonArrayoutConditionContent = new JSONArray(outConditionContent);
                    for (int i = 0; i < jsonArrayoutConditionContent.length(); i++) {
                        JSONObject object = (JSONObject) jsonArrayoutConditionContent.get(i);
                        String needKey;
                        if (object.optString("key") == null) {
                            needKey = "";
                        } else {
                            needKey = object.optString("key").toString();
                        }
                        String label;
                        if (object.optString("label") == null) {
                            label = "";
                        } else {
                            label = object.optString("label").toString();
                        }
                        String needType;
                        if (object.optString("type") == null) {
                            needType = "";
                        } else {
                            needType = object.optString("type").toString();
                        }
                        sb.append(label).append("、");
                        Map<Object, Object> outMap = new HashMap<Object, Object>();
                        outMap.put("key", needKey);
                        outMap.put("type", needType);
                        outMap.put("label", label);
                        // Appends to the existing list without clearing it first.
                        allOutConditionMap.add((HashMap<Object, Object>) outMap);
                    }
                    // Drops the trailing "、". For example, labels A and B build "A、B、", which
                    // becomes "A、B". If the array is empty, the text is left unchanged.
                    if (sb.length() > 1) {
                        workorderOutvalueTv.setText(sb.substring(0, sb.length() - 1));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The query conditions are stored as a JSON array of objects with key, value and
                // label. They become the entries of needConditionMap.
                needConditionContent = tagOldDetailData.getData().getWorkOrder().getContent();
                try {
                    JSONArray jsonArrayConditionContent = new JSONArray(needConditionContent);
                    for (int j = 0; j < jsonArrayConditionContent.length(); j++) {
                        JSONObject object = (JSONObject) jsonArrayConditionContent.get(j);
                        String needKey;
                        if (object.optString("key") == null) {
                            needKey = "";
                        } else {
                            needKey = object.optString("key").toString();
                        }
                        String needlabel;
                        if (object.optString("label") == null) {
                            needlabel = "";
                        } else {
                            needlabel = object.optString("label").toString();
                        }
                        String needValue;
                        if (object.optString("value") == null) {
                            needValue = "";
                        } else {
                            needValue = object.optString("value").toString();
                        }
                        Map<Object, Object> needMap = new HashMap<Object, Object>();
                        needMap.put("key", needKey);
                        needMap.put("value", needValue);
                        needMap.put("label", needlabel);
                        needConditionMap.add((HashMap<Object, Object>) needMap);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (type == 3) {
            // Type 3 replaces both available lists. The query list is passed to the condition
            // screen, and the output list is passed to the output screen and matched by
            // getMessage. If the code is not 200, both lists stay as they were, empty at start.
            LogUtils.e("线索需求条件+输出条件：" + s);
            ClueNeedConditionData clueNeedConditionData = new Gson().fromJson(s, ClueNeedConditionData.class);
            if (clueNeedConditionData.getCode() == 200) {
                needConditionList = clueNeedConditionData.getData().getInList();
                outConditionList = clueNeedConditionData.getData().getOutList();
            }
        }
    }

    @Override
    public void failed(Exception e, int type) {

    }
}
