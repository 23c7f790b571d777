/*
 * Lets the user pick one message template and send it in bulk. initView reads the send parameters
 * from the launching intent and installs the row tap listener. initData requests the template
 * list, and resultOk fills the list when the server answers with code 200. Tapping a row marks it
 * as the only selected one and records its id. Confirming sends that id with the customer ids, the
 * group and the filter condition, and a successful reply closes the screen. Server replies are
 * told apart by the integer tag passed with each request.
 */
package com.fenrono.oem.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.fenrono.oem.R;
import com.fenrono.oem.adapter.SelectBaseFuzeAdapter;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.GroupConditionBean;
import com.fenrono.oem.model.SelectBseFuzeListData;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectBaseFuzeListActivity extends BaseActivity implements MyHttpResult{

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
    @Bind(R.id.cus_query_rv)
    RecyclerView cusQueryRv;
    @Bind(R.id.cus_query_sure_rl)
    RelativeLayout cusQuerySureRl;
    private SelectBaseFuzeAdapter selectBaseFuzeAdapter;
    /**
     * Holds the rows from the latest template response. The adapter and the tap listener both work
     * on this same list, so selection flags set here show up after notifyDataSetChanged.
     */
    private List<SelectBseFuzeListData.DataBeanX.DataBean> bseFuzeList=new ArrayList<>();
    /**
     * isAllSelect is sent as 1 when the caller passed is_select true and 0 otherwise. baseFuzeId
     * stays 0 until a row is tapped, and confirm treats 0 as nothing chosen.
     */
    private int isAllSelect=0,baseFuzeId;
    private boolean isSelct;
    private int sendStatus,groupId;
    private String groupName,custIdList,name,queryName;

    private GroupConditionBean groupConditionBean;

    @Override
    public void initView() {
        setContentView(R.layout.activity_cus_query_leader);
        ButterKnife.bind(this);
        titlenameTv.setText("弹信模板");
        rightImg.setVisibility(View.GONE);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("取消");
        // Missing extras fall back to 100 for sendStatus and groupId, and to null for the strings
        // and the condition bean.
        sendStatus=getIntent().getIntExtra("sendStatus",100);
        groupId=getIntent().getIntExtra("groupId",100);
        groupName=getIntent().getStringExtra("name");
        isSelct=getIntent().getBooleanExtra("is_select",false);
        custIdList=getIntent().getStringExtra("custIdList");
        queryName=getIntent().getStringExtra("queryName");
        groupConditionBean=(GroupConditionBean) getIntent().getSerializableExtra("fifsion");

        if (isSelct){
            isAllSelect=1;
        }

        cusQueryRv.setLayoutManager(new LinearLayoutManager(this));
        itemOnClik();

        SetStatusBarColor(R.color.selectedcolor);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Tag 1 marks the reply as the template list when it reaches resultOk.
        MyHttpClient.getBaseFusze(this,1);
    }
    @OnClick({R.id.back_img, R.id.right_tv,R.id.cus_query_sure_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cus_query_sure_rl:
                if (baseFuzeId!=0){
                    showLoading();
                    // Only sendStatus 1 sends the group id; any other value, including the default
                    // 100, sends an empty group. If no condition bean came with the intent, Gson
                    // serializes it as the text null.
                    if (sendStatus==1){
                        LogUtils.e("群组Id:"+groupId+"弹信id："+baseFuzeId);
                        MyHttpClient.batchSendFlashSms(this,baseFuzeId,custIdList,groupId,isAllSelect,new Gson().toJson(groupConditionBean),3);
                    }else {
                        MyHttpClient.batchSendFlashSms(this,baseFuzeId,custIdList,"",isAllSelect,new Gson().toJson(groupConditionBean),3);
                    }
                }else {
                    ToastUtil.showToast(SelectBaseFuzeListActivity.this,"请先选择弹信模板");
                }
                break;
            case R.id.back_img:
                finish();
                break;
            case R.id.right_tv:
                finish();
                break;
        }
    }

    @Override
    public void resultOk(String result, int type) {
        // Tag 1 is the template list. On code 200 the list and a new adapter replace the old ones;
        // any other code leaves the screen unchanged.
        if (type==1){
            LogUtils.e("弹信模板："+result);
            SelectBseFuzeListData selectBseFuzeListData=new Gson().fromJson(result,SelectBseFuzeListData.class);
            if (selectBseFuzeListData.getCode()==200){
                bseFuzeList=selectBseFuzeListData.getData().getData();
                selectBaseFuzeAdapter=new SelectBaseFuzeAdapter(R.layout.activity_selectvalue_item,bseFuzeList);
                cusQueryRv.setAdapter(selectBaseFuzeAdapter);
            }

        }else if (type==2){
            LogUtils.e("弹信发送："+result);
            SuccessData successData=new Gson().fromJson(result,SuccessData.class);
            if (successData.getCode()==200){
                ToastUtil.showToast(SelectBaseFuzeListActivity.this,successData.getMsg());
                finish();
            }else {
                ToastUtil.showToast(SelectBaseFuzeListActivity.this,successData.getMsg());
            }
        }else if (type==3){
            dissmissLoading();
            LogUtils.e("批量弹信发送："+result);
            SuccessData successData=new Gson().fromJson(result,SuccessData.class);
            if (successData.getCode()==200){
                showMsg("发送成功");
                finish();
            }else {
                ToastUtil.showToast(SelectBaseFuzeListActivity.this,successData.getMsg());
            }
        }
    }

    @Override
    public void failed(Exception e, int type) {
        // Only a failed batch send dismisses the loading indicator, since only that request showed
        // it.
        if (type==3){
            dissmissLoading();
        }

    }

    private void itemOnClik(){
        cusQueryRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.rl_select:
                        // Clearing every flag first keeps at most one row selected. For example,
                        // tapping row 2 after row 0 unmarks row 0, marks row 2 and stores row 2's
                        // id for sending.
                        for (SelectBseFuzeListData.DataBeanX.DataBean dataBean:bseFuzeList){
                            dataBean.setSelected(false);
                        }
                        bseFuzeList.get(position).setSelected(true);
                        selectBaseFuzeAdapter.notifyDataSetChanged();
                        baseFuzeId=bseFuzeList.get(position).getId();
                        break;
                }
            }
        });
    }
}
