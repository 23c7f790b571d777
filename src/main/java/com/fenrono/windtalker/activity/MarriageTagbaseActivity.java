/*
 * Shows a list of marriage-status tags that the user toggles and then saves. initView reads the
 * tag list and a comma-separated string of already-chosen names from the launching intent.
 * initData marks the tags whose names appear in that string and attaches the adapter, and each
 * item click flips one tag's selected flag. Saving joins the selected names with commas, posts
 * them on the default EventBus as an EventTwo titled "marriageTagbase_data", and closes; the back
 * image closes without posting anything.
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

public class MarriageTagbaseActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    @Bind(R.id.industry_tag_list)
    ListView industryTagList;
    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.titlename_tv)
    TextView titlenameTv;
    /**
     * initView replaces this empty list with the list from the intent, and both the adapter and
     * the selection logic then work on that list.
     */
    List<TagData.ListBean> list = new ArrayList<>();
    @Bind(R.id.group_query_img)
    ImageView groupQueryImg;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.all_re_layout)
    RelativeLayout allReLayout;

    private GmlTagAdapter gmlTagAdapter;

    private String marriageIndustryData;

    private String marriageArray[];

    @Override
    public void initView() {
        setContentView(R.layout.activity_tagselect);
        ButterKnife.bind(this);

        titlenameTv.setText("预测婚姻状况");

        rightImg.setVisibility(View.GONE);

        rightTv.setText("保存");

        // The caller must put a serializable list of TagData.ListBean under "marriageListData",
        // because initData and the click handler index into this list.
        list = (List<TagData.ListBean>) getIntent().getSerializableExtra("marriageListData");

        marriageIndustryData = getIntent().getStringExtra("marriageIndustryData");

        if(marriageIndustryData!=null){
            // For example "A,B" becomes ["A","B"]. Names are matched exactly, so "A, B" would
            // leave " B" unmatched.
            marriageArray = marriageIndustryData.split(",");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Every stored name is compared with every tag name, so a tag is marked when any entry
        // equals it, and entries with no matching tag are ignored.
        if(marriageArray!=null){
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < marriageArray.length; j++) {
                    if(marriageArray[j].equals(list.get(i).getName())){
                        list.get(i).setSelected(true);
                    }
                }
            }
        }

        industryTagList.setOnItemClickListener(this);

        // The adapter is created after the pre-selection above, so its first draw already shows
        // the saved choices.
        gmlTagAdapter= new GmlTagAdapter(list,this);

        industryTagList.setAdapter(gmlTagAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Flips the tapped tag. notifyDataSetChanged makes the list redraw so the row shows the
        // new state.
        if(list.get(position).isSelected()){
            list.get(position).setSelected(false);
        }else {
            list.get(position).setSelected(true);
        }

        gmlTagAdapter.notifyDataSetChanged();

    }

    private void commitBack() {
        EventTwo eventTwo = new EventTwo();
        eventTwo.setTitle("marriageTagbase_data");
        eventTwo.setName(getNameBack(list));
        EventBus.getDefault().post(eventTwo);
        finish();
    }

    /**
     * Example: with tags A, B and C where A and C are selected, the loop builds "A,C," and the
     * final substring drops the trailing comma to give "A,C". An empty list, or a list with
     * nothing selected, returns "".
     */
    private String getNameBack(List<TagData.ListBean> list) {
        StringBuffer sb = new StringBuffer();
        int max = list.size();
        String name = "";
        if (max == 0 || list == null) {
            return name;
        } else {
            for (int i = 0; i < max; i++) {
                if(list.get(i).isSelected()){
                    sb.append(list.get(i).getName());
                    sb.append(",");
                }
            }
        }
        if (sb.length() == 0) {
            name = "";
        } else {
            name = sb.substring(0, sb.length() - 1);
        }

        return name;
    }

    /**
     * The view binder calls this for both views, and the view id decides whether to close at once
     * or save first.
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
