/*
 * Shows a paged list of customer callbacks with pull-to-refresh and load-more, and lets the user
 * call a listed customer or open that customer's details. initView wires the views and adapter,
 * and initData asks for page 1 with ten rows. Every response comes back through resultOk or
 * failed, which branch on type: 1 for the callback list and 4 for the call request. The
 * refreshstatus field records whether the latest list request was a refresh (1) or a load-more
 * (2), and so whether a page replaces or extends the adapter's data.
 */
package com.fenrono.oem.activity;

import android.content.Intent;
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
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.fenrono.oem.R;
import com.fenrono.oem.adapter.CustCallBackAdapter;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.CallSuccessData;
import com.fenrono.oem.model.CustCallBackData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.ToastUtil;
import com.fenrono.oem.view.AlarmDialog;
import com.fenrono.oem.view.PhoneDialog;

import java.util.List;

public class CustCallBackActivity extends BaseActivity implements MyHttpResult, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private CustCallBackAdapter custCallBackAdapter;
    /**
     * 1 after initView or a refresh, 2 once load-more fires; resultOk and failed read it to choose
     * how to apply a page or roll one back.
     */
    private int refreshstatus;
    private Handler handler;
    private String msgId;
    private int custId;
    private int pageIndex;
    private int allPage;
    private int page;
    private boolean flag=false;
    /**
     * Adapter position of the last tapped item. callMobile and the delayed jump in skipCallRecord
     * read it again later, so it indexes whatever the adapter holds at that moment.
     */
    private int mPosition;
    private PhoneDialog phoneDialog;
    private String mobile;
    private Integer isTelephone = 0;
    private String uuid;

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
    @Bind(R.id.re_list)
    RecyclerView reList;
    @Bind(R.id.swipe_allrefresh)
    SwipeRefreshLayout swipeAllrefresh;
    private List<CustCallBackData.DataBean.UserCallListBean.ListBean> data;

    @Override
    public void initView() {
        setContentView(R.layout.activity_callrecords);
        ButterKnife.bind(this);
        handler = new Handler();
        phoneDialog = PhoneDialog.createDialog(this);
        titlenameTv.setText("客户回拨");
        rightImg.setVisibility(View.GONE);
        rightTv.setVisibility(View.GONE);
        // Starts in refresh mode, so the first response from initData replaces the list instead of
        // appending to it.
        refreshstatus=1;
        swipeAllrefresh.setOnRefreshListener(this);
        swipeAllrefresh.setColorSchemeResources(R.color.selectedcolor, R.color.default_color, R.color.colorAccent);
        reList.setLayoutManager(new LinearLayoutManager(this));
        msgId= getIntent().getStringExtra("msgId");
        // data has not been assigned yet at this point; rows are supplied later through setNewData
        // in resultOk.
        custCallBackAdapter=new CustCallBackAdapter(R.layout.market_tel_list_item,data);
        //注意！！！千万不要忘记写下面这句代码，用于显示加载更多
        custCallBackAdapter.setOnLoadMoreListener(this);
        //加载动画
        custCallBackAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        reList.setAdapter(custCallBackAdapter);
        //条目点击事件
        itemOnClik();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        page=1;
        //客户回拨接口
        MyHttpClient.CustCallBackRequestAc(this,page,10,custId,msgId,1,flag);
    }

    private void itemOnClik() {
        reList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent;
                mPosition=position;
                switch (view.getId()) {
                    case R.id.customer_callphone_img:
                        //打电话
                        callPhone();
                        break;
                    case R.id.customer_detail_img:
                        //客户详情
                        intent = new Intent();
                        intent.setClass(CustCallBackActivity.this, CustomerDeatilsActivity.class);
                        intent.putExtra("id", custCallBackAdapter.getData().get(position).getCustId());
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    private void callPhone() {
        new AlarmDialog(CustCallBackActivity.this).builder().setTitle("提示")
                .setMsg("是否确认拨打电话?")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callMobile();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        })
                .show();
    }

    private void callMobile() {
        // The number comes from the tapped row. The dialog stays up until either the call response
        // fails or the delayed jump in skipCallRecord dismisses it.
        mobile = custCallBackAdapter.getData().get(mPosition).getCallMobile();
        phoneDialog.show();
        //调接口拨打电话，成功后5秒跳转拨打记录
        MyHttpClient.CallPhone(this, null, isTelephone, custCallBackAdapter.getData().get(mPosition).getCustId(), mobile, 4);
    }

    @Override
    public void resultOk(String json, int type) {
        if (type == 1) {
            LogUtils.e( "客户回拨：" + json);
            CustCallBackData custCallBackData=new Gson().fromJson(json,CustCallBackData.class);
            if (custCallBackData.getCode() == 200) {
                // In refresh mode, a response for any page other than 1 belongs to a load-more
                // sent before the refresh, so it is dropped and only the load-more spinner is
                // closed; for example, page 3 arriving after a pull-to-refresh is ignored.
                if (refreshstatus == 1 && custCallBackData.getData().getUserCallList().getPage().getPageIndex() != 1) {
                    custCallBackAdapter.loadMoreComplete();
                    return;
                }
                data=custCallBackData.getData().getUserCallList().getList();
                // Kept for onLoadMoreRequested, which compares the two to decide whether another
                // page exists.
                pageIndex=custCallBackData.getData().getUserCallList().getPage().getPageIndex();
                allPage=custCallBackData.getData().getUserCallList().getPage().getPages();
                if(refreshstatus ==1){
                    custCallBackAdapter.setNewData(data);
                    custCallBackAdapter.setEnableLoadMore(true);
                }else if(refreshstatus ==2){
                    /**
                     * 此处应该传入请求下来的数据，而不是传全部数据
                     */
                    custCallBackAdapter.addData(data);
                    custCallBackAdapter.loadMoreComplete();
                }
            } else if (refreshstatus == 2) {
                // Undoes the increment from onLoadMoreRequested so the next attempt asks for the
                // same page. With page 2 loaded, page became 3; a failure puts it back to 2, and a
                // retry sends 3 again.
                page--;
                custCallBackAdapter.loadMoreFail();
            }
        }else if(type==4){
            LogUtils.e("拨打电话：" + json);
            CallSuccessData callSuccessData=new Gson().fromJson(json,CallSuccessData.class);
            if(callSuccessData.getCode()==200){
                uuid = callSuccessData.getData().getUuid();
                skipCallRecord();
            } else {
                phoneDialog.dismiss();
                ToastUtil.showToast(CustCallBackActivity.this, callSuccessData.getMsg());
            }

        }
    }

    @Override
    public void failed(Exception ex, int type) {
        // A failed call request only closes the waiting dialog. A failed refresh leaves the list
        // as it was, and only a failed load-more rolls the page back, as resultOk does.
        if (type == 4) {
            phoneDialog.dismiss();
        } else if (type == 1 && refreshstatus == 2) {
            page--;
            custCallBackAdapter.loadMoreFail();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the pending five-second jump from skipCallRecord, so it cannot start a new screen
        // after this one is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        refreshstatus =1;
        /**
         * 在这里写下拉刷新的代码
         */
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //获取外网数据
                page=1;
                // Always restarts from page 1. The spinner is hidden right after the request is
                // sent rather than when the response arrives.
                MyHttpClient.CustCallBackRequestAc(CustCallBackActivity.this,page,10,custId,msgId,1,flag);
                swipeAllrefresh.setRefreshing(false);
            }
        }, 100);
        //  延迟 毫秒执行
    }

    @Override
    public void onLoadMoreRequested() {
        refreshstatus=2;
        //通过post方法一样可以延迟执行
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //获取外网数据
                if(pageIndex ==allPage){
                    custCallBackAdapter.loadMoreEnd();
                    //没有更多数据了，已经加载完毕
                }else{
                    // page is advanced before the request and rolled back in resultOk or failed if
                    // the request does not succeed.
                    page++;
                    MyHttpClient.CustCallBackRequestAc(CustCallBackActivity.this,page,10,custId,msgId,1,flag);
                }
            }
        }, 100);
    }

    private void skipCallRecord() {
        // Posted on the field handler rather than a fresh one, so onDestroy can cancel it. After
        // five seconds it opens the call record screen for the row at mPosition, passing the
        // customer id as a string along with the uuid, and then closes the dialog.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent mIntent = new Intent(CustCallBackActivity.this, CallPhoneRecordActivity.class);
                mIntent.putExtra("id", custCallBackAdapter.getData().get(mPosition).getCustId() + "");
                mIntent.putExtra("uuid", uuid);
                startActivity(mIntent);
                phoneDialog.dismiss();
            }
        }, 5000);
    }
}
