/*
 * Shows the logged-in user's tasks in a swipe-to-refresh RecyclerView that pages through server
 * results, and lets a row's task be opened or marked complete. The first request is lazy:
 * onCreateView sets isCreateView, and whichever of setUserVisibleHint or onActivityCreated sees
 * the fragment visible calls lazyLoad, which sends it once. Every reply arrives in resultOk keyed
 * by type, 1 for a list page and 2 for completion. refreshstatus, set by onRefresh,
 * onLoadMoreRequested or an AddTaskData event, decides whether a page replaces or extends the
 * rows.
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
import com.fenrono.windtalker.activity.TaskDetailActivity;
import com.fenrono.windtalker.adapter.TaskAdapter;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.model.TaskListData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 未完成的任务
 */

public class ProcessingTaskFragment extends Fragment implements MyHttpResult, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener{
    /**
     * 1 when the next list reply should replace the rows (first load, pull-to-refresh, event), 2
     * when it should be appended as the next page.
     */
    private int refreshstatus;
    /**
     * pageIndex and allPage are copied from the latest list reply; load-more stops when they are
     * equal.
     */
    private int pageIndex;
    private int allPage;
    /**
     * Page sent with the next list request: starts at 1, reset by refresh and events, raised by
     * load-more and lowered again if that load-more fails.
     */
    private int page;
    @Bind(R.id.re_list)
    RecyclerView reList;
    @Bind(R.id.swipe_allrefresh)
    SwipeRefreshLayout swipeAllrefresh;
    private List<TaskListData.DataBean.PageDataBean.ListBean> data = new ArrayList<>();
    private TaskAdapter taskAdapter;
    private View view;
    private int mPosition;
    /**
     * Id of the task whose completion was last requested; the type-2 reply is matched to rows by
     * this value.
     */
    private int taskId;
    /**
     * Login id read in initView and sent with every list request.
     */
    private String id;
    private boolean isCreateView = false;//布局是否被加载
    /**
     * Never reset, so a recreated view shows the kept adapter instead of fetching by itself;
     * refresh and events still reload.
     */
    private boolean isLoadData = false;//数据是否被加载过

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.message_news_refreshlist, container, false);
        ButterKnife.bind(this, view);
        // initView runs before isCreateView is set, so lazyLoad cannot fire before the views and
        // listeners exist.
        initView();
        isCreateView = true;
        return view;
    }

    private void initView() {
        refreshstatus = 1;
        page = 1;
        swipeAllrefresh.setOnRefreshListener(this);
        swipeAllrefresh.setColorSchemeResources(R.color.selectedcolor,
                R.color.default_color, R.color.colorAccent);
        reList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // On a recreated view the adapter from an earlier load is reattached with its rows; on the
        // first view it is still null and resultOk builds it.
        if (taskAdapter != null) {
            reList.setAdapter(taskAdapter);
            itemOnClik();
        }
        id = SPUtils.getString(getActivity(), "LoginId");
        // Guarded because initView runs for every new view; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 当 fragment 的 ui 是否对用户可见的时候调用
     * @param isVisibleToUser fragment的 ui 是否对用户可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A visible hint that arrives before the view exists is skipped here and picked up by
        // onActivityCreated instead.
        if (isVisibleToUser && isCreateView) {
            lazyLoad();//懒加载
        }
    }

    /**
     * 防止重复加载数据
     */
    private void lazyLoad() {
        if (isLoadData) {
            return;
        }
        initData();
        isLoadData = true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint()) {
            lazyLoad();//懒加载
        }
    }

    public void initData() {
        MyHttpClient.getTaskListData(this,id,page,10,"2",1);
    }
    private void itemOnClik() {
        // Each call adds another listener; it runs once per view, either from initView or when
        // resultOk first creates the adapter.
        reList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mPosition = position;
                switch (view.getId()){
                    case R.id.taskdetail_rl:
                        Intent intent=new Intent(getActivity(), TaskDetailActivity.class);
                        intent.putExtra("taskId", ""+taskAdapter.getData().get(position).getId());
                        intent.putExtra("delectStatus", taskAdapter.getData().get(position).getStatus());
                        LogUtils.e("======id:"+taskAdapter.getData().get(position).getId());
                        startActivity(intent);
                        break;
                    case R.id.task_complete_img:
                        // Stored for matching the completion reply to its row; a second tap before
                        // that reply arrives overwrites it.
                        taskId = taskAdapter.getData().get(position).getId();
                        completeRequest();
                        break;
                }
            }
        });
    }

    private void completeRequest() {
        MyHttpClient.completeTask(this,""+taskId,1,2);
    }

    @Override
    public void resultOk(String json, int type) {
        if (type == 1) {
            final TaskListData taskListData = new Gson().fromJson(json, TaskListData.class);
            if (taskListData.getCode() == 200) {
                // data holds only this reply's page; earlier pages live in the adapter.
                data = taskListData.getData().getPageData().getList();
                pageIndex = taskListData.getData().getPageData().getPage().getPageIndex();
                allPage = taskListData.getData().getPageData().getPage().getPages();
                // The adapter and the click listener are created on the first successful list
                // result only; a new view gets both in initView.
                if (taskAdapter == null) {
                    taskAdapter = new TaskAdapter(R.layout.tasklist_item, data);
                    taskAdapter.setOnLoadMoreListener(this);
                    taskAdapter.openLoadAnimation(2);
                    reList.setAdapter(taskAdapter);
                    itemOnClik();
                }

                // Replace mode: the page becomes the whole list and load-more is turned back on so
                // the refreshed list can page again.
                if (refreshstatus == 1) {
                    taskAdapter.setNewData(data);
                    taskAdapter.setEnableLoadMore(true);
                    // An empty first page shows the "no data" view in place of rows.
                    if(data.size() == 0){
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_nodata, null);
                        ((TextView) view.findViewById(R.id.tv_toast)).setText("暂无数据");
                        taskAdapter.setEmptyView(view);
                        taskAdapter.notifyDataSetChanged();
                    }
                } else if (refreshstatus == 2) {
                    // Append mode: the page is added after the existing rows and the load-more
                    // spinner is finished.
                    taskAdapter.addData(data);
                    LogUtils.e("=====size:"+data.size());
                    taskAdapter.loadMoreComplete();
                }
            }
        }else if (type == 2){
            LogUtils.e("完成任务："+json);
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            // Any code other than 200 leaves every row unchanged.
            if (successData.getCode() == 200) {
                // Sets status 1 on the row whose id matches the completed task.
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
        // Only a failed load-more is undone: if page 3 fails, page drops to 2 and the next
        // load-more asks for 3 again. A failed refresh or completion changes nothing.
        if (type == 1 && refreshstatus == 2) {
            page--;
            taskAdapter.loadMoreFail();
        }
    }

    @Override
    public void onRefresh() {
        refreshstatus = 1;
        // The reload runs 100 ms later on the main looper; the spinner stops as soon as the
        // request is sent, not when its reply arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                initData();
                // Unbind nulls swipeAllrefresh, so a view destroyed within the delay is not
                // touched.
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
                    // Equal values, for example pageIndex 3 of 3 pages, mean the last reply was
                    // the final page, so no request is sent.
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
        // Pairs with the registration in initView; ButterKnife.unbind then nulls reList and
        // swipeAllrefresh.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // Reloads from page 1 and replaces the rows, like a pull-to-refresh without the delay.
        if (event.getMsg().equals("AddTaskData")) {
            refreshstatus = 1;
            page = 1;
            initData();
        }
    }
}
