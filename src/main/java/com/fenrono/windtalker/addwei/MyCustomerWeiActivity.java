/*
 * Shows a paged customer list from the server and lets the user open, call, message, delete, add
 * to a group or pick customers, depending on how the screen was started. A normal adapter and a
 * checkbox batch adapter both wrap the same customerList, so filtering, refresh and load-more
 * update one list and then notify both. The filter widget sets groupConditionBean and pageIndex,
 * refreshData serializes them into a request through the presenter, and
 * customerFilterListDataResult replaces or appends the rows. The advanced filter tags load as a
 * chain of requests (sale stage, then source, then hk tags, then custom tags), guarded by the
 * isRequest flags. Selection results leave the screen through EventBus posts or by starting
 * another activity with the chosen ids.
 */
package com.fenrono.windtalker.addwei;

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
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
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
import com.fenrono.windtalker.activity.CallPhoneRecordActivity;
import com.fenrono.windtalker.activity.SelectBaseFuzeListActivity;
import com.fenrono.windtalker.activity.SelectFlashCardActivity;
import com.fenrono.windtalker.activity.SelectSmsListActivity;
import com.fenrono.windtalker.adapter.CustomListBatchMultiAdapter;
import com.fenrono.windtalker.adapter.CustomListMultiAdapter;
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
import com.fenrono.windtalker.model.SelectData;
import com.fenrono.windtalker.model.TagBean;
import com.fenrono.windtalker.model.TagSetBean;
import com.fenrono.windtalker.p.MyCustomerPresenter;
import com.fenrono.windtalker.util.CallUtil;
import com.fenrono.windtalker.util.DensityUtil;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.NetUtil;
import com.fenrono.windtalker.util.PermissionUtil;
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
 * The activity itself is the click, pull-to-refresh, load-more and popup-dismiss listener, so
 * these callbacks all share the fields below.
 */
public class MyCustomerWeiActivity extends BaseActivity<MyCustomerPresenter, MyCustomerModel>
        implements View.OnClickListener, MyCustomerContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener
        , PopupWindow.OnDismissListener {

    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @Bind(R.id.rci_filterCustom)
    FilterCustomerNowItem rci_filterCustom;
    @Bind(R.id.main_img_right)
    RelativeLayout main_img_right;
    @Bind(R.id.rl_top)
    RelativeLayout rl_top;
    @Bind(R.id.rl_container)
    RelativeLayout rl_container;
    @Bind(R.id.title_layout)
    RelativeLayout title_layout;
    @Bind(R.id.main_title_left)
    TextView main_title_left;
    @Bind(R.id.rl_left)
    RelativeLayout rl_left;
    @Bind(R.id.iv_left)
    ImageView iv_left;
    @Bind(R.id.iv_right)
    ImageView iv_right;
    @Bind(R.id.tv_title_right)
    TextView tv_title_right;
    @Bind(R.id.rl_content)
    RelativeLayout rl_content;
    @Bind(R.id.edit_query)
    EditText edit_query;

    @Bind(R.id.rl_selectAll)
    RelativeLayout rl_selectAll;
    @Bind(R.id.cust_frag_select_iv)
    ImageView cust_frag_select_iv;
    @Bind(R.id.tv_sendSms)
    TextView tv_sendSms;
    @Bind(R.id.rl_batch)
    RelativeLayout rl_batch;

    @Bind(R.id.batch_layout)
    View batch_layout;
    @Bind(R.id.iv_search)
    ImageView iv_search;
    @Bind(R.id.tv_delete)
    TextView tv_delete;
    @Bind(R.id.tv_sendTanXin)
    TextView tv_sendTanXin;


    @Bind(R.id.rl_add)
    RelativeLayout rl_add; //加入源客户编辑页
    @Bind(R.id.rl_selectAllAdd)
    RelativeLayout rl_selectAllAdd;
    @Bind(R.id.cust_frag_select_ivAdd)
    ImageView cust_frag_select_ivAdd;
    @Bind(R.id.tv_add)
    TextView tv_add;

    @Bind(R.id.empty_onclick_tv)
    TextView emptyOnclickTv;
    @Bind(R.id.li_network)
    LinearLayout liNetwork;
    @Bind(R.id.cust_frag_select_iv_wei)
    ImageView custFragSelectIvWei;
    @Bind(R.id.rl_selectAll_wei)
    RelativeLayout rlSelectAllWei;
    View weiBatchView;
    @Bind(R.id.batch_show_tvwei)
    TextView batchShowTvwei;
    @Bind(R.id.batch_number_tvwei)
    TextView batchNumberTvwei;
    @Bind(R.id.batch_bottom_rlwei)
    RelativeLayout batchBottomRlwei;
    @Bind(R.id.tv_addFriend)
    TextView tvAddFriend;
    @Bind(R.id.tv_lineAddFriend)
    View tvLineAddFriend;

    /**
     * Both adapters are built over customerList; any change to that list must be followed by a
     * notify on both, because either one may be attached to the RecyclerView.
     */
    private CustomListMultiAdapter adapterMulti;
    private CustomListBatchMultiAdapter adapterBatchMulti;
    /**
     * Select-all flag: while true, newly loaded pages are checked automatically, counts use the
     * server total outside picker mode, and add or delete requests send 1 instead of 0.
     */
    private boolean isSelect;
    /**
     * Picker mode, taken from the wei_phone intent extra; the batch adapter stays on and the title
     * button returns the chosen customers.
     */
    private boolean isMessage;
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList;
    /**
     * The four request flags stop a second fetch of the same tag list while one is pending;
     * resetRequestFlag sets them by type code (0 hk, 1 custom, 2 sale stage, 3 source).
     */
    private boolean isRequestHk;
    private boolean isRequestCus;
    private boolean isRequestSource;
    private boolean isRequestSale;
    private List<String> hkList = new ArrayList<>();
    private List<String> cusList = new ArrayList<>();
    private List<CusQuerySaleStageBean.DataBean.StageListBean> saleList = new ArrayList<>();
    private List<CusQuerySourceBean.DataBean.ListBean> sourceList = new ArrayList<>();
    /**
     * Row count reported by the server for the current filter; selectCount uses it as the selected
     * count when select-all is on.
     */
    private int total;
    private boolean isFilterList = false;
    private boolean isOne;
    /**
     * One-based page number sent with each list request; reset to 1 by refresh and filter changes
     * and advanced by load-more until it reaches allPage.
     */
    private int pageIndex = 1;
    private int allPage;
    /**
     * Current filter condition; created with default expression and ordering the first time a
     * request is built, then replaced by the filter widget.
     */
    private GroupConditionBean groupConditionBean;
    private List<GroupConditionBean.ItemsBean.ItemBean> groupConditionBeanList = new ArrayList<>();
    private List<CustomerListBean.DataBean.PageDataBean.ListBean> customerList = new ArrayList<>();
    /**
     * Target group id for add-to-group mode, -1 when the extra is absent.
     */
    private int addCustGroupId;
    /**
     * A value of 1 starts the screen in add-to-group mode with the batch adapter showing.
     */
    private int direction;
    private List<SelectData.DataBeanX.DataBean> flashCardListData = new ArrayList<>();
    private List<String> flashCardNameList = new ArrayList<>();
    private FlashCardData flashCardData = new FlashCardData();
    private Handler handler = new Handler();
    /**
     * Ten rows per page normally; picker mode raises it to 200 so one page holds as many rows as
     * the selection cap allows.
     */
    private int pageSize = 10;
    /**
     * Flash card ids read from preferences by getFlashCardId; 0 means no card is configured.
     */
    private int beforeFlashCardId;
    private int laterFlashCardId;
    /**
     * Which number is dialled: 0 for the mobile field, 1 for the telephone field, set in
     * selectCallPhone or by the popup choices.
     */
    private int isTelephone;
    private String mobile;
    private boolean useFlashCard = false;
    private String saveId;
    private boolean isSend;
    /**
     * Row whose detail screen was opened; -1 when none. onResume resets it, so a tag update event
     * only changes a row while the detail screen is in front.
     */
    private int selectPosition = -1;
    int width = 100;
    private boolean startAXBDModelSelect = true;
    private String callerMobile;
    private String endTime;
    private String custMobile;
    private int custId;
    private String startTime;
    private int callStatus;
    private boolean haveOffHook = false;
    /**
     * Tracks the call state: OFFHOOK sets haveOffHook, and the next IDLE after it counts as a
     * hang-up that clears haveStartCall; RINGING is only logged.
     */
    PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    // IDLE is also reported when nothing was in progress, so the flag check keeps
                    // those from counting as the end of a call.
                    if (haveOffHook) {
                        LogUtils.e("phoneReceiver", "....挂断..number == " + incomingNumber);
                        if (haveStartCall) {
                            haveStartCall = false;
                        }
                    }
                    haveOffHook = false;
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    LogUtils.e("phoneReceiver", "....响铃:来电号码");
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    haveOffHook = true;
                    LogUtils.e("phoneReceiver", "....接听");
                    break;
            }
        }
    };
    /**
     * Row last tapped in the list; calling, single-customer ids and the name in selectCount all
     * read it.
     */
    private int mPosition;
    private PhoneDialog phoneDialog;
    @Bind(R.id.select_num_tv)
    TextView selectNumTv;


    @Override
    public void initView() {
        // The layout must be set and bound before any view field is touched below; the EventBus
        // registration is undone in onDestroy.
        setContentView(R.layout.activity_my_customer);
        ButterKnife.bind(MyCustomerWeiActivity.this);
        EventBus.getDefault().register(MyCustomerWeiActivity.this);
        setWeiStatusBarColor();
        isMessage = getIntent().getBooleanExtra("wei_phone", false);
        rl_left.setVisibility(View.VISIBLE);
        iv_right.setVisibility(View.GONE);
        tv_title_right.setVisibility(View.VISIBLE);
        iv_left.setImageResource(R.drawable.nav_return_g);
        // Picker mode relabels the title button as a confirm action and hides the add button, and
        // the larger page size lets up to 200 rows be picked from one page.
        if (isMessage) {
            tv_title_right.setText("确定");
            tv_add.setVisibility(View.GONE);
            pageSize = 200;
        } else {
            tv_title_right.setText(R.string.batch);
        }
        rl_container.setBackgroundColor(getResources().getColor(R.color.title_color));
        title_layout.setBackgroundColor(getResources().getColor(R.color.title_color));
        // When offline only the network panel is shown, and the refresh listener, adapters and
        // list setup below are skipped entirely.
        if (!NetUtil.isNetworkAvalible(this)) {
            rl_content.setVisibility(View.GONE);
            liNetwork.setVisibility(View.VISIBLE);
            emptyOnclickTv.setTextColor(getResources().getColor(R.color.net_color));
        } else {
            Intent intent = getIntent();
            direction = intent.getIntExtra("direction", 0);
            addCustGroupId = intent.getIntExtra("addCustGroupId", -1);
            swipe_refresh.setOnRefreshListener(this);
            swipe_refresh.setColorSchemeResources(R.color.selectedcolor, R.color.default_color, R.color.colorAccent);
            GridLayoutManager manager = new GridLayoutManager(this, 1);
            recyclerview.setLayoutManager(manager);
            // Both adapters report load-more to this activity and animate rows with a scale-in
            // effect.
            adapterMulti = new CustomListMultiAdapter(customerList);
            adapterMulti.setOnLoadMoreListener(this);
            adapterMulti.openLoadAnimation(BaseQuickAdapter.SCALEIN);
            adapterBatchMulti = new CustomListBatchMultiAdapter(customerList);
            adapterBatchMulti.setOnLoadMoreListener(this);
            adapterBatchMulti.openLoadAnimation(BaseQuickAdapter.SCALEIN);
            // Picker and add-to-group modes open straight into the batch adapter with batch_layout
            // visible, so selectCount and selectIds read the checkboxes from the start; picker
            // mode shows its own bottom bar, add-to-group hides the title button and shows the add
            // bar.
            if (1 == direction || isMessage) {
                if (isMessage) {
                    rl_batch.setVisibility(View.GONE);
                    batchBottomRlwei.setVisibility(View.VISIBLE);
                } else {
                    tv_title_right.setVisibility(View.GONE);
                    rl_batch.setVisibility(View.GONE);
                    rl_add.setVisibility(View.VISIBLE);
                }
                batch_layout.setVisibility(View.VISIBLE);
                recyclerview.setAdapter(adapterBatchMulti);
            } else {
                recyclerview.setAdapter(adapterMulti);
            }
            recyclerview.addItemDecoration(new HorizontalItemDecoration(mContext, R.drawable.divide_line_left14));
            // The login id is the preferences key later used by getFlashCardId.
            saveId = SPUtils.getString(this, "LoginId");
            phoneDialog = PhoneDialog.createDialog(this);
            adapterMulti.setCanSendMess(true);
            adapterMulti.setCanCallPhone(true);
            tvAddFriend.setVisibility(View.VISIBLE);
            tvLineAddFriend.setVisibility(View.VISIBLE);
            // The three bottom action buttons get a fixed width of 60 dp converted to pixels for
            // the current screen density.
            int sixtyDp = DensityUtil.Dp2Px(this, (float) 60);
            setTvLayoutParams(tv_sendSms, sixtyDp);
            setTvLayoutParams(tv_sendTanXin, sixtyDp);
            setTvLayoutParams(tv_delete, sixtyDp);
            // Add-friend collects the decoded mobiles of the checked rows and broadcasts them; the
            // permission argument limits delivery to receivers that hold it.
            tvAddFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // selectCount also refreshes the count labels, so calling it here keeps the
                    // bar up to date before the list is built.
                    if(selectCount()!=0) {
                        ArrayList<String> callList = getCallList();
                        if(callList.size()==0){
                            showMsg(getString(R.string.micro_phone_cannot_none));
                        }else {
                            Intent intent = new Intent();
                            LogUtils.e("....callList..."+callList.size());
                            intent.setAction("com.fenrono.geeker.action.AddFriend");
                            intent.putExtra("callList",callList);
                            sendBroadcast(intent, "com.fenrono.geeker.permission.ADD_FRIEND");
                        }
                    }else {
                        showMsg("请选择客户");
                    }
                }
            });
        }
    }

    /**
     * Builds the number list from the batch adapter's checked rows, dropping rows whose decoded
     * mobile is empty, so a selection with no usable numbers gives an empty list.
     */
    private ArrayList<String> getCallList() {
        ArrayList<String> list = new ArrayList<>();
        int max = adapterBatchMulti.getData().size();
        for (int i = 0; i < max; i++) {
            if(i!=0) {
                if (adapterBatchMulti.getData().get(i).isSelect()) {
                        String decodeMobile = adapterBatchMulti.getData().get(i).getDecodeMobile();
                        if(!TextUtils.isEmpty(decodeMobile)) {
                            list.add(decodeMobile);
                        }
                      }
            }
        }
        return list;
    }

    /**
     * The cast assumes the TextView sits inside a LinearLayout; a different parent would make it
     * throw ClassCastException.
     */
    private void setTvLayoutParams(TextView tv,int width) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv.getLayoutParams();
        params.width = width;
        tv.setLayoutParams(params);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // May be null; the permission checks in onClick are skipped when it is.
        functionPermissionList = SavePerMissionDataUtil.getList(this, "functionPermissionDataList");
        rl_left.setOnClickListener(this);
        main_img_right.setOnClickListener(this);
        rl_selectAll.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        tv_sendSms.setOnClickListener(this);
        tv_sendTanXin.setOnClickListener(this);
        rl_selectAllAdd.setOnClickListener(this);//加入源客户编辑页
        tv_add.setOnClickListener(this);
        rlSelectAllWei.setOnClickListener(this);
        // The first three filter tabs open directly; the advanced tab needs the sale stage list
        // first.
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
                // After the first sale stage response saleList is non-empty, so later taps open
                // the panel at once; before that a tap starts the tag request chain and the flag
                // blocks duplicate taps.
                if (!saleList.isEmpty()) {
                    rci_filterCustom.show(3);
                } else {
                    if (!isRequestSale) {
                        isRequestSale = true;
                        showLoading();
                        mPresenter.queryCusSaleStage("http://203.0.113.10/common/stageSelect.action", 2);
                    }
                }
            }

            // A new condition restarts paging at 1 so the result replaces the list instead of
            // appending to it.
            @Override
            public void filterCustomer(GroupConditionBean groupConditionBean) {
                LogUtils.e("筛选的参数===" + new Gson().toJson(groupConditionBean));
               MyCustomerWeiActivity.this. groupConditionBean = groupConditionBean;
                pageIndex = 1;
                showLoading();
                refreshData();
            }

            // Reset clears both the search box and the name filter held by the widget, keeping
            // them in step.
            @Override
            public void resetData() {
                edit_query.setText("");
                rci_filterCustom.setFilterName("");
            }
        });
        // The search box starts unfocusable so the keyboard does not open with the screen; the
        // first tap makes it focusable and toggles the soft keyboard.
        edit_query.setFocusable(false);
        edit_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!edit_query.isFocusable()) {
                    LogUtils.e("focus.........................");
                    edit_query.setFocusable(true);
                    edit_query.setFocusableInTouchMode(true);
                    edit_query.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
        // The search key copies the trimmed text into the widget's name filter and runs the
        // filter; returning true consumes every editor action, not only search.
        edit_query.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    rci_filterCustom.setFilterName(edit_query.getText().toString().trim());
                    rci_filterCustom.filterCustomer();
                }
                return true;
            }
        });
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rci_filterCustom.setFilterName(edit_query.getText().toString().trim());
                rci_filterCustom.filterCustomer();
            }
        });
        // mPosition is stored before the switch so every branch, and the call helpers they reach,
        // see the tapped row.
        recyclerview.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mPosition = position;
                switch (view.getId()) {
                    case R.id.customer_rl:
                        // Opening detail is blocked while select-all is on; selectPosition lets a
                        // later tag update find this row, and the bean is passed as a Parcelable.
                        if (!isSelect) {
                            selectPosition = position;
                            Intent intent = new Intent(MyCustomerWeiActivity.this, NewCustomerDetailWeiActivity.class);
                            intent.putExtra("id", adapterMulti.getData().get(position).getId());
                            intent.putExtra("name", adapterMulti.getData().get(position).getName());
                            intent.putExtra("weixinHeadImgUrl",adapterMulti.getData().get(position).getWxHeadImgUri());
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("bean", adapterMulti.getData().get(position));
                            intent.putExtras(bundle);
                            LogUtils.e("name===" + adapterMulti.getData().get(position).getCustomTagList().size());
                            startActivity(intent);
                        }
                        break;
                    // Toggles one row's check; isOne is cleared so selectCount takes the name of
                    // the first checked row again for the confirm texts.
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
                    // A row without a mobile shows a toast; otherwise the SMS template screen
                    // opens for the current selection, which outside batch mode is this single
                    // row.
                    case R.id.rl_sms:
                        String mobile = adapterMulti.getData().get(position).getMobile();
                        if (TextUtils.isEmpty(mobile)) {
                            ToastUtil.showToast(MyCustomerWeiActivity.this, "暂无该客户的联系方式");
                        } else {
                            sendSms();
                        }
                        break;
                    // Flash card ids are reloaded from preferences before the number choice, and
                    // sendFuzePosition records the row for any flash card sent with the call.
                    case R.id.rl_mobile:
                        sendFuzePosition = position;
                        String custMobile = adapterMulti.getData().get(position).getMobile();
                        String phone = adapterMulti.getData().get(position).getTelephone();
                        int id = adapterMulti.getData().get(position).getId();
                        getFlashCardId();
                        selectCallPhone(custMobile, phone, id);
                        break;
                }
            }
        });
        // The flash card list is fetched once on start and stored by getFlashCardListResult.
        mPresenter.getFlashCardList("http://203.0.113.10/app/cust/getFlashCardList.action", 6);
    }

    /**
     * Row index used when a flash card is sent for a call.
     */
    private int sendFuzePosition;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Select-all flips isSelect and checks or clears every loaded row; outside picker mode
            // selectCount then reports the server total rather than the loaded rows.
            case R.id.rl_selectAll:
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
            // The nested break leaves the whole switch, so a denied permission shows a toast and
            // nothing is sent.
            case R.id.tv_sendSms:
                if (functionPermissionList != null) {
                    if (!PermissionUtil.getOtherPermission("sms", "SEND", functionPermissionList)) {
                        ToastUtil.showToast(getApplicationContext(), "您没有操作权限");
                        break;
                    }
                }
                sendBatchSms();
                break;
            case R.id.tv_sendTanXin:
                if (functionPermissionList != null) {
                    if (!PermissionUtil.getOtherPermission("flash", "SEND", functionPermissionList)) {
                        ToastUtil.showToast(getApplicationContext(), "您没有操作权限");
                        break;
                    }
                }
                sendTanXinMethod();
                break;
            // Delete does nothing in picker mode; a function permission level above 1 is treated
            // as denied.
            case R.id.tv_delete:
                if (!isMessage) {
                    if (functionPermissionList != null) {
                        if (PermissionUtil.getFunctionPermission("cust", functionPermissionList) > 1) {
                            ToastUtil.showToast(getApplicationContext(), "您没有操作权限");
                            break;
                        }
                    }
                    deleteCustomer();
                }
                break;
                //加入源客户编辑页
            case R.id.rl_selectAllAdd:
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
            // With select-all on the request carries flag 1 together with the serialized filter;
            // otherwise flag 0 and the explicit ids, with the group from the intent.
            case R.id.tv_add:
                if (selectCount() != 0) {
                    showLoading();

                    if (isSelect) {
                        mPresenter.addCustomerForGroup("http://203.0.113.10/app/newCust/addCustRel.action", selectIds(), new Gson().toJson(groupConditionBean), null, 1, addCustGroupId, 11);
                    } else {
                        mPresenter.addCustomerForGroup("http://203.0.113.10/app/newCust/addCustRel.action", selectIds(), new Gson().toJson(groupConditionBean), null, 0, addCustGroupId, 11);
                    }
                } else {
                    showMsg("请选择客户");
                }
                break;
            case R.id.rl_left:
                finish();
                break;
            // In picker mode the checked customers are collected, joined and posted before
            // finishing; in other modes the button toggles batch mode.
            case R.id.main_img_right:
                if (isMessage) {
                    //把选中的客户发回给上一个页面并关闭当前页面
                    if (selectCount() != 0) {
                        getBackMessage();
                        WeiMessageBean messageBean = new WeiMessageBean();
                        messageBean.setMsg("Finsh_Wei_View");
                        messageBean.setNumber(TextShowUitls.getString(phoneList));
                        messageBean.setName(TextShowUitls.getString(personList));
                        messageBean.setId(TextShowUitls.getString(weiIDList));
                        EventBus.getDefault().post(messageBean);
                        finish();
                    } else {
                        ToastUtil.showToast(MyCustomerWeiActivity.this,"请至少选择一个");
                    }
                    //切换批量操作状态
                } else {
                    // Leaving batch mode also hides the selected-count label, which
                    // displayBatchAdapter does not touch.
                    if (batch_layout.getVisibility() == View.VISIBLE) {
                        displayBatchAdapter(false);
                        selectNumTv.setVisibility(View.GONE);
                    } else {
                        displayBatchAdapter(true);
                    }
                }
                break;
            // Picker-mode select-all; selectCount still counts checked rows here because the total
            // is only used outside picker mode.
            case R.id.rl_selectAll_wei:
                int siz = adapterBatchMulti.getData().size();
                if (!isSelect) {
                    custFragSelectIvWei.setImageResource(R.drawable.customer_chosen_wathet);
                    isSelect = true;
                    for (int i = 0; i < siz; i++) {
                        adapterBatchMulti.getData().get(i).setSelect(true);
                    }
                } else {
                    custFragSelectIvWei.setImageResource(R.drawable.customer_unchecked);
                    isSelect = false;
                    for (int i = 0; i < siz; i++) {
                        adapterBatchMulti.getData().get(i).setSelect(false);
                    }
                }
                adapterBatchMulti.notifyDataSetChanged();
                selectCount();
                break;
        }
    }

    /**
     * Opens the flash card selection screen for the current selection, or shows a prompt when
     * nothing is selected.
     */
    private void sendTanXinMethod() {
        directToActivityUnderBatch(SelectBaseFuzeListActivity.class);
    }

    /**
     * 批量发送短信
     */
    private void sendBatchSms() {
        directToActivityUnderBatch(SelectSmsListActivity.class);
    }

    /**
     * 进入删除
     */
    private void deleteCustomer() {
        // selectCount runs in the condition first, which also sets checkName, so the confirm text
        // can name the first selected customer and the count.
        if (selectCount() != 0) {
            new AlarmDialog(MyCustomerWeiActivity.this).builder().setTitle("提示").setMsg("确认删除" + checkName + "等" + selectCount() + "个客户").setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Select-all deletes by filter with flag 1; otherwise only the listed ids with
                    // flag 0, request type 10.
                    if (isSelect) {
                        showLoading();
                        mPresenter.batchDelete("http://203.0.113.10/app/newCust/batchDelete.action", selectIds(), new Gson().toJson(groupConditionBean), 1, 10);
                    } else {
                        showLoading();
                        mPresenter.batchDelete("http://203.0.113.10/app/newCust/batchDelete.action", selectIds(), new Gson().toJson(groupConditionBean), 0, 10);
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
     * Picks the number by what is present: both numbers open the choice popup, only telephone
     * dials it with type 1, only mobile dials it with type 0, and neither shows a toast.
     */
    private void selectCallPhone(String custMobile, String phone, int id) {
        if (!TextUtils.isEmpty(custMobile) && !TextUtils.isEmpty(phone)) {
            selectCallPhoneDialog(custMobile, phone, id);
        } else if (!TextUtils.isEmpty(phone) && TextUtils.isEmpty(custMobile)) {
            isTelephone = 1;
            selectFCBeforeCallPhone(id, isTelephone, phone);
        } else if (!TextUtils.isEmpty(custMobile) && TextUtils.isEmpty(phone)) {
            isTelephone = 0;
            selectFCBeforeCallPhone(id, isTelephone, custMobile);
        } else if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(custMobile)) {
            ToastUtil.showToast(this, "暂无该客户的联系方式");
        }
    }

    /**
     * Thin step in front of selectCallWay; all direct and popup calls pass through it.
     */
    private void selectFCBeforeCallPhone(int id, int isTelephone, String phone) {
        LogUtils.e("........选择拨打方式前.........");
        //选择拨打方式
        selectCallWay(id, isTelephone, phone);

    }

    /**
     * mPosition indexes customerList and the batch adapter's data, which are the same list;
     * without CALL_PHONE permission it only requests it with code 1 and does not dial.
     */
    private void selectCallWay(int id, int isTelephone, String phone) {
        MyApplication.getInstance().custName = customerList.get(mPosition).getName();
        LogUtils.e("微手机拨打电话：：phone===" + phone + ",id====" + id);
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            String is = adapterBatchMulti.getData().get(mPosition).getId() + "";
            if (!TextUtils.isEmpty(is)) {
                //加密的号码改用解密后的号码拨打
                if(!TextUtils.isEmpty(phone)&&phone.contains("*")){
                    phone = customerList.get(mPosition).getDecodeMobile();
                }
                CallUtil.makeCall(mContext, phone, customerList.get(mPosition).getName(), id);
            } else {
                ToastUtil.showToast(this, "暂无该客户的联系方式");
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
        }
    }


    /**
     * 发送闪卡
     */
    private void sendAfterFlashCard() {
        if (laterFlashCardId != 0) {
            MyHttpClient.flashMesTestMarket(new MyHttpResult() {
                @Override
                public void resultOk(String json, int type) {
                    LogUtils.e("json === " + json);
                }

                @Override
                public void failed(Exception e, int type) {

                }
            }, customerList.get(sendFuzePosition).getId(), laterFlashCardId, 7);
        }
    }

    /**
     * Marks a call as started on the application object, then dials directly with ACTION_CALL,
     * which requires CALL_PHONE; without it the permission is requested and nothing is dialled.
     */
    private void callTelPhone(String calleeNum) {
        MyApplication.getInstance().haveStartCall = true;
        Uri uri = Uri.parse("tel:" + calleeNum);
        Intent intent = new Intent(Intent.ACTION_CALL, uri);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},1);
            return;
        }
        startActivity(intent);
    }

    private PopupWindow selectPhonePopup;
    private View selectPhoneView;

    /**
     * Shows a half-screen-high popup offering the mobile or the telephone number; dismissing it
     * goes to onDismiss, which undoes the dimming.
     */
    private void selectCallPhoneDialog(String mobile, String phone, int id) {
        selectPhoneView = this.getLayoutInflater().inflate(R.layout.sendfuze_second_edition_popupview, null);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int height = metric.heightPixels;
        selectPhonePopup = new PopupWindow(selectPhoneView, ViewGroup.LayoutParams.MATCH_PARENT, height / 2, true);
        selectPhonePopup.setContentView(selectPhoneView);
        // A background drawable is set, even one built from a null bitmap, because PopupWindow
        // relies on it to handle outside touches on older platforms.
        selectPhonePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        selectPhonePopup.setTouchable(true);
        selectPhonePopup.setOnDismissListener(this);
        selectPhonePopup.setFocusable(true);
        selectPhonePopup.setOutsideTouchable(true); // 设置点击附近其他区域PopupWindow收起
        // Dims the window to 0.7; onDismiss restores 1.0 when the popup closes.
        backgroundAlpha(0.7f);
        selectPhonePopup.showAtLocation(selectPhoneView, Gravity.CENTER, 0, 0);
        selectPhonePopup.setAnimationStyle(R.style.popwin_anim_style);
        TextView title_tv = (TextView) selectPhoneView.findViewById(R.id.title_tv);
        LinearLayout select_stencil = (LinearLayout) selectPhoneView.findViewById(R.id.select_stencil);
        LinearLayout select_sendcall = (LinearLayout) selectPhoneView.findViewById(R.id.select_sendcall);
        LinearLayout select_call = (LinearLayout) selectPhoneView.findViewById(R.id.select_call);
        LinearLayout select_dismiss = (LinearLayout) selectPhoneView.findViewById(R.id.select_dismiss);
        TextView mobileTv = (TextView) selectPhoneView.findViewById(R.id.friend_tv);
        TextView phoneTv = (TextView) selectPhoneView.findViewById(R.id.sms_tv);
        String tempMobile=mobile;
        // A masked mobile is shown as an encrypted label instead of the asterisk form.
        if(mobile!=null&&mobile.contains("*")){
            tempMobile = "已加密";
        }
        mobileTv.setText("手机号：" + tempMobile);
        phoneTv.setText("联系电话：" + phone);

        select_call.setVisibility(View.GONE);
        // Choosing the mobile dials with type 0; the telephone option below dials with type 1.
        // Both dismiss the popup first.
        select_stencil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPhonePopup.dismiss();
                isTelephone = 0;
                selectFCBeforeCallPhone(id, isTelephone, mobile);
            }
        });
        select_sendcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isTelephone = 1;
                selectPhonePopup.dismiss();
                selectFCBeforeCallPhone(id, isTelephone, phone);
            }
        });
        select_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPhonePopup.dismiss();
            }
        });

    }

    /**
     * Bolds the first two characters at 17 sp and shows the rest at 12 sp, so the string resource
     * must be at least two characters long.
     */
    private void spannableStringMethod(TextView title_tv) {
        SpannableString spannableString = new SpannableString(mContext.getString(R.string.contact_info));
        StyleSpan span = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(span, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(17, true), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), 2, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        title_tv.setText(spannableString);
    }

    private PopupWindow sendFuzePopup;
    private View sendFuzePopupView;
    private boolean isWei=false;
    private boolean haveStartCall = false;

    /**
     * Builds a second half-height popup with its own dismiss listener restoring the window alpha;
     * its options open flash card selection, send the before-call card then dial, or dial without
     * a card.
     */
    private void sendFuze(final int id, final int isTelephone, final String phone) {
        sendFuzePopupView = this.getLayoutInflater().inflate(R.layout.sendfuze_popupview, null);
        DisplayMetrics metric = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metric);
        int height = metric.heightPixels;
        sendFuzePopup = new PopupWindow(sendFuzePopupView, ViewGroup.LayoutParams.MATCH_PARENT, height / 2, true);
        sendFuzePopup.setContentView(sendFuzePopupView);
        sendFuzePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        sendFuzePopup.setTouchable(true);
        sendFuzePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        sendFuzePopup.setFocusable(true);
        sendFuzePopup.setOutsideTouchable(true); // 设置点击附近其他区域PopupWindow收起
        backgroundAlpha(0.7f);
        sendFuzePopup.showAtLocation(sendFuzePopupView, Gravity.CENTER, 0, 0);
        sendFuzePopup.setAnimationStyle(R.style.popwin_anim_style);
        LinearLayout select_stencil = (LinearLayout) sendFuzePopupView.findViewById(R.id.select_stencil);
        LinearLayout select_sendcall = (LinearLayout) sendFuzePopupView.findViewById(R.id.select_sendcall);
        LinearLayout select_call = (LinearLayout) sendFuzePopupView.findViewById(R.id.select_call);
        LinearLayout select_dismiss = (LinearLayout) sendFuzePopupView.findViewById(R.id.select_dismiss);

        if (beforeFlashCardId == 0) {
            select_sendcall.setVisibility(View.GONE);
            sendFuzePopupView.findViewById(R.id.view_line_id).setVisibility(View.GONE);
        } else {
            select_sendcall.setVisibility(View.VISIBLE);
        }
        select_sendcall.setVisibility(View.GONE);
        select_stencil.setVisibility(View.GONE);
        // This option opens flash card selection with CallViewSataus 1 after closing the popup.
        select_stencil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendFuzePopup.dismiss();
                Intent intent = new Intent();
                intent.setClass(mContext, SelectFlashCardActivity.class);
                intent.putExtra("CallViewSataus", 1);
                startActivity(intent);
            }
        });

        // isSend and useFlashCard record that a card went with this call; the before-call card is
        // requested before dialling starts.
        select_sendcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.i("保存的数据前：" + beforeFlashCardId + "===后" + laterFlashCardId);
                sendFuzePopup.dismiss();
                isSend = true;
                sendBeforeFlashCard();
                useFlashCard = true;
                selectCallWay(id, isTelephone, phone);
            }
        });

        select_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendFuzePopup.dismiss();
                isSend = false;
                selectCallWay(id, isTelephone, phone);
            }
        });
        select_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendFuzePopup.dismiss();
            }
        });
    }
    /**
     * Asks the server to place the call with no flash card, using the row at mPosition and the
     * stored mobile, request type 9.
     */
    private void callTelephone() {
        showLoading();
        mPresenter.callPhone("http://203.0.113.10/common/callPhone.action",null,isTelephone, adapterMulti.getData().get(mPosition).getId(), mobile, 9);
    }

    /**
     * Asks the server for the decoded mobile of the row at mPosition; the answer arrives in
     * getPhoneResult.
     */
    private void queryPhone() {
        mPresenter.getPhone("http://203.0.113.10/app/cust/decodeMobile.action", adapterMulti.getData().get(mPosition).getId() + "", 8);
    }

    /**
     * Sends the before-call card for the row at sendFuzePosition when one is configured; like the
     * after-call version it only logs the result.
     */
    private void sendBeforeFlashCard() {
        if (beforeFlashCardId != 0) {
            MyHttpClient.flashMesTestMarket(new MyHttpResult() {
                @Override
                public void resultOk(String json, int type) {
                    LogUtils.e("..." + "json..." + json);
                }

                @Override
                public void failed(Exception e, int type) {

                }
            }, adapterMulti.getData().get(sendFuzePosition).getId(), beforeFlashCardId, 7);
        }

    }

    /**
     * Reads the saved flash card pair for the logged-in id; when nothing is saved the previous ids
     * are kept unchanged.
     */
    public void getFlashCardId() {
        flashCardData = (FlashCardData) SPUtils.getSerializable(saveId, this);
        if (flashCardData != null) {
            beforeFlashCardId = flashCardData.getBeforeFlashCardId();
            laterFlashCardId = flashCardData.getLaterFlashCardId();
            LogUtils.i("APP", "发送前Card===" + beforeFlashCardId + ",发送后Card+++" + laterFlashCardId);
        }
    }


    /**
     * Single-customer SMS goes through the same screen as batch SMS, with selectCount deciding
     * between one row and the checked rows.
     */
    private void sendSms() {

        directToActivityUnderBatch(SelectSmsListActivity.class);
    }

    private String checkName;
    /**
     * In batch mode counts checked rows, stopping at 200; outside picker mode select-all replaces
     * the count with total. For example 250 checked rows in picker mode stop at 200 and show the
     * capped label, while select-all with total 57 returns 57 and hides selectNumTv. Outside batch
     * mode it returns 1 and names the row at mPosition.
     */
    private int selectCount() {
        int count = 0;
        if (batch_layout.getVisibility() == View.VISIBLE) {
            int max = adapterBatchMulti.getData().size();
            LogUtils.e("isSelect...===== " + isSelect+"..total == "+total);
            for (int i = 0; i < max; i++) {
                if(i!=0) {
                    if (adapterBatchMulti.getData().get(i).isSelect()) {
                        // Only the first checked name after isOne was cleared is kept, so
                        // checkName stays fixed until a row toggle resets isOne.
                        if (!isOne) {
                            checkName = adapterBatchMulti.getData().get(i).getName();
                            isOne = true;
                        }
                        count++;
                        if(count>=200){
                            break;
                        }
                    }
                }
            }
            if (isSelect&&!isMessage) {
                count = total;
            }
            LogUtils.e("max...===== " + max+"..isCheckNumber == "+count);
            if(isMessage){
                if(count>=200){
                    batchNumberTvwei.setText("已选中200个(最多选取200个)");
                }else{
                    batchNumberTvwei.setText("已选中" + count + "个");
                }
            }else{
                selectNumTv.setText("已选中" + count + "个");
            }
            // The floating count label is hidden for zero, for select-all and in picker mode,
            // where the bottom bar shows the count instead.
            if (count == 0 || isSelect||isMessage) {
                selectNumTv.setVisibility(View.GONE);
            } else {
                selectNumTv.setVisibility(View.VISIBLE);
            }
        } else {
            selectNumTv.setVisibility(View.GONE);
            count = 1;
            checkName = adapterMulti.getData().get(mPosition).getName();
        }
        return count;
    }

    /**
     * In batch mode joins the ids of checked rows with TextShowUitls; otherwise returns the id of
     * the row at mPosition alone.
     */
    private String selectIds() {
        String ids = "";
        if (batch_layout.getVisibility() == View.VISIBLE) {
            List<String> list = new ArrayList<>();
            int max = adapterBatchMulti.getData().size();
            for (int i = 0; i < max; i++) {
                if(i!=0) {
                    if (adapterBatchMulti.getData().get(i).isSelect()) {
                        list.add(adapterBatchMulti.getData().get(i).getId() + "");
                    }
                }
            }
            ids = TextShowUitls.getString(list);
        } else {
            ids = adapterMulti.getData().get(mPosition).getId() + "";
        }
        return ids;
    }


    /**
     * Last link of the tag chain: it also starts the custom tag fetch when cusList is empty, then
     * shows the hk tags in panel 2.
     */
    @Override
    public void groupAttrThirdFilterHkResult(List<String> tagList) {
        if (cusList.isEmpty()) {
            if (!isRequestCus) {
                isRequestCus = true;
                // Custom tags are grouped: each group becomes a TagBean holding the group name and
                // its non-null tag names, shown in panel 3. The flag is cleared only on failure,
                // so a successful fetch is not repeated while it stays set.
                MyHttpClient.getAutoDefineTag(new MyHttpResult() {
                    @Override
                    public void resultOk(String json, int type) {
                        LogUtils.e("获取自定义标签" + json);
                        TagSetBean tagSetBean = new Gson().fromJson(json, TagSetBean.class);
                        List<TagBean> values = new ArrayList<>();
                        if (tagSetBean != null && tagSetBean.getCode() == 200) {
                            List<TagSetBean.DataBean> tagListBean = tagSetBean.getData();
                            if (tagListBean != null && tagListBean.size() > 0) {
                                for (TagSetBean.DataBean dataBean : tagListBean) {
                                    TagBean bean = new TagBean();
                                    bean.setTagName(dataBean.getGroupName());
                                    List<String> names = new ArrayList<>();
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
                    public void failed(Exception e, int type) {
                        isRequestCus = false;
                    }
                }, 0);
            }
        }
        // A null tagList when hkList already has items leaves the list cleared and the panel
        // unchanged.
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

    /**
     * Replaces the stored custom tag names; a null list leaves it empty.
     */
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

    /**
     * First response of the advanced-tag chain: it starts the source request if needed, then shows
     * stages in panel 0. The chain runs sale stage, source, hk tags, custom tags, each step
     * started by the previous result.
     */
    @Override
    public void queryCusSaleStageResult(List<CusQuerySaleStageBean.DataBean.StageListBean> tagList) {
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

    /**
     * Starts the hk tag request when none is stored or pending, then shows sources in panel 1.
     */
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

    /**
     * Synchronized so flag updates from the presenter do not overlap; an unknown type code changes
     * nothing.
     */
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

    /**
     * Select-all is applied to incoming rows before they are shown, so later pages arrive already
     * checked.
     */
    @Override
    public void customerListDataResult(boolean isRefresh, List<CustomerListBean.DataBean.PageDataBean.ListBean> list, int allPage, int total) {
        isFilterList = false;
        this.total = total;
        LogUtils.e("......result size ." + list.size()+"..isRefresh == "+isRefresh);

        if (isSelect) {
            int max = list.size();
            for (int i = 0; i < max; i++) {
                list.get(i).setSelect(true);
            }
        }
        // A refresh replaces the shared list and reenables load-more on both adapters; otherwise
        // rows are appended and the load-more spinner is closed.
        if (isRefresh) {
            adapterMulti.setEnableLoadMore(true);
            adapterBatchMulti.setEnableLoadMore(true);
            customerList.clear();
            customerList.addAll(list);
            adapterMulti.setNewData(customerList);
            adapterBatchMulti.setNewData(customerList);
            if(list.size()<=1) {
                customerList.clear();
                adapterMulti.setNewData(customerList);
                adapterBatchMulti.setNewData(customerList);
                // The no-data view goes on whichever adapter is currently showing, decided by
                // batch_layout.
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
        // Only batch mode recounts, since selectCount in normal mode would read mPosition.
        if(batch_layout.getVisibility()==View.VISIBLE){
            selectCount();
        }
    }



    /**
     * Main list callback: it also stores allPage, which onLoadMoreRequested compares against
     * pageIndex.
     */
    @Override
    public void customerFilterListDataResult(boolean isRefresh, List<CustomerListBean.DataBean.PageDataBean.ListBean> list, int allPage, int total) {
        isFilterList = true;
        this.total = total;
        LogUtils.e("......total ." + total+".isRefresh == "+isRefresh+"..pageIndex == "+pageIndex);
        this.allPage = allPage;
        if(isSelect){
            int max = list.size();
            for (int i = 0; i < max; i++) {
                list.get(i).setSelect(true);
            }
        }
        // Page 1 is treated as a refresh even when isRefresh is false, so filter changes and
        // refreshes replace the list instead of appending to it.
        if (isRefresh || 1 == pageIndex) {
            adapterMulti.setEnableLoadMore(true);
            adapterBatchMulti.setEnableLoadMore(true);
            customerList.clear();
            customerList.addAll(list);
            adapterMulti.setNewData(customerList);
            adapterBatchMulti.setNewData(customerList);
            if(list.size()<=1) {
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
    }


    @Override
    public void getFlashCardListResult(List<SelectData.DataBeanX.DataBean> list) {
        flashCardListData.clear();
        flashCardListData.addAll(list);
    }

    /**
     * Creates the default condition when none exists, then loads page 1 with the current state.
     */
    @Override
    public void getCustomerList() {
        showLoading();
        if (groupConditionBean == null) {
            groupConditionBean = new GroupConditionBean();
            groupConditionBean.setExpr("且");
            groupConditionBean.setOrderBy("create_time");
            groupConditionBean.setOrderByAsc("desc");
        }
        refreshData();
    }

    /**
     * Defaults the condition as getCustomerList does, so refreshData works whichever is called
     * first. For example pageIndex 3 with pageSize 10 asks for rows 21 to 30 of the filtered
     * result.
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
        bean.orderBy = groupConditionBean.getOrderBy();//排序字段
        bean.orderByASC = groupConditionBean.getOrderByAsc(); // 排序方式
        bean.pageIndex = pageIndex; // 页码
        bean.pageSize = pageSize; // 页大小
        return bean;
    }

    @Override
    public void flashMesTestMarketResult() {

    }

    /**
     * isSend decides whether the after-call flash card id goes with the server call request.
     */
    @Override
    public void getPhoneResult(String mobile) {
        this.mobile = mobile;
        showLoading();
        if(!isSend){
            mPresenter.callPhone("http://203.0.113.10/common/callPhone.action",null,isTelephone, adapterMulti.getData().get(mPosition).getId(), mobile,9);
        }else{
            mPresenter.callPhone("http://203.0.113.10/common/callPhone.action",laterFlashCardId,isTelephone, adapterMulti.getData().get(mPosition).getId(), mobile,9);
        }
    }


    /**
     * On success the waiting dialog is shown and the call record screen follows after a delay; on
     * failure the dialog is dismissed.
     */
    @Override
    public void callPhoneResult(boolean isSucceed, String uuid, String callTime,int id) {

        if (isSucceed) {
            phoneDialog.show();
            skipCallRecord(uuid, callTime, id);
        } else {
            phoneDialog.dismiss();
        }
    }

    /**
     * The five-second delay runs on the activity handler, and onDestroy removes it so it cannot
     * start the screen after destroy.
     */
    private void skipCallRecord(final String uuid, final String callTime, final int id) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent mIntent = new Intent(MyCustomerWeiActivity.this, CallPhoneRecordActivity.class);
                mIntent.putExtra("id", adapterMulti.getData().get(mPosition).getId() + "");
                mIntent.putExtra("uuid", uuid);
                mIntent.putExtra("callTime", callTime);
                mIntent.putExtra("id", id);
                mIntent.putExtra("isCallPhone", true);
                startActivity(mIntent);
                phoneDialog.dismiss();
            }
        }, 5000);
    }

    /**
     * After a delete the screen leaves batch mode, which also clears the checks, and reloads from
     * page 1.
     */
    @Override
    public void batchDeleteResult() {
        pageIndex = 1;
        displayBatchAdapter(false);
        showLoading();
        refreshData();
    }
    /**
     * Other screens learn of the addition through the posted event, then this screen closes.
     */
    @Override
    public void addCustomerForGroupResult() {
        EventBus.getDefault().post(new Event("AddCustomUnderGroup", "sms"));
        finish();
    }

    /**
     * The spinner is cleared right after the request is issued rather than when results arrive.
     */
    @Override
    public void onRefresh() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
               MyCustomerWeiActivity. this.pageIndex = 1;
                refreshData();
                swipe_refresh.setRefreshing(false);
            }
        }, 100);
    }

    /**
     * When pageIndex has reached allPage both adapters show the end of the list. For example
     * allPage 3 and pageIndex 3 ends, while pageIndex 2 moves to 3 and requests it. allPage stays
     * 0 until the first filtered result.
     */
    @Override
    public void onLoadMoreRequested() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pageIndex >= allPage) {
                    adapterMulti.loadMoreEnd();
                    adapterBatchMulti.loadMoreEnd();
                } else {
                    pageIndex++;
                    refreshData();
                }
            }
        }, 100);
    }

    /**
     * Every list load goes through this with request type 5, using the current condition, page and
     * page size.
     */
    private void refreshData() {
        FilterCustBean bean = createFilterBean();
        mPresenter.customerFilterListData("http://203.0.113.10/app/newCust/list.action", bean, 5);
    }


    /**
     * Pending delayed runnables are removed first so none runs against unbound views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        ButterKnife.unbind(MyCustomerWeiActivity.this);
        EventBus.getDefault().unregister(MyCustomerWeiActivity.this);
    }

    /**
     * Restores full window brightness when the number choice popup closes.
     */
    @Override
    public void onDismiss() {
        backgroundAlpha(1.0f);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    private void backgroundAlpha(float bgAlpha) {
        // Alpha applies to the whole window; FLAG_DIM_BEHIND is added each time so the dim effect
        // is kept.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Handles app events on the main thread: send success leaves batch mode, sendAndTwo reloads
     * flash card ids, and the add-friend callback shows its name text as a message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if (event.getMsg().equals("SendSuccess")) {
            displayBatchAdapter(false);
        } else if (event.getMsg().equals("sendAndTwo")) {
            callStatus = 1;
            sendStatus = 1;
            getFlashCardId();
        } else if (event.getMsg().equals("End_AX_Call")) {
            // 结束通话时不做处理
        } else if (event.getMsg().equals("add_friend_callback")) {
            showMsg(event.getName());
        }
    }

    private int sendStatus;

    /**
     * Entering batch mode switches the adapter only when there is data, though batch_layout is
     * shown either way; leaving clears every check and select-all and restores the normal adapter.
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
                int sizes = adapterBatchMulti.getData().size();
                tv_title_right.setText(R.string.batch);
                cust_frag_select_iv.setImageResource(R.drawable.customer_unchecked);
                isSelect = false;
                for (int i = 0; i < sizes; i++) {
                    adapterBatchMulti.getData().get(i).setSelect(false);
                }
                batch_layout.setVisibility(View.GONE);
                recyclerview.setAdapter(adapterMulti);
            }
        }
    }

    /**
     * Opens the given screen with the selection as extras; selectCount is called again for the
     * name text, which also refreshes the count labels.
     */
    public void directToActivityUnderBatch(Class aClass) {
        Intent intent = new Intent(this, aClass);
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

    /**
     * Filled by getBackMessage and joined into the picker result; the three lists stay in step
     * index by index.
     */
    List<String> personList = new ArrayList<>();
    List<String> phoneList = new ArrayList<>();
    List<String> weiIDList = new ArrayList<>();

    /**
     * In picker mode only the first 200 rows are examined, and a checked row is returned only when
     * it has a decoded mobile.
     */
    private void getBackMessage() {
        int max = adapterBatchMulti.getData().size();
        if(max>200&&isMessage){
            max = 200;
        }
        for (int i = 0; i < max; i++) {
            if (adapterBatchMulti.getData().get(i).isSelect()) {
                if (!TextUtils.isEmpty(adapterBatchMulti.getData().get(i).getId() + "") && !TextUtils.isEmpty(adapterBatchMulti.getData().get(i).getDecodeMobile())) {
                    personList.add(adapterBatchMulti.getData().get(i).getName());
                    phoneList.add(adapterBatchMulti.getData().get(i).getDecodeMobile());
                    weiIDList.add(adapterBatchMulti.getData().get(i).getId()+"");
                }
            }
        }
    }

    /**
     * Binds views right after the platform onCreate; initView binds again after setting the
     * layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(MyCustomerWeiActivity.this);
    }

    /**
     * Clears the opened row so a tag event arriving later does not change a row.
     */
    @Override
    public void onResume() {
        super.onResume();
        selectPosition = -1;
    }

    /**
     * A customer added by hand on another screen triggers a reload from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventObj event) {
        if ("BackCustomDetailFromAddCustomManual".equals(event.getName())) {
            pageIndex = 1;
            refreshData();
        }
    }

    /**
     * Copies the new tags into the opened row's tag list and redraws only that row in the normal
     * adapter.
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
