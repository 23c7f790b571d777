/*
 * Shows a paged list of location tasks with pull-to-refresh and load-more, and lets the user edit
 * a task, start it, delete it or open its nearby list. Each server call goes through MyHttpClient
 * with this fragment as the callback and an int tag that resultOk and failed switch on: 1 is the
 * list, 2 is delete, 3 is the WeChat account check and 4 is task start. refreshstatus records
 * whether the pending list response replaces the rows (1) or appends them (2). Starting a task is
 * a chain: a type 3 response supplies deviceSid, then postStartTask sends type 4 for the row in
 * pos. EventBus events trigger a reload, or resume the start after WeChat authorization.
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
import android.text.TextUtils;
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
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.activity.LocalNearByActivity;
import com.fenrono.windtalker.activity.LocationAddTaskActivity;
import com.fenrono.windtalker.activity.WechatAuthorityActivity;
import com.fenrono.windtalker.adapter.LocalTaskAdapter;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.FunctionPermissionData;
import com.fenrono.windtalker.model.LocalTaskListBean;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.NetUtil;
import com.fenrono.windtalker.util.PermissionUtil;
import com.fenrono.windtalker.util.SPUtils;
import com.fenrono.windtalker.util.SavePerMissionDataUtil;
import com.fenrono.windtalker.util.ToastUtil;
import com.fenrono.windtalker.view.AlarmDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MarketLocationFragment extends Fragment implements MyHttpResult, LocalTaskAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.empty_onclick_tv)
    TextView emptyOnclickTv;
    @Bind(R.id.no_networkimg)
    ImageView noNetworkimg;
    @Bind(R.id.market_swipe_view)
    RecyclerView marketSwipeView;
    @Bind(R.id.mark_refresh_layout)
    SwipeRefreshLayout markRefreshLayout;
    @Bind(R.id.li_network)
    LinearLayout liNetwork;
    /**
     * Total page count from the last list response, compared with pageIndex to decide when
     * load-more ends.
     */
    private int allPage;
    /**
     * Device id returned by a successful type 3 response and passed to the start request.
     */
    private String deviceSid;
    /**
     * Row of the last child-view click. The type 4 response and postStartTask both act on this
     * row.
     */
    private int pos;
    private Gson gson;
    /**
     * Page number the server echoed in its last successful list response.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private List<LocalTaskListBean.DataBean.PageDataBean.ListBean> dataBeanList;
    private LocalTaskAdapter taskAdapter;
    /**
     * Row chosen in the delete dialog. It is removed locally when the type 2 response succeeds.
     */
    private int custPosition;
    /**
     * Page number the next list request asks for. It is decremented when a load-more fails, so the
     * next attempt requests the same page again.
     */
    private int page;
    /**
     * 1 means the next list response replaces all rows; 2 means it is appended.
     */
    private int refreshstatus;
    private int total;
    /**
     * Permission entries read from local storage. They are checked with the key "wxLocfrd" before
     * edit and delete.
     */
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList = new ArrayList<>();
    /**
     * Bound WeChat number. When it is empty, starting a task opens the authorization screen
     * instead of sending a request.
     */
    private String wechatNumber;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_market_tel, container, false);
        ButterKnife.bind(this, view);
        // Registration is paired with the unregister in onDestroyView, so events arrive only while
        // the view exists.
        EventBus.getDefault().register(this);
        functionPermissionList = SavePerMissionDataUtil.getList(getActivity(), "functionPermissionDataList");
        wechatNumber = SPUtils.getString(getActivity(), "wechatNumber");
        // init must run before any request is sent, because resultOk writes into the adapter it
        // creates.
        init();
        // When offline, the list is hidden and the network placeholder is shown, and no request is
        // sent.
        if (!NetUtil.isNetworkAvalible(getActivity())) {
            marketSwipeView.setVisibility(View.GONE);
            liNetwork.setVisibility(View.VISIBLE);
            emptyOnclickTv.setTextColor(getResources().getColor(R.color.net_color));
        } else {
            // The first response must replace the rows, not append them.
            refreshstatus = 1;
            initData();
        }
        itemOnClik();
        return view;
    }

    private void init() {
        marketSwipeView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Resets the paging state so that the first request asks for page 1.
        pageIndex = 1;
        total = 0;
        page = 1;
        gson = new Gson();
        dataBeanList = new ArrayList<>();
        taskAdapter = new LocalTaskAdapter(R.layout.location_add_item, dataBeanList);
        // Routes the adapter's delete callback to click(int) in this class.
        taskAdapter.setDeleteClickListener(this);
        taskAdapter.openLoadAnimation(2);
        // Ties load-more to this RecyclerView, so scrolling to the end calls onLoadMoreRequested.
        taskAdapter.setOnLoadMoreListener(this, marketSwipeView);
        marketSwipeView.setAdapter(taskAdapter);
        markRefreshLayout.setOnRefreshListener(this);
    }

    private void initData() {
        // Requests page number page with pageSize rows, tagged 1 so that resultOk treats the reply
        // as list data.
        MyHttpClient.localTaskList(this, page, pageSize, 1);
    }

    /**
     * 条目点击事件
     */
    private void itemOnClik() {
        marketSwipeView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Kept in the field because the start flow finishes asynchronously, in the type 4
                // response.
                pos = position;
                int stats = taskAdapter.getData().get(pos).getStatus();
                switch (view.getId()) {
                    case R.id.loca_detail_li:   //任务编辑
                        // Editing needs a permission level of 2 or lower, while deleting in click
                        // needs exactly 1.
                        if (PermissionUtil.getFunctionPermission("wxLocfrd", functionPermissionList) <= 2) {
                            // Only statuses 0, 3 and 5 can be edited or started. Any other status
                            // gets a toast instead.
                            if (stats == 0 || stats == 5 || stats == 3) {
                                Intent intentA = new Intent(getActivity(), LocationAddTaskActivity.class);
                                intentA.putExtra("edit", true);
                                intentA.putExtra("info", (Serializable) taskAdapter.getData().get(pos));
                                getActivity().startActivity(intentA);
                            } else
                                ToastUtil.showToast(getActivity(), "任务已执行,不能编辑");
                        } else {
                            ToastUtil.showToast(getActivity(), "您没有操作权限");
                        }
                        break;
                    case R.id.loca_recall_img:
                        if (stats == 0 || stats == 5 || stats == 3) {  //开始任务
                            // With a known number, the account check (type 3) is sent. Otherwise
                            // the user is sent to authorize, and onAddSuccess only acts on
                            // wechat_success events whose id is "2".
                            if (!TextUtils.isEmpty(wechatNumber))
                                MyHttpClient.wechatAccount(MarketLocationFragment.this, wechatNumber, 3);
                            else {
                                Intent intentAuthori = new Intent(getActivity(), WechatAuthorityActivity.class);
                                intentAuthori.putExtra("other_line", true);
                                intentAuthori.putExtra("number", 2);
                                startActivity(intentAuthori);
                            }
                        } else
                            ToastUtil.showToast(getActivity(), "任务已执行");
                        break;
                    case R.id.loca_delete_img:
                        // Opens LocalNearByActivity for this row, passing its id, name and friend
                        // count.
                        Intent intent = new Intent(getActivity(), LocalNearByActivity.class);
                        intent.putExtra("locTaskId", taskAdapter.getData().get(position).getId());
                        intent.putExtra("taskName", taskAdapter.getData().get(position).getLocTaskName());
                        intent.putExtra("number", taskAdapter.getData().get(position).getFriendsNum());
                        getActivity().startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    public void resultOk(String json, int type) {
        if (type == 1) {
            LogUtils.e("定位列表任务===" + json);
            LocalTaskListBean localTaskListBean = gson.fromJson(json, LocalTaskListBean.class);
            // Only code 200 updates the list. Any other code shows the server message.
            if (localTaskListBean.getCode() == 200) {
                // Guards against a response that arrives after the views were unbound.
                if (marketSwipeView != null) {
                    marketSwipeView.setVisibility(View.VISIBLE);
                    liNetwork.setVisibility(View.GONE);
                }
                // Holds only this page's rows. The adapter receives them through setNewData or
                // addData.
                dataBeanList = localTaskListBean.getData().getPageData().getList();
                allPage = localTaskListBean.getData().getPageData().getPage().getPages();
                pageIndex = localTaskListBean.getData().getPageData().getPage().getPageIndex();
                if (refreshstatus == 1) {
                    taskAdapter.setNewData(dataBeanList);
                    // Re-enables load-more, which a previous loadMoreEnd may have switched off.
                    taskAdapter.setEnableLoadMore(true);
                    // An empty first page gets a "no data" placeholder as the adapter's empty
                    // view.
                    if (dataBeanList.size() == 0) {
                        View view = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
                        ImageView img = (ImageView) view.findViewById(R.id.no_dataimg);
                        TextView textView = (TextView) view.findViewById(R.id.tv_toast);
                        img.setImageDrawable(getResources().getDrawable(R.drawable.currency_nodata_gray));
                        textView.setTextColor(getResources().getColor(R.color.text_gray_color));
                        textView.setText("暂无数据");
                        taskAdapter.setEmptyView(view);
                        taskAdapter.notifyDataSetChanged();
                    }
                } else if (refreshstatus == 2) {
                    // Appends the page and ends the load-more spinner.
                    taskAdapter.addData(dataBeanList);
                    taskAdapter.loadMoreComplete();
                }
            } else {
                ToastUtil.showToast(getActivity(), localTaskListBean.getMsg());
                // Rolls back the page counter. For example, if page 3 fails, page becomes 2, and
                // the next load-more increments it to 3 again.
                if (refreshstatus == 2) {
                    page--;
                    taskAdapter.loadMoreFail();
                }
            }
        } else if (type == 2) {  //删除任务
            LogUtils.e("删除客户列表:" + json);
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() == 200) {
                // Removes the row locally instead of reloading the list.
                taskAdapter.getData().remove(custPosition);
                taskAdapter.notifyDataSetChanged();
                ToastUtil.showToast(getActivity(), "删除成功");
            } else {
                ToastUtil.showToast(getActivity(), successData.getMsg());
            }
        } else if (type == 3) {  //开启任务
            LogUtils.e("返回的微信data:" + json);
            // Parsed as raw JSON and read from the "status" field, unlike the other responses,
            // which read code.
            JsonObject returnData = new JsonParser().parse(json).getAsJsonObject();
            int status = returnData.get("status").getAsInt();
            if (status == 200) {   //返回的微信code
                // The returned data string becomes deviceSid, and the start request for row pos
                // follows.
                deviceSid = returnData.get("data").getAsString();
                postStartTask();
            } else {
                // Any status other than 200 sends the user to re-authorize WeChat.
                Intent intent = new Intent(getActivity(), WechatAuthorityActivity.class);
                intent.putExtra("other_line", true);
                intent.putExtra("number", 2);
                startActivity(intent);
            }
        } else if (type == 4) {  //启动任务变化
            LogUtils.e("启动任务变化:" + json);
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() == 200) {
                ToastUtil.showToast(getActivity(), successData.getMsg());
                // Updates row pos locally to status 1, so its edit and start buttons now fall into
                // the "already executed" toast branch.
                taskAdapter.getData().get(pos).setDisplayStatus("执行中");
                taskAdapter.getData().get(pos).setDisplayCreateTime("");
                taskAdapter.getData().get(pos).setStatus(1);
                taskAdapter.notifyDataSetChanged();
            } else if (successData.getCode() == 4001) {
                ToastUtil.showToast(getActivity(), successData.getMsg());
                Intent intent = new Intent(getActivity(), WechatAuthorityActivity.class);
                intent.putExtra("other_line", true);
                intent.putExtra("number", 2);
                startActivity(intent);
            } else ToastUtil.showToast(getActivity(), successData.getMsg());
        }
    }

    private void postStartTask() {
        // Acts on the row from the most recent child click, tagged 4.
        MyHttpClient.localStartTask(this, deviceSid, taskAdapter.getData().get(pos).getId(), 4);
    }

    @Override
    public void failed(Exception ex, int type) {
        // Only a failed load-more rolls back page and marks load-more failed. Every failure shows
        // a toast.
        if (type == 1 && refreshstatus == 2) {
            page--;
            taskAdapter.loadMoreFail();
        }
        ToastUtil.showToast(getActivity(), "请求失败");
    }

    /**
     * 接收任务添加与微信授权事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddSuccess(Event event) {
        // A newly added task reloads from page 1 and replaces the rows.
        if (event.getMsg().equals("add_lock_success")) {
            refreshstatus = 1;
            page = 1;
            initData();
        } else if (event.getMsg().equals("wechat_success")) {    //微信号授权成功
            // Stores the new number and resumes the start flow for the row still held in pos.
            if (event.getId().equals("2")) {
                wechatNumber = event.getName();
                MyHttpClient.wechatAccount(this, wechatNumber, 3);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the views and unregisters from EventBus, pairing with the bind and register
        // calls in onCreateView.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 条目删除
     */
    @Override
    public void click(int position) {
        // Deleting requires permission level exactly 1.
        if (PermissionUtil.getFunctionPermission("wxLocfrd", functionPermissionList) == 1) {
            // Stored because the confirm callback runs later and reads this field.
            custPosition = position;
            new AlarmDialog(getActivity()).builder().setTitle("提示")
                    .setMsg("确认删除'" + taskAdapter.getData().get(position).getLocTaskName() + "'客户吗?")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            delectTask(custPosition);
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
        } else {
            ToastUtil.showToast(getActivity(), "您没有操作权限");
        }
    }

    /**
     * 删除任务
     */
    private void delectTask(int pos) {
        // The parameter shadows the pos field. The request is tagged 2 so that resultOk removes
        // custPosition on success.
        MyHttpClient.localTaskDelete(this, taskAdapter.getData().get(pos).getId(), 2);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // Set before the delayed check, so the response is appended.
        refreshstatus = 2;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Once the server's pageIndex reaches allPage, no more pages exist. For example,
                // with allPage 3, pageIndex 3 ends load-more, while pageIndex 2 raises page to 3
                // and requests it.
                if (pageIndex == allPage) {
                    taskAdapter.loadMoreEnd();
                } else {
                    page++;
                    initData();
                }

            }
        }, 100);
    }

    /**
     * 重新加载
     */
    @Override
    public void onRefresh() {
        // Set immediately, so the reload replaces the rows.
        refreshstatus = 1;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view may have been unbound during the 100 ms delay.
                if (markRefreshLayout == null) {
                    return;
                }
                page = 1;
                initData();
                // The spinner stops as soon as the request is sent, not when the response arrives.
                markRefreshLayout.setRefreshing(false);
            }
        }, 100);
    }
}
