/*
 * Shows a paged task list in a RecyclerView and loads its first page lazily, once the view exists
 * and the fragment is visible. Pull-to-refresh, load-more and an EventBus "AddTaskData" event all
 * go through initData, and list responses come back to resultOk or failed under type 1.
 * refreshstatus decides whether a page replaces the rows or is appended to them. The task-complete
 * action sends a second kind of request, handled under type 2, and then marks the row locally. The
 * adapter is created on the first successful response and is kept across view recreation, so
 * initView reattaches it.
 */
package com.fenrono.oem.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.fenrono.oem.R;
import com.fenrono.oem.activity.AddTaskActivity;
import com.fenrono.oem.activity.TaskDetailActivity;
import com.fenrono.oem.adapter.TaskAdapter;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.FunctionPermissionData;
import com.fenrono.oem.model.PermissionData;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.model.TaskListData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.PermissionUtil;
import com.fenrono.oem.util.SPUtils;
import com.fenrono.oem.util.SavePerMissionDataUtil;
import com.fenrono.oem.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UndistributedTaskFragment extends Fragment implements MyHttpResult, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.re_list)
    RecyclerView reList;
    private View view;
    /**
     * Value 1 makes the next list response replace the rows, and value 2 makes it append.
     */
    private int refreshstatus;
    /**
     * page is the page number sent with list requests, while pageIndex and allPage hold what the
     * server last reported.
     */
    private int page;
    private String id;
    @Bind(R.id.swipe_allrefresh)
    SwipeRefreshLayout swipeAllrefresh;
    private List<TaskListData.DataBean.PageDataBean.ListBean> data = new ArrayList<>();
    private TaskAdapter taskAdapter;
    /**
     * isCreateView and isLoadData together make the first page load only once, and only after the
     * views are bound.
     */
    private boolean isCreateView = false;//是否已经初始化view
    private boolean isLoadData = false;//是否已经加载过数据

    private List<PermissionData.DataBean.SysResListBean> permissionList;
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList = new ArrayList<>();
    private int pageIndex,allPage;
    //完成任务
    private int taskId;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.message_news_refreshlist, container, false);
        ButterKnife.bind(this, view);
        // The permission list is read once for each view creation, and the edit action checks
        // against it.
        functionPermissionList = SavePerMissionDataUtil.getList(getActivity(), "functionPermissionDataList");
        initView();
        isCreateView = true;
        return view;
    }

    private void initView() {
        refreshstatus = 1;
        page = 1;
        swipeAllrefresh.setOnRefreshListener(this);
        swipeAllrefresh.setColorSchemeResources(R.color.selectedcolor, R.color.default_color,
                R.color.colorAccent);
        reList.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (taskAdapter != null) {
            // The kept adapter still shows every page loaded so far; the next load follows them.
            page = pageIndex;
            // itemOnClik attaches a fresh touch listener to the new RecyclerView, because the
            // previous listener belonged to the destroyed one.
            reList.setAdapter(taskAdapter);
            itemOnClik();
        }
        id = SPUtils.getString(getActivity(), "LoginId");
        // It registers here and unregisters in onDestroyView, which keeps one registration per
        // view lifetime; EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can fire before onCreateView, and isCreateView stops a load into
        // unbound views at that point. onActivityCreated covers a fragment that is already visible
        // when it is created.
        if (isVisibleToUser && isCreateView) {
            lazyLoad();
        }
    }

    private void lazyLoad() {
        // isLoadData is never reset, so later visibility changes do not reload the list.
        if (!isLoadData) {
            initData();
            isLoadData = true;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }
    public void initData() {
        // A page size of 10 is requested, and the response is handled in resultOk under type 1.
        MyHttpClient.getTaskListData(this, "", page, 10, "0",1);
    }

    private void itemOnClik() {
        reList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.taskdetail_rl:
                        Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
                        // The numeric id is concatenated with an empty string so it is sent as a
                        // String extra.
                        intent.putExtra("taskId", taskAdapter.getData().get(position).getId()+"");
                        intent.putExtra("delectStatus", taskAdapter.getData().get(position).getStatus());
                        LogUtils.e("======id:" + taskAdapter.getData().get(position).getId());
                        startActivity(intent);
                        break;
                    case R.id.task_edit_img:
                        //修改任务
                        if (PermissionUtil.getFunctionPermission("task", functionPermissionList) <= 2) {
                            Intent intents = new Intent(getActivity(), AddTaskActivity.class);
                            intents.putExtra("status", 1);
                            intents.putExtra("taskId", taskAdapter.getData().get(position).getId()+"");
                    startActivity(intents);
                } else {
                    ToastUtil.showToast(getActivity(), "您沒有操作权限");
                }
                break;
            case R.id.task_complete_img:
                //完成任务
                taskId = taskAdapter.getData().get(position).getId();
                completeRequest();
                break;
            default:
                break;
        }
    }
});}

    /**
     * 请求完成任务
     */
    private void completeRequest(){
        MyHttpClient.completeTask(this,taskId+"",1,2);
    }

    @Override
    public void resultOk(String json, int type) {
        if(type==1){
            TaskListData taskListData=new Gson().fromJson(json,TaskListData.class);
            // A response for a page other than the last one requested is stale and dropped.
            if(taskListData.getCode()==200 && taskListData.getData().getPageData().getPage().getPageIndex()==page){
                // If a refresh resets page to 1 while page 3 is still loading, the page 3 response
                // reports pageIndex 3, which is not 1, so it is skipped.
                data=taskListData.getData().getPageData().getList();
                pageIndex=taskListData.getData().getPageData().getPage().getPageIndex();
                allPage=taskListData.getData().getPageData().getPage().getPages();
                // The adapter is created on the first successful response. If reList is already
                // null because the view is gone, the adapter is kept and initView attaches it
                // later.
                if (taskAdapter == null) {
                    taskAdapter = new TaskAdapter(R.layout.tasklist_item, data);
                    taskAdapter.setOnLoadMoreListener(this);
                    taskAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
                    if (reList != null) {
                        reList.setAdapter(taskAdapter);
                        itemOnClik();
                    }
                }
                if (refreshstatus == 1) {//刷新
                    taskAdapter.setNewData(data);
                    // Load-more is switched back on because a previous loadMoreEnd may have
                    // disabled it.
                    taskAdapter.setEnableLoadMore(true);

                    // The empty view is used only when the replacing page has no rows.
                    if (data.size() == 0) {
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_nodata, null);
                        TextView empty = view.findViewById(R.id.tv_toast);
                        empty.setText("暂无数据");
                        taskAdapter.setEmptyView(view);
                        taskAdapter.notifyDataSetChanged();
                    }

                } else if (refreshstatus == 2) {//加载
                    // Load-more responses are appended to the rows already shown.
                    taskAdapter.addData(data);
                    LogUtils.e("=====size:" + data.size());
                    taskAdapter.loadMoreComplete();
                }
            }
        }else if(type==2){
            LogUtils.e("完成任务："+json);
            SuccessData successData=new Gson().fromJson(json,SuccessData.class);
            if(successData.getCode()==200){
                // Status 1 is written locally on the completed task's row without fetching the
                // list again.
                for (TaskListData.DataBean.PageDataBean.ListBean item : taskAdapter.getData()) {
                    if (item.getId() == taskId) {
                        item.setStatus(1);
                    }
                }
                taskAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void failed(Exception e, int type) {
        // A failed load-more steps page back so the next attempt requests the same page again,
        // while any other failure only shows the toast.
        if (type == 1 && refreshstatus == 2 && taskAdapter != null) {
            page--;
            taskAdapter.loadMoreFail();
        }
        if (getActivity() != null) {
            ToastUtil.showToast(getActivity(), "网络请求失败");
        }
    }

    @Override
    public void onRefresh() {
        refreshstatus = 1;
        page = 1;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // page is reset again inside the task because a load-more that runs during the 100
                // ms delay may have advanced it.
                page = 1;
                initData();
                //结束刷新，调用该方法
                if (swipeAllrefresh != null) {
                    // The spinner stops once the request is sent, and the null check covers a view
                    // destroyed during the delay.
                    swipeAllrefresh.setRefreshing(false);
                }
            }
        }, 100);
    }

    @Override
    public void onLoadMoreRequested() {
        refreshstatus = 2;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // With 3 pages, a server-reported pageIndex of 3 ends loading, while 2 leads to a
                // request for page 3.
                if(pageIndex==allPage){
                    taskAdapter.loadMoreEnd();
                }
                else{
                    page = page + 1;
                    initData();
                }
            }
        }, 100);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // initView registers again when the view is recreated
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // Posting "AddTaskData" elsewhere reloads page 1 and replaces the list; the event is
        // delivered on the main thread.
        if (event.getMsg().equals("AddTaskData")) {
            refreshstatus = 1;
            page = 1;
            initData();
        }
    }
}
