/*
 * Shows a paged, filterable list of customers in a fragment and lets the user open a customer's
 * detail screen or start a phone call to them. Views are bound in onCreateView, initView sets up
 * the network state, refresh and app-bar behaviour, and initdate builds the adapter and asks
 * mPresenter for page 1. The presenter delivers each page to customerListDataResult, which
 * replaces or extends customerList, the list the adapter displays. pageIndex, connectType and
 * allPage are shared by the refresh, load-more, filter, retry and event paths. A call goes from a
 * row's call button through selectCallPhone and an optional number-choice popup to weiCallPhone,
 * while FlashCardReceiver and listener record template ids and call state in fields.
 */
package com.fenrono.oem.addwei;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.fenrono.oem.R;
import com.fenrono.oem.activity.AddCustomerManualActivity;
import com.fenrono.oem.activity.CustomerGroupActivity;
import com.fenrono.oem.activity.SelectFlashCardActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.m.CustomerFragmentSecondEditionModel;
import com.fenrono.oem.model.CustomerListBean;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.FlashCardData;
import com.fenrono.oem.model.FunctionPermissionData;
import com.fenrono.oem.model.SelectData;
import com.fenrono.oem.p.CustomerFragmentSecondEditionPresenter;
import com.fenrono.oem.util.CallUtil;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.NetUtil;
import com.fenrono.oem.util.PermissionUtil;
import com.fenrono.oem.util.TimeUtil;
import com.fenrono.oem.util.ToastUtil;
import com.fenrono.oem.v.CustomerFragmentSecondEditionContract;
import com.fenrono.oem.view.AppBarStateChangeListener;
import com.fenrono.oem.view.HorizontalItemDecoration;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 客户二期UI
 */

public class CustomerWeiFragment extends BaseWeiFragment<CustomerFragmentSecondEditionPresenter, CustomerFragmentSecondEditionModel> implements CustomerFragmentSecondEditionContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.iv_right_v)
    TextView iv_right_v;//添加客户
    @Bind(R.id.iv_my_customer)
    ImageView ivMyCustomer;//my customer
    @Bind(R.id.customer_tv)
    TextView customerTv;//我的客户
    @Bind(R.id.customer_li)
    RelativeLayout customer_li;//我的客户布局
    @Bind(R.id.iv_customer_group)
    ImageView ivCustomerGroup;//customer group
    @Bind(R.id.group_tv)
    TextView groupTv;//客户分组
    @Bind(R.id.group_li)
    RelativeLayout group_li;//客户分组布局
    @Bind(R.id.collaps)
    CollapsingToolbarLayout collaps;
    @Bind(R.id.tv_selectItem)
    TextView tvSelectItem;
    @Bind(R.id.tv_selectRight)
    TextView tv_selectRight;//筛选条件
    @Bind(R.id.iv_selectRight)
    ImageView ivSelectRight;//选择按钮
    @Bind(R.id.ll_selectRight)
    LinearLayout ll_selectRight;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @Bind(R.id.no_networkimg)
    ImageView noNetworkimg;
    @Bind(R.id.empty_onclick_tv)
    TextView emptyOnclickTv;
    @Bind(R.id.li_network)
    LinearLayout liNetwork;//无网络布局
    @Bind(R.id.have_no_binded_rl)
    RelativeLayout haveNoBindedRl;//未绑定空布局

    /**
     * Permission entries that getCustomerByManual passes to PermissionUtil when checking the
     * "cust" function before opening the manual-add screen.
     */
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList = new ArrayList<>();
    /**
     * The same list instance is handed to the adapter, so clearing or appending here changes the
     * rows the adapter shows once it is notified. Row positions from click callbacks index into
     * this list.
     */
    private List<CustomerListBean.DataBean.PageDataBean.ListBean> customerList = new ArrayList<>();
    private CustomModuleAdapterWeiEdition adapterSecondEdition;
    private SelectNewCustomerWindow selectCustomerWindow;
    /**
     * Filter index 0–3 chosen in SelectNewCustomerWindow, sent with every list request so paging
     * and refresh keep the current filter.
     */
    private int connectType = 0;//筛选类型
    private String callerMobile;
    /**
     * Total page count from the latest result. onLoadMoreRequested compares pageIndex against it
     * to decide whether another page exists. It is 0 until the first result arrives.
     */
    private int allPage;
    /**
     * 1-based page number of the most recent request. Refresh, filter change and the
     * "AddCustomerData" event reset it to 1, and load-more increments it.
     */
    private int pageIndex = 1;
    /**
     * Posts the 100 ms delayed refresh and load-more work. onDestroyView removes its pending
     * callbacks so they cannot run against unbound views.
     */
    private Handler handler = new Handler();
    private int pageSize = 20;
    private PopupWindow selectPhonePopup;
    private View selectPhoneView;
    private boolean isSend;//是否选择发资料
    private int isTelephone;//0:手机，1:固话
    private PopupWindow sendFuzePopup;
    private View sendFuzePopupView;
    /**
     * Row index of the customer whose call button was tapped, or -1 before any tap. weiCallPhone
     * and the template-sending methods read customerList at this index, so they rely on it having
     * been set.
     */
    private int callPosition = -1;
    /**
     * Template ids received through FlashCardReceiver. A value of 0 means no template, and
     * sendBeforeFlashCard and sendAfterFlashCard then send nothing.
     */
    private int beforeFlashCardId;
    private int laterFlashCardId;
    private List<SelectData.DataBeanX.DataBean> flashCardListData;
    private boolean useFlashCard = false;
    private int custId;
    private String startTime;
    private String endTime;
    FlashCardData flashCardData;
    private String custMobile;
    private boolean isMessage;
    /**
     * Records whether an off-hook state has been seen since the last idle state. This lets the
     * idle case tell a finished call apart from an idle report without a call.
     */
    private boolean haveOffHook = false;
    PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            // OFFHOOK sets haveOffHook, and IDLE clears it again every time. For example, OFFHOOK
            // followed by IDLE logs a hang-up and sets haveStartCall back to false. An IDLE with
            // no preceding OFFHOOK changes nothing else.
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    // 电话挂断
                    if (haveOffHook){
                        LogUtils.e("phoneReceiver","....挂断..number == "+incomingNumber);
                        if (haveStartCall){
                            haveStartCall = false;
                        }
                    }
                    haveOffHook = false;
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    // 接听
                    haveOffHook = true;
                    LogUtils.e("phoneReceiver","....接听");
                    break;

                case TelephonyManager.CALL_STATE_RINGING: //响铃
                    // 来电号码
                    LogUtils.e("phoneReceiver","....响铃:来电号码");
                    break;
            }
        }
    };
    /**
     * Set to true by weiCallPhone once a call has actually been dialed.
     */
    public boolean isWei = false;
    private FlashCardReceiver receiver;
    private IntentFilter intentFilter;
    /**
     * True from the moment weiCallPhone dials until listener sees an idle state after an off-hook.
     */
    public boolean haveStartCall = false;
    /**
     * Customer id string from the last "com.fenrono.geeker" broadcast.
     */
    private String saveId = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customer_second_edition_w;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dissmissLoading() {

    }

    @Override
    public void initView() {
        // Registers for EventBus so onMessageEvent can receive events. The matching unregister is
        // in onDestroyView, so each view lifetime registers once.
        EventBus.getDefault().register(this);
        // Offline branch: the list is hidden and the no-network layout is shown. In this case no
        // refresh listener or app-bar listener is installed, and flashCardData stays null.
        if (!NetUtil.isNetworkAvalible(mContext)) {
            swipe_refresh.setVisibility(View.GONE);
            liNetwork.setVisibility(View.VISIBLE);
            emptyOnclickTv.setTextColor(mContext.getResources().getColor(R.color.net_color));
        } else {
            swipe_refresh.setOnRefreshListener(this);
            swipe_refresh.setColorSchemeResources(R.color.selectedcolor, R.color.default_color, R.color.colorAccent);
            // Pull-to-refresh is enabled only while the app bar is fully expanded. In the
            // collapsed and intermediate states a downward drag scrolls the bar back open instead
            // of triggering a reload.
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
                        swipe_refresh.setEnabled(false);
                    }
                }
            });
            flashCardData = new FlashCardData();
        }
    }

    @Override
    protected void initdate(Bundle savedInstanceState) {
        // A grid with a span count of 1 lays the rows out as a single-column list.
        GridLayoutManager manager = new GridLayoutManager(mContext, 1);
        recyclerview.setLayoutManager(manager);
        // The adapter receives customerList itself, and the later setNewData passes the same
        // instance, so the fragment and the adapter share one list.
        adapterSecondEdition = new CustomModuleAdapterWeiEdition(R.layout.customer_wei_normal_item, customerList, mContext);
        adapterSecondEdition.setOnLoadMoreListener(this);
        adapterSecondEdition.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapterSecondEdition.setNewData(customerList);
        recyclerview.setAdapter(adapterSecondEdition);
        HorizontalItemDecoration itemDecoration = new HorizontalItemDecoration(mContext, R.drawable.divide_line_left14);
        itemDecoration.setExceptFirstItem(false);
        recyclerview.addItemDecoration(itemDecoration);
        // Requests the first page with the starting filter 0, page 1 and a page size of 20. The
        // result comes back through customerListDataResult.
        mPresenter.customerListData("http://app-host.example/user-app-apis/app/cust/queryRecentWeekRecordList.action", connectType, pageIndex, pageSize, 0);
        // 子项中的控件被点击
        recyclerview.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.customer_rl_w:
                        String imgurl = adapterSecondEdition.getData().get(position).getWxHeadImgUri();
                        // The image host is prefixed only when a path exists, so a customer
                        // without an avatar passes an empty value rather than just the host.
                        if (!TextUtils.isEmpty(imgurl)) {
                            imgurl = "http://img-cdn.example" + imgurl;
                        }
                        Intent intent = new Intent(mContext, NewCustomerDetailWeiActivity.class);
                        intent.putExtra("id", adapterSecondEdition.getData().get(position).getId());
                        intent.putExtra("name", adapterSecondEdition.getData().get(position).getName());
                        intent.putExtra("weixinHeadImgUrl", imgurl);
                        Bundle bundle = new Bundle();
                        // The whole row bean travels as a Parcelable alongside the separate id,
                        // name and avatar extras.
                        bundle.putParcelable("bean", adapterSecondEdition.getData().get(position));
                        intent.putExtras(bundle);
                        LogUtils.e("name===" + adapterSecondEdition.getData().get(position).getCustomTagList().size());
                        startActivity(intent);
                        break;
                    case R.id.call_phone_rl://拨打电话
                        // This local variable shadows the field custMobile, which therefore stays
                        // unchanged here.
                        String custMobile = customerList.get(position).getMobile();
                        String phone = customerList.get(position).getTelephone();
                        int id = customerList.get(position).getId();
                        // The row index is stored before any popup appears, because the popup
                        // callbacks and weiCallPhone read callPosition later instead of receiving
                        // the position.
                        callPosition = position;
                        getFlashCardId();
                        selectCallPhone(custMobile, phone, id);
                        break;
                }

            }
        });
        // Loads the template list once per initdate call. Only a response with code 200 sets
        // flashCardListData. A failure, or any other code, leaves the field as it was.
        MyHttpClient.getFlashCardList(new MyHttpResult() {
            @Override
            public void resultOk(String json, int type) {
                LogUtils.i("APP", "弹信模板列表===" + json);
                SelectData data = new Gson().fromJson(json, SelectData.class);
                if (data.getCode() == 200) {
                    flashCardListData = data.getData().getData();
                }
            }

            @Override
            public void failed(Exception e, int type) {

            }
        },9);
    }

    //选择前快消打点回调
    private void sendBeforeFlashCard() {
        // Sends nothing when no template id has been received. customerList.get(callPosition)
        // requires a call button to have been tapped first.
        if (beforeFlashCardId != 0) {
            MyHttpClient.flashMesTestMarket(new MyHttpResult() {
                @Override
                public void resultOk(String json, int type) {
                    LogUtils.e("json === " + json);
                }

                @Override
                public void failed(Exception e, int type) {

                }
            }, customerList.get(callPosition).getId(), beforeFlashCardId, 7);
        }
    }


    //选择后快消打点回调
    private void sendAfterFlashCard() {
        // Same rule as sendBeforeFlashCard, but using the after-call template id.
        if (laterFlashCardId != 0) {
            MyHttpClient.flashMesTestMarket(new MyHttpResult() {
                @Override
                public void resultOk(String json, int type) {
                }

                @Override
                public void failed(Exception e, int type) {

                }
            }, customerList.get(callPosition).getId(), laterFlashCardId, 7);
        }
    }

    public void getFlashCardId() {
    }

    //拨打电话
    private void weiCallPhone(int position, String callId, int id) {
        // The customer-name broadcast is sent before the number check, so it goes out even when
        // the customer has no number and only the toast follows.
        Intent intent = new Intent("com.worken.micro.receiveWeiMessage");
        intent.putExtra("custName", customerList.get(position).getName());
        mContext.sendBroadcast(intent);
        if (!TextUtils.isEmpty(callId)) {
            LogUtils.e("拨打电话callId===" + callId);
            String dialNumber;
            // A number containing "*" is masked, so the row's decoded mobile is dialed instead. An
            // unmasked number is dialed as it was passed in.
            if (!TextUtils.isEmpty(callId) && callId.contains("*")) {
                dialNumber = customerList.get(position).getDecodeMobile();
            } else {
                dialNumber = callId;
            }
            CallUtil.makeCall(mContext, "", dialNumber,adapterSecondEdition.getData().get(position).getName(), id);
            // After dialing, the fragment records that a call started, which customer it was for
            // and the start time. listener later clears haveStartCall on hang-up.
            haveStartCall = true;
            custId = adapterSecondEdition.getData().get(position).getId();
            LogUtils.e("custId ============ "+custId);
            startTime = TimeUtil.getAllTime(new Date());
            isWei = true;
        } else {
            ToastUtil.showToast(mContext, "暂无该客户的联系方式");
        }
    }

    //拨打电话前快消选择
    private void selectFCBeforeCallPhone(int id, int isTelephone, String phone) {
        LogUtils.e("........选择拨打方式前.........");
        // The chosen number goes straight to weiCallPhone for the row saved in callPosition. The
        // isTelephone argument is not passed on.
        weiCallPhone(callPosition, phone, id);
    }


    //发资料前置处理
    private void sendFuze(int id, int isTelephone, String phone) {
        sendFuzePopupView = layoutInflater.inflate(R.layout.sendfuze_popupview, null);
        DisplayMetrics metric = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metric);
        int height = metric.heightPixels;
        // The popup is full width and half the screen height; for example, a 1920-pixel-tall
        // display gives 960. The final true makes it focusable.
        sendFuzePopup = new PopupWindow(sendFuzePopupView, ViewGroup.LayoutParams.MATCH_PARENT, height / 2, true);
        sendFuzePopup.setContentView(sendFuzePopupView);
        // A background drawable, even one with no bitmap, is what lets a PopupWindow close on
        // outside touches and the back key.
        sendFuzePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        sendFuzePopup.setTouchable(true);
        // Every way of closing the popup restores full window opacity. This pairs with the dimming
        // to 0.7 just before it is shown.
        sendFuzePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        sendFuzePopup.setFocusable(true);
        sendFuzePopup.setOutsideTouchable(true);
        backgroundAlpha(0.7f);
        sendFuzePopup.showAtLocation(getView(), Gravity.CENTER, 0, 0);
        sendFuzePopup.setAnimationStyle(R.style.popwin_anim_style);
        LinearLayout selectStencil = sendFuzePopupView.findViewById(R.id.select_stencil);
        LinearLayout selectSendcall = sendFuzePopupView.findViewById(R.id.select_sendcall);
        LinearLayout selectCall = sendFuzePopupView.findViewById(R.id.select_call);
        LinearLayout selectDismiss = sendFuzePopupView.findViewById(R.id.select_dismiss);
        LogUtils.e("......beforeFlash === " + beforeFlashCardId);
        // The divider is hidden only when no before-call template id is known.
        if (beforeFlashCardId == 0) {//快消弹信模板是否存在
            selectSendcall.setVisibility(View.GONE);
            sendFuzePopupView.findViewById(R.id.view_line_id).setVisibility(View.GONE);
        } else {
            selectSendcall.setVisibility(View.VISIBLE);
        }
        // Whatever the template check decided, both the send-and-call option and the template
        // option end up hidden here. Only the call and dismiss options remain visible.
        selectSendcall.setVisibility(View.GONE);
        selectStencil.setVisibility(View.GONE);
        selectStencil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendFuzePopup.dismiss();
                Intent intent = new Intent(mContext, SelectFlashCardActivity.class);
                intent.putExtra("CallViewSataus", 1);
                startActivity(intent);
            }
        });
        // The send-and-call option marks isSend and useFlashCard, sends the before-call template
        // for the current row and then dials.
        selectSendcall.setOnClickListener(new View.OnClickListener() {//发资料并拨打电话
            @Override
            public void onClick(View view) {
                LogUtils.i("保存的数据前：" + beforeFlashCardId + "===后" + laterFlashCardId);
                sendFuzePopup.dismiss();
                isSend = true;
                sendBeforeFlashCard();//给客户发送资料接口
                useFlashCard = true;
                weiCallPhone(callPosition, phone, id);
            }
        });
        selectCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendFuzePopup.dismiss();
                isSend = false;
                weiCallPhone(callPosition, phone, id);

            }
        });
        selectDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendFuzePopup.dismiss();
            }
        });
    }

    //拨打电话前处理
    private void selectCallPhone(String custMobile, String phone, int id) {
        // Chooses how to dial from which numbers exist. Both present opens the choice popup. Only
        // the landline sets isTelephone to 1 and dials it, and only the mobile sets 0 and dials
        // that. Neither present shows a toast. For example, a mobile with an empty landline dials
        // the mobile directly.
        if (!TextUtils.isEmpty(custMobile) && !TextUtils.isEmpty(phone)) {
            selectCallPhoneDialog(custMobile, phone, id);
        } else if (!TextUtils.isEmpty(phone) && TextUtils.isEmpty(custMobile)) {
            isTelephone = 1;
            selectFCBeforeCallPhone(id, isTelephone, phone);
        } else if (!TextUtils.isEmpty(custMobile) && TextUtils.isEmpty(phone)) {
            isTelephone = 0;
            selectFCBeforeCallPhone(id, isTelephone, custMobile);
        } else if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(custMobile)) {
            ToastUtil.showToast(mContext, "暂无该客户的联系方式");
        }

    }

    //Dialog选择
    private void selectCallPhoneDialog(String mobile, String phone, int id) {
        selectPhoneView = layoutInflater.inflate(R.layout.sendfuze_second_edition_popupview, null);
        DisplayMetrics metric = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metric);
        int height = metric.heightPixels;
        // Same geometry as sendFuze: full width, half the display height, focusable.
        selectPhonePopup = new PopupWindow(selectPhoneView, ViewGroup.LayoutParams.MATCH_PARENT, height / 2, true);
        selectPhonePopup.setContentView(selectPhoneView);
        selectPhonePopup.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        selectPhonePopup.setTouchable(true);
        selectPhonePopup.setFocusable(true);
        selectPhonePopup.setOutsideTouchable(true);
        selectPhonePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        backgroundAlpha(0.7f);
        selectPhonePopup.showAtLocation(getView(), Gravity.CENTER, 0, 0);
        selectPhonePopup.setAnimationStyle(R.style.popwin_anim_style);
        TextView titleTv = selectPhoneView.findViewById(R.id.title_tv);
        LinearLayout selectMobile = selectPhoneView.findViewById(R.id.select_stencil);
        LinearLayout selectPhone = selectPhoneView.findViewById(R.id.select_sendcall);
        LinearLayout selectCall = selectPhoneView.findViewById(R.id.select_call);
        LinearLayout selectDismiss = selectPhoneView.findViewById(R.id.select_dismiss);
        TextView mobileTv = selectPhoneView.findViewById(R.id.friend_tv);
        TextView phoneTv = selectPhoneView.findViewById(R.id.sms_tv);
        String tempMobile = mobile;
        // A masked mobile is labelled as encrypted instead of showing its digits. The masked value
        // itself is still what gets passed on when chosen, and weiCallPhone swaps it for the
        // decoded number.
        if (mobile != null && mobile.contains("*")) {
            tempMobile = "已加密";
        }
        mobileTv.setText("手机号：" + tempMobile);
        phoneTv.setText("联系电话：" + phone);
        // The third option is hidden, so this popup offers only mobile, landline and dismiss.
        selectCall.setVisibility(View.GONE);
        selectMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPhonePopup.dismiss();
                isTelephone = 0;
                selectFCBeforeCallPhone(id, isTelephone, mobile);
            }
        });
        selectPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPhonePopup.dismiss();
                isTelephone = 1;
                selectFCBeforeCallPhone(id, isTelephone, phone);
            }
        });
        selectDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPhonePopup.dismiss();
            }
        });

    }

    //设置窗口背景透明度
    private void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the host activity's window, so the whole screen behind the popup dims
        // at 0.7 and returns to normal at 1.
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        android.view.WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * allPage is stored before anything else, so the next load-more decision uses the latest
     * total. Any delivered data also hides the not-bound layout that onMessageEvent may have
     * shown.
     */
    @Override
    public void customerListDataResult(boolean isRefresh, List<CustomerListBean.DataBean.PageDataBean.ListBean> list, int allPage) {
        this.allPage = allPage;
        LogUtils.e("isRefresh ====== " + isRefresh + "...size == " + list.size());
        if (haveNoBindedRl.getVisibility() == View.VISIBLE) {
            haveNoBindedRl.setVisibility(View.GONE);
            swipe_refresh.setVisibility(View.VISIBLE);
        }
        if (isRefresh) {
            // An empty refresh clears the rows and shows the no-data view, and load-more is not
            // re-enabled. A non-empty refresh replaces the rows and re-enables load-more.
            if (list.size() == 0) {
                View view = layoutInflater.inflate(R.layout.view_nodata, null);
                customerList.clear();
                adapterSecondEdition.setEmptyView(view);
                adapterSecondEdition.notifyDataSetChanged();
            } else {
                customerList.clear();
                customerList.addAll(list);
                adapterSecondEdition.setNewData(customerList);
                adapterSecondEdition.setEnableLoadMore(true);
            }
        } else {
            // Later pages are appended to the shared list and shown, then the loading footer is closed.
            customerList.addAll(list);
            adapterSecondEdition.notifyDataSetChanged();
            adapterSecondEdition.loadMoreComplete();
        }
    }

    @Override
    public void onDestroyView() {//避免内存泄漏
        super.onDestroyView();
        // Nulls the bound fields first; the handler's delayed runnables are then dropped so they
        // cannot reach those nulled views.
        ButterKnife.unbind(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // The receiver was registered in onCreateView, so each destroyed view unregisters the
        // receiver its own creation registered.
        mContext.unregisterReceiver(receiver);
        // Pairs with the EventBus registration in initView: events must not reach unbound views.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The same six ids that the binder wires to this method. Anything else falls through to the
     * default case.
     */
    @OnClick({R.id.iv_right_v, R.id.customer_li, R.id.group_li, R.id.tv_selectRight, R.id.iv_selectRight, R.id.iv_not_binded})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.customer_li://我的客户
                startActivity(MyCustomerWeiActivity.class,null);
                break;
            case R.id.group_li://客户分组
                Intent groupIntent = new Intent(mContext, CustomerGroupActivity.class);
                groupIntent.putExtra("wei_phone",true);
                groupIntent.putExtra("isWeiPhone",true);
                startActivity(groupIntent);
                break;
            case R.id.tv_selectRight:
                // The filter popup is built once and then reused. Its four callbacks map to filter
                // indices 0–3 through updateCustomerList.
                if (selectCustomerWindow != null) {
                    selectCustomerWindow.showWindow(ll_selectRight);
                } else {
                    selectCustomerWindow = new SelectNewCustomerWindow(mContext, getActivity());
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
                    selectCustomerWindow.showWindow(ll_selectRight);
                }
                break;
            case R.id.iv_right_v://手动添加客户
                getCustomerByManual();
                break;
            case R.id.iv_not_binded:
                // The retry on the not-bound layout requests the current filter and current
                // pageIndex without resetting the page.
                mPresenter.customerListData("http://app-host.example/user-app-apis/app/cust/queryRecentWeekRecordList.action", connectType, pageIndex, pageSize, 0);
                break;
            default:
                break;
        }
    }

    //手动添加客户
    private void getCustomerByManual() {
        // Access is allowed when the permission value is 3 or less. For example, 2 opens the
        // manual-add screen with status 1, while 4 only shows a no-permission message.
        int funcValue = PermissionUtil.getFunctionPermission("cust", functionPermissionList);
        if (funcValue <= 3) {
            Bundle bundle = new Bundle();
            bundle.putInt("status", 1);
            bundle.putBoolean("wei_phone",true);
            startActivity(AddCustomerManualActivity.class, bundle);
        } else {
            showMsg("您没有操作权限");
        }
    }

    private void updateCustomerList(String title, int index) {
        tv_selectRight.setText(title);
        // The title is always updated, but a request is sent only when the filter index actually
        // changes. Picking the same filter twice reloads nothing. A change restarts from page 1.
        if (connectType != index) {
            connectType = index;
            pageIndex = 1;
            showLoading();
            mPresenter.customerListData("http://app-host.example/user-app-apis/app/cust/queryRecentWeekRecordList.action", connectType, pageIndex, pageSize, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)  //在ui线程执行
    public void onMessageEvent(Event event) {
        // "AddCustomerData" reloads page 1 with the current filter. "Notify_Not_Bind" swaps the
        // list for the not-bound layout until the next delivered result hides it again.
        if (event.getMsg().equals("AddCustomerData")) {//添加客户刷新
            showLoading();
            pageIndex = 1;
            mPresenter.customerListData("http://app-host.example/user-app-apis/app/cust/queryRecentWeekRecordList.action", connectType, pageIndex, pageSize, 0);
        } else if ("Notify_Not_Bind".equals(event.getMsg())) {
            haveNoBindedRl.setVisibility(View.VISIBLE);
            swipe_refresh.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {//下拉刷新
        // Runs 100 ms later. The spinner is stopped as soon as the request is sent, not when its
        // result arrives.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex = 1;
                mPresenter.customerListData("http://app-host.example/user-app-apis/app/cust/queryRecentWeekRecordList.action", connectType, pageIndex, pageSize, 0);
                swipe_refresh.setRefreshing(false);
            }
        }, 100);
    }

    @Override
    public void onLoadMoreRequested() {//上拉加载
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtils.e("pageIndex === " + pageIndex + "...allPage == " + allPage);
                // With allPage at 3, successive requests move pageIndex from 1 to 2, then from 2
                // to 3, and at 3 the adapter is told there is no more data. Before any result,
                // allPage is 0, so load-more ends at once.
                if (pageIndex >= allPage) {
                    adapterSecondEdition.loadMoreEnd();
                } else {
                    pageIndex++;
                    mPresenter.customerListData("http://app-host.example/user-app-apis/app/cust/queryRecentWeekRecordList.action", connectType, pageIndex, pageSize, 0);
                }
            }
        }, 100);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view that the base class returned.
        ButterKnife.bind(this, rootView);

        // A new receiver is created and registered for each view, pairing with the unregister call
        // in onDestroyView.
        receiver=new FlashCardReceiver();
        intentFilter=new IntentFilter("com.fenrono.geeker");
        mContext.registerReceiver(receiver,intentFilter);
        return rootView;
    }

    /**
     * Keeps the before-call and after-call template ids (0 when absent) and the customer id from
     * the last "com.fenrono.geeker" broadcast.
     */
    class FlashCardReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again even though the filter only admits this action.
            if ("com.fenrono.geeker".equals(intent.getAction())){
                LogUtils.e("接受到广播.............");
                // Missing extras default to 0, which the send methods treat as no template.
                // getStringExtra returns null when "custId" is absent, so saveId can become null.
                beforeFlashCardId = intent.getIntExtra("before",0);
                laterFlashCardId = intent.getIntExtra("after",0);
                saveId = intent.getStringExtra("custId");
                LogUtils.e("..beforeF= =="+beforeFlashCardId+"..after == "+laterFlashCardId+">.id == "+saveId);
            }
        }
    }
}
