/*
 * Lists the rows returned by MyHttpClient.queryForBought in a pull-to-refresh RecyclerView, and
 * starts an order from a row's submit button. onCreateView binds the views, builds the adapter,
 * sends the query tagged 1 and attaches the row-button listener; resultOk parses the reply and
 * appends the rows. A submit tap stores that row and sends a check tagged 2, and a 200 reply opens
 * a dialog whose confirm button opens ConfirmOrderActivity with the row's id. The fragment is the
 * callback for both requests and for the refresh gesture, and selectedItem carries the tapped row
 * from the tap to the dialog.
 */
package com.fenrono.windtalker.fragment;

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
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.activity.ConfirmOrderActivity;
import com.fenrono.windtalker.adapter.UsingOrderAdapter;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.OrderSelectBean;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.view.AlarmDialog;

import java.util.List;

/**
 * Implementing MyHttpResult routes both network replies into resultOk or failed, and
 * OnRefreshListener lets the swipe layout call onRefresh.
 */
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
    OrderSelectBean bean;
    private int position1;
    /**
     * Null until the first submit tap; only the dialog's confirm button reads it.
     */
    private OrderSelectBean.DataBean.DatasBean selectedItem;
    UsingOrderAdapter adapter;
    /**
     * Not yet assigned when initView builds the adapter; each successful type 1 reply sets it, and
     * onRefresh empties it.
     */
    List<OrderSelectBean.DataBean.DatasBean> list;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mirco_page, container, false);
        // Binding must run first, because initView and itemClick dereference the bound
        // RecyclerView and SwipeRefreshLayout.
        ButterKnife.bind(this, view);
        initView();
        // initData follows initView because the type 1 handler appends to adapter.
        initData();
        itemClick();
        return view;
    }



    private void initView() {
        // list is still unassigned here, so the adapter starts without rows until resultOk calls
        // addData.
        adapter = new UsingOrderAdapter(R.layout.page_order_new_item,list);
        mircoPageRv.setAdapter(adapter);
        mircoPageRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mircoPageFprl.setOnRefreshListener(this);

    }

    private void itemClick() {
        // Taps are matched by child view id, so only the row's submit button starts the check;
        // other child ids fall through the switch.
        mircoPageRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.page_order_comit_btn:
                        // Keep the tapped row. The dialog's confirm button reads it after
                        // the type 2 response arrives.
                        position1 = position;
                        selectedItem = OrderSelectFragment.this.adapter.getData().get(position);
                        initPrompt();

                        break;
                }
            }
        });
    }

    private void initData() {
        // Tag 1 marks the list query, so resultOk can tell its reply apart.
        MyHttpClient.queryForBought(this, 1);
    }
    private void initPrompt() {
        // Tag 2 marks the check that comes before the order dialog.
        MyHttpClient.buyBeforePrompt(this, 2);
    }


    //实现了MyHttpResult接口就要重写的方法，接口里有了
    @Override
    public void resultOk(String json, int type) {
        // The JSON is parsed twice: first as SuccessData to test for a data payload, then as
        // OrderSelectBean for the rows, which are used only when code is 200.
        if(type==1){
            LogUtils.e("APP", "查询可购买套餐返回的是==" + json);
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getData() != null) {
                OrderSelectBean bean = new Gson().fromJson(json, OrderSelectBean.class);

                if (bean.getCode() == 200) {
                    list = bean.getData().getData();
                    // addData appends, so a second reply without a refresh adds its rows after
                    // those already shown.
                    adapter.addData(list);
                }


            }
        }else if(type==2){
            LogUtils.e("APP", "校验返回的是==" + json);
            final SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            // Only a 200 reply shows the dialog; any other code leaves the screen unchanged.
            if (successData.getCode() == 200){
                AlarmDialog alarmDialog = new AlarmDialog(getActivity());
                // The dialog text is the reply's msg, and the negative button's listener has no
                // actions.
                alarmDialog.builder().setTitle("提示").setMsg(successData.getMsg()).setNegativeButton("取消",new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                    }
                }).setPositiveButton("确定",new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
                        // The row was taken from the adapter's data when it was tapped,
                        // not when the button is clicked.
                        intent.putExtra("id", selectedItem.getId());
                        startActivity(intent);
                    }
                }).show();


            }


        }

    }

    /**
     * Failures for either tag are not handled, so the list and dialog state stay as they were.
     */
    @Override
    public void failed(Exception ex, int type) {

    }
    //销毁ButterKnife
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calls the generated binder's unbind, which nulls the view fields once the view is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // list is null before the first type 1 reply, so there is nothing to clear then; otherwise
        // the shown rows are emptied and the reply to the repeated query appends fresh ones.
        if (list != null) {
            list.clear();
            adapter.setNewData(list);
        }
        initData();
        // The spinner stops right after the query is sent, not when its reply arrives.
        mircoPageFprl.setRefreshing(false);
    }
}
