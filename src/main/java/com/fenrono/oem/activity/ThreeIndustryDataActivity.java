/*
 * Shows a list of third-level industry tags received through the launching intent and lets the
 * user toggle each one by tapping its row. Tags whose names appear in a slash-separated string,
 * also passed in, start out selected. initView inflates the layout, binds the views and reads both
 * extras; initData uses the list and array that initView fills, so it must run afterwards. Saving
 * posts the selected names over EventBus and closes the screen, while pressing back empties the
 * list and closes without posting anything.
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
import com.fenrono.oem.adapter.GmlTagAdapter;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.model.EventTwo;
import com.fenrono.oem.model.TagData;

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
    @Bind(R.id.all_re_layout)
    RelativeLayout allReLayout;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.industry_tag_list)
    ListView industryTagList;
    private GmlTagAdapter gmlTagAdapter;
    /**
     * initView replaces this with the list taken from the intent. The adapter is built from this
     * list, so later toggles show up once notifyDataSetChanged runs.
     */
    List<TagData.ListBean> list = new ArrayList<>();
    /**
     * Holds the names already chosen, split from threeIndustryContent. It stays null when that
     * extra is absent, and then no pre-selection happens.
     */
    private String[] threeIndustryArray;
    private String threeIndustryContent;


    @Override
    public void initView() {
        setContentView(R.layout.activity_tagselect);
        ButterKnife.bind(this);
        titlenameTv.setText("行业三级细分");
        rightImg.setVisibility(View.GONE);
        rightTv.setText("保存");
        // The extra must hold a serialized list of TagData.ListBean, because initData and the
        // click handlers call size and get on it.
        list = (List<TagData.ListBean>) getIntent().getSerializableExtra("threeIndustryList");
        threeIndustryContent = getIntent().getStringExtra("threeIndustryContent");
        if (threeIndustryContent != null) {
            threeIndustryArray = threeIndustryContent.split("/");
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Marks an item selected when its name equals any segment of the split string. For content
        // "A/B" and items A, B and C, A and B are set selected and C keeps the state it arrived
        // with.
        if (threeIndustryArray!=null){
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < threeIndustryArray.length; j++) {
                    if (threeIndustryArray[j].equals(list.get(i).getName())){
                        list.get(i).setSelected(true);
                    }
                }
            }
        }
        industryTagList.setOnItemClickListener(this);
        gmlTagAdapter = new GmlTagAdapter(list, this);
        industryTagList.setAdapter(gmlTagAdapter);
    }

    /**
     * Uses position i as an index into list, which has the same order that was handed to the
     * adapter.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (list.get(i).isSelected()) {
            list.get(i).setSelected(false);
        } else {
            list.get(i).setSelected(true);
        }
        // Redraws the rows so the toggled state becomes visible.
        gmlTagAdapter.notifyDataSetChanged();
    }

    /**
     * Posts before finish so that a subscriber watching for the threeIndustry_data title receives
     * the names. The name is empty when nothing is selected.
     */
    private void commitBack() {
        EventTwo eventTwo = new EventTwo();
        eventTwo.setTitle("threeIndustry_data");
        eventTwo.setName(getNameBack(list));
        EventBus.getDefault().post(eventTwo);
        finish();
    }

    /**
     * Joins the selected names in list order with slashes. For example, with A and C selected the
     * buffer becomes "A/C/", and the final substring removes the trailing slash to give "A/C".
     */
    private String getNameBack(List<TagData.ListBean> list) {
        StringBuffer stringBuffer = new StringBuffer();
        int size = list.size();
        if (size == 0 || list == null) return "";
        for (int i = 0; i < size; i++) {
            if (list.get(i).isSelected()) {
                stringBuffer.append(list.get(i).getName());
                stringBuffer.append("/");
            }
        }
        // With nothing selected the buffer is empty, and returning here avoids calling substring
        // with an end index of -1.
        if (stringBuffer.length() == 0) {
            return "";
        }
        return stringBuffer.substring(0, stringBuffer.length() - 1);
    }

    /**
     * The view binder's listeners deliver both ids here.
     */
    @OnClick({R.id.back_img, R.id.right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                list.clear();
                finish();
                break;
            case R.id.right_tv:
                commitBack();
                break;
        }
    }
}
