/*
 * Shows a task list requested with status "1", with pull-to-refresh and paged load-more. Data
 * loads lazily the first time the fragment is both created and visible. refreshstatus tells
 * resultOk whether the pending reply should replace the rows (1) or be appended (2), and page is
 * the page number sent with each request. Row clicks open task details or, when the stored
 * permission level allows, the task editor. An "AddTaskData" event bus message triggers a fresh
 * first-page load; event bus registration and the lazy-load flags follow the view's lifetime.
 */
package com.fenrono.windtalker.fragment;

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
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.activity.AddTaskActivity;
import com.fenrono.windtalker.activity.TaskDetailActivity;
import com.fenrono.windtalker.adapter.TaskAdapter;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.FunctionPermissionData;
import com.fenrono.windtalker.model.TaskListData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.PermissionUtil;
import com.fenrono.windtalker.util.SPUtils;
import com.fenrono.windtalker.util.SavePerMissionDataUtil;
import com.fenrono.windtalker.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已完成
 */

public class CompleteTaskFragment extends Fragment implements MyHttpResult, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.swipe_allrefresh)
    SwipeRefreshLayout swipeAllrefresh;
    @Bind(R.id.re_list)
    RecyclerView reList;
    /**
     * Set before each request is scheduled: 1 means the reply replaces the list, 2 means it is
     * appended.
     */
    private int refreshstatus;
    private View view;
    private List<TaskListData.DataBean.PageDataBean.ListBean> data = new ArrayList<>();
    private int page;  //分页的页数
    private String id;
    /**
     * The page number the server reports for the last reply; it is compared with allPage to decide
     * whether more pages exist.
     */
    private int pageIndex;
    private int allPage;
    private TaskAdapter taskAdapter;
    /**
     * Loaded from saved data in onCreateView and consulted on every edit click.
     */
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.message_news_refreshlist, container, false);
        ButterKnife.bind(this, view);
        //获取权限的内容
        functionPermissionList = SavePerMissionDataUtil.getList(getActivity(), "functionPermissionDataList");
        // A null adapter means the next successful reply creates it and attaches load-more and
        // click handling.
        taskAdapter = null;
        initView();
        EventBus.getDefault().register(this);
        // Set only after the views are bound, so setUserVisibleHint, which may arrive before
        // onCreateView, can trigger a load only once reList exists.
        isCreateView = true;
        return view;
    }

    private void initView() {
        refreshstatus = 1;
        page = 1;
        swipeAllrefresh.setOnRefreshListener(this);
        swipeAllrefresh.setColorSchemeResources(R.color.selectedcolor, R.color.default_color, R.color.colorAccent);
        reList.setLayoutManager(new LinearLayoutManager(getActivity()));
        id = SPUtils.getString(getActivity(), "LoginId");
    }

    private boolean isCreateView = false;            //视图初次创建
    private boolean isLoadData = false;              //数据是否加载

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only when the fragment is both visible and created. If visibility arrived first,
        // onActivityCreated does the load instead.
        if (isVisibleToUser && isCreateView) {
            lazyLoad();
        }
    }
    private void lazyLoad() {
        // isLoadData makes this first load happen only once per view. Later loads come from refresh,
        // load-more or the AddTaskData event.
        if (!isLoadData) {
            initData();
            isLoadData = true;
        }
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers a fragment that was already visible before its view existed, since no later
        // visibility change would arrive to trigger the load.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    /**
     * 获取任务列表的数据
     */
    public void initData() {
        // Always asks for 10 rows of the page held in page; the reply or failure comes back tagged
        // with id 1.
        MyHttpClient.getTaskListData(this, "", page, 10, "1", 1);
    }

    /**
     * 任务详情的跳转
     * Recycleview的事件监听
     */
    private void itemOnClik() {
        // The handler reads taskAdapter's current data at the clicked position, so positions
        // include rows appended by load-more.
        reList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.taskdetail_rl:  //任务处理
                        Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
                        intent.putExtra("taskId", ""+taskAdapter.getData().get(position).getId());
                        intent.putExtra("delectStatus", taskAdapter.getData().get(position).getStatus());
                        LogUtils.e("======id:"+taskAdapter.getData().get(position).getId());
                        startActivity(intent);
                        break;
                    case R.id.task_edit_img: //任务编辑
                        // Editing is allowed when the level returned for "task" is 2 or less; any
                        // higher value shows a toast instead.
                        int flag1 = PermissionUtil.getFunctionPermission("task", functionPermissionList);
                        if (flag1 <= 2) {
                            Intent intents = new Intent(getActivity(), AddTaskActivity.class);
                            intents.putExtra("status", 1);
                            intents.putExtra("taskId", ""+taskAdapter.getData().get(position).getId());
                            startActivity(intents);
                        } else {
                            ToastUtil.showToast(getActivity(), "您沒有操作权限");
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void resultOk(String value, int id) {
        if (id == 1) {
            TaskListData taskListData = new Gson().fromJson(value, TaskListData.class);
            if (taskListData.getCode() == 200) {
                data = taskListData.getData().getPageData().getList();
                pageIndex = taskListData.getData().getPageData().getPage().getPageIndex();
                allPage = taskListData.getData().getPageData().getPage().getPages();
                // itemOnClik is called only here, so the touch listener is added once per adapter
                // rather than on every reply.
                if (taskAdapter == null) {
                    taskAdapter = new TaskAdapter(R.layout.tasklist_item, data);
                    taskAdapter.setOnLoadMoreListener(this);// 开启加载更多
                    taskAdapter.openLoadAnimation(2); //列表加载动画
                    reList.setAdapter(taskAdapter);
                    itemOnClik();
                }
                // 下拉刷新(refreshstatus=1)
                if (refreshstatus == 1) {
                    // setNewData replaces all rows with the first page. Re-enabling load-more
                    // undoes a loadMoreEnd left over from an earlier scroll to the end.
                    taskAdapter.setNewData(data);
                    taskAdapter.setEnableLoadMore(true); //刷新依然可以加载更多
                    // An empty first page gets a placeholder view with a message instead of a
                    // blank list.
                    if (data.size() == 0) {
                        View vie = LayoutInflater.from(getActivity()).inflate(R.layout.view_nodata, null);
                        TextView tv = (TextView) vie.findViewById(R.id.tv_toast);
                        tv.setText("暂无数据");
                        taskAdapter.setEmptyView(vie);
                        taskAdapter.notifyDataSetChanged();
                    }
                } else if (refreshstatus == 2) { // 上拉加载更多(refreshstatus=2)
                    // The new rows are appended after the existing ones, and loadMoreComplete lets
                    // the adapter ask for the next page again.
                    taskAdapter.addData(data);
                    LogUtils.e("=====size:" + data.size());
                    taskAdapter.loadMoreComplete();
                }
            }
        }
    }

    @Override
    public void failed(Exception ex, int id) {
        // Only a failed load-more is rolled back: page steps back so the next attempt requests the
        // same page. A failed refresh leaves page at 1.
        if (id == 1 && refreshstatus == 2 && taskAdapter != null) {
            page--;
            taskAdapter.loadMoreFail();
        }
    }

    @Override
    public void onRefresh() {
        // 下拉刷新的判断标志
        refreshstatus = 1;
        // 加载数据
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                initData();
                // swipeAllrefresh is null after unbind, so this check covers the runnable firing
                // after the view was destroyed.
                if (swipeAllrefresh != null) {
                    swipeAllrefresh.setRefreshing(false);
                }
            }
        }, 100);
    }

    @Override
    public void onLoadMoreRequested() {
        // 上拉加载更多的标志
        refreshstatus = 2;
        // 加载数据
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: with allPage 3, replies for pages 1 and 2 set pageIndex to 1 and 2, and
                // each scroll loads page+1. Once page 3's reply sets pageIndex to 3, the next
                // request ends loading instead of sending.
                if (pageIndex == allPage) {
                    taskAdapter.loadMoreEnd();
                } else {
                    page++;
                    initData();
                }
            }
        }, 100);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here matches the register call in onCreateView, so a recreated view
        // registers again without a duplicate subscription.
        EventBus.getDefault().unregister(this);
        isCreateView = false;
        // Resetting these flags makes the next created view load its data again when it becomes
        // visible.
        isLoadData = false;
        ButterKnife.unbind(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final Event event) {
        // Handled as a refresh on the main thread: page resets to 1 and the reply replaces the
        // whole list.
        if (event.getMsg().equals("AddTaskData")) {
            refreshstatus = 1;
            page = 1;
            initData();
        }
    }

}
