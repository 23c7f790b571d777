/*
 * Shows a paged, searchable list of customer groups with a single column and lets the user open,
 * create, rename and delete groups. initView builds the adapter and applies permission flags.
 * initData then wires the click, search and item listeners and asks the presenter for page 1. The
 * presenter answers through the contract callbacks, such as getGroupListDataResult,
 * groupDeleteGroupResult and notifyItemRefreshResult, which update listBeanList and the adapter.
 * pageIndex, groupName, mPosition and deletePosition are shared between the user actions and those
 * callbacks. EventBus messages from other screens trigger reloads, and the handler delays refresh
 * and load-more work by 100 ms.
 */
package com.fenrono.oem.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.fenrono.oem.R;
import com.fenrono.oem.adapter.CustomGroupListMultiAdapter;
import com.fenrono.oem.addwei.GroupDetailSecondEditionWeiActivity;
import com.fenrono.oem.addwei.WeiMessageBean;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.m.CustomerGroupModel;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.FunctionPermissionData;
import com.fenrono.oem.model.GroupDetailData;
import com.fenrono.oem.model.GroupListBean;
import com.fenrono.oem.p.CustomerGroupPresenter;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.NetUtil;
import com.fenrono.oem.util.PermissionUtil;
import com.fenrono.oem.util.SavePerMissionDataUtil;
import com.fenrono.oem.util.ToastUtil;
import com.fenrono.oem.v.CustomerGroupContract;
import com.fenrono.oem.view.AlarmDialog;
import com.fenrono.oem.view.CreateGroupDialog;
import com.fenrono.oem.view.HorizontalItemDecoration;
import com.fenrono.oem.view.UpdateGroupDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomerGroupActivity extends BaseActivity<CustomerGroupPresenter, CustomerGroupModel> implements View.OnClickListener, CustomerGroupContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, CustomGroupListMultiAdapter.OnItemClickListener {
    @Bind(R.id.main_title_left)
    TextView main_title_left;
    @Bind(R.id.rl_left)
    RelativeLayout rl_left;
    @Bind(R.id.iv_left)
    ImageView iv_left;
    @Bind(R.id.main_img_right)
    RelativeLayout main_img_right;
    @Bind(R.id.iv_right)
    ImageView iv_right;
    @Bind(R.id.tv_title_right)
    TextView tv_title_right;
    @Bind(R.id.iv_search)
    ImageView iv_search;
    @Bind(R.id.edit_query)
    EditText edit_query;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.rl_content)
    RelativeLayout rl_content;
    @Bind(R.id.empty_onclick_tv)
    TextView emptyOnclickTv;
    @Bind(R.id.li_network)
    LinearLayout liNetwork;
    /**
     * Pages are numbered from 1. Every full reload resets this to 1, and a load-more request
     * raises it by one before asking for the next page.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private List<GroupListBean.DataBean.PageDataBean.ListBean> listBeanList = new ArrayList<>();
    private GridLayoutManager manager;
    /**
     * total is the group count from the last list result. allPage is the page limit that
     * onLoadMoreRequested compares pageIndex against.
     */
    private int total;
    private int allPage;
    private CreateGroupDialog createGroupDialog;
    private UpdateGroupDialog updateGroupDialog;
    private CustomGroupListMultiAdapter adapterMulti;
    private boolean isWei;
    private String groupName;
    private boolean isAddGroup = false;
    private boolean isSearchGroup = false;
    private Handler handler = new Handler();
    /**
     * Holds the row chosen in deleteGroupItem until the confirm button and then
     * groupDeleteGroupResult use it.
     */
    private int deletePosition;
    /**
     * Holds the row of the last item child click. groupRefreshResult and notifyItemRefreshResult
     * both act on this row.
     */
    private int mPosition;
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList;
    private boolean canDeleteGroup = true;//是否可以删除群组
    private boolean canModifyGroup = true;
    /**
     * Load more only fetches a page when this is SCROLL_STATE_IDLE. It starts as SETTLING, so
     * load-more requests just complete until the scroll listener first reports idle.
     */
    private int rvState = RecyclerView.SCROLL_STATE_SETTLING;

    private boolean isWeiPhone;

    @Override
    public void initView() {
        setContentView(R.layout.activity_customer_group);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        main_title_left.setVisibility(View.GONE);
        rl_left.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.drawable.nav_newlbuild_w);
        tv_title_right.setVisibility(View.VISIBLE);
        iv_left.setImageResource(R.drawable.nav_return_g);
        // isWei selects the Wei status bar colour and allows the Finsh_Wei_View event. With isWei
        // set, isWeiPhone selects which detail screen opens.
        isWei = getIntent().getBooleanExtra("wei_phone", false);
        isWeiPhone = getIntent().getBooleanExtra("isWeiPhone",false);
        if (isWei) {
            setWeiStatusBarColor();
        }
        // Offline, the list area is swapped for the network view. The adapter is still created so
        // that initData can call setListener on it. No refresh, load-more or scroll listeners are
        // attached, and functionPermissionList stays null.
        if (!NetUtil.isNetworkAvalible(this)) {
            rl_content.setVisibility(View.GONE);
            liNetwork.setVisibility(View.VISIBLE);
            adapterMulti = new CustomGroupListMultiAdapter(listBeanList);
            emptyOnclickTv.setTextColor(getResources().getColor(R.color.net_color));
        } else {
            functionPermissionList = SavePerMissionDataUtil.getList(this, "functionPermissionDataList");
            if (functionPermissionList != null) {
                // The three checks share cust above 4 and differ only in the group threshold. With
                // group above 3 the create button is hidden, above 2 renaming is disabled, and
                // above 1 deleting is disabled. So a group value of 3 with cust 5 blocks modify
                // and delete but keeps the button.
                if (PermissionUtil.getFunctionPermission("group", functionPermissionList) > 3 && PermissionUtil.getFunctionPermission("cust", functionPermissionList) > 4) {
                    main_img_right.setVisibility(View.GONE);
                }
                if (PermissionUtil.getFunctionPermission("group", functionPermissionList) > 2 && PermissionUtil.getFunctionPermission("cust", functionPermissionList) > 4) {
                    canModifyGroup = false;
                }
                if (PermissionUtil.getFunctionPermission("group", functionPermissionList) > 1 && PermissionUtil.getFunctionPermission("cust", functionPermissionList) > 4) {
                    canDeleteGroup = false;
                }
            }
            swipe_refresh.setOnRefreshListener(this);
            swipe_refresh.setColorSchemeResources(R.color.selectedcolor, R.color.default_color, R.color.colorAccent);
            // A span count of 1 lays the grid out as a single column.
            manager = new GridLayoutManager(this, 1);
            recyclerview.setLayoutManager(manager);
            adapterMulti = new CustomGroupListMultiAdapter(listBeanList);
            adapterMulti.setOnLoadMoreListener(this);
            adapterMulti.openLoadAnimation(BaseQuickAdapter.SCALEIN);
            recyclerview.setAdapter(adapterMulti);
            recyclerview.addItemDecoration(new HorizontalItemDecoration(mContext, R.drawable.divide_line_left14));//添加分割条
            adapterMulti.setCanDeleteGroup(canDeleteGroup);
            adapterMulti.setCanModifyGroup(canModifyGroup);
            //滚动监听，记录滚动状态
            recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Only the three known states are copied into rvState, so any other value
                    // leaves the last recorded state in place.
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                            rvState = RecyclerView.SCROLL_STATE_IDLE;
                            break;
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                            rvState = RecyclerView.SCROLL_STATE_DRAGGING;
                            break;
                        case RecyclerView.SCROLL_STATE_SETTLING:
                            rvState = RecyclerView.SCROLL_STATE_SETTLING;
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                }
            });
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        rl_left.setOnClickListener(this);
        main_img_right.setOnClickListener(this);
        // adapterMulti was created in both branches of initView, so this call relies on initView
        // having run first.
        adapterMulti.setListener(this);
        recyclerview.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before the view id is checked, so every child click moves mPosition, not
                // just the detail one.
                mPosition = position;
                switch (view.getId()) {
                    case R.id.rl_detail:
                        Intent intent;
                        // A Wei caller with isWeiPhone, or any caller without isWei, opens
                        // GroupDetailSecondEditionActivity. Only isWei without isWeiPhone opens
                        // the Wei detail screen. The row's id and name plus the wei_phone flag go
                        // along as extras.
                        if (isWei) {
                            if(isWeiPhone){
                                intent = new Intent(CustomerGroupActivity.this, GroupDetailSecondEditionActivity.class);
                            }else {
                                intent = new Intent(CustomerGroupActivity.this, GroupDetailSecondEditionWeiActivity.class);
                            }
                        } else
                            intent = new Intent(CustomerGroupActivity.this, GroupDetailSecondEditionActivity.class);
                        intent.putExtra("groupId", adapterMulti.getData().get(position).getId());
                        intent.putExtra("groupName", adapterMulti.getData().get(position).getGroupName());
                        intent.putExtra("wei_phone", isWei);
                        startActivity(intent);
                        break;
                }
            }
        });
        // The search box starts non-focusable, so a tap reaches the click listener below and the
        // keyboard does not open on entry.
        edit_query.setFocusable(false);
        edit_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first tap does work here. After it the box is focusable and later taps
                // skip this block.
                if (!edit_query.isFocusable()) {
                    LogUtils.e("focus.........................");
                    edit_query.setFocusable(true);
                    edit_query.setFocusableInTouchMode(true);
                    edit_query.requestFocus();//获取焦点 光标出现
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }

            }
        });
        edit_query.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action runs the same reload as the search icon below. The
                // trimmed text becomes groupName and the reload starts again from page 1, so later
                // refresh, load-more and event reloads keep this filter.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageIndex = 1;
                    showLoading();
                    groupName = edit_query.getText().toString().trim();
                    if (!TextUtils.isEmpty(edit_query.getText().toString().trim())) {
                        isSearchGroup = true;
                    } else {
                        isSearchGroup = false;
                    }
                    mPresenter.getGroupListData("http://api.example/user-app-apis/app/newCust/groupList.action", pageIndex, pageSize,
                            groupName, 0);
                }
                // Returns true for every action id, so the box consumes all editor actions, not
                // just search.
                return true;
            }
        });
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex = 1;
                showLoading();
                groupName = edit_query.getText().toString().trim();
                if (!TextUtils.isEmpty(edit_query.getText().toString().trim())) {
                    isSearchGroup = true;
                } else {
                    isSearchGroup = false;
                }
                mPresenter.getGroupListData("http://api.example/user-app-apis/app/newCust/groupList.action", pageIndex, pageSize,
                        groupName, 0);
            }
        });
        // The first load uses pageIndex 1 and a null groupName, since no search has been entered
        // yet.
        showLoading();
        mPresenter.getGroupListData("http://api.example/user-app-apis/app/newCust/groupList.action", pageIndex, pageSize, groupName, 0);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.main_img_right:
                // Uses the same condition that hid this button in initView.
                if (PermissionUtil.getFunctionPermission("group", functionPermissionList) > 3 && PermissionUtil.getFunctionPermission("cust", functionPermissionList) > 4) {
                    showMsg("您没有操作权限");
                    return;
                }
                // The dialog is built once and reused. It is cleared only after a non-empty name
                // is confirmed, so the next tap builds a fresh one. A cancelled or still-open
                // dialog is shown again if it is not already showing.
                if (createGroupDialog == null) {
                    createGroupDialog = new CreateGroupDialog(this);
                    createGroupDialog.show();
                    createGroupDialog.setListener(new CreateGroupDialog.ConfirmListener() {
                        @Override
                        public void confirmMethod(String content) {
                            if (TextUtils.isEmpty(content)) {
                                ToastUtil.showToast(CustomerGroupActivity.this,"群组名不能为空为空");
                            } else {
                                addOneGroup(content);
                                createGroupDialog = null;
                            }
                        }
                    });
                } else {
                    if (!createGroupDialog.isShowing()) {//对话框是否正在显示
                        createGroupDialog.show();
                    }
                }
                break;
        }
    }

    //获取群组列表数据
    @Override
    public void getGroupListDataResult(boolean isRefresh, List<GroupListBean.DataBean.PageDataBean.ListBean> list, int allPage, int total) {
        // allPage is recomputed from total rather than taken from the parameter. For example,
        // total 45 with pageSize 20 gives 45 / 20 + 1 = 3, and total 40 also gives 3.
        this.total = total;
        this.allPage = total / pageSize + 1;
        // A refresh replaces the whole list and turns load more back on. Otherwise the page is
        // appended and the pending load-more is marked complete.
        if (isRefresh) {
            adapterMulti.setEnableLoadMore(true);
            listBeanList.clear();
            listBeanList.addAll(list);
            adapterMulti.setNewData(listBeanList);
            // A first page of one row or fewer is treated as having no groups. The list is cleared
            // and the no-data layout is set as the adapter's empty view.
            if(list.size()<=1){
                listBeanList.clear();
                adapterMulti.setNewData(listBeanList);
                View view = LayoutInflater.from(mContext).inflate(R.layout.view_nodata, null);
                adapterMulti.setEmptyView(view);
                adapterMulti.notifyDataSetChanged();
            }
        } else {
            adapterMulti.addData(list);
            adapterMulti.loadMoreComplete();
        }
    }

    //删除群组成功以后的回调
    @Override
    public void groupDeleteGroupResult() {
        // Row 0 carries the count text, so it is rewritten with the lowered total before the
        // deleted row at deletePosition is removed. For example, 12 becomes "共 11 个群组".
        total--;
        listBeanList.get(0).setGroupName("共 " + total + " 个群组");
        adapterMulti.getData().remove(deletePosition);
        adapterMulti.notifyDataSetChanged();
    }

    //添加群组成功后的回调
    @Override
    public void createGroupResult() {
        // After a create, the list reloads from page 1 with the current groupName filter kept.
        showLoading();
        isSearchGroup = false;
        pageIndex = 1;
        mPresenter.getGroupListData("http://api.example/user-app-apis/app/newCust/groupList.action", pageIndex, pageSize, groupName, 0);
    }

    //修改群组名成功后的回调
    @Override
    public void updateGroupResult() {
        // Reloads page 1 so that the renamed group shows with the current filter.
        showLoading();
        pageIndex = 1;
        mPresenter.getGroupListData("http://api.example/user-app-apis/app/newCust/groupList.action", pageIndex, pageSize, groupName, 0);
    }
    //群组刷新
    @Override
    public void groupRefreshResult() {
        // Asks for the detail of the row at mPosition. The answer comes back through
        // notifyItemRefreshResult for that same row.
        showLoading();
        mPresenter.groupDetail("http://api.example/user-app-apis/app/custGroup/custGroupDetail.action", adapterMulti.getData()
                .get(mPosition).getId(), 5);
    }

    //刷新某一项
    @Override
    public void notifyItemRefreshResult(GroupDetailData data) {
        // Copies name, customer count, both display times and type from the detail result into the
        // row. Only that row is redrawn.
        if (adapterMulti != null) {
            adapterMulti.getData().get(mPosition).setGroupName(data.getData().getData().getGroupName());
            adapterMulti.getData().get(mPosition).setCustNum(data.getData().getData().getCustNum());
            adapterMulti.getData().get(mPosition).setDisplayCreateTime(data.getData().getData().getDisplayCreateTime());
            adapterMulti.getData().get(mPosition).setDisplayreloadTime(data.getData().getData().getDisplayReloadTime());
            adapterMulti.getData().get(mPosition).setGroupType(data.getData().getData().getGroupType());
            adapterMulti.notifyItemChanged(mPosition);
        }
    }

    /**
     * Has the same refresh and append rules as getGroupListDataResult, but allPage is taken from
     * the caller.
     */
    @Override
    public void groupSearchResult(boolean isRefresh, List<GroupListBean.DataBean.PageDataBean.ListBean> list, int allPage, int total) {
        this.total = total;
        this.allPage = allPage;
        if (isRefresh) {
            adapterMulti.setEnableLoadMore(true);
            listBeanList.clear();
            listBeanList.addAll(list);
            adapterMulti.setNewData(listBeanList);
            if(list.size()<=1){
                listBeanList.clear();
                adapterMulti.setNewData(listBeanList);
                View view = LayoutInflater.from(mContext).inflate(R.layout.view_nodata, null);
                adapterMulti.setEmptyView(view);
                adapterMulti.notifyDataSetChanged();
            }
        } else {
            adapterMulti.addData(list);
            adapterMulti.loadMoreComplete();
        }
    }


    //刷新数据
    @Override
    public void onRefresh() {
        // The reload runs 100 ms later on the handler. The spinner is hidden as soon as the
        // request is sent, not when the result arrives.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex = 1;
                mPresenter.getGroupListData("http://api.example/user-app-apis/app/newCust/groupList.action", pageIndex, pageSize
                        , groupName, 0);
                swipe_refresh.setRefreshing(false);
            }
        }, 100);
    }

    //加载更多
    @Override
    public void onLoadMoreRequested() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With allPage 3, pages 1 to 3 load, and once pageIndex is 3 the next request ends
                // load more.
                if (pageIndex >= allPage) {
                    adapterMulti.loadMoreEnd();
                } else {
                    // pageIndex only rises when the list is idle. Otherwise the request is marked
                    // complete without a fetch, and the adapter can ask again later.
                    if (rvState == RecyclerView.SCROLL_STATE_IDLE) {
                        pageIndex++;
                        mPresenter.getGroupListData("http://api.example/user-app-apis/app/newCust/groupList.action", pageIndex,
                                pageSize, groupName, 0);
                    } else {
                        adapterMulti.loadMoreComplete();
                    }

                }
            }
        }, 100);
    }

    //删除群组item
    @Override
    public void deleteGroupItem(int position) {
        // The position is kept in a field so that the confirm click deletes this row. The message
        // quotes the row's current group name.
        deletePosition = position;
        new AlarmDialog(this).builder()
                .setTitle("提示")
                .setMsg("确认删除'" + adapterMulti.getData().get(position).getGroupName() + "'吗?")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteGroup(deletePosition);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        }).show();
    }

    // 添加一个群组
    private void addOneGroup(String content) {
        // The createGroupResult callback reloads the list after the group is created.
        isAddGroup = true;
        showLoading();
        mPresenter.createGroup("http://api.example/user-app-apis/app/newCust/createGroup.action", content, 2);
    }

    //修改群组名字
    @Override
    public void modifyGroup(int position, int id, String groupName) {
        // Uses the same check that set canModifyGroup to false in initView.
        if (PermissionUtil.getFunctionPermission("group", functionPermissionList) > 2 && PermissionUtil.getFunctionPermission("cust", functionPermissionList) > 4) {
            showMsg("您没有操作权限");
        } else {
            // A new rename dialog is built on each call. The listener is tied to this group's id.
            updateGroupDialog = new UpdateGroupDialog(this);
            updateGroupDialog.show();
            updateGroupDialog.setListener(updateGroupNameListener(id));
        }
    }
    /**
     * 修改群组名字的监听
     */
    @NonNull
    private UpdateGroupDialog.ConfirmListener updateGroupNameListener(final int id) {
        return new UpdateGroupDialog.ConfirmListener() {
            @Override
            public void confirmMethod(String content) {
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast(CustomerGroupActivity.this,"群组名不能为空为空");
                } else {
                    showLoading();
                    // An id of 0 creates a group with the entered name instead of renaming one.
                    // Any other id renames that group.
                    if (id == 0) {
                       mPresenter.createGroup("http://api.example/user-app-apis/app/newCust/createGroup.action", content, 2);
                    } else {
                        mPresenter.updateGroup("http://api.example/user-app-apis/app/newCust/updateGroup.action", id,
                                content, 3);
                    }
                }
            }

            @Override
            public void cancel() {
            }
        };
    }


    // 删除群组
    public void deleteGroup(int position) {
        // The id is read from the adapter row, so the position must still be valid when the
        // confirm button is pressed.
        showLoading();
        mPresenter.groupDeleteGroup("http://api.example/user-app-apis/app/newCust/deleteGroup.action", adapterMulti.getData()
                .get(position).getId(), 1);
    }

    /**
     * Runs on the main thread. getMsg must not be null, since equals is called on it.
     * UpdateGroupItem does nothing, and the two reload events restart from page 1 with the current
     * filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if (event.getMsg().equals("UpdateGroupItem")) {
        } else if (event.getMsg().equals("RemoveAllCustomerOfGroup")) {//清空全部群成员
            pageIndex = 1;
            showLoading();
            mPresenter.getGroupListData("http://api.example/user-app-apis/app/newCust/groupList.action", pageIndex, pageSize, groupName, 0);

        } else if (event.getMsg().equals("AddCustomUnderGroup")) {//添加客户
            // Unlike the branch above, this reload does not call showLoading.
            pageIndex = 1;
            mPresenter.getGroupListData("http://api.example/user-app-apis/app/newCust/groupList.action", pageIndex, pageSize, groupName, 0);
        } else if (event.getMsg().equals("Finsh_Wei_View") && isWei && !isWeiPhone) {
            // Only when isWei is set and isWeiPhone is not, the number, name and id are copied
            // from the event's WeiMessageBean into a new Finsh_Wei_View message. That message is
            // posted and this screen closes.
            WeiMessageBean messageBean = new WeiMessageBean();
            messageBean.setMsg("Finsh_Wei_View");
            messageBean.setNumber(event.getWeiMessageBean().getNumber());
            messageBean.setName(event.getWeiMessageBean().getName());
            messageBean.setId(event.getWeiMessageBean().getId());
            EventBus.getDefault().post(messageBean);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so the finished activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
        // Drops any pending 100 ms refresh or load-more runnable, so none of them runs after the
        // screen is destroyed.
        if(handler!=null)
        handler.removeCallbacksAndMessages(null);
    }
}
