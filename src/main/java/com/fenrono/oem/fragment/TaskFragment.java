/*
 * Shows a paged list of tasks for the int id passed in the fragment's arguments, with
 * pull-to-refresh, load-more, and edit and complete actions on each row. Each onCreateView builds
 * a new adapter and requests the current page at once. Responses come back through resultOk or
 * failed. Type 1 is handled as a list page and type 2 as a completed task. refreshstatus chooses
 * between replacing the rows (1) and appending them (2), while page, pageIndex and allPage drive
 * paging.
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
import com.fenrono.oem.adapter.CustomerTaskAdapter;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.CustTaskData;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 客户任务
 */

public class TaskFragment extends Fragment implements MyHttpResult, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    @Bind(R.id.re_list)
    RecyclerView reList;
    @Bind(R.id.swipe_allrefresh)
    SwipeRefreshLayout swipeAllrefresh;
    private View view;
    private int refreshstatus;
    private int page;
    private int pageIndex;
    private int allPage;
    private int taskId;
    private CustomerTaskAdapter customerTaskAdapter;
    private CustTaskData custTaskData;
    private List<CustTaskData.DataBean.PageDataBean.ListBean> custTask;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.message_news_refreshlist, container, false);
        ButterKnife.bind(this, view);
        // Registered before the first request, so an AddTaskData message can reload the list while
        // this view exists. The check avoids the exception EventBus throws on a second
        // registration.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
        // Each new RecyclerView gets its own listener, added after its adapter is set.
        itemOnClik();
        return view;
    }

    private void initView() {
        refreshstatus = 1;
        page = 1;
        reList.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeAllrefresh.setOnRefreshListener(this);
        swipeAllrefresh.setColorSchemeResources(R.color.selectedcolor, R.color.default_color,
                R.color.colorAccent);
        // custTask is the list from the last response, or null before any response.
        customerTaskAdapter =new CustomerTaskAdapter(R.layout.fragment_tastlist_item,custTask);
        customerTaskAdapter.setOnLoadMoreListener(this);
        reList.setAdapter(customerTaskAdapter);
    }

    private void initData() {
        Bundle bundle = getArguments();
        // Without arguments no request is ever sent, so the list stays empty whatever refresh or
        // load-more does.
        if (bundle == null) {
            return;
        }
        if (custTask!=null&&custTask.size()!=0){
            custTask.clear();
        }
        // Passes the current page and the type 1 that resultOk handles as a list page.
        MyHttpClient.getCustTaskListData(this, bundle.getInt("id"), page, 1);
    }
    private void itemOnClik() {
        reList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.customertask_edit_img:
                        Intent intents = new Intent(getActivity(), AddTaskActivity.class);
                        intents.putExtra("status", 1);
                        intents.putExtra("taskType", 1);
                        intents.putExtra("taskId", customerTaskAdapter.getData().get(position).getId() + "");
                        startActivity(intents);
                        break;
                    case R.id.customertask_complete_img:
                        // Kept so resultOk can find this row when the type 2 response arrives. A
                        // later tap overwrites it.
                        taskId = customerTaskAdapter.getData().get(position).getId();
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
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void resultOk(String json, int type) {
        LogUtils.e("任务详情：" + json);
        if (type == 1) {
            custTaskData = new Gson().fromJson(json, CustTaskData.class);
            if (custTaskData.getCode() == 200) {
                custTask = custTaskData.getData().getPageData().getList();
                // onLoadMoreRequested stops when these match. For example, pageIndex 4 of allPage
                // 4 ends paging, while 2 of 4 requests page 3.
                pageIndex = custTaskData.getData().getPageData().getPage().getPageIndex();
                allPage = custTaskData.getData().getPageData().getPage().getPages();
                if (refreshstatus == 1) {
                    // A copy: initData clears custTask, which must not empty the rows shown.
                    customerTaskAdapter.setNewData(new ArrayList<>(custTask));
                    customerTaskAdapter.setEnableLoadMore(true);
                    // An empty replaced page shows the no-task view instead of rows.
                    if (custTask.size() == 0) {
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout
                                .view_tasknodata, null);
                        TextView tv_toast = view.findViewById(R.id.tv_toast);
                        tv_toast.setText("暂无任务");
                        customerTaskAdapter.setEmptyView(view);
                        customerTaskAdapter.notifyDataSetChanged();
                    }
                } else if (refreshstatus == 2) {
                    // Appends the page and ends the adapter's loading state so it can ask for the
                    // next one.
                    customerTaskAdapter.addData(custTask);
                    customerTaskAdapter.loadMoreComplete();
                }
            }
        }else if (type == 2){
            LogUtils.e("完成任务：" + json);
            SuccessData successData=new Gson().fromJson(json,SuccessData.class);
            if (successData.getCode()==200){
                // Updates the completed task's row locally instead of reloading the list.
                for (CustTaskData.DataBean.PageDataBean.ListBean item : customerTaskAdapter.getData()) {
                    if (item.getId() == taskId) {
                        item.setStatus(1);
                    }
                }
                customerTaskAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void failed(Exception e, int type) {
        // A failed load-more rolls page back, for example from 3 to 2, so the next attempt
        // requests page 3 again. Other failures only show the toast, and only while an activity is
        // attached.
        if (type == 1 && refreshstatus == 2) {
            page--;
            customerTaskAdapter.loadMoreFail();
        }
        if (getActivity() != null) {
            ToastUtil.showToast(getActivity(), "网络请求失败");
        }
    }

    @Override
    public void onRefresh() {
        refreshstatus = 1;
        // The request goes out 100 ms later, and the spinner stops as soon as it is sent.
        // swipeAllrefresh can be null if the view was destroyed during the delay.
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
                // Uses the paging reported by the last response, not the local page counter.
                if (pageIndex == allPage) {
                    customerTaskAdapter.loadMoreEnd();
                } else {
                    page++;
                    initData();
                }
            }
        }, 100);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // Only AddTaskData acts, reloading page 1 so its rows replace the shown ones.
        if (event.getMsg().equals("AddTaskData")) {
            refreshstatus = 1;
            page = 1;
            initData();
        }
    }
}
