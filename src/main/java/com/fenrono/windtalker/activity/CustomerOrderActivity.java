/*
 * Shows a paged list of orders for the customer whose id comes in the "id" intent extra, with
 * pull-to-refresh and load-more. initView sets up the title and the list, initData requests page 1
 * through MyHttpClient, and every answer comes back through resultOk or failed. refreshstatus
 * records whether the latest request was a refresh or a load-more, and resultOk either replaces
 * the adapter's data or appends to it. page is the page last asked for and is stepped back when a
 * load-more fails, while pageIndex and allPage from the last good response decide when loading
 * more stops.
 */
package com.fenrono.windtalker.activity;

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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.adapter.CustomerOrderAdapter;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.CustomerOrderData;
import com.fenrono.windtalker.util.LogUtils;

import java.util.List;

/**
 * Description:客户订单
 */

public class CustomerOrderActivity extends BaseActivity implements MyHttpResult, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener{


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
    /**
     * Holds REFRESH (1) or LOAD_MORE (2) and tells resultOk and failed which kind of request the
     * answer belongs to.
     */
    private int refreshstatus;
    private CustomerOrderAdapter customerOrderAdapter;
    /**
     * One-based page number sent with the next or latest request.
     */
    private int page;
    private List<CustomerOrderData.DataBean.PageDataBean.ListBean> listBeanList;
    /**
     * Current page and total page count, copied from the last response with code 200.
     */
    private int pageIndex;
    private int allPage;
    private Intent intent;

    @Override
    public void initView() {
        setContentView(R.layout.activity_callrecords);
        ButterKnife.bind(this);
        titlenameTv.setText("订单");
        rightImg.setVisibility(View.GONE);
        rightTv.setVisibility(View.GONE);
        // Same value as REFRESH, so the answer to the request made in initData replaces the list
        // rather than appending to it.
        refreshstatus = 1;
        page = 1;
        swipeAllrefresh.setOnRefreshListener(this);
        swipeAllrefresh.setColorSchemeResources(R.color.selectedcolor, R.color.default_color, R.color.colorAccent);
        reList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        intent =getIntent();
        // If the "id" extra is missing, 0 is sent as the customer id; the trailing type 1 is
        // passed back to the callbacks but this class never reads it.
        MyHttpClient.CustomerOrderList(this, intent.getIntExtra("id", 0),page,1);
    }
    @Override
    public void resultOk(String json,int type) {
        LogUtils.e("记录："+json);
        CustomerOrderData customerrecordHttp = new Gson().fromJson(json, CustomerOrderData.class);
        // Only code 200 counts as success; any other code is handled by the last else branch.
        if (customerrecordHttp.getCode()==200){
            listBeanList = customerrecordHttp.getData().getPageData().getList();
            pageIndex =customerrecordHttp.getData().getPageData().getPage().getPageIndex();
            allPage =customerrecordHttp.getData().getPageData().getPage().getPages();
            // The adapter is created on the first successful answer, seeded with that page's list,
            // and load-more is hooked to this activity at the same time.
            if (customerOrderAdapter==null){
                customerOrderAdapter = new CustomerOrderAdapter(R.layout.order_item,listBeanList);
                customerOrderAdapter.setOnLoadMoreListener(this);
                customerOrderAdapter.openLoadAnimation(2);
                reList.setAdapter(customerOrderAdapter);
            }
            // A refresh puts in the new page and turns load-more back on, so paging can start
            // again from page 1.
            if (refreshstatus==REFRESH){
                customerOrderAdapter.setNewData(listBeanList);
                customerOrderAdapter.setEnableLoadMore(true);
                // An empty first page swaps in a "no orders" view in place of the list.
                if (listBeanList.size()==0){
                    View view =getLayoutInflater().inflate(R.layout.view_nodata,null);
                    TextView tvtoast=(TextView)view.findViewById(R.id.tv_toast);
                    tvtoast.setText("暂无订单");
                    customerOrderAdapter.setEmptyView(view);
                    customerOrderAdapter.notifyDataSetChanged();
                }
            }else  if(refreshstatus==LOAD_MORE){
                // A load-more appends the page, and loadMoreComplete lets the adapter ask for the
                // next page again.
                customerOrderAdapter.addData(listBeanList);
                LogUtils.e("=====size:"+listBeanList.size());
                customerOrderAdapter.loadMoreComplete();
            }
        }else if(refreshstatus==LOAD_MORE){
            page-=1;
            customerOrderAdapter.loadMoreFail();
        }
    }
    @Override
    public void failed(Exception e,int type) {
        // Same rollback as in resultOk; the toast is shown for every failure, whatever the request
        // kind.
        if (refreshstatus==LOAD_MORE){
            page-=1;
            customerOrderAdapter.loadMoreFail();
        }
        Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
    }
     private static final int REFRESH = 1;
    private static final int LOAD_MORE = 2;
     /**
      * The request runs 100 ms later on a Handler tied to the thread that called this. The spinner
      * is stopped as soon as the request is sent, not when the answer arrives.
      */
     @Override
    public void onRefresh() {
        refreshstatus=REFRESH;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page=1;
                MyHttpClient.CustomerOrderList(CustomerOrderActivity.this, intent.getIntExtra("id", 0),page,1);
                swipeAllrefresh.setRefreshing(false);
            }
        }, 100);
    }
    @Override
    public void onLoadMoreRequested() {
        refreshstatus = LOAD_MORE;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // When the last loaded page is the final one, for example pageIndex 3 of 3 pages,
                // the adapter is told there is nothing more. Otherwise page goes up by one before
                // the request.
                if (pageIndex == allPage){
                    customerOrderAdapter.loadMoreEnd();
                }else {
                    page+=1;
                    MyHttpClient.CustomerOrderList(CustomerOrderActivity.this, intent.getIntExtra("id", 0),page,1);
                }

            }
        }, 100);
    }
    @OnClick(R.id.back_img)
    public void onClick() {
        finish();
    }
}
