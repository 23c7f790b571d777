/*
 * Shows an advertisement statistics table for a date range passed in the intent, with a left
 * column and a horizontally scrolling right part. initView reads the range and the totals from
 * intent extras, inflates and labels the right-hand column titles, and links the title and content
 * scroll views to each other. initData then requests the rows with tag 1. resultOk parses the
 * reply with Gson and gives the same row list to a left adapter and a right adapter. It adds a
 * header row to each that shows the totals taken from the intent. An empty row list or a failed
 * request shows the noData panel instead.
 */
package com.fenrono.oem.activity;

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
import com.fenrono.oem.R;
import com.fenrono.oem.adapter.AdvertisementStatisticcalFormLeftAdapter;
import com.fenrono.oem.adapter.AdvertisementStatisticcalFormRightAdapter;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.AdvertisementStatisticalFromData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.view.SyncHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/*
*广告统计报表*/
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

    /**
     * Both adapters are given this one list, so row i on the left lines up with row i on the
     * right.
     */
    private List<AdvertisementStatisticalFromData.DataBeanX.DataBean> advertisementStatisticalformList = new ArrayList<>();
    private String startDate;//开始时间
    private String endDate;//结束时间
    private int clickPv;//点击次数
    private int viewPv;//曝光次数
    private int viewUv;//曝光人数
    /**
     * The header row appends "%" to this value as it is shown.
     */
    private String clickRate;//点击率
    /**
     * Copied into every row through setDate before the adapters receive the list.
     */
    private boolean isDate;//是否是日视图
    private LayoutInflater mLayoutInflater;
    private View leftHeadView, rightHeadView;
    private AdvertisementStatisticcalFormLeftAdapter advertisementStatisticcalFormLeftAdapter;
    private AdvertisementStatisticcalFormRightAdapter advertisementStatisticcalFormRightAdapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_statistical_form);
        ButterKnife.bind(this);
        mLayoutInflater = LayoutInflater.from(this);
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        // The three counts default to 0 when their extra is missing. The dates and clickRate stay
        // null in that case.
        clickPv = getIntent().getIntExtra("clickPv", 0);
        viewPv = getIntent().getIntExtra("viewPv", 0);
        viewUv = getIntent().getIntExtra("viewUv", 0);
        clickRate = getIntent().getStringExtra("clickRate");
        isDate = getIntent().getBooleanExtra("isDate", false);
        titlenameTv.setText("统计报表");
        rightImg.setVisibility(View.GONE);
        rightTv.setVisibility(View.GONE);
        // Each scroll view is handed the other, so the header and body are tied together in both
        // directions.
        titleHorsv.setScrollView(contentHorsv);
        contentHorsv.setScrollView(titleHorsv);
        // With nested scrolling off, the two lists hand vertical scrolling to the surrounding
        // NestedScrollView, so both move as one.
        leftContainerRecyclerView.setNestedScrollingEnabled(false);
        rightContainerRecyclerView.setNestedScrollingEnabled(false);
        // inflate with a root attaches the title layout to rightTitleContainer and returns that
        // root. The findViewById calls below therefore search inside the container.
        View rightTitleView = this.getLayoutInflater().inflate(R.layout.activity_statistical_form_right_title, rightTitleContainer);
        TextView countTv = rightTitleView.findViewById(R.id.count_tv);
        TextView numTv = rightTitleView.findViewById(R.id.num_tv);
        TextView clickPvTv = rightTitleView.findViewById(R.id.click_pv_tv);
        TextView averageNumTv = rightTitleView.findViewById(R.id.average_num_tv);
        View click_line = rightTitleView.findViewById(R.id.click_line);
        // The click-count title and its divider line are made visible here, so this screen shows
        // four title columns.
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
        // Tag 1 sends the reply to the whichTag == 1 branches in resultOk and failed.
        MyHttpClient.getAdvertisimentStatisticalFormActivity(this, startDate, endDate, 1);
    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void resultOk(String result, int whichTag) {
        if (whichTag == 1) {
            LogUtils.e("广告统计报表:" + result);
            AdvertisementStatisticalFromData advertisementStatisticalFromData = new Gson().fromJson(result, AdvertisementStatisticalFromData.class);
            // Any code other than 200 changes nothing on screen: neither the table nor noData is
            // shown.
            if (advertisementStatisticalFromData.getCode() == 200) {
                advertisementStatisticalformList = advertisementStatisticalFromData.getData().getData();
                if (advertisementStatisticalformList.size() != 0) {
                    noData.setVisibility(View.GONE);
                    // For example, if isDate is true, every row is marked as a day-view row before
                    // it is displayed.
                    for (int i = 0; i < advertisementStatisticalformList.size(); i++) {
                        advertisementStatisticalformList.get(i).setDate(isDate);
                    }
                    advertisementStatisticcalFormLeftAdapter = new AdvertisementStatisticcalFormLeftAdapter(R.layout.activity_statistical_form_left_item, advertisementStatisticalformList);
                    leftContainerRecyclerView.setAdapter(advertisementStatisticcalFormLeftAdapter);
                    // The parent is passed only to build layout params. The view is not attached
                    // here, because addHeaderView adds it to the list.
                    leftHeadView = mLayoutInflater.inflate(R.layout.activity_statistical_form_left_item, (ViewGroup) leftContainerRecyclerView.getParent(), false);
                    TextView time_frame_tv = leftHeadView.findViewById(R.id.time_frame_tv);
                    time_frame_tv.setText("页面总计");
                    advertisementStatisticcalFormLeftAdapter.addHeaderView(leftHeadView);

                    advertisementStatisticcalFormRightAdapter = new AdvertisementStatisticcalFormRightAdapter(R.layout.activity_statistical_form_right_item, advertisementStatisticalformList);
                    rightContainerRecyclerView.setAdapter(advertisementStatisticcalFormRightAdapter);
                    // The left list's parent also supplies the layout params for the right header.
                    rightHeadView = mLayoutInflater.inflate(R.layout.activity_statistical_form_right_item, (ViewGroup) leftContainerRecyclerView.getParent(), false);
                    TextView countTv = rightHeadView.findViewById(R.id.count_tv);
                    TextView numTv = rightHeadView.findViewById(R.id.num_tv);
                    TextView averageNumTv = rightHeadView.findViewById(R.id.average_num_tv);
                    TextView clickNumTv = rightHeadView.findViewById(R.id.click_num_tv);
                    clickNumTv.setVisibility(View.VISIBLE);
                    // Header values by view: viewPv goes to count_tv, viewUv to num_tv, clickPv to
                    // average_num_tv, and clickRate to click_num_tv. For example, a clickRate of
                    // "2.5" shows as "2.5%".
                    countTv.setText(viewPv + "");
                    numTv.setText(viewUv + "");
                    averageNumTv.setText(clickPv + "");
                    clickNumTv.setText(clickRate + "%");
                    advertisementStatisticcalFormRightAdapter.addHeaderView(rightHeadView);
                } else if (advertisementStatisticalformList.size() == 0) {
                    noData.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void failed(Exception e, int whichTag) {
        if (whichTag == 1) {
            // A failed request with tag 1 shows the no-data panel. The table is left as it was.
            noData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
