/*
 * Shows a paged, pull-to-refresh list of tasks, requested with the filter "2" and loaded lazily
 * the first time the page becomes visible. A row can open task details, open the edit screen when
 * the stored "task" permission allows, or mark the task complete. Requests carry mode 1 for the
 * list or 2 for completion, and replies come back to resultOk or failed. The adapter is created on
 * the first successful list reply and kept in a field, so a recreated view reattaches it.
 * refreshstatus chooses between replacing rows (1) and appending them (2).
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

public class AllProcessingTaskFragment extends Fragment implements MyHttpResult, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.re_list)
    RecyclerView reList;
    @Bind(R.id.swipe_allrefresh)
    SwipeRefreshLayout swipeAllrefresh;
    private View view;
    private String id;
    private int page;
    private TaskAdapter taskAdapter;
    /**
     * 1 means the pending list reply replaces all rows, 2 means it appends to them.
     */
    private int refreshstatus;
    /**
     * allPage and pageIndex come from the latest list reply, and equal values stop load-more.
     */
    private int allPage;
    private int pageIndex;
    /**
     * Id of the task last sent for completion; the mode-2 reply uses it to find the row.
     */
    private int taskId;
    private List<TaskListData.DataBean.PageDataBean.ListBean> data = new ArrayList<>();
    /**
     * setUserVisibleHint can run before onCreateView, when the bound views are still null, so
     * loading waits until this is true.
     */
    private boolean isCreateView = false;
    private boolean isLoadData = false;
    /**
     * Read from saved permission data in onCreateView and checked before the edit screen opens.
     */
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.message_news_refreshlist, container, false);
        ButterKnife.bind(this, view);
        // Must be read before any click can reach the edit permission check.
        functionPermissionList = SavePerMissionDataUtil.getList(getActivity(), "functionPermissionDataList");
        initView();
        // Set after initView, so a visibility change can only start loading once the views and
        // listeners exist.
        isCreateView = true;
        return view;
    }

    private void initView() {
        refreshstatus = 1;
        page = 1;
        swipeAllrefresh.setOnRefreshListener(this);
        swipeAllrefresh.setColorSchemeResources(R.color.selectedcolor, R.color.default_color, R.color.colorAccent);
        reList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // On a recreated view the kept adapter goes onto the new RecyclerView with a fresh item
        // listener. On the first view it is still null, so this setup waits for the first reply.
        if (taskAdapter != null) {
            reList.setAdapter(taskAdapter);
            itemOnClik();
        }
        id = SPUtils.getString(getActivity(), "LoginId");
        // Registered here and unregistered in onDestroyView, once per created view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isCreateView) {
            lazyLoad();
        }
    }

    // Loads the list only once, the first time the page becomes visible
    private void lazyLoad() {
        if (!isLoadData) {
            initData();
            isLoadData = true;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers a page that is already visible when created, since setUserVisibleHint may have
        // run while isCreateView was false.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    public void initData() {
        // Requests page size 10 with filter "2", and the trailing 1 routes the reply to the list
        // branch.
        MyHttpClient.getTaskListData(this, "", page, 10, "2", 1);
    }

    private void itemOnClik() {
        reList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.taskdetail_rl:
                        Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
                        intent.putExtra("taskId", "" + taskAdapter.getData().get(position).getId());
                        intent.putExtra("delectStatus", taskAdapter.getData().get(position).getStatus());
                        LogUtils.e("======id:" + taskAdapter.getData().get(position).getId());
                        startActivity(intent);
                        break;
                    case R.id.task_edit_img:
                        Integer functionPermission = PermissionUtil.getFunctionPermission("task", functionPermissionList);
                        // Permission values up to 2 allow editing; for example 3 shows the
                        // no-permission toast instead.
                        if (functionPermission <= 2) {
                            Intent intents = new Intent(getActivity(), AddTaskActivity.class);
                            intents.putExtra("status", 1);
                            intents.putExtra("taskId", "" + taskAdapter.getData().get(position).getId());
                            startActivity(intents);
                        } else {
                            ToastUtil.showToast(getActivity(), "您沒有操作权限");
                        }
                        break;
                    case R.id.task_complete_img:
                        // The id goes to the request and selects the row to update when the
                        // reply arrives.
                        taskId = taskAdapter.getData().get(position).getId();
                        completeRequest();
                        break;
                }
            }
        });
    }

    private void completeRequest() {
        // The trailing 2 routes the reply to the completion branch in resultOk.
        MyHttpClient.completeTask(this, "" + taskId, 1, 2);
    }

    @Override
    public void resultOk(String result, int mode) {
        if (mode == 1) {
            TaskListData taskListData = new Gson().fromJson(result, TaskListData.class);
            if (taskListData.getCode() == 200) {
                // Holds only this reply's page; rows gathered across pages live in
                // taskAdapter.getData().
                data = taskListData.getData().getPageData().getList();
                pageIndex = taskListData.getData().getPageData().getPage().getPageIndex();
                allPage = taskListData.getData().getPageData().getPage().getPages();
                // Created on the first successful reply only, so the load-more listener is
                // attached once; the item listener is attached once per view.
                if (taskAdapter == null) {
                    taskAdapter = new TaskAdapter(R.layout.tasklist_item, data);
                    taskAdapter.setOnLoadMoreListener(this);
                    taskAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
                    // The view may already be gone when the reply arrives; initView then attaches
                    // the adapter on the next view.
                    if (reList != null) {
                        reList.setAdapter(taskAdapter);
                        itemOnClik();
                    }
                }
                if (refreshstatus == 1) {
                    taskAdapter.setNewData(data);
                    taskAdapter.setEnableLoadMore(true);
                    // The empty view is set only when a replacing reply has no rows.
                    if (data.size() == 0) {
                        View v = LayoutInflater.from(getActivity()).inflate(R.layout.view_nodata, null);
                        TextView txNodata = v.findViewById(R.id.tv_toast);
                        txNodata.setText("暂无数据");
                        taskAdapter.setEmptyView(v);
                        taskAdapter.notifyDataSetChanged();
                    }
                } else if (refreshstatus == 2) {
                    // Appends the page, so with pages 1 and 2 loaded the adapter holds both.
                    taskAdapter.addData(data);
                    LogUtils.e("=====size:" + data.size());
                    taskAdapter.loadMoreComplete();
                }
            }
        } else if (mode == 2) {
            LogUtils.e("完成任务：" + result);
            SuccessData successData = new Gson().fromJson(result, SuccessData.class);
            if (successData.getCode() == 200) {
                // Sets status 1 on the completed task's row locally instead of reloading the list.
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
    public void failed(Exception e, int mode) {
        // Only a failed load-more steps page back and re-enables the footer; the adapter check
        // covers a failure before the first reply.
        if (mode == 1 && refreshstatus == 2 && taskAdapter != null) {
            page--;
            taskAdapter.loadMoreFail();
        }
        if (getActivity() != null) {
            // Skipped when detached, because there is no activity to show a toast in.
            ToastUtil.showToast(getActivity(), "网络请求失败");
        }
    }

    @Override
    public void onRefresh() {
        // The page reset and request run 100 ms later, and the spinner stops once the request is
        // sent.
        refreshstatus = 1;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                initData();
                if (swipeAllrefresh != null) {
                    swipeAllrefresh.setRefreshing(false);
                }
            }
        }, 100);
    }

    @Override
    public void onLoadMoreRequested() {
        // Runs after 100 ms. With pageIndex 2 and allPage 2 the footer ends; with pageIndex 1 and
        // allPage 2 page becomes 2 and is requested.
        refreshstatus = 2;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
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
        // Pending Handler runnables may still run after this, which is why onRefresh checks
        // swipeAllrefresh for null.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if (event.getMsg().equals("AddTaskData")) {
            refreshstatus = 1;
            page = 1;
            initData();
        }
    }
}
