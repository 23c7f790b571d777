/*
 * Shows a paged list of customer call-back records and lets the user open a customer's details or
 * place a call to one. Requests go through MyHttpClient with this fragment as the callback, and
 * resultOk and failed dispatch on the type code: 1 for list pages and 4 for the call request.
 * refreshstatus records whether the pending page came from a pull-to-refresh (1) or from the
 * adapter's load-more footer (2), so resultOk either replaces or appends the rows. Placing a call
 * shows phoneDialog until the reply fails or, after a five-second wait, the call-record screen
 * opens for the tapped row.
 */
package com.fenrono.oem.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.fenrono.oem.R;
import com.fenrono.oem.activity.CallPhoneRecordActivity;
import com.fenrono.oem.activity.CustomerDeatilsActivity;
import com.fenrono.oem.adapter.MarTelCallInAdapter;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.CallSuccessData;
import com.fenrono.oem.model.CustCallBackData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.ToastUtil;
import com.fenrono.oem.view.AlarmDialog;
import com.fenrono.oem.view.PhoneDialog;

import java.util.List;

public class TelCusCallinFragment extends Fragment implements MyHttpResult, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.market_swipe_view)
    RecyclerView marketSwipeView;
    @Bind(R.id.mark_refresh_layout)
    SwipeRefreshLayout markRefreshLayout;
    @Bind(R.id.no_networkimg)
    ImageView noNetworkimg;
    @Bind(R.id.empty_onclick_tv)
    TextView emptyOnclickTv;
    @Bind(R.id.li_network)
    LinearLayout liNetwork;

    /**
     * 1 while a first page (initial load or pull-to-refresh) is awaited, 2 while a load-more page
     * is awaited; resultOk and failed both branch on it.
     */
    private int refreshstatus;
    /**
     * Page number and page count from the last accepted list reply; onLoadMoreRequested stops
     * asking for pages once they are equal.
     */
    private int pageIndex;
    private int allPage;

    private MarTelCallInAdapter custCallBackAdapter;
    private List<CustCallBackData.DataBean.UserCallListBean.ListBean> data;
    private int mPosition;                      //点击的列表项位置

    /**
     * Page number most recently requested: reset to 1 on refresh, raised before each load-more
     * request and lowered again if that request fails.
     */
    private int page;

    private String uuid;//拨打电话返回的uuid
    private Handler handler;

    /**
     * Sent with the call request; set to 0 when the user confirms the call.
     */
    private Integer isTelephone;
    private PhoneDialog phoneDialog;//拨打电话弹出框

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_market_tel, container, false);
        // Fields must be bound before initView, which uses them at once.
        ButterKnife.bind(this, convertView);
        // Kept in a field so onDestroyView can drop the delayed call-record navigation that
        // skipCallRecord posts on it.
        handler=new Handler();
        initView();
        initData();
        itemOnClik();
        return convertView;
    }

    private void initView() {
        phoneDialog=PhoneDialog.createDialog(getActivity());

        refreshstatus = 1;
        markRefreshLayout.setOnRefreshListener(this);
        markRefreshLayout.setColorSchemeResources(R.color.selectedcolor,
                R.color.default_color, R.color.colorAccent);
        marketSwipeView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // data is still unset at this point; rows arrive later through setNewData and addData.
        custCallBackAdapter = new MarTelCallInAdapter(R.layout.market_tel_list_item, data);
        custCallBackAdapter.setOnLoadMoreListener(this);
        custCallBackAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        marketSwipeView.setAdapter(custCallBackAdapter);
    }

    private void initData() {
        page = 1;
        // Asks for page 1 with 10 rows; the trailing 1 is the type passed back to resultOk,
        // selecting its list branch.
        MyHttpClient.CustCallBackRequest(this, page, 10, 1);
    }

    private void itemOnClik() {
        marketSwipeView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Saved for queryPhone and skipCallRecord, which read the row again by this index
                // after the confirm dialog and the network round-trip.
                mPosition=position;
                switch (view.getId()){
                    case R.id.customer_detail_img:
                        Intent intent=new Intent();
                        intent.setClass(getActivity(), CustomerDeatilsActivity.class);
                        intent.putExtra("id",custCallBackAdapter.getData().get(position).getCustId());
                        startActivity(intent);
                        break;
                    case R.id.customer_callphone_img:

                        callPhone();
                        break;

                }
            }
        });
    }

    //拨打电话
    private void queryPhone() {
        phoneDialog.show();
        // The final 4 is the reply type, routed to the call branch of resultOk or failed; the
        // customer id and mobile number come from the row at mPosition.
        MyHttpClient.CallPhone(this,null,isTelephone,custCallBackAdapter.getData().get(mPosition).getCustId(),custCallBackAdapter.getData().get(mPosition).getCallMobile(),4);
    }

    private void callPhone() {
        // Nothing is sent until the user confirms; the negative button's listener does nothing
        // itself.
        new AlarmDialog(getActivity()).builder().setTitle("提示")
                .setMsg("是否确认拨打电话?")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isTelephone=0;
                        queryPhone();

                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the pending five-second navigation so it cannot start an activity after the view
        // and its bound fields are gone.
        handler.removeCallbacksAndMessages(null);
        // The cancelled record-page task would have closed the call dialog, which cannot be
        // cancelled by the user.
        phoneDialog.dismiss();
        ButterKnife.unbind(this);
    }


    @OnClick(R.id.no_networkimg)
    public void onClick() {
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        refreshstatus=1;
        // The request goes out 100 ms later through a new Handler on the calling thread's looper;
        // page is reset inside the runnable, not here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view may be destroyed during the delay, and unbinding leaves this field
                // null.
                if (markRefreshLayout == null) {
                    return;
                }
                page=1;
                MyHttpClient.CustCallBackRequest(TelCusCallinFragment.this, page, 10, 1);
                // The spinner stops as soon as the request is sent, not when its reply arrives.
                markRefreshLayout.setRefreshing(false);
            }
        }, 100);

    }
    //上拉加载更多
    @Override
    public void onLoadMoreRequested() {
        refreshstatus=2;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: after a reply with pageIndex 3 and pages 3, the footer shows its end
                // state instead of asking for page 4.
                if (pageIndex==allPage) {
                    //数据全部加载完毕
                    custCallBackAdapter.loadMoreEnd();

                } else {
                    // Raised before the request so that failed can step it back by one if the
                    // request fails.
                    page++;
                    MyHttpClient.CustCallBackRequest(TelCusCallinFragment.this, page, 10, 1);
                }
            }
        }, 100);

    }

    @Override
    public void resultOk(String json, int type) {
        if(type==1){  //客户回拨列表
            LogUtils.e("客户回拨："+json);
            CustCallBackData custCallBackData = new Gson().fromJson(json, CustCallBackData.class);
            if (custCallBackData.getCode() == 200){
                // While a refresh is pending, any page other than the first is ignored, so a late
                // load-more reply cannot replace the refreshed list.
                if (refreshstatus == 1 && custCallBackData.getData().getUserCallList().getPage().getPageIndex() != 1) {
                    return;
                }
                data=custCallBackData.getData().getUserCallList().getList();
                pageIndex=custCallBackData.getData().getUserCallList().getPage().getPageIndex();
                allPage=custCallBackData.getData().getUserCallList().getPage().getPages();
                // A refresh replaces all rows and turns load-more back on after loadMoreEnd may
                // have ended it; a load-more reply appends and clears the footer's loading state.
                if (refreshstatus == 1) {
                    custCallBackAdapter.setNewData(data);
                    custCallBackAdapter.setEnableLoadMore(true);
                    // An empty first page gets a placeholder view with a no-data message.
                    if (data.size() == 0) {
                        View view = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
                        ((TextView) view.findViewById(R.id.tv_toast)).setText("暂无数据");
                        custCallBackAdapter.setEmptyView(view);
                        custCallBackAdapter.notifyDataSetChanged();
                    }


                } else if (refreshstatus == 2) {
                    custCallBackAdapter.addData(data);
                    custCallBackAdapter.loadMoreComplete();

                }
            }else {
                ToastUtil.showToast(getActivity(),custCallBackData.getMsg());
            }
        }else if(type==4){      //拨打电话
            LogUtils.e("拨打电话："+json);
            CallSuccessData callSuccessData = new Gson().fromJson(json, CallSuccessData.class);
            if (callSuccessData.getCode() == 200) {
                // The call id from the reply is kept for the call-record screen.
                uuid = callSuccessData.getData().getUuid();
                skipCallRecord();
            } else {
                // On a non-200 reply the dialog closes here, because skipCallRecord does not run.
                phoneDialog.dismiss();
                ToastUtil.showToast(getActivity(),callSuccessData.getMsg());
            }

        }

    }

    /**
     * A failed call request closes the call dialog. A failed next page steps the page counter back
     * and lets the footer ask for it again.
     */
    @Override
    public void failed(Exception e, int type) {
        // Failures of a first-page load leave the current rows and page untouched.
        if (type == 4) {
            phoneDialog.dismiss();
        } else if (type == 1 && refreshstatus == 2) {
            page--;
            custCallBackAdapter.loadMoreFail();
        }
    }

    //跳转拨打电话录音页面
    private void skipCallRecord() {
        // Posted on the field handler rather than a new one so onDestroyView can cancel the
        // five-second wait; the row at mPosition is read when the runnable runs.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent mIntent=new Intent(getActivity(),CallPhoneRecordActivity.class);
                // Appending an empty string turns the customer id into a String extra.
                mIntent.putExtra("id", custCallBackAdapter.getData().get(mPosition).getCustId()+"");
                mIntent.putExtra("uuid", uuid);
                startActivity(mIntent);
                phoneDialog.dismiss();
            }
        }, 5000);
    }

}
