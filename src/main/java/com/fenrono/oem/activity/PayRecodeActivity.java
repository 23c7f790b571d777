/*
 * Shows the user's recharge records in a paged list with pull-to-refresh and load-more. Pages are
 * requested by number (start) and size (max). Each reply is appended to the adapter, and the
 * server's total count decides whether load-more stays on. Every request carries an increasing
 * sequence number as its type, and a refresh records the newest one. resultOk and failed then drop
 * replies to requests sent before that refresh.
 */
package com.fenrono.oem.activity;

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
import com.fenrono.oem.adapter.PayRecodeAdapter;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.PayRecodeBean;
import com.fenrono.oem.util.LogUtils;

import java.util.List;

/**
 * 充值记录
 */
public class PayRecodeActivity extends BaseActivity implements MyHttpResult, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{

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
    PayRecodeAdapter adapter;
    /**
     * Holds only the rows from the most recent page, not the whole list; it is null until the
     * first successful reply.
     */
    List<PayRecodeBean.DataBean.DataXBean.ListBean> beanList;
    private int max;
    private int pageShowNumber;
    /**
     * Page number, counted from 1.
     */
    int start;
    int total;
    int pageToal;
    private int requestSeq;//最近一次请求的序号
    private int refreshSeq;//最近一次刷新的序号，更早请求的回复不再处理


    @Override
    public void initView() {
        setContentView(R.layout.activity_workorder);
        ButterKnife.bind(this);
        // beanList is still null here, so the adapter starts with its own empty list.
        adapter = new PayRecodeAdapter(R.layout.pay_recode_item, beanList);
        initAdapter();
        SetStatusBarColor(R.color.selectedcolor);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titlenameTv.setText("充值记录");
        rightImg.setVisibility(View.INVISIBLE);
        rightTv.setVisibility(View.INVISIBLE);
        // Asks for page 1 with 10 rows per page.
        start = 1;
        total = 10;
        max = 10;
        queryData();
    }

    /**
     * Sends the current start and max, so callers must set the page before calling it.
     */
    private void queryData()
    {
        // Each request gets a new type, so resultOk and failed can drop replies to requests sent
        // before the latest refresh.
        MyHttpClient.queryRechargeLog(this, start, max,++requestSeq);
    }

    @OnClick(R.id.back_img)
    public void onClick() {
        finish();
    }

    @Override
    public void resultOk(String json, int type) {
        LogUtils.i("APP","充值计入返回的是==="+json);
        // Example: the first load sends 1 and a load-more sends 2. A refresh then sends 3 and sets
        // refreshSeq to 3, so the late reply tagged 2 is discarded here instead of being appended
        // to the cleared list.
        if (type < refreshSeq) {
            return;
        }
        PayRecodeBean bean = new Gson().fromJson(json, PayRecodeBean.class);
        if (bean.getCode() == 200) {
            beanList = bean.getData().getData().getList();
            pageToal = bean.getData().getData().getPage().getTotal();//计算出总共有多少条数据
            // addData appends, so pages accumulate. With a total of 23 rows, pages 1 and 2 show 20
            // and load-more stays on; page 3 brings the count to 23 and loadMoreEnd turns it off.
            adapter.addData(beanList);
            pageShowNumber = adapter.getData().size();
            //  已显示条数不少于总条数时，禁用加载更多功能
            if (pageShowNumber >= pageToal) {
                adapter.loadMoreEnd();//完成并且禁用加载更多的功能
            } else {
                adapter.loadMoreComplete();//加载更多完成
            }
            showNoData();
        } else {
            // A code other than 200 takes the same path as a network failure.
            failed(null, type);
        }
    }

    private void showNoData(){
        // Only an empty adapter gets the placeholder; rows already shown are left alone.
        if (adapter.getData().size() == 0) {
            View view = getLayoutInflater().inflate(R.layout.view_nodata, null);
           TextView textView = view.findViewById(R.id.tv_toast);
            textView.setText("暂无数据");
            adapter.setEmptyView(view);
            adapter.notifyDataSetChanged();
        }
    }

    private void initAdapter() {
        swipeAllrefresh.setOnRefreshListener(this);
        reList.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnLoadMoreListener(this, reList); // 加载监听
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        reList.setAdapter(adapter);
    }

    @Override
    public void failed(Exception e, int type) {
        // Only a failed load-more on a current request rolls the page back, so the next load-more
        // asks for the same page again. A failure on page 3 sets start to 2, and the retry raises
        // it back to 3. A failed first page leaves start at 1 and shows nothing.
        if (type >= refreshSeq && start > 1) {
            start -= 1;
            adapter.loadMoreFail();
        }

    }

    @Override
    public void onRefresh() {
        // The body runs one second later on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                start = 1;
                max = 10;
                // 首次加载未成功时列表尚为空
                if (beanList != null) {
                    beanList.clear();
                }
                adapter.setNewData(beanList);
                queryData();
                // Must follow queryData, which has just raised requestSeq. That way the refresh's
                // own request passes the type check while every earlier one is dropped.
                refreshSeq = requestSeq;
                // The spinner stops as soon as the request is sent, not when the reply arrives.
                swipeAllrefresh.setRefreshing(false);
            }
        }, 1000);
    }



    @Override
    public void onLoadMoreRequested() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page is advanced before the request; failed steps it back if that page
                // cannot be loaded.
                start += 1;
                queryData();
            }
        }, 1000);
    }
}
