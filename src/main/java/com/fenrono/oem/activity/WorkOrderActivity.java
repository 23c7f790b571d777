/*
 * Shows a paged list of work orders with pull-to-refresh and load-more, and lets the user recall,
 * delete, open or edit a row. Every request goes through MyHttpClient with this activity as
 * callback, and resultOk and failed branch on the type code passed with it: 1 for a list page, 2
 * for delete, 3 for recall. refreshstatus is set before each list request and tells the list
 * response whether to replace the adapter's rows or append to them. page holds the page number
 * asked for and is rolled back when a load-more fails. The activity registers with EventBus in
 * initView and unregisters in onDestroy.
 */
package com.fenrono.oem.activity;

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
import com.fenrono.oem.R;
import com.fenrono.oem.adapter.WorkOrderAdapter;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.PermissionData;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.model.WorkOrderListData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.SavePerMissionDataUtil;
import com.fenrono.oem.util.ToastUtil;
import com.fenrono.oem.view.AlarmDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：线索工单
 */
public class WorkOrderActivity extends BaseActivity implements MyHttpResult, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.titlename_tv)
    TextView titlenameTv;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.all_re_layout)
    RelativeLayout allReLayout;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.re_list)
    RecyclerView list;
    @Bind(R.id.swipe_allrefresh)
    SwipeRefreshLayout swipeAllrefresh;
    private WorkOrderListData workOrderListData;
    private List<WorkOrderListData.DataBean.PageDataBean.ListBean> workOrderList;
    private WorkOrderAdapter workOrderAdapter;
    private List<PermissionData.DataBean.SysResListBean> permissionList;
    /**
     * Page index and page count from the last list response with code 200; onLoadMoreRequested
     * stops paging when they are equal.
     */
    private int pageIndex;
    private int refreshstatus;//判断下拉刷新还是加载更多 1刷新  2加载更多
    private int allPage;
    /**
     * The page number sent with the latest list request; it runs one ahead of pageIndex until that
     * page's response arrives.
     */
    private int page;
    /**
     * The adapter position of the row last tapped for delete or recall. The dialogs read it; the
     * type 2 and 3 responses look up the row that was sent instead.
     */
    private int deletePosition;
    /**
     * Row captured when a delete is confirmed; the type 2 response looks it up by indexOf, so if
     * the rows were replaced in between, the index is -1 and nothing is removed locally.
     */
    private WorkOrderListData.DataBean.PageDataBean.ListBean deleteRow;
    /**
     * Row captured when a recall is confirmed; the type 3 response updates it in place only if it
     * is still in the adapter data.
     */
    private WorkOrderListData.DataBean.PageDataBean.ListBean recallRow;

    @Override
    public void initView() {
        setContentView(R.layout.activity_workorder);
        ButterKnife.bind(this);
        //注册eventbus
        EventBus.getDefault().register(this);
        titlenameTv.setText("线索需求");
        rightTv.setVisibility(View.GONE);//右边编辑线索需求单
        permissionList = SavePerMissionDataUtil.getList(this, "permissList");
        // Starts in refresh mode so the first list response replaces the adapter's rows rather
        // than appending to them.
        refreshstatus = 1;
        swipeAllrefresh.setOnRefreshListener(this);
        swipeAllrefresh.setColorSchemeResources(R.color.selectedcolor, R.color.default_color,
                R.color.colorAccent);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with whatever workOrderList holds at this point; rows arrive later
        // through setNewData or addData.
        workOrderAdapter = new WorkOrderAdapter(R.layout.workorderlist_item, workOrderList);
        //监听到最后，并且允许监听加载更多
        workOrderAdapter.setOnLoadMoreListener(this);
        //设置动画
        workOrderAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        list.setAdapter(workOrderAdapter);
        itemOnClik();//adapter的子控件点击事件
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Requests the first page; the trailing 1 is the type code that resultOk handles as a list
        // response.
        page = 1;
        MyHttpClient.workorderListData(this, page, 1);
    }

    @OnClick({R.id.back_img, R.id.right_img})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            // Opens the editor in create mode without an id, unlike the edit action on a row.
            case R.id.right_img:
                Intent intent = new Intent();
                intent.setClass(this, CreateorEditWorkOrderActivity.class);
                intent.putExtra("workStatus", 2);//类型2为添加线索需求单
                startActivity(intent);
                break;
        }
    }

    @Override
    public void resultOk(String json, int type) {
        if (type == 1) {
            LogUtils.e("工单列表：" + json);
            workOrderListData = new Gson().fromJson(json, WorkOrderListData.class);
            // A list response with a code other than 200 keeps the rows; a failed load-more is
            // marked failed and its page is not counted.
            if (workOrderListData.getCode() != 200 && refreshstatus == 2) {
                page--;
                workOrderAdapter.loadMoreFail();
            }
            if (workOrderListData.getCode() == 200) {
                // pageIndex and allPage are updated only from a code 200 response, so after a
                // failed page the load-more check still uses the last good page.
                pageIndex = workOrderListData.getData().getPageData().getPage().getPageIndex();
                allPage = workOrderListData.getData().getPageData().getPage().getPages();
                workOrderList = workOrderListData.getData().getPageData().getList();
                // For example, after onLoadMoreRequested sets mode 2 and requests page 3, the rows
                // of page 3 are added below those of pages 1 and 2; in mode 1 they replace
                // everything.
                if (refreshstatus == 1) {

                    workOrderAdapter.setNewData(workOrderList);
                    // Load-more is switched on again after each refresh, so reaching the end of
                    // the list can request page 2 again.
                    workOrderAdapter.setEnableLoadMore(true);
                    // An empty first page installs a no-data placeholder as the adapter's empty
                    // view.
                    if (workOrderListData.getData().getPageData().getList().size() == 0) {
                        View view = getLayoutInflater()
                                .inflate(R.layout.view_nodata, null);
                        ((TextView) (view.findViewById(R.id.tv_toast)))
                                .setText("暂无数据");
                        workOrderAdapter.setEmptyView(view);
                        workOrderAdapter.notifyDataSetChanged();
                    }
                } else if (refreshstatus == 2) {

                    workOrderAdapter.addData(workOrderList);
                    // Marks this load finished so the adapter can ask for the next page when the
                    // user reaches the end again.
                    workOrderAdapter.loadMoreComplete();
                }

            }
        } else if (type == 2) {
            LogUtils.e("工单删除：" + json);
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() == 200) {
                // The row is removed locally instead of reloading the list.
                int index = workOrderAdapter.getData().indexOf(deleteRow);
                // The index is -1 when the row is no longer in the adapter data, for instance
                // after a refresh replaced the rows; the success toast is still shown.
                if (index >= 0) {
                    workOrderAdapter.getData().remove(index);
                    workOrderAdapter.notifyDataSetChanged();
                }
                ToastUtil.showToast(this, "删除成功");
            } else {
                ToastUtil.showToast(this, successData.getMsg());
            }
        } else if (type == 3) {
            LogUtils.e("工单撤回：" + json);
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() == 200) {
                int index = workOrderAdapter.getData().indexOf(recallRow);
                if (index >= 0) {
                    // Status 8 is the value sent with the recall request, so the row shows as
                    // recalled without a reload; notifyItemChanged redraws only that row.
                    recallRow.setStatus(8);//已撤回
                    recallRow.setStatusName("已撤回");//已撤回
                    workOrderAdapter.notifyItemChanged(index);
                }
                ToastUtil.showToast(this, "撤回成功");
            } else {
                ToastUtil.showToast(this, successData.getMsg());
            }

        }
    }

    @Override
    public void failed(Exception e, int type) {
        // Only a failed load-more is undone: page steps back so the next attempt asks for the same
        // page again. Failures of any other request type are not handled here.
        if (type == 1 && refreshstatus == 2) {
            page--;
            workOrderAdapter.loadMoreFail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    //点击item的所有子控件点击监听事件
    private void itemOnClik() {
        list.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Delete and recall share one handler; delectWorkOrder picks the action from the
                // row's status.
                switch (view.getId()) {
                    case R.id.workorder_delete_img:
                    case R.id.workorder_recall_img:
                        deletePosition = position;
                        delectWorkOrder();
                        break;
                    case R.id.workorder_detail_li:
                        Intent workorderIntent = new Intent();
                        workorderIntent.setClass(WorkOrderActivity.this, WorkOrderDetailActivity.class);
                        // The detail screen receives only the row id and workStatus 1.
                        workorderIntent.putExtra("id", workOrderAdapter.getData().get(position).getId());
                        workorderIntent.putExtra("workStatus", 1);//类型1为编辑线索需求单
                        startActivity(workorderIntent);
                        break;
                    case R.id.workorder_edit_img:
                        Intent intent = new Intent();
                        intent.setClass(WorkOrderActivity.this, CreateorEditWorkOrderActivity.class);
                        intent.putExtra("id", workOrderAdapter.getData().get(position).getId());
                        intent.putExtra("workStatus", 1);//类型1为编辑线索需求单
                        startActivity(intent);
                        break;

                }
            }
        });
    }

    private void delectWorkOrder() {
        // Status 1 offers recall and any other status offers delete. The confirm buttons read the
        // row again through deletePosition, so the id sent belongs to whichever row is at that
        // position when the user confirms.
        if (workOrderAdapter.getData().get(deletePosition).getStatus() == 1) {
            new AlarmDialog(this).builder()
                    .setTitle("提示")
                    .setMsg("你是否确认撤回该线索需求")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//撤回
                            recallRow = workOrderAdapter.getData().get(deletePosition);
                            // 8 is the new status and 3 the type code that routes the response to
                            // the recall branch of resultOk.
                            MyHttpClient.editWorkOrderStatus(WorkOrderActivity.this, recallRow.getId(), 8, 3);
                        }
                    })
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
        } else {
            new AlarmDialog(this).builder()
                    .setTitle("提示")
                    .setMsg("你是否确认删除该线索需求")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//删除
                            deleteRow = workOrderAdapter.getData().get(deletePosition);
                            // Type code 2 routes the response to the delete branch of resultOk.
                            MyHttpClient.WorkOrderDelectData(WorkOrderActivity.this, deleteRow.getId(), 2);
                        }
                    })
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
        }
    }

    //下拉刷新监听
    @Override
    public void onRefresh() {
        // The mode is set at once, but the request is posted 100 ms later; the spinner is cleared
        // as soon as the request is sent, not when its response arrives.
        refreshstatus = 1;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                MyHttpClient.workorderListData(WorkOrderActivity.this, page, 1);
                swipeAllrefresh.setRefreshing(false);
            }
        }, 100);
    }

    //上拉加载更多监听
    @Override
    public void onLoadMoreRequested() {
        refreshstatus = 2;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // With page 3 of 3 loaded, pageIndex and allPage are both 3 and loadMoreEnd shows
                // the end of the list; otherwise page advances and the next page is requested.
                // Before any list response both values are still 0, so a load-more request at that
                // point also ends.
                if (pageIndex == allPage) {
                    workOrderAdapter.loadMoreEnd();
                } else {
                    page++;
                    MyHttpClient.workorderListData(WorkOrderActivity.this, page, 1);
                }
            }
        }, 100);
    }

    //EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onMessageEvent(Event event) {
        // The "AddworkOrderData" message reloads from page one in refresh mode, replacing the
        // current rows.
        if (event.getMsg().equals("AddworkOrderData")) {
            refreshstatus = 1;
            page = 1;
            MyHttpClient.workorderListData(this, page, 1);
        }
    }
}
