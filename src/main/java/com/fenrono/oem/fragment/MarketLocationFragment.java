/*
 * Shows a paged list of location tasks, with pull-to-refresh, load-more paging, and delete, edit
 * and start actions on each row. Every server call goes through MyHttpClient with this fragment as
 * the MyHttpResult callback and an int type that resultOk and failed switch on: 1 is a list page,
 * 2 a delete, 3 an account lookup and 4 a task start. The refresh and load-more handlers share
 * refreshstatus, page, pageIndex and allPage with the type-1 reply, which reads refreshstatus to
 * choose between replacing and appending rows. Starting a task is a chain: an execute tap stores
 * startPos and sends type 3, and only a status-200 type-3 reply sends type 4. EventBus events
 * either reload the first page or resume the start chain with a new account number.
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
import com.fenrono.oem.R;
import com.fenrono.oem.activity.LocalNearByActivity;
import com.fenrono.oem.activity.LocationAddTaskActivity;
import com.fenrono.oem.activity.WechatAuthorityActivity;
import com.fenrono.oem.adapter.LocalTaskAdapter;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.FunctionPermissionData;
import com.fenrono.oem.model.LocalTaskListBean;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.NetUtil;
import com.fenrono.oem.util.PermissionUtil;
import com.fenrono.oem.util.SPUtils;
import com.fenrono.oem.util.SavePerMissionDataUtil;
import com.fenrono.oem.util.ToastUtil;
import com.fenrono.oem.view.AlarmDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own HTTP callback, delete-click listener, load-more listener and refresh listener,
 * all wired up in init.
 */
public class MarketLocationFragment extends Fragment implements MyHttpResult, LocalTaskAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener{
    @Bind(R.id.market_swipe_view)
    RecyclerView marketSwipeView;//列表
    @Bind(R.id.mark_refresh_layout)
    SwipeRefreshLayout markRefreshLayout;//下拉刷新

    @Bind(R.id.no_networkimg)
    ImageView noNetworkimg;
    @Bind(R.id.empty_onclick_tv)
    TextView emptyOnclickTv;
    @Bind(R.id.li_network)
    LinearLayout liNetwork;


    /**
     * Holds the rows of the most recent page. init hands an empty list to the adapter, and each
     * successful type-1 reply reassigns this to that page's rows.
     */
    private List<LocalTaskListBean.DataBean.PageDataBean.ListBean> dataBeanList;// 任务列表
    private Gson gson;

    /**
     * pageIndex and allPage are copied from each successful list reply and compared in
     * onLoadMoreRequested to stop paging. pageSize 10 is sent with every list request.
     */
    private int pageIndex = 1, pageSize = 10, total, allPage;
    /**
     * Page number that initData sends. It is set to 1 for a refresh, raised by one before a
     * load-more request, and lowered back when that request fails.
     */
    private int page;
    /**
     * A value of 1 makes the next list reply replace the rows (first load, pull-to-refresh, add
     * event); 2 makes it append them as load-more.
     */
    private int refreshstatus;//刷新状态
    private LocalTaskAdapter taskAdapter;
    /**
     * Set in click, then read by the dialog's confirm button and by the type-2 reply to remove
     * that row.
     */
    private int custPosition;//删除标记位置
    /**
     * Permission entries loaded in onCreateView. PermissionUtil looks up the "wxLocfrd" entry here
     * before an edit or a delete.
     */
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList = new ArrayList<>();
    /**
     * Read from SPUtils. When empty, an execute tap opens WechatAuthorityActivity instead of
     * sending the type-3 lookup; a wechat_success event replaces it.
     */
    private String wechatNumber;
    /**
     * Taken from the data field of a successful type-3 reply and sent with the type-4 start
     * request.
     */
    private String deviceSid;
    /**
     * Set on every item tap. The row to start is copied into startPos on an execute tap, and the
     * start-task request (type 3 then type 4) and its reply read startPos.
     */
    private int pos;
    private int startPos;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_market_tel, container, false);
        ButterKnife.bind(this, view);
        // This registration is undone in onDestroyView, so events arrive only while the bound
        // views exist.
        EventBus.getDefault().register(this);
        functionPermissionList= SavePerMissionDataUtil.getList(getActivity(), "functionPermissionDataList");
        wechatNumber= SPUtils.getString(getActivity(),"wechatNumber");

        init();

        // Without a network, the list is hidden, the no-network layout is shown and no request is
        // sent. Otherwise the first page is requested as a refresh, and a successful reply swaps
        // the two layouts back.
        if (!NetUtil.isNetworkAvalible(getActivity())){
            marketSwipeView.setVisibility(View.GONE);
            liNetwork.setVisibility(View.VISIBLE);
            emptyOnclickTv.setTextColor(getResources().getColor(R.color.net_color));
        } else {
            refreshstatus = 1;
            initData();
        }

        // Row child clicks are attached after init has set the adapter, once per created view.
        itemOnClik();
        return view;
    }

    /**
     * Resets paging to page 1 and binds an adapter over a new empty list. The load-more listener
     * is tied to marketSwipeView, so onLoadMoreRequested fires as the list is scrolled to its end.
     */
    private void init() {
        marketSwipeView.setLayoutManager(new LinearLayoutManager(getActivity()));
        pageIndex = 1;
        total = 0;
        page = 1;
        gson = new Gson();
        dataBeanList = new ArrayList<>();
        taskAdapter = new LocalTaskAdapter(R.layout.location_add_item, dataBeanList);
        taskAdapter.setDeleteClickListener(this);
        taskAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        taskAdapter.setOnLoadMoreListener(this, marketSwipeView);
        marketSwipeView.setAdapter(taskAdapter);
        markRefreshLayout.setOnRefreshListener(this);
    }

    private void initData() {
        // Requests page number page with pageSize rows; the reply comes back to resultOk as type
        // 1.
        MyHttpClient.localTaskList(this, page, pageSize, 1);
    }

    //点击事件
    private void itemOnClik() {
        marketSwipeView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                // The adapter position indexes taskAdapter.getData() directly.
                pos=position;
                int stats = taskAdapter.getData().get(pos).getStatus();
                switch (view.getId()) {
                    case R.id.loca_recall_img://执行
                        // Only status 0, 5 or 3 may be started. Any other status, such as 1 after
                        // a successful start, shows a toast and sends nothing.
                        if (stats ==0 || stats == 5 || stats==3) {
                            startPos = pos;
                            // With a stored number, the type-3 lookup runs now. Without one,
                            // WechatAuthorityActivity opens with number 2, and a later
                            // wechat_success event with id "2" sends the lookup for the same
                            // startPos.
                            if (!TextUtils.isEmpty(wechatNumber)){
                                MyHttpClient.wechatAccount(MarketLocationFragment.this,wechatNumber,3);
                            }else {
                                Intent intentAuthori = new Intent(getActivity(), WechatAuthorityActivity.class);
                                intentAuthori.putExtra("other_line", true);
                                intentAuthori.putExtra("number",2);
                                startActivity(intentAuthori);
                            }
                        } else {
                            ToastUtil.showToast(getActivity(), "任务已执行");
                        }
                        break;
                    case R.id.loca_delete_img:
                        // Opens LocalNearByActivity with this row's id, name and friend count.
                        Intent intent = new Intent(getActivity(), LocalNearByActivity.class);
                        intent.putExtra("locTaskId", taskAdapter.getData().get(position).getId());
                        intent.putExtra("taskName", taskAdapter.getData().get(position).getLocTaskName());
                        intent.putExtra("number", taskAdapter.getData().get(position).getFriendsNum());
                        getActivity().startActivity(intent);
                        break;
                    case R.id.loca_detail_li://编辑
                        // A permission value of 2 or below allows editing, while delete in click
                        // needs exactly 1. Editing is also limited to status 0, 5 or 3.
                        if (PermissionUtil.getFunctionPermission("wxLocfrd",functionPermissionList)<=2){
                            if (stats == 0 || stats == 5 || stats==3) {
                                Intent intentA = new Intent(getActivity(), LocationAddTaskActivity.class);
                                intentA.putExtra("edit", true);
                                // The row is passed as a Serializable, so LocationAddTaskActivity
                                // opens in edit mode with its data.
                                intentA.putExtra("info",(Serializable) taskAdapter.getData().get(pos));
                                getActivity().startActivity(intentA);
                            } else {
                                ToastUtil.showToast(getActivity(), "任务已执行,不能编辑");
                                return;
                            }
                        }else {
                            ToastUtil.showToast(getActivity(),"您没有操作权限");
                        }
                        break;
                }

            }
        });
    }

    @Override
    public void resultOk(String json, int type) {
        if (type == 1) {
            LogUtils.e("定位列表任务===" + json);
            // A non-200 code shows the message. For a load-more, it also steps page back by one
            // and marks load-more failed, so a retry asks for the same page.
            LocalTaskListBean localTaskListBean = gson.fromJson(json, LocalTaskListBean.class);
            if (localTaskListBean.getCode() == 200) {
                // The layout swap is skipped when the bound list is null.
                if (marketSwipeView != null) {
                    marketSwipeView.setVisibility(View.VISIBLE);
                    liNetwork.setVisibility(View.GONE);
                }
                dataBeanList = localTaskListBean.getData().getPageData().getList();//当前页数据
                // These two server values decide in onLoadMoreRequested whether more pages exist;
                // for example, pageIndex 3 with pages 3 ends loading.
                allPage = localTaskListBean.getData().getPageData().getPage().getPages();
                pageIndex = localTaskListBean.getData().getPageData().getPage().getPageIndex();
                if (refreshstatus == 1) {//刷新
                    // A refresh replaces all rows and re-enables load-more for the new first page.
                    taskAdapter.setNewData(dataBeanList);
                    taskAdapter.setEnableLoadMore(true);
                    // An empty first page gets an empty view inflated from view_nodata.
                    // getActivity is checked first because the reply can arrive after the fragment
                    // is detached.
                    if (dataBeanList.size()==0 && getActivity() != null){
                        View view = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
                        ImageView img = view.findViewById(R.id.no_dataimg);
                        TextView textView= view.findViewById(R.id.tv_toast);
                        img.setImageDrawable(getResources().getDrawable(R.drawable.currency_nodata_gray));
                        textView.setTextColor(getResources().getColor(R.color.text_gray_color));
                        textView.setText("暂无数据");
                        taskAdapter.setEmptyView(view);
                        taskAdapter.notifyDataSetChanged();
                    }

                } else if (refreshstatus == 2) {//加载更多
                    // Load-more appends the page and ends the loading footer.
                    taskAdapter.addData(dataBeanList);
                    taskAdapter.loadMoreComplete();
                }

            } else {
                ToastUtil.showToast(getActivity(), localTaskListBean.getMsg());
                if (refreshstatus == 2) {
                    page--;
                    taskAdapter.loadMoreFail();
                }
            }

        } else if (type == 2) {//删除
            LogUtils.e("删除客户列表:" + json);
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            // On code 200, the row at custPosition, the index chosen in click, leaves the list;
            // otherwise only the message is shown.
            if (successData.getCode() == 200) {
                taskAdapter.getData().remove(custPosition);
                taskAdapter.notifyDataSetChanged();
                ToastUtil.showToast(getActivity(),"删除成功");
            } else {
                ToastUtil.showToast(getActivity(), successData.getMsg());
            }

        } else if (type==3){
            LogUtils.e("返回的微信data:" + json);
            // Read as a raw JSON object. Status 200 takes the string data as deviceSid and sends
            // type 4; any other status opens WechatAuthorityActivity instead.
            JsonObject returnData = new JsonParser().parse(json).getAsJsonObject();
            int status=returnData.get("status").getAsInt();
            if (status==200){
                deviceSid=returnData.get("data").getAsString();
                postStartTask();
            }else {
                Intent intentAuthori = new Intent(getActivity(), WechatAuthorityActivity.class);
                intentAuthori.putExtra("other_line", true);
                intentAuthori.putExtra("number",2);
                startActivity(intentAuthori);
            }

        } else if (type == 4){//启动定位任务
            LogUtils.e("启动任务变化:"+json);
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            // The started row is updated in place to status 1, with a new display status and an
            // empty create time, so a repeat execute tap on it is refused without reloading the
            // list.
            if (successData.getCode() == 200) {
                ToastUtil.showToast(getActivity(), successData.getMsg());
                taskAdapter.getData().get(startPos).setDisplayStatus("执行中");
                taskAdapter.getData().get(startPos).setDisplayCreateTime("");
                taskAdapter.getData().get(startPos).setStatus(1);
                taskAdapter.notifyDataSetChanged();
            }else if (successData.getCode() == 4001){
                ToastUtil.showToast(getActivity(),successData.getMsg());
                Intent intentAuthori = new Intent(getActivity(), WechatAuthorityActivity.class);
                intentAuthori.putExtra("other_line", true);
                intentAuthori.putExtra("number",2);
                startActivity(intentAuthori);
            } else {
                ToastUtil.showToast(getActivity(), successData.getMsg());
            }

        }

    }

    //启动任务
    private void postStartTask() {
        // Reads the row at startPos when sending, so that index must still point at the tapped row
        // when the type-3 reply arrives.
        MyHttpClient.localStartTask(this,deviceSid,taskAdapter.getData().get(startPos).getId(),4);
    }

    @Override
    public void failed(Exception e, int type) {
        ToastUtil.showToast(getActivity(), "网络请求失败");
        // Every failure shows a toast. Only a failed load-more page rolls page back and marks
        // load-more failed, so a retry requests the same page.
        if (type == 1 && refreshstatus == 2) {
            page--;
            taskAdapter.loadMoreFail();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddSuccess(Event event) {
        // add_lock_success reloads page 1 as a refresh. wechat_success with id "2" stores the new
        // number and sends the type-3 lookup, reusing the startPos from the earlier execute tap.
        if (event.getMsg().equals("add_lock_success")) {//添加任务成功,刷新列表
            refreshstatus = 1;
            page = 1;
            initData();//刷新加载请求第一页数据
        } else if (event.getMsg().equals("wechat_success")&&event.getId().equals("2")){
            wechatNumber=event.getName();
            MyHttpClient.wechatAccount(this,wechatNumber,3);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    //删除item点击
    @Override
    public void click(int position) {
        // Delete needs a permission value of exactly 1. The index is kept in custPosition for the
        // dialog's confirm button and for the type-2 reply.
        if (PermissionUtil.getFunctionPermission("wxLocfrd", functionPermissionList) == 1) {
            custPosition = position;
            new AlarmDialog(getActivity()).builder().setTitle("提示").setMsg("确认删除'"
                    + taskAdapter.getData().get(position).getLocTaskName() + "'客户吗?")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            delectTask(custPosition);
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            }).show();
        } else {
            ToastUtil.showToast(getActivity(), "您没有操作权限");
        }
    }
    //删除任务
    private void delectTask(int pos) {
        // Sends this row's id as a type-2 request. The row leaves the list only after a 200 reply.
        MyHttpClient.localTaskDelete(this, taskAdapter.getData().get(pos).getId(), 2);

    }
    //加载更多
    @Override
    public void onLoadMoreRequested() {
        // Set before the delay so that the reply appends. After 100 ms, reaching allPage ends
        // load-more; otherwise page goes up by one (for example, 2 becomes 3) and that page is
        // requested.
        refreshstatus = 2;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pageIndex == allPage) {
                    taskAdapter.loadMoreEnd();
                } else {
                    page++;
                    initData();
                }
            }
        }, 100);
    }
    //下拉刷新
    @Override
    public void onRefresh() {
        refreshstatus = 1;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the reload if the view was destroyed during the 100 ms delay. The spinner
                // is stopped as soon as the request is sent, not when the reply comes back.
                if (markRefreshLayout == null) {
                    return;
                }
                page = 1;
                initData();
                markRefreshLayout.setRefreshing(false);
            }
        }, 100);
    }
}
