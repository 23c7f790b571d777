/*
 * Shows one customer group: its header data, its filter conditions as a grid, and two tab
 * fragments below. initView binds views, registers for EventBus events, hides or labels the edit
 * button from saved permissions and reads groupId from the intent; initData then adds the first
 * tab fragment and calls getData, which requests the group detail with type 1. resultOk parses
 * that reply into groupDetailData, fills the text views and, when a filter expression exists,
 * builds the condition grid. onClick swaps tabs through customerTabIndex or opens the edit screen
 * with the last reply, a "group_success" event reloads the data, and onDestroy undoes the binding
 * and registration.
 */
package com.fenrono.windtalker.activity;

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
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.adapter.GroupDefineTermAdapter;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.fragment.CustomerListFragment;
import com.fenrono.windtalker.fragment.EventStudyFragment;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.FunctionPermissionData;
import com.fenrono.windtalker.model.GroupConditionBean;
import com.fenrono.windtalker.model.GroupDefinedBean;
import com.fenrono.windtalker.model.GroupDetailData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.PermissionUtil;
import com.fenrono.windtalker.util.SavePerMissionDataUtil;
import com.fenrono.windtalker.view.MyGridView;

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
    @Bind({R.id.customer_detail_event_rl, R.id.customer_list_rl})
    List<RelativeLayout> mRelativeLayout;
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
     * Index of the tab fragment currently shown; it starts at 0 and serves as a position in both
     * mCustomerFragments and mRelativeLayout.
     */
    private int customerTabIndex;
    /**
     * Target tab computed by onClick; a click that is not on a tab row leaves it equal to
     * customerTabIndex.
     */
    private int index;
    /**
     * Both fragments are created once per activity instance. Position 0 is the event fragment
     * added in initData, and position 1 is added only on the first switch to it.
     */
    private final Fragment[] mCustomerFragments = new Fragment[]{new EventStudyFragment(), new CustomerListFragment()};
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList = new ArrayList<>();
    private List<GroupDefinedBean> definedBeanList;
    /**
     * Read from the intent in initView and used by getData, so initView must have run before any
     * request is sent.
     */
    private int groupId;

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
        // Replaces the empty default list with the permission data saved under this key.
        functionPermissionList = SavePerMissionDataUtil.getList(this,"functionPermissionDataList");
        // The edit label is hidden only when both levels are high. Group 3 with cust 5 hides it,
        // while group 3 with cust 4, or group 2 with any cust level, shows it with its label.
        if(PermissionUtil.getFunctionPermission("group",functionPermissionList)>2&&PermissionUtil.getFunctionPermission("cust",functionPermissionList)>4){
            rightTv.setVisibility(View.GONE);
        }else{
            rightTv.setText("编辑");
        }
        rightImg.setVisibility(View.GONE);
        titlenameTv.setText("群组详情");
        allReLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        backImg.setImageResource(R.drawable.nav_return_w);
        titlenameTv.setTextColor(getResources().getColor(R.color.white));
        rightTv.setTextColor(getResources().getColor(R.color.white));
        // Resets the tab state to the event tab, matching the fragment that initData adds and
        // customerTabIndex's starting value of 0.
        index = 0;
        customerDetailEventTv.setSelected(true);
        customerListTv.setSelected(false);
        correlationView.setVisibility(View.VISIBLE);
        eventView.setVisibility(View.GONE);
        // A missing extra yields 0, and getData still sends a request with that id.
        groupId=getIntent().getIntExtra("groupId",0);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // After recreation the fragment manager has restored the old fragments. Detaching and
        // removing them all keeps them from sitting under the fresh instance added next.
        if (savedInstanceState != null) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment f : fragments) {
                transaction.detach(f);
                transaction.remove(f);
            }
        }
        // Only the first tab is attached here; onClick adds the second lazily.
        transaction.add(R.id.customer_detail_content, mCustomerFragments[0])
                .commit();
        getData();
    }

    private void getData() {
        // Type 1 is the tag resultOk checks to treat the reply as group detail.
        MyHttpClient.groupDetail(this,groupId,1);
    }

    @OnClick({R.id.customer_detail_event_rl, R.id.customer_list_rl, R.id.back_img,R.id.right_tv})
    public void onClick(View view) {
        // Starting from the current tab means back and edit clicks leave index unchanged, so the
        // fragment swap below is skipped.
        index = customerTabIndex;
        switch (view.getId()) {
            case R.id.customer_detail_event_rl:
                index = 0;
                customerDetailEventTv.setSelected(true);
                customerListTv.setSelected(false);
                correlationView.setVisibility(View.VISIBLE);
                eventView.setVisibility(View.GONE);
                break;
            case R.id.customer_list_rl:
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
                Intent intent = new Intent(this,AddorEditGroupActivity.class);
                // Passes the last parsed reply, which is still null if resultOk has not yet run
                // with code 200 data.
                intent.putExtra("BOOK",groupDetailData);
                intent.putExtra("status",2);
                startActivity(intent);
                break;
        }
        // Swaps only on a real tab change. Example: from tab 0, a click on the list row sets index
        // 1, hides fragment 0, adds fragment 1 if needed, shows it, moves the row selection, and
        // records 1 as current.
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
        // Only type 1 replies update the screen; any other type is just logged.
        if(type ==  1){
            LogUtils.e("群组详情："+json);
            // The reply is stored in groupDetailData even when its code is not 200, so the edit
            // click passes whatever arrived last.
            groupDetailData =  new  Gson().fromJson(json,GroupDetailData.class);
            // Any code other than 200 leaves every view as it was.
            if(groupDetailData.getCode() ==  200){
                nameTv.setText(groupDetailData.getData().getData().getGroupName());
                groupNameTv.setText(groupDetailData.getData().getData().getGroupName());
                // Concatenating with an empty string turns the count into text, so setText
                // receives a CharSequence whatever numeric type the count has.
                groupCustomerNumberTv.setText(""+groupDetailData.getData().getData().getCustNum());
                groupCreatetimeTv.setText(groupDetailData.getData().getData().getDisplayCreateTime());
                groupOldtimeTv.setText(groupDetailData.getData().getData().getDisplayReloadTime());
                // Only types 1 and 2 set a label; any other value leaves the previous text in
                // place.
                if(groupDetailData.getData().getData().getGroupType() ==  1){
                    groupTypeTv.setText("静态群组");
                }else  if(groupDetailData.getData().getData().getGroupType() ==  2){
                    groupTypeTv.setText("智能群组");
                }
                // The filter expression is itself JSON. When it is empty, no condition bean is
                // parsed and the grid keeps its previous adapter.
                if(!TextUtils.isEmpty(groupDetailData.getData().getData().getFilterExpr())){
                    groupConditionBean =  new Gson().fromJson(groupDetailData.getData().getData().getFilterExpr(),GroupConditionBean.class);
                    initGridView();
                }
            }
        }else {
            LogUtils.e("筛选数据："+json);
        }
    }

    /**
     * Builds the grid cells from the first item of the condition bean only. The first cell pairs a
     * fixed label with that item's expr, then each term adds one cell of term name and value name.
     * Example: two terms give three cells.
     */
    private void initGridView(){
        definedBeanList =  new ArrayList<>();
        GroupDefinedBean definedBean = new GroupDefinedBean();
        definedBean.setItem("条件关系");
        definedBean.setName(groupConditionBean.getItems().get(0).getExpr());
        definedBeanList.add(definedBean);
        for(int j=0;j<groupConditionBean.getItems().get(0).getItem().size();j++){
            GroupDefinedBean groupDefinedBean = new GroupDefinedBean();
            groupDefinedBean.setItem(groupConditionBean.getItems().get(0).getItem().get(j).getTerm().getName());
            groupDefinedBean.setName(groupConditionBean.getItems().get(0).getItem().get(j).getValName());
            definedBeanList.add(groupDefinedBean);
        }
        termAdapter =  new GroupDefineTermAdapter(definedBeanList,this);
        groupConditionGv.setAdapter(termAdapter);
    }

    /**
     * Failed requests are ignored, so the screen keeps whatever it last showed.
     */
    @Override
    public void failed(Exception e,int type){

    }

    /**
     * These fields are filled by resultOk and initGridView; groupDetailData is also read by the
     * edit click.
     */
    GroupDefineTermAdapter termAdapter;
    GroupDetailData groupDetailData;
    GroupConditionBean groupConditionBean;

    /**
     * Delivered on the main thread. Only the "group_success" message triggers a reload, and any
     * other message is ignored.
     */
    @Subscribe(threadMode =  ThreadMode.MAIN)
    public void getEvent(Event event){
        if(event.getMsg().equals("group_success")){
            getData();
        }
    }

    @Override
    protected void onDestroy(){
        // ButterKnife.unbind clears the view fields, and unregister pairs with the register call
        // in initView so the bus stops delivering to this instance.
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
