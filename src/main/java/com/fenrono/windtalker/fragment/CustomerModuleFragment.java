/*
 * Shows a paged customer list and lets the user open, call, delete, play the recording of, and
 * batch-select customers. Two adapters are fed the same rows: customModuleAdapter draws normal
 * rows and customLeftModuleAdapter draws checkbox rows, and the RecyclerView is switched between
 * them by EventBus events and the cancel button. Every server call goes through MyHttpClient with
 * this fragment as callback and an int type code, and resultOk and failed branch on that code. A
 * call runs through number choice, an optional flash card send, a phone lookup (type 6) and the
 * call request (type 4), then opens the call record screen after a delay. Later callbacks act on
 * row positions saved when a row was tapped.
 */
package com.fenrono.windtalker.fragment;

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
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.activity.CallPhoneRecordActivity;
import com.fenrono.windtalker.activity.CustomerDeatilsActivity;
import com.fenrono.windtalker.activity.GroupTouchupAndCustBCPActivity;
import com.fenrono.windtalker.activity.SelectFlashCardActivity;
import com.fenrono.windtalker.adapter.CustomLeftModuleAdapter;
import com.fenrono.windtalker.adapter.CustomModuleAdapter;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.CallSuccessData;
import com.fenrono.windtalker.model.CustcallrecordData;
import com.fenrono.windtalker.model.CustomerListBean;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.FlashCardData;
import com.fenrono.windtalker.model.FunctionPermissionData;
import com.fenrono.windtalker.model.GroupConditionBean;
import com.fenrono.windtalker.model.QueryCustPhoneData;
import com.fenrono.windtalker.model.SelectData;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.MediaManager;
import com.fenrono.windtalker.util.NetUtil;
import com.fenrono.windtalker.util.PermissionUtil;
import com.fenrono.windtalker.util.SPUtils;
import com.fenrono.windtalker.util.SavePerMissionDataUtil;
import com.fenrono.windtalker.util.TextShowUitls;
import com.fenrono.windtalker.util.ToastUtil;
import com.fenrono.windtalker.view.AlarmDialog;
import com.fenrono.windtalker.view.PhoneDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomerModuleFragment extends Fragment implements MyHttpResult,
        BaseQuickAdapter.RequestLoadMoreListener, PopupWindow.OnDismissListener,
        CustomModuleAdapter.OnItemClickListener, CustomLeftModuleAdapter.OnItemLeftClickListener {
    @Bind(R.id.list)
    RecyclerView list;
    @Bind(R.id.no_networkimg)
    ImageView noNetworkimg;
    @Bind(R.id.empty_onclick_tv)
    TextView emptyOnclickTv;
    @Bind(R.id.li_network)
    LinearLayout liNetwork;
    private View view;
    /**
     * One-based page number sent with the next list request; reset to 1 on every full reload.
     */
    private int page = 1;
    /**
     * 1 means the next list result replaces the rows, 2 means it is appended as a load-more page.
     */
    private int refreshstatus;
    /**
     * Current page reported by the last list response; load more stops once it equals allPage.
     */
    private int pageIndex;
    private int allPage;
    private List<CustomerListBean.DataBean.PageDataBean.ListBean> customerList;
    private CustomModuleAdapter customModuleAdapter;
    /**
     * Flash card ids read back from preferences by getFlashCardId; 0 means no card is set, which
     * hides the send-and-call option and skips the send.
     */
    private int beforeFlashCardId;
    private int laterFlashCardId;
    /**
     * When 1, callPhone skips the confirmation dialog and goes straight to the phone lookup.
     */
    private int callStatus;
    private int sendStatus;
    /**
     * Row whose mobile number receives the flash card message; set on each call-button tap.
     */
    private int sendFuzePosition;
    private View sendFuzePopupView;
    private PopupWindow sendFuzePopup;
    private String mobile;
    private PhoneDialog phoneDialog;
    private Handler handler;
    /**
     * When true, the call request made after a phone lookup carries laterFlashCardId; otherwise it
     * carries null.
     */
    private boolean isSend;
    /**
     * 0 dials the customer's mobile through a server lookup, 1 dials the contact telephone
     * directly.
     */
    private int isTelephone;
    private View selectPhoneView;
    private PopupWindow selectPhonePopup;
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList = new ArrayList<>();
    /**
     * Flash cards from the type 9 result; while null or empty, the mobile path skips the flash
     * card popup.
     */
    private List<SelectData.DataBeanX.DataBean> flashCardListData;
    private FlashCardData flashCardData;
    /**
     * Row of the last child-view tap; phone lookup, call, recording playback and skipCallRecord
     * all read it.
     */
    private int mPosition;
    /**
     * Row awaiting deletion; the type 2 result removes this index locally.
     */
    private int custPosition;
    @Bind(R.id.cust_frag_select_iv)
    ImageView custFragSelectIv;
    @Bind(R.id.cust_frag_batch_tv)
    TextView custFragBatchTv;
    @Bind(R.id.cust_frag_cancel_tv)
    TextView custFragCancelTv;
    @Bind(R.id.cust_frag_rl)
    RelativeLayout custFragRl;
    /**
     * Row whose recording was started last, or -1 before any playback; used to tell a repeat tap
     * from a tap on another row.
     */
    private int lastPos = -1;
    private CustomLeftModuleAdapter customLeftModuleAdapter;
    /**
     * Select-all state: while true, newly loaded rows arrive pre-selected and single-row toggles
     * in leftClick are ignored.
     */
    private boolean isSelect;
    /**
     * Tells selectCount whether checkName has already been taken from the first selected row.
     */
    private boolean isOne;
    private String checkName;
    /**
     * Total customer count reported by the server, including pages not yet loaded; used as the
     * group size in select-all mode.
     */
    private int total;
    private String custIdList;
    private GroupConditionBean groupConditionBean;
    List<GroupConditionBean.ItemsBean.ItemBean> groupConditionBeanList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_batch_list, container, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so events only reach the fragment
        // while its views are bound.
        EventBus.getDefault().register(this);
        handler = new Handler();
        // Permission list saved locally at login; click checks it before allowing a delete.
        functionPermissionList= SavePerMissionDataUtil.getList(getActivity(),"functionPermissionDataList");
        phoneDialog = PhoneDialog.createDialog(getActivity());
        flashCardData=new FlashCardData();

        groupConditionBean =new GroupConditionBean();
        groupConditionBeanList =new ArrayList<>();
        // Adapters must be attached before the network check below, because initData results write
        // into them.
        initView();

        // Offline start shows the network placeholder and makes no request, so the list stays
        // empty until an AddCustomerData event or a new view triggers a load.
        if (!NetUtil.isNetworkAvalible(getActivity())) {
            list.setVisibility(View.GONE);
            liNetwork.setVisibility(View.VISIBLE);
            emptyOnclickTv.setTextColor(getResources().getColor(R.color.net_color));
        } else {
            refreshstatus = 1;
            page = 1;
            initData();
        }
        // The row child listener is attached in both branches, so taps work once data arrives.
        itemOnClik();
        return view;
    }

    private void initView() {
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshstatus = 1;
        page = 1;
        // customerList is still null here; both adapters get real rows from the first type 1
        // result via setNewData.
        customModuleAdapter = new CustomModuleAdapter(R.layout.customerlist_item, customerList);
        customLeftModuleAdapter = new CustomLeftModuleAdapter(R.layout.customerlist_item_left, customerList,1);
        //删除客户接口
        customModuleAdapter.setDeleteClickListener(this);
        //选择客户
        customLeftModuleAdapter.setLeftClickListener(this);
        customModuleAdapter.setOnLoadMoreListener(this);
        customModuleAdapter.openLoadAnimation(2);
        // The normal adapter is shown first; the checkbox adapter is only put on the list by the
        // batchOperation event.
        list.setAdapter(customModuleAdapter);
        customModuleAdapter.setOnLoadMoreListener(this, list);

        customLeftModuleAdapter.setOnLoadMoreListener(this);
        customLeftModuleAdapter.openLoadAnimation(2);
        customLeftModuleAdapter.setOnLoadMoreListener(this, list);
    }

    private void initData() {
        // Fetches the list page (type 1) and the flash card list (type 9) together, so every
        // load-more also refreshes flashCardListData.
        MyHttpClient.customerListData(this, page, 1);
        MyHttpClient.getFlashCardList(this,9);
    }

    @Override
    public void onLoadMoreRequested() {
        // Set before the delay so the coming list result is appended rather than replacing the
        // rows.
        refreshstatus = 2;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // pageIndex comes from the last response: with pageIndex 3 and allPage 3 the
                // footer shows the end, with pageIndex 2 and allPage 3 page becomes 3 and is
                // requested.
                if (pageIndex == allPage) {
                    //这里是几页显示几页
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
     * Loads the before/after flash card ids saved under the current LoginId key; if nothing is
     * stored, the fields keep their previous values.
     */
    public void getFlashCardId() {
        //获取保存在本地的弹信id
        String saveId=SPUtils.getString(getActivity(),"LoginId");
        flashCardData= (FlashCardData) SPUtils.getSerializable(saveId,getActivity());
        if (flashCardData!=null){
            beforeFlashCardId=flashCardData.getBeforeFlashCardId();
            laterFlashCardId=flashCardData.getLaterFlashCardId();
            LogUtils.i("APP","发送前Card==="+beforeFlashCardId+",发送后Card+++"+laterFlashCardId);
        }
    }

    private void itemOnClik() {
        list.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Saved before the switch, so every later step in the call or playback flow
                // targets this row.
                mPosition= position;
                switch (view.getId()) {
                    // Row body tap opens the customer detail screen with the id, name and avatar
                    // URL of the tapped row.
                    case R.id.customer_rl:
                        Intent intent = new Intent(getActivity(), CustomerDeatilsActivity.class);
                        intent.putExtra("id", customModuleAdapter.getData().get(position).getId());
                        intent.putExtra("name", customModuleAdapter.getData().get(position).getName());
                        intent.putExtra("weixinHeadImgUrl", customModuleAdapter.getData().get(position).getWxHeadImgUri());
                        LogUtils.e("name==="+customModuleAdapter.getData().get(position).getName());
                        startActivity(intent);
                        break;
                    case R.id.customer_callrecords:
                        Intent mIntent = new Intent(getActivity(), CallPhoneRecordActivity.class);
                        mIntent.putExtra("id", customModuleAdapter.getData().get(position).getId() + "");
                        mIntent.putExtra("isCallPhone",false);
                        startActivity(mIntent);
                        break;
                    case R.id.customer_callphone_img:
                        //读取本地保存的弹信发送前后数据
                        sendFuzePosition = position;
                        // Resetting callStatus to 0 makes callPhone ask for confirmation, and
                        // isSend false keeps the later card id out of the call until the user
                        // picks send-and-call.
                        callStatus = 0;
                        isSend = false;
                        // Refreshes the card ids first, because sendFuze hides the send-and-call
                        // row when beforeFlashCardId is 0.
                        getFlashCardId();

                        String custMobile = customModuleAdapter.getData().get(position).getMobile();
                        String phone = customModuleAdapter.getData().get(position).getTelephone();
                        selectCallPhone(custMobile, phone);
                        break;
                    case R.id.customer_portrait_img:
                        getVoicerecord();
                        break;
                    // Checkbox tap flips the row's select flag in the checkbox adapter's data.
                    case R.id.cus_left_check_iv:
                        if (customLeftModuleAdapter.getData().get(position).isSelect()){
                            customLeftModuleAdapter.getData().get(position).setSelect(false);
                        }else {
                            customLeftModuleAdapter.getData().get(position).setSelect(true);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Picks the call path from which numbers exist: both open a chooser popup; only a telephone
     * sets isTelephone 1 and asks to confirm; only a mobile sets isTelephone 0 and asks to
     * confirm, or opens the flash card popup when cards are loaded; neither shows a toast.
     */
    private void selectCallPhone(String custMobile, String phone) {
        if (!TextUtils.isEmpty(custMobile) && !TextUtils.isEmpty(phone)) {
            selectCallPhoneDialog(custMobile, phone);
        } else if (!TextUtils.isEmpty(phone) && TextUtils.isEmpty(custMobile)) {
            isTelephone = 1;
            callPhone();
        } else if (!TextUtils.isEmpty(custMobile) && TextUtils.isEmpty(phone)) {
            isTelephone = 0;
            if (flashCardListData == null||flashCardListData.size() == 0) {
                callPhone();
            } else {
                sendFuze();
            }
        } else if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(custMobile)){
            ToastUtil.showToast(getActivity(), "暂无该客户的联系方式");
        }
    }

    /**
     * Reuses the flash card popup layout for the number chooser: select_stencil becomes the mobile
     * row, select_sendcall the telephone row, and select_call is hidden.
     */
    private void selectCallPhoneDialog(String mobile, String phone) {
        selectPhoneView = getActivity().getLayoutInflater()
                .inflate(R.layout.sendfuze_popupview, null);
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        int height = metric.heightPixels;
        // Full width, half the screen height, and focusable so it takes key and touch input while
        // shown.
        selectPhonePopup = new PopupWindow(selectPhoneView,
                ViewGroup.LayoutParams.MATCH_PARENT, height / 2, true);

        selectPhonePopup.setContentView(selectPhoneView);
        // An empty background drawable is set so the popup accepts outside touches and dismisses
        // on them.
        selectPhonePopup.setBackgroundDrawable(new BitmapDrawable(this.getResources(), (Bitmap) null));
        selectPhonePopup.setTouchable(true);
        selectPhonePopup.setOnDismissListener(this);
        //使其聚集
        selectPhonePopup.setFocusable(true);
        selectPhonePopup.setOutsideTouchable(true);

        // Dims the activity window to 0.7 while the popup is shown; onDismiss restores it to 1.
        backgroundAlpha(0.7f);
        selectPhonePopup.showAtLocation(selectPhoneView,
                Gravity.CENTER, 0, 0);     //在中央弹出
        selectPhonePopup.setAnimationStyle(R.style.popwin_anim_style);

        LinearLayout selectMobile = (LinearLayout) selectPhoneView.findViewById(R.id.select_stencil);
        LinearLayout selectPhone = (LinearLayout) selectPhoneView.findViewById(R.id.select_sendcall);
        LinearLayout selectCall = (LinearLayout) selectPhoneView.findViewById(R.id.select_call);
        LinearLayout selectDismiss = (LinearLayout) selectPhoneView.findViewById(R.id.select_dismiss);
        TextView mobileTv = (TextView) selectPhoneView.findViewById(R.id.friend_tv);
        TextView phoneTv = (TextView) selectPhoneView.findViewById(R.id.sms_tv);
        mobileTv.setText("手机号：" + mobile);
        phoneTv.setText("联系电话：" + phone);
        selectCall.setVisibility(View.GONE);
        //手机号码
        selectMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPhonePopup.dismiss();
                // Mobile choice follows the same rule as the mobile-only branch of
                // selectCallPhone: confirm and dial when no cards are loaded, otherwise show the
                // flash card popup.
                isTelephone = 0;
                if (flashCardListData == null||flashCardListData.size() == 0) {
                    callPhone();
                } else {
                    sendFuze();
                }
            }
        });
        //联系电话
        selectPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isTelephone is set before callPhone, so the confirm dialog dials the telephone
                // directly; callStatus is 0 from the row tap, so the dialog is shown.
                isTelephone = 1;
                callPhone();
                selectPhonePopup.dismiss();
            }
        });
        selectDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPhonePopup.dismiss();
            }
        });
    }

    private void getVoicerecord() {
        // Requests the recording of the current row with type 10; resultOk plays or stops it.
        MyHttpClient.editWorkOrderStatus(this, customModuleAdapter.getData().get(mPosition).getId() + "", 10);
    }

    /**
     * Offers three choices before a mobile call: open SelectFlashCardActivity to pick a card, send
     * the saved before card and call, or call without a card; the send and call choices skip the
     * confirmation dialog.
     */
    private void sendFuze() {
        sendFuzePopupView = getActivity().getLayoutInflater()
                .inflate(R.layout.sendfuze_popupview, null);

        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        int height = metric.heightPixels;

        sendFuzePopup = new PopupWindow(sendFuzePopupView,
                ViewGroup.LayoutParams.MATCH_PARENT, height / 2, true);

        sendFuzePopup.setContentView(sendFuzePopupView);
        sendFuzePopup.setBackgroundDrawable(new BitmapDrawable(this.getResources(), (Bitmap) null));
        sendFuzePopup.setTouchable(true);
        sendFuzePopup.setOnDismissListener(this);
        //使其聚集
        sendFuzePopup.setFocusable(true);
        sendFuzePopup.setOutsideTouchable(true);

        backgroundAlpha(0.7f);
        sendFuzePopup.showAtLocation(sendFuzePopupView,
                Gravity.CENTER, 0, 0);     //在中央弹出
        sendFuzePopup.setAnimationStyle(R.style.popwin_anim_style);

        LinearLayout selectStencil = (LinearLayout) sendFuzePopupView.findViewById(R.id.select_stencil);
        LinearLayout selectSendcall = (LinearLayout) sendFuzePopupView.findViewById(R.id.select_sendcall);
        LinearLayout selectCall = (LinearLayout) sendFuzePopupView.findViewById(R.id.select_call);
        LinearLayout selectDismiss = (LinearLayout) sendFuzePopupView.findViewById(R.id.select_dismiss);
        // With no saved before card the send-and-call row and its divider line are hidden, leaving
        // template, call and dismiss.
        if (beforeFlashCardId == 0) {
            selectSendcall.setVisibility(View.GONE);
            sendFuzePopupView.findViewById(R.id.view_line_id).setVisibility(View.GONE);
        } else {
            selectSendcall.setVisibility(View.VISIBLE);
        }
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
        selectSendcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.i("保存的数据前：" + beforeFlashCardId + "===后" + laterFlashCardId);
                sendFuzePopup.dismiss();
                // callStatus 1 sends callPhone straight to the phone lookup, and isSend true makes
                // the type 6 result attach laterFlashCardId to the call.
                callStatus = 1;
                sendStatus = 1;
                isSend = true;
                // The card send (type 7) and the call flow start one after the other without
                // waiting for the send result.
                sendBeforeFlashCard();
                callPhone();
            }
        });
        selectCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendFuzePopup.dismiss();
                callStatus = 1;
                isSend = false;
                callPhone();
            }
        });
        selectDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendFuzePopup.dismiss();
            }
        });
    }

    private void sendBeforeFlashCard() {
        // Does nothing when no before card is saved; otherwise sends it to the mobile of row
        // sendFuzePosition with type 7.
        if (beforeFlashCardId != 0) {
            MyHttpClient.flashMesTestMarket(CustomerModuleFragment.this, beforeFlashCardId, customModuleAdapter.getData().get(sendFuzePosition).getMobile(), 7);
        }
    }

    private void sendLaterFlashCard() {
        // Same as sendBeforeFlashCard but for the after card, with type 8.
        if (laterFlashCardId != 0) {
            MyHttpClient.flashMesTestMarket(CustomerModuleFragment.this, laterFlashCardId, customModuleAdapter.getData().get(sendFuzePosition).getMobile(), 8);
        }
    }


    private void callPhone() {
        //是否需要直接拨打
        if (callStatus == 1){
            queryPhone();
        }else {
            new AlarmDialog(getActivity()).builder()
                    .setTitle("提示")
                    .setMsg("是否确认拨打电话?")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 0 looks up the decoded mobile first (type 6), 1 places the call at
                            // once without a lookup.
                            if (isTelephone == 0) {
                                queryPhone();
                            } else {
                                callTelephone();
                            }
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            }).show();
        }
    }
    private void callTelephone() {
        // Passes no flash card id; mobile holds whatever the last type 6 lookup stored, or null
        // before any lookup.
        MyHttpClient.CallPhone(this, null, isTelephone, customModuleAdapter.getData().get(mPosition).getId(), mobile, 4);
    }

    private void queryPhone() {
        // The row id is sent as a string; the type 6 result triggers the actual call request.
        MyHttpClient.getPhone(this, customModuleAdapter.getData().get(mPosition).getId() + "", 6);
    }

    @Override
    public void resultOk(String json, int type) {
        // List page result: only a 200 code changes state, other codes and failures leave the rows
        // as they are.
        if (type == 1) {
            LogUtils.e("客户列表:" + json);
            CustomerListBean customerListBean = new Gson().fromJson(json, CustomerListBean.class);
            if (customerListBean.getCode() == 200) {
                customerList = customerListBean.getData().getPageData().getList();

                // pageIndex and allPage drive the stop test in onLoadMoreRequested, and total
                // feeds the group name in select-all mode.
                pageIndex = customerListBean.getData().getPageData().getPage().getPageIndex();

                total = customerListBean.getData().getPageData().getPage().getTotal();
                allPage = customerListBean.getData().getPageData().getPage().getPages();
                if (refreshstatus == 1) {
                    // Full reload replaces the rows; the select-all loop below marks the same list
                    // object, so both adapters see the flags.
                    customModuleAdapter.setNewData(customerList);
                    customModuleAdapter.setEnableLoadMore(true);
                    if (isSelect){
                        int max = customerList.size();
                        for (int i = 0; i < max; i++) {
                            customerList.get(i).setSelect(true);
                        }
                    }
                    //选中客户
                    customLeftModuleAdapter.setNewData(customerList);
                    customLeftModuleAdapter.setEnableLoadMore(true);
                    // The no-data view is only set when the first page itself is empty.
                    if (customerList.size() == 0) {
                        View view = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
                        ImageView img = (ImageView) view.findViewById(R.id.no_dataimg);
                        TextView textView = (TextView) view.findViewById(R.id.tv_toast);
                        img.setImageDrawable(getResources().getDrawable(R.drawable.currency_nodata_blue));
                        textView.setTextColor(getResources().getColor(R.color.nodata_tvcolor));
                        textView.setText("暂无数据");
                        customModuleAdapter.setEmptyView(view);
                        customModuleAdapter.notifyDataSetChanged();
                    }
                } else if (refreshstatus == 2) {
                    // In select-all mode each appended page is pre-selected before it is added, so
                    // later pages join the selection too.
                    if (isSelect){
                        int max = customerList.size();
                        for (int i = 0; i < max; i++) {
                            customerList.get(i).setSelect(true);
                        }
                    }
                    customModuleAdapter.addData(customerList);
                    customModuleAdapter.loadMoreComplete();
                    //选中客户
                    customLeftModuleAdapter.setNewData(customModuleAdapter.getData());
                    customLeftModuleAdapter.loadMoreComplete();
                }
                // Sets every row's play flag to true, the state in which a portrait tap starts
                // playback; both adapters hold the same number of rows here.
                for (int i = 0; i < customLeftModuleAdapter.getData().size(); i++) {
                    customModuleAdapter.getData().get(i).setPlay(true);
                }
            }
        } else if (type == 2) {
            LogUtils.e("删除客户列表:" + json);
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() == 200) {
                // Removes the deleted row locally instead of reloading, then points the checkbox
                // adapter at the shortened list.
                customModuleAdapter.getData().remove(custPosition);
                customModuleAdapter.notifyDataSetChanged();
                //选中客户
                customLeftModuleAdapter.setNewData(customModuleAdapter.getData());
                customLeftModuleAdapter.notifyDataSetChanged();
                ToastUtil.showToast(getActivity(), "删除成功");
            } else {
                ToastUtil.showToast(getActivity(), successData.getMsg());
            }
        } else if (type == 4) {
            LogUtils.e("电话：" + json);
            CallSuccessData callSuccessData = new Gson().fromJson(json, CallSuccessData.class);
            // On success shows the calling dialog and schedules the call record screen; on failure
            // closes the dialog and shows the server message.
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
                // Stores the decoded mobile, which callTelephone also passes later, then places
                // the call with type 4.
                mobile = queryCustPhoneData.getData().getDecodeMobile();
                if (!isSend) {
                    MyHttpClient.CallPhone(this, null, isTelephone, customModuleAdapter.getData().get(mPosition).getId(), mobile, 4);
                } else {
                    MyHttpClient.CallPhone(this, laterFlashCardId, isTelephone, customModuleAdapter.getData().get(mPosition).getId(), mobile, 4);
                }
            } else {
                ToastUtil.showToast(getActivity(), queryCustPhoneData.getMsg());
            }
        } else if (type == 7) {
            LogUtils.e("拨打前发送弹信：" + json);
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            // The before-card result shows a toast only on success, while the after-card result
            // (type 8) shows one only on failure.
            if (successData.getCode() == 200) {
                ToastUtil.showToast(getActivity(), successData.getMsg());
            }
        } else if (type == 8) {
            LogUtils.e("拨打后发送弹信：" + json);
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() != 200) {
                ToastUtil.showToast(getActivity(), successData.getMsg());
            }
        }else if (type ==9){
            LogUtils.e("弹性列表:" + json);
            SelectData data=new Gson().fromJson(json,SelectData.class);
            if (data.getCode()==200){
                // Cached for selectCallPhone and the chooser popup, which decide from it whether
                // to offer the flash card popup.
                flashCardListData=data.getData().getData();
            }
        }else if (type==10){
            LogUtils.e("录音:" + json);
            CustcallrecordData custcallrecordData=new Gson().fromJson(json,CustcallrecordData.class);
            if (custcallrecordData.getCode()==200){
                custcallrecordData.getData().getCalllog().getRecordUri();
                boolean isPlay =customModuleAdapter.getData().get(mPosition).isPlay();
                // Copied because mPosition can change before playback ends, and the completion
                // listener must reset the row that was playing.
                final int playPos = mPosition;
                // Trace with lastPos -1: tapping row 3 plays it and sets lastPos 3; tapping row 3
                // again finds play false and stops; a third tap plays again; tapping row 5 while
                // row 3 plays stops row 3, resets its flag and plays row 5.
                if (lastPos==mPosition){
                    if (isPlay){
                        MediaManager.getInstance().playSound(custcallrecordData.getData().getCalllog().getRecordUri(), new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                customModuleAdapter.getData().get(playPos).setPlay(true);
                                customModuleAdapter.notifyItemChanged(playPos);
                                ToastUtil.showToast(getActivity(),"播放结束");
                            }
                        });
                        customModuleAdapter.getData().get(mPosition).setPlay(false);
                    }else {
                        // Second tap on the playing row releases the player and restores the row's
                        // play flag.
                        MediaManager.getInstance().release();
                        customModuleAdapter.getData().get(mPosition).setPlay(true);
                    }
                }else {
                    MediaManager.getInstance().release();
                    // Skipped on the first playback, when no earlier row exists to reset.
                    if (lastPos != -1)
                        customModuleAdapter.getData().get(lastPos).setPlay(true);
                    lastPos=mPosition;
                    MediaManager.getInstance().playSound(custcallrecordData.getData().getCalllog().getRecordUri(), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            customModuleAdapter.getData().get(playPos).setPlay(true);
                            customModuleAdapter.notifyItemChanged(playPos);
                        }
                    });
                    customModuleAdapter.getData().get(mPosition).setPlay(false);
                }
                    // Redraws all rows so both the new and the previous row show their updated
                    // play state.
                    customModuleAdapter.notifyDataSetChanged();
            }else {
                ToastUtil.showToast(getActivity(),custcallrecordData.getMsg());
            }
        }
    }

    private void skipCallRecord(final String uuid, final String callTime, final int id) {
        // Runs on the fragment's handler, which onDestroyView clears, so a pending open is dropped
        // if the view goes away within the 5 seconds.
        handler.postDelayed(new Runnable() {
            public void run() {
                Intent mIntent = new Intent(getActivity(), CallPhoneRecordActivity.class);
                mIntent.putExtra("id", customModuleAdapter.getData().get(mPosition).getId() + "");
                mIntent.putExtra("uuid", uuid);
                mIntent.putExtra("callTime", callTime);
                mIntent.putExtra("id", id);
                mIntent.putExtra("isCallPhone",true);
                startActivity(mIntent);
                phoneDialog.dismiss();
            }
        }, 5000);
    }


    /**
     * A failed load-more page steps page back and marks the footer as failed, so it can be
     * retried; other failures are ignored and the screen keeps its current state.
     */
    @Override
    public void failed(Exception e, int type) {
        if (type == 1 && refreshstatus == 2) {
            // Example: page 3 fails, so page goes back to 2 and the next load-more request asks
            // for page 3 again.
            page--;
            customModuleAdapter.loadMoreFail();
            customLeftModuleAdapter.loadMoreFail();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // Delivered on the main thread; each message name picks one action, and unknown names are
        // ignored.
        if (event.getMsg().equals("AddCustomerData")) {
            refreshstatus = 1;
            page = 1;
            initData();
        } else if (event.getMsg().equals("sendAndTwo")) {
            // Sends the before card and calls straight through the lookup for the rows saved by
            // the last tap, with fresh card ids read first.
            callStatus = 1;
            sendStatus = 1;
            getFlashCardId();
            sendBeforeFlashCard();
            callPhone();
        }else if (event.getMsg().equals("batchOperation")){
            // Batch mode is entered only when rows exist; it shows the bottom bar and swaps in the
            // checkbox adapter.
            if (customLeftModuleAdapter.getData() == null || customLeftModuleAdapter.getData().size() == 0){
                ToastUtil.showToast(getActivity(),"无客户数据");
            }else {
                custFragRl.setVisibility(View.VISIBLE);
                list.setAdapter(customLeftModuleAdapter);
            }
        }else if (event.getMsg().equals("SendSuccess")){
            // After a batch send, clears select-all and every row flag, then returns to the normal
            // adapter.
            int sizes = customLeftModuleAdapter.getData().size();
            custFragSelectIv.setImageResource(R.drawable.customer_unchecked);
            isSelect = false;
            for (int i = 0;i < sizes;i++){
                customLeftModuleAdapter.getData().get(i).setSelect(false);
            }
            custFragRl.setVisibility(View.GONE);

            custFragRl.setVisibility(View.GONE);
            list.setAdapter(customModuleAdapter);
        }else if (event.getMsg().equals("batch_delete_success")){
            // After a batch delete, reloads page 1 and leaves batch mode.
            refreshstatus = 1;
            page = 1;
            initData();
            custFragRl.setVisibility(View.GONE);
            list.setAdapter(customModuleAdapter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound, events stopped, the delayed call record open cancelled and playback
        // released, so no callback reaches a dead view.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        MediaManager.getInstance().release();
    }

    private void delectCustomer(int position) {
        MyHttpClient.delectCustomer(this, customModuleAdapter.getData().get(position).getId(), 2);
    }

    @Override
    public void onDismiss() {
        backgroundAlpha(1f);
    }

    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow()
                .getAttributes();
        // 1 is fully opaque; 0.7 dims the window behind a popup.
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void click(int position) {
        // Delete is allowed only when the cust permission equals 1; otherwise a toast is shown.
        if (PermissionUtil.getFunctionPermission("cust",
                functionPermissionList) == 1) {
            // Saved so the type 2 result removes the same row the user confirmed.
            custPosition = position;
            new AlarmDialog(getActivity()).builder()
                    .setTitle("提示")
                    .setMsg("确认删除'" + customModuleAdapter.getData().get(position).getName() + "'客户吗?")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            delectCustomer(custPosition);
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            }).show();
        } else {
            ToastUtil.showToast(getActivity(), "您没有操作权限");
        }

    }

    @OnClick({R.id.cust_frag_select_iv, R.id.cust_frag_batch_tv, R.id.cust_frag_cancel_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cust_frag_select_iv:
                // Toggles select-all and applies the new state to every loaded row in the checkbox
                // adapter.
                int size = customLeftModuleAdapter.getData().size();
                if (!isSelect) {
                    custFragSelectIv.setImageResource(R.drawable.customer_chosen_wathet);
                    isSelect = true;
                    for (int i = 0;i < size;i++){
                        customLeftModuleAdapter.getData().get(i).setSelect(true);
                    }
                } else {
                    custFragSelectIv.setImageResource(R.drawable.customer_unchecked);
                    isSelect = false;
                    for (int i = 0;i < size;i++){
                        customLeftModuleAdapter.getData().get(i).setSelect(false);
                    }
                }
                customLeftModuleAdapter.notifyDataSetChanged();
                break;
            case R.id.cust_frag_batch_tv:
                //拼条件
                GroupConditionBean.ItemsBean itemsBean=new GroupConditionBean.ItemsBean();
                // Wraps groupConditionBeanList in one item group and one outer condition, both
                // joined by the same expression string, and passes it on as the fifsion extra.
                itemsBean.setExpr("且");
                itemsBean.setItem(groupConditionBeanList);

                List<GroupConditionBean.ItemsBean> itemsBeanList=new ArrayList<>();
                itemsBeanList.add(itemsBean);
                GroupConditionBean groupConditionBean=new GroupConditionBean();
                groupConditionBean.setItems(itemsBeanList);
                groupConditionBean.setExpr("且");
                Intent intent = new Intent(getActivity(),GroupTouchupAndCustBCPActivity.class);
                if (isSelect) {
                    // Select-all names the group after the first loaded row plus the server total,
                    // which counts rows not yet loaded.
                    intent.putExtra("groupName",customLeftModuleAdapter.getData().get(0).getName() + "等"+total+"个客户");
                    intent.putExtra("is_select",isSelect);
                    intent.putExtra("custIdList", selectIds());
                    intent.putExtra("fifsion",groupConditionBean);
                    intent.putExtra("total",total);
                    getActivity().startActivity(intent);
                } else {
                    // Each selectCount call recounts the flags; with 3 rows selected the group
                    // name ends in 3 and total is 3.
                    if (selectCount() != 0) {
                        intent.putExtra("groupName",checkName + "等"+selectCount()+"个客户");
                        intent.putExtra("custIdList", selectIds());
                        intent.putExtra("fifsion",groupConditionBean);
                        intent.putExtra("total",selectCount());
                        getActivity().startActivity(intent);
                    }else {
                        ToastUtil.showToast(getActivity(), "请选择客户");
                    }

                }
                break;
            case R.id.cust_frag_cancel_tv:
                int sizes = customLeftModuleAdapter.getData().size();
                custFragSelectIv.setImageResource(R.drawable.customer_unchecked);
                isSelect = false;
                for (int i = 0;i < sizes;i++){
                    customLeftModuleAdapter.getData().get(i).setSelect(false);
                }

                custFragRl.setVisibility(View.GONE);
                list.setAdapter(customModuleAdapter);

                // Tells other screens that batch mode has ended.
                EventBus.getDefault().post(new Event("state_back"));
                break;
        }
    }

    @Override
    public void leftClick(int position) {
        // Ignored in select-all mode, so rows cannot be unticked one by one while it is on.
        if (!isSelect) {
            // Resetting isOne makes the selectCount call below retake checkName from the first
            // selected row; its count is not used here.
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

    private int selectCount() {
        // Counts selected rows in the checkbox adapter; the name is read from the normal adapter
        // at the same index, which holds the same rows.
        int isCheckNumber = 0;
        int max = customLeftModuleAdapter.getData().size();
        for (int i = 0; i < max; i++) {
            if (customLeftModuleAdapter.getData().get(i).isSelect()) {
                if (!isOne){
                    checkName = customModuleAdapter.getData().get(i).getName();
                    isOne = true;
                }
                isCheckNumber++;
            }
        }
        return isCheckNumber;
    }

    private String selectIds() {
        // Collects the ids of selected rows as strings in list order and joins them with
        // TextShowUitls.getString.
        List<String> list = new ArrayList<>();
        int max = customLeftModuleAdapter.getData().size();
        for (int i = 0; i < max; i++) {
            if (customLeftModuleAdapter.getData().get(i).isSelect()) {
                list.add(customLeftModuleAdapter.getData().get(i).getId() + "");
            }
        }
        return TextShowUitls.getString(list);
    }
}
