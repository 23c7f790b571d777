/*
 * Customer query screen that gathers simple criteria and opens a filtered customer list with them.
 * Criteria are name, sex, sales stage, source, responsible person, a creation-time range, custom
 * tags and company tags. initView binds views and registers for EventBus events, and initData then
 * starts two HTTP requests whose replies reach resultOk (type 1 stages, type 2 sources) and fill
 * two tag areas, while sex options are built locally. Tag click listeners and picker-screen events
 * write the selection fields, commit reads them into a GroupConditionBean for FilterCusActivity,
 * and reset clears them. onDestroy unbinds the views and unregisters from EventBus.
 */
package com.fenrono.oem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.fenrono.oem.R;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.CusQuerySaleStageBean;
import com.fenrono.oem.model.CusQuerySourceBean;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.GroupConditionBean;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.TextShowUitls;
import com.fenrono.oem.util.TimePickerViewUtil;
import com.fenrono.oem.util.TimeUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 客户_低级查询界面
 */

public class CusLowQueryActivity extends BaseActivity implements MyHttpResult {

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
    @Bind(R.id.cust_low_name_et)
    EditText custLowNameEt;
    @Bind(R.id.cust_low_sex_area)
    TagFlowLayout custLowSexArea;
    @Bind(R.id.cust_low_sales_area)
    TagFlowLayout custLowSalesArea;
    @Bind(R.id.cust_low_source_area)
    TagFlowLayout custLowSourceArea;
    @Bind(R.id.cust_low_leader_ll)
    LinearLayout custLowLeaderLl;
    @Bind(R.id.cust_low_start_tv)
    TextView custLowStartTv;
    @Bind(R.id.cust_low_end_tv)
    TextView custLowEndTv;
    @Bind(R.id.cust_low_leader_tv)
    TextView custLowLeaderTv;
    @Bind(R.id.cust_low_commit_rl)
    RelativeLayout custLowCommitRl;
    @Bind(R.id.cust_low_tag_ll)
    LinearLayout cusLowTagLl;
    @Bind(R.id.cust_low_tag_tv)
    TextView custLowTagTv;
    @Bind(R.id.cust_low_hktag_ll)
    LinearLayout cuslowHkTagLl;
    @Bind(R.id.cust_low_hktag_tv)
    TextView custLowHkTagTv;
    /**
     * Set in initView and used by all three tag adapters, so initView must run before any adapter
     * is built.
     */
    private LayoutInflater mInflater;
    /**
     * Arrays.asList gives a fixed-size list backed by sexArr, so tag positions line up with the
     * array: position 1 gives "女".
     */
    private List<String> sexList;
    /**
     * Null until the first sex tag click and "" after a deselect or reset. commit treats both as
     * no sex filter, because TextUtils.isEmpty is true for each.
     */
    private String sexName;
    /**
     * Null until the type 1 reply succeeds, and then indexed by tag position in the stage click
     * listener.
     */
    private List<CusQuerySaleStageBean.DataBean.StageListBean> stageListBeanList;
    private List<CusQuerySourceBean.DataBean.ListBean> sourceList;
    /**
     * Each holds the most recently clicked tag view of its group, so reset can uncheck it; each
     * stays null until its group gets a click.
     */
    private TagView stageTag, sexTag, sourceTag;//标签
    private String[] sexArr = {"男", "女", "未知"};//性别数组
    /**
     * -1 means no stage is chosen. When a stage is chosen, commit sends this id, not the name, as
     * the stage value.
     */
    private int stagetId=-1;//销售阶段
    /**
     * -1 means no source is chosen. It is set beside sourceName on each source tag click.
     */
    private int sourceId=-1;//客户来源
    private String stageName;
    private String sourceName;
    /**
     * Filled from the responsible-person event and sent by commit; a value with commas is split
     * into several ids there.
     */
    private String leadId;//客户责任id
    /**
     * Receives the custom tag name or names from the tag picker event.
     */
    private String tagId;//客户自定义标签id
    /**
     * Receives the company tag names from the picker event; commit sends this value as the
     * company-tag condition.
     */
    private String hkTagId;//公司标签id

    /**
     * Must run before initData, because initSexAdapter uses the bound custLowSexArea and
     * mInflater.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_cust_low_query);
        ButterKnife.bind(this);
        // Registration lets setLeadName receive the picker screens' results, and onDestroy undoes
        // it.
        EventBus.getDefault().register(this);
        titlenameTv.setText("查询");
        titleRightQuertv.setText("高级查询");
        titleRightQuertv.setVisibility(View.VISIBLE);
        rightTv.setVisibility(View.GONE);
        // The right-hand image doubles as the reset button; its click goes to reset in onClick.
        rightImg.setImageResource(R.drawable.nav_reset);
        rightImg.setVisibility(View.VISIBLE);
        mInflater = LayoutInflater.from(this);
        sexList = Arrays.asList(sexArr);

    }

    /**
     * Type codes 1 and 2 are how resultOk tells the stage reply from the source reply. Sex options
     * need no request, since they are fixed in sexArr.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        MyHttpClient.queryCusSaleStage(this, 1);
        MyHttpClient.queryCusSource(this, 2);
        initSexAdapter();
    }

    @OnClick({R.id.cust_low_leader_ll, R.id.cust_low_start_tv, R.id.cust_low_end_tv, R.id.back_img,
            R.id.title_right_quertv, R.id.right_img, R.id.cust_low_commit_rl, R.id.cust_low_tag_ll, R.id.cust_low_hktag_ll})
    public void onClick(View view) {
        // Each case maps one bound view id to its action. A new clickable view needs both its id
        // in @OnClick and a case here.
        switch (view.getId()) {
            case R.id.cust_low_leader_ll://跳转到客户责任人列表界面
                // The current leader text goes to the picker so it can show the existing choice.
                // With none set, the picker opens without the extra.
                String leaderName = custLowLeaderTv.getText().toString().trim();
                if (TextUtils.isEmpty(leaderName)) {
                    startActivity(CusQueryLeaderActivity.class);
                } else {
                    Intent intentLeader = new Intent(this, CusQueryLeaderActivity.class);
                    intentLeader.putExtra("leaderName_tv", leaderName);
                    startActivity(intentLeader);
                }
                break;
            case R.id.cust_low_start_tv:
                // The picked date is written as text, and commit later reads this text back. The
                // range is used only when both start and end are filled.
                TimePickerViewUtil.getInstancei().getDateAllTime(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        custLowStartTv.setText(TimeUtil.getDateTime(date));
                    }
                });
                break;
            case R.id.cust_low_end_tv:
                TimePickerViewUtil.getInstancei().getDateAllTime(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        custLowEndTv.setText(TimeUtil.getDateTime(date));
                    }
                });
                break;
            case R.id.cust_low_hktag_ll://公司标签
                String hkTag = custLowHkTagTv.getText().toString().trim();
                // Unlike the leader branch, the current company tag text is always passed, even
                // when empty.
                Intent intentHk = new Intent(CusLowQueryActivity.this, CusQueryHkTagActivity.class);
                intentHk.putExtra("hk_tag", hkTag);
                startActivity(intentHk);
                break;

            case R.id.cust_low_tag_ll://客户自定义标签
                String tag = custLowTagTv.getText().toString().trim();
                Intent intents = new Intent(CusLowQueryActivity.this, CusQueryTagActivity.class);
                // "cd" tells the shared tag picker which tag kind to list; "selectTag" passes the
                // current selection text.
                intents.putExtra("cd", "custom_tag");
                intents.putExtra("selectTag", tag);
                startActivity(intents);
                break;
            case R.id.cust_low_commit_rl:
                commit();
                break;
            case R.id.back_img:
                finish();
                break;
            case R.id.title_right_quertv://跳转到高级查询
                // The advanced query screen replaces this one, so back from there does not return
                // here.
                startActivity(CusHightQueryActivity.class);
                finish();
                break;
            case R.id.right_img:
                reset();
                break;
        }
    }

    /**
     * Rebuilt from scratch on every commit, so no old criteria carry over between submissions.
     */
    List<GroupConditionBean.ItemsBean.ItemBean> groupConditionBeanList;
    private GroupConditionBean groupConditionBean;
    /**
     * 筛选
     */
    private void commit() {
        // Builds one ItemBean per filled criterion in a fixed order and joins them all with "且".
        // For example, name "abc" plus sex "女" yields two items: scope searchKey with value
        // ["abc"], then scope attr, cd sex with value ["女"]. With nothing filled, the list stays
        // empty and the filter screen still opens.
        groupConditionBeanList = new ArrayList<>();
        // The name criterion is a free-text search key, so its term has blank cd and name and only
        // the scope marks it.
        if (!TextUtils.isEmpty(custLowNameEt.getText().toString().trim())) {//客户姓名
            GroupConditionBean.ItemsBean.ItemBean.TermBean inputTermBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
            inputTermBean.setAttrType("date");
            inputTermBean.setCd("");
            inputTermBean.setName("");
            GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
            itemBean.setTerm(inputTermBean);
            itemBean.setScope("searchKey");
            itemBean.setOp("");
            String arr[] = {custLowNameEt.getText().toString().trim()};
            itemBean.setVal(Arrays.asList(arr));
            groupConditionBeanList.add(itemBean);
        }
        if (!TextUtils.isEmpty(sexName)) {//性别
            GroupConditionBean.ItemsBean.ItemBean.TermBean inputTermBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
            inputTermBean.setAttrType("select");
            inputTermBean.setCd("sex");
            inputTermBean.setName("性别");
            GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
            itemBean.setTerm(inputTermBean);
            itemBean.setScope("attr");
            itemBean.setOp("");
            String arr[] = {sexName};
            itemBean.setVal(Arrays.asList(arr));
            groupConditionBeanList.add(itemBean);
        }
        // The check is on the name, but the value sent is the id as a string: stage id 3 becomes
        // ["3"].
        if (!TextUtils.isEmpty(stageName)) {//销售阶段
            GroupConditionBean.ItemsBean.ItemBean.TermBean inputTermBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
            inputTermBean.setAttrType("select");
            inputTermBean.setCd("stage_id");
            inputTermBean.setName("销售阶段");
            GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
            itemBean.setTerm(inputTermBean);
            itemBean.setScope("stage");
            itemBean.setOp("");
            String arr[] = {stagetId + ""};
            itemBean.setVal(Arrays.asList(arr));
            groupConditionBeanList.add(itemBean);
        }
        // Source is filtered by its display name, not by sourceId.
        if (!TextUtils.isEmpty(sourceName)) {//客户来源
            GroupConditionBean.ItemsBean.ItemBean.TermBean inputTermBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
            inputTermBean.setAttrType("select");
            inputTermBean.setCd("source");
            inputTermBean.setName("客户来源");
            GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
            itemBean.setTerm(inputTermBean);
            itemBean.setScope("source");
            itemBean.setOp("");
            String arr[] = {sourceName};
            itemBean.setVal(Arrays.asList(arr));
            groupConditionBeanList.add(itemBean);
        }
        // Presence is judged from the visible leader text, while the value sent comes from leadId
        // set by the leader event.
        if (!TextUtils.isEmpty(custLowLeaderTv.getText().toString().trim())) {//客户责任人
            GroupConditionBean.ItemsBean.ItemBean.TermBean inputTermBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
            inputTermBean.setAttrType("select");
            inputTermBean.setCd("user_id");
            inputTermBean.setName("客户责任人");
            GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
            itemBean.setTerm(inputTermBean);
            itemBean.setScope("attr");
            itemBean.setOp("");
            String arr[] = {leadId};
            // Several chosen ids arrive as one comma-joined string and are turned into a list by
            // TextShowUitls.textSplit. A single id is sent as a one-element list.
            if (arr[0].contains(",")) {
                itemBean.setVal(TextShowUitls.textSplit(arr[0]));
            } else {
                itemBean.setVal(Arrays.asList(arr));
            }
            groupConditionBeanList.add(itemBean);
        }
        // A range needs both ends. If either date text is empty, no creation-time condition is
        // added. The value list is [start, end], and valName joins them for display.
        if (!TextUtils.isEmpty(custLowStartTv.getText().toString().trim()) && !TextUtils.isEmpty(custLowEndTv.getText().toString().trim())) {
            GroupConditionBean.ItemsBean.ItemBean.TermBean inputTermBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
            inputTermBean.setAttrType("date");
            inputTermBean.setCd("create_time");
            inputTermBean.setName("创建时间");
            GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
            itemBean.setTerm(inputTermBean);
            itemBean.setScope("attr");
            itemBean.setOp("");
            String arr[] = {custLowStartTv.getText().toString().trim(), custLowEndTv.getText().toString().trim()};
            itemBean.setVal(Arrays.asList(arr));
            itemBean.setValName(TextShowUitls.getString(Arrays.asList(arr)));
            groupConditionBeanList.add(itemBean);
        }
        // The custom-tag value comes from the text view, which setLeadName fills from the event
        // name.
        if (!TextUtils.isEmpty(custLowTagTv.getText().toString().trim())) {//客户自定义标签
            GroupConditionBean.ItemsBean.ItemBean.TermBean inputTermBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
            inputTermBean.setAttrType("select");
            inputTermBean.setCd("custom_tag");
            inputTermBean.setName("自定义标签");
            GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
            itemBean.setTerm(inputTermBean);
            itemBean.setScope("cust_tag");
            itemBean.setOp("");
            String arr[] = {custLowTagTv.getText().toString().trim()};
            if (arr[0].contains(",")) {
                itemBean.setVal(TextShowUitls.textSplit(arr[0]));
            } else {
                itemBean.setVal(Arrays.asList(arr));
            }
            itemBean.setValName(TextShowUitls.getString(Arrays.asList(arr)));
            groupConditionBeanList.add(itemBean);
        }
        // The company-tag value comes from hkTagId. Custom and company tags share scope cust_tag
        // and differ only in the term's cd.
        if (!TextUtils.isEmpty(custLowHkTagTv.getText().toString().trim())) {//公司标签
            GroupConditionBean.ItemsBean.ItemBean.TermBean inputTermBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
            inputTermBean.setAttrType("select");
            inputTermBean.setCd("hk_tag");
            inputTermBean.setName("示例公司标签");
            GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
            itemBean.setTerm(inputTermBean);
            itemBean.setScope("cust_tag");
            itemBean.setOp("");
            String arr[] = {hkTagId};
            if (arr[0].contains(",")) {
                itemBean.setVal(TextShowUitls.textSplit(arr[0]));
            } else {
                itemBean.setVal(Arrays.asList(arr));
            }
            itemBean.setValName(TextShowUitls.getString(Arrays.asList(arr)));
            groupConditionBeanList.add(itemBean);
        }
        // All criteria sit in one group joined by "且", and the top-level bean wraps that single
        // group with the same joiner.
        GroupConditionBean.ItemsBean itemsBean = new GroupConditionBean.ItemsBean();
        itemsBean.setExpr("且");
        itemsBean.setItem(groupConditionBeanList);
        List<GroupConditionBean.ItemsBean> itemsBeanList = new ArrayList<>();
        itemsBeanList.add(itemsBean);
        GroupConditionBean groupConditionBean = new GroupConditionBean();
        groupConditionBean.setItems(itemsBeanList);
        groupConditionBean.setExpr("且");
        LogUtils.e("闯过去的参数===" + new Gson().toJson(groupConditionBean));
        Intent intent = new Intent(CusLowQueryActivity.this, FilterCusActivity.class);
        // putExtra with this object compiles only because GroupConditionBean is Serializable or
        // Parcelable, so that must stay true.
        intent.putExtra("fifsion", groupConditionBean);
        startActivity(intent);
    }

    /**
     * 重置
     */
    private void reset() {
        // Clears every input that commit reads, so a submit right after reset sends no conditions.
        custLowNameEt.setText("");
        custLowStartTv.setText("");
        custLowEndTv.setText("");
        custLowLeaderTv.setText("");
        custLowTagTv.setText("");
        custLowHkTagTv.setText("");
        // The tag fields stay null until a tag in that group has been clicked, so each is checked
        // before unchecking.
        if (sourceTag != null) sourceTag.setChecked(false);
        if (sexTag != null) sexTag.setChecked(false);
        if (stageTag != null) stageTag.setChecked(false);
        // Setting "" rather than null still counts as empty for commit's TextUtils.isEmpty checks.
        sexName = "";
        sourceName = "";
        stageName = "";
        stagetId = -1;
        sourceId = -1;

        leadId="";
        tagId="";
        hkTagId="";
    }
     /**
     * 加载销售阶段、客户来源结果
     */
    @Override
    public void resultOk(String json, int type) {
        // The type passed in initData picks the bean to parse. Any reply code other than 200 is
        // ignored, and that tag area stays empty.
        if (type == 1) {//加载销售阶段结果
            LogUtils.e("销售阶段====" + json);
            CusQuerySaleStageBean cusQuerySaleStageBean = new Gson().fromJson(json, CusQuerySaleStageBean.class);
            if (cusQuerySaleStageBean.getCode() == 200) {
                stageListBeanList = cusQuerySaleStageBean.getData().getStageList();
                initStageAdapter();
            }
        } else if (type == 2) {//客户来源结果
            LogUtils.e("客户来源====" + json);
            CusQuerySourceBean cusQuerySourceBean = new Gson().fromJson(json, CusQuerySourceBean.class);
            if (cusQuerySourceBean.getCode() == 200) {
                sourceList = cusQuerySourceBean.getData().getList();
                initSourceAdatper();
            }
        }
    }

    /**
     * 设置销售阶段的adapter
     */

    private void initStageAdapter() {
        // Each stage becomes one inflated tv_textview showing its name, with tags in the same
        // order as stageListBeanList.
        custLowSalesArea.setAdapter(new TagAdapter<CusQuerySaleStageBean.DataBean.StageListBean>(stageListBeanList) {
            @Override
            public View getView(FlowLayout parent, int position, CusQuerySaleStageBean.DataBean.StageListBean bean) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv_textview, custLowSalesArea, false);
                tv.setText(bean.getName());
                return tv;
            }
        });
        // getChildAt(position) gives the TagView wrapping that tag, and its checked state at
        // callback time decides between storing or clearing the choice. Position indexes the same
        // list, so stage 2's tag sets the name and id of element 2.
        custLowSalesArea.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                stageTag = (TagView) custLowSalesArea.getChildAt(position);
                if (stageTag.isChecked()) {
                    stageName = stageListBeanList.get(position).getName();
                    stagetId = stageListBeanList.get(position).getId();
                } else {
                    stageName = "";
                    stagetId = -1;
                }
                return true;
            }
        });
    }

    /**
     * 设置客户来源的adapter
     */
    private void initSourceAdatper() {
        // Built the same way as the stage tags, showing each source's getCustFrom text.
        custLowSourceArea.setAdapter(new TagAdapter<CusQuerySourceBean.DataBean.ListBean>(sourceList) {
            @Override
            public View getView(FlowLayout parent, int position, CusQuerySourceBean.DataBean.ListBean bean) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv_textview, custLowSourceArea, false);
                tv.setText(bean.getCustFrom());
                return tv;
            }
        });
        // A checked tag stores the source's name and id, and an unchecked one clears both back to
        // "" and -1.
        custLowSourceArea.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                sourceTag = (TagView) custLowSourceArea.getChildAt(position);
                if (sourceTag.isChecked()) {
                    sourceName = sourceList.get(position).getCustFrom();
                    sourceId = sourceList.get(position).getId();
                } else {
                    sourceName = "";
                    sourceId = -1;
                }
                return true;
            }
        });
    }

    /**
     * The options come from the fixed sexList, so this can run before any network reply arrives.
     */
    private void initSexAdapter() {
        custLowSexArea.setAdapter(new TagAdapter<String>(sexList) {
            @Override
            public View getView(FlowLayout parent, int position, String bean) {
                // attachToRoot is false, so the view is returned unattached and the tag layout
                // adds it itself.
                TextView tv = (TextView) mInflater.inflate(R.layout.tv_textview, custLowSalesArea, false);
                tv.setText(bean);
                return tv;
            }
        });
        custLowSexArea.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Only the name is kept, because sex has no id and commit sends the text itself.
                sexTag = (TagView) custLowSexArea.getChildAt(position);
                if (sexTag.isChecked()) {
                    sexName = sexList.get(position);
                } else {
                    sexName = "";
                }
                return true;
            }
        });
    }

    /**
     * Failures are not reported, so a failed stage or source request just leaves that area with no
     * tags.
     */
    @Override
    public void failed(Exception e, int type) {

    }

    /**
     * Runs on the main thread because it writes to views. The event's msg tells which picker sent
     * it, and messages matching none of the three cases are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//下面方法的名称是任意的，都是接收Event对象作为参数
    public void setLeadName(Event event) {
        if (event.getMsg().equals("cus_lead_info")) {//选择客户责任人
            // The leader text shows the chosen name, while leadId keeps the id (possibly
            // comma-joined) that commit sends.
            custLowLeaderTv.setText(event.getName());
            leadId=event.getId();//客户责任人ID
        } else if (event.getMsg().equals("cus_tag_info")) {//选择客户自定义标签
            // Custom-tag events carry names only; both the text view and tagId receive the same
            // name string.
            custLowTagTv.setText(event.getName());
            tagId = event.getName();
            LogUtils.e("闯过去的参数tag===" +tagId);
        } else if (event.getMsg().equals("cus_hk_tag_info")) {//选择公司标签
            custLowHkTagTv.setText(event.getName());
            hkTagId =event.getName();
        }
    }

    @Override
    protected void onDestroy() {
        // ButterKnife.unbind nulls the bound fields, and unregistering means no event reaches this
        // destroyed screen.
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
