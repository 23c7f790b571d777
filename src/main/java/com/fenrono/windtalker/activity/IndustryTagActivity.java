/*
 * Lets the user pick a first-level industry, a second and third level below it, and a set of
 * fourth-level tags, then returns the picks to the caller. Server replies arrive in resultOk,
 * tagged mode 1 for the first-level list and mode 2 for the fourth-level tags of one first-level
 * id. Second- and third-level choices are made in separate screens and come back as EventTwo
 * messages to getMessage, which is why the screen registers with EventBus when its views are set
 * up and unregisters in onDestroy. Saving gathers the id path and the selected tags into the
 * result intent.
 */
package com.fenrono.windtalker.activity;

import android.app.Activity;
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
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.adapter.IndustryTagAdapter;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.EventTwo;
import com.fenrono.windtalker.model.FourIndustryData;
import com.fenrono.windtalker.model.IndustryTagData;
import com.fenrono.windtalker.model.TagData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.TimePickerViewUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the HTTP callback, telling replies apart by their mode argument, and as the list's item
 * click handler, which toggles tags.
 */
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
     * Names are kept in the same order as industryTagListData, so a picker index selects the
     * matching entry in both lists.
     */
    private List<String> industryList = new ArrayList<>();
    private List<IndustryTagData.DataBean.ConfIndustryBean> industryTagListData;//一级行业数据
    private IndustryTagAdapter industryTagAdapter;
    private String industryTagName;
    /**
     * Parsed category JSON of one first-level entry: an array of second-level nodes, each with a
     * "name" string and a "category" array of third-level names.
     */
    private JsonArray twoIndustryarry;//二级行业数据
    private List<TagData.ListBean> twoIndustryList = new ArrayList<>();
    private List<FourIndustryData.DataBean.ListBean> fourIndustryListData;//四级行业数据
    /**
     * The list the adapter shows and onItemClick toggles; on save, only entries marked selected go
     * into tagMap.
     */
    private List<TagData.ListBean> fourIndustryList= new ArrayList<>();
    private String twoIndustry;
    private String[] twoindustryArray;
    private String[] threeIndustryArray;
    /**
     * The id passed in by the caller; industryTagId, once set by the picker, takes precedence over
     * it in getTwoIndustryData.
     */
    private String oldIndustryTagId;
    private String industryTagId;
    /**
     * Result path: the first-level id comes first. Second- and third-level text is appended by
     * events when workStatus is not 1, and by getSelectTag when it is 1.
     */
    private List<String> allIndustryLisr= new ArrayList<>();//所有ID数据
    private List<String> allIndustryData = new ArrayList<>();
    private List<String> fourList = new ArrayList<>();//预置的四级标签
    /**
     * Maps the code of each selected fourth-level tag to its name; a duplicate code keeps the last
     * name seen.
     */
    private Map<String,String> tagMap = new HashMap<>();//四级标签
    private List<String> twoValueList = new ArrayList<>();//二级标签
    private Set<String> twoValueSet = new HashSet<>();//二级标签去重
    private String two;
    private String twoValue;
    /**
     * 1 means the screen opened with an earlier selection; picking a new first level sets it to 2.
     * This value decides whether events or getSelectTag add the second and third levels to the
     * result, and whether a mode 2 reply is shown at once.
     */
    private int workStatus;
    private JsonElement jo;
    private List<String> selectFourIndustryList= new ArrayList<>();//选择的四级标签项
    @Override
    public void initView() {
        setContentView(R.layout.activity_industrytag);
        // Fields must be bound before registering, because an event handled by getMessage writes
        // to the bound text views.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        titlenameTv.setText("预测行业标签项");
        rightImg.setVisibility(View.GONE);
        rightTv.setText("保存");
        Intent intent = getIntent();
        // Index 0 holds the first-level id, index 1 the second-level text and index 2 the
        // third-level text.
        allIndustryData = (List<String>) intent.getSerializableExtra("allIndustryData");//选择的所有ID数据
        fourList = (List<String>) intent.getSerializableExtra("fourList");//预置的四级标签
        selectFourIndustryList = (List<String>) intent.getSerializableExtra("fourIndustryList");//选择的四级标签项
        workStatus = intent.getIntExtra("workStatus",0);//判断是从哪个界面过来的 ,1
        LogUtils.e("allIndustryData=="+allIndustryData.size());

        //默认选中行业id
        if(allIndustryData.size()>=2){
            twoindustryTv.setText(allIndustryData.get(1)==null?"":allIndustryData.get(1));
            // Seeds twoValue so the third-level picker can offer choices before any second level
            // is picked again.
            twoValue = allIndustryData.get(1);
        }

        if(allIndustryData.size()>=3) {
            threeIndustryTv.setText(allIndustryData.get(2)==null?"":allIndustryData.get(2));
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Mode 1 tells resultOk to parse the reply as the first-level list.
        MyHttpClient.getIndustryData(this, 1);//一级行业数据1
        // Fourth-level tags are fetched at start only when an earlier selection was passed in, for
        // its first-level id.
        if (workStatus == 1) {
            if(allIndustryData!=null)
                MyHttpClient.getIndustry(this,""+allIndustryData.get(0),2);//细化行业数据
        }
        industryTagAdapter = new IndustryTagAdapter(this);
        industryTagList.setAdapter(industryTagAdapter);
        industryTagList.setOnItemClickListener(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes fourIndustryList directly, since that same list is handed to the
        // adapter.
        if(fourIndustryList.get(position).isSelected()){
            fourIndustryList.get(position).setSelected(false);
        }else{
            fourIndustryList.get(position).setSelected(true);
        }
        industryTagAdapter.notifyDataSetChanged();

    }
    @Override
    public void resultOk(String result, int mode) {
        // Any mode other than 1 is parsed as a fourth-level reply; this class sends only modes 1
        // and 2.
        if (mode == 1) {
            LogUtils.e("行业标签："+result);
            //获取行业数据
            IndustryTagData industryTagData = new Gson().fromJson(result,IndustryTagData.class);
            // With any code other than 200 nothing is stored, so the first-level picker has no
            // entries.
            if(industryTagData.getCode()==200){
                industryTagListData = industryTagData.getData().getConfIndustry();
                for(int i=0;i<industryTagListData.size(); i++) {
                    industryList.add(industryTagListData.get(i).getName());//一级行业名称
                    // Updated on every pass, but only the entry whose id matches the earlier
                    // first-level id has its category parsed below.
                    twoIndustry = industryTagListData.get(i).getCategory();
                    //默认获取第一个一级行业名称
                    if(allIndustryData!=null&&allIndustryData.size()!=0&&allIndustryData.get(0).equals(industryTagListData.get(i).getId())) {
                        industryTagName = industryTagListData.get(i).getName();
                        if(twoIndustry!=null){
                            // Starts as the earlier first level's category array, so its third levels
                            // can be offered before a second level is picked.
                            twoIndustryarry =   new JsonParser().parse(twoIndustry).getAsJsonArray();//二级行业数据
                        }
                    }
                    //默认选中之前选中一级标签
                    if(allIndustryData!=null&&allIndustryData.size()!=0&&industryTagListData.get(i).getId().equals(allIndustryData.get(0))) {
                        industryTv.setText(industryTagListData.get(i).getName());
                        oldIndustryTagId = allIndustryData.get(0);
                        // Starts the result path with the earlier first-level id, so saving
                        // without a new pick still returns it.
                        allIndustryLisr.add(""+oldIndustryTagId);//一级行业ID
                    }

                }
            }
        } else {
            LogUtils.e("四级："+result);
            //获取行业数据
            FourIndustryData fourIndustryData = new Gson().fromJson(result,FourIndustryData.class);
            if(fourIndustryData.getCode()==200) {
                fourIndustryListData = fourIndustryData.getData().getList();
                for (int i = 0; i < fourIndustryData.getData().getList().size(); i++) {
                    // Each tag starts unselected, with custAttrName as its name and attrKey as its
                    // code; replies are appended to the list, which the first-level picker clears
                    // before it asks again.
                    fourIndustryList.add(new TagData.ListBean(fourIndustryListData.get(i).getCustAttrName(),fourIndustryListData.get(i).getAttrKey(), false));

                }
                // Marks the tags whose names match the earlier selection. For example, with
                // earlier picks ["A"] and fetched names A and B, only A starts selected.
                if(workStatus==1) {
                   for(int j=0;j<fourIndustryList.size();j++) {
                       for (int k = 0; k < selectFourIndustryList.size(); k++) {
                           if (selectFourIndustryList.get(k).equals(fourIndustryList.get(j).getName())) {
                               fourIndustryList.get(j).setSelected(true);
                           }
                       }
                   }
                    // After a new first level (workStatus 2), the list is filled but not shown
                    // here; getMessage shows it once a non-empty third level is chosen.
                    industryTagAdapter.setData(fourIndustryList);
                }
            }
        }
    }

    @Override
    public void failed(Exception e, int mode) {

    }

    @OnClick({R.id.select_industry_li, R.id.select_twoindustry_li, R.id.select_threeindustry_li, R.id.back_img, R.id.right_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_industry_li:
                //行业标签项
                TimePickerViewUtil.getInstancei().getStringCityName(industryList, this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        industryTv.setText(industryList.get(options1));//行业名称
                        // A new first level starts a new path, dropping the earlier id and any
                        // levels already added.
                        allIndustryLisr.clear();
                        industryTagId = (industryTagListData.get(options1)).getId();
                        allIndustryLisr.add(""+industryTagId);//一级行业ID
                        if(fourIndustryList!=null&&fourIndustryList.size()!=0) {
                            fourIndustryList.clear();
                        }
                        // From now on, second and third picks reach allIndustryLisr through
                        // getMessage, and save skips getSelectTag.
                        workStatus = 2;
                        // The lower levels belonged to the previous first level, so they are
                        // cleared on screen and in twoValue.
                        twoValue = "";
                        twoindustryTv.setText("");
                        threeIndustryTv.setText("");
                        // The adapter is given the now empty list, so no tags from the previous
                        // first level remain visible.
                        industryTagAdapter.setData(fourIndustryList);
                        //获取预测四级标签
                        MyHttpClient.getIndustry(IndustryTagActivity.this,""+industryTagId,2);

                    }
                });
                break;
            case R.id.select_twoindustry_li:
                getTwoIndustryData();
                break;
            case R.id.select_threeindustry_li:
                getThreeIndustryData();
                break;

            case R.id.back_img:
                finish();
                break;
            case R.id.right_tv:
                // In the preloaded case, the second- and third-level texts are added only now, at
                // save time.
                if(workStatus==1) {
                    getSelectTag();
                }
                //详细标签处理
                for (int i = 0; i < fourIndustryList.size(); i++) {
                    if (fourIndustryList.get(i).isSelected()) {
                        tagMap.put(fourIndustryList.get(i).getCode(), fourIndustryList.get(i).getName());
                    }
                }
                Intent intent = new Intent();
                // For example, the caller receives [id, "second text", "third text"] under the key
                // "industryMap".
                intent.putExtra("industryMap", (Serializable) allIndustryLisr);
                intent.putExtra("tagMap", (Serializable) tagMap);
                // 设置结果，并进行传送
                setResult(Activity.RESULT_OK, intent);
                LogUtils.e("tagMap===="+":" + tagMap);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 获取选中标签数据
     */
    private void getSelectTag(){

        // Both texts are added even when empty, so the path always gets two more entries here.
        allIndustryLisr.add(twoindustryTv.getText().toString());
        allIndustryLisr.add(threeIndustryTv.getText().toString());
    }
    /**
     * 二级行业数据
     */
    private void getTwoIndustryData(){
        if(industryTagListData!=null){
            for(int i=0;i<industryTagListData.size(); i++) {

                String oneIndustryId = industryTagListData.get(i).getId();
                // Matches by the newly picked id if there is one, otherwise by the id passed in.
                if(oneIndustryId.equals(""+(industryTagId!=null?industryTagId:oldIndustryTagId))){
                    twoIndustry = industryTagListData.get(i).getCategory();
                    // An entry without a category gives an empty array, so the second-level screen
                    // opens with no choices.
                    twoIndustryarry = twoIndustry!=null ? new JsonParser().parse(twoIndustry).getAsJsonArray() : new JsonArray();//二级行业数据
                    if(twoIndustryList.size()!=0){
                        twoIndustryList.clear();
                    }
                    for(int j=0;j<twoIndustryarry.size(); j++) {
                        // Only the names go to the next screen; each node's third-level array
                        // stays in twoIndustryarry for getThreeIndustryData.
                        twoIndustryList.add(new TagData.ListBean(twoIndustryarry.get(j).getAsJsonObject().get("name").getAsString(),false));//二级行业名称

                    }
                }
            }

        }
        Intent intent = new Intent();
        intent.setClass(this, TwoIndustryDataActivity.class);
        intent.putExtra("twoIndustryList", (Serializable) twoIndustryList);
        intent.putExtra("twoindustryContent",twoindustryTv.getText().toString());
        // The choice comes back as a "twoIndustry_data" event to getMessage, not as an activity
        // result.
        startActivity(intent);

    }
    /**
     * 三级行业数据
     */
    private void getThreeIndustryData(){

        List<TagData.ListBean> mList = new ArrayList<>();
        if(twoValue!=null) {
            // twoValue may hold several names joined by "/": "A/B" gives ["A", "B"], and each
            // piece adds the third levels of its own node.
            String[] twoValueArry = twoValue.split("/");
            if (twoValueList.size() != 0) {
                twoValueList.clear();
            }
            for (int i = 0; i < twoValueArry.length; i++) {
                twoValueList.add(twoValueArry[i]);
            }
        }
        // The null check covers the case where no category has been parsed yet, which leaves mList
        // empty.
        for(int i=0;twoIndustryarry!=null&&i<twoIndustryarry.size(); i++) {
            String allTwo = twoIndustryarry.get(i).getAsJsonObject().get("name").getAsString();
           for(int j=0;j<twoValueList.size();j++) {
               two = twoValueList.get(j);
               LogUtils.e("two==="+two);
               // This is an exact match: each piece selects only the node of the same name.
               if(allTwo.equals(two)) {
                   // Every string in the matched node's category array becomes an unselected
                   // choice; if node A has ["x", "y"], mList gets x and y.
                   for(int p=0;p<twoIndustryarry.get(i).getAsJsonObject().get("category").getAsJsonArray().size();p++) {
                       jo = twoIndustryarry.get(i).getAsJsonObject().get("category").getAsJsonArray().get(p);
                       mList.add(new TagData.ListBean(jo.getAsString(),false));//三级行业名称

                   }
               }
           }

        }
        Intent intent = new Intent();
        intent.setClass(this, ThreeIndustryDataActivity.class);
        intent.putExtra("threeIndustryList", (Serializable) mList);
        intent.putExtra("threeIndustryContent",threeIndustryTv.getText().toString());
        // The choice comes back as a "threeIndustry_data" event to getMessage.
        startActivity(intent);

    }
    /**
     * 订阅者
     *
     * @param switchRoleMessage
     */
    @Subscribe
    public void getMessage(EventTwo switchRoleMessage) {
        // Messages are told apart by title; any other title is ignored.
        if(switchRoleMessage.getTitle().equals("twoIndustry_data")){
            // Stored so that the next third-level picker reads the new second level.
            twoValue = switchRoleMessage.getName();
            twoindustryTv.setText(switchRoleMessage.getName());
            twoindustryArray = switchRoleMessage.getName().toString().split(",");
            // Each such event adds another entry to the path; in the preloaded case getSelectTag
            // adds the text at save instead.
            if(workStatus!=1) allIndustryLisr.add(switchRoleMessage.getName());
            // The third level depended on the old second level, so it is cleared.
            threeIndustryTv.setText("");
        }else if(switchRoleMessage.getTitle().equals("threeIndustry_data")){
            threeIndustryTv.setText(switchRoleMessage.getName());
            threeIndustryArray = switchRoleMessage.getName().toString().split(",");
            if(workStatus!=1) allIndustryLisr.add(switchRoleMessage.getName());
            // A non-empty third level shows the fourth-level tags, which is how tags fetched after
            // a new first-level pick become visible.
            if(!switchRoleMessage.getName().equals("")) {
                industryTagAdapter.setData(fourIndustryList);
            }
        }
    }
}
