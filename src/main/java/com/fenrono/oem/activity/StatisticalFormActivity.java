/*
 * Shows a page statistics report as a two-part table: a fixed left column and horizontally
 * scrolling right columns. initView reads the date range, event code, page id, totals and labels
 * from the Intent. It cross-links the title and body scroll views and fills in the right-hand
 * title row. initData requests the rows, and resultOk feeds the same row list to a left adapter
 * and a right adapter. Each adapter gets one header row holding the totals passed in through the
 * Intent, and an empty result shows the no-data layout instead.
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
import com.fenrono.oem.adapter.StatisticcalFormLeftAdapter;
import com.fenrono.oem.adapter.StatisticcalFormRightAdapter;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.PageStatisticalformData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.view.SyncHorizontalScrollView;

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
    /**
     * Taken from the Intent and passed unchanged into the report request.
     */
    private String startDate,endDate,eventCd;
    private int refreshstatus;
    private int page;
    /**
     * uv, pv and average are precomputed totals from the launching screen; they fill only the
     * header row and are never derived from the rows.
     */
    private int uv;
    private int pv;
    private int pageId;
    /**
     * Copied onto every row before the adapters bind, so each row carries the same date flag.
     */
    private boolean isDate;
    private String average;
    private StatisticcalFormLeftAdapter statisticcalFormLeftAdapter;
    private StatisticcalFormRightAdapter statisticcalFormRightAdapter;
    private List<PageStatisticalformData.DataBeanX.DataBean> pageStatisticalformList = new ArrayList<>();//列表数据
    private View leftHeadView,rightHeadView;
    private LayoutInflater mLayoutInflater;

    @Override
    public void initView() {
        setContentView(R.layout.activity_statistical_form);
        ButterKnife.bind(this);
        mLayoutInflater = LayoutInflater.from(this);
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        eventCd = getIntent().getStringExtra("eventCd");
        pageId = getIntent().getIntExtra("pageId",0);
        pv = getIntent().getIntExtra("Pv",0);
        uv = getIntent().getIntExtra("Uv",0);
        average = getIntent().getStringExtra("Average");
        isDate = getIntent().getBooleanExtra("isDate",false);
        titlenameTv.setText("统计报表");
        rightImg.setVisibility(View.GONE);
        rightTv.setVisibility(View.GONE);

        // Each scroll view is handed the other, so both SyncHorizontalScrollView instances hold a
        // reference to their partner.
        titleHorsv.setScrollView(contentHorsv);
        contentHorsv.setScrollView(titleHorsv);
        // Turning off nested scrolling leaves vertical scrolling of both lists to their enclosing
        // views rather than to each list separately.
        leftContainerRecyclerView.setNestedScrollingEnabled(false);
        rightContainerRecyclerView.setNestedScrollingEnabled(false);

        // With a non-null root, inflate attaches the row and returns rightTitleContainer itself,
        // so the finds below search the whole container.
        View rightTitle = getLayoutInflater().inflate(R.layout.activity_statistical_form_right_title, rightTitleContainer);
        TextView countTv = rightTitle.findViewById(R.id.count_tv);
        TextView numTv = rightTitle.findViewById(R.id.num_tv);
        TextView averageNumTv = rightTitle.findViewById(R.id.average_num_tv);

        // Only status 1 labels the columns as visits; any other value, including the default 0,
        // labels them as shares.
        int status = getIntent().getIntExtra("statisticalStatus",0);
        if (status == 1){
            countTv.setText("访问次数");
            numTv.setText("访问人数");
            averageNumTv.setText("人均访问次数");
        }else {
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
        // Request code 1. The reply is handled in the type == 1 branch of resultOk.
        MyHttpClient.getPageStatisticalForm(this,startDate,endDate,1,eventCd,pageId,1);
    }

    @Override
    public void resultOk(String json, int type) {
        if (type == 1){
            LogUtils.e("统计报表:"+json);
            PageStatisticalformData pageStatisticalformData = new Gson().fromJson(json, PageStatisticalformData.class);
            if (pageStatisticalformData.getCode() == 200){
                // Replaces the list instance rather than filling it, so both adapters below
                // receive the fresh server list.
                pageStatisticalformList = pageStatisticalformData.getData().getData();
                // The else branch can only mean an empty list, so the no-data layout covers
                // exactly that case.
                if (pageStatisticalformList.size() != 0){
                    noData.setVisibility(View.GONE);
                    for (int i = 0;i < pageStatisticalformList.size();i++){
                        pageStatisticalformList.get(i).setDate(isDate);
                    }
                    // Both adapters share one list, so row i on the left and row i on the right
                    // come from the same entry.
                    statisticcalFormLeftAdapter = new StatisticcalFormLeftAdapter(R.layout.activity_statistical_form_left_item,pageStatisticalformList);
                    leftContainerRecyclerView.setAdapter(statisticcalFormLeftAdapter);
                    // Passing the parent with attachToRoot false gives the header proper layout
                    // params without adding it to the parent.
                    leftHeadView = mLayoutInflater.inflate(R.layout.activity_statistical_form_left_item, (ViewGroup) leftContainerRecyclerView.getParent(), false);
                    TextView timeFrameTv = leftHeadView.findViewById(R.id.time_frame_tv);
                    timeFrameTv.setText("页面总计");
                    // Each side gets exactly one header, keeping the left and right rows aligned
                    // by index.
                    statisticcalFormLeftAdapter.addHeaderView(leftHeadView);

                    statisticcalFormRightAdapter = new StatisticcalFormRightAdapter(R.layout.activity_statistical_form_right_item,pageStatisticalformList);
                    rightContainerRecyclerView.setAdapter(statisticcalFormRightAdapter);
                    rightHeadView = mLayoutInflater.inflate(R.layout.activity_statistical_form_right_item, (ViewGroup) leftContainerRecyclerView.getParent(), false);
                    TextView countTv = rightHeadView.findViewById(R.id.count_tv);
                    TextView numTv = rightHeadView.findViewById(R.id.num_tv);
                    TextView averageNumTv = rightHeadView.findViewById(R.id.average_num_tv);
                    // The ints are turned into text because setText(int) would treat the number as
                    // a string resource id.
                    countTv.setText(pv+"");
                    numTv.setText(uv+"");
                    averageNumTv.setText(average);
                    statisticcalFormRightAdapter.addHeaderView(rightHeadView);
                }else if (pageStatisticalformList.size() == 0){
                    // The adapters are left untouched here, so on an empty reply the lists stay
                    // without adapters.
                    noData.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    /**
     * Failures are ignored; the table keeps the state initView left it in.
     */
    @Override
    public void failed(Exception e, int type) {

    }

    /**
     * Bound only to the back image, so finishing needs no check of which view was clicked.
     */
    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }

    /**
     * Adds nothing beyond the superclass; the view fields are cleared by the binder's unbind.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
