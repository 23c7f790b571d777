/*
 * Shows one work order whose id arrives in the intent extra "id", and offers a submit action while
 * its status is 0. initView inflates and binds the layout, styles the title bar and attaches an
 * empty two-column list; initData then requests the detail with type 1. The type 1 reply fills the
 * text fields, rebuilds the condition list from the order's content JSON and adds one tab per
 * output-field label. Tapping right_tv sends a type 2 request, and a successful reply posts an
 * event and closes the screen. initData reads workOrderId, which initView sets, so initView must
 * run first.
 */
package com.fenrono.oem.activity;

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
import com.fenrono.oem.R;
import com.fenrono.oem.adapter.NeedConditionInfoAdapter;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.NeedConditionInfoData;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.model.WorkOrderDetailData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.TimeUtil;
import com.fenrono.oem.util.ToastUtil;
import com.fenrono.oem.view.MyLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工单详情
 */
public class WorkOrderDetailActivity extends BaseActivity implements MyHttpResult {
    //需求信息列表
    @Bind(R.id.need_condition_list)
    RecyclerView needConditionList;

    /**
     * The same list object is handed to every adapter built below, so resultOk clears and refills
     * it rather than replacing it.
     */
    private List<NeedConditionInfoData.InListBean> inListBeans = new ArrayList<>();
    /**
     * Holds the output-field labels from the latest detail reply; it is cleared before each
     * refill.
     */
    private List<String> outList = new ArrayList<>();
    @Bind(R.id.workorder_audit_instructions_tv)
    TextView workorderAuditInstructionsTv;   //审核意见
    @Bind(R.id.workorder_auditor_tv)
    TextView workorderAuditorTv;     //审核人
    @Bind(R.id.workorder_audit_time_tv)
    TextView workorderAuditTimeTv;   //审核时间
    @Bind(R.id.workorder_audit_line)
    View workorderAuditLine;         //审核时间下面的线
    @Bind(R.id.workorder_audit_li)
    LinearLayout workorderAuditLi;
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
    @Bind(R.id.outlist_li)
    MyLinearLayout outlistLl;
    @Bind(R.id.right_tv)
    TextView rightTv;
    /**
     * Read from the "id" extra and sent unchanged with both the detail and the submit requests.
     */
    private String workOrderId;  //工单id
    private String needConditionData;   //需求信息
    @Bind(R.id.workorder_state_tv)
    TextView workorderStateTv;
    @Bind(R.id.time_horizon_tv)
    TextView timeHorizonTv;

    /**
     * Replaced by a fresh adapter on every successful detail reply.
     */
    private NeedConditionInfoAdapter needConditionInfoAdapter;    //列表适配器
    @Override
    public void initView() {
        // setContentView must come before ButterKnife.bind, because the binder requires every
        // bound id to be present in the layout.
        setContentView(R.layout.activity_workorderdetail);
        ButterKnife.bind(this);
        // The right image is hidden and rightTv serves as the title bar's action instead.
        rightImg.setVisibility(View.GONE);
        titlenameTv.setText("查看需求");
        vitalityTv.setText("提交人:");
        vitalityDayTv.setText("需求状态:");
        allReLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        backImg.setImageResource(R.drawable.nav_return_w);
        titlenameTv.setTextColor(getResources().getColor(R.color.white));
        rightTv.setTextColor(getResources().getColor(R.color.white));
        // This is null when the extra is absent, and it is passed along as is.
        workOrderId = getIntent().getStringExtra("id");
        // Two columns, so the condition entries are laid out two per row.
        needConditionList.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter starts on the empty list, so the grid shows nothing until the detail reply
        // arrives.
        needConditionInfoAdapter = new NeedConditionInfoAdapter(R.layout.customer_info_adapter, inListBeans);
        needConditionList.setAdapter(needConditionInfoAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The final argument 1 is the type that resultOk and failed receive for this request.
        MyHttpClient.WorkOrderDetailData(this, workOrderId, 1);
    }

    @OnClick({R.id.back_img, R.id.right_tv})
    public void onClick(View view) {
        // Only these two ids are wired to this method by the binder.
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.right_tv:
                // The screen stays open until the reply arrives; the type 2 branch below calls
                // finish() when the reply reports success.
                MyHttpClient.workDetailComit(this, workOrderId, 1, 2);
                break;
        }
    }

    /**
     * type tells the replies apart: 1 is the order detail and 2 is the submit result. A code other
     * than 200 changes nothing on screen, except that a rejected submit shows a toast.
     */
    @Override
    public void resultOk(String json, int type) {
        // Every field below is set only when the reply's code is 200.
        if (type == 1) {
            LogUtils.e("工单详情：" + json);
            WorkOrderDetailData workOrderDetailData = new Gson().fromJson(json, WorkOrderDetailData.class);
            if (workOrderDetailData.getCode() == 200) {
                int workOrderStatus = workOrderDetailData.getData().getWorkOrder().getStatus();
                // Statuses 2 through 6 show the audit block, for example status 3 shows it; 0, 1
                // and any other value hide it.
                if (workOrderStatus == 2 || workOrderStatus == 3 || workOrderStatus == 4 || workOrderStatus == 5 || workOrderStatus == 6) {
                    workorderAuditLi.setVisibility(View.VISIBLE);
                    workorderAuditLine.setVisibility(View.VISIBLE);
                    workorderAuditorTv.setText(workOrderDetailData.getData().getWorkOrder().getAuditUserName());
                    // Concatenating with "" makes the text the word null if the formatted time or
                    // audit result is null.
                    workorderAuditTimeTv.setText(""+TimeUtil.getAllDateToString(workOrderDetailData.getData().getWorkOrder().getAuditTime()));
                    workorderAuditInstructionsTv.setText(""+workOrderDetailData.getData().getWorkOrder().getAuditResult());
                } else {
                    workorderAuditLi.setVisibility(View.GONE);
                    workorderAuditLine.setVisibility(View.GONE);
                }
                nameTv.setText(workOrderDetailData.getData().getWorkOrder().getTitle());
                vitalityNumberTv.setText(workOrderDetailData.getData().getWorkOrder().getUserName());
                dayTv.setText(workOrderDetailData.getData().getWorkOrder().getStatusName());
                // The concatenation passes a CharSequence, so a numeric value is never taken by
                // setText(int) as a string resource id.
                workorderMaxnumTv.setText(""+workOrderDetailData.getData().getWorkOrder().getDataNumLimit());
                workorderMaxdayTv.setText(""+workOrderDetailData.getData().getWorkOrder().getDayNum());
                workorderStarttimeTv.setText(workOrderDetailData.getData().getWorkOrder().getShowStartTime());
                workorderStateTv.setText("" + workOrderDetailData.getData().getWorkOrder().getRemark());
                timeHorizonTv.setText(workOrderDetailData.getData().getWorkOrder().getDateRange());

                if (workOrderDetailData.getData().getWorkOrder().getId() != null) {
                    workorderCodeTv.setText(workOrderDetailData.getData().getWorkOrder().getId());
                } else {
                    workorderCodeTv.setText("");
                }
                // The guard checks the raw return time while the text comes from
                // getShowReturnTime.
                if (workOrderDetailData.getData().getWorkOrder().getReturnTime() != null) {
                    workorderBackTimeTv.setText("" + workOrderDetailData.getData().getWorkOrder().getShowReturnTime());
                } else {
                    workorderBackTimeTv.setText("");
                }
                if (workOrderDetailData.getData().getWorkOrder().getShowSubmitTime() != null) {
                    workorderSubmitTimeTv.setText("" + workOrderDetailData.getData().getWorkOrder().getShowSubmitTime());
                } else {
                    workorderSubmitTimeTv.setText("");
                }
                // A count of 0 shows as an empty field rather than "0".
                if (workOrderDetailData.getData().getWorkOrder().getDataNum() != 0) {
                    workorderNumberTv.setText("" + workOrderDetailData.getData().getWorkOrder().getDataNum());
                } else {
                    workorderNumberTv.setText("");
                }
                // rightTv stays visible only for status 0; for any other status it is hidden, and
                // nothing on this screen shows it again.
                if (workOrderDetailData.getData().getWorkOrder().getStatus() == 0) {
                    rightTv.setText("提交");
                } else {
                    rightTv.setVisibility(View.GONE);
                }
                // The content is parsed as a JSON array of objects with label and value keys; this
                // local shadows the field of the same name.
                String needConditionData = workOrderDetailData.getData().getWorkOrder().getContent();
                if(inListBeans!=null&&inListBeans.size()!=0){
                    inListBeans.clear();
                }

                try{
                    // Text that does not parse as an array throws JSONException, which is caught
                    // below; entries added before the failure stay in the list.
                    JSONArray jsonArrayConditionContent = new JSONArray(needConditionData);

                    for(int j = 0; j < jsonArrayConditionContent.length(); j++){
                        String allKey,value;
                        JSONObject object =(JSONObject)jsonArrayConditionContent.get(j);

                        // optString returns an empty string for a missing key, so a missing label
                        // or value shows as empty text.
                        if(object.optString("label")==null){
                            allKey = "";
                        }else{
                            allKey = object.optString("label").toString();
                        }

                        if(object.optString("value")==null){
                            value = "";
                        }else{
                            value = object.optString("value").toString();
                        }
                        // Each object becomes one grid cell; for example {"label":"A","value":"B"}
                        // gives attrName A and value B.
                        NeedConditionInfoData.InListBean inListBean = new NeedConditionInfoData.InListBean();
                        inListBean.setAttrName(allKey);
                        inListBean.setValue(value);
                        inListBeans.add(inListBean);
                    }
                }catch (JSONException jsonException){
                    jsonException.printStackTrace();
                }

                // A new adapter over the same list makes the RecyclerView redraw every row.
                needConditionInfoAdapter = new NeedConditionInfoAdapter(R.layout.customer_info_adapter, inListBeans);
                needConditionList.setAdapter(needConditionInfoAdapter);

                // Only the label of each output-field object is used.
                String outConditionData = workOrderDetailData.getData().getWorkOrder().getOutputField();
                if(outList!=null&&outList.size()!=0){
                    outList.clear();
                }
                try{
                    JSONArray jsonArrayoutConditionData = new JSONArray(outConditionData);
                    for(int j = 0; j < jsonArrayoutConditionData.length(); j++){
                        String label;
                        JSONObject object = (JSONObject)jsonArrayoutConditionData.get(j);

                        if(object.optString("label")==null){
                            label = "";
                        }else{
                            label = object.optString("label").toString();
                        }
                        LogUtils.e("label："+label);
                        outList.add(label);
                    }

                }catch (JSONException e){
                    e.printStackTrace();
                }
                // When no labels are parsed, outlistLl is left as it was, so tabs from an earlier
                // reply stay on screen.
                if (outList.size() != 0) {
                    if(outlistLl!=null){
                        // Old tabs are removed first so that a repeated reply does not duplicate
                        // them.
                        outlistLl.removeAllViews();
                    }

                    for (int i = 0; i < outList.size(); i++) {
                        // Inflating with the parent but attachToRoot false gives layout params
                        // that suit outlistLl; the view is added on the next line, and the
                        // layout's root must be a TextView for the cast to succeed.
                        TextView makingText = (TextView) LayoutInflater.from(this).inflate(R.layout.outcondition_tab_textview,
                                outlistLl, false);
                        makingText.setText(outList.get(i));
                        outlistLl.addView(makingText);
                    }
                }

            }
        } else if (type == 2) {
            LogUtils.e("提交工单：" + json);
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() == 200) {
                ToastUtil.showToast(this, "提交成功");
                // Subscribers on the default EventBus receive this event before the screen closes.
                EventBus.getDefault().post(new Event("AddworkOrderData"));
                finish();
            } else {
                ToastUtil.showToast(this, "提交失败");
            }
        }
    }

    /**
     * Failed requests leave the screen as it was laid out in initView; a failed submit shows a toast.
     */
    @Override
    public void failed(Exception e, int type) {
        // A failed detail load (type 1) shows nothing, so the fields keep the text they were given
        // in initView.
        if (type == 2) {
            ToastUtil.showToast(this, "提交失败");
        }
    }
}
