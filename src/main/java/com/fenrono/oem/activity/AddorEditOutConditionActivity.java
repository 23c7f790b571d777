/*
 * Shows the output tags as a list the user can tick, with tags named in a previously chosen string
 * ticked in advance. Taps toggle a row's selected flag in place; saving joins the selected names
 * with '、' and posts them in an EventTwo titled selectOutValue_data, then closes. The screen posts
 * to EventBus but never registers, so it only sends.
 */
package com.fenrono.oem.activity;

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

import com.fenrono.oem.R;
import com.fenrono.oem.adapter.OutConditionAdapter;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.model.ClueNeedConditionData;
import com.fenrono.oem.model.EventTwo;
import com.fenrono.oem.util.LogUtils;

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
    /**
     * Previously chosen tag names, split from the workorderOutvalue extra; stays null when the
     * extra is absent.
     */
    private String[] workorderOutvalueArray;
    private OutConditionAdapter outConditionAdapter;
    /**
     * Shared with the adapter, so selection flags changed here show after notifyDataSetChanged.
     */
    List<ClueNeedConditionData.DataBean.OutListBean> list = new ArrayList<ClueNeedConditionData.DataBean.OutListBean>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_tagselect);
        ButterKnife.bind(this);
        rightImg.setVisibility(View.GONE);
        rightTv.setText("保存");
        titlenameTv.setText("输出标签");
        list = (List<ClueNeedConditionData.DataBean.OutListBean>) getIntent().getSerializableExtra("outConditionList");
        String workorderOutvalue = getIntent().getExtras().getString("workorderOutvalue");
        if (workorderOutvalue != null) {
            workorderOutvalueArray = workorderOutvalue.split("、");
        }
        LogUtils.e("outConditionList：" + list.size());

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Ticks each row whose name equals one of the earlier names; for example A、C ticks rows
        // named A and C and leaves B unticked.
        if (workorderOutvalueArray != null) {
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < workorderOutvalueArray.length; j++) {
                    if (workorderOutvalueArray[j].equals(list.get(i).getAttrName())) {
                        list.get(i).setSelected(true);
                    }
                }
            }
        }
        industryTagList.setOnItemClickListener(this);
        // The adapter gets the same list, so the flags set above are visible on first draw.
        outConditionAdapter = new OutConditionAdapter(list, this);
        industryTagList.setAdapter(outConditionAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Flips the tapped row's flag; the redraw below is needed because the list object itself
        // is unchanged.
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

    private void commitBack() {
        // The result goes out as an event rather than an activity result, so it reaches whichever
        // subscriber handles EventTwo.
        EventTwo eventTwo = new EventTwo();
        eventTwo.setTitle("selectOutValue_data");
        eventTwo.setName(getNameBack(list));
        EventBus.getDefault().post(eventTwo);
        finish();
    }

    private String getNameBack(List<ClueNeedConditionData.DataBean.OutListBean> list) {
        StringBuffer sb = new StringBuffer();
        String ret = "";
        int size = list.size();
        if ((size != 0) && (list != null)) {
            for (int i = 0; i < size; i++) {
                if (list.get(i).isSelected()) {
                    sb.append(list.get(i).getAttrName());
                    sb.append("、");
                }
            }
            // Drops the trailing separator: ticked A and C give A、C, and nothing ticked gives an
            // empty string.
            ret = sb.length() == 0 ? "" : sb.substring(0, sb.length() - 1);
        }
        return ret;
    }
}
