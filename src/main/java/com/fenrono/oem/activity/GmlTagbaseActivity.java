/*
 * Shows a list of tags passed in by the caller, lets the user toggle them, and sends the chosen
 * names back over EventBus. initView reads the list, the title and the previously chosen names
 * from the Intent. initData marks matching tags as selected and attaches the adapter, and item
 * taps flip the selection flag in the list that the adapter displays. Saving joins the selected
 * names with "、" and posts them before closing, while back closes without posting.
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

    private String titleName;
    private String selectValue;
    private String[] selectValueArray;
    List<TagData.ListBean> list = new ArrayList<>();
    private GmlTagAdapter gmlTagAdapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_tagselect);
        ButterKnife.bind(this);
        rightImg.setVisibility(View.GONE);
        rightTv.setText("保存");
        //获取数据
        list = (List<TagData.ListBean>) getIntent().getSerializableExtra("selectValueListData");
        titleName = getIntent().getStringExtra("titleName");
        selectValue = getIntent().getStringExtra("selectValue");
        titlenameTv.setText(titleName);

        if (selectValue != null) {
            // Previously saved names arrive as one string joined by "、", the same separator
            // getNameBack writes, so "A、B" becomes ["A", "B"].
            selectValueArray = selectValue.split("、");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Relies on initView having filled list and selectValueArray. A tag becomes selected when
        // its name equals any saved name, so with saved "A、C" only tags A and C start checked.
        if (selectValueArray != null) {
            for (int j = 0; j < list.size(); j++) {
                for (int i = 0; i < selectValueArray.length; i++) {
                    if (selectValueArray[i].equals(list.get(j).getName())) {
                        list.get(j).setSelected(true);
                    }
                }

            }
        }
        industryTagList.setOnItemClickListener(this);
         gmlTagAdapter = new GmlTagAdapter(list, this);
        industryTagList.setAdapter(gmlTagAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (list.get(position).isSelected()){
            list.get(position).setSelected(false);
        }else {
            list.get(position).setSelected(true);
        }
        // The adapter reads the flag from the same list objects, so a redraw is all that is needed
        // to show the change.
        gmlTagAdapter.notifyDataSetChanged();
    }

    private void commitBack() {
        EventTwo eventTwo = new EventTwo();
        eventTwo.setTitle("selectValue_data");
        eventTwo.setName(getNameBack(list));
        EventBus.getDefault().post(eventTwo);
        finish();
    }

    private String getNameBack(List<TagData.ListBean> list) {
        StringBuffer sb = new StringBuffer();
        String name = "";
        int len = list.size();
        if (len == 0 || list == null) {
            //没数据
            name = "";
        } else {
            for (int i = 0; i < len; i++) {
                if (list.get(i).isSelected()){
                    sb.append(list.get(i).getName()).append("、");
                }

            }
            if (sb.length() == 0){
                name = "";
            }else {
                // Drops the trailing separator: selected A and C build "A、C、", which becomes
                // "A、C"; with nothing selected the result stays empty.
                name = sb.substring(0, sb.length() - 1);
            }

        }
        return name;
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
