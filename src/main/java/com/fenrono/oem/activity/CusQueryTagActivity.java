/*
 * Lets the user choose tags in a flow layout, in one of two modes picked by the intent extra cd,
 * and posts the chosen names as a "cus_tag_info" event. With cd equal to "custom_tag", it requests
 * type 2 and shows plain strings, tracking picks in sendList. Otherwise it requests type 1 and
 * shows tag beans, tracking names and ids in nameList and idList. Tags named in the selectTag
 * extra start checked, each tap adds the tag to or removes it from the mode's list, saving posts
 * that list and closes the screen, and back closes without posting.
 */
package com.fenrono.oem.activity;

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
import com.fenrono.oem.R;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.CusTagBean;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.GroupThreadSelectBean;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.TextShowUitls;
import com.fenrono.oem.util.ToastUtil;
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
     * Tag beans from the type 1 reply; indexes into this list match the positions TagFlowLayout
     * reports on a tap.
     */
    private List<CusTagBean.DataBean.ListBean> listBean;


    /**
     * Mode key read from the intent in initData: "custom_tag" selects the custom-tag request, and
     * any other value selects the content-tag request.
     */
    private String cd = "";

    /**
     * nameList and idList hold the picks in content-tag mode and are kept in step by paired add
     * and remove calls; sendList holds the picks in custom-tag mode.
     */
    private List<String> nameList;
    private List<String> idList;
    private List<String> sendList;
    /**
     * Tag strings from the type 2 reply, shown as they are.
     */
    private List<String> tagList;
    private LayoutInflater mInflater;
    /**
     * Holds the last tapped tag view; only the two click listeners use it.
     */
    private TagView sourceTag;

    //是否是自定义标签
    private boolean isCusTag;

    /**
     * Names to pre-check; it stays an empty list when the extra is absent, so no tag starts
     * checked.
     */
    private List<String> selectTag;


    @Override
    public void initView() {
        setContentView(R.layout.activity_cus_query_tag);
        ButterKnife.bind(this);
        nameList = new ArrayList<>();
        idList = new ArrayList<>();
        sendList = new ArrayList<>();
        selectTag = new ArrayList<>();
        titlenameTv.setText("选择标签");
        rightImg.setVisibility(View.GONE);
        rightTv.setVisibility(View.GONE);
        mInflater = LayoutInflater.from(this);
        LogUtils.i("值："+getIntent().getStringExtra("selectTag"));
        //多个逗号分隔的
        if(getIntent().getStringExtra("selectTag")!=null){
           selectTag = TextShowUitls.textSplit(getIntent().getStringExtra("selectTag"));
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The caller must pass cd, since equals is called on it without a null check.
        cd = getIntent().getStringExtra("cd");
        if (cd.equals("custom_tag")) { //自定义标签
            isCusTag = true;
            titlenameTv.setText("自定义标签");
            cusTagTv.setText("自定义标签(可多选)");
            // Type 2 tells resultOk to parse the reply as custom-tag strings.
            MyHttpClient.groupAttrThirdFilter(this,cd,2);
        } else { //客户标签
            isCusTag = false;
            titlenameTv.setText("内容标签");
            cusTagTv.setText("内容标签(可多选)");
            // Type 1 tells resultOk to parse the reply as content-tag beans.
            MyHttpClient.queryCusTag(this, 1);
        }
    }

    @OnClick({R.id.back_img, R.id.save_content_tags})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.save_content_tags:
                // isCusTag, set in initData, decides which list gets posted.
                if (isCusTag) { //自定义
                    getTagInfo();
                } else {
                    getInfo();
                }
                break;
        }
    }

    private void getInfo() {
        // Only the names are posted, joined by TextShowUitls.getString.
        EventBus.getDefault().post(new Event("cus_tag_info",TextShowUitls.getString(nameList)));//发送接收事件
        finish();
    }

    private void getTagInfo() {
        // Uses the same event key as getInfo, so a receiver cannot tell the two modes apart by
        // key.
        EventBus.getDefault().post(new Event("cus_tag_info",TextShowUitls.getString(sendList)));
        finish();
    }


    @Override
    public void resultOk(String json, int type) {
        LogUtils.e("客户标签返回的是===" + json);
        if (type == 1) {
            CusTagBean cusTagBean = new Gson().fromJson(json, CusTagBean.class);
            // On code 200, the tag area is built from the reply; otherwise the server's msg is
            // shown as a toast and the area stays empty.
            if (cusTagBean.getCode() == 200) {
                listBean = cusTagBean.getData().getList();
                //标签样式
                initSourceAdatper();
            } else {
                ToastUtil.showToast(this, cusTagBean.getMsg());
            }
        } else if (type == 2) { //自定义标签
            GroupThreadSelectBean threeBean = new Gson().fromJson(json, GroupThreadSelectBean.class);
            if (threeBean.getCode() == 200) {
                tagList = threeBean.getData().getAttrVal();
                initTagAdapter();
            } else {
                ToastUtil.showToast(this, threeBean.getMsg());
            }
        }
    }

    //自定义标签
    private void initTagAdapter() {
        final TagAdapter<String> adapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                // The flow layout is passed as parent for layout params, but attachToRoot is
                // false, so the returned view is not added here.
                TextView tv = (TextView) mInflater.inflate(R.layout.tv_textview, custTagSourceArea, false);
                tv.setText(tag);
                return tv;
            }
        };
        custTagSourceArea.setAdapter(adapter);
        // Pre-check: each position whose tag equals a name in selectTag is marked and added to
        // sendList. The set keeps each position once, but sendList gets one entry per match, so a
        // name listed twice in selectTag adds that tag twice. Example: tags [a, b, c] with
        // selectTag [c, a] give positions {0, 2} and sendList [a, c].
        Set<Integer> selectedPos = new HashSet<>();
        for (int i = 0; i < tagList.size(); i++) {
            for (int j = 0; j < selectTag.size(); j++) {
                if(selectTag.get(j).equals(tagList.get(i))){
                    selectedPos.add(i);
                    sendList.add(tagList.get(i));
                }
            }
        }
        // setSelectedList marks the positions as checked, and notifyDataChanged redraws so the
        // marks show.
        adapter.setSelectedList(selectedPos);
        adapter.notifyDataChanged();
        custTagSourceArea.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The child at the tapped position is read back to learn whether the tap left it
                // checked: checked adds its text to sendList, and unchecked removes one equal
                // entry.
                sourceTag = (TagView) custTagSourceArea.getChildAt(position);
                if (sourceTag.isChecked()) {
                    sendList.add(tagList.get(position));
                } else {
                    sendList.remove(tagList.get(position));
                }

                // Returning true reports the tap as handled.
                return true;
            }
        });
    }

    @Override
    public void failed(Exception e, int type) {

    }


    //客户标签选择
    private void initSourceAdatper() {
        final TagAdapter<CusTagBean.DataBean.ListBean> tagAdapter = new TagAdapter<CusTagBean.DataBean.ListBean>(listBean) {
            @Override
            public View getView(FlowLayout parent, int position, CusTagBean.DataBean.ListBean listBean) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv_textview, custTagSourceArea, false);
                tv.setText(listBean.getTagName());
                return tv;
            }
        };
        custTagSourceArea.setAdapter(tagAdapter);
        // Same pre-check as in custom mode, but on tag names, adding both the name and the id.
        // Example: tags named [x, y] with ids 5 and 7 and selectTag [y] give positions {1},
        // nameList [y] and idList ["7"].
        Set<Integer> selectedPos = new HashSet<>();
        for (int i = 0; i < listBean.size(); i++) {
            for (int j = 0; j < selectTag.size(); j++) {
                if(selectTag.get(j).equals(listBean.get(i).getTagName())){
                    selectedPos.add(i);
                    nameList.add(listBean.get(i).getTagName());
                    idList.add(listBean.get(i).getId()+"");
                }
            }
        }
        tagAdapter.setSelectedList(selectedPos);
        tagAdapter.notifyDataChanged();
        custTagSourceArea.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Checked adds the tag's name and its id as a string; unchecked removes one
                // matching entry from each list, with ids matched by String equality.
                sourceTag = (TagView) custTagSourceArea.getChildAt(position);
                if (sourceTag.isChecked()) {
                    nameList.add(listBean.get(position).getTagName());
                    idList.add(listBean.get(position).getId() + "");
                } else {
                    nameList.remove(listBean.get(position).getTagName());
                    idList.remove(listBean.get(position).getId() + "");
                }

                return true;
            }
        });
    }
}
