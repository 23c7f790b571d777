/*
 * Shows a paged, pull-to-refresh list of call records, plays each record's audio, filters the list
 * by customer and redials the customer. resultOk tells replies apart by an int type code: 1 is a
 * record page, 9 the flash card list, and 4, 6, 7 and 8 are call and message results. The filter
 * fields and pageIndex are shared state that initData sends; refresh, reset and query events reset
 * them and clear listBeanList first. Dialing runs selectCallPhone, an optional number-choice
 * popup, then selectCallWay, which dials locally when isWei is set or else asks the server for a
 * call model. EventBus posts tell other screens whether to show a reset or a query control.
 */
package com.fenrono.oem.fragment;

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
import com.fenrono.oem.R;
import com.fenrono.oem.activity.CallPhoneRecordActivity;
import com.fenrono.oem.activity.SelectFlashCardActivity;
import com.fenrono.oem.adapter.MarTelRecodeAdapter;
import com.fenrono.oem.addwei.CoreServiceCheck;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.base.MyApplication;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.CallSuccessData;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.FlashCardData;
import com.fenrono.oem.model.FunctionPermissionData;
import com.fenrono.oem.model.MarTelRecodeBean;
import com.fenrono.oem.model.QueryCustPhoneData;
import com.fenrono.oem.model.SelectCallWayBean;
import com.fenrono.oem.model.SelectData;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.util.CallUtil;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.MediaManager;
import com.fenrono.oem.util.NetUtil;
import com.fenrono.oem.util.PermissionUtil;
import com.fenrono.oem.util.PhoneUtils;
import com.fenrono.oem.util.SPUtils;
import com.fenrono.oem.util.SavePerMissionDataUtil;
import com.fenrono.oem.util.TimeUtil;
import com.fenrono.oem.util.ToastUtil;
import com.fenrono.oem.view.AlarmDialog;
import com.fenrono.oem.view.PhoneDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 营销--电话拨打记录
 */
public class TelCalloutRecodeFragment extends Fragment implements MyHttpResult, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, PopupWindow.OnDismissListener {

    /**
     * Filled by the ViewBinder during onCreateView and set back to null by ButterKnife.unbind in
     * onDestroyView. The no-network image and liNetwork are shown only when onCreateView finds no
     * network.
     */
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
     * Public and static, so it holds one value for all instances. It is set true when a filter is
     * applied, and onResume or onHiddenChanged set it false when no filter is active.
     */
    public static boolean isShowReset = false;
    private Handler handler;
    private List<MarTelRecodeBean.DataBean.PageDataBean.ListBean> listBeanList;
    private int pageIndex;  //当前页
    private int pageSize;   //页的大小
    /**
     * Rows shown so far, compared with pageTotal, the server's total row count, to decide whether
     * load-more ends.
     */
    private int pageShowNumber;
    private int pageTotal;
    /**
     * True once addHead has built the header and it has been added. It stops a second header being
     * added, and it tells the empty and failure paths that there is a header to remove.
     */
    private boolean isfresh;
    private MarTelRecodeBean.DataBean.PageDataBean.PageBean pageBean;
    /**
     * Data index of the row whose recording was last started. The record branch uses it to mark
     * that row idle before another row starts.
     */
    private int lastPos = -1;//最后一个点击的位置
    MarTelRecodeAdapter adapter;
    private TextView nameTv;
    private TextView numberTv;
    private TextView callPhoneNum;
    private View headView;
    /**
     * -1 means no filter, as it does for resultResponse and status. onResume and onHiddenChanged
     * treat any other value as an active filter.
     */
    private int createUserId=-1;
    /**
     * Sent with every list request, but only hasId says whether it applies. Resets clear hasId and
     * leave this value as it was.
     */
    private int custId;  //根据客户信息过滤
    private boolean hasId;
    private String custName;
    private int resultResponse=-1;
    private int status=-1;
    private String displayStartTime;
    /**
     * Total call seconds from the latest page reply, shown in the header through
     * TimeUtil.getTransferTime.
     */
    private int sec=0;
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList;
    /**
     * Starts true and turns false in init only when a permission list exists and lacks the call
     * entry. A missing list leaves calling allowed.
     */
    private boolean canCallPhone = true;
    /**
     * Row index from the most recent item child click, read by the call and customer-filter
     * branches.
     */
    private int position;
    private boolean startAXBDModelSelect = true;
    private String uuid;
    /**
     * Created once in init and shown while a call is being set up. It is dismissed by the delayed
     * jump in skipCallRecord, by a failed type 4 reply, or in onDestroyView.
     */
    private PhoneDialog phoneDialog;

    /**
     * Binding comes before init because init uses the bound RecyclerView and refresh layout. The
     * EventBus registration here pairs with the unregister in onDestroyView.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_market_tel, container, false);
        ButterKnife.bind(this, view);
        // Checked once per view creation; selectCallWay reads it to pick the local dialing path or
        // the server path.
        isWei = CoreServiceCheck.get().checkCoreService();
        EventBus.getDefault().register(this);
        // Can be null. Both init and the call click branch then skip the permission check, so
        // calling stays allowed.
        functionPermissionList = SavePerMissionDataUtil.getList(getActivity(), "functionPermissionDataList");
        init();
        // Without a network the list is hidden and initData is not called, so nothing is requested
        // at this point.
        if (!NetUtil.isNetworkAvalible(getActivity())) {  //没网的情况
            marketSwipeView.setVisibility(View.GONE);
            liNetwork.setVisibility(View.VISIBLE);
            noNetworkimg.setImageDrawable(getResources().getDrawable(R.drawable.currency_nonetwork_gray));
        } else {
            initData();
        }
        itemClick();
        return view;
    }

    /**
     * Paging starts at page 1 in steps of 10. The adapter is created over listBeanList, which the
     * rest of the class clears and appends to. init also wires refresh and load-more and applies
     * the call permission.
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

        if (functionPermissionList != null) {
            if (!PermissionUtil.getOtherPermission("call", "CALL", functionPermissionList)) {
                canCallPhone = false;
            }
        }
        // The flag goes to the adapter, and the call click branch repeats the permission check on
        // its own.
        adapter.setCanCallPhone(canCallPhone);
    }

    /**
     * Registers one item child listener that dispatches on the id of the child tapped: the call
     * icon, the recording icon or the customer name.
     */
    private void itemClick() {
        marketSwipeView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapters, View view, final int position) {
                LogUtils.e("点击了====" + (position-1));
                // Kept in the field because the call and filter branches below read the row
                // through this.position, not through the parameter.
                TelCalloutRecodeFragment.this.position = position;
                switch (view.getId()) {
                    case R.id.customer_ocallphone_img:
                        // A null list skips the check. A failed check breaks out of the switch
                        // before any dialing state is set.
                        if (functionPermissionList != null) {
                            if (!PermissionUtil.getOtherPermission("call", "CALL", functionPermissionList)) {
                                ToastUtil.showToast(getActivity(), "您没有操作权限");
                                break;
                            }
                        }
                        // selectCallWay, sendBeforeFlashCard and the type 6 reply read the row
                        // back through this index after popups and network replies have come back.
                        sendFuzePosition = position;
                        // Loads the saved before and later flash card ids so any message sent with
                        // this call uses the current ones.
                        getFlashCardId();
                        String custMobile = adapter.getData().get(TelCalloutRecodeFragment.this.position).getMobile();
                        String phone = adapter.getData().get(TelCalloutRecodeFragment.this.position).getTelephone();
                        int id = adapter.getData().get(TelCalloutRecodeFragment.this.position).getCustId();
                        // Cleared so that selectCallWay's server request leaves out
                        // laterFlashCardId unless the flash card flow sets it again.
                        useFlashCard = false;
                        selectCallPhone(custMobile, phone, id);
                        break;
                    // isPlay true means the row is idle and shows its play icon; false means it is
                    // playing. A tap on the same row starts it if idle and stops it if playing. A
                    // tap on a different row stops any sound, marks the previous row idle, then
                    // starts this one.
                    case R.id.record_img:  //设置播放图标
                        LogUtils.e("pos:"+position);
                        boolean play = adapter.getData().get(position).isPlay();
                        if (lastPos == position) {//点击的当前项
                            if (play) {
                                // When playback finishes on its own, the completion callback marks
                                // the row idle again and redraws just that item.
                                MediaManager.getInstance().playSound(adapter.getData().get(position).getRecordUri(), new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        adapter.getData().get(position).setPlay(true);
                                        // Adding 1 skips the header view at the top of the
                                        // adapter. For example, data row 2 is adapter item 3.
                                        adapter.notifyItemChanged(position+1);
                                    }
                                });
                                // Marked as playing right after the start, so the next tap on this
                                // row takes the stop branch.
                                adapter.getData().get(position).setPlay(false);
                            } else {
                                MediaManager.getInstance().release();
                                adapter.getData().get(position).setPlay(true);
                            }
                        } else {//点击的不是当前的播放项
                            MediaManager.getInstance().release();
                            // The check avoids indexing the data list with -1 on the first tap of
                            // any recording.
                            if (lastPos != -1) {//上次点击的不是默认的-1
                                adapter.getData().get(lastPos).setPlay(true);//上次播放项暂停
                            }
                            lastPos = position;
                            // lastPos is already updated before this try, so a failed start still
                            // makes this row the current one. The exception is only printed.
                            try {
                                MediaManager.getInstance().playSound(adapter.getData().get(position).getRecordUri(), new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        adapter.getData().get(position).setPlay(true);
                                        adapter.notifyItemChanged(position+1);
                                        ToastUtil.showToast(getActivity(), "播放结束");
                                    }
                                });
                                adapter.getData().get(position).setPlay(false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Redraws all rows so the icons of both the previous and the current row
                        // match their flags.
                        adapter.notifyDataSetChanged();
                        break;
                    // Filters the list to the tapped row's customer. hasId makes initData send
                    // custId, paging restarts at page 1, and playback stops before the list is
                    // emptied.
                    case R.id.market_ocustomer_name_tv:
                        hasId = true;
                        // Read before listBeanList is cleared below, because clearing empties the
                        // adapter's data as well.
                        custId = adapter.getItem(TelCalloutRecodeFragment.this.position).getCustId();
                        pageIndex = 1;
                        pageSize = 10;
                        MediaManager.getInstance().release();
                        listBeanList.clear();
                        adapter.setNewData(listBeanList);
                        initData();
                        //重置按钮
                        EventBus.getDefault().post(new Event("show_reset_tv"));
                        isShowReset = true;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Popup for choosing between mobile and landline when a customer has both.
     * selectCallPhoneDialog builds a new one on each use.
     */
    private PopupWindow selectPhonePopup;
    private View selectPhoneView;

    /**
     * With both numbers, the user picks one in a popup. With one number, that number is used and
     * isTelephone records its kind (0 for mobile, 1 for landline). With none, a toast is shown and
     * nothing is dialed. For example, an empty mobile and a set landline gives isTelephone 1 and
     * passes the landline on.
     */
    private void selectCallPhone(String custMobile, String phone, int id) {
        if (!TextUtils.isEmpty(custMobile) && !TextUtils.isEmpty(phone)) {
            selectCallPhoneDialog(custMobile, phone, id);
        } else {
            if (!TextUtils.isEmpty(phone) && TextUtils.isEmpty(custMobile)) {
                isTelephone = 1;
                selectFCBeforeCallPhone(id, isTelephone, phone);
            } else if (!TextUtils.isEmpty(custMobile) && TextUtils.isEmpty(phone)) {
                isTelephone = 0;
                selectFCBeforeCallPhone(id, isTelephone, custMobile);
            } else if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(custMobile)) {
                ToastUtil.showToast(getContext(), "暂无该客户的联系方式");
            }
        }
    }


    /**
     * With isWei set, the number passed in is dialed through CallUtil once CALL_PHONE is granted.
     * Otherwise a loading indicator is shown and the server's selectCall request is sent, and
     * getSelectCallResult handles the reply.
     */
    private void selectCallWay(int id, int isTelephone, String custMobile) {
        // This and the lines below index listBeanList with sendFuzePosition, so the click branch
        // must have set that index first.
        MyApplication.getInstance().custName=listBeanList.get(sendFuzePosition).getCustName();
        if (isWei) {
            // An empty number passed in ends with the no-contact toast and nothing is dialed.
            if (!TextUtils.isEmpty(custMobile)) {
                // Without CALL_PHONE already granted, this branch asks for the permission instead
                // of dialing; the user taps again once it is granted.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.e("拨打电话callId===" + custMobile);
                    if (!TextUtils.isEmpty(custMobile)){
                        // A number containing * is masked, so it is replaced by the row's decoded
                        // mobile before CallUtil dials.
                        if (custMobile.contains("*")){
                            custMobile = listBeanList.get(sendFuzePosition).getDecodeMobile();
                        }
                    }
                    CallUtil.makeCall(getActivity(), custMobile, listBeanList.get(sendFuzePosition).getCustName(), id);
                } else {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.CALL_PHONE},
                            1);
                }
            } else {
                ToastUtil.showToast(getContext(), "暂无该客户的联系方式");
            }
        } else {
            // The cast requires the host activity to be a BaseActivity. Both callbacks of
            // getSelectCallResult close the loading indicator shown here.
            final BaseActivity baseActivity = (BaseActivity) getActivity();
            baseActivity.showLoading();
            // laterFlashCardId goes into the request only when the flash card flow set
            // useFlashCard and a nonzero later id is saved. In every other case the same request
            // goes without it.
            if (useFlashCard) {//如果通过闪设发送了短信
                if (laterFlashCardId != 0) {
                    MyHttpClient.selectCall(getSelectCallResult(id, baseActivity), id + "", isTelephone, laterFlashCardId, 12);
                } else {
                    MyHttpClient.selectCall(getSelectCallResult(id, baseActivity), id + "", isTelephone, 12);
                }
            } else {
                MyHttpClient.selectCall(getSelectCallResult(id, baseActivity), id + "", isTelephone, 12);
            }
        }
    }

    /**
     * Builds the callback for the selectCall request. On code 200 it stores the call details in
     * MyApplication and then branches on the model. AX or AXB asks the user to confirm and dials
     * the returned callee number. Any other model, BD included, shows phoneDialog and opens the
     * call record page 5 seconds later. Any other code shows the server message when there is one.
     */
    @NonNull
    private MyHttpResult getSelectCallResult(final int id, final BaseActivity baseActivity) {
        return new MyHttpResult() {
            @Override
            public void resultOk(String json, int type) {
                baseActivity.dissmissLoading();
                LogUtils.e("json ====== " + json);
                // A null result, which Gson gives for empty input, is ignored; the loading
                // indicator has already been closed above.
                SelectCallWayBean selectCallWayBean = new Gson().fromJson(json, SelectCallWayBean.class);

                if (selectCallWayBean != null) {
                    if (selectCallWayBean.getCode() == 200) {
                        String model = selectCallWayBean.getData().getModel();
                        final String calleeNum = selectCallWayBean.getData().getCalleeNum();
                        final String uuid = selectCallWayBean.getData().getUuid();
                        final String callerNum = selectCallWayBean.getData().getCallerNum();
                        // Stored on MyApplication. skipCallRecord later takes the id extra from
                        // here, not from its own argument.
                        MyApplication.getInstance().calleeNum=calleeNum;
                        MyApplication.getInstance().uuid=uuid;
                        MyApplication.getInstance().callerNum=callerNum;
                        MyApplication.getInstance().id = selectCallWayBean.getData().getId();
                        MyApplication.getInstance().callTime = selectCallWayBean.getData().getCallTime();
                        // The constant comes first in each comparison, so a null model fails all
                        // of them and falls to the final branch.
                        if ("AX".equals(model) || "AXB".equals(model)) {
                            callAxPhone(calleeNum);
                        } else if ("BD".equals(model)) {
                            phoneDialog.show();
                            skipCallRecord(uuid,MyApplication.getInstance().callTime, id);
                        } else {
                            phoneDialog.show();
                            //在这里跳到通话记录要等5s
                            skipCallRecord(uuid,MyApplication.getInstance().callTime, id);
                        }
                    } else {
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

    private void selectFCBeforeCallPhone(int id, int isTelephone, String phone) {
        LogUtils.e("........选择拨打方式前.........");
        //选择拨打电话
        selectCallWay(id, isTelephone, phone);
    }

    /**
     * The positive button passes the number to callTelPhone. The negative button calls
     * PhoneUtils.endCall.
     */
    private void callAxPhone(final String calleeNum) {
        new AlarmDialog(getContext()).builder()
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
        }).show();
    }

    /**
     * 调用系统的拨打电话功能
     */
    private void callTelPhone(String calleeNum) {
        // ACTION_CALL with a tel: URI dials at once, which is why CALL_PHONE is checked. Without
        // it the method only requests the permission and returns, so the user has to tap again.
        Uri uri = Uri.parse("tel:" + calleeNum);
        Intent it = new Intent(Intent.ACTION_CALL, uri);
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CALL_PHONE},
                    1);
            return;
        }else{
            // haveStartCall is set only when the dial activity is actually started.
            MyApplication.getInstance().haveStartCall = true;
            startActivity(it);
        }
    }
    /**
     * 选择拨打电话
     * @param mobile
     * @param phone
     * @param id
     */
    private void selectCallPhoneDialog(final String mobile, final String phone, final int id) {
        // The popup is full width and half the screen height; on a 1920 px tall screen it is 960
        // px. The window dims to 0.7 while the popup is open, and onDismiss restores 1. Each
        // option closes the popup and passes its own number on with isTelephone set.
        selectPhoneView = getActivity().getLayoutInflater().inflate(R.layout.sendfuze_second_edition_popupview, null);
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        int height = metric.heightPixels;   // 屏幕高度（像素）
        selectPhonePopup = new PopupWindow(selectPhoneView, ViewGroup.LayoutParams.MATCH_PARENT, height / 2, true);
        selectPhonePopup.setContentView(selectPhoneView);
        // An empty bitmap drawable still counts as a background for PopupWindow, which it needs
        // before an outside touch can dismiss the popup.
        selectPhonePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        selectPhonePopup.setTouchable(true);
        selectPhonePopup.setOnDismissListener(this);
        selectPhonePopup.setFocusable(true);
        // 设置非PopupWindow区域可触摸
        selectPhonePopup.setOutsideTouchable(true);
        backgroundAlpha(0.7f);
        selectPhonePopup.showAtLocation(selectPhoneView, Gravity.CENTER, 0, 0);
        selectPhonePopup.setAnimationStyle(R.style.popwin_anim_style);

        TextView titleTv = selectPhoneView.findViewById(R.id.title_tv);

        LinearLayout selectMobile = selectPhoneView.findViewById(R.id.select_stencil);//手机
        LinearLayout selectPhone = selectPhoneView.findViewById(R.id.select_sendcall);//联系电话
        LinearLayout selectCall = selectPhoneView.findViewById(R.id.select_call);
        LinearLayout selectDismiss = selectPhoneView.findViewById(R.id.select_dismiss);//取消

        TextView mobileTv = selectPhoneView.findViewById(R.id.friend_tv);
        TextView phoneTv = selectPhoneView.findViewById(R.id.sms_tv);
        // A masked mobile is shown with an encrypted label instead of the mask. The original value
        // is still what the mobile option passes on.
        String tempMobile = mobile;
        if (mobile!=null && mobile.contains("*")){
            tempMobile = "已加密";
        }
        mobileTv.setText("手机号："+tempMobile);
        phoneTv.setText("联系电话："+phone);
        // The plain call row from the shared layout is not used in this popup.
        selectCall.setVisibility(View.GONE);

        selectMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPhonePopup.dismiss();
                isTelephone = 0;    //手机号
                selectFCBeforeCallPhone(id, isTelephone, mobile);
            }
        });

        selectPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isTelephone = 1;    //电话号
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
     * State for the flash card flow. getFlashCardId fills the before and later ids, and 0 means no
     * card is saved. isSend and useFlashCard record whether a message goes with the call.
     */
    private View sendFuzePopupView;
    private PopupWindow sendFuzePopup;
    private List<SelectData.DataBeanX.DataBean> flashCardListData;
    private int beforeFlashCardId;
    private int laterFlashCardId;
    private boolean isSend;
    FlashCardData flashCardData;
    /**
     * 0 for mobile and 1 for landline. It is set by selectCallPhone or the popup options and sent
     * with call requests.
     */
    private int isTelephone;
    private int sendFuzePosition;
    private int callStatus;
    private int sendStatus;
    private boolean useFlashCard = false;
    private boolean isWei;

    // 发送
    private void sendFuze(final int id, final int isTelephone, final String phone) {
        // Half-screen popup that can send the before flash card and then call, or just call. The
        // send-and-call path sends the before card and sets useFlashCard, so selectCallWay
        // includes laterFlashCardId.
        sendFuzePopupView = getActivity().getLayoutInflater().inflate(R.layout.sendfuze_popupview, null);
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        int height = metric.heightPixels;   // 屏幕高度（像素）
        sendFuzePopup = new PopupWindow(sendFuzePopupView, ViewGroup.LayoutParams.MATCH_PARENT, height / 2, true);
        sendFuzePopup.setContentView(sendFuzePopupView);
        sendFuzePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        sendFuzePopup.setTouchable(true);
        sendFuzePopup.setOnDismissListener(this);
        sendFuzePopup.setFocusable(true);
        // 设置非PopupWindow区域可触摸
        sendFuzePopup.setOutsideTouchable(true);
        backgroundAlpha(0.7f);
        sendFuzePopup.showAtLocation(sendFuzePopupView, Gravity.CENTER, 0, 0);
        sendFuzePopup.setAnimationStyle(R.style.popwin_anim_style);

        LinearLayout selectStencil = sendFuzePopupView.findViewById(R.id.select_stencil);
        LinearLayout selectSendcall = sendFuzePopupView.findViewById(R.id.select_sendcall);
        LinearLayout selectCall = sendFuzePopupView.findViewById(R.id.select_call);
        LinearLayout selectDismiss = sendFuzePopupView.findViewById(R.id.select_dismiss);
        // When no before card id is saved, the send-and-call row and its divider line are hidden.
        if (beforeFlashCardId == 0) {
            selectSendcall.setVisibility(View.GONE);
            sendFuzePopupView.findViewById(R.id.view_line_id).setVisibility(View.GONE);
        } else {
            selectSendcall.setVisibility(View.VISIBLE);
        }

        selectSendcall.setVisibility(View.GONE);

        selectStencil.setVisibility(View.GONE);//选择模板隐藏
        selectStencil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFuzePopup.dismiss();
                Intent intent = new Intent();
                intent.setClass(getActivity(), SelectFlashCardActivity.class);
                intent.putExtra("CallViewSataus",1);
                startActivity(intent);
            }
        });

        selectSendcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.i("保存的数据前：" + beforeFlashCardId + "===后" + laterFlashCardId);
                sendFuzePopup.dismiss();
                callStatus = 1; // 发送闪设后打电话
                sendStatus = 1; // 闪设：发送
                isSend = true;
                // The before card request goes out first. useFlashCard is then set so that the
                // following selectCallWay includes the later card id.
                sendBeforeFlashCard();
                useFlashCard = true;
                selectCallWay(id, isTelephone, phone);
            }
        });

        selectCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFuzePopup.dismiss();
                callStatus = 1; // 直接拨打
                isSend = false;
                selectCallWay(id, isTelephone, phone);
            }
        });

        selectDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFuzePopup.dismiss();
            }
        });
    }

    //拨打
    private void callTelephone() {
        // Requests a call for the row at sendFuzePosition with an empty number and no flash card.
        // The reply comes back to resultOk as type 4.
        MyHttpClient.CallPhone(this, null, isTelephone, adapter.getData().get(sendFuzePosition).getCustId(), "", 4);
    }

    private void queryPhone() {
        // Fetches the row's decoded phone number. The type 6 reply turns it into the actual call
        // request.
        MyHttpClient.getPhone(this, "" + adapter.getData().get(sendFuzePosition).getCustId(), 6);
    }

    /**
     * Sends every filter field with the page request (type 1) and also refetches the flash card
     * list (type 9). Each page load, load-more included, therefore reloads that list too.
     */
    private void initData() {
        MyHttpClient.showPhoneRecordListNewMarket(this,custId,custName,pageIndex,pageSize,1,hasId,
                createUserId,resultResponse,status,displayStartTime);
        // 闪设列表
        MyHttpClient.getFlashCardList(this, 9);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound views are null after this, which is why the delayed tasks that use
        // markRefreshLayout and the adapter are removed below.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // Cancels a pending skipCallRecord jump so it cannot start an activity after the view is
        // gone. That jump would have closed the call dialog, which the user cannot cancel.
        handler.removeCallbacksAndMessages(null);
        phoneDialog.dismiss();
        MediaManager.getInstance().release();
    }

    /**
     * Target of the ViewBinder's debounced click on the no-network image. The body is empty, so a
     * tap there does nothing.
     */
    @OnClick(R.id.no_networkimg)
    public void onClick() {
    }

    /**
     * Type 1 merges a page of records, 9 stores the flash card list, 4 shows the call dialog and
     * schedules the jump, 6 turns a decoded number into a call request, and 7 and 8 show a toast
     * when a message send fails.
     */
    @Override
    public void resultOk(String json, int type) {
        if (type == 1) {
            LogUtils.i("APP", "电话拨打记录===" + json);
            MarTelRecodeBean telRecodeBean = new Gson().fromJson(json, MarTelRecodeBean.class);
            if (telRecodeBean.getCode() == 200) {
                sec = telRecodeBean.getData().getSumTime();
                List<MarTelRecodeBean.DataBean.PageDataBean.ListBean> beans = telRecodeBean.getData().getPageData().getList();
                pageBean = telRecodeBean.getData().getPageData().getPage();
                pageTotal = pageBean.getTotal();     //总条目数
                // Page 1 replaces the list and later pages are appended. onLoadMoreRequested has
                // already advanced pageIndex before the request went out.
                if (pageIndex == 1) {
                    listBeanList.clear();
                    // The rows changed, so no row index from before may be reused.
                    lastPos = -1;
                    listBeanList.addAll(beans);
                    this.adapter.setNewData(listBeanList);
                    this.adapter.notifyDataSetChanged();
                } else {
                    listBeanList.addAll(beans);
                    this.adapter.notifyDataSetChanged();
                }
                // With pageTotal 23 and pageSize 10, page 1 leaves 10 rows, which is below 23, so
                // loadMoreComplete is called. After page 3 there are 23 rows, so loadMoreEnd stops
                // further loading.
                pageShowNumber = this.adapter.getData().size();
                if (pageShowNumber >= pageTotal) {
                    this.adapter.loadMoreEnd();
                } else {
                    this.adapter.loadMoreComplete();
                }
                // An empty result removes the header if one was added and then shows the empty
                // view. Clearing isfresh lets a later non-empty page build the header again.
                if (this.adapter.getData().size() == 0) {
                    if (isfresh) {
                        isfresh = false;
                        this.adapter.removeHeaderView(headView);
                    }
                    showNoData();
                } else {
                    // A header is built and added only when none is present. After that, later
                    // pages only update its total time and customer count.
                    if (!isfresh) {
                        addHead();
                        this.adapter.addHeaderView(headView);
                    }
                    if (numberTv != null) {
                        numberTv.setText(TimeUtil.getTransferTime(sec));
                    }
                    if(callPhoneNum != null) {
                        callPhoneNum.setText("" + telRecodeBean.getData().getSumCust());
                    }

                }

            } else {
                // A non-200 reply clears the header and shows the empty view, just as an empty
                // page does, plus the server message.
                if (isfresh) {
                    isfresh = false;
                    this.adapter.removeHeaderView(headView);
                }
                showNoData();
                ToastUtil.showToast(getActivity(), telRecodeBean.getMsg());
            }

            // Marks every row idle, including rows kept from earlier pages, so each one shows its
            // play icon.
            for (int i = 0; i < this.adapter.getData().size(); i++) {
                this.adapter.getData().get(i).setPlay(true);
            }
        }else if (type == 9){
            LogUtils.i("APP", "弹信模板列表===" + json);
            SelectData data = new Gson().fromJson(json, SelectData.class);
            if (data.getCode() == 200) {
                // Replaced only on success; a failed reply keeps the previous list, which init
                // starts as empty.
                flashCardListData = data.getData().getData();
            }
        } else if (type == 4) {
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
            QueryCustPhoneData queryCustPhoneData = new Gson().fromJson(json, QueryCustPhoneData.class);
            if (queryCustPhoneData.getCode() == 200) {
                // The decoded number goes with the call request. laterFlashCardId is attached only
                // when isSend says a message was sent with this call.
                String mobile = queryCustPhoneData.getData().getDecodeMobile();
                if (!isSend) {//isSend==true表示发送了短信
                    MyHttpClient.CallPhone(this, null, isTelephone, adapter.getData().get(sendFuzePosition).getCustId(), mobile, 4);
                } else {
                    MyHttpClient.CallPhone(this, laterFlashCardId, isTelephone, adapter.getData().get(sendFuzePosition).getCustId(), mobile, 4);
                }
            } else {
                ToastUtil.showToast(getActivity(), queryCustPhoneData.getMsg());
            }
        } else if (type == 7) {
            LogUtils.e("拨打前发送弹信：" + json);
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() != 200) {
                ToastUtil.showToast(getActivity(), successData.getMsg());
            }
        } else if (type == 8) {
            LogUtils.e("拨打后发送弹信：" + json);
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() != 200) {
                ToastUtil.showToast(getActivity(), successData.getMsg());
            }
        }
    }

    /**
     * Passing the RecyclerView to setOnLoadMoreListener lets the adapter call onLoadMoreRequested
     * when the list reaches its end.
     */
    private void initAdapter() {
        marketSwipeView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapter.setOnLoadMoreListener(this, marketSwipeView);
        marketSwipeView.setAdapter(adapter);
    }

    @Override
    public void failed(Exception e, int type) {
        // Only the list request is handled here; failures of other types are ignored. Rolling
        // pageIndex back makes the next load-more ask for the same page again. For example, if
        // loading page 3 fails, pageIndex returns to 2 and the next load-more asks for page 3
        // again. Page 1 is never rolled below 1.
        if (type == 1) {
            if (pageIndex > 1) {
                pageIndex--;
            }
            adapter.loadMoreFail();
            ToastUtil.showToast(getActivity(), "网络请求失败");
        }
    }

    @Override
    public void onRefresh() {
        // The reset control is hidden at once. One second later every filter is cleared and page 1
        // is requested into an empty list. The spinner stops as soon as the request is sent, not
        // when the reply arrives.
        EventBus.getDefault().post(new Event("hide_reset_tv"));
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
                MediaManager.getInstance().release();//语音播放
            }
        }, 1000);
    }

    @Override
    public void onLoadMoreRequested() {
        // After a one-second wait the next page is requested. If it fails, failed rolls pageIndex
        // back.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex++;
                initData();
            }
        }, 1000);
    }

    //没有数据
    private void showNoData() {
        // Inflates a new empty view on each call and gives it to the adapter, which shows it while
        // the data list is empty.
        View view = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
        TextView tvToast = view.findViewById(R.id.tv_toast);
        tvToast.setText("暂无数据");
        adapter.setEmptyView(view);
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs on the main thread. sendAndCall sends the before flash card for the current row.
     * query_tel_list applies the filters carried by the event and reloads from page 1 without the
     * customer-id filter. tel_reset_tv clears every filter. End_AX_Call does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        String msg = event.getMsg();
        //只针对拨打
        if (msg.equals("sendAndCall")) {
            // The card ids are reloaded first so sendBeforeFlashCard uses the saved before card
            // for the row at sendFuzePosition.
            callStatus = 1;
            sendStatus = 1;
            getFlashCardId();
            sendBeforeFlashCard();
        } else if (msg.equals("query_tel_list")) {
            // hasId is cleared below, so the event's name, caller, result and time filters replace
            // any customer-id filter.
            custName = event.getBean().getName();
            createUserId = event.getBean().getCallId();
            resultResponse = event.getBean().getLinkUpId();
            status = event.getBean().getCallResultId();
            displayStartTime = event.getBean().getTime();
            pageIndex = 1;
            MediaManager.getInstance().release();
            listBeanList.clear();
            hasId = false;
            adapter.setNewData(listBeanList);
            initData();
            //通知显示重置按钮
            Event eventTwo = new Event("show_reset_tv");
            eventTwo.setName("show_reset_tv");
            EventBus.getDefault().post(eventTwo);
        } else if (msg.equals("tel_reset_tv")) {//清除查询结果
            //设置刷新动画
            markRefreshLayout.setRefreshing(true);
            // The same reset as onRefresh, except the spinner starts here.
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
                    MediaManager.getInstance().release();//语音播放
                }
            }, 1000);
        }else if(event.getMsg().equals("End_AX_Call")){
        }
    }

    //显示清除查询按钮
    @Override
    public void onResume() {
        super.onResume();
        // Acts only while the fragment is visible and MarketingSecondEditionFragment.commitCode is
        // 1. Any active filter shows the reset control and no filter shows the query icon;
        // displayStartTime is not part of this test.
        if (!isHidden() && MarketingSecondEditionFragment.commitCode == 1) {
            //重置按钮
            LogUtils.e("onResume...........");
            if (!TextUtils.isEmpty(custName) || hasId || createUserId != -1 || resultResponse != -1 || status != -1) {
                isShowReset = true;
                EventBus.getDefault().post(new Event("show_reset_tv"));
            } else {
                isShowReset = false;
                EventBus.getDefault().post(new Event("show_query_iv"));
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The same filter test as in onResume, run each time the fragment is shown. Hiding the
        // fragment posts no_show_query_iv instead.
        if (!hidden) {
            if (TextUtils.isEmpty(custName) && !hasId && createUserId == -1 && resultResponse == -1
                    && status == -1) {
                isShowReset = false;
                EventBus.getDefault().post(new Event("show_query_iv"));
            } else {
                isShowReset = true;
                EventBus.getDefault().post(new Event("show_reset_tv"));
            }
        } else {
            EventBus.getDefault().post(new Event("no_show_query_iv"));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The saved FlashCardData is looked up by the stored login id. If none is saved,
     * beforeFlashCardId and laterFlashCardId keep their earlier values, which start at 0.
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

    /**
     * Both popups set this fragment as their dismiss listener, so each of them passes through here
     * when it closes.
     */
    @Override
    public void onDismiss() {
        //Popupwindow关闭事件，主要是为了将背景透明度改回来
        backgroundAlpha(1f);
    }

    /**
     * Changes the alpha of the activity's whole window: 0.7 while a popup is open and 1 to restore
     * it.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    //拨打前发送短信
    private void sendBeforeFlashCard() {
        // Does nothing when no before card is saved (id 0). The type 7 reply goes to a local
        // callback that only logs it, not to resultOk.
        if (beforeFlashCardId != 0) {
            MyHttpClient.flashMesTestMarket(new MyHttpResult() {
                @Override
                public void resultOk(String json, int type) {
                    LogUtils.e("json === " + json);
                }

                @Override
                public void failed(Exception e, int type) {

                }
            }, adapter.getData().get(sendFuzePosition).getCustId().intValue(), beforeFlashCardId, 7);
        }
    }

    //拨打后发送短信
    private void sendLaterFlashCard() {
        // Sends the later card for the row at sendFuzePosition. The reply is checked in resultOk
        // as type 8.
        if (laterFlashCardId != 0) {
            MyHttpClient.flashMesTestMarket(this, adapter.getData().get(sendFuzePosition).getCustId().intValue(), laterFlashCardId, 8);
        }
    }

    //跳到通话记录页
    private void skipCallRecord(final String uuid,final String callTime, final int id) {
        // After 5 seconds it opens CallPhoneRecordActivity with the call's uuid and time and then
        // closes phoneDialog. The id extra is read from MyApplication, not from the id argument.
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

    //添加头布局
    private void addHead() {
        // The header shows the total call time and the customer count. Its text views are kept for
        // resultOk, and isfresh is set so the header is added only once.
        headView = getActivity().getLayoutInflater().inflate(R.layout.nearby_head_view, null);
        nameTv = headView.findViewById(R.id.nhead_name_tv);
        numberTv = headView.findViewById(R.id.nhead_number_tv);
        callPhoneNum = headView.findViewById(R.id.call_phone_num_tv);
        isfresh = true;
    }
}
