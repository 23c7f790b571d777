/*
 * Lets the user fill in values for a list of data need conditions and returns the filled-in ones
 * to the caller. initView reads the condition list and any earlier key/label/value maps from the
 * intent, copies earlier values onto conditions with a matching key, then rebuilds
 * needConditionMap as one map per condition in list order. Text edits, the tag selection screen
 * answering over EventBus, the date picker and the option picker each write into the map at the
 * row's position. Saving keeps only entries whose value is non-empty and returns them with result
 * code 100.
 */
package com.fenrono.oem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.fenrono.oem.R;
import com.fenrono.oem.adapter.AddorEditNeedConditionAdapter;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.model.ClueNeedConditionData;
import com.fenrono.oem.model.EventTwo;
import com.fenrono.oem.model.TagData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.TimePickerViewUtil;
import com.fenrono.oem.util.TimeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddorEditNeedConditionActivity extends BaseActivity implements AddorEditNeedConditionAdapter.OnItemClickListener, AddorEditNeedConditionAdapter.OnItemEditTextChangedListener {

    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.titlename_tv)
    TextView titlenameTv;
    @Bind(R.id.group_query_img)
    ImageView groupQueryImg;
    @Bind(R.id.title_right_quertv)
    TextView titleRightQuertv;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.all_re_layout)
    RelativeLayout allReLayout;
    @Bind(R.id.customer_commonattrlist)
    RecyclerView customerCommonattrlist;
    /**
     * Rows shown by the adapter; initView replaces this empty list with the one from the intent.
     */
    private List<ClueNeedConditionData.DataBean.InListBean> needConditionList = new ArrayList<ClueNeedConditionData.DataBean.InListBean>();
    private AddorEditNeedConditionAdapter addorEditNeedConditionAdapter;
    /**
     * After initView, entry i holds the key, label and value of needConditionList entry i; every
     * write by position depends on that alignment.
     */
    private List<HashMap<Object, Object>> needConditionMap = new ArrayList<HashMap<Object, Object>>();
    private List<HashMap<Object, Object>> newNeedConditionMap = new ArrayList<HashMap<Object, Object>>();
    /**
     * Options of the last tapped row, split from its attrVal on ';'.
     */
    private String[] selectValueData;
    private List<TagData.ListBean> selectValueListData = new ArrayList<TagData.ListBean>();
    private HashMap<Object, Object> stringMap;
    private String key;
    private String label;
    private String value;
    private TextView selectValue;
    /**
     * Row that was sent to the tag selection screen, so the event answering it updates the right
     * map.
     */
    private int selectPosition;

    @Override
    public void initView() {
        setContentView(R.layout.activity_addcustomer);
        ButterKnife.bind(this);
        // Registers for EventTwo posts so getMessage can receive the tag screen's choice;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        rightTv.setText("保存");
        rightImg.setVisibility(View.GONE);
        titlenameTv.setText("数据需求条件");
        customerCommonattrlist.setLayoutManager(new LinearLayoutManager(this));
        // Null when the caller sends no earlier conditions; both null checks below handle that
        // case.
        needConditionMap = (List<HashMap<Object, Object>>) getIntent().getSerializableExtra("needConditionMap");
        needConditionList = (List<ClueNeedConditionData.DataBean.InListBean>) getIntent().getSerializableExtra("needConditionList");
        addorEditNeedConditionAdapter = new AddorEditNeedConditionAdapter(R.layout.activity_addoreditneedcondition_item, needConditionList);
        customerCommonattrlist.setAdapter(addorEditNeedConditionAdapter);
        addorEditNeedConditionAdapter.setListener(this);
        addorEditNeedConditionAdapter.setOnItemListener(this);
        // Copies each saved value onto the first condition whose attrKey equals the map's key; for
        // example a saved map with key k and value v sets v on the row whose attrKey is k, and
        // saved keys with no matching row are ignored.
        if (needConditionMap != null) {
            for (Map<Object, Object> needMap : needConditionMap) {
                for (ClueNeedConditionData.DataBean.InListBean needData : needConditionList) {
                    if (needData.getAttrKey().equals(needMap.get("key"))) {
                        needData.setValue((String) needMap.get("value"));
                        break;
                    }
                }
            }
        }

        // The merge above has to finish before this clear, since it reads the old maps.
        if (needConditionMap != null) {
            needConditionMap.clear();
        } else {
            needConditionMap = new ArrayList<HashMap<Object, Object>>();
        }
        // Rebuilds one map per condition, including rows whose value is still null, so three
        // conditions give maps at indexes 0, 1 and 2.
        for (int i = 0; i < needConditionList.size(); i++) {
            key = needConditionList.get(i).getAttrKey();
            label = needConditionList.get(i).getAttrName();
            value = needConditionList.get(i).getValue();
            stringMap = new HashMap<Object, Object>();
            stringMap.put("key", key);
            stringMap.put("label", label);
            stringMap.put("value", value);
            needConditionMap.add(stringMap);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onEditTextAfterTextChanged(Editable editable, final int position) {
        // Writes the typed text to both the row model and the map at the same position, so the two
        // stay in step.
        needConditionList.get(position).setValue(editable.toString());
        needConditionMap.get(position).put("value", editable.toString());
    }

    @Override
    public void onItem(View view, final int position) {
        selectValue = view.findViewById(R.id.selectall_name);
        // For example an attrVal of a;b;c gives the options a, b and c.
        selectValueData = needConditionList.get(position).getAttrVal().toString().split(";");
        // The shared option list is emptied before refilling, so options from an earlier tap do
        // not pile up.
        if (selectValueListData == null) {
            selectValueListData = new ArrayList<TagData.ListBean>();
        }
        if ((selectValueListData != null) && (selectValueListData.size() != 0)) {
            selectValueListData.clear();
        }
        for (int j = 0; j < selectValueData.length; j++) {
            selectValueListData.add(new TagData.ListBean(selectValueData[j], false));
        }
        // Select rows open the tag selection screen with the options, the row title and the
        // current text; the choice returns later through getMessage, which uses selectPosition to
        // find the map.
        if (needConditionList.get(position).getClueAttrType().equals("select")) {
            selectPosition = position;
            Intent intent = new Intent();
            intent.setClass(this, GmlTagbaseActivity.class);
            intent.putExtra("selectValueListData", (Serializable) selectValueListData);
            intent.putExtra("titleName", needConditionList.get(position).getAttrName());
            intent.putExtra("selectValue", selectValue.getText().toString());
            startActivity(intent);
        } else if (needConditionList.get(position).getClueAttrType().equals("date")) {
            // The picked date is formatted once for display and once for the map, both with
            // TimeUtil.format.
            TimePickerViewUtil.getInstancei().getDateTime(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    selectValue.setText(TimeUtil.format(date));
                    needConditionMap.get(position).put("value", TimeUtil.format(date));
                }
            });
        } else {
            // Any other type gets a one-column option picker built from the same split options.
            final List<String> selectValueList = new ArrayList<String>();
            if ((selectValueList != null) && (selectValueList.size() != 0)) {
                selectValueList.clear();
            }
            for (int j = 0; j < selectValueData.length; j++) {
                selectValueList.add(selectValueData[j]);
            }
            TimePickerViewUtil.getInstancei().getStringCityName(selectValueList, this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    selectValue.setText(selectValueList.get(options1));
                    needConditionMap.get(position).put("value", selectValueList.get(options1));
                }
            });
        }
    }

    @Subscribe
    public void getMessage(EventTwo eventTwo) {
        // Only events titled selectValue_data are handled; the text is set even for a null name,
        // but the map keeps its old value in that case.
        if (eventTwo.getTitle().equals("selectValue_data")) {
            LogUtils.e("select:" + eventTwo.getName());
            selectValue.setText(eventTwo.getName());
            if (eventTwo.getName() != null) {
                needConditionMap.get(selectPosition).put("value", eventTwo.getName());
            }
        }
    }


    @OnClick({R.id.back_img, R.id.right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.right_tv:
                // Keeps entries whose value is neither null nor empty; for example values 5, empty
                // and null leave only the first, copied into a fresh map.
                for (Map<Object, Object> newNeedMap : needConditionMap) {
                    if (newNeedMap.get("value") != null) {
                        if (!newNeedMap.get("value").equals("")) {
                            HashMap<Object, Object> newStringMap = new HashMap<Object, Object>();
                            newStringMap.put("key", newNeedMap.get("key"));
                            newStringMap.put("label", newNeedMap.get("label"));
                            newStringMap.put("value", newNeedMap.get("value"));
                            newNeedConditionMap.add(newStringMap);
                        }
                    }
                }
                Intent intent = new Intent();
                // The filtered list goes back under the same extra name it arrived under, with
                // result code 100.
                intent.putExtra("needConditionMap", (Serializable) newNeedConditionMap);
                LogUtils.e("newNeedConditionMap:" + newNeedConditionMap);
                setResult(100, intent);
                finish();
                break;
        }
    }
}
