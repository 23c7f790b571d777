/*
 * Shows rows fetched by MyHttpClient.queryBuyOrder in a pull-to-refresh RecyclerView. onCreateView
 * inflates the layout, binds the views, builds the adapter with a footer and then sends a request
 * of type 1. The answer comes back through resultOk, which parses it with Gson and hands the rows
 * to the adapter. Pulling to refresh clears the held list and sends the request again. When the
 * adapter holds no rows after an answer or a failure, a no-data view becomes its empty view.
 */
package com.fenrono.oem.fragment;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.fenrono.oem.R;
import com.fenrono.oem.adapter.UsingBoughtOrderAdapter;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.OrderBuyBean;
import com.fenrono.oem.util.LogUtils;

import java.util.List;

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
    UsingBoughtOrderAdapter adapter;
    /**
     * Rows from the last answer with code 200. It stays null until such an answer arrives.
     */
    List<OrderBuyBean.DataBean.DataBeanx> beanxList;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mirco_page, container, false);
        ButterKnife.bind(this, view);
        initView();
        // Runs after initView because resultOk calls adapter.setNewData, so the adapter must exist
        // before any response can arrive.
        initData();
        return view;
    }


    private void initData() {
        MyHttpClient.queryBuyOrder(this, 1);
    }

    private void initView() {
        mircoPageFprl.setOnRefreshListener(this);
        adapter = new UsingBoughtOrderAdapter(R.layout.page_order_select_item, beanxList);
        // beanxList is still null when the adapter is built. The rows arrive later through
        // setNewData in resultOk.
        adapter = new UsingBoughtOrderAdapter(R.layout.page_order_select_new_item, beanxList);
        initAdapter();
    }

    @Override
    public void resultOk(String json, int type) {
        LogUtils.i("已购买套餐返回的是===" + json);
        OrderBuyBean bean = new Gson().fromJson(json, OrderBuyBean.class);
        // Only code 200 updates the list. Any other code leaves the adapter as it was and sets no
        // empty view.
        if (bean.getCode() == 200) {
            beanxList = bean.getData().getData();
            adapter.setNewData(beanxList);
            // The empty view is set when the adapter is left with no rows, here or on a failure.
            showNoData();
        }
    }

    private View footView() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.bought_foot_view, null);
        return view;
    }

    private void showNoData() {
        // getActivity returns null once the fragment is detached. In that case no empty view is
        // inflated.
        if (adapter.getData().size() == 0 && getActivity() != null) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
            TextView emptyOnclickTv = view.findViewById(R.id.tv_toast);
            emptyOnclickTv.setText("暂无记录");
            adapter.setEmptyView(view);
            adapter.notifyDataSetChanged();
        }
    }


    private void initAdapter() {
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mircoPageRv.setAdapter(adapter);
        mircoPageRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The footer is added after the adapter is attached and stays below the rows.
        adapter.addFooterView(footView());
    }

    @Override
    public void failed(Exception e, int type) {
        // A failed request keeps any rows already shown. The empty view appears only if the
        // adapter has no rows.
        showNoData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {

        // The null check covers a refresh made before any answer with code 200. Without it, clear
        // would throw.
        if (beanxList != null) {
            beanxList.clear();
        }
        adapter.setNewData(beanxList);
        initData();
        // The spinner stops at once and does not wait for the answer to the new request.
        mircoPageFprl.setRefreshing(false);
    }
}
