/*
 * Shows a paged list of customers with a filter bar, a search box and a batch mode for ticking
 * many customers at once. It drives actions on them: opening details, calling, sending SMS or
 * TanXin cards, deleting, and adding to a group. Requests go out through mPresenter, and results
 * come back through the MyCustomerContract.View callbacks. These refill customerList, which is the
 * one list shared by both adapters; whether batch_layout is visible decides which adapter the
 * RecyclerView shows. Paging depends on pageIndex, allPage and startFilterCustomer, and the filter
 * in groupConditionBean is serialised into every list request. The advanced-tag lists load as a
 * chain in which each result starts the next request, and EventBus messages from other screens
 * reset batch mode, send the pre-call card or reload the list.
 */
package com.fenrono.oem.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.fenrono.oem.R;
import com.fenrono.oem.adapter.CustomListBatchMultiAdapter;
import com.fenrono.oem.adapter.CustomListMultiAdapter;
import com.fenrono.oem.addwei.CoreServiceCheck;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.base.MyApplication;
import com.fenrono.oem.event.TagSetSuccessEvent;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.m.MyCustomerModel;
import com.fenrono.oem.model.CusQuerySaleStageBean;
import com.fenrono.oem.model.CusQuerySourceBean;
import com.fenrono.oem.model.CustomerListBean;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.EventObj;
import com.fenrono.oem.model.FilterCustBean;
import com.fenrono.oem.model.FlashCardData;
import com.fenrono.oem.model.FunctionPermissionData;
import com.fenrono.oem.model.GroupConditionBean;
import com.fenrono.oem.model.SelectCallWayBean;
import com.fenrono.oem.model.SelectData;
import com.fenrono.oem.model.TagBean;
import com.fenrono.oem.model.TagSetBean;
import com.fenrono.oem.p.MyCustomerPresenter;
import com.fenrono.oem.util.CallUtil;
import com.fenrono.oem.util.DensityUtil;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.NetUtil;
import com.fenrono.oem.util.PermissionUtil;
import com.fenrono.oem.util.PhoneUtils;
import com.fenrono.oem.util.SPUtils;
import com.fenrono.oem.util.SavePerMissionDataUtil;
import com.fenrono.oem.util.TextShowUitls;
import com.fenrono.oem.util.ToastUtil;
import com.fenrono.oem.v.MyCustomerContract;
import com.fenrono.oem.view.AlarmDialog;
import com.fenrono.oem.view.FilterCustomerNowItem;
import com.fenrono.oem.view.HorizontalItemDecoration;
import com.fenrono.oem.view.PhoneDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity handles list callbacks itself: onRefresh and onLoadMoreRequested for paging,
 * onClick for the title and batch-bar buttons, and onDismiss to undo the window dimming applied
 * when a popup opens.
 */
public class MyCustomerActivity extends BaseActivity<MyCustomerPresenter, MyCustomerModel> implements View.OnClickListener, MyCustomerContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, PopupWindow.OnDismissListener {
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
     * The visibility of batch_layout is the switch for batch mode. selectCount, selectIds and both
     * list-result handlers read it to decide which adapter and which selection rule apply.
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
    @Bind(R.id.tv_lineDelete)
    View tvLineDelete;
    @Bind(R.id.tv_lineSendSms)
    View tvLineSendSms;
    @Bind(R.id.tv_lineAddFriend)
    View tvLineAddFriend;
    @Bind(R.id.tv_addFriend)
    TextView tvAddFriend;
    /**
     * selectNumTv shows the running selection count. It is hidden whenever the count is zero or
     * batch mode is off.
     */
    @Bind(R.id.select_num_tv)
    TextView selectNumTv;
    //查询条件
    private List<String> hkList = new ArrayList<>();
    /**
     * cusList is only filled by groupAttrThirdFilterCusResult. groupAttrThirdFilterHkResult checks
     * whether it is empty before fetching the custom tags.
     */
    private List<String> cusList = new ArrayList<>();
    /**
     * The cached tag lists also act as "already loaded" markers: an empty list means its step in
     * the advanced-tag load chain may still need a request.
     */
    private List<CusQuerySaleStageBean.DataBean.StageListBean> saleList = new ArrayList<>();
    private List<CusQuerySourceBean.DataBean.ListBean> sourceList = new ArrayList<>();
    /**
     * Set to true by the filtered-list result and to false by the unfiltered one.
     */
    private boolean isFilterList = false;//list数据是不是查询数据

    /**
     * Read from the launching intent. A value of 1 opens the screen straight into add-to-group
     * mode: the batch bar shows the add controls and the batch adapter is set.
     */
    private int direction;
    /**
     * This is the 1-based page sent to the server. It is reset to 1 on refresh, new filter, delete
     * and external reload, and raised by one for each load-more.
     */
    private int pageIndex = 1;//1页
    private List<GroupConditionBean.ItemsBean.ItemBean> groupConditionBeanList = new ArrayList<>();
    private List<CustomerListBean.DataBean.PageDataBean.ListBean> customerList = new ArrayList<>();
    /**
     * Both adapters wrap the same customerList object, so a change to the list shows in either one
     * after a notify call. Tick state lives on the row beans themselves, not in the adapters.
     */
    private CustomListMultiAdapter adapterMulti;
    private CustomListBatchMultiAdapter adapterBatchMulti;
    /**
     * Set by the select-all toggle. While it is true, the count comes from total instead of
     * counting ticked rows, newly loaded pages arrive pre-ticked, single-row toggles are ignored,
     * and add and delete send mode 1.
     */
    private boolean isSelect;
    /**
     * Page count from the last filtered result; load-more stops once pageIndex reaches it.
     */
    private int allPage;
    /**
     * Server-side row total; selectCount uses it as the count while select-all is on.
     */
    private int total;
    private List<SelectData.DataBeanX.DataBean> flashCardListData = new ArrayList<>(); //闪名片列表数据
    private List<String> flashCardNameList = new ArrayList<>(); //闪名片存储列表
    private FlashCardData flashCardData = new FlashCardData();
    private View sendFuzePopupView; //拨打电话弹框 View
    private View selectPhoneView;
    private PopupWindow sendFuzePopup; //拨打电话弹框
    private PopupWindow selectPhonePopup; //选择拨打电话弹框
    /**
     * Main-thread handler for the delayed work: refresh, load more, the throttle reset and opening
     * the call record. onDestroy removes all of its pending callbacks.
     */
    private Handler handler = new Handler();
    /**
     * Card ids loaded by getFlashCardId from preferences under saveId. A value of 0 means no card
     * is set, which skips the pre-call send and the card-based call request.
     */
    private int beforeFlashCardId;
    private int laterFlashCardId;
    private String saveId;//存储的key
    private int callStatus; //判断点击发送闪名片状态 0 1
    private int sendStatus; //判断点击发送闪名片状态 0 1
    private String checkName;//选中的名字
    private String mobile;//解密的手机号
    private boolean isSend;//是否发送闪名片拨打电话
    private String queryName;
    private PhoneDialog phoneDialog;
    /**
     * 0 dials the mobile number and 1 dials the contact telephone. The value is passed through to
     * the call-way and callPhone requests.
     */
    private int isTelephone;//是拨打的联系电话还是手机号
    private int sendFuzePosition;//拨打电话按钮的位置
    private boolean canCallPhone = true;//是否有拨打电话功能权限
    private boolean canSendMess = true;//是否有发送短信功能权限
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList;
    /**
     * Guards that stop each tag request from being sent twice while one is in flight.
     * resetRequestFlag sets them by type, and a failed custom-tag request clears isRequestCus.
     */
    private boolean isRequestCus;
    private boolean isRequestHk;
    private boolean isRequestSale;
    private boolean isRequestSource;
    private boolean useFlashCard = false;//是否使用闪名片
    /**
     * Also acts as a lock for list requests. It is set when a filter or a load-more page is
     * requested, and cleared by the filtered result and by showMsg.
     */
    private boolean startFilterCustomer = false;//是否开启筛选

    /**
     * The current filter. It is created with defaults on the first request if still null,
     * serialised with Gson into list, delete and add requests, and handed to the batch send
     * screens.
     */
    private GroupConditionBean groupConditionBean; //筛选数据出去
    /**
     * Row of the last child click. Outside batch mode, selectCount, selectIds and the call code
     * use it as the single customer being acted on.
     */
    private int mPosition;   //记录被点击的position
    /**
     * Row opened in the detail screen, or -1 when there is none. onResume resets it, so a
     * TagSetSuccessEvent only updates the row if it arrives before this screen resumes.
     */
    private int selectPosition = -1;//进入客户详情的position
    private boolean isWei;//是不是微吧
    private int addCustGroupId;
    /**
     * Set by throttleDelay and cleared by a task posted on handler.
     */
    private boolean advanceTagClick = false;//高级标签点击防抖
    private boolean startAXBDModelSelect = true;
    /**
     * Dims the whole window by changing its alpha: 0.7 while a popup is open, and 1 again from
     * onDismiss.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    /**
     * setContentView and ButterKnife.bind come first because everything after reads the bound
     * fields. With no network only the no-network panel is shown and neither adapter is created;
     * initData null-checks adapterMulti for this case.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_my_customer);
        ButterKnife.bind(this);
        // isWei is fixed once here. It decides both whether the add-friend button appears and
        // whether selectCallWay dials directly.
        isWei=CoreServiceCheck.get().checkCoreService();
        // Registered here and unregistered in onDestroy. The three @Subscribe methods below only
        // receive events in between.
        EventBus.getDefault().register(this);
        rl_left.setVisibility(View.VISIBLE);
        iv_right.setVisibility(View.GONE);
        tv_title_right.setVisibility(View.VISIBLE);
        iv_left.setImageResource(R.drawable.nav_return_g);
        tv_title_right.setText(R.string.batch);
        rl_container.setBackgroundColor(getResources().getColor(R.color.title_color));
        title_layout.setBackgroundColor(getResources().getColor(R.color.title_color));
        //判断是否有网络   有：进行加载信息    无：显示无网络
        if (!NetUtil.isNetworkAvalible(this)) {
            rl_content.setVisibility(View.GONE);
            liNetwork.setVisibility(View.VISIBLE);
            emptyOnclickTv.setTextColor(getResources().getColor(R.color.net_color));
        } else {
            Intent intent = getIntent();
            direction = intent.getIntExtra("direction", 0);
            addCustGroupId = intent.getIntExtra("addCustGroupId", -1);
            swipe_refresh.setOnRefreshListener(this);//设置刷新监听
            swipe_refresh.setColorSchemeResources(R.color.selectedcolor, R.color.default_color, R.color.colorAccent);
            // A GridLayoutManager with one column lays the rows out as a plain vertical list.
            GridLayoutManager manager = new GridLayoutManager(this, 1);
            recyclerview.setLayoutManager(manager);
            adapterMulti = new CustomListMultiAdapter(customerList);
            adapterMulti.setOnLoadMoreListener(this);
            adapterMulti.openLoadAnimation(BaseQuickAdapter.SCALEIN);
            adapterBatchMulti = new CustomListBatchMultiAdapter(customerList);
            adapterBatchMulti.setOnLoadMoreListener(this);
            adapterBatchMulti.openLoadAnimation(BaseQuickAdapter.SCALEIN);
            // With direction 1 the title's batch button is hidden, the batch bar shows the add
            // controls instead of the send and delete row, and the batch adapter is used from the
            // start.
            if (1 == direction) {
                tv_title_right.setVisibility(View.GONE);
                rl_batch.setVisibility(View.GONE);
                rl_add.setVisibility(View.VISIBLE);
                batch_layout.setVisibility(View.VISIBLE);
                recyclerview.setAdapter(adapterBatchMulti);
            } else {
                recyclerview.setAdapter(adapterMulti);
            }
            recyclerview.addItemDecoration(new HorizontalItemDecoration(mContext, R.drawable.divide_line_left14));
            saveId = SPUtils.getString(this, "LoginId");
            phoneDialog = PhoneDialog.createDialog(this);


            if(isWei){
                tvAddFriend.setVisibility(View.VISIBLE);
                tvLineAddFriend.setVisibility(View.VISIBLE);
                // The add-friend button adds one more item to the bar, so each button gets a fixed
                // 60dp width. setTvLayoutParams assumes each button sits in a LinearLayout.
                int itemWidth= DensityUtil.Dp2Px(this,60);
                setTvLayoutParams(tv_sendSms,itemWidth);
                setTvLayoutParams(tv_sendTanXin,itemWidth);
                setTvLayoutParams(tv_delete,itemWidth);
                tvAddFriend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // selectCount also refreshes selectNumTv as a side effect.
                        if(0==selectCount()){
                            showMsg("请选择客户");
                            return;
                        }
                        // Only ticked rows that have a decoded mobile are sent. If no ticked row
                        // has one, a message is shown instead of sending an empty list.
                        ArrayList<String> callList=getCallList();
                        if(callList.size()==0){
                            showMsg(getString(R.string.micro_phone_cannot_none));
                            return;
                        }
                        Intent intent=new Intent();
                        LogUtils.e("....callList..."+callList.size());
                        intent.setAction("com.fenrono.geeker.action.AddFriend");
                        intent.putExtra("callList",callList);
                        // Sent as a broadcast that only receivers holding the named permission
                        // get, with the numbers in the callList extra.
                        MyCustomerActivity.this.sendBroadcast(intent, "com.fenrono.geeker.permission.ADD_FRIEND");
                    }
                });
            }
        }
    }
    /**
     * Walks the batch adapter's rows starting at index 1, skipping index 0 as selectCount and
     * selectIds do, and collects the decoded mobiles of ticked rows. Empty values are dropped, so
     * the list can be shorter than the selection. Example: rows 0 to 3 with rows 1 and 3 ticked,
     * where row 3 has no number, give a one-item list.
     */
    private ArrayList<String> getCallList(){
        ArrayList<String> callList=new ArrayList<>();
        int max = adapterBatchMulti.getData().size();
        for (int i = 0; i < max; i++) {
            if(i==0){
                continue;
            }
            if(adapterBatchMulti.getData().get(i).isSelect()){
                String value=adapterBatchMulti.getData().get(i).getDecodeMobile();
                if(!TextUtils.isEmpty(value)){
                    callList.add(value);
                }
            }
        }
        return callList;
    }
    /**
     * Only the width changes; the cast requires the TextView's parent to be a LinearLayout.
     */
    private void setTvLayoutParams(TextView tv,int itemWidth){
        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)tv.getLayoutParams();
        params.width=itemWidth;
        tv.setLayoutParams(params);
    }
    /**
     * Every message shown here also clears startFilterCustomer, so a request that ends in a
     * message no longer blocks the next filter or page load.
     */
    @Override
    public void showMsg(String msg) {
        super.showMsg(msg);
        startFilterCustomer = false;
    }

    /**
     * Applies the function permissions, wires the listeners and requests the flash card list. A
     * null permission list leaves every action enabled. Each action checks its permission again
     * when clicked.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        functionPermissionList = SavePerMissionDataUtil.getList(this, "functionPermissionDataList");
        if (functionPermissionList != null) {
            if (!PermissionUtil.getOtherPermission("sms", "SEND", functionPermissionList)) {
                //没有发送短信权限
                canSendMess = false;
                tv_sendSms.setVisibility(View.GONE);
                tv_sendSms.setClickable(false);
            }
            if (!PermissionUtil.getOtherPermission("call", "CALL", functionPermissionList)) {
                //没有拨打电话权限
                canCallPhone = false;
            }
            if (!PermissionUtil.getOtherPermission("flash", "SEND", functionPermissionList)) {
                //没有发送闪名片权限
                tv_sendTanXin.setVisibility(View.GONE);
                tv_sendTanXin.setClickable(false);
                tvLineSendSms.setVisibility(View.GONE);
            }
            // A cust permission level above 1 hides delete; onClick blocks delete by the same
            // test.
            if(PermissionUtil.getFunctionPermission("cust",functionPermissionList)>1){
                //客户模块为无任何权限
                tv_delete.setVisibility(View.GONE);
                tv_delete.setClickable(false);
                tvLineDelete.setVisibility(View.GONE);
            }
        }
        // adapterMulti is null when initView found no network.
        if (adapterMulti != null) {
            adapterMulti.setCanCallPhone(canCallPhone);
            adapterMulti.setCanSendMess(canSendMess);
        }
        rl_left.setOnClickListener(this);
        main_img_right.setOnClickListener(this);
        rl_selectAll.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        tv_sendSms.setOnClickListener(this);
        tv_sendTanXin.setOnClickListener(this);
        rl_selectAllAdd.setOnClickListener(this);
        tv_add.setOnClickListener(this);

        // The filter bar calls back here. The time, call and intelligent tabs just open their
        // panel, the advanced tab may load data first, and filterCustomer runs the search.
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
                // Ignores taps that come within 500ms of the last accepted tap.
                if (throttleDelay(500)) {
                    return;
                }
                // Sale stages are the first step of the advanced-tag chain. Once saleList is
                // filled the panel opens directly; otherwise a request starts the chain and
                // queryCusSaleStageResult shows the panel.
                if (!saleList.isEmpty()) {
                    rci_filterCustom.show(3);
                } else {
                    if (!isRequestSale) {
                        isRequestSale = true;
                        showLoading();
                        mPresenter.queryCusSaleStage("http://crm.example/user-app-apis/common/stageSelect.action", MyCustomerPresenter.SALE_TAG_TYPE);
                    }
                }
            }

            @Override
            public void filterCustomer(GroupConditionBean groupConditionBean) {
                // Ignored while a list request is running. The lock is released by the filtered
                // result or by showMsg.
                if (!startFilterCustomer) {
                    startFilterCustomer = true;
                    LogUtils.e("筛选的参数===" + new Gson().toJson(groupConditionBean));
                    MyCustomerActivity.this.groupConditionBean = groupConditionBean;
                    // A new filter always starts at page 1, so its result replaces customerList
                    // instead of being appended.
                    pageIndex = 1;
                    showLoading();
                    refreshData();
                }
            }

            @Override
            public void resetData() {
                edit_query.setText("");
                rci_filterCustom.setFilterName("");
            }
        });
        // The search box starts unfocusable, so the keyboard stays closed on entry. The first tap
        // makes it focusable, gives it focus and opens the keyboard.
        edit_query.setFocusable(false);
        edit_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!edit_query.isFocusable()){
                    LogUtils.e("focus.........................");
                    edit_query.setFocusable(true);
                    edit_query.setFocusableInTouchMode(true);
                    edit_query.requestFocus();
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
        edit_query.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes every editor action, so only the search key runs a query
                // and other actions do nothing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startQuerySearch();
                }
                return true;
            }
        });
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startQuerySearch();
            }
        });
        //添加点击事件
        recyclerview.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mPosition = position;
                switch (view.getId()) {
                    // Opens the detail screen only while select-all is off. selectPosition
                    // remembers the row so a later TagSetSuccessEvent can update its tags.
                    case R.id.customer_rl:
                        if (!isSelect) {
                            selectPosition = position;
                            Intent intent = new Intent(MyCustomerActivity.this, NewCustomerDetailActivity.class);
                            intent.putExtra("id", adapterMulti.getData().get(position).getId());
                            intent.putExtra("name", adapterMulti.getData().get(position).getName());
                            intent.putExtra("weixinHeadImgUrl", adapterMulti.getData().get(position).getWxHeadImgUri());
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("bean", adapterMulti.getData().get(position));
                            intent.putExtras(bundle);
                            LogUtils.e("name===" + adapterMulti.getData().get(position).getCustomTagList().size());
                            startActivity(intent);
                        }
                        break;
                    // Toggles one row's tick, and only while select-all is off. isOne is cleared
                    // so that selectCount takes checkName from the first ticked row again.
                    case R.id.rl_selectItem:
                        if (!isSelect) {
                            isOne = false;
                            if (adapterBatchMulti.getData().get(position).isSelect()) {
                                adapterBatchMulti.getData().get(position).setSelect(false);
                            } else {
                                adapterBatchMulti.getData().get(position).setSelect(true);
                            }
                            adapterBatchMulti.notifyDataSetChanged();
                            isOne = false;
                            selectCount();
                        }
                        break;
                    // For one customer's SMS, the permission and a non-empty mobile are checked
                    // first. sendSms then goes through directToActivityUnderBatch, which outside
                    // batch mode treats mPosition as the one selected customer.
                    case R.id.rl_sms:
                        if (functionPermissionList != null) {
                            if (!PermissionUtil.getOtherPermission("sms", "SEND", functionPermissionList)) {
                                ToastUtil.showToast(getApplicationContext(), "您没有操作权限");
                                return;
                            }
                        }
                        String mobile = adapterMulti.getData().get(position).getMobile();
                        if (TextUtils.isEmpty(mobile)) {
                            ToastUtil.showToast(MyCustomerActivity.this, "暂无该客户的联系方式");
                            return;
                        }
                        sendSms();
                        break;
                    // getFlashCardId loads the stored card ids before calling. useFlashCard is
                    // reset, so this path requests the call without a flash card.
                    case R.id.rl_mobile:
                        if (functionPermissionList != null) {
                            if (!PermissionUtil.getOtherPermission("call", "CALL", functionPermissionList)) {
                                ToastUtil.showToast(getApplicationContext(), "您没有操作权限");
                                return;
                            }
                        }
                        sendFuzePosition = position;
                        getFlashCardId();//打电话前的SharePreference
                        String custMobile = adapterMulti.getData().get(position).getMobile();
                        String phone = adapterMulti.getData().get(position).getTelephone();
                        int id = adapterMulti.getData().get(position).getId();
                        useFlashCard = false;
                        selectCallPhone(custMobile, phone, id);
                        break;
                }
            }
        });
        // The flash card list is requested once during setup; getFlashCardListResult replaces
        // flashCardListData with it.
        mPresenter.getFlashCardList("http://crm.example/user-app-apis/app/cust/getFlashCardList.action", MyCustomerPresenter.FLASH_CARD_LIST_TYPE);

    }

    /**
     * Returns true when the call comes within delay ms of the last accepted one. Otherwise it sets
     * the flag, schedules its reset on handler and returns false. Example: with delay 500, taps at
     * 0ms and 300ms give false then true, and a tap at 600ms is accepted again.
     */
    private boolean throttleDelay(int delay) {
        if (advanceTagClick) {
            return true;
        } else {
            advanceTagClick = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    advanceTagClick = false;
                }
            }, delay);
        }
        return false;
    }

    /**
     * Every list load, refresh and page fetch goes through here. createFilterBean reads pageIndex
     * and groupConditionBean at call time, so set those first.
     */
    private void refreshData() {
        mPresenter.customerFilterListData("http://crm.example/user-app-apis/app/newCust/list.action", createFilterBean(), MyCustomerPresenter.FILTER_CUSTOMER_LIST_TYPE);
    }

    /**
     * Stores the trimmed text in queryName, which is later passed to the batch screens and the
     * select-all add. The filter bar then runs the search, which comes back through
     * filterCustomer.
     */
    private void startQuerySearch() {
        queryName = edit_query.getText().toString().trim();
        rci_filterCustom.setFilterName(queryName);
        rci_filterCustom.filterCustomer();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Select-all in the batch bar flips isSelect and ticks or unticks every loaded row.
            // Rows loaded afterwards are ticked in the result handlers for as long as isSelect
            // stays true.
            case R.id.rl_selectAll://底部全选
                int size = adapterBatchMulti.getData().size();
                if (!isSelect) {
                    cust_frag_select_iv.setImageResource(R.drawable.customer_chosen_wathet);
                    isSelect = true;
                    for (int i = 0; i < size; i++) {
                        adapterBatchMulti.getData().get(i).setSelect(true);
                    }
                } else {
                    cust_frag_select_iv.setImageResource(R.drawable.customer_unchecked);
                    isSelect = false;
                    for (int i = 0; i < size; i++) {
                        adapterBatchMulti.getData().get(i).setSelect(false);
                    }
                }
                adapterBatchMulti.notifyDataSetChanged();
                selectCount();
                break;
            case R.id.tv_sendSms://群发短信
                if (functionPermissionList != null) {
                    if (!PermissionUtil.getOtherPermission("sms", "SEND", functionPermissionList)) {
                        ToastUtil.showToast(getApplicationContext(), "您没有操作权限");
                        return;
                    }
                }
                sendBatchSms();
                break;
            case R.id.tv_sendTanXin://群发闪名片
                if (functionPermissionList != null) {
                    if (!PermissionUtil.getOtherPermission("flash", "SEND", functionPermissionList)) {
                        ToastUtil.showToast(getApplicationContext(), "您没有操作权限");
                        return;
                    }
                }
                sendTanXinMethod();
                break;
            case R.id.tv_delete://删除
                if(functionPermissionList!=null){
                    if(PermissionUtil.getFunctionPermission("cust",functionPermissionList)>1){
                        ToastUtil.showToast(getApplicationContext(), "您没有操作权限");
                        return;
                    }
                }
                deleteCustomer();
                break;
            // The same toggle for the add-to-group bar, which has its own icon.
            case R.id.rl_selectAllAdd://添加全选
                int sizeBuff = adapterBatchMulti.getData().size();
                if (!isSelect) {
                    cust_frag_select_ivAdd.setImageResource(R.drawable.customer_chosen);
                    isSelect = true;
                    for (int i = 0; i < sizeBuff; i++) {
                        adapterBatchMulti.getData().get(i).setSelect(true);
                    }
                } else {
                    cust_frag_select_ivAdd.setImageResource(R.drawable.customer_unchecked);
                    isSelect = false;
                    for (int i = 0; i < sizeBuff; i++) {
                        adapterBatchMulti.getData().get(i).setSelect(false);
                    }
                }
                adapterBatchMulti.notifyDataSetChanged();
                selectCount();
                break;
            // With select-all on, mode 1 is sent together with queryName, and the filter JSON only
            // if the filter has items, otherwise null. Without select-all, mode 0 is sent with the
            // ticked ids and the filter JSON. On success addCustomerForGroupResult closes the
            // screen.
            case R.id.tv_add://批量添加客户
                if (selectCount() != 0) {
                    showLoading();
                    if (isSelect) {
                        List<GroupConditionBean.ItemsBean> list = groupConditionBean.getItems();
                        if (list != null && list.size() > 0) {
                            LogUtils.e("筛选条件不为空。。");
                            mPresenter.addCustomerForGroup("http://crm.example/user-app-apis/app/newCust/addCustRel.action", selectIds(), new Gson().toJson(groupConditionBean), null, 1, addCustGroupId,queryName,MyCustomerPresenter.ADD_CUSTOMER_TYPE);
                        } else {
                            LogUtils.e("筛选条件为空。。。。。。");
                            mPresenter.addCustomerForGroup("http://crm.example/user-app-apis/app/newCust/addCustRel.action", selectIds(), null, null, 1, addCustGroupId,queryName,MyCustomerPresenter.ADD_CUSTOMER_TYPE);
                        }
                    } else {
                        mPresenter.addCustomerForGroup("http://crm.example/user-app-apis/app/newCust/addCustRel.action", selectIds(), new Gson().toJson(groupConditionBean), null, 0, addCustGroupId,MyCustomerPresenter.ADD_CUSTOMER_TYPE);
                    }

                } else {
                    showMsg("请选择客户");
                }
                break;
            case R.id.rl_left:
                finish();
                break;
            // The title button toggles batch mode, keyed on whether batch_layout is currently
            // visible.
            case R.id.main_img_right:
                if (batch_layout.getVisibility() == View.VISIBLE) {
                    displayBatchAdapter(false);
                    selectNumTv.setVisibility(View.GONE);
                } else {
                    displayBatchAdapter(true);
                }
                break;
        }
    }

    //群发闪名片
    private void sendTanXinMethod() {
        // Both batch send actions open their chooser screen with the same selection extras.
        directToActivityUnderBatch(SelectBaseFuzeListActivity.class);
    }

    //群发短信
    private void sendBatchSms() {
        directToActivityUnderBatch(SelectSmsListActivity.class);
    }

    //删除客户
    private void deleteCustomer() {
        // selectCount sets checkName, which the confirmation message uses, and the count is taken
        // a second time for the message. The delete request differs only in mode: 1 with
        // select-all, 0 otherwise. batchDeleteResult then leaves batch mode and reloads page 1.
        if (selectCount() != 0) {
            new AlarmDialog(this).builder().setTitle("提示").setMsg("确认删除" + checkName + "等" + selectCount() + "个客户").setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isSelect) {
                        showLoading();
                        mPresenter.batchDelete("http://crm.example/user-app-apis/app/newCust/batchDelete.action", selectIds(), new Gson().toJson(groupConditionBean), 1, MyCustomerPresenter.DELETE_SMS_BATCH_TYPE);
                    } else {
                        showLoading();
                        mPresenter.batchDelete("http://crm.example/user-app-apis/app/newCust/batchDelete.action", selectIds(), new Gson().toJson(groupConditionBean), 0, MyCustomerPresenter.DELETE_SMS_BATCH_TYPE);
                    }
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
     * Chooses by which numbers exist. If both are set the user picks in a popup; if only one is
     * set that one is called with isTelephone to match; if neither is set a toast is shown.
     * Example: an empty mobile with a telephone set gives isTelephone 1 and dials the telephone.
     */
    private void selectCallPhone(String mobile, String phone, int id) {
        if (!(TextUtils.isEmpty(mobile)) && !(TextUtils.isEmpty(phone))) {
            //都不为空
            selectCallPhoneDialog(mobile, phone, id);
        } else if (!(TextUtils.isEmpty(phone)) && TextUtils.isEmpty(mobile)) {
            //联系电话不为空
            isTelephone = 1;
            selectFCBeforeCallPhone(id, isTelephone, phone);
        } else if (!(TextUtils.isEmpty(mobile)) && TextUtils.isEmpty(phone)) {
            //手机号不为空
            isTelephone = 0;
            selectFCBeforeCallPhone(id, isTelephone, mobile);
        } else if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(mobile)) {
            //都为空
            ToastUtil.showToast(this, "暂无该客户的联系方式");
        }
    }

    /**
     * Handles the server's call-way reply. A 200 code stores the call details on MyApplication; AX
     * or AXB models dial the returned number after confirmation, and any other model shows
     * phoneDialog and opens the call record five seconds later. Any other code shows the server's
     * message if there is one.
     */
    @NonNull
    private MyHttpResult getSelectCallResult(final int id) {
        return new MyHttpResult() {
            @Override
            public void resultOk(String json, int tag) {
                dissmissLoading();
                LogUtils.e("json ====== " + json);
                SelectCallWayBean selectCallWayBean = new Gson().fromJson(json, SelectCallWayBean.class);
                if (selectCallWayBean != null) {
                    if (selectCallWayBean.getCode() == 200) {
                        //成功,判断拨打类型
                        String model = selectCallWayBean.getData().getModel();
                        String calleeNum = selectCallWayBean.getData().getCalleeNum();
                        String uuid = selectCallWayBean.getData().getUuid();
                        String callerNum = selectCallWayBean.getData().getCallerNum();
                        MyApplication.getInstance().calleeNum = calleeNum;
                        MyApplication.getInstance().uuid = uuid;
                        MyApplication.getInstance().callerNum = callerNum;
                        MyApplication.getInstance().id = selectCallWayBean.getData().getId();
                        MyApplication.getInstance().callTime = selectCallWayBean.getData().getCallTime();
                        if ("AX".equals(model) || "AXB".equals(model)) {
                            //AX,AXB型
                            callAxPhone(calleeNum);
                        } else if ("BD".equals(model)) {
                            //BD型
                            phoneDialog.show();
                            skipCallRecord(uuid, MyApplication.getInstance().callTime, id);
                        } else {
                            //默认一拨一
                            phoneDialog.show();
                            skipCallRecord(uuid, MyApplication.getInstance().callTime, id);
                        }
                    } else {
                        if (selectCallWayBean.getMsg() != null) {
                            ToastUtil.showToast(getApplicationContext(), selectCallWayBean.getMsg());
                        }
                    }
                }
            }

            @Override
            public void failed(Exception e, int tag) {
                dissmissLoading();
            }
        };
    }

    private void selectFCBeforeCallPhone(int id, int isTelephone, String phone) {
        LogUtils.e("........选择拨打方式前.........");
        selectCallWay(id, isTelephone, phone);



    }

    /**
     * Stores the customer name for the call screens. In isWei mode the number is dialled directly,
     * and only when CALL_PHONE is granted; without it the permission is requested, with request
     * code 1. Otherwise the server is asked which call model to use.
     */
    private void selectCallWay(int id, int isTelephone, String phone) {
        // mPosition must index customerList here, so the row click that sets it has to come first.
        MyApplication.getInstance().custName = customerList.get(mPosition).getName();

        if(isWei){
            if(ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE)== PackageManager.PERMISSION_GRANTED) {
                String custId="" + adapterBatchMulti.getData().get(mPosition).getId();
                if(TextUtils.isEmpty(custId)) {
                    ToastUtil.showToast(this, "暂无该客户的联系方式");
                    return;
                }
                // A masked number, one that contains '*', is replaced with the row's decoded
                // mobile before dialling.
                if(!TextUtils.isEmpty(phone)&&phone.contains("*")){
                    phone=customerList.get(mPosition).getDecodeMobile();
                }
                CallUtil.makeCall(mContext,phone , customerList.get(mPosition).getName(), id);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
            }
            return;
        }

        showLoading();
        // The flash-card variant is used only when the send-then-call option set useFlashCard and
        // a post-call card id exists.
        if (useFlashCard && laterFlashCardId != 0) {
            //使用了对应闪名片id
            MyHttpClient.selectCall(getSelectCallResult(id), "" + id, isTelephone, laterFlashCardId, 12);
        } else {
            //没使用闪名片
            MyHttpClient.selectCall(getSelectCallResult(id), "" + id, isTelephone, 12);
        }
    }

    //确认后拨打AX号码
    private void callAxPhone(final String phone) {
        new AlarmDialog(this).builder().setTitle("提示").setMsg("确认拨打" + phone).setPositiveButton(
                "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callTelPhone(phone);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtils.endCall();
            }
        }).show();
    }

    /**
     * Starts ACTION_CALL only when CALL_PHONE is granted, otherwise it requests the permission
     * with request code 1. haveStartCall is set just before the call starts.
     */
    private void callTelPhone(String myPhone) {
        Uri uri = Uri.parse("tel:" + myPhone);
        Intent intentPhone = new Intent(Intent.ACTION_CALL, uri);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
        } else {
            MyApplication.getInstance().haveStartCall = true;
            startActivity(intentPhone);
        }
    }

    /**
     * Set once selectCount has taken checkName from the first ticked row; the row toggle clears it
     * so the name is picked again.
     */
    private boolean isOne;

    //选择拨打电话方式
    private void selectCallPhoneDialog(final String mobile, final String phone, final int id) {
        selectPhoneView = getLayoutInflater().inflate(R.layout.sendfuze_second_edition_popupview, null);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int height = metric.heightPixels;   // 屏幕高度（像素）
        // The popup is half the screen height and focusable; onDismiss restores the window alpha
        // dimmed here.
        selectPhonePopup = new PopupWindow(selectPhoneView, ViewGroup.LayoutParams.MATCH_PARENT, height / 2, true);
        selectPhonePopup.setContentView(selectPhoneView);
        // An empty background drawable is still set, because PopupWindow needs a background to
        // react to outside touches and the back key.
        selectPhonePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        selectPhonePopup.setTouchable(true);
        selectPhonePopup.setOnDismissListener(this);
        selectPhonePopup.setFocusable(true);
        selectPhonePopup.setOutsideTouchable(true);
        backgroundAlpha(0.7f);
        selectPhonePopup.showAtLocation(selectPhoneView, Gravity.CENTER, 0, 0);
        selectPhonePopup.setAnimationStyle(R.style.popwin_anim_style);
        TextView titleTv = selectPhoneView.findViewById(R.id.title_tv);
        LinearLayout selectMobile = selectPhoneView.findViewById(R.id.select_stencil);
        LinearLayout selectPhone = selectPhoneView.findViewById(R.id.select_sendcall);
        LinearLayout selectCall = selectPhoneView.findViewById(R.id.select_call);
        LinearLayout selectDismiss = selectPhoneView.findViewById(R.id.select_dismiss);
        TextView mobileTv = selectPhoneView.findViewById(R.id.friend_tv);
        TextView phoneTv = selectPhoneView.findViewById(R.id.sms_tv);

        String tempMobile = mobile;
        if (mobile != null && mobile.contains("*")) {
            tempMobile = "已加密";
        }
        mobileTv.setText("手机号：" + tempMobile);
        phoneTv.setText("联系电话：" + phone);
        selectCall.setVisibility(View.GONE);
        selectMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPhonePopup.dismiss();
                isTelephone = 0;
                selectFCBeforeCallPhone(id, isTelephone, mobile);
            }
        });
        selectPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isTelephone = 1;
                selectPhonePopup.dismiss();
                selectFCBeforeCallPhone(id, isTelephone, phone);
            }
        });
        selectDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPhonePopup.dismiss();
            }
        });
    }

    /**
     * Makes the first two characters bold at 17dp and the rest 12dp. The resource string must be
     * at least two characters long, or setSpan throws.
     */
    private void spannableStringMethod(TextView title_tv) {
        SpannableString spannableString = new SpannableString(mContext.getString(R.string.contact_info));
        StyleSpan span = new StyleSpan(Typeface.BOLD);//加粗
        //从第一个字到第二个字加粗
        spannableString.setSpan(span, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //字体尺寸
        AbsoluteSizeSpan headSizeSpan = new AbsoluteSizeSpan(17, true);
        AbsoluteSizeSpan tailSizeSpan = new AbsoluteSizeSpan(12, true);
        spannableString.setSpan(headSizeSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(tailSizeSpan, 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置提示文字
        title_tv.setText(spannableString);
    }

    //拨打电话方式
    private void sendFuze(final int id, final int isTelephone, final String phone) {
        sendFuzePopupView = getLayoutInflater().inflate(R.layout.sendfuze_second_edition_popupview, null);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int height = metric.heightPixels;   // 屏幕高度（像素）
        sendFuzePopup = new PopupWindow(sendFuzePopupView, ViewGroup.LayoutParams.MATCH_PARENT, height / 2, true);
        sendFuzePopup.setContentView(sendFuzePopupView);
        sendFuzePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        sendFuzePopup.setTouchable(true);
        sendFuzePopup.setOnDismissListener(this);
        sendFuzePopup.setFocusable(true);
        sendFuzePopup.setOutsideTouchable(true);
        backgroundAlpha(0.7f);
        sendFuzePopup.showAtLocation(sendFuzePopupView, Gravity.CENTER, 0, 0);
        sendFuzePopup.setAnimationStyle(R.style.popwin_anim_style);
        TextView titleTv = sendFuzePopupView.findViewById(R.id.title_tv);
        LinearLayout selectStencil = sendFuzePopupView.findViewById(R.id.select_stencil);
        LinearLayout selectSendcall = sendFuzePopupView.findViewById(R.id.select_sendcall);
        LinearLayout selectCall = sendFuzePopupView.findViewById(R.id.select_call);
        LinearLayout selectDismiss = sendFuzePopupView.findViewById(R.id.select_dismiss);
        // beforeFlashCardId only decides whether the divider is hidden, because select_sendcall
        // and select_stencil are both set GONE right after. That leaves the plain call and dismiss
        // rows.
        if (beforeFlashCardId == 0) {
            selectSendcall.setVisibility(View.GONE);
            sendFuzePopupView.findViewById(R.id.view_line_id).setVisibility(View.GONE);

        } else {
            selectSendcall.setVisibility(View.VISIBLE);
        }
        selectSendcall.setVisibility(View.GONE);
        selectStencil.setVisibility(View.GONE);
        selectStencil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendFuzePopup.dismiss();
                Intent intent = new Intent();
                intent.setClass(MyCustomerActivity.this, SelectFlashCardActivity.class);
                intent.putExtra("CallViewSataus", 2);
                startActivity(intent);
            }
        });
        // Send-then-call sends the pre-call card first, then sets useFlashCard so that
        // selectCallWay requests the flash-card call variant.
        selectSendcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.i("保存的数据前：" + beforeFlashCardId + "===后" + laterFlashCardId);
                sendFuzePopup.dismiss();
                callStatus = 1;
                sendStatus = 1;
                isSend = true;
                sendBeforeFlashCard();
                useFlashCard = true;
                selectCallWay(id, isTelephone, phone);
            }
        });
        selectCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendFuzePopup.dismiss();
                callStatus = 1;
                isSend = false;
                selectCallWay(id, isTelephone, phone);
            }
        });
        selectDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendFuzePopup.dismiss();
            }
        });
    }

    /**
     * Places the call through the presenter with no flash card id, using the number stored by the
     * last getPhoneResult.
     */
    private void callTelephone() {
        showLoading();
        mPresenter.callPhone("http://crm.example/user-app-apis/common/callPhone.action", null, isTelephone,
                adapterMulti.getData().get(mPosition).getId(), mobile, MyCustomerPresenter.CALL_PHONE_TYPE);
    }

    /**
     * Asks the server to decode the clicked row's mobile; the reply arrives in getPhoneResult.
     */
    private void queryPhone() {
        mPresenter.getPhone("http://crm.example/user-app-apis/app/cust/decodeMobile.action", adapterMulti.getData().get(mPosition).getId() + "", MyCustomerPresenter.QUERY_PHONE_TYPE);
    }

    /**
     * Does nothing when no pre-call card is stored, that is when its id is 0. The reply is only
     * logged and failures are ignored. The customer is taken from sendFuzePosition, so it must
     * point at the clicked row.
     */
    private void sendBeforeFlashCard() {
        if (beforeFlashCardId != 0) {
            MyHttpClient.flashMesTestMarket(new MyHttpResult() {
                @Override
                public void resultOk(String json, int tag) {
                    LogUtils.e("json === " + json);
                }

                @Override
                public void failed(Exception e, int tag) {

                }
            }, customerList.get(sendFuzePosition).getId(), beforeFlashCardId, 7);
        }
    }

    /**
     * Reads the card ids saved under the login id. If nothing is stored, both ids keep their
     * previous values.
     */
    public void getFlashCardId() {
        flashCardData = (FlashCardData) SPUtils.getSerializable(saveId, this);
        if (flashCardData != null) {
            beforeFlashCardId = flashCardData.getBeforeFlashCardId();
            laterFlashCardId = flashCardData.getLaterFlashCardId();
            LogUtils.i("APP", "发送前Card===" + beforeFlashCardId + ",发送后Card+++" + laterFlashCardId);
        }
    }

    //单个客户发送短信
    private void sendSms() {
        directToActivityUnderBatch(SelectSmsListActivity.class);
    }

    /**
     * Counts the selection and updates selectNumTv. In batch mode index 0 is skipped. With
     * select-all the count is total and checkName is row 1's name; if fewer than two rows are
     * loaded, the count stays 0. Otherwise the ticked rows are counted, and checkName is taken
     * from the first one only while isOne is false. Example: rows 0, 2 and 4 ticked give 2.
     */
    private int selectCount() {
        int i=0;
        if (batch_layout.getVisibility() == View.VISIBLE) { //显示出了批量
            int max = adapterBatchMulti.getData().size();
            LogUtils.e("isSelect...===== " + isSelect + "..total == " + total);
            for (int j = 0; j < max; j++) {
                if(j==0){
                    continue;
                }
                if (isSelect) { //全选
                    checkName = adapterBatchMulti.getData().get(j).getName();
                    i = total;
                    break;
                } else if (adapterBatchMulti.getData().get(j).isSelect()) {
                    if (!isOne) {
                        checkName = adapterBatchMulti.getData().get(j).getName();
                        isOne = true;
                    }
                    i++;
                }
            }
            LogUtils.e("max...===== " + max + "..isCheckNumber == " + i);
            selectNumTv.setText("已选中" + i + "个");
            if (i == 0) {
                selectNumTv.setVisibility(View.GONE);
            } else {
                selectNumTv.setVisibility(View.VISIBLE);
            }
            return i;
        } else {
            selectNumTv.setVisibility(View.GONE);
            // Outside batch mode the selection is the clicked row, so mPosition must be a valid
            // row of adapterMulti.
            checkName = adapterMulti.getData().get(mPosition).getName();
            i = 1;
        }
        return i;
    }

    /**
     * In batch mode, joins the ids of ticked rows from index 1 onward with
     * TextShowUitls.getString; outside batch mode it is just the clicked row's id. With select-all
     * this covers only the loaded rows, and the callers send the select-all mode alongside it.
     */
    private String selectIds() {
        String custIdLists = "";
        if (batch_layout.getVisibility() == View.VISIBLE) {
            List<String> strList = new ArrayList<>();
            int max = adapterBatchMulti.getData().size();
            for (int j = 0; j < max; j++) {
                if(j==0){
                    continue;
                }
                if (adapterBatchMulti.getData().get(j).isSelect()) {
                    strList.add("" + adapterBatchMulti.getData().get(j).getId());
                }
            }
            custIdLists = TextShowUitls.getString(strList);
        } else {
            custIdLists = "" + adapterMulti.getData().get(mPosition).getId();
        }
        return custIdLists;
    }

    /**
     * Last step of the advanced-tag chain. It fetches the custom tags once, grouping tag names
     * under each group name for slot 3, then shows the hk tags in slot 2. A null tagList empties
     * hkList and leaves the panel as it was.
     */
    @Override
    public void groupAttrThirdFilterHkResult(List<String> tagList) {
        if (cusList.isEmpty()) {
            if (!isRequestCus) {
                isRequestCus = true;
                MyHttpClient.getAutoDefineTag(new MyHttpResult() {
                    @Override
                    public void resultOk(String json, int tag) {
                        LogUtils.e("获取自定义标签" + json);
                        TagSetBean tagSetBean = new Gson().fromJson(json, TagSetBean.class);
                        List<TagBean> values = new ArrayList<>();
                        // A non-200 or empty reply shows nothing. isRequestCus is cleared only in
                        // failed, so after a reply the custom tags are not requested again from
                        // here.
                        if (tagSetBean != null && tagSetBean.getCode() == 200) {
                            //解析数据
                            List<TagSetBean.DataBean> tagListBean = tagSetBean.getData();
                            if (tagListBean != null && tagListBean.size() > 0) {
                                for (TagSetBean.DataBean dataBean : tagListBean) {
                                    TagBean bean = new TagBean();
                                    bean.setTagName(dataBean.getGroupName());
                                    List<String> names = new ArrayList<String>();
                                    List<TagSetBean.DataBean.TagVoListBean> list = dataBean.getTagVoList();
                                    if (list != null && list.size() > 0) {
                                        for (TagSetBean.DataBean.TagVoListBean voListBean : list) {
                                            if (voListBean != null) {
                                                names.add(voListBean.getTagName());
                                            }
                                        }
                                    }
                                    bean.setTagValues(names);
                                    values.add(bean);
                                }
                            }
                            rci_filterCustom.displayAdvancedTag(values, 3);
                        }
                    }

                    @Override
                    public void failed(Exception e, int tag) {
                        isRequestCus = false;
                        ToastUtil.showAnimToast(R.string.bad_network);
                    }
                }, 0);
            }
        }
        if (hkList.isEmpty() && tagList != null) {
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

    /**
     * Replaces cusList with tagList; a null tagList leaves it empty.
     */
    @Override
    public void groupAttrThirdFilterCusResult(List<String> tagList) {
        if (cusList.isEmpty() && tagList != null) {
            cusList.addAll(tagList);
        } else {
            cusList.clear();
            if (tagList != null) {
                cusList.addAll(tagList);
            }
        }
    }

    /**
     * First result in the chain: it starts the source request if the sources are not loaded and
     * none is pending, then shows the sale stages in slot 0.
     */
    @Override
    public void queryCusSaleStageResult(List<CusQuerySaleStageBean.DataBean.StageListBean> tagList) {
        if (sourceList.isEmpty()) {
            if (!isRequestSource) {
                isRequestSource = true;
                showLoading();
                mPresenter.queryCusSource("http://crm.example/user-app-apis/common/getCustSource.action", MyCustomerPresenter.SOURCE_TAG_TYPE);
            }
        }
        if (saleList.isEmpty() && tagList != null) {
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

    /**
     * Second step: it starts the hk tag request if needed, then shows the sources in slot 1.
     */
    @Override
    public void queryCusSourceResult(List<CusQuerySourceBean.DataBean.ListBean> tagList) {
        if (hkList.isEmpty()) {
            if (!isRequestHk) {
                isRequestHk = true;
                showLoading();
                mPresenter.groupAttrThirdFilter("http://crm.example/user-app-apis/app/custGroup/getAttrVal.action", "hk_tag", MyCustomerPresenter.HKDW_TAG_TYPE);
            }
        }
        if (sourceList.isEmpty() && tagList != null) {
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

    /**
     * Sets one request guard by type, so the matching tag request can be sent again; unknown types
     * are ignored.
     */
    @Override
    public synchronized void resetRequestFlag(int type, boolean isRequest) {
        if (type == MyCustomerPresenter.CUSTOM_TAG_TYPE) {
            isRequestCus = isRequest;
        } else if (type == MyCustomerPresenter.HKDW_TAG_TYPE) {
            isRequestHk = isRequest;
        } else if (type == MyCustomerPresenter.SALE_TAG_TYPE) {
            isRequestSale = isRequest;
        } else if (type == MyCustomerPresenter.SOURCE_TAG_TYPE) {
            isRequestSource = isRequest;
        }
    }

    /**
     * Handles the unfiltered list. With select-all on, incoming rows are ticked first. A refresh
     * replaces customerList and re-enables load-more; a later page appends and ends the load-more
     * spinner. A refreshed reply with at most one row counts as empty: the list is cleared and a
     * no-data view goes to whichever adapter batch mode shows.
     */
    @Override
    public void customerListDataResult(boolean isRefresh, List<CustomerListBean.DataBean.PageDataBean.ListBean> list, int allPage, int total) {
        isFilterList = false;
        this.total = total;
        LogUtils.e("......result size ." + list.size() + "..isRefresh == " + isRefresh);
        if (isSelect) {
            int max = list.size();
            for (int i = 0; i < max; i++) {
                list.get(i).setSelect(true);
            }
        }
        if (isRefresh) {
            adapterMulti.setEnableLoadMore(true);
            adapterBatchMulti.setEnableLoadMore(true);
            customerList.clear();
            customerList.addAll(list);
            adapterMulti.setNewData(customerList);
            adapterBatchMulti.setNewData(customerList);
            if (list.size() <= 1) {//注：默认添加1条数据于rui则adapter不为空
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
        // In batch mode the count is refreshed, because select-all counts read the total just
        // stored.
        if (batch_layout.getVisibility() == View.VISIBLE) {
            selectCount();
        }
    }

    /**
     * Handles the filtered list. It releases the request lock and stores total and allPage for
     * counting and paging. The list is replaced when isRefresh is set or pageIndex is 1, and
     * appended otherwise.
     */
    @Override
    public void customerFilterListDataResult(boolean isRefresh, List<CustomerListBean.DataBean.PageDataBean.ListBean> list, int allPage, int total) {
        startFilterCustomer = false;
        isFilterList = true;
        this.total = total;
        LogUtils.e("......total ." + total + "....isRefresh == " + isRefresh+"  pageIndex == "+pageIndex);
        this.allPage = allPage;
        if (isSelect) {
            int max = list.size();
            for (int i = 0; i < max; i++) {
                list.get(i).setSelect(true);
            }
        }
        // Example: a new filter sets pageIndex to 1, so its reply replaces the list; load-more
        // raises it to 2, so that reply is appended unless isRefresh is set.
        if (isRefresh || 1==pageIndex) {
            adapterMulti.setEnableLoadMore(true);
            adapterBatchMulti.setEnableLoadMore(true);
            customerList.clear();
            customerList.addAll(list);
            adapterMulti.setNewData(customerList);
            adapterBatchMulti.setNewData(customerList);
            if (list.size() <= 1) {//注：默认添加1条假数据于rui则adapter不为空
                customerList.clear();
                adapterMulti.setNewData(customerList);
                adapterBatchMulti.setNewData(customerList);
                View view = LayoutInflater.from(mContext).inflate(R.layout.view_nodata, null);
                if(batch_layout!=null) {
                    if (batch_layout.getVisibility() == View.VISIBLE) {
                        adapterBatchMulti.setEmptyView(view);
                    } else {
                        adapterMulti.setEmptyView(view);
                    }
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
        if(batch_layout!=null) {
            if (batch_layout.getVisibility() == View.VISIBLE) {
                selectCount();
            }
        }
    }

    /**
     * list must not be null, since ArrayList.addAll throws on null.
     */
    @Override
    public void getFlashCardListResult(List<SelectData.DataBeanX.DataBean> list) {
        flashCardListData.clear();
        flashCardListData.addAll(list);
    }

    //全部客户数据
    @Override
    public void getCustomerList() {
        // Initial load: makes sure a default filter exists (ordered by create_time, descending),
        // then requests the current page.
        showLoading();
        if (groupConditionBean == null) {
            groupConditionBean = new GroupConditionBean();
            groupConditionBean.setExpr("且");
            groupConditionBean.setOrderBy("create_time");
            groupConditionBean.setOrderByAsc("desc");
        }
        refreshData();
    }

    @Override
    public void flashMesTestMarketResult() {

    }

    /**
     * Stores the decoded number and asks the server to place the call; isSend decides whether
     * laterFlashCardId is sent with it.
     */
    @Override
    public void getPhoneResult(String phone) {
        //解密
        mobile = phone;
        showLoading();
        if (!isSend) {
            mPresenter.callPhone("http://crm.example/user-app-apis/common/callPhone.action", null, isTelephone, adapterMulti.getData().get(mPosition).getId(), mobile, MyCustomerPresenter.CALL_PHONE_TYPE);
        } else {
            mPresenter.callPhone("http://crm.example/user-app-apis/common/callPhone.action", laterFlashCardId, isTelephone,
                    adapterMulti.getData().get(mPosition).getId(), mobile, MyCustomerPresenter.CALL_PHONE_TYPE);
        }
    }

    @Override
    public void callPhoneResult(boolean isSucceed, final String uuid, final String callTime, int id) {
        //1拨打成功 0拨打失败
        if (isSucceed) {
            //成功，跳至记录
            phoneDialog.show();
            skipCallRecord(uuid, callTime, id);
        } else {
            //失败
            phoneDialog.dismiss();
        }
    }

    /**
     * After five seconds, opens the call record screen and closes phoneDialog. The id extra is
     * taken from MyApplication, which the call-way reply filled. onDestroy drops the task if the
     * screen goes first.
     */
    private void skipCallRecord(final String uuid, final String callTime, final int id) {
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
        }, 5000);

    }

    /**
     * After a delete, leaves batch mode, which clears every tick, then reloads page 1.
     */
    @Override
    public void batchDeleteResult() {
        displayBatchAdapter(false);
        showLoading();
        pageIndex = 1;
        refreshData();
    }

    /**
     * Builds each list request from the filter JSON, the order fields, the current pageIndex and a
     * fixed page size of 10. It creates the default filter if none exists yet, so it can run
     * before any filter is chosen.
     */
    private FilterCustBean createFilterBean() {
        FilterCustBean bean = new FilterCustBean();
        if (groupConditionBean == null) {
            groupConditionBean = new GroupConditionBean();
            groupConditionBean.setExpr("且");
            groupConditionBean.setOrderBy("create_time");
            groupConditionBean.setOrderByAsc("desc");
        }
        bean.filterJson = new Gson().toJson(groupConditionBean);
        bean.orderBy = groupConditionBean.getOrderBy();
        bean.orderByASC = groupConditionBean.getOrderByAsc();
        bean.pageIndex = pageIndex;
        bean.pageSize = 10;
        return bean;
    }

    /**
     * Posts AddCustomUnderGroup for other screens, then closes this one.
     */
    @Override
    public void addCustomerForGroupResult() {
        EventBus.getDefault().post(new Event("AddCustomUnderGroup", "sms"));
        finish();
    }

    /**
     * After 100ms, resets to page 1 and requests the list. The spinner stops right after the
     * request is sent, not when the reply arrives.
     */
    @Override
    public void onRefresh() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex = 1;
                refreshData();
                swipe_refresh.setRefreshing(false);
            }
        }, 100);
    }

    //加载更多
    @Override
    public void onLoadMoreRequested() {//setOnLoadMoreListener
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pageIndex >= allPage) {
                    adapterMulti.loadMoreEnd();//结束加载动画
                    adapterBatchMulti.loadMoreEnd();
                } else {
                    if (!startFilterCustomer) {
                        startFilterCustomer=true;
                        pageIndex=pageIndex+1;
                        refreshData();
                    }
                }
            }
        }, 100);
    }

    /**
     * Removes every pending delayed task so none runs on a destroyed screen, then unregisters from
     * EventBus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }


    /**
     * Every popup here sets this as its dismiss listener, so closing one brings the window back to
     * full alpha.
     */
    @Override
    public void onDismiss() {
        backgroundAlpha(1f);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // SendSuccess leaves batch mode. sendAndTwo reloads the stored card ids and sends the
        // pre-call card to the row at sendFuzePosition. End_AX_Call is accepted and ignored, and
        // add_friend_callback shows the event's name text.
        if (event.getMsg().equals("SendSuccess")) {
            displayBatchAdapter(false);
        } else if (event.getMsg().equals("sendAndTwo")) {
            callStatus = 1;
            sendStatus = 1;
            getFlashCardId();
            sendBeforeFlashCard();
        } else if (event.getMsg().equals("End_AX_Call")) {
        } else if(event.getMsg().equals("add_friend_callback")){
            showMsg(event.getName());
        }
    }

    //页面之间实现数据传递
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventObj event) {
        // Reloads page 1 when a customer was added by hand on another screen.
        if("BackCustomDetailFromAddCustomManual".equals(event.getName())){
            pageIndex = 1;
            refreshData();
        }
    }

    /**
     * Turns batch mode on or off, and does nothing when already in that state. Turning it on swaps
     * to the batch adapter only if rows exist, but shows the bar either way. Turning it off clears
     * select-all and every tick before going back to adapterMulti, so turning it on again starts
     * with nothing selected.
     */
    public void displayBatchAdapter(boolean isBatching) {
        if (isBatching) {
            if (batch_layout.getVisibility() != View.VISIBLE) {
                tv_title_right.setText(R.string.cancel);
                if (adapterBatchMulti.getData() != null && adapterBatchMulti.getData().size() != 0) {
                    recyclerview.setAdapter(adapterBatchMulti);
                } else {
                    showMsg("无客户数据");
                }
                batch_layout.setVisibility(View.VISIBLE);
            }
        } else {
            if (batch_layout.getVisibility() != View.GONE) {
                int size = adapterBatchMulti.getData().size();
                tv_title_right.setText(R.string.batch);
                cust_frag_select_iv.setImageResource(R.drawable.customer_unchecked);
                isSelect = false;
                for (int i = 0; i < size; i++) {
                    adapterBatchMulti.getData().get(i).setSelect(false);
                }
                batch_layout.setVisibility(View.GONE);
                recyclerview.setAdapter(adapterMulti);
            }
        }
    }

    /**
     * Opens a batch screen with the selection: a summary name, the select-all flag, the joined
     * ids, queryName and the current filter. sendStatus and groupId are both sent as 100. With
     * nothing selected only a message is shown.
     */
    public void directToActivityUnderBatch(Class aClass) {
        Intent intent = new Intent(this,aClass);
        intent.putExtra("queryName", queryName);
        if (selectCount() != 0) {
            intent.putExtra("sendStatus", 100);
            intent.putExtra("groupId", 100);
            intent.putExtra("name", checkName + "等" + selectCount() + "个客户");
            intent.putExtra("is_select", isSelect);
            intent.putExtra("custIdList", selectIds());
            intent.putExtra("fifsion", groupConditionBean);
            startActivity(intent);
        } else {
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
        // Clears selectPosition whenever this screen returns, so later tag events no longer touch
        // a row.
        super.onResume();
        selectPosition = -1;
    }

    /**
     * Replaces the opened row's custom tags with the event's set and redraws that row.
     * selectPosition must still be a valid index into customerList.
     */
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
