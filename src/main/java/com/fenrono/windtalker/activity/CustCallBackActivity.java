/*
 * Shows a paged list of customer call-back records, and lets the user call a customer or open that
 * customer's details. initView builds the views and adapter, and initData asks MyHttpClient for
 * page 1. Replies arrive in resultOk or failed, keyed by mark: 1 for a list page and 4 for a call
 * request. Pull-to-refresh and load-more set refreshstatus before sending, and resultOk reads it
 * to replace or append rows. A call tap records mPosition, asks for confirmation and places the
 * call; on success the call record opens after 5 s through handler, which onDestroy clears.
 */
package com.fenrono.windtalker.activity;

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
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.adapter.CustCallBackAdapter;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.CallSuccessData;
import com.fenrono.windtalker.model.CustCallBackData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.ToastUtil;
import com.fenrono.windtalker.view.AlarmDialog;
import com.fenrono.windtalker.view.PhoneDialog;

import java.util.List;

public class CustCallBackActivity extends BaseActivity implements MyHttpResult, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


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
    /**
     * Both are copied from the last successful page reply; onLoadMoreRequested stops paging when
     * they are equal.
     */
    private int pageIndex , allPage ;
    /**
     * Page number sent with the next list request. Load-more raises it by one, and failed lowers
     * it again when a load-more request fails.
     */
    private int page ;
    /**
     * 1 means the next list reply replaces the rows (first load or refresh); 2 means it is
     * appended. It is set before each request and read when the reply arrives.
     */
    private int refreshstatus;
    /**
     * Passed unchanged with every list request.
     */
    private boolean flag=false;
    private int custId;
    private String mobile,uuid;
    private String msgId;
    /**
     * Passed unchanged to MyHttpClient.CallPhone.
     */
    private Integer isTelephone;
    private List<CustCallBackData.DataBean.UserCallListBean.ListBean> data;
    private CustCallBackAdapter custCallBackAdapter;
    /**
     * Covers the wait while a call is placed; it is dismissed on a failed or rejected call, after
     * the jump to the call record, or when the activity is destroyed.
     */
    private PhoneDialog phoneDialog;
    /**
     * Index of the last tapped row. callMobile and skipCallRecord read the adapter row at this
     * index, so it must still point at a valid row when they are called.
     */
    private int mPosition;
    /**
     * Holds the delayed jump posted by skipCallRecord, so onDestroy can cancel it.
     */
    private Handler handler;



    @Override
    public void initView() {
        setContentView(R.layout.activity_callrecords);
        // The content view must be set first so that bind can find the ids in the layout.
        ButterKnife.bind(this);
        handler = new Handler();
        phoneDialog = PhoneDialog.createDialog(this);
        titlenameTv.setText("客户回拨");
        rightImg.setVisibility(View.GONE);
        rightTv.setVisibility(View.GONE);
        // Starts in replace mode, so the reply to initData's first request fills the list instead
        // of appending.
        refreshstatus = 1;
        swipeAllrefresh.setOnRefreshListener(this);
        swipeAllrefresh.setColorSchemeResources(R.color.selectedcolor, R.color.default_color, R.color.colorAccent);
        reList.setLayoutManager(new LinearLayoutManager(this));
        // The "msgId" extra is sent with every list request.
        msgId = getIntent().getStringExtra("msgId");
        custCallBackAdapter = new CustCallBackAdapter(R.layout.market_tel_list_item, data);
        // Registering this activity makes the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        custCallBackAdapter.setOnLoadMoreListener(this);
        custCallBackAdapter.openLoadAnimation(2);
        reList.setAdapter(custCallBackAdapter);
        itemOnClik();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        page = 1;
        // Requests the first page with a page size of 10, the same size that refresh and load-more
        // use.
        MyHttpClient.CustCallBackRequestAc(CustCallBackActivity.this, page, 10, custId,msgId,1,flag);
    }


    private void itemOnClik(){
        reList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before branching, so the later call flow (callMobile, skipCallRecord)
                // reads this same row.
                mPosition = position;
                switch (view.getId()) {
                    case R.id.customer_callphone_img:
                        callPhone();
                        break;
                    case R.id.customer_detail_img:
                        Intent intent = new Intent();
                        intent.setClass(CustCallBackActivity.this,CustomerDeatilsActivity.class);
                        // Passes the row's custId under the "id" extra.
                        intent.putExtra("id",custCallBackAdapter.getData().get(position).getCustId());
                        startActivity(intent);
                        break;
                }
            }
        });
    }


    /**
     * 拨打电话
     */
    private void callPhone() {
        // Only the positive button goes on to callMobile; the negative listener is empty, so
        // cancelling places no call.
        new AlarmDialog(CustCallBackActivity.this).builder()
                .setTitle("提示").setMsg("是否确认拨打电话?")
                .setPositiveButton("确定", new View.OnClickListener() {
                    public void onClick(View v) {
                        callMobile();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            public void onClick(View v) {
            }
        }).show();
    }


    /**
     * 开始拨打电话
     */
    private void callMobile() {
        // The number comes from the row at mPosition. The dialog is shown before the request so it
        // stays up while waiting for the reply.
        mobile = custCallBackAdapter.getData().get(mPosition).getCallMobile();
        phoneDialog.show();
        MyHttpClient.CallPhone(CustCallBackActivity.this, null, isTelephone, custCallBackAdapter.getData().get(mPosition).getId(),mobile,4);
    }


    @Override
    public void resultOk(String result, int mark) {
        // List page reply: Gson parses it, and a code other than 200 leaves the rows unchanged.
        if (mark == 1) {
            LogUtils.e("客户回拨：" + result);
            CustCallBackData custCallBackData = new Gson().fromJson(result, CustCallBackData.class);
            if (custCallBackData.getCode() == 200) {
                // A later page arriving after a refresh was started is dropped.
                if (refreshstatus == 1 && custCallBackData.getData().getUserCallList().getPage().getPageIndex() != 1) {
                    custCallBackAdapter.loadMoreComplete();
                    return;
                }
                // pageIndex and allPage are refreshed here for the next load-more check, for
                // example page 2 of 5.
                data = custCallBackData.getData().getUserCallList().getList();
                pageIndex = custCallBackData.getData().getUserCallList().getPage().getPageIndex();
                allPage = custCallBackData.getData().getUserCallList().getPage().getPages();
                if (refreshstatus == 1) {
                    custCallBackAdapter.setNewData(data);
                    // Load-more is enabled again after a refresh, because loadMoreEnd may have
                    // turned it off on the last page.
                    custCallBackAdapter.setEnableLoadMore(true);
                } else if (refreshstatus == 2) {
                    // Appends the new rows and hides the load-more footer.
                    custCallBackAdapter.addData(data);
                    custCallBackAdapter.loadMoreComplete();
                }
            }

        } else if (mark == 4) {
            LogUtils.e("拨打电话：" + result);
            CallSuccessData callSuccessData = new Gson().fromJson(result, CallSuccessData.class);
            if (callSuccessData.getCode() == 200) {
                uuid = callSuccessData.getData().getUuid();
                skipCallRecord();
            } else {
                phoneDialog.dismiss();
                ToastUtil.showToast(CustCallBackActivity.this, callSuccessData.getMsg());
            }
        }

    }

    @Override
    public void failed(Exception e, int mark) {
        if (mark == 4) {
            phoneDialog.dismiss();
        } else if (mark == 1 && refreshstatus == 2) {
            page--;
            custCallBackAdapter.loadMoreFail();
        }
        ToastUtil.showToast(CustCallBackActivity.this, "网络异常，请稍后重试");
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending 5 s jump so no activity is started after this one is gone. Dismissing
        // the dialog releases its window.
        handler.removeCallbacksAndMessages(null);
        phoneDialog.dismiss();
        super.onDestroy();
    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        refreshstatus = 1;
        // After 100 ms, resets to page 1 and requests it. The spinner stops as soon as the request
        // is sent, not when the reply arrives. This uses a fresh Handler, so onDestroy does not
        // cancel it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                MyHttpClient.CustCallBackRequestAc(CustCallBackActivity.this, page, 10, custId,msgId,1,flag);
                swipeAllrefresh.setRefreshing(false);
            }
        }, 100);
    }

    @Override
    public void onLoadMoreRequested() {
        refreshstatus = 2;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // When the last reply was the final page the footer shows the end. Otherwise the
                // next page is requested; for example, pageIndex 2 of allPage 5 requests page 3.
                if (pageIndex == allPage) {
                    custCallBackAdapter.loadMoreEnd();
                } else {
                    // The pre-increment both raises page and assigns the raised value, so page
                    // goes up by exactly one.
                    page = ++page;
                    MyHttpClient.CustCallBackRequestAc(CustCallBackActivity.this, page, 10, custId,msgId,1,flag);
                }
            }
        }, 100);
    }

    /**
     * 5秒后跳转通话记录
     */
    private void skipCallRecord() {
        // Runs on the handler created in initView. It reads the id of the row at mPosition now,
        // after 5000 ms opens the call record with that id as a string, and then closes the phone dialog.
        final String callId = ""+custCallBackAdapter.getData().get(mPosition).getId();
        handler.postDelayed(new Runnable() {
            public void run() {
                Intent mIntent = new Intent(CustCallBackActivity.this, CallPhoneRecordActivity.class);
                mIntent.putExtra("id", callId);
                startActivity(mIntent);
                phoneDialog.dismiss();
            }
        }, 5000);

    }



}
