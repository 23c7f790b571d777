/*
 * Screen for choosing which customer groups a customer is added to. initData reads the customer id
 * and the names of already assigned groups from the Intent, then asks the presenter for all
 * groups. getCusGroupAllInfoSus pre-checks groups whose names appear in that list, keeps the list
 * and hands it to CustomerGroupSelectAdapter. Tapping right_lay joins the ids of checked groups
 * and sends them through the presenter. updateCustomerGroupSus reports the outcome and, on
 * success, notifies the caller and other subscribers before closing.
 */
package com.fenrono.windtalker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrono.windtalker.R;
import com.fenrono.windtalker.adapter.CustomerGroupSelectAdapter;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.m.NewCusGroupSelModel;
import com.fenrono.windtalker.model.EventObj;
import com.fenrono.windtalker.model.GroupOkBean;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.p.NewCusGroupSelectPresent;
import com.fenrono.windtalker.v.NewCusGroupSelectContract;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 新增客户-客户分组
 */
public class NewCustomerGroupSelectActivity extends BaseActivity<NewCusGroupSelectPresent, NewCusGroupSelModel> implements NewCusGroupSelectContract.NewCusGroupSelView {

    @Bind(R.id.back_img_lay)
    RelativeLayout backImgLay;
    @Bind(R.id.titlename_tv)
    TextView titlenameTv;
    @Bind(R.id.right_lay)
    LinearLayout rightLay;
    @Bind(R.id.all_re_layout)
    RelativeLayout allReLayout;
    @Bind(R.id.cus_group_list_id)
    RecyclerView cusGroupListId;
    @Bind(R.id.no_data)
    LinearLayout noData;
    private String[] initStr;
    /**
     * Customer id from the "customerid" extra; it is 0 when the extra is absent.
     */
    private int customrid;
    /**
     * Names of groups the customer already belongs to; null when the caller passed no "listok"
     * extra.
     */
    private ArrayList<String> mokgrouplist;
    /**
     * The same list object given to the adapter, so the check flags read at save time are the ones
     * the adapter displays; it stays null until the first group reply arrives.
     */
    private List<GroupOkBean> list;
    private StringBuffer sb;

    @Override
    public void initView() {
        setContentView(R.layout.activity_new_customer_group_select);
        // Binding must follow setContentView so the bound fields exist before titlenameTv and
        // cusGroupListId are used on the next lines.
        ButterKnife.bind(this);
        titlenameTv.setText("添加至群组");
        cusGroupListId.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        SetStatusBarColor(R.color.selectedcolor);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String groupstr = getIntent().getStringExtra("groupname");
        customrid = getIntent().getIntExtra("customerid", 0);
        mokgrouplist = getIntent().getStringArrayListExtra("listok");
        // The group list comes back through getCusGroupAllInfoSus, the view callback of the
        // contract.
        mPresenter.getCusGroupSelAllInfo("http://203.0.113.10/app/newCust/groupList.action", -1, -1, 1);

    }

    @Override
    public void getCusGroupAllInfoSus(List<GroupOkBean> mOkGroupList) {
        //分组数据请求成功
        if (mOkGroupList.size() > 0) {
            // Matching is by group name, not id. For example, with listok ["A","C"] and a reply of
            // A, B, C, only A and C start checked.
            if (mokgrouplist != null && mokgrouplist.size() != 0) {
                for (int i = 0; i < mOkGroupList.size(); i++) {
                    if (mokgrouplist.contains(mOkGroupList.get(i).getGroupName())) {
                        mOkGroupList.get(i).setCheck(true);
                    }
                }
            }
        } else {
            // An empty reply shows the no-data view and hides right_lay, so there is nothing to
            // save. The adapter is still attached below with the empty list.
            haveNoData();

        }
        list = mOkGroupList;

        CustomerGroupSelectAdapter mCustomerGroupSelectAdapter = new CustomerGroupSelectAdapter(NewCustomerGroupSelectActivity.this, mOkGroupList, cusGroupListId);
        cusGroupListId.setItemAnimator(new DefaultItemAnimator());
        cusGroupListId.setAdapter(mCustomerGroupSelectAdapter);
        mCustomerGroupSelectAdapter.notifyDataSetChanged();

    }

    private void haveNoData() {
        //没有分组数据
        noData.setVisibility(View.VISIBLE);
        cusGroupListId.setVisibility(View.GONE);
        rightLay.setVisibility(View.GONE);
    }


    @Override
    public void updateCustomerGroupSus(SuccessData mSuccessData) {
        // Only response code 200 counts as success; any other code just shows the failure message
        // and the screen stays open.
        if (mSuccessData.getCode() == 200) {
            showMsg("修改成功");
            Intent it = new Intent();
            // Result code 300 with an empty Intent tells the launching screen the groups changed.
            // The "Group_Atrr_modify" EventBus event reaches any other subscriber.
            setResult(300, it);
            EventObj eventObj = new EventObj();
            eventObj.setName("Group_Atrr_modify");
            EventBus.getDefault().post(eventObj);
            finish();
        } else {
            showMsg("修改失败");
        }
    }


    @OnClick({R.id.back_img_lay, R.id.right_lay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img_lay:
                finish();
                break;
            case R.id.right_lay:
                // A tap before the group list has loaded does nothing.
                if (list == null) {
                    break;
                }
                sb = new StringBuffer();
                // Unchecked groups add nothing. For checked ids 3 and 7, sb becomes "3,7,", and
                // the substring below trims it to "3,7".
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isCheck()) {
                        sb.append(list.get(i).getId()).append(",");
                    } else {
                        sb.append("");
                    }
                }
                if (sb.length() > 0) {
                    mPresenter.updateCustomerGroup("http://203.0.113.10/app/cust/updateGroup.action", customrid, sb.substring(0, sb.length() - 1), 2);
                } else {
                    // With nothing checked, sb is empty and the empty string is sent. This branch
                    // is needed because substring(0, -1) would throw on an empty buffer.
                    mPresenter.updateCustomerGroup("http://203.0.113.10/app/cust/updateGroup.action", customrid, sb.toString(), 2);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
