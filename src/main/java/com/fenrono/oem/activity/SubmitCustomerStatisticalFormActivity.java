/*
 * Shows a paged, pull-to-refresh list of submitted customer records for the date range and page id
 * that the launching Intent supplies. initView binds the views, reads the extras and attaches the
 * adapter, and initData then requests page 1. Every request goes through
 * MyHttpClient.getPageCommit with type 1. Its response lands in resultOk or failed, which read
 * refreshstatus to decide whether to replace the list (1, refresh) or append to it (2, load more).
 * page, pageIndex and allPage are shared between the request side and the response side, and page
 * is rolled back when a load-more fails.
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
import com.fenrono.oem.adapter.SubmitCustStatisticcalFormAdapter;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.SubmitCustomerStatisticFromData;
import com.fenrono.oem.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交客户清单
 */
public class SubmitCustomerStatisticalFormActivity extends BaseActivity implements MyHttpResult, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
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
     * Page number sent with the next request. It is reset to 1 on refresh and incremented before
     * each load-more request.
     */
    private int page;
    private SubmitCustStatisticcalFormAdapter submitCustStatisticcalFormAdapter;
    /**
     * Handed to the adapter in initView. resultOk then reassigns this field to the list parsed
     * from each successful response.
     */
    private List<SubmitCustomerStatisticFromData.DataBeanX.DataBean.ListBean> submitDataList = new ArrayList<>();
    private String startDate;
    private String endDate;
    /**
     * Passed unchanged to every request. It is 0 when the Intent lacks the extra.
     */
    private int pageId;
    /**
     * 1 means the pending response replaces the list and 2 means it is appended. The value is 0
     * only before initView sets it.
     */
    private int refreshstatus = 0;//刷新状态
    /**
     * Both values come from the last successful response and are compared in onLoadMoreRequested.
     * They stay 0 until then, so a load-more before any response sees 0 == 0 and ends paging.
     */
    private int pageIndex;//当前页
    private int allPage;//总页数

    @Override
    public void initView() {
        setContentView(R.layout.activity_callrecords);
        // ButterKnife.bind must follow setContentView, because it looks the views up in the
        // content that was just set.
        ButterKnife.bind(this);
        titlenameTv.setText("提交客户清单");
        rightImg.setVisibility(View.GONE);
        rightTv.setVisibility(View.GONE);
        // Missing extras leave startDate and endDate null, and they are passed to the request as
        // they are.
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        pageId = getIntent().getIntExtra("pageId", 0);
        // Marks the first load as a refresh, so its response replaces the list and switches
        // load-more on.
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
        // The final 1 is matched against the type argument in resultOk and failed, which ignore
        // any other value.
        MyHttpClient.getPageCommit(this, startDate, endDate, pageId, page, 1);
    }

    @Override
    public void resultOk(String json, int type) {
        if (type == 1) {
            LogUtils.e("表单统计：" + json);
            SubmitCustomerStatisticFromData submitCustomerStatisticFromData = new Gson().fromJson(json, SubmitCustomerStatisticFromData.class);
            // Only code 200 updates the paging counters and the list. Any other code counts as a
            // failed load-more when refreshstatus is 2, and otherwise the current list is left as
            // it is.
            if (submitCustomerStatisticFromData.getCode() == 200) {
                // The chain of getters assumes every nested level is present in the response. A
                // missing level throws a NullPointerException here.
                pageIndex = submitCustomerStatisticFromData.getData().getData().getPage().getPageIndex();
                allPage = submitCustomerStatisticFromData.getData().getData().getPage().getPages();
                submitDataList = submitCustomerStatisticFromData.getData().getData().getList();
                if (refreshstatus == 1) {
                    // On refresh the new page replaces the adapter's data. Load-more is switched
                    // back on so that a list which had reached its end can page again.
                    submitCustStatisticcalFormAdapter.setNewData(submitDataList);
                    submitCustStatisticcalFormAdapter.setEnableLoadMore(true);
                    // An empty first page shows a "no data" view inflated from view_nodata instead
                    // of a blank list.
                    if (submitDataList.size() == 0) {
                        View view = getLayoutInflater().inflate(R.layout.view_nodata, null);
                        TextView tvToast = view.findViewById(R.id.tv_toast);
                        tvToast.setText("暂无数据");
                        submitCustStatisticcalFormAdapter.setEmptyView(view);
                        submitCustStatisticcalFormAdapter.notifyDataSetChanged();
                    }
                } else if (refreshstatus == 2) {
                    // Appends the next page and reports the load-more as complete, so the adapter
                    // can trigger it again.
                    submitCustStatisticcalFormAdapter.addData(submitDataList);
                    submitCustStatisticcalFormAdapter.loadMoreComplete();
                }
            } else if (refreshstatus == 2) {
                // Undoes the increment made in onLoadMoreRequested. For example, if page 3 fails,
                // page drops back to 2 and the next load-more asks for 3 again.
                page--;
                submitCustStatisticcalFormAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void failed(Exception e, int type) {
        // Failures matter only for load-more. A failed refresh leaves the current list as it is.
        if (type == 1 && refreshstatus == 2) {
            page--;
            submitCustStatisticcalFormAdapter.loadMoreFail();
        }
    }

    @Override
    public void onRefresh() {
        refreshstatus = 1;
        // The request is posted 100 ms later on a main-thread Handler, and page is reset inside
        // the post. The spinner is hidden right after the request is sent, not when the response
        // arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                MyHttpClient.getPageCommit(SubmitCustomerStatisticalFormActivity.this, startDate, endDate, pageId, page, 1);
                swipeAllrefresh.setRefreshing(false);
            }
        }, 100);
    }

    @Override
    public void onLoadMoreRequested() {
        refreshstatus = 2;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Paging stops once the last response's page index equals its page count. For
                // example, pageIndex 3 with allPage 3 calls loadMoreEnd, while 2 of 3 increments
                // page and requests page 3.
                if (pageIndex == allPage) {
                    //数据全部加载完毕
                    submitCustStatisticcalFormAdapter.loadMoreEnd();
                } else {//请求下一页数据
                    page++;
                    MyHttpClient.getPageCommit(SubmitCustomerStatisticalFormActivity.this, startDate, endDate, pageId, page, 1);
                }
            }
        }, 100);
    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }
}
