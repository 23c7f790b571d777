/*
 * Lists running tasks in a pull-to-refresh, page-by-page list that loads the first time the
 * fragment becomes visible. Each row can open its details, be edited by users with enough
 * permission, or be marked complete. Answers come back through resultOk and failed, split by
 * request type: 1 for the list and 2 for a completion. The first list answer creates the adapter,
 * and the adapter outlives the view, because initView attaches it again when the view is rebuilt.
 * refreshstatus chooses whether a list answer replaces the rows (1) or is appended (2), and page
 * holds the page to ask for next.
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
import com.fenrono.windtalker.model.SuccessData;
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
 * 任务管理——全部任务页面
 */
public class AllProcessingTaskFragment extends Fragment implements MyHttpResult, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.re_list)
    RecyclerView reList;
    @Bind(R.id.swipe_allrefresh)
    SwipeRefreshLayout swipeAllrefresh;
    private View view;
    private String id;
    private List<TaskListData.DataBean.PageDataBean.ListBean> data = new ArrayList<>();
    private TaskAdapter taskAdapter;
    /**
     * 1 replaces the rows on the next list answer; 2 appends them.
     */
    private int refreshstatus;
    private int pageIndex;
    private int allPage;
    private int page;
    /**
     * Set from the clicked row just before completeRequest sends it.
     */
    private int taskId;
    /**
     * Updated on every child click; when a completion succeeds, resultOk sets this row's status to
     * 1.
     */
    private int mPosition;
    /**
     * Read by PermissionUtil to decide whether editing is allowed.
     */
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList;
    /**
     * Set only at the end of onCreateView, so setUserVisibleHint never loads before the views
     * exist.
     */
    private boolean isCreateView = false;
    /**
     * Never reset, so the first load happens once per fragment instance, and a rebuilt view shows
     * the retained adapter instead of loading again.
     */
    private boolean isLoadData = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.message_news_refreshlist, container, false);
        ButterKnife.bind(this, view);
        functionPermissionList = SavePerMissionDataUtil.getList(getActivity(), "functionPermissionDataList");
        initView();
        isCreateView = true;
        return view;
    }

    private void initView() {
        refreshstatus = 1;
        page = 1;
        swipeAllrefresh.setOnRefreshListener(this);
        swipeAllrefresh.setColorSchemeResources(R.color.selectedcolor, R.color.default_color, R.color.colorAccent);
        reList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This is null on the first creation, when the first list answer builds the adapter. It is
        // non-null when the view is rebuilt, so the kept adapter and a new click listener go onto
        // the new list.
        if (taskAdapter != null) {
            reList.setAdapter(taskAdapter);
            itemOnClik();
        }
        id = SPUtils.getString(getActivity(), "LoginId");
        // Registered here once per view and unregistered in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before onCreateView; onActivityCreated covers that case.
        if (isVisibleToUser && isCreateView) {
            lazyLoad();
        }
    }

    private void lazyLoad() {
        if (!isLoadData) {
            initData();
            isLoadData = true;
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers a fragment that is already visible when it is created, where the visibility hint
        // came before isCreateView was set.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    //运行中的任务
    public void initData() {
        // resultOk handles the list answer under type 1.
        MyHttpClient.getTaskListData(AllProcessingTaskFragment.this, "", page, 10, "2", 1);
    }

    /**
     * Attached when the first list response creates taskAdapter, and again to each recreated list,
     * since every position indexes its data.
     */
    private void itemOnClik() {
        reList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Because this is stored on every child click, a completion answer updates
                // whichever row was clicked last.
                mPosition = position;
                switch (view.getId()) {
                    case R.id.taskdetail_rl:
                        Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
                        intent.putExtra("taskId", taskAdapter.getData().get(position).getId() + "");
                        intent.putExtra("delectStatus", taskAdapter.getData().get(position).getStatus());
                        LogUtils.e("======id:" + taskAdapter.getData().get(position).getId());
                        startActivity(intent);
                        break;

                    case R.id.task_edit_img://编辑任务
                        // A level of 2 or less opens the editor with status 1 for this task; any
                        // higher level only shows a toast.
                        int editTaskPromission = PermissionUtil.getFunctionPermission("task", functionPermissionList);

                        if (editTaskPromission <= 2) {
                            Intent intents = new Intent(getActivity(), AddTaskActivity.class);
                            intents.putExtra("status", 1);
                            intents.putExtra("taskId", taskAdapter.getData().get(position).getId() + "");
                            startActivity(intents);
                        } else {
                            ToastUtil.showToast(getActivity(), "您沒有操作权限");
                        }
                        break;
                    case R.id.task_complete_img://完成任务
                        taskId = taskAdapter.getData().get(position).getId();
                        completeRequest();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 完成任务请求
     */
    private void completeRequest() {
        MyHttpClient.completeTask(this, taskId + "", 1, 2);
    }

    @Override
    public void resultOk(String str, int type) {
        if (type == 1) {
            TaskListData taskListData = new Gson().fromJson(str, TaskListData.class);
            if (taskListData.getCode() == 200) {
                // data only holds this answer's page, while the adapter's data holds the rows
                // loaded so far.
                data = taskListData.getData().getPageData().getList();
                pageIndex = taskListData.getData().getPageData().getPage().getPageIndex();
                allPage = taskListData.getData().getPageData().getPage().getPages();
                // On the first answer the adapter is built with this page and wired for load more,
                // animation and clicks.
                if (taskAdapter == null) {
                    taskAdapter = new TaskAdapter(R.layout.tasklist_item, data);
                    taskAdapter.setOnLoadMoreListener(this);
                    taskAdapter.openLoadAnimation(2);
                    reList.setAdapter(taskAdapter);
                    itemOnClik();
                }
                if (refreshstatus == 1) {
                    // Replace mode also runs on the first answer and sets the same page again.
                    taskAdapter.setNewData(data);
                    taskAdapter.setEnableLoadMore(true);
                    if (data.size() == 0) {
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_nodata, null);
                        TextView tvMsg = (TextView) view.findViewById(R.id.tv_toast);
                        tvMsg.setText("暂无数据");
                        taskAdapter.setEmptyView(view);
                        taskAdapter.notifyDataSetChanged();
                    }
                } else if (refreshstatus == 2) {
                    // Appends the rows and resets the footer, so the next scroll to the end can
                    // ask again.
                    taskAdapter.addData(data);
                    LogUtils.e("=====size:" + data.size());
                    taskAdapter.loadMoreComplete();
                }
            }
        } else if (type == 2) {
            LogUtils.e("完成任务：" + str);
            SuccessData successData = new Gson().fromJson(str, SuccessData.class);
            if (successData.getCode() == 200) {
                // Marks the row done in place instead of reloading the list.
                taskAdapter.getData().get(mPosition).setStatus(1);

                taskAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void failed(Exception error, int type) {
        // A failed load more lowers page, so the same page is requested next time. The adapter
        // check covers a failure before any list answer has built it, and the toast shows for
        // every failed request.
        if (type == 1 && refreshstatus == 2 && taskAdapter != null) {
            page--;
            taskAdapter.loadMoreFail();
        }
        ToastUtil.showToast(getActivity(), "请求失败");
    }

    @Override
    public void onRefresh() {
        refreshstatus = 1;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                initData();
                // The request is still sent if the view was unbound during the 100 ms delay; only
                // the spinner call is skipped.
                if (swipeAllrefresh != null) {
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

                // Example: page 2 of 5 asks for page 3, and page 5 of 5 ends loading.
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

        ButterKnife.unbind(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // An AddTaskData event reloads page 1 in replace mode.
        if (event.getMsg().equals("AddTaskData")) {
            refreshstatus = 1;
            page = 1;
            initData();
        }
    }
}
