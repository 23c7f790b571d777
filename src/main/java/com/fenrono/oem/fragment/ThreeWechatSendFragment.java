/*
 * Shows WeChat group send records as a paged list with pull-to-refresh and scroll-to-load-more.
 * onCreateView binds the views, builds the adapter on an initially empty list, requests the first
 * page and attaches row clicks. Each page request goes through MyHttpClient with this fragment as
 * the receiver, and the answer arrives in resultOk or failed under type 1. Each successful page is
 * appended to the adapter until the adapter holds as many rows as the server total. pageIndex is
 * shared state: load-more raises it, refresh resets it, and a failed load-more lowers it again.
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
import com.fenrono.oem.activity.WechatGroupAnalysicActivity;
import com.fenrono.oem.adapter.MarketSendWechatAdapter;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.WechatSendBean;
import com.fenrono.oem.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 微信群发
 */

public class ThreeWechatSendFragment extends Fragment implements MyHttpResult, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.mirco_page_rv)
    RecyclerView mircoPageRv;
    @Bind(R.id.mirco_page_fprl)
    SwipeRefreshLayout swipeLayout;
    private List<WechatSendBean.DataBean.ListBean> listBeanList;
    /**
     * pageIndex is the page last requested and starts at 1. pageShowNumber is the adapter's row
     * count after the latest append, which is compared with pageTotal.
     */
    private int pageIndex,pageSize,pageTotal,pageShowNumber;
    private WechatSendBean.DataBean.PageBean pageBean;
    MarketSendWechatAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mirco_page, container, false);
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
        // Passing this as the MyHttpResult routes the response back to resultOk or failed on this
        // fragment.
        MyHttpClient.wechatSednRecode(this, pageIndex, pageSize, 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
    @Override
    public void resultOk(String json, int type) {
        if(type==1){
            LogUtils.i("APP","微信群发送记录==="+json);
            WechatSendBean wechatSendBean=new Gson().fromJson(json,WechatSendBean.class);
            if(wechatSendBean.getCode()==200){
                // From here on the field refers to the page just received, which need not be the
                // adapter's full list.
                listBeanList=wechatSendBean.getData().getList();
                pageBean=wechatSendBean.getData().getPage();
                pageTotal=pageBean.getTotal();
                adapter.addData(listBeanList);
                pageShowNumber=adapter.getData().size();
                // With a total of 25 and pages of 10, the first page shows 10 (below 25, so
                // complete) and the second shows 20. The third shows 25, and since 25 is at least
                // 25, loadMoreEnd marks the end of the list.
                if(pageShowNumber>=pageTotal){
                    adapter.loadMoreEnd();
                }
                else{
                    adapter.loadMoreComplete();
                }
                // The empty view is added only when no row at all has been loaded. getActivity can
                // be null if the response arrives after the fragment has been detached.
                if(adapter.getData().size()==0 && getActivity()!=null){
                    View view= getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
                    TextView empty= view.findViewById(R.id.tv_toast);
                    empty.setText("暂无数据");
                    adapter.setEmptyView(view);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
    @Override
    public void failed(Exception e, int type) {
        // Only a failed load-more (page above 1) rolls pageIndex back, so the next load-more asks
        // for the same page again. A failed first page changes nothing.
        if (type == 1 && pageIndex > 1) {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }
    @Override
    public void onRefresh() {
        // The work runs one second later on the main thread. By then the view may be destroyed,
        // and unbind sets swipeLayout to null, which the check catches.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(swipeLayout==null){
                    return;
                }
                // The rows are cleared and paging is reset before the request so that the response
                // starts a fresh list instead of appending to the old one.
                pageIndex=1;
                pageSize=10;
                listBeanList.clear();
                adapter.setNewData(listBeanList);
                initData();
                //结束刷新，调用该方法
                swipeLayout.setRefreshing(false);
            }
        }, 1000);
    }

    /**
     * 事件监听
     */
    private void itemClick(){
        mircoPageRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adaptesr, View view, int position) {
                switch (view.getId()){
                    case R.id.mes_recode_visit__rl:
                        Intent intent=new Intent(getActivity(), WechatGroupAnalysicActivity.class);
                        // position indexes adapter.getData(), which holds every page appended so
                        // far, so later pages map to the right record.
                        intent.putExtra("modelName",adapter.getData().get(position).getModelName());
                        intent.putExtra("id",adapter.getData().get(position).getId());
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
        // Linking the listener to the RecyclerView lets the adapter call onLoadMoreRequested when
        // the user scrolls to the end.
        adapter.setOnLoadMoreListener(this, mircoPageRv);
        mircoPageRv.setLayoutManager(new LinearLayoutManager(getActivity()));
    }
    @Override
    public void onLoadMoreRequested() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page number is raised before the request, and failed lowers it again if the
                // load fails.
                pageIndex = pageIndex + 1;
                initData();
            }
        }, 1000);
    }

}
