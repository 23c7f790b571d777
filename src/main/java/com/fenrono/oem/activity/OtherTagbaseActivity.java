/*
 * Lets the user tick any number of tags from a list passed in by the caller and returns the chosen
 * names. initView reads the tag list and a comma-separated string of already chosen names from the
 * intent, and initData marks matching tags as selected and attaches the adapter. Item taps toggle
 * a tag's selected flag in the shared list, and tapping save joins the selected names with commas
 * and posts them as an EventTwo titled "OtherTagbase_data" before closing.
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
import com.fenrono.oem.adapter.OtherTagAdapter;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.model.EventTwo;
import com.fenrono.oem.model.TagData;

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
    private String otherIndustryData;  // 其它标签集合
    /**
     * Holds the previously chosen names after splitting; it stays null when no "otherSelectArry"
     * extra was given.
     */
    private String[] otherArray;   // 定义一个其它的集合
    private OtherTagAdapter otherTagAdapter;
    /**
     * Replaced in initView by the list from the intent, and that same list object is given to the
     * adapter.
     */
    List<TagData.ListBean> list = new ArrayList<>();


    @Override
    public void initData(Bundle savedInstanceState) {
        // Uses list and otherArray, both filled in initView, so initView must run first; example:
        // "a,c" marks tags named a and c as selected.
        if (otherArray != null) {
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < otherArray.length; j++) {
                    if (otherArray[j].equals(list.get(i).getName())) {
                        list.get(i).setSelected(true);
                    }
                }
            }
        }
        industryTagList.setOnItemClickListener(this);
        otherTagAdapter = new OtherTagAdapter(list, this);
        industryTagList.setAdapter(otherTagAdapter);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_tagselect);
        ButterKnife.bind(this);
        titlenameTv.setText("其他标签");
        rightImg.setVisibility(View.GONE);
        rightTv.setText("保存");
        // Example: "a,b" splits into two names; names must match tag names exactly, including
        // spaces.
        list = (List<TagData.ListBean>) getIntent().getSerializableExtra("otherListData");  // 获取标签数据
        otherIndustryData = getIntent().getStringExtra("otherSelectArry");   // 代表选择的标签
        if (otherIndustryData != null) {
            otherArray = otherIndustryData.split(",");
        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // 切换当前位置的选中状态
        if (list.get(position).isSelected()) {
            list.get(position).setSelected(false);
        } else {
            list.get(position).setSelected(true);
        }
        otherTagAdapter.notifyDataSetChanged();
    }

    /**
     * @Description:将选中的标签名通过EventBus传递到需要使用的地方
     */
    private void commitBack() {
        EventTwo eventTwo = new EventTwo();
        eventTwo.setTitle("OtherTagbase_data");
        // Subscribers tell this result apart by the title and receive the names as one
        // comma-separated string.
        eventTwo.setName(getNameBack(list));
        EventBus.getDefault().post(eventTwo);
        finish();
    }

    /**
     * Example: with tags x, y and z where x and z are selected, the buffer becomes "x,z," and the
     * last comma is cut to give "x,z"; no selection gives "".
     */
    private String getNameBack(List<TagData.ListBean> list) {
        int size = list.size();
        StringBuffer sb = new StringBuffer();
        String str;
        if ((size == 0) || (list == null)) {
            str = "";
        } else {
            for (int i = 0; i < size; i++) {
                if (list.get(i).isSelected()) {
                    sb.append(list.get(i).getName());
                    sb.append(",");
                }
            }
            if (sb.length() == 0) {
                str = "";
            } else {
                str = sb.substring(0, sb.length() - 1);
            }
        }
        return str;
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
}
