/*
 * Shows a list of email templates, lets the user pick exactly one, and sends it either to a group
 * or to a batch of customers. initView reads the launch extras and prepares the list, initData
 * asks the server for templates, and resultOk turns each reply into UI state by its request tag: 1
 * for the template list, 2 for a group send, 3 for a batch send. Tapping a row stores the chosen
 * template id in emailId, and onViewClicked reads it when the confirm row is tapped. Both send
 * paths post a SendSuccess event and close the screen once the server answers with code 200.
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
import com.fenrono.oem.adapter.SelectEmailAdapter;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.GroupConditionBean;
import com.fenrono.oem.model.SelectEmailListData;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectEmailListActivity extends BaseActivity implements MyHttpResult {
    /**
     * sendStatus picks the send path, where 1 means group send, and groupId names that group; both
     * become 100 when the extra is absent. emailId stays 0 until a row is tapped.
     */
    private int sendStatus, groupId, emailId;
    private String name, groupName;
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
     * Replaced by the server's list in resultOk; the row-click listener reads this field at click
     * time, so it sees the loaded list.
     */
    private List<SelectEmailListData.DataBeanX.DataBean> selectEmailList = new ArrayList<>();
    private SelectEmailAdapter selectEmailAdapter;
    /**
     * isSelct is the raw is_select extra, and isAllSelect is its 0/1 form, which is sent with the
     * batch request.
     */
    private boolean isSelct;
    private int isAllSelect = 0;
    /**
     * custIdList and groupConditionBean come from the launch intent and are used only by the batch
     * send.
     */
    private String custIdList;
    private GroupConditionBean groupConditionBean;

    @Override
    public void initView() {
        setContentView(R.layout.activity_cus_query_leader);
        ButterKnife.bind(this);
        titlenameTv.setText("邮件模板");
        rightImg.setVisibility(View.GONE);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("取消");
        // Example: an intent without sendStatus yields 100, which is not 1, so the confirm row
        // takes the batch-send path.
        sendStatus = getIntent().getIntExtra("sendStatus", 100);
        groupId = getIntent().getIntExtra("groupId", 100);
        groupName = getIntent().getStringExtra("name");//群组名称
        isSelct = getIntent().getBooleanExtra("is_select", false);
        custIdList = getIntent().getStringExtra("custIdList");
        groupConditionBean = (GroupConditionBean) getIntent().getSerializableExtra("fifsion");//筛选器

        // Example: is_select true gives isAllSelect 1; false or missing leaves it at 0.
        if (isSelct == true) {
            isAllSelect = 1;
        }

        // Only the layout manager is set here; the adapter is attached in resultOk once the
        // template list arrives.
        cusQueryRv.setLayoutManager(new LinearLayoutManager(this));
        itemOnClik();


    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Tag 1 routes the reply to the template-list branch of resultOk.
        MyHttpClient.getEmail(SelectEmailListActivity.this, 1);
    }

    /**
     * 条目点击事件
     */
    private void itemOnClik() {
        cusQueryRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // Only taps on the rl_select child of a row are handled; other child views fall
                // through the switch.
                switch (view.getId()) {
                    case R.id.rl_select:
                        // Clearing every row before marking position i keeps at most one template
                        // selected; e.g. tapping row 2 after row 0 unmarks row 0 and sets emailId
                        // to row 2's id.
                        for (SelectEmailListData.DataBeanX.DataBean bean : selectEmailList) {
                            bean.setSelected(false);
                        }
                        selectEmailList.get(i).setSelected(true);
                        // A full refresh redraws every row, so the previously marked row loses its
                        // mark.
                        selectEmailAdapter.notifyDataSetChanged();
                        emailId = selectEmailList.get(i).getId();
                        break;

                }
            }
        });
    }


    @Override
    public void resultOk(String result, int tag) {
        if (tag == 1) {
            LogUtils.e("邮件模板：" + result);
            SelectEmailListData selectEmailListData = new Gson().fromJson(result, SelectEmailListData.class);
            // On any other code the list and adapter are left as they were.
            if (selectEmailListData.getCode() == 200) {
                selectEmailList = selectEmailListData.getData().getData();
                // The adapter is built around the same list objects whose selected flags the click
                // listener changes.
                selectEmailAdapter = new SelectEmailAdapter(R.layout.activity_selectvalue_item, selectEmailList);
                cusQueryRv.setAdapter(selectEmailAdapter);
            }
        } else if (tag == 2) {
            LogUtils.e("邮件发送：" + result);
            SuccessData successData = new Gson().fromJson(result, SuccessData.class);
            if (successData.getCode() == 200) {
                ToastUtil.showToast(this, successData.getMsg());
                // The event tells any EventBus subscriber that an email went out before this
                // screen closes.
                EventBus.getDefault().post(new Event("SendSuccess", "email"));

                finish();

            } else {
                // On failure the server's message is shown and the screen stays open, so the user
                // can send again.
                ToastUtil.showToast(this, successData.getMsg());
            }
        } else if (tag == 3) {
            // Batch-send reply, handled the same way as the group send.
            SuccessData successData = new Gson().fromJson(result, SuccessData.class);
            if (successData.getCode() == 200) {
                ToastUtil.showToast(this, successData.getMsg());
                EventBus.getDefault().post(new Event("SendSuccess", "email"));
                finish();

            } else {
                ToastUtil.showToast(this, successData.getMsg());
            }
        }
    }

    @Override
    public void failed(Exception e, int tag) {

    }


    @OnClick({R.id.cus_query_sure_rl, R.id.back_img, R.id.right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cus_query_sure_rl://发送
                // emailId is 0 only while no row has been picked, so this check gates both send
                // paths.
                if (emailId != 0) {//发送的是哪一版邮件
                    if (sendStatus == 1) {//群组里面的发送邮件
                        LogUtils.e("群组Id:" + groupId + "邮件id：" + emailId);
                        // Tag 2 routes the reply to the group-send branch of resultOk.
                        MyHttpClient.testTelEmail(this, groupId, emailId, 2);
                    } else {
                        // A filter without items gets a single group with no conditions joined by
                        // "且", and its top-level expr is also set to "且" before the bean is
                        // serialised. A filter that already has items is sent as it is.
                        List<GroupConditionBean.ItemsBean.ItemBean> groupConditionBeanList = new ArrayList<>();
                        GroupConditionBean.ItemsBean itemsBean = new GroupConditionBean.ItemsBean();
                        itemsBean.setExpr("且");
                        itemsBean.setItem(groupConditionBeanList);
                        List<GroupConditionBean.ItemsBean> itemsBeanList = new ArrayList<>();
                        itemsBeanList.add(itemsBean);
                        if (groupConditionBean.getItems() == null || groupConditionBean.getItems().isEmpty()) {
                            groupConditionBean.setItems(itemsBeanList);
                            groupConditionBean.setExpr("且");
                        }
                        //按客户列表和筛选条件批量发送邮件
                        MyHttpClient.batchSendEamil(this, emailId, custIdList, groupName, isAllSelect, new Gson().toJson(groupConditionBean), 3);
                    }
                } else {
                    ToastUtil.showToast(this, "请先选择邮件模板");
                }
                break;
            case R.id.back_img://后退
                // The back icon and the cancel text both close the screen without sending.
                finish();
                break;
            case R.id.right_tv://右侧点击取消
                finish();
                break;

        }
    }
}
