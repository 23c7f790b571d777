/*
 * Lists the user's bought orders in a pull-to-refresh list. onCreateView binds the views, sets up
 * the adapter with a footer, then requests the orders through MyHttpClient with this fragment as
 * the callback. resultOk parses the reply with Gson and appends its orders to the adapter. A
 * failed request, or an adapter that is still empty, shows a placeholder text. A swipe clears the
 * list, resets the adapter and requests again.
 */
package com.fenrono.windtalker.fragment;

import android.os.Bundle;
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

import com.google.gson.Gson;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.adapter.UsingBoughtOrderAdapter;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.OrderBuyBean;
import com.fenrono.windtalker.util.LogUtils;

import java.util.List;

/**
 * 订单  已购买  套餐
 *
 */
public class OrderBoughtFragment extends Fragment implements MyHttpResult, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.mirco_page_rv)
    RecyclerView mircoPageRv;
    @Bind(R.id.mirco_page_fprl)
    SwipeRefreshLayout mircoPageFprl;
    @Bind(R.id.no_networkimg)
    ImageView noNetworkimg;
    @Bind(R.id.empty_onclick_tv)
    TextView emptyOnclickTv;
    @Bind(R.id.li_network)
    LinearLayout liNetwork;


    //存储订单对象
    List<OrderBuyBean.DataBean.DataBeanx> beanxList;
    UsingBoughtOrderAdapter adapter;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must come before initView, which uses the bound recycler and refresh views.
        // initData comes last, so the adapter exists when the reply arrives.
        View view = inflater.inflate(R.layout.fragment_mirco_page,container,false);
        ButterKnife.bind(this,view);
        initView();
        initData();
        return view;
    }

    private void initData() {
        MyHttpClient.queryBuyOrder(this, 1);
    }

    private void initView() {

        mircoPageFprl.setOnRefreshListener(this);
        //1.创建adapter
        adapter = new UsingBoughtOrderAdapter(R.layout.page_order_select_item, beanxList);
        adapter = new UsingBoughtOrderAdapter(R.layout.page_order_select_new_item,beanxList);
        // The adapter starts without rows; initAdapter attaches it to the recycler view and adds
        // the footer.
        initAdapter();//初始化适配器、
    }

    @Override
    public void resultOk(String json, int type) {
        LogUtils.i("已购买套餐返回的是==="+json);
        OrderBuyBean bean =new Gson().fromJson(json,OrderBuyBean.class);
        // Only code 200 updates the list; other codes leave it unchanged and show no placeholder.
        if(bean.getCode()==200){
            beanxList =bean.getData().getData();
            // addData appends, so onRefresh resets the adapter before reloading to keep rows from
            // doubling.
            adapter.addData(beanxList);
            showNoData();//  代表没有数据

        }
    }

     private View footView(){
         return getActivity().getLayoutInflater().inflate(R.layout.bought_foot_view, null);
     }

    private void showNoData() {
        // The inflater comes from the activity, so the getActivity check skips the placeholder
        // when a reply arrives after the fragment has left its activity.
        if (adapter.getData().size() == 0 && getActivity() != null) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
            ((TextView) view.findViewById(R.id.tv_toast)).setText("暂无记录");
            adapter.setEmptyView(view);
            adapter.notifyDataSetChanged();
        }
    }

    private void initAdapter() {
        adapter.openLoadAnimation(2);
        mircoPageRv.setAdapter(adapter);
        mircoPageRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // footView inflates bought_foot_view with no parent, and the adapter shows it below the
        // order rows.
        adapter.addFooterView(footView());
    }

    @Override
    public void failed(Exception e, int type) {
        // A failed request shows the placeholder only if the adapter is still empty; rows already
        // shown stay in place.
        showNoData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // The null check covers a refresh that comes before any successful reply, when beanxList
        // has not yet been assigned.
        if (beanxList != null) {
            beanxList.clear();
        }
        adapter.setNewData(beanxList);
        initData();
        // The spinner stops as soon as the request is issued, not in resultOk or failed.
        mircoPageFprl.setRefreshing(false);
    }
}
