/*
 * Lets the user pick third-level industry tags and hands the picks back through EventBus. initView
 * reads the tag list and a slash-separated string of already chosen names from the launching
 * Intent. initData marks those names as selected and gives the list to GmlTagAdapter. Each row tap
 * flips one item's selected flag, and the save text joins the selected names with "/" and posts
 * them in an EventTwo titled "threeIndustry_data" before finishing.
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
import com.fenrono.windtalker.adapter.GmlTagAdapter;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.model.EventTwo;
import com.fenrono.windtalker.model.TagData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ThreeIndustryDataActivity extends BaseActivity implements AdapterView.OnItemClickListener {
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
    @Bind(R.id.industry_tag_list)
    ListView industryTagList;
    @Bind(R.id.all_re_layout)
    RelativeLayout allReLayout;
    /**
     * Replaced in initView by the list from the Intent; the adapter, row taps and save all work on
     * that one list, so selection state lives in its items.
     */
    List<TagData.ListBean> list = new ArrayList<TagData.ListBean>();

    private GmlTagAdapter gmlTagAdapter;
    private String threeIndustryContent;
    /**
     * Stays null when the Intent has no content string, which makes initData skip preselection.
     */
    private String[] threeIndustryArray;

    @Override
    public void initView() {
        setContentView(R.layout.activity_tagselect);
        ButterKnife.bind(this);
        titlenameTv.setText("行业三级细分");
        rightImg.setVisibility(View.GONE);
        rightTv.setText("保存");
        list = (List<TagData.ListBean>) getIntent().getSerializableExtra("threeIndustryList");
        threeIndustryContent = getIntent().getStringExtra("threeIndustryContent");
        if (threeIndustryContent != null) {
            threeIndustryArray = threeIndustryContent.split("/");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Selects every item whose name equals any part of the incoming string. For example, "A/B"
        // against items A, C, B selects A and B and leaves C. This reads the array filled by
        // initView, so initView must have run first.
        if (threeIndustryArray != null) {
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < threeIndustryArray.length; j++) {
                    if (threeIndustryArray[j].equals(list.get(i).getName())) {
                        list.get(i).setSelected(true);
                    }
                }
            }
        }
        industryTagList.setOnItemClickListener(this);
        // The adapter receives the same list object, so flags flipped in onItemClick show after
        // notifyDataSetChanged without rebuilding the adapter.
        gmlTagAdapter = new GmlTagAdapter(list, ThreeIndustryDataActivity.this);
        industryTagList.setAdapter(gmlTagAdapter);
    }

    @OnClick({R.id.back_img, R.id.right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                // Empties the shared list and closes without posting, so no selection is sent back
                // on this path.
                list.clear();
                finish();
                break;
            case R.id.right_tv://保存
                commitBack();
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes list directly because the adapter was built on that same list.
        if (list.get(position).isSelected()) {
            list.get(position).setSelected(false);
        } else {
            list.get(position).setSelected(true);
        }
        gmlTagAdapter.notifyDataSetChanged();
    }

    //保存数据并返回
    private void commitBack() {
        EventTwo eventTwo = new EventTwo();
        eventTwo.setTitle("threeIndustry_data");
        eventTwo.setName(getNameBack(list));
        // Posted before finish(); what the title and name trigger depends on the event's
        // subscribers.
        EventBus.getDefault().post(eventTwo);
        finish();
    }

    //拼接选中项的名称，以"/"分隔
    private String getNameBack(List<TagData.ListBean> list) {
        StringBuffer sb = new StringBuffer();
        int size = list.size();
        if (size == 0 || list == null) {
            return "";
        }
        // Each selected name is followed by "/", so selected A and B build "A/B/".
        for (int i = 0; i < size; i++) {
            if (list.get(i).isSelected()) {
                sb.append(list.get(i).getName());
                sb.append("/");
            }
        }
        // With nothing selected the result is "". Otherwise the trailing "/" is cut, turning
        // "A/B/" into "A/B".
        if (sb.length() == 0) {
            return "";
        }
        return sb.substring(0, sb.length() - 1);
    }
}
