/*
 * Lets the user toggle tags from a list handed over in the Intent and returns the selected names.
 * initView reads the tag list and a comma-separated string of names already chosen. initData marks
 * the matching tags selected and attaches OtherTagAdapter. Each row tap flips that tag's flag.
 * Saving joins the selected names and posts them in an EventTwo titled "OtherTagbase_data" before
 * closing. The result travels by EventBus, not setResult. Going back closes without posting
 * anything.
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
import com.fenrono.windtalker.adapter.OtherTagAdapter;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.model.EventTwo;
import com.fenrono.windtalker.model.TagData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OtherTagbaseActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.industry_tag_list)
    ListView industryTagList;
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
    /**
     * Replaced in initView by the "otherListData" extra, so the selection flags and the adapter
     * all act on that passed-in object.
     */
    List<TagData.ListBean> list = new ArrayList<>();
    private OtherTagAdapter otherTagAdapter;
    private String otherIndustryData;
    private String[] otherArray;

    @Override
    public void initView() {
        setContentView(R.layout.activity_tagselect);
        ButterKnife.bind(this);
        titlenameTv.setText("其他标签");
        rightImg.setVisibility(View.GONE);
        rightTv.setText("保存");
        list = (List<TagData.ListBean>) getIntent().getSerializableExtra("otherListData");
        otherIndustryData = getIntent().getStringExtra("otherSelectArry");
        if (otherIndustryData != null) {
            // For example, "Retail,Food" becomes ["Retail","Food"]. Names are not trimmed, so "
            // Food" after a space would not match a tag named "Food" below.
            otherArray = otherIndustryData.split(",");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (otherArray != null) {
            // Each tag is compared with every preselected name using exact, case-sensitive equals.
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < otherArray.length; j++) {
                    if (otherArray[j].equals(list.get(i).getName())) {
                        list.get(i).setSelected(true);
                    }
                }
            }
        }
        industryTagList.setOnItemClickListener(this);
        otherTagAdapter = new OtherTagAdapter(list, OtherTagbaseActivity.this);
        industryTagList.setAdapter(otherTagAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (list.get(i).isSelected()) {
            list.get(i).setSelected(false);
        } else {
            list.get(i).setSelected(true);
        }
        // Redraws the rows so the flipped flag shows at once.
        otherTagAdapter.notifyDataSetChanged();
    }

    private void commitBack() {
        EventTwo eventTwo = new EventTwo();
        eventTwo.setTitle("OtherTagbase_data");
        eventTwo.setName(getNameBack(list));
        EventBus.getDefault().post(eventTwo);
        finish();
    }


    /**
     * Joins selected tag names with commas, for example A and C selected gives "A,C,", which is
     * trimmed to "A,C". It returns "" when nothing is selected or the list is empty.
     */
    private String getNameBack(List<TagData.ListBean> list) {

        StringBuffer sb = new StringBuffer();
        int max = list.size();
        String selistname = "";
        if (max != 0 && list != null) {
            for (int i = 0; i < max; i++) {
                if (list.get(i).isSelected()) {
                    sb.append(list.get(i).getName());
                    sb.append(",");
                }
            }
            if (sb.length() == 0) {
                selistname = "";
            } else {
                selistname = sb.substring(0, sb.length() - 1);

            }
        }
        return selistname;
    }

    /**
     * Back finishes without posting, so toggles made on this screen are discarded; only right_tv
     * sends them.
     */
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
}
