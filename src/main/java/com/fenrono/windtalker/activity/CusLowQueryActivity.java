/*
 * Presents a simple customer query form and turns the filled fields into a filter condition for
 * the customer filter screen. Sex options are fixed, while sales-stage and source options arrive
 * from two MyHttpClient requests; resultOk tells their responses apart by request type 1 or 2. The
 * leader and the two tag fields are chosen in separate activities and come back as EventBus events
 * handled by setLeadName. That handler fills both the visible text and the id field that commit
 * later reads. commit packs each non-empty field into one GroupConditionBean and opens
 * FilterCusActivity with it, reset clears the form state, and onDestroy undoes the binding and
 * EventBus registration made in initView.
 */
package com.fenrono.windtalker.activity;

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
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.CusQuerySaleStageBean;
import com.fenrono.windtalker.model.CusQuerySourceBean;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.GroupConditionBean;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.TextShowUitls;
import com.fenrono.windtalker.util.TimePickerViewUtil;
import com.fenrono.windtalker.util.TimeUtil;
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
     * Inflater shared by all three tag adapters; it is set in initView, so initView must run
     * before any adapter is created.
     */
    private LayoutInflater mFrom;

    /**
     * Fixed sex options; the chosen label itself is sent as the filter value, not its index.
     */
    private String[] sexArr = {"男", "女","未知"};
    /**
     * Fixed-size list view over sexArr, created in initView; sex tag positions index straight into
     * it.
     */
    private List<String> sexList;

    /**
     * Filled only by a successful stage response; the click listener indexes it by tag position,
     * so it must match the list the adapter was built from.
     */
    private List<CusQuerySaleStageBean.DataBean.StageListBean> stageListBeanList;
    private List<CusQuerySourceBean.DataBean.ListBean> sourceList;
    /**
     * Current single selection per tag area; null or empty means that area adds no condition in
     * commit, and reset sets them to the empty string.
     */
    private String sexName;
    private String stageName;
    private String sourceName;
    /**
     * Id of the selected stage, -1 when none; commit sends this id, not stageName, as the stage
     * value.
     */
    private int stagetId = -1;
    private int sourceId = -1;
    /**
     * Last TagView clicked in each area, kept so reset can uncheck it; null until that area's
     * first click.
     */
    private TagView sexTag;
    private TagView sourceTag;
    private TagView stageTag;

    /**
     * Set from the leader event's id; it may hold several ids joined by commas, which commit
     * splits.
     */
    private String leadId;
    private String tagId;
    /**
     * Holds the hk tag event's name, which commit sends as the hk tag value.
     */
    private String hkTagId;

    private GroupConditionBean groupConditionBean;

    /**
     * Rebuilt from scratch on every commit, so conditions from an earlier submission are not
     * carried into the next one.
     */
    List<GroupConditionBean.ItemsBean.ItemBean> groupConditionBeanList;

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, which looks up every annotated view in
        // it.
        setContentView(R.layout.activity_cust_low_query);
        ButterKnife.bind(this);
        // Registration lets setLeadName receive picker results; onDestroy undoes it.
        EventBus.getDefault().register(this);
        titlenameTv.setText("查询");
        titleRightQuertv.setText("高级查询");
        titleRightQuertv.setVisibility(View.VISIBLE);
        rightTv.setVisibility(View.GONE);
        // The right-hand image serves as the reset button (handled by reset) in place of the
        // hidden right text.
        rightImg.setImageResource(R.drawable.nav_reset);
        rightImg.setVisibility(View.VISIBLE);
        mFrom = LayoutInflater.from(CusLowQueryActivity.this);
        sexList = Arrays.asList(sexArr);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both requests use this activity as their callback; the second argument matches the type
        // values resultOk branches on, 1 for stages and 2 for sources, so the two responses are
        // handled independently of their order.
        MyHttpClient.queryCusSaleStage(this, 1);
        MyHttpClient.queryCusSource(this, 2);
        // Sex tags need no request, so they are built at once.
        initSexAdapter();
    }

    @OnClick({R.id.cust_low_leader_ll, R.id.cust_low_start_tv, R.id.cust_low_end_tv,
            R.id.cust_low_hktag_ll, R.id.cust_low_tag_ll , R.id.cust_low_commit_rl,R.id.back_img,R.id.title_right_quertv,R.id.right_img})
    public void onClick(View view) {
        // Dispatches every bound click by view id; an id not listed here falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.cust_low_leader_ll:
                String leaderName = custLowLeaderTv.getText().toString().trim();
                // With no leader chosen yet, the picker opens without extras; otherwise the
                // current name is passed under leaderName_tv.
                if (TextUtils.isEmpty(leaderName)) {
                    startActivity(CusQueryLeaderActivity.class);
                } else {
                    Intent intentLeader = new Intent(CusLowQueryActivity.this, CusQueryLeaderActivity.class);
                    intentLeader.putExtra("leaderName_tv", leaderName);
                    startActivity(intentLeader);
                }
                break;
            case R.id.cust_low_start_tv:
                // The start and end pickers only write formatted text; commit reads the two texts
                // back and uses them only when both are filled.
                TimePickerViewUtil.getInstancei().getDateAllTime(CusLowQueryActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        custLowStartTv.setText(TimeUtil.getDateTime(date));
                    }
                });
                break;
            case R.id.cust_low_end_tv:
                TimePickerViewUtil.getInstancei().getDateAllTime(CusLowQueryActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        custLowEndTv.setText(TimeUtil.getDateTime(date));
                    }
                });
                break;
            case R.id.cust_low_hktag_ll:
                String hkTag = custLowHkTagTv.getText().toString().trim();
                // The current hk tag text is passed even when it is empty.
                Intent intentHk = new Intent(CusLowQueryActivity.this, CusQueryHkTagActivity.class);
                intentHk.putExtra("hk_tag", hkTag);
                startActivity(intentHk);
                break;
            case R.id.cust_low_tag_ll:
                String tagTv = custLowTagTv.getText().toString().trim();
                Intent intents = new Intent(CusLowQueryActivity.this, CusQueryTagActivity.class);
                // cd names the tag kind to list (custom_tag here), and selectTag carries the text
                // of the current selection.
                intents.putExtra("cd", "custom_tag");
                intents.putExtra("selectTag", tagTv);
                startActivity(intents);
                break;
            case R.id.cust_low_commit_rl:
                commit();
                break;
            case R.id.back_img:
                finish();
                break;
            case R.id.title_right_quertv:
                // Switching to the advanced query finishes this screen, so going back from there
                // does not return here.
                startActivity(CusHightQueryActivity.class);
                finish();
                break;
            case R.id.right_img:
                reset();
                break;
        }
    }

    /**
     * Builds the filter in a fixed order: name, sex, stage, source, leader, create time, custom
     * tag, then hk tag. An item is appended only for a filled field; with nothing filled, it still
     * sends a condition with an empty item list. Example: name Li and sex 女 yield two items, a
     * searchKey item with val [Li] and an attr item coded sex with val [女].
     */
    private void commit() {
        groupConditionBeanList = new ArrayList<>();
        // The name search goes out under scope searchKey with an empty code and name, carrying the
        // trimmed text as its only value.
        if(!TextUtils.isEmpty(custLowNameEt.getText().toString().trim())) {
            GroupConditionBean.ItemsBean.ItemBean.TermBean inputTermBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
            inputTermBean.setAttrType("date");
            inputTermBean.setCd("");
            inputTermBean.setName("");
            GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
            itemBean.setTerm(inputTermBean);
            itemBean.setScope("searchKey");
            itemBean.setOp("");
            String[] arr = {custLowNameEt.getText().toString().trim()};
            itemBean.setVal(Arrays.asList(arr));
            groupConditionBeanList.add(itemBean);
        }

        if(!TextUtils.isEmpty(sexName)) {
            GroupConditionBean.ItemsBean.ItemBean.TermBean inputTermBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
            inputTermBean.setAttrType("select");
            inputTermBean.setCd("sex");
            inputTermBean.setName("性别");
            GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
            itemBean.setTerm(inputTermBean);
            itemBean.setScope("attr");
            itemBean.setOp("");
            String[] arr = {sexName};
            itemBean.setVal(Arrays.asList(arr));
            groupConditionBeanList.add(itemBean);
        }

        // The guard checks stageName, but the value sent is the stage id; for example, id 3 is
        // sent as ["3"].
        if(!TextUtils.isEmpty(stageName)) {
            GroupConditionBean.ItemsBean.ItemBean.TermBean inputTermBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
            inputTermBean.setAttrType("select");
            inputTermBean.setCd("stage_id");
            inputTermBean.setName("销售阶段");
            GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
            itemBean.setTerm(inputTermBean);
            itemBean.setScope("stage");
            itemBean.setOp("");
            String[] arr = {String.valueOf(stagetId)};
            itemBean.setVal(Arrays.asList(arr));
            groupConditionBeanList.add(itemBean);
        }

        // Unlike stage, the source condition carries the source label itself rather than sourceId.
        if(!TextUtils.isEmpty(sourceName)) {
            GroupConditionBean.ItemsBean.ItemBean.TermBean inputTermBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
            inputTermBean.setAttrType("select");
            inputTermBean.setCd("source");
            inputTermBean.setName("客户来源");
            GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
            itemBean.setTerm(inputTermBean);
            itemBean.setScope("source");
            itemBean.setOp("");
            String[] arr = {sourceName};
            itemBean.setVal(Arrays.asList(arr));
            groupConditionBeanList.add(itemBean);
        }

        // The guard reads the visible leader text, but the value comes from leadId, set by the
        // leader event. A comma-joined id string goes through TextShowUitls.textSplit to become
        // the value list, while a single id is sent as a one-element list.
        if(!TextUtils.isEmpty(custLowLeaderTv.getText().toString().trim())) {
            GroupConditionBean.ItemsBean.ItemBean.TermBean inputTermBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
            inputTermBean.setAttrType("select");
            inputTermBean.setCd("user_id");
            inputTermBean.setName("客户责任人");
            GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
            itemBean.setTerm(inputTermBean);
            itemBean.setScope("attr");
            itemBean.setOp("");
            String[] arr = {leadId};
            if(leadId.contains(",")) {
                itemBean.setVal(TextShowUitls.textSplit(arr[0]));
            } else {
                itemBean.setVal(Arrays.asList(arr));
            }
            groupConditionBeanList.add(itemBean);
        }

        // Creation time needs both ends; with only one filled, the range is dropped. The value
        // list is [start, end], and valName comes from TextShowUitls.getString over the same pair.
        if(!TextUtils.isEmpty(custLowStartTv.getText().toString().trim()) && !TextUtils.isEmpty(custLowEndTv.getText().toString().trim())) {
            GroupConditionBean.ItemsBean.ItemBean.TermBean inputTermBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
            inputTermBean.setAttrType("date");
            inputTermBean.setCd("create_time");
            inputTermBean.setName("创建时间");
            GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
            itemBean.setTerm(inputTermBean);
            itemBean.setScope("attr");
            itemBean.setOp("");
            String[] arr = {custLowStartTv.getText().toString().trim(), custLowEndTv.getText().toString().trim()};
            itemBean.setVal(Arrays.asList(arr));
            itemBean.setValName(TextShowUitls.getString(Arrays.asList(arr)));
            groupConditionBeanList.add(itemBean);
        }

        // Custom tags use the displayed text directly and are split on commas like leader ids,
        // while valName is built from the unsplit text.
        if(!TextUtils.isEmpty(custLowTagTv.getText().toString().trim())) {
            GroupConditionBean.ItemsBean.ItemBean.TermBean inputTermBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
            inputTermBean.setAttrType("select");
            inputTermBean.setCd("custom_tag");
            inputTermBean.setName("自定义标签");
            GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
            itemBean.setTerm(inputTermBean);
            itemBean.setScope("cust_tag");
            itemBean.setOp("");
            String[] arr = {custLowTagTv.getText().toString().trim()};
            if(arr[0].contains(",")) {
                itemBean.setVal(TextShowUitls.textSplit(arr[0]));
            } else {
                itemBean.setVal(Arrays.asList(arr));
            }
            itemBean.setValName(TextShowUitls.getString(Arrays.asList(arr)));
            groupConditionBeanList.add(itemBean);
        }

        // Hk tags follow the custom-tag pattern but read hkTagId, which setLeadName sets to the
        // same name shown in custLowHkTagTv.
        if(!TextUtils.isEmpty(custLowHkTagTv.getText().toString().trim())) {
            GroupConditionBean.ItemsBean.ItemBean.TermBean inputTermBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
            inputTermBean.setAttrType("select");
            inputTermBean.setCd("hk_tag");
            inputTermBean.setName("示例公司标签");
            GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
            itemBean.setTerm(inputTermBean);
            itemBean.setScope("cust_tag");
            itemBean.setOp("");
            String[] arr = {hkTagId};
            if(arr[0].contains(",")) {
                itemBean.setVal(TextShowUitls.textSplit(arr[0]));
            } else {
                itemBean.setVal(Arrays.asList(arr));
            }
            itemBean.setValName(TextShowUitls.getString(Arrays.asList(arr)));
            groupConditionBeanList.add(itemBean);
        }
        // All items sit in one group joined by 且, and the top level repeats 且 over that single
        // group.
        GroupConditionBean.ItemsBean itemsBean = new GroupConditionBean.ItemsBean();
        itemsBean.setExpr("且");
        itemsBean.setItem(groupConditionBeanList);

        List<GroupConditionBean.ItemsBean> itemsBeanList = new ArrayList<>() ;
        itemsBeanList.add(itemsBean);

        GroupConditionBean groupConditionBean = new GroupConditionBean();
        groupConditionBean.setItems(itemsBeanList);
        groupConditionBean.setExpr("且");

        // Logs the JSON form of the condition about to be passed on.
        LogUtils.e("闯过去的参数===" + new Gson().toJson(groupConditionBean));

        Intent intent = new Intent(CusLowQueryActivity.this, FilterCusActivity.class);
        // The putExtra overload used here requires GroupConditionBean to be Serializable or
        // Parcelable, and the receiver must read it back under the key fifsion.
        intent.putExtra("fifsion",groupConditionBean);
        startActivity(intent);

    }

    /**
     * Clears form text and selection state so the next commit adds none of the earlier conditions;
     * only the last clicked TagView in each area is unchecked.
     */
    private void reset() {
        custLowNameEt.setText("");
        custLowStartTv.setText("");
        custLowEndTv.setText("");
        custLowLeaderTv.setText("");
        custLowTagTv.setText("");
        custLowHkTagTv.setText("");

        if(sourceTag != null) {
            sourceTag.setChecked(false);
        }
        if(sexTag != null) {
            sexTag.setChecked(false);
        }
        if(stageTag != null) {
            stageTag.setChecked(false);
        }

        // Empty strings, like null, make the TextUtils.isEmpty guards in commit skip these fields.
        sexName = "";
        sourceName = "";
        stageName = "";

        stagetId = -1;
        sourceId = -1;

        // Leader and tag ids are cleared along with their text views, which commit checks first.
        leadId = "";
        tagId = "";
        hkTagId = "";
    }

    @Override
    public void resultOk(String json, int type) {

        // Type 1 carries sales stages and type 2 customer sources; any other type is ignored.
        if (type == 1) {
            LogUtils.e("销售阶段====" + json);
            CusQuerySaleStageBean cusQuerySaleStageBean = new Gson().fromJson(json, CusQuerySaleStageBean.class);
            // Only a 200 code replaces the list and rebuilds the tag area; other codes leave the
            // area as it was.
            if (cusQuerySaleStageBean.getCode() == 200) {
                stageListBeanList = cusQuerySaleStageBean.getData().getStageList();
                initStageAdapter();
            }
        } else if (type == 2) {
            LogUtils.e("客户来源====" + json);
            CusQuerySourceBean cusQuerySourceBean = new Gson().fromJson(json, CusQuerySourceBean.class);
            if (cusQuerySourceBean.getCode() == 200) {
                sourceList = cusQuerySourceBean.getData().getList();
                initSourceAdatper();
            }
        }
    }

    @Override
    public void failed(Exception e, int type) {

    }

    private void initStageAdapter() {
        // Each stage becomes one tv_textview tag labelled with its name, in list order, so a tag's
        // position is also its index in stageListBeanList.
        custLowSalesArea.setAdapter(new TagAdapter<CusQuerySaleStageBean.DataBean.StageListBean>(stageListBeanList) {
            @Override
            public View getView(FlowLayout parent, int position, CusQuerySaleStageBean.DataBean.StageListBean bean) {
                TextView tv = (TextView) mFrom.inflate(R.layout.tv_textview, custLowSalesArea, false);
                tv.setText(bean.getName());
                return tv;
            }
        });
        custLowSalesArea.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The checked state of the clicked child decides whether this click selected or
                // cleared the stage; a cleared stage reverts to an empty name and -1.
                stageTag = (TagView) custLowSalesArea.getChildAt(position);

                if (stageTag.isChecked()) {
                    stageName = stageListBeanList.get(position).getName();
                    stagetId = stageListBeanList.get(position).getId();
                } else {
                    stageName = "";
                    stagetId = -1;
                }
                // Returning true marks the click as handled by this listener.
                return true;
            }
        });
    }

    private void initSourceAdatper() {
        custLowSourceArea.setAdapter(new TagAdapter<CusQuerySourceBean.DataBean.ListBean>(sourceList) {
            @Override
            public View getView(FlowLayout parent, int position, CusQuerySourceBean.DataBean.ListBean bean) {
                TextView tv = (TextView) mFrom.inflate(R.layout.tv_textview, custLowSourceArea, false);

                // Sources are labelled by their custFrom text, which is also the value commit
                // sends.
                tv.setText(bean.getCustFrom());
                return tv;
            }
        });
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

    private void initSexAdapter() {
        custLowSexArea.setAdapter(new TagAdapter<String>(sexList) {
            @Override
            public View getView(FlowLayout parent, int position, String bean) {
                // Inflates one tag per sex option, in sexList order.
                TextView tv = (TextView) mFrom.inflate(R.layout.tv_textview, custLowSalesArea, false);
                tv.setText(bean);
                return tv;
            }
        });
        custLowSexArea.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // sexName takes the label at the clicked position while the tag is checked, and
                // becomes empty when it is unchecked.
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
     * Runs on the main thread because it writes to views. The msg string picks which field an
     * event fills: cus_lead_info sets the leader text and leadId from the event's id. cus_tag_info
     * and cus_hk_tag_info set both their text and their id field from the event's name. Other
     * messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setLeadName(Event event) {
        if (event.getMsg().equals("cus_lead_info")) {
            custLowLeaderTv.setText(event.getName());
            leadId = event.getId();
        } else if(event.getMsg().equals("cus_tag_info")) {
            custLowTagTv.setText(event.getName());
            tagId = event.getName();
            LogUtils.e("闯过去的参数tag===" + tagId);
        } else if(event.getMsg().equals("cus_hk_tag_info")) {
            custLowHkTagTv.setText(event.getName());
            hkTagId = event.getName();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding drops the view references, and unregistering stops EventBus from delivering
        // picker results to a destroyed activity; both pair with calls made in initView.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
