/*
 * Shows a multi-select tag picker. It fetches the tag values with request type 2, pre-checks those
 * listed in the hk_tag intent extra, and posts the final choice on EventBus. initView reads the
 * incoming selection into selectTag. resultOk parses the response and calls initTagAdapter, which
 * fills the TagFlowLayout and seeds sendList. Tag clicks keep sendList in step, and the save row
 * posts sendList as one string and closes the screen. initTagAdapter relies on mInflater and
 * selectTag from initView.
 */
package com.fenrono.oem.activity;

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
import com.fenrono.oem.R;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.GroupThreadSelectBean;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.TextShowUitls;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 客户列表选项--标签
 */

public class CusQueryHkTagActivity extends BaseActivity implements MyHttpResult {
    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.group_query_img)
    ImageView groupQueryImg;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.titlename_tv)
    TextView titlenameTv;
    @Bind(R.id.title_right_quertv)
    TextView titleRightQuertv;
    @Bind(R.id.cust_tag_source_area)
    TagFlowLayout custTagSourceArea;
    @Bind(R.id.save_content_tags)
    RelativeLayout saveContentTags;
    @Bind(R.id.cust_tag_tv)
    TextView custTagTv;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.all_re_layout)
    RelativeLayout allReLayout;

    private List<String> tagList;
    private LayoutInflater mInflater;
    private TagView sourceTag;
    private String hkTag = "";
    private boolean isCusTag;
    private List<String> selectTag;
    /**
     * Holds the tags to send back. It is seeded from the preselection and then edited by each tag
     * click.
     */
    private List<String> sendList;

    @Override
    public void initView() {
        setContentView(R.layout.activity_cus_query_tag);
        ButterKnife.bind(this);
        sendList = new ArrayList<>();
        titlenameTv.setText("示例科技标签");
        custTagTv.setText("示例科技标签(可多选)");
        rightImg.setVisibility(View.GONE);
        rightTv.setVisibility(View.GONE);
        mInflater = LayoutInflater.from(this);
        selectTag = new ArrayList<>();
        // If the extra is absent or empty, selectTag stays an empty list and no tag starts out
        // checked.
        hkTag = getIntent().getStringExtra("hk_tag");
        if (!TextUtils.isEmpty(hkTag)) {
            selectTag = TextShowUitls.textSplit(hkTag);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The request is tagged with type 2, which resultOk checks before parsing.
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


    /**
     * 此处自定义EventBean，传送标签
     */
    private void getTagInfo() {
        // Posts the current selection under the key "cus_hk_tag_info", joined into one string by
        // TextShowUitls.getString, then closes the screen. A subscriber elsewhere must match that
        // key.
        EventBus.getDefault().post(new Event("cus_hk_tag_info", TextShowUitls.getString(sendList)));
        finish();
    }

    @Override
    public void resultOk(String result, int type) {
        LogUtils.e("示例科技标签返回的是===" + result);
        // Responses with any other type are ignored, and only code 200 builds the tag list.
        if (type == 2) {
            GroupThreadSelectBean threeBean = new Gson().fromJson(result, GroupThreadSelectBean.class);
            if (threeBean.getCode() == 200) {
                tagList = threeBean.getData().getAttrVal();
                initTagAdapter();
            }

        }
    }


    private void initTagAdapter() {
        TagAdapter<String> tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv_textview,
                        custTagSourceArea, false);
                tv.setText(s);
                return tv;
            }
        };
        custTagSourceArea.setAdapter(tagAdapter);
        // Each tag is compared with each preselected value. For example, with tagList [X, Y, Z]
        // and selectTag [Z, X], selectedPos becomes {0, 2} and sendList becomes [X, Z], in tagList
        // order. A value repeated in selectTag is added to sendList once per repeat.
        Set<Integer> selectedPos = new HashSet<>();
        for (int i = 0; i < tagList.size(); i++) {
            for (int j = 0; j < selectTag.size(); j++) {
                if (selectTag.get(j).equals(tagList.get(i))) {
                    selectedPos.add(i);
                    sendList.add(tagList.get(i));
                }
            }
        }
        tagAdapter.setSelectedList(selectedPos);
        tagAdapter.notifyDataChanged();
        custTagSourceArea.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The checked state of the child at that position decides the change: add when
                // checked, otherwise remove. remove drops only the first matching entry. The
                // handler returns true for every tap.
                sourceTag = (TagView) custTagSourceArea.getChildAt(position);
                if (sourceTag.isChecked()) {
                    sendList.add(tagList.get(position));
                } else {
                    sendList.remove(tagList.get(position));
                }
                return true;
            }
        });
    }

    @Override
    public void failed(Exception ex, int stype) {

    }
}
