/*
 * Shows a list of tags the user can toggle, then posts the selected names back as one comma-joined
 * string on the default EventBus and closes. initView reads the tag list and a comma-separated
 * preset string from the intent and splits the preset. initData reads the array that initView
 * fills, so it must run afterwards: it marks the preset matches and then attaches the adapter.
 * onItemClick flips one item and refreshes the list. The activity and the adapter share one list
 * instance, so a flag set here shows in the rows once the adapter is notified.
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

public class MarriageTagbaseActivity extends BaseActivity implements AdapterView.OnItemClickListener {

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

    private GmlTagAdapter gmlTagAdapter;
    /**
     * Replaced in initView by the list from the intent. The adapter receives this same instance,
     * so the selection flags set here are what it draws.
     */
    List<TagData.ListBean> list = new ArrayList<>();
    private String marriageIndustryData;
    private String[] marriageArray;

    @Override
    public void initView() {
        setContentView(R.layout.activity_tagselect);
        ButterKnife.bind(this);

        titlenameTv.setText("预测婚姻状况");
        rightImg.setVisibility(View.GONE);

        rightTv.setText("保存");

        // Expects a serialized list under this key. The cast to the element type is unchecked.
        list = (List<TagData.ListBean>) getIntent().getSerializableExtra("marriageListData");
        marriageIndustryData =  getIntent().getStringExtra("marriageIndustryData");

        // Without a preset string, marriageArray stays null and initData skips preselection. For
        // example, "A,B" splits into ["A", "B"].
        if(marriageIndustryData != null){
            marriageArray = marriageIndustryData.split(",");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Marks every item whose name exactly equals any preset entry. With a preset of "A, B", an
        // item named A is selected but one named B is not, because split keeps the space in " B".
        if(marriageArray != null){
            for (int i = 0; i < list.size(); i++) {

                for (int j = 0; j < marriageArray.length; j++) {

                    if(marriageArray[j].equals(list.get(i).getName())){
                        list.get(i).setSelected(true);
                    }

                }

            }
        }


        industryTagList.setOnItemClickListener(this);

        gmlTagAdapter = new GmlTagAdapter(list,this);
        industryTagList.setAdapter(gmlTagAdapter);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Toggles only the tapped item. The notify call below makes the adapter redraw its rows so
        // the change becomes visible.
        if(list.get(position).isSelected()){
            list.get(position).setSelected(false);
        }else {
            list.get(position).setSelected(true);
        }

        gmlTagAdapter.notifyDataSetChanged();

    }

    /**
     * Back closes without posting anything. Save posts the current selection and then closes.
     */
    @OnClick({R.id.back_img, R.id.right_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.right_tv:
                commitBack();
                break;
        }
    }

    // 提交选择的数据，并且返回
    private void commitBack(){

        // Subscribers tell this result apart by its title string, and the joined names travel in
        // the name field.
        EventTwo eventBusTwo = new EventTwo();
        eventBusTwo.setTitle("marriageTagbase_data");
        eventBusTwo.setName(getNameBack(list));
        EventBus.getDefault().post(eventBusTwo);
        finish();

    }

    // 得到传回去的数据，选中项的name，用逗号分隔
    private String getNameBack(List<TagData.ListBean> list){

        // Returns "" when the list is empty or nothing is selected. Otherwise it joins the
        // selected names in list order, each followed by a comma, and then drops the last comma:
        // with A and C selected out of A, B, C, the buffer holds "A,C," and the result is "A,C".
        String idOrName = "";
        int length = list.size();
        StringBuffer temp = new StringBuffer();
        if(length != 0)
        {
            if(list != null)
            {
                for (int i = 0; i < length; i++)
                {
                    if(list.get(i).isSelected())
                    {
                        temp.append(list.get(i).getName());
                        temp.append(",");
                    }
                }
                if(temp.length() == 0)
                {
                    idOrName = "";
                }
                else{
                    idOrName = temp.substring(0, temp.length() - 1);
                }

            }
        }
        return idOrName;
    }

}
