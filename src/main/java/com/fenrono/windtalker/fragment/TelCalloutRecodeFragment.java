/*
 * Shows a paged, filterable list of outgoing call records with playable recordings, and starts
 * calls to the listed customers. onCreateView binds the views, registers on EventBus, reads the
 * stored function permissions and, when online, calls initData. HTTP results come back to resultOk
 * keyed by request code: 1 for a record page and 9 for the flash card template list.
 * Pull-to-refresh, load-more and bus events change the shared filter fields and pageIndex, then
 * reload. A call tap passes through selectCallPhone, sometimes via a number-choice popup, to
 * selectCallWay, which either dials on the device or asks the server via selectCall and acts on
 * the returned call model.
 */
package com.fenrono.windtalker.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.activity.CallPhoneRecordActivity;
import com.fenrono.windtalker.activity.SelectFlashCardActivity;
import com.fenrono.windtalker.adapter.MarTelRecodeAdapter;
import com.fenrono.windtalker.addwei.CoreServiceCheck;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.base.MyApplication;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.CallSuccessData;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.FlashCardData;
import com.fenrono.windtalker.model.FunctionPermissionData;
import com.fenrono.windtalker.model.MarTelRecodeBean;
import com.fenrono.windtalker.model.QueryCustPhoneData;
import com.fenrono.windtalker.model.SelectCallWayBean;
import com.fenrono.windtalker.model.SelectData;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.util.CallUtil;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.MediaManager;
import com.fenrono.windtalker.util.NetUtil;
import com.fenrono.windtalker.util.PermissionUtil;
import com.fenrono.windtalker.util.PhoneUtils;
import com.fenrono.windtalker.util.SPUtils;
import com.fenrono.windtalker.util.SavePerMissionDataUtil;
import com.fenrono.windtalker.util.TimeUtil;
import com.fenrono.windtalker.util.ToastUtil;
import com.fenrono.windtalker.view.AlarmDialog;
import com.fenrono.windtalker.view.PhoneDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the MyHttpResult for its own requests, as the refresh and load-more listener, and as
 * the dismiss listener for both popups, so their window dim can be undone.
 */
public class TelCalloutRecodeFragment extends Fragment implements MyHttpResult, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, PopupWindow.OnDismissListener {


    @Bind(R.id.no_networkimg)
    ImageView noNetworkimg;
    @Bind(R.id.empty_onclick_tv)
    TextView emptyOnclickTv;
    @Bind(R.id.li_network)
    LinearLayout liNetwork;

    @Bind(R.id.mark_refresh_layout)
    SwipeRefreshLayout markRefreshLayout;
    @Bind(R.id.market_swipe_view)
    RecyclerView marketSwipeView;

    /**
     * Static flag, true while a customer or filter selection is active and false otherwise, kept
     * in step with the show_reset_tv and show_query_iv events posted here.
     */
    public static boolean isShowReset = false;
    MarTelRecodeAdapter adapter;
    /**
     * Backing list handed to the adapter: page 1 clears and refills it, later pages append to it.
     */
    private List<MarTelRecodeBean.DataBean.PageDataBean.ListBean> listBeanList;
    /**
     * One-based page that initData requests; load-more increments it and a failed load-more
     * decrements it again.
     */
    private int pageIndex;
    private int pageSize;
    private MarTelRecodeBean.DataBean.PageDataBean.PageBean pageBean;
    /**
     * Total record count from the last page response, compared with the loaded row count to decide
     * whether load-more is finished.
     */
    private int pageTotal;
    private View headView;
    private TextView nameTv;
    private TextView numberTv;
    private String uuid;

    /**
     * True while headView is attached to the adapter. addHead sets it and an empty or failed page
     * clears it, so a non-empty response adds the header at most once.
     */
    private boolean isfresh;
    /**
     * True when CoreServiceCheck reports the core service; selectCallWay then dials on the device
     * instead of asking the server.
     */
    private boolean isWei;
    private String custName;
    /**
     * When true, initData narrows the list to custId. Tapping a customer name sets it; refresh,
     * reset and filter queries clear it.
     */
    private boolean hasId;
    /**
     * Data index of the row whose recording was last started, or -1 for none. Reset on every
     * page-1 load because indexes change then.
     */
    private int lastPos = -1;
    private int custId;
    /**
     * For this field and the next two, -1 means no filter. onResume and onHiddenChanged treat all
     * three at -1, an empty custName and no hasId as the unfiltered state.
     */
    private int createUserId = -1;
    private int resultResponse = -1;
    private int status = -1;
    private String displayStartTime;
    private TextView callPhoneNum;
    /**
     * Total call seconds from the last page response, shown in the header through
     * TimeUtil.getTransferTime.
     */
    private int sec = 0;
    private PhoneDialog phoneDialog;
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList;
    private int pageShowNumber;
    /**
     * Main-thread handler for every delayed task here; onDestroyView clears its queue.
     */
    private Handler handler;

    @OnClick(R.id.no_networkimg)
    public void onClick() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_market_tel, container, false);
        ButterKnife.bind(this, view);
        // Checked once per view creation and reused for every call tap.
        isWei = CoreServiceCheck.get().checkCoreService();
        EventBus.getDefault().register(this);

        // May be null. Each permission check below is skipped when it is, so a null list allows
        // calling.
        functionPermissionList = SavePerMissionDataUtil.getList(getActivity(), "functionPermissionDataList");

        // Must run before the network branch, because it creates the adapter and lists that
        // initData's results fill.
        init();

        // When offline, the list is hidden, the no-network image is shown and no request is made.
        if (!NetUtil.isNetworkAvalible(getActivity())) {
            //无网络
            marketSwipeView.setVisibility(View.GONE);
            liNetwork.setVisibility(View.VISIBLE);
            noNetworkimg.setImageDrawable(getResources().getDrawable(R.drawable.currency_nonetwork_gray));

        } else {
            //有网络
            initData();
        }

        itemClick();

        return view;
    }

    /**
     * Creates the collections, handler, dialog and adapter. It then turns calling off on the
     * adapter when the stored permissions lack "call"/"CALL"; a null permission list leaves
     * canCallPhone true.
     */
    private void init() {
        listBeanList = new ArrayList<>();
        handler = new Handler();
        pageBean = new MarTelRecodeBean.DataBean.PageDataBean.PageBean();
        pageIndex = 1;
        pageSize = 10;
        flashCardListData = new ArrayList<>();
        markRefreshLayout.setOnRefreshListener(this);
        flashCardData = new FlashCardData();
        phoneDialog = PhoneDialog.createDialog(getActivity());
        adapter = new MarTelRecodeAdapter(R.layout.market_tel_olist_item, listBeanList);
        initAdapter();
        if (functionPermissionList != null && !PermissionUtil.getOtherPermission("call", "CALL", functionPermissionList)) {
            canCallPhone = false;
        }
        adapter.setCanCallPhone(canCallPhone);
    }

    /**
     * Last clicked data index. Written at the top of every child click, before any branch reads
     * it.
     */
    private int position;

    private void itemClick() {
        // Handles taps on three child views of a row: the customer name, the recording icon and
        // the call icon.
        marketSwipeView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseAdapter, View view, int clickPosition) {
                LogUtils.e("点击了====" + (clickPosition - 1));
                position = clickPosition;
                switch (view.getId()) {
                    // Narrows the list to this row's customer. It sets hasId and custId, restarts
                    // at page 1 with an empty adapter, reloads, and posts show_reset_tv.
                    case R.id.market_ocustomer_name_tv:
                        hasId = true;
                        custId = adapter.getItem(position).getCustId();
                        pageIndex = 1;
                        pageSize = 10;
                        listBeanList.clear();
                        adapter.setNewData(listBeanList);
                        initData();
                        Event eventTwo = new Event("show_reset_tv");
                        EventBus.getDefault().post(eventTwo);
                        TelCalloutRecodeFragment.isShowReset = true;
                        break;
                    // A row's isPlay is true when it is idle and false while its recording plays.
                    // The branches below flip it as playback starts and stops.
                    case R.id.record_img:
                        LogUtils.e("pos:" + clickPosition);
                        boolean isPlay = adapter.getData().get(clickPosition).isPlay();

                        // Tapping the row already in lastPos toggles it: idle starts playback
                        // again, playing releases the player.
                        if (lastPos == clickPosition) {
                            if (isPlay) {
                                MediaManager.getInstance().playSound(adapter.getData().get(clickPosition).getRecordUri(), new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        adapter.getData().get(clickPosition).setPlay(true);
                                        // The +1 turns the data index into an adapter position
                                        // past the header row. For example, data index 0 is
                                        // adapter position 1.
                                        adapter.notifyItemChanged(clickPosition + 1);
                                    }
                                });
                                adapter.getData().get(clickPosition).setPlay(false);
                            } else {
                                MediaManager.getInstance().release();
                                adapter.getData().get(clickPosition).setPlay(true);
                            }

                        } else {

                            // For a different row: stop whatever is playing, put the previous row
                            // back to idle, remember this row, then start it.
                            MediaManager.getInstance().release();

                            if (lastPos != -1) {
                                adapter.getData().get(lastPos).setPlay(true);
                            }
                            lastPos = clickPosition;
                            try {
                                MediaManager.getInstance().playSound(adapter.getData().get(clickPosition).getRecordUri(), new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        adapter.getData().get(clickPosition).setPlay(true);
                                        adapter.notifyItemChanged(clickPosition + 1);
                                        ToastUtil.showToast(getActivity(), "播放结束");

                                    }
                                });
                                adapter.getData().get(clickPosition).setPlay(false);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }


                        // A full refresh redraws both the previously playing row and the new one.
                        adapter.notifyDataSetChanged();

                        break;
                    case R.id.customer_ocallphone_img:
                        // Same permission test as in init; with a null list it is skipped.
                        if (functionPermissionList != null && !PermissionUtil.getOtherPermission("call", "CALL", functionPermissionList)) {
                            ToastUtil.showToast(getActivity(), "您没有操作权限");
                            break;
                        }

                        // sendFuzePosition is the index that selectCallWay, callTelephone,
                        // queryPhone and the flash card senders read, so it must be set before any
                        // of them runs.
                        sendFuzePosition = clickPosition;

                        // Loads the stored template ids, so laterFlashCardId is current before
                        // selectCallWay checks it.
                        getFlashCardId();

                        String custMobile = adapter.getData().get(position).getMobile();
                        String telephone = adapter.getData().get(position).getTelephone();
                        int thisCustId = adapter.getData().get(position).getCustId();
                        // Plain call. Only the send-then-call path in sendFuze sets this true.
                        useFlashCard = false;
                        selectCallPhone(custMobile, telephone, thisCustId);

                        break;
                }
            }
        });
    }

    /**
     * Picks the number to call. When both are present, a choice popup opens. When only one is
     * present, the call goes straight on with isTelephone 1 for the telephone or 0 for the mobile.
     * When neither is present, a toast is shown. Example: mobile empty and telephone set gives
     * isTelephone = 1, and the telephone is passed on.
     */
    private void selectCallPhone(String custMobile, String telephone, final int thisCustId) {
        if (!TextUtils.isEmpty(custMobile) && !TextUtils.isEmpty(telephone)) {//两个都有的情况

            selectCallPhoneDialog(custMobile, telephone, thisCustId);

        } else {
            if (!TextUtils.isEmpty(telephone) && TextUtils.isEmpty(custMobile)) {//使用联系电话
                isTelephone = 1;
                selectFCBeforeCallPhone(thisCustId, isTelephone, telephone);

            } else if (!TextUtils.isEmpty(custMobile) && TextUtils.isEmpty(telephone)) {//使用手机号
                isTelephone = 0;

                selectFCBeforeCallPhone(thisCustId, isTelephone, custMobile);
            } else if (TextUtils.isEmpty(telephone) && TextUtils.isEmpty(custMobile)) {//都没有
                ToastUtil.showToast(getContext(), "暂无该客户的联系方式");
            }
        }
    }

    /**
     * Places the call. With isWei it dials on the device. Otherwise it asks the server through
     * selectCall, whose reply getSelectCallResult handles.
     */
    private void selectCallWay(final int thisCustId, int isTelephone, String custMobile) {

        // Stores the selected row's name in MyApplication before either branch; this relies on
        // sendFuzePosition already pointing at that row.
        MyApplication.getInstance().custName = listBeanList.get(sendFuzePosition).getCustName();

        if (isWei) {

            if (!TextUtils.isEmpty(custMobile)) {
                // Without CALL_PHONE granted, this branch does nothing and shows no message.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {

                    LogUtils.e("拨打电话callId===" + custMobile);

                    // A number containing '*' cannot be dialled as shown, so the row's decoded
                    // mobile is used in its place.
                    if (!TextUtils.isEmpty(custMobile) && custMobile.contains("*")) {
                        //解密
                        custMobile = listBeanList.get(sendFuzePosition).getDecodeMobile();
                    }

                    CallUtil.makeCall(getActivity(), custMobile, listBeanList.get(sendFuzePosition).getCustName(), thisCustId);
                }
            } else {
                ToastUtil.showToast(getContext(), "暂无该客户的联系方式");
            }

        } else {

            // Assumes the host activity is a BaseActivity. The loading indicator shown here is
            // dismissed in both callbacks of getSelectCallResult.
            final BaseActivity baseActivity = (BaseActivity) getActivity();
            baseActivity.showLoading();

            // The template id is attached only when this call came from send-then-call and a later
            // template is stored. In both requests, 12 is the request code returned to the
            // callback.
            if (useFlashCard && laterFlashCardId != 0) {
                //使用绑定号码,有短信模板
                MyHttpClient.selectCall(getSelectCallResult(thisCustId, baseActivity), "" + thisCustId, isTelephone, laterFlashCardId, 12);
            } else {
                //使用绑定号码,没有短信模板
                MyHttpClient.selectCall(getSelectCallResult(thisCustId, baseActivity), "" + thisCustId, isTelephone, 12);
            }
        }

    }

    /**
     * Builds the selectCall callback around the tapped customer and the activity showing the
     * loading indicator.
     */
    @NonNull
    private MyHttpResult getSelectCallResult(final int thisCustId, final BaseActivity baseActivity) {
        return new MyHttpResult() {
            @Override
            public void resultOk(String json, int type) {

                baseActivity.dissmissLoading();

                LogUtils.e("json ====== " + json);

                // Gson gives null for an empty body. In that case nothing happens beyond
                // dismissing the loading indicator.
                SelectCallWayBean selectCallWayBean = new Gson().fromJson(json, SelectCallWayBean.class);

                if (selectCallWayBean != null) {
                    if (selectCallWayBean.getCode() == 200) {
                        String model = selectCallWayBean.getData().getModel();
                        String calleeNum = selectCallWayBean.getData().getCalleeNum();
                        final String uuid = selectCallWayBean.getData().getUuid();
                        String callerNum = selectCallWayBean.getData().getCallerNum();

                        // Stores the call's identifiers in MyApplication; skipCallRecord later
                        // reads id from there.
                        MyApplication.getInstance().calleeNum = calleeNum;
                        MyApplication.getInstance().uuid = uuid;
                        MyApplication.getInstance().callerNum = callerNum;
                        MyApplication.getInstance().id = selectCallWayBean.getData().getId();
                        MyApplication.getInstance().callTime = selectCallWayBean.getData().getCallTime();

                        // For AX or AXB, the user confirms and the device dials calleeNum. Any
                        // other model, BD included, shows phoneDialog and opens the record screen
                        // after skipCallRecord's delay.
                        if ("AX".equals(model) || "AXB".equals(model)) {

                            callAxPhone(calleeNum);
                        } else {
                            if ("BD".equals(model)) {

                                phoneDialog.show();

                                skipCallRecord(uuid, MyApplication.getInstance().callTime, thisCustId);
                            } else {

                                phoneDialog.show();

                                skipCallRecord(uuid, MyApplication.getInstance().callTime, thisCustId);
                            }
                        }
                    } else {
                        // On a non-200 code a toast appears only when the server sent a message.
                        if (selectCallWayBean.getMsg() != null) {
                            ToastUtil.showToast(getContext(), selectCallWayBean.getMsg());
                        }
                    }
                }

            }

            @Override
            public void failed(Exception e, int type) {
                baseActivity.dissmissLoading();
            }
        };

    }

    /**
     * Logs and forwards to selectCallWay unchanged.
     */
    private void selectFCBeforeCallPhone(final int thisCustId, final int isTelephone, String custMobile) {

        LogUtils.e("........选择拨打方式前.........");

        selectCallWay(thisCustId, isTelephone, custMobile);
    }

    /**
     * Asks for confirmation before dialling. Cancelling calls PhoneUtils.endCall instead of
     * dialling.
     */
    private void callAxPhone(final String calleeNum) {
        new AlarmDialog(getContext()).builder().setTitle("提示").setMsg("确认拨打" + calleeNum)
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
        }).show();
    }

    /**
     * Dials through ACTION_CALL. When CALL_PHONE is missing, it only requests the permission with
     * request code 1, and no call is placed in that pass.
     */
    private void callTelPhone(String calleeNum) {
        Uri data = Uri.parse("tel:" + calleeNum);
        Intent intent = new Intent(Intent.ACTION_CALL, data);
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 1);

        } else {
            // The flag is set before the dialer starts.
            MyApplication.getInstance().haveStartCall = true;
            startActivity(intent);
        }
    }

    private PopupWindow selectPhonePopup;
    private View selectPhoneView;

    /**
     * Opens a popup that lets the user choose between the mobile and the contact telephone, then
     * forwards the choice with its isTelephone value.
     */
    private void selectCallPhoneDialog(final String custMobile, final String telephone, final int thisCustId) {

        selectPhoneView = getActivity().getLayoutInflater().inflate(R.layout.sendfuze_second_edition_popupview, null);

        DisplayMetrics metric1 = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric1);
        int height1 = metric1.heightPixels;

        // Popup height is half the screen; for example, 1920 px gives 960 px.
        selectPhonePopup = new PopupWindow(selectPhoneView, ViewGroup.LayoutParams.MATCH_PARENT, height1 / 2, true);

        selectPhonePopup.setContentView(selectPhoneView);
        // A background drawable is set so that touches outside the popup can dismiss it.
        selectPhonePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        selectPhonePopup.setTouchable(true);
        selectPhonePopup.setOnDismissListener(this);
        selectPhonePopup.setFocusable(true);
        selectPhonePopup.setOutsideTouchable(true);

        // Dims the activity window. onDismiss, registered above, restores it when the popup closes
        // by any path.
        backgroundAlpha(0.7f);

        selectPhonePopup.showAtLocation(selectPhoneView, Gravity.CENTER, 0, 0);
        selectPhonePopup.setAnimationStyle(R.style.popwin_anim_style);

        TextView titleTv = (TextView) selectPhoneView.findViewById(R.id.title_tv);
        LinearLayout selectMobile = (LinearLayout) selectPhoneView.findViewById(R.id.select_stencil);
        LinearLayout selectPhone = (LinearLayout) selectPhoneView.findViewById(R.id.select_sendcall);
        LinearLayout selectCall = (LinearLayout) selectPhoneView.findViewById(R.id.select_call);
        LinearLayout selectDismiss = (LinearLayout) selectPhoneView.findViewById(R.id.select_dismiss);

        TextView friendTv = (TextView) selectPhoneView.findViewById(R.id.friend_tv);
        TextView smsTv = (TextView) selectPhoneView.findViewById(R.id.sms_tv);

        String tempCustMobile = custMobile;

        // A masked mobile is shown as a fixed label instead of the partial digits, but the masked
        // value is still what is passed on.
        if (custMobile != null && custMobile.contains("*")) {
            tempCustMobile = "已加密";
        }

        friendTv.setText("手机号：" + tempCustMobile);
        smsTv.setText("联系电话：" + telephone);

        // Only the mobile, telephone and cancel rows are offered here.
        selectCall.setVisibility(View.GONE);

        // Mobile row: isTelephone 0, passing custMobile.
        selectMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPhonePopup.dismiss();
                isTelephone = 0;
                selectFCBeforeCallPhone(thisCustId, isTelephone, custMobile);
            }
        });
        // Telephone row: isTelephone 1, passing telephone.
        selectPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isTelephone = 1;
                selectPhonePopup.dismiss();
                selectFCBeforeCallPhone(thisCustId, isTelephone, telephone);
            }
        });
        selectDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPhonePopup.dismiss();
            }
        });

    }

    private PopupWindow sendFuzePopup;
    private View sendFuzePopupView;
    /**
     * Template ids loaded by getFlashCardId; 0 means no template is stored.
     */
    private int beforeFlashCardId;
    private int laterFlashCardId;
    private int sendFuzePosition;
    /**
     * Chooses whether the call request made after queryPhone's result carries laterFlashCardId.
     */
    private boolean isSend;
    private int callStatus;
    private int sendStatus;
    private boolean canCallPhone = true;
    FlashCardData flashCardData;
    private List<SelectData.DataBeanX.DataBean> flashCardListData;
    private boolean startAXBDModelSelect = true;
    /**
     * Number kind sent to the server: 0 for the mobile, 1 for the contact telephone.
     */
    private int isTelephone;

    /**
     * Builds a popup like the number-choice one, offering template selection, send-then-call, a
     * direct call and cancel for the given customer and number.
     */
    private void sendFuze(final int thisCustId, final int isTelephone, final String telephone) {
        sendFuzePopupView = getActivity().getLayoutInflater().inflate(R.layout.sendfuze_popupview, null);

        DisplayMetrics metric1 = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric1);
        int height = metric1.heightPixels;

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

        LinearLayout selectStencil = (LinearLayout) sendFuzePopupView.findViewById(R.id.select_stencil);
        LinearLayout selectSendcall = (LinearLayout) sendFuzePopupView.findViewById(R.id.select_sendcall);
        LinearLayout selectCall = (LinearLayout) sendFuzePopupView.findViewById(R.id.select_call);
        LinearLayout selectDismiss = (LinearLayout) sendFuzePopupView.findViewById(R.id.select_dismiss);

        // With no before-template stored, the send row and its divider line are hidden.
        if (beforeFlashCardId == 0) {
            selectSendcall.setVisibility(View.GONE);
            View lineId = sendFuzePopupView.findViewById(R.id.view_line_id);
            lineId.setVisibility(View.GONE);
        } else {
            selectSendcall.setVisibility(View.VISIBLE);
        }

        // Both the send and template rows end up hidden whatever the branch above chose.
        selectSendcall.setVisibility(View.GONE);
        selectStencil.setVisibility(View.GONE);

        //点击选择模板
        selectStencil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFuzePopup.dismiss();
                Intent intent = new Intent();
                intent.setClass(getActivity(), SelectFlashCardActivity.class);
                intent.putExtra("CallViewSataus", 1);//1---先发送再拨打
                startActivity(intent);
            }
        });


        //先发送弹信再拨打电话
        selectSendcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.i("保存的数据前：" + beforeFlashCardId + "===后" + laterFlashCardId);

                sendFuzePopup.dismiss();
                // Send-then-call: sends the before-template first, then sets useFlashCard so that
                // selectCallWay may attach laterFlashCardId.
                callStatus = 1;
                sendStatus = 1;

                isSend = true;
                sendBeforeFlashCard();

                useFlashCard = true;
                selectCallWay(thisCustId, isTelephone, telephone);

            }
        });


        //选择直接拨打
        selectCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Direct call: isSend false keeps laterFlashCardId off a later request-4 call.
                sendFuzePopup.dismiss();
                callStatus = 1;
                isSend = false;
                selectCallWay(thisCustId, isTelephone, telephone);
            }
        });
        selectDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFuzePopup.dismiss();
            }
        });
    }

    private boolean useFlashCard = false;

    /**
     * Server call request, code 4, with no template and an empty mobile, for the customer at
     * sendFuzePosition.
     */
    private void callTelephone() {
        MyHttpClient.CallPhone(this, null, isTelephone, adapter.getData().get(sendFuzePosition).getCustId(), "", 4);
    }

    /**
     * Request code 6. Its result in resultOk places the code-4 call with the decoded mobile.
     */
    private void queryPhone() {
        MyHttpClient.getPhone(this, adapter.getData().get(sendFuzePosition).getCustId() + "", 6);
    }

    /**
     * Always issues both requests. The record page (code 1) carries every current filter field and
     * pageIndex; the template list is code 9.
     */
    private void initData() {
        MyHttpClient.showPhoneRecordListNewMarket(this, custId, custName, pageIndex, pageSize, 1, hasId, createUserId, resultResponse, status, displayStartTime);
        MyHttpClient.getFlashCardList(this, 9);
    }


    /**
     * Undoes what onCreateView set up. It also clears pending handler posts so that delayed
     * refreshes and record-screen launches do not touch unbound views, and stops playback.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        MediaManager.getInstance().release();
    }

    /**
     * Dispatches on the request code given when each request was made.
     */
    @Override
    public void resultOk(String json, int requestCode) {
        if (requestCode == 1) {
            LogUtils.i("APP", "电话拨打记录===" + json);
            MarTelRecodeBean marketMircoPageBean = new Gson().fromJson(json, MarTelRecodeBean.class);
            // Keeps the summed call time and total count from every successful page.
            if (marketMircoPageBean.getCode() == 200) {
                sec = marketMircoPageBean.getData().getSumTime();
                List<MarTelRecodeBean.DataBean.PageDataBean.ListBean> beans = marketMircoPageBean.getData().getPageData().getList();
                pageBean = marketMircoPageBean.getData().getPageData().getPage();
                pageTotal = pageBean.getTotal();

                // Page 1 replaces the list, and lastPos goes back to -1 because indexes change.
                // Later pages append.
                if (pageIndex == 1) {
                    listBeanList.clear();
                    listBeanList.addAll(beans);
                    adapter.setNewData(listBeanList);
                    adapter.notifyDataSetChanged();
                    lastPos = -1;
                } else {
                    listBeanList.addAll(beans);
                    adapter.notifyDataSetChanged();
                }

                // For example, with pageSize 10 and a total of 23: pages 1 and 2 leave 10 and then
                // 20 rows, so load-more stays open; page 3 brings 23, which reaches the total and
                // ends load-more.
                pageShowNumber = adapter.getData().size();

                if (pageShowNumber >= pageTotal) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }


                // An empty result removes the header, if attached, and shows the empty view.
                if (adapter.getData().size() == 0) {
                    if (isfresh) {
                        isfresh = false;

                        adapter.removeHeaderView(headView);
                    }
                    showNoData();
                } else {
                    // The header is built and added only when it is not already attached.
                    if (!isfresh) {
                        addHead();
                        adapter.addHeaderView(headView);
                    }

                    // Null until addHead has run once.
                    if (numberTv != null) {
                        numberTv.setText(TimeUtil.getTransferTime(sec));
                    }
                    if (callPhoneNum != null) {
                        callPhoneNum.setText("" + marketMircoPageBean.getData().getSumCust());
                    }
                }
            } else {

                // A non-200 page response is handled like an empty one, plus a toast with the
                // server's message.
                if (isfresh) {
                    isfresh = false;

                    adapter.removeHeaderView(headView);
                }

                showNoData();

                ToastUtil.showToast(getActivity(), marketMircoPageBean.getMsg());
            }
            // Every row is marked idle after any page response, so no row shows as playing once
            // the data is redrawn.
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).setPlay(true);
            }
        } else if (requestCode == 9) {

            LogUtils.i("APP", "弹信模板列表===" + json);
            SelectData data = new Gson().fromJson(json, SelectData.class);

            // The template list is replaced only on a 200 response; otherwise the previous list
            // stays.
            if (data.getCode() == 200) {
                flashCardListData = data.getData().getData();
            }
        } else if (requestCode == 4) {

            LogUtils.e("电话：" + json);
            CallSuccessData callSuccessData = new Gson().fromJson(json, CallSuccessData.class);
            // A successful call request shows phoneDialog and schedules the record screen; a
            // failure closes the dialog and shows the message.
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
        } else if (requestCode == 6) {

            QueryCustPhoneData queryCustPhoneData = new Gson().fromJson(json, QueryCustPhoneData.class);
            // A decoded mobile from the server is used for the call request, with laterFlashCardId
            // only when isSend is true.
            if (queryCustPhoneData.getCode() == 200) {
                String mobile = queryCustPhoneData.getData().getDecodeMobile();
                if (!isSend) {
                    MyHttpClient.CallPhone(this, null, isTelephone, adapter.getData().get(sendFuzePosition).getCustId(), mobile, 4);
                } else {
                    MyHttpClient.CallPhone(this, laterFlashCardId, isTelephone, adapter.getData().get(sendFuzePosition).getCustId(), mobile, 4);
                }
            } else {
                ToastUtil.showToast(getActivity(), queryCustPhoneData.getMsg());
            }
        } else if (requestCode == 7) {

            LogUtils.e("拨打前发送弹信：" + json);

            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            // Only failures are shown; a success is silent.
            if (!(successData.getCode() == 200)) {
                ToastUtil.showToast(getActivity(), successData.getMsg());
            }
        } else if (requestCode == 8) {

            LogUtils.e("拨打后发送弹信：" + json);

            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (!(successData.getCode() == 200)) {
                ToastUtil.showToast(getActivity(), successData.getMsg());
            }
        }
    }

    /**
     * Sets the layout manager and the load-more listener bound to this RecyclerView, then attaches
     * the adapter.
     */
    private void initAdapter() {
        marketSwipeView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapter.setOnLoadMoreListener(this, marketSwipeView);
        marketSwipeView.setAdapter(adapter);
    }

    @Override
    public void failed(Exception e, int requestCode) {
        if (requestCode == 1 && pageIndex > 1) {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onRefresh() {
        Event eventTwo = new Event("hide_reset_tv");
        EventBus.getDefault().post(eventTwo);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex = 1;
                pageSize = 10;
                custName = "";
                hasId = false;

                createUserId = -1;
                resultResponse = -1;
                status = -1;
                displayStartTime = "";
                listBeanList.clear();
                adapter.setNewData(listBeanList);
                initData();
                markRefreshLayout.setRefreshing(false);
                MediaManager.getInstance().release();
            }
        }, 1000);
    }

    @Override
    public void onLoadMoreRequested() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex++;
                initData();
            }
        }, 1000);
    }

    /**
     * Builds a fresh empty-state view on each call and sets it on the adapter, which shows it
     * while the data is empty.
     */
    private void showNoData() {
        View noData = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
        TextView noDataTv = (TextView) noData.findViewById(R.id.tv_toast);
        noDataTv.setText("暂无数据");
        adapter.setEmptyView(noData);
        adapter.notifyDataSetChanged();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {

        String msg = event.getMsg();

        // Reloads the stored template ids, then sends the before-template to the customer at the
        // last call-tapped position.
        if (msg.equals("sendAndCall")) {
            callStatus = 1;
            sendStatus = 1;
            getFlashCardId();
            sendBeforeFlashCard();
        } else if (msg.equals("query_tel_list")) {

            // Applies the filter values carried by the event, drops any single-customer narrowing,
            // reloads and posts show_reset_tv.
            custName = event.getBean().getName();
            createUserId = event.getBean().getCallId();
            resultResponse = event.getBean().getLinkUpId();
            status = event.getBean().getCallResultId();
            displayStartTime = event.getBean().getTime();

            listBeanList.clear();
            hasId = false;
            adapter.setNewData(listBeanList);
            initData();

            Event eventTwo = new Event("show_reset_tv");
            eventTwo.setName("show_reset_tv");
            EventBus.getDefault().post(eventTwo);

        } else if (msg.equals("tel_reset_tv")) {

            //获取所有数据
            markRefreshLayout.setRefreshing(true);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pageIndex = 1;
                    pageSize = 10;
                    custName = "";
                    hasId = false;
                    createUserId = -1;
                    resultResponse = -1;
                    status = -1;
                    displayStartTime = "";
                    listBeanList.clear();
                    adapter.setNewData(listBeanList);
                    initData();

                    markRefreshLayout.setRefreshing(false);
                }
            }, 1000);


        } else if (event.getMsg().equals("End_AX_Call")) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Acts only while visible and when MarketingSecondEditionFragment.commitCode equals 1. It
        // re-posts whichever of the query or reset controls matches the current filter state.
        if (!isHidden() && MarketingSecondEditionFragment.commitCode == 1) {
            LogUtils.e("onResume...........");
            if (TextUtils.isEmpty(custName) && !hasId && createUserId == -1 && resultResponse == -1 && status == -1) {
                isShowReset = false;
                Event eventTwo = new Event("show_query_iv");
                EventBus.getDefault().post(eventTwo);
            } else {
                isShowReset = true;
                Event eventTwo = new Event("show_reset_tv");
                EventBus.getDefault().post(eventTwo);
            }
        }
    }

    /**
     * Hiding posts no_show_query_iv. Showing again posts the same query or reset choice as
     * onResume, and updates isShowReset to match.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Event eventTwo = new Event("no_show_query_iv");
            EventBus.getDefault().post(eventTwo);
        } else {
            if (TextUtils.isEmpty(custName) && !hasId && createUserId == -1 && resultResponse == -1 && status == -1) {
                isShowReset = false;
                Event eventTwo = new Event("show_query_iv");
                EventBus.getDefault().post(eventTwo);
            } else {
                isShowReset = true;
                Event eventTwo = new Event("show_reset_tv");
                EventBus.getDefault().post(eventTwo);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Reads the login id from SPUtils and uses it as the key for a serialized FlashCardData. When
     * nothing is stored, the previous ids, initially 0, stay in place.
     */
    public void getFlashCardId() {

        String saveId = SPUtils.getString(getActivity(), "LoginId");
        flashCardData = (FlashCardData) SPUtils.getSerializable(saveId, getActivity());
        if (flashCardData != null) {
            beforeFlashCardId = flashCardData.getBeforeFlashCardId();
            laterFlashCardId = flashCardData.getLaterFlashCardId();
            LogUtils.i("APP", "发送前Card===" + beforeFlashCardId + ",发送后Card+++" + laterFlashCardId);
        }
    }

    @Override
    public void onDismiss() {
        backgroundAlpha(1);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    private void backgroundAlpha(float bgAlpha) {
        // Alpha applies to the whole activity window, so each dim must be paired with a reset to
        // 1.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Does nothing when no before-template is stored. Results go to its own callback, which only
     * logs them, rather than to resultOk.
     */
    private void sendBeforeFlashCard() {
        if (beforeFlashCardId != 0) {
            MyHttpClient.flashMesTestMarket(new MyHttpResult() {
                @Override
                public void resultOk(String json, int requestCode) {
                    LogUtils.e("json === " + json);
                }

                @Override
                public void failed(Exception e, int requestCode) {
                }
            }, adapter.getData().get(sendFuzePosition).getCustId(), beforeFlashCardId, 7);
        }
    }

    /**
     * Sends the after-call template when one is stored; the result arrives in resultOk as code 8.
     */
    private void sendLaterFlashCard() {
        if (laterFlashCardId != 0) {
            MyHttpClient.flashMesTestMarket(this, adapter.getData().get(sendFuzePosition).getCustId(), laterFlashCardId, 8);
        }
    }

    /**
     * Five seconds after the call is set up, opens CallPhoneRecordActivity and closes phoneDialog.
     * The id extra is read from MyApplication, not from the id parameter. onDestroyView cancels
     * this post if the view goes first.
     */
    private void skipCallRecord(final String uuid, final String callTime, final int id) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent mIntent = new Intent(getActivity(), CallPhoneRecordActivity.class);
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
     * Inflates a new header and keeps its text views for resultOk. The caller attaches it, and
     * isfresh records that it is in place.
     */
    private void addHead() {
        headView = getActivity().getLayoutInflater().inflate(R.layout.nearby_head_view, null);
        nameTv = (TextView) headView.findViewById(R.id.nhead_name_tv);
        numberTv = (TextView) headView.findViewById(R.id.nhead_number_tv);
        callPhoneNum = (TextView) headView.findViewById(R.id.call_phone_num_tv);

        isfresh = true;
    }

}
