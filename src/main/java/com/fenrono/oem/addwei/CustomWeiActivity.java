/*
 * Shows a paged list of customers that the presenter fetches from one endpoint, lets the user tick
 * rows singly or all at once, and returns names, decoded mobile numbers and ids to the caller as a
 * RESULT_OK intent. initView sets the layout, binds views and registers with EventBus. initData
 * builds the adapter over customerList and issues the first request, whose answer arrives in
 * customerListDataResult. Pull-to-refresh, load-more, the filter popup and the retry icon all call
 * customerListData with the shared pageIndex, connectType and pageSize fields. onDestroy unbinds,
 * unregisters and drops pending Handler work.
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
import com.fenrono.oem.R;
import com.fenrono.oem.activity.CustomerGroupActivity;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.m.CustomerFragmentSecondEditionModel;
import com.fenrono.oem.model.CustomerListBean;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.FunctionPermissionData;
import com.fenrono.oem.p.CustomerFragmentSecondEditionPresenter;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.NetUtil;
import com.fenrono.oem.util.TextShowUitls;
import com.fenrono.oem.util.ToastUtil;
import com.fenrono.oem.v.CustomerFragmentSecondEditionContract;
import com.fenrono.oem.view.AppBarStateChangeListener;
import com.fenrono.oem.view.HorizontalItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe: 客户列表展示
 */
public class CustomWeiActivity extends BaseActivity<CustomerFragmentSecondEditionPresenter,CustomerFragmentSecondEditionModel>
        implements CustomerFragmentSecondEditionContract.View, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Hidden in initView; the back arrow in rlLeft and ivLeft takes its place.
     */
    @Bind(R.id.main_title_left)
    TextView main_title_left;
    //标题栏左部按钮
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.rl_left)
    RelativeLayout rlLeft;
    //标题栏中部title
    @Bind(R.id.tv_title_center)
    TextView tvTitleCenter;
    //标题栏右部按钮
    @Bind(R.id.iv_right)
    ImageView ivRight;
    //标题栏右部确定按钮
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.main_img_right)
    RelativeLayout mainImgRight;
    /**
     * Title bar container that initView paints with a fixed blue background.
     */
    @Bind(R.id.rl_container)
    RelativeLayout rlContainer;

    //创建集合、将客户列表的数据添加到集合中
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList = new ArrayList<>();
    /**
     * The adapter is built over this same list and is handed it again by setNewData. Clearing or
     * appending here therefore changes what the adapter renders once it is notified. A refresh
     * replaces the contents, while load-more appends to them.
     */
    private List<CustomerListBean.DataBean.PageDataBean.ListBean> customerList = new ArrayList<>();

    //控件初始化和声明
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
    /**
     * Shows the title of the filter chosen in the popup; updateCustomerList writes it.
     */
    @Bind(R.id.tv_selectRight)
    TextView tv_select_right;
    @Bind(R.id.iv_selectRight)
    ImageView ivSelectRight;
    /**
     * Anchor view under which the filter popup is shown.
     */
    @Bind(R.id.ll_selectRight)
    LinearLayout llSelectRight;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    /**
     * Label showing how many rows are ticked; selectCount sets its text.
     */
    @Bind(R.id.batch_number_tv)
    TextView tvSelectTitle;
    @Bind(R.id.cust_frag_select_iv_w)
    ImageView custFragSelectIvAdd;//全选按钮

    //无网络时显示的view
    @Bind(R.id.no_networkimg)
    ImageView noNetworkimg;
    @Bind(R.id.empty_onclick_tv)
    TextView emptyOnclickTv;
    @Bind(R.id.li_network)
    LinearLayout liNetwork;
    //底部全选操作条
    @Bind(R.id.batch_bottom_rl)
    RelativeLayout batchBottomRl;
    //未绑定的时候显示
    @Bind(R.id.have_no_binded_rl)
    RelativeLayout haveNoBindedRl;
    /**
     * Main content panel, hidden when initView finds no network.
     */
    @Bind(R.id.customer_add_mess_rl)
    RelativeLayout customerAddMessRl;

    /**
     * Created on the first tap of tv_selectRight and reused afterwards, so its listener is
     * attached only once.
     */
    private SelectNewCustomerWindow selectCustomerWindow;
    //是否全选
    private boolean isSelect;

    /**
     * One-based page last requested. A refresh or a filter change sets it back to 1, and load-more
     * increments it before asking.
     */
    private int pageIndex = 1;
    /**
     * Runs refresh and load-more work after 100 ms; onDestroy clears its queue.
     */
    private Handler handler = new Handler();
    //RecyclerView的适配器初始化
    private CustomListMessageAdapter adapterSecondEdition;
    /**
     * Filter index sent with every request. It starts at 0, and the popup's four callbacks set it
     * to 0 through 3.
     */
    private int connectType = 0;
    private int pageSize = 20;
    /**
     * Page count from the last result. Load-more stops once pageIndex reaches it.
     */
    private int allPage;//总页数

    /**
     * After 100 ms, reloads page 1 with the current filter. It hides the spinner straight away
     * instead of waiting for the answer, which arrives later in customerListDataResult.
     */
    @Override
    public void onRefresh() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex = 1;
                mPresenter.customerListData("http://api.example/user-app-apis/app/cust/queryRecentWeekRecordList.action",
                        connectType, pageIndex, pageSize, 0);
                swipe_refresh.setRefreshing(false);
            }
        }, 100);
    }

    /**
     * With allPage 3 and pageIndex 1, two calls ask for pages 2 and 3. The third call finds 3 >= 3
     * and calls loadMoreEnd, so the footer reports no more data. If allPage is still 0 because no
     * result has arrived yet, the first call ends loading at once.
     */
    @Override
    public void onLoadMoreRequested() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtils.e("pageIndex === " + pageIndex + "...allPage == " + allPage);
                if (pageIndex >= allPage) {
                    adapterSecondEdition.loadMoreEnd();
                } else {
                    pageIndex++;
                    mPresenter.customerListData("http://api.example/user-app-apis/app/cust/queryRecentWeekRecordList.action",
                            connectType, pageIndex, pageSize, 0);
                }
            }
        }, 100);
    }

    @Override
    public void customerListDataResult(boolean isRefresh, List<CustomerListBean.DataBean.PageDataBean.ListBean> list, int
            pageCount) {
        // allPage is stored first, so the next load-more compares against the newest page count.
        this.allPage = pageCount;
        LogUtils.e("isRefresh ====== " + isRefresh + "...size == " + list.size());
        // Any result clears the not-bound state set by onMessageEvent: the panel is hidden and the
        // list is shown again.
        if (haveNoBindedRl.getVisibility() == View.VISIBLE) {
            haveNoBindedRl.setVisibility(View.GONE);
            swipe_refresh.setVisibility(View.VISIBLE);
        }
        //第一次去加载的数据
        if (isRefresh) {
            // An empty first page hides the batch bar, empties the list and shows the no-data
            // view. Because selectCount only counts while that bar is visible, the confirm button
            // then reports nothing selected.
            if (list.size() == 0) {
                batchBottomRl.setVisibility(View.GONE);
                View view = getLayoutInflater().inflate(R.layout.view_nodata, null);
                customerList.clear();
                adapterSecondEdition.setEmptyView(view);
                adapterSecondEdition.notifyDataSetChanged();
            } else {
                // A non-empty first page shows the bar, replaces all rows and switches load-more
                // on, so scrolling to the end can request page 2.
                if (batchBottomRl.getVisibility() == View.GONE) {
                    batchBottomRl.setVisibility(View.VISIBLE);
                }
                customerList.clear();
                customerList.addAll(list);
                adapterSecondEdition.setNewData(customerList);
                adapterSecondEdition.setEnableLoadMore(true);
            }
        } else {
            //加载更多时候返回的数据
            customerList.addAll(list);
            adapterSecondEdition.notifyDataSetChanged();
            // Only closes the loading footer. The new rows were already appended to customerList
            // and shown above.
            adapterSecondEdition.loadMoreComplete();
        }
    }

    @Override
    public void initView() {
        // The layout must be set and bound before any field is touched. The EventBus registration
        // here is matched by the unregister in onDestroy.
        setContentView(R.layout.activity_customer_add_edition);
        //绑定控件
        ButterKnife.bind(this);
        // 注册EventBus
        EventBus.getDefault().register(this);
        //设置顶部的背景
        setWeiStatusBarColor();
        rlContainer.setBackgroundColor(Color.parseColor("#6b88f1"));
        //设置标题的样式
        main_title_left.setVisibility(View.GONE);
        rlLeft.setVisibility(View.VISIBLE);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.nav_return_w);
        ivRight.setVisibility(View.GONE);
        tvTitleCenter.setText("客户");
        tvTitleCenter.setVisibility(View.VISIBLE);
        tvTitleCenter.setTextColor(Color.parseColor("#ffffff"));

        // tvTitleRight becomes the confirm action; its click runs the tv_title_right branch of
        // onClick.
        tvTitleRight.setText("确定");
        tvTitleRight.setTextColor(Color.parseColor("#ffffff"));
        tvTitleRight.setVisibility(View.VISIBLE);

        //网络的判断====
        if (!NetUtil.isNetworkAvalible(mContext)) {
            // Offline, this hides the content panel, shows the no-network block and returns. The
            // refresh listener and app-bar listener below are then never installed for this
            // instance.
            customerAddMessRl.setVisibility(View.GONE);
            liNetwork.setVisibility(View.VISIBLE);
            emptyOnclickTv.setTextColor(getResources().getColor(R.color.net_color));
            return;
        }
        swipe_refresh.setOnRefreshListener(this);
        swipe_refresh.setColorSchemeResources(R.color.selectedcolor, R.color.default_color, R
                .color.colorAccent);
        // Pull-to-refresh is enabled only while the app bar is fully expanded. Both the collapsed
        // and the in-between states disable it, so a downward drag with the header partly shown
        // does not start a refresh.
        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    swipe_refresh.setEnabled(true);
                    //展开状态
                } else if (state == State.COLLAPSED) {
                    swipe_refresh.setEnabled(false);
                    //折叠状态
                } else {
                    swipe_refresh.setEnabled(false);
                    //中间状态
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //RecyclerView的初始化
        GridLayoutManager manager = new GridLayoutManager(mContext, 1);
        // Builds a one-column grid over customerList and makes this activity the load-more
        // listener. The loading indicator is shown before the first request, which asks for page 1
        // with filter 0.
        recyclerview.setLayoutManager(manager);
        adapterSecondEdition = new CustomListMessageAdapter(R.layout.customerlist_second_edition_normal_item,
                customerList);
        adapterSecondEdition.setOnLoadMoreListener(this);
        adapterSecondEdition.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapterSecondEdition.setNewData(customerList);
        recyclerview.setAdapter(adapterSecondEdition);
        //===RecyclerView的分割线
        HorizontalItemDecoration itemDecoration = new HorizontalItemDecoration(mContext, R.drawable.divide_line_left14);
        itemDecoration.setExceptFirstItem(false);
        recyclerview.addItemDecoration(itemDecoration);
        //加载数据
        showLoading();
        mPresenter.customerListData("http://api.example/user-app-apis/app/cust/queryRecentWeekRecordList.action",
                connectType, pageIndex, pageSize, 0);
        //添加子项点击事件
        recyclerview.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Records the tapped row so that selectCount can read its name when the batch bar
                // is hidden.
                mPosition = position;
                switch (view.getId()) {
                    case R.id.rl_selectItem:
                        // Single-row toggling and opening the detail screen both work only while
                        // select-all is off. With isSelect true, taps on these row parts do
                        // nothing.
                        if (!isSelect) {
                            //单选切换选中状态
                            isOne = false;
                            // Flips the row's own select flag, then redraws and recounts so the
                            // bottom label matches.
                            if (adapterSecondEdition.getData().get(position).isSelect()) {
                                adapterSecondEdition.getData().get(position).setSelect
                                        (false);
                            } else {
                                adapterSecondEdition.getData().get(position).setSelect
                                        (true);
                            }
                            adapterSecondEdition.notifyDataSetChanged();
                            isOne = false;
                            selectCount();
                        }
                        break;
                    case R.id.customer_rl:
                        if (!isSelect) {
                            //跳转到客户详情页面
                            Intent intent = new Intent(CustomWeiActivity.this, NewCustomerDetailWeiActivity.class);
                            // The detail screen receives the id, the name, the head image URL and
                            // the whole row as a Parcelable under "bean".
                            intent.putExtra("id", adapterSecondEdition.getData().get(position).getId());
                            intent.putExtra("name", adapterSecondEdition.getData().get(position).getName());
                            intent.putExtra("weixinHeadImgUrl", adapterSecondEdition.getData().get(position)
                                    .getWxHeadImgUri());
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("bean", adapterSecondEdition.getData().get
                                    (position));
                            intent.putExtras(bundle);
                            LogUtils.e("name===" + adapterSecondEdition.getData().get
                                    (position).getCustomTagList().size());
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
    }

    private int total;
    private boolean isOne;
    /**
     * Index of the last tapped row; selectCount only reads it after checking that it is within the
     * current data size.
     */
    private int mPosition;
    /**
     * Name of the row at mPosition, written by selectCount when the batch bar is hidden.
     */
    private String checkName;

    //判断选择的子项的个数和相关次项的状态
    private int selectCount() {
        // Counts ticked rows only while the batch bar is visible. For example, 3 ticked of 20 sets
        // the label to a count of 3 and returns 3. With the bar hidden it returns 0 and instead
        // stores the name of the row at mPosition, if that index is still in range.
        int checkedCount = 0;
        if (batchBottomRl.getVisibility() == View.VISIBLE) {
            int max = adapterSecondEdition.getData().size();
            LogUtils.e("isSelect...===== " + isSelect + "..total == " + total);
            for (int i = 0; i < max; i++) {
                if (adapterSecondEdition.getData().get(i).isSelect()) {
                    checkedCount++;
                }
            }
            LogUtils.e("max...===== " + max + "..isCheckNumber == " + checkedCount);
            tvSelectTitle.setText("已选中" + checkedCount + "个");
        } else if (mPosition < adapterSecondEdition.getData().size()) {
            checkName = adapterSecondEdition.getData().get(mPosition).getName();
        }
        return checkedCount;
    }

    /**
     * Lists the same seven ids the view binder wires. The binder forwards every click here, and
     * the switch picks the branch by view id.
     */
    @OnClick({R.id.customer_li, R.id.group_li, R.id.tv_selectRight, R.id.cust_frag_select_iv_w, R.id
            .iv_not_binded, R.id.iv_left, R.id.tv_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.customer_li:
                //客户按钮点击的时候=进入客户列表
                Intent customerIntent = new Intent(this, MyCustomerWeiActivity.class);
                // Both this and the group screen are opened with wei_phone set to true.
                customerIntent.putExtra("wei_phone",true);
                startActivity(customerIntent);
                break;
            case R.id.group_li:
                //客户分组
                Intent groupIntent = new Intent(this, CustomerGroupActivity.class);
                groupIntent.putExtra("wei_phone",true);
                startActivity(groupIntent);
                break;
            case R.id.tv_selectRight:
                //点击右侧的选择的点击开启pop
                if (selectCustomerWindow != null) {
                    // Later taps reuse the existing window and only show it under llSelectRight.
                    selectCustomerWindow.showWindow(llSelectRight);
                } else {
                    selectCustomerWindow = new SelectNewCustomerWindow(mContext, this);
                    // The four callbacks map to filter values 0 to 3 in order. updateCustomerList
                    // decides whether a reload is needed.
                    selectCustomerWindow.setListener(new SelectNewCustomerWindow.SelectCustomerListener() {
                        @Override
                        public void methodOne(String title) {
                            updateCustomerList(title, 0);
                        }

                        @Override
                        public void methodTwo(String title) {
                            updateCustomerList(title, 1);
                        }

                        @Override
                        public void methodThree(String title) {
                            updateCustomerList(title, 2);
                        }

                        @Override
                        public void methodFour(String title) {
                            updateCustomerList(title, 3);
                        }
                    });
                    selectCustomerWindow.showWindow(llSelectRight);
                }
                break;
            case R.id.cust_frag_select_iv_w:
                // Select-all toggles isSelect, swaps the icon and applies the same flag to every
                // currently loaded row.
                int size = adapterSecondEdition.getData().size();
                //点击对应的按钮之后实现相关的功能
                if (!isSelect) {//没有全选的时候====默认状态或者反选的时候
                    custFragSelectIvAdd.setImageResource(R.drawable.customer_chosen_wathet);
                    isSelect = true;
                    //全选的时候全部设为选中
                    for (int i = 0; i < size; i++) {
                        adapterSecondEdition.getData().get(i).setSelect(true);
                    }
                } else {//选中==全选全部选中的时候
                    custFragSelectIvAdd.setImageResource(R.drawable.customer_unchecked);
                    isSelect = false;
                    for (int i = 0; i < size; i++) {
                        adapterSecondEdition.getData().get(i).setSelect(false);
                    }
                }
                adapterSecondEdition.notifyDataSetChanged();
                // Recounts after the redraw so the label reflects the new flags.
                selectCount();
                break;
            case R.id.iv_not_binded:
                //点的时候重新加载数据
                showLoading();
                // Retry from the not-bound panel repeats the request with the current pageIndex
                // and filter, which are not reset here.
                mPresenter.customerListData("http://api.example/user-app-apis/app/cust/queryRecentWeekRecordList.action",
                        connectType, pageIndex, pageSize, 0);
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_title_right:
                // Confirm needs a nonzero count from selectCount, which requires the batch bar to
                // be visible and at least one ticked row. getBackMessage then fills the three
                // lists, which pass through TextShowUitls.getString into the result extras.
                if (selectCount() != 0) {
                    Intent intentData = new Intent();
                    getBackMessage();
                    intentData.putExtra("number", TextShowUitls.getString(phoneList));
                    intentData.putExtra("name", TextShowUitls.getString(personList));
                    intentData.putExtra("id", TextShowUitls.getString(weiIDList));
                    setResult(RESULT_OK, intentData);
                    finish();
                } else {
                    ToastUtil.showToast(this,"请至少选择一个");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            // Drops pending delayed refresh or load-more runnables, which would otherwise run
            // after unbind and touch fields that are now null.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Always updates the label but reloads only when the chosen index differs. With connectType 1,
     * choosing the second item (1) changes only the text. Choosing the fourth sets 3, resets to
     * page 1 and requests again.
     */
    private void updateCustomerList(String title, int position) {
        tv_select_right.setText(title);
        if (connectType != position) {
            connectType = position;
            pageIndex = 1;
            //加载数据
            showLoading();
            mPresenter.customerListData("http://api.example/user-app-apis/app/cust/queryRecentWeekRecordList.action",
                    connectType, pageIndex, pageSize, 0);
        }
    }

    //选中客户的姓名、号码和ID
    List<String> personList = new ArrayList<>();
    /**
     * The three lists are filled together by getBackMessage, so the same index refers to the same
     * customer in each.
     */
    List<String> phoneList = new ArrayList<>();
    List<String> weiIDList = new ArrayList<>();

    //选择用户点击确定的传递电话号码的方法===
    private void getBackMessage() {
        // Adds a row only when it is ticked and has a non-empty decoded mobile, so a ticked
        // customer without a number is left out of all three lists. Entries are appended to the
        // field lists without clearing them first.
        int max = adapterSecondEdition.getData().size();
        for (int i = 0; i < max; i++) {
            if (adapterSecondEdition.getData().get(i).isSelect()) {
                if (!TextUtils.isEmpty(""+adapterSecondEdition.getData().get(i).getUserId())){
                    if (!TextUtils.isEmpty(adapterSecondEdition.getData().get(i).getDecodeMobile())){
                        personList.add(adapterSecondEdition.getData().get(i).getName());
                        phoneList.add(adapterSecondEdition.getData().get(i).getDecodeMobile());
                        weiIDList.add(""+adapterSecondEdition.getData().get(i).getId());
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishView(WeiMessageBean event) {
        // Another screen can end this one through EventBus. A WeiMessageBean whose msg matches
        // returns its number, name and id under the same keys the confirm button uses.
        if (event.getMsg().equals("Finsh_Wei_View")) {
            Intent intentData = new Intent();
            intentData.putExtra("number",event.getNumber());
            intentData.putExtra("name",event.getName());
            intentData.putExtra("id",event.getId());
            setResult(RESULT_OK, intentData);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // The constant sits on the left of equals, so an event with a null msg is ignored. A
        // matching event swaps the list for the not-bound panel until the next result arrives.
        if ("Notify_Not_Bind".equals(event.getMsg())){
            haveNoBindedRl.setVisibility(View.VISIBLE);
            swipe_refresh.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds again after the superclass's onCreate, in addition to the bind in initView. Each
        // bind looks up every id again and overwrites the fields.
        super.onCreate(savedInstanceState);
        //绑定控件
        ButterKnife.bind(this);
    }
}
