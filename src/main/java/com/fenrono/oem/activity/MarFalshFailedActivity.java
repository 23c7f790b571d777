/*
 * Shows the failure list for one flash message send. initView reads the send id from the intent
 * and requests the failure statistics. resultOk turns a code 200 reply into a list adapter and
 * attaches it to the RecyclerView. Until then the list view has no adapter or layout manager and
 * shows nothing, and a failed request or a non-200 code leaves it that way.
 */
package com.fenrono.oem.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fenrono.oem.R;
import com.fenrono.oem.adapter.FlashFailedAdapter;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.FlashSendFailBean;
import com.fenrono.oem.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 闪信 失败的统计
 */

public class MarFalshFailedActivity extends BaseActivity implements MyHttpResult {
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
    @Bind(R.id.recy_faild_view)
    RecyclerView recyFaildView;
    private FlashFailedAdapter adapter;
    /**
     * Read from the "ideaFlashId" intent extra; null if the extra is absent.
     */
    private String  flashSmsLogId;
    private List<FlashSendFailBean.DataBean.DatasBean> list;

    @Override
    public void initView() {
        setContentView(R.layout.activity_falsh_failed_coumt);
        ButterKnife.bind(this);

        titlenameTv.setText("失败统计");
        rightImg.setVisibility(View.INVISIBLE);
        rightTv.setVisibility(View.INVISIBLE);
        flashSmsLogId =getIntent().getStringExtra("ideaFlashId");

        // Starts empty and is replaced outright by the server's list on success.
        list=new ArrayList<>();
        // The trailing 1 matches the type==1 branch of resultOk.
        MyHttpClient.falshFailedCoumtMarket(this,flashSmsLogId,1);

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
        LogUtils.i("APP",json);
        if (type==1){
            FlashSendFailBean failBean=new Gson().fromJson(json,FlashSendFailBean.class);
            if (failBean.getCode()==200){

                list=failBean.getData().getData();
                // A new adapter is built on each successful reply rather than updating an old one.
                adapter=new FlashFailedAdapter(R.layout.flash_failed_item,list);
                initAdapter();
            }
        }

    }
    private void initAdapter(){
        // The layout manager is set together with the adapter, only once data exists.
        recyFaildView.setLayoutManager(new LinearLayoutManager(this));
        recyFaildView.setAdapter(adapter);


    }

    /**
     * Errors are ignored, leaving the list empty.
     */
    @Override
    public void failed(Exception e, int type) {

    }
}
