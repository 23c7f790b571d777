/*
 * Shows a flow of selectable tags in one of two modes, chosen by the "cd" extra, and returns the
 * picked tag names as a "cus_tag_info" EventBus event. In custom mode (cd "custom_tag"), tags
 * arrive as plain strings from request type 2, and picks are kept in sendList. Otherwise, tags
 * arrive as beans with a name and id from request type 1, and picks are kept in nameList and
 * idList. In both modes, tags named in the "selectTag" extra start checked. Each tap adds or
 * removes a tag, so the lists follow what is checked when save is pressed.
 */
package com.fenrono.windtalker.activity;

import android.os.Bundle;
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
import com.fenrono.windtalker.model.CusTagBean;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.GroupThreadSelectBean;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.TextShowUitls;
import com.fenrono.windtalker.util.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class CusQueryTagActivity extends BaseActivity implements MyHttpResult {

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
    @Bind(R.id.cust_tag_source_area)
    TagFlowLayout custTagSourceArea;
    @Bind(R.id.save_content_tags)
    RelativeLayout saveContentTags;
    @Bind(R.id.cust_tag_tv)
    TextView cusTagTv;
    /**
     * Holds the most recently tapped tag view. It is reassigned on every tap.
     */
    private TagView sourceTag;
    private List<CusTagBean.DataBean.ListBean> listBean;
    private List<String> nameList, idList;
    /**
     * sendList collects custom-mode picks. selectTag holds the preselected names taken from the
     * intent.
     */
    private List<String> sendList, selectTag;
    private List<String> tagList;
    private String cd = "";
    /**
     * Set once in initData and read on save to decide which list is sent.
     */
    private boolean isCusTag;
    private LayoutInflater mFrom;

    @Override
    public void initView() {
        setContentView(R.layout.activity_cus_query_tag);
        ButterKnife.bind(this);
        nameList = new ArrayList<>();
        idList = new ArrayList<>();
        sendList = new ArrayList<>();
        // selectTag starts empty, so the preselect loops do nothing when no selectTag extra is
        // given.
        selectTag = new ArrayList<>();
        titlenameTv.setText("选择标签");
        rightImg.setVisibility(View.GONE);
        rightTv.setVisibility(View.GONE);
        mFrom = LayoutInflater.from(this);
        LogUtils.i("值："+ getIntent().getStringExtra("selectTag"));
        // The extra is split with TextShowUitls.textSplit only when it is present.
        if (getIntent().getStringExtra("selectTag")!=null) {
            selectTag = TextShowUitls.textSplit(getIntent().getStringExtra("selectTag"));
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The mode is read here, after initView has bound the views, because it overwrites the
        // title and label text set there.
        cd = getIntent().getStringExtra("cd");
        if (cd.equals("custom_tag")) {
            //自定义标签
            isCusTag = true;
            titlenameTv.setText("自定义标签");
            cusTagTv.setText("自定义标签(可多选)");
            // The cd value itself is sent as a parameter of request type 2.
            MyHttpClient.groupAttrThirdFilter(this,cd, 2);
        } else {
            isCusTag = false;
            titlenameTv.setText("内容标签");
            cusTagTv.setText("内容标签(可多选)");
            //固定标签
            MyHttpClient.queryCusTag(this,1);
        }
    }


    @OnClick({R.id.back_img, R.id.save_content_tags})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.save_content_tags:
                if (isCusTag) {
                    getTagInfo();
                } else {
                    getInfo();
                }
                break;
        }
    }


    private void getInfo() {
        // Content mode posts the names collected in nameList.
        Event event = new Event("cus_tag_info", TextShowUitls.getString(nameList));
        EventBus.getDefault().post(event);
        finish();
    }

    private void getTagInfo() {
        // Custom mode posts the strings collected in sendList.
        Event event = new Event("cus_tag_info", TextShowUitls.getString(sendList));
        EventBus.getDefault().post(event);
        finish();
    }


    @Override
    public void resultOk(String json, int type) {
        LogUtils.e("客户标签返回的是===" + json);
        // Type 1 carries content-mode tag beans, and type 2 carries custom-mode strings. A non-200
        // code shows the server's msg as a toast and leaves the tag area without an adapter.
        if (type == 1) {
            CusTagBean cusTagBean = new Gson().fromJson(json, CusTagBean.class);
            if (cusTagBean.getCode() == 200) {
                listBean = cusTagBean.getData().getList();
                initSourceAdatper();
            } else {
                ToastUtil.showToast(this, cusTagBean.getMsg());
            }
        } else if (type == 2) {
            GroupThreadSelectBean threeBean = new Gson().fromJson(json, GroupThreadSelectBean.class);
            if (threeBean.getCode() == 200) {
                tagList = threeBean.getData().getAttrVal();
                initTagAdapter();
            } else {
                ToastUtil.showToast(this, threeBean.getMsg());
            }
        }
    }

    private void initTagAdapter() {
        TagAdapter<String> adapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Passing the flow layout as parent with attachToRoot false gives the TextView its
                // layout params but leaves adding the view to the flow layout.
                TextView tv = (TextView) mFrom.inflate(R.layout.tv_textview, custTagSourceArea, false);
                tv.setText(s);
                return tv;
            }
        };
        custTagSourceArea.setAdapter(adapter);
        Set<Integer> selectedPos = new HashSet<>();
        // Preselected positions are found by exact text match. For example, tags [x, y, z] with
        // selectTag [z] give selected position 2 and a sendList of [z].
        for (int i = 0; i < tagList.size(); i++) {
            for (int j = 0; j < selectTag.size(); j++) {
                if (selectTag.get(j).equals(tagList.get(i))) {
                    selectedPos.add(i);
                    sendList.add(tagList.get(i));
                }
            }
        }
        adapter.setSelectedList(selectedPos);
        // The adapter is refreshed after setSelectedList so the preselected tags are drawn
        // checked.
        adapter.notifyDataChanged();
        custTagSourceArea.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The child at the tapped position is read as a TagView, which relies on the
                // children being in adapter order.
                sourceTag = (TagView) custTagSourceArea.getChildAt(position);
                // The tag is added when its view reports checked and removed otherwise, so
                // sendList mirrors the checked tags.
                if (sourceTag.isChecked()) {
                    sendList.add(tagList.get(position));
                } else {
                    // remove(Object) drops only the first equal entry.
                    sendList.remove(tagList.get(position));
                }
                return true;
            }
        });
    }

    @Override
    public void failed(Exception e, int type) {

    }

    private void initSourceAdatper() {
        TagAdapter<CusTagBean.DataBean.ListBean>  tagAdapter= new TagAdapter<CusTagBean.DataBean.ListBean>(listBean) {
            @Override
            public View getView(FlowLayout parent, int position, CusTagBean.DataBean.ListBean listBean) {
                TextView tv = (TextView) mFrom.inflate(R.layout.tv_textview, custTagSourceArea, false);
                tv.setText(listBean.getTagName());
                return tv;
            }
        };
        custTagSourceArea.setAdapter(tagAdapter);
        Set<Integer> selectedPos = new HashSet<>();
        // Each preselected name records the tag's index, name and id, which keeps nameList and
        // idList in step.
        for (int i = 0; i < listBean.size(); i++) {
            for (int j = 0; j < selectTag.size(); j++) {
                if (selectTag.get(j).equals(listBean.get(i).getTagName())) {
                    selectedPos.add(i);
                    nameList.add(listBean.get(i).getTagName());
                    idList.add("" + listBean.get(i).getId());

                }
            }
        }
        tagAdapter.setSelectedList(selectedPos);
        tagAdapter.notifyDataChanged();
        custTagSourceArea.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                sourceTag = (TagView) custTagSourceArea.getChildAt(position);
                if (sourceTag.isChecked()) {
                    nameList.add(listBean.get(position).getTagName());
                    idList.add("" + listBean.get(position).getId());
                } else {
                    nameList.remove(listBean.get(position).getTagName());
                    // The argument is a String, so List.remove(Object) is chosen rather than
                    // remove(int), and the first equal id string is removed.
                    idList.remove("" + listBean.get(position).getId());
                }
                return true;
            }
        });
    }
}
