/*
 * Shows what is left of the user's current package: its name, start and end times, a per-service
 * usage list, and a list of overage charges with their total. initView sets the layout, binds the
 * views and builds a header and a footer. initData sends queryUsingOrder, and the answer arrives
 * through the MyHttpResult callbacks resultOk or failed. resultOk parses the JSON with Gson, fills
 * the text views and, on the first success, creates both adapters. The header, which holds the
 * inner usage list and the total text, is attached to the outer charges list. resultOk depends on
 * headView, footView and allOutTotalTv having been set up in initView.
 */
package com.fenrono.windtalker.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.adapter.QueryMineAdapter;
import com.fenrono.windtalker.adapter.QueryMineOutAdapter;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.UsingOrderBean;
import com.fenrono.windtalker.util.LogUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 套餐余量
 */
public class AllowanceOutstripActivity extends BaseActivity implements MyHttpResult {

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
    @Bind(R.id.allwance_name_tv)
    TextView allwanceNameTv;
    /**
     * Not bound by ButterKnife. It is found inside headView, so the usage list scrolls as the
     * header of allOutstripRv.
     */
    RecyclerView allInstripRv;
    View footView;
    View headView;
    TextView allOutTotalTv;
    @Bind(R.id.all_buy_btn)
    Button allBuyBtn;
    QueryMineAdapter inAdapter;
    QueryMineOutAdapter outAdapter;
    @Bind(R.id.allowance_start_time_tv)
    TextView allowanceStartTimeTv;
    @Bind(R.id.allowance_end_time_tv)
    TextView allowanceEndTimeTv;
    /**
     * resultOk replaces this reference with the parsed list, so the empty list created in initView
     * is only a placeholder.
     */
    List<UsingOrderBean.DataBean.DatasBean.FinProductOrderServiceRelVoListBean> inDataList;
    List<UsingOrderBean.DataBean.OutDataBean> outDataList;
    @Bind(R.id.all_outstrip_rv)
    RecyclerView allOutstripRv;

    @Override
    public void initView() {
        setContentView(R.layout.activity_allowance);
        // Binding must follow setContentView because the views are looked up in the content view
        // just set.
        ButterKnife.bind(this);
        titlenameTv.setText("套餐余量");
        rightImg.setVisibility(View.INVISIBLE);
        rightTv.setVisibility(View.INVISIBLE);
        inDataList = new ArrayList<>();
        // The header and footer are built here so that initOutAdapter can attach them once the
        // data arrives.
        addHeadView();
        addFootView();
        SetStatusBarColor(R.color.selectedcolor);
    }

    @OnClick({R.id.all_buy_btn, R.id.back_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_buy_btn:
                startActivity(PackageOrderActivity.class);
                break;
            case R.id.back_img:
                finish();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The request code 1 is passed back to resultOk and failed, but neither of them checks it.
        MyHttpClient.queryUsingOrder(this, 1);
    }

    private void addHeadView() {
        // Inflated with no parent. The outer adapter adds it later as a header.
        headView = getLayoutInflater().inflate(R.layout.outstrip_head_item, null);
        allInstripRv = (RecyclerView) headView.findViewById(R.id.all_instrip_rv);
        allOutTotalTv = (TextView) headView.findViewById(R.id.all_out_total_tv);
        // initAdapter sets a layout manager on the same list a second time.
        allInstripRv.setLayoutManager(new LinearLayoutManager(this));
    }

    private void addFootView() {
        footView = getLayoutInflater().inflate(R.layout.bought_foot_view, null);
        TextView message = (TextView) footView.findViewById(R.id.foot_view_tv);
        message.setText("消费详情请至PC端查看");
    }

    @Override
    public void failed(Exception error, int requestCode) {
        // On failure only a log line and a toast appear. The text views and lists keep whatever
        // they showed before.
        LogUtils.e("APP", "查询当前使用套餐失败==" + error);
        Toast.makeText(this, "查询套餐余量失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void resultOk(String result, int requestCode) {
        LogUtils.e("APP", "查询当前使用套餐==" + result);
        UsingOrderBean usingOrderBean = new Gson().fromJson(result, UsingOrderBean.class);
        // Any code other than 200 leaves the screen unchanged and shows no message.
        if (usingOrderBean.getCode() == 200) {
            UsingOrderBean.DataBean.DatasBean  inData= usingOrderBean.getData().getData();
            allwanceNameTv.setText(inData.getProductName());
            allowanceStartTimeTv.setText(inData.getDisplayStartTime());
            allowanceEndTimeTv.setText(inData.getDisplayEndTime());
            inDataList = usingOrderBean.getData().getData().getFinProductOrderServiceRelVoList();
            outDataList = usingOrderBean.getData().getOutData();
            // Each adapter is created only on the first successful response, together with its
            // wiring.
            if (inAdapter == null) {
                inAdapter = new QueryMineAdapter(R.layout.allowance_progress, inDataList);
                initAdapter();
            }

            if (outAdapter == null) {
                outAdapter = new QueryMineOutAdapter(R.layout.outstrip_new_item, outDataList);
                initOutAdapter();
            }
            // The "0.00" pattern always shows two decimals, so a total of 12.5 is shown as ¥12.50.
            DecimalFormat df = new DecimalFormat("0.00");
            allOutTotalTv.setText("¥" + df.format(getSumMoney()));
        }
    }

    /**
     * Adds up outMoney over outDataList. For charges of 3.2 and 1.85 the double sum is about 5.05,
     * which the caller formats as ¥5.05. An empty list gives 0, shown as ¥0.00.
     */
    private double getSumMoney() {

        double money = 0;
        int max=outDataList.size();
        for (int i=0;i<max;i++){
            money=money+outDataList.get(i).getOutMoney();
        }
        return money;
    }


    private void initAdapter() {
        allInstripRv.setAdapter(inAdapter);
        allInstripRv.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initOutAdapter() {
        // The adapter is set before the header and footer are added to it.
        allOutstripRv.setAdapter(outAdapter);
        allOutstripRv.setLayoutManager(new LinearLayoutManager(this));
        // The header carries the inner usage RecyclerView and the total text, so both scroll above
        // the charge rows.
        outAdapter.addHeaderView(headView);
        outAdapter.addFooterView(footView);
    }

}
