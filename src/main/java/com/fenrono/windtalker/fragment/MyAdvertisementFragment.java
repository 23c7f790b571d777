/*
 * Shows a paged list of the signed-in user's advertisements, with pull-to-refresh, load-more,
 * swipe-to-delete and an entry to the edit screen. Requests go through MyHttpClient with this
 * fragment as the callback: request code 1 fetches a list page and code 2 deletes, and resultOk
 * and failed branch on that code. refreshStatus tells a pending list response whether to replace
 * the adapter data (1) or append to it (2), and page, pageIndex and allPage drive paging. initView
 * must bind the adapter before initData sends the first request. The EventBus registration made in
 * onCreateView is undone in onDestroyView.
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
import com.fenrono.windtalker.adapter.MyAdvertisementAdapter;
import com.fenrono.windtalker.base.SwipeDeleteInterface;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.AdvertisementListData;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.FunctionPermissionData;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.PermissionUtil;
import com.fenrono.windtalker.util.SPUtils;
import com.fenrono.windtalker.util.SavePerMissionDataUtil;
import com.fenrono.windtalker.util.ToastUtil;
import com.fenrono.windtalker.view.AlarmDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAdvertisementFragment extends Fragment implements MyHttpResult, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, SwipeDeleteInterface {
    @Bind(R.id.re_list)
    RecyclerView reList;
    @Bind(R.id.swipe_allrefresh)
    SwipeRefreshLayout swipeAllrefresh;

    /**
     * 1-based page sent with the next list request. It is incremented before a load-more and
     * decremented again if that request fails.
     */
    private int page;
    /**
     * Set to 1 by refresh paths and to 2 by load-more, and read when the list response arrives to
     * choose between setNewData and addData.
     */
    private int refreshStatus;
    /**
     * pageIndex and allPage come from the last successful list response; load-more stops once they
     * are equal.
     */
    private int pageIndex;
    private int allPage;
    /**
     * Adapter position chosen in click(); it is read again when the delete response arrives, to
     * remove that row.
     */
    private int delPosition;
    private View view;

    private List<AdvertisementListData.DataBean.PageDataBean.ListBean> advertisementList = new ArrayList<>();
    /**
     * Replaced in onCreateView with the saved permission list, which the edit-click check reads.
     */
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList = new ArrayList<>();

    private MyAdvertisementAdapter myAdvertisementAdapter;
    private LayoutInflater mFrom;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.message_news_refreshlist, container, false);
        ButterKnife.bind(this, view);
        mFrom = LayoutInflater.from(getActivity());
        EventBus.getDefault().register(this);
        functionPermissionList = SavePerMissionDataUtil.getList(getActivity(), "functionPermissionDataList");
        initView();
        initData();
        return view;

    }

    private void initView() {
        page = 1;
        refreshStatus = 1;
        swipeAllrefresh.setOnRefreshListener(this);
        // The adapter starts on this empty list; resultOk later hands it whole pages through
        // setNewData or addData.
        myAdvertisementAdapter = new MyAdvertisementAdapter(R.layout.advertisementlist_item, advertisementList);
        reList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Attaching load-more to reList makes the adapter call onLoadMoreRequested as the list
        // nears its end.
        myAdvertisementAdapter.setOnLoadMoreListener(this, reList);
        myAdvertisementAdapter.setSwipeDeleteInterface(this);
        myAdvertisementAdapter.openLoadAnimation(2);
        reList.setAdapter(myAdvertisementAdapter);
        itemOnClik();
    }

    private void initData() {
        // Request code 1 routes the response to the list branch of resultOk; the stored login id
        // and the current page go with it.
        MyHttpClient.advertisementList(this, SPUtils.getString(getActivity(), "LoginId"), page, 1);
    }

    private void itemOnClik() {

        reList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.advertisement_rl:
                        // A permission level of 2 or lower for "advert" opens the edit screen for
                        // the tapped row; anything higher only shows a no-permission toast.
                        if (PermissionUtil.getFunctionPermission("advert", functionPermissionList) <= 2) {
                            Intent mIntent = new Intent(getActivity(), AddorEditAdverstementActivity.class);
                            mIntent.putExtra("id", myAdvertisementAdapter.getData().get(position).getId());
                            mIntent.putExtra("advertisementImg", myAdvertisementAdapter.getData().get(position).getUrl());
                            mIntent.putExtra("advertisementUrl", myAdvertisementAdapter.getData().get(position).getAdUrl());
                            mIntent.putExtra("Status", myAdvertisementAdapter.getData().get(position).getStatus());
                            mIntent.putExtra("uri", myAdvertisementAdapter.getData().get(position).getAdImgUri());
                            startActivity(mIntent);
                        } else {
                            ToastUtil.showToast(getActivity(), "您没有操作权限");
                        }

                        break;
                    case R.id.use_advertisement_rl:
                        // Tapping "use" posts the row's id, as a string, and its image URL under
                        // the key "adId" for subscribers elsewhere.
                        Event event = new Event("adId", myAdvertisementAdapter.getData().get(position).getId() + "", myAdvertisementAdapter.getData().get(position).getUrl());
                        EventBus.getDefault().post(event);
                        break;
                }
            }
        });

    }


    @Override
    public void resultOk(String result, int number) {
        if (number == 1) {
            LogUtils.e("我的广告：" + result);
            // Any code other than 200 leaves the adapter and the paging fields untouched.
            AdvertisementListData advertisementListData = new Gson().fromJson(result, AdvertisementListData.class);

            if (advertisementListData.getCode() == 200) {
                // The field now points at the page just received, not at the whole list shown.
                advertisementList = advertisementListData.getData().getPageData().getList();
                pageIndex = advertisementListData.getData().getPageData().getPage().getPageIndex();
                allPage = advertisementListData.getData().getPageData().getPage().getPages();
                // For a refresh, the page replaces all rows and load-more is re-enabled. If the
                // page is empty, a "暂无数据" placeholder becomes the empty view.
                if (refreshStatus == 1) {
                    myAdvertisementAdapter.setNewData(advertisementList);
                    myAdvertisementAdapter.setEnableLoadMore(true);
                    if (advertisementList.size() == 0 && getActivity() != null) {
                        View view = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
                        TextView textView = (TextView) view.findViewById(R.id.tv_toast);
                        textView.setText("暂无数据");
                        myAdvertisementAdapter.setEmptyView(view);
                        myAdvertisementAdapter.notifyDataSetChanged();
                    }
                } else if (refreshStatus == 2) {
                    // For a load-more, rows are appended and the adapter's loading footer is
                    // released.
                    myAdvertisementAdapter.addData(advertisementList);
                    myAdvertisementAdapter.loadMoreComplete();
                }
            }

        } else if (number == 2) {
            SuccessData successData = new Gson().fromJson(result, SuccessData.class);
            if (successData.getCode() == 200) {
                ToastUtil.showToast(getActivity(), "删除成功");
                // Removes the row stored by click(); showNoData then shows the placeholder if that
                // was the last row.
                myAdvertisementAdapter.getData().remove(delPosition);
                myAdvertisementAdapter.notifyDataSetChanged();
                showNoData();
            }
        }
    }

    @Override
    public void failed(Exception error, int number) {
        // Only a failed load-more rolls the page back, so a retry asks for the same page. For
        // example, page 3 fails, page returns to 2, and the next load-more requests 3 again.
        if (number == 1 && refreshStatus == 2) {
            page--;
            myAdvertisementAdapter.loadMoreFail();
        }
        ToastUtil.showToast(getActivity(), "请求失败");
    }

    @Override
    public void onRefresh() {
        refreshStatus = 1;
        // The null check in the delayed runnable covers a view unbound during the 100 ms wait,
        // because ButterKnife.unbind nulls swipeAllrefresh.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (swipeAllrefresh == null) {
                    return;
                }
                page = 1;
                initData();
                // The spinner stops as soon as the request is sent, not when the response arrives.
                swipeAllrefresh.setRefreshing(false);
            }
        }, 100);
    }

    @Override
    public void onLoadMoreRequested() {
        refreshStatus = 2;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // For example, pageIndex 3 of 3 ends load-more, while pageIndex 2 of 3 moves page
                // to 3 and requests it.
                if (pageIndex == allPage) {
                    myAdvertisementAdapter.loadMoreEnd();
                } else {
                    page++;
                    initData();
                }

            }
        }, 100);

    }


    @Override
    public void click(int potion) {
        // Kept in a field so the dialog's confirm button and the later delete response both use
        // the same position.
        delPosition = potion;
        new AlarmDialog(getActivity()).builder()
                .setTitle("提示")
                .setMsg("确认删除这条广告吗")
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
        // Request code 2 routes the response to the delete branch of resultOk.
        MyHttpClient.advertisementDel(this, myAdvertisementAdapter.getData().get(position).getId(), 2);
    }

    private void showNoData() {
        // The activity must be present because inflating the placeholder uses its layout inflater.
        if (myAdvertisementAdapter.getData().size() == 0 && getActivity() != null) {

            View view = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_toast);
            textView.setText("暂无数据");
            myAdvertisementAdapter.setEmptyView(view);
            myAdvertisementAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // A "saveAdvertisementSuccess" message reloads from page 1 in replace mode, so the list
        // reflects the saved change.
        if (event.getMsg().equals("saveAdvertisementSuccess")) {
            page = 1;
            refreshStatus = 1;
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls reList and swipeAllrefresh, which the refresh runnable checks before
        // touching the view.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
