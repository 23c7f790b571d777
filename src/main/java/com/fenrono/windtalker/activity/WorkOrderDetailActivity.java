/*
 * Shows one work order's details and, while the order still waits to be submitted, lets the user
 * submit it. initView inflates and binds the layout, styles the title bar and reads the order id
 * from the intent. initData then requests the details with that id. Replies come back through
 * resultOk or failed, which branch on caseId: 1 fills the text fields, the condition grid and the
 * output-field tabs and decides which sections show, while 2 handles the submit reply. The request
 * in initData uses workOrderId, which is set only in initView.
 */
package com.fenrono.windtalker.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.adapter.NeedConditionInfoAdapter;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.NeedConditionInfoData;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.model.WorkOrderDetailData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.TimeUtil;
import com.fenrono.windtalker.util.ToastUtil;
import com.fenrono.windtalker.view.MyLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * resultOk and failed tell replies apart by caseId, matching the 1 and 2 passed to the requests in
 * initData and onClick.
 */
public class WorkOrderDetailActivity extends BaseActivity implements MyHttpResult {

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
    @Bind(R.id.person_img)
    ImageView personImg;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.vitality_tv)
    TextView vitalityTv;
    @Bind(R.id.vitality_number_tv)
    TextView vitalityNumberTv;
    @Bind(R.id.vitality_day_tv)
    TextView vitalityDayTv;
    @Bind(R.id.day_tv)
    TextView dayTv;
    @Bind(R.id.workorder_code_tv)
    TextView workorderCodeTv;
    @Bind(R.id.workorder_submit_time_tv)
    TextView workorderSubmitTimeTv;
    @Bind(R.id.workorder_back_time_tv)
    TextView workorderBackTimeTv;
    @Bind(R.id.workorder_number_tv)
    TextView workorderNumberTv;
    @Bind(R.id.workorder_maxnum_tv)
    TextView workorderMaxnumTv;
    @Bind(R.id.workorder_starttime_tv)
    TextView workorderStarttimeTv;
    @Bind(R.id.workorder_maxday_tv)
    TextView workorderMaxdayTv;
    @Bind(R.id.need_condition_list)
    RecyclerView needConditionList;
    @Bind(R.id.outlist_li)
    MyLinearLayout outlistLl;
    @Bind(R.id.workorder_state_tv)
    TextView workorderStateTv;
    @Bind(R.id.time_horizon_tv)
    TextView timeHorizonTv;


    /**
     * Replaced with a new instance each time a detail reply is handled.
     */
    private NeedConditionInfoAdapter needConditionInfoAdapter;
    /**
     * Rows for the two-column condition grid, one label/value pair each. This same list is handed
     * to the adapter, then cleared and refilled in resultOk.
     */
    private List<NeedConditionInfoData.InListBean> inListBeans = new ArrayList<>();
    /**
     * Labels of the output fields, turned into one tab view each inside outlistLl.
     */
    private List<String> outList = new ArrayList<>();
    private String needConditionData;
    /**
     * Taken from the intent extra "id" and sent with both the detail and the submit request. It is
     * null when the extra is absent.
     */
    private String workOrderId;
    @Bind(R.id.workorder_audit_line)
    View workorderAuditLine;
    @Bind(R.id.workorder_audit_time_tv)
    TextView workorderAuditTimeTv;
    @Bind(R.id.workorder_auditor_tv)
    TextView workorderAuditorTv;
    @Bind(R.id.workorder_audit_instructions_tv)
    TextView workorderAuditInstructionsTv;
    @Bind(R.id.workorder_audit_li)
    LinearLayout workorderAuditLi;

    @Override
    public void initView() {
        // The bind must follow setContentView, because the lookups search the inflated layout.
        // Until the bind runs, every @Bind field is null.
        setContentView(R.layout.activity_workorderdetail);
        ButterKnife.bind(this);
        // The title bar's right image is hidden. The right text view serves as the submit button
        // once a reply shows the order is waiting for submission.
        rightImg.setVisibility(View.GONE);
        titlenameTv.setText("查看需求");
        vitalityTv.setText("提交人:");
        vitalityDayTv.setText("需求状态:");
        allReLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        backImg.setImageResource(R.drawable.nav_return_w);
        titlenameTv.setTextColor(getResources().getColor(R.color.white));
        rightTv.setTextColor(getResources().getColor(R.color.white));
        workOrderId=this.getIntent().getStringExtra("id");
        // Two columns, so each condition's label/value pair takes one cell.
        needConditionList.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter starts on the empty list, so the grid shows nothing until the detail reply
        // arrives.
        needConditionInfoAdapter = new NeedConditionInfoAdapter(R.layout.customer_info_adapter, inListBeans);
        needConditionList.setAdapter(needConditionInfoAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // caseId 1 routes the reply to the detail branch of resultOk.
        MyHttpClient.WorkOrderDetailData(this,workOrderId,1);

    }

    @OnClick({R.id.back_img, R.id.right_tv})
    public void onClick(View view) {
        // Only back_img and right_tv are registered for this handler, so no other ids reach the
        // switch.
        switch (view.getId()){
            case R.id.back_img:
                this.finish();
                break;
            case R.id.right_tv:
                // The screen waits for the submit reply and closes only on success.
                MyHttpClient.workDetailComit(this,workOrderId,1,2);
                break;
        }
    }

    @Override
    public void resultOk(String inf,int caseId) {
        if (caseId==1){//工单详情
            LogUtils.e("工单详情："+inf);
            WorkOrderDetailData workOrderDetailData = new Gson().fromJson(inf, WorkOrderDetailData.class);
            // Any code other than 200 leaves the screen exactly as initView set it up.
            if (workOrderDetailData.getCode()==200){
                int WorkStatus = workOrderDetailData.getData().getWorkOrder().getStatus();
                // For example, status 3 shows the audit block with auditor, audit time and audit
                // result. Status 0 or 1, or any value outside 2 to 6, hides both the block and its
                // divider line.
                if(WorkStatus == 2 || WorkStatus == 3 || WorkStatus == 4 || WorkStatus == 5|| WorkStatus == 6){
                    workorderAuditLi.setVisibility(View.VISIBLE);
                    workorderAuditLine.setVisibility(View.VISIBLE);
                    workorderAuditorTv.setText(workOrderDetailData.getData().getWorkOrder().getAuditUserName());        //审核人
                    // Appending an empty string turns the value into text. A null value would
                    // therefore display as the word null, which also applies to the remark and the
                    // limits below.
                    workorderAuditTimeTv.setText(TimeUtil.getAllDateToString(workOrderDetailData.getData().getWorkOrder().getAuditTime())+"");       //审核时间
                    workorderAuditInstructionsTv.setText(workOrderDetailData.getData().getWorkOrder().getAuditResult()+"");     //审核备注
                }else{
                    workorderAuditLi.setVisibility(View.GONE);
                    workorderAuditLine.setVisibility(View.GONE);
                }
                nameTv.setText(workOrderDetailData.getData().getWorkOrder().getTitle());                                               //需求名称
                vitalityNumberTv.setText(workOrderDetailData.getData().getWorkOrder().getUserName());                                  //提交人
                dayTv.setText(workOrderDetailData.getData().getWorkOrder().getStatusName());                                            //需求状态
                workorderMaxnumTv.setText(workOrderDetailData.getData().getWorkOrder().getDataNumLimit()+"");                          //数量上限
                workorderMaxdayTv.setText(workOrderDetailData.getData().getWorkOrder().getDayNum()+"");             //每天上限
                workorderStarttimeTv.setText(workOrderDetailData.getData().getWorkOrder().getShowStartTime());//开始时间
                workorderStateTv.setText(workOrderDetailData.getData().getWorkOrder().getRemark()+"");                //备注
                timeHorizonTv.setText(workOrderDetailData.getData().getWorkOrder().getDateRange());                                     //查看跨度
                // A missing id shows as empty text instead of being passed to setText.
                if (workOrderDetailData.getData().getWorkOrder().getId()!=null){
                    workorderCodeTv.setText(workOrderDetailData.getData().getWorkOrder().getId());                                      //编号
                }else {
                    workorderCodeTv.setText("");                                      //编号
                }
                // The null check is on the raw return time, but the text shown is the separately
                // formatted show-return-time value.
                if (workOrderDetailData.getData().getWorkOrder().getReturnTime()!=null){
                    workorderBackTimeTv.setText(workOrderDetailData.getData().getWorkOrder().getShowReturnTime()+"");                   //返回时间
                }else {
                    workorderBackTimeTv.setText("");                   //返回时间
                }
                if (workOrderDetailData.getData().getWorkOrder().getShowSubmitTime()!=null){
                    workorderSubmitTimeTv.setText(workOrderDetailData.getData().getWorkOrder().getShowSubmitTime()+"");                 //提交时间
                }else {
                    workorderSubmitTimeTv.setText("");                 //提交时间
                }
                // A data count of 0 is shown as empty text, not "0".
                if (workOrderDetailData.getData().getWorkOrder().getDataNum()!=0){
                    workorderNumberTv.setText(workOrderDetailData.getData().getWorkOrder().getDataNum()+"");                           //需求数量
                }else {
                    workorderNumberTv.setText("");                           //需求数量
                }
                // Only status 0 keeps right_tv, now labelled for submitting. Every other status
                // hides it, and nothing on this screen shows it again.
                if (workOrderDetailData.getData().getWorkOrder().getStatus()==0){//等待提交
                    rightTv.setText("提交");
                }else {
                    rightTv.setVisibility(View.GONE);
                }
                // content is read as a JSON array of objects with "label" and "value" keys. This
                // local shadows the field of the same name.
                String needConditionData = workOrderDetailData.getData().getWorkOrder().getContent();
                // Clearing first keeps a repeated reply from appending duplicate rows to the list
                // the adapter shares.
                if (inListBeans != null && inListBeans.size() != 0) {
                    inListBeans.clear();
                }
                try {
                    // If content is not a valid JSON array, the exception is caught and only
                    // printed, so the grid stays empty. If parsing fails partway, the rows added
                    // before the failure are kept.
                    JSONArray jsonArray = new JSONArray(needConditionData);
                    for (int j = 0; j < jsonArray.length(); j++) {
                        // Each array element must be a JSON object. optString yields an empty
                        // string for a missing key.
                        JSONObject jsonObject = (JSONObject) jsonArray.get(j);
                        String label;
                        if (jsonObject.optString("label") == null) {
                            label = "";
                        } else {
                            label = jsonObject.optString("label").toString();
                        }
                        String value;
                        if (jsonObject.optString("value") == null) {
                            value = "";
                        } else {
                            value = jsonObject.optString("value").toString();
                        }
                        NeedConditionInfoData.InListBean inListBean = new NeedConditionInfoData.InListBean();
                        inListBean.setAttrName(label);
                        inListBean.setValue(value);
                        inListBeans.add(inListBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A fresh adapter is set over the refilled list instead of notifying the old one
                // of the change.
                needConditionInfoAdapter = new NeedConditionInfoAdapter(R.layout.customer_info_adapter, inListBeans);
                needConditionList.setAdapter(needConditionInfoAdapter);


                // outputField uses the same array-of-objects shape, but only each "label" is kept.
                String outConditionData = workOrderDetailData.getData().getWorkOrder().getOutputField();
                if (outList != null && outList.size() != 0) {
                    outList.clear();
                }
                try {
                    JSONArray jsonArray1 = new JSONArray(outConditionData);
                    for (int j = 0; j < jsonArray1.length(); j++) {
                        JSONObject jsonObject = (JSONObject) jsonArray1.get(j);
                        String label;
                        if (jsonObject.optString("label") == null) {
                            label = "";
                        } else {
                            label = jsonObject.optString("label").toString();
                        }
                        LogUtils.e("label："+label);
                        outList.add(label);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Old tabs are removed only when the new list has entries. An empty or unparsable
                // outputField leaves the previous tabs in place.
                if (outList.size()!=0){
                    if (outlistLl!=null){
                        outlistLl.removeAllViews();
                    }
                    for (int i = 0; i < outList.size(); i++) {
                        // This local rightTv shadows the title-bar field, so the submit button is
                        // untouched. Inflating against outlistLl without attaching gives the tab
                        // the parent's layout params, and addView then attaches it.
                        TextView rightTv = (TextView)LayoutInflater.from(this).inflate(R.layout.outcondition_tab_textview,outlistLl,false);
                        rightTv.setText(outList.get(i));
                        outlistLl.addView(rightTv);
                    }
                }
            }
        }else if (caseId==2){
            LogUtils.e("提交工单："+inf);
            // The submit reply is parsed as SuccessData, and code 200 counts as success.
            SuccessData successData = new Gson().fromJson(inf, SuccessData.class);
            if (successData.getCode() == 200) {
                ToastUtil.showToast(this,"提交成功");
                // The event carrying "AddworkOrderData" is posted on the default EventBus before
                // the activity finishes, so subscribers receive it even though this screen closes.
                EventBus.getDefault().post(new Event("AddworkOrderData"));
                this.finish();
            } else {
                ToastUtil.showToast(this,"提交失败");
            }
        }
    }

    /**
     * Network failures keep the screen's current views; a failed submit (caseId 2) shows a toast.
     */
    @Override
    public void failed(Exception tr, int caseId) {
        if (caseId==2){
            ToastUtil.showToast(this,"提交失败");
        }
    }
}
