/*
 * Shows a paged, pull-to-refresh list of customers and lets the user open a customer's details,
 * filter the list, add customers and call a customer. List pages are requested from the presenter
 * and handed back through customerListDataResult; refresh, load-more and the filter popup share
 * pageIndex, allPage and connectType. A call starts from the call_phone_rl item click:
 * selectCallPhone picks the mobile or the telephone, asking through a popup when both exist.
 * selectCallWay then either dials on the device, when the core service check in initView passed,
 * or requests call setup through MyHttpClient.selectCall and acts on the returned model. EventBus
 * events reload the list or update a customer's tags, and the registration in initView is matched
 * by the unregister in onDestroyView.
 */
package com.fenrono.oem.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.fenrono.oem.R;
import com.fenrono.oem.activity.AddAddressbookActivity;
import com.fenrono.oem.activity.AddCustomerManualActivity;
import com.fenrono.oem.activity.CallPhoneRecordActivity;
import com.fenrono.oem.activity.CustomerGroupActivity;
import com.fenrono.oem.activity.MyCustomerActivity;
import com.fenrono.oem.activity.NewCustomerDetailActivity;
import com.fenrono.oem.activity.SelectFlashCardActivity;
import com.fenrono.oem.addwei.CoreServiceCheck;
import com.fenrono.oem.addwei.CustomModuleAdapterWeiEdition;
import com.fenrono.oem.base.BaseNormalFragment;
import com.fenrono.oem.base.MyApplication;
import com.fenrono.oem.event.TagSetSuccessEvent;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.m.CustomerFragmentSecondEditionModel;
import com.fenrono.oem.model.CallSuccessData;
import com.fenrono.oem.model.CustomerListBean;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.FlashCardData;
import com.fenrono.oem.model.FunctionPermissionData;
import com.fenrono.oem.model.QueryCustPhoneData;
import com.fenrono.oem.model.SelectCallWayBean;
import com.fenrono.oem.model.SelectData;
import com.fenrono.oem.p.CustomerFragmentSecondEditionPresenter;
import com.fenrono.oem.util.CallUtil;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.NetUtil;
import com.fenrono.oem.util.PermissionUtil;
import com.fenrono.oem.util.PhoneUtils;
import com.fenrono.oem.util.SPUtils;
import com.fenrono.oem.util.SavePerMissionDataUtil;
import com.fenrono.oem.util.ToastUtil;
import com.fenrono.oem.v.CustomerFragmentSecondEditionContract;
import com.fenrono.oem.view.AlarmDialog;
import com.fenrono.oem.view.AppBarStateChangeListener;
import com.fenrono.oem.view.CreateCustomerWindow;
import com.fenrono.oem.view.HorizontalItemDecoration;
import com.fenrono.oem.view.PhoneDialog;
import com.fenrono.oem.view.SelectCustomerWindow;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/****
 *
 * 此版本校验核心服务是否可用
 *
 */
public class CustomerFragmentSecondEdition extends BaseNormalFragment<CustomerFragmentSecondEditionPresenter, CustomerFragmentSecondEditionModel> implements View.OnClickListener, CustomerFragmentSecondEditionContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, PopupWindow.OnDismissListener, MyHttpResult {

    /**
     * Passed unchanged to every list request; connectType, pageIndex and pageSize select which
     * slice comes back.
     */
    private static final String URL = "http://api.example/user-app-apis/app/cust/queryRecentWeekRecordList.action";

    /**
     * These fields are filled by the generated ViewBinder, which assigns them directly, so they
     * are not private.
     */
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;


    @Bind(R.id.main_title_left)
    TextView main_title_left;
    @Bind(R.id.main_img_right)
    RelativeLayout main_img_right;
    @Bind(R.id.iv_right)
    ImageView iv_right;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.collaps)
    CollapsingToolbarLayout collaps;
    @Bind(R.id.customer_li)
    RelativeLayout customer_li;
    @Bind(R.id.group_li)
    RelativeLayout group_li;
    @Bind(R.id.tv_selectItem)
    TextView tv_selectItem;
    @Bind(R.id.ll_selectRight)
    LinearLayout ll_selectRight;
    @Bind(R.id.tv_selectRight)
    TextView tv_selectRight;

    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;

    @Bind(R.id.empty_onclick_tv)
    TextView emptyOnclickTv;

    @Bind(R.id.li_network)
    LinearLayout liNetwork;

    /**
     * Replaced in initdate by the saved permission list; the call-permission checks test it for
     * null before reading it.
     */
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList = new ArrayList<>();
    /**
     * Holds the customers of the current filter. Refresh results replace its contents, and the
     * call path reads mobile, telephone, name and id from it by the clicked position.
     */
    private List<CustomerListBean.DataBean.PageDataBean.ListBean> customerList = new ArrayList<>();
    private CustomModuleAdapterWeiEdition adapterSecondEdition;

    /**
     * Current filter index, 0 to 3 from the four SelectCustomerWindow callbacks. It is sent with
     * each list request, and changing it restarts at page 1.
     */
    private int connectType = 0;
    /**
     * Page number of the most recent request, counted from 1. Refresh, filter changes and the
     * AddCustomerData event reset it to 1; load-more increments it only while it is below allPage.
     */
    private int pageIndex = 1;
    /**
     * Total pages reported by the last list result, and 0 until the first result arrives;
     * onLoadMoreRequested compares pageIndex with it.
     */
    private int allPage;

    /**
     * Main-thread handler for the delayed refresh, load-more and call-record navigation;
     * onDestroyView removes all its pending callbacks.
     */
    private Handler handler = new Handler();
    /**
     * Set false before each call from the list and true only by the send-and-call option in
     * sendFuze. selectCallWay passes laterFlashCardId to the server only when this is true and
     * that id is non-zero.
     */
    private boolean useFlashCard = false;


    /****************************************************pop选择客户操作******************************************************/
    private SelectCustomerWindow selectCustomerWindow;
    private CreateCustomerWindow createCustomerWindow;


    private PhoneDialog phoneDialog;

    private PopupWindow sendFuzePopup;
    private PopupWindow selectPhonePopup;
    private View sendFuzePopupView;
    private View selectPhoneView;

    /**
     * Result of the core service check taken once in initView; it decides whether selectCallWay
     * dials on the device or asks the server to set up the call.
     */
    private boolean isWei;
    /**
     * Set to the clicked row when a detail page opens, and reset to -1 on each onResume.
     */
    private int selectPosition = -1;
    /**
     * Page size sent with every list request.
     */
    private int pageSize = 20;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_customer_second_edition;
    }

    @Override
    public void initView() {
        // Registered at view creation so both onMessageEvent handlers receive events while the
        // view exists; onDestroyView unregisters.
        EventBus.getDefault().register(this);
        isWei = CoreServiceCheck.get().checkCoreService(); //检测核心服务是否可用
        /**************标题栏*******************/
        main_title_left.setText(R.string.customer);
        main_img_right.setOnClickListener(this);
        customer_li.setOnClickListener(this);
        group_li.setOnClickListener(this);
        ll_selectRight.setOnClickListener(this);
        // When the device is offline at creation, the list is hidden behind the network view. The
        // refresh listener, the app bar listener, phoneDialog and flashCardData are only set up on
        // the online path.
        if (!NetUtil.isNetworkAvalible(mContext)) {
            swipe_refresh.setVisibility(View.GONE);
            liNetwork.setVisibility(View.VISIBLE);
            emptyOnclickTv.setTextColor(getResources().getColor(R.color.net_color));
        } else {
            swipe_refresh.setOnRefreshListener(this);
            swipe_refresh.setColorSchemeResources(R.color.selectedcolor, R.color.default_color, R.color.colorAccent);
            // Pull-to-refresh is enabled only while the app bar is fully expanded, so pulling down
            // reloads the list only when the bar is fully open.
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
                        // The intermediate state, with the bar partly scrolled, is treated the
                        // same as collapsed.
                        swipe_refresh.setEnabled(false);
                    }
                }
            });
            /*****************************************/
            phoneDialog = PhoneDialog.createDialog(getActivity());

            flashCardData = new FlashCardData();

        }
    }

    @Override
    protected void initdate(Bundle savedInstanceState) {

        // Loads the permission list saved under a fixed key; PermissionUtil reads the cust level
        // and the call permission from it.
        functionPermissionList = SavePerMissionDataUtil.getList(mContext, "functionPermissionDataList");
        int custpermiss = PermissionUtil.getFunctionPermission("cust", functionPermissionList);
        // A cust level above 3 hides the add-customer button. getCustomerByManual and
        // getCustomerFromPhoneContacts apply the same threshold and allow only levels of 3 or
        // less.
        if (custpermiss > 3) {
            main_img_right.setVisibility(View.GONE);
        }
        // A one-column grid lays the rows out as a plain vertical list.
        GridLayoutManager manager = new GridLayoutManager(mContext, 1);
        recyclerview.setLayoutManager(manager);
        // The adapter reports reaching the end of the list through onLoadMoreRequested, which is
        // registered on the next line.
        adapterSecondEdition = new CustomModuleAdapterWeiEdition(R.layout.customer_wei_normal_item, customerList, getActivity());
        adapterSecondEdition.setOnLoadMoreListener(this);
        adapterSecondEdition.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapterSecondEdition.setNewData(customerList);
        recyclerview.setAdapter(adapterSecondEdition);
        //没有拨打电话的权限
        if (functionPermissionList != null && !PermissionUtil.getOtherPermission("call", "CALL", functionPermissionList)) {
            adapterSecondEdition.setCanCallPhone(false);
        }

        HorizontalItemDecoration itemDecoration = new HorizontalItemDecoration(mContext, R.drawable.divide_line_left14);
        itemDecoration.setExceptFirstItem(false);
        recyclerview.addItemDecoration(itemDecoration);
        // Shows the loading indicator and requests page 1 of filter 0, the initial values of
        // pageIndex and connectType.
        showLoading();
        mPresenter.customerListData(URL, connectType, pageIndex, pageSize, 0);

        recyclerview.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Opens the detail page for the row. The row bean is passed as a Parcelable
                    // along with its id, name and head image path.
                    case R.id.customer_rl_w:
                        selectPosition = position;//当前选中项
                        String imgurl = adapterSecondEdition.getData().get(position).getWxHeadImgUri();
                        // Only a non-empty image path gets the host prefix; an empty or null path
                        // is passed on unchanged.
                        if (!TextUtils.isEmpty(imgurl)) {
                            imgurl = "http://cdn.example" + imgurl;
                        }
                        Intent intent = new Intent(getActivity(), NewCustomerDetailActivity.class);
                        intent.putExtra("id", adapterSecondEdition.getData().get(position).getId());
                        intent.putExtra("name", adapterSecondEdition.getData().get(position).getName());
                        intent.putExtra("weixinHeadImgUrl", imgurl);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("bean", adapterSecondEdition.getData().get(position));
                        intent.putExtras(bundle);
                        LogUtils.e("name===" + adapterSecondEdition.getData().get(position).getCustomTagList().size());
                        startActivity(intent);
                        break;

                    case R.id.call_phone_rl:
                        //点击呼叫后拨打电话
                        if (functionPermissionList != null && !PermissionUtil.getOtherPermission("call", "CALL", functionPermissionList)) {
                            ToastUtil.showToast(getActivity(), "您没有操作权限");
                        } else {
                            // Records the row for the later call steps. selectCallWay,
                            // sendBeforeFlashCard and the response handlers read the customer from
                            // customerList at this position.
                            sendFuzePosition = position;
                            String custMobile = customerList.get(position).getMobile();//手机
                            String phone = customerList.get(position).getTelephone();//电话
                            int id = customerList.get(position).getId();
                            // Reloads beforeFlashCardId and laterFlashCardId from saved
                            // preferences before the call flow reads them.
                            getFlashCardId();
                            // Clears any earlier send-and-call choice, so a call started from the
                            // list sends no flash card id.
                            useFlashCard = false;
                            selectCallPhone(custMobile, phone, id);
                        }
                        break;
                }
            }
        });


        //网络请求弹信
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
        }, 9);

    }


    /***************************************************************弹信功能结束***********************************************************************/


    /**
     * 根据手机和联系电话选择拨打方式
     *
     * @param custMobile 手机正常电话
     * @param phone      联系电话
     * @param id
     */
    private void selectCallPhone(String custMobile, String phone, int id) {
        // The four branches cover every empty/non-empty combination, so exactly one runs. For
        // example, a mobile with an empty telephone takes the third branch with isTelephone 0 and
        // dials the mobile, while a row with both opens the chooser popup.
        if (!TextUtils.isEmpty(custMobile) && !TextUtils.isEmpty(phone)) { //有电话号码有手机，要选择
            selectCallPhoneDialog(custMobile, phone, id);
        } else if (!TextUtils.isEmpty(phone) && TextUtils.isEmpty(custMobile)) { //有电话号码无手机，直接拨打电话
            // isTelephone is stored in the field as well as passed on, because resultOk reads the
            // field when it places the call.
            isTelephone = 1;
            selectFCBeforeCallPhone(id, isTelephone, phone);
        } else if (!TextUtils.isEmpty(custMobile) && TextUtils.isEmpty(phone)) { //有手机号码无电话
            isTelephone = 0;
            selectFCBeforeCallPhone(id, isTelephone, custMobile);
        } else if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(custMobile)) { //无电话
            ToastUtil.showToast(getActivity(), "暂无该客户的联系方式");
        }
    }


    //选择拨电话功能
    private void selectCallWay(int id, int isTelephone, String custMobile) {
        // Stores the selected customer's name on the application object before either branch. This
        // reads sendFuzePosition, so the click handler must set it first.
        MyApplication.getInstance().custName = customerList.get(sendFuzePosition).getName(); //选中保存选中客户 的名称
        // With the core service available the device dials the number itself. Otherwise the server
        // is asked to set up the call, and getSelectCallResult handles the reply.
        if (isWei) {
            if (!TextUtils.isEmpty(custMobile)) {
                // Without the CALL_PHONE permission this branch does nothing: no request and no
                // message.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.e("拨打电话callId===" + custMobile);
                    /**********号码脱敏时使用解密后的号码***************/
                    String dialNumber = (!TextUtils.isEmpty(custMobile) && custMobile.contains("*")) ? customerList.get(sendFuzePosition).getDecodeMobile() : custMobile;
                    CallUtil.makeCall(getActivity(), dialNumber, adapterSecondEdition.getData().get(sendFuzePosition).getName(), id);
                }
            } else {
                ToastUtil.showToast(mContext, "暂无该客户的联系方式");
            }
        } else {
            // The loading indicator stays up until the resultOk or failed callback from
            // getSelectCallResult dismisses it.
            showLoading();
            // The flash card id goes with the request only when the send-and-call option set
            // useFlashCard and a saved id exists. The checks in this class treat 0 as no card.
            if (useFlashCard && laterFlashCardId != 0) { //选择发弹信后拨打电话的条件
                MyHttpClient.selectCall(getSelectCallResult(id), id + "", isTelephone, laterFlashCardId, 12);
            } else {
                MyHttpClient.selectCall(getSelectCallResult(id), id + "", isTelephone, 12);
            }
        }
    }

    /**
     * Builds the callback for the server call request. id is captured so the BD branch and the
     * default branch can pass it to skipCallRecord.
     */
    @NonNull
    private MyHttpResult getSelectCallResult(final int id) {
        return new MyHttpResult() {
            @Override
            public void resultOk(String json, int type) {
                dissmissLoading();
                LogUtils.e("json ====== " + json);
                SelectCallWayBean selectCallWayBean = new Gson().fromJson(json, SelectCallWayBean.class);
                // On code 200 the call details are stored on the application object before
                // branching, and skipCallRecord later reads the call id from there. Any other code
                // shows the server message when one is present.
                if (selectCallWayBean != null) {
                    if (selectCallWayBean.getCode() == 200) {
                        String model = selectCallWayBean.getData().getModel();
                        String calleeNum = selectCallWayBean.getData().getCalleeNum();//被叫号码
                        String uuid = selectCallWayBean.getData().getUuid();
                        String callerNum = selectCallWayBean.getData().getCallerNum();
                        MyApplication.getInstance().calleeNum = calleeNum;
                        MyApplication.getInstance().uuid = uuid;
                        MyApplication.getInstance().callerNum = callerNum;//主叫号码
                        MyApplication.getInstance().id = selectCallWayBean.getData().getId();//通话id
                        LogUtils.e(".........id ======== " + MyApplication.getInstance().id);
                        MyApplication.getInstance().callTime = selectCallWayBean.getData().getCallTime();
                        // The AX and AXB models get a confirmation dialog and then a device dial
                        // to calleeNum. BD and any other model show the phone dialog and open the
                        // call record after the delay in skipCallRecord.
                        if ("AX".equals(model) || "AXB".equals(model)) {
                            callAxPhone(calleeNum);
                        } else if ("BD".equals(model)) {
                            phoneDialog.show();
                            skipCallRecord(uuid, MyApplication.getInstance().callTime, id);
                        } else {
                            phoneDialog.show();
                            skipCallRecord(uuid, MyApplication.getInstance().callTime, id);
                        }
                    } else if (selectCallWayBean.getMsg() != null) {
                        ToastUtil.showToast(CustomerFragmentSecondEdition.this.getContext(), selectCallWayBean.getMsg());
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
     * 发送弹信模板之前拨打之前
     *
     * @param id
     * @param isTelephone
     * @param custMobile
     */
    private void selectFCBeforeCallPhone(int id, int isTelephone, String custMobile) {
        // Only logs and forwards its arguments unchanged to selectCallWay.
        LogUtils.e("........选择拨打方式前.........");
        selectCallWay(id, isTelephone, custMobile);
    }

    private void callAxPhone(final String calleeNum) {
        // Asks the user to confirm calleeNum. Confirming dials it through callTelPhone, and
        // cancelling calls PhoneUtils.endCall.
        new AlarmDialog(getActivity()).builder()
                .setTitle("提示")
                .setMsg("确认拨打" + calleeNum)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callTelPhone(calleeNum);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhoneUtils.endCall();
            }
        }).show();
    }

    /**
     * @param calleeNum 被叫号码
     */
    private void callTelPhone(String calleeNum) {
        Uri uri = Uri.parse("tel:" + calleeNum);
        Intent intent = new Intent(Intent.ACTION_CALL, uri);
        // Without CALL_PHONE, the permission is requested with request code 1 and nothing is
        // dialed by this call. haveStartCall is set only on the branch that starts the dial
        // intent.
        if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.CALL_PHONE}, 1);
        } else {
            MyApplication.getInstance().haveStartCall = true;
            startActivity(intent);
        }
    }

    /**
     * Shown only from selectCallPhone when both numbers are non-empty. The chooser sets
     * isTelephone to 0 for the mobile or 1 for the telephone, then continues through
     * selectFCBeforeCallPhone.
     */
    private void selectCallPhoneDialog(final String mobile, final String phone, final int id) {
        selectPhoneView = getActivity().getLayoutInflater().inflate(R.layout.sendfuze_second_edition_popupview, null);
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        int height = metric.heightPixels;  // 屏幕高度（像素）
        // The popup is full width and half the screen height; on a 1920-pixel-tall display it is
        // 960 pixels high. Dismissing it calls onDismiss, which undoes the window dimming applied
        // a few lines below.
        selectPhonePopup = new PopupWindow(selectPhoneView, android.view.ViewGroup.LayoutParams.MATCH_PARENT, height / 2, true);
        selectPhonePopup.setContentView(selectPhoneView);
        // An empty drawable background is set because PopupWindow on older Android versions closes
        // on an outside touch only when it has a background.
        selectPhonePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        selectPhonePopup.setTouchable(true);
        selectPhonePopup.setOnDismissListener(this);
        selectPhonePopup.setFocusable(true);
        selectPhonePopup.setOutsideTouchable(true);
        // Dims the activity window to 70% opacity while the popup is open.
        backgroundAlpha((float) 0.7);
        selectPhonePopup.showAtLocation(selectPhoneView, Gravity.CENTER, 0, 0);
        selectPhonePopup.setAnimationStyle(R.style.popwin_anim_style);
        TextView title_tv = selectPhoneView.findViewById(R.id.title_tv);
        LinearLayout select_stencil = selectPhoneView.findViewById(R.id.select_stencil);
        LinearLayout select_sendcall = selectPhoneView.findViewById(R.id.select_sendcall);
        LinearLayout select_call = selectPhoneView.findViewById(R.id.select_call);
        LinearLayout select_dismiss = selectPhoneView.findViewById(R.id.select_dismiss);
        TextView friend_tv = selectPhoneView.findViewById(R.id.friend_tv);
        TextView sms_tv = selectPhoneView.findViewById(R.id.sms_tv);

        //手机号脱敏处理
        String tempMobile = mobile;
        // A mobile containing '*' is shown as an encrypted label, while the unmasked argument
        // still goes to selectFCBeforeCallPhone when that option is tapped.
        if (mobile != null) {
            if (mobile.contains("*")) {
                tempMobile = "已加密";
            }
        }
        /**********脱敏结束***************/
        friend_tv.setText("手机号：" + tempMobile);
        sms_tv.setText("联系电话：" + phone);

        // The plain-call row is hidden, leaving the mobile choice, the telephone choice and
        // dismiss.
        select_call.setVisibility(View.GONE);

        select_stencil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拨手机号
                selectPhonePopup.dismiss();
                // The popup is dismissed first, so onDismiss restores the window alpha before the
                // call flow starts.
                isTelephone = 0;
                selectFCBeforeCallPhone(id, isTelephone, mobile);
            }
        });

        select_sendcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拨打电话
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

    /****************************************************发送弹信模板发送并拨打电话界面***********************************************************************/
    private void sendFuze(final int id, final int isTelephone, final String Telephone) {
        // Builds a flash card popup the same way as selectCallPhoneDialog: half the screen height,
        // dimmed background and a shared dismiss listener. The options set callStatus and isSend,
        // and resultOk reads isSend to decide whether laterFlashCardId goes with the call.
        sendFuzePopupView = getActivity().getLayoutInflater().inflate(R.layout.sendfuze_popupview, null);
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        int height = metric.heightPixels;  // 屏幕高度（像素）
        sendFuzePopup = new PopupWindow(sendFuzePopupView, android.view.ViewGroup.LayoutParams.MATCH_PARENT, height / 2, true);
        sendFuzePopup.setContentView(sendFuzePopupView);
        sendFuzePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        sendFuzePopup.setTouchable(true);
        sendFuzePopup.setOnDismissListener(this);
        sendFuzePopup.setFocusable(true);
        sendFuzePopup.setOutsideTouchable(true);
        backgroundAlpha((float) 0.7);
        sendFuzePopup.showAtLocation(sendFuzePopupView, Gravity.CENTER, 0, 0);
        sendFuzePopup.setAnimationStyle(R.style.popwin_anim_style);
        LinearLayout select_stencil = sendFuzePopupView.findViewById(R.id.select_stencil);
        LinearLayout select_sendcall = sendFuzePopupView.findViewById(R.id.select_sendcall);
        LinearLayout select_call = sendFuzePopupView.findViewById(R.id.select_call);
        LinearLayout select_dismiss = sendFuzePopupView.findViewById(R.id.select_dismiss);

        if (beforeFlashCardId == 0) {
            select_sendcall.setVisibility(View.GONE);
            sendFuzePopupView.findViewById(R.id.view_line_id).setVisibility(View.GONE);
        } else {
            select_sendcall.setVisibility(View.VISIBLE);
        }
        select_sendcall.setVisibility(View.GONE);
        select_stencil.setVisibility(View.GONE);
        select_stencil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendFuzePopup.dismiss();
                Intent intent = new Intent();
                intent.setClass(getActivity(), SelectFlashCardActivity.class);
                intent.putExtra("CallViewSataus", 1);
                startActivity(intent);
            }
        });
        select_sendcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the before-call card first. It then sets useFlashCard, so selectCallWay
                // includes laterFlashCardId in the server request.
                LogUtils.i("保存的数据前：" + beforeFlashCardId + "===后" + laterFlashCardId);
                sendFuzePopup.dismiss();
                callStatus = 1; //点击的是拨打电话而不是直接发送
                sendStatus = 1;//选择的是发送弹信模板
                isSend = true;
                //选择的是拨打电话
                sendBeforeFlashCard();
                useFlashCard = true;
                selectCallWay(id, isTelephone, Telephone);
            }
        });
        select_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendFuzePopup.dismiss();
                //点击的是拨打电话而不是直接发送
                callStatus = 1;
                // isSend false makes the response handler place the call without a flash card id.
                isSend = false;
                selectCallWay(id, isTelephone, Telephone);
            }
        });
        select_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendFuzePopup.dismiss();
            }
        });
    }
    /****************************************************弹信功能模块完结***********************************************************************/
    /************************************************* 功能模块结束**********************************************************************************/

    FlashCardData flashCardData;
    /**
     * ********************* 弹信相关字段 ******************************
     */
    private int beforeFlashCardId;  //点击拨打电话前是否选择过弹信，有弹信就会发送拨打电话  发送弹信-拨打电话结束状态
    /**
     * Both ids come from the FlashCardData that getFlashCardId loads, and keep their previous
     * values when nothing is saved.
     */
    private int laterFlashCardId;  //点击拨打电话后是否发送了弹信 拨打电话-发送弹信结束状态
    /**
     * Row index of the customer being called. It is set by the call click and read by
     * selectCallWay, sendBeforeFlashCard, callTelephone, queryPhone and resultOk, so it must be
     * set before any of them runs.
     */
    private int sendFuzePosition;//选择发弹信和电话的时候的位置
    private int isTelephone;// 0 手机号 1 固定电话
    private int callStatus;//拨打电话状态
    private int sendStatus; //选择发送弹信和电话
    private boolean isSend;//选择的是否是发送弹信模板拨打电话
    /**
     * Template list from the request in initdate; it stays null until a response with code 200
     * arrives.
     */
    private List<SelectData.DataBeanX.DataBean> flashCardListData;

    /**
     * 拨打电话前选择发送图片或则文字
     */
    private void sendBeforeFlashCard() {
        // Nothing is sent without a saved before-call card, and the request's result is ignored
        // either way.
        if (beforeFlashCardId != 0) {
            MyHttpClient.flashMesTestMarket(new MyHttpResult() {
                @Override
                public void resultOk(String json, int type) {

                }

                @Override
                public void failed(Exception e, int type) {

                }
            }, customerList.get(sendFuzePosition).getId(), beforeFlashCardId, 7);
        }
    }

    /**
     * 跳向通话记录界面
     *
     * @param uuid
     * @param callTime
     * @param id
     */
    private void skipCallRecord(final String uuid, final String callTime, final int id) {
        // Waits five seconds with the phone dialog showing, then opens the call record screen and
        // closes the dialog. The call id sent is read from the application object, not from the id
        // argument; onDestroyView cancels a pending post.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent mIntent = new Intent(getActivity(), CallPhoneRecordActivity.class);
                LogUtils.e("phoneId ===== " + MyApplication.getInstance().id);
                mIntent.putExtra("id", MyApplication.getInstance().id + "");//通话id
                mIntent.putExtra("uuid", uuid);
                mIntent.putExtra("callTime", callTime);
                mIntent.putExtra("isCallPhone", true);
                startActivity(mIntent);
                phoneDialog.dismiss();
            }
        }, 5000);
    }


    /****************************************************弹信功能独立模块***********************************************************************/
    private void callTelephone() {
        // Server call request without a flash card or number, tagged 4, the tag that resultOk
        // handles as a call response.
        MyHttpClient.CallPhone(this, null, isTelephone, customerList.get(sendFuzePosition).getId(), "", 4);
    }

    private void queryPhone() {
        // Requests the customer's number under tag 6. resultOk handles that tag by placing the
        // call with the returned decoded mobile.
        MyHttpClient.getPhone(this, customerList.get(sendFuzePosition).getId() + "", 6);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.customer_li:
                // The cust menu permission gates both the customer screen and the group screen.
                if (PermissionUtil.getAllMenuPermission("cust"))
                    startActivity(MyCustomerActivity.class, null);
                else {
                    showMsg("您没有操作权限");
                }
                break;
            case R.id.group_li:
                if (PermissionUtil.getAllMenuPermission("cust"))
                    startActivity(CustomerGroupActivity.class, null);
                else {
                    showMsg("您没有操作权限");
                }
                break;
            case R.id.ll_selectRight:
                // The filter popup is created once and reused. Its four callbacks map to filter
                // indexes 0 to 3.
                if (selectCustomerWindow != null) {
                    selectCustomerWindow.showWindow(ll_selectRight);
                } else {
                    selectCustomerWindow = new SelectCustomerWindow(getActivity(), mContext);
                    selectCustomerWindow.setListener(new SelectCustomerWindow.SelectCustomerListener() {
                        @Override
                        public void methodOne(String s) {
                            updateCustomerList(s, 0);
                        }

                        @Override
                        public void methodTwo(String s) {
                            updateCustomerList(s, 1);
                        }

                        @Override
                        public void methodThree(String s) {
                            updateCustomerList(s, 2);
                        }

                        @Override
                        public void methodFour(String s) {
                            updateCustomerList(s, 3);
                        }
                    });
                    selectCustomerWindow.showWindow(ll_selectRight);
                }
                break;
            case R.id.main_img_right:
                // The add-customer popup is created once and reused. Each option re-checks the
                // cust permission level before acting.
                if (createCustomerWindow != null) {
                    createCustomerWindow.showWindow(main_img_right);
                } else {
                    createCustomerWindow = new CreateCustomerWindow(getActivity(), mContext);
                    createCustomerWindow.setListener(new CreateCustomerWindow.CreateCustomerListener() {
                        @Override
                        public void addCustomerFromManual() {
                            getCustomerByManual();
                        }

                        @Override
                        public void addCustomerFromContacts() {
                            getCustomerFromPhoneContacts();
                        }
                    });
                    createCustomerWindow.showWindow(main_img_right);
                }
                break;
        }
    }

    private void updateCustomerList(String s, int index) {
        // The label always updates, but the list reloads only when the index differs. Choosing
        // index 2 while already on 2 changes only the label, while going from 0 to 2 resets to
        // page 1 and requests again.
        tv_selectRight.setText(s);
        if (connectType != index) {
            connectType = index;
            pageIndex = 1;
            showLoading();
            mPresenter.customerListData(URL, connectType, pageIndex, pageSize, 0);
        }
    }

    /**
     * 手动添加客户
     */
    private void getCustomerByManual() {
        // Levels up to 3 may add customers, the same threshold that hides the add button in
        // initdate.
        int permiss = PermissionUtil.getFunctionPermission("cust", functionPermissionList);
        if (permiss <= 3) {
            Bundle bundle = new Bundle();
            bundle.putInt("status", 1);
            startActivity(AddCustomerManualActivity.class, bundle);
        } else {
            showMsg("您没有操作权限");
        }
    }

    /**
     * 从手机通讯录添加
     */
    private void getCustomerFromPhoneContacts() {
        int permiss = PermissionUtil.getFunctionPermission("cust", functionPermissionList);
        if (permiss <= 3) {
            // Without READ_CONTACTS the permission is requested first, and the contacts screen
            // opens only if it is granted. A denial does nothing.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                rxPermissions.requestEach(Manifest.permission.READ_CONTACTS).subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            startActivity(new Intent(getActivity(), AddAddressbookActivity.class));
                        }
                    }
                });
            } else {
                Intent intent = new Intent(getActivity(), AddAddressbookActivity.class);
                startActivity(intent);
            }
        } else {
            showMsg("您没有操作权限");
        }
    }

    @Override
    public void customerListDataResult(boolean isRefresh, List<CustomerListBean.DataBean.PageDataBean.ListBean> list, int allPage) {
        // allPage is updated on every result. isRefresh true replaces the list, or shows the
        // no-data view when the page is empty; false appends the page below the current rows.
        this.allPage = allPage;
        LogUtils.e("isRefresh ====== " + isRefresh + "...size == " + list.size());
        if (isRefresh) {
            // On an empty first page the list is cleared, but the empty view is set only while the
            // fragment is attached to an activity.
            if (list.size() == 0) {
                customerList.clear();
                if (getActivity() != null) {
                    adapterSecondEdition.setEmptyView(getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null));
                }
                adapterSecondEdition.notifyDataSetChanged();
            } else {
                customerList.clear();
                customerList.addAll(list);
                adapterSecondEdition.setNewData(customerList);
                // Load-more is re-enabled after a refresh with data, so scrolling to the end can
                // request page 2 again.
                adapterSecondEdition.setEnableLoadMore(true);
            }

        } else {
            // Load-more appends through the adapter to the list it was given. loadMoreComplete ends
            // the footer.
            adapterSecondEdition.addData(list);
            adapterSecondEdition.loadMoreComplete();
        }
    }

    /**
     * Runs on the main thread. AddCustomerData reloads page 1 of the current filter. sendAndCall
     * reloads the saved card ids and sends the before-call card for the row at sendFuzePosition.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if (event.getMsg().equals("AddCustomerData")) {
            showLoading();
            pageIndex = 1;
            mPresenter.customerListData(URL, connectType, pageIndex, pageSize, 0);
        } else if (event.getMsg().equals("sendAndCall")) {
            callStatus = 1;
            sendStatus = 1;
            getFlashCardId();
            sendBeforeFlashCard();
        }
    }

    public void getFlashCardId() {
        // FlashCardData is stored under the saved login id. When none is found, both card ids keep
        // their previous values, which start at 0.
        String saveId = SPUtils.getString(getActivity(), "LoginId");
        flashCardData = (FlashCardData) SPUtils.getSerializable(saveId, getActivity());
        if (flashCardData != null) {
            beforeFlashCardId = flashCardData.getBeforeFlashCardId();
            laterFlashCardId = flashCardData.getLaterFlashCardId();
            LogUtils.i("APP", "发送前Card===" + beforeFlashCardId + ",发送后Card+++" + laterFlashCardId);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters from EventBus and drops pending handler posts, so no delayed refresh,
        // load-more or call-record navigation runs after the view is gone.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /*****************************************************回调刷新和加载更多开始*******************************************************************/

    @Override
    public void onRefresh() {
        // Reloads page 1 after a short delay. The spinner is stopped right after the request is
        // issued, not when the data arrives.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex = 1;
                mPresenter.customerListData(URL, connectType, pageIndex, pageSize, 0);
                swipe_refresh.setRefreshing(false);
            }
        }, 100);
    }

    @Override
    public void onLoadMoreRequested() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtils.e("pageIndex === " + pageIndex + "...allPage == " + allPage);
                // With allPage 3, a pageIndex of 3 ends load-more, while a pageIndex of 2 moves to
                // 3 and requests it. Before any result, allPage is 0 and load-more ends at once.
                if (pageIndex >= allPage) {
                    adapterSecondEdition.loadMoreEnd();
                } else {
                    pageIndex++;
                    mPresenter.customerListData(URL, connectType, pageIndex, pageSize, 0);
                }
            }
        }, 100);
    }
    /*****************************************************回调刷新和加载更多结束*******************************************************************/
    /****************************************************************背景半透明***********************************************************************/

    @Override
    public void onDismiss() {
        // Shared by both popups; it undoes the 0.7 dimming by making the window fully opaque
        // again.
        backgroundAlpha(1f);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    private void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 1 is opaque, and the popups use 0.7.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void resultOk(String json, int type) {
        // Dispatches on the request tag: 4 is a call response and 6 the decoded-number response.
        // Any other tag is ignored.
        if (type == 4) {
            LogUtils.e("电话：" + json);
            CallSuccessData callSuccessData = new Gson().fromJson(json, CallSuccessData.class);
            // On success the phone dialog is shown, and the call record screen opens after the
            // delay in skipCallRecord. Otherwise the dialog is closed and the server message is
            // shown.
            if (callSuccessData.getCode() == 200) {
                phoneDialog.show();
                String uuid = callSuccessData.getData().getUuid();
                String callTime = callSuccessData.getData().getCallTime();
                int id = callSuccessData.getData().getId();
                skipCallRecord(uuid, callTime, id);
            } else {
                phoneDialog.dismiss();
                ToastUtil.showToast(getActivity(), callSuccessData.getMsg());
            }
        } else if (type == 6) {
            QueryCustPhoneData queryCustPhoneData = new Gson().fromJson(json, QueryCustPhoneData.class);
            if (queryCustPhoneData.getCode() == 200) {
                String mobile = queryCustPhoneData.getData().getDecodeMobile();//返回手机号
                // isSend, set by the sendFuze options, decides whether laterFlashCardId goes with
                // the call that uses the decoded mobile.
                if (!isSend) {
                    //未选择发送弹信直接拨打
                    MyHttpClient.CallPhone(this, null, isTelephone, customerList.get(sendFuzePosition).getId(), mobile, 4);
                } else {
                    MyHttpClient.CallPhone(this, laterFlashCardId, isTelephone, customerList.get(sendFuzePosition).getId(), mobile, 4);
                }
            } else {
                ToastUtil.showToast(getActivity(), queryCustPhoneData.getMsg());
            }
        }

    }

    @Override
    public void failed(Exception e, int type) {

    }

    @Override
    public void onResume() {
        // Clears the row remembered when a detail page was opened.
        super.onResume();
        selectPosition = -1;
    }

    /**********************************************************EventBus接收*********************************************************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TagSetSuccessEvent event) {
        // Replaces the tag list of every loaded row whose id matches, and redraws only those rows.
        // Rows not yet loaded are unaffected, and a matching row's tag list must be non-null.
        int currentCustId = event.getCustId();
        int size = customerList.size();
        CustomerListBean.DataBean.PageDataBean.ListBean listBean;
        for (int i = 0; i < size; i++) {
            listBean = customerList.get(i);
            if (currentCustId == listBean.getId()) {
                // Clearing and refilling keeps the bean's own list object instead of replacing it
                // with a new one.
                listBean.getCustomTagList().clear();
                for (String tag : event.getTagSet()) {
                    listBean.getCustomTagList().add(tag);
                }
                adapterSecondEdition.notifyItemChanged(i);
            }
        }
    }
}
