/*
 * Shows the customers of one group as a paged RecyclerView inside GroupDetailActivity, whose
 * getGroupId supplies the group. onCreateView resets paging to page 1 with 10 items per page and
 * requests that page. resultOk creates and attaches the adapter on the first successful page and
 * appends each later page. When the adapter asks for more, onLoadMoreRequested advances pageIndex
 * after one second and requests again. A failed page moves pageIndex back, so the retry fetches
 * the same page.
 */
package com.fenrono.oem.fragment;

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
import com.fenrono.oem.R;
import com.fenrono.oem.activity.GroupDetailActivity;
import com.fenrono.oem.adapter.GroupCustomerAdapter;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.GroupDetailCustomeBean;
import com.fenrono.oem.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerListFragment extends Fragment implements MyHttpResult, BaseQuickAdapter.RequestLoadMoreListener      {
    private View view;
    @Bind(R.id.list)
    RecyclerView list;
    private int pageIndex;
    private int pageSize;
    private GroupCustomerAdapter groupCustomerAdapter;
    private List<String> data = new ArrayList<String>();
    /**
     * Holds the delayed load-more posts. onDestroyView clears them so that no request starts after
     * the view is gone.
     */
    private Handler handler = new Handler();
    List<GroupDetailCustomeBean.DataBean.PageDataBean.ListBean> listBean;
    /**
     * pageTotal is the server's item total; pageShowNumber is the adapter's current item count.
     * resultOk compares the two to decide whether loading ends.
     */
    private int pageTotal;//总条数
    private int pageShowNumber;//当前显示的条数
    public CustomerListFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_list, container, false);
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    private void initView() {

        pageIndex = 1;
        pageSize = 10;
        listBean = new ArrayList<GroupDetailCustomeBean.DataBean.PageDataBean.ListBean>();

    }

    private void initData() {
        // Type 1 lets resultOk and failed tell this response apart. The cast requires
        // GroupDetailActivity as the host.
        MyHttpClient.groupDetailCusList(this, ((GroupDetailActivity) getActivity()).getGroupId(), pageIndex, pageSize, 1);
    }

    /**
     * 注销绑定
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
        // Dropping the adapter means the next view gets a fresh adapter attached in resultOk,
        // instead of pages being appended to one tied to the old RecyclerView.
        groupCustomerAdapter = null;
        ButterKnife.unbind(this);
    }

    @Override
    public void resultOk(String json, int type) {
        if (type == 1) {
            // A response can arrive after the view is unbound or the fragment is detached; in that
            // case it is discarded.
            if (list == null || getActivity() == null) {
                return;
            }
            LogUtils.i("APP", "群组详情 -- 客户列表返回===" + json);
            GroupDetailCustomeBean customeBean = new Gson().fromJson(json, GroupDetailCustomeBean.class);
            if (customeBean.getCode() == 200) {
                listBean = customeBean.getData().getPageData().getList();
                pageTotal = customeBean.getData().getPageData().getPage().getTotal();
                // Only the first successful page creates the adapter; later pages are appended to
                // it.
                if (groupCustomerAdapter == null) {
                    groupCustomerAdapter = new GroupCustomerAdapter(R.layout.group_customerlist_item, listBean);
                    initAdapter();
                } else {
                    groupCustomerAdapter.addData(listBean);
                }
                pageShowNumber = groupCustomerAdapter.getData().size();
                // Example: with a total of 23 and a page size of 10, pages 1 and 2 leave 10 and
                // then 20 items shown, so loading continues. Page 3 brings the count to 23 and
                // loading ends.
                if (pageShowNumber >= pageTotal) {
                    groupCustomerAdapter.loadMoreEnd();
                } else {
                    groupCustomerAdapter.loadMoreComplete();
                }
                //暂无数据
                if (groupCustomerAdapter.getData().size() == 0) {
                    View view = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
                    ((TextView)view.findViewById(R.id.tv_toast)).setText("暂无数据");
                    groupCustomerAdapter.setEmptyView(view);
                    groupCustomerAdapter.notifyDataSetChanged();
                }
            } else if (groupCustomerAdapter != null) {
                // Rolls back the increment made in onLoadMoreRequested, so the retry that
                // loadMoreFail allows asks for the same page. If the first page fails there is no
                // adapter, and pageIndex stays 1.
                pageIndex--;
                groupCustomerAdapter.loadMoreFail();
            }

        }
    }

    private void initAdapter() {
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(groupCustomerAdapter);
        groupCustomerAdapter.setOnLoadMoreListener(this, list);

    }

    @Override
    public void failed(Exception e, int type) {
        if (type == 1 && groupCustomerAdapter != null) {
            pageIndex--;
            groupCustomerAdapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // pageIndex is increased inside the delayed runnable, just before the request, not when
        // load-more is first asked for.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex++;
                initData();
            }
        }, 1000);

    }
}
