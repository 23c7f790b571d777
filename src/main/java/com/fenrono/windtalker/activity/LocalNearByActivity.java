/*
 * Shows a paged list of nearby people for one location task, taking taskName, number and locTaskId
 * from the launching intent. initView binds the views, builds the adapter over beanList and
 * requests page 1 through MyHttpClient; the response arrives in resultOk or failed, which read
 * refreshstatus to choose between replacing the list (pull-to-refresh, 1) and appending to it
 * (load more, 2). onRefresh and onLoadMoreRequested set refreshstatus and page before each
 * request, and resultOk stores pageIndex and allPage for the next load-more check, so these fields
 * are the state that ties a request to its response.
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
import com.fenrono.windtalker.adapter.LocalNearByAdapter;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.LocalNearByBean;
import com.fenrono.windtalker.util.LogUtils;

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
    //附近的人列表
    private List<LocalNearByBean.DataBean.PageDataBean.ListBean> beanList;
    //附近的人适配器
    private LocalNearByAdapter adapter;
    //每页条目
    private int pageSize = 10;
    //刷新状态
    private int refreshstatus; //刷新状态1--->代表下拉刷新.2---->代表上拉加载
    //当前页码
    private int page;
    //当前页
    private int pageIndex;
    //总页数
    private int allPage;
    //任务名称
    private String taskName;
    //好友请求总数量
    private int number;
    //是否已手动创建了header
    private boolean isfresh;

    /**
     * Task whose nearby list is fetched; it is 0 when the extra is missing and is sent with every
     * request from initData.
     */
    private int locTaskId;


    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, which looks the views up in the content
        // view.
        setContentView(R.layout.activity_callrecords);
        ButterKnife.bind(this);

        titlenameTv.setText("附近的人");
        rightImg.setVisibility(View.GONE);
        rightTv.setVisibility(View.GONE);
        taskName = getIntent().getStringExtra("taskName");
        number = getIntent().getIntExtra("number", 0);
        locTaskId = getIntent().getIntExtra("locTaskId", 0);
        // Starting in refresh mode makes the first response take the replace branch, which is also
        // where the header is added.
        refreshstatus = 1;
        page = 1;
        swipeAllrefresh.setOnRefreshListener(this);
        reList.setLayoutManager(new LinearLayoutManager(this));
        beanList = new ArrayList<>();
        adapter = new LocalNearByAdapter(R.layout.nearby_item, beanList);
        adapter.openLoadAnimation(2);
        // Passing reList lets the adapter call onLoadMoreRequested when the list is scrolled to
        // its end.
        adapter.setOnLoadMoreListener(this, reList);
        reList.setAdapter(adapter);
        initData();

    }

    /**
     * Sends whatever page the caller set beforehand with a fixed page size of 10, so onRefresh
     * resets page to 1 first and onLoadMoreRequested advances it first.
     */
    private void initData() {
        //请求附近的人列表
        MyHttpClient.localNearBy(this, locTaskId, page, pageSize, 1);
    }

    /*
         * 添加头部view
         *
         */
    private View addHead() {
        // The header shows the task name and the request count; setting isfresh below means
        // resultOk adds it only once, even across later pull-to-refreshes.
        View header = getLayoutInflater().inflate(R.layout.nearby_head_view, null);
        TextView nhead_name_tv = (TextView) header.findViewById(R.id.nhead_name_tv);
        TextView nhead_number_tv = (TextView) header.findViewById(R.id.nhead_number_tv);
        nhead_name_tv.setText(taskName);
        nhead_number_tv.setText("共发送" + number + "条好友请求");
        isfresh = true;
        return header;
    }


    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @OnClick(R.id.back_img)
    public void onClick() {
        finish();
    }

    @Override
    public void resultOk(String json, int type) {
        LogUtils.e("附近的人返回的是===" + json);
        LocalNearByBean localNearByBean = new Gson().fromJson(json, LocalNearByBean.class);
        int code = localNearByBean.getCode();
        // Any other code leaves the list as it is; a failed load-more steps the page back and
        // marks the footer as failed.
        if (code == 200) {
            // beanList is replaced by the page just received, which is what setNewData or addData
            // is handed.
            beanList = localNearByBean.getData().getPageData().getList();
            // Kept for onLoadMoreRequested, which stops loading once the two are equal; for
            // example pageIndex 3 with pages 3 ends the list.
            pageIndex = localNearByBean.getData().getPageData().getPage().getPageIndex();
            allPage = localNearByBean.getData().getPageData().getPage().getPages();
            if (refreshstatus == 1) {
                //下拉刷新
                adapter.setNewData(beanList);
                // Re-enables the load-more footer so paging can resume after an earlier end or
                // failure.
                adapter.setEnableLoadMore(true);
                // An empty first page gets a no-data view instead of the header.
                if (beanList.size() == 0) {
                    //返回没有数据
                    View inflate = getLayoutInflater().inflate(R.layout.view_nodata, null);
                    ImageView no_dataimg = (ImageView) inflate.findViewById(R.id.no_dataimg);
                    TextView tv_toast = (TextView) inflate.findViewById(R.id.tv_toast);
                    no_dataimg.setImageDrawable(getResources().getDrawable(R.drawable.currency_nodata_blue));
                    tv_toast.setTextColor(getResources().getColor(R.color.nodata_tvcolor));
                    tv_toast.setText("暂无数据");
                    adapter.setEmptyView(inflate);
                    adapter.notifyDataSetChanged();
                } else {
                    if (!isfresh)
                        adapter.addHeaderView(addHead());
                }
            } else if (refreshstatus == 2) {
                //上拉加载
                adapter.addData(beanList);
                // Lets the adapter ask for the next page on the next scroll to the end.
                adapter.loadMoreComplete();
            }
        } else if (refreshstatus == 2) {
            page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void failed(Exception e, int type) {
        // A load of page 3 that fails returns page to 2, so the retry asks for page 3 again; a
        // failed refresh changes nothing and the old list stays shown.
        if (refreshstatus == 2) {
            page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onRefresh() {
        // The Handler is created on the main thread, so the delayed run happens there; the spinner
        // is hidden at once, not when the data arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeAllrefresh.setRefreshing(false);
                // Page 1 in refresh mode makes resultOk replace the list rather than append to it.
                refreshstatus = 1;
                page = 1;
                initData();
            }
        }, 100L);
    }

    @Override
    public void onLoadMoreRequested() {
        // Set before the delay, so every response is treated as an append until onRefresh sets it
        // back to 1.
        refreshstatus = 2;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // On the last page nothing is requested and the footer shows its end state;
                // otherwise page is advanced and fetched, for example with pageIndex 2 of 5 the
                // next request asks for page+1.
                if (pageIndex == allPage) {
                    adapter.loadMoreEnd();
                    adapter.loadMoreEnd();
                } else {
                    page++;
                    initData();
                }
            }
        }, 100L);
    }
}
