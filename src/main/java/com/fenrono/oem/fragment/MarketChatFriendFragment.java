/*
 * Shows a paged list of WeChat friends for marketing in a RecyclerView backed by a
 * BaseQuickAdapter, ten items per request through MyHttpClient. onCreateView binds the views and
 * builds the adapter, then either shows the no-network panel or requests page 1; the answers
 * arrive in resultOk or failed. Load-more advances pageIndex and refresh resets it to 1, and both
 * wait one second first. Each successful page is appended, and the adapter's size compared with
 * the server total decides whether paging goes on.
 */
package com.fenrono.oem.fragment;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.fenrono.oem.R;
import com.fenrono.oem.adapter.MarketChatFirendAdapter;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.MarWeChatFriendListBean;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.NetUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：微信完客--朋友
 */

public class MarketChatFriendFragment extends Fragment implements MyHttpResult, BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener{
    @Bind(R.id.mirco_page_rv)
    RecyclerView mircoPageRv;
    @Bind(R.id.mirco_page_fprl)
    SwipeRefreshLayout swipeLayout;
    MarketChatFirendAdapter adapter;
    @Bind(R.id.no_networkimg)
    ImageView noNetworkimg;
    @Bind(R.id.empty_onclick_tv)
    TextView emptyOnclickTv;
    @Bind(R.id.li_network)
    LinearLayout liNetwork;
    private List<MarWeChatFriendListBean.DataBean.PageDataBean.ListBean> listBeanList;
    private MarWeChatFriendListBean.DataBean.PageDataBean.PageBean pageBean;
    private int pageIndex;
    private int pageSize;
    private int pageTotal;//总条目数
    private int pageShowNumber;//已显示条目

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mirco_page, container, false);
        // Binding must come before init, because init uses swipeLayout and mircoPageRv straight
        // away.
        ButterKnife.bind(this, view);
        init();
        // When there is no network at creation, no request is sent; the list is hidden and the
        // no-network panel is shown instead.
        if (!NetUtil.isNetworkAvalible(getActivity())) {
            noNetworkimg.setImageDrawable(getResources().getDrawable(R.drawable.currency_nonetwork_gray));
            mircoPageRv.setVisibility(View.GONE);
            liNetwork.setVisibility(View.VISIBLE);
        } else {
            initData();
        }
        return view;
    }

    private void initData() {
        // The last argument, 1, is the request code passed back as state to resultOk and failed,
        // and both of them act only on code 1.
        MyHttpClient.showWechatFriendListMarket(this, pageIndex, pageSize, 1);
    }

    private void init() {
        listBeanList = new ArrayList<>();
        pageBean = new MarWeChatFriendListBean.DataBean.PageDataBean.PageBean();
        pageIndex = 1;
        pageSize = 10;
        swipeLayout.setOnRefreshListener(this);
        adapter = new MarketChatFirendAdapter(R.layout.market_wechat_friend_item, listBeanList);
        initAdapter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void resultOk(String data, int state) {
        LogUtils.i("APP", "微信群列表====" + data);
        if (state == 1) {
            MarWeChatFriendListBean friendListBean = new Gson().fromJson(data,
                    MarWeChatFriendListBean.class);
            if (friendListBean.getCode() == 200) {
                // mircoPageRv is null once onDestroyView has unbound the views, so a response that
                // arrives late skips the visibility change.
                if (mircoPageRv != null) {
                    mircoPageRv.setVisibility(View.VISIBLE);
                    liNetwork.setVisibility(View.GONE);
                }
                listBeanList = friendListBean.getData().getPageData().getList();
                pageBean=friendListBean.getData().getPageData().getPage();
                pageTotal = pageBean.getTotal();
                adapter.addData(listBeanList);
                pageShowNumber = adapter.getData().size();
                // Example with a total of 25 and pages of 10: after page 1 the adapter holds 10
                // and after page 2 it holds 20, both below 25, so loading stays open; page 3
                // brings it to 25, and loadMoreEnd stops further requests.
                if (pageShowNumber >= pageTotal) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                showNoData();
            }
        }
    }

    private void initAdapter() {
        mircoPageRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setOnLoadMoreListener(this, mircoPageRv);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mircoPageRv.setAdapter(adapter);
    }

    @Override
    public void failed(Exception e, int state) {
        if (state == 1) {
            // A failed next page undoes the increment made in onLoadMoreRequested, so a retry asks
            // for the same page; page 1 is never taken below 1.
            if (pageIndex > 1) {
                pageIndex--;
            }
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex++;
                initData();
            }
        }, 1000);
    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed task can run after the view is destroyed; a null swipeLayout means
                // unbind has already happened, so the refresh stops here.
                if (swipeLayout == null) {
                    return;
                }
                pageIndex = 1;
                pageSize = 10;
                // setNewData gives the adapter the emptied list, so the page-1 response appended
                // in resultOk starts from no rows.
                listBeanList.clear();
                adapter.setNewData(listBeanList);
                initData();
                // The spinner stops as soon as the request is sent, not when its response comes
                // back.
                swipeLayout.setRefreshing(false);
            }
        }, 1000);
    }

    private void showNoData() {
        // The empty view is installed only when no rows are loaded and the fragment still has an
        // activity to inflate it from.
        if (adapter.getData().size() == 0 && getActivity() != null) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
            TextView tvToast = view.findViewById(R.id.tv_toast);
            tvToast.setText("暂无数据");
            adapter.setEmptyView(view);
            adapter.notifyDataSetChanged();
        }
    }
}
