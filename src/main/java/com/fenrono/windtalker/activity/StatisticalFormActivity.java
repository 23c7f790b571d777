/*
 * Shows a report table for one page or event over a date range: a fixed left column and a
 * horizontally scrolling right block of counts. initView reads the range, event code, page id and
 * caller-supplied totals from the intent, links the two horizontal scroll views, and labels the
 * right headings by statisticalStatus. initData sends request type 1, and resultOk builds separate
 * left and right adapters over the same row list, each with a header row. The right header holds
 * the passed totals. An empty list shows the no-data view instead.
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
import com.fenrono.windtalker.adapter.StatisticcalFormLeftAdapter;
import com.fenrono.windtalker.adapter.StatisticcalFormRightAdapter;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.PageStatisticalformData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.view.SyncHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class StatisticalFormActivity extends BaseActivity implements MyHttpResult {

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

    private StatisticcalFormLeftAdapter statisticcalFormLeftAdapter;
    private StatisticcalFormRightAdapter statisticcalFormRightAdapter;
    private List<PageStatisticalformData.DataBeanX.DataBean> pageStatisticalformList = new ArrayList<>();
    private int page;
    private int refreshstatus;
    /**
     * 开始时间
     */
    private String startDate;
    /**
     * 结束时间
     */
    private String endDate;
    /**
     * 埋点编码
     */
    private String eventCd;
    /**
     * 页面id
     */
    private int pageId;
    /**
     * pv, uv and average come from the intent and appear only in the right header row; nothing
     * here computes them.
     */
    private int pv;
    private int uv;
    private String average;
    /**
     * Copied onto every row in resultOk before the adapters are built.
     */
    private boolean isDate;
    private LayoutInflater mLayoutInflater;
    private View leftHeadView;
    private View rightHeadView;


    @Override
    public void initView() {
        setContentView(R.layout.activity_statistical_form);
        ButterKnife.bind(this);
        mLayoutInflater = LayoutInflater.from(this);
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        eventCd = getIntent().getStringExtra("eventCd");
        pageId = getIntent().getIntExtra("pageId", 0);
        pv = getIntent().getIntExtra("Pv", 0);
        uv = getIntent().getIntExtra("Uv", 0);
        average = getIntent().getStringExtra("Average");
        isDate = getIntent().getBooleanExtra("isDate", false);
        titlenameTv.setText("统计报表");
        rightImg.setVisibility(View.GONE);
        rightTv.setVisibility(View.GONE);
        // Each scroll view is given the other, so the link is set in both directions.
        titleHorsv.setScrollView(contentHorsv);
        contentHorsv.setScrollView(titleHorsv);
        // With nested scrolling off, the two lists do not scroll on their own inside the outer
        // NestedScrollView.
        leftContainerRecyclerView.setNestedScrollingEnabled(false);
        rightContainerRecyclerView.setNestedScrollingEnabled(false);
        // inflate with a non-null root attaches the heading layout to rightTitleContainer and
        // returns that container, so the lookups below search inside it.
        View titlerView = getLayoutInflater().inflate(R.layout.activity_statistical_form_right_title, rightTitleContainer);
        TextView countTv = (TextView) titlerView.findViewById(R.id.count_tv);
        TextView numTv = (TextView) titlerView.findViewById(R.id.num_tv);
        TextView averageNumTv = (TextView) titlerView.findViewById(R.id.average_num_tv);
        // Example: statisticalStatus 1 gives the visit headings, while 0 or an absent extra gives
        // the share headings.
        if (getIntent().getIntExtra("statisticalStatus", 0) == 1) {
            countTv.setText("访问次数");
            numTv.setText("访问人数");
            averageNumTv.setText("人均访问次数");
        } else {
            countTv.setText("分享次数");
            numTv.setText("分享人数");
            averageNumTv.setText("人均分享次数");
        }
        refreshstatus = 1;
        page = 1;
        leftContainerRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        rightContainerRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The final argument, 1, is the request type that resultOk matches.
        MyHttpClient.getPageStatisticalForm(this, startDate, endDate, 1, eventCd, pageId, 1);
    }


    @Override
    public void resultOk(String json, int type) {
        if (type == 1) {
            LogUtils.e("统计报表:" + json);
            PageStatisticalformData pageStatisticalformData = new Gson().fromJson(json, PageStatisticalformData.class);
            if (pageStatisticalformData.getCode() == 200) {
                // Both adapters get this same list instance, so row i on the left and row i on the
                // right describe the same entry.
                pageStatisticalformList = pageStatisticalformData.getData().getData();
                if (pageStatisticalformList.size()!=0){
                    noData.setVisibility(View.GONE);
                    for (int i = 0; i < pageStatisticalformList.size(); i++) {
                        pageStatisticalformList.get(i).setDate(isDate);
                    }
                    statisticcalFormLeftAdapter = new StatisticcalFormLeftAdapter(R.layout.activity_statistical_form_left_item, pageStatisticalformList);
                    leftContainerRecyclerView.setAdapter(statisticcalFormLeftAdapter);
                    // Inflated against the parent without attaching, so the header gets layout
                    // params but is added only by addHeaderView. It reuses the row layout so it
                    // lines up with the rows below it.
                    leftHeadView = mLayoutInflater.inflate(R.layout.activity_statistical_form_left_item,
                            (ViewGroup) leftContainerRecyclerView.getParent(), false);
                    TextView time_frame_tv = (TextView) leftHeadView.findViewById(R.id.time_frame_tv);
                    time_frame_tv.setText("页面总计");
                    statisticcalFormLeftAdapter.addHeaderView(leftHeadView);
                    statisticcalFormRightAdapter = new StatisticcalFormRightAdapter(R.layout.activity_statistical_form_right_item, pageStatisticalformList);
                    rightContainerRecyclerView.setAdapter(statisticcalFormRightAdapter);
                    rightHeadView = mLayoutInflater.inflate(R.layout.activity_statistical_form_right_item,
                            (ViewGroup) leftContainerRecyclerView.getParent(), false);
                    TextView pvTv = (TextView) rightHeadView.findViewById(R.id.count_tv);
                    TextView uvTv = (TextView) rightHeadView.findViewById(R.id.num_tv);
                    TextView averageTv = (TextView) rightHeadView.findViewById(R.id.average_num_tv);
                    // pv and uv are ints turned into text by concatenation, while average is shown
                    // as received.
                    pvTv.setText(pv+"");
                    uvTv.setText(uv+"");
                    averageTv.setText(average);
                    statisticcalFormRightAdapter.addHeaderView(rightHeadView);
                }else if (pageStatisticalformList.size()==0){
                    noData.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void failed(Exception e, int type) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * back_img is the only view bound to this handler, so it takes no view argument.
     */
    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }
}
