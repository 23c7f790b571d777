/*
 * Shows one customer's detail screen: a header with name, avatar, gender icon and activity label,
 * a bottom bar for SMS, calls and editing, and three tabs whose content fragments come from
 * FragmentFactoty. initData reads the launching Intent, which carries either a prefixed id to
 * fetch from the server or a ready customer bean. It copies these values into the Bundle shared by
 * all three fragments and then shows the first tab. Call actions flow from onViewClicked through
 * selectCallPhone and an optional number-choice popup to selectCallWay, which checks the
 * CALL_PHONE permission before dialing. Presenter callbacks and EventBus events update the cached
 * numbers and the header views.
 */
package com.fenrono.windtalker.addwei;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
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

import com.bumptech.glide.Glide;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.activity.AddCustomerManualActivity;
import com.fenrono.windtalker.activity.CallPhoneRecordActivity;
import com.fenrono.windtalker.activity.SelectFlashCardActivity;
import com.fenrono.windtalker.activity.SelectSmsListActivity;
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
import com.fenrono.windtalker.model.GroupConditionBean;
import com.fenrono.windtalker.model.NewCustEventBean;
import com.fenrono.windtalker.model.SelectData;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.p.NewCustomerDetailPresenter;
import com.fenrono.windtalker.util.CallUtil;
import com.fenrono.windtalker.util.FragmentFactoty;
import com.fenrono.windtalker.util.ImageManager;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.SPUtils;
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
 * Serves as the presenter's view for customer, flash-card, phone and call results, and as the
 * dismiss listener of the number-choice popup, so closing that popup restores full window
 * brightness.
 */
public class NewCustomerDetailWeiActivity extends BaseActivity<NewCustomerDetailPresenter, NewCustomerdetatilModel> implements NewCustomerDetailContract.CustomerView, PopupWindow.OnDismissListener {

    /**
     * Used as the item list of the single condition group built when the header SMS icon is
     * tapped.
     */
    private List<GroupConditionBean.ItemsBean.ItemBean> groupConditionBeanList = new ArrayList<>();
    private FragmentTransaction mFragmentTransaction;//  操作Fragment
    /**
     * Replaced by getFlashCardId with whatever SPUtils has cached under the login id; it becomes
     * null when nothing is cached.
     */
    private FlashCardData flashCardData = new FlashCardData();//数据缓存
    private PhoneDialog phoneDialog;//拨打状态弹框
    /**
     * custMoble holds the customer's mobile and custTelphone the landline. They come from the
     * Intent, getCustomerInfoAttribute or the edit event, and which of them is empty decides the
     * path selectCallPhone takes. mobile is set only by getPhoneResult, and saveId is the login id
     * read in initSwitchFragment.
     */
    private String mobile, custMoble, custTelphone, name, saveId, endTime, startTime;//保存的数据
    private String imgurl;//头像地址

    private List<SelectData.DataBeanX.DataBean> flashCardListData = new ArrayList<>();//闪卡列表
    private Handler handler = new Handler();//全局Handler
    /**
     * The launching Intent's extras, extended with id, name, bean and wei_phone and then given as
     * arguments to all three tab fragments.
     */
    private Bundle db;
    private int id;//客户id
    private int custId;
    /**
     * 0 dials the mobile and 1 the landline; selectCallPhone or the number-choice popup sets it
     * just before dialing, and getPhoneResult and callTelephone read it again.
     */
    private int isTelephone;//判断是座机拨打还是手机拨打
    private CustomerListBean.DataBean.PageDataBean.ListBean mCustomer;
    private CustomerData mCustomerData;
    private int sendStatus;
    /**
     * Decides whether getPhoneResult sends laterFlashCardId or null with the call request; only
     * the send-then-call row of the sendFuze popup sets it to true.
     */
    private boolean isSend;
    /**
     * 1 until an edit event arrives; once it is 2, onResume refetches the customer details on
     * every resume.
     */
    private int updateFlag = 1;
    private int callStatus;
    private PopupWindow sendFuzePopup, selectPhonePopup;
    private View sendFuzePopupView, selectPhoneView;
    private boolean isWei = false;

    /**
     * Both ids are filled by getFlashCardId; 0 means no card is configured, and the send methods
     * skip their request in that case.
     */
    private int beforeFlashCardId;//发送前闪卡id
    private int laterFlashCardId;//发送后闪卡id
    /**
     * The unmasked mobile. When set, it is preferred for SMS, and selectCallWay dials it whenever
     * the given number contains '*'.
     */
    private String decodeMobile;//解密后的mobile
    private String callerMobile;//主叫手机号
    private String custMobile;//被叫手机号
    private boolean startAXBDModelSelect = true;

    /**
     * 标题与内容的切换
     */
    @Bind(R.id.title_customer_prom)
    TextView titleCustomerProm;
    @Bind(R.id.line_customer_prom)
    View lineCustomerProm;
    @Bind(R.id.title_customer_info)
    TextView titleCustomerInfo;
    @Bind(R.id.line_customer_info)
    View lineCustomerInfo;
    @Bind(R.id.title_phone_record)
    TextView titlePhoneRecord;
    @Bind(R.id.line_phone_record)
    View linePhoneRecord;

    @Bind(R.id.customer_prom_lay)
    LinearLayout customerPromLay;
    @Bind(R.id.customer_info_lay)
    LinearLayout customerInfoLay;
    @Bind(R.id.phone_record_lay)
    LinearLayout phoneRecordLay;

    @Bind(R.id.call_phone_img_id)
    ImageView callPhoneImgId;
    @Bind(R.id.send_sms_img_id)
    ImageView sendSmsImgId;
    @Bind(R.id.detail_edit_tv)
    TextView detailEditTv;

    @Bind(R.id.content_all_lay)
    FrameLayout contentAllLay;
    @Bind(R.id.back_img_lay)
    RelativeLayout backImgLay;
    @Bind(R.id.middle_info_lay)
    LinearLayout middleInfoLay;

    @Bind(R.id.person_img)
    CircleImageView personImg;//头像

    @Bind(R.id.vitality_tv)
    TextView vitalityTv;//活动度
    @Bind(R.id.name_tv)
    TextView nameTv;//昵称
    @Bind(R.id.all_re_layout)
    RelativeLayout allReLayout;


    @Bind(R.id.titlename_tv)
    TextView titlenameTv;
    @Bind(R.id.right_img_lay)
    LinearLayout rightImgLay;
    @Bind(R.id.detail_send_mess_ll)
    LinearLayout detailSendMessLl;
    @Bind(R.id.detail_call_phone_ll)
    LinearLayout detailCallPhoneLl;

    /**
     * Sets the layout and binds the annotated fields, so any code touching those views must run
     * after this.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_wei_customer_detail);
        ButterKnife.bind(this);
    }

    /**
     * Marks the first tab's title selected and hides the other two underlines, then loads the
     * login id and creates phoneDialog before showing fragment i. getFlashCardId needs saveId and
     * callPhoneResult needs phoneDialog, so both depend on this having run.
     */
    private void initSwitchFragment(int i) {
        titleCustomerProm.setSelected(true);
        titleCustomerInfo.setSelected(false);
        lineCustomerInfo.setVisibility(View.INVISIBLE);
        titlePhoneRecord.setSelected(false);
        linePhoneRecord.setVisibility(View.INVISIBLE);
        //获取登录用户的id
        saveId = SPUtils.getString(this, "LoginId");

        phoneDialog = PhoneDialog.createDialog(this);
        setFragment(i);
    }

    /**
     * 设置具体显示页面
     */
    private void setFragment(int i) {
        // Gets the fragment for index 0, 1 or 2; it carries the customer data only if the factory
        // returns the same instance that initData gave arguments to.
        Fragment fragment = (Fragment) FragmentFactoty.getInstance().getFragment(i);
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment is in content_all_lay, so only one tab's content is
        // attached at a time.
        mFragmentTransaction.replace(R.id.content_all_lay, fragment);
        mFragmentTransaction.commit();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData(Bundle savedInstanceState) {

        // Must happen before any EventObj or Event is posted, or the two onMessageEvent handlers
        // will not receive it.
        EventBus.getDefault().register(this);// 订阅

        //接受Tag相关数据
        Intent it = getIntent();
        // wei_phone picks between the two launch forms. True means only a prefixed id string
        // arrives and the details are fetched from the server. False means the caller passes a
        // name, an avatar URL, a numeric id and a customer bean.
        isWei = it.getBooleanExtra("wei_phone", false);
        if (isWei) {
            // 微信相关信息
            imgurl = "";
            String weiId = it.getStringExtra("id");
            // Drops the first five characters and parses the rest as an int; a remainder that is
            // not a number throws NumberFormatException.
            id = Integer.parseInt(weiId.substring(5, weiId.length()));
            LogUtils.e("客户id----" + id);
            custMoble = "";
            custTelphone = "";
            name = "";
            // With imgurl and sex both empty, this clears the gender icon and shows the default
            // avatar until the details arrive.
            setCustSexAndImage("");
            vitalityTv.setText("" + getString(R.string.cust_thirty_liveness));
            // 用于中间部分的数据使用fragment方式进行展示
            db = it.getExtras();
            db.putInt("id", id);
            db.putString("name", name);
            // mCustomer is still null in this branch, so the fragments receive a null bean when
            // wei_phone is true.
            db.putParcelable("bean", mCustomer);
            db.putBoolean("wei_phone", isWei);

            /*延迟请求接口*/
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    mPresenter.getCustomerAttribute("http://203.0.113.1/app/cust/showDetails.action", id, 1);
                }
            }, 500);

        } else {
            // 电话相关信息
            name = it.getStringExtra("name");
            imgurl = it.getStringExtra("weixinHeadImgUrl");
            id = it.getIntExtra("id", 0);

            // 用于中间部分的数据传递
            db = it.getExtras();
            // The bean is required here: without it the next line throws a NullPointerException.
            mCustomer = db.getParcelable("bean");
            custMoble = mCustomer.getMobile();//客户手机号
            custTelphone = mCustomer.getTelephone();//客户座机号
            decodeMobile = mCustomer.getDecodeMobile();
            nameTv.setText(name);
            setCustSexAndImage(mCustomer.getSex());
            vitalityTv.setText(getString(R.string.cust_thirty_liveness) + mCustomer.getThirtyLiveness());
            db.putInt("id", id);
            db.putString("name", name);
            db.putParcelable("bean", mCustomer);
            db.putBoolean("wei_phone", isWei);
        }

        mPresenter.getFlashCardList("http://203.0.113.1/app/cust/getFlashCardList.action", 9);// 请求闪卡列表

        // Arguments are set on all three fragments before initSwitchFragment commits the first
        // one, since setArguments fails on a fragment that is already added and has saved its
        // state.
        FragmentFactoty.getInstance().getFragment(0).setArguments(db);
        FragmentFactoty.getInstance().getFragment(1).setArguments(db);
        FragmentFactoty.getInstance().getFragment(2).setArguments(db);

        initSwitchFragment(0);
    }

    /*设置数据*/
    @Override
    public void getCustomerInfoAttribute(CustomerData mCustomerData) {

        if (mCustomerData.getData().getCommonAttrList() != null) {
            List<CustomerData.DataBean.CommonAttrListBean> mCommonList = mCustomerData.getData().getCommonAttrList();
            for (int i = 0; i < mCommonList.size(); i++) {
                LogUtils.e("key == " + mCommonList.get(i).getAttrKey() + "value === " + mCommonList.get(i).getContentvalue());
                /*手机号*/
                if ("mobile".equals(mCommonList.get(i).getAttrKey())) {
                    custMoble = mCommonList.get(i).getContentvalue();
                }

                /*姓名*/
                if ("name".equals(mCommonList.get(i).getAttrKey())) {
                    nameTv.setText(mCommonList.get(i).getContentvalue());
                    name = mCommonList.get(i).getContentvalue();//存姓名
                }

                if ("source".equals(mCommonList.get(i).getAttrKey())) {
                }// 客户来源
            }
        }

        vitalityTv.setText(getString(R.string.cust_thirty_liveness) + mCustomerData.getData().getThirtyLiveness());

        if (mCustomerData.getData().getUncommonAttrList() != null) {
            List<CustomerData.DataBean.UncommonAttrListBean> mUnCommonList = mCustomerData.getData().getUncommonAttrList();
            for (int i = 0; i < mUnCommonList.size(); i++) {
                /*座机号*/
                if ("telephone".equals(mUnCommonList.get(i).getAttrKey())) {
                    custTelphone = mUnCommonList.get(i).getContentvalue();
                }
                /*展示微信头像*/
                if ("wx_head_img_uri".equals(mUnCommonList.get(i).getAttrKey())) {
                    // Glide shows the default head image while loading and when the URL fails,
                    // replacing whatever setCustSexAndImage had put there.
                    Glide.with(this).load(mUnCommonList.get(i).getContentvalue()).error(R.drawable.customer_detail_unhead).placeholder(R.drawable.customer_detail_unhead).into(personImg);
                }
            }
        }

        // Overwritten every time, so a response without a decoded mobile clears any earlier value.
        decodeMobile = mCustomerData.getData().getDecodeMobile();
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

    @Override
    public void getPhoneResult(String mobileEntry) {
        // Stores the decoded number, then asks the presenter to dial it; laterFlashCardId goes
        // along only when isSend is true, otherwise the flash-card argument is null.
        mobile = mobileEntry;
        if (!isSend) {// 现在没有执行发送闪卡
            mPresenter.callPhone("http://203.0.113.1/common/callPhone.action", null, isTelephone, id, mobile, 7);
        } else {// 发完闪卡后拨打电话
            mPresenter.callPhone("http://203.0.113.1/common/callPhone.action", laterFlashCardId, isTelephone, id, mobile, 7);
        }
    }

    /**
     * On success, phoneDialog stays visible for the 5 s before skipCallRecord opens the call
     * record; on failure it is closed. phoneDialog is created in initSwitchFragment, so this
     * result must not arrive before initData has finished.
     */
    @Override
    public void callPhoneResult(boolean isSucceed, String uuid, String callTime, int id) {
        // 拨打电话返回结果
        if (isSucceed) {
            // 拨打电话成功
            /*弹出拨打状态框，跳转到通话记录界面*/
            phoneDialog.show();
            skipCallRecord(uuid, callTime, id);
        } else {
            // 拨打电话失败
            phoneDialog.dismiss();
        }
    }

    @Override
    public void getFlashCardListResult(List<SelectData.DataBeanX.DataBean> list) {
        // Clears and then appends, so each result replaces the previous list instead of extending
        // it.
        flashCardListData.clear();
        flashCardListData.addAll(list);
    }

    @Override
    public void getCustomerRecordSus(NewCustEventBean mNewCustEventBean) {

    }

    /**
     * 拨打成功五秒后跳转到通话记录界面
     */
    private void skipCallRecord(String uuid, String callTime, int id) {
        // Waits 5000 ms, then opens CallPhoneRecordActivity with the call's uuid and time and
        // closes phoneDialog; onDestroy removes this callback, so leaving the screen earlier skips
        // the jump.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 跳转到通话记录的地方，并将相关通话信息传入到另外一个界面中
                Intent mIntent = new Intent(NewCustomerDetailWeiActivity.this, CallPhoneRecordActivity.class);
                mIntent.putExtra("id", id + "");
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
     * 点击事件
     */
    @OnClick({R.id.detail_send_mess_ll, R.id.detail_call_phone_ll, R.id.send_sms_img_id, R.id.call_phone_img_id, R.id.back_img_lay,
            R.id.detail_edit_tv, R.id.customer_prom_lay, R.id.customer_info_lay, R.id.phone_record_lay})
    public void onViewClicked(View view) {
        // Every clickable id arrives here, matching the listeners attached by the generated
        // binder; ids not listed fall through without any action.
        switch (view.getId()) {
            case R.id.detail_send_mess_ll://发短信
                // 0 tells selectCallPhone to open SMS instead of dialing; the 1 in the call cases
                // means dial.
                int messId = 0;
                selectCallPhone(custMoble, custTelphone, messId, id);
                break;

            case R.id.detail_call_phone_ll://拨打电话
                int telId = 1;
                // Reloads the cached flash-card ids before dialing so the popup and the call
                // requests see current values.
                getFlashCardId();//拨打电话时发短信开关
                selectCallPhone(custMoble, custTelphone, telId, id);
                break;

            case R.id.send_sms_img_id://发短信
                // Unlike the bottom-bar SMS row, this icon opens the in-app SMS list for this one
                // customer instead of the system messaging app, and needs only one of the two
                // numbers to be present.
                if (TextUtils.isEmpty(custMoble) && TextUtils.isEmpty(custTelphone)) {
                    showMsg("暂无该客户的联系方式");
                } else {
                    //内部调用流程引导页
                    GroupConditionBean.ItemsBean ItemsBean = new GroupConditionBean.ItemsBean();
                    // Builds a one-group condition that combines groupConditionBeanList with the
                    // '且' expression at both levels, and passes it as the 'fifsion' extra.
                    ItemsBean.setExpr("且");
                    ItemsBean.setItem(groupConditionBeanList);
                    List<GroupConditionBean.ItemsBean> itemsBeanList = new ArrayList<>();
                    itemsBeanList.add(ItemsBean);
                    GroupConditionBean groupConditionBean = new GroupConditionBean();
                    groupConditionBean.setItems(itemsBeanList);
                    groupConditionBean.setExpr("且");
                    Intent intent = new Intent(this, SelectSmsListActivity.class);
                    intent.putExtra("sendStatus", 100);
                    intent.putExtra("groupId", 100);
                    // The label is the name followed by '等1个客户'; sendStatus and groupId are both
                    // 100.
                    intent.putExtra("name", name + "等" + 1 + "个客户");
                    intent.putExtra("is_select", false);
                    intent.putExtra("custIdList", id);
                    intent.putExtra("fifsion", groupConditionBean);
                    startActivity(intent);
                }
                break;

            case R.id.call_phone_img_id://拨打电话
                getFlashCardId();//拨打电话时发短信开关
                selectCallPhone(custMoble, custTelphone, 1, id);//开拨打电话
                break;
            case R.id.back_img_lay://直接返回
                // Clears the saved conditionStr key before finishing.
                SPUtils.clearKey(NewCustomerDetailWeiActivity.this, "conditionStr");
                finish();
                break;

            case R.id.detail_edit_tv://跳转到编辑页
                // Sends status 2 and the current displayed name with the id; after editing, the
                // BackCustomDetailFromAddCustomManual event refreshes this screen.
                Bundle bd = new Bundle();
                bd.putInt("id", id);
                bd.putInt("status", 2);
                bd.putString("customerName", nameTv.getText().toString());
                startActivity(AddCustomerManualActivity.class, bd);
                break;

            case R.id.customer_prom_lay:
                // Each tab case selects one title, shows only its underline and swaps in fragment
                // 0, 1 or 2; the three cases must stay in step with setFragment's indices.
                titleCustomerProm.setSelected(true);
                lineCustomerProm.setVisibility(View.VISIBLE);
                titleCustomerInfo.setSelected(false);
                lineCustomerInfo.setVisibility(View.INVISIBLE);
                titlePhoneRecord.setSelected(false);
                linePhoneRecord.setVisibility(View.INVISIBLE);
                setFragment(0);
                break;
            case R.id.customer_info_lay:
                titleCustomerProm.setSelected(false);
                lineCustomerProm.setVisibility(View.INVISIBLE);
                titleCustomerInfo.setSelected(true);
                lineCustomerInfo.setVisibility(View.VISIBLE);
                titlePhoneRecord.setSelected(false);
                linePhoneRecord.setVisibility(View.INVISIBLE);
                setFragment(1);
                break;
            case R.id.phone_record_lay:
                titleCustomerProm.setSelected(false);
                lineCustomerProm.setVisibility(View.INVISIBLE);
                titleCustomerInfo.setSelected(false);
                lineCustomerInfo.setVisibility(View.INVISIBLE);
                titlePhoneRecord.setSelected(true);
                linePhoneRecord.setVisibility(View.VISIBLE);
                setFragment(2);
                break;
        }
    }

    /**
     * 选择拨打方式
     *
     * @param phone     客户手机号
     * @param custMoble 客户座机号
     */
    private void selectCallPhone(String phone, String custMoble, int sendMessage, int id) {

        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(custMoble)) {
            if (sendMessage == 0) {//sendMessage == 0  发短信
                if (TextUtils.isEmpty(decodeMobile)) {
                    sendMsg(phone);
                } else {
                    sendMsg(decodeMobile);
                }
            } else {
                selectCallPhoneDialog(phone, custMoble, id);
            }
        } else if (!TextUtils.isEmpty(custMoble) && TextUtils.isEmpty(phone)) {
            isTelephone = 1;//拨号类型，0为手机拨号，1为座机拨号
            if (sendMessage == 0) {//sendMessage == 0  发短信
                ToastUtil.showToast(this, "座机号无法发送短信");
            } else {
                selectFCBeforeCallPhone(id, isTelephone, custMoble);
            }
        } else if (!TextUtils.isEmpty(phone) && TextUtils.isEmpty(custMoble)) {
            isTelephone = 0;//拨号类型，0为手机拨号，1为座机拨号
            if (sendMessage == 0) {//sendMessage == 0  发短信
                if (TextUtils.isEmpty(decodeMobile)) {
                    sendMsg(phone);
                } else {
                    sendMsg(decodeMobile);
                }
            } else {
                selectFCBeforeCallPhone(id, isTelephone, phone);
            }
        } else if (TextUtils.isEmpty(custMoble) && TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(this, "暂无该客户的联系方式");
        }
    }

    /**
     * 拨打电话前的处理，客户详情页面
     */
    private void selectFCBeforeCallPhone(int id, int isTelephone, String custMoble) {
        // Logs, then passes its arguments unchanged to selectCallWay.
        LogUtils.e("........选择拨打方式前.........");
        selectCallWay(id, isTelephone, custMoble);
    }

    /**
     * 拨打电话后，判断拨打后发送闪卡开关，如开就发送
     */
    private void sendAfterFlashCard() {
        // Posts laterFlashCardId for this customer only when a card is configured; both callbacks
        // ignore the outcome.
        if (laterFlashCardId != 0) {
            MyHttpClient.flashMesTestMarket(new MyHttpResult() {
                @Override
                public void resultOk(String result, int actionId) {

                }

                @Override
                public void failed(Exception e, int action_id) {

                }
            }, id, laterFlashCardId, 7);
        }
    }

    /**
     * 有拨打权限时拨打电话
     */
    private void selectCallWay(int id, int isTelephone, String custMoble) {
        // Stores the name on the application singleton before dialing.
        MyApplication.getInstance().custName = name;
        LogUtils.e("微手机拨打电话：：phone===" + custMoble + ",id====" + id);

        // Without the permission, this only requests it with request code 1, and no call is placed
        // in this pass.
        int checkCallPhonePermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE);
        if (checkCallPhonePermission == PackageManager.PERMISSION_GRANTED) {
            //有拨打电话的权限,执行拨打功能

            String is = this.id + "";
            if (!TextUtils.isEmpty(is)) {
                String phone = custMoble;//呼出的手机号码
                // A number containing '*' is masked, so decodeMobile is dialed instead; an
                // unmasked number is dialed as given.
                if (!TextUtils.isEmpty(custMoble) && custMoble.contains("*")) {
                    phone = decodeMobile;//呼出显示的手机号码(解密后)
                }

                // The dialing itself is handed to CallUtil together with the name and id.
                CallUtil.makeCall(mContext, phone, name, id);

            } else {
                ToastUtil.showToast(this, "暂无该客户的联系方式");
            }
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE}, 1);
        }
    }

    private void sendMsg(String custMoble) {

        // smsto: with ACTION_VIEW opens a compose screen in the system SMS app addressed to this
        // number; nothing is sent automatically.
        Uri uri = Uri.parse("smsto:" + custMoble);
        Intent intentMessage = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intentMessage);
    }


    /**
     * 确认后拨打电话
     */
    private void callAxPhone(final String calleeNum) {
        // Asks for confirmation with the number shown in the message; only the positive button
        // goes on to callTelPhone, and the negative one just closes the dialog.
        new AlarmDialog(this).builder().setTitle("提示").setMsg("确认拨打" + calleeNum)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callTelPhone(calleeNum);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    /**
     * 拨打电话，无权限时先申请权限
     */
    private void callTelPhone(String calleeNum) {
        // This flag on the application singleton is set before the permission check, so it is true
        // even when the call does not start.
        MyApplication.getInstance().haveStartCall = true;
        Uri uri = Uri.parse("tel:" + calleeNum);
        Intent intent = new Intent(Intent.ACTION_CALL, uri);
        // ACTION_CALL dials directly and needs CALL_PHONE; without that permission it is requested
        // and the intent is dropped.
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE}, 1);
        } else {
            startActivity(intent);
        }
    }


    /**
     * Follows one call's lifecycle with haveOffHook and haveStartCall. OFFHOOK marks the call as
     * connected, and the next IDLE logs a hang-up, clears haveStartCall and resets haveOffHook. An
     * IDLE with no OFFHOOK before it only resets haveOffHook, and RINGING is only logged. These
     * are the activity's own fields, not the MyApplication flag set in callTelPhone.
     */
    PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String number) {
            super.onCallStateChanged(state, number);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    if (haveOffHook) {
                        LogUtils.e("phoneReceiver", "....挂断..number == " + number);
                        if (haveStartCall) {
                            haveStartCall = false;
                        }
                    }
                    haveOffHook = false;
                    break;
                case TelephonyManager.CALL_STATE_RINGING: // Incoming call (呼入)
                    LogUtils.e("phoneReceiver", "....响铃:来电号码");
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK://接听
                    haveOffHook = true;
                    LogUtils.e("phoneReceiver", "....接听");
                    break;
                default:
                    break;
            }
        }
    };


    // 选择拨打电话框
    private void selectCallPhoneDialog(final String custMoble, final String phone, final int id) {
        // The first parameter is the mobile and the second the landline. This builds a full-width
        // popup half the screen tall and dims the window to 0.7. The user picks the mobile row
        // (isTelephone 0) or the landline row (isTelephone 1), and each choice closes the popup
        // before going on to selectCallWay.
        selectPhoneView = getLayoutInflater().inflate(R.layout.sendfuze_second_edition_popupview, null);
        DisplayMetrics metric = new DisplayMetrics();    //获取界面的高度
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int height = metric.heightPixels;
        selectPhonePopup = new PopupWindow(selectPhoneView,
                ActionBar.LayoutParams.MATCH_PARENT, height / 2, true);

        selectPhonePopup.setContentView(selectPhoneView);
        // A non-null background drawable is what lets setOutsideTouchable dismiss the popup on
        // older Android versions.
        selectPhonePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        selectPhonePopup.setTouchable(true);
        // Closing the popup by any route calls this activity's onDismiss, which sets the window
        // alpha back to 1.
        selectPhonePopup.setOnDismissListener(this);
        selectPhonePopup.setFocusable(true);
        selectPhonePopup.setOutsideTouchable(true);
        backgroundAlpha(0.7f);

        selectPhonePopup.showAtLocation(selectPhoneView, Gravity.CENTER, 0, 0);
        // Set after showAtLocation, so the animation takes effect on the next show or update, not
        // on this one.
        selectPhonePopup.setAnimationStyle(R.style.popwin_anim_style);

        TextView view1 = (TextView) selectPhoneView.findViewById(R.id.title_tv);
        LinearLayout select_stencil = (LinearLayout) selectPhoneView.findViewById(R.id.select_stencil);
        LinearLayout select_send_call = (LinearLayout) selectPhoneView.findViewById(R.id.select_sendcall);
        LinearLayout select_call = (LinearLayout) selectPhoneView.findViewById(R.id.select_call);
        LinearLayout select_dismiss = (LinearLayout) selectPhoneView.findViewById(R.id.select_dismiss);
        TextView FriendTv = (TextView) selectPhoneView.findViewById(R.id.friend_tv);
        TextView smsTv = (TextView) selectPhoneView.findViewById(R.id.sms_tv);

        String tempMobile = custMoble;
        // A masked mobile is shown as '已加密' instead of the asterisked value; the landline is shown
        // as given.
        if (custMoble != null && custMoble.contains("*")) {
            tempMobile = "已加密";
        }

        FriendTv.setText("手机号：" + tempMobile);
        smsTv.setText("联系电话：" + phone);
        // Hides the third row so only the two number choices and cancel remain.
        select_call.setVisibility(View.GONE);

        select_stencil.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectPhonePopup.dismiss();
                isTelephone = 0;//拨号类型，0为手机拨号，1为座机拨号
                selectFCBeforeCallPhone(id, isTelephone, custMoble);
            }
        });

        select_send_call.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                isTelephone = 1;//拨号类型，0为手机拨号，1为座机拨号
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
     * 获取客户发送闪卡id
     */
    private void getFlashCardId() {
        //缓存获取数据
        flashCardData = (FlashCardData) SPUtils.getSerializable(saveId, this);
        // saveId must already be loaded by initSwitchFragment. A null result makes flashCardData
        // null and leaves both ids at their previous values, which are 0 at start.
        if (flashCardData != null) {
            beforeFlashCardId = flashCardData.getBeforeFlashCardId();
            laterFlashCardId = flashCardData.getLaterFlashCardId();
        }
    }

    /**
     * 选择发送方式
     */
    private void sendFuze(final int id, final int isTelephone, final String phone) {
        // Builds the flash-card call popup the same way as selectCallPhoneDialog, but with its own
        // dismiss listener that restores the alpha. The plain call row sets isSend to false and
        // dials. The send-then-call row sets isSend to true, posts beforeFlashCardId and then
        // dials. The template row opens SelectFlashCardActivity with CallViewSataus 1.
        sendFuzePopupView = getLayoutInflater().inflate(R.layout.sendfuze_popupview, null);
        DisplayMetrics metric = new DisplayMetrics();    //获取界面的高度
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metric);
        int height = metric.heightPixels;
        sendFuzePopup = new PopupWindow(sendFuzePopupView,
                ActionBar.LayoutParams.MATCH_PARENT, height / 2, true);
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
        sendFuzePopup.setOutsideTouchable(true);
        backgroundAlpha(0.7f);

        sendFuzePopup.showAtLocation(sendFuzePopupView, Gravity.CENTER, 0, 0);
        sendFuzePopup.setAnimationStyle(R.style.popwin_anim_style);
        LinearLayout select_stencil = (LinearLayout) sendFuzePopupView.findViewById(R.id.select_stencil);
        LinearLayout select_send_call = (LinearLayout) sendFuzePopupView.findViewById(R.id.select_sendcall);
        LinearLayout select_call = (LinearLayout) sendFuzePopupView.findViewById(R.id.select_call);
        LinearLayout select_dismiss = (LinearLayout) sendFuzePopupView.findViewById(R.id.select_dismiss);
        if (beforeFlashCardId == 0) {
            select_send_call.setVisibility(View.GONE);
            sendFuzePopupView.findViewById(R.id.view_line_id).setVisibility(View.GONE);
        } else {
            select_send_call.setVisibility(View.VISIBLE);
        }
        select_send_call.setVisibility(View.GONE);
        select_stencil.setVisibility(View.GONE);
        select_stencil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFuzePopup.dismiss();
                Intent intent = new Intent();
                intent.setClass(mContext, SelectFlashCardActivity.class);
                intent.putExtra("CallViewSataus", 1);
                startActivity(intent);
            }
        });

        select_send_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.i("保存的数据前：" + beforeFlashCardId + "===后" + laterFlashCardId);
                sendFuzePopup.dismiss();
                isSend = true;
                sendBeforeFlashCard();
                selectCallWay(id, isTelephone, phone);
            }
        });

        select_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFuzePopup.dismiss();
                isSend = false;
                selectCallWay(id, isTelephone, phone);
            }
        });
        select_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFuzePopup.dismiss();
            }
        });
    }

    /**
     * 发送闪卡
     */
    private void sendBeforeFlashCard() {
        // Posts beforeFlashCardId for this customer only when it is nonzero and logs the raw
        // response; failures are ignored.
        if (beforeFlashCardId != 0) {
            MyHttpClient.flashMesTestMarket(new MyHttpResult() {
                @Override
                public void resultOk(String result, int actionId) {
                    LogUtils.e("json === " + result);
                }

                @Override
                public void failed(Exception e, int action_id) {

                }
            }, id, beforeFlashCardId, 7);
        }
    }

    private void callTelephone() {
        // Requests a call with the stored mobile and no flash card; mobile must already have been
        // set by getPhoneResult.
        mPresenter.callPhone("http://203.0.113.1/common/callPhone.action", null, isTelephone, id, mobile, 7);
    }

    private void queryPhone() {
        // Asks the presenter for the customer's decoded mobile, passing the id as a string.
        mPresenter.getPhone("http://203.0.113.1/app/cust/decodeMobile.action", "" + id, 8);
    }

    /**
     * TextView局部样式、字号变化
     */
    private void spannableStringMethod(TextView title_tv) {
        // Makes the first two characters of contact_info_new bold at 17dp and the rest 12dp (the
        // true flag makes the sizes dip); the string needs at least two characters, or setSpan
        // throws.
        SpannableString spannableString = new SpannableString(mContext.getString(R.string.contact_info_new));
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(styleSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan ss = new AbsoluteSizeSpan(17, true);//设置字体大小
        spannableString.setSpan(ss, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan ss3 = new AbsoluteSizeSpan(12, true);//设置字体大小
        spannableString.setSpan(ss3, 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        title_tv.setText(spannableString);
    }

    //弹框关闭后恢复背景
    @Override
    public void onDismiss() {
        // Runs when selectPhonePopup closes and restores full window opacity.
        backgroundAlpha(1.0f);
    }

    private void backgroundAlpha(float f) {
        // Changes the alpha of the whole activity window: 0.7 while a popup is open and 1.0
        // afterwards. FLAG_DIM_BEHIND is added on every call and is never cleared here.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onMessageEvent(EventObj event) {
        // When the edit screen posts BackCustomDetailFromAddCustomManual, copies its bean into the
        // header and the cached numbers. It also sets updateFlag so onResume refetches from the
        // server, and shows the source in place of the activity label. An empty name or source
        // leaves that text unchanged. A mobile containing '*' keeps the old decodeMobile, while an
        // unmasked one becomes decodeMobile. custTelphone is replaced even when empty.
        if (event.getName().equals("BackCustomDetailFromAddCustomManual")) {//编辑后刷新
            CustomerListBean.DataBean.PageDataBean.ListBean object = (CustomerListBean.DataBean.PageDataBean.ListBean) event.getObject();
            if (!TextUtils.isEmpty(object.getName())) {
                nameTv.setText(object.getName());
            }

            setCustSexAndImage(object.getSex());

            if (!TextUtils.isEmpty(object.getSource())) {
                vitalityTv.setText("客户来源:" + object.getSource());
            }
            updateFlag = 2;
            custMoble = object.getMobile();
            if (!TextUtils.isEmpty(custMoble)) {
                if (!custMoble.contains("*")) {
                    decodeMobile = custMoble;
                }
            }
            custTelphone = object.getTelephone();
        }
    }

    /**
     * 设置头像和性别
     */
    private void setCustSexAndImage(String sex) {
        LogUtils.e("imageUrl ======= " + imgurl);
        // An empty sex clears the gender icon, and '男' or '女' sets the matching end icon. Each of
        // these cases shows the gendered default avatar when imgurl is empty, and otherwise loads
        // imgurl through ImageManager. Any other sex value leaves both the icon and the avatar
        // unchanged.
        if (TextUtils.isEmpty(sex)) {
            nameTv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);

            if (TextUtils.isEmpty(imgurl)) {//头像链接为空
                personImg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.customer_detail_unhead));
            } else {
                ImageManager.getInstance().loadImage(mContext, imgurl, personImg, 1);
            }
        } else if ("男".equals(sex)) {
            Drawable manimg = ContextCompat.getDrawable(this, R.drawable.customer_detail_man_icon);
            nameTv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, manimg, null);

            if (TextUtils.isEmpty(imgurl)) {//头像链接为空
                personImg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.customer_detail_man));
            } else {
                ImageManager.getInstance().loadImage(mContext, imgurl, personImg, 1);
            }

        } else if ("女".equals(sex)) {
            Drawable womanimg = ContextCompat.getDrawable(this, R.drawable.customer_detail_woman_icon);
            nameTv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, womanimg, null);

            if (TextUtils.isEmpty(imgurl)) {//头像链接为空
                personImg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.customer_detail_woman));
            } else {
                ImageManager.getInstance().loadImage(mContext, imgurl, personImg, 0);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        SetStatusBarColorCust();

        // Nothing in this class sets updateFlag back to 1, so after one edit every resume
        // refetches the details.
        if (updateFlag == 2) {
            mPresenter.getCustomerAttribute("http://203.0.113.1/app/cust/showDetails.action", id, 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // 'sendAndTwo' reloads the cached ids and posts the before-call flash card; 'End_AX_Call'
        // triggers no action.
        if (event.getMsg().equals("sendAndTwo")) {
            callStatus = 1;
            sendStatus = 1;
            getFlashCardId();//拨打电话时发短信开关
            sendBeforeFlashCard();
        } else if (event.getMsg().equals("End_AX_Call")) {
        }
    }

    /**
     * Call-state flags read and written only inside the listener's callback.
     */
    private boolean haveOffHook = false;
    private boolean haveStartCall = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the annotated fields once the base class's onCreate has run.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Removing every pending callback cancels the delayed detail request and the 5 s
        // call-record jump, so neither runs against a destroyed activity; phoneDialog is closed
        // before the window goes away.
        handler.removeCallbacksAndMessages(null);
        if (phoneDialog != null) {
            phoneDialog.dismiss();
        }
        super.onDestroy();
    }
}
