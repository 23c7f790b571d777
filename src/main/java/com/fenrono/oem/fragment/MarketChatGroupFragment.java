/*
 * Shows a paged list of WeChat groups for marketing, ten per page, in a RecyclerView driven by a
 * BaseQuickAdapter. onCreateView binds the views, then either shows the no-network panel or
 * requests page 1, and MyHttpClient answers through resultOk or failed. The state field records
 * what the next response is for: 1 replaces the adapter's rows, as on first load and refresh, and
 * 2 appends them, as set by load-more. After each success, the adapter's size is compared with the
 * server total to decide whether more pages remain.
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
import com.fenrono.oem.adapter.MarketChatGroupAdapter;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.MarWeChatGroupListBean;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.NetUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：微信完客--群
 */

public class MarketChatGroupFragment extends Fragment implements MyHttpResult,BaseQuickAdapter.RequestLoadMoreListener,SwipeRefreshLayout.OnRefreshListener{
    @Bind(R.id.mirco_page_rv)
    RecyclerView mircoPageRv;
    @Bind(R.id.mirco_page_fprl)
    SwipeRefreshLayout swipeLayout;
    MarketChatGroupAdapter adapter;
    @Bind(R.id.no_networkimg)
    ImageView noNetworkimg;
    @Bind(R.id.empty_onclick_tv)
    TextView emptyOnclickTv;
    @Bind(R.id.li_network)
    LinearLayout liNetwork;
    private List<MarWeChatGroupListBean.DataBean.PageDataBean.ListBean> listBeanList;
    private MarWeChatGroupListBean.DataBean.PageDataBean.PageBean pageBean;
    private int pageIndex;
    private int pageSize;
    private int pageTotal;//总条目数
    private int pageShowNumber;//已显示条目

    /**
     * Starts at 1 so the first response replaces the rows; once load-more sets it to 2, it stays 2
     * until a refresh sets it back to 1.
     */
    private int state = 1;//1 刷新 2加载更多

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mirco_page, container, false);
        ButterKnife.bind(this, view);
        init();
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
        // The last argument, 1, is the request code handed back as the state parameter, which is
        // separate from the state field.
        MyHttpClient.showWechatGroupListMarket(this, pageIndex, pageSize, 1);
    }

    private void init() {
        listBeanList = new ArrayList<>();
        pageBean =new MarWeChatGroupListBean.DataBean.PageDataBean.PageBean();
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
    public void resultOk(String data, int state) {
        LogUtils.i("APP", "微信群列表====" + data);
        if (state == 1) {
            MarWeChatGroupListBean groupListBean = new Gson().fromJson(data,
                    MarWeChatGroupListBean.class);
            if (groupListBean.getCode() == 200) {
                if (mircoPageRv != null) {
                    mircoPageRv.setVisibility(View.VISIBLE);
                    liNetwork.setVisibility(View.GONE);
                }
                listBeanList = groupListBean.getData().getPageData().getList();
                pageBean=groupListBean.getData().getPageData().getPage();
                pageTotal = pageBean.getTotal();
                // Replacing the rows on state 1 lets a refresh drop the old rows without clearing
                // them first; state 2 adds the new page after the existing ones.
                if (this.state==1){
                    adapter.setNewData(listBeanList);
                }else {
                    adapter.addData(listBeanList);
                }
                pageShowNumber = adapter.getData().size();
                // Example with a total of 23: pages of 10 give 10 and then 20 rows, both below 23,
                // so loading continues; page 3 reaches 23 and loadMoreEnd ends paging. A total of
                // 0 ends paging at once.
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
        // Only a failed load-more is rolled back: undoing its pageIndex increment makes a retry
        // request the same page. Failures during the first load or a refresh change nothing here.
        if (this.state == 2) {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Setting the field to 2 before the request makes resultOk append this page
                // instead of replacing the rows.
                MarketChatGroupFragment.this.state=2;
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
                // A null swipeLayout means the view was unbound during the one-second delay, so
                // the refresh is dropped.
                if (swipeLayout == null) {
                    return;
                }
                state=1;
                pageIndex = 1;
                pageSize = 10;
                // Old rows stay visible until the response arrives and setNewData replaces them;
                // the spinner stops as soon as the request is sent.
                initData();
                swipeLayout.setRefreshing(false);
            }
        }, 1000);
    }

    private void showNoData() {
        // The no-data view is set only when the adapter is empty and the fragment is still
        // attached to an activity.
        if (adapter.getData().size() == 0 && getActivity() != null) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
            TextView tvToast = view.findViewById(R.id.tv_toast);
            tvToast.setText("暂无数据");
            adapter.setEmptyView(view);
            adapter.notifyDataSetChanged();
        }
    }
}
