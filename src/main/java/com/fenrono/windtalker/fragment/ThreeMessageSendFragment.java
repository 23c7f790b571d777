/*
 * Shows a paged list of SMS send records in a pull-to-refresh RecyclerView. onCreateView binds the
 * views, registers with EventBus, reads the saved permission list, builds the adapter and asks for
 * page 1. Every page request goes through initData with request type 1 and comes back to resultOk,
 * which appends the page, or to failed. Pull to refresh, load more and an "sms" SendSuccess event
 * each move or reset pageIndex before they call initData. Tapping a row's visit area opens
 * MessageAnalysicActivity when the permission allows it.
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
import com.fenrono.windtalker.activity.MessageAnalysicActivity;
import com.fenrono.windtalker.adapter.MarketThreeSendAdapter;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.FunctionPermissionData;
import com.fenrono.windtalker.model.MessageSendBean;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.PermissionUtil;
import com.fenrono.windtalker.util.SavePerMissionDataUtil;
import com.fenrono.windtalker.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThreeMessageSendFragment extends Fragment implements MyHttpResult, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    @Bind(R.id.mirco_page_rv)
    RecyclerView mircoPageRv;
    @Bind(R.id.mirco_page_fprl)
    SwipeRefreshLayout swipeLayout;

    MarketThreeSendAdapter adapter;
    /**
     * Holds the rows of the latest page. resultOk replaces it with each response's list, and a
     * refresh or a send event clears it and gives it to the adapter as new data.
     */
    private List<MessageSendBean.DataBean.ListBean> listBeanList;
    private MessageSendBean.DataBean.PageBean pageBean;
    /**
     * Row count in the adapter after the last page was added. It is compared with pageTotal to
     * decide whether load more stops.
     */
    private int pageShowNumber;
    private int pageTotal;
    private int pageIndex, pageSize;
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_mirco_page, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);

        // The permission list is read only once, here. Changes to the saved data are not seen
        // until the view is created again.
        functionPermissionList = SavePerMissionDataUtil.getList(getActivity(), "functionPermissionDataList");

        init();

        initData();

        itemClick();

        return view;
    }

    /**
     * Must run before initData and itemClick, because it creates the list and adapter that
     * resultOk and the click listener use.
     */
    private void init() {
        listBeanList = new ArrayList<>();
        pageBean = new MessageSendBean.DataBean.PageBean();
        pageIndex = 1;
        pageSize = 10;

        swipeLayout.setOnRefreshListener(this);

        adapter = new MarketThreeSendAdapter(R.layout.market_three_send_item, listBeanList);

        initAdapter();
    }

    /**
     * Requests page pageIndex of pageSize rows with type 1. The reply reaches resultOk or failed,
     * and both of them check that type.
     */
    private void initData() {
        MyHttpClient.messageSednRecode(this, pageIndex, pageSize, 1);
    }

    /**
     * Appends each page and sets the load-more state. Example: the total is 23 and pages hold 10
     * rows. After pages 1 and 2 the adapter holds 20, which is less than 23, so loadMoreComplete
     * allows another request. Page 3 brings it to 23, and loadMoreEnd stops loading.
     */
    @Override
    public void resultOk(String json, int type) {

        if (type == 1) {
            LogUtils.i("APP", "短信发送记录===" + json);
            MessageSendBean marketMircoPageBean = new Gson().fromJson(json, MessageSendBean.class);
            // Only code 200 is handled. Other codes leave the list and the load-more state
            // untouched.
            if (marketMircoPageBean.getCode() == 200) {
                listBeanList = marketMircoPageBean.getData().getList();
                pageBean = marketMircoPageBean.getData().getPage();
                pageTotal = pageBean.getTotal();
                adapter.addData(listBeanList);

                pageShowNumber = adapter.getData().size();

                if (pageShowNumber >= pageTotal) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }

                // The empty view is set only when the adapter holds no rows after a successful
                // reply.
                if (adapter.getData().size() == 0) {
                    View view = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
                    TextView tv = (TextView) view.findViewById(R.id.tv_toast);
                    tv.setText("暂无数据");
                    adapter.setEmptyView(view);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Steps pageIndex back after a failed page so that the next load more asks for the same page.
     * Example: a failed page 3 leaves pageIndex at 2, and onLoadMoreRequested raises it to 3
     * again. Page 1 is never stepped back.
     */
    @Override
    public void failed(Exception exception, int type) {
        if (type == 1) {
            if (pageIndex > 1) {
                pageIndex--;
            }
            adapter.loadMoreFail();
        }
    }

    /**
     * Waits one second on a Handler before it reloads from page 1.
     */
    @Override
    public void onRefresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Unbinding sets swipeLayout to null, and the view may have been unbound during
                // the delay.
                if (swipeLayout == null) {
                    return;
                }
                pageIndex = 1;
                pageSize = 10;
                // Giving the emptied list to the adapter drops the rows on screen, so page 1 is
                // not appended after the old data.
                listBeanList.clear();
                adapter.setNewData(listBeanList);
                initData();
                // The spinner stops as soon as the request is sent, not when its reply arrives.
                swipeLayout.setRefreshing(false);
            }
        }, 1000);
    }

    private void itemClick() {
        mircoPageRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapters, View view, int position) {
                switch (view.getId()) {
                    case R.id.mes_recode_visit__rl:
                        // Opens the analysis screen only when the sms level is 4 or less. The
                        // record id is sent as a string in both next_show_name and smsLogIds.
                        if (PermissionUtil.getFunctionPermission("sms", functionPermissionList) <= 4) {
                            Intent intent = new Intent(getActivity(), MessageAnalysicActivity.class);
                            intent.putExtra("next_show_name", "" + adapter.getData().get(position).getId());
                            intent.putExtra("smsLogIds", "" + adapter.getData().get(position).getId());
                            intent.putExtra("messageName", adapter.getData().get(position).getTitle());
                            getActivity().startActivity(intent);
                        } else {
                            ToastUtil.showToast(getActivity(), "您没有操作权限");
                        }
                        break;

                }
            }

        });
    }


    /**
     * Makes this fragment the adapter's load-more listener for the RecyclerView, so scrolling to
     * the end calls onLoadMoreRequested.
     */
    private void initAdapter() {
        mircoPageRv.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, mircoPageRv);
        mircoPageRv.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onLoadMoreRequested() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // pageIndex moves forward here. failed steps it back; onRefresh and a send reset
                // it to 1.
                pageIndex++;
                initData();
            }
        }, 1000);
    }

    /**
     * Delivered on the main thread, and only while the view exists, because registration starts in
     * onCreateView and ends in onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // Only an "SendSuccess" event named "sms" triggers this. It reloads from page 1, replacing
        // the rows already shown.
        if (event.getMsg().equals("SendSuccess") && event.getName().equals("sms")) {
            pageIndex = 1;
            listBeanList.clear();
            adapter.setNewData(listBeanList);
            initData();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, which the delayed refresh checks for.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

}
