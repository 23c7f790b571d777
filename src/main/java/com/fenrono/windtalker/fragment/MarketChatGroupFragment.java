/*
 * Shows a paged, pull-to-refresh list of group entries, or a no-network panel when offline.
 * onCreateView builds the adapter and requests page 1. onRefresh and onLoadMoreRequested set state
 * and pageIndex, then request again after one second, and resultOk uses state either to replace
 * the adapter's rows or to append to them. failed rolls back a load-more step, and load-more is
 * closed once the adapter holds as many rows as the server's total.
 */
package com.fenrono.windtalker.fragment;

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
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.adapter.MarketChatGroupAdapter;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.MarWeChatGroupListBean;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.NetUtil;

import java.util.ArrayList;
import java.util.List;

public class MarketChatGroupFragment extends Fragment implements MyHttpResult, BaseQuickAdapter.RequestLoadMoreListener,SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.mirco_page_rv)
    RecyclerView mircoPageRv;
    @Bind(R.id.mirco_page_fprl)
    SwipeRefreshLayout swipeLayout;
    @Bind(R.id.no_networkimg)
    ImageView noNetworkimg;
    @Bind(R.id.empty_onclick_tv)
    TextView emptyOnclickTv;
    @Bind(R.id.li_network)
    LinearLayout liNetwork;
    MarketChatGroupAdapter adapter;
    private int pageSize;
    private int pageIndex;
    /**
     * A value of 1 makes the next reply replace the rows, and 2 makes it append; it starts at 1,
     * so the first page replaces the empty list.
     */
    private int state = 1;//下拉刷新或上啦加载
    private List<MarWeChatGroupListBean.DataBean.PageDataBean.ListBean> listBeanList;
    private MarWeChatGroupListBean.DataBean.PageDataBean.PageBean pageBean;
    private int pageShowNumber, pageTotal;//已展示数目，总数目

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mirco_page, container, false);
        ButterKnife.bind(this, view);
        init();
        // Offline, nothing is requested and the list stays hidden; only a successful reply makes
        // it visible again.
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
        // Type 1 is passed back to resultOk and failed, and replies of any other type are ignored.
        MyHttpClient.showWechatGroupListMarket(this, pageIndex, pageSize, 1);
    }

    //初始化UI
    private void init() {
        listBeanList = new ArrayList<>();
        pageBean = new MarWeChatGroupListBean.DataBean.PageDataBean.PageBean();
        pageIndex = 1;
        pageSize = 10;
        swipeLayout.setOnRefreshListener(this);
        adapter = new MarketChatGroupAdapter(R.layout.market_wechat_group_item, listBeanList);
        initAdapter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void resultOk(String result, int type) {
        LogUtils.i("APP", "微信群列表====" + result);
        if (type == 1) {
            MarWeChatGroupListBean marketMircoPageBean = new Gson().fromJson(result, MarWeChatGroupListBean.class);
            if (marketMircoPageBean.getCode() == 200) {
                // Skipped when the reply arrives after onDestroyView has nulled the bound views.
                if (mircoPageRv != null) {
                    mircoPageRv.setVisibility(View.VISIBLE);
                    liNetwork.setVisibility(View.GONE);
                }
                listBeanList = marketMircoPageBean.getData().getPageData().getList();
                pageBean = marketMircoPageBean.getData().getPageData().getPage();
                pageTotal = pageBean.getTotal();
                // A refresh keeps the old rows on screen until this reply replaces them, since
                // onRefresh does not clear the adapter.
                if (state == 1) {
                    adapter.setNewData(listBeanList);
                } else {
                    adapter.addData(listBeanList);
                }
                pageShowNumber = adapter.getData().size();
                // With a total of 15 and pages of 10, page 1 shows 10 and leaves load-more open;
                // page 2 appends 5, reaching 15, and ends it.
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
        adapter.openLoadAnimation(2);
        mircoPageRv.setAdapter(adapter);
    }

    /**
     * A failed load-more restores the page index and shows the load-more failure footer.
     */
    @Override
    public void failed(Exception e, int type) {
        // Only a failure while state is 2 is undone; a failed first load or refresh changes
        // nothing.
        if (state == 2) {
            pageIndex -= 1;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page index and state change only when the delayed task runs, one second after the
        // adapter asks for more.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                state = 2;
                pageIndex += 1;
                initData();
            }
        }, 1000);
    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view can be destroyed during the delay, which nulls swipeLayout.
                if (swipeLayout == null) {
                    return;
                }
                state = 1;
                pageIndex = 1;
                pageSize = 10;
                initData();
                // The spinner stops when the request is sent rather than when the reply arrives.
                swipeLayout.setRefreshing(false);
            }
        }, 1000);
    }

    //空数据显示
    private void showNoData() {
        // The empty view is attached only when a reply leaves the adapter with no rows.
        if (adapter.getData().size() == 0) {
            View v = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
            TextView tvToast = (TextView) v.findViewById(R.id.tv_toast);
            tvToast.setText("暂无数据");
            adapter.setEmptyView(v);
            adapter.notifyDataSetChanged();
        }
    }
}
