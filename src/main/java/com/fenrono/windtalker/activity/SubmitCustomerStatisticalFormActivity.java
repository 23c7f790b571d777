/*
 * Shows a paged list of submitted-customer statistics for the date range and page id passed in the
 * intent. initView binds the views, reads the extras and attaches the adapter, and initData asks
 * for page 1. Every response comes back through resultOk or failed with request code 1.
 * refreshstatus records whether the pending request is a refresh (1) or a load-more (2), and page
 * is the page number sent to the server. pageIndex and allPage from the last successful response
 * decide when load-more stops, and a failed load-more steps page back so the same page is
 * requested again.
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
import com.fenrono.windtalker.adapter.SubmitCustStatisticcalFormAdapter;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.SubmitCustomerStatisticFromData;
import com.fenrono.windtalker.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/*********************************************************
 *app功能界面描述:提交客户清单表单统计界面
 ***********************************************************/
public class SubmitCustomerStatisticalFormActivity extends BaseActivity implements MyHttpResult, BaseQuickAdapter.RequestLoadMoreListener,SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.titlename_tv)
    TextView titlenameTv;
    @Bind(R.id.group_query_img)
    ImageView groupQueryImg;
    @Bind(R.id.title_right_quertv)
    TextView titleRightQuertv;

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
     * Owns the rows on screen. setNewData replaces them on a refresh and addData appends to them
     * on a load-more.
     */
    private SubmitCustStatisticcalFormAdapter submitCustStatisticcalFormAdapter;

    private String startDate;
    private String endDate;
    //1表示第一次刷新，2表示上拉加载更多
    private int refreshstatus;//刷新状态
    /**
     * Set only from a 200 response, so it can lag behind page while a request is pending or after
     * a failed one.
     */
    private int pageIndex;//当前页
    private int allPage;//总页数
    private int page;//提交到服务端的当前页
    /**
     * Starts as the adapter's backing list, but each successful response points it at that
     * response's rows, so afterwards it holds only the latest page.
     */
    private List<SubmitCustomerStatisticFromData.DataBeanX.DataBean.ListBean> submitDataList = new ArrayList<>();
    /**
     * Defaults to 0 when the intent has no pageId, and is passed unchanged with every request.
     */
    private int pageId;


    @Override
    public void initView() {
        setContentView(R.layout.activity_callrecords);
        ButterKnife.bind(this);

        titlenameTv.setText("提交客户清单");
        rightImg.setVisibility(View.GONE);
        rightTv.setVisibility(View.GONE);

        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        pageId = getIntent().getIntExtra("pageId", 0);
        // Starting in refresh mode on page 1 makes the first response replace the list rather than
        // append to it.
        refreshstatus = 1;
        page = 1;

        swipeAllrefresh.setOnRefreshListener(this);

        reList.setLayoutManager(new LinearLayoutManager(this));
        submitCustStatisticcalFormAdapter = new SubmitCustStatisticcalFormAdapter(R.layout.activity_submitcuststatistical_form_item, submitDataList);
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
        submitCustStatisticcalFormAdapter.setOnLoadMoreListener(this);
        reList.setAdapter(submitCustStatisticcalFormAdapter);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The trailing 1 matches the what value that resultOk and failed handle.
        MyHttpClient.getPageCommit(this, startDate, endDate, pageId, page, 1);
    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }

    /**
     * Only code 200 updates the list. Other codes leave the list as it was.
     */
    @Override
    public void resultOk(String jsonbody, int what) {
        switch (what){
            case 1://表单统计
                LogUtils.e("表单统计：" + jsonbody);
                // The nested getData().getData().getPage() chain below expects every level to be
                // present in a 200 response.
                SubmitCustomerStatisticFromData submitCustomerStatisticFromData = new Gson().fromJson(jsonbody, SubmitCustomerStatisticFromData.class);
                if (submitCustomerStatisticFromData.getCode() == 200) {
                    pageIndex = submitCustomerStatisticFromData.getData().getData().getPage().getPageIndex();
                    allPage = submitCustomerStatisticFromData.getData().getData().getPage().getPages();
                    submitDataList = submitCustomerStatisticFromData.getData().getData().getList();
                    if (refreshstatus == 1) {
                        submitCustStatisticcalFormAdapter.setNewData(submitDataList);
                        // Turns load-more back on, so a list that earlier reached its last page
                        // can page again after a refresh.
                        submitCustStatisticcalFormAdapter.setEnableLoadMore(true);
                        // An empty first page installs a no-data view with a toast text in place
                        // of the rows.
                        if (submitDataList.size() == 0) {
                            View view = getLayoutInflater().inflate(R.layout.view_nodata, null);
                            TextView textView = (TextView) view.findViewById(R.id.tv_toast);
                            textView.setText("暂无数据");
                            submitCustStatisticcalFormAdapter.setEmptyView(view);
                            submitCustStatisticcalFormAdapter.notifyDataSetChanged();
                        }
                    } else if (refreshstatus == 2) {
                        // Appends to the rows already shown and clears the adapter's loading
                        // footer.
                        submitCustStatisticcalFormAdapter.addData(submitDataList);
                        submitCustStatisticcalFormAdapter.loadMoreComplete();
                    }
                } else if (refreshstatus == 2) {
                    page--;
                    submitCustStatisticcalFormAdapter.loadMoreFail();
                }
                break;
        }
    }

    @Override
    public void failed(Exception e, int what) {
        // Same rollback for a transport failure. Refresh failures are ignored and the old rows
        // stay.
        if (what == 1 && refreshstatus == 2) {
            page--;
            submitCustStatisticcalFormAdapter.loadMoreFail();
        }
    }

    @Override
    public void onRefresh() {
        refreshstatus = 1;//刷新状态
        // The spinner is hidden right after the request is sent, 100 ms later, not when the
        // response arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Resetting to 1 makes the following load-mores continue from page 2.
                page = 1;
                MyHttpClient.getPageCommit(SubmitCustomerStatisticalFormActivity.this, startDate, endDate, pageId, page, 1);
                swipeAllrefresh.setRefreshing(false);
            }
        }, 100);
    }

    @Override
    public void onLoadMoreRequested() {
        refreshstatus = 2;//刷新状态
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: after page 3 of 3, pageIndex 3 equals allPage 3, so the footer shows
                // the end and no request is sent. Before any successful response both are 0, which
                // also ends loading.
                if (pageIndex == allPage) {
                    submitCustStatisticcalFormAdapter.loadMoreEnd();
                } else {
                    // Incremented before sending. resultOk and failed decrement it again if this
                    // page does not arrive.
                    page++;
                    MyHttpClient.getPageCommit(SubmitCustomerStatisticalFormActivity.this, startDate, endDate, pageId, page, 1);
                }
            }
        }, 100);
    }
}
