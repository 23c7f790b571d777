/*
 * Shows the task list in a pull-to-refresh, load-more list, and lets the user open, edit or
 * complete a task. Requests go through MyHttpClient with this fragment as the callback, and
 * resultOk and failed tell replies apart by type: 1 for the task list and 2 for completing a task.
 * refreshstatus decides whether a list reply replaces the shown items (1: first load,
 * pull-to-refresh or an AddTaskData event) or is appended to them (2: load-more). page, pageIndex
 * and allPage carry paging state between requests and replies. The first load waits until the view
 * exists and the fragment is visible.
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

public class AllTaskFragment extends Fragment implements MyHttpResult,BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.re_list)
    RecyclerView reList;
    private View view;
    private TaskAdapter taskAdapter;
    /**
     * Holds only the latest page from the server, while the adapter holds every item shown, so
     * click handlers read items through taskAdapter.getData().
     */
    private List<TaskListData.DataBean.PageDataBean.ListBean> data = new ArrayList<>();
    /**
     * 1 means the next list reply replaces the items and 2 means it is appended; load-more sets 2,
     * and refresh, the add-task event and initView set 1.
     */
    private int refreshstatus;
    /**
     * Page sent with the next list request, starting at 1; onLoadMoreRequested raises it and
     * failed lowers it again when a load-more fails.
     */
    private int page;
    /**
     * pageIndex and allPage come from the last successful list reply and tell onLoadMoreRequested
     * whether any page remains.
     */
    private int pageIndex;
    private int allPage;
    private String id;
    @Bind(R.id.swipe_allrefresh)
    SwipeRefreshLayout swipeAllrefresh;
    /**
     * Row of the last clicked child view; the completion reply marks the item at this row.
     */
    private int mPosition;
    private int taskId;
    private boolean isCreateView=false;//表示fragment是否已经创建好了
    private boolean isLoadData=false;//是否已经加载过数据了
    /**
     * Saved permission entries; the edit and complete actions look up the "task" entry here.
     */
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList=new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.message_news_refreshlist,container,false);
        ButterKnife.bind(this,view);
        // Loaded before itemOnClik, because the click handlers check these permissions.
        functionPermissionList= SavePerMissionDataUtil.getList(getActivity(),"functionPermissionDataList");
        initView();
        // Set only after initView, so setUserVisibleHint starts a load only once the list and
        // swipe layout are bound.
        isCreateView=true;
        itemOnClik();
        return view;
    }

    private void initView() {
        refreshstatus = 1;
        page = 1;
        swipeAllrefresh.setOnRefreshListener(this);
        swipeAllrefresh.setColorSchemeResources(R.color.selectedcolor,R.color.default_color,R.color.colorAccent);
        reList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // When the view is recreated, the adapter from the earlier view is still held and is
        // reattached right away instead of waiting for a new reply.
        if (taskAdapter!=null){
            reList.setAdapter(taskAdapter);
        }
        id = SPUtils.getString(getActivity(), "LoginId");
        EventBus.getDefault().register(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //实现懒加载
        if (isVisibleToUser && isCreateView) {
            lazyLoad();
        }
    }

    private void lazyLoad(){
        // isLoadData is never cleared, so this path loads at most once per fragment instance;
        // later loads come from refresh, load-more or the add-task event.
        if(!isLoadData){

            initData();
            isLoadData=true;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //先判断Fragment 是否做可见  若可见再走自己的加载方法
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }


    public void initData() {
        // Requests the page held in page, and the reply comes back to resultOk or failed as type
        // 1.
        MyHttpClient.getTaskListData(this,"",page,10,"",1);
    }

    private void itemOnClik() {
        reList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                mPosition = position;
                switch (view.getId()){
                    case R.id.taskdetail_rl:
                        Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
                        intent.putExtra("taskId",taskAdapter.getData().get(position).getId()+"");
                        intent.putExtra("delectStatus",taskAdapter.getData().get(position).getStatus());
                        startActivity(intent);
                        break;
                    case R.id.task_edit_img:
                        // Permission levels up to 2 allow the action; higher levels only show a
                        // no-permission toast.
                        if (PermissionUtil.getFunctionPermission("task", functionPermissionList).intValue() <= 2) {
                            Intent intents = new Intent(getActivity(), AddTaskActivity.class);
                            intents.putExtra("status", 1);
                            intents.putExtra("taskId", taskAdapter.getData().get(position).getId() + "");
                            startActivity(intents);
                        } else {
                            ToastUtil.showToast(getActivity(), "您沒有操作权限");
                        }
                        break;
                    case R.id.task_complete_img:
                        if (PermissionUtil.getFunctionPermission("task", functionPermissionList).intValue() <= 2) {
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

    private void completeRequest() {
        // The task id is sent as a string, and the reply arrives as type 2.
        MyHttpClient.completeTask(this,taskId+"",1,2);
    }

    @Override
    public void resultOk(String json, int type) {
        if (type==1){
            LogUtils.e("全部任务："+json);
            TaskListData taskListData = new Gson().fromJson(json,TaskListData.class);
            // A reply with any other code is ignored, so the list stays as it was.
            if (taskListData.getCode()==200){
                data = taskListData.getData().getPageData().getList();
                pageIndex = taskListData.getData().getPageData().getPage().getPageIndex();
                allPage = taskListData.getData().getPageData().getPage().getPages();
                // The adapter is created on the first successful reply and kept from then on;
                // later replies only change its data.
                if (taskAdapter==null){
                    taskAdapter = new TaskAdapter(R.layout.tasklist_item,data);
                    taskAdapter.setOnLoadMoreListener(this);
                    taskAdapter.openLoadAnimation(2);
                    reList.setAdapter(taskAdapter);
                }

                if (refreshstatus==1){
                    taskAdapter.setNewData(data);
                    // Load-more is switched back on because a fresh first page may have further
                    // pages again after an earlier loadMoreEnd.
                    taskAdapter.setEnableLoadMore(true);
                    // An empty first page shows a "no data" view instead of a blank list.
                    if (data.size()==0){
                        View er = LayoutInflater.from(getActivity()).inflate(R.layout.view_nodata, null);
                        TextView message = (TextView) er.findViewById(R.id.tv_toast);
                        message.setText("暂无数据");
                        taskAdapter.setEmptyView(er);
                        taskAdapter.notifyDataSetChanged();
                    }
                }else if (refreshstatus==2){
                    // With pageIndex 2 and allPage 3, for example, the new items are appended and
                    // the footer goes back to idle, so scrolling can request page 3.
                    taskAdapter.addData(data);
                    LogUtils.e("=====size:"+data.size());
                    taskAdapter.loadMoreComplete();
                }

            }
        }else if (type == 2){
            LogUtils.e("完成任务："+json);
            SuccessData successData = new Gson().fromJson(json,SuccessData.class);
            if (successData.getCode()==200){
                // Marks the task as completed locally by setting status 1 instead of fetching the
                // list again.
                taskAdapter.getData().get(mPosition).setStatus(1);
                taskAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void failed(Exception e, int type) {
        LogUtils.e("请求失败："+type+" "+e);
        // Only a failed load-more needs undoing: page was raised before the request, so if page 3
        // fails it drops back to 2, and the retry raises it to 3 again.
        if (type==1 && refreshstatus==2 && taskAdapter!=null){
            page--;
            taskAdapter.loadMoreFail();
        }
        // getActivity can be null if the reply arrives after the fragment has been detached.
        if (getActivity()!=null){
            ToastUtil.showToast(getActivity(),"网络请求失败");
        }
    }

    @Override
    public void onRefresh() {
        refreshstatus = 1;
        // After a 100 ms delay the first page is requested, and the spinner is turned off as soon
        // as the request is sent, not when its reply arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                initData();
                // The view may have been destroyed during the delay, and unbind then leaves this
                // field null.
                if (swipeAllrefresh != null) {
                    swipeAllrefresh.setRefreshing(false);
                }
            }
        },100);

    }

    @Override
    public void onLoadMoreRequested() {
        refreshstatus=2;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the last reply was the final page, for example pageIndex 3 of allPage 3, the
                // footer shows the end and no request is sent; otherwise the next page is fetched.
                if (pageIndex==allPage){
                    taskAdapter.loadMoreEnd();
                }else{
                    page++;
                    initData();
                }
            }
        },100);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // initView registers again when the view is recreated
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, where the other paging-state changes
     * also happen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // Any other message is ignored.
        if (event.getMsg().equals("AddTaskData")) {
            //当接收到添加任务时 ，刷新数据
            refreshstatus=1;
            page=1;
            initData();
        }
    }
}
