/*
 * Shows the user's task list in a RecyclerView, loading it lazily once the fragment is both
 * visible and has its views, with pull-to-refresh and paged load-more. Every request goes through
 * MyHttpClient with this fragment as callback, and resultOk/failed tell responses apart by the
 * type tag: 1 for the list, 2 for completing a task. refreshstatus, set before each list request,
 * decides whether the next list response replaces the adapter's rows (1) or is appended (2). An
 * EventBus "AddTaskData" message reloads page one.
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

public class AllTaskFragment extends Fragment implements MyHttpResult, BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {
    private View view;

    /**
     * page is the page number sent with the next list request; pageIndex and allPage hold the
     * paging state of the last successful list response, which load-more checks.
     */
    private int page, pageIndex, allPage, refreshstatus, mPosition;
    private TaskAdapter taskAdapter;

    @Bind(R.id.re_list)
    RecyclerView reList;
    @Bind(R.id.swipe_allrefresh)
    SwipeRefreshLayout swipeAllrefresh;

    private List<TaskListData.DataBean.PageDataBean.ListBean> data = new ArrayList<>();
    /**
     * Together with isLoadData, this lets lazyLoad run only once the views exist, and only one
     * time per fragment instance.
     */
    private boolean isCreateView = false;                                              // 是否初始化控件
    private boolean isLoadData = false;                                                // 是否加载过数据
    private String id;
    private int taskId;


    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.message_news_refreshlist, container, false);
        ButterKnife.bind(this, view);
        // Loaded before itemOnClik is wired, because the edit and complete handlers read this list
        // on every tap.
        functionPermissionList = SavePerMissionDataUtil.getList(getActivity(), "functionPermissionDataList");
        initView();
        isCreateView = true;
        itemOnClik();
        return view;
    }

    private void initView() {
        refreshstatus = 1;
        page = 1;
        swipeAllrefresh.setOnRefreshListener(this);                        // 下拉刷新监听
        swipeAllrefresh.setColorSchemeResources(R.color.selectedcolor, R.color.default_color, R.color.colorAccent);
        reList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter outlives the view, so a rebuilt view gets the existing adapter and rows back
        // without a new request.
        if (taskAdapter != null) {
            reList.setAdapter(taskAdapter);
        }
        id = SPUtils.getString(getActivity(), "LoginId");
        // Registered here and unregistered in onDestroyView, so each created view pairs with
        // exactly one registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // 可见且控件初始化完成时懒加载
        if (isVisibleToUser && isCreateView) {
            lazyLoad();
        }
    }

    // 懒加载
    private void lazyLoad() {
        // The flag is set as soon as the request is sent, not on success, so a failed first load
        // is not retried by becoming visible again.
        if (!isLoadData) {
            initData();
            isLoadData = true;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers a fragment that is already visible when first shown, whose hint came before the
        // views existed.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    //  全部任务列表
    public void initData() {
        // Requests page size 10; the final 1 is the type tag that routes the response to the list
        // branch of resultOk.
        MyHttpClient.getTaskListData(this, "", page, 10, "", 1);
    }

    private void itemOnClik() {
        reList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mPosition = position;
                switch (view.getId()) {
                    case R.id.taskdetail_rl:
                        Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
                        intent.putExtra("taskId", "" + taskAdapter.getData().get(position).getId());
                        intent.putExtra("delectStatus", taskAdapter.getData().get(position).getStatus());
                        startActivity(intent);
                        break;
                    case R.id.task_edit_img:
                        // A task permission level of 2 or lower allows the action; anything higher
                        // only shows a toast.
                        if (PermissionUtil.getFunctionPermission("task", functionPermissionList) <= 2) {
                            Intent intents = new Intent(getActivity(), AddTaskActivity.class);
                            intents.putExtra("status", 1);
                            intents.putExtra("taskId", "" + taskAdapter.getData().get(position).getId());
                            startActivity(intents);
                        } else {
                            ToastUtil.showToast(getActivity(), "您沒有操作权限");
                        }
                        break;
                    case R.id.task_complete_img:
                        if (PermissionUtil.getFunctionPermission("task", functionPermissionList) <= 2) {
                            // Kept in a field so the type 2 response can find the matching row to
                            // mark.
                            taskId = taskAdapter.getData().get(position).getId();
                            completeRequest();
                        } else {
                            ToastUtil.showToast(getActivity(), "您沒有操作权限");
                        }

                        break;
                }
            }
        });

    }

    // 完成任务
    private void completeRequest() {
        // The trailing 2 is the type tag that sends the reply to the completion branch of
        // resultOk.
        MyHttpClient.completeTask(this, taskId + "", 1, 2);
    }

    @Override
    public void resultOk(String json, int type) {
        if (type == 1) {
            LogUtils.e("全部任务：" + json);
            TaskListData taskListData = new Gson().fromJson(json, TaskListData.class);
            if (taskListData.getCode() == 200) {
                data = taskListData.getData().getPageData().getList();
                // Example: a reply with pageIndex 3 and pages 3 makes the next load-more call
                // loadMoreEnd.
                pageIndex = taskListData.getData().getPageData().getPage().getPageIndex();
                allPage = taskListData.getData().getPageData().getPage().getPages();

                // The adapter is created on the first successful list reply and reused after that.
                if (taskAdapter == null) {
                    taskAdapter = new TaskAdapter(R.layout.tasklist_item, data);
                    taskAdapter.setOnLoadMoreListener(this);
                    taskAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
                    if (reList != null) {
                        reList.setAdapter(taskAdapter);
                    }
                }
                if (refreshstatus == 1) {
                    taskAdapter.setNewData(data);
                    taskAdapter.setEnableLoadMore(true);        // 刷新操作把 “加载更多” 功能打开

                    // The empty view is set only on a replacing load that returns zero rows.
                    if (data.size() == 0) {
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_nodata, null);
                        ((TextView) view.findViewById(R.id.tv_toast)).setText("暂无数据");
                        taskAdapter.setEmptyView(view);
                        taskAdapter.notifyDataSetChanged();
                    }
                } else if (refreshstatus == 2) {
                    // Append path: page 2's rows go after page 1's, and loadMoreComplete lets the
                    // adapter ask again.
                    taskAdapter.addData(data);
                    LogUtils.e("=====size:" + data.size());
                    taskAdapter.loadMoreComplete();
                }
            }
        } else if (type == 2) {
            LogUtils.e("完成任务：" + json);
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() == 200) {
                // Marks the row of the completed task as status 1.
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
    public void failed(Exception ex, int type) {
        // Undoes the page++ from onLoadMoreRequested: if page 3 fails, page goes back to 2 and the
        // next load-more asks for 3 again.
        if (type == 1 && refreshstatus == 2) {
            page--;
            taskAdapter.loadMoreFail();
        }
        // The reply can arrive after the fragment is detached, when there is no activity to show
        // the toast.
        if (getActivity() != null) {
            ToastUtil.showToast(getActivity(), "网络请求失败");
        }
    }

    // 下拉刷新
    @Override
    public void onRefresh() {
        // The mode is set at once, but page is reset only inside the delayed runnable.
        refreshstatus = 1;
        // 刷新
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                initData();
                if (swipeAllrefresh != null) {
                    // The spinner is hidden as soon as the request is sent, not when the reply
                    // arrives.
                    swipeAllrefresh.setRefreshing(false);
                }
            }
        }, 100);
    }

    // 加载更多
    @Override
    public void onLoadMoreRequested() {
        refreshstatus = 2;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // At the last page nothing is requested and page stays unchanged.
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
        EventBus.getDefault().unregister(this);
        // Unbinding nulls the view fields; later callbacks are guarded by the null checks on
        // reList and swipeAllrefresh.
        ButterKnife.unbind(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // Reloads from page one and replaces the rows, the same as a pull-to-refresh without the
        // spinner.
        if (event.getMsg().equals("AddTaskData")) {
            refreshstatus = 1;
            page = 1;
            initData();
        }
    }
}
