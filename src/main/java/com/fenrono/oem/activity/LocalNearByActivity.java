/*
 * Shows a paged list of nearby people for one location task, whose id, name and request count
 * arrive as intent extras. initView binds the views, builds an empty adapter and asks MyHttpClient
 * for page 1, and replies come back through resultOk or failed. Pull-to-refresh and the adapter's
 * load-more hook both set the shared refreshstatus and page fields before requesting again.
 * resultOk reads refreshstatus to choose between replacing the list (1) and appending to it (2),
 * and the pageIndex and allPage values it stores decide when load-more stops.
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
import com.fenrono.oem.adapter.LocalNearByAdapter;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.LocalNearByBean;
import com.fenrono.oem.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class LocalNearByActivity extends BaseActivity implements MyHttpResult, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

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
    private List<LocalNearByBean.DataBean.PageDataBean.ListBean> beanList;
    private LocalNearByAdapter adapter;
    /**
     * Keeps the header, which shows the task name and request count, from being added again when a
     * later refresh returns rows.
     */
    private boolean isHeadAdded;//是否已添加头布局
    /**
     * 1 means the next reply replaces the list and 2 means it is appended; onRefresh and
     * onLoadMoreRequested set it before their requests.
     */
    private int refreshstatus;
    /**
     * Page sent with the next request, starting at 1; a failed load-more steps it back by one so
     * the next attempt asks for the same page again.
     */
    private int page;
    private int pageSize = 10;
    private int pageIndex;//当前页
    /**
     * Taken, like pageIndex, from each reply with code 200; when the two are equal
     * onLoadMoreRequested ends loading instead of requesting.
     */
    private int allPage;//总页数
    private String taskName;
    private int number;
    private int locTaskId;

    @Override
    public void initView() {
        setContentView(R.layout.activity_callrecords);
        ButterKnife.bind(this);

        titlenameTv.setText("附近的人");
        rightImg.setVisibility(View.GONE);
        rightTv.setVisibility(View.GONE);

        // These extras fill the header, and locTaskId selects the task in every request; a missing
        // int extra falls back to 0.
        taskName = getIntent().getStringExtra("taskName");
        number = getIntent().getIntExtra("number", 0);
        locTaskId = getIntent().getIntExtra("locTaskId", 0);

        refreshstatus = 1;
        page = 1;

        swipeAllrefresh.setOnRefreshListener(this);
        reList.setLayoutManager(new LinearLayoutManager(this));

        beanList = new ArrayList<>();
        // The adapter starts over this empty list; rows arrive later only through setNewData and
        // addData in resultOk.
        adapter = new LocalNearByAdapter(R.layout.nearby_item, beanList);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // Passing reList lets the adapter call onLoadMoreRequested when the list is scrolled down
        // to its footer.
        adapter.setOnLoadMoreListener(this, reList);
        reList.setAdapter(adapter);

        initData();
    }

    private void initData() {
        // Each request sends locTaskId, the current page and pageSize 10; the trailing 1 is the
        // request id, which resultOk and failed receive but never check.
        MyHttpClient.localNearBy(this, locTaskId, page, pageSize, 1);

    }

    /**
     * 添加头布局
     */
    private View addHead() {
        View view = getLayoutInflater().inflate(R.layout.nearby_head_view, null);
        TextView nameTv = view.findViewById(R.id.nhead_name_tv);
        TextView numberTv = view.findViewById(R.id.nhead_number_tv);

        nameTv.setText(taskName);
        numberTv.setText("共发送" + number + "条好友请求");

        // Setting the flag here means callers only need to test isHeadAdded before adding the
        // returned view.
        isHeadAdded = true;
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @OnClick(R.id.back_img)
    public void onClick() {
        finish();
    }

    @Override
    public void resultOk(String str, int requestId) {
        LogUtils.e("附近的人返回的是===" + str);
        // A body that is not valid JSON makes Gson's fromJson throw here, before any list state
        // changes.
        LocalNearByBean bean = new Gson().fromJson(str, LocalNearByBean.class);
        // Only code 200 touches the list. Any other reply to a load-more steps the page back and
        // marks the footer as failed.
        if (bean.getCode() == 200) {
            // The field now refers to this page's rows, not to the list the adapter was first
            // built over.
            beanList = bean.getData().getPageData().getList();
            pageIndex = bean.getData().getPageData().getPage().getPageIndex();
            allPage = bean.getData().getPageData().getPage().getPages();

            if (refreshstatus == 1) {
                // A first load or refresh replaces the adapter's data and switches load-more on
                // again.
                adapter.setNewData(beanList);
                adapter.setEnableLoadMore(true);

                //没有数据读取默认背景
                if (beanList.size() == 0) {
                    View view = getLayoutInflater().inflate(R.layout.view_nodata, null);
                    ImageView img = view.findViewById(R.id.no_dataimg);
                    TextView textView = view.findViewById(R.id.tv_toast);

                    img.setImageDrawable(getResources().getDrawable(R.drawable.currency_nodata_blue));
                    textView.setTextColor(getResources().getColor(R.color.nodata_tvcolor));
                    textView.setText("暂无数据");
                    // With an empty page the adapter shows this view in place of rows, and no
                    // header is added.
                    adapter.setEmptyView(view);
                    adapter.notifyDataSetChanged();
                } else {
                    if (!isHeadAdded) {
                        // The header is added only on the first non-empty result; later refreshes
                        // keep the same one.
                        adapter.addHeaderView(addHead());
                    }
                }
            } else if (refreshstatus == 2) {
                adapter.addData(beanList);
                // loadMoreComplete resets the footer so that scrolling to it again requests the
                // next page.
                adapter.loadMoreComplete();
            }

        } else if (refreshstatus == 2) {
            page = page - 1;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void failed(Exception ex, int requestId) {
        // A failure on a first load or refresh changes nothing; on load-more the page is undone so
        // a retry asks for the same page.
        if (refreshstatus == 2) {
            page = page - 1;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped once the 100 ms delay ends, before any reply arrives, and page
        // goes back to 1 so resultOk replaces the list.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeAllrefresh.setRefreshing(false);
                refreshstatus = 1;
                page = 1;
                initData();
            }
        }, 100);
    }

    @Override
    public void onLoadMoreRequested() {
        // Set before the delayed request so that resultOk and failed treat the coming reply as an
        // append.
        refreshstatus = 2;

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Equal values mean the last reply was the final page, for example pageIndex 3 of
                // allPage 3, so the footer shows the end and nothing is sent; otherwise page 2
                // becomes 3 and page 3 is requested.
                if (pageIndex == allPage) {
                    adapter.loadMoreEnd();
                    adapter.loadMoreEnd();
                } else {
                    page = page + 1;
                    initData();
                }
            }
        }, 100);
    }
}
