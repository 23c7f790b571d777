/*
 * Shows a paged list of calls from unknown numbers; each row can open the phone dialer or be sent
 * to the server to become a customer. List pages come back with type 1 and conversions with type
 * 2, and both land in resultOk. refreshstatus decides whether a page replaces the rows (first load
 * or pull-to-refresh) or is appended (load-more footer). A successful conversion removes its row
 * locally instead of reloading the list.
 */
package com.fenrono.oem.fragment;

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
import com.fenrono.oem.R;
import com.fenrono.oem.adapter.MarUnKnowTelAdapter;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.MarUnkonwTelBean;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.ToastUtil;

import java.util.List;

public class TelUnkonwFragment extends Fragment implements MyHttpResult, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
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
     * 1 means a first page is awaited, 2 a further page; set by onRefresh and onLoadMoreRequested
     * before their delayed requests.
     */
    private int refreshstatus;
    /**
     * Last requested page number; failed lowers it again when a load-more request fails.
     */
    private int page;
    /**
     * Taken from the last accepted list reply and compared in onLoadMoreRequested to detect the
     * final page.
     */
    private int pageIndex;
    private int allPage;
    /**
     * The row whose conversion reply is being handled, set by that request's own callback. A type 2
     * reply removes this row, because the reply itself carries no position.
     */
    private MarUnkonwTelBean.DataBean.UserCallListBean.ListBean mConvertItem;

    private MarUnKnowTelAdapter unknownTelAdapter;
    /**
     * Holds only the rows of the latest page; the adapter keeps the full list.
     */
    private List<MarUnkonwTelBean.DataBean.UserCallListBean.ListBean> data;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_market_tel, container, false);
        ButterKnife.bind(this, convertView);

        initView();
        initData();
        itemOnClik();
        return convertView;
    }


    private void initView() {
        refreshstatus = 1;
        markRefreshLayout.setOnRefreshListener(this);
        markRefreshLayout.setColorSchemeResources(R.color.selectedcolor,
                R.color.default_color, R.color.colorAccent);
        marketSwipeView.setLayoutManager(new LinearLayoutManager(getActivity()));
        unknownTelAdapter = new MarUnKnowTelAdapter(R.layout.market_untel_list_item, data);
        unknownTelAdapter.setOnLoadMoreListener(this);
        unknownTelAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        marketSwipeView.setAdapter(unknownTelAdapter);
    }

    private void initData() {
        page = 1;
        // Ten rows per page; type 1 routes the reply to the list branch of resultOk.
        MyHttpClient.getUnKnowTelList(this,page, 10, 1);
    }

    private void itemOnClik() {
        marketSwipeView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's id is read for any tapped child, though only the conversion request
                // sends it.
                int id=unknownTelAdapter.getData().get(position).getId();
                switch (view.getId()){
                    case R.id.market_tel_call_iv:
                        String tel=unknownTelAdapter.getData().get(position).getCallMobile();
                        callPhone(tel);
                        break;
                    case R.id.market_tel_info_iv:
                        // Type 2 makes resultOk remove this row when the reply code is 200.
                        final MarUnkonwTelBean.DataBean.UserCallListBean.ListBean item=unknownTelAdapter.getData().get(position);
                        // The row is captured at tap time instead of being looked up by position
                        // when the reply arrives; the wrapper then hands the reply to the
                        // fragment's shared handlers.
                        MyHttpClient.unKnowToCast(new MyHttpResult() {
                            @Override
                            public void resultOk(String json, int type) {
                                mConvertItem=item;
                                TelUnkonwFragment.this.resultOk(json, type);
                            }

                            @Override
                            public void failed(Exception e, int type) {
                                // failed has no type 2 branch, so a failed conversion shows
                                // nothing and leaves the row in place.
                                TelUnkonwFragment.this.failed(e, type);
                            }
                        },id,2);
                        break;
                }
            }
        });
    }

    private void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and needs no call permission; the
        // user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void resultOk(String json, int type) {
        if(type==1){  //未知来电列表
            LogUtils.e("未知来电："+json);
            MarUnkonwTelBean unknownTelBean = new Gson().fromJson(json,MarUnkonwTelBean.class);
            if (unknownTelBean.getCode() == 200){
                // While a refresh is pending, a late page other than the first is dropped so it
                // cannot overwrite the refreshed rows.
                if (refreshstatus == 1 && unknownTelBean.getData().getUserCallList().getPage().getPageIndex() != 1) {
                    return;
                }
                data=unknownTelBean.getData().getUserCallList().getList();
                pageIndex=unknownTelBean.getData().getUserCallList().getPage().getPageIndex();
                allPage=unknownTelBean.getData().getUserCallList().getPage().getPages();
                if (refreshstatus == 1) {
                    unknownTelAdapter.setNewData(data);
                    unknownTelAdapter.setEnableLoadMore(true);
                    // With no rows, the adapter shows a placeholder telling the user there are no
                    // messages.
                    if (data.size() == 0) {
                        View view = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
                        ((TextView) view.findViewById(R.id.tv_toast)).setText("暂无消息");
                        unknownTelAdapter.setEmptyView(view);
                        unknownTelAdapter.notifyDataSetChanged();
                    }


                } else if (refreshstatus == 2) {
                    unknownTelAdapter.addData(data);
                    unknownTelAdapter.loadMoreComplete();

                }
            }else {
                ToastUtil.showToast(getActivity(),unknownTelBean.getMsg());
            }
        }else if (type==2){  //未知来电转客户
            LogUtils.e("未知来电转客户："+json);
            SuccessData successData = new Gson().fromJson(json,SuccessData.class);
            if (successData.getCode() == 200){
                // Removal is by object rather than index, so it finds the row even if it has
                // moved; notifyDataSetChanged then redraws the whole list.
                unknownTelAdapter.getData().remove(mConvertItem);
                unknownTelAdapter.notifyDataSetChanged();
                ToastUtil.showToast(getActivity(),"操作成功");
            }else {
                ToastUtil.showToast(getActivity(), successData.getMsg());
            }

        }

    }

    @Override
    public void failed(Exception e, int type) {
        // Only a failed load-more page is undone: page drops back by one and the footer offers a
        // retry, while other failures leave the screen as it is.
        if (type == 1 && refreshstatus == 2) {
            page--;
            unknownTelAdapter.loadMoreFail();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which the delayed refresh runnable checks before
        // touching markRefreshLayout.
        ButterKnife.unbind(this);
    }


    @OnClick(R.id.no_networkimg)
    public void onClick() {
    }

    @Override
    public void onRefresh() {
        refreshstatus=1;
        // The request goes out 100 ms later through a new Handler on the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (markRefreshLayout == null) {
                    return;
                }
                page=1;
                MyHttpClient.getUnKnowTelList(TelUnkonwFragment.this,page, 10, 1);
                // The spinner stops once the request is sent, before any reply.
                markRefreshLayout.setRefreshing(false);
            }
        }, 100);

    }


    @Override
    public void onLoadMoreRequested() {
        refreshstatus=2;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: a reply with pageIndex 2 and pages 2 ends loading; with pages 5, the
                // next request asks for page 3.
                if (pageIndex==allPage) {
                    //数据全部加载完毕
                    unknownTelAdapter.loadMoreEnd();

                } else {
                    // Raised first so that failed can step it back if the request fails.
                    page++;
                    MyHttpClient.getUnKnowTelList(TelUnkonwFragment.this,page, 10, 1);
                }
            }
        }, 100);

    }
}
