/*
 * Lists SMS templates, lets the user pick exactly one, and sends it in bulk to the customers or
 * group given by the starting intent. initView reads the intent extras and installs the row-tap
 * handler, and initData requests the template list. That response reaches resultOk as request type
 * 1, which builds the adapter. Tapping a row stores its id in smsId, and the confirm control sends
 * a type 3 request whose successful reply closes the screen. The request type number ties each
 * call to its branch in resultOk and failed.
 */
package com.fenrono.windtalker.activity;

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
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.adapter.SelectSmsAdapter;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.GroupConditionBean;
import com.fenrono.windtalker.model.SmsListData;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectSmsListActivity extends BaseActivity implements MyHttpResult{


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

    /**
     * Chooses the batchSendMes form used on confirm: 1 sends groupId, while any other value sends
     * groupName, including the default 100 when the extra is absent.
     */
    private int sendStatus;

    private int groupId;

    private String groupName;

    /**
     * Replaced by the list from the type 1 response. The adapter and the tap handler both index
     * this same list, so a tapped position maps to the bean that was drawn there.
     */
    private List<SmsListData.DataBeanX.DataBean> smsList = new ArrayList<>();
    private SelectSmsAdapter selectSmsAdapter;
    private String custIdList;
    /**
     * Stays 0 until a row is tapped, and the confirm click treats 0 as no template chosen.
     */
    private int smsId;
    private boolean isSelct;
    /**
     * Sent with each batch request: 1 when the caller passed is_select true, otherwise 0.
     */
    private int isAllSelect = 0;
    private String queryName;
    private GroupConditionBean groupConditionBean;
    private String name;


    @Override
    public void initView() {
        setContentView(R.layout.activity_cus_query_leader);
        ButterKnife.bind(this);
        titlenameTv.setText("短信模板");
        rightImg.setVisibility(View.GONE);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("取消");
        sendStatus = getIntent().getIntExtra("sendStatus", 100);
        groupId = getIntent().getIntExtra("groupId", 100);
        groupName = getIntent().getStringExtra("name");
        isSelct = getIntent().getBooleanExtra("is_select", false);
        custIdList = getIntent().getStringExtra("custIdList");
        queryName = getIntent().getStringExtra("queryName");
        groupConditionBean = (GroupConditionBean)getIntent().getSerializableExtra("fifsion");
        if (isSelct) {
            isAllSelect = 1;
        }
        cusQueryRv.setLayoutManager(new LinearLayoutManager(this));
        // The touch listener is added before any adapter exists. It reads smsList and
        // selectSmsAdapter only when a row is tapped, and rows exist only after the type 1
        // response has set both.
        itemOnClik();
        SetStatusBarColor(R.color.selectedcolor);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Request type 1 marks this as the template-list request in resultOk.
        MyHttpClient.getSms(this, 1);
    }


    @Override
    public void resultOk(String json, int type) {
        if (type == 1) {
            LogUtils.e("短信模板：" + json);
            SmsListData smsListData = new Gson().fromJson(json, SmsListData.class);
            // When the code is not 200 no adapter is set, so there are no rows to pick and smsId
            // stays 0.
            if (smsListData.getCode() == 200) {
                smsList = smsListData.getData().getData();
                selectSmsAdapter = new SelectSmsAdapter(R.layout.activity_selectvalue_item, smsList);
                cusQueryRv.setAdapter(selectSmsAdapter);
            }
        } else if (type == 2) {
            LogUtils.e("发短信：" + json);
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            // Both outcomes show the server message, but only code 200 closes the screen.
            if (successData.getCode() == 200) {
                ToastUtil.showToast(this, successData.getMsg());
                finish();
            } else {
                ToastUtil.showToast(this, successData.getMsg());
            }
        } else if (type == 3) {
            LogUtils.e("批量发短信：" + json);
            // showLoading ran before the type 3 request, so the indicator is hidden here for both
            // outcomes and in failed.
            dissmissLoading();
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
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
        // Only the type 3 request shows a loading indicator, so only that type needs it hidden on
        // failure.
        if (type ==3){
            dissmissLoading();
        }
    }

    @OnClick({R.id.cus_query_sure_rl, R.id.back_img, R.id.right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cus_query_sure_rl:
                // Example: with no row tapped smsId is 0, so nothing is sent and a toast asks the
                // user to choose a template first.
                if (smsId != 0) {
                    showLoading();
                    if (sendStatus == 1) {
                        LogUtils.e("smsId==" + smsId);
                        // Request type 3 routes the reply to the batch-send branch of resultOk and
                        // failed.
                        MyHttpClient.batchSendMes(this, smsId, custIdList, groupId, isAllSelect, new Gson().toJson(groupConditionBean), 3);
                    } else {
                        MyHttpClient.batchSendMes(this, smsId, custIdList, groupName, isAllSelect, new Gson().toJson(groupConditionBean), 3);
                    }
                } else {
                    ToastUtil.showToast(this, "请先选择短信模板");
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

    private void itemOnClik() {
        cusQueryRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_select:
                        // single selection: clear all, then mark the tapped template
                        for (SmsListData.DataBeanX.DataBean bean : smsList) {
                            bean.setSelected(false);
                        }
                        // Clearing every bean first keeps at most one marked as selected.
                        // notifyDataSetChanged redraws all rows so the earlier mark disappears.
                        smsList.get(position).setSelected(true);
                        selectSmsAdapter.notifyDataSetChanged();
                        // Tapping another row overwrites this id, so the last tap decides what is
                        // sent.
                        smsId = smsList.get(position).getId();
                        break;
                }
            }
        });
    }
}
