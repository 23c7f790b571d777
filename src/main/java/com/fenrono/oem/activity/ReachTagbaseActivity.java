/*
 * Lets the user tick tags from a list passed in by the caller, then posts the ticked names as one
 * comma-separated string. initView reads the "reachListData" list and the "reachIndustryData"
 * string from the intent. initData marks each entry whose name appears in that string and attaches
 * ReachTagAdapter. Item taps toggle an entry's selected flag, and the right-hand text posts an
 * EventTwo titled "ReachTagbase_data" and closes. Back closes without posting anything.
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
import com.fenrono.oem.adapter.ReachTagAdapter;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.model.EventTwo;
import com.fenrono.oem.model.TagData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReachTagbaseActivity extends BaseActivity implements AdapterView.OnItemClickListener {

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

    private ReachTagAdapter reachTagAdapter;
    /**
     * This empty list is replaced in initView by the list from the intent extra.
     */
    List<TagData.ListBean> list = new ArrayList<TagData.ListBean>();
    private String reachIndustryData;
    private  String [] reachArray;
    @Override
    public void initView() {
        setContentView(R.layout.activity_tagselect);
        ButterKnife.bind(this);
        titlenameTv.setText("选择触达");
        rightImg.setVisibility(View.GONE);
        rightTv.setText("保存");
        list = (List<TagData.ListBean>) getIntent().getSerializableExtra("reachListData");
        reachIndustryData = getIntent().getStringExtra("reachIndustryData");
        if (reachIndustryData != null) {
            // For example, "A,B" splits into ["A","B"]. A name is matched only exactly, so "A, B"
            // would give " B", which matches no entry named "B".
            reachArray = reachIndustryData.split(",");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Every list entry is compared with every preselected name. A match only sets the flag to
        // true, so repeated names in the string change nothing.
        if(reachArray!= null){
            for(int i = 0;i <list.size();i++){
                for(int j = 0;j<reachArray.length;j++){
                    if(reachArray[j].equals(list.get(i).getName())){
                        list.get(i).setSelected(true);
                    }
                }
            }
        }

        industryTagList.setOnItemClickListener(this);
        reachTagAdapter = new ReachTagAdapter(list, this);
        industryTagList.setAdapter(reachTagAdapter);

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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping an entry flips its flag. notifyDataSetChanged then redraws the rows so the
        // adapter shows the new state.
        if (list.get(position).isSelected()) {
            list.get(position).setSelected(false);
        } else {
            list.get(position).setSelected(true);
        }
        reachTagAdapter.notifyDataSetChanged();
    }

    /**
     * The event is posted before finish, so subscribers receive the selection while this screen is
     * closing.
     */
    private void commitBack() {
        EventTwo eventTwo = new EventTwo();
        eventTwo.setTitle("ReachTagbase_data");
        eventTwo.setName(getNameBack(list));
        EventBus.getDefault().post(eventTwo);
        finish();
    }

    /**
     * Joins the names of the selected entries in list order. For [A, B, C] with A and C selected,
     * the result is "A,C". With none selected, the buffer stays empty and "" is returned.
     */
    private String getNameBack(List<TagData.ListBean> list) {
        String nameValues = "";
        StringBuffer nameBack = new StringBuffer();
        int max = list.size();
        if (max == 0 || list == null) {
            return nameValues;
        } else {
            for(int i = 0; i<max;i++){
                if(list.get(i).isSelected()){
                    nameBack.append(list.get(i).getName());
                    nameBack.append(",");
                }
            }
            // The last character is the trailing comma added after the final name, so it is cut
            // off.
            return nameBack.length() == 0 ? "" :nameBack.substring(0,nameBack.length()-1);
        }
    }
}
