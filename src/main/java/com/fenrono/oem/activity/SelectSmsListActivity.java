/*
 * Lets the user pick one SMS template from a server list and batch-send it to the customers
 * described by the launching Intent. initView reads the Intent extras, prepares the list and
 * registers the row click listener before any data arrives. initData requests the templates under
 * code 1, and resultOk dispatches each reply on that code. A row tap records the chosen template
 * in smsId; the confirm tap reads it and sends with code 3, and a code 3 reply or failure closes
 * the loading dialog.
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
import com.fenrono.oem.adapter.SelectSmsAdapter;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.GroupConditionBean;
import com.fenrono.oem.model.SmsListData;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectSmsListActivity extends BaseActivity implements MyHttpResult {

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
    private SelectSmsAdapter selectSmsAdapter;
    /**
     * Replaced wholesale by the server list; row taps index into it, so it must be the same list
     * the adapter shows.
     */
    private List<SmsListData.DataBeanX.DataBean> smsList = new ArrayList<>();
    /**
     * Stays 0 until a row is tapped, and the confirm handler treats 0 as no template chosen.
     */
    private int smsId;//选择发送的短信模板id
    private String custIdList;//多个客户id
    private String queryName;//选择查询条件
    private String name;
    private int groupId;//客户组id
    private boolean isSelct;//是否选择全部客户
    private int sendStatus;//短信状态 1：传入客户组id，其他：传入客户组名称
    /**
     * Sent as an int flag: 1 when the is_select extra is true, otherwise 0.
     */
    private int isAllSelect = 0;
    private String groupName;//客户组名称
    private GroupConditionBean groupConditionBean;//筛选条件
    @Override
    public void initView() {
        setContentView(R.layout.activity_cus_query_leader);
        ButterKnife.bind(this);
        titlenameTv.setText("短信模板");
        rightImg.setVisibility(View.GONE);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("取消");
        // A missing extra yields 100, and any value other than 1 makes the confirm handler send
        // groupName instead of groupId.
        sendStatus = getIntent().getIntExtra("sendStatus", 100);
        groupId = getIntent().getIntExtra("groupId",100);
        groupName = getIntent().getStringExtra("name");
        isSelct = getIntent().getBooleanExtra("is_select", false);
        custIdList = getIntent().getStringExtra("custIdList");
        queryName = getIntent().getStringExtra("queryName");
        // May be null when the extra is absent; the send serializes it with Gson, which turns null
        // into the text "null".
        groupConditionBean = (GroupConditionBean) getIntent().getSerializableExtra("fifsion");
        if (isSelct){
            isAllSelect = 1;
        }
        // Only the layout manager is set here; the adapter arrives later in resultOk.
        cusQueryRv.setLayoutManager(new LinearLayoutManager(this));
        // The listener is registered before the adapter exists, and it reads selectSmsAdapter only
        // when a tap happens.
        itemOnClik();

        SetStatusBarColor(R.color.selectedcolor);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        MyHttpClient.getSms(this, 1);
    }

    /**
     * type is the request code given when the call was made: 1 for the template list, 3 for the
     * batch send.
     */
    @Override
    public void resultOk(String result, int type) {
        if (type == 1) {
            LogUtils.e("短信模板：" + result);
            SmsListData smsListData = new Gson().fromJson(result, SmsListData.class);
            // Any code other than 200 leaves the list empty, with no message to the user.
            if (smsListData.getCode() == 200) {
                smsList = smsListData.getData().getData();
                // The adapter holds the same list object that the row listener edits, so
                // notifyDataSetChanged shows the new selection.
                selectSmsAdapter = new SelectSmsAdapter(R.layout.activity_selectvalue_item, smsList);
                cusQueryRv.setAdapter(selectSmsAdapter);
            }

        } else if (type == 2) {
            LogUtils.e("发短信：" + result);
            SuccessData successData = new Gson().fromJson(result, SuccessData.class);
            if (successData.getCode() == 200) {
                ToastUtil.showToast(this, successData.getMsg());
                finish();
            } else {
                ToastUtil.showToast(this, successData.getMsg());
            }
        } else if (type == 3){
            LogUtils.e("批量发短信：" + result);
            // The dialog is closed before parsing, so it goes away whether or not the send
            // succeeded.
            dissmissLoading();
            SuccessData successData = new Gson().fromJson(result, SuccessData.class);
            if (successData.getCode() == 200) {
                showMsg("发送成功");
                finish();
            } else {
                ToastUtil.showToast(this, successData.getMsg());
            }
        }
    }

    @Override
    public void failed(Exception e, int type) {
        // Only the batch send opened a loading dialog, so only code 3 needs it closed; other
        // failures are ignored.
        if (type == 3){
            dissmissLoading();
        }
    }

    @OnClick({R.id.back_img, R.id.right_tv, R.id.cus_query_sure_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.right_tv:
                finish();
                break;
            case R.id.cus_query_sure_rl:
                // Without a chosen template nothing is sent and no loading dialog is shown.
                if (smsId != 0) {
                    showLoading();
                    // sendStatus 1 picks the overload that takes the numeric group id. Any other
                    // value, including the default 100, picks the one that takes the group name.
                    if (sendStatus == 1) {
                        LogUtils.e("smsId==" + smsId);
                        MyHttpClient.batchSendMes(this,smsId,custIdList,groupId,isAllSelect,new Gson().toJson(groupConditionBean),3);
                    } else {
                        MyHttpClient.batchSendMes(this,smsId,custIdList,groupName,isAllSelect,new Gson().toJson(groupConditionBean),3);
                    }
                } else {
                    ToastUtil.showToast(this, "请先选择短信模板");
                }
                break;
        }
    }

    /**
     * 设置rv adapter item点击事件
     */
    private void itemOnClik() {
        // Child-view clicks inside rows reach onSimpleItemChildClick; only the rl_select view is
        // acted on.
        cusQueryRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_select:
                        // All flags are cleared before one is set, keeping the choice single. For
                        // example, tapping row 2 after row 0 leaves only row 2 marked and sets
                        // smsId to row 2's id.
                        for (SmsListData.DataBeanX.DataBean b : smsList
                                ) {
                            b.setSelected(false);
                        }
                        smsList.get(position).setSelected(true);
                        selectSmsAdapter.notifyDataSetChanged();
                        smsId = smsList.get(position).getId();
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
