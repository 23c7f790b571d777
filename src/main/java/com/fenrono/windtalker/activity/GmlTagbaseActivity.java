/*
 * Shows a checkable list of tags passed in through the intent, pre-checks the ones named in an
 * incoming selection string, and posts the final choice back over EventBus. initView reads the
 * intent extras and splits the selection on the enumeration comma "、". initData relies on initView
 * having run first, because it marks matching entries selected before it attaches the adapter and
 * the item-click listener. Each tap toggles an entry's selected flag in place. Saving joins the
 * selected names with "、" into an EventTwo titled "selectValue_data" and then closes the screen.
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

public class GmlTagbaseActivity extends BaseActivity implements AdapterView.OnItemClickListener {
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
     * Replaced in initView by the intent's list. These same objects carry the selected flags that
     * the adapter is given and that getNameBack reads.
     */
    List<TagData.ListBean> list = new ArrayList<>();

    private GmlTagAdapter gmlTagAdapter;

    private String titleName;
    private String selectValue;
    private String[] selectValueArray;

    @Override
    public void initView() {
        setContentView(R.layout.activity_tagselect);
        ButterKnife.bind(this);

        rightImg.setVisibility(View.GONE);
        rightTv.setText("保存");

        list = (List<TagData.ListBean>) getIntent().getSerializableExtra("selectValueListData");
        titleName = getIntent().getStringExtra("titleName");
        selectValue = getIntent().getStringExtra("selectValue");

        titlenameTv.setText(titleName);

        if(selectValue != null){
            // Example: "A、B" gives ["A", "B"]. A missing extra leaves the array null, so nothing
            // is pre-checked.
            selectValueArray = selectValue.split("、");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if(selectValueArray != null){
            // The nested scan marks each entry whose name equals any selected value. Names that
            // are not in the list are ignored, and a repeated name just sets true again.
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < selectValueArray.length; j++){
                    if(selectValueArray[j].equals(list.get(i).getName())){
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
        // Toggles the tapped entry and redraws the list. Nothing leaves this screen until the
        // right-hand text is tapped.
        if(list.get(position).isSelected()){
            list.get(position).setSelected(false);
        }else {
            list.get(position).setSelected(true);
        }
        gmlTagAdapter.notifyDataSetChanged();
    }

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

    /**
     * Posts to the default EventBus and then finishes. An empty selection is still posted,
     * carrying an empty name.
     */
    private void commitBack(){
        EventTwo eventTwo = new EventTwo();
        eventTwo.setTitle("selectValue_data");
        eventTwo.setName(getNameBack(list));
        EventBus.getDefault().post(eventTwo);

        finish();
    }

    private String getNameBack(List<TagData.ListBean> list){
        String nameBack;
        int max = list.size();
        if (max == 0 || list == null) return "";
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < max; i++) {
            if (list.get(i).isSelected()){
                sb.append(list.get(i).getName());
                sb.append("、");
            }
        }
        // With nothing selected, sb stays empty, and this return keeps the substring below from
        // using an end index of -1.
        if(sb.length() == 0) return "";
        // Cuts off the trailing separator: selecting A and C builds "A、C、", which becomes "A、C".
        nameBack = sb.substring(0, sb.length() - 1);

        return nameBack;
    }
}
