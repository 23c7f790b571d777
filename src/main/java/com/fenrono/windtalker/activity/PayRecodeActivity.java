/*
 * Lists recharge records page by page in a RecyclerView, with pull-to-refresh and load-more.
 * queryData asks MyHttpClient for page start of max rows, tagging the call with a freshly
 * incremented requestSeq. resultOk and failed drop any reply whose tag is not the current one. A
 * successful page is appended to the adapter, and load-more stops once the adapter holds at least
 * the total the server reports. A failed page steps start back, so the next load-more asks for the
 * same page again.
 */
package com.fenrono.windtalker.activity;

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
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.adapter.PayRecodeAdapter;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.PayRecodeBean;
import com.fenrono.windtalker.util.LogUtils;

import java.util.List;

//充值记录
public class PayRecodeActivity extends BaseActivity implements MyHttpResult, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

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
    @Bind(R.id.swipe_allrefresh)
    SwipeRefreshLayout swipeAllrefresh;
    @Bind(R.id.re_list)
    RecyclerView reList;
    PayRecodeAdapter adapter;
    /**
     * Page size, set to 10 in initData and again on refresh.
     */
    private int max;
    /**
     * Null until the first successful reply. Each reply replaces it with that page's rows only,
     * not everything shown.
     */
    List<PayRecodeBean.DataBean.DataXBean.ListBean> beanList;
    int pageToal;//总条数
    private int pageShowNumber;
    int total;
    int start;//当前查询第几页数据
    /**
     * Tag of the latest page request. A reply with an older tag was overtaken by a refresh.
     */
    private int requestSeq;

    @Override
    public void initView() {
        setContentView(R.layout.activity_workorder);
        ButterKnife.bind(this);
        // beanList is still null here, so the adapter starts with no rows.
        adapter = new PayRecodeAdapter(R.layout.pay_recode_item, beanList);
        initAdapter();
        SetStatusBarColor(R.color.selectedcolor);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titlenameTv.setText("充值记录");
        rightImg.setVisibility(View.INVISIBLE);
        rightTv.setVisibility(View.INVISIBLE);
        start = 1;// 当前查询第几页数据
        total = 10;
        max = 10;// 每页条数
        queryData();
    }

    private void queryData() {
        // The increment happens before the call, so the tag sent equals the new requestSeq. For
        // example, if a refresh follows a page-2 request, requestSeq goes from 2 to 3 and the late
        // page-2 reply is ignored.
        MyHttpClient.queryRechargeLog(this, start, max, ++requestSeq);
    }

    @OnClick(R.id.back_img)
    public void onClick() {
        finish();
    }

    @Override
    public void resultOk(String json, int type) {
        LogUtils.i("APP","充值计入返回的是==="+json);
        if (type != requestSeq) {
            return;
        }
        PayRecodeBean bean = new Gson().fromJson(json, PayRecodeBean.class);
        if (bean.getCode() == 200) {
            beanList = bean.getData().getData().getList();
            this.pageToal = bean.getData().getData().getPage().getTotal();
            adapter.addData(beanList);
            pageShowNumber = adapter.getData().size();
            // Example: with a total of 23, 10 rows loaded means loadMoreComplete and more can
            // load. After page 3 brings the count to 23, loadMoreEnd stops further requests.
            if (pageShowNumber >= pageToal) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
            showNoData();
        } else {
            loadPageFailed();
        }
    }

    private void loadPageFailed() {
        // Page 1 is the floor. If load-more raised start to 3 and that page failed, start drops
        // back to 2, so the next load-more requests page 3 again.
        if (start > 1) {
            start = start - 1;
        }
        adapter.loadMoreFail();
        showNoData();
    }


    /**
     * 显示无数据
     */
    private void showNoData() {
        // The empty view is attached only when the adapter has no rows, whether after a success or
        // a failure.
        if (adapter.getData().size() == 0) {
            View view = getLayoutInflater().inflate(R.layout.view_nodata, null);
            TextView tv_toast = (TextView) view.findViewById(R.id.tv_toast);
            tv_toast.setText("暂无数据");
            adapter.setEmptyView(view);
            adapter.notifyDataSetChanged();
        }
    }

    private void initAdapter() {

        swipeAllrefresh.setOnRefreshListener(this);
        reList.setLayoutManager(new LinearLayoutManager(this));
        // Load-more is tied to reList, and the adapter calls onLoadMoreRequested when the user
        // scrolls near the end.
        adapter.setOnLoadMoreListener(this, reList);
        adapter.openLoadAnimation(2);
        reList.setAdapter(adapter);
    }

    @Override
    public void failed(Exception e, int type) {
        if (type != requestSeq) {
            return;
        }
        loadPageFailed();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Refresh waits 1000 ms, then restarts from page 1 with the default page size.
                start = 1;// 当前查询第几页数据
                max = 10;// 每页条数
                // 首次加载尚未成功时列表为空
                if (beanList != null) {
                    beanList.clear();
                }
                // Gives the adapter an empty list, or null if no page has loaded yet, before page
                // 1 is requested again.
                adapter.setNewData(beanList);
                queryData();
                // The spinner stops as soon as the request is sent, not when its reply arrives.
                swipeAllrefresh.setRefreshing(false);
            }
        }, 1000);
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMoreRequested() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Moves to the next page after a 1000 ms delay. If that request fails,
                // loadPageFailed moves start back.
                start = start + 1;//查询下一页
                queryData();
            }
        }, 1000);

    }
}
