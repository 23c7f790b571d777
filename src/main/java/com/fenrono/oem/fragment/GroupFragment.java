/*
 * Shows the paged group list with per-row detail, touch-up, refresh and delete actions. When
 * NetUtil reports no connection, it shows a no-network layout and skips the first request. Server
 * replies arrive in resultOk and are told apart by request tag: 1 for a list page, 2 and then 3
 * for refreshing one row, 6 for a delete. The adapter is created on the first successful list
 * page, and refreshstatus decides whether a page replaces the rows (1) or is appended (2). pos and
 * deletePosition remember which row an in-flight single-row request belongs to.
 */
package com.fenrono.oem.fragment;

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
import com.fenrono.oem.R;
import com.fenrono.oem.activity.GroupDetailActivity;
import com.fenrono.oem.activity.GroupTouchupAndCustBCPActivity;
import com.fenrono.oem.adapter.GroupAdapter;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.FunctionPermissionData;
import com.fenrono.oem.model.GroupDetailData;
import com.fenrono.oem.model.GroupListBean;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.NetUtil;
import com.fenrono.oem.util.PermissionUtil;
import com.fenrono.oem.util.SavePerMissionDataUtil;
import com.fenrono.oem.util.ToastUtil;
import com.fenrono.oem.view.AlarmDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupFragment extends Fragment implements MyHttpResult, BaseQuickAdapter.RequestLoadMoreListener, GroupAdapter.OnItemClickListener {

    @Bind(R.id.list)
    RecyclerView mircoPageRv;
    @Bind(R.id.no_networkimg)
    ImageView noNetworkimg;
    @Bind(R.id.empty_onclick_tv)
    TextView emptyOnclickTv;
    @Bind(R.id.li_network)
    LinearLayout liNetwork;


    private GroupListBean.DataBean.PageDataBean.PageBean pageBean;
    private List<GroupListBean.DataBean.PageDataBean.ListBean> listBeanList;// 列表listBean
    /**
     * page is the local counter sent with each list request. pageIndex and allPage are copied from
     * the server's page info in resultOk.
     */
    private int pageIndex, pageSize, page;
    private GroupAdapter adapter;
    /**
     * 1 means the next list response replaces the rows; 2 means it is appended. Load-more sets 2,
     * and only a group_success event sets it back to 1.
     */
    private int refreshstatus;//刷新状态

    /**
     * Row whose refresh is in flight; the type 3 response writes its results to this row.
     */
    private int pos;//刷新群组的pos
    private int allPage;
    private int deletePosition;
    /**
     * Permission entries loaded from saved storage in onCreateView and consulted before allowing a
     * delete.
     */
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList =new ArrayList<>(); //权限集合

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        // Loaded before any row can be clicked, because click reads this list.
        functionPermissionList=SavePerMissionDataUtil.getList(getActivity(),"functionPermissionDataList");

        init();
        // Without a network, the list is hidden, the no-network container is shown instead and no
        // request is made.
        if(!NetUtil.isNetworkAvalible(getActivity())){//无网络模式
            mircoPageRv.setVisibility(View.GONE);
            liNetwork.setVisibility(View.VISIBLE);
            emptyOnclickTv.setTextColor(getResources().getColor(R.color.net_color));
        }else{//有网络
          initData();
        }
        itemClick();
        return view;
    }


    private void init() {
        refreshstatus = 1;//初始刷新为1
        listBeanList = new ArrayList<>();
        pageBean = new GroupListBean.DataBean.PageDataBean.PageBean();
        page = 1;
        pageSize = 10;
    }

    private void initData() {
        // Tag 1 routes the reply to the list branch of resultOk.
        MyHttpClient.GroupListData(GroupFragment.this, page, pageSize, 1);//获取群组列表

    }


    /**
     * 添加监听 条目Item、item里面的控件的监听
     */
    private void itemClick() {

        mircoPageRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.group_detail_rl://群组详细信息
                        Intent intent = new Intent(getActivity(), GroupDetailActivity.class);
                        // Each action reads the clicked row from the adapter's data; the adapter
                        // exists by then because rows appear only after the first successful list
                        // response.
                        intent.putExtra("groupId", adapter.getData().get(position).getId());
                        startActivity(intent);
                        break;
                    case R.id.group_touch_up_img:
                        Intent group_touch_upIntent = new Intent();
                        group_touch_upIntent.putExtra("status", 1);
                        group_touch_upIntent.putExtra("groupName", adapter.getData().get(position).getGroupName());
                        group_touch_upIntent.putExtra("groupId", adapter.getData().get(position).getId());

                        group_touch_upIntent.setClass(getActivity(),GroupTouchupAndCustBCPActivity.class);
                        startActivity(group_touch_upIntent);
                        break;

                    case R.id.group_refresh_img://刷新群组
                        // Refreshing one row is a two-step exchange: tag 2 asks the server to
                        // refresh, and tag 3 then fetches the updated detail.
                        singleGroupRefresh(position);
                        break;

                }

            }
        });


    }


    /**
     * 刷新单个
     *
     * @param post
     */
    private void singleGroupRefresh(int post) {
        pos = post;
        // pos must be set before the request, since the type 2 and type 3 responses find the row
        // through it.
        MyHttpClient.groupRefresh(GroupFragment.this, adapter.getData().get(post).getId(), 2);

    }

    private void initAdapter() {
        //设置适配器
        mircoPageRv.setAdapter(adapter);
        // Called both when the adapter is first created and when a recreated RecyclerView has no
        // adapter, so the same adapter is reattached to the new view.
        adapter.setOnLoadMoreListener((BaseQuickAdapter.RequestLoadMoreListener) GroupFragment.this, mircoPageRv);
        //设置布局管理器
        mircoPageRv.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more switches to append mode.
        refreshstatus = 2;//将刷新值为2
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The end test uses the server-reported page, not the local counter. With pages =
                // 3, the page-3 response sets pageIndex to 3, so the footer shows the end instead
                // of requesting page 4.
                if (pageIndex == allPage) {
                    adapter.loadMoreEnd();
                } else {
                    page++;//下一页
                    initData();
                }
            }
        }, 100);
    }

    @Override
    public void resultOk(String json, int type) {
        if (type == 1) {
            LogUtils.e("群组列表："+ json);
            // A null mircoPageRv means ButterKnife.unbind has run, so a list response that arrives
            // after the view is gone is dropped.
            if (mircoPageRv == null) {//视图已销毁
                return;
            }
            GroupListBean groupListBean = new Gson().fromJson(json, GroupListBean.class);
            if (groupListBean.getCode() == 200) {
                listBeanList = groupListBean.getData().getPageData().getList();
                pageIndex = groupListBean.getData().getPageData().getPage().getPageIndex();
                allPage = groupListBean.getData().getPageData().getPage().getPages();
                // The adapter field outlives the view, so the adapter is built only on the first
                // successful page and is just reattached when the view is recreated.
                if (adapter == null) {
                    adapter = new GroupAdapter(R.layout.grouplist_item, listBeanList);
                    adapter.setOnLoadMoreListener(this);
                    adapter.setDeleteClickListener(this);
                    adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
                    initAdapter();
                } else if (mircoPageRv.getAdapter() == null) {
                    initAdapter();
                }
                // In replace mode, the rows become this page and load-more is re-enabled. In
                // append mode, the page is added after the existing rows.
                if (refreshstatus == 1) {
                    adapter.setNewData(listBeanList);
                    adapter.setEnableLoadMore(true);
                    // The empty placeholder is built only when a replacing page has no rows and
                    // the fragment is still attached to an activity.
                    if (listBeanList.size() == 0 && getActivity() != null) {
                        View view = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
                        ImageView img = view.findViewById(R.id.no_dataimg);
                        TextView textView = view.findViewById(R.id.tv_toast);
                        img.setImageDrawable(getResources().getDrawable(R.drawable.currency_nodata_blue));
                        textView.setTextColor(getResources().getColor(R.color.nodata_tvcolor));
                        textView.setText("暂无数据");
                        adapter.setEmptyView(view);
                        adapter.notifyDataSetChanged();
                    }
                } else if (refreshstatus == 2) {
                    adapter.addData(listBeanList);
                    adapter.loadMoreComplete();
                }
            } else if (refreshstatus == 2) {
                page--;
                adapter.loadMoreFail();
            }

        } else if (type == 2) {
            LogUtils.e("群组单个刷新：" + json);
            SuccessData  successData= new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() == 200) {
                // The detail is fetched for the same row the refresh was requested for.
                MyHttpClient.groupDetail(GroupFragment.this, adapter.getItem(pos).getId(), 3);
            }else{
                ToastUtil.showToast(getActivity(),successData.getMsg());
            }

        } else if (type == 3) {
            LogUtils.e("单个刷新：" + json);
            GroupDetailData groupDetailData= new Gson().fromJson(json, GroupDetailData.class);
            if (groupDetailData.getCode() == 200) {
                // Five display fields of the row at pos are overwritten in place from the detail
                // response; the row's id is kept.
                adapter.getData().get(pos).setGroupName(groupDetailData.getData().getData().getGroupName());
                adapter.getData().get(pos).setCustNum(groupDetailData.getData().getData().getCustNum());
                adapter.getData().get(pos).setDisplayCreateTime(groupDetailData.getData().getData().getDisplayCreateTime());
                adapter.getData().get(pos).setDisplayreloadTime(groupDetailData.getData().getData().getDisplayReloadTime());
                adapter.getData().get(pos).setGroupType(groupDetailData.getData().getData().getGroupType());
                ToastUtil.showToast(getActivity(),groupDetailData.getMsg());
            }
            // The list is redrawn whether or not the detail response succeeded.
            adapter.notifyDataSetChanged();
        } else if (type == 6) {//删除

            SuccessData successData= new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() == 200) {//删除成功
                // deletePosition is an adapter position, so the row is removed only after the
                // server confirms the delete.
                adapter.getData().remove(deletePosition);
                adapter.notifyDataSetChanged();
                ToastUtil.showToast(getActivity(),"删除成功");
            }else{
                ToastUtil.showToast(getActivity(),successData.getMsg());
            }

        }

    }

    @Override
    public void failed(Exception e, int type) {
        // Only a failed list page in append mode rolls back the page counter. Every failure type
        // shows the network-error toast.
        if (type == 1 && refreshstatus == 2 && adapter != null) {
            page--;
            adapter.loadMoreFail();
        }
        ToastUtil.showToast(getActivity(), "网络异常，请稍后重试");
    }

    /**
     * 群组删除
     *
     * @param position
     */
    private void deleteGroup(int position) {
        // position is a row position; the server receives that row's group id.
        MyHttpClient.groupDeleteGroup(GroupFragment.this, adapter.getData().get(position).getId(), 6);

    }

    /**
     * 事件处理
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if (event.getMsg().equals("group_success")) {
            refreshstatus = 1;//将刷新值为1
            page = 1;
            initData();
        }
    }

    @Override
    public void click(int position) {
        // The delete dialog appears only when the stored "cust" permission value is 4 or less;
        // otherwise the tap does nothing.
        if (PermissionUtil.getFunctionPermission("cust",functionPermissionList).intValue()<=4){
            // The row is remembered here because both the confirm button and the type 6 response
            // use it after the dialog closes.
            deletePosition = position;
            new AlarmDialog(getActivity()).builder()
                    .setTitle("提示")
                    .setMsg("确认删除'" + adapter.getData().get(position).getGroupName() + "'吗?")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteGroup(deletePosition);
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
        // Unbinding sets the view fields to null, which the mircoPageRv check in resultOk relies
        // on. Unregistering pairs with the register call in onCreateView.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }


}
