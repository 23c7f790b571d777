/*
 * Shows a paged list of call records for the customer id passed in the launching intent, fetching
 * pages through MyHttpClient and receiving them in resultOk or failed. refreshstatus records which
 * action issued the pending request: 1 for the first load or a pull-to-refresh, which replace the
 * list, and 2 for a load-more, which appends. page is the page number requested next, while
 * pageIndex and allPage come from the last successful response and decide when loading more stops.
 * The adapter is created on the first successful response, so load-more callbacks only begin after
 * that.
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.adapter.CallRecordAdapter;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.CallRecordData;
import com.fenrono.windtalker.util.LogUtils;

import java.util.List;

public class CallRecordsActivity extends BaseActivity implements MyHttpResult, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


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
     * Holds only the rows of the most recent response, not the whole list on screen.
     */
    private List<CallRecordData.DataBean.PageDataBean.ListBean> data;
    private int pageIndex;
    private CallRecordAdapter callRecordAdapter;
    /**
     * 1 means the pending response replaces the list, 2 means it is appended; both result
     * callbacks read this to choose what to do.
     */
    private int refreshstatus;
    private int page;
    private int allPage;

    @Override
    public void initView() {
        setContentView(R.layout.activity_callrecords);
        ButterKnife.bind(this);
        titlenameTv.setText("拨打记录");
        rightImg.setVisibility(View.GONE);
        rightTv.setVisibility(View.GONE);
        // Starts in replace mode so the first response, requested from initData, fills the list
        // rather than appending to it.
        refreshstatus = 1;
        page = 1;
        swipeAllrefresh.setOnRefreshListener(this);
        // 设置下拉进度的主题颜色
        swipeAllrefresh.setColorSchemeResources(R.color.selectedcolor, R.color.default_color, R.color.colorAccent);
        reList.setLayoutManager(new LinearLayoutManager(this));


    }

    @Override
    public void initData(Bundle savedInstanceState) {
        intent = getIntent();
        // The id extra defaults to 0 when the launching intent lacks it; the outcome arrives later
        // in resultOk or failed.
        MyHttpClient.CustomerCallList(this, intent.getIntExtra("id", 0), page, 1);

    }

    @Override
    public void resultOk(String json, int type) {
        LogUtils.e("拨打记录：" + json);
        CallRecordData callRecordData = new Gson().fromJson(json, CallRecordData.class);
        // A non-200 response leaves the list untouched; a failed load-more gives its page back.
        if (callRecordData.getCode() == 200) {
            data = callRecordData.getData().getPageData().getList();
            pageIndex = callRecordData.getData().getPageData().getPage().getPageIndex();
            allPage = callRecordData.getData().getPageData().getPage().getPages();

            // Created lazily on the first successful response; later responses reuse it and only
            // change its data.
            if (callRecordAdapter == null) {
                callRecordAdapter = new CallRecordAdapter(R.layout.callrecordslist_item, data);
                callRecordAdapter.setOnLoadMoreListener(this);
                callRecordAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
                reList.setAdapter(callRecordAdapter);
            }

            if (refreshstatus == 1) {
                callRecordAdapter.setNewData(data);
                // A refresh re-enables load-more, since an earlier loadMoreEnd would otherwise
                // leave paging switched off.
                callRecordAdapter.setEnableLoadMore(true);

                // An empty result swaps in the no-data view with a no-records message instead of
                // leaving a blank list.
                if (data.size() == 0) {
                    View view = getLayoutInflater().inflate(R.layout.view_nodata, null);
                    TextView tv_toast = (TextView) view.findViewById(R.id.tv_toast);
                    tv_toast.setText("暂无记录");
                    callRecordAdapter.setEmptyView(view);
                    callRecordAdapter.notifyDataSetChanged();
                }
            } else if (refreshstatus == 2) {
                callRecordAdapter.addData(data);
                LogUtils.e("=====size:" + data.size());
                callRecordAdapter.loadMoreComplete();

            }
        } else if (refreshstatus == 2) {
            page--;
            callRecordAdapter.loadMoreFail();
        }

    }

    @Override
    public void failed(Exception e, int type) {
        // A failed first load or refresh leaves list and page unchanged; only a load-more rolls
        // page back, e.g. a failed request for page 3 resets page to 2, so the next load-more asks
        // for page 3 again.
        if (refreshstatus == 2) {
            page--;
            callRecordAdapter.loadMoreFail();
        }
    }

    @OnClick(R.id.back_img)
    public void onClick() {
        finish();
    }

    @Override
    public void onRefresh() {
        // Switches to replace mode at once, then after 100 ms resets to page 1 and re-requests;
        // the spinner stops as soon as the request is sent, not when its response arrives.
        refreshstatus = 1;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                MyHttpClient.CustomerCallList(CallRecordsActivity.this, intent.getIntExtra("id", 0), page, 1);
                swipeAllrefresh.setRefreshing(false);
            }
        }, 100);
    }

    @Override
    public void onLoadMoreRequested() {
        // Switches to append mode before the delayed check, so whichever response comes next is
        // added to the list.
        refreshstatus = 2;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Compares the last response's page index with its page count: with pageIndex 3
                // and allPage 3 the adapter shows its end-of-list state and nothing is requested;
                // with pageIndex 2 page is raised and the next page fetched, the increment that
                // resultOk and failed undo on failure.
                if (pageIndex == allPage) {
                    callRecordAdapter.loadMoreEnd();
                } else {
                    page++;
                    MyHttpClient.CustomerCallList(CallRecordsActivity.this, intent.getIntExtra("id", 0), page, 1);
                }
            }
        }, 100);
    }
}
