/*
 * Lets the user toggle output tags in a list and send the chosen names back. initView reads the
 * tag list and a previously saved value, with names joined by "、", from the intent. initData uses
 * the list and split names prepared in initView: it marks tags whose attrName appears in the saved
 * value as selected, then attaches the adapter. Taps toggle a tag's selection. Saving joins the
 * selected names with "、" and posts them on EventBus as an EventTwo titled "selectOutValue_data"
 * instead of setting an activity result, then closes the screen.
 */
package com.fenrono.windtalker.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrono.windtalker.R;
import com.fenrono.windtalker.adapter.OutConditionAdapter;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.model.ClueNeedConditionData;
import com.fenrono.windtalker.model.EventTwo;
import com.fenrono.windtalker.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddorEditOutConditionActivity extends BaseActivity implements AdapterView.OnItemClickListener {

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
    @Bind(R.id.industry_tag_list)
    ListView industryTagList;
    private OutConditionAdapter outConditionAdapter;

    /**
     * Replaced in initView by the "outConditionList" extra; the selection flags on these beans are
     * the screen's whole state.
     */
    List<ClueNeedConditionData.DataBean.OutListBean> list = new ArrayList<>();

    /**
     * Saved tag names; stays null when no saved value was passed, and then nothing is preselected.
     */
    private String[] workorderOutvalueArray;

    @Override
    public void initView() {
        setContentView(R.layout.activity_tagselect);
        ButterKnife.bind(this);
        rightImg.setVisibility(View.GONE);
        rightTv.setText("保存");
        titlenameTv.setText("输出标签");
        list = (List<ClueNeedConditionData.DataBean.OutListBean>) getIntent().getSerializableExtra("outConditionList");
        //获取的已经保存了的数据
        String workorderOutvalue = getIntent().getExtras().getString("workorderOutvalue");
        if (workorderOutvalue != null) {
            // A saved value such as "A、B" splits into "A" and "B".
            workorderOutvalueArray = workorderOutvalue.split("、");
        }

        LogUtils.e("outConditionList：" + list.size());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //赋值
        if (workorderOutvalueArray != null) {
            // Matching is exact string equality on attrName; saved names with no matching tag are
            // ignored, and duplicates just set the same flag again.
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < workorderOutvalueArray.length; j++) {
                    if (workorderOutvalueArray[j].equals(list.get(i).getAttrName())) {
                        list.get(i).setSelected(true);
                    }
                }
            }
        }
        industryTagList.setOnItemClickListener(this);
        outConditionAdapter = new OutConditionAdapter(list, this);
        industryTagList.setAdapter(outConditionAdapter);
    }

    /**
     * 每一条的点击方法
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
        // Flips the tapped row's flag, then refreshes the whole list so the adapter redraws its
        // state.
        if (list.get(i).isSelected()) {
            list.get(i).setSelected(false);
        } else {
            list.get(i).setSelected(true);
        }
        outConditionAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.back_img, R.id.right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.right_tv:
                commitBack();
                break;
        }
    }

    /**
     * The result goes to whichever EventBus subscriber handles "selectOutValue_data"; no activity
     * result is set.
     */
    private void commitBack() {
        EventTwo eventTwo = new EventTwo();
        eventTwo.setTitle("selectOutValue_data");
        eventTwo.setName(getNameBack(list));
        EventBus.getDefault().post(eventTwo);
        finish();
    }

    /**
     * Appends each selected name followed by "、", in list order, then drops the final separator.
     * For example, with A and C selected out of A, B and C, sb becomes "A、C、" and the result is
     * "A、C". Returns "" when no tag is selected.
     */
    private String getNameBack(List<ClueNeedConditionData.DataBean.OutListBean> list) {
        StringBuffer sb = new StringBuffer();
        int max = list.size();
        if (max == 0 || list == null)
            return "";
        for (int i = 0; i < max; i++) {
            if (list.get(i).isSelected()) {
                sb.append(list.get(i).getAttrName());
                sb.append("、");
            }
        }
        // The separator is one character, so cutting the last character removes exactly the
        // trailing "、".
        return sb.length() == 0 ? "" : sb.substring(0, sb.length() - 1);
    }
}
