/*
 * Shows a task list with pull-to-refresh, load-more paging and a lazy first load. The first
 * request waits until the fragment is both visible and has a view, then goes through initData.
 * resultOk either replaces the list (refreshstatus 1, set by the first load, a refresh or an
 * AddTaskData event) or appends a page (refreshstatus 2, set by load-more). The adapter is created
 * on the first successful response and reattached whenever the view is rebuilt. A row tap opens
 * TaskDetailActivity, and the edit icon opens AddTaskActivity with status 1 when the stored
 * permission level allows it.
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

public class CompleteTaskFragment extends Fragment implements MyHttpResult, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private View view;
    @Bind(R.id.re_list)
    RecyclerView reList;
    @Bind(R.id.swipe_allrefresh)
    SwipeRefreshLayout swipeAllrefresh;
    private List<TaskListData.DataBean.PageDataBean.ListBean> data = new ArrayList<>();
    private int pageIndex;
    private int allPage;

    /**
     * Set once the view and its bound fields exist, so setUserVisibleHint does not start loading
     * before then.
     */
    private boolean isCreateView=false;
    /**
     * Guards lazyLoad so the initial request is sent only once per fragment instance; it is not
     * reset when the view is destroyed.
     */
    private boolean isLoadData=false;
    private TaskAdapter taskAdapter;
    /**
     * 1 means the next response replaces the list; 2 means it is appended as the next page.
     */
    private int refreshstatus;
    /**
     * Page number sent with the next request; pageIndex and allPage hold what the server reported
     * for the last response.
     */
    private int page;
    private String id;
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.message_news_refreshlist, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        // Permission data is read once per view creation; the edit-icon check in itemOnClik uses
        // it.
        functionPermissionList = SavePerMissionDataUtil.getList(getActivity(), "functionPermissionDataList");
        initView();
        isCreateView=true;
            return view;
    }

    private void initView() {
        refreshstatus=1;
        page=1;
        swipeAllrefresh.setOnRefreshListener(this);
        //设置刷新器的颜色
        swipeAllrefresh.setColorSchemeResources(R.color.selectedcolor, R.color.default_color,
                R.color.colorAccent);
        reList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // When the view is rebuilt after an adapter already exists, the adapter and item listener
        // are attached to the new RecyclerView here, because resultOk attaches them only when it
        // creates the adapter.
        if (taskAdapter != null) {
            reList.setAdapter(taskAdapter);
            itemOnClik();
        }
        id = SPUtils.getString(getActivity(), "LoginId");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility can be reported before the view exists; onActivityCreated covers that order
        // of calls by checking the hint again once the view is ready.
        if(isVisibleToUser && isCreateView){
            lazyLoad();
        }
    }
    private void lazyLoad() {
        if(!isLoadData){
            initData();
            isLoadData=true;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(getUserVisibleHint()){
            lazyLoad();
        }

    }

    public void initData() {
        // Requests page number page with 10 items per page; the trailing 1 is the type that
        // resultOk and failed check for.
        MyHttpClient.getTaskListData(CompleteTaskFragment.this, "", page, 10, "1", 1);

    }


    private void itemOnClik() {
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
                    case R.id.task_edit_img:
                        // Permission levels of 2 or below allow the edit screen to open; higher
                        // levels only show a toast.
                        if (PermissionUtil.getFunctionPermission("task", functionPermissionList) <= 2) {
                            Intent intents = new Intent(getActivity(), AddTaskActivity.class);
                            intents.putExtra("status", 1);
                            intents.putExtra("taskId", taskAdapter.getData().get(position).getId() + "");
                            startActivity(intents);
                        } else {
                            ToastUtil.showToast(getActivity(),"您沒有操作权限");
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void resultOk(String json, int type) {
        if (type == 1) {
            TaskListData taskListData = new Gson().fromJson(json, TaskListData.class);
            if (taskListData.getCode() == 200) {
                data = taskListData.getData().getPageData().getList();
                pageIndex = taskListData.getData().getPageData().getPage().getPageIndex();
                allPage = taskListData.getData().getPageData().getPage().getPages();
                // The adapter is created once, on the first successful response; the item
                // listener is attached once per view.
                if (taskAdapter == null) {
                    taskAdapter = new TaskAdapter(R.layout.tasklist_item, data);
                    taskAdapter.setOnLoadMoreListener(this);
                    taskAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
                    if (reList != null) {
                        reList.setAdapter(taskAdapter);
                        itemOnClik();
                    }
                }
                // With refreshstatus 1 the whole list is replaced and load-more is re-enabled,
                // since it may have been ended on the last page; an empty first page shows a
                // no-data view instead of rows.
                if (refreshstatus == 1) {
                    taskAdapter.setNewData(data);
                    taskAdapter.setEnableLoadMore(true);
                    if (data.size() == 0) {
                        View view =LayoutInflater.from(getActivity()). inflate(R.layout.view_nodata, null);
                        TextView txNodata = view.findViewById(R.id.tv_toast);
                        txNodata.setText("暂无数据");
                        taskAdapter.setEmptyView(view);//添加自定义布局
                        taskAdapter.notifyDataSetChanged();
                    }
                } else if (refreshstatus == 2) {
                    // A load-more response is appended, and loadMoreComplete frees the adapter's
                    // loading footer for the next page.
                    taskAdapter.addData(data);
                    LogUtils.e("=====size:" + data.size());
                    taskAdapter.loadMoreComplete();
                }
            }

        }
    }

    @Override
    public void failed(Exception e, int type) {
        if (type == 1) {
            // Only a failed load-more undoes its page increment, so a retry asks for the same
            // page; a failed refresh leaves page at 1.
            if (refreshstatus == 2 && taskAdapter != null) {
                page--;
                taskAdapter.loadMoreFail();
            }
            ToastUtil.showToast(getActivity(), "加载失败");
        }
    }

    @Override
    public void onRefresh() {
        refreshstatus = 1;
        // The page reset and the request run after a 100 ms delay. The spinner stops as soon as
        // the request is sent, not when the response arrives, and the null check covers a view
        // destroyed during the delay.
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
                // pageIndex and allPage come from the last response. Example: after page 3 of 3
                // the footer shows the end, while after page 2 of 3, page becomes 3 and that page
                // is requested.
                if (pageIndex == allPage) {
                    taskAdapter.loadMoreEnd();//将上拉加载改为显示“已加载全部”
                } else {
                    page++;   //还未到最后一页，加载下一页

                    initData();

                }
            }
        }, 100);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the register call in onCreateView, which keeps the
        // EventBus registration tied to the view's lifetime.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // An AddTaskData message reloads the list from page 1 in replace mode; any other message
        // is ignored.
        if (event.getMsg().equals("AddTaskData")){
            refreshstatus=1;
            page=1;
            initData();
        }
    }
}
