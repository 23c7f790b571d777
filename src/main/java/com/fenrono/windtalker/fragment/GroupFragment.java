/*
 * Lists groups page by page and lets each row be opened, sent to the touch-up screen, refreshed on
 * its own or deleted. All server calls go through MyHttpClient with this fragment as the callback.
 * resultOk dispatches on the request type: 1 for a list page, 2 for a single-group refresh, 3 for
 * that group's details and 6 for a delete. refreshstatus decides whether a list page replaces the
 * adapter data or extends it, while pos and deleteId carry the tapped row index from the click to
 * the response that updates it. The adapter is created from the first successful list response,
 * and a group_success event reloads from page 1.
 */
package com.fenrono.windtalker.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.activity.GroupDetailActivity;
import com.fenrono.windtalker.activity.GroupTouchupAndCustBCPActivity;
import com.fenrono.windtalker.adapter.GroupAdapter;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.FunctionPermissionData;
import com.fenrono.windtalker.model.GroupDetailData;
import com.fenrono.windtalker.model.GroupListBean;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.NetUtil;
import com.fenrono.windtalker.util.PermissionUtil;
import com.fenrono.windtalker.util.SavePerMissionDataUtil;
import com.fenrono.windtalker.util.ToastUtil;
import com.fenrono.windtalker.view.AlarmDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupFragment extends Fragment implements MyHttpResult, BaseQuickAdapter.RequestLoadMoreListener, GroupAdapter.OnItemClickListener {

    private GroupAdapter adapter;

    @Bind(R.id.list)
    RecyclerView mircoPageRv;
    @Bind(R.id.no_networkimg)
    ImageView noNetworkimg;
    @Bind(R.id.empty_onclick_tv)
    TextView emptyOnclickTv;
    @Bind(R.id.li_network)
    LinearLayout liNetwork;


    /**
     * Row index of the latest single-group refresh, read by the type 2 and type 3 responses; a
     * newer tap replaces it.
     */
    private int pos;
    /**
     * 1 means the next list response replaces the data and 2 means it is appended. It stays 2
     * after any load-more until a group_success event sets it back to 1.
     */
    private int refreshstatus;

    private GroupListBean.DataBean.PageDataBean.PageBean pageBean;

    private List<GroupListBean.DataBean.PageDataBean.ListBean> listBeanList;

    /**
     * Page number and page count reported in the latest list response, compared by
     * onLoadMoreRequested.
     */
    private int pageIndex;
    private int allPage;

    /**
     * Next page to request; it is raised before a load-more and lowered again on failure.
     */
    private int page;
    private int pageSize;

    /**
     * Adapter position of the row chosen for deletion; that row is removed when the type 6
     * response succeeds.
     */
    private int deleteId;

    //权限列表
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        ButterKnife.bind(this, view);

        EventBus.getDefault().register(this);

        // Replaces the empty default with the stored permission list that click consults before
        // allowing a delete.
        functionPermissionList = SavePerMissionDataUtil.getList(getActivity(), "functionPermissionDataList");

        init();

        // When offline at creation, the list is hidden, the network placeholder is shown and no
        // first request is made.
        if (!NetUtil.isNetworkAvalible(getActivity())) {
            mircoPageRv.setVisibility(View.GONE);
            liNetwork.setVisibility(View.VISIBLE);
            emptyOnclickTv.setTextColor(getResources().getColor(R.color.net_color));
        } else {
            initData();
        }
        itemClick();
        return view;
    }

    private void init() {
        refreshstatus = 1;
        listBeanList = new ArrayList<>();
        pageBean = new GroupListBean.DataBean.PageDataBean.PageBean();
        page = 1;
        pageSize = 10;
    }

    private void initData() {
        // The trailing 1 marks this as a list request for resultOk and failed.
        MyHttpClient.GroupListData(this, page, pageSize, 1);
    }

    private void itemClick() {
        mircoPageRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter sadapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.group_detail_rl:
                        Intent intent = new Intent(getActivity(), GroupDetailActivity.class);
                        intent.putExtra("groupId", adapter.getData().get(position).getId());
                        startActivity(intent);
                        break;
                    case R.id.group_touch_up_img:   //触达
                        Intent group_touch_upIntent = new Intent();

                        group_touch_upIntent.putExtra("status", 1);

                        group_touch_upIntent.putExtra("groupName", adapter.getData().get(position).getGroupName());
                        group_touch_upIntent.putExtra("groupId", adapter.getData().get(position).getId());

                        group_touch_upIntent.setClass(getActivity(), GroupTouchupAndCustBCPActivity.class);
                        startActivity(group_touch_upIntent);
                        break;
                    case R.id.group_refresh_img:  //刷新
                        singleGroupRefresh(position);
                        break;
                }

            }
        });
    }

    //单个群组刷新
    private void singleGroupRefresh(int post) {
        pos = post;
        // Type 2 starts a two-step chain: on success, resultOk requests this group's details as
        // type 3 for the same pos.
        MyHttpClient.groupRefresh(this, adapter.getData().get(post).getId(), 2);

    }


    private void initAdapter() {
        // Also registers load-more against the RecyclerView, so scrolling to the end triggers
        // onLoadMoreRequested.
        mircoPageRv.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, mircoPageRv);
        mircoPageRv.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onLoadMoreRequested() {
        refreshstatus = 2;
        /**加载更多数据*/
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Example: with 3 pages, after page 3 arrives pageIndex and allPage are both 3, so
                // load-more ends instead of asking for page 4.
                if (pageIndex == allPage) {
                    adapter.loadMoreEnd();
                } else {
                    page++;
                    initData();
                }
            }
        }, 100);
    }

    @Override
    public void resultOk(String json, int type) {
        if (type == 1) {
            LogUtils.e("群组列表：" + json);
            // A response that arrives after the fragment detached or its views were unbound is
            // dropped before parsing.
            if (getActivity() == null || mircoPageRv == null) {
                return;
            }
            GroupListBean marketMircoPageBean = new Gson().fromJson(json, GroupListBean.class);
            if (marketMircoPageBean.getCode() == 200) {
                listBeanList = marketMircoPageBean.getData().getPageData().getList();
                pageIndex = marketMircoPageBean.getData().getPageData().getPage().getPageIndex();
                allPage = marketMircoPageBean.getData().getPageData().getPage().getPages();

                // The adapter is built on first success with its load-more and delete listeners. A
                // kept adapter is reattached when the RecyclerView has none, as happens when the
                // view is inflated again.
                if (adapter == null) {  //第一次加载
                    adapter = new GroupAdapter(R.layout.grouplist_item, listBeanList);
                    adapter.setOnLoadMoreListener(this);
                    adapter.setDeleteClickListener(this);
                    adapter.openLoadAnimation(2);
                    initAdapter();
                } else if (mircoPageRv.getAdapter() == null) {
                    initAdapter();
                }

                // Replacing the data also turns load-more back on, then shows an empty view when
                // the first page has no rows.
                if (refreshstatus == 1) {   //刷新
                    adapter.setNewData(listBeanList);
                    adapter.setEnableLoadMore(true);
                    if (listBeanList.size() == 0) {
                        View view = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
                        ImageView img = (ImageView) view.findViewById(R.id.no_dataimg);
                        TextView textView = (TextView) view.findViewById(R.id.tv_toast);
                        img.setImageDrawable(getResources().getDrawable(R.drawable.currency_nodata_blue));
                        textView.setTextColor(getResources().getColor(R.color.nodata_tvcolor));
                        textView.setText("暂无数据");
                        adapter.setEmptyView(view);
                        adapter.notifyDataSetChanged();

                    }
                } else if (refreshstatus == 2) {    //加载更多
                    adapter.addData(listBeanList);
                    adapter.loadMoreComplete();
                }
            } else if (refreshstatus == 2) {
                page--;
                adapter.loadMoreFail();
            }

        } else if (type == 2) {
            LogUtils.e("群组单个刷新：" + json);
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() == 200) {

                // getItem(pos) is the same row the refresh was started for, so the detail request
                // targets that group.
                MyHttpClient.groupDetail(this, adapter.getItem(pos).getId(), 3);
            } else {
                ToastUtil.showToast(getActivity(), successData.getMsg());
            }
        } else if (type == 3) {
            LogUtils.e("单个刷新：" + json);
            GroupDetailData groupDetailData = new Gson().fromJson(json, GroupDetailData.class);
            if (groupDetailData.getCode() == 200) {

                // Copies the five refreshed fields into the existing row instead of reloading the
                // whole page.
                adapter.getData().get(pos).setGroupName(groupDetailData.getData().getData().getGroupName());
                adapter.getData().get(pos).setCustNum(groupDetailData.getData().getData().getCustNum());
                adapter.getData().get(pos).setDisplayCreateTime(groupDetailData.getData().getData().getDisplayCreateTime());
                adapter.getData().get(pos).setDisplayreloadTime(groupDetailData.getData().getData().getDisplayReloadTime());
                adapter.getData().get(pos).setGroupType(groupDetailData.getData().getData().getGroupType());

                ToastUtil.showToast(getActivity(), groupDetailData.getMsg());
            }

            // Runs whatever the response code, redrawing the list.
            adapter.notifyDataSetChanged();

        } else if (type == 6) {
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() == 200) {
                // deleteId is the adapter position captured when the dialog opened; the row is
                // removed locally instead of refetching the page.
                adapter.getData().remove(deleteId);
                adapter.notifyDataSetChanged();
                ToastUtil.showToast(getActivity(), "删除成功");
            } else {
                ToastUtil.showToast(getActivity(), successData.getMsg());
            }
        }
    }

    @Override
    public void failed(Exception e, int type) {
        // Only a failed list load-more needs its page rolled back; every failure shows a toast
        // while the fragment is attached.
        if (type == 1 && refreshstatus == 2) {
            page--;
            adapter.loadMoreFail();
        }
        if (getActivity() != null) {
            ToastUtil.showToast(getActivity(), "请求失败");
        }
    }

    private void deleteGroup(int deleId) {
        // Sends the delete for the group at that position as type 6.
        MyHttpClient.groupDeleteGroup(this, adapter.getData().get(deleId).getId(), 6);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // A successful group operation elsewhere triggers a full reload from page 1 in replace
        // mode.
        if (event.getMsg().equals("group_success")) {    //群组操作成功后刷新数据
            refreshstatus = 1;
            page = 1;
            initData();
        }
    }

    @Override
    public void click(int position) {
        // Delete is offered only when the stored permission level for cust is 4 or lower;
        // otherwise the tap does nothing.
        if (PermissionUtil.getFunctionPermission("cust", functionPermissionList) <= 4) {
            deleteId = position;
            new AlarmDialog(getActivity()).builder()
                    .setTitle("提示")
                    .setMsg("确认删除'" + adapter.getData().get(position).getGroupName() + "'吗?")
                    .setPositiveButton("确定", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Reads deleteId rather than position, so the row deleted is the one
                            // most recently chosen.
                            deleteGroup(deleteId);
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the view fields so the mircoPageRv check in resultOk drops late responses, then
        // stops receiving events.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }


}
