/*
 * Lets the user pick reach tags from a list and returns the picks. The tag list and a comma-joined
 * string of already chosen names come in the starting intent, and initData marks matching entries
 * as selected before the adapter is built. Item clicks toggle the selected flag. Save joins the
 * selected names with commas and posts them on EventBus as a ReachTagbase_data event before
 * finishing. Back finishes without posting, so the caller keeps its earlier choice.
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
import com.fenrono.windtalker.adapter.ReachTagAdapter;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.model.EventTwo;
import com.fenrono.windtalker.model.TagData.ListBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择触达 baseAdapter
 */
public class ReachTagbaseActivity extends BaseActivity implements AdapterView.OnItemClickListener {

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
     * Replaced in initView by the list from the intent, so the adapter and every handler work on
     * the caller's list objects.
     */
    List<ListBean> list = new ArrayList<>();
    private ReachTagAdapter reachTagAdapter;
    /**
     * tag数据
     */
    private String reachIndustryData;
    /**
     * Stays null when no reachIndustryData extra is given, which makes initData skip
     * pre-selection.
     */
    private String[] reachArray;

    @Override
    public void initView() {
        setContentView(R.layout.activity_tagselect);
        ButterKnife.bind(this);
        titlenameTv.setText("选择触达");
        rightImg.setVisibility(View.GONE);
        rightTv.setText("保存");
        list =(List<ListBean>) getIntent().getSerializableExtra("reachListData");
        reachIndustryData = getIntent().getStringExtra("reachIndustryData");
        if (reachIndustryData != null){
            // The split does not trim: "A,B" gives A and B, but "A, B" gives " B", which matches
            // no tag named B.
            reachArray = reachIndustryData.split(",");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //设置回拖状态
        if (reachArray != null){
            // Each tag is compared with every chosen name, and any tag whose name equals one of
            // them is marked selected, duplicates included.
            for (int i = 0;i < list.size(); i++){
                for (int j = 0;j < reachArray.length;j++){
                    if (reachArray[j].equals(list.get(i).getName())){
                        list.get(i).setSelected(true);
                    }
                }
            }
        }
        industryTagList.setOnItemClickListener(this);
        reachTagAdapter = new ReachTagAdapter(list,this);
        industryTagList.setAdapter(reachTagAdapter);
    }

    /**
     * Flips the flag of the tapped item, then redraws the list so the adapter shows the new state.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(list.get(position).isSelected()){
            list.get(position).setSelected(false);
        } else {
            list.get(position).setSelected(true);
        }
        reachTagAdapter.notifyDataSetChanged();
    }

    /**
     * Posts before finishing, so the result is on the bus while this screen closes.
     */
    private void commitBack(){
        EventTwo eventTwo = new EventTwo();
        eventTwo.setTitle("ReachTagbase_data");
        eventTwo.setName(getNameBack(list));
        EventBus.getDefault().post(eventTwo);
        finish();
    }

    /**
     * Example: tags A, B and C with A and C selected build "A,C,", and trimming the last character
     * returns "A,C". With nothing selected, or an empty list, it returns "".
     */
    private String getNameBack(List<ListBean> list) {
        String name = "";
        StringBuffer sb = new StringBuffer();
        int max = list.size();
        if (max != 0 && list != null) {
            for (int i = 0; i < max; i++) {
                if (list.get(i).isSelected()) {
                    sb.append(list.get(i).getName()).append(",");
                }
            }
            if (sb.length() == 0)
                return "";
            name = sb.substring(0, sb.length() - 1);
        }
        return name;
    }

    @OnClick({R.id.back_img, R.id.right_tv})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.back_img:
                finish();
                break;
            case R.id.right_tv:
                commitBack();
                break;
        }
    }
}
