/*
 * Shows a paged list of calls from unknown numbers with pull-to-refresh and load-more; each row
 * can be converted into a customer or dialled. Paging uses type 1 requests, with refreshstatus 1
 * replacing rows and 2 appending them, and pageIndex and allPage deciding when load-more ends.
 * Conversion requests use type 2 and go through a callback made for each request, which records
 * the tapped item before passing the reply to resultOk; resultOk then removes that item from the
 * adapter. Dialling hands the number to the system dialer without a server request.
 */
package com.fenrono.windtalker.fragment;

import android.content.Intent;
import android.net.Uri;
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
import com.fenrono.windtalker.adapter.MarUnKnowTelAdapter;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.MarUnkonwTelBean;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.ToastUtil;

import java.util.List;

/**
 * 未知来电 fragment
 */

public class TelUnkonwFragment extends Fragment implements MyHttpResult,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener{
    @Bind(R.id.market_swipe_view)
    RecyclerView marketSwipeView;
    @Bind(R.id.mark_refresh_layout)
    SwipeRefreshLayout markRefreshLayout;

    private MarUnKnowTelAdapter custCallBackAdapter;
    /**
     * Holds only the most recent page from the server, and is null when the adapter is created.
     */
    private List<MarUnkonwTelBean.DataBean.UserCallListBean.ListBean> data;
    /**
     * 1 means the next list reply replaces the rows and 2 means it is appended.
     */
    private int refreshstatus;
    /**
     * The page number most recently requested; a failed load-more moves it back by one.
     */
    private int page;
    private int pageIndex;
    /**
     * Both are taken from the latest accepted list reply, and load-more ends when they are equal.
     */
    private int allPage;
    /**
     * Row of the last tapped child view.
     */
    private int mPosition;
    /**
     * Item whose conversion reply is being handled, set by that request's own callback. The
     * conversion reply removes this item from the list.
     */
    private MarUnkonwTelBean.DataBean.UserCallListBean.ListBean mConvertItem;

    @Bind(R.id.no_networkimg)
    ImageView noNetworkimg;
    @Bind(R.id.empty_onclick_tv)
    TextView emptyOnclickTv;
    @Bind(R.id.li_network)
    LinearLayout liNetwork;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_market_tel, container, false);
        ButterKnife.bind(this, view);
        initView();
        initData();
        itemOnClik();
        return view;
    }

    private void initView() {
        refreshstatus = 1;//刷新
        markRefreshLayout.setOnRefreshListener(this);
        markRefreshLayout.setColorSchemeResources(R.color.selectedcolor,
                R.color.default_color, R.color.colorAccent);
        marketSwipeView.setLayoutManager(new LinearLayoutManager(getActivity()));

        custCallBackAdapter = new MarUnKnowTelAdapter(R.layout.market_untel_list_item, data);
        custCallBackAdapter.setOnLoadMoreListener(this);
        custCallBackAdapter.openLoadAnimation(2);
        marketSwipeView.setAdapter(custCallBackAdapter);
    }

    private void initData() {
        // Requests page 1 with 10 rows under type 1, treated as a refresh because initView set
        // refreshstatus to 1.
        page = 1;
        MyHttpClient.getUnKnowTelList(this, page, 10, 1);
    }

    private void itemOnClik() {
        marketSwipeView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mPosition = position;
                // The row's id is read on every tap, but only the conversion request uses it.
                int id = custCallBackAdapter.getData().get(position).getId();
                switch (view.getId()) {
                    case R.id.market_tel_info_iv://转为客户
                        final MarUnkonwTelBean.DataBean.UserCallListBean.ListBean item = custCallBackAdapter.getData().get(position);
                        // The wrapper holds on to this tap's item. When its reply arrives,
                        // resultOk removes the row that was tapped, even if another row was tapped
                        // in the meantime.
                        MyHttpClient.unKnowToCast(new MyHttpResult() {
                            @Override
                            public void resultOk(String json, int type) {
                                mConvertItem = item;
                                TelUnkonwFragment.this.resultOk(json, type);
                            }

                            @Override
                            public void failed(Exception e, int type) {
                                TelUnkonwFragment.this.failed(e, type);
                            }
                        }, id, 2);
                        break;
                    case R.id.market_tel_call_iv:
                        String tel = custCallBackAdapter.getData().get(position).getCallMobile();
                        callPhone(tel);
                        break;
                }
            }
        });
    }

    private void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in, and the user must still press
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void resultOk(String json, int type) {
        if (type == 1) {//未知来电
            LogUtils.e("未知来电：" + json);
            MarUnkonwTelBean custCallBackData = new Gson().fromJson(json, MarUnkonwTelBean.class);
            if (custCallBackData.getCode() == 200) {
                // Ignores a late load-more reply that arrives after a refresh started. Example:
                // page 2 in flight, pull to refresh, and then page 2's reply with refreshstatus 1
                // is dropped.
                if (refreshstatus == 1 && custCallBackData.getData().getUserCallList().getPage().getPageIndex() != 1) {
                    return;
                }
                data = custCallBackData.getData().getUserCallList().getList();
                pageIndex = custCallBackData.getData().getUserCallList().getPage().getPageIndex();
                allPage = custCallBackData.getData().getUserCallList().getPage().getPages();

                if (refreshstatus == 1) {
                    custCallBackAdapter.setNewData(data);
                    // Turns load-more back on so paging can resume after a refresh.
                    custCallBackAdapter.setEnableLoadMore(true);
                    // A first page with no rows shows the no-data view instead of an empty list.
                    if (data.size() == 0) {
                        View view = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
                        ((TextView) view.findViewById(R.id.tv_toast)).setText("暂无消息");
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
        } else if (type == 2) {
            LogUtils.e("未知来电转客户：" + json);
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() == 200) {

                // List.remove(Object) removes the first equal element and changes nothing if the
                // item is no longer there, for example after a refresh replaced the list.
                custCallBackAdapter.getData().remove(mConvertItem);
                // Redraws every row, because the item was removed from the backing list directly.
                custCallBackAdapter.notifyDataSetChanged();
                ToastUtil.showToast(getActivity(), "操作成功");

            } else {
                ToastUtil.showToast(getActivity(), successData.getMsg());
            }
        }
    }

    @Override
    public void failed(Exception e, int type) {
        // Only a failed load-more is handled here. The page is moved back so a retry asks for the
        // same page, for example 3 falls back to 2 and the next load-more requests 3 again.
        if (type == 1 && refreshstatus == 2) {
            page--;
            custCallBackAdapter.loadMoreFail();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //unbind the view to free some memory
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.no_networkimg)
    public void onClick() {
    }

    @Override
    public void onRefresh() {
        refreshstatus = 1;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The runnable may run after unbind has cleared the fields, so a cleared layout
                // stops the refresh.
                if (markRefreshLayout == null) {
                    return;
                }
                page = 1;
                MyHttpClient.getUnKnowTelList(TelUnkonwFragment.this, page, 10, 1);
                // The spinner stops once the request is sent, not when its reply arrives.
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
                // Example: 4 pages reported and page 4 received means pageIndex and allPage are
                // both 4, so load-more ends instead of requesting page 5.
                if (pageIndex == allPage) {
                    custCallBackAdapter.loadMoreEnd();
                } else {
                    page++;
                    MyHttpClient.getUnKnowTelList(TelUnkonwFragment.this, page, 10, 1);
                }
            }
        }, 100);
    }
}
