/*
 * Lets the user choose a first-level industry, second- and third-level labels and a set of
 * fourth-level tags, then returns the choices to the calling screen. initView reads preset values
 * and the work status from the launch intent. initData requests the industry list and, in edit
 * mode (workStatus 1), the preset industry's fourth-level tags, and resultOk handles both replies.
 * The second and third levels are picked on other screens, and getMessage handles the EventTwo
 * events that set those levels' texts. Saving packs allIndustryLisr and tagMap into the result
 * intent.
 */
package com.fenrono.oem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.fenrono.oem.R;
import com.fenrono.oem.adapter.IndustryTagAdapter;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.EventTwo;
import com.fenrono.oem.model.FourIndustryData;
import com.fenrono.oem.model.IndustryTagData;
import com.fenrono.oem.model.TagData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.TimePickerViewUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IndustryTagActivity extends BaseActivity implements MyHttpResult, AdapterView.OnItemClickListener {
    @Bind(R.id.industry_tv)
    TextView industryTv;
    @Bind(R.id.select_industry_li)
    LinearLayout selectIndustryLi;
    @Bind(R.id.twoindustry_tv)
    TextView twoindustryTv;
    @Bind(R.id.select_twoindustry_li)
    LinearLayout selectTwoindustryLi;
    @Bind(R.id.three_industry_tv)
    TextView threeIndustryTv;
    @Bind(R.id.select_threeindustry_li)
    LinearLayout selectThreeindustryLi;
    @Bind(R.id.industry_tag_list)
    ListView industryTagList;
    private JsonElement category;
    private String[] twoindustryArray;
    private String[] threeIndustryArray;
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
    private IndustryTagAdapter industryTagAdapter;

    /**
     * First-level names, filled in the same loop and order as industryTagListData, so one picker
     * index gives both a name and its id.
     */
    private List<String> industryList = new ArrayList<>();
    private List<TagData.ListBean> twoIndustryList = new ArrayList<>();
    /**
     * JSON array of second-level objects for the current first-level industry. Each object has a
     * "name" string and a "category" array of third-level strings.
     */
    private JsonArray twoIndustryarry;
    private String twoIndustry;
    private List<TagData.ListBean> fourIndustryList = new ArrayList<>();
    /**
     * Result list: the first-level id first, then the second- and third-level texts. Outside edit
     * mode getMessage adds those texts; in edit mode getSelectTag adds them on save.
     */
    private List<String> allIndustryLisr = new ArrayList<>();
    private List<String> allIndustryData = new ArrayList<>();
    private List<String> fourList = new ArrayList<>();
    /**
     * Maps the code of each selected fourth-level tag to its name, and is filled on save.
     */
    private Map<String, String> tagMap = new HashMap<>();
    private String industryTagName,oldIndustryTagId,industryTagId;
    /**
     * 1 means editing preset values from the intent. Choosing a new first-level industry sets it
     * to 2.
     */
    private int workStatus;//工作状态
    @Override
    public void initView() {
        setContentView(R.layout.activity_industrytag);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        titlenameTv.setText("预测行业标签项");
        rightImg.setVisibility(View.GONE);
        rightTv.setText("保存");
        Intent intent = getIntent();
        // Preset values by position: 0 is the first-level id, 1 the second-level text and 2 the
        // third-level text.
        allIndustryData = (List<String>) intent.getSerializableExtra("allIndustryData");
        fourList = (List<String>) intent.getSerializableExtra("fourList");
        selectFourIndustryList = (List<String>) intent.getSerializableExtra("fourIndustryList");
        workStatus = intent.getIntExtra("workStatus",0);
        LogUtils.e("allIndustryData=="+allIndustryData.size());
        if (allIndustryData.size()>=2){
            twoindustryTv.setText(allIndustryData.get(1)==null?"":allIndustryData.get(1));
            // Seeding twoValue lets the third-level screen offer choices from the preset before
            // any new second-level choice arrives.
            twoValue = allIndustryData.get(1);
        }
        if (allIndustryData.size()>=3){
            threeIndustryTv.setText(allIndustryData.get(2)==null?"":allIndustryData.get(2));
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both requests report back to this activity through resultOk. The industry list must
        // arrive before the first-level picker or getTwoIndustryData has data to work with.
        MyHttpClient.getIndustryData(this, 1);
        // Only in edit mode are the preset industry's fourth-level tags fetched at once, using the
        // id at index 0.
        if (workStatus==1&&allIndustryData!=null)
        MyHttpClient.getIndustry(this, allIndustryData.get(0)+"", 2);
        industryTagAdapter = new IndustryTagAdapter(this);
        industryTagList.setAdapter(industryTagAdapter);
        industryTagList.setOnItemClickListener(this);
    }

    /**
     * position indexes fourIndustryList, the list handed to the adapter. The tap flips that tag's
     * selected flag, then the list is redrawn.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fourIndustryList.get(position).isSelected()) {
            fourIndustryList.get(position).setSelected(false);
        } else {
            fourIndustryList.get(position).setSelected(true);
        }
        industryTagAdapter.notifyDataSetChanged();
    }

    @Override
    public void resultOk(String json, int type) {
        // Type 1 is read as the industry list, and any other type as the fourth-level tag list.
        if (type == 1) {
            LogUtils.e("行业标签："+json);
            IndustryTagData industryTagData = new Gson().fromJson(json, IndustryTagData.class);
            if (industryTagData.getCode() == 200) {
                industryTagListData = industryTagData.getData().getConfIndustry();
                for (int i = 0; i < industryTagListData.size(); i++) {
                    industryList.add(industryTagListData.get(i).getName());
                    twoIndustry = industryTagListData.get(i).getCategory();
                    if (allIndustryData!=null&&allIndustryData.size()!=0&&allIndustryData.get(0).equals(industryTagListData.get(i).getId())){
                        industryTagName = industryTagListData.get(i).getName();
                        // twoIndustryarry starts as the preset industry's category array, so its
                        // third levels can be offered at once. getTwoIndustryData replaces it with
                        // the chosen industry's array.
                        if (twoIndustry!=null)
                        twoIndustryarry = new JsonParser().parse(twoIndustry).getAsJsonArray();
                    }
                    // When the preset id matches, this entry becomes the current industry. For
                    // preset id "12", industryTv shows that industry's name, industryTagId becomes
                    // "12" so getTwoIndustryData finds it, and "12" is added to allIndustryLisr.
                    if (allIndustryData!=null&&allIndustryData.size()!=0&&industryTagListData.get(i).getId().equals(allIndustryData.get(0))){
                        industryTv.setText(industryTagListData.get(i).getName());
                        oldIndustryTagId = allIndustryData.get(0);
                        industryTagId = oldIndustryTagId;
                        allIndustryLisr.add(oldIndustryTagId+"");
                    }
                }
            }
        } else {
            LogUtils.e("四级："+json);
            FourIndustryData fourIndustryData = new Gson().fromJson(json, FourIndustryData.class);
            if (fourIndustryData.getCode() == 200) {
                fourIndustryListData = fourIndustryData.getData().getList();
                for (int i = 0; i < fourIndustryData.getData().getList().size(); i++) {
                    // Each tag starts unselected, with its display name as name and its attribute
                    // key as code.
                    fourIndustryList.add(new TagData.ListBean(fourIndustryListData.get(i).getCustAttrName(), fourIndustryListData.get(i).getAttrKey(), false));
                }
                // In edit mode, a tag is marked selected when its name equals any preset name from
                // the intent, and then the list is shown. Otherwise the list reaches the adapter
                // through the first-level picker or a non-empty third-level event.
                if (workStatus==1){
                    for (int j=0;j<fourIndustryList.size();j++){
                        for (int k=0;k<selectFourIndustryList.size();k++){
                            if (selectFourIndustryList.get(k).equals(fourIndustryList.get(j).getName())){
                                fourIndustryList.get(j).setSelected(true);
                            }
                        }
                    }
                    industryTagAdapter.setData(fourIndustryList);
                }
            }
        }
    }

    @Override
    public void failed(Exception e, int type) {

    }

    private List<IndustryTagData.DataBean.ConfIndustryBean> industryTagListData;
    private List<FourIndustryData.DataBean.ListBean> fourIndustryListData;

    @OnClick({R.id.select_industry_li, R.id.select_twoindustry_li, R.id.select_threeindustry_li, R.id.back_img, R.id.right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_industry_li://选择行业
                TimePickerViewUtil.getInstancei().getStringCityName(industryList, this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // options1 indexes industryList and industryTagListData alike, because
                        // both were filled in the same loop.
                        industryTv.setText(industryList.get(options1));
                        // A new industry restarts the result. allIndustryLisr becomes just the new
                        // id, the old fourth-level tags are dropped and the lower-level texts are
                        // cleared.
                        allIndustryLisr.clear();
                        industryTagId = industryTagListData.get(options1).getId();
                        allIndustryLisr.add(industryTagId+"");
                        if (fourIndustryList != null && fourIndustryList.size() != 0) {
                            fourIndustryList.clear();
                        }
                        // Leaving edit mode makes getMessage append later choices itself, and
                        // stops the save step from calling getSelectTag.
                        workStatus=2;
                        // With twoValue empty, getThreeIndustryData splits it into one empty
                        // piece, so the third-level list stays empty unless some second-level name
                        // is empty.
                        twoValue="";
                        twoindustryTv.setText("");
                        threeIndustryTv.setText("");
                        industryTagAdapter.setData(fourIndustryList);
                        // Fetches the fourth-level tags for the new industry, and the reply fills
                        // the now-empty fourIndustryList.
                        MyHttpClient.getIndustry(IndustryTagActivity.this, industryTagId + "", 2);
                    }
                });
                break;
            case R.id.select_twoindustry_li://选择二级行业标签项
                getTwoIndustryData();
                break;
            case R.id.select_threeindustry_li://选择三级级行业标签项
                getThreeIndustryData();
                break;
            // Closes without setting a result.
            case R.id.back_img:
                finish();
                break;
            case R.id.right_tv://保存行业标签项
                // In edit mode, allIndustryLisr gets both texts on save, because getMessage does
                // not add them there. tagMap is never cleared, and a duplicate code
                // keeps the last name.
                if (workStatus==1){
                    getSelectTag();
                }
                // The selected flags come from onItemClick and from the edit-mode preset matching.
                for (int i=0;i<fourIndustryList.size();i++){
                    if (fourIndustryList.get(i).isSelected()){
                        tagMap.put(fourIndustryList.get(i).getCode(),fourIndustryList.get(i).getName());
                    }
                }
                Intent intent = new Intent();
                // For example, in edit mode with preset id "12", second text "A/B" and third text
                // "x", the list sent is ["12", "A/B", "x"].
                intent.putExtra("industryMap", (Serializable) allIndustryLisr);
                intent.putExtra("tagMap",(Serializable) tagMap);
                setResult(RESULT_OK,intent);
                LogUtils.e("tagMap===="+":"+tagMap);
                finish();
                break;
        }
    }
    private List<String> selectFourIndustryList =new ArrayList<>();
    /**
     * Appends the two texts as shown, so a level that was never set adds an empty string.
     */
    private void getSelectTag(){
        allIndustryLisr.add(twoindustryTv.getText().toString());
        allIndustryLisr.add(threeIndustryTv.getText().toString());
    }
    /**
     * Collects the second-level names of the current industry. It then opens
     * TwoIndustryDataActivity with them and the current second-level text.
     */
    private void getTwoIndustryData() {
        if (industryTagListData != null)
            for (int i = 0; i < industryTagListData.size(); i++) {
                String oneIndustryId = industryTagListData.get(i).getId();
                // industryTagId is set by the first-level picker or to the preset id. If no id matches,
                // twoIndustryList is sent with whatever it already holds.
                if (oneIndustryId.equals(industryTagId+"")) {
                    twoIndustry = industryTagListData.get(i).getCategory();
                    // A null category yields an empty array, so the list is cleared and the next
                    // screen gets no choices.
                    twoIndustryarry = twoIndustry!=null ? new JsonParser().parse(twoIndustry).getAsJsonArray() : new JsonArray();
                    if (twoIndustryList.size()!=0){
                        twoIndustryList.clear();
                    }
                    for (int j=0;j<twoIndustryarry.size();j++){
                        // Every second-level object must carry a "name" string, and each entry
                        // starts unselected.
                        twoIndustryList.add(new TagData.ListBean(twoIndustryarry.get(j).getAsJsonObject().get("name").getAsString(),false));
                    }
                }
            }
        Intent intent = new Intent();
        intent.setClass(this, TwoIndustryDataActivity.class);
        intent.putExtra("twoIndustryList", (Serializable) twoIndustryList);
        intent.putExtra("twoindustryContent", twoindustryTv.getText().toString());
        // Started with startActivity, so no onActivityResult reply comes from it.
        startActivity(intent);
    }
    private String two,twoValue;
    private List<String> twoValueList = new ArrayList<>();
    private Set<String> twoValueSet = new HashSet<>();
    /**
     * Builds the third-level choices from the second-level names in twoValue. For example, "A/B"
     * gives ["A","B"]. Every second-level entry whose name equals a piece adds all of its
     * "category" strings.
     */
    private void getThreeIndustryData() {
        // A fresh list is built on each call, so earlier third-level choices never carry over.
        List<TagData.ListBean> threeIndustryList = new ArrayList<>();
        // While twoValue is null (no preset and no event yet), twoValueList keeps its earlier contents.
        if (twoValue!=null){
            String[] twoValueArry =twoValue.split("/");
            if (twoValueList.size()!=0){
                twoValueList.clear();
            }
            for (int i=0;i<twoValueArry.length;i++){
                twoValueList.add(twoValueArry[i]);
            }
        }
        // With no second-level array yet, the next screen gets an empty list.
        if (twoIndustryarry != null)
        for (int i = 0; i < twoIndustryarry.size(); i++) {
            String allTwo = twoIndustryarry.get(i).getAsJsonObject().get("name").getAsString();
            for (int j=0;j<twoValueList.size();j++){
               two = twoValueList.get(j);
                LogUtils.e("two==="+two);
                if (allTwo.equals(two)) {
                    // For twoValue "A/B" and an array holding A with category [x, y] and B with
                    // [z], the list becomes [x, y, z]. A repeated piece such as "A/A" adds A's
                    // strings twice.
                    for (int k=0;k<twoIndustryarry.get(i).getAsJsonObject().get("category").getAsJsonArray().size();k++){
                        category = twoIndustryarry.get(i).getAsJsonObject().get("category").getAsJsonArray().get(k);
                        threeIndustryList.add(new TagData.ListBean(category.getAsString(),false));
                    }
                }
            }
        }
        Intent intent = new Intent();
        intent.setClass(this, ThreeIndustryDataActivity.class);
        intent.putExtra("threeIndustryList", (Serializable) threeIndustryList);
        intent.putExtra("threeIndustryContent", threeIndustryTv.getText().toString());
        // As with the second level, the current third-level text goes along as
        // threeIndustryContent.
        startActivity(intent);
    }

    /**
     * Receives choices posted by the second- and third-level screens. With no thread mode given,
     * it runs on the posting thread. Outside edit mode, every event appends its text to
     * allIndustryLisr, so repeated choices pile up entries.
     */
    @Subscribe
    public void getMessage(EventTwo eventTwo) {
        // The event title says which level the name belongs to, and other titles are ignored.
        if (eventTwo.getTitle().equals("twoIndustry_data")) {
            // twoValue keeps the whole text, which getThreeIndustryData later splits on "/".
            twoValue = eventTwo.getName();
            twoindustryTv.setText(eventTwo.getName());
            twoindustryArray = eventTwo.getName().toString().split(",");
            if (workStatus!=1)
            allIndustryLisr.add(eventTwo.getName());
            // The third-level text is cleared because it belongs to the previous second-level
            // choice.
            threeIndustryTv.setText("");
        }else if (eventTwo.getTitle().equals("threeIndustry_data")){
            threeIndustryTv.setText(eventTwo.getName());
            threeIndustryArray = eventTwo.getName().toString().split(",");
            if (workStatus!=1)
            allIndustryLisr.add(eventTwo.getName());
            // A non-empty third-level choice hands the adapter the current fourth-level tags.
            if (!eventTwo.getName().equals("")){
                industryTagAdapter.setData(fourIndustryList);
            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the bus holds no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

}
