/*
 * Shows a paged, pull-to-refresh list of orders for the customer whose "id" arrives in the
 * launching Intent. initData fetches page 1. Pull-to-refresh and the adapter's load-more callback
 * each set refreshstatus and then post a delayed request for a page. resultOk, called with each
 * response, reads refreshstatus to decide whether to replace the rows or append to them. The page
 * counter is shared by load-more and both response handlers, which roll it back when a load-more
 * does not succeed.
 */
package com.fenrono.oem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.fenrono.oem.R;
import com.fenrono.oem.adapter.CustomerOrderAdapter;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.CustomerOrderData;
import com.fenrono.oem.util.LogUtils;

import java.util.List;

public class CustomerOrderActivity extends BaseActivity implements MyHttpResult, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.titlename_tv)
    TextView titlenameTv;
    @Bind(R.id.group_query_img)
    ImageView groupQueryImg;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.all_re_layout)
    RelativeLayout allReLayout;
    @Bind(R.id.re_list)
    RecyclerView reList;
    @Bind(R.id.swipe_allrefresh)
    SwipeRefreshLayout swipeAllrefresh;
    private Intent intent;
    /**
     * page is the page number last requested; pageIndex and allPage are the current and total page
     * counts from the last good response; refreshstatus is 1 to replace the list and 2 to append
     * to it.
     */
    private int page, allPage, pageIndex, refreshstatus;
    private CustomerOrderAdapter customerOrderAdapter;
    private List<CustomerOrderData.DataBean.PageDataBean.ListBean> data;

    @Override
    public void initView() {
        setContentView(R.layout.activity_callrecords);
        ButterKnife.bind(this);
        titlenameTv.setText("订单");
        rightImg.setVisibility(View.GONE);
        rightTv.setVisibility(View.GONE);
        // Starting in replace mode makes the first response, from initData, fill the list rather
        // than append to it.
        refreshstatus = 1;
        page = 1;
        swipeAllrefresh.setOnRefreshListener(this);
        swipeAllrefresh.setColorSchemeResources(R.color.selectedcolor, R.color.default_color, R.color.colorAccent);//下拉旋转的小圆圈的颜色

        reList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        intent = getIntent();
        // A missing "id" extra is sent as 0; the trailing 1 is the request type handed back to
        // resultOk, which does not branch on it.
        MyHttpClient.CustomerOrderList(this, intent.getIntExtra("id", 0), page, 1);

    }

    @OnClick(R.id.back_img)
    public void onClick() {
        finish();
    }

    @Override
    public void resultOk(String json, int type) {
        LogUtils.e("记录：" + json);
        CustomerOrderData customerOrderData = new Gson().fromJson(json, CustomerOrderData.class);
        // A code other than 200 leaves the list as it is; only a pending load-more is undone.
        if (customerOrderData.getCode() == 200) {
            data = customerOrderData.getData().getPageData().getList();
            pageIndex = customerOrderData.getData().getPageData().getPage().getPageIndex();
            allPage = customerOrderData.getData().getPageData().getPage().getPages();
            // The adapter is built once, on the first successful response, and reused afterwards;
            // load-more and the scale-in animation are attached only at that point.
            if (customerOrderAdapter == null) {
                customerOrderAdapter = new CustomerOrderAdapter(R.layout.order_item, data);
                customerOrderAdapter.setOnLoadMoreListener(this);
                customerOrderAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
                reList.setAdapter(customerOrderAdapter);
            }

            if (refreshstatus == 1) {
                customerOrderAdapter.setNewData(data);
                customerOrderAdapter.setEnableLoadMore(true);
                // With zero rows the adapter shows an inflated no-data view carrying its own toast
                // text.
                if (data.size() == 0) {
                    View view = getLayoutInflater().inflate(R.layout.view_nodata, null);
                    ((TextView) view.findViewById(R.id.tv_toast)).setText("暂无订单");
                    customerOrderAdapter.setEmptyView(view);
                    customerOrderAdapter.notifyDataSetChanged();
                }
            } else if (refreshstatus == 2) {
                customerOrderAdapter.addData(data);
                LogUtils.e("=====size:" + data.size());
                customerOrderAdapter.loadMoreComplete();
            }
        } else if (refreshstatus == 2 && customerOrderAdapter != null) {
            // Undoes the page++ from onLoadMoreRequested so the next load-more asks for the same
            // page again; e.g. a failed request for page 3 sets page back to 2, and the retry
            // requests 3 again.
            page--;
            customerOrderAdapter.loadMoreFail();
        }
    }

    @Override
    public void failed(Exception e, int type) {
        // A network failure during refresh changes nothing; only load-more is rolled back,
        // matching resultOk.
        if (refreshstatus == 2 && customerOrderAdapter != null) {
            page--;
            customerOrderAdapter.loadMoreFail();
        }
    }

    @Override
    public void onRefresh() {
        refreshstatus = 1;
        // 刷新动作写在这里
        new Handler().postDelayed(new Runnable() {
            public void run() {
                page = 1;
                MyHttpClient.CustomerOrderList(CustomerOrderActivity.this, intent.getIntExtra("id", 0), page, 1);
                // 停止刷新
                swipeAllrefresh.setRefreshing(false);
            }
        }, 100);
    }

    @Override
    public void onLoadMoreRequested() {
        refreshstatus = 2;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // pageIndex comes from the last response: pageIndex 3 with allPage 3 ends loading,
                // while pageIndex 2 with allPage 3 moves page to 3 and requests it.
                if (pageIndex == allPage) {
                    customerOrderAdapter.loadMoreEnd();
                } else {
                    page++;
                    MyHttpClient.CustomerOrderList(CustomerOrderActivity.this, intent.getIntExtra("id", 0), page, 1);
                }
            }
        }, 100);
    }
}
