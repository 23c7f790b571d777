/*
 * Shows a paged, pull-to-refresh list of customers requested through the presenter, lets the user
 * tick rows, and hands the ticked names, mobiles and ids back to the caller as the activity
 * result. initView sets the layout, binds views, registers for EventBus and wires refresh.
 * initData builds the adapter and requests page 1. customerListDataResult then replaces or appends
 * rows. Callbacks share several pieces of state: connectType (the filter picked in the popup),
 * pageIndex and allPage (paging), and isSelect (select-all mode). Two EventBus subscribers can
 * either close the screen with a ready-made result or swap the list for a not-bound panel.
 */
package com.fenrono.windtalker.addwei;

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
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.activity.CustomerGroupActivity;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.m.CustomerFragmentSecondEditionModel;
import com.fenrono.windtalker.model.CustomerListBean;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.FunctionPermissionData;
import com.fenrono.windtalker.p.CustomerFragmentSecondEditionPresenter;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.NetUtil;
import com.fenrono.windtalker.util.TextShowUitls;
import com.fenrono.windtalker.util.ToastUtil;
import com.fenrono.windtalker.v.CustomerFragmentSecondEditionContract;
import com.fenrono.windtalker.view.AppBarStateChangeListener;
import com.fenrono.windtalker.view.HorizontalItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the contract's view for the presenter. It also listens for swipe refresh and for the
 * adapter's load-more requests, and both of those reload through the same presenter call.
 */
public class CustomWeiActivity extends BaseActivity<CustomerFragmentSecondEditionPresenter, CustomerFragmentSecondEditionModel> implements CustomerFragmentSecondEditionContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * The ViewBinder assigns the fields below while binding and resets them to null in unbind.
     */
    @Bind(R.id.main_title_left)
    TextView main_title_left;
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.rl_left)
    RelativeLayout rlLeft;
    @Bind(R.id.tv_title_center)
    TextView tvTitleCenter;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.main_img_right)
    RelativeLayout mainImgRight;
    @Bind(R.id.rl_container)
    RelativeLayout rlContainer;
    @Bind(R.id.iv_my_customer)
    ImageView ivMyCustomer;
    @Bind(R.id.customer_tv)
    TextView customerTv;
    @Bind(R.id.customer_li)
    RelativeLayout customerLi;
    @Bind(R.id.iv_customer_group)
    ImageView ivCustomerGroup;
    @Bind(R.id.group_tv)
    TextView groupTv;
    @Bind(R.id.group_li)
    RelativeLayout groupLi;
    @Bind(R.id.collaps)
    CollapsingToolbarLayout collaps;
    @Bind(R.id.tv_selectItem)
    TextView tvSelectItem;
    @Bind(R.id.tv_selectRight)
    TextView tv_select_right;
    @Bind(R.id.iv_selectRight)
    ImageView ivSelectRight;
    @Bind(R.id.ll_selectRight)
    LinearLayout llSelectRight;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @Bind(R.id.batch_number_tv)
    TextView tvSelectTitle;
    @Bind(R.id.cust_frag_select_iv_w)
    ImageView custFragSelectIvAdd;
    @Bind(R.id.no_networkimg)
    ImageView noNetworkimg;
    @Bind(R.id.empty_onclick_tv)
    TextView emptyOnclickTv;
    @Bind(R.id.li_network)
    LinearLayout liNetwork;
    @Bind(R.id.batch_bottom_rl)
    RelativeLayout batchBottomRl;
    @Bind(R.id.have_no_binded_rl)
    RelativeLayout haveNoBindedRl;
    @Bind(R.id.customer_add_mess_rl)
    RelativeLayout customerAddMessRl;


    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList = new ArrayList<>();
    /**
     * The backing list handed to the adapter. A refresh result clears and refills it, while later
     * pages go through adapter.addData.
     */
    private List<CustomerListBean.DataBean.PageDataBean.ListBean> customerList = new ArrayList<>();
    private CustomListMessageAdapter adapterSecondEdition;
    private SelectNewCustomerWindow selectCustomerWindow;
    /**
     * Filter index sent with every list request. Only updateCustomerList changes it, to a value
     * from 0 to 3 chosen in the popup.
     */
    private int connectType = 0;
    /**
     * One-based page of the latest request. A refresh or a filter change resets it to 1, and only
     * onLoadMoreRequested increments it.
     */
    private int pageIndex = 1;
    /**
     * Runs the 100 ms delayed refresh and load-more tasks. onDestroy clears it so none of those
     * tasks runs after the views are unbound.
     */
    private Handler handler = new Handler();
    private int pageSize = 20;
    /**
     * Page count taken from the latest result; load-more stops asking once pageIndex reaches it.
     */
    private int allPage;
    /**
     * Select-all mode. While it is true, tapping a single row's checkbox or the row itself does
     * nothing.
     */
    private boolean isSelect;
    private int total;
    /**
     * Index of the last tapped row. selectCount reads it to pick up a name when the bottom bar is
     * hidden.
     */
    private int mPosition;
    private String checkName;
    private boolean isOne;

    //返回的数据
    List<String> personList = new ArrayList<>();
    /**
     * getBackMessage fills these three lists in parallel, so one index refers to the same row in
     * each, and it only ever appends to them.
     */
    List<String> phoneList = new ArrayList<>();
    List<String> weiIDList = new ArrayList<>();

    /**
     * After 100 ms, requests page 1 with the current filter. The spinner is turned off as soon as
     * the request is made, not when the result arrives.
     */
    @Override
    public void onRefresh() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex = 1;
                mPresenter.customerListData("http://203.0.113.10/app/cust/queryRecentWeekRecordList.action", connectType, pageIndex, pageSize, 0);
                swipe_refresh.setRefreshing(false);
            }
        }, 100);
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: with allPage 3 and pages 1 and 2 loaded, pageIndex becomes 3 and page 3 is
        // requested. On the next call 3 >= 3, so the adapter is told that no more data exists.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtils.e("pageIndex === " + pageIndex + "...allPage == " + allPage);
                if (pageIndex >= allPage) {
                    adapterSecondEdition.loadMoreEnd();
                } else {
                    pageIndex++;
                    mPresenter.customerListData("http://203.0.113.10/app/cust/queryRecentWeekRecordList.action", connectType, pageIndex, pageSize, 0);
                }
            }
        }, 100);
    }


    /**
     * isRefresh tells a first-page result apart from an appended one. allPage is stored first so
     * that the next load-more check uses the fresh count.
     */
    @Override
    public void customerListDataResult(boolean isRefresh, List<CustomerListBean.DataBean.PageDataBean.ListBean> mList, int allPage) {
        this.allPage = allPage;
        LogUtils.e("isRefresh ====== " + isRefresh + "...size == " + mList.size());
        // Undoes the not-bound panel that onMessageEvent may have shown, and brings the list back
        // once any result arrives.
        if (haveNoBindedRl.getVisibility() == View.VISIBLE) {
            haveNoBindedRl.setVisibility(View.GONE);
            swipe_refresh.setVisibility(View.VISIBLE);
        }
        if (isRefresh) {
            // With an empty first page, the bottom bar is hidden and the list is cleared before
            // the no-data view is set. Because the bar is hidden, selectCount then counts nothing.
            if (mList.size() == 0) {
                batchBottomRl.setVisibility(View.GONE);
                View view = getLayoutInflater().inflate(R.layout.view_nodata, null);
                customerList.clear();
                adapterSecondEdition.setEmptyView(view);
                adapterSecondEdition.notifyDataSetChanged();
            } else {
                // A non-empty first page shows the bottom bar again, so ticked rows are counted
                // once more.
                if (batchBottomRl.getVisibility() == View.GONE) {
                    batchBottomRl.setVisibility(View.VISIBLE);
                }
                customerList.clear();
                customerList.addAll(mList);
                adapterSecondEdition.setNewData(customerList);
                // Turns load-more back on after a refresh, since an earlier loadMoreEnd may have
                // switched it off.
                adapterSecondEdition.setEnableLoadMore(true);
            }
        } else {
            // Appends the next page. loadMoreComplete lets the adapter raise its next load-more
            // request.
            adapterSecondEdition.addData(mList);
            adapterSecondEdition.loadMoreComplete();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds against the current content view. initView binds a second time after
        // setContentView, and that later bind is what fills the fields from this screen's layout.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        // The layout has to be set before binding, because every lookup in the ViewBinder is
        // required and fails when an id is missing. Registering with EventBus here is matched by
        // unregister in onDestroy.
        setContentView(R.layout.activity_customer_add_edition);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setWeiStatusBarColor();

        rlContainer.setBackgroundColor(Color.parseColor("#6b88f1"));
        //标题布局
        main_title_left.setVisibility(View.GONE);
        rlLeft.setVisibility(View.VISIBLE);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.nav_return_w);
        ivRight.setVisibility(View.GONE);
        tvTitleCenter.setText("客户");
        tvTitleCenter.setVisibility(View.VISIBLE);
        tvTitleCenter.setTextColor(Color.parseColor("#ffffff"));
        tvTitleRight.setText("确定");
        tvTitleRight.setTextColor(Color.parseColor("#ffffff"));
        tvTitleRight.setVisibility(View.VISIBLE);

        // When offline, the content is replaced by the network panel and neither the refresh
        // listener nor the app bar listener is attached, so a pull never reaches onRefresh.
        if (!NetUtil.isNetworkAvalible(mContext)) {
            customerAddMessRl.setVisibility(View.GONE);
            liNetwork.setVisibility(View.VISIBLE);
            emptyOnclickTv.setTextColor(getResources().getColor(R.color.net_color));
        } else {
            swipe_refresh.setOnRefreshListener(this);
            swipe_refresh.setColorSchemeResources(R.color.selectedcolor, R.color.default_color, R.color.colorAccent);
            // Swipe refresh is enabled only while the app bar is fully expanded. In the collapsed
            // and the in-between states it stays off, so pulling down only refreshes when the
            // header is fully open.
            appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
                @Override
                public void onStateChanged(AppBarLayout appBarLayout, State state) {
                    if (state == State.EXPANDED) {
                        //展开状态
                        swipe_refresh.setEnabled(true);
                    } else if (state == State.COLLAPSED) {
                        //折叠状态

                        swipe_refresh.setEnabled(false);
                    } else {
                        //中间状态
                        swipe_refresh.setEnabled(false);
                    }
                }
            });
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {

        // A grid with span 1 lays the rows out as a single column.
        GridLayoutManager manager = new GridLayoutManager(mContext, 1);
        recyclerview.setLayoutManager(manager);
        adapterSecondEdition = new CustomListMessageAdapter(R.layout.customerlist_second_edition_normal_item, customerList);
        adapterSecondEdition.setOnLoadMoreListener(this);
        adapterSecondEdition.openLoadAnimation(2);
        adapterSecondEdition.setNewData(customerList);
        recyclerview.setAdapter(adapterSecondEdition);
        HorizontalItemDecoration itemDecoration = new HorizontalItemDecoration(mContext, R.drawable.divide_line_left14);
        itemDecoration.setExceptFirstItem(false);
        recyclerview.addItemDecoration(itemDecoration);
        showLoading();
        // The first request uses the initial values: connectType 0, page 1, 20 rows per page.
        mPresenter.customerListData("http://203.0.113.10/app/cust/queryRecentWeekRecordList.action", connectType, pageIndex, pageSize, 0);

        // The position is recorded before the id switch, so selectCount sees the row that was
        // tapped whatever branch runs.
        recyclerview.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mPosition = position;
                switch (view.getId()) {
                    case R.id.rl_selectItem:
                        // A row's tick flips only outside select-all mode. The selected count is
                        // then recomputed and shown.
                        if (!isSelect) {
                            isOne = false;
                            if (adapterSecondEdition.getData().get(position).isSelect()) {
                                adapterSecondEdition.getData().get(position).setSelect(false);
                            } else {
                                adapterSecondEdition.getData().get(position).setSelect(true);
                            }
                            adapterSecondEdition.notifyDataSetChanged();
                            isOne = false;
                            selectCount();
                        }
                        break;

                    case R.id.customer_rl:
                        // A row opens the detail screen only when its explain value is 0 and
                        // select-all is off. The detail screen receives the id, name and
                        // head-image URL as extras and the whole row as the Parcelable "bean".
                        int explain = customerList.get(position).getExplain();
                        if (explain == 0) {
                            if (!isSelect) {
                                Intent intent = new Intent(CustomWeiActivity.this, NewCustomerDetailWeiActivity.class);
                                intent.putExtra("id", adapterSecondEdition.getData().get(position).getId());
                                intent.putExtra("name", adapterSecondEdition.getData().get(position).getName());
                                intent.putExtra("weixinHeadImgUrl", adapterSecondEdition.getData().get(position).getWxHeadImgUri());
                                Bundle bundle = new Bundle();        //创建Bundle对象
                                bundle.putParcelable("bean", adapterSecondEdition.getData().get(position));        //装入数据
                                intent.putExtras(bundle);
                                LogUtils.e("name===" + adapterSecondEdition.getData().get(position).getCustomTagList().size());
                                startActivity(intent);
                            }
                        }
                        break;

                    default:
                        break;
                }

            }
        });
    }


    /**
     * When the bottom bar is visible, counts the ticked rows and writes that count into
     * tvSelectTitle. For example, 20 rows with 3 ticked shows 3 and returns 3. Otherwise nothing
     * is counted and 0 is returned; only checkName is taken from mPosition, after a bounds check
     * in case the list has shrunk since the tap.
     */
    private int selectCount() {
        int isCheckNumber = 0;
        if (batchBottomRl.getVisibility() == View.VISIBLE) {
            int max = adapterSecondEdition.getData().size();
            LogUtils.e("isSelect...===== " + isSelect + "..total == " + total);
            for (int i = 0; i < max; i++) {
                if (adapterSecondEdition.getData().get(i).isSelect()) {
                    isCheckNumber += 1;
                }
            }
            LogUtils.e("max...===== " + max + "..isCheckNumber == " + isCheckNumber);
            tvSelectTitle.setText("已选中" + isCheckNumber + "个");
        } else if (mPosition < adapterSecondEdition.getData().size()) {
            checkName = adapterSecondEdition.getData().get(mPosition).getName();
        }
        return isCheckNumber;
    }


    /**
     * The one handler for the seven ids that the ViewBinder routes here.
     */
    @OnClick({R.id.customer_li, R.id.group_li, R.id.tv_selectRight, R.id.cust_frag_select_iv_w, R.id.iv_not_binded, R.id.iv_left, R.id.tv_title_right})
    public void onClick(View v) {
        switch (v.getId()) {
            // Both entry rows open their picker screens with the extra "wei_phone" set to true.
            case R.id.customer_li:
                Intent customerIntent = new Intent(this, MyCustomerWeiActivity.class);
                customerIntent.putExtra("wei_phone", true);
                startActivity(customerIntent);
                break;
            case R.id.group_li:
                Intent groupIntent = new Intent(this, CustomerGroupActivity.class);
                groupIntent.putExtra("wei_phone", true);
                startActivity(groupIntent);
                break;
            case R.id.tv_selectRight:
                // The filter popup is built on the first tap and reused afterwards. Its four
                // callbacks map to filter indices 0, 1, 2 and 3.
                if (selectCustomerWindow != null) {
                    selectCustomerWindow.showWindow(llSelectRight);
                } else {
                    selectCustomerWindow = new SelectNewCustomerWindow(mContext, this);
                    selectCustomerWindow.setListener(new SelectNewCustomerWindow.SelectCustomerListener() {
                        @Override
                        public void methodOne(String content) {
                            updateCustomerList(content, 0);
                        }

                        @Override
                        public void methodTwo(String content) {
                            updateCustomerList(content, 1);
                        }

                        @Override
                        public void methodThree(String content) {
                            updateCustomerList(content, 2);
                        }

                        @Override
                        public void methodFour(String content) {
                            updateCustomerList(content, 3);
                        }
                    });
                    selectCustomerWindow.showWindow(llSelectRight);
                }
                break;
            case R.id.cust_frag_select_iv_w:
                // Toggling select-all flips isSelect, swaps the icon and sets every loaded row's
                // flag to match. The rows are then redrawn and counted.
                int max = adapterSecondEdition.getData().size();
                if (!isSelect) {
                    custFragSelectIvAdd.setImageResource(R.drawable.customer_chosen_wathet);
                    isSelect = true;
                    for (int i = 0; i < max; i++) {
                        adapterSecondEdition.getData().get(i).setSelect(true);
                    }
                } else {
                    custFragSelectIvAdd.setImageResource(R.drawable.customer_unchecked);
                    isSelect = false;
                    for (int i = 0; i < max; i++) {
                        adapterSecondEdition.getData().get(i).setSelect(false);
                    }
                }
                adapterSecondEdition.notifyDataSetChanged();
                selectCount();
                break;
            case R.id.iv_not_binded:
                // Retry keeps the current pageIndex rather than resetting it to 1.
                showLoading();
                mPresenter.customerListData("http://203.0.113.10/app/cust/queryRecentWeekRecordList.action", connectType, pageIndex, pageSize, 0);
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_title_right:
                // Confirming needs a non-zero count. The three parallel lists are then joined
                // through TextShowUitls and returned as the extras "number", "name" and "id" with
                // RESULT_OK. With no rows ticked, a toast asks the user to pick at least one
                // instead.
                if (selectCount() != 0) {
                    Intent intentData = new Intent();
                    getBackMessage();
                    intentData.putExtra("number", TextShowUitls.getString(phoneList));
                    intentData.putExtra("name", TextShowUitls.getString(personList));
                    intentData.putExtra("id", TextShowUitls.getString(weiIDList));
                    setResult(RESULT_OK, intentData);
                    finish();
                } else {
                    ToastUtil.showToast(this, "请至少选择一个");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding sets the view fields to null. Clearing the handler stops a pending refresh or
        // load-more runnable from touching those fields after destroy.
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The label is always updated, but a reload happens only when the index changes. For example,
     * if connectType is 0 and methodThree fires, the filter becomes 2 and page 1 is requested;
     * picking the current filter again does not refetch.
     */
    private void updateCustomerList(String content, int number) {
        tv_select_right.setText(content);
        if (connectType != number) {
            connectType = number;
            pageIndex = 1;
            showLoading();
            mPresenter.customerListData("http://203.0.113.10/app/cust/queryRecentWeekRecordList.action", connectType, pageIndex, pageSize, 0);
        }
    }

    /***
     * 返回选中的数据
     */

    private void getBackMessage() {
        // Only rows that are ticked and have a non-empty decoded mobile are added. The name comes
        // from getUserName and the id from getId.
        int max = adapterSecondEdition.getData().size();
        for (int i = 0; i < max; i++) {
            if (adapterSecondEdition.getData().get(i).isSelect() && !TextUtils.isEmpty(adapterSecondEdition.getData().get(i).getUserId() + "")
                    && !TextUtils.isEmpty(adapterSecondEdition.getData().get(i).getDecodeMobile())) {
                personList.add(adapterSecondEdition.getData().get(i).getUserName());
                phoneList.add(adapterSecondEdition.getData().get(i).getDecodeMobile());
                weiIDList.add(adapterSecondEdition.getData().get(i).getId() + "");
            }
        }
    }

    /**
     * Runs on the main thread. Any WeiMessageBean carrying "Finsh_Wei_View" closes this screen and
     * returns that event's own number, name and id instead of the rows ticked here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishView(WeiMessageBean event) {
        if (event.getMsg().equals("Finsh_Wei_View")) {
            Intent intentData = new Intent();
            intentData.putExtra("number", event.getNumber());
            intentData.putExtra("name", event.getName());
            intentData.putExtra("id", event.getId());
            setResult(RESULT_OK, intentData);
            finish();
        }
    }


    /**
     * "Notify_Not_Bind" swaps the list for the not-bound panel. The next successful list result
     * switches them back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if ("Notify_Not_Bind".equals(event.getMsg())) {
            haveNoBindedRl.setVisibility(View.VISIBLE);
            swipe_refresh.setVisibility(View.GONE);
        }
    }
}
