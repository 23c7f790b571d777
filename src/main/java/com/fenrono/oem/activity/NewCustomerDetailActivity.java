/*
 * Shows the detail screen for one customer: a header with name, sex icon, avatar and liveness
 * text, three tabs that swap shared fragments, and buttons for SMS, calling and an add-friend
 * broadcast. initData reads the saved function permissions and the customer parcel from the
 * Intent, gives one Bundle to fragments 3, 4 and 5, shows tab 3 and then decides which contact
 * buttons are visible. A call click picks the mobile or the telephone number (through a popup when
 * both exist). Then it either dials directly with CallUtil when the core service check passed, or
 * asks the server for a call mode and reacts to AX/AXB, BD or any other mode. EventBus events from
 * the edit screen update the header and contact fields and set updateFlag, so later resumes
 * refetch the attributes.
 */
package com.fenrono.oem.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fenrono.oem.R;
import com.fenrono.oem.addwei.CoreServiceCheck;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.base.MyApplication;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.m.NewCustomerdetatilModel;
import com.fenrono.oem.model.CusQuerySaleStageBean;
import com.fenrono.oem.model.CustomerData;
import com.fenrono.oem.model.CustomerListBean;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.EventObj;
import com.fenrono.oem.model.FlashCardData;
import com.fenrono.oem.model.FunctionPermissionData;
import com.fenrono.oem.model.GroupConditionBean;
import com.fenrono.oem.model.NewCustEventBean;
import com.fenrono.oem.model.SelectCallWayBean;
import com.fenrono.oem.model.SelectData;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.p.NewCustomerDetailPresenter;
import com.fenrono.oem.util.CallUtil;
import com.fenrono.oem.util.FragmentFactoty;
import com.fenrono.oem.util.ImageManager;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.PermissionUtil;
import com.fenrono.oem.util.PhoneUtils;
import com.fenrono.oem.util.SPUtils;
import com.fenrono.oem.util.SavePerMissionDataUtil;
import com.fenrono.oem.util.ToastUtil;
import com.fenrono.oem.v.NewCustomerDetailContract;
import com.fenrono.oem.view.AlarmDialog;
import com.fenrono.oem.view.PhoneDialog;
import com.liji.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewCustomerDetailActivity extends BaseActivity<NewCustomerDetailPresenter, NewCustomerdetatilModel> implements NewCustomerDetailContract.CustomerView, PopupWindow.OnDismissListener {

    @Bind(R.id.back_img_lay)
    RelativeLayout backImgLay;
    @Bind(R.id.titlename_tv)
    TextView titlenameTv;
    @Bind(R.id.right_img_lay)
    LinearLayout rightImgLay;
    @Bind(R.id.all_re_layout)
    RelativeLayout allReLayout;
    @Bind(R.id.person_img)
    CircleImageView personImg;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.vitality_tv)
    TextView vitalityTv;
    @Bind(R.id.middle_info_lay)
    LinearLayout middleInfoLay;
    @Bind(R.id.send_sms_img_id)
    ImageView sendSmsImgId;
    @Bind(R.id.call_phone_img_id)
    ImageView callPhoneImgId;
    @Bind(R.id.title_customer_prom)
    TextView titleCustomerProm;
    @Bind(R.id.line_customer_prom)
    View lineCustomerProm;
    @Bind(R.id.customer_prom_lay)
    LinearLayout customerPromLay;
    @Bind(R.id.title_customer_info)
    TextView titleCustomerInfo;
    @Bind(R.id.line_customer_info)
    View lineCustomerInfo;
    @Bind(R.id.customer_info_lay)
    LinearLayout customerInfoLay;
    @Bind(R.id.title_phone_record)
    TextView titlePhoneRecord;
    @Bind(R.id.line_phone_record)
    View linePhoneRecord;
    @Bind(R.id.phone_record_lay)
    LinearLayout phoneRecordLay;
    @Bind(R.id.content_all_lay)
    FrameLayout contentAllLay;
    @Bind(R.id.add_friend_img_id)
    ImageView addFriendImgId;
    @Bind(R.id.tel_sms_rl)
    RelativeLayout telSmsRl;
    /**
     * Customer id from the Intent extra "id" (0 when absent); it is sent to every call, SMS and
     * attribute request for this screen.
     */
    private int id;
    private String name;
    private FragmentTransaction mFragmentTransaction;
    private FlashCardData flashCardData = new FlashCardData();
    /**
     * Chooses whether getPhoneResult sends laterFlashCardId or null to the call request; set true
     * by the pre-plus-post option in sendFuze and false by the post-only option.
     */
    private boolean isSend;
    /**
     * Result of the core service check made in initView; when true, calls go straight through
     * CallUtil, and the add-friend button is shown whenever a mobile exists.
     */
    private boolean isWei;
    /**
     * The Intent's extras, reused as the arguments Bundle of all three tab fragments after id,
     * name, bean and canEditCust are put into it.
     */
    private Bundle db;
    private CustomerData mCustomerData;
    /**
     * Set just before each call attempt (in selectCallPhone or in a popup listener) and passed to
     * the call APIs as the contact type.
     */
    private int isTelephone;//0手机  1电话
    private int callStatus;
    private int sendStatus;
    /**
     * Login id read in initSwitchFragment and used as the key for the saved FlashCardData, so
     * getFlashCardId depends on initSwitchFragment having run first.
     */
    private String saveId;
    /**
     * Sent, as the item list of the one-clause group condition, to the SMS screen for this single
     * customer.
     */
    private List<GroupConditionBean.ItemsBean.ItemBean> groupConditionBeanList = new ArrayList<GroupConditionBean.ItemsBean.ItemBean>();
    /**
     * Null when no permissions were saved; every check below treats a null list as allowing the
     * action.
     */
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList;
    private String mobile;
    /**
     * The unmasked mobile; add-friend sends it, and selectCallWay substitutes it for any contact
     * string containing "*".
     */
    private String decodeMobile;
    private String custTelphone;
    /**
     * Starts from the parcel and is overwritten by the attribute callback and by the edit event;
     * checkCustMobile decides button visibility from this and custTelphone.
     */
    private String custMoble;
    private PhoneDialog phoneDialog;
    private CustomerListBean.DataBean.PageDataBean.ListBean mCustomer;
    /**
     * Flash card ids loaded by getFlashCardId; 0 means no card of that kind is saved.
     */
    private int beforeFlashCardId;
    private int laterFlashCardId;
    private List<SelectData.DataBeanX.DataBean> flashCardListData = new ArrayList<>();
    /**
     * Runs the delayed jump to the call record screen; onDestroy clears its queue so that jump
     * cannot fire after the activity is gone.
     */
    private Handler handler = new Handler();
    /**
     * 1 until an edit event arrives, then 2 for the rest of the activity's life, so every later
     * onResume refetches the customer attributes.
     */
    private int updateFlag=1;
    /**
     * Scans the common attributes for key "mobile" and the uncommon ones for "telephone"; when
     * several entries match, the last one wins, and when none match, the previous value is kept.
     * getData() is dereferenced without a check, so the response must carry data.
     */
    @Override
    public void getCustomerInfoAttribute(CustomerData mCustomerData) {
        if (mCustomerData.getData().getCommonAttrList() != null) {
            List<CustomerData.DataBean.CommonAttrListBean> mCommonList = mCustomerData.getData().getCommonAttrList();
            for (int i = 0; i < mCommonList.size(); i++) {
                if ("mobile".equals(mCommonList.get(i).getAttrKey())) {
                    custMoble = mCommonList.get(i).getContentvalue();
                }
            }
        }
        if (mCustomerData.getData().getUncommonAttrList() != null) {
            List<CustomerData.DataBean.UncommonAttrListBean> mUnCommonList = mCustomerData.getData().getUncommonAttrList();
            for (int i = 0; i < mUnCommonList.size(); i++) {
                if ("telephone".equals(mUnCommonList.get(i).getAttrKey())) {
                    custTelphone = mUnCommonList.get(i).getContentvalue();
                }
            }
        }
    }

    @Override
    public void getCustomerStageSus(CusQuerySaleStageBean cusQuerySaleStageBean) {

    }

    @Override
    public void updateCustomerStageSus(SuccessData mSuccessData) {

    }

    @Override
    public void updateCustomerType(SuccessData mSuccessData) {

    }

    @Override
    public void getCustomerInfoAttributeFail() {

    }

    @Override
    public void flashMesTestMarketResult() {

    }

    /**
     * Stores the returned number, then asks the presenter to place the call, passing
     * laterFlashCardId only when isSend is true; e.g. after a post-only choice isSend is false and
     * the card argument is null.
     */
    @Override
    public void getPhoneResult(String mobile) {
        this.mobile = mobile;
        if (isSend == false) {
            mPresenter.callPhone("http://api.example/user-app-apis/common/callPhone.action", null, isTelephone, id, mobile, 7);
        } else {
            mPresenter.callPhone("http://api.example/user-app-apis/common/callPhone.action", laterFlashCardId, isTelephone, id, mobile, 7);
        }
    }

    /**
     * phoneDialog is created in initSwitchFragment, so this callback relies on initData having
     * run. On success the dialog stays up until skipCallRecord dismisses it five seconds later.
     */
    @Override
    public void callPhoneResult(boolean isSucceed, String uuid, String callTime,int id) {
        if (isSucceed) {
            phoneDialog.show();

            skipCallRecord(uuid,callTime,id);
        } else {
            phoneDialog.dismiss();
        }
    }

    @Override
    public void getFlashCardListResult(List<SelectData.DataBeanX.DataBean> list) {
        // The cached list is replaced rather than appended to, so a repeated fetch cannot leave
        // duplicate cards.
        flashCardListData.clear();
        flashCardListData.addAll(list);
    }

    @Override
    public void getCustomerRecordSus(NewCustEventBean mNewCustEventBean) {

    }

    /**
     * Becomes false when the "cust" permission level is above 2, and is handed to the fragments
     * through db so they can block editing as well.
     */
    private boolean canEditCust = true;

    //拨打电话，跳转通话记录
    private void skipCallRecord(final String uuid, final String callTime, final int id) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent mIntent = new Intent(NewCustomerDetailActivity.this, CallPhoneRecordActivity.class);
                mIntent.putExtra("id", MyApplication.getInstance().id);
                mIntent.putExtra("uuid", uuid);
                mIntent.putExtra("callTime", callTime);
                mIntent.putExtra("isCallPhone", true);
                startActivity(mIntent);
                phoneDialog.dismiss();
            }
        }, 5000);
    }

    @Override
    public void initView() {
        // The layout must be set before binding, because ButterKnife looks the views up in the
        // current content view.
        setContentView(R.layout.activity_new_customer_detail);
        ButterKnife.bind(this);
        titlenameTv.setText(R.string.customer_detail);
        isWei = CoreServiceCheck.get().checkCoreService();
    }

    //切换Fragment
    private void initSwitchFragment(int i) {
        titleCustomerProm.setSelected(true);
        titleCustomerInfo.setSelected(false);
        lineCustomerInfo.setVisibility(View.INVISIBLE);
        titlePhoneRecord.setSelected(false);
        linePhoneRecord.setVisibility(View.INVISIBLE);
        saveId = SPUtils.getString(this, "LoginId");
        phoneDialog = PhoneDialog.createDialog(this);
        setFragment(i);
    }

    private void setFragment(int i) {
        // FragmentFactoty returns the same instance for a given index, which is why initData can
        // set each fragment's arguments once and every later switch reuses that state.
        Fragment fragment = FragmentFactoty.getInstance().getFragment(i);
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        mFragmentTransaction.replace(R.id.content_all_lay, fragment);
        mFragmentTransaction.commit();
    }

    private PopupWindow selectPhonePopup;
    private View selectPhoneView;

    @Override
    @SuppressLint("SetTextI18n")
    public void initData(Bundle savedInstanceState) {
        // Registration is paired with the unregister call in onDestroy; both onMessageEvent
        // overloads receive events on the main thread.
        EventBus.getDefault().register(this);
        //共享功能权限
        functionPermissionList = SavePerMissionDataUtil.getList(this, "functionPermissionDataList");
        if (functionPermissionList != null) {
            // A level above 2 means no edit right; e.g. level 3 hides the edit button and sets
            // canEditCust to false before it is copied into db.
            if (PermissionUtil.getFunctionPermission("cust", functionPermissionList) > 2) {
                canEditCust = false;
                rightImgLay.setVisibility(View.GONE);//编辑客户权限没有，隐藏编辑按钮
            }
            if (!PermissionUtil.getOtherPermission("sms", "SEND", functionPermissionList)) {
                sendSmsImgId.setVisibility(View.GONE);//群发短信权限没有，则群发短信按钮消失
            }
            if (!PermissionUtil.getOtherPermission("call", "CALL", functionPermissionList)) {
                callPhoneImgId.setVisibility(View.GONE);//电话功能权限没有，则电话按钮消失
            }
        }
        Intent it = getIntent();
        this.id = it.getIntExtra("id", 0);
        LogUtils.e("客户id----" + id);
        this.name = it.getStringExtra("name");
        imgurl = it.getStringExtra("weixinHeadImgUrl");
        this.db = it.getExtras();
        // The caller must put a "bean" parcel in the Intent; mCustomer is dereferenced on the next
        // line with no null check.
        mCustomer = (CustomerListBean.DataBean.PageDataBean.ListBean) db.getParcelable("bean");
        custMoble = mCustomer.getMobile();
        decodeMobile = mCustomer.getDecodeMobile();
        custTelphone = mCustomer.getTelephone();
        nameTv.setText(name);
        setCustSexAndImage(mCustomer.getSex());
        // The 30-day liveness value is appended to the localized label; an edit event later
        // replaces this line with the customer source.
        vitalityTv.setText(getString(R.string.cust_thirty_liveness) + mCustomer.getThirtyLiveness());
        // These four values must be put before the Bundle is handed to the fragments, since all
        // three read their arguments from this one Bundle.
        db.putInt("id", id);
        db.putString("name", name);
        db.putParcelable("bean", mCustomer);
        db.putBoolean("canEditCust", canEditCust);//客户编辑权限
        // The reply lands in getFlashCardListResult, which replaces flashCardListData.
        mPresenter.getFlashCardList("http://api.example/user-app-apis/app/cust/getFlashCardList.action", 9);
        FragmentFactoty.getInstance().getFragment(3).setArguments(db);
        FragmentFactoty.getInstance().getFragment(4).setArguments(db);
        FragmentFactoty.getInstance().getFragment(5).setArguments(db);
        initSwitchFragment(3);
        // Runs after custMoble and custTelphone are filled from the parcel, so the first
        // visibility pass uses the list values.
        checkCustMobile();
    }

    //客户信息显示前判断
    private void checkCustMobile() {
        if (isWei && !TextUtils.isEmpty(custMoble)) {
            addFriendImgId.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(custMoble)) {
            sendSmsImgId.setVisibility(View.GONE);
        } else if (functionPermissionList == null || PermissionUtil.getOtherPermission("sms", "SEND", functionPermissionList)) {
            sendSmsImgId.setVisibility(View.VISIBLE);
        }
        // The contact row is hidden only when both the mobile and the telephone are empty.
        if (TextUtils.isEmpty(custMoble)) {
            //如果手机号为空
            if (TextUtils.isEmpty(custTelphone)) {
                //如果电话也为空
                telSmsRl.setVisibility(View.GONE);
            } else {
                telSmsRl.setVisibility(View.VISIBLE);
            }
        } else {
            telSmsRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cleared on every call click and set only by the pre-plus-post option; selectCallWay uses the
     * flash-card variant only when this is true and laterFlashCardId is non-zero.
     */
    private boolean useFlashCard = false;
    private boolean startAXBDModelSelect = true;
    /**
     * Avatar URL from the "weixinHeadImgUrl" extra; when non-empty, setCustSexAndImage loads it
     * instead of the default drawables.
     */
    private String imgurl;

    @OnClick({R.id.add_friend_img_id,R.id.send_sms_img_id, R.id.call_phone_img_id, R.id.back_img_lay, R.id.right_img_lay, R.id.customer_prom_lay, R.id.customer_info_lay, R.id.phone_record_lay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_friend_img_id:
                // Uses decodeMobile rather than custMoble, so a masked number is never put in the
                // broadcast.
                if(TextUtils.isEmpty(decodeMobile)){
                    ToastUtil.showToast(mContext,getString(R.string.micro_phone_cannot_none));
                }else{
                    Intent intent = new Intent();
                    ArrayList<String> callList = new ArrayList<String>();
                    callList.add(decodeMobile);
                    LogUtils.e("....callList..."+callList.size());
                    intent.setAction("com.fenrono.geeker.action.AddFriend");
                    intent.putExtra("callList", callList);
                    // Sending with a receiver permission delivers the broadcast only to receivers
                    // that hold that permission.
                    sendBroadcast(intent, "com.fenrono.geeker.permission.ADD_FRIEND");
                }
                break;
            case R.id.send_sms_img_id://群发短信
                if (functionPermissionList != null && !PermissionUtil.getOtherPermission("sms", "SEND", functionPermissionList)) {
                    ToastUtil.showToast(getApplicationContext(), "您没有操作权限");
                    return;
                }
                if(!TextUtils.isEmpty(custMoble)){
                    // Wraps groupConditionBeanList in one items entry joined by the fixed
                    // expression string, so the SMS screen gets the same condition shape as a
                    // group send, narrowed by custIdList to this one id.
                    GroupConditionBean.ItemsBean itemsBean = new GroupConditionBean.ItemsBean();
                    itemsBean.setExpr("且");
                    itemsBean.setItem(groupConditionBeanList);
                    List<GroupConditionBean.ItemsBean> itemsBeanList = new ArrayList<GroupConditionBean.ItemsBean>();
                    itemsBeanList.add(itemsBean);
                    GroupConditionBean groupConditionBean = new GroupConditionBean();
                    groupConditionBean.setItems(itemsBeanList);
                    groupConditionBean.setExpr("且");
                    Intent intent = new Intent(this, SelectSmsListActivity.class);
                    intent.putExtra("sendStatus", 100);
                    intent.putExtra("groupId", 100);
                    intent.putExtra("name", name+"等1个客户");
                    intent.putExtra("is_select", false);
                    intent.putExtra("custIdList", id +"");//单个客户id
                    intent.putExtra("fifsion", groupConditionBean);//分群条件
                    startActivity(intent);
                }else{
                    ToastUtil.showToast(this,"暂无该客户的联系方式");
                }
                break;
            case R.id.call_phone_img_id://点击打电话
                if (functionPermissionList != null && !PermissionUtil.getOtherPermission("call", "CALL", functionPermissionList)) {
                    ToastUtil.showToast(getApplicationContext(), "您没有操作权限");
                    return;
                }
                // Card ids are reloaded before the number is chosen, and useFlashCard is cleared
                // so this click takes the plain call path.
                getFlashCardId();//获取闪卡id
                useFlashCard = false;
                selectCallPhone(custMoble, custTelphone, id);
                break;
            case R.id.back_img_lay://返回上一页
                // Clears the saved "conditionStr" before finishing.
                SPUtils.clearKey(this, "conditionStr");
                finish();
                break;
            case R.id.right_img_lay://编辑客户
                // Same rule as initData: a level above 2 blocks editing; a null list lets the edit
                // screen open with status 2.
                if (functionPermissionList != null && PermissionUtil.getFunctionPermission("cust", functionPermissionList) > 2) {
                    ToastUtil.showToast(getApplicationContext(), "您没有操作权限");
                    return;
                } else {
                    Bundle bd = new Bundle();
                    bd.putInt("id", id);
                    bd.putInt("status", 2);//2编辑
                    bd.putString("customerName", nameTv.getText().toString());
                    startActivity(AddCustomerManualActivity.class, bd);
                }
                break;
            case R.id.customer_prom_lay://客户动态
                // Each tab case sets the three headers and underlines so exactly one tab is
                // marked, then swaps in fragment 3, 4 or 5.
                titleCustomerProm.setSelected(true);
                lineCustomerProm.setVisibility(View.VISIBLE);
                titleCustomerInfo.setSelected(false);
                lineCustomerInfo.setVisibility(View.INVISIBLE);
                titlePhoneRecord.setSelected(false);
                linePhoneRecord.setVisibility(View.INVISIBLE);
                setFragment(3);
                break;
            case R.id.customer_info_lay://用户信息
                titleCustomerProm.setSelected(false);
                lineCustomerProm.setVisibility(View.INVISIBLE);
                titleCustomerInfo.setSelected(true);
                lineCustomerInfo.setVisibility(View.VISIBLE);
                titlePhoneRecord.setSelected(false);
                linePhoneRecord.setVisibility(View.INVISIBLE);
                setFragment(4);
                break;
            case R.id.phone_record_lay://电话记录
                titleCustomerProm.setSelected(false);
                lineCustomerProm.setVisibility(View.INVISIBLE);
                titleCustomerInfo.setSelected(false);
                lineCustomerInfo.setVisibility(View.INVISIBLE);
                titlePhoneRecord.setSelected(true);
                linePhoneRecord.setVisibility(View.VISIBLE);
                setFragment(5);
                break;
        }
    }

    //判断弹窗还是直接拨打
    private void selectCallPhone(String custMoble, String custTelphone, int id) {
        // The four branches cover every empty/non-empty pair, so exactly one runs: both present
        // opens the chooser, one present dials that number with isTelephone 1 or 0, and none shows
        // a toast.
        if (!TextUtils.isEmpty(custMoble) && !TextUtils.isEmpty(custTelphone)) {
            selectCallPhoneDialog(custMoble, custTelphone, id);//拨打选择popupwindow
        } else if (!TextUtils.isEmpty(custTelphone) && TextUtils.isEmpty(custMoble)) {
            //如果电话条不为空，手机为空
            isTelephone = 1;
            selectFCBeforeCallPhone(id, isTelephone, custTelphone);//选择闪卡前打电话
        } else if (!TextUtils.isEmpty(custMoble) && TextUtils.isEmpty(custTelphone)) {
            //如果电话条为空，手机有
            isTelephone = 0;
            selectFCBeforeCallPhone(id, isTelephone, custMoble);//选择闪卡前打电话
        } else if (TextUtils.isEmpty(custTelphone) && TextUtils.isEmpty(custMoble)) {
            ToastUtil.showToast(this, "暂无该客户的联系方式");
        }
    }

    //选择拨打方式
    private void selectCallWay(int id, int isTelephone, String contact) {
        // The customer name is stored app-wide before either call path runs.
        MyApplication.getInstance().custName = name;
        if (isWei) {
            //单呼，拨打电话
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                String custId = "" + this.id;
                if (!TextUtils.isEmpty(custId)) {
                    // A masked contact is swapped for decodeMobile just before dialing; e.g. a
                    // mobile containing "*" dials the decoded number.
                    if (!TextUtils.isEmpty(contact) && contact.contains("*")) {
                        contact = decodeMobile;
                    }
                    CallUtil.makeCall(mContext, contact, name, id);
                } else {
                    ToastUtil.showToast(this, "暂无该客户的联系方式");
                }
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
            }
        } else {
//调起AXB/AX拨打
            showLoading();
            if (useFlashCard && laterFlashCardId != 0) {
                MyHttpClient.selectCall(getSelectCallResult(id), id + "", isTelephone, laterFlashCardId, 12);
            } else {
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
                        // This server id is what skipCallRecord later sends as the record screen's
                        // "id" extra.
                        MyApplication.getInstance().id = selectCallWayBean.getData().getId();
                        MyApplication.getInstance().callTime = selectCallWayBean.getData().getCallTime();
                        if ("AX".equals(model) || "AXB".equals(model)) {
                            //显示拨打电话框
                            callAxPhone(calleeNum);
                        } else if ("BD".equals(model)) {
                            phoneDialog.show();
                            skipCallRecord(uuid,MyApplication.getInstance().callTime,id);
                        } else {
                            phoneDialog.show();
                            skipCallRecord(uuid,MyApplication.getInstance().callTime,id);
                        }
                    } else {
                        if (selectCallWayBean.getMsg() != null) {
                            ToastUtil.showToast(getApplicationContext(), selectCallWayBean.getMsg());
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

    private void selectFCBeforeCallPhone(int id, int isTelephone, String contact) {
        LogUtils.e("........选择拨打方式前........");
        selectCallWay(id, isTelephone, contact);
    }

    /**
     * The positive button dials calleeNum through callTelPhone; the negative button calls
     * PhoneUtils.endCall.
     */
    private void callAxPhone(final String calleeNum) {
        new AlarmDialog(this).builder().setTitle("提示").setMsg("确认拨打" + calleeNum).setPositiveButton("确定", new View.OnClickListener() {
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

    private void callTelPhone(String calleeNum) {
        // ACTION_CALL dials without user confirmation and needs CALL_PHONE; without it, the
        // permission is requested and nothing is dialed.
        Uri uri = Uri.parse("tel:" + calleeNum);
        Intent intent = new Intent(Intent.ACTION_CALL, uri);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
        } else {
            // Sets the app-wide haveStartCall flag just before the dial starts.
            MyApplication.getInstance().haveStartCall = true;
            startActivity(intent);
        }
    }

    private PopupWindow sendFuzePopup;
    private View sendFuzePopupView;


    //判断拨电话选拨打方式
    private void selectCallPhoneDialog(final String mobile, final String phone, final int id) {
        selectPhoneView = getLayoutInflater().inflate(R.layout.sendfuze_second_edition_popupview, null);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int height = metric.heightPixels;
        // The popup spans the full width and half the screen height; e.g. a 1920-pixel-tall
        // display gives a 960-pixel popup.
        selectPhonePopup = new PopupWindow(selectPhoneView, ViewGroup.LayoutParams.MATCH_PARENT, height / 2, true);
        selectPhonePopup.setContentView(selectPhoneView);
        // The popup gets an empty bitmap background so that touches outside it can dismiss it.
        selectPhonePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        selectPhonePopup.setTouchable(true);
        // onDismiss restores the window alpha set to 0.7 below, whichever way the popup closes.
        selectPhonePopup.setOnDismissListener(this);
        selectPhonePopup.setFocusable(true);
        selectPhonePopup.setOutsideTouchable(true);
//弹出背景透明话
        backgroundAlpha(0.7f);
        selectPhonePopup.showAtLocation(selectPhoneView, Gravity.CENTER, 0, 0);
        selectPhonePopup.setAnimationStyle(R.style.popwin_anim_style);
//弹窗上得子控件
        TextView titleTv = selectPhoneView.findViewById(R.id.title_tv);
        LinearLayout selectMobile = selectPhoneView.findViewById(R.id.select_stencil);
        LinearLayout selectPhone = selectPhoneView.findViewById(R.id.select_sendcall);
        LinearLayout selectCall = selectPhoneView.findViewById(R.id.select_call);
        LinearLayout selectDismiss = selectPhoneView.findViewById(R.id.select_dismiss);
        TextView mobileTv = selectPhoneView.findViewById(R.id.friend_tv);
        TextView phoneTv = selectPhoneView.findViewById(R.id.sms_tv);
        String tempMobile = mobile;
        // Only the label is replaced. The masked mobile is still passed on, and selectCallWay
        // swaps in decodeMobile.
        if (mobile != null && mobile.contains("*")) {
            tempMobile = "已加密";
        }
        mobileTv.setText("手机号：" + tempMobile);
        phoneTv.setText("联系电话：" + phone);
        selectCall.setVisibility(View.GONE);
//手机
        selectMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before dialing restores the window alpha before the next screen or
                // dialog appears.
                selectPhonePopup.dismiss();
                isTelephone = 0;
                selectFCBeforeCallPhone(id, isTelephone, mobile);//选择闪卡前打电话
            }
        });
//电话
        selectPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isTelephone = 1;
                selectPhonePopup.dismiss();
                selectFCBeforeCallPhone(id, isTelephone, phone);//选择闪卡前打电话
            }
        });
//取消
        selectDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPhonePopup.dismiss();
            }
        });

    }

    /**
     * Loads the FlashCardData saved under saveId; when nothing is stored, flashCardData becomes
     * null and both ids keep their earlier values.
     */
    private void getFlashCardId() {
        flashCardData = (FlashCardData) SPUtils.getSerializable(saveId, this);
        if (flashCardData != null) {
            beforeFlashCardId = flashCardData.getBeforeFlashCardId();
            laterFlashCardId = flashCardData.getLaterFlashCardId();
        }
    }


    //创建popupwindow   发送闪卡布局
    private void sendFuze(final int id, final int isTelephone, final String contact) {
        sendFuzePopupView = getLayoutInflater().inflate(R.layout.sendfuze_second_edition_popupview, null);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int height = metric.heightPixels;
        sendFuzePopup = new PopupWindow(sendFuzePopupView, ViewGroup.LayoutParams.MATCH_PARENT, height / 2, true);
        sendFuzePopup.setContentView(sendFuzePopupView);
        sendFuzePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        sendFuzePopup.setTouchable(true);
        sendFuzePopup.setOnDismissListener(this);
        sendFuzePopup.setFocusable(true);
        sendFuzePopup.setOutsideTouchable(true);
//弹出背景透明话
        backgroundAlpha(0.7f);
        sendFuzePopup.showAtLocation(sendFuzePopupView, Gravity.CENTER, 0, 0);
        sendFuzePopup.setAnimationStyle(R.style.popwin_anim_style);
//弹窗上得子控件
        TextView title_tv = sendFuzePopupView.findViewById(R.id.title_tv);
        LinearLayout selectStencil = sendFuzePopupView.findViewById(R.id.select_stencil);
        LinearLayout selectSendcall = sendFuzePopupView.findViewById(R.id.select_sendcall);
        LinearLayout selectCall = sendFuzePopupView.findViewById(R.id.select_call);
        LinearLayout selectDismiss = sendFuzePopupView.findViewById(R.id.select_dismiss);
//标题控件，设置加粗样式
        spannableStringMethod(title_tv);
//没有前置闪卡时隐藏前置按钮
        if (beforeFlashCardId == 0) {
//前置发送按钮不可见
            selectSendcall.setVisibility(View.GONE);
//分割线不可见
            sendFuzePopupView.findViewById(R.id.view_line_id).setVisibility(View.GONE);
        } else {
//前置发送按钮可见
            selectSendcall.setVisibility(View.VISIBLE);
        }
        selectSendcall.setVisibility(View.GONE);
        selectStencil.setVisibility(View.GONE);
//选择新模版
        selectStencil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFuzePopup.dismiss();
                Intent intent = new Intent();
                intent.putExtra("CallViewSataus", 2);
                intent.setClass(NewCustomerDetailActivity.this, SelectFlashCardActivity.class);
                startActivity(intent);
            }
        });
//选择前置 前置+后置发送
        selectSendcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.i("保存的数据前：" + beforeFlashCardId + "===后" + laterFlashCardId);
                sendFuzePopup.dismiss();
                callStatus = 1;
                sendStatus = 1;
                isSend = true;
                useFlashCard = true;
                // The pre card is requested first, then the call starts with useFlashCard true, so
                // selectCallWay may pass laterFlashCardId.
                sendBeforeFlashCard();
                selectCallWay(id, isTelephone, contact);
            }
        });
//选择后置 只发送后置
        selectCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFuzePopup.dismiss();
                callStatus = 1;
                isSend = false;
                // Post-only sets isSend to false and leaves useFlashCard as it was.
                selectCallWay(id, isTelephone, contact);
            }
        });
//取消
        selectDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFuzePopup.dismiss();
            }
        });
    }

    //    发送前置
    private void sendBeforeFlashCard() {
        // Nothing is sent when no pre card is saved; the reply is only logged and a failure is
        // ignored.
        if (beforeFlashCardId != 0) {
            MyHttpClient.flashMesTestMarket(new MyHttpResult() {
                @Override
                public void resultOk(String json, int type) {
                    LogUtils.e("json === " + json);
                }

                @Override
                public void failed(Exception e, int type) {

                }
            }, id, beforeFlashCardId, 7);
        }
    }

    private void callTelephone() {
        mPresenter.callPhone("http://api.example/user-app-apis/common/callPhone.action", null, isTelephone, id, mobile, 7);
    }

    private void queryPhone() {
        // Asks the presenter to decode the mobile for this customer id, sending the id as a
        // string.
        mPresenter.getPhone("http://api.example/user-app-apis/app/cust/decodeMobile.action", id + "", 8);
    }

    //   标题控件，设置加粗样式
    private void spannableStringMethod(TextView title_tv) {
        SpannableString spannableString = new SpannableString(mContext.getString(R.string.contact_info_new));
        StyleSpan span = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(span, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//样式应用
        spannableString.setSpan(new AbsoluteSizeSpan(17, true), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//大小应用
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//大小应用
        title_tv.setText(spannableString);

    }

    /*
     * 弹出底部popupWindow隐藏
     */
    @Override
    public void onDismiss() {
        backgroundAlpha(1f);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void backgroundAlpha(float bgAlpha) {
        // Changes the whole window's alpha (0.7 while a popup shows, 1 after) and adds
        // FLAG_DIM_BEHIND; the flag is added on both calls and never cleared.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onMessageEvent(EventObj event) {
        if (event.getName().equals("BackCustomDetailFromAddCustomManual")) {
            CustomerListBean.DataBean.PageDataBean.ListBean object = event.getObject();
            if (!TextUtils.isEmpty(object.getName())) {
                nameTv.setText(object.getName());
            }
            if (!TextUtils.isEmpty(object.getSex())) {
                setCustSexAndImage(object.getSex());
            }
            if (!TextUtils.isEmpty(object.getSource())) {
                vitalityTv.setText("客户来源:" + object.getSource());
            }
            updateFlag = 2;
            custMoble = object.getMobile();
            if (!(TextUtils.isEmpty(custMoble))) {
                if (!custMoble.contains("*")) {
                    decodeMobile = custMoble;
                }
            }
            custTelphone = object.getTelephone();
            checkCustMobile();
        }
    }

    /**
     * An empty sex clears the name icon and shows the neutral head. Each of the two known values
     * sets its own icon and default head. Any other value leaves the header unchanged. A non-empty
     * imgurl replaces the default head with the loaded image.
     */
    private void setCustSexAndImage(String sex) {
        LogUtils.e("imageUrl ======= " + imgurl);
        Drawable manimg;
        Drawable womanimg;
        if (TextUtils.isEmpty(sex)) {
            nameTv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            if(TextUtils.isEmpty(imgurl)){
                personImg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.customer_detail_unhead));
            }else{
                ImageManager.getInstance().loadImage(mContext, imgurl, personImg,1);
            }
        } else if ("男".equals(sex)) {
            manimg = ContextCompat.getDrawable(this, R.drawable.customer_detail_man_icon);
            nameTv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, manimg, null);
            if(TextUtils.isEmpty(imgurl)){
                personImg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.customer_detail_man));
            }else{
                ImageManager.getInstance().loadImage(mContext, imgurl, personImg,1);
            }
        } else if ("女".equals(sex)) {
            womanimg = ContextCompat.getDrawable(this, R.drawable.customer_detail_woman_icon);
            nameTv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, womanimg, null);
            if(TextUtils.isEmpty(imgurl)){
              personImg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.customer_detail_woman));
            }else{
                ImageManager.getInstance().loadImage(mContext, imgurl, personImg,0);
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SetStatusBarColorCust();
        // Refetches the customer attributes only after an edit event has set updateFlag to 2.
        if (updateFlag == 2) {
            mPresenter.getCustomerAttribute("http://api.example/user-app-apis/app/cust/showDetails.action", id, 1);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending delayed jumps are removed first, so no CallPhoneRecordActivity is started after
        // destruction; unregistering stops EventBus from delivering to a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // "sendAndTwo" reloads the card ids and sends the pre card; "End_AX_Call" is deliberately
        // ignored; "add_friend_callback" shows the event's name as a message.
        if (event.getMsg().equals("sendAndTwo")) {
            callStatus = 1;
            sendStatus = 1;
            getFlashCardId();
            sendBeforeFlashCard();
        }else if(event.getMsg().equals("End_AX_Call")){
            //结束AX，不做处理
        }else if(event.getMsg().equals("add_friend_callback")){
            showMsg(event.getName());
        }
    }
}
