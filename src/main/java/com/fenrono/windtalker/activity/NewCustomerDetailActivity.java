/*
 * Shows one customer's detail screen and drives the calling, SMS and add-friend actions from it.
 * initView inflates and binds the layout. initData then reads cached function permissions to hide
 * controls, takes the customer's id, name, avatar URL and parceled list bean from the launching
 * intent, fills the header, hands one argument bundle to the fragments at FragmentFactoty
 * positions 3, 4 and 5, and shows position 3. A call goes from onViewClicked through
 * selectCallPhone and an optional mobile-or-landline popup to selectCallWay, which either dials
 * locally through CallUtil when isWei is set or asks the server for a call mode and reacts in
 * getSelectCallResult. The phone fields, isTelephone and the flash card ids are state shared by
 * these steps and are also rewritten by the EventBus handlers and presenter callbacks.
 */
package com.fenrono.windtalker.activity;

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
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.addwei.CoreServiceCheck;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.base.MyApplication;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.m.NewCustomerdetatilModel;
import com.fenrono.windtalker.model.CusQuerySaleStageBean;
import com.fenrono.windtalker.model.CustomerData;
import com.fenrono.windtalker.model.CustomerListBean;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.EventObj;
import com.fenrono.windtalker.model.FlashCardData;
import com.fenrono.windtalker.model.FunctionPermissionData;
import com.fenrono.windtalker.model.GroupConditionBean;
import com.fenrono.windtalker.model.NewCustEventBean;
import com.fenrono.windtalker.model.SelectCallWayBean;
import com.fenrono.windtalker.model.SelectData;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.p.NewCustomerDetailPresenter;
import com.fenrono.windtalker.util.CallUtil;
import com.fenrono.windtalker.util.FragmentFactoty;
import com.fenrono.windtalker.util.ImageManager;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.PermissionUtil;
import com.fenrono.windtalker.util.PhoneUtils;
import com.fenrono.windtalker.util.SPUtils;
import com.fenrono.windtalker.util.SavePerMissionDataUtil;
import com.fenrono.windtalker.util.ToastUtil;
import com.fenrono.windtalker.v.NewCustomerDetailContract;
import com.fenrono.windtalker.view.AlarmDialog;
import com.fenrono.windtalker.view.PhoneDialog;
import com.liji.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Describe 新版客户详情页
 */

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
     * Customer id from the "id" intent extra, 0 when absent; it goes into the server requests, the
     * fragment bundle and the SMS custIdList.
     */
    private int id;//客户ID
    private String name;//客户名
    /**
     * Read from the "bean" parcelable in initData, whose fields are dereferenced without a null
     * check, so the launching intent must carry it.
     */
    private CustomerListBean.DataBean.PageDataBean.ListBean mCustomer;//客户的实体类
    /**
     * Wrapped as the item list of the single condition group handed to SelectSmsListActivity.
     */
    private List<GroupConditionBean.ItemsBean.ItemBean> groupConditionBeanList = new ArrayList<>();//发短信条件实体类
    private CustomerData mCustomerData;
    /**
     * Null when nothing is cached; every permission check in this class is then skipped and the
     * controls stay enabled.
     */
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList;//用户功能层级权限
    private String saveId;//SaveId的登录id;
    private String mobile;//手机
    private String imgurl;//微信头像url
    /**
     * May hold a masked number containing '*'; decodeMobile keeps the plain form used for the
     * add-friend broadcast and local dialing.
     */
    private String custMoble;//客户详情中的手机
    private String custTelphone;//客户详情中的电话

    private FragmentTransaction mFragmentTransaction;
    private PopupWindow selectPhonePopup;
    private View selectPhoneView;
    private PopupWindow sendFuzePopup;
    private View sendFuzePopupView;
    private FlashCardData flashCardData = new FlashCardData();
    private List<SelectData.DataBeanX.DataBean> flashCardListData = new ArrayList<>();
    private int callStatus;
    private int sendStatus;//发送话术
    /**
     * When true, getPhoneResult passes laterFlashCardId with the call request instead of null.
     */
    private boolean isSend;//发话术
    /**
     * Both ids are refreshed by getFlashCardId from the cache keyed by saveId; 0 means no card,
     * which skips sendBeforeFlashCard and the flash card variant of selectCall.
     */
    private int laterFlashCardId;//后置话术ID(多有话术)
    private int beforeFlashCardId;//前置话术ID(可有话术)
    private PhoneDialog phoneDialog;
    /**
     * Runs the delayed jump in skipCallRecord on the main thread; onDestroy clears it.
     */
    private Handler handler = new Handler();
    private boolean isWei;
    /**
     * 1 until the edit screen reports back, then 2, which makes every later onResume reload the
     * customer's details.
     */
    private int updateFlag = 1;
    private boolean canEditCust = true;
    private boolean useFlashCard;
    private boolean startAXBDModelSelect = true;
    /**
     * 0 dials the mobile number and 1 the landline; the value is passed to the call requests.
     */
    private int isTelephone;//判断是客户手机0（座机1）
    private Bundle fragmentArgs;//传递给碎片的数据内存
    private String decodeMobile;  //解密后的手机号码


    // 获取到客户详情中的 手机号码 和 电话号码
    @Override
    public void getCustomerInfoAttribute(CustomerData mCustomerData) {
        // Scans the common attributes for the "mobile" key and the uncommon ones for "telephone";
        // with duplicates the last match wins, and when a key is missing the earlier value is
        // kept.
        if(mCustomerData.getData().getCommonAttrList()!=null){
            List<CustomerData.DataBean.CommonAttrListBean> mCommonList = mCustomerData.getData().getCommonAttrList();
            for (int i = 0; i < mCommonList.size(); i++) {
                if("mobile".equals(mCommonList.get(i).getAttrKey())){
                    custMoble = mCommonList.get(i).getContentvalue();

                }
            }
        }
        if(mCustomerData.getData().getUncommonAttrList()!=null){
            List<CustomerData.DataBean.UncommonAttrListBean> mUnCommonList = mCustomerData.getData().getUncommonAttrList();
            for (int i = 0; i < mUnCommonList.size(); i++) {
                if("telephone".equals(mUnCommonList.get(i).getAttrKey())){
                    custTelphone = mUnCommonList.get(i).getContentvalue();
                }

            }
        }


    }
    @Override
    public void getCustomerStageSus(CusQuerySaleStageBean cusQuerySaleStageBean) {
        //没用走
    }

    @Override
    public void getCustomerInfoAttributeFail() {

    }

    @Override
    public void flashMesTestMarketResult() {
        //没用走
    }

    @Override
    public void updateCustomerStageSus(SuccessData mSuccessData) {
        //没用走
    }

    @Override
    public void updateCustomerType(SuccessData mSuccessData) {
        //没用走
    }
    @Override
    public void getPhoneResult(String mobile) {
        // Keeps the number for callTelephone, then places the call; isSend decides whether
        // laterFlashCardId or null goes in as the flash card argument.
        this.mobile = mobile;
        if (!isSend) {
            mPresenter.callPhone("http://203.0.113.10/common/callPhone.action", null, isTelephone, id, mobile, 7);

        } else {
            mPresenter.callPhone("http://203.0.113.10/common/callPhone.action", laterFlashCardId, isTelephone, id, mobile, 7);

        }
    }

    @Override
    public void callPhoneResult(boolean isSucceed, String uuid, String callTime, int id) {
        // On success the waiting dialog stays up until skipCallRecord closes it about 5 seconds
        // later; on failure it is closed at once.
        if (isSucceed) {
            phoneDialog.show();
            skipCallRecord(uuid, callTime, id);
        } else {
            phoneDialog.dismiss();
        }
    }

    @Override
    public void getFlashCardListResult(List<SelectData.DataBeanX.DataBean> list) {
        // Replaces the previous cards instead of appending, so a repeated load does not duplicate
        // entries.
        flashCardListData.clear();
        flashCardListData.addAll(list);
    }

    @Override
    public void getCustomerRecordSus(NewCustEventBean mNewCustEventBean) {
        //没有走

    }


    /**
     * Waits 5000 ms, then opens CallPhoneRecordActivity and closes the dialog; the "id" extra is
     * read from MyApplication, where getSelectCallResult stores the call record id.
     */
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

    /**
     * Must run before any call flow, because it loads saveId for getFlashCardId and creates the
     * phoneDialog the call callbacks show; it marks the first tab title selected but leaves that
     * tab's underline as the layout sets it.
     */
    private void initSwitchFragment(int position) {
        titleCustomerProm.setSelected(true);
        titleCustomerInfo.setSelected(false);
        lineCustomerInfo.setVisibility(View.INVISIBLE);
        titlePhoneRecord.setSelected(false);
        linePhoneRecord.setVisibility(View.INVISIBLE);

        saveId = SPUtils.getString(this, "LoginId");
        phoneDialog = PhoneDialog.createDialog(this);
        setFragment(position);
    }

    /**
     * 设置Fragment
     *
     * @param position
     */
    private void setFragment(int position) {
        // replace removes whatever fragment content_all_lay holds, so only one tab's fragment is
        // attached at a time.
        Fragment mFragment = FragmentFactoty.getInstance().getFragment(position);
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        mFragmentTransaction.replace(R.id.content_all_lay, mFragment);
        // commit is asynchronous; the swap happens on a later main-thread pass, not before this
        // method returns.
        mFragmentTransaction.commit();
    }


    @Override
    public void initView() {
        setContentView(R.layout.activity_new_customer_detail);
        // Binding must follow setContentView; with no content the required lookups throw.
        ButterKnife.bind(this);
        titlenameTv.setText(R.string.customer_detail);
        //判断是否存在并启用微信机器人
        isWei = CoreServiceCheck.get().checkCoreService();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initData(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; both onMessageEvent overloads receive
        // events only in between.
        EventBus.getDefault().register(this);
        functionPermissionList = SavePerMissionDataUtil.getList(this, "functionPermissionDataList");
        if (functionPermissionList != null) {
            // A cust level above 2 hides the edit entry and turns canEditCust off; the flag
            // travels to the fragments in fragmentArgs.
            if (PermissionUtil.getFunctionPermission("cust", functionPermissionList) > 2) {
                canEditCust = false;
                rightImgLay.setVisibility(View.GONE);
            }
            if (!PermissionUtil.getOtherPermission("sms", "SEND", functionPermissionList)) {
                sendSmsImgId.setVisibility(View.GONE);
            }
            if (!PermissionUtil.getOtherPermission("call", "CALL", functionPermissionList)) {
                callPhoneImgId.setVisibility(View.GONE);
            }
        }

        Intent it = getIntent();
        id = it.getIntExtra("id", 0);
        LogUtils.e("客户id----" + id);
        name = it.getStringExtra("name");
        imgurl = it.getStringExtra("weixinHeadImgUrl");

        //把数据打包到fragment中去
        fragmentArgs = it.getExtras();
        // Fails with a NullPointerException on the next line if the intent has no "bean".
        mCustomer = fragmentArgs.getParcelable("bean");
        custMoble = mCustomer.getMobile();//获取手机号
        // decodeMobile is the number used for the add-friend broadcast and replaces a masked
        // number when dialing locally.
        decodeMobile = mCustomer.getDecodeMobile();//获取解密后的手机号
        custTelphone = mCustomer.getTelephone();//获取座机
        nameTv.setText(name);
        setCustSexAndImage(mCustomer.getSex());//判断用户性别以及设置图片
        // Concatenates the label resource with the raw liveness value, so a liveness of 12 shows
        // the label followed by "12".
        vitalityTv.setText(getString(R.string.cust_thirty_liveness) + mCustomer.getThirtyLiveness());//获取30天客户活跃度

        //点击修改功能的数据
        fragmentArgs.putInt("id", id);
        // These puts run before setArguments below, so the fragments see canEditCust and the
        // current id and name.
        fragmentArgs.putString("name", name);
        fragmentArgs.putParcelable("bean", mCustomer);
        fragmentArgs.putBoolean("canEditCust", canEditCust);

        //获取可用的闪电卡
        mPresenter.getFlashCardList("http://203.0.113.10/app/cust/getFlashCardList.action", 9);

        // Positions 3, 4 and 5 get the same Bundle object before initSwitchFragment(3) attaches
        // the first one.
        FragmentFactoty.getInstance().getFragment(3).setArguments(fragmentArgs);
        FragmentFactoty.getInstance().getFragment(4).setArguments(fragmentArgs);
        FragmentFactoty.getInstance().getFragment(5).setArguments(fragmentArgs);
        //设置默认进入客户详情页面
        initSwitchFragment(3);
        // Runs last, after custMoble and custTelphone are read and after the permission checks
        // above may have hidden the SMS icon.
        checkCustMobile();//判断客户详情中是否有手机号码存在

    }

    //判断mobile并显示短信，通话icon
    private void checkCustMobile() {
        // Sets the contact icons from the numbers: add-friend appears only with isWei and a mobile
        // and is never hidden here; with no mobile the SMS icon goes away and the row shows only
        // if a landline exists. Example: mobile empty and landline set hides SMS but shows the
        // row; both empty hides the row.
        if (isWei && !TextUtils.isEmpty(custMoble)){
            addFriendImgId.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(custMoble)) {
            sendSmsImgId.setVisibility(View.GONE);

            if(TextUtils.isEmpty(custTelphone)){
                telSmsRl.setVisibility(View.GONE);
            }else{
                telSmsRl.setVisibility(View.VISIBLE);
            }


        } else {
            // The SMS icon comes back only when no permission list is cached or sms SEND is
            // granted, so the permission hiding in initData is not undone.
            if (functionPermissionList == null || PermissionUtil.getOtherPermission("sms", "SEND", functionPermissionList))
                sendSmsImgId.setVisibility(View.VISIBLE);
            telSmsRl.setVisibility(View.VISIBLE);

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.add_friend_img_id,R.id.send_sms_img_id, R.id.call_phone_img_id, R.id.back_img_lay, R.id.right_img_lay, R.id.customer_prom_lay, R.id.customer_info_lay, R.id.phone_record_lay})
    public void onViewClicked(View view) {
        // All eight bound clickable views land here and are told apart by their ID.
        switch (view.getId()) {
            case R.id.add_friend_img_id:
                // Add-friend needs the plain number, so a customer with only a masked number gets
                // a toast and nothing is sent.
                if (TextUtils.isEmpty(decodeMobile)){
                    ToastUtil.showToast(mContext,getString(R.string.micro_phone_cannot_none));
                    return;
                }
                Intent intent = new Intent();
                ArrayList<String> callList = new ArrayList<String>();
                callList.add(decodeMobile);
                LogUtils.e("....callList..." + callList.size());
                //加微信好友
                intent.setAction("com.fenrono.geeker.action.AddFriend");
                intent.putExtra("callList", callList);
                // Only receivers holding the named permission get this broadcast.
                sendBroadcast(intent, "com.fenrono.geeker.permission.ADD_FRIEND");
                break;
            case R.id.send_sms_img_id:
                // The check is repeated at click time; with no cached list it is skipped.
                if (functionPermissionList != null) {
                    if (!PermissionUtil.getOtherPermission("sms", "SEND", functionPermissionList)) {
                        ToastUtil.showToast(getApplicationContext(), "您没有操作权限");
                        return;
                    }
                }
                if (TextUtils.isEmpty(custMoble)) {
                    ToastUtil.showToast(this, "暂无该客户的联系方式");
                } else {
                    // Builds a one-group condition: one ItemsBean joined with "且" holding
                    // groupConditionBeanList, wrapped in a GroupConditionBean that uses the same
                    // operator.
                    GroupConditionBean.ItemsBean itemsBean = new GroupConditionBean.ItemsBean();
                    itemsBean.setExpr("且");
                    itemsBean.setItem(groupConditionBeanList);

                    List<GroupConditionBean.ItemsBean> itemsBeanList = new ArrayList<>();
                    itemsBeanList.add(itemsBean);

                    GroupConditionBean groupConditionBean = new GroupConditionBean();
                    groupConditionBean.setItems(itemsBeanList);
                    groupConditionBean.setExpr("且");
                    //跳转短信选择页面
                    Intent intent1 = new Intent(this, SelectSmsListActivity.class);
                    // SelectSmsListActivity receives this single customer's id as custIdList and
                    // the condition object under "fifsion".
                    intent1.putExtra("sendStatus", 100);
                    intent1.putExtra("groupId", 100);
                    intent1.putExtra("name", name + "等1个客户");
                    intent1.putExtra("is_select", false);
                    intent1.putExtra("custIdList", "" + id);
                    intent1.putExtra("fifsion", groupConditionBean);
                    startActivity(intent1);
                }
                break;
            case R.id.call_phone_img_id:
                if (functionPermissionList != null) {
                    if (!PermissionUtil.getOtherPermission("call", "CALL", functionPermissionList)) {
                        ToastUtil.showToast(getApplicationContext(), "您没有操作权限");
                        return;
                    }
                }
                // Fresh card ids are loaded and useFlashCard is reset, so selectCallWay asks the
                // server without a card for a direct tap.
                getFlashCardId();
                useFlashCard = false;
                selectCallPhone(custMoble, custTelphone, id);//打电话
                break;
            case R.id.back_img_lay:
                // Drops the cached "conditionStr" before leaving the screen.
                SPUtils.clearKey(this, "conditionStr");
                finish();
                break;
            case R.id.right_img_lay://行政角色不允许编辑客户
                if (functionPermissionList != null) {
                    if (PermissionUtil.getFunctionPermission("cust", functionPermissionList) > 2) {
                        ToastUtil.showToast(getApplicationContext(), "您没有操作权限");
                        return;
                    }
                }
                // Status 2 opens the edit form for this id; its result returns through the
                // "BackCustomDetailFromAddCustomManual" EventObj.
                Bundle bd = new Bundle();
                bd.putInt("id", id);
                bd.putInt("status", 2);
                bd.putString("customerName",nameTv.getText().toString());
                startActivity(AddCustomerManualActivity.class, bd);
                break;
            case R.id.customer_prom_lay://首次进入为客户的促成
                // Each tab case selects its title, shows only its own underline and swaps in the
                // matching fragment 3, 4 or 5.
                titleCustomerProm.setSelected(true);
                lineCustomerProm.setVisibility(View.VISIBLE);
                titleCustomerInfo.setSelected(false);
                lineCustomerInfo.setVisibility(View.INVISIBLE);
                titlePhoneRecord.setSelected(false);
                linePhoneRecord.setVisibility(View.INVISIBLE);
                setFragment(3);
                break;
            case R.id.customer_info_lay:
                titleCustomerProm.setSelected(false);
                lineCustomerProm.setVisibility(View.INVISIBLE);
                titleCustomerInfo.setSelected(true);
                lineCustomerInfo.setVisibility(View.VISIBLE);
                titlePhoneRecord.setSelected(false);
                linePhoneRecord.setVisibility(View.INVISIBLE);
                setFragment(4);
                break;
            case R.id.phone_record_lay:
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

    /**
     * Picks the number: both present opens a popup to choose; only the landline sets isTelephone
     * 1; only the mobile sets isTelephone 0; neither shows a toast. Example: mobile "138****0000"
     * with an empty landline takes the third branch and dials with isTelephone 0.
     */
    private void selectCallPhone(final String custMobile, final String phone, final int id) {
        if (!TextUtils.isEmpty(custMobile) && !TextUtils.isEmpty(phone)) {
            selectCallPhoneDialog(custMobile,phone,id);
        } else if (!TextUtils.isEmpty(phone) && TextUtils.isEmpty(custMobile)) {
            isTelephone = 1;
            selectFCBeforeCallPhone(id,isTelephone,phone);
        } else if (!TextUtils.isEmpty(custMobile) && TextUtils.isEmpty(phone)) {
            isTelephone = 0;
            selectFCBeforeCallPhone(id,isTelephone,custMobile);
        } else if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(custMobile)) {
            ToastUtil.showToast(this, "暂无该客户的联系方式");
        }
    }

    /**
     * Stores the customer name on MyApplication, then branches on isWei: local dialing through
     * CallUtil when CALL_PHONE is granted, or a server request that picks the call mode.
     */
    private void selectCallWay(int id, int isTelephone, String phone) {
        MyApplication.getInstance().custName = name;
        if (isWei) {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) ==
                    PackageManager.PERMISSION_GRANTED) {//已赋予授权
                String is = "" + this.id;
                if (!TextUtils.isEmpty(is)){
                    String s = phone;
                    // A masked number cannot be dialed, so the local path swaps in decodeMobile;
                    // an unmasked number is used as given.
                    if (!TextUtils.isEmpty(phone)&&phone.contains("*")){
                        s = decodeMobile;
                    }
                    CallUtil.makeCall(mContext, s, name, id);
                }else {
                    ToastUtil.showToast(this,"暂无该客户的联系方式");
                }
            } else {
                // Without the permission only the request with code 1 is made, and no call starts
                // in this pass.
                ActivityCompat.requestPermissions(NewCustomerDetailActivity.this,
                        new String[]{Manifest.permission.CALL_PHONE}, 1);
            }
        }else {
            // The loading indicator is closed by both callbacks of getSelectCallResult.
            showLoading();
            // The flash card overload is used only when a card was picked for this call and
            // laterFlashCardId is nonzero.
            if (useFlashCard && laterFlashCardId!=0) {
                MyHttpClient.selectCall(getSelectCallResult(id), "" + id, isTelephone, laterFlashCardId, 12);
            }else {
                MyHttpClient.selectCall(getSelectCallResult(id), "" + id, isTelephone, 12);
            }

        }


    }

    /**
     * Handles the server's choice of call mode; both resultOk and failed close the loading
     * indicator first.
     */
    @NonNull
    private MyHttpResult getSelectCallResult(final int id) {
        return new MyHttpResult() {
            @Override
            public void resultOk(String json, int type) {
                dissmissLoading();
                LogUtils.e("json ====== "+json);
                // Gson returns null for an empty body, which the check below covers.
                SelectCallWayBean selectCallWayBean = new Gson().fromJson(json,SelectCallWayBean.class);
                if (selectCallWayBean != null) {
                    if (selectCallWayBean.getCode() == 200) {
                        String model = selectCallWayBean.getData().getModel();
                        String calleeNum = selectCallWayBean.getData().getCalleeNum();
                        String uuid = selectCallWayBean.getData().getUuid();
                        String callerNum = selectCallWayBean.getData().getCallerNum();
                        // Callee, caller, uuid, record id and call time go to MyApplication so
                        // other screens can read them after the call.
                        MyApplication.getInstance().calleeNum = calleeNum;
                        MyApplication.getInstance().uuid = uuid;//录音id
                        MyApplication.getInstance().callerNum = callerNum;
                        MyApplication.getInstance().id = selectCallWayBean.getData().getId();//录音通话记录的id
                        MyApplication.getInstance().callTime = selectCallWayBean.getData().getCallTime();//拨打时间
                        // AX and AXB let the user confirm and dial through the system; "BD" and
                        // any unknown mode show the waiting dialog and open the call record after
                        // 5 seconds.
                        if ("AX".equals(model) || "AXB".equals(model)) {
                            //调用系统拨号工具拨打电话
                            callAxPhone(calleeNum);
                        } else if ("BD".equals(model)) {
                            //系统后台拨号
                            phoneDialog.show();
                            //5秒钟后跳转拨号记录页面
                            skipCallRecord(uuid, MyApplication.getInstance().callTime, id);
                        } else {
                            phoneDialog.show();
                            skipCallRecord(uuid, MyApplication.getInstance().callTime, id);
                        }
                    } else {
                        // A non-200 code shows the server message, or nothing when msg is null.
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

    private void selectFCBeforeCallPhone(int id, int isTelephone, String phone) {
        LogUtils.e("........选择拨打方式前.........");
        selectCallWay(id,isTelephone,phone);


    }

    /**
     * Asks for confirmation; OK dials calleeNum through callTelPhone and Cancel calls
     * PhoneUtils.endCall.
     */
    private void callAxPhone(final String calleeNum) {
        new AlarmDialog(this).builder()
                .setTitle("提示")
                .setMsg("确认拨打" + calleeNum)
                .setPositiveButton("确定", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callTelPhone(calleeNum);

                    }
                })
                .setNegativeButton("取消", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhoneUtils.endCall();
                    }
                })
                .show();

    }

    private void callTelPhone(String calleeNum) {
        Uri uri = Uri.parse("tel:" + calleeNum);
        Intent intent = new Intent(Intent.ACTION_CALL, uri);
        // ACTION_CALL needs CALL_PHONE at runtime; without it the permission is requested and the
        // call is not started.
        if (ActivityCompat.checkSelfPermission(NewCustomerDetailActivity.this,
                Manifest.permission.CALL_PHONE) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(NewCustomerDetailActivity.this,
                    new String[]{Manifest.permission.CALL_PHONE}, 1);
        } else {
            // haveStartCall is raised before startActivity so it is already set when the dialer
            // opens.
            MyApplication.getInstance().haveStartCall = true;
            startActivity(intent);
        }
    }

    /**
     * Shows a popup half the screen height tall, so a 1920 px screen gives 960 px, reusing the
     * sendfuze layout: the select_stencil row stands for the mobile, select_sendcall for the
     * landline, and select_call is hidden.
     */
    private void selectCallPhoneDialog(final String mobile,final String phone,final int id){

        selectPhoneView = getLayoutInflater().inflate(R.layout.sendfuze_second_edition_popupview, null);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int height = metric.heightPixels;
        selectPhonePopup = new PopupWindow(selectPhoneView, ViewGroup.LayoutParams.MATCH_PARENT, height / 2, true);
        selectPhonePopup.setContentView(selectPhoneView);
        // A background drawable is set so outside touches can dismiss the popup.
        selectPhonePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        selectPhonePopup.setTouchable(true);
        selectPhonePopup.setOnDismissListener(this);
        selectPhonePopup.setFocusable(true);
        selectPhonePopup.setOutsideTouchable(true);
        // Dims the activity to 0.7 while the popup is up; onDismiss, registered above, restores
        // 1.0 however the popup closes.
        backgroundAlpha(0.7f);
        selectPhonePopup.showAtLocation(selectPhoneView, Gravity.CENTER, 0, 0);
        selectPhonePopup.setAnimationStyle(R.style.popwin_anim_style);

        TextView titleTv = (TextView) selectPhoneView.findViewById(R.id.title_tv);
        LinearLayout selectMobile = (LinearLayout) selectPhoneView.findViewById(R.id.select_stencil);
        LinearLayout selectPhone = (LinearLayout) selectPhoneView.findViewById(R.id.select_sendcall);
        LinearLayout selectCall = (LinearLayout) selectPhoneView.findViewById(R.id.select_call);
        LinearLayout selectDismiss = (LinearLayout) selectPhoneView.findViewById(R.id.select_dismiss);
        TextView mobileTv = (TextView) selectPhoneView.findViewById(R.id.friend_tv);
        TextView phoneTv = (TextView) selectPhoneView.findViewById(R.id.sms_tv);
        String tempMobile = mobile;
        // A masked mobile is shown as the "已加密" label instead of its digits, but the masked value
        // is still what gets passed on.
        if (mobile != null && mobile.contains("*")){
            tempMobile = "已加密";
        }
        mobileTv.setText("手机号："+tempMobile);
        phoneTv.setText("联系电话："+phone);
        selectCall.setVisibility(View.GONE);

        selectMobile.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPhonePopup.dismiss();
                // The field is updated too, so later calls such as getPhoneResult use the chosen
                // kind of number.
                isTelephone = 0;
                selectFCBeforeCallPhone(id,isTelephone,mobile);
            }
        });
        selectPhone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                isTelephone = 1;
                selectPhonePopup.dismiss();
                selectFCBeforeCallPhone(id,isTelephone,phone);
            }
        });

        selectDismiss.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPhonePopup.dismiss();
            }
        });

    }


    /**
     * 从本地缓存中获取闪电卡id
     */
    private void getFlashCardId() {
        // Reads the serialized FlashCardData stored under saveId; when nothing is cached both ids
        // keep their previous values, which start at 0.
        flashCardData = (FlashCardData) SPUtils.getSerializable(saveId, this);
        if (flashCardData != null) {
            beforeFlashCardId = flashCardData.getBeforeFlashCardId();
            laterFlashCardId = flashCardData.getLaterFlashCardId();
        }
    }

    /**
     * Builds the same half-height popup with a styled title; its rows set the flags for a call
     * with or without the pre-call flash card and then go to selectCallWay.
     */
    private void sendFuze(final int id, final int isTelephone, final String  phone) {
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
        backgroundAlpha(0.7f);
        sendFuzePopup.showAtLocation(sendFuzePopupView, Gravity.CENTER, 0, 0);
        sendFuzePopup.setAnimationStyle(R.style.popwin_anim_style);

        TextView title_tv = (TextView) sendFuzePopupView.findViewById(R.id.title_tv);
        LinearLayout selectStencil = (LinearLayout) sendFuzePopupView.findViewById(R.id.select_stencil);
        LinearLayout selectSendcall = (LinearLayout) sendFuzePopupView.findViewById(R.id.select_sendcall);
        LinearLayout selectCall = (LinearLayout) sendFuzePopupView.findViewById(R.id.select_call);
        LinearLayout selectDismiss = (LinearLayout) sendFuzePopupView.findViewById(R.id.select_dismiss);

        spannableStringMethod(title_tv);
        if (beforeFlashCardId == 0) {
            selectSendcall.setVisibility(View.GONE);
            sendFuzePopupView.findViewById(R.id.view_line_id).setVisibility(View.GONE);
        } else selectSendcall.setVisibility(View.VISIBLE);
        selectSendcall.setVisibility(View.GONE);

        selectStencil.setVisibility(View.GONE);
        selectStencil.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                sendFuzePopup.dismiss();
                Intent intent = new Intent();
                intent.putExtra("CallViewSataus", 2);
                intent.setClass(NewCustomerDetailActivity.this, SelectFlashCardActivity.class);
                startActivity(intent);
            }
        });
        selectSendcall.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.i("保存的数据前：" + beforeFlashCardId + "===后" + laterFlashCardId);
                sendFuzePopup.dismiss();
                // The send-and-call row marks isSend and useFlashCard, sends the pre-call card,
                // then asks for the call with laterFlashCardId.
                callStatus = 1;
                sendStatus = 1;
                isSend = true;
                useFlashCard = true;
                sendBeforeFlashCard();
                selectCallWay(id, isTelephone, phone);
            }
        });
        selectCall.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                sendFuzePopup.dismiss();
                callStatus = 1;
                isSend = false;
                selectCallWay(id,  isTelephone, phone);
            }
        });
        selectDismiss.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                sendFuzePopup.dismiss();
            }
        });
    }

    /**
     * 发送前置话术
     */
    private void sendBeforeFlashCard() {
        // Sends only when a pre-call card id is set; the response is only logged and failures are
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
        // Uses the stored mobile and isTelephone, with no flash card.
        mPresenter.callPhone("http://203.0.113.10/common/callPhone.action", null, isTelephone, id, mobile, 7);


    }
    //查询解密后的号码
    private void queryPhone() {
        // The decoded number arrives later in getPhoneResult, which then places the call.
        mPresenter.getPhone("http://203.0.113.10/app/cust/decodeMobile.action", "" + id, 8);

    }

    /**
     * Styles the title: characters 0 and 1 bold at 17dp, the rest at 12dp, where true selects dip
     * units; the string must have at least 2 characters or setSpan throws.
     */
    private void spannableStringMethod(TextView title_tv) {
        SpannableString spannableString = new SpannableString(mContext.getString(R.string.contact_info_new));
        StyleSpan span = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(span, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(17, true
        ), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(12, true),
                2, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        title_tv.setText(spannableString);
    }

    @Override
    public void onDismiss() {
        // Called for both popups, since each registers this activity as its dismiss listener.
        backgroundAlpha(1f);
    }

    /**
     * 设置popu背景色透明度
     *
     * @param bgAlpha
     */
    private void backgroundAlpha(float bgAlpha) {
        // lp.alpha fades the whole activity window in the range 0.0 to 1.0; FLAG_DIM_BEHIND is
        // added on every call and not cleared here.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;//0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Handles only the edit-screen return: name and sex change only when non-empty, and the second
     * header line is replaced by the customer source.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onMessageEvent(EventObj event) {
        if (event.getName().equals("BackCustomDetailFromAddCustomManual")) {//从添加客户返回
            CustomerListBean.DataBean.PageDataBean.ListBean object = (CustomerListBean.DataBean.PageDataBean.ListBean) event.getObject();

            if (!TextUtils.isEmpty(object.getName()))
                nameTv.setText(object.getName());

            if (!TextUtils.isEmpty(object.getSex()))
                setCustSexAndImage(object.getSex());


            if (!TextUtils.isEmpty(object.getSource()))
                vitalityTv.setText("客户来源:" + object.getSource());

            // updateFlag 2 makes onResume reload the details from the server.
            updateFlag = 2;

            // Both numbers are overwritten even when empty, so a deleted mobile hides its icons in
            // checkCustMobile.
            custMoble = object.getMobile();

            // decodeMobile follows only unmasked numbers: "13800001111" replaces it, while
            // "138****1111" keeps the previous value.
            if (!TextUtils.isEmpty(custMoble)&&!custMoble.contains("*")) decodeMobile = custMoble;

            custTelphone = object.getTelephone();

            checkCustMobile();
        }
    }

    //判断用户性别以及设置图片
    private void setCustSexAndImage(String sex) {
        // Chooses the name icon and avatar from sex: empty clears the icon, "男" and "女" set the
        // man or woman icon and default avatar respectively, and any other value leaves both
        // unchanged. A non-empty imgurl is loaded remotely instead of the local default.
        LogUtils.e("imageUrl ======= " + imgurl);
        if (TextUtils.isEmpty(sex)) {//判断性别是否为空 如果为空就设置默认图片
            nameTv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            if (TextUtils.isEmpty(imgurl)) {//判断url图片是否为空
                personImg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.customer_detail_unhead));
            } else {
                ImageManager.getInstance().loadImage(mContext, imgurl, personImg, 1);
            }
        } else if ("男".equals(sex)) {
            Drawable manimg = ContextCompat.getDrawable(this, R.drawable.customer_detail_man_icon);
            nameTv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, manimg, null);
            if (TextUtils.isEmpty(imgurl)) {
                personImg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.customer_detail_man));
            } else {
                ImageManager.getInstance().loadImage(mContext, imgurl, personImg, 1);
            }
        } else if ("女".equals(sex)) {
            Drawable womanimg = ContextCompat.getDrawable(this, R.drawable.customer_detail_woman_icon);
            nameTv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, womanimg, null);
            if (TextUtils.isEmpty(imgurl)) {
                personImg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.customer_detail_woman));
            } else {
                ImageManager.getInstance().loadImage(mContext, imgurl, personImg, 0);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pending skipCallRecord jumps are dropped so no activity is started after this one is
        // gone.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SetStatusBarColorCust();
        // Set by the edit-return event; the reloaded attributes come back through
        // getCustomerInfoAttribute.
        if (updateFlag == 2) {//从添加客户返回
            mPresenter.getCustomerAttribute("http://203.0.113.10/app/cust/showDetails.action", id, 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // sendAndTwo reloads the card ids and sends the pre-call card, End_AX_Call is ignored, and
        // add_friend_callback shows the event name as a message.
        if (event.getMsg().equals("sendAndTwo")) {
            callStatus = 1;
            sendStatus = 1;
            getFlashCardId();
            sendBeforeFlashCard();
        } else if (event.getMsg().equals("End_AX_Call")) {


        } else if (event.getMsg().equals("add_friend_callback")) {
            showMsg(event.getName());

        }
    }

}
