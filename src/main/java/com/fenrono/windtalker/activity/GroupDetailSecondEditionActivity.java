/*
 * Shows the customers of one group in a paged, pull-to-refresh list with a checkbox per row and a
 * select-all switch. From this screen the user can remove the selected customers from the group,
 * open one customer, add customers, or move on to batch SMS and batch message screens. initView
 * binds the views and builds the adapter over listBean. initData applies permission-based
 * visibility, wires the listeners and asks the presenter for the first page, and the presenter
 * answers through groupDetailCusListResult, removeCustResult and showMsg. Search, refresh,
 * load-more and event handling all share pageIndex, allPage, total, isSelect and the
 * startGetCustomer flag, and a non-empty search box switches every reload to the filter request
 * built by createBean.
 */
package com.fenrono.windtalker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.google.gson.Gson;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.adapter.GroupCustomListMultiAdapter;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.m.GroupDetailSecondEditionModel;
import com.fenrono.windtalker.model.CustomerListBean;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.FunctionPermissionData;
import com.fenrono.windtalker.model.GroupConditionBean;
import com.fenrono.windtalker.model.GroupDetailCustomeBean;
import com.fenrono.windtalker.p.GroupDetailSecondEditionPresenter;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.NetUtil;
import com.fenrono.windtalker.util.PermissionUtil;
import com.fenrono.windtalker.util.SavePerMissionDataUtil;
import com.fenrono.windtalker.util.TextShowUitls;
import com.fenrono.windtalker.util.ToastUtil;
import com.fenrono.windtalker.v.GroupDetailSecondEditionContract;
import com.fenrono.windtalker.view.AlarmDialog;
import com.fenrono.windtalker.view.HorizontalItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 群组详情列表，（有复选框）
 */
public class GroupDetailSecondEditionActivity extends BaseActivity<GroupDetailSecondEditionPresenter,
        GroupDetailSecondEditionModel> implements GroupDetailSecondEditionContract.View, View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.main_title_left)
    TextView main_title_left;
    @Bind(R.id.rl_left)
    RelativeLayout rl_left;
    @Bind(R.id.iv_left)
    ImageView iv_left;
    @Bind(R.id.tv_title_center)
    TextView tv_title_center;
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
    @Bind(R.id.batch_layout)
    View batch_layout;
    @Bind(R.id.rl_selectAll)
    RelativeLayout rl_selectAll;
    @Bind(R.id.cust_frag_select_iv)
    ImageView cust_frag_select_iv;
    @Bind(R.id.tv_delete)
    TextView tv_delete;
    @Bind(R.id.tv_sendTanXin)
    TextView tv_sendTanXin;
    @Bind(R.id.tv_sendSms)
    TextView tv_sendSms;
    @Bind(R.id.ll_content)
    LinearLayout ll_content;
    @Bind(R.id.empty_onclick_tv)
    TextView emptyOnclickTv;
    @Bind(R.id.li_network)
    LinearLayout liNetwork;
    @Bind(R.id.tv_lineDelete)
    View tvLineDelete;
    @Bind(R.id.tv_lineSendSms)
    View tvLineSendSms;
    @Bind(R.id.select_num_tv)
    TextView selectNumTv;

    /**
     * Loaded in initData; when it is null, every visibility rule is skipped and the permission
     * checks in onClick let each action run.
     */
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList;

    /**
     * Also set or cleared by selectCount. While it is true, newly loaded pages arrive already
     * ticked and selectCount reports total instead of the number of visible ticked rows.
     */
    private boolean isSelect;//点击全选列表所有被选中
    /**
     * Cleared before a single-row toggle so the next selectCount takes the first ticked row's name
     * into checkName; once true, that name is kept.
     */
    private boolean isOne;//是否已记录选中客户名字

    /**
     * A single bean, refilled from the tapped row each time and sent as a parcelable to the
     * customer detail screen.
     */
    private CustomerListBean.DataBean.PageDataBean.ListBean listNewBean;//跳到顾客详情页

    private GroupCustomListMultiAdapter adapterMulti;

    private List<GroupConditionBean.ItemsBean.ItemBean> groupConditionBeanList = new ArrayList<>();
    private GroupConditionBean filterBean;

    /**
     * Backing list shared with the adapter; a refresh clears and refills it in place.
     */
    private List<GroupDetailCustomeBean.DataBean.PageDataBean.ListBean> listBean = new ArrayList<>();
    /**
     * Page count from the last response; load-more stops once pageIndex reaches it.
     */
    private int allPage;
    private int groupId;
    private String groupName = "";
    private int total;//多选状态下的客户总数量
    /**
     * One-based page to request next; every full reload resets it to 1, and only load-more
     * increments it.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Last tapped row. selectCount and selectIds fall back to this single row when the batch bar
     * is not visible.
     */
    private int mPosition;
    private String checkName;//选中客户名字
    /**
     * Trimmed text of the search box as last read by isFilterMethod; when it is empty, the plain
     * group list is requested.
     */
    private String queryName = "";

    private boolean preFilterState = false;

    /**
     * Runs refresh and load-more work after a 100 ms delay; pending posts are dropped in
     * onDestroy.
     */
    private Handler handler = new Handler();
    /**
     * Keeps searches and load-more from overlapping. It is set before a request and cleared in
     * groupDetailCusListResult or showMsg.
     */
    private boolean startGetCustomer = false;

    @Override
    public void initView() {
        // The layout has to be set before binding so ButterKnife can find every required view.
        setContentView(R.layout.activity_group_detail_second_edition);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; without it, onMessageEvent receives no events.
        EventBus.getDefault().register(this);
        main_title_left.setVisibility(View.GONE);
        rl_left.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.drawable.nav_newlbuild_w);//设置右边的图标
        tv_title_right.setVisibility(View.GONE);
        iv_left.setImageResource(R.drawable.nav_return_g);
        tv_title_center.setVisibility(View.VISIBLE);
        tv_delete.setText(R.string.remove);
        listNewBean = new CustomerListBean.DataBean.PageDataBean.ListBean(1);
        //判断是否有网络
        if (!NetUtil.isNetworkAvalible(this)) {
            //没有网络
            ll_content.setVisibility(View.GONE);
            // Without a network, the content is hidden and the network notice is shown; in this
            // branch no adapter or refresh listener is created.
            liNetwork.setVisibility(View.VISIBLE);
            emptyOnclickTv.setTextColor(getResources().getColor(R.color.net_color));
        } else {
            //有网络
            swipe_refresh.setOnRefreshListener(this);
            swipe_refresh.setColorSchemeResources(R.color.selectedcolor, R.color.default_color, R.color.colorAccent);
            Intent intent = getIntent();
            // groupId falls back to 0 when the extra is absent.
            groupId = intent.getIntExtra("groupId", 0);
            groupName = intent.getStringExtra("groupName");
            tv_title_center.setText(groupName);
            //设置布局管理者
            GridLayoutManager manager = new GridLayoutManager(this, 1);
            // A grid with a single column lays the rows out as one vertical list.
            recyclerview.setLayoutManager(manager);
            //设置适配器
            adapterMulti = new GroupCustomListMultiAdapter(listBean);
            adapterMulti.setOnLoadMoreListener(this);
            adapterMulti.openLoadAnimation(BaseQuickAdapter.SCALEIN);
            recyclerview.setAdapter(adapterMulti);
            //设置item之间的间隔
            recyclerview.addItemDecoration(new HorizontalItemDecoration(mContext, R.drawable.divide_line_left14));
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        functionPermissionList = SavePerMissionDataUtil.getList(this, "functionPermissionDataList");
        // Each rule compares a numeric level from PermissionUtil against fixed thresholds. Levels
        // above both thresholds hide the matching control. For example, group 4 with cust 5 hides
        // both the add button and the remove action, while group 2 with cust 5 hides only the
        // remove action.
        if (functionPermissionList != null) {
            //分组权限
            if (PermissionUtil.getFunctionPermission("group", functionPermissionList) > 3
                    && PermissionUtil.getFunctionPermission("cust", functionPermissionList) > 4) {
                //隐藏添加客户按钮
                main_img_right.setVisibility(View.GONE);
            }
            //发送短信
            if (!PermissionUtil.getOtherPermission("sms", "SEND", functionPermissionList)) {
                tv_sendSms.setVisibility(View.GONE);
                tv_sendSms.setClickable(false);
            }
            //群发探信
            if (!PermissionUtil.getOtherPermission("flash", "SEND", functionPermissionList)) {
                tv_sendTanXin.setVisibility(View.GONE);
                tv_sendTanXin.setClickable(false);
                tvLineSendSms.setVisibility(View.GONE);
            }
            //分组解绑
            if (PermissionUtil.getFunctionPermission("group", functionPermissionList) > 1
                    && PermissionUtil.getFunctionPermission("cust", functionPermissionList) > 4) {
                tv_delete.setVisibility(View.GONE);
                tvLineDelete.setVisibility(View.GONE);
            }
        }

        // All six controls send their clicks to onClick, which dispatches by view id.
        rl_left.setOnClickListener(this);
        main_img_right.setOnClickListener(this);
        rl_selectAll.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        tv_sendSms.setOnClickListener(this);
        tv_sendTanXin.setOnClickListener(this);

        recyclerview.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is stored first so selectCount and selectIds can fall back to it
                // when the batch bar is hidden.
                mPosition = position;
                switch (view.getId()) {
                    case R.id.customer_rl:// 点击客户条目，跳到客户详情
                        String imgurl = adapterMulti.getData().get(position).getWxHeadImgUri();
                        // A non-empty head image path is prefixed with a fixed image host; an
                        // empty one is passed on unchanged.
                        if (!TextUtils.isEmpty(imgurl)) {
                            imgurl = "http://images.example" + imgurl;
                        }
                        Intent intent = new Intent(GroupDetailSecondEditionActivity.this, NewCustomerDetailActivity.class);
                        intent.putExtra("id", adapterMulti.getData().get(position).getId());
                        intent.putExtra("name", adapterMulti.getData().get(position).getName());
                        intent.putExtra("weixinHeadImgUrl", imgurl);
                        listNewBean.setMobile(adapterMulti.getData().get(position).getMobile());
                        // Concatenating with an empty string turns whatever getTelephone returns
                        // into text for the bean.
                        listNewBean.setTelephone("" + adapterMulti.getData().get(position).getTelephone());
                        listNewBean.setName(adapterMulti.getData().get(position).getName());
                        listNewBean.setSex(adapterMulti.getData().get(position).getSex());
                        listNewBean.setSource(adapterMulti.getData().get(position).getSource());
                        listNewBean.setDecodeMobile(adapterMulti.getData().get(position).getDecodeMobile());
                        listNewBean.setThirtyLiveness(adapterMulti.getData().get(position).getThirtyLiveness());
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("bean", listNewBean);
                        intent.putExtras(bundle);
                        LogUtils.e("name===" + adapterMulti.getData().get(position).getCustomTagList().size());
                        startActivity(intent);
                        break;

                    case R.id.rl_selectItem:// 右侧复选框
                        // Single rows can only be toggled while select-all is off; with it on,
                        // taps on a row checkbox do nothing.
                        if (!isSelect) {
                            if (adapterMulti.getData().get(position).isSelect()) {
                                adapterMulti.getData().get(position).setSelect(false);
                            } else {
                                adapterMulti.getData().get(position).setSelect(true);
                            }
                            adapterMulti.notifyDataSetChanged();
                            // Resetting isOne lets selectCount pick checkName again from the first
                            // ticked row.
                            isOne = false;
                            selectCount();
                        }
                        break;

                    default:
                        break;
                }
            }
        });

        //搜索客户，初始设为不可获取焦点，避免自动弹出输入法
        edit_query.setFocusable(false);
        // The box starts unfocusable. The first tap makes it focusable, focuses it and toggles the
        // soft keyboard; later taps skip this because the box is already focusable.
        edit_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!edit_query.isFocusable()) {
                    LogUtils.e("focus.........................");
                    edit_query.setFocusable(true);
                    edit_query.setFocusableInTouchMode(true);
                    edit_query.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context
                            .INPUT_METHOD_SERVICE);
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
        // Only the search action starts a search, but true is returned for every action, so the
        // event is always reported as handled.
        edit_query.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearch();
                }
                return true;
            }
        });
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSearch();
            }
        });
        showLoading();
        // The last argument is 0 in every plain-list request, while filterCustomer passes 2.
        mPresenter.groupDetailCusList("http://203.0.113.10/app/newCust/list.action", groupId, pageIndex, pageSize, 0);
    }

    @Override
    public void showMsg(String msg) {
        super.showMsg(msg);
        // Clearing the flag here means any message shown through this method lets search and
        // load-more run again.
        startGetCustomer = false;
    }

    /**
     * Ignored while a request is pending. Otherwise it restarts from page 1, using the filter
     * request when the box has text and the plain list when it is empty.
     */
    private void startSearch() {
        if (!startGetCustomer) {
            startGetCustomer = true;
            pageIndex = 1;
            showLoading();
            if (isFilterMethod()) {
                filterCustomer();
            } else {
                mPresenter.groupDetailCusList("http://203.0.113.10/app/newCust/list.action", groupId, pageIndex,
                        pageSize, 0);
            }
        }
    }

    /**
     * Builds a condition with a single clause: one item whose scope is searchKey and whose values
     * are only queryName, wrapped in one items group, with both levels using the same expr string.
     * It reads queryName as last stored by isFilterMethod, not the current text in the box.
     */
    private GroupConditionBean createBean() {
        List<GroupConditionBean.ItemsBean.ItemBean> groupConditionBeanList = new ArrayList<>();
        GroupConditionBean.ItemsBean.ItemBean.TermBean inputTermBean = new GroupConditionBean.ItemsBean.ItemBean
                .TermBean();
        inputTermBean.setAttrType("date");
        inputTermBean.setCd("");
        inputTermBean.setName("");
        //组装第一个itembean对象
        GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
        itemBean.setTerm(inputTermBean);
        itemBean.setScope("searchKey");
        itemBean.setOp("");
        String[] arr = new String[1];
        arr[0] = queryName;
        // Arrays.asList returns a fixed-size list backed by the one-element array.
        itemBean.setVal(Arrays.asList(arr));
        groupConditionBeanList.add(itemBean);
        //组装第一个ItemsBean
        GroupConditionBean.ItemsBean itemsBean = new GroupConditionBean.ItemsBean();
        itemsBean.setExpr("且");
        itemsBean.setItem(groupConditionBeanList);
        //组装最外层的类型
        List<GroupConditionBean.ItemsBean> itemsBeanList = new ArrayList<>();
        itemsBeanList.add(itemsBean);
        GroupConditionBean groupConditionBean = new GroupConditionBean();
        groupConditionBean.setItems(itemsBeanList);
        groupConditionBean.setExpr("且");
        return groupConditionBean;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_selectAll:
                // Select-all flips isSelect and ticks or unticks every loaded row, including index
                // 0, then selectCount recounts and updates the label.
                int size = adapterMulti.getData().size();
                if (!isSelect) {
                    cust_frag_select_iv.setImageResource(R.drawable.customer_chosen);
                    isSelect = true;
                    for (int i = 0; i < size; i++) {
                        adapterMulti.getData().get(i).setSelect(true);
                    }
                } else {
                    cust_frag_select_iv.setImageResource(R.drawable.customer_unchecked);
                    isSelect = false;
                    for (int i = 0; i < size; i++) {
                        adapterMulti.getData().get(i).setSelect(false);
                    }
                }
                adapterMulti.notifyDataSetChanged();
                selectCount();
                break;

            case R.id.tv_sendSms:// 发送短信
                // The permission is checked again on click; when no permission list was stored,
                // the action always goes ahead.
                if (functionPermissionList != null
                        && !PermissionUtil.getOtherPermission("sms", "SEND", functionPermissionList)) {
                    ToastUtil.showToast(getApplicationContext(), "您没有操作权限");
                } else {
                    sendBatchSms();
                }
                break;

            case R.id.tv_sendTanXin:// 发送探信
                if (functionPermissionList != null
                        && !PermissionUtil.getOtherPermission("flash", "SEND", functionPermissionList)) {
                    ToastUtil.showToast(getApplicationContext(), "您没有操作权限");
                } else {
                    sendTanXinMethod();
                }
                break;

            case R.id.tv_delete://移出分组
                // Uses the same levels that hid the remove button in initData; above both
                // thresholds, the user gets a toast instead of the dialog.
                if (functionPermissionList != null
                        && PermissionUtil.getFunctionPermission("group", functionPermissionList) > 1
                        && PermissionUtil.getFunctionPermission("cust", functionPermissionList) > 4) {
                    ToastUtil.showToast(getApplicationContext(), "您没有操作权限");
                } else {
                    deleteCustomer();
                }
                break;

            case R.id.rl_left:
                // The group list is notified before the screen finishes, just as the back key does
                // in onKeyUp.
                notifyUpdateGroupItem();
                finish();
                break;

            case R.id.main_img_right://添加客户
                if (functionPermissionList != null
                        && PermissionUtil.getFunctionPermission("group", functionPermissionList) > 3
                        && PermissionUtil.getFunctionPermission("cust", functionPermissionList) > 4) {
                    ToastUtil.showToast(getApplicationContext(), "您没有操作权限");
                } else {
                    Intent intent = new Intent(GroupDetailSecondEditionActivity.this, MyCustomerActivity.class);
                    // Opens the customer picker with direction 1 and this group's id, so the
                    // chosen customers can be added to this group.
                    intent.putExtra("direction", 1);
                    intent.putExtra("addCustGroupId", groupId);
                    startActivity(intent);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Has a side effect: it stores the trimmed box text in queryName, which createBean and
     * directToActivityUnderBatch read later.
     */
    private boolean isFilterMethod() {
        queryName = edit_query.getText().toString().trim();
        return !TextUtils.isEmpty(queryName);
    }

    private void sendTanXinMethod() {
        directToActivityUnderBatch(SelectBaseFuzeListActivity.class);
    }

    private void sendBatchSms() {
        directToActivityUnderBatch(SelectSmsListActivity.class);
    }

    /**
     * Asks for confirmation, showing checkName and the count. On confirm, it sends the selected
     * ids, the isSelect flag and the search condition as JSON to the remove request. With nothing
     * selected, it only shows a message.
     */
    private void deleteCustomer() {
        if (selectCount() != 0) {
            new AlarmDialog(this).builder().setTitle("提示").setMsg("确认移除" + checkName + "等" + selectCount() + "个客户")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showLoading();
                            filterBean = createBean();
                            mPresenter.removeCus("http://203.0.113.10/app/newCust/batchRemoveOutGroup.action",
                                    groupId, selectIds(), 1, isSelect, new Gson().toJson(filterBean));
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            }).show();
        } else {
            showMsg("请选择客户");
        }
    }

    /**
     * Returns how many customers count as selected and keeps checkName, the select-all icon and
     * the count label in step with the rows.
     */
    private int selectCount() {
        int selectNum = 0;
        if (batch_layout != null && batch_layout.getVisibility() == View.VISIBLE) {
            int size = adapterMulti.getData().size();
            for (int i = 0; i < size; i++) {
                // Index 0 is never counted, so a fully ticked list yields size minus 1. Only the
                // first ticked row found while isOne is false sets checkName.
                if (i != 0 && adapterMulti.getData().get(i).isSelect()) {
                    if (!isOne) {
                        checkName = adapterMulti.getData().get(i).getName();
                        isOne = true;
                    }
                    selectNum++;
                }
            }
            // Example: with 11 rows and rows 1 to 10 ticked, selectNum is 10, which equals size
            // minus 1, so select-all turns on and total (say 37) is returned. With a single row,
            // size minus 1 is 0, so no ticks already counts as all selected.
            if (selectNum == size - 1) {
                cust_frag_select_iv.setImageResource(R.drawable.customer_chosen);
                isSelect = true;
            } else {
                cust_frag_select_iv.setImageResource(R.drawable.customer_unchecked);
                isSelect = false;
            }
            if (isSelect) {
                selectNum = total;
            }
            selectNumTv.setText("已选中" + selectNum + "个");
            // The label is hidden when the count is zero and shown otherwise.
            if (selectNum == 0) {
                selectNumTv.setVisibility(View.GONE);
            } else {
                selectNumTv.setVisibility(View.VISIBLE);
            }
        } else {
            // With the batch bar hidden, the tapped row alone is the selection, so the count is 1
            // and its name is used.
            checkName = adapterMulti.getData().get(mPosition).getName();
            selectNum = 1;
        }
        return selectNum;
    }

    /**
     * With the batch bar visible, joins the ids of ticked rows from index 1 onward through
     * TextShowUitls.getString; otherwise it returns only the id of the row at mPosition.
     */
    private String selectIds() {
        String newIds = "";
        if (batch_layout.getVisibility() == View.VISIBLE) {//判断显示全选按钮的条件
            List<String> ids = new ArrayList<>();
            int size = adapterMulti.getData().size();
            for (int i = 0; i < size; i++) {
                if (i != 0 && adapterMulti.getData().get(i).isSelect()) {
                    ids.add("" + adapterMulti.getData().get(i).getId());
                }
            }
            newIds = TextShowUitls.getString(ids);
        } else {
            newIds = "" + adapterMulti.getData().get(mPosition).getId();
        }
        return newIds;
    }

    /**
     * Called with one page of rows. It clears startGetCustomer, stores total and allPage, and
     * ticks the incoming rows while select-all is on so new pages match. A refresh replaces
     * listBean and turns load-more back on; any other page is appended and the load-more spinner
     * is stopped.
     */
    @Override
    public void groupDetailCusListResult(boolean isRefresh, List<GroupDetailCustomeBean.DataBean.PageDataBean.ListBean>
            list, int allPage, int total) {
        startGetCustomer = false;
        this.total = total;
        this.allPage = allPage;
        if (isSelect) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                list.get(i).setSelect(true);
            }
        }
        if (isRefresh) {
            if (!isSelect) {

            }
            adapterMulti.setEnableLoadMore(true);
            listBean.clear();
            listBean.addAll(list);
            adapterMulti.setNewData(listBean);
            //没有数据，显示空布局
            if (list.size() <= 1) {//加上了全选数据，所以空的时候是1
                // listBean is emptied again so the adapter holds nothing and the no-data layout
                // takes over.
                listBean.clear();
                adapterMulti.setNewData(listBean);
                View view = LayoutInflater.from(mContext).inflate(R.layout.view_nodata, null);
                adapterMulti.setEmptyView(view);
                adapterMulti.notifyDataSetChanged();
            }
        } else {
            adapterMulti.addData(list);
            adapterMulti.loadMoreComplete();
        }
        // Recounting keeps the label and the select-all icon in step with the rows just loaded.
        selectCount();
    }

    @Override
    public void removeCustResult() {
        // After a removal, select-all is switched off, other screens are told through the event,
        // and page 1 is reloaded in the current search mode.
        pageIndex = 1;
        cust_frag_select_iv.setImageResource(R.drawable.customer_unchecked);
        isSelect = false;
        EventBus.getDefault().post(new Event("RemoveAllCustomerOfGroup"));
        //重新调客户列表接口
        if (isFilterMethod()) {
            //筛选客户接口
            filterCustomer();
        } else {
            mPresenter.groupDetailCusList("http://203.0.113.10/app/newCust/list.action", groupId, pageIndex,
                    pageSize, 0);
        }
    }

    /**
     * Rebuilds the condition from queryName and requests the current pageIndex of this group's
     * filtered list.
     */
    private void filterCustomer() {
        filterBean = createBean();
        mPresenter.customerFilterListData("http://203.0.113.10/app/newCust/list.action", groupId, new Gson().toJson
                (filterBean), pageIndex, pageSize, 2);
    }

    /**
     * Posts the same event as a removal, then closes the screen.
     */
    @Override
    public void groupDeleteGroupResult() {
        EventBus.getDefault().post(new Event("RemoveAllCustomerOfGroup"));
        finish();
    }

    /**
     * After 100 ms, reloads page 1 and stops the spinner right away, before the response arrives;
     * unlike startSearch, it neither checks nor sets startGetCustomer.
     */
    @Override
    public void onRefresh() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex = 1;
                if (isFilterMethod()) {
                    filterCustomer();
                } else {
                    mPresenter.groupDetailCusList("http://203.0.113.10/app/newCust/list.action", groupId, pageIndex,
                            pageSize, 0);
                }
                swipe_refresh.setRefreshing(false);
            }
        }, 100);
    }

    /**
     * After 100 ms, ends loading once pageIndex has reached allPage; otherwise, if no request is
     * pending, it marks one as pending and asks for the next page. For example, with allPage 3,
     * pageIndex 3 calls loadMoreEnd, while pageIndex 2 becomes 3 and that page is requested.
     */
    @Override
    public void onLoadMoreRequested() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pageIndex >= allPage) {
                    adapterMulti.loadMoreEnd();
                } else {
                    if (!startGetCustomer) {
                        startGetCustomer = true;
                        pageIndex++;
                        if (isFilterMethod()) {
                            filterCustomer();
                        } else {
                            mPresenter.groupDetailCusList("http://203.0.113.10/app/newCust/list.action", groupId,
                                    pageIndex, pageSize, 0);
                        }
                    }
                }
            }
        }, 100);
    }

    /**
     * Delivered on the main thread. Only the add-customer event is handled: it resets select-all
     * and reloads page 1 so the newly added customers show up. getMsg must not be null, or equals
     * throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if (event.getMsg().equals("AddCustomUnderGroup")) {
            pageIndex = 1;
            showLoading();
            cust_frag_select_iv.setImageResource(R.drawable.customer_unchecked);
            isSelect = false;
            if (isFilterMethod()) {
                filterCustomer();
            } else {
                mPresenter.groupDetailCusList("http://203.0.113.10/app/newCust/list.action", groupId, pageIndex,
                        pageSize, 0);
            }
        }
    }

    /**
     * Opens aClass with queryName, a display name, the isSelect flag, the selected ids and the
     * condition bean. Without select-all, sendStatus and groupId are both 100; with it, sendStatus
     * is 1 and the real groupId is passed. Nothing starts when no customer is selected.
     */
    public void directToActivityUnderBatch(Class aClass) {
        Intent intent = new Intent(GroupDetailSecondEditionActivity.this, aClass);
        intent.putExtra("queryName", queryName);
        filterBean = createBean();
        if (selectCount() != 0) {//判断有无选择客户
            if (!isSelect) {//选择非全选按钮方式，
                intent.putExtra("sendStatus", 100);
                intent.putExtra("groupId", 100);
                intent.putExtra("name", checkName + "等" + selectCount() + "个客户");
                intent.putExtra("is_select", isSelect);
                intent.putExtra("custIdList", selectIds());
                intent.putExtra("fifsion", filterBean);
            } else {
                intent.putExtra("sendStatus", 1);
                intent.putExtra("groupId", groupId);
                intent.putExtra("name", checkName + "等" + selectCount() + "个客户");
                intent.putExtra("is_select", isSelect);
                intent.putExtra("custIdList", selectIds());
                intent.putExtra("fifsion", filterBean);
            }
            startActivity(intent);
        } else {
            showMsg("请选择客户");
        }
    }

    /**
     * Lets the group list refresh this group's entry; called from the title back button and the
     * back key.
     */
    public void notifyUpdateGroupItem() {
        EventBus.getDefault().post(new Event("UpdateGroupItem"));
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // This only posts the event; the back handling itself is still left to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //返回键通知刷新分组条目
            notifyUpdateGroupItem();
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removes pending refresh or load-more runnables so they cannot touch the views after
            // the activity is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding here repeats the lookup that initView does and writes the same fields.
        ButterKnife.bind(this);
    }
}
