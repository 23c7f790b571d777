/*
 * Shows a paged list of tasks for the id stored under LoginId, with pull-to-refresh, load-more and
 * a complete action on each row. The first load is lazy: it runs once, only after initView has
 * read the id and the fragment is visible. Responses come back through resultOk or failed. Type 1
 * is handled as a list page and type 2 as a completed task. refreshstatus says whether a list page
 * replaces the rows (1) or is appended (2), while page, pageIndex and allPage drive paging.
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
import com.fenrono.oem.activity.TaskDetailActivity;
import com.fenrono.oem.adapter.TaskAdapter;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.model.TaskListData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.SPUtils;
import com.fenrono.oem.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待处理的任务
 */

public class ProcessingTaskFragment extends Fragment implements MyHttpResult, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    @Bind(R.id.re_list)
    RecyclerView reList;
    @Bind(R.id.swipe_allrefresh)
    SwipeRefreshLayout swipeAllrefresh;
    private View view;
    private TaskAdapter taskAdapter;
    private List<TaskListData.DataBean.PageDataBean.ListBean> data = new ArrayList<>();
    /**
     * 1 when the next list response replaces the rows (first load, refresh, event), 2 when
     * load-more appends it.
     */
    private int refreshstatus;
    /**
     * Page number to request next. Load-more raises it before sending, and failed lowers it again.
     */
    private int page;
    /**
     * pageIndex and allPage come from the last list response. Load-more stops when they are equal:
     * pageIndex 3 of allPage 3 ends paging, while 2 of 3 requests page 3.
     */
    private int pageIndex;
    private int allPage;
    /**
     * Id of the row whose complete icon was last tapped. A second tap before the response arrives
     * overwrites it.
     */
    private int taskId;
    private String id;
    /**
     * Neither flag is reset in onDestroyView, so the first load happens once per fragment
     * instance, not once per view.
     */
    private boolean isCreateView = false;
    private boolean isLoadData = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.message_news_refreshlist, container, false);
        // Assigns reList and swipeAllrefresh, which initView uses, so it must run first.
        ButterKnife.bind(this, view);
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
        // The adapter outlives the view. On a recreated view the existing adapter and its rows are
        // attached again, since isLoadData keeps lazyLoad from refetching.
        if (taskAdapter != null) {
            reList.setAdapter(taskAdapter);
            itemOnClik();
        }
        // initData sends this id, which is why lazyLoad waits for isCreateView.
        id = SPUtils.getString(getActivity(), "LoginId");
        // initView runs on each view creation, and registering a subscriber twice throws in
        // EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    // 当从其他Fragment切换界面，执行该方法
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before onCreateView, while id is still unset. onActivityCreated covers that
        // case by checking the hint once the view exists.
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

    // 视图创建后若当前可见，执行加载
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }


    public void initData() {
        // Requests 10 rows of the current page. The final 1 is the type resultOk handles as a list
        // page.
        MyHttpClient.getTaskListData(this, id, page, 10, "2", 1);
    }


    private void itemOnClik() {
        // position indexes taskAdapter.getData(), so each case reads the tapped row from the
        // adapter's current list.
        reList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.taskdetail_rl:
                        Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
                        intent.putExtra("taskId", taskAdapter.getData().get(position).getId() + "");
                        intent.putExtra("delectStatus", taskAdapter.getData().get(position).getStatus());
                        LogUtils.e("======id:" + taskAdapter.getData().get(position).getId());
                        startActivity(intent);
                        break;
                    case R.id.task_complete_img:
                        // Kept so resultOk can find this row when the type 2 response arrives.
                        taskId = taskAdapter.getData().get(position).getId();
                        completeRequest();
                        break;
                }
            }
        });
    }

    private void completeRequest() {
        MyHttpClient.completeTask(this, taskId + "", 1, 2);
    }

    @Override
    public void resultOk(String json, int type) {
        if (type == 1) {
            TaskListData taskListData = new Gson().fromJson(json, TaskListData.class);
            if (taskListData.getCode() == 200) {
                data = taskListData.getData().getPageData().getList();
                pageIndex = taskListData.getData().getPageData().getPage().getPageIndex();
                allPage = taskListData.getData().getPageData().getPage().getPages();
                // The adapter is created on the first successful list page. reList is null if that
                // response arrives after onDestroyView; initView then attaches the adapter when a
                // new view is made.
                if (taskAdapter == null) {
                    taskAdapter = new TaskAdapter(R.layout.tasklist_item, data);
                    taskAdapter.setOnLoadMoreListener(this);
                    taskAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
                    if (reList != null) {
                        reList.setAdapter(taskAdapter);
                        //点击事件
                        itemOnClik();
                    }
                }
                // A replace sets the page as the whole list and turns load-more on again after any
                // earlier loadMoreEnd.
                if (refreshstatus == 1) {
                    taskAdapter.setNewData(data);
                    taskAdapter.setEnableLoadMore(true);

                    // An empty first page shows a no-data view instead of rows.
                    if (data.size() == 0) {
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout
                                .view_nodata, null);
                        TextView tv_toast = view.findViewById(R.id.tv_toast);
                        tv_toast.setText("暂无数据");
                        taskAdapter.setEmptyView(view);
                        taskAdapter.notifyDataSetChanged();
                    }
                } else if (refreshstatus == 2) {
                    // Appends the page and ends the adapter's loading state so it can request the
                    // next one.
                    taskAdapter.addData(data);
                    LogUtils.e("=====size:" + data.size());
                    taskAdapter.loadMoreComplete();
                }
            }
        } else if (type == 2) {
            LogUtils.e("完成任务：" + json);
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() == 200) {
                // Updates the completed task's row locally instead of reloading the list.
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
        // Only a failed load-more undoes the increment, so a retry asks for the same page. For
        // example, page 3 fails, page drops back to 2, and the next load-more sends 3 again. The
        // toast needs an attached activity.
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
        // Runs 100 ms later on the calling thread's Handler. The spinner stops once the request is
        // sent, not when it answers. swipeAllrefresh can be null if the view is destroyed within
        // the delay.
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
        refreshstatus = 2;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Compares the server's reported index and page count, not the local page counter.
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
        // This nulls reList and swipeAllrefresh. initView registers again for a new view.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // Only AddTaskData acts, reloading page 1 in replace mode.
        if (event.getMsg().equals("AddTaskData")) {
            refreshstatus = 1;
            page = 1;
            initData();
        }
    }
}
