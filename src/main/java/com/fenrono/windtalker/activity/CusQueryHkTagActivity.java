/*
 * Lets the user pick several tags from a list loaded from the server and sends the choice back
 * through EventBus. initView reads earlier choices from the "hk_tag" intent extra and splits them
 * into selectTag, and initData requests the tag values with request type 2. resultOk parses the
 * reply, and initTagAdapter fills the flow layout, preselects tags that match earlier choices and
 * seeds sendList with them. Tag taps then add to or remove from sendList. Save posts a
 * "cus_hk_tag_info" Event carrying sendList as converted by TextShowUitls.getString, then closes
 * the screen.
 */
package com.fenrono.windtalker.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.GroupThreadSelectBean;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.TextShowUitls;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class CusQueryHkTagActivity extends BaseActivity implements MyHttpResult {

    @Bind(R.id.save_content_tags)
    RelativeLayout saveContentTags;
    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.titlename_tv)
    TextView titlenameTv;
    @Bind(R.id.group_query_img)
    ImageView groupQueryImg;
    @Bind(R.id.title_right_quertv)
    TextView titleRightQuertv;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.all_re_layout)
    RelativeLayout allReLayout;
    private List<String> tagList;
    private List<String> selectTag;
    @Bind(R.id.cust_tag_source_area)
    TagFlowLayout custTagSourceArea;
    private boolean isCusTag;
    private LayoutInflater mFrom;
    private String cd = "";
    @Bind(R.id.cust_tag_tv)
    TextView custTagTv;
    private List<String> sendList;
    private TagView sourceTag;

    @Override
    public void initView() {
        setContentView(R.layout.activity_cus_query_tag);
        ButterKnife.bind(this);
        sendList = new ArrayList<>();
        titlenameTv.setText("示例公司标签");
        custTagTv.setText("示例公司标签(可多选)");
        rightImg.setVisibility(View.GONE);
        rightTv.setVisibility(View.GONE);
        mFrom = LayoutInflater.from(this);
        selectTag = new ArrayList<>();
        // getStringExtra returns null when the extra is absent; TextUtils.isEmpty treats null as
        // empty, so selectTag stays an empty list.
        cd = getIntent().getStringExtra("hk_tag");
        if (!TextUtils.isEmpty(cd)) {
            selectTag = TextShowUitls.textSplit(cd);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The 2 is the request type that resultOk checks before parsing.
        MyHttpClient.groupAttrThirdFilter(this, "hk_tag", 2);
    }


    @OnClick({R.id.back_img, R.id.save_content_tags})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save_content_tags:
                getTagInfo();
                break;

            case R.id.back_img:
                finish();
                break;
        }
    }

    private void getTagInfo() {
        // The event is posted before finish(), using whatever sendList holds at that moment.
        Event event = new Event("cus_hk_tag_info", TextShowUitls.getString(sendList));
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    public void resultOk(String con, int type) {
        LogUtils.e("示例公司标签返回的是===" + con);
        // Responses with any other type are ignored.
        if (type == 2) {
            GroupThreadSelectBean threeBean = new Gson().fromJson(con, GroupThreadSelectBean.class);
            if (threeBean.getCode() == 200) {
                // tagList is replaced by the server values, and initTagAdapter indexes into it by
                // tag position.
                tagList = threeBean.getData().getAttrVal();
                initTagAdapter();
            }
        }
    }

    private void initTagAdapter() {
        TagAdapter<String> tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflating with attachToRoot false takes layout params from the flow layout
                // without adding the view, because the flow layout adds it itself.
                TextView tv = (TextView) mFrom.inflate(R.layout.tv_textview, custTagSourceArea, false);
                tv.setText(s);
                return tv;
            }
        };
        custTagSourceArea.setAdapter(tagAdapter);
        // Each tag position is matched against every earlier choice. Set.add returns false for a
        // repeat, so duplicates are added to sendList once. For example, tags [A,B,C] and choices
        // [C,A,C] give positions {0,2} and sendList [A,C].
        Set<Integer> selectedPos = new HashSet<>();
        for (int n = 0; n < tagList.size(); n++) {
            for (int p = 0; p < selectTag.size(); p++) {
                if (selectTag.get(p).equals(tagList.get(n))) {
                    if (selectedPos.add(n)) {
                        sendList.add(tagList.get(n));
                    }
                }
            }
        }
        // The preselected positions are marked as checked, and notifyDataChanged redraws the tags
        // so the marks show.
        tagAdapter.setSelectedList(selectedPos);
        tagAdapter.notifyDataChanged();
        // The flow layout toggles the tapped tag before calling this listener, so isChecked
        // reports the new state.
        custTagSourceArea.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Children of the flow layout are TagView wrappers, one per position, in the same
                // order as tagList.
                sourceTag = (TagView) custTagSourceArea.getChildAt(position);
                if (sourceTag.isChecked()) { //选中
                    sendList.add(tagList.get(position));
                } else { //非选中
                    // remove(Object) drops the first equal entry and leaves the list unchanged if
                    // the tag is not in it.
                    sendList.remove(tagList.get(position));
                }
                return true;
            }
        });
    }

    /**
     * On failure no adapter is built and sendList stays empty, so saving posts an empty selection.
     */
    @Override
    public void failed(Exception ex, int type) {

    }
}
