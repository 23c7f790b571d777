/*
 * Shows the server's customer groups in a list so the user can tick which ones a customer belongs
 * to, then saves that choice. initData reads the customer id and the already assigned group names
 * from the intent and asks the presenter for all groups. getCusGroupAllInfoSus pre-ticks groups
 * whose names were passed in, or shows the empty view if there are none, and hands the list to the
 * adapter. Tapping the right-hand view joins the ids of the ticked groups and sends them through
 * the presenter. updateCustomerGroupSus closes the screen and posts an event when the reply's code
 * is 200.
 */
package com.fenrono.oem.activity;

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

import com.fenrono.oem.R;
import com.fenrono.oem.adapter.CustomerGroupSelectAdapter;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.m.NewCusGroupSelModel;
import com.fenrono.oem.model.EventObj;
import com.fenrono.oem.model.GroupOkBean;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.p.NewCusGroupSelectPresent;
import com.fenrono.oem.v.NewCusGroupSelectContract;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewCustomerGroupSelectActivity extends BaseActivity<NewCusGroupSelectPresent,NewCusGroupSelModel> implements NewCusGroupSelectContract.NewCusGroupSelView{

    @Bind(R.id.back_img_lay)
    RelativeLayout backImgLay;
    @Bind(R.id.titlename_tv)
    TextView titlenameTv;
    @Bind(R.id.right_lay)
    LinearLayout rightLay;
    @Bind(R.id.cus_group_list_id)
    RecyclerView cusGroupListId;
    @Bind(R.id.all_re_layout)
    RelativeLayout allReLayout;  // 整个布局
    @Bind(R.id.no_data)
    LinearLayout noData;
    private String [] initStr;
    /**
     * Customer whose groups are being edited; it is 0 when the intent has no "customerid" extra.
     */
    private int customrid;
    private StringBuffer sb;
    /**
     * Null until the group list arrives, which is why a save tap before then does nothing.
     */
    private List<GroupOkBean> list;
    /**
     * Group names, not ids, that the customer already belongs to; they are matched against server
     * names to pre-tick rows.
     */
    private ArrayList<String> mokgrouplist;//选中的分组

    @Override
    public void initView() {
        setContentView(R.layout.activity_new_customer_group_select);
        ButterKnife.bind(this);
        titlenameTv.setText("添加至群组");
        cusGroupListId.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        SetStatusBarColor(R.color.selectedcolor);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getIntent().getStringExtra("groupname");
        customrid=getIntent().getIntExtra("customerid",0);
        mokgrouplist=getIntent().getStringArrayListExtra("listok");
        mPresenter.getCusGroupSelAllInfo("http://api.example/user-app-apis/app/newCust/groupList.action",-1,-1,1);
    }

    // 获取分组信息返回的结果的值
    @Override
    public void getCusGroupAllInfoSus(List<GroupOkBean> mOkGroupList) {
        // Example: with "A" and "B" passed in and server groups A and C, only A starts ticked; a
        // null or empty passed list leaves every row unticked.
        if (mOkGroupList.size()>0) {
            if (null!=mokgrouplist&&0!=mokgrouplist.size()) {
                for (int i = 0; i < mOkGroupList.size(); i++) {
                    if (mokgrouplist.contains(mOkGroupList.get(i).getGroupName())){
                        mOkGroupList.get(i).setCheck(true);
                    }
                }
            }
        }else {
            // An empty reply still gets an empty adapter below; the no-data view replaces the list
            // and hides the save button.
            haveNoData();
        }
        // This is the same list object handed to the adapter, so the save step reads the ticks on
        // these items.
        list=mOkGroupList;
        CustomerGroupSelectAdapter mCustomerGroupSelectAdapter=new CustomerGroupSelectAdapter(this,mOkGroupList,cusGroupListId);
        cusGroupListId.setItemAnimator(new DefaultItemAnimator());   // 使用默认动画
        cusGroupListId.setAdapter(mCustomerGroupSelectAdapter);
        mCustomerGroupSelectAdapter.notifyDataSetChanged();
    }

    private void haveNoData() { // 没数据
        noData.setVisibility(View.VISIBLE);
        cusGroupListId.setVisibility(View.GONE);
        rightLay.setVisibility(View.GONE);
    }

    @Override
    public void updateCustomerGroupSus(SuccessData mSuccessData) {
        if (mSuccessData.getCode()==200){
            showMsg("修改成功");
            Intent it=new Intent();
            // Result code 300 tells the calling screen that groups changed, and the event informs
            // any other subscribers before the screen closes.
            setResult(300,it);
            EventObj eventObj = new EventObj();
            eventObj.setName("Group_Atrr_modify");
            EventBus.getDefault().post(eventObj);
            finish();
        }else {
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
                if (list == null) {
                    break;
                }
                // Builds a comma-separated list of ticked ids, for example ids 3 and 7 give "3,7,"
                // and the trailing comma is cut to "3,7".
                sb=new StringBuffer();
                for (int i=0;i<list.size();i++){
                    if (list.get(i).isCheck()){
                        sb.append(list.get(i).getId()).append(",");
                    }else {
                        sb.append("");
                    }
                }
                if (sb.length()>0) {
                    mPresenter.updateCustomerGroup("http://api.example/user-app-apis/app/cust/updateGroup.action", customrid, sb.substring(0, sb.length() - 1), 2);
                }else {
                    mPresenter.updateCustomerGroup("http://api.example/user-app-apis/app/cust/updateGroup.action", customrid,sb.toString() , 2);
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
