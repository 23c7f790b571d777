/*
 * Shows a paged list of sent email records with pull-to-refresh, load-more and a reload after each
 * successful send. onCreateView binds the views, registers for EventBus events, reads the stored
 * permission list, builds the adapter and requests page 1. Every request carries tag 1, and its
 * answer comes back through resultOk or failed, which append the page or undo the page step.
 * Refresh, load-more and the send event all adjust pageIndex before calling initData.
 * onDestroyView reverses the binding and the EventBus registration made in onCreateView.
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
import com.fenrono.windtalker.activity.EamilAnalysicActivity;
import com.fenrono.windtalker.adapter.MarketSendEmailAdapter;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.EamilSendBean;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.FunctionPermissionData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.PermissionUtil;
import com.fenrono.windtalker.util.SavePerMissionDataUtil;
import com.fenrono.windtalker.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发送记录Fragment
 */

public class ThreeEmailSendFragment extends Fragment implements MyHttpResult, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.mirco_page_rv)
    RecyclerView mircoPageRv;
    @Bind(R.id.mirco_page_fprl)
    SwipeRefreshLayout swipeLayout;
    private EamilSendBean.DataBean.PageBean pageBean;
    /**
     * Starts as the list shown by the adapter; after a response it holds only the items of the
     * last page received.
     */
    private List<EamilSendBean.DataBean.ListBean> listBeanList;
    MarketSendEmailAdapter adapter;
    private int pageIndex;
    private int pageSize;
    private int pageTotal;
    private int pageShowNumber;
    /**
     * Replaced in onCreateView from stored data and checked on each row tap to decide whether
     * analysis may be opened.
     */
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList=new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mirco_page, container, false);
        // Binding has to come before init, itemClick and initAdapter, which all use the bound
        // views.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);        //注册事件源
        functionPermissionList= SavePerMissionDataUtil.getList(getActivity(),"functionPermissionDataList");
        init();
        initData();
        itemClick();
        return view;
    }

    private void init() {
        listBeanList = new ArrayList<>();
        pageBean = new EamilSendBean.DataBean.PageBean();
        // Pages are 1-based and fixed at 10 items.
        pageIndex = 1;
        pageSize = 10;
        swipeLayout.setOnRefreshListener(this);
        adapter = new MarketSendEmailAdapter(R.layout.market_email_send_item, listBeanList);
        initAdapter();
    }

    private void initData() {
        // The trailing 1 is the request tag; resultOk and failed ignore any other tag.
        MyHttpClient.emailSednRecode(this, pageIndex, pageSize, 1);
    }

    @Override
    public void resultOk(String results, int index) {
        if (index == 1) {
            LogUtils.i("APP","电子邮件发送记录==="+results);
            EamilSendBean marketMircoPageBean = new Gson().fromJson(results, EamilSendBean.class);
            // A response with any other code leaves the list and the load-more state as they are.
            if (marketMircoPageBean.getCode() == 200) {
                listBeanList = marketMircoPageBean.getData().getList();
                pageBean = marketMircoPageBean.getData().getPage();
                pageTotal = pageBean.getTotal();
                // addData appends this page to the rows already shown, so the count below covers
                // every page loaded so far.
                adapter.addData(listBeanList);
                pageShowNumber=adapter.getData().size();
                // With a total of 23, page 1 shows 10 and page 2 shows 20, both below 23, so
                // loading stays enabled; page 3 brings 23 and load-more is ended.
                if (pageShowNumber>=pageTotal){
                    adapter.loadMoreEnd();
                }else {
                    adapter.loadMoreComplete();
                }
                // The empty view is set only when no page so far has produced any rows.
                if (adapter.getData().size() == 0) {
                    View view = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
                    ((TextView)view.findViewById(R.id.tv_toast)).setText("暂无数据");
                    adapter.setEmptyView(view);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void failed(Exception e, int index) {
        if (index == 1) {
            // Steps back the page advanced by onLoadMoreRequested so the next load-more asks for
            // the same page again; for example, a failed page 3 drops pageIndex to 2 and the retry
            // raises it to 3. Page 1 is never lowered.
            if (pageIndex > 1) {
                pageIndex--;
            }
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment's view may be destroyed during the one-second delay; unbind then
                // sets swipeLayout to null and the reload is skipped.
                if (swipeLayout == null) {
                    return;
                }
                pageIndex = 1;
                pageSize = 10;
                // Clearing and then handing the list to setNewData drops old rows, so the page 1
                // response replaces them instead of being appended.
                listBeanList.clear();
                adapter.setNewData(listBeanList);
                initData();
                // The spinner stops once the request is sent, not when the response arrives.
                swipeLayout.setRefreshing(false);
            }
        }, 1000);
    }

    private void itemClick() {
        // Reacts to clicks on child views of a row; both handled children open the same analysis
        // screen and differ only in page_index, 0 or 1.
        mircoPageRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), EamilAnalysicActivity.class);
                switch (view.getId()) {
                    case R.id.mes_recode_look__rl:
                        // Only a permission level of 4 or lower may open the analysis screen; any
                        // higher level shows a toast instead.
                        if (PermissionUtil.getFunctionPermission("emailAnaly",functionPermissionList)<= 4) {
                            intent.putExtra("pageName", ThreeEmailSendFragment.this.adapter.getData().get(position).getMailName());
                            intent.putExtra("page_index", 0);
                            intent.putExtra("emailLogId", ThreeEmailSendFragment.this.adapter.getData().get(position).getId());
                            // The row's isHasUrl value of 1 becomes isVist true; every other value
                            // becomes false.
                            if (ThreeEmailSendFragment.this.adapter.getData().get(position).getIsHasUrl()==1){
                                intent.putExtra("isVist",true);
                            }else {
                                intent.putExtra("isVist",false);
                            }
                            getActivity().startActivity(intent);
                        }else {
                            ToastUtil.showToast(getActivity(),"您没有操作权限");

                        }

                        break;
                    case R.id.mes_recode_visit__rl:
                        if (PermissionUtil.getFunctionPermission("emailAnaly",functionPermissionList)<= 4) {
                            intent.putExtra("pageName", ThreeEmailSendFragment.this.adapter.getData().get(position).getMailName());
                            intent.putExtra("page_index", 1);
                            intent.putExtra("emailLogId", ThreeEmailSendFragment.this.adapter.getData().get(position).getId());
                            if (ThreeEmailSendFragment.this.adapter.getData().get(position).getIsHasUrl()==1){
                                intent.putExtra("isVist",true);
                            }else {
                                intent.putExtra("isVist",false);
                            }
                            getActivity().startActivity(intent);
                        }else {
                            ToastUtil.showToast(getActivity(),"您没有操作权限");

                        }
                        break;

                }

            }
        });

    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        mircoPageRv.setAdapter(adapter);
        // Ties load-more to this recycler view so that scrolling near the end calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mircoPageRv);
        mircoPageRv.setLayoutManager(new LinearLayoutManager(getActivity()));

    }

    @Override
    public void onLoadMoreRequested() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page is advanced before the request; failed undoes the step if the request
                // fails.
                pageIndex++;
                initData();
            }
        }, 1000);
    }


    /**
     * 接收事件
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // Reloads from the first page and shows the result through resultOk.
        if (event.getMsg().equals("SendSuccess") && event.getName().equals("email")) {
            // Same reset as onRefresh but without the delay, and pageSize is left unchanged.
            pageIndex = 1;
            listBeanList.clear();
            adapter.setNewData(listBeanList);
            initData();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Setting the view fields to null here is what lets a pending refresh runnable detect that
        // the view is gone.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);//解绑
    }
}
