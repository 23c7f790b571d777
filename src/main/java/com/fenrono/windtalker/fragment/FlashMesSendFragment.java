/*
 * Shows a paged record of sent flash messages with pull-to-refresh and load-more, optionally
 * filtered by a search name. Requests go through MyHttpClient with this fragment as the callback.
 * resultOk appends each page to the adapter and compares the running item count with the server
 * total to decide whether more pages remain. The static isShowReset flag records whether a search
 * is active, so refresh and load-more repeat the search with the stored flashName instead of
 * asking for the plain list. EventBus events start searches, resets and reloads after a send, and
 * the fragment posts its own events to tell the host which toolbar control to show.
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
import com.fenrono.windtalker.activity.MarFalshFailedActivity;
import com.fenrono.windtalker.activity.MarketFlashContentActivity;
import com.fenrono.windtalker.adapter.MarFlashMesSendAdapter;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.FlashMesSendRecordBean;
import com.fenrono.windtalker.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 闪讯发送记录
 */

public class FlashMesSendFragment extends Fragment implements MyHttpResult, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.mirco_page_rv)
    RecyclerView mircoPageRv;
    @Bind(R.id.mirco_page_fprl)
    SwipeRefreshLayout swipeLayout;

    /**
     * Paging metadata from the latest successful response; only its total is read.
     */
    private FlashMesSendRecordBean.DataBean.PageDataBean.PageBean pageBean;
    MarFlashMesSendAdapter adapter;

    /**
     * Backs the adapter at creation; resultOk later reassigns it to the list from the latest
     * response.
     */
    private List<FlashMesSendRecordBean.DataBean.PageDataBean.ListBean>listBeanList;

    /**
     * 1-based page to request next: load-more raises it before asking, failed lowers it again, and
     * refresh and events reset it to 1.
     */
    private int pageIndex;
    private int pageSize;
    private int pageShowNumber;// 显示条目
    private int pageTotal;// 闪讯总条目数

    //搜索传参
    private String flashName;
    /**
     * Static, so it is shared by every instance and outlives the view. searchFlashData sets it
     * true and initData sets it false, and it steers refresh, load-more and onHiddenChanged.
     */
    public static boolean isShowReset = false;

    /**
     * Holds the delayed refresh so onDestroyView can drop it before it touches unbound views.
     */
    private Handler refreshHandler = new Handler();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_mirco_page,container,false);

        // Binding must come first because init and itemClick use the RecyclerView and
        // SwipeRefreshLayout fields.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        init();
        initData();
        itemClick();
        // initData has just cleared isShowReset, so the host is told to show the query icon rather
        // than the reset control.
        showQuery();

        return view;
    }

    private void init() {

        listBeanList = new ArrayList<>();
        pageBean = new FlashMesSendRecordBean.DataBean.PageDataBean.PageBean();
        pageIndex = 1;
        pageSize = 10;

        swipeLayout.setOnRefreshListener(this);
        // The adapter starts on the empty listBeanList; data arrives only through addData and
        // setNewData.
        adapter = new MarFlashMesSendAdapter(R.layout.market_flash_send_item,listBeanList);

        initAdapter();
    }


    private void initData() {

        isShowReset = false;
        // Unfiltered request for the current page; the trailing 1 is the type value that resultOk
        // tests for.
        MyHttpClient.flashMessageSednRecode(this,pageIndex,pageSize,1);

    }

    @Override
    public void resultOk(String json, int type) {
        if (type==1) {
            LogUtils.i("APP","弹信发送记录==="+json);
            FlashMesSendRecordBean marketMircoPageBean = new Gson().fromJson(json, FlashMesSendRecordBean.class);
            // A non-200 code is handled the same way as a network failure.
            if (marketMircoPageBean.getCode()==200){

                listBeanList = marketMircoPageBean.getData().getPageData().getList();

                pageBean = marketMircoPageBean.getData().getPageData().getPage();
                pageTotal = pageBean.getTotal();
                // Pages accumulate in the adapter. For example, with 25 records and pageSize 10
                // the counts after each load are 10, 20 and 25, and only the third reaches
                // pageTotal and ends load-more.
                adapter.addData(listBeanList);
                pageShowNumber = adapter.getData().size();
                swipeLayout.setRefreshing(false);
                if (pageShowNumber >= pageTotal) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                LogUtils.e("size................... " + listBeanList.size());
                // The empty view is set only when nothing at all has loaded, not when a later page
                // comes back empty.
                if (adapter.getData().size()==0){
                    View view = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
                    TextView textView = (TextView) view.findViewById(R.id.tv_toast);
                    textView.setText("暂无数据");
                    adapter.setEmptyView(view);
                    adapter.notifyDataSetChanged();

                }
            } else {
                failed(null, type);
            }

        }
    }

    /**
     * Errors stop the refresh indicator, with no toast. A failed later page steps pageIndex back
     * and marks load-more as failed, so a retry asks for the same page.
     */
    @Override
    public void failed(Exception e, int type) {
        // swipeLayout is null after unbind, so a response that arrives once the view is destroyed
        // changes nothing.
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
            if (pageIndex > 1) {
                pageIndex--;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onRefresh() {
        // After a one-second delay, restarts from page 1 and re-runs either the active search or
        // the plain list. The delay is posted on refreshHandler so that onDestroyView can cancel
        // it.
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex = 1;
                pageSize = 10;
                listBeanList.clear();
                adapter.setNewData(listBeanList);
                swipeLayout.setRefreshing(false);
                if (isShowReset){
                    searchFlashData(flashName);
                }else {
                    initData();
                }

            }
        }, 1000);
    }

    private void itemClick() {
        mircoPageRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapters, View view, int position) {
                switch (view.getId()) {
                    case R.id.mes_recode_content_ll:
                        Intent sharedIntent = new Intent(getActivity(), MarketFlashContentActivity.class);
                        sharedIntent.putExtra("content", adapter.getData().get(position).getContent());
                        sharedIntent.putExtra("id", adapter.getData().get(position).getIdeaFlashId());
                        sharedIntent.putExtra("type", "send");
                        getActivity().startActivity(sharedIntent);
                        break;
                    case R.id.market_flash_fail_ll:
                        // The failure screen opens only when the row has a failed-count value, and
                        // it receives the row's own id under the key ideaFlashId.
                        if (adapter.getItem(position).getFaileUv()!=null) {
                            Intent intent = new Intent(getActivity(), MarFalshFailedActivity.class);
                            intent.putExtra("ideaFlashId", adapter.getData().get(position).getId());
                            getActivity().startActivity(intent);
                        }
                        break;
                }
            }
        });
    }

    private void initAdapter() {
        mircoPageRv.setAdapter(adapter);
        // Registers this fragment as the load-more listener for the RecyclerView, so scrolling to
        // the end calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mircoPageRv);
        mircoPageRv.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onLoadMoreRequested() {
        // Waits one second, then asks for the next page in the same mode, search or plain.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex++;
                if (isShowReset){
                    searchFlashData(flashName);
                }else {
                    initData();
                }
            }
        }, 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        String msg = event.getMsg();
        // A send from the email flow reloads the plain list from page 1.
        if (msg.equals("SendSuccess")) {
            if (event.getName().equals("email")) {
                pageIndex = 1;
                listBeanList.clear();
                adapter.setNewData(listBeanList);
                initData();
            }
        }else if (msg.equals("flash_search")){
            LogUtils.e("......flahs searchEvent....");
            swipeLayout.setRefreshing(true);
            listBeanList.clear();
            adapter.getData().clear();
            pageIndex = 1;
            // This local shadows the field; searchFlashData stores it so later refreshes and
            // load-more reuse the same search name.
            String flashName = event.getName();
            // Posts show_reset_tv; this fragment also receives it, but none of its branches match,
            // so it has no effect here.
            showReset();
            searchFlashData(flashName);

        }else if (msg.equals("flash_reset")){
            LogUtils.e("......flahs flash_reset....");
            swipeLayout.setRefreshing(true);
            listBeanList.clear();
            adapter.getData().clear();
            pageIndex = 1;
            // initData clears isShowReset, so later refreshes and load-more go back to the
            // unfiltered list.
            initData();
        }
    }

    /**
     * Stores the name and marks a search as active before requesting, so paging continues with the
     * same filter.
     */
    private void searchFlashData(String flashName) {
        this.flashName = flashName;
        isShowReset = true;
        MyHttpClient.flashMessageSednRecode(this,pageIndex,pageSize,flashName,1);

    }


    private void showReset() {
        Event eventTwo = new Event("show_reset_tv");
        EventBus.getDefault().post(eventTwo);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any pending delayed refresh, then unbinds the views and stops receiving events.
        refreshHandler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When hidden, the host hides the query icon; when shown again, the host shows either the
        // reset or the query control depending on whether a search is active.
        if (hidden){   //隐藏Fragment
            Event eventTwo = new Event("no_show_query_iv");
            EventBus.getDefault().post(eventTwo);
        }else {
            if (isShowReset){
                showReset();
            }else {
                showQuery();
            }
        }
    }

    private void showQuery() {
        Event eventTwo = new Event("show_query_iv");
        EventBus.getDefault().post(eventTwo);
    }
}
