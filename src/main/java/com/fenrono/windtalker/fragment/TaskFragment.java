/*
 * Lists one customer's tasks, the customer id coming from the fragment's arguments, in a
 * swipe-to-refresh RecyclerView with paging, editing and completion. Loading is eager:
 * onCreateView registers for events, builds a fresh adapter and sends the first page request at
 * once. Replies come back through resultOk by type, 1 for a list page and 2 for completion.
 * refreshstatus, set by onRefresh, onLoadMoreRequested or an AddTaskData event, decides whether a
 * page replaces or extends the adapter's rows; a failed load-more rolls page back.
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
import com.fenrono.windtalker.adapter.CustomerTaskAdapter;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.CustTaskData;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 客户任务
 */
public class TaskFragment extends Fragment implements MyHttpResult, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener{

    @Bind(R.id.re_list)
    RecyclerView reList;
    @Bind(R.id.swipe_allrefresh)
    SwipeRefreshLayout swipeAllrefresh;
    /**
     * 1 when the next list reply replaces the rows, 2 when it is appended as the next page.
     */
    private int refreshstatus;
    private int pageIndex;
    private int allPage;
    /**
     * Page sent with the next request: 1 after refresh or an event, raised by load-more and
     * lowered again when that load-more fails.
     */
    private int page;
    /**
     * List from the latest list reply; null until the first one, so initView hands the adapter
     * null.
     */
    private List<CustTaskData.DataBean.PageDataBean.ListBean> custTask;
    private CustTaskData custTaskData;
    private CustomerTaskAdapter customerTaskAdapter;
    private View view;
    private int mPosition;
    /**
     * Id of the task whose completion was last requested; the type-2 reply marks the row with this
     * id.
     */
    private int taskId;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.message_news_refreshlist, container, false);
        ButterKnife.bind(this, view);
        // Registered before the first request so an AddTaskData event from then on triggers a
        // reload; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
        itemOnClik();
        return view;
    }

    private void initView() {
        refreshstatus = 1;
        page = 1;
        reList.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeAllrefresh.setOnRefreshListener(this);
        swipeAllrefresh.setColorSchemeResources(R.color.selectedcolor,
                R.color.default_color, R.color.colorAccent);
        // Each new view gets a new adapter, so earlier rows are dropped and initData refetches
        // from page 1.
        customerTaskAdapter = new CustomerTaskAdapter(R.layout.fragment_tastlist_item, custTask);
        customerTaskAdapter.setOnLoadMoreListener(this);
        reList.setAdapter(customerTaskAdapter);
    }

    /**
     * 获取客户任务列表
     */
    private void initData() {
        Bundle bundle = getArguments();
        // Without arguments no request is sent and the list stays empty; the customer id is read
        // as the int argument "id".
        if (bundle != null) {
            // Empties the previous reply's list; the adapter was given a copy on refresh, so its
            // rows stay.
            if(custTask != null && custTask.size() != 0){
                custTask.clear();
            }
            MyHttpClient.getCustTaskListData(this,bundle.getInt("id"),page,1);
        }
    }
    private void itemOnClik() {
        reList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mPosition = position;
                switch (view.getId()) {
                    case R.id.customertask_edit_img:
                        Intent intents = new Intent(TaskFragment.this.getActivity(), AddTaskActivity.class);
                        intents.putExtra("status", 1);
                        intents.putExtra("taskType", 1);
                        intents.putExtra("taskId",""+customerTaskAdapter.getData().get(position).getId());
                        TaskFragment.this.startActivity(intents);
                        break;
                    case R.id.customertask_complete_img:
                        // Stored so the completion reply can find its row; a second tap before
                        // that reply overwrites it.
                        taskId = customerTaskAdapter.getData().get(position).getId();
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
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Override
    public void resultOk(String json, int type) {
        LogUtils.e("任务详情："+json);
        if (type == 1) {
            custTaskData = new Gson().fromJson(json, CustTaskData.class);
            if (custTaskData.getCode() == 200) {
                custTask = custTaskData.getData().getPageData().getList();
                pageIndex = custTaskData.getData().getPageData().getPage().getPageIndex();
                allPage = custTaskData.getData().getPageData().getPage().getPages();

                // Replace mode: a copy of the page becomes the whole list and load-more is turned
                // back on.
                if (refreshstatus == 1) {
                    // A copy, so that initData clearing custTask leaves the rows shown.
                    customerTaskAdapter.setNewData(new ArrayList<>(custTask));
                    customerTaskAdapter.setEnableLoadMore(true);
                    // An empty first page shows the "no tasks" view in place of rows.
                    if(custTask.size() == 0){
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_tasknodata, null);
                        ((TextView) view.findViewById(R.id.tv_toast)).setText("暂无任务");
                        customerTaskAdapter.setEmptyView(view);
                        customerTaskAdapter.notifyDataSetChanged();
                    }
                } else if (refreshstatus == 2) {
                    // Append mode: custTask holds only the new page, which is added after the
                    // existing rows.
                    customerTaskAdapter.addData(custTask);
                    customerTaskAdapter.loadMoreComplete();
                }
            }
        }else if (type == 2){
            LogUtils.e("完成任务："+json);
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            // Any code other than 200 leaves every row unchanged.
            if (successData.getCode() == 200) {
                // Marks the row with the completed task's id as done.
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
        LogUtils.e("请求失败：" + e);
        // Only a failed load-more is undone, e.g. page 4 fails, page returns to 3, and the next
        // load-more asks for 4 again.
        if (type == 1 && refreshstatus == 2) {
            page--;
            customerTaskAdapter.loadMoreFail();
        }
    }

    @Override
    public void onRefresh() {
        refreshstatus = 1;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the view was destroyed within the 100 ms delay, unbind has nulled
                // swipeAllrefresh and nothing is reloaded.
                if (swipeAllrefresh == null) {
                    return;
                }
                page = 1;
                initData();
                // The spinner stops once the request is sent, before its reply arrives.
                swipeAllrefresh.setRefreshing(false);
            }
        }, 100);
    }

    @Override
    public void onLoadMoreRequested() {

        refreshstatus = 2;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Equal values, for example pageIndex 2 of 2 pages, mean the final page is loaded,
                // so no request is sent.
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
        // Reloads from page 1 and replaces the rows, like a pull-to-refresh without the delay.
        if (event.getMsg().equals("AddTaskData")) {
            refreshstatus = 1;
            page = 1;
            initData();
        }
    }
}
