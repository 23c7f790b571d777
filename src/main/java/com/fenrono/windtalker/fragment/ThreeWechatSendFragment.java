/*
 * Shows a paged list of WeChat group send records in a pull-to-refresh RecyclerView, with more
 * pages loaded on scroll. onCreateView binds the views, builds the adapter, requests page 1 and
 * installs the row click handler. Each successful response is appended to the adapter, and the
 * adapter's item count against the server's total decides whether more pages are offered. Refresh
 * resets to page 1 and load more advances pageIndex, each after a one-second delay, and a failed
 * later page steps pageIndex back.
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
import com.fenrono.windtalker.activity.WechatGroupAnalysicActivity;
import com.fenrono.windtalker.adapter.MarketSendWechatAdapter;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.WechatSendBean;
import com.fenrono.windtalker.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ThreeWechatSendFragment extends Fragment
        implements MyHttpResult, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.mirco_page_rv)
    RecyclerView mircoPageRv;
    @Bind(R.id.mirco_page_fprl)
    SwipeRefreshLayout swipeLayout;
    private List<WechatSendBean.DataBean.ListBean> listBeanList;
    /**
     * pageIndex is the 1-based page number sent with each request; pageSize stays 10.
     */
    private int pageIndex, pageSize;
    private WechatSendBean.DataBean.PageBean pageBean;
    MarketSendWechatAdapter adapter;
    /**
     * pageShowNumber is the adapter's item count after a response; pageTotal is the page bean's
     * total that it is compared with.
     */
    private int pageShowNumber;
    private int pageTotal;
    /**
     * Runs the delayed refresh; onDestroyView empties it so a queued refresh never runs on unbound
     * views.
     */
    private final Handler refreshHandler = new Handler();



    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mirco_page, container, false);
        // Binding must come before init, which uses swipeLayout and mircoPageRv.
        ButterKnife.bind(this, view);
        init();
        initData();
        itemClick();
        return view;
    }

    private void init() {
        listBeanList = new ArrayList<>();
        pageBean = new WechatSendBean.DataBean.PageBean();
        pageIndex = 1;
        pageSize = 10;
        swipeLayout.setOnRefreshListener(this);
        adapter = new MarketSendWechatAdapter(R.layout.market_wechatgroup_send_item, listBeanList);

        initAdapter();
    }

    private void initData() {
        // resultOk and failed act only on request code 1, the last argument here.
        MyHttpClient.wechatSednRecode(ThreeWechatSendFragment.this,
                pageIndex, pageSize, 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife.unbind sets swipeLayout to null, so a refresh runnable still queued would
        // fail in setRefreshing; dropping the callbacks first prevents that.
        refreshHandler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
    }

    @Override
    public void resultOk(String result, int requestCode) {
        if (requestCode == 1) {
            LogUtils.i("APP", "微信群发送记录===" + result);
            WechatSendBean marketMircoPageBean = new Gson().fromJson(result, WechatSendBean.class);
            if (marketMircoPageBean.getCode() == 200) {
                listBeanList = marketMircoPageBean.getData().getList();
                pageBean = marketMircoPageBean.getData().getPage();
                pageTotal=pageBean.getTotal();

                // Rows are appended, so a refresh must empty the adapter first, as onRefresh does.
                adapter.addData(listBeanList);
                pageShowNumber = adapter.getData().size();
                // Example: with a total of 23 and pages of 10, 10 and then 20 rows are shown after
                // pages 1 and 2, so loading stays open; page 3 adds 3 rows and 23 >= 23 ends it.
                if (pageShowNumber >= pageTotal)
                    adapter.loadMoreEnd();
                else
                    adapter.loadMoreComplete();
                // With no rows at all, a placeholder layout carrying the no-data text becomes the
                // adapter's empty view.
                if(adapter.getData().size()==0){
                    View view = getActivity().getLayoutInflater().inflate(R.layout.view_nodata,null);
                    TextView tvToast=(TextView)view.findViewById(R.id.tv_toast);
                    tvToast.setText("暂无数据");
                    adapter.setEmptyView(view);
                    adapter.notifyDataSetChanged();

                }

            }

        }


    }

    @Override
    public void failed(Exception ex, int requestCode) {
        // Only a later page is rolled back: page 3 failing returns pageIndex to 2, so the next
        // load more asks for 3 again; a failed first page changes nothing.
        if (requestCode == 1 && pageIndex > 1) {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onRefresh() {
        // After one second the counters reset, the emptied list replaces the adapter's data, page
        // 1 is requested, and the spinner stops without waiting for the response.
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex = 1;
                pageSize = 10;
                listBeanList.clear();
                adapter.setNewData(listBeanList);
                initData();
                swipeLayout.setRefreshing(false);

            }
        }, 1000);
    }

    private void itemClick() {
        mircoPageRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adaptesr, View view, int i) {

                switch (view.getId()){
                    // Only taps on this child view open the group analysis screen, passing the
                    // tapped record's model name and id from the adapter's data.
                    case R.id.mes_recode_visit__rl:

                        Intent intent = new Intent(getActivity(), WechatGroupAnalysicActivity.class);
                        intent.putExtra("modelName", adapter.getData().get(i).getModelName());
                        intent.putExtra("id", adapter.getData().get(i).getId());
                        getActivity().startActivity(intent);
                        break;

                    default:
                        break;
                }
            }
        });
    }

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

                pageIndex ++;
                initData();

            }
        }, 1000);
    }
}
