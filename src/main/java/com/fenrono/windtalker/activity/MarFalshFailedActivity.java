/*
 * Lists the failed sends for one flash SMS log. initView reads the log id from the "ideaFlashId"
 * extra and requests the failure count (type 1). When resultOk gets code 200, it builds a
 * FlashFailedAdapter over the returned records and attaches it to the RecyclerView. failed does
 * nothing, so after an error the list stays blank.
 */
package com.fenrono.windtalker.activity;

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
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.adapter.FlashFailedAdapter;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.FlashSendFailBean;
import com.fenrono.windtalker.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class MarFalshFailedActivity extends BaseActivity implements MyHttpResult{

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
   /**
    * The log id from the intent; it is null if the extra is absent and is passed to the request
    * unchanged.
    */
   private String flashSmsLogId;
    private FlashFailedAdapter adapter;
    /**
     * Starts as an empty list and is replaced with the server's list on success.
     */
    private List<FlashSendFailBean.DataBean.DatasBean> list;

    @Override
    public void initView() {
        setContentView(R.layout.activity_falsh_failed_coumt);
        ButterKnife.bind(this);

        titlenameTv.setText("失败统计");

        rightImg.setVisibility(View.INVISIBLE);
        rightTv.setVisibility(View.INVISIBLE);

        flashSmsLogId=getIntent().getStringExtra("ideaFlashId");

        list=new ArrayList<>();

        // The final 1 is the type code that resultOk checks before parsing.
        MyHttpClient.falshFailedCoumtMarket(this,flashSmsLogId,1);

    }

    @Override
    public void initData(Bundle savedInstanceState) {



    }

    @OnClick(R.id.back_img)
    public void onClick() {
        finish();
    }

    /**
     * The raw response is logged before any parsing, including for types this screen does not
     * handle.
     */
    @Override
    public void resultOk(String json, int type) {
        LogUtils.i("APP" ,json);
        if (type==1){
            FlashSendFailBean failBean=new Gson().fromJson(json,FlashSendFailBean.class);
            // Only code 200 fills the list; other codes leave the screen empty with no message.
            if (failBean.getCode()==200){
                list=failBean.getData().getData();
                // A new adapter is created for each successful response instead of updating an
                // existing one.
                adapter=new FlashFailedAdapter(R.layout.flash_failed_item, list);
                initAdapter();
            }
        }
    }

    @Override
    public void failed(Exception e, int type) {

    }

    /**
     * Sets a vertical linear layout manager and the adapter. It must run after the adapter is
     * created in resultOk.
     */
    private void  initAdapter() {
        recyFaildView.setLayoutManager(new LinearLayoutManager(this));
        recyFaildView.setAdapter(adapter);
    }
}
