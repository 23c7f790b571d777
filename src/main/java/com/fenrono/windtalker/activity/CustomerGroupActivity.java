/*
 * Shows a paged, searchable list of customer groups and lets the user open, create, rename and
 * delete them. initView chooses the offline or online layout, reads stored function permissions to
 * hide or block actions, and sets up the adapter. initData then adds the click handlers and asks
 * the presenter for page 1. The presenter answers through the methods ending in Result, which
 * replace the rows on a first-page reply or append them on later pages. pageIndex, groupName,
 * mPosition and deleteId are shared between the handlers and these replies, and bus events from
 * other screens trigger reloads between initView's registration and onDestroy.
 */
package com.fenrono.windtalker.activity;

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
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.adapter.CustomGroupListMultiAdapter;
import com.fenrono.windtalker.addwei.GroupDetailSecondEditionWeiActivity;
import com.fenrono.windtalker.addwei.WeiMessageBean;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.m.CustomerGroupModel;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.FunctionPermissionData;
import com.fenrono.windtalker.model.GroupDetailData;
import com.fenrono.windtalker.model.GroupListBean;
import com.fenrono.windtalker.p.CustomerGroupPresenter;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.NetUtil;
import com.fenrono.windtalker.util.PermissionUtil;
import com.fenrono.windtalker.util.SavePerMissionDataUtil;
import com.fenrono.windtalker.util.ToastUtil;
import com.fenrono.windtalker.v.CustomerGroupContract;
import com.fenrono.windtalker.view.AlarmDialog;
import com.fenrono.windtalker.view.CreateGroupDialog;
import com.fenrono.windtalker.view.HorizontalItemDecoration;
import com.fenrono.windtalker.view.UpdateGroupDialog;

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
    //页码 页数量 allpage 总的页码数
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * allPage is set by each list reply and compared with pageIndex in onLoadMoreRequested to
     * decide whether another page exists.
     */
    private int allPage;
    /**
     * total is the group count last reported by a list reply. groupDeleteGroupResult decrements it
     * locally so the header text can change without a reload.
     */
    private int total;
    private List<GroupListBean.DataBean.PageDataBean.ListBean> listBeanList = new ArrayList<>();
    private CustomGroupListMultiAdapter adapterMulti;
    private boolean isAddGroup = false;
    //搜索
    private boolean isSearchGroup = false;
    /**
     * groupName holds the trimmed search text and is null until a search runs. Every later reload,
     * refresh or load-more passes the same value, so a filter stays applied until the user
     * searches with empty text.
     */
    private String groupName;
    private GridLayoutManager manager;
    /**
     * Position of the last row whose child was tapped. groupRefreshResult and
     * notifyItemRefreshResult read it to reload and patch that one row.
     */
    private int mPosition;
    /**
     * Runs the 100 ms delayed refresh and load-more work; onDestroy clears its queue.
     */
    private Handler handler = new Handler();
    /**
     * Both permission flags start true, are only turned off by the checks in initView, and are
     * then handed to the adapter.
     */
    private boolean canDeleteGroup = true;
    private boolean canModifyGroup = true;
    /**
     * Adapter position of the row awaiting deletion. deleteGroupItem writes it, and both the
     * confirm button and groupDeleteGroupResult read it.
     */
    private int deleteId;
    /**
     * Last RecyclerView scroll state, using the framework values 0 idle, 1 dragging and 2
     * settling. It starts at 2, so load-more only resets its footer until a scroll has first
     * reported idle.
     */
    private int rvState = 2;
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList;
    @Bind(R.id.rl_content)
    RelativeLayout rl_content;
    @Bind(R.id.empty_onclick_tv)
    TextView emptyOnclickTv;
    @Bind(R.id.li_network)
    LinearLayout liNetwork;
    private CreateGroupDialog createGroupDialog;
    private UpdateGroupDialog updateGroupDialog;
    /**
     * isWei and isWeiPhone come from the launching intent's extras. They choose the detail screen
     * and decide whether the Finsh_Wei_View event closes this screen.
     */
    private boolean isWei;
    private boolean isWeiPhone;

    @Override
    public void initView() {
        // setContentView must come before ButterKnife.bind, because binding looks up the views in
        // the content just set.
        setContentView(R.layout.activity_customer_group);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onMessageEvent receives events only
        // while this activity exists.
        EventBus.getDefault().register(this);
        main_title_left.setVisibility(View.GONE);
        rl_left.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.drawable.nav_newlbuild_w);
        tv_title_right.setVisibility(View.VISIBLE);
        iv_left.setImageResource(R.drawable.nav_return_g);
        isWei = getIntent().getBooleanExtra("wei_phone",false);
        isWeiPhone = getIntent().getBooleanExtra("isWeiPhone",false);
        if (isWei){
            setWeiStatusBarColor();
        }
        // Without network only the network-error layout is shown, and the refresh listener and
        // scroll listener are not set up; the adapter is created but not attached.
        if (!NetUtil.isNetworkAvalible(CustomerGroupActivity.this)) {
            rl_content.setVisibility(View.GONE);
            liNetwork.setVisibility(View.VISIBLE);
            // Created here too, so initData and a list reply that still arrives find an adapter.
            adapterMulti = new CustomGroupListMultiAdapter(listBeanList);
            emptyOnclickTv.setTextColor(getResources().getColor(R.color.net_color));
        } else {
            functionPermissionList = SavePerMissionDataUtil.getList(CustomerGroupActivity.this, "functionPermissionDataList");
            if (functionPermissionList != null) {
                //判断是否有权限创建相应的组
                if (PermissionUtil.getFunctionPermission("group", functionPermissionList) > 3 && PermissionUtil.getFunctionPermission("cust", functionPermissionList) > 4) {
                    main_img_right.setVisibility(View.GONE);
                }
                //判断是否有权限修改某些组
                if (PermissionUtil.getFunctionPermission("group", functionPermissionList) > 2 && PermissionUtil.getFunctionPermission("cust", functionPermissionList) > 4) {
                    canModifyGroup = false;
                }
                //判断是否有权限删除某些组
                if (PermissionUtil.getFunctionPermission("group", functionPermissionList) > 1 && PermissionUtil.getFunctionPermission("cust", functionPermissionList) > 4) {
                    canDeleteGroup = false;
                }
            }
            swipe_refresh.setOnRefreshListener(this);
            swipe_refresh.setColorSchemeResources(R.color.selectedcolor, R.color.default_color, R.color.colorAccent);
            // A one-column GridLayoutManager lays the rows out as a plain vertical list.
            manager = new GridLayoutManager(this, 1);
            recyclerview.setLayoutManager(manager);
            adapterMulti = new CustomGroupListMultiAdapter(listBeanList);
            adapterMulti.setOnLoadMoreListener(this);
            adapterMulti.openLoadAnimation(BaseQuickAdapter.SCALEIN);
            recyclerview.setAdapter(adapterMulti);
            //添加分隔线
            recyclerview.addItemDecoration(new HorizontalItemDecoration(mContext, R.drawable.divide_line_left14));
            // The flags are passed only after all three permission checks above, so the adapter
            // receives their final values.
            adapterMulti.setCanDeleteGroup(canDeleteGroup);
            adapterMulti.setCanModifyGroup(canModifyGroup);
            recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    switch (newState) {
                        //当前RecyclerView处于空闲状态
                        case 0:
                            rvState = 0;
                            break;
                        //手指拖动滚动中
                        case 1:
                            rvState = 1;
                            break;
                        //松手后惯性滑动中
                        case 2:
                            rvState = 2;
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
        // initData relies on initView having created adapterMulti in both branches, and it hands
        // this activity to the adapter as its item listener.
        rl_left.setOnClickListener(this);
        main_img_right.setOnClickListener(this);
        adapterMulti.setListener(this);
        recyclerview.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // mPosition is saved for every child click, not only detail clicks, so a later
                // groupRefreshResult works on this row.
                mPosition = position;
                switch (view.getId()) {
                    case R.id.rl_detail:
                        Intent intent;
                        // Only isWei with isWeiPhone false opens the Wei detail screen; every
                        // other combination opens the standard one.
                        if (isWei) {
                            if (isWeiPhone){
                                intent = new Intent(CustomerGroupActivity.this, GroupDetailSecondEditionActivity.class);
                            }else {
                                intent = new Intent(CustomerGroupActivity.this, GroupDetailSecondEditionWeiActivity.class);
                            }
                        } else {
                            intent = new Intent(CustomerGroupActivity.this, GroupDetailSecondEditionActivity.class);
                        }
                        intent.putExtra("groupId", adapterMulti.getData().get(position).getId());
                        intent.putExtra("groupName", adapterMulti.getData().get(position).getGroupName());
                        intent.putExtra("wei_phone",isWei);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
        // The search box starts unfocusable so no keyboard opens on entry. The first tap makes it
        // focusable, focuses it and toggles the soft keyboard, and later taps skip this block.
        edit_query.setFocusable(false);
        edit_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!edit_query.isFocusable()) {
                    LogUtils.e("focus.........................");
                    edit_query.setFocusable(true);
                    edit_query.setFocusableInTouchMode(true);
                    edit_query.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
        edit_query.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action and the search icon do the same thing. Each resets
                // to page 1, stores the trimmed text as groupName and marks a search only when
                // that text is non-empty.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageIndex = 1;
                    showLoading();
                    groupName = edit_query.getText().toString().trim();
                    if (TextUtils.isEmpty(edit_query.getText().toString().trim())) {
                        isSearchGroup = false;
                    } else {
                        isSearchGroup = true;
                    }
                    mPresenter.getGroupListData("http://203.0.113.10/app/newCust/groupList.action", pageIndex, pageSize, groupName, 0);
                }
                // Returning true for every action, search or not, consumes it.
                return true;
            }
        });
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex = 1;
                showLoading();
                groupName = edit_query.getText().toString().trim();
                if (TextUtils.isEmpty(edit_query.getText().toString().trim())) {
                    isSearchGroup = false;
                } else {
                    isSearchGroup = true;
                }
                mPresenter.getGroupListData("http://203.0.113.10/app/newCust/groupList.action", pageIndex, pageSize, groupName, 0);
            }
        });
        showLoading();
        // The first list request, sent with page 1 and a null groupName.
        mPresenter.getGroupListData("http://203.0.113.10/app/newCust/groupList.action", pageIndex, pageSize, groupName, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.main_img_right:
                // Repeats the test from initView that hides this button, so a click is still
                // refused whenever those levels forbid creating.
                if (PermissionUtil.getFunctionPermission("group", functionPermissionList) > 3 && PermissionUtil.getFunctionPermission("cust", functionPermissionList) > 4) {
                    showMsg("您没有操作权限");
                } else {
                    // The dialog is kept between clicks. After an empty name it is reused on the
                    // next click, and only a confirmed non-empty name clears the field, so the
                    // next click builds a new one.
                    if (createGroupDialog == null) {
                        createGroupDialog = new CreateGroupDialog(this);
                        createGroupDialog.show();
                        createGroupDialog.setListener(new CreateGroupDialog.ConfirmListener() {
                            @Override
                            public void confirmMethod(String content) {
                                if (TextUtils.isEmpty(content)){
                                    ToastUtil.showToast(CustomerGroupActivity.this,"群组名不能为空为空");
                                }else {
                                    addOneGroup(content);
                                    createGroupDialog = null;
                                }
                            }
                        });
                    }else {
                        if (!createGroupDialog.isShowing()) createGroupDialog.show();
                    }
                }
                break;
        }
    }

    @Override
    public void getGroupListDataResult(boolean isRefresh, List<GroupListBean.DataBean.PageDataBean.ListBean> list, int allPage, int total) {
        this.total = total;
        // allPage is derived from total rather than taken from the argument. With pageSize 20, a
        // total of 45 gives 45 / 20 + 1 = 3, and a total of 40 also gives 3.
        this.allPage = total / pageSize + 1;
        if (isRefresh) {
            // A first-page reply replaces all rows and re-enables load-more, undoing a loadMoreEnd
            // left from an earlier last page.
            adapterMulti.setEnableLoadMore(true);
            listBeanList.clear();
            listBeanList.addAll(list);
            adapterMulti.setNewData(listBeanList);
            //取到的数据不超过一条时，清空列表，显示view_nodata
            if (list.size() <= 1) {
                listBeanList.clear();
                adapterMulti.setNewData(listBeanList);
                View view = LayoutInflater.from(mContext).inflate(R.layout.view_nodata, null);
                adapterMulti.setEmptyView(view);
                adapterMulti.notifyDataSetChanged();
            }
        } else {
            // A later page is appended, then loadMoreComplete lets the footer request the next
            // one.
            adapterMulti.addData(list);
            adapterMulti.loadMoreComplete();
        }
    }

    @Override
    public void groupDeleteGroupResult() {
        // The count and the first row's text are updated locally. With total 12, the first row
        // becomes 共 11 个群组 and the row at deleteId is removed from the adapter's data.
        total--;
        listBeanList.get(0).setGroupName("共 " + total + " 个群组");
        adapterMulti.getData().remove(deleteId);
        adapterMulti.notifyDataSetChanged();
    }

    @Override
    public void createGroupResult() {
        showLoading();
        // The search flag is cleared and page 1 is reloaded, but groupName is kept, so the reload
        // still applies the last search text.
        isSearchGroup = false;
        pageIndex = 1;
        mPresenter.getGroupListData("http://203.0.113.10/app/newCust/groupList.action", pageIndex, pageSize, groupName, 0);
    }

    @Override
    public void updateGroupResult() {
        showLoading();
        pageIndex = 1;
        mPresenter.getGroupListData("http://203.0.113.10/app/newCust/groupList.action", pageIndex, pageSize, groupName, 0);
    }

    @Override
    public void groupRefreshResult() {
        showLoading();
        // Reads the group id at mPosition, so mPosition must still point at the same row when this
        // callback arrives.
        mPresenter.groupDetail("http://203.0.113.10/app/custGroup/custGroupDetail.action", adapterMulti.getData().get(mPosition).getId(), 5);
    }

    @Override
    public void notifyItemRefreshResult(GroupDetailData groupDetailData) {
        if (adapterMulti != null) {
            // Copies five fields from the detail reply onto the row at mPosition and redraws only
            // that row instead of reloading the list.
            adapterMulti.getData().get(mPosition).setGroupName(groupDetailData.getData().getData().getGroupName());
            adapterMulti.getData().get(mPosition).setCustNum(groupDetailData.getData().getData().getCustNum());
            adapterMulti.getData().get(mPosition).setDisplayCreateTime(groupDetailData.getData().getData().getDisplayCreateTime());
            adapterMulti.getData().get(mPosition).setDisplayreloadTime(groupDetailData.getData().getData().getDisplayReloadTime());
            adapterMulti.getData().get(mPosition).setGroupType(groupDetailData.getData().getData().getGroupType());
            adapterMulti.notifyItemChanged(mPosition);
        }
    }

    @Override
    public void groupSearchResult(boolean isRefresh, List<GroupListBean.DataBean.PageDataBean.ListBean> list, int allPage, int total) {
        this.total = total;
        // Same handling as getGroupListDataResult, except that allPage is taken from the argument
        // instead of being derived from total.
        this.allPage = allPage;
        if (isRefresh) {
            adapterMulti.setEnableLoadMore(true);
            listBeanList.clear();
            listBeanList.addAll(list);
            adapterMulti.setNewData(listBeanList);
            //取到的数据不超过一条时，清空列表，显示view_nodata
            if (list.size() <= 1) {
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

    @Override
    public void onRefresh() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex = 1;
                mPresenter.getGroupListData("http://203.0.113.10/app/newCust/groupList.action", pageIndex, pageSize, groupName, 0);
                swipe_refresh.setRefreshing(false);
            }
        }, 100);
    }

    @Override
    public void onLoadMoreRequested() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Once the last page is reached, the footer is ended. It stays ended until a
                // first-page result calls setEnableLoadMore(true) again. If the list is still
                // moving, the footer is reset so load-more can be requested again.
                if (pageIndex >= allPage) {
                    adapterMulti.loadMoreEnd();
                } else {
                    // A page is requested only while the list is idle. For example, pageIndex 1,
                    // allPage 3 and rvState 0 request page 2, while rvState 2 only resets the
                    // footer.
                    if (rvState == 0) {
                        pageIndex++;
                        mPresenter.getGroupListData("http://203.0.113.10/app/newCust/groupList.action", pageIndex, pageSize, groupName, 0);
                    } else {
                        adapterMulti.loadMoreComplete();
                    }
                }
            }
        }, 100);
    }

    @Override
    public void deleteGroupItem(int position) {
        // The position is stored before the dialog opens. The confirm button reads deleteId when
        // pressed, and groupDeleteGroupResult removes that same position after the reply.
        deleteId = position;
        new AlarmDialog(this).builder()
                .setTitle("提示")
                .setMsg("确认删除'" + adapterMulti.getData().get(position).getGroupName() + "'吗?")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteGroup(deleteId);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }).show();
    }

    private void addOneGroup(String name) {
        isAddGroup = true;
        showLoading();
        mPresenter.createGroup("http://203.0.113.10/app/newCust/createGroup.action", name, 2);
    }

    @Override
    public void modifyGroup(int position, int id, String groupName) {
        // Uses the same thresholds that turn off canModifyGroup in initView.
        if (PermissionUtil.getFunctionPermission("group", functionPermissionList) > 2 && PermissionUtil.getFunctionPermission("cust", functionPermissionList) > 4) {
            showMsg("您没有操作权限");
        } else {
            // A new dialog is built for each rename, with a listener bound to this group's id.
            updateGroupDialog = new UpdateGroupDialog(this);
            updateGroupDialog.show();
            updateGroupDialog.setListener(updateGroupNameListener(id));
        }

    }

    @NonNull
    private UpdateGroupDialog.ConfirmListener updateGroupNameListener(final int id) {
        return new UpdateGroupDialog.ConfirmListener() {
            @Override
            public void confirmMethod(String content) {
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast(CustomerGroupActivity.this,"群组名不能为空为空");
                } else {
                    showLoading();
                    // An id of 0 sends a create request with the entered name; any other id sends
                    // an update for that group.
                    if (id == 0) {
                        mPresenter.createGroup("http://203.0.113.10/app/newCust/createGroup.action", content, 2);
                    } else {
                        mPresenter.updateGroup("http://203.0.113.10/app/newCust/updateGroup.action", id, content, 3);
                    }
                }
            }

            @Override
            public void cancel() {

            }
        };
    }

    public void deleteGroup(int deleId) {
        showLoading();
        // deleId is an adapter position and is turned into the group's id here.
        mPresenter.groupDeleteGroup("http://203.0.113.10/app/newCust/deleteGroup.action", adapterMulti.getData().get(deleId).getId(), 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // UpdateGroupItem is ignored. RemoveAllCustomerOfGroup reloads page 1 with the loading
        // indicator, while AddCustomUnderGroup reloads it without the indicator.
        if (!event.getMsg().equals("UpdateGroupItem")) {
            //当从群组中删除所有的客户时
            if (event.getMsg().equals("RemoveAllCustomerOfGroup")) {
                pageIndex = 1;
                showLoading();
                mPresenter.getGroupListData("http://203.0.113.10/app/newCust/groupList.action", pageIndex, pageSize, groupName, 0);
            } else if (event.getMsg().equals("AddCustomUnderGroup")) {
                pageIndex = 1;
                mPresenter.getGroupListData("http://203.0.113.10/app/newCust/groupList.action", pageIndex, pageSize, groupName, 0);
            }else if (event.getMsg().equals("Finsh_Wei_View")){
               // Only when opened with isWei and without isWeiPhone: the number, name and id are
               // copied into a new WeiMessageBean, posted on the bus, and then this screen closes.
               if (isWei && !isWeiPhone){
                   WeiMessageBean messageBean = new WeiMessageBean();
                   messageBean.setMsg("Finsh_Wei_View");
                   messageBean.setNumber(event.getWeiMessageBean().getNumber());
                   messageBean.setName(event.getWeiMessageBean().getName());
                   messageBean.setId(event.getWeiMessageBean().getId());
                   EventBus.getDefault().post(messageBean);
                   finish();
               }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending delayed refresh or load-more runnables are removed so they cannot reach the
        // presenter or adapter after destruction, and then the bus registration from initView is
        // released.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }
}
