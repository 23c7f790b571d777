/*
 * Shows a paged list of one group's customers inside GroupDetailActivity. initData requests a page
 * with request type 1. The reply comes back through resultOk, which builds the adapter from the
 * first page and appends later pages. The adapter's load-more callback advances pageIndex and
 * requests the next page, and failed moves pageIndex back so the same page is requested again.
 */
package com.fenrono.windtalker.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.activity.GroupDetailActivity;
import com.fenrono.windtalker.adapter.GroupCustomerAdapter;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.GroupDetailCustomeBean;
import com.fenrono.windtalker.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerListFragment extends Fragment implements MyHttpResult, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.list)
    RecyclerView list;
    private View view;
    private List<String> data = new ArrayList<>();
    private GroupCustomerAdapter groupCustomerAdapter;
    /**
     * Page number sent with each request, starting at 1; pageSize stays at 10 rows.
     */
    private int pageIndex;
    private int pageSize;
    /**
     * Holds only the rows of the most recent page, not the whole list.
     */
    List<GroupDetailCustomeBean.DataBean.PageDataBean.ListBean> listBean;
    private int pageTotal;
    private int pageShowNumber;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_list, container, false);
        ButterKnife.bind(this,view);
        initView();
        initData();
        return view;
    }
    private void initView() {
        pageIndex=1;
        pageSize=10;
        listBean = new ArrayList<>();
    }
    private void initData() {
       //群组客户列表
        MyHttpClient.groupDetailCusList(this,((GroupDetailActivity)getActivity()).getGroupId(),pageIndex,pageSize,1);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Clearing the adapter means that, once the view is recreated, the next reply builds a
        // fresh adapter for the new RecyclerView; initView has already reset pageIndex to 1.
        groupCustomerAdapter = null;
    }
    @Override
    public void resultOk(String json, int type) {
        if (type==1) {
            // A reply that arrives after the view is gone has no list to fill.
            if (list == null || getActivity() == null) {
                return;
            }
            LogUtils.i("APP","群组详情 -- 客户列表返回===" + json);
            GroupDetailCustomeBean groupDetailBean = new Gson().fromJson(json, GroupDetailCustomeBean.class);
            if (groupDetailBean.getCode()==200) {
                listBean = groupDetailBean.getData().getPageData().getList();
                pageTotal = groupDetailBean.getData().getPageData().getPage().getTotal();
                // The first page creates the adapter and attaches it to the list; later pages are
                // appended to the adapter's existing data.
                if (groupCustomerAdapter == null) {
                    groupCustomerAdapter = new GroupCustomerAdapter(R.layout.group_customerlist_item, listBean);
                    initAdapter();
                } else {
                    groupCustomerAdapter.addData(listBean);
                }

                // With a total of 25 rows and pages of 10, the shown count goes 10, 20, 25.
                // Load-more is marked complete after the first two pages and ended after the
                // third.
                pageShowNumber = groupCustomerAdapter.getData().size();
                if (pageShowNumber >= pageTotal) {
                    groupCustomerAdapter.loadMoreEnd();
                } else {
                    groupCustomerAdapter.loadMoreComplete();
                }

                // When the group has no customers, an empty-state view replaces the list content.
                if (groupCustomerAdapter.getData().size() == 0) {
                    View view = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
                    TextView tv = (TextView) view.findViewById(R.id.tv_toast);
                    tv.setText("暂无数据");
                    groupCustomerAdapter.setEmptyView(view);
                    groupCustomerAdapter.notifyDataSetChanged();
                }
            }
        }
    }
    private void initAdapter() {
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(groupCustomerAdapter);
        //设置加载更多
        groupCustomerAdapter.setOnLoadMoreListener(this, list);
    }

    @Override
    public void failed(Exception e, int type) {
        // Before the first page arrives there is no adapter, so a failure at that point leaves
        // pageIndex unchanged.
        if (type == 1 && groupCustomerAdapter != null) {
            pageIndex--;
            groupCustomerAdapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The request is delayed by one second; the check inside skips it if the activity or the
        // bound list is gone by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || list == null) {
                    return;
                }
                pageIndex++;
                initData();
            }
        }, 1000);    //延时操作
    }
}
