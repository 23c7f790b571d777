/*
 * Shows a paged, pull-to-refresh list of advertisements from the server. A row can open an edit
 * screen, post the advertisement as an EventBus event, or be deleted after a confirm dialog. Every
 * request goes through MyHttpClient with a trailing mode number, 1 for the list and 2 for delete.
 * Each reply returns to resultOk or failed, which branch on that mode. refreshStatus decides
 * whether a list reply replaces the rows (1) or appends them (2), while page, pageIndex and
 * allPage track paging.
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
import com.fenrono.oem.activity.AddorEditAdverstementActivity;
import com.fenrono.oem.adapter.AllAdvertisementAdapter;
import com.fenrono.oem.base.SwipeDeleteInterface;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.AdvertisementListData;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.ToastUtil;
import com.fenrono.oem.view.AlarmDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllAdvertisementFragment extends Fragment implements MyHttpResult, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, SwipeDeleteInterface {
    @Bind(R.id.re_list)
    RecyclerView reList;
    @Bind(R.id.swipe_allrefresh)
    SwipeRefreshLayout swipeAllrefresh;
    private View view;
    /**
     * Starts as the adapter's empty backing list, then is reassigned to each reply's single page.
     * Rows gathered across pages live in allAdvertisementAdapter.getData(), not here.
     */
    private List<AdvertisementListData.DataBean.PageDataBean.ListBean> advertisementList = new ArrayList<>();
    private AllAdvertisementAdapter allAdvertisementAdapter;
    /**
     * Page number sent with the next list request. It is reset to 1 on refresh, raised before a
     * load-more request and lowered again if that request fails.
     */
    private int page;
    /**
     * 1 means the pending list reply replaces all rows, 2 means it appends to them.
     */
    private int refreshStatus;
    /**
     * pageIndex and allPage come from the latest list reply, and equal values mean the last page
     * is already shown.
     */
    private int pageIndex;
    private int allPage;
    /**
     * Adapter position of the row the user confirmed for deletion; the delete reply removes this
     * row.
     */
    private int delPosition;
    private LayoutInflater mFrom;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views must be bound before initView touches reList and swipeAllrefresh.
        view = inflater.inflate(R.layout.message_news_refreshlist, container, false);
        ButterKnife.bind(this, view);
        mFrom = LayoutInflater.from(getActivity());
        // Registered here and unregistered in onDestroyView, so each created view pairs one
        // register with one unregister.
        EventBus.getDefault().register(this);
        initView();
        initData();
        return view;
    }

    private void initView() {
        page = 1;
        refreshStatus = 1;
        swipeAllrefresh.setOnRefreshListener(this);
        allAdvertisementAdapter = new AllAdvertisementAdapter(R.layout.advertisementlist_item, advertisementList);
        reList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Passing reList lets the adapter call onLoadMoreRequested when the list scrolls to its
        // end.
        allAdvertisementAdapter.setOnLoadMoreListener(this, reList);
        // A swipe-delete on a row calls back into click with that row's position.
        allAdvertisementAdapter.setSwipeDeleteInterface(this);
        allAdvertisementAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        reList.setAdapter(allAdvertisementAdapter);
        itemOnClik();
    }

    private void initData() {
        // Requests the current page, and the trailing 1 matches the list branch in resultOk and
        // failed.
        MyHttpClient.advertisementList(this, "", page, 1);
    }

    private void itemOnClik() {
        reList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row from the adapter's data by position, so it works on rows from
                // every loaded page.
                switch (view.getId()) {
                    case R.id.advertisement_rl:
                        Intent mIntent = new Intent(getActivity(), AddorEditAdverstementActivity.class);
                        mIntent.putExtra("id", allAdvertisementAdapter.getData().get(position).getId());
                        mIntent.putExtra("advertisementImg", allAdvertisementAdapter.getData().get(position).getUrl());
                        mIntent.putExtra("advertisementUrl", allAdvertisementAdapter.getData().get(position).getAdUrl());
                        mIntent.putExtra("Status", allAdvertisementAdapter.getData().get(position).getStatus());
                        mIntent.putExtra("uri", allAdvertisementAdapter.getData().get(position).getAdImgUri());
                        startActivity(mIntent);
                        break;
                    case R.id.use_advertisement_rl:
                        // Posts the row's id as a string plus its URL for any EventBus subscriber.
                        Event event = new Event("adId", "" + allAdvertisementAdapter.getData().get(position).getId(),
                                allAdvertisementAdapter.getData().get(position).getUrl());
                        EventBus.getDefault().post(event);
                        break;
                }
            }
        });
    }

    @Override
    public void resultOk(String result, int mode) {
        // Replies other than code 200 are dropped silently, leaving the list and the paging
        // counters unchanged.
        if (mode == 1) {
            LogUtils.e("我的广告：" + result);
            AdvertisementListData advertisementData = new Gson().fromJson(result, AdvertisementListData.class);
            if (advertisementData.getCode() == 200) {
                advertisementList = advertisementData.getData().getPageData().getList();
                pageIndex = advertisementData.getData().getPageData().getPage().getPageIndex();
                allPage = advertisementData.getData().getPageData().getPage().getPages();
                if (refreshStatus == 1) {
                    allAdvertisementAdapter.setNewData(advertisementList);
                    allAdvertisementAdapter.setEnableLoadMore(true);
                    // The empty view is set only when a replacing reply has no rows. getActivity
                    // is checked because the reply can arrive after the fragment has left its
                    // activity.
                    if (advertisementList.size() == 0 && getActivity() != null) {
                        View v = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
                        TextView txNodata = v.findViewById(R.id.tv_toast);
                        txNodata.setText("暂无数据");
                        allAdvertisementAdapter.setEmptyView(v);
                        allAdvertisementAdapter.notifyDataSetChanged();
                    }
                } else if (refreshStatus == 2) {
                    // Appends the page, so with pages 1 and 2 loaded the adapter holds both while
                    // advertisementList holds only page 2.
                    allAdvertisementAdapter.addData(advertisementList);
                    allAdvertisementAdapter.loadMoreComplete();
                }
            }
        } else if (mode == 2) {
            SuccessData successData = new Gson().fromJson(result, SuccessData.class);
            if (successData.getCode() == 200) {
                ToastUtil.showToast(getActivity(), "删除成功");
                // Removes the row remembered in click, then shows the empty view if this was the
                // last row.
                allAdvertisementAdapter.getData().remove(delPosition);
                allAdvertisementAdapter.notifyDataSetChanged();
                showNoData();
            }
        }
    }

    /**
     * A failed next page steps the page counter back and lets the footer ask for it again.
     */
    @Override
    public void failed(Exception e, int mode) {
        if (mode == 1 && refreshStatus == 2) {
            page--;
            allAdvertisementAdapter.loadMoreFail();
        }
        // Shown for every failure, including a failed first load or a failed delete.
        ToastUtil.showToast(getActivity(), "请求失败");
    }

    @Override
    public void onRefresh() {
        // The mode is set at once, but the page reset and the request run 100 ms later on a
        // Handler. The spinner stops as soon as the request is sent, not when the reply arrives.
        refreshStatus = 1;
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
        // Runs after 100 ms. With pageIndex 3 and allPage 3 the footer ends; with pageIndex 1 and
        // allPage 3 page becomes 2 and page 2 is requested.
        refreshStatus = 2;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pageIndex == allPage) {
                    allAdvertisementAdapter.loadMoreEnd();
                } else {
                    page++;
                    initData();
                }
            }
        }, 100);
    }

    /**
     * 删除广告
     */
    @Override
    public void click(int p) {
        // The position is stored before the dialog opens so the mode-2 reply can remove that row;
        // the negative button only closes the dialog.
        delPosition = p;
        new AlarmDialog(getActivity()).builder().setTitle("提示").setMsg("确认删除这条广告吗")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteAdvertisisement(delPosition);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    private void deleteAdvertisisement(int position) {
        // Sends the id of the row at the given position, and the trailing 2 routes the reply to
        // the delete branch.
        MyHttpClient.advertisementDel(this, allAdvertisementAdapter.getData().get(position).getId(), 2);
    }

    private void showNoData() {
        // Builds the same "no data" view as an empty first page when a delete leaves no rows.
        if (allAdvertisementAdapter.getData().size() == 0 && getActivity() != null) {
            View v = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
            TextView txNodata = v.findViewById(R.id.tv_toast);
            txNodata.setText("暂无数据");
            allAdvertisementAdapter.setEmptyView(v);
            allAdvertisementAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Delivered on the main thread, so the adapter can be updated directly; a save message reloads
     * from page 1 and replaces all rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if (event.getMsg().equals("saveAdvertisementSuccess")) {
            page = 1;
            refreshStatus = 1;
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending Handler runnables may still run after this, which is why onRefresh checks
        // swipeAllrefresh for null.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }
}
