/*
 * Lists rows from MyHttpClient.queryForBought in a pull-to-refresh RecyclerView and lets the user
 * act on one row. The fragment is the callback for two requests, told apart by their type. Type 1
 * loads the list. Type 2 is a check sent when a row's commit button is tapped. The tapped row is
 * kept in pendingItem. When the check answers with code 200, a dialog shows the server's message,
 * and its positive button opens ConfirmOrderActivity with that row's id. Pulling to refresh clears
 * the list and loads it again with type 1.
 */
package com.fenrono.oem.fragment;

import android.content.Intent;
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
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.fenrono.oem.R;
import com.fenrono.oem.activity.ConfirmOrderActivity;
import com.fenrono.oem.adapter.UsingOrderAdapter;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.OrderSelectBean;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.view.AlarmDialog;

import java.util.List;

public class OrderSelectFragment extends Fragment implements MyHttpResult, SwipeRefreshLayout.OnRefreshListener {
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

    UsingOrderAdapter adapter;
    OrderSelectBean bean;
    List<OrderSelectBean.DataBean.DatasBean> list;//可购买套餐json
    private int position1;
    /** The package of the tapped row, taken when the row was tapped. */
    private OrderSelectBean.DataBean.DatasBean pendingItem;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mirco_page, container, false);
        ButterKnife.bind(this, view);
        initView();
        // Runs after initView because resultOk calls adapter.setNewData, so the adapter must exist
        // first.
        initData();
        itemClick();
        return view;
    }

    private void initView() {
        // list is still null here. setNewData fills the adapter once the type 1 answer arrives.
        adapter = new UsingOrderAdapter(R.layout.page_order_new_item, list);
        mircoPageRv.setAdapter(adapter);
        mircoPageRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mircoPageFprl.setOnRefreshListener(this);
    }


    private void itemClick() {
        // The listener reports taps on child views inside rows. Only the commit button's id is
        // handled, and taps on any other child fall through the switch.
        mircoPageRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapters, View view, int position) {
                switch (view.getId()) {
                    case R.id.page_order_comit_btn:
                        position1 = position;
                        // position indexes the adapter's current data, so the row is read before
                        // the check request goes out.
                        pendingItem = adapter.getData().get(position);
                        initPrompt();
                        break;

                }
            }
        });

    }

    private void initData() {
        MyHttpClient.queryForBought(this, 1);
    }


    private void initPrompt() {
        // Type 2 routes the answer to the check branch of resultOk.
        MyHttpClient.buyBeforePrompt(this, 2);
    }

    @Override
    public void resultOk(String json, int type) {
        if (type == 1) {
            LogUtils.e("APP", "查询可购买套餐返回的是==" + json);
            // Parsing first as SuccessData catches an answer with no data part. Such an answer
            // skips the OrderSelectBean branch, so getData().getData() is not called on null.
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getData() != null) {
                OrderSelectBean bean = new Gson().fromJson(json, OrderSelectBean.class);
                // An answer with any code other than 200 leaves the adapter's rows unchanged.
                if (bean.getCode() == 200) {
                    list = bean.getData().getData();
                    adapter.setNewData(list);
                }
            }
        } else if (type == 2) {
            LogUtils.e("APP", "校验返回的是==" + json);
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            // A check that fails, or that answers after the fragment is detached, shows no dialog.
            if (successData.getCode() == 200 && getActivity() != null) {
                // The final local holds the row seen when this answer arrives, so a later tap that
                // changes pendingItem does not change what the positive button sends.
                final OrderSelectBean.DataBean.DatasBean item = pendingItem;
                new AlarmDialog(getActivity()).builder().setTitle("提示").setMsg(successData.getMsg()).setNegativeButton("取消", new View.OnClickListener() {
                    // The cancel listener has no action of its own.
                    @Override
                    public void onClick(View view) {
                    }
                }).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
                        // The row is taken when it was tapped, not when confirm is pressed.
                        // The package id is passed under the extra "id".
                        intent.putExtra("id", item.getId());
                        startActivity(intent);
                    }
                }).show();
            }

        }

    }


    /**
     * Failures of either request are ignored. The list and the dialog state stay as they were.
     */
    @Override
    public void failed(Exception e, int type) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    public void onRefresh() {
        // The null check covers a refresh made before the list has loaded. Without it, clear would
        // throw.
        if (list != null) {
            list.clear();
        }
        adapter.setNewData(list);
        initData();
        // The spinner stops at once and does not wait for the type 1 answer.
        mircoPageFprl.setRefreshing(false);
    }

}
