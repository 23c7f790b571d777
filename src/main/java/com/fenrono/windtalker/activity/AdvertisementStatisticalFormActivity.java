/*
 * Shows an advertisement statistics report as a table with a fixed left column and a right block
 * whose header and body scroll sideways together. initView reads the date range and totals from
 * the launching intent, links the two SyncHorizontalScrollViews and builds the right-hand title
 * row. initData then requests the report with tag 1. resultOk parses the JSON and fills both
 * RecyclerViews from the same list through separate left and right adapters. It prepends a header
 * row to each list, and the right header shows the totals from the intent rather than values from
 * the response. An empty list shows the no-data view instead.
 */
package com.fenrono.windtalker.activity;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.adapter.AdvertisementStatisticcalFormLeftAdapter;
import com.fenrono.windtalker.adapter.AdvertisementStatisticcalFormRightAdapter;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.AdvertisementStatisticalFromData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.view.SyncHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class AdvertisementStatisticalFormActivity extends BaseActivity implements MyHttpResult {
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
    @Bind(R.id.tv_table_title_left)
    TextView tvTableTitleLeft;
    @Bind(R.id.right_title_container)
    LinearLayout rightTitleContainer;
    @Bind(R.id.title_horsv)
    SyncHorizontalScrollView titleHorsv;
    @Bind(R.id.left_container_recyclerView)
    RecyclerView leftContainerRecyclerView;
    @Bind(R.id.right_container_recyclerView)
    RecyclerView rightContainerRecyclerView;
    @Bind(R.id.content_horsv)
    SyncHorizontalScrollView contentHorsv;
    @Bind(R.id.swipe_refresh_scroll)
    NestedScrollView swipeRefreshScroll;
    @Bind(R.id.no_data)
    LinearLayout noData;


    private List<AdvertisementStatisticalFromData.DataBeanX.DataBean> advertisementStatisticalformList = new ArrayList<>();//广告统计数据源
    private AdvertisementStatisticcalFormLeftAdapter advertisementStatisticcalFormLeftAdapter;//广告统计表左边适配器
    private AdvertisementStatisticcalFormRightAdapter advertisementStatisticcalFormRightAdapter;//广告统计表右边适配器
    private LayoutInflater mLayoutInflater;
    /**
     * Date range sent with the request; both come from the intent and are null if the caller did
     * not supply them.
     */
    private String startDate, endDate;
    /**
     * Totals for the right header row, read from the intent with 0 as the default.
     */
    private int clickPv, viewUv, viewPv;
    /**
     * Shown in the right header row with "%" appended.
     */
    private String clickRate;
    /**
     * Copied onto every returned row through setDate before the adapters receive the list.
     */
    private boolean isDate;
    /**
     * Header rows are inflated on each successful response and placed above the adapter items.
     */
    private View leftHeadView, rightHeadView;

    @Override
    public void initView() {
        setContentView(R.layout.activity_statistical_form);
        ButterKnife.bind(this);
        mLayoutInflater = LayoutInflater.from(AdvertisementStatisticalFormActivity.this);
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        clickPv = getIntent().getIntExtra("clickPv", 0);
        viewPv = getIntent().getIntExtra("viewPv", 0);
        viewUv = getIntent().getIntExtra("viewUv", 0);
        clickRate = getIntent().getStringExtra("clickRate");
        isDate = getIntent().getBooleanExtra("isDate", false);
        titlenameTv.setText("统计报表");
        rightImg.setVisibility(View.GONE);
        rightTv.setVisibility(View.GONE);

        //同步两个水平滚动视图，也就是统一操作
        titleHorsv.setScrollView(contentHorsv);
        // Each view holds a reference to the other, so scrolling either one scrolls both and the
        // title columns stay lined up with the data columns.
        contentHorsv.setScrollView(titleHorsv);

        //内部滚动禁止
        leftContainerRecyclerView.setNestedScrollingEnabled(false);
        // With nested scrolling off, the two lists move with the enclosing NestedScrollView
        // instead of scrolling on their own, which keeps the left and right rows aligned
        // vertically.
        rightContainerRecyclerView.setNestedScrollingEnabled(false);

        //初始化右边标题
        View view = getLayoutInflater().inflate(R.layout.activity_statistical_form_right_title, rightTitleContainer);
        // The title layout is inflated straight into rightTitleContainer, so view is that
        // container and these lookups search inside it.
        TextView countTv = (TextView) view.findViewById(R.id.count_tv);
        TextView numTv = (TextView) view.findViewById(R.id.num_tv);
        TextView clickPvTv = (TextView) view.findViewById(R.id.click_pv_tv);
        TextView averageNumTv = (TextView) view.findViewById(R.id.average_num_tv);
        View click_line = view.findViewById(R.id.click_line);
        // The click-count column and its divider are switched on for this report.
        clickPvTv.setVisibility(View.VISIBLE);
        click_line.setVisibility(View.VISIBLE);
        countTv.setText("曝光次数");
        numTv.setText("曝光人数");
        clickPvTv.setText("点击次数");
        averageNumTv.setText("点击率");
        leftContainerRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        rightContainerRecyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Tag 1 is the value resultOk checks to handle this response, and the activity itself
        // receives the callback as the MyHttpResult.
        MyHttpClient.getAdvertisimentStatisticalFormActivity(this, startDate, endDate, 1);
    }

    @Override
    public void resultOk(String result, int tag) {
        // Only responses tagged 1 are handled; any other tag is ignored.
        if (tag == 1) {
            LogUtils.e("广告统计报表:" + result);
            AdvertisementStatisticalFromData advertisementStatisticalFromData = new Gson().fromJson(result, AdvertisementStatisticalFromData.class);
            // Code 200 is the only status that updates the screen; any other code leaves it
            // unchanged.
            if (advertisementStatisticalFromData.getCode() == 200) {
                advertisementStatisticalformList = advertisementStatisticalFromData.getData().getData();
                // Example: a 3-item list hides noData, marks the three rows with isDate, and gives
                // each list 4 rows, the totals header followed by the 3 data rows.
                if (advertisementStatisticalformList.size() != 0) {
                    //隐藏无数据则显示recycleview
                    noData.setVisibility(View.GONE);
                    for (int i = 0; i < advertisementStatisticalformList.size(); i++) {
                        advertisementStatisticalformList.get(i).setDate(isDate);
                    }
                    // 广告统计表左侧适配器
                    advertisementStatisticcalFormLeftAdapter = new AdvertisementStatisticcalFormLeftAdapter(R.layout.activity_statistical_form_left_item,
                            advertisementStatisticalformList);
                    leftContainerRecyclerView.setAdapter(advertisementStatisticcalFormLeftAdapter);
                    // Inflated without attaching because addHeaderView places it. The left header
                    // reuses the data row layout, with only the time cell set to the page-total
                    // label.
                    leftHeadView = mLayoutInflater.inflate(R.layout.activity_statistical_form_left_item,
                            (ViewGroup) leftContainerRecyclerView.getParent(), false);
                    TextView timeframeTV = (TextView) leftHeadView.findViewById(R.id.time_frame_tv);
                    timeframeTV.setText("页面总计");
                    //添加头部数据
                    advertisementStatisticcalFormLeftAdapter.addHeaderView(leftHeadView);
                    //广告统计表右侧适配器
                    advertisementStatisticcalFormRightAdapter = new AdvertisementStatisticcalFormRightAdapter(R.layout.activity_statistical_form_right_item,
                            advertisementStatisticalformList);
                    rightContainerRecyclerView.setAdapter(advertisementStatisticcalFormRightAdapter);
                    // The right header also reuses the data row layout and is filled from the
                    // intent's totals, not from the response.
                    rightHeadView = mLayoutInflater.inflate(R.layout.activity_statistical_form_right_item,
                            (ViewGroup) leftContainerRecyclerView.getParent(), false);
                    TextView count_tv = (TextView) rightHeadView.findViewById(R.id.count_tv);
                    TextView num_tv = (TextView) rightHeadView.findViewById(R.id.num_tv);
                    TextView average_num_tv = (TextView) rightHeadView.findViewById(R.id.average_num_tv);
                    TextView clickNumTV = (TextView) rightHeadView.findViewById(R.id.click_num_tv);
                    clickNumTV.setVisibility(View.VISIBLE);
                    // Concatenating with "" turns the int into text, because setText given a bare
                    // int would treat it as a string resource id.
                    count_tv.setText(viewPv + "");
                    num_tv.setText(viewUv + "");
                    average_num_tv.setText(clickPv + "");
                    clickNumTV.setText(clickRate + "%");
                    advertisementStatisticcalFormRightAdapter.addHeaderView(rightHeadView);
                } else if (advertisementStatisticalformList.size() == 0) {
                    noData.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    @Override
    public void failed(Exception e, int tag) {

    }


    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
