/*
 * Shows a paged, pull-to-refresh list of flash message send records, either unfiltered or filtered
 * by a name received over EventBus. Requests go through MyHttpClient with tag 1 and come back in
 * resultOk, which appends each page to the adapter and ends load-more once the shown row count
 * reaches the server total. Refresh, load-more and event-driven reloads reset or advance
 * pageIndex, then call searchFlashData or initData depending on the static isShowReset flag.
 * searchFlashData sets that flag and initData clears it. The fragment also posts show/hide events
 * so another listener can switch between a query icon and a reset control.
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
import com.fenrono.oem.activity.MarFalshFailedActivity;
import com.fenrono.oem.activity.MarketFlashContentActivity;
import com.fenrono.oem.adapter.MarFlashMesSendAdapter;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.FlashMesSendRecordBean;
import com.fenrono.oem.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlashMesSendFragment extends Fragment implements MyHttpResult, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.mirco_page_rv)
    RecyclerView mircoPageRv;
    @Bind(R.id.mirco_page_fprl)
    SwipeRefreshLayout swipeLayout;

    /**
     * Paging info from the most recent successful response; only its total is read.
     */
    private FlashMesSendRecordBean.DataBean.PageDataBean.PageBean pageBean;
    private List<FlashMesSendRecordBean.DataBean.PageDataBean.ListBean> listBeanList;// 列表listBean
    /**
     * pageIndex is the 1-based page to request next, and pageShowNumber is the adapter's row count
     * after the last append.
     */
    private int pageIndex, pageSize, pageTotal, pageShowNumber;
    MarFlashMesSendAdapter adapter;
    /**
     * Last searched name, kept so refresh and load-more can repeat the same filtered query.
     */
    private String flashName;
    private final Handler handler = new Handler();
    /**
     * Static, so one value is shared by every instance. While true, every reload goes through
     * searchFlashData with flashName instead of the unfiltered initData.
     */
    public static boolean isShowReset = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mirco_page, container, false);
        // Views must be bound before init, because init wires swipeLayout and the RecyclerView.
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so events are received only while the
        // view exists.
        EventBus.getDefault().register(this);
        init();
        initData();
        itemClick();
        showQuery();
        return view;
    }

    private void init() {
        listBeanList = new ArrayList<>();
        pageBean = new FlashMesSendRecordBean.DataBean.PageDataBean.PageBean();
        pageIndex = 1;
        pageSize = 10;

        swipeLayout.setOnRefreshListener(this);
        // The adapter starts on the empty listBeanList; later pages are appended through addData
        // in resultOk.
        adapter = new MarFlashMesSendAdapter(R.layout.market_flash_send_item, listBeanList);
        initAdapter();
    }

    private void initData() {
        // Any unfiltered request leaves search mode, so later refresh and load-more calls stay
        // unfiltered.
        isShowReset = false;
        // The trailing 1 is the request tag that resultOk checks for.
        MyHttpClient.flashMessageSednRecode(FlashMesSendFragment.this, pageIndex, pageSize, 1);
    }

    @Override
    public void resultOk(String json, int type) {
        // A null swipeLayout means ButterKnife.unbind has run, so a late response is dropped
        // instead of touching released views.
        if (swipeLayout == null) {
            return;
        }
        if (type == 1) {
            LogUtils.i("APP", "弹信发送记录===" + json);
            FlashMesSendRecordBean sendRecordBean = new Gson().fromJson(json, FlashMesSendRecordBean.class);
            if (sendRecordBean.getCode() == 200) {
                // listBeanList is reassigned to this response's page, so it no longer is the list
                // the adapter was built with.
                listBeanList = sendRecordBean.getData().getPageData().getList();
                pageBean = sendRecordBean.getData().getPageData().getPage();
                pageTotal = pageBean.getTotal();
                adapter.addData(listBeanList);
                pageShowNumber = adapter.getData().size();
                swipeLayout.setRefreshing(false);
                // With total 25 and pageSize 10, the adapter holds 10 and then 20 rows after pages
                // 1 and 2, so load-more stays open. After page 3 it holds 25, and loadMoreEnd
                // stops further requests.
                if (pageShowNumber >= pageTotal) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                LogUtils.e("size................... " + listBeanList.size());
                // The placeholder is attached only when the whole adapter is empty, not just the
                // latest page.
                if (adapter.getData().size() == 0) {
                    View view = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
                    TextView textView = view.findViewById(R.id.tv_toast);
                    textView.setText("暂无数据");
                    adapter.setEmptyView(view);
                    adapter.notifyDataSetChanged();
                }

            } else {
                // A non-200 code is handled the same way as a network failure.
                failed(null, type);
            }
        }

    }

    @Override
    public void failed(Exception e, int type) {
        if (swipeLayout == null) {
            return;
        }
        swipeLayout.setRefreshing(false);
        // Load-more raised pageIndex before requesting, so a failed later page steps it back and
        // shows the retry footer. A failed page 1 only stops the spinner.
        if (pageIndex > 1) {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onRefresh() {
        // The reset runs on the fragment's handler after a one-second delay; onDestroyView drops
        // pending runnables on that handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 刷新重置数据
                pageIndex = 1;
                pageSize = 10;
                // The rows are emptied before the request, so the reload fills the list from page
                // 1 instead of appending to old rows.
                listBeanList.clear();
                adapter.setNewData(listBeanList);
                swipeLayout.setRefreshing(false);
                // Refresh repeats the current mode: the last search if one is active, otherwise
                // the unfiltered list.
                if (isShowReset) {
                    searchFlashData(flashName);
                } else {
                    initData();
                }
            }
        }, 1000);
    }

    private void itemClick() {
        mircoPageRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                Intent sharedIntent;
                switch (view.getId()) {
                    case R.id.mes_recode_content_ll:
                        sharedIntent = new Intent(getActivity(), MarketFlashContentActivity.class);
                        // Both extras are read from the clicked row of the adapter's data, which
                        // holds every page loaded so far.
                        sharedIntent.putExtra("content", adapter.getData().get(position).getContent());
                        sharedIntent.putExtra("id", adapter.getData().get(position).getIdeaFlashId());
                        sharedIntent.putExtra("type", "send");
                        getActivity().startActivity(sharedIntent);
                        break;
                    case R.id.market_flash_fail_ll:
                        // The failure screen opens only when the row has a failed-count value.
                        if (adapter.getItem(position).getFaileUv() != null) {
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
        // Scrolling near the end of mircoPageRv triggers onLoadMoreRequested.
        adapter.setOnLoadMoreListener(FlashMesSendFragment.this, mircoPageRv);
        mircoPageRv.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onLoadMoreRequested() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page is advanced before the request; failed undoes this if the request does
                // not succeed.
                pageIndex++;
                if (isShowReset) {
                    searchFlashData(flashName);
                } else {
                    initData();
                }
            }
        }, 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        String msg = event.getMsg();
        if (msg.equals("SendSuccess")) {
            // A send only reloads this list when the event names "email". The list restarts from
            // page 1 in the current mode.
            if (event.getName().equals("email")) {
                pageIndex = 1;
                listBeanList.clear();
                // Both lists are cleared because, after a response, listBeanList and the adapter's
                // data are no longer the same list.
                adapter.getData().clear();
                if (isShowReset) {
                    searchFlashData(flashName);
                } else {
                    initData();
                }
            }
        } else if (msg.equals("flash_search")) {
            LogUtils.e("......flahs searchEvent....");
            // A new search shows the spinner, empties the list and restarts at page 1 with the
            // name carried in the event.
            swipeLayout.setRefreshing(true);
            listBeanList.clear();
            adapter.getData().clear();
            pageIndex = 1;
            String flashName = event.getName();
            // Asks the other listener to show the reset control while filtered results are
            // displayed.
            showReset();
            searchFlashData(flashName);
        } else if (msg.equals("flash_reset")) {
            LogUtils.e("......flahs flash_reset....");
            // Reset returns to the unfiltered first page; initData also clears isShowReset.
            pageIndex = 1;
            swipeLayout.setRefreshing(true);
            listBeanList.clear();
            adapter.getData().clear();
            initData();
        }
    }


    private void searchFlashData(String flashName) {
        // Storing the name and setting the flag here keeps later refresh and load-more calls on
        // the same filter.
        this.flashName = flashName;
        isShowReset = true;
        MyHttpClient.flashMessageSednRecode(FlashMesSendFragment.this, pageIndex, pageSize, flashName, 1);
    }

    private void showReset() {
        EventBus.getDefault().post(new Event("show_reset_tv"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending delayed refresh so it cannot run against unbound views.
        handler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When hidden, the fragment asks for the query icon to be hidden. When shown again, it
        // restores the reset control or the query icon, depending on whether a search is active.
        if (hidden) {
            EventBus.getDefault().post(new Event("no_show_query_iv"));
        } else {
            if (isShowReset) {
                showReset();
            } else {
                showQuery();
            }
        }
    }

    private void showQuery() {
        EventBus.getDefault().post(new Event("show_query_iv"));
    }
}
