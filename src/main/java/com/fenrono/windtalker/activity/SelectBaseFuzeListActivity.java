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
import com.fenrono.windtalker.adapter.SelectBaseFuzeAdapter;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.GroupConditionBean;
import com.fenrono.windtalker.model.SelectBseFuzeListData;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one flash-SMS template and batch-sends it. Request code 1 loads the template list and code
 * 3 sends; results come back through resultOk or failed, keyed by that code.
 */
public class SelectBaseFuzeListActivity extends BaseActivity implements MyHttpResult {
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
    private List<SelectBseFuzeListData.DataBeanX.DataBean> bseFuzeList = new ArrayList<>();
    private SelectBaseFuzeAdapter selectBaseFuzeAdapter;
    /**
     * Id of the chosen template. The default 0 means nothing is picked, and the send button then
     * only shows a prompt.
     */
    private int baseFuzeId;


    private String name;
    private boolean isSelct;
    private int groupId;
    private String custIdList;
    private String queryName;
    private int sendStatus;
    /**
     * Sent as the all-select flag: 1 when the caller passed is_select true, otherwise 0.
     */
    private int isAllSelect = 0;
    private String groupName;
    private GroupConditionBean groupConditionBean;

    @Override
    public void initView() {
        setContentView(R.layout.activity_cus_query_leader);
        ButterKnife.bind(this);

        titlenameTv.setText("弹信模板");
        rightImg.setVisibility(View.GONE);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("取消");
        // Missing extras fall back to 100 for both sendStatus and groupId. Only a sendStatus of 1
        // makes the send include groupId.
        sendStatus = getIntent().getIntExtra("sendStatus", 100);
        groupId = getIntent().getIntExtra("groupId", 100);
        groupName = getIntent().getStringExtra("name");
        isSelct = getIntent().getBooleanExtra("is_select",false);
        custIdList = getIntent().getStringExtra("custIdList");
        queryName = getIntent().getStringExtra("queryName");
        // Serialized to JSON for the send request. If the extra is absent, Gson writes the text
        // "null".
        groupConditionBean = (GroupConditionBean) getIntent().getSerializableExtra("fifsion");

        if (isSelct)
            isAllSelect = 1;
        cusQueryRv.setLayoutManager(new LinearLayoutManager(this));

        // The row listener is attached once here, before any adapter exists. It reads bseFuzeList,
        // which resultOk later replaces.
        itemOnClik();
        SetStatusBarColor(R.color.selectedcolor);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //获取弹信模板列表
        MyHttpClient.getBaseFusze(this, 1);

    }

    @Override
    public void resultOk(String result, int whichone) {
        if (whichone == 1) {
            LogUtils.e("弹信模板：" + result);
            SelectBseFuzeListData selectBseFuzeListData = new Gson().fromJson(result, SelectBseFuzeListData.class);
            if (selectBseFuzeListData.getCode() == 200) {
                // Replaces the list reference, so the row listener and the new adapter both work
                // on the server's list rather than the empty initial one.
                bseFuzeList = selectBseFuzeListData.getData().getData();

                selectBaseFuzeAdapter = new SelectBaseFuzeAdapter(R.layout.activity_selectvalue_item, bseFuzeList);
                cusQueryRv.setAdapter(selectBaseFuzeAdapter);
            }

        } else if (whichone == 2) {
            LogUtils.e("弹信发送：" + result);
            SuccessData success = new Gson().fromJson(result, SuccessData.class);
            if (success.getCode() == 200) {
                ToastUtil.showToast(this, success.getMsg());
                finish();
            } else {
                ToastUtil.showToast(this, success.getMsg());
            }
        } else if (whichone == 3) {
            // Only the batch send (code 3) shows a loading dialog, so only code 3 dismisses one,
            // both here and in failed.
            dissmissLoading();
            LogUtils.e("批量弹信发送：" + result);
            SuccessData success = new Gson().fromJson(result, SuccessData.class);
            if (success.getCode() == 200) {
                showMsg("发送成功");
                finish();
            } else {
                ToastUtil.showToast(this, success.getMsg());
            }
        }
    }

    @Override
    public void failed(Exception e, int whichone) {
        // A failed template load (code 1) leaves the list empty and shows no message.
        if (whichone == 3)
            dissmissLoading();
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
                // Loading is shown only once a template is chosen. A code 200 reply closes the
                // screen; any other reply toasts the server message.
                if (baseFuzeId != 0) {
                    showLoading();
                    // A sendStatus of 1 sends the group id; any other value sends an empty string
                    // in its place.
                    if (sendStatus == 1) {
                        LogUtils.e("群组Id:" + groupId + "弹信id：" + baseFuzeId);
                        MyHttpClient.batchSendFlashSms(this, baseFuzeId, custIdList, groupId, isAllSelect, new Gson().toJson(groupConditionBean), 3);
                    } else {
                        MyHttpClient.batchSendFlashSms(this, baseFuzeId, custIdList, "", isAllSelect, new Gson().toJson(groupConditionBean), 3);
                    }

                } else {
                    ToastUtil.showToast(this, "请先选择弹信模板");
                }

                break;
        }
    }

    private void itemOnClik() {
        cusQueryRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_select:
                        // Single selection: every flag is cleared before the tapped row is set, so
                        // at most one row shows as selected.
                        for (SelectBseFuzeListData.DataBeanX.DataBean dataBean : bseFuzeList) {
                            dataBean.setSelected(false);
                        }
                        bseFuzeList.get(position).setSelected(true);
                        selectBaseFuzeAdapter.notifyDataSetChanged();
                        // Keeps the tapped row's id for the send; tapping another row overwrites
                        // it.
                        baseFuzeId = bseFuzeList.get(position).getId();

                        break;
                }
            }
        });
    }
}
