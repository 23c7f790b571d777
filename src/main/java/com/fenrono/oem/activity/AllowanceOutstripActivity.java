/*
 * Shows the user's current package: its name, its start and end time, a list of included services,
 * and a list of overage charges with their total. initView inflates the layout, binds the views
 * and prepares a header view, which holds the included-services list and the total label, plus a
 * footer note. initData then requests the data, with this activity passed as the receiver of the
 * reply. resultOk fills the text fields and, on the first successful reply, builds both adapters
 * and attaches the header and footer to the overage list.
 */
package com.fenrono.oem.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fenrono.oem.R;
import com.fenrono.oem.adapter.QueryMineAdapter;
import com.fenrono.oem.adapter.QueryMineOutAdapter;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.UsingOrderBean;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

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
    @Bind(R.id.all_buy_btn)
    Button allBuyBtn;
    @Bind(R.id.allowance_start_time_tv)
    TextView allowanceStartTimeTv;
    @Bind(R.id.allowance_end_time_tv)
    TextView allowanceEndTimeTv;
    @Bind(R.id.all_outstrip_rv)
    RecyclerView allOutstripRv;

    /**
     * Header and footer rows for the overage list. They are inflated by hand and handed to its
     * adapter rather than bound by ButterKnife.
     */
    View headView;
    View footView;

    /**
     * Both live inside headView, so they can only be reached after addHeadView has run.
     */
    RecyclerView allInstripRv;
    TextView allOutTotalTv;

    List<UsingOrderBean.DataBean.DatasBean.FinProductOrderServiceRelVoListBean> inDataList;
    List<UsingOrderBean.DataBean.OutDataBean> outDataList;
    QueryMineAdapter inAdapter;
    QueryMineOutAdapter outAdapter;


    @Override
    public void initView() {
        setContentView(R.layout.activity_allowance);
        // Must follow setContentView, since binding looks the annotated views up in the layout
        // just set.
        ButterKnife.bind(this);
        titlenameTv.setText("套餐余量");
        rightImg.setVisibility(View.INVISIBLE);
        rightTv.setVisibility(View.INVISIBLE);
        inDataList = new ArrayList<>();
        // Header and footer are made here so they already exist when initOutAdapter attaches them
        // after the reply.
        addHeadView();
        addFootView();
        SetStatusBarColor(R.color.selectedcolor);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Passes this activity as the MyHttpResult that receives the reply, along with the type
        // value 1.
        MyHttpClient.queryUsingOrder(this,1);
    }

    private void addHeadView() {
        headView = getLayoutInflater().inflate(R.layout.outstrip_head_item,null);
        allInstripRv = headView.findViewById(R.id.all_instrip_rv);
        allOutTotalTv = headView.findViewById(R.id.all_out_total_tv);
        allInstripRv.setLayoutManager(new LinearLayoutManager(this));
    }

    private void addFootView() {
        footView = getLayoutInflater().inflate(R.layout.bought_foot_view,null);
        TextView txt = footView.findViewById(R.id.foot_view_tv);
        txt.setText("消费详情请至PC端查看");
    }

    @OnClick({R.id.all_buy_btn, R.id.back_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_buy_btn:
                //购买套餐
                startActivity(PackageOrderActivity.class);
                break;
            case R.id.back_img:
                finish();
                break;
        }
    }

    @Override
    public void resultOk(String result,int type) {
        LogUtils.e("APP","查询当前使用套餐=="+result);
        // Only code 200 is acted on. Any other code leaves the screen as it is and shows no
        // message.
        UsingOrderBean orderbean = new Gson().fromJson(result,UsingOrderBean.class);
        if (orderbean.getCode() == 200){
            UsingOrderBean.DataBean.DatasBean inData = orderbean.getData().getData();
            allwanceNameTv.setText(inData.getProductName());
            allowanceStartTimeTv.setText(inData.getDisplayStartTime());
            allowanceEndTimeTv.setText(inData.getDisplayEndTime());
            // Both lists are reassigned on every successful reply, while the adapters below are
            // only built once.
            inDataList = orderbean.getData().getData().getFinProductOrderServiceRelVoList();
            outDataList = orderbean.getData().getOutData();

            // The null checks make the adapters, and the header and footer attachment, happen only
            // on the first successful reply, so a later reply does not add the header a second
            // time.
            if (inAdapter == null){
                inAdapter = new QueryMineAdapter(R.layout.allowance_progress,inDataList);
                initAdapter();
            }
            if (outAdapter == null){
                outAdapter = new QueryMineOutAdapter(R.layout.outstrip_new_item,outDataList);
                initOutAdapter();
            }
            //计算超出部分的总金额
            DecimalFormat df = new DecimalFormat("0.00");
            // Formats with two decimals, so overage charges of 12.5 and 3 give "¥15.50", and an
            // empty list gives "¥0.00".
            allOutTotalTv.setText("¥" + df.format(getSumMoney()));
        }
    }

    @Override
    public void failed(Exception e,int type) {
        ToastUtil.showToast(this, "查询套餐余量失败，请稍后重试");
    }

    /**
     * Adds up getOutMoney over outDataList. It relies on resultOk having set that list first.
     */
    private double getSumMoney(){
        double sum = 0;
        int size = outDataList.size();
        for (int x = 0;x<size;x++){
            sum += outDataList.get(x).getOutMoney();
        }
        return sum;
    }

    private void initAdapter() {
        allInstripRv.setAdapter(inAdapter);
        allInstripRv.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initOutAdapter() {
        allOutstripRv.setAdapter(outAdapter);
        allOutstripRv.setLayoutManager(new LinearLayoutManager(this));
        outAdapter.addHeaderView(headView);
        outAdapter.addFooterView(footView);
    }
}
