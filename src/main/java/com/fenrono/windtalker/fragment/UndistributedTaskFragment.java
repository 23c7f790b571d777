/*
 * Shows a paged task list with pull-to-refresh, load more and per-row actions, fetching the first
 * page lazily once the fragment is both created and visible. List responses under request code 1
 * either replace or append the adapter's rows, as refreshstatus chooses, and are accepted only
 * when their page index matches the page asked for. Row taps open the detail screen, open the edit
 * screen when the task permission level allows, or send a complete request whose success under
 * code 2 updates that row. The adapter outlives the view and is reattached to a recreated one,
 * while EventBus registration follows the view, so an AddTaskData event reloads from page 1.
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
import com.fenrono.windtalker.model.PermissionData;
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
 * 未分配任务
 */

public class UndistributedTaskFragment extends Fragment implements MyHttpResult, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.re_list)
    RecyclerView reList;
    @Bind(R.id.swipe_allrefresh)
    SwipeRefreshLayout swipeAllrefresh;
    private String id;
    /**
     * page is the page number requested next or in flight; pageIndex is the last page accepted
     * from a response and allPage the page count it reported.
     */
    private int page;
    private View view;
    private List<TaskListData.DataBean.PageDataBean.ListBean> data =new ArrayList();
    /**
     * 1 makes a list response replace the adapter's rows, 2 makes it append them.
     */
    private int refreshstatus;
    private TaskAdapter taskAdapter;
    private int pageIndex;
    private int allPage;
    private boolean isCreateView=false;//标识fragment视图已经初始化完毕
    private boolean isLoadData=false;//标识已经触发过懒加载数据
    /**
     * Row of the last child click; the complete-task response updates this row.
     */
    private int mPosition;
    private int taskId;
    private List<PermissionData.DataBean.SysResListBean> permissionList;
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList=new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.message_news_refreshlist,container,false);
        ButterKnife.bind(this,view);
        // Saved permission entries that the edit button checks.
        functionPermissionList= SavePerMissionDataUtil.getList(getActivity(),"functionPermissionDataList");
        initView();
        // Set only once the view exists, so setUserVisibleHint cannot start a load before reList
        // is bound.
        isCreateView=true;
        return view;
    }

    private void initView() {
        // A new view starts in replace mode at page 1; with a kept adapter page is moved on below.
        refreshstatus = 1;
        page=1;
        swipeAllrefresh.setOnRefreshListener(this);
        swipeAllrefresh.setColorSchemeResources(R.color.selectedcolor, R.color.default_color, R.color.colorAccent);
        reList.setLayoutManager(new LinearLayoutManager(getActivity()));
        id= SPUtils.getString(getActivity(),"LoginId");
        EventBus.getDefault().register(this);
        if(taskAdapter!=null) {
            // The kept adapter still shows every page loaded so far; the next load follows them.
            page=pageIndex;
            reList.setAdapter(taskAdapter);
            itemOnClik();
        }


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility can change before the view exists; onActivityCreated covers that case.
        if(isVisibleToUser && isCreateView){
            lazyLoad();
        }
    }

    private void lazyLoad(){
        // isLoadData is never cleared, so this first load runs once per fragment instance; later
        // loads come from onRefresh, onLoadMoreRequested and onMessageEvent.
        if(!isLoadData){
            initData();
            isLoadData=true;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers a fragment already visible when its view is made, since setUserVisibleHint may
        // have run before isCreateView was set.
        if(getUserVisibleHint()){
            lazyLoad();
        }
    }
    public void initData() {
        // Asks for the page held in page; the trailing 1 is the request code that resultOk and
        // failed test for.
        MyHttpClient.getTaskListData(this, "",page,10,"0",1);

    }

    private void itemOnClik() {
        reList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Saved before the switch, so every child click updates it, including taps that
                // start no request.
                mPosition=position;
                switch (view.getId()){
                    case R.id.taskdetail_rl:

                        Intent intent=new Intent(getActivity(), TaskDetailActivity.class);
                        intent.putExtra("taskId",taskAdapter.getData().get(position).getId()+"");
                        intent.putExtra("delectStatus",taskAdapter.getData().get(position).getStatus());
                        LogUtils.e("======id:"+taskAdapter.getData().get(position).getId());
                        startActivity(intent);
                        break;
                    case R.id.task_edit_img:
                        // A task permission level of 2 or less allows editing; a higher level only
                        // shows a toast.
                        if (PermissionUtil.getFunctionPermission("task",functionPermissionList)<=2) {
                            Intent intents=new Intent(getActivity(),AddTaskActivity.class);
                            intents.putExtra("status",1);//编辑
                            intents.putExtra("taskId",taskAdapter.getData().get(position).getId()+"");
                            startActivity(intents);
                        } else {
                            ToastUtil.showToast(getActivity(),"您沒有操作权限");
                        }
                        break;
                    case R.id.task_complete_img:
                        // Kept in a field because completeRequest reads the id from taskId.
                        taskId= taskAdapter.getData().get(position).getId();
                        completeRequest();
                        break;


                }

            }
        });
    }

    private void completeRequest() {

        MyHttpClient.completeTask(this,taskId+"",1,2);
    }

    @Override
    public void resultOk(String result, int requestCode) {
        if(requestCode==1)
        {
            TaskListData taskListData=new Gson().fromJson(result,TaskListData.class);
           // Responses for another page are dropped: if page 3 was loading when a refresh set page
           // back to 1, the page-3 response no longer matches and is ignored.
           if(taskListData.getCode()==200 && taskListData.getData().getPageData().getPage().getPageIndex()==page)
           {
               data=taskListData.getData().getPageData().getList();
               pageIndex=taskListData.getData().getPageData().getPage().getPageIndex();
               allPage=taskListData.getData().getPageData().getPage().getPages();
               // The adapter is built on the first successful list response. It is attached here
               // only while the view is bound; initView attaches it to a recreated view.
               if(taskAdapter==null) {
                   taskAdapter = new TaskAdapter(R.layout.tasklist_item, data);
                   taskAdapter.setOnLoadMoreListener(this);
                   taskAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
                   if(reList!=null) {
                       reList.setAdapter(taskAdapter);
                       itemOnClik();
                   }
               }
               if (refreshstatus==1){
                   taskAdapter.setNewData(data);
                   // Turns load more back on after an earlier loadMoreEnd, since a refresh starts
                   // paging over.
                   taskAdapter.setEnableLoadMore(true);
                   // An empty first page shows the no-data placeholder as the empty view.
                   if(data.size()==0)
                   {
                       View viewNodata = LayoutInflater.from(getActivity()).inflate(R.layout.view_nodata,null);
                       TextView tvToast=(TextView)viewNodata.findViewById(R.id.tv_toast);
                       tvToast.setText("暂无数据");
                       taskAdapter.setEmptyView(viewNodata);
                       taskAdapter.notifyDataSetChanged();

                   }

               }

               else if (refreshstatus==2){
                   taskAdapter.addData(data);
                   LogUtils.e("=====size:"+data.size());
                   // Ends this round so the next scroll to the bottom can ask for another page.
                   taskAdapter.loadMoreComplete();
               }
           }
        }else if(requestCode==2)
        {
            LogUtils.e("完成任务："+result);
            SuccessData successData=new Gson().fromJson(result,SuccessData.class);
            if(successData.getCode()==200)
            {
                // Sets status 1 on the row of the last click and redraws the list.
                taskAdapter.getData().get(mPosition).setStatus(1);
                taskAdapter.notifyDataSetChanged();
            }

        }

    }

    @Override
    public void failed(Exception ex, int requestCode) {
        // A failed load more rolls page back, from 3 to 2 for example, so the next attempt asks
        // for 3 again; failed refreshes and complete requests leave page alone.
        if(requestCode==1 && refreshstatus==2 && taskAdapter!=null) {
            page--;
            taskAdapter.loadMoreFail();
        }
        // Any failed request shows the toast, but only while an activity is attached.
        if(getActivity()!=null) {
            ToastUtil.showToast(getActivity(),"网络请求失败");
        }
    }

    @Override
    public void onRefresh() {
        refreshstatus=1;
        // The spinner stops 100 ms later, once the request is sent, not when it answers;
        // swipeAllrefresh is null if the view was unbound in the meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page=1;
                initData();//刷新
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
                // Example: with allPage 3, once page 3 has been accepted pageIndex is 3 and paging
                // ends instead of asking for page 4.
                if(pageIndex==allPage)
                {
                    taskAdapter.loadMoreEnd();
                }else {
                    page++;
                    initData();
                }

            }
        },100);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initView registers again when the view is recreated
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // Only an AddTaskData message triggers a reload, from page 1 in replace mode, delivered on
        // the main thread.
        if (event.getMsg().equals("AddTaskData"))
        {
            refreshstatus=1;
            page=1;
            initData();
        }
    }
}
