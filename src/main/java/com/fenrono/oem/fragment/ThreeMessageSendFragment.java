/*
 * Shows the paged record of sent text messages in a RecyclerView, with pull-to-refresh and
 * load-more. onCreateView binds the views, registers with EventBus, reads the stored function
 * permissions, builds the adapter and requests page 1. Every request goes through MyHttpClient
 * with this fragment as the MyHttpResult callback and tag 1, so each reply comes back to resultOk
 * or failed. resultOk appends each page to the adapter and uses the server's total to decide
 * whether more pages remain. Refresh, a matching EventBus event and load-more all set pageIndex
 * before calling initData, and onDestroyView undoes the binding and the EventBus registration.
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
import com.fenrono.oem.activity.MessageAnalysicActivity;
import com.fenrono.oem.adapter.MarketThreeSendAdapter;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.FunctionPermissionData;
import com.fenrono.oem.model.MessageSendBean;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.PermissionUtil;
import com.fenrono.oem.util.SavePerMissionDataUtil;
import com.fenrono.oem.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 短信发送
 */

public class ThreeMessageSendFragment extends Fragment implements MyHttpResult,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * pageIndex is the 1-based page last requested. pageTotal is the total reported in the reply's
     * page info, and pageShowNumber is the number of rows now in the adapter; comparing the two
     * decides whether load-more ends.
     */
    private int pageIndex, pageTotal, pageShowNumber;
    MarketThreeSendAdapter adapter;
    /**
     * Starts as the adapter's backing list; resultOk then points it at each reply's page list
     * before appending that list to the adapter.
     */
    private List<MessageSendBean.DataBean.ListBean> listBeanList;
    private MessageSendBean.DataBean.PageBean pageBean;
    private int pageSize;
    @Bind(R.id.mirco_page_rv)
    RecyclerView mircoPageRv;
    @Bind(R.id.mirco_page_fprl)
    SwipeRefreshLayout swipeLayout;
   /**
    * Replaced in onCreateView by the list stored under "functionPermissionDataList"; the item
    * click checks the "sms" entry in it.
    */
   private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList=new ArrayList<>();
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mirco_page, container, false);
        // Binding has to come first, because init uses mircoPageRv and swipeLayout.
        ButterKnife.bind(this, view);
        //EventBus接受事件
        EventBus.getDefault().register(this);
        functionPermissionList= SavePerMissionDataUtil.getList(getActivity(),"functionPermissionDataList");
        // init has to run before initData, because resultOk writes into the adapter that init
        // creates.
        init();
        initData();
        itemClick();
        return view;
    }


    //初始化
    private void init() {
        listBeanList = new ArrayList<>();
        pageBean = new MessageSendBean.DataBean.PageBean();
        // Pages start at 1 with 10 rows each; onRefresh resets both values to these starting
        // numbers.
        pageIndex = 1;
        pageSize = 10;
        swipeLayout.setOnRefreshListener(this);
        adapter = new MarketThreeSendAdapter(R.layout.market_three_send_item, listBeanList);
        initAdapter();
    }

    /**
     * Requests page pageIndex of pageSize rows; tag 1 routes the reply to the type == 1 branches
     * of resultOk and failed.
     */
    private void initData() {
        MyHttpClient.messageSednRecode(this,  pageIndex, pageSize,  1);
    }

    @Override
    public void resultOk(String json, int type) {  //请求成功
        // Only tag 1 is handled here, so replies with any other tag are ignored.
        if (type == 1) {
            LogUtils.i("APP", "短信发送记录===" + json);
            MessageSendBean messageSendBean = new Gson().fromJson(json, MessageSendBean.class);
            // A non-200 code leaves the rows and the load-more state unchanged.
            if (messageSendBean.getCode() == 200) {
                listBeanList = messageSendBean.getData().getList();
                pageBean = messageSendBean.getData().getPage();
                pageTotal = pageBean.getTotal();

                adapter.addData(listBeanList);
                pageShowNumber = adapter.getData().size();

                // Example with a total of 25 and pages of 10: after page 1, 10 < 25, so
                // loadMoreComplete keeps load-more available; after page 3, 25 >= 25, so
                // loadMoreEnd marks the list as finished.
                if (pageShowNumber >= pageTotal) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                // The empty view is set only when the adapter still has no rows after the reply
                // and the fragment is attached, since getActivity returns null after detach.
                if (adapter.getData().size()==0 && getActivity()!=null){
                    View view=getActivity().getLayoutInflater().inflate(R.layout.view_nodata,null);
                    TextView textView=view.findViewById(R.id.tv_toast);
                    textView.setText("暂无数据");
                    adapter.setEmptyView(view);
                    adapter.notifyDataSetChanged();
                }

            }
        }

    }

    @Override
    public void failed(Exception e, int type) {
        // A failed page 1 changes nothing here. A failed later page steps pageIndex back, for
        // example from 3 to 2, so the next load-more increments it and asks for page 3 again.
        if (type == 1 && pageIndex > 1) {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onRefresh() {   //下拉刷新
        // The work runs 1000 ms later, and by then the view may have been destroyed. unbind sets
        // swipeLayout to null, which is why the task checks it first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeLayout == null) {
                    return;
                }
                pageIndex = 1;
                pageSize = 10;
                // The rows are emptied before page 1 is requested, so the reply is appended to an
                // empty list instead of following the old rows.
                listBeanList.clear();
                adapter.setNewData(listBeanList);
                initData();
                // The spinner stops as soon as the request is sent, not when the reply arrives.
                swipeLayout.setRefreshing(false);
            }
        }, 1000);
    }


    private void itemClick() {
        //每一条item的点击事件
        mircoPageRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapters, View view, int position) {
                switch (view.getId()) {
                case R.id.mes_recode_visit__rl:
                    // The record opens only when the "sms" permission value is 4 or lower; any
                    // higher value shows the no-permission toast instead.
                    if (PermissionUtil.getFunctionPermission("sms",functionPermissionList).intValue() <= 4) {
                        Intent intent = new Intent(getActivity(), MessageAnalysicActivity.class);
                        // The record id is sent twice as a string, under "next_show_name" and
                        // under "smsLogIds", and the title is sent as "messageName".
                        intent.putExtra("next_show_name", "" + adapter.getData().get(position).getId());
                        intent.putExtra("smsLogIds", "" + adapter.getData().get(position).getId());
                        intent.putExtra("messageName",adapter.getData().get(position).getTitle());
                        getActivity().startActivity(intent);
                    } else {
                        ToastUtil.showToast(getActivity(), "您没有操作权限");
                    }
                    break;
                    default:
                            break;
                }

            }
        });
    }

    //二级目录中的3的数据布局
    private void initAdapter() {
        mircoPageRv.setAdapter(adapter);
        // The load-more listener is tied to mircoPageRv, so scrolling to the end calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mircoPageRv);
        mircoPageRv.setLayoutManager(new LinearLayoutManager(getActivity()));//线性现实
    }


    @Override
    public void onLoadMoreRequested() {   //上拉加载
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // pageIndex is incremented before the request; if the request fails, failed steps
                // it back.
                pageIndex++;
                initData();
            }
        }, 1000);
    }

    /**
     * Delivered on the main thread, so the handler can change the adapter directly. Events arrive
     * only while the fragment is registered, which is between onCreateView and onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // Both msg and name must match; it clears the list and requests page 1 again, and
        // resultOk appends that reply.
        if (event.getMsg().equals("SendSuccess") && event.getName().equals("sms")) {   //短信发送成功后重新加载
            pageIndex = 1;
            listBeanList.clear();
            adapter.setNewData(listBeanList);
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // This pairs with the register call in onCreateView, so events stop reaching the fragment
        // once its views are unbound.
        EventBus.getDefault().unregister(this);//注销

    }
}
