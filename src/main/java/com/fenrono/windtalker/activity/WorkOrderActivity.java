/*
 * Shows a paged list of work orders in a pull-to-refresh RecyclerView and lets the user open,
 * edit, create, delete or recall entries. Each network call goes out through MyHttpClient with a
 * type code and comes back into resultOk or failed, which branch on that code. For list requests,
 * refreshstatus is set before the call and decides whether the returned page replaces the adapter
 * data or is appended to it. Delete and recall remember the tapped row in deletePosition, confirm
 * with a dialog, and the server reply then updates that same row. An EventBus event reloads page
 * one, and the subscription lasts from initView until onDestroy.
 */
package com.fenrono.windtalker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.fenrono.windtalker.adapter.WorkOrderAdapter;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.PermissionData;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.model.WorkOrderListData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.SavePerMissionDataUtil;
import com.fenrono.windtalker.util.ToastUtil;
import com.fenrono.windtalker.view.AlarmDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkOrderActivity extends BaseActivity implements MyHttpResult, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.titlename_tv)
    TextView titlenameTv;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.all_re_layout)
    RelativeLayout allReLayout;
    @Bind(R.id.re_list)
    RecyclerView list;
    @Bind(R.id.swipe_allrefresh)
    SwipeRefreshLayout swipeAllrefresh;


    /**
     * Holds the most recently parsed list response.
     */
    private WorkOrderListData workOrderListData;
    private List<WorkOrderListData.DataBean.PageDataBean.ListBean> workOrderList;
    private WorkOrderAdapter workOrderAdapter;
    /**
     * page is the page number last requested. pageIndex and allPage come from the latest list
     * reply and decide when load-more stops. deletePosition is the adapter index read again when a
     * delete or recall reply arrives.
     */
    private int page,pageIndex,allPage,refreshstatus,deletePosition;
    private List<PermissionData.DataBean.SysResListBean> permissionList;

    @Override
    public void initView() {
        setContentView(R.layout.activity_workorder);
        ButterKnife.bind(this);
        // Registering here is paired with the unregister in onDestroy, and it must happen before
        // onMessageEvent can receive anything.
        EventBus.getDefault().register(this);
        titlenameTv.setText("线索需求");
        rightTv.setVisibility(View.GONE);
        permissionList = SavePerMissionDataUtil.getList(this, "permissList");

        // 1: refresh, 2: load more
        refreshstatus = 1;
        swipeAllrefresh.setOnRefreshListener(this);
        swipeAllrefresh.setColorSchemeResources(R.color.selectedcolor,
                R.color.default_color,
                R.color.colorAccent);

        list.setLayoutManager(new LinearLayoutManager(this));
        // The list field has no data yet at this point, so rows only appear once resultOk calls
        // setNewData.
        workOrderAdapter = new WorkOrderAdapter(R.layout.workorderlist_item,workOrderList);
        // When the list is scrolled to its end, the adapter calls onLoadMoreRequested.
        workOrderAdapter.setOnLoadMoreListener(this);
        workOrderAdapter.openLoadAnimation(2);
        list.setAdapter(workOrderAdapter);

        itemOnClik();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        page = 1;
        // Type 1 routes the reply into the list branch of resultOk, which replaces the data only
        // while refreshstatus is 1.
        MyHttpClient.workorderListData(this,page, 1);
    }

    @OnClick({R.id.back_img,  R.id.right_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img://返回
                finish();
                break;
            case R.id.right_img://添加
                Intent intent = new Intent();
                intent.setClass(this,CreateorEditWorkOrderActivity.class);
                // workStatus 2 is passed without an id here, whereas the edit path passes
                // workStatus 1 together with the row's id.
                intent.putExtra("workStatus",2);
                startActivity(intent);
                break;
        }
    }

    // type 1: list, 2: delete, 3: recall
    @Override
    public void resultOk(String json, int type) {
        if (type == 1){
            LogUtils.e("工单列表："+json);
            workOrderListData = new Gson().fromJson(json, WorkOrderListData.class);
            if (workOrderListData.getCode() == 200){
                // These are kept so that onLoadMoreRequested can compare the current page with the
                // total.
                pageIndex = workOrderListData.getData().getPageData().getPage().getPageIndex();
                allPage = workOrderListData.getData().getPageData().getPage().getPages();
                workOrderList = workOrderListData.getData().getPageData().getList();
                if (refreshstatus == 1){
                    // Replacing the data also re-enables load-more, which a previous loadMoreEnd
                    // may have switched off.
                    workOrderAdapter.setNewData(workOrderList);
                    workOrderAdapter.setEnableLoadMore(true);
                    // The empty placeholder is set only on a refresh that returns zero rows, never
                    // on a load-more.
                    if (workOrderListData.getData().getPageData().getList().size() == 0){
                        View emptyview = getLayoutInflater().inflate(R.layout.view_nodata, null);
                        final TextView textview = (TextView) emptyview.findViewById(R.id.tv_toast);
                        textview.setText("暂无数据");
                        workOrderAdapter.setEmptyView(emptyview);
                        workOrderAdapter.notifyDataSetChanged();
                    }
                }else if (refreshstatus == 2){
                    // Appending keeps the rows already shown, and loadMoreComplete hides the
                    // loading footer so the next scroll can trigger another page.
                    workOrderAdapter.addData(workOrderList);
                    workOrderAdapter.loadMoreComplete();
                }
            }
        }else if (type == 2){
            LogUtils.e("工单删除："+json);
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() == 200){
                // The row is removed locally instead of reloading the list, using whatever
                // deletePosition holds when the reply arrives.
                workOrderAdapter.getData().remove(deletePosition);
                workOrderAdapter.notifyDataSetChanged();
                ToastUtil.showToast(this,"删除成功");
            }else{
                ToastUtil.showToast(this,successData.getMsg());
            }
        }else if (type == 3){
            LogUtils.e("工单撤回："+json);
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() == 200){
                // Recall keeps the row and writes the same status 8 that was sent in the request,
                // plus a new label, so notifyItemChanged redraws only that row.
                workOrderAdapter.getData().get(deletePosition).setStatus(8);
                workOrderAdapter.getData().get(deletePosition).setStatusName("已撤回");
                workOrderAdapter.notifyItemChanged(deletePosition);
                ToastUtil.showToast(this,"撤回成功");
            }else{
                ToastUtil.showToast(this,successData.getMsg());
            }
        }
    }

    @Override
    public void failed(Exception jsonString, int type) {
        // Only a failed load-more page is handled. For example, if page 3 fails, page drops back
        // to 2, and the next load-more increments it to 3 again. Failed refresh, delete or recall
        // calls give no feedback.
        if (type == 1 && refreshstatus == 2){
            page--;
            workOrderAdapter.loadMoreFail();
        }
    }

    private void itemOnClik(){
        list.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                switch (view.getId()){
                    case R.id.workorder_detail_li:
                        intent.setClass(WorkOrderActivity.this,WorkOrderDetailActivity.class);
                        intent.putExtra("id",workOrderAdapter.getData().get(position).getId());
                        intent.putExtra("workStatus",1);
                        startActivity(intent);
                        break;
                    case R.id.workorder_edit_img://编辑
                        intent.setClass(WorkOrderActivity.this,CreateorEditWorkOrderActivity.class);
                        intent.putExtra("id",workOrderAdapter.getData().get(position).getId());
                        intent.putExtra("workStatus",1);
                        startActivity(intent);
                        break;
                    // The delete and recall icons both go through delectWorkOrder, which picks the
                    // action from the row's status rather than from which icon was tapped.
                    case R.id.workorder_delete_img://删除
                        deletePosition = position;
                        delectWorkOrder();
                        break;
                    case R.id.workorder_recall_img://撤回
                        deletePosition = position;
                        delectWorkOrder();
                        break;
                }
            }
        });
    }
    private void delectWorkOrder(){
        // Status 1 leads to the recall dialog, and any other status leads to the delete dialog.
        int status = workOrderAdapter.getData().get(deletePosition).getStatus();
        // status 1 can be recalled, anything else is deleted
        if (status == 1){
            new AlarmDialog(this).builder().setTitle("提示")
                    .setMsg("你是否确认撤回该线索需求")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Type 3 sends the reply to the recall branch of resultOk, and that
                            // branch sets the row to the same status 8 locally.
                            MyHttpClient.editWorkOrderStatus(WorkOrderActivity.this, workOrderAdapter.getData().get(deletePosition).getId(),8, 3);
                        }
                    })
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    }).show();
        }else{
            new AlarmDialog(this).builder().setTitle("提示")
                    .setMsg("你是否确认删除该线索需求")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Type 2 sends the reply to the delete branch of resultOk, which
                            // removes the row at deletePosition.
                            MyHttpClient.WorkOrderDelectData(WorkOrderActivity.this, workOrderAdapter.getData().get(deletePosition).getId(), 2);
                        }
                    })
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    }).show();
        }

    }

    @Override
    public void onRefresh() {
        refreshstatus = 1;
        // The reload is posted 100 ms later. setRefreshing(false) hides the spinner as soon as the
        // request is sent, not when the reply arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                MyHttpClient.workorderListData(WorkOrderActivity.this,page, 1);
                swipeAllrefresh.setRefreshing(false);
            }
        }, 100);
    }

    @Override
    public void onLoadMoreRequested() {
        refreshstatus = 2;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // pageIndex comes from the server while page is local. For example, if the last
                // reply had pageIndex 2 and allPage 3, page becomes 3 and is requested. Once that
                // reply sets pageIndex to 3, the next call ends load-more.
                if (pageIndex ==  allPage ){
                    workOrderAdapter.loadMoreEnd();
                }else{
                    page++;
                    MyHttpClient.workorderListData(WorkOrderActivity.this,page, 1);
                }
            }
        }, 100);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if (event.getMsg().equals("AddworkOrderData")){
            // Resetting to a page-one refresh makes the reply replace the whole list instead of
            // appending to it.
            refreshstatus = 1;
            page = 1;
            MyHttpClient.workorderListData(this,page, 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the register call in initView, so no event reaches the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
