/*
 * Shows a paged list of customer callback records with pull-to-refresh and load-more, and lets the
 * user open a customer's details or call them. List requests use type 1 and call requests use type
 * 4, and resultOk and failed branch on that code. The field refreshstatus records whether the
 * latest list request came from a refresh (1) or a load-more (2), so the reply handler knows
 * whether to replace or append rows. After a successful call request, the shared handler waits
 * five seconds and then opens the call record screen; onDestroyView cancels that pending step.
 */
package com.fenrono.windtalker.fragment;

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
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.activity.CallPhoneRecordActivity;
import com.fenrono.windtalker.activity.CustomerDeatilsActivity;
import com.fenrono.windtalker.adapter.MarTelCallInAdapter;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.CallSuccessData;
import com.fenrono.windtalker.model.CustCallBackData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.ToastUtil;
import com.fenrono.windtalker.view.AlarmDialog;
import com.fenrono.windtalker.view.PhoneDialog;

import java.util.List;

/**
 * 客户回电 fragment
 */

public class TelCusCallinFragment extends Fragment implements MyHttpResult,
        BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.market_swipe_view)
    RecyclerView marketSwipeView;
    @Bind(R.id.mark_refresh_layout)
    SwipeRefreshLayout markRefreshLayout;

    private MarTelCallInAdapter custCallBackAdapter;
    /**
     * Holds only the most recent page from the server, not the whole list, and is null when the
     * adapter is created.
     */
    private List<CustCallBackData.DataBean.UserCallListBean.ListBean> data;
    /**
     * 1 means the next list reply replaces the rows and 2 means it is appended; it is set before
     * each request is scheduled.
     */
    private int refreshstatus;
    /**
     * The page number most recently requested; a failed load-more moves it back by one.
     */
    private int page;
    private int pageIndex;
    /**
     * pageIndex and allPage come from the latest accepted reply, and load-more stops when they are
     * equal.
     */
    private int allPage;
    /**
     * Row of the last tapped child view; the call request and the call-record step both read the
     * customer from this row.
     */
    private int mPosition;

    @Bind(R.id.no_networkimg)
    ImageView noNetworkimg;
    @Bind(R.id.empty_onclick_tv)
    TextView emptyOnclickTv;
    @Bind(R.id.li_network)
    LinearLayout liNetwork;
    private String uuid;
    /**
     * Set to 0 when the user confirms a call, and sent with the call request.
     */
    private Integer isTelephone;
    private PhoneDialog phoneDialog;
    /**
     * Created with the view and shared with skipCallRecord, so onDestroyView can cancel the
     * delayed navigation.
     */
    private Handler handler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_market_tel, container, false);
        ButterKnife.bind(this, view);
        handler = new Handler();
        initView();
        initData();
        itemOnClik();
        return view;
    }

    private void initView() {
        phoneDialog = PhoneDialog.createDialog(getActivity());
        refreshstatus = 1;//刷新
        markRefreshLayout.setOnRefreshListener(this);
        markRefreshLayout.setColorSchemeResources(R.color.selectedcolor,
                R.color.default_color, R.color.colorAccent);
        marketSwipeView.setLayoutManager(new LinearLayoutManager(getActivity()));

        custCallBackAdapter = new MarTelCallInAdapter(R.layout.market_tel_list_item, data);
        custCallBackAdapter.setOnLoadMoreListener(this);
        custCallBackAdapter.openLoadAnimation(2);
        marketSwipeView.setAdapter(custCallBackAdapter);
    }

    private void initData() {
        page = 1;
        // Requests page 1 with 10 rows under type 1, which is handled as a refresh because
        // initView set refreshstatus to 1.
        MyHttpClient.CustCallBackRequest(this, page, 10, 1);
    }

    private void itemOnClik() {

        marketSwipeView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mPosition = position;
                switch (view.getId()) {
                    case R.id.customer_detail_img://客户详情
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), CustomerDeatilsActivity.class);
                        // Passes the tapped row's customer id to the details screen as the "id"
                        // extra.
                        intent.putExtra("id", custCallBackAdapter.getData().get(position).getCustId());
                        startActivity(intent);
                        break;
                    case R.id.customer_callphone_img://拨打电话
                        callPhone();
                        break;
                }
            }
        });
    }


    private void queryPhone() {
        // The dialog stays open until the call reply fails, is rejected, or the call record screen
        // opens.
        phoneDialog.show();
        // Sends the customer id and number of the row at mPosition under type 4, so the reply goes
        // to the call branch of resultOk.
        MyHttpClient.CallPhone(this, null, isTelephone,
                custCallBackAdapter.getData().get(mPosition).getCustId(),
                custCallBackAdapter.getData().get(mPosition).getCallMobile(), 4);
    }

    private void callPhone() {
        // No request is sent until the user confirms; the cancel button only closes the dialog.
        new AlarmDialog(getActivity()).builder()
                .setTitle("提示").setMsg("是否确认拨打电话?")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isTelephone = 0;
                        queryPhone();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }).show();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the pending five-second navigation, so it cannot start an activity after this
        // view is gone.
        handler.removeCallbacksAndMessages(null);
        phoneDialog.dismiss();
        //unbind the view to free some memory
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.no_networkimg)
    public void onClick() {
    }

    @Override
    public void onRefresh() {
        refreshstatus = 1;
        // This runnable may run after unbind has cleared the fields, so it checks
        // markRefreshLayout for null before using it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (markRefreshLayout == null) {
                    return;
                }
                page = 1;
                MyHttpClient.CustCallBackRequest(TelCusCallinFragment.this, page, 10, 1);
                // The spinner stops as soon as the request is sent, not when its reply arrives.
                markRefreshLayout.setRefreshing(false);
            }
        }, 100);
    }

    @Override
    public void onLoadMoreRequested() {
        refreshstatus = 2;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: a reply reporting 3 pages sets allPage to 3; once page 3 arrives,
                // pageIndex is 3, so the next call ends load-more instead of asking for page 4.
                if (pageIndex == allPage) {
                    custCallBackAdapter.loadMoreEnd();
                } else {
                    page++;
                    MyHttpClient.CustCallBackRequest(TelCusCallinFragment.this, page, 10, 1);
                }
            }
        }, 100);
    }

    @Override
    public void resultOk(String json, int type) {
        if (type == 1) {//客户回电
            LogUtils.e("客户回拨：" + json);
            CustCallBackData custCallBackData = new Gson().fromJson(json, CustCallBackData.class);
            if (custCallBackData.getCode() == 200) {
                // Drops a late load-more reply that lands after a refresh has started. If page 3
                // was in flight when the user pulled to refresh, its pageIndex of 3 with
                // refreshstatus 1 is ignored, so the refreshed list is not overwritten by page 3.
                if (refreshstatus == 1 && custCallBackData.getData().getUserCallList().getPage().getPageIndex() != 1) {
                    return;
                }
                data = custCallBackData.getData().getUserCallList().getList();
                pageIndex = custCallBackData.getData().getUserCallList().getPage().getPageIndex();
                allPage = custCallBackData.getData().getUserCallList().getPage().getPages();

                if (refreshstatus == 1) {
                    custCallBackAdapter.setNewData(data);
                    // Turns load-more back on so paging can start again after a refresh.
                    custCallBackAdapter.setEnableLoadMore(true);

                    // A first page with no rows shows the no-data view instead of a blank list.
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

            } else {
                ToastUtil.showToast(getActivity(), custCallBackData.getMsg());
            }
        } else if (type == 4) {//拨打电话
            LogUtils.e("拨打电话：" + json);
            CallSuccessData callSuccessData = new Gson().fromJson(json, CallSuccessData.class);
            if (callSuccessData.getCode() == 200) {
                uuid = callSuccessData.getData().getUuid();
                // The progress dialog stays up during the five-second wait, and skipCallRecord
                // dismisses it.
                skipCallRecord();
            } else {
                phoneDialog.dismiss();
                ToastUtil.showToast(getActivity(), callSuccessData.getMsg());
            }
        }
    }

    @Override
    public void failed(Exception e, int type) {
        if (type == 4) {
            // Only the call request shows the progress dialog, so only a call failure dismisses it
            // here.
            phoneDialog.dismiss();
        } else if (type == 1 && refreshstatus == 2) {
            // Undoes the increment from onLoadMoreRequested so a retry asks for the same page.
            // Example: page 2 goes to 3, the request fails, page drops back to 2, and the next
            // load-more requests 3 again.
            page--;
            custCallBackAdapter.loadMoreFail();
        }
    }

    private void skipCallRecord() {
        //通话记录
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent mIntent = new Intent(getActivity(), CallPhoneRecordActivity.class);
                // Reads mPosition when the runnable fires, five seconds after the reply, and sends
                // that row's record id as a string.
                mIntent.putExtra("id", custCallBackAdapter.getData().get(mPosition).getId() + "");
                startActivity(mIntent);
                phoneDialog.dismiss();
            }
        }, 5000);
    }
}
