/*
 * Shows the user's advertisements in a pull-to-refresh, page-by-page list, where each row can be
 * opened for editing, picked for use, or deleted. onCreateView binds the views, registers with
 * EventBus and requests page 1. Every network answer comes back through resultOk or failed, which
 * branch on the request type: 1 for the list and 2 for a delete. refreshStatus is shared by
 * onRefresh, onLoadMoreRequested and the event handler, and tells resultOk whether a list answer
 * replaces the rows (1) or is appended (2). page holds the page to request next.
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
import com.fenrono.windtalker.activity.AddorEditAdverstementActivity;
import com.fenrono.windtalker.adapter.AllAdvertisementAdapter;
import com.fenrono.windtalker.base.SwipeDeleteInterface;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.AdvertisementListData;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.ToastUtil;
import com.fenrono.windtalker.view.AlarmDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全部广告
 */
public class AllAdvertisementFragment extends Fragment implements MyHttpResult, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, SwipeDeleteInterface {

    @Bind(R.id.re_list)
    RecyclerView reList;
    @Bind(R.id.swipe_allrefresh)
    SwipeRefreshLayout swipeAllrefresh;
    private LayoutInflater mFrom;
    private View view;
    /**
     * Reset to 1 on refresh and on the save event, raised by load more, and lowered again when a
     * load more fails.
     */
    private int page;
    /**
     * resultOk replaces this reference on each answer, so it only holds the latest page; the
     * adapter's data holds every row loaded so far.
     */
    private List<AdvertisementListData.DataBean.PageDataBean.ListBean> advertisementList = new ArrayList<>();
    private AllAdvertisementAdapter allAdvertisementAdapter;
    /**
     * 1 makes the next list answer replace the rows; 2 makes it append them and close the
     * load-more footer.
     */
    private int refreshStatus;
    /**
     * Page count reported by the server; load more stops once pageIndex reaches it.
     */
    private int allPage;
    private int pageIndex;
    /**
     * Set in click and read both when the dialog is confirmed and when the delete answer arrives,
     * so both steps act on the same row.
     */
    private int delPosition;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.message_news_refreshlist, container, false);
        ButterKnife.bind(this, view);
        mFrom = LayoutInflater.from(getActivity());
        // onMessageEvent needs this registration; the matching unregister is in onDestroyView.
        EventBus.getDefault().register(this);

        initView();
        // Runs after initView so the adapter already exists when the answer reaches resultOk.
        initData();
        return view;
    }

    private void initView() {
        page = 1;
        refreshStatus = 1;
        swipeAllrefresh.setOnRefreshListener(this);
        allAdvertisementAdapter = new AllAdvertisementAdapter(R.layout.advertisementlist_item, advertisementList);
        reList.setLayoutManager(new LinearLayoutManager(getActivity()));
        allAdvertisementAdapter.setOnLoadMoreListener(this, reList);
        // Lets the adapter reach click(position), this fragment's SwipeDeleteInterface method,
        // when a row asks to be deleted.
        allAdvertisementAdapter.setSwipeDeleteInterface(this);
        allAdvertisementAdapter.openLoadAnimation(2);
        reList.setAdapter(allAdvertisementAdapter);
        itemOnClik();
    }

    private void initData() {
        // resultOk handles the list answer under type 1.
        MyHttpClient.advertisementList(
                AllAdvertisementFragment.this, "", page, 1);
    }

    /**
     * item点击事件
     */
    private void itemOnClik() {
        reList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every child view of a row reports to this one listener, so the clicked view's id
                // picks the action, and position indexes the adapter's current data.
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
                        // Posts an Event built from "adId", the row's id as text, and its image
                        // url to any EventBus subscriber.
                        Event event = new Event("adId", allAdvertisementAdapter.getData().get(position).getId() + "", allAdvertisementAdapter.getData().get(position).getUrl());
                        EventBus.getDefault().post(event);

                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void resultOk(String str, int type) {
        if (type == 1) {
            LogUtils.e("我的广告：" + str);
            AdvertisementListData advertisementListData = new Gson().fromJson(str, AdvertisementListData.class);
            // The list changes only when the code is 200; any other code leaves the rows as they
            // were.
            if (advertisementListData.getCode() == 200) {
                advertisementList = advertisementListData.getData().getPageData().getList();
                // pageIndex and allPage come from the server, not from page, and drive the end
                // check in onLoadMoreRequested.
                pageIndex = advertisementListData.getData().getPageData().getPage().getPageIndex();
                allPage = advertisementListData.getData().getPageData().getPage().getPages();
                if (refreshStatus == 1) {
                    // In refresh mode the new page replaces all rows and load more is switched
                    // back on.
                    allAdvertisementAdapter.setNewData(advertisementList);
                    allAdvertisementAdapter.setEnableLoadMore(true);
                    // An empty first page shows the no-data view. The getActivity check skips this
                    // once the fragment is detached.
                    if (advertisementList.size() == 0 && getActivity() != null) {
                        View view = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
                        TextView tvMsg = (TextView) view.findViewById(R.id.tv_toast);
                        tvMsg.setText("暂无数据");
                        allAdvertisementAdapter.setEmptyView(view);
                        allAdvertisementAdapter.notifyDataSetChanged();
                    }
                } else if (refreshStatus == 2) {
                    // In load-more mode the rows are appended and the footer is reset, so the next
                    // scroll to the end can ask again.
                    allAdvertisementAdapter.addData(advertisementList);
                    allAdvertisementAdapter.loadMoreComplete();
                }
            }
        } else if (type == 2) {
            SuccessData successData = new Gson().fromJson(str, SuccessData.class);
            if (successData.getCode() == 200) {
                ToastUtil.showToast(getActivity(), "删除成功");

                // Removes the row remembered in delPosition; showNoData then shows the empty view
                // if that was the last row.
                allAdvertisementAdapter.getData().remove(delPosition);
                allAdvertisementAdapter.notifyDataSetChanged();
                showNoData();
            }
        }
    }

    /**
     * A failed load more steps the page back and marks the footer as failed.
     */
    @Override
    public void failed(Exception error, int type) {
        // Failed refreshes and failed deletes change nothing here.
        if (type == 1 && refreshStatus == 2) {
            page--;
            allAdvertisementAdapter.loadMoreFail();
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Set before the delay, so the answer replaces the rows.
        refreshStatus = 1;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view may be destroyed during the 100 ms delay, and ButterKnife.unbind then
                // sets swipeAllrefresh to null.
                if (swipeAllrefresh == null) {
                    return;
                }
                page = 1;
                initData();
                // The spinner stops as soon as the request is sent, not when its answer arrives.
                swipeAllrefresh.setRefreshing(false);
            }
        }, 100);

    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        refreshStatus = 2;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: pageIndex 3 of allPage 3 ends loading, while pageIndex 2 of 3 raises
                // page to 3 and asks for it.
                if (pageIndex == allPage) {
                    allAdvertisementAdapter.loadMoreEnd();
                } else {
                    page++;
                    initData();
                }
            }
        }, 100);
    }

    @Override
    public void click(final int position) {
        // Kept in a field so the dialog's listener and the later delete answer both use this row.
        delPosition = position;
        new AlarmDialog(getActivity()).builder().
                setTitle("提示").setMsg("确认删除这条广告吗").
                setPositiveButton("确定", new View.OnClickListener() {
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

    /**
     * 删除广告
     */
    private void deleteAdvertisisement(int position) {
        // Sends the row's id; resultOk removes the row under type 2 once the server answers 200.
        MyHttpClient.advertisementDel(this, allAdvertisementAdapter.getData().get(position).getId(), 2);
    }

    /**
     * 显示无数据view
     */
    private void showNoData() {
        // Checks the adapter's data, not advertisementList, because deletes remove rows from the
        // adapter directly.
        if (allAdvertisementAdapter.getData().size() == 0 && getActivity() != null) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
            TextView tvMsg = (TextView) view.findViewById(R.id.tv_toast);
            tvMsg.setText("暂无数据");
            allAdvertisementAdapter.setEmptyView(view);
            allAdvertisementAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // A saveAdvertisementSuccess event fetches page 1 again in replace mode.
        if (event.getMsg().equals("saveAdvertisementSuccess")) {
            page = 1;
            refreshStatus = 1;
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinding sets reList and swipeAllrefresh to null, which is the case that the null check
        // in onRefresh guards against.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
