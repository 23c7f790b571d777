/*
 * Shows a paged customer list in a RecyclerView and drives calling, recording playback, deletion
 * and batch selection from its rows. Requests go out through MyHttpClient with this fragment as
 * the callback and a trailing number (1, 2, 4, 6, 7, 8, 9 or 10) matching the branch of resultOk
 * or failed that handles the reply, so each flow is split between the method that sends and that
 * branch. Two adapters are kept in step over the customer rows: the normal one and a checkbox one
 * that is swapped onto the list for batch mode, driven by EventBus messages and the three toolbar
 * buttons. Fields such as mPosition, isTelephone, isSend and callStatus carry a tap or popup
 * choice forward to a later reply, so they must be set before the request they affect is sent.
 */
package com.fenrono.oem.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.fenrono.oem.R;
import com.fenrono.oem.activity.CallPhoneRecordActivity;
import com.fenrono.oem.activity.CustomerDeatilsActivity;
import com.fenrono.oem.activity.GroupTouchupAndCustBCPActivity;
import com.fenrono.oem.activity.SelectFlashCardActivity;
import com.fenrono.oem.adapter.CustomLeftModuleAdapter;
import com.fenrono.oem.adapter.CustomModuleAdapter;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.CallSuccessData;
import com.fenrono.oem.model.CustcallrecordData;
import com.fenrono.oem.model.CustomerListBean;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.FlashCardData;
import com.fenrono.oem.model.FunctionPermissionData;
import com.fenrono.oem.model.GroupConditionBean;
import com.fenrono.oem.model.QueryCustPhoneData;
import com.fenrono.oem.model.SelectData;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.MediaManager;
import com.fenrono.oem.util.NetUtil;
import com.fenrono.oem.util.PermissionUtil;
import com.fenrono.oem.util.SPUtils;
import com.fenrono.oem.util.SavePerMissionDataUtil;
import com.fenrono.oem.util.TextShowUitls;
import com.fenrono.oem.util.ToastUtil;
import com.fenrono.oem.view.AlarmDialog;
import com.fenrono.oem.view.PhoneDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文件描述：客户模块
 */
public class CustomerModuleFragment extends Fragment implements MyHttpResult, BaseQuickAdapter.RequestLoadMoreListener, PopupWindow.OnDismissListener,
        CustomModuleAdapter.OnItemClickListener, CustomLeftModuleAdapter.OnItemLeftClickListener {

    /**
     * These fields are filled by the generated view binder in onCreateView; they are null before
     * that and after onDestroyView unbinds them.
     */
    @Bind(R.id.list)
    RecyclerView list;
    @Bind(R.id.no_networkimg)
    ImageView noNetworkimg;
    @Bind(R.id.empty_onclick_tv)
    TextView emptyOnclickTv;
    @Bind(R.id.li_network)
    LinearLayout liNetwork;
    @Bind(R.id.cust_frag_select_iv)
    ImageView custFragSelectIv;
    @Bind(R.id.cust_frag_batch_tv)
    TextView custFragBatchTv;
    @Bind(R.id.cust_frag_cancel_tv)
    TextView custFragCancelTv;
    @Bind(R.id.cust_frag_rl)
    RelativeLayout custFragRl;
    private View view;
    /**
     * Row last tapped in the list. The number query, the call request, recording playback and the
     * call-record screen all read the customer at this index of customModuleAdapter, so it must
     * still name that row when their replies arrive.
     */
    private int mPosition;
    /**
     * checkName holds the name of the first checked row found by selectCount, and isOne stops
     * later checked rows from overwriting it until leftClick clears the flag.
     */
    private String checkName;
    private boolean isOne;
    /**
     * Holds only the rows of the latest page reply; after a load more, the adapters hold every
     * loaded page, so read adapter data when the full list is needed.
     */
    private List<CustomerListBean.DataBean.PageDataBean.ListBean> customerList;
    private CustomModuleAdapter customModuleAdapter;
    private CustomLeftModuleAdapter customLeftModuleAdapter;
    /**
     * Page sent with the list request; it is incremented before a load-more request and
     * decremented again in failed when that request fails.
     */
    private int page = 1;
    /**
     * pageIndex and allPage come from the latest list reply, and load more stops once the two are
     * equal.
     */
    private int pageIndex;
    private int total;
    private int allPage;
    private int refreshstatus;//1 下拉刷新  2 上拉加载
    private PopupWindow sendFuzePopup, selectPhonePopup;
    private View sendFuzePopupView, selectPhoneView;
    /**
     * A value of 0 means no card is configured: both send methods then send nothing, and sendFuze
     * hides the send-then-call option when the before-call id is 0.
     */
    private int beforeFlashCardId, laterFlashCardId;
    private FlashCardData flashCardData;
    /**
     * isSend makes the type 6 reply attach laterFlashCardId to the call request; isSelect is
     * select-all mode in the batch view.
     */
    private boolean isSend, isSelect;
    /**
     * Decoded number from the last successful type 6 reply; callTelephone passes this field as it
     * stands.
     */
    private String mobile;
    /**
     * Filled by the type 9 reply. When it is null or empty, a mobile call skips the flash-card
     * popup and goes straight to the confirmation.
     */
    private List<SelectData.DataBeanX.DataBean> flashCardListData;
    private int callStatus, sendStatus;// 1为不弹确认框直接拨打，0为初始状态
    /**
     * custPosition keeps the row awaiting delete confirmation so the dialog and the type 2 reply
     * act on the same row; isTelephone is read when a confirmed call decides between queryPhone
     * and callTelephone.
     */
    private int custPosition, isTelephone;
    /**
     * Created in onCreateView and used for the delayed jump to the call record; onDestroyView
     * clears it, so a pending jump does not run after the view is gone.
     */
    private Handler handler;
    private PhoneDialog phoneDialog;
    /**
     * Replaced in onCreateView with the saved permission list, which click checks for the "cust"
     * permission.
     */
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList = new ArrayList<>();
    /**
     * Row whose recording was last started; -1 means nothing has been played yet, and type 10 then
     * skips resetting an earlier row.
     */
    private int lastPos = -1;
    /**
     * Row whose mobile number receives flash-card messages; it is set on the call-icon tap
     * alongside mPosition.
     */
    private int sendFuzePosition;
    //获取分组条件实体类
    private GroupConditionBean groupConditionBean;
    List<GroupConditionBean.ItemsBean.ItemBean> groupConditionBeanList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view must be bound before initView runs, because initView and the network check both
        // use the bound fields.
        view = inflater.inflate(R.layout.fragment_batch_list, container, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so events are only handled while the
        // view exists.
        EventBus.getDefault().register(this);
        handler = new Handler();
        functionPermissionList = SavePerMissionDataUtil.getList(getActivity(), "functionPermissionDataList");
        phoneDialog = PhoneDialog.createDialog(getActivity());
        flashCardData = new FlashCardData();
        groupConditionBean = new GroupConditionBean();
        groupConditionBeanList = new ArrayList<>();

        initView();
        // With no network, the list is hidden in favour of the network placeholder and no request
        // is sent; with a network, page 1 is loaded as a refresh.
        if (!NetUtil.isNetworkAvalible(getActivity())) {
            list.setVisibility(View.GONE);
            liNetwork.setVisibility(View.VISIBLE);
            emptyOnclickTv.setTextColor(getResources().getColor(R.color.net_color));
        } else {
            refreshstatus = 1;
            page = 1;
            initData();
        }
        itemOnClik();
        return view;
    }

    /**
     * Both adapters start on the same customerList reference, and only the normal adapter is
     * attached to the list. Batch mode later swaps in the checkbox adapter, so both are given the
     * load-more listener.
     */
    private void initView() {
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshstatus = 1;
        page = 1;
        customModuleAdapter = new CustomModuleAdapter(R.layout.customerlist_item, customerList);
        customLeftModuleAdapter = new CustomLeftModuleAdapter(R.layout.customerlist_item_left, customerList, 1);
        customModuleAdapter.setDeleteClickListener(this);
        customLeftModuleAdapter.setLeftClickListener(this);
        customModuleAdapter.setOnLoadMoreListener(this);
        customModuleAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        list.setAdapter(customModuleAdapter);
        customModuleAdapter.setOnLoadMoreListener(this, list);

        customLeftModuleAdapter.setOnLoadMoreListener(this);
        customLeftModuleAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        customLeftModuleAdapter.setOnLoadMoreListener(this, list);


    }

    /**
     * Each call requests the current page (type 1) and also refetches the flash-card list (type
     * 9), so every load more refreshes flashCardListData as well.
     */
    private void initData() {
        MyHttpClient.customerListData(this, page, 1);
        //获取闪存卡列表
        MyHttpClient.getFlashCardList(this, 9);
    }

    @Override
    public void onLoadMoreRequested() {
        refreshstatus = 2;
        // The page check runs 100 ms later on a Handler bound to the calling thread's looper.
        // Example: after the reply for page 2 of 5, page becomes 3 and is requested; once a reply
        // reports page 5 of 5, both adapters are told loading has ended.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pageIndex == allPage) {
                    customModuleAdapter.loadMoreEnd();
                    customLeftModuleAdapter.loadMoreEnd();
                } else {
                    page++;
                    initData();
                }

            }
        }, 100);
    }

    /**
     * Reads the FlashCardData saved under the stored LoginId. When nothing is stored,
     * flashCardData becomes null and both ids keep their earlier values.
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
     * The listener is attached to the RecyclerView itself, so it fires whichever adapter is shown.
     * Most branches read customModuleAdapter, and the checkbox branch reads the checkbox adapter,
     * both at the same position.
     */
    private void itemOnClik() {
        list.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before the switch so the recording, number query and call replies later
                // find this row.
                mPosition = position;
                Intent intent;
                switch (view.getId()) {
                    case R.id.customer_rl://客户条目
                        intent = new Intent(getActivity(), CustomerDeatilsActivity.class);
                        intent.putExtra("id", customModuleAdapter.getData().get(position).getId());
                        intent.putExtra("name", customModuleAdapter.getData().get(position).getName());//客户名称
                        intent.putExtra("weixinHeadImgUrl", customModuleAdapter.getData().get(position).getWxHeadImgUri());//微信头像
                        LogUtils.e("name===" + customModuleAdapter.getData().get(position).getName());
                        startActivity(intent);
                        break;
                    case R.id.customer_portrait_img://头像或声音
                        getVoicerecord();
                        break;
                    case R.id.customer_callrecords://通话记录
                        Intent mIntent = new Intent(getActivity(), CallPhoneRecordActivity.class);
                        mIntent.putExtra("id", "" + customModuleAdapter.getData().get(position).getId());
                        mIntent.putExtra("isCallPhone", false);
                        startActivity(mIntent);
                        break;
                    case R.id.customer_callphone_img://拨打电话
                        // getFlashCardId runs before the choice is made so that sendFuze can
                        // decide whether to offer the send-then-call option.
                        sendFuzePosition = position;
                        getFlashCardId();
                        String custMobile = customModuleAdapter.getData().get(position).getMobile();
                        String phone = customModuleAdapter.getData().get(position).getTelephone();
                        //选择拨打电话
                        selectCallPhone(custMobile, phone);
                        break;
                    case R.id.cus_left_check_iv:
                        // Toggles the row's checked flag in the checkbox adapter's data.
                        if (customLeftModuleAdapter.getData().get(position).isSelect()) {
                            customLeftModuleAdapter.getData().get(position).setSelect(false);
                        } else {
                            customLeftModuleAdapter.getData().get(position).setSelect(true);
                        }
                        break;
                }
            }
        });
    }

    /**
     * 选择拨打哪个电话
     *
     * @param custMobile
     * @param phone
     */
    private void selectCallPhone(String custMobile, String phone) {

        // TextUtils.isEmpty treats null as empty. Example: mobile null and telephone set gives
        // isTelephone 1 and the confirmation dialog; mobile set with flash cards loaded opens the
        // flash-card popup first.
        if (!TextUtils.isEmpty(custMobile) && !TextUtils.isEmpty(phone)) {
            //手机号和电话都有就弹框选择一个
            selectCallPhoneDialog(custMobile, phone);
        } else if (!TextUtils.isEmpty(phone) && TextUtils.isEmpty(custMobile)) {
            //只有电话的情况
            isTelephone = 1;//1为电话，0为手机号
            callPhone();

        } else if (!TextUtils.isEmpty(custMobile) && TextUtils.isEmpty(phone)) {
            //只有手机号的情况
            isTelephone = 0;
            if (flashCardListData == null || flashCardListData.size() == 0) {
                //没闪存卡  直接拨打
                callPhone();
            } else {
                //有闪存卡 拨打前发闪存卡
                sendFuze();
            }

        } else if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(custMobile)) {
            // 都没有
            ToastUtil.showToast(getActivity(), "暂无该客户的联系方式");
        }
    }

    /**
     * 选择拨打手机号或联系电话或取消
     */
    private void selectCallPhoneDialog(String mobile, String phone) {
        // Reuses the flash-card popup layout: its first row calls the mobile, its second calls the
        // telephone, and its direct-call row is hidden.
        selectPhoneView = getActivity().getLayoutInflater().inflate(R.layout.sendfuze_popupview, null);
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        int height = metric.heightPixels; // 高度（PX）
        // The popup is as wide as the screen and half the screen height in pixels, for example
        // 1920 px tall gives 960 px, and it is focusable.
        selectPhonePopup = new PopupWindow(selectPhoneView, ViewGroup.LayoutParams.MATCH_PARENT, height / 2, true);
        selectPhonePopup.setContentView(selectPhoneView);
        // A non-null background drawable is set so that touches outside the popup can dismiss it.
        selectPhonePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        selectPhonePopup.setTouchable(true);
        selectPhonePopup.setOnDismissListener(this);
        selectPhonePopup.setFocusable(true);
        selectPhonePopup.setOutsideTouchable(true);
        //设置屏幕透明度
        backgroundAlpha(0.7f);
        selectPhonePopup.showAtLocation(selectPhoneView, Gravity.CENTER, 0, 0);
        // Set after showAtLocation, so the animation style applies only from the next time the
        // popup is shown.
        selectPhonePopup.setAnimationStyle(R.style.popwin_anim_style);//设置动画
        LinearLayout selectMobile = selectPhoneView.findViewById(R.id.select_stencil);
        LinearLayout selectPhone = selectPhoneView.findViewById(R.id.select_sendcall);
        LinearLayout selectCall = selectPhoneView.findViewById(R.id.select_call);
        LinearLayout selectDismiss = selectPhoneView.findViewById(R.id.select_dismiss);
        TextView mobileTv = selectPhoneView.findViewById(R.id.friend_tv);
        TextView phoneTv = selectPhoneView.findViewById(R.id.sms_tv);
        mobileTv.setText("手机号：" + mobile);
        phoneTv.setText("联系电话：" + phone);
        selectCall.setVisibility(View.GONE);
        // 拨打手机号
        selectMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPhonePopup.dismiss();
                isTelephone = 0;
                if (flashCardListData == null || flashCardListData.size() == 0) {
                    //没闪存卡  直接拨打
                    callPhone();
                } else {
                    //有闪存卡 拨打前发闪存卡
                    sendFuze();
                }

            }
        });

        // Telephone choice: callStatus is normally 0 at this point, so callPhone shows the
        // confirmation, which then goes through callTelephone.
        selectPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isTelephone = 1;
                callPhone();
                selectPhonePopup.dismiss();
            }
        });

        // 隐藏
        selectDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPhonePopup.dismiss();

            }
        });
    }

    //获取录音接口
    private void getVoicerecord() {
        // The type 10 reply plays or stops the recording for the row in mPosition.
        MyHttpClient.getVoiceRecording(this, "" + customModuleAdapter.getData().get(mPosition).getId(), 10);
    }

    /**
     * 发送闪存卡弹框
     */
    private void sendFuze() {

        // Built fresh on each call with the same size, dimming and dismiss handling as the
        // number-choice popup.
        sendFuzePopupView = getActivity().getLayoutInflater().inflate(R.layout.sendfuze_popupview, null);
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        int height = metric.heightPixels; // 高度（PX）
        sendFuzePopup = new PopupWindow(sendFuzePopupView, ViewGroup.LayoutParams.MATCH_PARENT, height / 2, true);
        sendFuzePopup.setContentView(sendFuzePopupView);
        sendFuzePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        sendFuzePopup.setTouchable(true);
        sendFuzePopup.setOnDismissListener(this);
        sendFuzePopup.setFocusable(true);
        sendFuzePopup.setOutsideTouchable(true);
        //设置屏幕透明度
        backgroundAlpha(0.7f);
        sendFuzePopup.showAtLocation(sendFuzePopupView, Gravity.CENTER, 0, 0);
        sendFuzePopup.setAnimationStyle(R.style.popwin_anim_style);//设置动画

        LinearLayout selectStencil = sendFuzePopupView.findViewById(R.id.select_stencil);
        LinearLayout selectSendcall = sendFuzePopupView.findViewById(R.id.select_sendcall);
        LinearLayout selectCall = sendFuzePopupView.findViewById(R.id.select_call);
        LinearLayout selectDismiss = sendFuzePopupView.findViewById(R.id.select_dismiss);
        // The send-then-call option and its divider are shown only when a before-call card id is
        // set.
        if (beforeFlashCardId == 0) {
            selectSendcall.setVisibility(View.GONE);
            sendFuzePopupView.findViewById(R.id.view_line_id).setVisibility(View.GONE);
        } else {
            selectSendcall.setVisibility(View.VISIBLE);
        }
        // 选择闪存卡
        selectStencil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendFuzePopup.dismiss();
                Intent intent = new Intent();
                intent.setClass(getActivity(), SelectFlashCardActivity.class);
                intent.putExtra("CallViewSataus", 2);
                startActivity(intent);
            }
        });
        //发送后拨打
        selectSendcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LogUtils.i("保存的数据前：" + beforeFlashCardId + "===后" + laterFlashCardId);
                sendFuzePopup.dismiss();
                // callStatus 1 makes callPhone skip the confirmation, and isSend makes the type 6
                // reply attach laterFlashCardId. The message request is sent before the call
                // starts.
                callStatus = 1;
                sendStatus = 1;
                isSend = true;
                sendBeforeFlashCard();
                callPhone();
            }
        });

        //直接拨打
        selectCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendFuzePopup.dismiss();
                // Direct call: the confirmation is skipped and no after-call card is attached.
                callStatus = 1;
                isSend = false;
                callPhone();
            }
        });

        // 隐藏
        selectDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendFuzePopup.dismiss();

            }
        });
    }

    //拨打前发送闪存卡
    private void sendBeforeFlashCard() {
        // Sends to the mobile of the row in sendFuzePosition; the type 7 reply shows a toast only
        // on success.
        if (beforeFlashCardId != 0) {
            MyHttpClient.flashMesTestMarket(this, beforeFlashCardId, customModuleAdapter.getData().get(sendFuzePosition).getMobile(), 7);
        }

    }

    //拨打后发送闪存卡
    private void sendLaterFlashCard() {
        // The type 8 reply shows a toast only on failure.
        if (laterFlashCardId != 0) {
            MyHttpClient.flashMesTestMarket(this, laterFlashCardId, customModuleAdapter.getData().get(sendFuzePosition).getMobile(), 8);
        }

    }

    private void callPhone() {
        // callStatus 1 skips the confirmation for this one call and is reset to 0 here. With
        // callStatus 1 the number is always fetched through queryPhone, whatever isTelephone holds.
        if (callStatus == 1) {
            callStatus = 0;
            //直接拨打
            queryPhone();
        } else {
            //提示是否拨打电话
            new AlarmDialog(getActivity()).builder()
                    .setTitle("提示")
                    .setMsg("是否确认拨打电话?")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //查询电话号码
                            if (isTelephone == 0) {
                                queryPhone();
                            } else {
                                callTelephone();
                            }


                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
        }
    }

    private void callTelephone() {
        // Type 4 call request with no flash-card id, for the customer at mPosition.
        MyHttpClient.CallPhone(this, null, isTelephone, customModuleAdapter.getData().get(mPosition).getId(), mobile, 4);
    }

    private void queryPhone() {
        // Type 6 request; its reply stores the decoded number and places the call.
        MyHttpClient.getPhone(this, "" + customModuleAdapter.getData().get(mPosition).getId(), 6);
    }

    @Override
    public void resultOk(String json, int type) {
        // Each branch parses the reply with Gson and acts on code 200. The list reply also records
        // the paging numbers that onLoadMoreRequested compares.
        if (type == 1) {//客户列表
            LogUtils.e("客户列表:" + json);
            CustomerListBean customerListBean = new Gson().fromJson(json, CustomerListBean.class);
            if (customerListBean.getCode() == 200) {
                customerList = customerListBean.getData().getPageData().getList();
                pageIndex = customerListBean.getData().getPageData().getPage().getPageIndex();
                total = customerListBean.getData().getPageData().getPage().getTotal();
                allPage = customerListBean.getData().getPageData().getPage().getPages();
                // Refresh: both adapters get the new page in place of their data, and load more is
                // re-enabled.
                if (refreshstatus == 1) {
                    customModuleAdapter.setNewData(customerList);
                    customModuleAdapter.setEnableLoadMore(true);
                    // In select-all mode, newly loaded rows are marked checked too, so the
                    // selection still covers every row.
                    if (isSelect) {
                        int max = customerList.size();
                        for (int i = 0; i < max; i++) {
                            customerList.get(i).setSelect(true);
                        }
                    }
                    customLeftModuleAdapter.setNewData(customerList);
                    customLeftModuleAdapter.setEnableLoadMore(true);
                    // An empty first page puts a no-data view on the normal adapter only.
                    if (customerList.size() == 0) {
                        View view = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
                        ImageView img = view.findViewById(R.id.no_dataimg);
                        TextView textView = view.findViewById(R.id.tv_toast);
                        img.setImageDrawable(getResources().getDrawable(R.drawable.currency_nodata_blue));
                        textView.setTextColor(getResources().getColor(R.color.nodata_tvcolor));
                        textView.setText("暂无数据");
                        customModuleAdapter.setEmptyView(view);
                        customModuleAdapter.notifyDataSetChanged();
                    }

                } else {
                    if (refreshstatus == 2) {

                        if (isSelect) {
                            int max = customerList.size();
                            for (int i = 0; i < max; i++) {
                                customerList.get(i).setSelect(true);
                            }
                        }
                        // Load more appends the page to the normal adapter, then resets the
                        // checkbox adapter to that adapter's full list so both show every loaded
                        // page.
                        customModuleAdapter.addData(customerList);
                        customModuleAdapter.loadMoreComplete();

                        customLeftModuleAdapter.setNewData(customModuleAdapter.getData());
                        customLeftModuleAdapter.loadMoreComplete();

                    }

                }
                // Marks every loaded row as ready to play (true means not playing, as the type 10
                // branch reads it). The loop is bounded by the checkbox adapter's size and indexes
                // the normal adapter.
                for (int i = 0; i < customLeftModuleAdapter.getData().size(); i++) {
                    customModuleAdapter.getData().get(i).setPlay(true);
                }
            }
        } else if (type == 2) {// 删除客户列表
            LogUtils.e("删除客户列表:" + json);
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() == 200) {
                // Removes the confirmed row from the normal adapter's data, then resets the
                // checkbox adapter to that same list.
                customModuleAdapter.getData().remove(custPosition);
                customModuleAdapter.notifyDataSetChanged();
                customLeftModuleAdapter.setNewData(customModuleAdapter.getData());
                customLeftModuleAdapter.notifyDataSetChanged();
                ToastUtil.showToast(getActivity(), "删除成功");
            } else {
                ToastUtil.showToast(getActivity(), successData.getMsg());
            }
        } else if (type == 4) { // 拨打电话
            LogUtils.e("电话：" + json);
            CallSuccessData callSuccessData = new Gson().fromJson(json, CallSuccessData.class);
            // On success, the calling dialog is shown and the jump to the call record is
            // scheduled; on failure, the dialog is dismissed.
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
            LogUtils.e("查询电话：" + json);
            QueryCustPhoneData queryCustPhoneData = new Gson().fromJson(json, QueryCustPhoneData.class);
            if (queryCustPhoneData.getCode() == 200) {
                mobile = queryCustPhoneData.getData().getDecodeMobile();
                // isSend decides whether the after-call card id goes with the call request.
                if (!isSend) {
                    MyHttpClient.CallPhone(this, null, isTelephone, customModuleAdapter.getData().get(mPosition).getId(), mobile, 4);
                } else {
                    MyHttpClient.CallPhone(this, laterFlashCardId, isTelephone, customModuleAdapter.getData().get(mPosition).getId(), mobile, 4);
                }
            } else {
                ToastUtil.showToast(getActivity(), queryCustPhoneData.getMsg());
            }
        } else if (type == 7) {//拨打前发短信
            LogUtils.e("拨打前发送弹信：" + json);
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() == 200) {
                ToastUtil.showToast(getActivity(), successData.getMsg());
            }
        } else if (type == 8) { //拨打后发短信
            LogUtils.e("拨打后发送弹信：" + json);
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() != 200) {
                ToastUtil.showToast(getActivity(), successData.getMsg());
            }
        } else if (type == 9) {//获取闪存卡列表
            LogUtils.e("弹性列表:" + json);
            SelectData data = new Gson().fromJson(json, SelectData.class);
            if (data.getCode() == 200) {
                flashCardListData = data.getData().getData();
            }
        } else if (type == 10) {//获取录音文件
            LogUtils.e("录音:" + json);
            CustcallrecordData custcallrecordData = new Gson().fromJson(json, CustcallrecordData.class);
            if (custcallrecordData.getCode() == 200) {
                custcallrecordData.getData().getCalllog().getRecordUri();
                // Example: the first tap on row 2 (lastPos -1) starts playback and clears its
                // flag. A second tap on row 2 finds the flag false and stops playback. A tap on
                // row 4 while row 2 plays releases the player, resets row 2 and starts row 4.
                boolean play = customModuleAdapter.getData().get(mPosition).isPlay();
                final int playPos = mPosition;
                if (lastPos == mPosition) {

                    if (play) {

                        // playPos is captured so the completion callback resets the row that
                        // started playing, even if mPosition changes meanwhile.
                        MediaManager.getInstance().playSound(custcallrecordData.getData().getCalllog().getRecordUri(), new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                // playPos is the row captured when playback started.
                                customModuleAdapter.getData().get(playPos).setPlay(true);
                                customModuleAdapter.notifyItemChanged(playPos);
                                ToastUtil.showToast(getActivity(), "播放结束");
                            }
                        });
                        customModuleAdapter.getData().get(mPosition).setPlay(false);
                    } else {
                        //停止播放
                        MediaManager.getInstance().release();
                        customModuleAdapter.getData().get(mPosition).setPlay(true);
                    }
                } else {
                    // Switching rows stops any current playback first, and restores the previous
                    // row's flag before remembering the new row.
                    MediaManager.getInstance().release();
                    if (lastPos != -1) {
                        customModuleAdapter.getData().get(lastPos).setPlay(true);
                    }
                    lastPos = mPosition;
                    MediaManager.getInstance().playSound(custcallrecordData.getData().getCalllog().getRecordUri(), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            customModuleAdapter.getData().get(playPos).setPlay(true);
                            customModuleAdapter.notifyItemChanged(playPos);
                        }
                    });
                    customModuleAdapter.getData().get(mPosition).setPlay(false);
                }
                // Refreshes every row so the changed play flags are redrawn.
                customModuleAdapter.notifyDataSetChanged();
            } else ToastUtil.showToast(getActivity(), custcallrecordData.getMsg());
        }

    }

    /**
     * 跳转至通话记录
     */
    private void skipCallRecord(final String uuid, final String callTime, final int id) {

        // The jump runs 5000 ms later on the fragment's handler and reads mPosition when it runs,
        // not when it was scheduled. The calling dialog is dismissed once the activity is started.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent mIntent = new Intent(getActivity(), CallPhoneRecordActivity.class);
                mIntent.putExtra("id", "" + customModuleAdapter.getData().get(mPosition).getId());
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
     * A failed load-more page is reported to both adapters and the page number restored; a failed
     * call or number query is shown to the user. Other failures are ignored.
     */
    @Override
    public void failed(Exception e, int type) {
        // Example: if the request for page 3 fails, page goes back to 2, so the next load more
        // asks for page 3 again.
        if (type == 1 && refreshstatus == 2) {
            page--;
            customModuleAdapter.loadMoreFail();
            customLeftModuleAdapter.loadMoreFail();
        } else if (type == 4 || type == 6) {
            ToastUtil.showToast(getActivity(), "网络请求失败");
        }
    }

    /**
     * EventBus监听
     *
     * @param event 消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // Handled on the main thread and matched by message text. AddCustomerData reloads page 1
        // as a refresh.
        if (event.getMsg().equals("AddCustomerData")) {
            refreshstatus = 1;
            page = 1;
            initData();
        } else if (event.getMsg().equals("sendAndTwo")) {
            //发送后拨打
            callStatus = 1;
            // Same as the send-then-call choice in the popup, but getFlashCardId reloads the card
            // ids first. It uses the rows in sendFuzePosition and mPosition from the last
            // call-icon tap.
            sendStatus = 1;
            isSend = true;
            getFlashCardId();
            sendBeforeFlashCard();
            callPhone();
        } else if (event.getMsg().equals("batchOperation")) {
            //批量操作
            if (customLeftModuleAdapter.getData() == null || customLeftModuleAdapter.getData().size() == 0) {
                ToastUtil.showToast(getActivity(), "无客户数据");
            } else {
                custFragRl.setVisibility(View.VISIBLE);
                list.setAdapter(customLeftModuleAdapter);
            }
        } else if (event.getMsg().equals("SendSuccess")) {
            //发送成功  更新 隐藏 全选 toolbar
            int sizes = customLeftModuleAdapter.getData().size();
            custFragSelectIv.setImageResource(R.drawable.customer_unchecked);
            isSelect = false;
            for (int i = 0; i < sizes; i++) {
                customLeftModuleAdapter.getData().get(i).setSelect(false);
            }
            custFragRl.setVisibility(View.GONE);
            custFragRl.setVisibility(View.GONE);
            list.setAdapter(customModuleAdapter);
        } else if (event.getMsg().equals("batch_delete_success")) {
            //刷新客户列表数据 批量删除后调用
            refreshstatus = 1;
            page = 1;
            initData();
            custFragRl.setVisibility(View.GONE);
            list.setAdapter(customModuleAdapter);
        }
    }

    @Override
    public void onDestroyView() {
        // Views are unbound first, then EventBus, pending handler jumps and the media player are
        // released, so no event, delayed jump or playback callback outlives the view.
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        MediaManager.getInstance().release();
    }

    /**
     * 删除客户列表
     */
    private void delectCustomer(int position) {
        // Type 2 request for the row; its reply removes the row at custPosition.
        MyHttpClient.delectCustomer(this, customModuleAdapter.getData().get(position).getId(), 2);
    }

    @Override
    public void onDismiss() {
        // Shared by both popups, so closing either one restores full window opacity.
        backgroundAlpha(1f);
    }

    //设置添加屏幕的背景透明度
    private void backgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole activity window, not just the fragment.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    // 删除客户
    @Override
    public void click(final int position) {
        // Deleting requires the "cust" function permission to equal 1; otherwise only a toast is
        // shown.
        if (PermissionUtil.getFunctionPermission("cust", functionPermissionList).intValue() == 1) {
            custPosition = position;
            new AlarmDialog(getActivity()).builder()
                    .setTitle("提示")
                    .setMsg("确认删除'" + customModuleAdapter.getData().get(position).getName() + "'客户吗?")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            delectCustomer(custPosition);
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            }).show();
        } else {
            ToastUtil.showToast(getActivity(), "您没有操作权限");
        }
    }


    @OnClick({R.id.cust_frag_select_iv, R.id.cust_frag_batch_tv, R.id.cust_frag_cancel_tv})
    public void onClick(View view) {
        // Handles the three toolbar buttons wired by the view binder.
        switch (view.getId()) {
            case R.id.cust_frag_select_iv:
                int size = customLeftModuleAdapter.getData().size();
                // Select all toggles the mode and sets every loaded row to match it.
                if (!isSelect) {
                    custFragSelectIv.setImageResource(R.drawable.customer_chosen_wathet);
                    isSelect = true;
                    for (int i = 0; i < size; i++) {
                        customLeftModuleAdapter.getData().get(i).setSelect(true);
                    }
                } else {
                    custFragSelectIv.setImageResource(R.drawable.customer_unchecked);
                    isSelect = false;
                    for (int i = 0; i < size; i++) {
                        customLeftModuleAdapter.getData().get(i).setSelect(false);
                    }
                }
                customLeftModuleAdapter.notifyDataSetChanged();
                break;
            case R.id.cust_frag_batch_tv:    //分组勾选 按钮

                // Builds the group condition: one item group joined with "且" that holds
                // groupConditionBeanList, passed along as "fifsion".
                GroupConditionBean.ItemsBean itemsBean = new GroupConditionBean.ItemsBean();
                itemsBean.setExpr("且");
                itemsBean.setItem(groupConditionBeanList);

                List<GroupConditionBean.ItemsBean> itemsBeanList = new ArrayList<>();
                itemsBeanList.add(itemsBean);

                GroupConditionBean groupConditionBean = new GroupConditionBean();
                groupConditionBean.setItems(itemsBeanList);
                groupConditionBean.setExpr("且");

                Intent intent = new Intent(getActivity(), GroupTouchupAndCustBCPActivity.class);
                // In select-all mode, the label and total use the server's total, while custIdList
                // holds only the loaded checked rows. Example: 25 customers, 10 loaded, first row
                // "A" gives "A等25个客户" with 10 ids.
                if (isSelect) {
                    intent.putExtra("groupName", customLeftModuleAdapter.getData().get(0).getName() + "等" + total + "个客户");
                    intent.putExtra("is_select", isSelect);
                    intent.putExtra("custIdList", selectIds());
                    intent.putExtra("fifsion", groupConditionBean);
                    intent.putExtra("total", total);
                    getActivity().startActivity(intent);
                } else {
                    // Otherwise selectCount supplies both the count and checkName; with nothing
                    // checked, only a toast is shown.
                    if (selectCount() != 0) {
                        intent.putExtra("groupName", checkName + "等" + selectCount() + "个客户");
                        intent.putExtra("custIdList", selectIds());
                        intent.putExtra("fifsion", groupConditionBean);
                        intent.putExtra("total", selectCount());
                        getActivity().startActivity(intent);
                    } else {
                        ToastUtil.showToast(getActivity(), "请选择客户");
                    }
                }

                break;
            case R.id.cust_frag_cancel_tv:    //取消 按钮

                // Clears all checks and select-all mode, leaves batch mode and posts state_back.
                int sizes = customLeftModuleAdapter.getData().size();
                custFragSelectIv.setImageResource(R.drawable.customer_unchecked);
                isSelect = false;
                for (int i = 0; i < sizes; i++) {
                    customLeftModuleAdapter.getData().get(i).setSelect(false);
                }

                custFragRl.setVisibility(View.GONE);

                list.setAdapter(customModuleAdapter);
                EventBus.getDefault().post(new Event("state_back"));
                break;
        }
    }

    @Override
    public void leftClick(int position) {
        // Single checks are ignored in select-all mode. Clearing isOne lets selectCount pick
        // checkName again from the first checked row; its returned count is not kept here.
        if (!isSelect) {
            isOne = false;
            if (customLeftModuleAdapter.getData().get(position).isSelect()) {
                customLeftModuleAdapter.getData().get(position).setSelect(false);
            } else {
                customLeftModuleAdapter.getData().get(position).setSelect(true);
            }
            customLeftModuleAdapter.notifyDataSetChanged();
            selectCount();
        }
    }

    /*计算选中的数量*/
    private int selectCount() {
        // Counts the checked rows of the checkbox adapter. checkName is taken from the normal
        // adapter at the same index, and only when isOne is still false.
        int checkedCount = 0;
        int max = customLeftModuleAdapter.getData().size();
        for (int i = 0; i < max; i++) {
            if (customLeftModuleAdapter.getData().get(i).isSelect()) {
                if (!isOne) {
                    isOne = true;
                    checkName = customModuleAdapter.getData().get(i).getName();
                }
                checkedCount = checkedCount + 1;
            }
        }
        return checkedCount;
    }

    /*选中Id的集合，传出去*/
    private String selectIds() {
        // Collects the ids of the checked rows in list order as strings; with nothing checked the
        // list is empty. TextShowUitls.getString turns the list into the single string that is
        // passed on.
        List<String> list = new ArrayList<>();
        int max = customLeftModuleAdapter.getData().size();
        for (int i = 0; i < max; i++) {
            if (customLeftModuleAdapter.getData().get(i).isSelect()) {
                list.add("" + customLeftModuleAdapter.getData().get(i).getId());
            }
        }
        return TextShowUitls.getString(list);
    }
}
