/*
 * Lists the call records of the customer whose id arrives in the launching Intent, in pages from
 * MyHttpClient.CustomerCallList. Pull-to-refresh and the adapter's load-more each set
 * refreshstatus and page, then request after a 100 ms delay. The reply comes back through
 * resultOk, which replaces the list for status 1 or appends for status 2. failed and non-200
 * replies undo a load-more step through restoreLoadMore.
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
import com.fenrono.oem.adapter.CallRecordAdapter;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.CallRecordData;
import com.fenrono.oem.util.LogUtils;

import java.util.List;

public class CallRecordsActivity extends BaseActivity implements MyHttpResult, BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {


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
     * Kept from initData so that refresh and load-more reuse the same "id" extra.
     */
    private Intent intent;
    private CallRecordAdapter callRecordAdapter;
    private List<CallRecordData.DataBean.PageDataBean.ListBean> data;

    /**
     * Set before each request and read when the reply arrives, so it decides whether that reply
     * replaces the list or is appended.
     */
    private int refreshstatus; // 标记刷新类型：1为下拉，2为上拉
    /**
     * Page number to request next: 1 on refresh, raised by load-more and lowered again when that
     * load fails.
     */
    private int page;
    /**
     * Page index and page count from the last accepted reply; load-more stops when they are equal.
     */
    private int pageIndex;
    private int allPage;

    @Override
    public void initView() {
        setContentView(R.layout.activity_callrecords);
        ButterKnife.bind(this);
        titlenameTv.setText("拨打记录");
        rightImg.setVisibility(View.GONE); //添加图片的位置不可见
        rightTv.setVisibility(View.GONE); //完成按钮的位置不可见
        refreshstatus=1;
        page=1;
        swipeAllrefresh.setOnRefreshListener(this);
        swipeAllrefresh.setColorSchemeResources(R.color.selectedcolor, R.color.default_color, R.color.colorAccent);
        reList.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        intent = getIntent();
        // Asks for page 1 of this customer's records; a missing "id" extra sends 0.
        MyHttpClient.CustomerCallList(this,intent.getIntExtra("id",0),page,1);
    }

    @Override
    public void resultOk(String result, int reqCode) {
        LogUtils.e("拨打记录："+result);
            CallRecordData callRecordData = new Gson().fromJson(result,
                    CallRecordData.class);
            if (callRecordData.getCode() == 200) {
                // Drops replies for a page other than the one now wanted. For example, if page was
                // raised to 3, a late reply for page 2 returns here without touching the list.
                int expectedPage = refreshstatus == 1 ? 1 : page;
                if (callRecordData.getData().getPageData().getPage().getPageIndex() != expectedPage) {
                    return;
                }
                data = callRecordData.getData().getPageData().getList();
                pageIndex = callRecordData.getData().getPageData().getPage().getPageIndex();
                allPage = callRecordData.getData().getPageData().getPage().getPages();
                // The adapter is created once, from the first accepted reply; later replies go
                // through setNewData or addData.
                if(callRecordAdapter==null){
                    callRecordAdapter = new CallRecordAdapter(R.layout.callrecordslist_item,data);
                    callRecordAdapter.setOnLoadMoreListener(this);
                    callRecordAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
                    reList.setAdapter(callRecordAdapter);
                }
                if (refreshstatus == 1) {
                    callRecordAdapter.setNewData(data);
                    // Load-more is re-enabled after a refresh, because an earlier loadMoreEnd or
                    // loadMoreFail may have stopped it.
                    callRecordAdapter.setEnableLoadMore(true);
                    // An empty first page shows a "暂无记录" placeholder instead of a blank list.
                    if(data.size()==0){
                        View view = getLayoutInflater().inflate(R.layout.view_nodata,null);
                        TextView tv_toast = view.findViewById(R.id.tv_toast);
                        tv_toast.setText("暂无记录");
                        callRecordAdapter.setEmptyView(view);
                        callRecordAdapter.notifyDataSetChanged();
                    }
                } else if (refreshstatus == 2) {
                    callRecordAdapter.addData(data);  // 添加到原数据的后面
                    LogUtils.e("=====size:"+data.size());
                    callRecordAdapter.loadMoreComplete();
                }

            } else {
                // A non-200 code is handled like a network failure: only a pending load-more is
                // undone.
                restoreLoadMore();
            }
    }

    @Override
    public void failed(Exception ex, int reqCode) {
        restoreLoadMore();
    }

    /**
     * Only load-more needs undoing. A failed refresh keeps the shown list, and before the first
     * reply there is no adapter to tell.
     */
    private void restoreLoadMore() {
        if (refreshstatus == 2 && callRecordAdapter != null) {
            // Reverts the increment from onLoadMoreRequested so a retry asks for the same page.
            // For example, page 2→3 fails and page goes back to 2.
            page--;
            callRecordAdapter.loadMoreFail();
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        refreshstatus = 1;
        // The request is posted 100 ms later on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page=1;
                MyHttpClient.CustomerCallList(CallRecordsActivity.this,intent.getIntExtra("id",0),page,1);
                // The spinner is stopped as soon as the request is sent, not when its reply
                // arrives.
                swipeAllrefresh.setRefreshing(false);
            }
        }, 100);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        refreshstatus = 2;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // When the last accepted reply was the final page, for example pageIndex 3 of 3
                // pages, the adapter shows its end state and no request is made.
                if (pageIndex == allPage) {
                    callRecordAdapter.loadMoreEnd();
                } else {
                    page++;
                    MyHttpClient.CustomerCallList(CallRecordsActivity.this,intent.getIntExtra("id",0),page,1);
                }
            }
        }, 100);
    }
    @OnClick(R.id.back_img)
    public void onClick() {
        this.finish();
    }
}
