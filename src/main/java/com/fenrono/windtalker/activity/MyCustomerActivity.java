/*
 * Shows the signed-in user's customers as a paged list and lets them act on one row or on a
 * selection of rows. Two adapters are built over the same customerList: the plain one offers
 * per-row detail, SMS and call actions, and the batch one adds checkboxes for delete, bulk SMS,
 * flash messages, adding to a group and, in the micro-chat build, adding friends. Filter changes,
 * search, pull-to-refresh and load-more all build a FilterCustBean from groupConditionBean and
 * pageIndex and send it to the presenter, whose result callback either replaces or appends rows.
 * The visibility of batch_layout together with isSelect, mPosition and checkName decides what
 * selectCount and selectIds report, and every batch action reads those two methods. Tag lists for
 * the advanced filter are loaded in a chain of presenter callbacks, each guarded by an isRequest
 * flag, and EventBus events from other screens refresh rows or leave batch mode.
 */
package com.fenrono.windtalker.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.adapter.CustomListBatchMultiAdapter;
import com.fenrono.windtalker.adapter.CustomListMultiAdapter;
import com.fenrono.windtalker.addwei.CoreServiceCheck;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.base.MyApplication;
import com.fenrono.windtalker.event.TagSetSuccessEvent;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.m.MyCustomerModel;
import com.fenrono.windtalker.model.CusQuerySaleStageBean;
import com.fenrono.windtalker.model.CusQuerySourceBean;
import com.fenrono.windtalker.model.CustomerListBean;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.EventObj;
import com.fenrono.windtalker.model.FilterCustBean;
import com.fenrono.windtalker.model.FlashCardData;
import com.fenrono.windtalker.model.FunctionPermissionData;
import com.fenrono.windtalker.model.GroupConditionBean;
import com.fenrono.windtalker.model.SelectCallWayBean;
import com.fenrono.windtalker.model.SelectData;
import com.fenrono.windtalker.model.TagBean;
import com.fenrono.windtalker.model.TagSetBean;
import com.fenrono.windtalker.p.MyCustomerPresenter;
import com.fenrono.windtalker.util.CallUtil;
import com.fenrono.windtalker.util.DensityUtil;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.NetUtil;
import com.fenrono.windtalker.util.PermissionUtil;
import com.fenrono.windtalker.util.PhoneUtils;
import com.fenrono.windtalker.util.SPUtils;
import com.fenrono.windtalker.util.SavePerMissionDataUtil;
import com.fenrono.windtalker.util.TextShowUitls;
import com.fenrono.windtalker.util.ToastUtil;
import com.fenrono.windtalker.v.MyCustomerContract;
import com.fenrono.windtalker.view.AlarmDialog;
import com.fenrono.windtalker.view.FilterCustomerNowItem;
import com.fenrono.windtalker.view.HorizontalItemDecoration;
import com.fenrono.windtalker.view.PhoneDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens for its own clicks, refresh and load-more gestures, and popup dismissal, and implements
 * the contract view the presenter calls back with results.
 */
public class MyCustomerActivity extends BaseActivity<MyCustomerPresenter, MyCustomerModel>
        implements View.OnClickListener, MyCustomerContract.View,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, PopupWindow.OnDismissListener {

    @Bind(R.id.rl_top)
    RelativeLayout rl_top;
    @Bind(R.id.main_title_left)
    TextView main_title_left;
    @Bind(R.id.rl_container)
    RelativeLayout rl_container;
    @Bind(R.id.title_layout)
    RelativeLayout title_layout;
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
    @Bind(R.id.rci_filterCustom)
    FilterCustomerNowItem rci_filterCustom;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Its visibility doubles as the batch-mode flag: selectCount, selectIds, displayBatchAdapter
     * and both list result handlers branch on whether it is VISIBLE.
     */
    @Bind(R.id.batch_layout)
    View batch_layout;
    @Bind(R.id.iv_search)
    ImageView iv_search;
    @Bind(R.id.edit_query)
    EditText edit_query;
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
    @Bind(R.id.rl_batch)
    RelativeLayout rl_batch;
    @Bind(R.id.rl_add)
    RelativeLayout rl_add;
    @Bind(R.id.rl_selectAllAdd)
    RelativeLayout rl_selectAllAdd;
    @Bind(R.id.cust_frag_select_ivAdd)
    ImageView cust_frag_select_ivAdd;
    @Bind(R.id.tv_add)
    TextView tv_add;
    @Bind(R.id.rl_content)
    RelativeLayout rl_content;
    @Bind(R.id.empty_onclick_tv)
    TextView emptyOnclickTv;
    @Bind(R.id.li_network)
    LinearLayout liNetwork;
    /**
     * These separators are hidden together with their buttons when a permission removes the
     * button, so no divider is left dangling.
     */
    @Bind(R.id.tv_lineDelete)
    View tvLineDelete;
    @Bind(R.id.tv_lineSendSms)
    View tvLineSendSms;
    @Bind(R.id.tv_lineAddFriend)
    View tvLineAddFriend;
    @Bind(R.id.tv_addFriend)
    TextView tvAddFriend;
    @Bind(R.id.select_num_tv)
    TextView selectNumTv;

    /**
     * Adapter for normal mode. Row clicks for detail, SMS and calling read adapterMulti.getData()
     * at the clicked position.
     */
    private CustomListMultiAdapter adapterMulti;
    /**
     * Adapter for batch mode, whose rows carry the isSelect flag that selectCount, selectIds and
     * getCallList read.
     */
    private CustomListBatchMultiAdapter adapterBatchMulti;

    /**
     * The trimmed search text from the last search. It is passed on to batch SMS, flash and
     * add-to-group requests, and stays null until a search is run.
     */
    private String queryName;

    /**
     * Select-all mode. While true, selectCount reports the server total instead of counting rows,
     * newly loaded pages arrive already selected, and taps on single row checkboxes are ignored.
     */
    private boolean isSelect;
    /**
     * The customer name used in confirmations and extras of the form name plus "and N customers".
     * It is set by selectCount.
     */
    private String checkName;
    /**
     * Taken from the intent extra "direction"; the value 1 opens the screen directly in
     * add-to-group selection mode.
     */
    private int direction;
    /**
     * True once checkName has been taken from the first selected row. It is reset to false before
     * a recount so that the name follows the current selection.
     */
    private boolean isOne;

    /**
     * Caches for the advanced filter, one per tag kind; an empty list means that kind has not been
     * loaded yet.
     */
    private List<String> hkList = new ArrayList<>();
    private List<String> cusList = new ArrayList<>();
    private List<CusQuerySaleStageBean.DataBean.StageListBean> saleList = new ArrayList<>();
    private List<CusQuerySourceBean.DataBean.ListBean> sourceList = new ArrayList<>();
    /**
     * Records whether the rows on screen came from the filter endpoint (true) or from the plain
     * list result (false).
     */
    private boolean isFilterList = false;
    /**
     * Page number sent to the server, counted from 1. Refresh and new filters reset it to 1, and
     * load-more increments it.
     */
    private int pageIndex = 1;
    /**
     * Page count used by onLoadMoreRequested to stop paging. It is updated only by
     * customerFilterListDataResult.
     */
    private int allPage;
    /**
     * The current filter. It is null until the first load and is then created with defaults:
     * expression "且", order by create_time, descending.
     */
    private GroupConditionBean groupConditionBean;
    private List<GroupConditionBean.ItemsBean.ItemBean> groupConditionBeanList = new ArrayList<>();
    private List<CustomerListBean.DataBean.PageDataBean.ListBean> customerList = new ArrayList<>();
    private List<SelectData.DataBeanX.DataBean> flashCardListData = new ArrayList<>();
    private List<String> flashCardNameList = new ArrayList<>();

    private int mPosition;//列表上点击的条目位置
    private FlashCardData flashCardData = new FlashCardData();
    /**
     * Login id read from SPUtils; it is the key under which the flash card ids are cached.
     */
    private String saveId;
    /**
     * Flash card ids read by getFlashCardId. A value of 0 means none is set: before is sent by
     * sendBeforeFlashCard, and later is attached to server-placed calls.
     */
    private int beforeFlashCardId;
    private int laterFlashCardId;
    private PhoneDialog phoneDialog;
    /**
     * Total number of matching customers reported by the last list result. selectCount returns it
     * in select-all mode.
     */
    private int total;
    private PopupWindow selectPhonePopup;
    private View selectPhoneView;
    private PopupWindow sendFuzePopup;
    private View sendFuzePopupView;
    private int callStatus;
    private int sendStatus;
    /**
     * Row index whose customer receives the before-call flash message in sendBeforeFlashCard. It
     * is set when the call icon of a row is tapped.
     */
    private int sendFuzePosition;
    /**
     * 0 means the mobile number is dialled and 1 means the contact telephone is dialled. The value
     * is passed to the server call requests.
     */
    private int isTelephone;
    private boolean isSend;
    private String mobile;
    /**
     * Group id from the intent, -1 when absent. It is sent with add-to-group requests.
     */
    private int addCustGroupId;//要添加到的自定义群
    /**
     * Main-thread handler for the delayed runnables; onDestroy clears all of its pending
     * callbacks.
     */
    private Handler handler = new Handler();
    /**
     * In-flight guards for the four tag requests, so a second request is not started while one is
     * pending. resetRequestFlag clears them using the codes 1 (custom), 0 (hk), 2 (sale stage) and
     * 3 (source).
     */
    private boolean isRequestCus;
    private boolean isRequestHk;
    private boolean isRequestSale;
    private boolean isRequestSource;

    /**
     * Both start true and become false only when a stored permission list lacks the right. If no
     * list is stored, both actions stay enabled.
     */
    private boolean canCallPhone = true;
    private boolean canSendMess = true;
    private boolean isWei;

    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList;
    /**
     * Set only when the user explicitly chooses to send a flash message before calling. In that
     * case selectCallWay passes laterFlashCardId to the server.
     */
    private boolean useFlashCard = false;
    /**
     * Guard against overlapping filter or page requests. It is cleared by
     * customerFilterListDataResult and by showMsg.
     */
    private boolean startFilterCustomer = false;
    /**
     * Row opened in the detail screen, or -1. A TagSetSuccessEvent rewrites the tags of this row.
     */
    private int selectPosition = -1;
    /**
     * True during the throttle window after an advanced-tag tap.
     */
    private boolean advanceTagClick = false;
    private boolean startAXBDModelSelect = true;

    /**
     * Sets up views and adapters. When there is no network it shows only the network panel and
     * returns without creating the adapters, setting listeners on the list, or creating
     * phoneDialog.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_my_customer);
        ButterKnife.bind(this);

        //判断是否是微聊版
        isWei = CoreServiceCheck.get().checkCoreService();
        // Registered here and unregistered in onDestroy, so the @Subscribe methods receive events
        // for the whole life of the activity.
        EventBus.getDefault().register(this);
        rl_left.setVisibility(View.VISIBLE);
        iv_right.setVisibility(View.GONE);
        tv_title_right.setVisibility(View.VISIBLE);
        iv_left.setImageResource(R.drawable.nav_return_g);
        tv_title_right.setText(R.string.batch);
        rl_container.setBackgroundColor(getResources().getColor(R.color.title_color));
        title_layout.setBackgroundColor(getResources().getColor(R.color.title_color));
        // Offline branch: the content area is hidden and adapterMulti and adapterBatchMulti stay
        // null, which initData checks before using adapterMulti.
        if (!NetUtil.isNetworkAvalible(this)) {
            rl_content.setVisibility(View.GONE);
            liNetwork.setVisibility(View.VISIBLE);
            emptyOnclickTv.setTextColor(getResources().getColor(R.color.net_color));
        } else {
            Intent intent = getIntent();
            direction = intent.getIntExtra("direction", 0);//来源自定义群
            addCustGroupId = intent.getIntExtra("addCustGroupId", -1);
            swipe_refresh.setOnRefreshListener(this);
            swipe_refresh.setColorSchemeResources(R.color.selectedcolor, R.color.default_color, R.color.colorAccent);
            // A grid with one span, so rows lay out as a single column.
            GridLayoutManager manager = new GridLayoutManager(this, 1);
            recyclerview.setLayoutManager(manager);
            adapterMulti = new CustomListMultiAdapter(customerList);
            adapterMulti.setOnLoadMoreListener(this);
            adapterMulti.openLoadAnimation(BaseQuickAdapter.SCALEIN);

            //批量管理展示
            adapterBatchMulti = new CustomListBatchMultiAdapter(customerList);
            adapterBatchMulti.setOnLoadMoreListener(this);
            adapterBatchMulti.openLoadAnimation(BaseQuickAdapter.SCALEIN);

            if (1 == direction) {//从添加到自定义群跳转而去
                tv_title_right.setVisibility(View.GONE);
                rl_batch.setVisibility(View.GONE);
                rl_add.setVisibility(View.VISIBLE);
                // In add-to-group mode the batch bar is visible from the start, so selectCount and
                // selectIds work in batch mode straight away.
                batch_layout.setVisibility(View.VISIBLE);
                recyclerview.setAdapter(adapterBatchMulti);
            } else {
                recyclerview.setAdapter(adapterMulti);
            }
            //设置item之间的间隔样式
            HorizontalItemDecoration decoration=new HorizontalItemDecoration(mContext,R.drawable.divide_line_left14);
            recyclerview.addItemDecoration(decoration);
            // The cast assumes SPUtils.getString returns a String for this key.
            saveId = (String) SPUtils.getString(this, "LoginId");
            phoneDialog = PhoneDialog.createDialog(this);

            //如果是微聊版，显示添加好友
            if(isWei){
                tvAddFriend.setVisibility(View.VISIBLE);
                tvLineAddFriend.setVisibility(View.VISIBLE);
                // The three other bottom buttons are narrowed to 60dp so that the add-friend
                // button and its separator fit on the same bar.
                int sixtyDp = DensityUtil.Dp2Px(this, 60);
                setTvLayoutParams(tv_sendSms,sixtyDp);
                setTvLayoutParams(tv_sendTanXin,sixtyDp);
                setTvLayoutParams(tv_delete,sixtyDp);
                tvAddFriend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //判断正在批量
                        int choiceSize = selectCount();
                        // selectCount also refreshes the "selected N" label. In batch mode it
                        // returns 0 when nothing is ticked, which triggers the "select a customer"
                        // message.
                        if (choiceSize != 0 ) {
                            // Only selected rows that have a decoded mobile are sent. If every
                            // selected row lacks one, the list is empty and a message is shown
                            // instead.
                            ArrayList<String> callList = getCallList();
                            if (callList.size() == 0) {
                                showMsg(getString(R.string.micro_phone_cannot_none));
                            } else {
                                Intent intent = new Intent();
                                LogUtils.e("....callList..."+callList.size());
                                intent.setAction("com.fenrono.geeker.action.AddFriend");
                                intent.putExtra("callList",callList);
                                // The list goes out as a broadcast restricted to receivers holding
                                // the given permission. The result comes back as an
                                // "add_friend_callback" Event.
                                sendBroadcast(intent, "com.fenrono.geeker.permission.ADD_FRIEND");
                            }
                        } else {
                            showMsg("请选择客户");
                        }
                    }
                });
            }
        }
    }

    /**
     * Collects the decoded mobiles of the ticked rows in the batch adapter. Example: rows 0 to 3
     * where rows 0, 2 and 3 are ticked and row 3 has an empty decoded mobile give a list with only
     * row 2's number, because index 0 is always skipped.
     */
    private ArrayList<String> getCallList() {
        ArrayList<String> list=new ArrayList<>();
        int max = adapterBatchMulti.getData().size();
        for (int i = 0; i < max; i++) {
            if(i!=0) {
                if ((adapterBatchMulti.getData()).get(i).isSelect()) {
                    String decodeMobile = adapterBatchMulti.getData().get(i).getDecodeMobile();
                    if(!TextUtils.isEmpty(decodeMobile)){
                        list.add(decodeMobile);
                    }
                }
            }
        }
        return list;
    }

    /**
     * The cast requires the button's parent to be a LinearLayout; any other parent type throws
     * ClassCastException here.
     */
    private void setTvLayoutParams(TextView tv, int width) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
        layoutParams.width = width;
        tv.setLayoutParams(layoutParams);
    }

    /**
     * Any message shown through this activity also clears startFilterCustomer, so a filter or page
     * request that ended in a message can be started again.
     */
    @Override
    public void showMsg(String msg) {
        super.showMsg(msg);
        startFilterCustomer=false;
    }
    /**
     * Applies the stored function permissions to the bottom bar and the adapter, wires the
     * listeners, and asks the presenter for the flash card list.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        functionPermissionList = SavePerMissionDataUtil.getList(this, "functionPermissionDataList");
        if (functionPermissionList != null) {
            // A missing SMS right hides the bulk SMS button and makes the adapter hide or disable
            // per-row SMS through setCanSendMess.
            if (!PermissionUtil.getOtherPermission("sms", "SEND", functionPermissionList)) {//客户底部的按钮
                canSendMess = false;
                tv_sendSms.setVisibility(View.GONE);
                tv_sendSms.setClickable(false);
            }
            if (!PermissionUtil.getOtherPermission("call", "CALL", functionPermissionList)) {
                canCallPhone = false;
            }
            if (!PermissionUtil.getOtherPermission("flash", "SEND", functionPermissionList)) {
                tv_sendTanXin.setVisibility(View.GONE);
                tv_sendTanXin.setClickable(false);
                tvLineSendSms.setVisibility(View.GONE);
            }
            // A level above 1 for "cust" removes the delete button. onClick repeats the same test,
            // so delete stays blocked even if the button becomes visible again.
            if (PermissionUtil.getFunctionPermission("cust", functionPermissionList) > 1) {
                tv_delete.setVisibility(View.GONE);
                tv_delete.setClickable(false);
                tvLineDelete.setVisibility(View.GONE);
            }
        }

        // adapterMulti is null when initView took the offline branch.
        if (adapterMulti != null) {
            adapterMulti.setCanCallPhone(canCallPhone);
            adapterMulti.setCanSendMess(canSendMess);
        }
        //添加监听事件
        rl_left.setOnClickListener(this);
        main_img_right.setOnClickListener(this);
        rl_selectAll.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        tv_sendSms.setOnClickListener(this);
        tv_sendTanXin.setOnClickListener(this);
        rl_selectAllAdd.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        // Callbacks from the filter bar. The first three panels open at once, while the advanced
        // panel (index 3) needs its tag lists loaded first.
        rci_filterCustom.setListener(new FilterCustomerNowItem.GetTagListListener() {
            @Override
            public void timeTags() {
                rci_filterCustom.show(0);
            }

            @Override
            public void callTags() {
                rci_filterCustom.show(1);
            }

            @Override
            public void intelligentTags() {
                rci_filterCustom.show(2);
            }

            @Override
            public void advancedTags() {
                // Ignores a second tap within 500 ms, so double taps do not start two loading
                // chains.
                if (throttleDelay(500)) {
                    return;
                }
                // The first tap starts the chain sale stage, then source, then hk tags, then
                // custom tags; each result callback triggers the next request. The panel opens on
                // a later tap once saleList is filled.
                if (saleList.isEmpty()) {
                    if (!isRequestSale) {
                        isRequestSale = true;
                        showLoading();
                        mPresenter.queryCusSaleStage("http://203.0.113.10/common/stageSelect.action", 2);
                    }
                } else {
                    rci_filterCustom.show(3);
                }

            }

            @Override
            public void filterCustomer(GroupConditionBean groupConditionBean) {
                // Only one filter request at a time. The new condition replaces groupConditionBean
                // and paging restarts at page 1.
                if(!startFilterCustomer){
                    startFilterCustomer=true;
                    LogUtils.e("筛选的参数==="+new Gson().toJson(groupConditionBean));
                    MyCustomerActivity.this.groupConditionBean=groupConditionBean;
                    pageIndex=1;
                    showLoading();
                    refreshData();
                }
            }

            @Override
            public void resetData() {
                // Clears both the search box and the name held by the filter view, so the next
                // filter request is not narrowed by the old search text.
                edit_query.setText("");
                rci_filterCustom.setFilterName("");
            }
        });

        //搜索按钮
        edit_query.setFocusable(false);
        edit_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        //硬键盘的搜索事件
        edit_query.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true for every action consumes all editor actions, not only search.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    startQuerySearch();
                }
                return true;
            }
        });
        //点击查询按钮
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startQuerySearch();
            }
        });
        //列表点击监听事件
        recyclerview.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mPosition = position;
                switch (view.getId()) {
                    case R.id.customer_rl:  //点击跳到详情页
                        if(!isSelect){
                            // Remembered so that a TagSetSuccessEvent from the detail screen can
                            // update this row. onResume resets it to -1, so only an event
                            // delivered before this activity resumes has an effect.
                            selectPosition = position;
                            Intent intent=new Intent(MyCustomerActivity.this, NewCustomerDetailActivity.class);
                            intent.putExtra("id", adapterMulti.getData().get(position).getId());
                            intent.putExtra("name", adapterMulti.getData().get(position).getName());
                            intent.putExtra("weixinHeadImgUrl", adapterMulti.getData().get(position).getWxHeadImgUri());
                            Bundle bundle=new Bundle();
                            // The row bean is passed as a Parcelable, so its class must implement
                            // Parcelable or this cast throws.
                            bundle.putParcelable("bean",(Parcelable) adapterMulti.getData().get(position));
                            intent.putExtras(bundle);
                           LogUtils.e("name==="+adapterMulti.getData().get(position).getCustomTagList().size());
                            startActivity(intent);
                        }
                        break;
                    case R.id.rl_selectItem:
                        // Single-row toggles are ignored in select-all mode. Otherwise the row
                        // flips, isOne is cleared so that checkName is recomputed, and the count
                        // label is refreshed.
                        if(!isSelect){
                            isOne=false;
                            if ((adapterBatchMulti.getData()).get(position).isSelect()) {
                                (adapterBatchMulti.getData()).get(position).setSelect(false);
                            } else {
                                (adapterBatchMulti.getData()).get(position).setSelect(true);
                            }
                            adapterBatchMulti.notifyDataSetChanged();
                            isOne=false;
                            selectCount();
                        }
                        break;
                    case R.id.rl_sms://发送短信
                        if (functionPermissionList != null && !PermissionUtil.getOtherPermission("sms", "SEND", functionPermissionList)) {
                            ToastUtil.showToast(getApplicationContext(), "您没有操作权限");
                            return;
                        }
                        // This local mobile is the row's stored number and is separate from the
                        // mobile field filled by getPhoneResult.
                        String mobile = adapterMulti.getData().get(position).getMobile();
                        if ((TextUtils.isEmpty(mobile))) {
                            ToastUtil.showToast(MyCustomerActivity.this, "暂无该客户的联系方式");
                            return;
                        } else {
                            sendSms();
                        }
                        break;
                    case R.id.rl_mobile://拨打电话
                        if (functionPermissionList != null && !PermissionUtil.getOtherPermission("call", "CALL", functionPermissionList)) {
                            ToastUtil.showToast(getApplicationContext(), "您没有操作权限");
                            return;
                        }
                        // Records the row and reloads the cached flash card ids before dialling.
                        // useFlashCard is cleared because a direct tap on the call icon never
                        // attaches the later card.
                        sendFuzePosition = position;
                        getFlashCardId();
                        String custMobile = adapterMulti.getData().get(position).getMobile();
                        String phone = adapterMulti.getData().get(position).getTelephone();
                        int id = adapterMulti.getData().get(position).getId();
                        useFlashCard = false;
                        selectCallPhone(custMobile,phone,id);
                        break;
                    default:
                        break;
                }
            }
        });

        // Loaded once at startup; getFlashCardListResult replaces flashCardListData with the
        // result.
        mPresenter.getFlashCardList("http://203.0.113.10/app/cust/getFlashCardList.action", 6);
    }

    /**
     * Returns false and opens a window of delay ms on the first call, and returns true for any
     * call inside that window. Example with 500: a tap at 0 ms proceeds, a tap at 300 ms is
     * dropped, and a tap at 600 ms proceeds again.
     */
    private boolean throttleDelay(int delay) {
        if (!advanceTagClick) {
            advanceTagClick = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    advanceTagClick = false;
                }
            }, delay);
            return false;
        }
        return true;
    }

    //刷新数据
    private void refreshData() {
        FilterCustBean customBean = createFilterBean();
        mPresenter.customerFilterListData("http://203.0.113.10/app/newCust/list.action", customBean, 5);
    }

    /**
     * The search text is handed to the filter view as its name and the view is asked to run its
     * filter, so search and filters travel in one request.
     */
    private void startQuerySearch() {
        queryName = edit_query.getText().toString().trim();
        rci_filterCustom.setFilterName(queryName);
        rci_filterCustom.filterCustomer();
    }

    /**
     * Handles the title button, the bottom-bar buttons and both select-all toggles. Each send or
     * delete action first repeats its permission check.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_selectAll://点击全选
                // Selects or clears every loaded row and flips isSelect. Rows loaded later take
                // the current state in the list result handlers.
                int size = adapterBatchMulti.getData().size();
                if (!isSelect) {//未选中状态
                    cust_frag_select_iv.setImageResource(R.drawable.customer_chosen_wathet);
                    isSelect = true;
                    for (int i = 0; i < size; i++) {
                        (adapterBatchMulti.getData()).get(i).setSelect(true);
                    }
                } else {
                    cust_frag_select_iv.setImageResource(R.drawable.customer_unchecked);
                    isSelect = false;
                    for (int i = 0; i < size; i++) {
                        (adapterBatchMulti.getData()).get(i).setSelect(false);
                    }
                }
                adapterBatchMulti.notifyDataSetChanged();
                selectCount();
                break;
            case R.id.tv_delete://删除按钮
                // Same rule as in initData: a "cust" level above 1 denies delete, but only when a
                // permission list was stored.
                if (functionPermissionList != null && PermissionUtil.getFunctionPermission("cust", functionPermissionList) > 1) {
                    ToastUtil.showToast(getApplicationContext(), "您没有操作权限");
                    return;
                }
                deleteCustomer();
                break;
            case R.id.tv_sendSms://调用短信通讯
                if (functionPermissionList != null && !PermissionUtil.getOtherPermission("sms", "SEND", functionPermissionList)) {
                    ToastUtil.showToast(getApplicationContext(), "您没有操作权限");
                    return;
                }
                sendBatchSms();
                break;
            case R.id.tv_sendTanXin://直接发送闪信
                if (functionPermissionList != null && !PermissionUtil.getOtherPermission("flash", "SEND", functionPermissionList)) {
                    ToastUtil.showToast(getApplicationContext(), "您没有操作权限");
                    return;
                }
                sendTanXinMethod();
                break;
            case R.id.rl_selectAllAdd:
                //全选的监听事件
                int sizeBuff = adapterBatchMulti.getData().size();
                if (!isSelect) {//未选中状态
                    // Same as the select-all branch above, but it updates the checkbox image of
                    // the add-to-group bar.
                    cust_frag_select_ivAdd.setImageResource(R.drawable.customer_chosen);
                    isSelect = true;
                    for (int i = 0; i < sizeBuff; i++) {
                        (adapterBatchMulti.getData()).get(i).setSelect(true);
                    }
                } else {
                    cust_frag_select_ivAdd.setImageResource(R.drawable.customer_unchecked);
                    isSelect = false;
                    for (int i = 0; i < sizeBuff; i++) {
                        (adapterBatchMulti.getData()).get(i).setSelect(false);
                    }
                }

                adapterBatchMulti.notifyDataSetChanged();
                selectCount();
                break;
            case R.id.tv_add:
                //添加到自定义群
                if (selectCount() != 0) {
                    showLoading();
                    if(isSelect){
                        List<GroupConditionBean.ItemsBean> list = groupConditionBean.getItems();
                        if (list != null && list.size() > 0) {
                            LogUtils.e("筛选条件不为空。。");
                            mPresenter.addCustomerForGroup("http://203.0.113.10/app/newCust/addCustRel.action", selectIds(),new Gson().toJson(groupConditionBean),null, 1, addCustGroupId,queryName, 11);
                        } else {
                            LogUtils.e("筛选条件为空。。。。。。");
                            mPresenter.addCustomerForGroup("http://203.0.113.10/app/newCust/addCustRel.action", selectIds(),null,null, 1, addCustGroupId,queryName,11);
                        }
                    }else{
                        mPresenter.addCustomerForGroup("http://203.0.113.10/app/newCust/addCustRel.action", selectIds(),new Gson().toJson(groupConditionBean),null, 0, addCustGroupId,11);
                    }
                } else {
                    showMsg("请选择客户");
                }
                break;
            case R.id.rl_left://返回按钮
                finish();
                break;
            case R.id.main_img_right://批处理
                // Toggles batch mode. Leaving it also hides the count label, which selectCount
                // would otherwise leave showing.
                if (batch_layout.getVisibility() == View.VISIBLE) {//当前是批量状态
                    displayBatchAdapter(false);
                    selectNumTv.setVisibility(View.GONE);
                } else {
                    displayBatchAdapter(true);
                }
                break;

        }
    }

    //直接发送闪信
    private void sendTanXinMethod() {
        // Bulk flash and bulk SMS open their picker screens with the same selection extras through
        // directToActivityUnderBatch.
        directToActivityUnderBatch(SelectBaseFuzeListActivity.class);
    }

    //群发短信-进入选择短信界面之前
    private void sendBatchSms() {
        directToActivityUnderBatch(SelectSmsListActivity.class);
    }

    //删除客户
    private void deleteCustomer() {
        // Asks for confirmation showing checkName and the count. The request sends mode 1 when
        // isSelect is set and mode 0 otherwise, together with the selected ids and the filter
        // JSON; batchDeleteResult then reloads page 1.
        if (selectCount() != 0) {
            new AlarmDialog(this).builder()
                    .setTitle("提示")
                    .setMsg("确认删除" + checkName + "等" + selectCount() + "个客户")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isSelect) {
                                showLoading();
                                mPresenter.batchDelete("http://203.0.113.10/app/newCust/batchDelete.action", selectIds(), new Gson().toJson(groupConditionBean),1,10);
                            } else {
                                showLoading();
                                mPresenter.batchDelete("http://203.0.113.10/app/newCust/batchDelete.action", selectIds(), new Gson().toJson(groupConditionBean),0,10);
                            }
                        }
                    })
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
        } else {
            showMsg("请选择客户");
        }
    }

    /**
     * Picks a number by what the row has: both numbers open a chooser, one number is dialled with
     * isTelephone 1 for the telephone or 0 for the mobile, and no number shows a toast.
     */
    private void selectCallPhone(String custMobile, String phone, int id) {
        if(!TextUtils.isEmpty(custMobile) && !TextUtils.isEmpty(phone)) {
            selectCallPhoneDialog(custMobile, phone, id);
        } else if(!TextUtils.isEmpty(phone) && TextUtils.isEmpty(custMobile)) {
            isTelephone = 1;
            selectFCBeforeCallPhone(id, isTelephone,phone);
        } else if(!TextUtils.isEmpty(custMobile) && TextUtils.isEmpty(phone)) {
            isTelephone = 0;
            selectFCBeforeCallPhone(id, isTelephone,custMobile);
        } else if(TextUtils.isEmpty(phone) && TextUtils.isEmpty(custMobile)) {
            ToastUtil.showToast(this, "暂无该客户的联系方式");
        }
    }

    /**
     * Places the call for the row at mPosition. The micro-chat build dials on the device; any
     * other build asks the server how to connect the call.
     */
    private void selectCallWay(int id, int isTelephone, String phone) {
        // Stored in MyApplication so the call flow elsewhere can show the name. customerList is
        // indexed by mPosition, which matches the tapped row because both adapters hold this list.
        MyApplication.getInstance().custName = customerList.get(mPosition).getName();
        //判断是否是微聊版-如果是调用本地拨号
        if (isWei) {
            if (ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                String is = adapterBatchMulti.getData().get(mPosition).getId() + "";
                if (!TextUtils.isEmpty(is)) {
                    //加密号码改用解密后的号码
                    if(!TextUtils.isEmpty(phone) && phone.contains("*")){
                        phone = customerList.get(mPosition).getDecodeMobile();
                    }
                    CallUtil.makeCall(mContext, phone, customerList.get(mPosition).getName(), id);
                } else {
                    ToastUtil.showToast(this, "暂无该客户的联系方式");
                }
            } else {
                // Only requests the permission with request code 1; the call is not placed in this
                // pass.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
            }
        } else {//非微聊版-调用接口
            showLoading();
            // The later flash card id is sent only when the user chose the flash option and a card
            // is cached (id not 0).
            if(useFlashCard && laterFlashCardId!=0){
                MyHttpClient.selectCall(getSelectCallResult(id), "" + id, isTelephone,laterFlashCardId,12);
            }else{
                MyHttpClient.selectCall(getSelectCallResult(id), "" + id, isTelephone,12);
            }
        }
    }

    @NonNull
    private MyHttpResult getSelectCallResult(int id) {
        return new MyHttpResult() {
            @Override
            public void resultOk(String json, int type) {
                dissmissLoading();
                LogUtils.e("json ====== " + json);
                SelectCallWayBean selectCallWayBean = new Gson().fromJson(json, SelectCallWayBean.class);
                if (selectCallWayBean != null) {
                    if (selectCallWayBean.getCode() == 200) {
                        String model = selectCallWayBean.getData().getModel();
                        String calleeNum = selectCallWayBean.getData().getCalleeNum();
                        String uuid = selectCallWayBean.getData().getUuid();
                        String callerNum = selectCallWayBean.getData().getCallerNum();
                        MyApplication.getInstance().calleeNum = calleeNum;
                        MyApplication.getInstance().uuid = uuid;
                        MyApplication.getInstance().callerNum = callerNum;
                        MyApplication.getInstance().id = selectCallWayBean.getData().getId();
                        MyApplication.getInstance().callTime = selectCallWayBean.getData().getCallTime();
                        // AX and AXB replies return a number for the phone to dial itself. Every
                        // other model, BD included, is connected by the server, so only the
                        // waiting dialog is shown and the record screen opens later.
                        if("AX".equals(model) || "AXB".equals(model)) {
                            callAxPhone(calleeNum);
                        } else if("BD".equals(model)) {
                            phoneDialog.show();
                            skipCallRecord(uuid,MyApplication.getInstance().callTime,id);
                        } else {
                            phoneDialog.show();
                            skipCallRecord(uuid,MyApplication.getInstance().callTime,id);
                        }
                    } else {
                        if(selectCallWayBean.getMsg() != null) {
                            ToastUtil.showToast(getApplicationContext(),selectCallWayBean.getMsg());
                        }
                    }
                }
            }

            @Override
            public void failed(Exception e, int type) {
                dissmissLoading();
            }
        };
    }

    /**
     * Single entry point for dialling after a number is chosen; it currently forwards straight to
     * selectCallWay.
     */
    private void selectFCBeforeCallPhone(int id, int isTelephone, String phone) {
        LogUtils.e("........选择拨打方式前.........");
        selectCallWay(id,isTelephone,phone);
    }

    /**
     * Dials only after the user confirms. Cancel calls PhoneUtils.endCall instead.
     */
    private void callAxPhone(final String calleeNum) {
        new AlarmDialog(this).builder()
                .setTitle("提示")
                .setMsg("确认拨打"  + calleeNum)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callTelPhone(calleeNum);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhoneUtils.endCall();
                    }
                }).show();
    }

    /**
     * Without the CALL_PHONE permission it only requests it, and the number is not dialled until
     * the user taps again. haveStartCall is set only when the dial intent actually starts.
     */
    private void callTelPhone(String calleeNum) {
        Uri uri = Uri.parse("tel:" + calleeNum);
        Intent intent = new Intent(Intent.ACTION_CALL, uri);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
        } else {
            MyApplication.getInstance().haveStartCall = true;
            startActivity(intent);
        }
    }

    //两个号码都有时弹出选择框，选择拨出方式
    private void selectCallPhoneDialog(String mobile, String phone, int id) {
        selectPhoneView = getLayoutInflater().inflate(R.layout.sendfuze_second_edition_popupview, null);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        // The popup takes the full width and half the screen height; for example, a 1920 px tall
        // display gives a 960 px popup.
        int height = metric.heightPixels;
        //设置选择框的尺寸，为屏幕高度一半
        selectPhonePopup = new PopupWindow(selectPhoneView, ViewGroup.LayoutParams.MATCH_PARENT, height / 2, true);
        selectPhonePopup.setContentView(selectPhoneView);
        //设置点击弹窗外隐藏自身
        selectPhonePopup.setBackgroundDrawable(new BitmapDrawable(getResources(),(Bitmap)null));
        selectPhonePopup.setTouchable(true);
        selectPhonePopup.setOnDismissListener(this);
        selectPhonePopup.setFocusable(true);
        selectPhonePopup.setOutsideTouchable(true);
        // Dims the window to 70% while the popup is open; onDismiss restores full opacity.
        backgroundAlpha(0.7f);
        //设置位置和动画
        selectPhonePopup.showAtLocation(selectPhoneView, Gravity.CENTER, 0, 0);
        selectPhonePopup.setAnimationStyle(R.style.popwin_anim_style);

        TextView titleTv = (TextView) selectPhoneView.findViewById(R.id.title_tv);

        LinearLayout selectMobile = (LinearLayout) selectPhoneView.findViewById(R.id.select_stencil);
        LinearLayout selectPhone = (LinearLayout) selectPhoneView.findViewById(R.id.select_sendcall);
        LinearLayout selectCall = (LinearLayout) selectPhoneView.findViewById(R.id.select_call);
        LinearLayout selectDismiss = (LinearLayout) selectPhoneView.findViewById(R.id.select_dismiss);

        TextView mobileTv = (TextView) selectPhoneView.findViewById(R.id.friend_tv);
        TextView phoneTv = (TextView) selectPhoneView.findViewById(R.id.sms_tv);
        String tempMobile = mobile;
        // A masked number is shown as the "已加密" label, but the click handler still passes the
        // masked value, which selectCallWay replaces with the decoded mobile in the micro-chat
        // build.
        if(mobile != null && mobile.contains("*")) {
            tempMobile = "已加密";
        }
        mobileTv.setText("手机号："+tempMobile);
        phoneTv.setText("联系电话：" + phone);
        // The chooser offers only the mobile, telephone and cancel rows, so the call-only row of
        // this shared layout is hidden.
        selectCall.setVisibility(View.GONE);
        //点击手机号拨打
        selectMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消弹窗
                selectPhonePopup.dismiss();
                //直接拨打
                isTelephone = 0;
                selectFCBeforeCallPhone(id,isTelephone,mobile);

            }
        });
        //点击联系电话拨打
        selectPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isTelephone = 1;
                //取消弹窗
                selectPhonePopup.dismiss();
                selectFCBeforeCallPhone(id,isTelephone,phone);
            }
        });
        //取消拨打
        selectDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPhonePopup.dismiss();
            }
        });
    }

    /**
     * Styles the title text: the first two characters are bold at 17dp and the rest is 12dp. The
     * contact_info string therefore needs at least two characters, or setSpan throws.
     */
    private void spannableStringMethod(TextView title_tv) {
        SpannableString spannableString;
        spannableString = new SpannableString(mContext.getString(R.string.contact_info));
        StyleSpan styleSpan= new StyleSpan(Typeface.BOLD);
        //0,2代表要设置的字符区间
        spannableString.setSpan(styleSpan,0,2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(17,true),0,2,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new AbsoluteSizeSpan(12,true),2,spannableString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        title_tv.setText(spannableString);
    }

    //发送闪信弹窗
    private void sendFuze(int id, int isTelephone, String phone) {
        sendFuzePopupView = getLayoutInflater().inflate(R.layout.sendfuze_second_edition_popupview, null);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int height = metric.heightPixels;

        //设置选择框的尺寸，为屏幕高度一半
        sendFuzePopup = new PopupWindow(sendFuzePopupView, ViewGroup.LayoutParams.MATCH_PARENT, height / 2, true);
        sendFuzePopup.setContentView(sendFuzePopupView);
        //设置点击弹窗外隐藏自身
        sendFuzePopup.setBackgroundDrawable(new BitmapDrawable(getResources(),(Bitmap)null));
        sendFuzePopup.setTouchable(true);
        sendFuzePopup.setOnDismissListener(this);
        sendFuzePopup.setFocusable(true);
        sendFuzePopup.setOutsideTouchable(true);
        backgroundAlpha(0.7f);

        //设置位置和动画
        sendFuzePopup.showAtLocation(sendFuzePopupView, Gravity.CENTER, 0, 0);
        sendFuzePopup.setAnimationStyle(R.style.popwin_anim_style);

        TextView title_tv = (TextView) sendFuzePopupView.findViewById(R.id.title_tv);
        LinearLayout select_stencil = (LinearLayout) sendFuzePopupView.findViewById(R.id.select_stencil);
        LinearLayout select_sendcall = (LinearLayout) sendFuzePopupView.findViewById(R.id.select_sendcall);
        LinearLayout select_call = (LinearLayout) sendFuzePopupView.findViewById(R.id.select_call);
        LinearLayout select_dismiss = (LinearLayout) sendFuzePopupView.findViewById(R.id.select_dismiss);

        //判断自带闪信
        if (beforeFlashCardId == 0) {
            //隐藏自定义闪信
            select_sendcall.setVisibility(View.GONE);
            sendFuzePopupView.findViewById(R.id.view_line_id).setVisibility(View.GONE);
        } else {
            select_sendcall.setVisibility(View.VISIBLE);

        }
        // Whatever the branch above did, both the custom-card row and the built-in flash row end
        // up hidden, leaving only call-only and cancel visible.
        select_sendcall.setVisibility(View.GONE);
        select_stencil.setVisibility(View.GONE);
        //点击自定义闪信页面，跳入SelectFlashCardActivity
        select_stencil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendFuzePopup.dismiss();
                Intent intent = new Intent();
                intent.setClass(MyCustomerActivity.this, SelectFlashCardActivity.class);
                intent.putExtra("CallViewSataus", 2);
                startActivity(intent);
            }
        });
        //点击发自带闪信
        select_sendcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.i("保存的数据前：" + beforeFlashCardId + "===后" + laterFlashCardId);
                sendFuzePopup.dismiss();
                // Sends the before-call card first, then dials with useFlashCard set so that the
                // later card id goes with the server call request.
                callStatus = 1;//设置发闪信，拨打电话
                sendStatus = 1;
                isSend = true;//是否需要发送闪信
                sendBeforeFlashCard();
                useFlashCard = true;
                selectCallWay(id,isTelephone,phone);
            }
        });
        //点击仅拨打电话
        select_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendFuzePopup.dismiss();
                callStatus = 1;//设置拨打电话，不发闪信
                isSend = false;
                selectCallWay(id,isTelephone,phone);
            }
        });

        //取消按钮
        select_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFuzePopup.dismiss();
            }
        });
    }

    //拨打电话-isTelephone（0 - 拨打手机号  1 - 拨打联系电话）
    private void callTelephone() {
        showLoading();
        mPresenter.callPhone("http://203.0.113.10/common/callPhone.action", null, isTelephone, adapterMulti.getData().get(mPosition).getId(), mobile, 9);
    }

    /**
     * Fetches the decoded mobile for the row at mPosition; getPhoneResult then places the call.
     */
    private void queryPhone() {
        //获取手机号码
        mPresenter.getPhone("http://203.0.113.10/app/cust/decodeMobile.action", adapterMulti.getData().get(mPosition).getId() + "", 8);
    }

    /**
     * Nothing is sent when no before-call card is cached (id 0). The customer comes from
     * sendFuzePosition, and the reply is only logged.
     */
    private void sendBeforeFlashCard() {
        if (beforeFlashCardId != 0) {
            MyHttpClient.flashMesTestMarket(new MyHttpResult() {
                @Override
                public void resultOk(String json, int type) {
                    LogUtils.e("json === " + json);
                }

                @Override
                public void failed(Exception e, int type) {
                }
            }, customerList.get(sendFuzePosition).getId(), beforeFlashCardId, 7);
        }
    }

    /**
     * Reads both flash card ids cached under the login id. If nothing is cached, the previous
     * values are kept.
     */
    public void getFlashCardId() {
        flashCardData = (FlashCardData) SPUtils.getSerializable(saveId, this);
        if (flashCardData != null) {
            beforeFlashCardId = flashCardData.getBeforeFlashCardId();
            laterFlashCardId = flashCardData.getLaterFlashCardId();
            LogUtils.i("APP", "发送前Card===" + beforeFlashCardId + ",发送后Card+++" + laterFlashCardId);
        }
    }

    //发送短信
    private void sendSms() {
        directToActivityUnderBatch(SelectSmsListActivity.class);
    }

    //点击了多少个客户
    private int selectCount() {
        if(batch_layout.getVisibility() == View.VISIBLE) {
            int isCheckNumber = 0;
            int max = adapterBatchMulti.getData().size();
            LogUtils.e("isSelect...===== " + isSelect+"..total == "+total);
            for (int i = 0; i < max; i++) {
                // Index 0 is never counted. With one row or none, the loop body never runs and the
                // result is 0 even in select-all mode.
                if (i != 0) {
                    if (isSelect) {
                        checkName = (adapterBatchMulti.getData()).get(i).getName();
                        isCheckNumber = total;
                        break;
                    }
                    if ((adapterBatchMulti.getData()).get(i).isSelect()) {
                        // The name is taken only from the first ticked row of this pass. Callers
                        // clear isOne before recounting.
                        if (!isOne) {
                            checkName = (adapterBatchMulti.getData()).get(i).getName();
                            isOne = true;
                        }
                        ++isCheckNumber;
                    }
                }
            }
            LogUtils.e("max...===== " + max+"..isCheckNumber == "+isCheckNumber);
            selectNumTv.setText("已选中" + isCheckNumber + "个");
            if (isCheckNumber == 0) {
                selectNumTv.setVisibility(View.GONE);
            } else {
                selectNumTv.setVisibility(View.VISIBLE);
            }
            return isCheckNumber;
        } else {
            selectNumTv.setVisibility(View.GONE);
        }
        // This needs a row at mPosition in adapterMulti, so it relies on a row having been tapped
        // when batch mode is off.
        checkName = adapterMulti.getData().get(mPosition).getName();
        return 1;
    }

    //选中了哪些id
    private String selectIds() {
        String ids;
        if(batch_layout.getVisibility() == View.VISIBLE) {
            List<String> idList = new ArrayList<>();//客户id集合
            int max = adapterBatchMulti.getData().size();
            for (int i = 0; i < max; i++) {
                if (i != 0) {
                    if ((adapterBatchMulti.getData()).get(i).isSelect()) {
                        idList.add((adapterBatchMulti.getData()).get(i).getId() + "");
                    }
                }
            }
            ids = TextShowUitls.getString(idList);
        } else {
            ids = adapterMulti.getData().get(mPosition).getId() + "";
        }
        return ids;
    }


    @Override
    public void groupAttrThirdFilterHkResult(List<String> tagList) {
        if (cusList.isEmpty() && !isRequestCus) {
            isRequestCus = true;
            MyHttpClient.getAutoDefineTag(new MyHttpResult() {
                @Override
                public void resultOk(String json, int type) {
                    LogUtils.e("获取自定义标签"+json);
                    TagSetBean tagSetBean = new Gson().fromJson(json, TagSetBean.class);
                    List<TagBean> values = new ArrayList<>();
                    if (tagSetBean != null && tagSetBean.getCode() == 200) {
                        List<TagSetBean.DataBean> tagListBean = tagSetBean.getData();
                        if(tagListBean != null && tagListBean.size() > 0) {
                            for(TagSetBean.DataBean dataBean : tagListBean) {
                                TagBean bean = new TagBean();
                                bean.setTagName(dataBean.getGroupName());
                                List<String> names = new ArrayList<>();
                                List<TagSetBean.DataBean.TagVoListBean> list = dataBean.getTagVoList();
                                if(list != null && list.size() > 0) {
                                    for(TagSetBean.DataBean.TagVoListBean voListBean : list) {
                                        if(voListBean != null){
                                            names.add(voListBean.getTagName());
                                        }
                                    }
                                }
                                bean.setTagValues(names);
                                values.add(bean);
                            }
                        }

                        // Custom tags go to the filter view as kind 3, one TagBean per group with
                        // the names of that group's tags.
                        rci_filterCustom.displayAdvancedTag(values, 3);
                    }
                }

                @Override
                public void failed(Exception e, int type) {
                    isRequestCus = false;
                }
            }, 0);
        }
        // An empty cache is filled as given; a filled cache is replaced only when a list arrives,
        // so a null reply leaves it cleared and not redisplayed.
        if (hkList.isEmpty()) {
            hkList.addAll(tagList);
            rci_filterCustom.displayAdvancedTag(hkList, 2);
        } else {
            hkList.clear();
            if (tagList != null) {
                hkList.addAll(tagList);
                rci_filterCustom.displayAdvancedTag(hkList, 2);
            }
        }

    }

    @Override
    public void groupAttrThirdFilterCusResult(List<String> tagList) {
        if (cusList.isEmpty()) {
            cusList.addAll(tagList);
        } else {
            cusList.clear();
            if (tagList != null) {
                cusList.addAll(tagList);
            }
        }
    }

    @Override
    public void queryCusSaleStageResult(List<CusQuerySaleStageBean.DataBean.StageListBean> tagList) {
        //查询客户来源
        if (sourceList.isEmpty() && !isRequestSource) {
            isRequestSource = true;
            showLoading();
            mPresenter.queryCusSource("http://203.0.113.10/common/getCustSource.action", 3);
        }
        if (saleList.isEmpty()) {
            saleList.addAll(tagList);
            rci_filterCustom.displayAdvancedTag(saleList, 0);
        } else {
            saleList.clear();
            if (tagList != null) {
                saleList.addAll(tagList);
                rci_filterCustom.displayAdvancedTag(saleList, 0);
            }
        }
    }

    @Override
    public void queryCusSourceResult(List<CusQuerySourceBean.DataBean.ListBean> tagList) {
        if (hkList.isEmpty() && !isRequestHk) {
            isRequestHk = true;
            showLoading();
            mPresenter.groupAttrThirdFilter("http://203.0.113.10/app/custGroup/getAttrVal.action", "hk_tag", 0);
        }

        if (sourceList.isEmpty()) {
            sourceList.addAll(tagList);
            rci_filterCustom.displayAdvancedTag(sourceList, 1);
        } else {
            sourceList.clear();
            if (tagList != null) {
                sourceList.addAll(tagList);
                rci_filterCustom.displayAdvancedTag(sourceList, 1);
            }
        }
    }

    @Override
    public synchronized void resetRequestFlag(int type, boolean isRequest) {
        if (type == 1) {
            isRequestCus = isRequest;
        } else if (type == 0) {
            isRequestHk = isRequest;
        } else if (type == 2) {
            isRequestSale = isRequest;
        } else if (type == 3) {
            isRequestSource = isRequest;
        }
    }

    @Override
    public void customerListDataResult(boolean isRefresh, List<CustomerListBean.DataBean.PageDataBean.ListBean> list, int allPage, int total) {
        isFilterList = false;
        this.total = total;
        LogUtils.e("......result size ."+list.size()+"..isRefresh == "+isRefresh);
        // In select-all mode the incoming rows are ticked before they are shown, so the selection
        // covers pages loaded after the toggle.
        if (isSelect) { //全选时新数据也选中
            int max = list.size();
            for (int i = 0; i < max; i++) {
                (list.get(i)).setSelect(true);
            }
        }
        if (isRefresh) {
            adapterMulti.setEnableLoadMore(true);
            adapterBatchMulti.setEnableLoadMore(true);
            customerList.clear();
            customerList.addAll(list);
            adapterMulti.setNewData(customerList);
            adapterBatchMulti.setNewData(customerList);
            // A page with one row or none is treated as no data: the list is cleared and the
            // no-data view is set on whichever adapter is currently showing.
            if(list.size() <= 1) {
                customerList.clear();
                adapterMulti.setNewData(customerList);
                adapterBatchMulti.setNewData(customerList);
                View view = LayoutInflater.from(mContext).inflate(R.layout.view_nodata, null);
                if (batch_layout.getVisibility() == View.VISIBLE) {
                    adapterBatchMulti.setEmptyView(view);
                } else {
                    adapterMulti.setEmptyView(view);
                }
                adapterMulti.notifyDataSetChanged();
                adapterBatchMulti.notifyDataSetChanged();
            }
        } else {
            customerList.addAll(list);
            adapterMulti.notifyDataSetChanged();
            adapterBatchMulti.notifyDataSetChanged();
            adapterMulti.loadMoreComplete();
            adapterBatchMulti.loadMoreComplete();
        }
        if (batch_layout.getVisibility() == View.VISIBLE) {
            // Keeps the count label in step after new rows arrive during batch mode.
            selectCount();
        }

    }


    @Override
    public void customerFilterListDataResult(boolean isRefresh, List<CustomerListBean.DataBean.PageDataBean.ListBean> list, int allPage, int total) {
        startFilterCustomer=false;
        isFilterList = true;
        this.total = total;
        LogUtils.e("......total ."+total+"....isRefresh == "+isRefresh+"  pageIndex == "+pageIndex);
        this.allPage=allPage;
        if (isSelect) { //全选时新数据也选中
            int max = list.size();
            for (int i = 0; i < max; i++) {
                (list.get(i)).setSelect(true);
            }
        }
        if (!isRefresh && 1 != pageIndex) {
            customerList.addAll(list);
            adapterMulti.notifyDataSetChanged();
            adapterBatchMulti.notifyDataSetChanged();
            adapterMulti.loadMoreComplete();
            adapterBatchMulti.loadMoreComplete();
        } else {
            adapterMulti.setEnableLoadMore(true);
            adapterBatchMulti.setEnableLoadMore(true);
            customerList.clear();
            customerList.addAll(list);
            adapterMulti.setNewData(customerList);
            adapterBatchMulti.setNewData(customerList);
            // As in customerListDataResult, a reply with one row or none shows the no-data view
            // instead of that row.
            if(list.size() <= 1) {
                customerList.clear();
                adapterMulti.setNewData(customerList);
                adapterBatchMulti.setNewData(customerList);
                View view = LayoutInflater.from(mContext).inflate(R.layout.view_nodata, null);
                if(batch_layout != null) {
                    if (batch_layout.getVisibility() == View.VISIBLE) {
                        adapterBatchMulti.setEmptyView(view);
                    } else {
                        adapterMulti.setEmptyView(view);
                    }
                }

                adapterMulti.notifyDataSetChanged();
                adapterBatchMulti.notifyDataSetChanged();
            }
        }
        if(batch_layout != null) {
            if (batch_layout.getVisibility() == View.VISIBLE) {
                selectCount();
            }
        }

    }

    @Override
    public void getFlashCardListResult(List<SelectData.DataBeanX.DataBean> list) {
        flashCardListData.clear();
        flashCardListData.addAll(list);
    }

    @Override
    public void getCustomerList() {
        showLoading();
        if (groupConditionBean == null) {
            groupConditionBean =new GroupConditionBean();
            groupConditionBean.setExpr("且");
            groupConditionBean.setOrderBy("create_time");
            groupConditionBean.setOrderByAsc("desc");
        }
        refreshData();
    }

    @Override
    public void flashMesTestMarketResult() {
    }

    @Override
    public void getPhoneResult(String mobile) {
        this.mobile = mobile;
        showLoading();
        if (!isSend) {
            mPresenter.callPhone("http://203.0.113.10/common/callPhone.action", null, isTelephone, adapterMulti.getData().get(mPosition).getId(), mobile, 9);
        } else {
            mPresenter.callPhone("http://203.0.113.10/common/callPhone.action", laterFlashCardId, isTelephone, adapterMulti.getData().get(mPosition).getId(), mobile, 9);
        }
    }

    @Override
    public void callPhoneResult(boolean isSucceed, String uuid, String callTime,int id) {
        if (isSucceed) {
            phoneDialog.show();
            skipCallRecord(uuid,callTime,id);
        } else {
            phoneDialog.dismiss();
        }
    }

    /**
     * Opens the call record screen after 5 s while the dialog is showing. The id extra is read
     * from MyApplication at run time, not from the id argument, and onDestroy cancels a pending
     * launch.
     */
    private void skipCallRecord(String uuid, String callTime, int id) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent mIntent = new Intent(MyCustomerActivity.this, CallPhoneRecordActivity.class);
                mIntent.putExtra("id", MyApplication.getInstance().id);
                mIntent.putExtra("uuid", uuid);
                mIntent.putExtra("callTime", callTime);
                mIntent.putExtra("isCallPhone", true);
                startActivity(mIntent);
                phoneDialog.dismiss();
            }
        },5000);
    }

    @Override
    public void batchDeleteResult() {
        displayBatchAdapter(false);
        showLoading();
        pageIndex=1;
        refreshData();
    }


    /**
     * Also sets the default filter when none exists, so the presenter always gets a serialised
     * condition. The page size is fixed at 10 rows.
     */
    private FilterCustBean createFilterBean() {
        FilterCustBean customBean = new FilterCustBean();
        if (groupConditionBean == null) {
            groupConditionBean = new GroupConditionBean();
            groupConditionBean.setExpr("且");
            groupConditionBean.setOrderBy("create_time");
            groupConditionBean.setOrderByAsc("desc");
        }
        customBean.filterJson=new Gson().toJson(groupConditionBean);
        customBean.orderBy=groupConditionBean.getOrderBy();
        customBean.orderByASC=groupConditionBean.getOrderByAsc();
        customBean.pageIndex=pageIndex;
        customBean.pageSize=10;
        return customBean;
    }


    @Override
    public void addCustomerForGroupResult() {
        EventBus.getDefault().post(new Event("AddCustomUnderGroup", "sms"));
        finish();
    }

    @Override
    public void onRefresh() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex=1;
                refreshData();
                swipe_refresh.setRefreshing(false);
            }
        }, 100);
    }

    @Override
    public void onLoadMoreRequested() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(pageIndex>=allPage){
                    adapterMulti.loadMoreEnd();
                    adapterBatchMulti.loadMoreEnd();
                }else{
                    if(!startFilterCustomer){
                        startFilterCustomer=true;
                        pageIndex++;
                        refreshData();
                    }
                }
            }
        }, 100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDismiss() {
        backgroundAlpha(1f);
    }

    /**
     * Sets the alpha of the whole window and keeps FLAG_DIM_BEHIND set. The flag is added even
     * when the alpha is restored to 1.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if (event.getMsg().equals("SendSuccess")) {//批量短信发送成功的回调
            displayBatchAdapter(false);
        }else if(event.getMsg().equals("sendAndTwo")){//发闪信后直接可以发第二次
            callStatus = 1;//设置发闪信，拨打电话
            sendStatus = 1;
            //获取缓存中的Sendid
            getFlashCardId();
            sendBeforeFlashCard();
        } else if(!event.getMsg().equals("End_AX_Call") && event.getMsg().equals("add_friend_callback")){
            showMsg(event.getName());
        }
    }
    //展示批处理
    public void displayBatchAdapter(boolean isBatch) {
        if (isBatch) {
            if (batch_layout.getVisibility() != View.VISIBLE) {
                tv_title_right.setText(R.string.cancel);
                if (adapterBatchMulti.getData() == null || adapterBatchMulti.getData().size() == 0) {
                    showMsg("无客户数据");
                } else {
                    recyclerview.setAdapter(adapterBatchMulti);
                }
                batch_layout.setVisibility(View.VISIBLE);
            }
        } else {
            if (batch_layout.getVisibility() != View.GONE) {
                int sizes = adapterBatchMulti.getData().size();
                tv_title_right.setText(R.string.batch);
                cust_frag_select_iv.setImageResource(R.drawable.customer_unchecked);
                isSelect = false;
                for (int i = 0; i < sizes; i++) {
                    (adapterBatchMulti.getData()).get(i).setSelect(false);
                }
                batch_layout.setVisibility(View.GONE);
                recyclerview.setAdapter(adapterMulti);
            }

        }
    }

    /**
     * Opens a batch send screen with the selection. selectCount runs before checkName is read, so
     * the name and count come from the same pass. With no selection a message is shown and nothing
     * opens.
     */
    public void directToActivityUnderBatch(Class activity) {
        Intent intent=new Intent(this,activity);
        intent.putExtra("queryName", queryName);
        if (selectCount() != 0) {
            intent.putExtra("sendStatus", 100);
            intent.putExtra("groupId", 100);
            intent.putExtra("name", checkName + "等" + selectCount() + "个客户");
            intent.putExtra("is_select",isSelect);
            intent.putExtra("custIdList",selectIds());
            intent.putExtra("fifsion",groupConditionBean);
            startActivity(intent);
        }else{
            showMsg("请选择客户");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        selectPosition = -1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventObj event) {
        if ("BackCustomDetailFromAddCustomManual".equals(event.getName())) {
            pageIndex = 1;
            refreshData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TagSetSuccessEvent event) {
        if (selectPosition != -1) {
            CustomerListBean.DataBean.PageDataBean.ListBean listBean = customerList.get(selectPosition);
            listBean.getCustomTagList().clear();
            for (String tag : event.getTagSet()) {
                listBean.getCustomTagList().add(tag);
            }
            adapterMulti.notifyItemChanged(selectPosition);
        }

    }
}
