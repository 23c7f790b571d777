/*
 * Lets the user fill in values for a list of need-condition attributes and returns the non-empty
 * ones to the caller. initView takes the attribute list and any previously saved key/label/value
 * maps from the intent, and copies saved values onto matching attributes. It then rebuilds
 * needConditionMap with one map per attribute, in list order. Edits flow into that map by
 * position: typed text through onEditTextAfterTextChanged, date and option pickers through
 * callbacks set up in onItem, and "select" attributes through an EventTwo that arrives on EventBus
 * after GmlTagbaseActivity. Saving keeps only entries with a value and returns them with result
 * code 100.
 */
package com.fenrono.windtalker.activity;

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
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.adapter.AddorEditNeedConditionAdapter;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.model.ClueNeedConditionData;
import com.fenrono.windtalker.model.EventTwo;
import com.fenrono.windtalker.model.TagData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.TimePickerViewUtil;
import com.fenrono.windtalker.util.TimeUtil;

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
    private AddorEditNeedConditionAdapter addorEditNeedConditionAdapter;
    /**
     * Attributes shown in the list; replaced in initView by the "needConditionList" extra.
     */
    private List<ClueNeedConditionData.DataBean.InListBean> needConditionList = new ArrayList<>();
    //选中项的赋值
    private TextView selectValue;
    //获取对应选中项的value值
    private String[] selectValueData;

    /**
     * Options of the last tapped attribute, rebuilt on every onItem call and passed to the tag
     * selection screen.
     */
    private List<TagData.ListBean> selectValueListData = new ArrayList<>();

    /**
     * Position of the "select" attribute waiting for its EventTwo reply, so getMessage knows which
     * map to update.
     */
    private int selectPosition;

    /**
     * One map per displayed attribute with keys "key", "label" and "value"; after initView its
     * index i mirrors needConditionList index i, which every position-based update relies on.
     */
    private List<HashMap<Object, Object>> needConditionMap = new ArrayList<>();

    /**
     * Filled only on save, with copies of the entries whose value is non-null and non-empty.
     */
    private List<HashMap<Object, Object>> newNeedConditionMap = new ArrayList<>();

    /**
     * key, label, value and stringMap are scratch fields used only while building needConditionMap
     * in initView.
     */
    private String key;
    private String label;

    private String value;

    private HashMap<Object, Object> stringMap;

    @Override
    public void initView() {
        setContentView(R.layout.activity_addcustomer);
        ButterKnife.bind(this);
        //注册
        EventBus.getDefault().register(this);
        rightTv.setText("保存");
        rightImg.setVisibility(View.GONE);
        titlenameTv.setText("数据需求条件");
        customerCommonattrlist.setLayoutManager(new LinearLayoutManager(this));
        //数据
        needConditionMap = (List<HashMap<Object, Object>>) getIntent().getSerializableExtra("needConditionMap");
        needConditionList = (List<ClueNeedConditionData.DataBean.InListBean>) getIntent().getSerializableExtra("needConditionList");
        addorEditNeedConditionAdapter = new AddorEditNeedConditionAdapter(R.layout.activity_addoreditneedcondition_item, needConditionList);
        customerCommonattrlist.setAdapter(addorEditNeedConditionAdapter);
        addorEditNeedConditionAdapter.setListener(this);
        addorEditNeedConditionAdapter.setOnItemListener(this);
        //赋值
        if (needConditionMap != null) {
            // For each saved map, the first attribute whose attrKey equals the saved "key" takes
            // the saved value, and saved keys with no match are ignored. For example, saved {key
            // "k1", value "5"} sets "5" on the attribute with attrKey "k1".
            for (Map<Object, Object> needMap : needConditionMap) {
                for (ClueNeedConditionData.DataBean.InListBean needData : needConditionList) {
                    if (needData.getAttrKey().equals(needMap.get("key"))) {
                        needData.setValue((String) needMap.get("value"));
                        break;
                    }
                }
            }
        }
        // The saved maps are dropped, or a fresh list is made, so the rebuilt list has exactly one
        // entry per attribute in display order.
        if (needConditionMap != null) {
            needConditionMap.clear();
        } else {
            needConditionMap = new ArrayList<>();
        }

        // An attribute with no saved value contributes whatever getValue holds, possibly null.
        for (int i = 0; i < needConditionList.size(); i++) {

            key = needConditionList.get(i).getAttrKey();
            label = needConditionList.get(i).getAttrName();
            value = needConditionList.get(i).getValue();

            stringMap = new HashMap<>();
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
    public void onEditTextAfterTextChanged(Editable editable, int position) {
        needConditionList.get(position).setValue(editable.toString());
        needConditionMap.get(position).put("value", editable.toString());
    }

    @Override
    public void onItem(View view, final int position) {
        // The row's selectall_name view is remembered so the pickers and getMessage can write the
        // chosen value into it.
        selectValue = (TextView) view.findViewById(R.id.selectall_name);
        //获取对应选中项的value值
        selectValueData = needConditionList.get(position).getAttrVal().toString().split(";");
        // The option list is reused across taps, so it is cleared before refilling, with each
        // option starting unselected.
        if (selectValueListData == null) {
            selectValueListData = new ArrayList<>();
        }
        if (selectValueListData != null && selectValueListData.size() != 0) {
            selectValueListData.clear();
        }
        for (int j = 0; j < selectValueData.length; j++) {
            selectValueListData.add(new TagData.ListBean(selectValueData[j], false));
        }

        // clueAttrType decides the input. "select" opens a separate tag screen whose answer
        // arrives later through getMessage. "date" opens a date picker. Every other type opens a
        // single-column options picker over the same ";"-split options.
        if (needConditionList.get(position).getClueAttrType().equals("select")) {
            selectPosition = position;
            Intent intent = new Intent();
            intent.setClass(this, GmlTagbaseActivity.class);
            intent.putExtra("selectValueListData", (Serializable) selectValueListData);
            intent.putExtra("titleName", needConditionList.get(position).getAttrName());
            //已选中的值
            intent.putExtra("selectValue", selectValue.getText().toString());
            startActivity(intent);
        } else if (needConditionList.get(position).getClueAttrType().equals("date")) {
            TimePickerViewUtil.getInstancei().getDateTime(this
                    , new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // The date formatted by TimeUtil.format is both shown and stored in
                            // the map; needConditionList itself is not updated on this path.
                            selectValue.setText(TimeUtil.format(date));
                            needConditionMap.get(position).put("value", TimeUtil.format(date));
                        }
                    });
        } else {
            final List<String> selectValueList = new ArrayList<>();
            if (selectValueList != null && selectValueList.size() != 0) {
                selectValueList.clear();
            }
            for (int j = 0; j < selectValueData.length; j++) {
                selectValueList.add(selectValueData[j]);
            }
            TimePickerViewUtil.getInstancei().getStringCityName(selectValueList
                    , this
                    , new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            // options1 is the index of the chosen option, so picking the second of
                            // "a;b;c" shows and stores "b".
                            selectValue.setText(selectValueList.get(options1));
                            needConditionMap.get(position).put("value", selectValueList.get(options1));
                        }
                    });
        }
    }

    @Subscribe
    public void getMessage(EventTwo eventTwo) {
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
                //回传数据
                for (Map<Object, Object> newNeedMap : needConditionMap) {
                    if (newNeedMap.get("value") != null && !newNeedMap.get("value").equals("")) {
                        HashMap<Object, Object> newStringMap = new HashMap<>();
                        newStringMap.put("key", newNeedMap.get("key"));
                        newStringMap.put("label", newNeedMap.get("label"));
                        newStringMap.put("value", newNeedMap.get("value"));
                        newNeedConditionMap.add(newStringMap);
                    }
                }
                Intent intentb = new Intent();
                intentb.putExtra("needConditionMap", (Serializable) newNeedConditionMap);
                LogUtils.e("newNeedConditionMap:" + newNeedConditionMap);
                // The caller must check for result code 100 to read the "needConditionMap" extra.
                setResult(100, intentb);
                finish();
                break;
        }
    }
}
