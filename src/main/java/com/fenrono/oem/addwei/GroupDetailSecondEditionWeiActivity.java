/*
 * Shows the customers of one group in a paged, pull-to-refresh list and lets the user tick some or
 * all of them, then hands the choice back to the screen that opened this one. initView builds the
 * list and adapter only when a network is present. initData wires the click, search and row
 * listeners and asks the presenter for page 1. Results come back through groupDetailCusListResult,
 * which replaces or appends to listBean and refreshes the selection count. pageIndex, allPage,
 * total, isSelect and the per-row select flags are shared by the search, refresh, load-more and
 * event paths, and each fresh query resets pageIndex to 1. The confirm button collects the
 * selected names, numbers and ids and posts them on EventBus before closing.
 */
package com.fenrono.oem.addwei;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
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
import com.fenrono.oem.R;
import com.fenrono.oem.activity.SelectBaseFuzeListActivity;
import com.fenrono.oem.activity.SelectSmsListActivity;
import com.fenrono.oem.adapter.GroupCustomListMultiAdapter;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.m.GroupDetailSecondEditionModel;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.GroupConditionBean;
import com.fenrono.oem.model.GroupDetailCustomeBean;
import com.fenrono.oem.p.GroupDetailSecondEditionPresenter;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.NetUtil;
import com.fenrono.oem.util.TextShowUitls;
import com.fenrono.oem.util.ToastUtil;
import com.fenrono.oem.v.GroupDetailSecondEditionContract;
import com.fenrono.oem.view.AlarmDialog;
import com.fenrono.oem.view.HorizontalItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分组详情，对应分组用户展示
 */
public class GroupDetailSecondEditionWeiActivity extends BaseActivity<GroupDetailSecondEditionPresenter, GroupDetailSecondEditionModel> implements GroupDetailSecondEditionContract.View, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.include_top)
    RelativeLayout rlContainer;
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
    /**
     * Its visibility picks the counting mode in selectCount and selectIds. When it is visible,
     * ticked rows across the list are counted; otherwise only the row at mPosition counts.
     */
    @Bind(R.id.batch_layout)
    View batch_layout;
    @Bind(R.id.batch_number_tv)
    TextView tv_selectTitle;
    //全选
    @Bind(R.id.rl_selectAll_w)
    RelativeLayout rl_selectAll;
    //全选的勾
    @Bind(R.id.cust_frag_select_iv_w)
    ImageView cust_frag_select_iv;
    //内容
    @Bind(R.id.ll_content)
    LinearLayout ll_content;
    //空视图重新加载
    @Bind(R.id.empty_onclick_tv)
    TextView emptyOnclickTv;

    @Bind(R.id.li_network)
    LinearLayout liNetwork;
    //分组详情的条件
    private List<GroupConditionBean.ItemsBean.ItemBean> groupConditionBeanList = new ArrayList<>();
    //适配器的数据源
    private List<GroupDetailCustomeBean.DataBean.PageDataBean.ListBean> listBean = new ArrayList<>();
    //分组的id
    private int groupId;
    //分组的名字
    private String groupName = "";
    /**
     * Page numbers start at 1. Every new query resets this to 1, and onLoadMoreRequested raises it
     * while it is below allPage.
     */
    private int pageIndex = 1; // 页码
    private int pageSize = 10; // 每页数据条数

    /**
     * Name of the first selected customer found by selectCount, used in texts such as
     * "<name>等3个客户".
     */
    private String checkName;
    //适配器
    private GroupCustomListMultiAdapter adapterMulti;

    //进行搜索的关键字
    private String queryName = "";

    private boolean preFilterState = false;

    //是否继续加载
    private int allPage;
    //总元素
    private int total;
    @Bind(R.id.rl_search)
    RelativeLayout rlSearch;
    @Bind(R.id.collaps)
    CollapsingToolbarLayout collaps;
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.appbar)
    AppBarLayout appbar;

    /**
     * 全选状态
     */
    private boolean isSelect;
    /**
     * 单选状态
     */
    private boolean isOne;
    /**
     * Delays refresh and load-more work by 100 ms. onDestroy removes its pending callbacks so they
     * do not run after the activity is gone.
     */
    private Handler handler = new Handler();
    /**
     * Last condition built by filterCustomer; it is rebuilt on each filtered request.
     */
    private GroupConditionBean filterBean;
    /**
     * 当前点击的位置
     */
    private int mPosition;
    //切换状态的view
    @Bind(R.id.no_networkimg)
    ImageView noNetworkimg;
    @Bind(R.id.wei_batch_view)
    View weiBatchView;
    /**
     * 获取回调信息集合
     */
    //姓名
    List<String> personList = new ArrayList<>();
    //电话
    List<String> phoneList = new ArrayList<>();
    //id
    List<String> weiIDList = new ArrayList<>();
    @Bind(R.id.batch_show_tv)
    TextView batchShowTv;

    /**
     * Without a network only the offline panel is shown, and adapterMulti is never created.
     * groupDetailCusListResult and the confirm button test adapterMulti for null for that reason.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_group_detail_second_edition_w);
        ButterKnife.bind(this);
        setWeiStatusBarColor();
        rlContainer.setBackgroundColor(Color.parseColor("#6b88f1"));
        main_title_left.setVisibility(View.GONE);
        rl_left.setVisibility(View.VISIBLE);
        iv_right.setVisibility(View.GONE);
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setTextColor(Color.parseColor("#ffffff"));
        tv_title_right.setText("确定");

        iv_left.setImageResource(R.drawable.nav_return_w);
        tv_title_center.setVisibility(View.VISIBLE);
        tv_title_center.setTextColor(Color.parseColor("#ffffff"));

        // In this offline branch no refresh listener, layout manager or adapter is set up, so
        // pull-to-refresh and load-more cannot fire.
        if (!NetUtil.isNetworkAvalible(this)) {
            ll_content.setVisibility(View.GONE);
            liNetwork.setVisibility(View.VISIBLE);
            emptyOnclickTv.setTextColor(getResources().getColor(R.color.net_color));
        } else {
            swipe_refresh.setOnRefreshListener(this);
            //设置颜色方法
            swipe_refresh.setColorSchemeResources(R.color.selectedcolor, R.color.default_color, R.color.colorAccent);
            cust_frag_select_iv.setOnClickListener(this);
            //分组的id
            Intent intent = getIntent();
            // groupId defaults to 0 when the caller passed no such extra. groupName stays null if
            // its extra is absent.
            groupId = intent.getIntExtra("groupId", 0);
            groupName = intent.getStringExtra("groupName");

            tv_title_center.setText(groupName);
            //布局格式,分行的适配
            GridLayoutManager manager = new GridLayoutManager(this, 1);
            recyclerview.setLayoutManager(manager);

            //分组主页的适配器
            adapterMulti = new GroupCustomListMultiAdapter(listBean);
            // Load-more callbacks go to onLoadMoreRequested, which pages using pageIndex and
            // allPage.
            adapterMulti.setOnLoadMoreListener(this);
            adapterMulti.openLoadAnimation(BaseQuickAdapter.SCALEIN);
            recyclerview.setAdapter(adapterMulti);

            //分割线
            recyclerview.addItemDecoration(new HorizontalItemDecoration(mContext, R.drawable.divide_line_left14));
        }

    }

    /**
     * Registers the click handlers, then starts the first unfiltered page-1 request with a loading
     * indicator.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        rl_left.setOnClickListener(this);
        main_img_right.setOnClickListener(this);
        rl_selectAll.setOnClickListener(this);

        recyclerview.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored so selectCount and selectIds can fall back to this row when batch_layout
                // is hidden.
                mPosition = position;
                switch (view.getId()) {
                case R.id.rl_selectItem:
                    // Toggling a single row is ignored while select-all is on, so select-all can
                    // only be cleared through the header check.
                    if (!isSelect) {
                        //是否选择排斥,去掉全选
                        isOne = false;
                        GroupDetailCustomeBean.DataBean.PageDataBean.ListBean customBean = adapterMulti.getData().get(position);
                        if (customBean.isSelect()) {
                            customBean.setSelect(false);
                        } else {
                            customBean.setSelect(true);
                        }
                        adapterMulti.notifyDataSetChanged();
                        // Reset just before selectCount so it takes checkName afresh from the
                        // first selected row in the new state.
                        isOne = false;
                        selectCount();
                    }
                    break;
                default:
                    break;
                }
            }
        });
        //点击搜索栏是否获得焦点
        edit_query.setFocusable(false);
        // The box starts unfocusable, so touching it does not raise the keyboard. The first click
        // makes it focusable, focuses it and toggles the soft keyboard. Later clicks skip this
        // because the box stays focusable.
        edit_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //是否获得焦点
                if (!edit_query.isFocusable()) {
                    LogUtils.e("focus.........................");
                    edit_query.setFocusable(true);
                    edit_query.setFocusableInTouchMode(true);
                    edit_query.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
        // The keyboard search action and the search icon run the same query. Both go back to page
        // 1, use the filtered search when the box holds text, and otherwise fetch the plain group
        // list.
        edit_query.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageIndex = 1;
                    showLoading();
                    if (isFilterMethod()) {
                        filterCustomer();
                    } else {
                        mPresenter.groupDetailCusList("http://crm.example/user-app-apis/app/newCust/list.action", groupId, pageIndex, pageSize, 0);
                    }
                }
                // Returns true for every action id, so the editor treats all actions as handled,
                // not just search.
                return true;
            }
        });
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex = 1;
                showLoading();
                if (isFilterMethod()) {
                    filterCustomer();
                } else {
                    mPresenter.groupDetailCusList("http://crm.example/user-app-apis/app/newCust/list.action", groupId, pageIndex, pageSize, 0);
                }
            }
        });
        showLoading();
        // Initial load of page 1 without filter, with 0 as the last argument; filterCustomer
        // passes 2 in that position.
        mPresenter.groupDetailCusList("http://crm.example/user-app-apis/app/newCust/list.action", groupId, pageIndex, pageSize, 0);
    }


    /**
     * 创建筛选的实例
     */
    private GroupConditionBean createBean() {
        // Builds a one-condition query: a single item with scope searchKey whose value list holds
        // only the current queryName, wrapped in one group joined by 且 at both levels. For
        // example, queryName "abc" gives one group holding one item with val [abc]. The local list
        // shadows the field groupConditionBeanList, so the field is left untouched.
        List<GroupConditionBean.ItemsBean.ItemBean> groupConditionBeanList = new ArrayList<>();
        GroupConditionBean.ItemsBean.ItemBean.TermBean inputTermBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
        inputTermBean.setAttrType("date");
        inputTermBean.setCd("");
        inputTermBean.setName("");

        GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
        itemBean.setTerm(inputTermBean);
        itemBean.setScope("searchKey");
        itemBean.setOp("");
        String[] arr = {queryName};
        itemBean.setVal(Arrays.asList(arr));
        groupConditionBeanList.add(itemBean);

        GroupConditionBean.ItemsBean itemsBean = new GroupConditionBean.ItemsBean();
        itemsBean.setExpr("且");
        itemsBean.setItem(groupConditionBeanList);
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
        case R.id.cust_frag_select_iv_w:
            //全选
            int size = adapterMulti.getData().size();
            if (!isSelect) {
                cust_frag_select_iv.setImageResource(R.drawable.customer_chosen);
                isSelect = true;
                for (int i = 0; i < size; i++) {
                    GroupDetailCustomeBean.DataBean.PageDataBean.ListBean customBean = adapterMulti.getData().get(i);
                    customBean.setSelect(true);
                }

            } else {
                cust_frag_select_iv.setImageResource(R.drawable.customer_unchecked);
                isSelect = false;
                for (int i = 0; i < size; i++) {
                    GroupDetailCustomeBean.DataBean.PageDataBean.ListBean customBean = adapterMulti.getData().get(i);
                    customBean.setSelect(false);
                }
            }
            adapterMulti.notifyDataSetChanged();
            selectCount();
            break;
        // The title-bar back button posts UpdateGroupItem before closing, just as onKeyUp does for
        // the hardware back key.
        case R.id.rl_left:
            notifyUpdateGroupItem();
            finish();
            break;
        case R.id.main_img_right:
            // adapterMulti is null when the screen was opened offline, so confirming does nothing
            // in that state.
            if (adapterMulti == null) {
                break;
            }
           // The three lists are joined by TextShowUitls into strings and sent in one
           // Finsh_Wei_View event, then the screen closes. With nothing selected only a toast is
           // shown.
           if (selectCount() != 0) {
                //选择完成后的操作
                getBackMessage();
                WeiMessageBean messageBean=new WeiMessageBean();
                messageBean.setMsg("Finsh_Wei_View");
                messageBean.setNumber(TextShowUitls.getString(phoneList));
                messageBean.setName(TextShowUitls.getString(personList));
                messageBean.setId(TextShowUitls.getString(weiIDList));
                EventBus.getDefault().post(new Event("Finsh_Wei_View",messageBean));
                finish();
            } else {
                ToastUtil.showToast(this, "请至少选择一个");
            }
            break;
        }
    }

    /**
     * Appends the name, decoded mobile and id of each selected loaded row to the three lists. All
     * three are appended together, so the lists stay index-aligned. Rows whose decoded mobile is
     * null or empty are left out.
     */
    private void getBackMessage() {
        int max = adapterMulti.getData().size();
        for (int i = 0; i < max; i++) {
            GroupDetailCustomeBean.DataBean.PageDataBean.ListBean bean = adapterMulti.getData().get(i);
            if (bean.isSelect()) {
                if (!TextUtils.isEmpty(bean.getUserId() + "") && !TextUtils.isEmpty(bean.getDecodeMobile())) {
                    personList.add(bean.getName());
                    phoneList.add(bean.getDecodeMobile());
                    weiIDList.add(bean.getId() + "");
                }
            }
        }
    }


    /**
     * As a side effect, stores the trimmed search text in queryName, so createBean and
     * directToActivityUnderBatch use the text as it was at the last query. Returns true when that
     * text is non-empty.
     */
    private boolean isFilterMethod() {
        queryName = edit_query.getText().toString().trim();
        return !(TextUtils.isEmpty(queryName));
    }

    private void sendTanXinMethod() {
        directToActivityUnderBatch(SelectBaseFuzeListActivity.class);
    }

    private void sendBatchSms() {
        directToActivityUnderBatch(SelectSmsListActivity.class);
    }

    private void deleteCustomer() {
        if (selectCount() != 0) {
            new AlarmDialog(this).builder().setTitle("提示").setMsg("确认移除" + checkName + "等" + selectCount() + "个客户").setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showLoading();
                    mPresenter.removeCus("http://crm.example/user-app-apis/app/newCust/batchRemoveOutGroup.action", groupId, selectIds(), 1, isSelect, "");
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
     * Returns the selection count and, as side effects, sets checkName and the 已选中N个 label. In
     * batch mode the label counts ticked loaded rows, but with isSelect on it shows the server
     * total instead: 10 rows loaded of total 37 gives 已选中37个. With batch_layout hidden it reports
     * 1 for the row at mPosition.
     */
    private int selectCount() {
        int number = 0;
        if (batch_layout.getVisibility() == View.VISIBLE) {
            int max = adapterMulti.getData().size();
            for (int i = 0; i < max; i++) {
                if (i == 0) {
                    continue;
                }
                GroupDetailCustomeBean.DataBean.PageDataBean.ListBean bean = adapterMulti.getData().get(i);
                if (bean.isSelect()) {
                    // isOne latches after the first match, so checkName keeps the first selected
                    // name until a caller clears isOne.
                    if (!isOne) {
                        checkName = bean.getName();
                        isOne = true;
                    }
                    number++;
                }
            }
            if (isSelect) {
                number = total;
            }
            tv_selectTitle.setText("已选中" + number + "个");
        } else {
            // mPosition is 0 until a row is clicked.
            GroupDetailCustomeBean.DataBean.PageDataBean.ListBean bean = adapterMulti.getData().get(mPosition);
            checkName = bean.getName();
            number = 1;
        }
        return number;
    }

    /**
     * Uses the same row choice as selectCount. In batch mode it joins, through TextShowUitls, the
     * ids of the ticked loaded rows; otherwise it returns the id of the row at mPosition.
     */
    private String selectIds() {
        String cusIds = "";
        if (batch_layout.getVisibility() == View.VISIBLE) {
            List<String> list = new ArrayList<>();
            int max = adapterMulti.getData().size();
            for (int i = 0; i < max; i++) {
                if (i == 0) {
                    continue;
                }
                GroupDetailCustomeBean.DataBean.PageDataBean.ListBean bean = adapterMulti.getData().get(i);
                if (bean.isSelect()) {
                    list.add(bean.getId() + "");
                }
            }
            cusIds = TextShowUitls.getString(list);
        } else {
            GroupDetailCustomeBean.DataBean.PageDataBean.ListBean bean = adapterMulti.getData().get(mPosition);
            cusIds = bean.getId() + "";
        }
        return cusIds;
    }


    /**
     * Receives one page from the presenter. total and allPage are stored even when the adapter is
     * null, so paging limits stay current. While select-all is on, incoming rows are pre-ticked. A
     * refresh replaces listBean and re-enables load-more. A later page is appended and the
     * load-more spinner stopped, e.g. page 2 with 10 rows grows listBean from 10 to 20.
     */
    @Override
    public void groupDetailCusListResult(boolean isRefresh, List<GroupDetailCustomeBean.DataBean.PageDataBean.ListBean> list, int allPage, int total) {
        this.total = total;
        this.allPage = allPage;
        if (adapterMulti == null) {
            return;
        }

        if (isSelect) {
            int max = list.size();
            for (int i = 0; i < max; i++) {
                list.get(i).setSelect(true);
            }
        }
        if (isRefresh) {
            if (!isSelect) {
                tv_selectTitle.setText("已选中");
            }
            adapterMulti.setEnableLoadMore(true);
            listBean.clear();
            listBean.addAll(list);
            adapterMulti.setNewData(listBean);
            //空视图，无数据时调用
            if (list.size() <= 1) {
                listBean.clear();
                adapterMulti.setNewData(listBean);
                View view = LayoutInflater.from(mContext).inflate(R.layout.view_nodata, null);
                adapterMulti.setEmptyView(view);
                adapterMulti.notifyDataSetChanged();
            }
        } else {
            listBean.addAll(list);
            adapterMulti.notifyDataSetChanged();
            adapterMulti.loadMoreComplete();
        }
        // Recomputes the label so it reflects pre-ticked new rows or the new total.
        selectCount();

    }


    /**
     * After a removal, tells other screens through RemoveAllCustomerOfGroup and reloads page 1
     * without filter.
     */
    @Override
    public void removeCustResult() {
        showLoading();
        pageIndex = 1;
        EventBus.getDefault().post(new Event("RemoveAllCustomerOfGroup"));
        mPresenter.groupDetailCusList("http://crm.example/user-app-apis/app/newCust/list.action", groupId, pageIndex, pageSize, 0);
    }

    @Override
    public void groupDeleteGroupResult() {
        //删除分组成功 finish分组主页  主页刷新数据
        EventBus.getDefault().post(new Event("RemoveAllCustomerOfGroup"));
        finish();
    }


    /**
     * Re-queries page 1 after 100 ms and keeps the current search text as the filter. The spinner
     * is stopped right after the request is sent, not when data arrives.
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
                    mPresenter.groupDetailCusList("http://crm.example/user-app-apis/app/newCust/list.action", groupId, pageIndex, pageSize, 0);
                }
                swipe_refresh.setRefreshing(false);
            }
        }, 100);

    }

    /**
     * For example, with allPage 3 and pageIndex 2 it requests page 3; at pageIndex 3 it calls
     * loadMoreEnd and sends nothing. The page number goes up before the request, and the search
     * box is re-read so the next page follows the filter path of its current text.
     */
    @Override
    public void onLoadMoreRequested() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pageIndex >= allPage) {
                    adapterMulti.loadMoreEnd();
                } else {
                    pageIndex++;
                    if (isFilterMethod()) {
                        filterCustomer();
                    } else {
                        mPresenter.groupDetailCusList("http://crm.example/user-app-apis/app/newCust/list.action", groupId, pageIndex, pageSize, 0);
                    }
                }
            }
        }, 100);
    }

    /**
     * Delivered on the main thread. An AddCustomUnderGroup event reloads page 1 with the current
     * search text, so newly added customers appear.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if (event.getMsg().equals("AddCustomUnderGroup")) {
            pageIndex = 1;
            showLoading();
            if (isFilterMethod()) {
                filterCustomer();
            } else {
                mPresenter.groupDetailCusList("http://crm.example/user-app-apis/app/newCust/list.action", groupId, pageIndex, pageSize, 0);
            }
        }
    }


    /**
     * Serializes a fresh condition from queryName with Gson and requests the current pageIndex,
     * passing 2 where the plain list passes 0.
     */
    private void filterCustomer() {
        filterBean = createBean();
        mPresenter.customerFilterListData("http://crm.example/user-app-apis/app/newCust/list.action", groupId, new Gson().toJson(filterBean), pageIndex, pageSize, 2);
    }

    /**
     * Opens aClass with the current selection. The condition is wrapped from the field
     * groupConditionBeanList, not from queryName, in one 且 group. The intent carries queryName,
     * the selection label, isSelect, the ids from selectIds and that condition under fifsion.
     * Nothing starts when selectCount returns 0.
     */
    public void directToActivityUnderBatch(Class aClass) {
        GroupConditionBean groupConditionBeanNew;
        GroupConditionBean.ItemsBean itemsBean = new GroupConditionBean.ItemsBean();
        itemsBean.setExpr("且");
        itemsBean.setItem(groupConditionBeanList);
        List<GroupConditionBean.ItemsBean> itemsBeanList = new ArrayList<>();
        itemsBeanList.add(itemsBean);
        groupConditionBeanNew = new GroupConditionBean();
        groupConditionBeanNew.setItems(itemsBeanList);
        groupConditionBeanNew.setExpr("且");

        Intent intent = new Intent(this, aClass);
        intent.putExtra("queryName", queryName);
        if (selectCount() != 0) {
            intent.putExtra("sendStatus", 100);
            intent.putExtra("groupId", 100);
            // The selectCount call above has already set checkName, so the text reads like "<first
            // name>等3个客户".
            intent.putExtra("name", checkName + "等" + selectCount() + "个客户");
            intent.putExtra("is_select", isSelect);
            intent.putExtra("custIdList", selectIds());
            intent.putExtra("fifsion", groupConditionBeanNew);
            startActivity(intent);
        } else {
            showMsg("请选择客户");
        }
    }

    public void notifyUpdateGroupItem() {
        EventBus.getDefault().post(new Event("UpdateGroupItem"));
    }

    /**
     * The back key posts UpdateGroupItem, as the title-bar back button does, then passes to the
     * default key handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            notifyUpdateGroupItem();
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Drops pending delayed refresh and load-more runnables so they cannot touch views after
     * destruction. Unregistering from EventBus stops onMessageEvent from receiving events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
