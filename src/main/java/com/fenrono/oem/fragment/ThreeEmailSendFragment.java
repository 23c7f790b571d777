/*
 * Shows sent email records as a paged, pull-to-refresh list with load-more. Each page is requested
 * with the current page index and size under request type 1. resultOk parses the JSON reply with
 * Gson, appends the records to the adapter and tells the adapter whether more pages remain.
 * Pull-to-refresh and an email send-success event both go back to page one and empty the list,
 * while load-more advances the page index and failed steps it back. Tapping one of two buttons on
 * a row opens the analysis screen if the stored permission level allows it.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.fenrono.oem.R;
import com.fenrono.oem.activity.EamilAnalysicActivity;
import com.fenrono.oem.adapter.MarketSendEmailAdapter;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.EamilSendBean;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.FunctionPermissionData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.PermissionUtil;
import com.fenrono.oem.util.SavePerMissionDataUtil;
import com.fenrono.oem.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThreeEmailSendFragment extends Fragment implements MyHttpResult, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.mirco_page_rv)
    RecyclerView mircoPageRv;
    @Bind(R.id.mirco_page_fprl)
    SwipeRefreshLayout swipeLayout;
    MarketSendEmailAdapter adapter;
    /**
     * pageIndex starts at 1. pageShowNumber and pageTotal compare the records shown with the
     * server's total to decide when loading stops.
     */
    private int pageIndex, pageSize, pageShowNumber, pageTotal;
    private List<EamilSendBean.DataBean.ListBean> listBeanList;
    private EamilSendBean.DataBean.PageBean pageBean;

    /**
     * Filled from stored data in onCreateView and checked again on each row tap.
     */
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mirco_page, container, false);
        // Binding must come before init and itemClick, which use the bound recycler view and swipe
        // layout.
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so events reach the fragment only
        // while it has a view.
        EventBus.getDefault().register(this);
        functionPermissionList = SavePerMissionDataUtil.getList(getActivity(), "functionPermissionDataList");
        init();
        initData();
        itemClick();
        return view;
    }

    private void init() {
        listBeanList = new ArrayList<>();
        pageBean = new EamilSendBean.DataBean.PageBean();
        pageIndex = 1;
        pageSize = 10;
        swipeLayout.setOnRefreshListener(this);
        // The adapter is created before initData sends the first request, so the reply has an
        // adapter to add to.
        adapter = new MarketSendEmailAdapter(R.layout.market_email_send_item, listBeanList);
        initAdapter();
    }

    private void initData() {
        // The final 1 tags the request, and resultOk and failed act only on callbacks with type 1.
        MyHttpClient.emailSednRecode(this, pageIndex, pageSize, 1);
    }

    @Override
    public void resultOk(String result, int type) {
        if (type == 1) {
            LogUtils.i("APP", "电子邮件发送记录===" + result);
            EamilSendBean emailSendBean = new Gson().fromJson(result, EamilSendBean.class);
            // A reply with any other code is ignored, so the list and the load-more state stay as
            // they were.
            if (emailSendBean.getCode() == 200) {
                listBeanList = emailSendBean.getData().getList();
                pageBean = emailSendBean.getData().getPage();
                pageTotal = pageBean.getTotal();
                adapter.addData(listBeanList);
                // Example: with a total of 23 and pages of 10, the first page shows 10, which is
                // below 23, so load-more stays on. After the third page 23 are shown, 23 >= 23,
                // and loading ends.
                pageShowNumber = adapter.getData().size();
                if (pageShowNumber >= pageTotal) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                // The empty view is set only when the adapter holds no records at all after this
                // reply.
                if (adapter.getData().size() == 0) {
                    View view = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
                    ((TextView) view.findViewById(R.id.tv_toast)).setText("暂无数据");
                    adapter.setEmptyView(view);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void failed(Exception e, int type) {
        // A failed first page is not rolled back. On a later page, stepping from 3 back to 2 makes
        // the next load-more ask for page 3 again.
        if (type == 1 && pageIndex > 1) {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onRefresh() {
        // The reset runs one second after the pull.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view may be gone by now; the next view loads its own first page.
                if (swipeLayout == null) {
                    return;
                }
                // Going back to page one and emptying the adapter before the request means the
                // reply replaces the old rows rather than being added after them.
                pageIndex = 1;
                pageSize = 10;
                listBeanList.clear();
                adapter.setNewData(listBeanList);
                initData();

                // The spinner stops as soon as the request is sent, not when the reply arrives.
                swipeLayout.setRefreshing(false);
            }
        }, 1000);
    }

    private void itemClick() {
        mircoPageRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapters, View view, int position) {
                // Both buttons send the same extras except page_index, which is 0 for the look
                // button and 1 for the visit button.
                Intent intent = new Intent(getActivity(), EamilAnalysicActivity.class);
                switch (view.getId()) {
                    case R.id.mes_recode_look__rl:
                        // A permission level above 4 shows a toast instead of opening the screen.
                        if (PermissionUtil.getFunctionPermission("emailAnaly", functionPermissionList) <= 4) {
                            intent.putExtra("pageName", adapter.getData().get(position).getMailName());
                            intent.putExtra("page_index", 0);
                            intent.putExtra("emailLogId", adapter.getData().get(position).getId());
                            // isVist is true only when the record's getIsHasUrl() is 1.
                            if (adapter.getData().get(position).getIsHasUrl() == 1) {
                                intent.putExtra("isVist", true);
                            } else {
                                intent.putExtra("isVist", false);
                            }
                            getActivity().startActivity(intent);
                        }else {
                            ToastUtil.showToast(getActivity(),"您没有操作权限");
                        }
                        break;
                    case R.id.mes_recode_visit__rl:
                        if (PermissionUtil.getFunctionPermission("emailAnaly", functionPermissionList) <= 4) {
                            intent.putExtra("pageName", adapter.getData().get(position).getMailName());
                            intent.putExtra("page_index", 1);
                            intent.putExtra("emailLogId", adapter.getData().get(position).getId());
                            if (adapter.getData().get(position).getIsHasUrl() == 1) {
                                intent.putExtra("isVist", true);
                            } else {
                                intent.putExtra("isVist", false);
                            }
                            getActivity().startActivity(intent);
                        }else {
                            ToastUtil.showToast(getActivity(),"您没有操作权限");
                        }
                        break;
                }
            }
        });
    }

    private void initAdapter() {
        // The adapter is set on the recycler view before the load-more listener, which is given
        // that same recycler view.
        mircoPageRv.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, mircoPageRv);
        mircoPageRv.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onLoadMoreRequested() {
        // The next page is requested one second after the list reaches its end.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page number is advanced before the request. A failed request steps it
                // back in failed.
                pageIndex = pageIndex + 1;
                initData();
            }
        }, 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // Only a successful email send triggers a reload. The reload empties the list and
        // re-requests the first page.
        if (event.getMsg().equals("SendSuccess") && event.getName().equals("email")) {
            // Unlike onRefresh, this reset runs at once, with no delay and no spinner to stop.
            pageIndex = 1;
            listBeanList.clear();
            adapter.setNewData(listBeanList);
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, and the delayed refresh checks for that before
        // it touches the views.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
