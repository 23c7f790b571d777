/*
 * Shows a paged customer list and starts phone calls to those customers. The presenter is asked
 * for a page and answers through customerListDataResult, which replaces or extends customerList;
 * pull-to-refresh, filter changes and an AddCustomerData event restart at page 1, and load more
 * advances pageIndex until allPage. Tapping a row opens the detail screen, while the call button
 * runs selectCallPhone, then selectFCBeforeCallPhone, then selectCallWay, and ends either in a
 * direct device call or a server call-way request whose reply picks the dial path. The call flow
 * shares state through fields (sendFuzePosition, isTelephone, the flash card ids, isSend,
 * useFlashCard) and through the application singleton, so sendFuzePosition must be set before any
 * of these steps run. EventBus delivers reload, send-before-card and tag-update events while the
 * view exists.
 */
package com.fenrono.windtalker.fragment;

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
import android.view.ViewGroup;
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
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.activity.AddAddressbookActivity;
import com.fenrono.windtalker.activity.AddCustomerManualActivity;
import com.fenrono.windtalker.activity.CallPhoneRecordActivity;
import com.fenrono.windtalker.activity.CustomerGroupActivity;
import com.fenrono.windtalker.activity.MyCustomerActivity;
import com.fenrono.windtalker.activity.NewCustomerDetailActivity;
import com.fenrono.windtalker.activity.SelectFlashCardActivity;
import com.fenrono.windtalker.addwei.CoreServiceCheck;
import com.fenrono.windtalker.addwei.CustomModuleAdapterWeiEdition;
import com.fenrono.windtalker.base.BaseNormalFragment;
import com.fenrono.windtalker.base.MyApplication;
import com.fenrono.windtalker.event.TagSetSuccessEvent;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.m.CustomerFragmentSecondEditionModel;
import com.fenrono.windtalker.model.CallSuccessData;
import com.fenrono.windtalker.model.CustomerListBean;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.FlashCardData;
import com.fenrono.windtalker.model.FunctionPermissionData;
import com.fenrono.windtalker.model.QueryCustPhoneData;
import com.fenrono.windtalker.model.SelectCallWayBean;
import com.fenrono.windtalker.model.SelectData;
import com.fenrono.windtalker.p.CustomerFragmentSecondEditionPresenter;
import com.fenrono.windtalker.util.CallUtil;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.NetUtil;
import com.fenrono.windtalker.util.PermissionUtil;
import com.fenrono.windtalker.util.PhoneUtils;
import com.fenrono.windtalker.util.SPUtils;
import com.fenrono.windtalker.util.SavePerMissionDataUtil;
import com.fenrono.windtalker.util.ToastUtil;
import com.fenrono.windtalker.v.CustomerFragmentSecondEditionContract;
import com.fenrono.windtalker.view.AlarmDialog;
import com.fenrono.windtalker.view.AppBarStateChangeListener;
import com.fenrono.windtalker.view.CreateCustomerWindow;
import com.fenrono.windtalker.view.HorizontalItemDecoration;
import com.fenrono.windtalker.view.PhoneDialog;
import com.fenrono.windtalker.view.SelectCustomerWindow;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 最近一周跟进的客户
 */

public class CustomerFragmentSecondEdition extends BaseNormalFragment<CustomerFragmentSecondEditionPresenter, CustomerFragmentSecondEditionModel> implements View.OnClickListener, CustomerFragmentSecondEditionContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, PopupWindow.OnDismissListener, MyHttpResult {

    /**
     * These view fields are set by the generated view binder and are null before it binds and
     * after it unbinds.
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
     * Replaced in initdate from stored data; it is read for the "cust" permission level and the
     * "call" permission.
     */
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList = new ArrayList<>();
    /**
     * The same list object is handed to the adapter, so clear and addAll here change what the
     * adapter shows, and adapter positions index into it.
     */
    private List<CustomerListBean.DataBean.PageDataBean.ListBean> customerList = new ArrayList<>();
    private CustomModuleAdapterWeiEdition adapterSecondEdition;
    /**
     * Filter index chosen in the select window, 0 to 3, sent as the list query type; 0 is the
     * default filter.
     */
    private int connectType = 0;
    /**
     * Page numbers start at 1; the page resets to 1 on refresh, filter change or the
     * AddCustomerData event, and is incremented only by load more.
     */
    private int pageIndex = 1;
    /**
     * Main-thread handler for the delayed refresh, load-more and call-record posts; onDestroyView
     * empties its queue so none of them runs after the view is gone.
     */
    private Handler handler = new Handler();
    /**
     * Total page count from the latest list result; load more stops once pageIndex reaches it.
     */
    private int allPage;
    private SelectCustomerWindow selectCustomerWindow;
    private CreateCustomerWindow createCustomerWindow;
    /**
     * 1 when the landline number is dialed, 0 for the mobile; passed to both the selectCall and
     * CallPhone requests.
     */
    private int isTelephone;
    private PhoneDialog phoneDialog;
    /**
     * Set in initView; when true, calls go straight to the device through CallUtil instead of the
     * server call-way request.
     */
    private boolean isWei;
    /**
     * Read by getFlashCardId from the stored FlashCardData; 0 means no card is set.
     */
    private int beforeFlashCardId;
    private int laterFlashCardId;
    private int callStatus;
    private List<SelectData.DataBeanX.DataBean> flashCardListData;
    /**
     * Only when this is true and laterFlashCardId is non-zero does selectCallWay send the later
     * card id; every call tap resets it to false.
     */
    private boolean useFlashCard = false;
    /**
     * Row last opened in the detail screen; -1 means none, and onResume resets it.
     */
    private int selectPosition = -1;
    FlashCardData flashCardData;
    /**
     * Rows per page in every list request.
     */
    private int pageSize = 20;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customer_second_edition;
    }

    @Override
    public void initView() {
        // Registers the two onMessageEvent handlers; onDestroyView unregisters them.
        EventBus.getDefault().register(this);
        isWei = CoreServiceCheck.get().checkCoreService();
        main_title_left.setText(R.string.customer);
        main_img_right.setOnClickListener(this);
        customer_li.setOnClickListener(this);
        group_li.setOnClickListener(this);
        ll_selectRight.setOnClickListener(this);

        // Offline, the list is hidden and the network hint is shown; the refresh listener, the app
        // bar listener, phoneDialog and flashCardData are only set up when the network is
        // available.
        if (!NetUtil.isNetworkAvalible(mContext)){
            swipe_refresh.setVisibility(View.GONE);
            liNetwork.setVisibility(View.VISIBLE);
            emptyOnclickTv.setTextColor(getResources().getColor(R.color.net_color));
        }else{
            swipe_refresh.setOnRefreshListener(this);
            swipe_refresh.setColorSchemeResources(R.color.selectedcolor, R.color.default_color, R.color.colorAccent);
            // Pull-to-refresh works only while the app bar is fully expanded; collapsed and
            // in-between states disable it, so a downward drag first expands the bar instead of
            // refreshing.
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
            phoneDialog = PhoneDialog.createDialog(getActivity());
            flashCardData = new FlashCardData();
        }

    }

    @Override
    protected void initdate(Bundle savedInstanceState) {
        functionPermissionList = SavePerMissionDataUtil.getList(mContext, "functionPermissionDataList");
        // A "cust" level above 3 hides the add-customer button, the same threshold that
        // getCustomerByManual and getCustomerFromPhoneContacts refuse.
        if (PermissionUtil.getFunctionPermission("cust",functionPermissionList).intValue() > 3){
            main_img_right.setVisibility(View.GONE);
        }

        // A grid with one column lays the rows out as a vertical list.
        GridLayoutManager manager = new GridLayoutManager(mContext, 1);
        recyclerview.setLayoutManager(manager);
        // The adapter is built on customerList itself, so later changes to the field are what it
        // renders.
        adapterSecondEdition = new CustomModuleAdapterWeiEdition(R.layout.customer_wei_normal_item, customerList,getActivity());
        adapterSecondEdition.setOnLoadMoreListener(this);
        adapterSecondEdition.openLoadAnimation(2);
        adapterSecondEdition.setNewData(customerList);
        recyclerview.setAdapter(adapterSecondEdition);
        // Only a missing call permission is pushed to the adapter; when the permission is present,
        // the adapter keeps its own setting.
        if(functionPermissionList!=null){
            boolean callMobilePermission = PermissionUtil.getOtherPermission("call","CALL",functionPermissionList);
            if(!callMobilePermission){
                adapterSecondEdition.setCanCallPhone(callMobilePermission);
            }
        }

        HorizontalItemDecoration itemDecoration = new HorizontalItemDecoration(mContext, R.drawable.divide_line_left14);
        itemDecoration.setExceptFirstItem(false);
        recyclerview.addItemDecoration(itemDecoration);

        // Initial request: page 1 of the current filter with pageSize rows; the result arrives in
        // customerListDataResult, which replaces the list because it is a refresh.
        showLoading();
        mPresenter.customerListData("http://203.0.113.10/app/cust/queryRecentWeekRecordList.action",connectType,pageIndex, pageSize, 0);

        // Child clicks inside a row: the row area opens the customer detail, and the call button
        // starts the dial flow.
        recyclerview.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.customer_rl_w:
                        // Only rows whose explain value is 0 open the detail screen; any other
                        // value does nothing on tap.
                        int explain = customerList.get(position).getExplain();
                        if (explain == 0){
                            selectPosition = position;
                            String imgurl = adapterSecondEdition.getData().get(position).getWxHeadImgUri();
                            if (!TextUtils.isEmpty(imgurl)){
                                // A non-empty avatar path is relative and gets the image server
                                // prefix; an empty one is passed on unchanged.
                                imgurl = "http://img.cdn.example"+imgurl;
                            }
                            Intent intent = new Intent(getActivity(), NewCustomerDetailActivity.class);
                            intent.putExtra("id",adapterSecondEdition.getData().get(position).getId());
                            intent.putExtra("name",adapterSecondEdition.getData().get(position).getName());
                            intent.putExtra("weixinHeadImgUrl",imgurl);
                            Bundle bundle = new Bundle();
                            CustomerListBean.DataBean.PageDataBean.ListBean bean = adapterSecondEdition.getData().get(position);
                            bundle.putParcelable("bean",bean);
                            intent.putExtras(bundle);
                            LogUtils.e("name==="+adapterSecondEdition.getData().get(position).getCustomTagList().size());
                            startActivity(intent);
                        }
                        break;
                    case R.id.call_phone_rl:
                        // Without call permission this shows a toast and leaves the switch before
                        // any call state is touched.
                        if(functionPermissionList!=null){
                            boolean callMobilePermission = PermissionUtil.getOtherPermission("call","CALL",functionPermissionList);
                            if (!callMobilePermission) {
                                ToastUtil.showToast(getActivity(), "您没有操作权限");
                                break;
                            }
                        }
                        // Stores the tapped row: selectCallWay, sendBeforeFlashCard,
                        // callTelephone, queryPhone and resultOk all read customerList at this
                        // index.
                        sendFuzePosition = position;
                        String custMobile = customerList.get(position).getMobile();
                        String phone = customerList.get(position).getTelephone();
                        final int id = customerList.get(position).getId();
                        // Reloads the card ids from storage, and clears useFlashCard so a plain
                        // call tap never attaches the later card.
                        getFlashCardId();
                        useFlashCard = false;
                        selectCallPhone(custMobile, phone, id);
                        break;
                    default:
                        break;
                }
            }
        });

        // 获取弹信序列
        MyHttpClient.getFlashCardList(new MyHttpResult() {
            @Override
            public void resultOk(String json, int type) {
                // Stores the template list only on code 200; a failure or another code leaves
                // flashCardListData unchanged.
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

    /**
     * Chooses the number from what exists. With both present, a popup lets the user pick; with
     * only one, isTelephone is set (landline 1, mobile 0) and that number is dialed; with neither,
     * a toast is shown. Example: empty mobile and a non-empty phone give isTelephone 1 and dial
     * the phone.
     */
    private void selectCallPhone(String custMobile, String phone, int id) {
        if (!TextUtils.isEmpty(custMobile) && !TextUtils.isEmpty(phone)) {
            // 手机和电话都存在
            selectCallPhoneDialog(custMobile, phone, id);
        } else if (!TextUtils.isEmpty(phone) && TextUtils.isEmpty(custMobile)) {
            // 只有电话
            isTelephone = 1;
            selectFCBeforeCallPhone(id, isTelephone, phone);
        } else if (!TextUtils.isEmpty(custMobile) && TextUtils.isEmpty(phone)) {
            // 只有手机
            isTelephone = 0;
            selectFCBeforeCallPhone(id, isTelephone, custMobile);
        } else if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(custMobile)) {
            //都不存在
            ToastUtil.showToast(getActivity(), "暂无该客户的联系方式");
        }
    }

    /**
     * @param id 拨打电话,调用选择拨打电话方式接口
     */
    private void selectCallWay(int id, int isTelephone, String custMobile) {
        // 设置名字
        MyApplication.getInstance().custName = customerList.get(sendFuzePosition).getName();
        // The line before this stores the customer name of row sendFuzePosition on the
        // application. In isWei mode the device dials directly, but only when CALL_PHONE is
        // already granted; otherwise nothing happens. Outside isWei mode the server picks the call
        // way and getSelectCallResult handles its reply.
        if (isWei) {
            if (!TextUtils.isEmpty(custMobile)) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) ==
                        PackageManager.PERMISSION_GRANTED) {
                    LogUtils.e("拨打电话callId===" + custMobile);
                    String s = custMobile;
                    // A number containing '*' is masked, so the row's decoded mobile is dialed in
                    // its place.
                    if (!TextUtils.isEmpty(s) && s.contains("*")) {
                        s = customerList.get(sendFuzePosition).getDecodeMobile();
                    }
                    CallUtil.makeCall(getActivity(),s,adapterSecondEdition.getData().get(sendFuzePosition).getName(),id);
                }
            } else {
                ToastUtil.showToast(mContext, "暂无该客户的联系方式");
            }
        } else {
            // The loading indicator is hidden by both callbacks of getSelectCallResult.
            showLoading();
            // The later card id is sent only for send-and-call (useFlashCard true) with a card
            // actually set; both requests use tag 12.
            if (useFlashCard && laterFlashCardId!=0){
                MyHttpClient.selectCall(getSelectCallResult(id), id + "", isTelephone, laterFlashCardId, 12);
            }else{
                MyHttpClient.selectCall(getSelectCallResult(id), id + "", isTelephone, 12);
            }
        }
    }

    @NonNull
    private MyHttpResult getSelectCallResult(final int id) {
        return new MyHttpResult() {

            @Override
            public void resultOk(String json, int type) {
                dissmissLoading();
                LogUtils.e("json ====== " + json);
                // Gson gives null for an empty body, which the null check covers; on null nothing
                // is shown.
                SelectCallWayBean selectCallWayBean = new Gson().fromJson(json,
                        SelectCallWayBean.class);
                if (selectCallWayBean != null) {
                    if (selectCallWayBean.getCode() == 200) {
                        String model = selectCallWayBean.getData().getModel();
                                String calleeNum = selectCallWayBean.getData().getCalleeNum();
                                String uuid = selectCallWayBean.getData().getUuid();
                                String callerNum = selectCallWayBean.getData().getCallerNum();
                                // Stores the call details on the application singleton;
                                // skipCallRecord later reads id and callTime from there.
                                MyApplication.getInstance().calleeNum = calleeNum;
                                MyApplication.getInstance().uuid = uuid;
                                MyApplication.getInstance().callerNum = callerNum;
                                MyApplication.getInstance().id = selectCallWayBean.getData().getId();
                                LogUtils.e(".........id ======== "+MyApplication.getInstance().id);
                                MyApplication.getInstance().callTime =
                                        selectCallWayBean.getData().getCallTime();
                                // Models AX and AXB ask the user to confirm and then dial
                                // calleeNum from the phone. Every other model, BD included, shows
                                // phoneDialog and opens the call record screen after 5 seconds.
                                if ("AX".equals(model) || "AXB".equals(model)) {//中间号拨打
                                    callAxPhone(calleeNum);
                                } else if ("BD".equals(model)) {
                                    phoneDialog.show();
                                    skipCallRecord(uuid, MyApplication.getInstance().callTime, id);
                                }else{
                                    phoneDialog.show();
                                    skipCallRecord(uuid, MyApplication.getInstance().callTime, id);
                                }

                    } else if (selectCallWayBean.getMsg() != null) {
                        // A non-200 reply shows its message; without a message the user gets no
                        // feedback.
                        ToastUtil.showToast(getContext(), selectCallWayBean.getMsg());
                    }
                }
            }

            @Override
            public void failed(Exception e, int type) {
                // A failed request only hides the loading indicator.
                dissmissLoading();
            }
        };
    }

    /**
     * Single entry point between picking a number and selectCallWay.
     */
    private void selectFCBeforeCallPhone(int id, int isTelephone, String custMobile) {
        LogUtils.e("........选择拨打方式前.........");
        selectCallWay(id, isTelephone, custMobile);
    }

    private void callAxPhone(final String calleeNum) {
        // Confirming dials calleeNum through callTelPhone; cancelling calls PhoneUtils.endCall.
        AlarmDialog alarmDialog = new AlarmDialog(getActivity())
                .builder()
                .setTitle("提示")
                .setMsg("确认拨打" + calleeNum)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        callTelPhone(calleeNum);

                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhoneUtils.endCall();
                    }
                });

        alarmDialog.show();
    }

    private void callTelPhone(String calleeNum) {

        // Dials with ACTION_CALL. Without CALL_PHONE it requests that permission with request code
        // 1 and does not dial in this call.
        Uri uri = Uri.parse("tel:" + calleeNum);
        Intent intent = new Intent(Intent.ACTION_CALL, uri);
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission
                    .CALL_PHONE}, 1);

        } else {
            // The application flag is raised just before the dialer starts.
            MyApplication.getInstance().haveStartCall = true;
            startActivity(intent);

        }
    }

    /**
     * Popup for choosing between mobile and landline, built anew on every call tap that has both
     * numbers.
     */
    private PopupWindow selectPhonePopup;
    private View selectPhoneView;

    private void selectCallPhoneDialog(final String mobile, final String phone, final int id) {

        // The popup is full width and half the screen height, and it dims the window to 0.7 until
        // onDismiss restores it to 1.
        selectPhoneView = getActivity().getLayoutInflater(). inflate(R.layout.sendfuze_second_edition_popupview, null);

        final DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        final int height = metric.heightPixels;
        //设置pop页面大小
        selectPhonePopup = new PopupWindow(selectPhoneView, ViewGroup.LayoutParams.MATCH_PARENT, height / 2, true);
        selectPhonePopup.setContentView(selectPhoneView);//设置布局
        // An empty background drawable is set so outside touches and back can dismiss the popup on
        // older platform versions.
        selectPhonePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        selectPhonePopup.setTouchable(true);
        selectPhonePopup.setOnDismissListener(this); //添加 dismiss 监听
        selectPhonePopup.setFocusable(true);
        selectPhonePopup.setOutsideTouchable(true);

        backgroundAlpha(0.7f); //透明度

        selectPhonePopup.showAtLocation(selectPhoneView, Gravity.CENTER, 0, 0);
        selectPhonePopup.setAnimationStyle(R.style.popwin_anim_style);//设置空间的弹出动画
        TextView view1 = (TextView) selectPhoneView.findViewById(R.id.title_tv);
        // The shared layout's ids are reused: select_stencil is the mobile row, select_sendcall
        // the landline row.
        LinearLayout selectMobile = (LinearLayout) selectPhoneView.findViewById(R.id.select_stencil);
        LinearLayout selectPhone = (LinearLayout) selectPhoneView.findViewById(R.id.select_sendcall);
        LinearLayout selectCall = (LinearLayout) selectPhoneView.findViewById(R.id.select_call);
        LinearLayout selectDismiss = (LinearLayout) selectPhoneView.findViewById(R.id.select_dismiss);

        TextView mobileTv = (TextView) selectPhoneView.findViewById(R.id.friend_tv);
        TextView phoneTv = (TextView) selectPhoneView.findViewById(R.id.sms_tv);

        String tempMobile = mobile;
        // A masked mobile is shown as an encrypted label, but the masked string itself is passed
        // on, and selectCallWay swaps in the decoded mobile in isWei mode.
        if (mobile != null && mobile.contains("*")) {//代表加密
            tempMobile = "已加密";
        }
        mobileTv.setText("手机号：" + tempMobile);
        phoneTv.setText("联系电话：" + phone);

        // The plain call row of the shared layout is hidden, leaving mobile, landline and cancel.
        selectCall.setVisibility(View.GONE);

        selectMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPhonePopup.dismiss();
                // Mobile sets isTelephone to 0 and landline to 1; each row dismisses the popup,
                // which restores the window alpha through onDismiss.
                isTelephone = 0;
                selectFCBeforeCallPhone(id, isTelephone, mobile);
            }
        });
        selectPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isTelephone = 1;
                selectPhonePopup.dismiss();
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

    /**
     * Popup offering flash card options around a call, rebuilt each time sendFuze runs.
     */
    private PopupWindow sendFuzePopup;
    private View sendFuzePopupView;

    //选择拨打电话类型
    private void sendFuze(final int id, final int isTelephone, final String phone) {
        // Same sizing and dimming as the number popup. select_stencil opens the template picker,
        // select_sendcall sends the before card and then dials with the later card, and
        // select_call dials plainly.
        sendFuzePopupView = getActivity().getLayoutInflater(). inflate(R.layout.sendfuze_popupview, null);
        final DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        final int height = metric.heightPixels;
        //设置pop页面大小
        sendFuzePopup = new PopupWindow(sendFuzePopupView, ViewGroup.LayoutParams.MATCH_PARENT, height / 2, true);
        sendFuzePopup.setContentView(sendFuzePopupView);//设置布局
        sendFuzePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        sendFuzePopup.setTouchable(true);
        sendFuzePopup.setOnDismissListener(this); //添加 dismiss 监听
        sendFuzePopup.setFocusable(true);
        sendFuzePopup.setOutsideTouchable(true);

        backgroundAlpha(0.7f); //透明度

        sendFuzePopup.showAtLocation(sendFuzePopupView, Gravity.CENTER, 0, 0);
        sendFuzePopup.setAnimationStyle(R.style.popwin_anim_style);//设置空间的弹出动画
        LinearLayout selectStencil = (LinearLayout) sendFuzePopupView.findViewById(R.id
                .select_stencil);
        LinearLayout selectSendcall = (LinearLayout) sendFuzePopupView.findViewById(R.id
                .select_sendcall);
        LinearLayout selectCall = (LinearLayout) sendFuzePopupView.findViewById(R.id.select_call);
        LinearLayout selectDismiss = (LinearLayout) sendFuzePopupView.findViewById(R.id
                .select_dismiss);
        // With no before card set, the send-and-call row and its divider line are hidden.
        if (beforeFlashCardId == 0){
            selectSendcall.setVisibility(View.GONE);
            sendFuzePopupView.findViewById(R.id.view_line_id).setVisibility(View.GONE);
        }else{
            selectSendcall.setVisibility(View.VISIBLE);
        }
        selectSendcall.setVisibility(View.GONE);
        selectStencil.setVisibility(View.GONE);
        selectStencil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFuzePopup.dismiss();
                Intent intent = new Intent();
                intent.setClass(getActivity(), SelectFlashCardActivity.class);
                intent.putExtra("CallViewSataus", 1);
                startActivity(intent);
            }
        });
        selectSendcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.i("保存的数据前："+beforeFlashCardId+"===后"+laterFlashCardId);
                sendFuzePopup.dismiss();
                // Send-and-call sets isSend, so a type 6 result attaches laterFlashCardId. It
                // sends the before card, then sets useFlashCard before dialing, so selectCallWay
                // includes the later card.
                callStatus = 1;
                sendStatus = 1;
                isSend = true;
                sendBeforeFlashCard();
                useFlashCard = true;
                selectCallWay(id, isTelephone, phone); //拨打电话
            }
        });
        selectCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFuzePopup.dismiss();
                callStatus = 1;
                // With isSend false, a later type 6 result places the call without a card id.
                isSend = false;
                selectCallWay(id, isTelephone, phone); //拨打电话
            }
        });
        selectDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFuzePopup.dismiss();
            }
        });

    }

    /**
     * 发送拨打前的弹信
     */
    private void sendBeforeFlashCard() {
        // Sends only when a before card is set, for the customer at sendFuzePosition with tag 7;
        // the reply is ignored either way.
        if(beforeFlashCardId!=0){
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


    private void skipCallRecord(final String uuid, final String callTime, final int id) {
        // After 5 seconds this opens the call record screen with the application's stored call id,
        // uuid and callTime, then hides phoneDialog. onDestroyView removes the post if the view
        // goes first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent mIntent = new Intent(getActivity(), CallPhoneRecordActivity.class);
                LogUtils.e("phoneId ===== "+MyApplication.getInstance().id);
                mIntent.putExtra("id", MyApplication.getInstance().id+"");
                mIntent.putExtra("uuid", uuid);
                mIntent.putExtra("callTime", callTime);
                mIntent.putExtra("isCallPhone", true);
                startActivity(mIntent);
                phoneDialog.dismiss();
            }
        }, 5 * 1000);
    }

    private void callTelephone() {
        // Server call request tagged 4 with no card and an empty number; this fragment's resultOk
        // handles the reply.
        MyHttpClient.CallPhone(CustomerFragmentSecondEdition.this, null, isTelephone, customerList.get(sendFuzePosition).getId(), "", 4);
    }

    private void queryPhone() {
        // Requests the decoded number of the selected row, tagged 6; resultOk then places the call
        // with it.
        MyHttpClient.getPhone(CustomerFragmentSecondEdition.this, customerList.get(sendFuzePosition).getId() + "", 6);
    }

    @Override
    public void onClick(View v) {
        // Both list shortcuts need the "cust" menu permission; without it a message is shown.
        switch (v.getId()) {
            case R.id.customer_li:
                if (PermissionUtil.getAllMenuPermission("cust")) {
                    startActivity(MyCustomerActivity.class, null);
                } else {
                    showMsg("您没有操作权限");
                }
                break;
            case R.id.group_li:
                if (PermissionUtil.getAllMenuPermission("cust")) {
                    startActivity(CustomerGroupActivity.class, null);
                } else {
                    showMsg("您没有操作权限");
                }
                break;
            case R.id.ll_selectRight:
                // The filter window is created once and reused; its four choices map to
                // connectType 0, 1, 2 and 3.
                if (selectCustomerWindow != null) {
                    selectCustomerWindow.showWindow(ll_selectRight);
                } else {
                    selectCustomerWindow = new SelectCustomerWindow(getActivity(), mContext);
                    selectCustomerWindow.setListener(new SelectCustomerWindow.SelectCustomerListener() {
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
            case R.id.main_img_right:
                // The create window is also created once; its two choices lead to the manual and
                // contacts add paths, each checking the permission level itself.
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
            default:
                break;
        }
    }

    private void updateCustomerList(String title, final int index) {
        // The title is always updated, but the list reloads only when the index changes. Example:
        // choosing index 2 while connectType is already 2 just sets the text; choosing 1 resets
        // pageIndex to 1 and requests that first page.
        tv_selectRight.setText(title);
        if (connectType != index) {
            connectType = index;
            pageIndex = 1;
            showLoading();
            mPresenter.customerListData("http://203.0.113.10/app/cust/queryRecentWeekRecordList.action",connectType, pageIndex, pageSize, 0);
        }
    }

    /**
     * 手动增加客户
     */
    private void getCustomerByManual() {
        // Level 3 or lower may add customers, the inverse of the check that hides the add button
        // in initdate.
        if (PermissionUtil.getFunctionPermission("cust",functionPermissionList).intValue() <= 3){
            Bundle bundle = new Bundle();
            bundle.putInt("status", 1);
            startActivity(AddCustomerManualActivity.class, bundle);
        }else{
            showMsg("您没有操作权限");
        }
    }
    /**
     * 通过手机通讯录增加客户
     */
    private void getCustomerFromPhoneContacts() {
        if (PermissionUtil.getFunctionPermission("cust",functionPermissionList).intValue() <= 3){
            //跳转到通讯录
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                rxPermissions.requestEach(Manifest.permission.READ_CONTACTS)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                            }
                        });
            } else {
                Intent intent = new Intent(getActivity(), AddAddressbookActivity.class);//自定义增加电话号码界面
                startActivity(intent);
            }
        }else{
            showMsg("您没有操作权限");
        }
    }

    @Override
    public void customerListDataResult(boolean isRefresh, List<CustomerListBean.DataBean.PageDataBean.ListBean> list, int allPage) {
        this.allPage = allPage;
        LogUtils.e("isRefresh ====== " + isRefresh + "...size == " + list.size());
        if (isRefresh) {
            if (list.size() == 0) {
                View view = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
                // The old rows are cleared before the empty view is set, so stale customers are
                // not left on screen.
                customerList.clear();
                adapterSecondEdition.setEmptyView(view);
                adapterSecondEdition.notifyDataSetChanged();
            } else {
                customerList.clear();
                customerList.addAll(list);
                // The same list object is re-given to the adapter, and load more is turned on
                // again for the new first page.
                adapterSecondEdition.setNewData(customerList);
                adapterSecondEdition.setEnableLoadMore(true);
            }
        } else {
            // The appended rows go into the adapter's data, which is customerList, so row
            // positions keep indexing that list.
            adapterSecondEdition.addData(list);
            adapterSecondEdition.loadMoreComplete();
        }
    }

    /**
     * isSend decides whether a type 6 result attaches laterFlashCardId; sendFuzePosition is the
     * row the current call is for.
     */
    private boolean isSend;
    private int sendFuzePosition;
    private int sendStatus;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // "AddCustomerData" reloads page 1 of the current filter; "sendAndCall" reloads the card
        // ids and sends the before card for the row at sendFuzePosition.
        if (event.getMsg().equals("AddCustomerData")) {
            showLoading();
            pageIndex = 1;
            mPresenter.customerListData("http://203.0.113.10/app/cust/queryRecentWeekRecordList.action",connectType, pageIndex, pageSize, 0);
        } else if (event.getMsg().equals("sendAndCall")) {
            //拨打电话前发送弹信
            callStatus = 1;
            sendStatus = 1;
            getFlashCardId();
            sendBeforeFlashCard();
        }

    }

    /**
     * 获取拨打电话时候的Card
     */
    public void getFlashCardId() {
        // Card ids are stored per login id as a serialized FlashCardData; when nothing is stored,
        // the previous ids stay as they were.
        String saveId = SPUtils.getString(getActivity(),"LoginId");
        flashCardData = (FlashCardData) SPUtils.getSerializable(saveId, getActivity());
        if (flashCardData!=null){
            beforeFlashCardId = flashCardData.getBeforeFlashCardId();
            laterFlashCardId = flashCardData.getLaterFlashCardId();
            LogUtils.i("APP","发送前Card==="+beforeFlashCardId+",发送后Card+++"+laterFlashCardId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from EventBus and drops every pending post, including a scheduled call
        // record screen.
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onRefresh() {
        // Reloads page 1 after 100 ms; the spinner stops as soon as the request is issued, not
        // when the data arrives.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex = 1;
                mPresenter.customerListData("http://203.0.113.10/app/cust/queryRecentWeekRecordList.action",connectType, pageIndex, pageSize, 0);
                swipe_refresh.setRefreshing(false);
            }
        }, 100);
    }

    @Override
    public void onLoadMoreRequested() {
        // Ends paging once pageIndex reaches allPage, otherwise requests the next page. Example:
        // with pageIndex 2 and allPage 3, page 3 is requested; the next request sees 3 >= 3 and
        // calls loadMoreEnd.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtils.e("pageIndex === " + pageIndex + "...allPage == " + allPage);
                if (pageIndex >= allPage) {
                    adapterSecondEdition.loadMoreEnd();
                } else {
                    pageIndex++;
                    mPresenter.customerListData("http://203.0.113.10/app/cust/queryRecentWeekRecordList.action",connectType, pageIndex, pageSize, 0);
                }
            }
        }, 100);
    }

    @Override
    public void onDismiss() {
        // Both popups call this on dismiss, restoring full window opacity.
        backgroundAlpha(1f);
    }

    private void backgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole activity window, not just the fragment.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void resultOk(String json, int type) {
        // Tag 4 is the CallPhone reply. Code 200 shows phoneDialog and schedules the call record
        // screen with the returned uuid and callTime; any other code hides the dialog and shows
        // the message.
        if (type == 4) {
            LogUtils.e("电话：" + json);

            CallSuccessData callSuccessData = new Gson().fromJson(json, CallSuccessData.class);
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
            // Tag 6 is the decoded number reply. On 200 it places the call through CallPhone, with
            // laterFlashCardId only when isSend is true, and that reply comes back as tag 4.
            QueryCustPhoneData queryCustPhoneData = new Gson().fromJson(json, QueryCustPhoneData
                    .class);

            if (queryCustPhoneData.getCode() == 200) {
                String mobile = queryCustPhoneData.getData().getDecodeMobile();
                if (!isSend){
                    MyHttpClient.CallPhone(CustomerFragmentSecondEdition.this, null, isTelephone, customerList.get(sendFuzePosition).getId(), mobile, 4);
                }else{
                    MyHttpClient.CallPhone(CustomerFragmentSecondEdition.this, laterFlashCardId, isTelephone, customerList.get(sendFuzePosition).getId(), mobile, 4);
                }
            } else {
                ToastUtil.showToast(getActivity(), queryCustPhoneData.getMsg());
            }
        }
    }

    /**
     * Failures of tags 4 and 6 are ignored; the loading state here is not touched.
     */
    @Override
    public void failed(Exception e, int type) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the fragment clears the row recorded for the detail screen.
        selectPosition = -1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TagSetSuccessEvent event){
        // Replaces the tag list of every row whose id matches the event's customer and redraws
        // only those rows; with no match, nothing changes.
        int currentCustId = event.getCustId();

        int size = customerList.size();

        for (int i = 0; i < size; i++) {
            CustomerListBean.DataBean.PageDataBean.ListBean listBean = customerList.get(i);
            if(currentCustId == listBean.getId()){
                listBean.getCustomTagList().clear();
                for (String str : event.getTagSet()){
                    listBean.getCustomTagList().add(str);
                }
                adapterSecondEdition.notifyItemChanged(i);
            }
        }

    }

}
