/*
 * Shows the details of one group, chosen by the "groupId" intent extra. initView binds the views,
 * sets up the header and edit entry from the saved permissions, and selects the first tab.
 * initData mounts the first tab's fragment and requests the group detail. getData reads groupId,
 * which initView sets, so initView has to run first. resultOk fills the header fields and the
 * condition grid from the JSON reply. onClick switches between two tab fragments, keeping
 * customerTabIndex, mCustomerFragments and the mRelativeLayout rows in step. An EventBus
 * "group_success" message triggers a fresh request.
 */
package com.fenrono.oem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fenrono.oem.R;
import com.fenrono.oem.adapter.GroupDefineTermAdapter;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.fragment.CustomerListFragment;
import com.fenrono.oem.fragment.EventStudyFragment;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.FunctionPermissionData;
import com.fenrono.oem.model.GroupConditionBean;
import com.fenrono.oem.model.GroupDefinedBean;
import com.fenrono.oem.model.GroupDetailData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.PermissionUtil;
import com.fenrono.oem.util.SavePerMissionDataUtil;
import com.fenrono.oem.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupDetailActivity extends BaseActivity implements MyHttpResult {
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
    @Bind(R.id.person_img)
    ImageView personImg;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.group_name_tv)
    TextView groupNameTv;
    @Bind(R.id.group_type_tv)
    TextView groupTypeTv;
    @Bind(R.id.group_customer_number_tv)
    TextView groupCustomerNumberTv;
    @Bind(R.id.group_createtime_tv)
    TextView groupCreatetimeTv;
    @Bind(R.id.group_oldtime_tv)
    TextView groupOldtimeTv;
    @Bind(R.id.group_condition_gv)
    MyGridView groupConditionGv;
    @Bind(R.id.collaps)
    CollapsingToolbarLayout collaps;
    @Bind(R.id.customer_detail_event_tv)
    TextView customerDetailEventTv;
    @Bind(R.id.correlation_view)
    View correlationView;
    @Bind(R.id.customer_list_tv)
    TextView customerListTv;
    @Bind(R.id.event_view)
    View eventView;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.customer_detail_content)
    FrameLayout customerDetailContent;
    /**
     * The tab a click asks for. onClick compares it with customerTabIndex to decide whether a
     * switch is needed.
     */
    private int index;
    private int customerTabIndex;//当前Tab页面索引
    /**
     * Stays 0 when the intent carries no "groupId" extra, and that 0 is sent in the request
     * unchanged.
     */
    private int groupId;

    @Bind({R.id.customer_detail_event_rl, R.id.customer_list_rl})
    List<RelativeLayout> mRelativeLayout;
    GroupDefineTermAdapter termAdapter;
    private List<GroupDefinedBean> definedBeanList;
    GroupConditionBean groupConditionBean;

    GroupDetailData groupDetailData;

    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList = new ArrayList<>();

    /**
     * Both fragments are created once, with the activity, and reused on every tab switch. Index 0
     * is the event tab and index 1 the customer list, the same order as mRelativeLayout.
     */
    private final Fragment[] mCustomerFragments = new Fragment[]{
            new EventStudyFragment(),
            new CustomerListFragment(),
    };

    /**
     * Exposes the group id read from the intent.
     */
    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_groupdetail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // Permission levels come from the list saved under "functionPermissionDataList", looked up
        // by the keys "group" and "cust".
        functionPermissionList = SavePerMissionDataUtil.getList(this, "functionPermissionDataList");
        int groudOwn = PermissionUtil.getFunctionPermission("group", functionPermissionList);
        // Example: levels group 3 and cust 5 hide the edit text. Levels group 3 and cust 4 keep it
        // and label it for editing.
        int custOwn = PermissionUtil.getFunctionPermission("cust", functionPermissionList);
        // hide the edit entry when both permission levels are above these thresholds
        if (groudOwn > 2 && custOwn > 4) {
            rightTv.setVisibility(View.GONE);
        } else {
            rightTv.setText("编辑");
        }
        rightImg.setVisibility(View.GONE);
        titlenameTv.setText("群组详情");

        allReLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        backImg.setImageResource(R.drawable.nav_return_w);
        titlenameTv.setTextColor(getResources().getColor(R.color.white));
        rightTv.setTextColor(getResources().getColor(R.color.white));

        // The starting tab state matches the fragment that initData adds at index 0.
        // customerTabIndex starts at 0 by default.
        index = 0;
        customerDetailEventTv.setSelected(true);
        customerListTv.setSelected(false);
        correlationView.setVisibility(View.VISIBLE);
        eventView.setVisibility(View.GONE);

        groupId = getIntent().getIntExtra("groupId", 0);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // After recreation the fragment manager restores the old fragments. They are removed so
        // that only the fresh mCustomerFragments[0] ends up in the container, and no duplicates
        // stack up.
        if (savedInstanceState != null) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment f : fragments) {
                transaction.detach(f);
                transaction.remove(f);
            }
        }
        // Only the first tab is added here; onClick adds the customer list fragment the first time
        // that tab is chosen.
        transaction.add(R.id.customer_detail_content, mCustomerFragments[0]).commit();

        getData();
    }

    private void getData() {
        // Request type 1 is what resultOk uses to recognise the group detail reply.
        MyHttpClient.groupDetail(this, groupId, 1);
    }

    @OnClick({R.id.customer_detail_event_rl, R.id.customer_list_rl, R.id.back_img, R.id.right_tv})
    public void onClick(View view) {
        // Starting from the current tab means that back and edit clicks leave index equal to
        // customerTabIndex, so no fragment switch happens for them.
        index = customerTabIndex;
        switch (view.getId()) {
            case R.id.customer_detail_event_rl:
                index = 0;
                customerDetailEventTv.setSelected(true);
                customerListTv.setSelected(false);
                correlationView.setVisibility(View.VISIBLE);
                eventView.setVisibility(View.GONE);
                break;
            case R.id.customer_list_rl://客户列表
                index = 1;
                customerDetailEventTv.setSelected(false);
                customerListTv.setSelected(true);
                correlationView.setVisibility(View.GONE);
                eventView.setVisibility(View.VISIBLE);
                break;
            case R.id.back_img:
                finish();
                break;
            case R.id.right_tv:
                Intent intent = new Intent(GroupDetailActivity.this, AddorEditGroupActivity.class);
                // Passes the whole parsed detail reply to the edit screen. Until the first reply
                // arrives, this field is still null.
                intent.putExtra("BOOK", groupDetailData);
                intent.putExtra("status", 2);
                startActivity(intent);
                break;
        }
        // Example: with tab 0 showing, a click on the customer list row sets index to 1. Fragment
        // 0 is hidden, fragment 1 is added on first use and then shown, the row selection moves,
        // and customerTabIndex becomes 1. Clicking the row of the tab already showing changes
        // nothing.
        if (index != customerTabIndex) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(mCustomerFragments[customerTabIndex]);
            if (!mCustomerFragments[index].isAdded()) {
                transaction.add(R.id.customer_detail_content, mCustomerFragments[index]);
            }
            transaction.show(mCustomerFragments[index]).commit();

            mRelativeLayout.get(customerTabIndex).setSelected(false);
            mRelativeLayout.get(index).setSelected(true);

            customerTabIndex = index;
        }
    }

    @Override
    public void resultOk(String json, int type) {
        // Only type 1, the detail request from getData, updates views; any other type is only
        // logged.
        if (type == 1) {
            LogUtils.e("群组详情：" + json);
            groupDetailData = new Gson().fromJson(json, GroupDetailData.class);
            // A code other than 200 leaves every view as it was.
            if (groupDetailData.getCode() == 200) {
                nameTv.setText(groupDetailData.getData().getData().getGroupName());
                groupNameTv.setText(groupDetailData.getData().getData().getGroupName());
                groupCustomerNumberTv.setText(groupDetailData.getData().getData().getCustNum() + "");
                groupCreatetimeTv.setText(groupDetailData.getData().getData().getDisplayCreateTime());
                groupOldtimeTv.setText(groupDetailData.getData().getData().getDisplayReloadTime());
                // Type 1 shows as static and type 2 as smart. Any other value leaves the earlier
                // text in place.
                if (groupDetailData.getData().getData().getGroupType() == 1) {
                    groupTypeTv.setText("静态群组");
                } else if (groupDetailData.getData().getData().getGroupType() == 2) {
                    groupTypeTv.setText("智能群组");
                }
                // An empty filter expression clears the grid and adapter from any earlier load.
                if (!TextUtils.isEmpty(groupDetailData.getData().getData().getFilterExpr())) {
                    // The filter expression is itself a JSON string inside the reply, so it is
                    // parsed a second time into the condition model.
                    groupConditionBean = new Gson().fromJson(groupDetailData.getData().getData().getFilterExpr(), GroupConditionBean.class);
                    initGridView();
                } else {
                    groupConditionBean = null;
                    termAdapter = null;
                    groupConditionGv.setAdapter(null);
                }
            }
        } else {
            LogUtils.e("筛选数据：" + json);
        }
    }

    /**
     * Builds the grid cells from the first entry of the condition items only. The first cell is
     * the condition relation with that entry's expression. Then comes one cell per condition,
     * pairing its term name with its value name. For example, two conditions give three cells. The
     * items list must not be empty, because get(0) is called directly.
     */
    private void initGridView() {
        definedBeanList = new ArrayList<>();
        GroupDefinedBean bean = new GroupDefinedBean();
        bean.setItem("条件关系");
        bean.setName(groupConditionBean.getItems().get(0).getExpr());
        definedBeanList.add(bean);
        for (int i = 0; i < groupConditionBean.getItems().get(0).getItem().size(); i++) {
            GroupDefinedBean itemBean = new GroupDefinedBean();
            itemBean.setItem(groupConditionBean.getItems().get(0).getItem().get(i).getTerm().getName());
            itemBean.setName(groupConditionBean.getItems().get(0).getItem().get(i).getValName());
            definedBeanList.add(itemBean);
        }
        termAdapter = new GroupDefineTermAdapter(definedBeanList, this);
        groupConditionGv.setAdapter(termAdapter);
    }

    /**
     * Failures are ignored, so the views keep whatever an earlier reply put in them.
     */
    @Override
    public void failed(Exception mException, int type) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(Event event) {
        // Any message other than "group_success" is ignored. A match re-requests the detail, which
        // refreshes the header and the grid through resultOk.
        if (event.getMsg().equals("group_success")) {
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding and unregistering undo the bind and register calls in initView, so the bus no
        // longer delivers events to this destroyed activity.
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
