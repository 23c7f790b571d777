/*
 * Shows one customer's details and starts contact actions from them. initData reads the launching
 * intent, which is either a side-panel launch with a prefixed string id or a list launch with a
 * parcelable customer. It fills the header, gives three tab fragments one shared argument bundle
 * and shows the first tab. Presenter callbacks and EventBus events later overwrite the shared name
 * and number fields. Taps reach onViewClicked, which routes calls through selectCallPhone and
 * selectCallWay, where a masked number is swapped for decodeMobile before dialling. EventBus
 * registration in initData is undone in onDestroy.
 */
package com.fenrono.oem.addwei;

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
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Spanned;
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

import com.bumptech.glide.Glide;
import com.fenrono.oem.R;
import com.fenrono.oem.activity.AddCustomerManualActivity;
import com.fenrono.oem.activity.CallPhoneRecordActivity;
import com.fenrono.oem.activity.SelectFlashCardActivity;
import com.fenrono.oem.activity.SelectSmsListActivity;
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
import com.fenrono.oem.model.GroupConditionBean;
import com.fenrono.oem.model.NewCustEventBean;
import com.fenrono.oem.model.SelectData;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.p.NewCustomerDetailPresenter;
import com.fenrono.oem.util.CallUtil;
import com.fenrono.oem.util.FragmentFactoty;
import com.fenrono.oem.util.ImageManager;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.SPUtils;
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

/**
 * Acts as the view side of NewCustomerDetailContract for NewCustomerDetailPresenter. It is also
 * the dismiss listener of the number-selection popup, so closing that popup restores the window
 * alpha.
 */
public class NewCustomerDetailWeiActivity extends BaseActivity<NewCustomerDetailPresenter, NewCustomerdetatilModel> implements NewCustomerDetailContract.CustomerView, PopupWindow.OnDismissListener {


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
    @Bind(R.id.detail_edit_tv)
    TextView detailEditTv;
    @Bind(R.id.detail_send_mess_ll)
    LinearLayout detailSendMessLl;
    @Bind(R.id.detail_call_phone_ll)
    LinearLayout detailCallPhoneLl;


    /**
     * Wrapped as the only item list of the condition group that the SMS screen receives.
     */
    private List<GroupConditionBean.ItemsBean.ItemBean> groupConditionBeanList = new ArrayList<>();
    /**
     * One Bundle shared as arguments by all three tab fragments. It holds the intent's extras with
     * id, name, bean and wei_phone written over them, so the fragments see both.
     */
    private Bundle db;
    /**
     * The customer id used by every request and call in this class. initData sets it from the
     * parsed side-panel string or from the int extra, which is 0 when absent.
     */
    private int id;
    private int custId;
    private String custMobile;
    private String decodeMobile, saveId;
    /**
     * Stays null on the side-panel path, so only the list path may dereference it.
     */
    private CustomerListBean.DataBean.PageDataBean.ListBean mCustomer;
    private FragmentTransaction mFragmentTransaction;
    //判断发不发送指令
    private boolean isSend;
    //拨打前闪拨卡id
    private int beforeFlashCardId;
    //拨打后闪拨卡id
    private int laterFlashCardId;
    private String mobile;
    /**
     * sendStatus and callStatus are both set to 1 together by the "sendAndTwo" event.
     */
    private int sendStatus;
    private int callStatus;
    //号码类型--0：手机  1：座机
    private int isTelephone;
    /**
     * The customer's mobile and landline as last known. selectCallPhone picks the contact route
     * from which of the two is empty, and a mobile containing '*' is treated as masked.
     */
    private String custMoble, custTelphone;
    private PhoneDialog phoneDialog;
    private CustomerData mCustomerData;
    private String startTime;
    private String endTime;
    private FlashCardData flashCardData = new FlashCardData();
    private List<SelectData.DataBeanX.DataBean> flashCardListData = new ArrayList<>();
    private Handler handler = new Handler();
    private String name,callerMobile;
    /**
     * 1 means no refresh is needed. The edit-screen event sets it to 2, which makes onResume
     * refetch the details.
     */
    private int updateFlag = 1;
    //对外号码拨打弹窗
    private PopupWindow selectPhonePopup;
    private View selectPhoneView;
    //弹窗
    private PopupWindow sendFuzePopup;
    private View sendFuzePopupView;
    //是微侧边栏过来的还是app端过来的
    private boolean isWei = false;
    private boolean startAXBDModelSelect = true;
    private String imgurl;
    /**
     * Remembers that the line went off hook, so the IDLE that follows a call can be told apart
     * from an IDLE with no call before it.
     */
    private boolean haveOffHook = false;


    //监听电话状态
    PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            // An IDLE after OFFHOOK counts as a hang-up and clears haveStartCall. haveOffHook is
            // reset on every IDLE, so a repeated IDLE does not count a second time.
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE://空闲状态

                    if (haveOffHook) {
                        LogUtils.e("phoneReceiver", "....挂断..number == " + incomingNumber);

                        if (haveStartCall) {
                            haveStartCall = false;
                        }

                    }
                    haveOffHook = false;
                    break;
                case TelephonyManager.CALL_STATE_RINGING://响铃状态
                    LogUtils.e("phoneReceiver", "....响铃:来电号码");
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK://摘机状态--通话
                    haveOffHook = true;
                    LogUtils.e("phoneReceiver", "....接听");
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Separate from the application-wide haveStartCall that callTelPhone sets; only the phone
     * listener above clears this one.
     */
    private boolean haveStartCall = false;

    /**
     * Builds the header from the server's attribute lists. Common attributes keyed "mobile" and
     * "name" update custMoble and the name; uncommon ones keyed "telephone" and "wx_head_img_uri"
     * update custTelphone and the avatar. A key missing from a list leaves the earlier value in
     * place. decodeMobile is the exception: it is replaced on every call, even with null.
     */
    @Override
    public void getCustomerInfoAttribute(CustomerData mCustomerData) {
        if (mCustomerData.getData().getCommonAttrList() != null) {
            List<CustomerData.DataBean.CommonAttrListBean> mCommonList = mCustomerData.getData().getCommonAttrList();
            for (int i = 0; i < mCommonList.size(); i++) {
                LogUtils.e("key == " + mCommonList.get(i).getAttrKey() + "value === " + mCommonList.get(i).getContentvalue());
                if ("mobile".equals(mCommonList.get(i).getAttrKey())) {
                    custMoble = mCommonList.get(i).getContentvalue();
                }
                if ("name".equals(mCommonList.get(i).getAttrKey())) {
                    nameTv.setText(mCommonList.get(i).getContentvalue());
                    name = mCommonList.get(i).getContentvalue();
                }
                if ("source".equals(mCommonList.get(i).getAttrKey())) {
                }
            }
        }
        // Runs even when the common list is null; the label is followed directly by
        // getThirtyLiveness.
        vitalityTv.setText(getString(R.string.cust_thirty_liveness) + mCustomerData.getData().getThirtyLiveness());
        if (mCustomerData.getData().getUncommonAttrList() != null) {
            List<CustomerData.DataBean.UncommonAttrListBean> mUnCommonList = mCustomerData.getData().getUncommonAttrList();
            //座机号码和微信头像
            for (int i = 0; i < mUnCommonList.size(); i++) {
                if ("telephone".equals(mUnCommonList.get(i).getAttrKey())) {
                    custTelphone = mUnCommonList.get(i).getContentvalue();
                }
                if ("wx_head_img_uri".equals(mUnCommonList.get(i).getAttrKey())) {
                    // Glide shows the unhead drawable while loading and on failure, so a bad URL
                    // still leaves a default avatar.
                    Glide.with(this).load(mUnCommonList.get(i).getContentvalue()).error(R.drawable.customer_detail_unhead).placeholder(R.drawable.customer_detail_unhead).into(personImg);
                }
            }
        }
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

    /**
     * Stores the number, then asks the presenter to place the call with request type 7. When
     * isSend is set, laterFlashCardId goes along; otherwise null is sent in its place.
     */
    @Override
    public void getPhoneResult(String mobile) {
        this.mobile = mobile;
        if (!isSend) {
            mPresenter.callPhone("http://api.example/user-app-apis/common/callPhone.action", null, isTelephone, id, mobile, 7);
        } else {
            mPresenter.callPhone("http://api.example/user-app-apis/common/callPhone.action", laterFlashCardId, isTelephone, id, mobile, 7);
        }
    }

    /**
     * On success, shows phoneDialog and opens the call record five seconds later; on failure, it
     * only dismisses the dialog. phoneDialog is created in initSwitchFragment, so initData must
     * have run first.
     */
    @Override
    public void callPhoneResult(boolean isSucceed, String uuid, String callTime, int id) {
        if (isSucceed) {
            phoneDialog.show();
            skipCallRecord(uuid, callTime, id);
        } else {
            phoneDialog.dismiss();
        }
    }

    /**
     * Replaces the list instead of appending to it, so repeated fetches do not duplicate cards.
     */
    @Override
    public void getFlashCardListResult(List<SelectData.DataBeanX.DataBean> list) {
        flashCardListData.clear();
        flashCardListData.addAll(list);
    }

    @Override
    public void getCustomerRecordSus(NewCustEventBean mNewCustEventBean) {

    }

    /**
     * The delay is 5 * 1000 = 5000 ms on the activity's handler. The record screen gets the uuid
     * and call time from the call result, plus isCallPhone set to true.
     */
    private void skipCallRecord(String uuid, String callTime, int id) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent mIntent = new Intent(NewCustomerDetailWeiActivity.this, CallPhoneRecordActivity.class);
                mIntent.putExtra("id", "" + id);
                mIntent.putExtra("uuid", uuid);
                mIntent.putExtra("callTime", callTime);
                mIntent.putExtra("id", id);
                mIntent.putExtra("isCallPhone", true);
                startActivity(mIntent);
                phoneDialog.dismiss();
            }
        }, 5 * 1000);
    }


    @Override
    public void initView() {
        setContentView(R.layout.activity_wei_customer_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }



    /**
     * Marks the first tab title selected and hides the other two underlines. It reads the saved
     * login id that getFlashCardId uses as its storage key, creates the call dialog and then swaps
     * in the fragment for position.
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
     * Each call replaces whatever sits in content_all_lay. It relies on FragmentFactoty returning
     * the same instances that initData gave arguments to.
     */
    private void setFragment(int position) {
        // 从Factory获取该Fragment
        Fragment fragment = FragmentFactoty.getInstance().getFragment(position);
        // 替换布局文件
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        mFragmentTransaction.replace(R.id.content_all_lay, fragment);
        // 提交事务
        mFragmentTransaction.commit();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initData(Bundle savedInstanceState) {

        // Both onMessageEvent overloads receive events only between this call and the unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
        Intent it = getIntent();
        //微侧边栏过来
        isWei = it.getBooleanExtra("wei_phone",false);

        // Side-panel launch: only a string id arrives, so the name and numbers start empty and are
        // filled later by getCustomerInfoAttribute.
        if (isWei) {
            //侧边栏没有头像
            imgurl = "";
            String weiId = it.getStringExtra("id");
            // Drops the first five characters of the string id and parses the rest. An id of
            // exactly five characters leaves an empty string and throws NumberFormatException; a
            // shorter one throws StringIndexOutOfBoundsException; a missing extra throws
            // NullPointerException.
            id = Integer.parseInt(weiId.substring(5,weiId.length()));
            LogUtils.e("客户id----"+id);
            custMoble = "";
            custTelphone = "";
            name = "";
            //没有头像，没有电话，没有性别
            setCustSexAndImage("");
            vitalityTv.setText("" + getString(R.string.cust_thirty_liveness));

            // mCustomer is still null here, so "bean" holds null for the fragments on this path.
            db = it.getExtras();
            db.putInt("id", id);
            db.putString("name", name);
            db.putParcelable("bean", mCustomer);
            db.putBoolean("wei_phone",isWei);

            // The details are fetched 500 ms later. Until they arrive, both numbers are empty, so
            // contact taps only report that no contact information exists.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.getCustomerAttribute("http://api.example/user-app-apis/app/cust/showDetails.action", id, 1);
                }
            }, 500);

        } else {
            // List launch: the parcelable under "bean" must be non-null, because its getters are
            // called directly below.
            name = it.getStringExtra("name");
            //客户列表传imgurl
            imgurl = it.getStringExtra("weixinHeadImgUrl");
            id = it.getIntExtra("id", 0);
            db = it.getExtras();
            mCustomer = db.getParcelable("bean");
            custMoble = mCustomer.getMobile();
            custTelphone = mCustomer.getTelephone();
            decodeMobile = mCustomer.getDecodeMobile();
            nameTv.setText(name);
            //设置客户性别和头像
            setCustSexAndImage(mCustomer.getSex());
            vitalityTv.setText(getString(R.string.cust_thirty_liveness) + mCustomer.getThirtyLiveness());
            db.putInt("id", id);
            db.putString("name", name);
            db.putParcelable("bean", mCustomer);
            db.putBoolean("wei_phone",isWei);
        }

        //获取闪拨卡列表
        mPresenter.getFlashCardList("http://api.example/user-app-apis/app/cust/getFlashCardList.action", 9);
        // All three fragments get the same bundle before the first replace, so setArguments runs
        // while none of them is attached.
        FragmentFactoty.getInstance().getFragment(0).setArguments(db);
        FragmentFactoty.getInstance().getFragment(1).setArguments(db);
        FragmentFactoty.getInstance().getFragment(2).setArguments(db);



        initSwitchFragment(0);

    }


    @OnClick({R.id.detail_send_mess_ll, R.id.detail_call_phone_ll, R.id.send_sms_img_id, R.id.call_phone_img_id, R.id.back_img_lay, R.id.detail_edit_tv, R.id.customer_prom_lay, R.id.customer_info_lay, R.id.phone_record_lay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //发短信
            case R.id.detail_send_mess_ll:
                // selectId 0 means SMS and 1 means a phone call, as selectCallPhone reads it.
                int messId = 0;
                selectCallPhone(custMoble, custTelphone, messId,id);
                break;
            //拨打电话
            case R.id.detail_call_phone_ll:
                int telId = 1;
                // Flash card ids are reloaded from storage before each call, so a choice saved
                // elsewhere is picked up.
                getFlashCardId();
                selectCallPhone(custMoble, custTelphone, telId,id);
                break;
            case R.id.send_sms_img_id:

                // Either number is enough to continue; the SMS screen gets the customer id, not a
                // number.
                if (TextUtils.isEmpty(custMoble) && TextUtils.isEmpty(custTelphone)) {
                    showMsg("暂无该客户的联系方式");
                } else {
                    GroupConditionBean.ItemsBean itemsBean = new GroupConditionBean.ItemsBean();
                    itemsBean.setExpr("且");
                    itemsBean.setItem(groupConditionBeanList);
                    List<GroupConditionBean.ItemsBean> itemsBeanList = new ArrayList<>();
                    itemsBeanList.add(itemsBean);
                    GroupConditionBean groupConditionBean = new GroupConditionBean();
                    groupConditionBean.setItems(itemsBeanList);
                    groupConditionBean.setExpr("且");

                    Intent intent = new Intent(this, SelectSmsListActivity.class);
                    // sendStatus and groupId are both 100 here, and the name text reads as the
                    // customer's name followed by "等1个客户".
                    intent.putExtra("sendStatus", 100);
                    intent.putExtra("groupId", 100);
                    intent.putExtra("name", name + "等1个客户");
                    intent.putExtra("is_select", false);
                    intent.putExtra("custIdList", id);
                    intent.putExtra("fifsion", groupConditionBean);
                    startActivity(intent);
                }
                break;
            case R.id.call_phone_img_id:
                //选择闪拨
                getFlashCardId();
                selectCallPhone(custMoble, custTelphone, 1,id);
                break;
            case R.id.back_img_lay:
                //清空保存的数据
                SPUtils.clearKey(this, "conditionStr");
                finish();
                break;
            case R.id.detail_edit_tv:
                //跳转到编辑
                Bundle bd = new Bundle();
                bd.putInt("id", id);
                bd.putInt("status", 2);
                bd.putString("customerName", nameTv.getText().toString());
                startActivity(AddCustomerManualActivity.class, bd);
                break;
            // Each tab case marks its own title selected and its underline visible, hides the
            // other two, then swaps in its fragment; positions 0, 1 and 2 must stay matched to
            // these three tabs.
            case R.id.customer_prom_lay:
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
            default:
                break;

        }


    }

    //选择拨打电话方式弹窗
    private void selectCallPhone(String custMobile, String phone, int selectId,int id) {
        // Picks the route from which numbers are present. With both, SMS goes to decodeMobile or
        // the raw mobile, and calls open the two-number popup. With only a landline, isTelephone
        // becomes 1 and SMS is refused. With only a mobile, isTelephone becomes 0. Example:
        // custMobile "12****34" and phone "" give isTelephone 0, and the masked number goes to
        // selectFCBeforeCallPhone; selectCallWay then swaps it for decodeMobile.
        if (!TextUtils.isEmpty(custMobile) && !TextUtils.isEmpty(phone)) {

            //-----selectId:0为短信，1为电话
            if (selectId == 0) {
                // decodeMobile is preferred because custMobile may be masked.
                if (TextUtils.isEmpty(decodeMobile)) {
                    sendMsg(custMobile);
                } else {
                    sendMsg(decodeMobile);
                }
            } else {
                selectCallPhoneDialog(custMobile, phone,id);
            }

        } else if (!TextUtils.isEmpty(phone) && TextUtils.isEmpty(custMobile)) {
            //直接拨打座机
            isTelephone = 1;
            if (selectId == 0) {
                ToastUtil.showToast(this, "座机号无法发送短信");
            } else {
                selectFCBeforeCallPhone(id, isTelephone, phone);
            }
        } else if (!TextUtils.isEmpty(custMobile) && TextUtils.isEmpty(phone)) {
            //手机
            isTelephone = 0;
            if (selectId == 0) {
                if (TextUtils.isEmpty(decodeMobile)) {
                    sendMsg(custMobile);
                } else {
                    sendMsg(decodeMobile);
                }
            } else {
                selectFCBeforeCallPhone(id, isTelephone, custMobile);
            }
        } else if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(custMobile)) {
            ToastUtil.showToast(this, "暂无该客户的联系方式");
        }
    }

    /**
     * 选择闪拨--拨打电话前
     * @param id
     * @param isTelephone
     * @param phone
     */
    private void selectFCBeforeCallPhone(int id, int isTelephone, String phone) {
        LogUtils.e("........选择拨打方式前.........");
        selectCallWay(id, isTelephone, phone);
    }

    /**
     * 闪拨卡之后发送
     */
    private void sendAfterFlashCard() {
        // A stored id of 0 means no card was chosen, so no request is sent. The request uses type
        // 7, and both of its outcomes are ignored.
        if (laterFlashCardId != 0) {
            MyHttpClient.flashMesTestMarket(new MyHttpResult() {
                @Override
                public void resultOk(String json, int type) {
                }

                @Override
                public void failed(Exception e, int type) {
                }
            }, id, laterFlashCardId, 7);
        }
    }

    /**
     * 选择拨打方式
     * @param id
     * @param isTelephone
     * @param phone
     */
    private void selectCallWay(int id, int isTelephone, String phone) {

        // Records the customer name on the application object before dialling.
        MyApplication.getInstance().custName = name;

        LogUtils.e("微手机拨打电话：：phone===" + phone + ",id====" + id);

        // Without CALL_PHONE already granted, permission is requested with request code 1, as in
        // callTelPhone, and nothing is dialled on this tap.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            String idText = "" + this.id;
            if (!TextUtils.isEmpty(idText)) {
                //号码加密时使用解密后的号码
                if (!TextUtils.isEmpty(phone) && phone.contains("*")) {
                    phone = decodeMobile;
                }
                CallUtil.makeCall(mContext, phone,name,id);
            } else {
                ToastUtil.showToast(this, "暂无该客户的联系方式");
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
        }
    }

    private void sendMsg(String custMobile) {
        // ACTION_VIEW on an smsto: URI opens a messaging app addressed to the number; nothing is
        // sent from here.
        Uri uri = Uri.parse("smsto:" + custMobile);
        Intent intentMessage = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intentMessage);
    }


    /**
     * 拨打电话确认dialog
     */
    private void callAxPhone(final String calleeNum) {
        //弹窗提醒---是否拨打电话
        new AlarmDialog(this).builder()
                .setTitle("提示").setMsg("确认拨打" + calleeNum)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //拨打电话
                        callTelPhone(calleeNum);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).show();
    }

    /**
     * 拨打电话
     *
     * @param calleeNum
     */
    private void callTelPhone(String calleeNum) {
        // Set before the permission check, so it becomes true even when the tap only requests
        // permission. Once CALL_PHONE is granted, ACTION_CALL dials without another confirmation.
        MyApplication.getInstance().haveStartCall = true;
        Uri uri = Uri.parse("tel:" + calleeNum);
        Intent intent = new Intent(Intent.ACTION_CALL, uri);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            //没有权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
        } else {
            //有权限  直接拨打电话
            startActivity(intent);
        }

    }


    //对外号码
    private void selectCallPhoneDialog(final String mobile, final String phone,final int id) {

        // The popup is full width and half the screen tall; a 1920-pixel-high display gives 1920 /
        // 2 = 960. An empty drawable is set as its background so that outside touches can dismiss
        // it.
        selectPhoneView = getLayoutInflater().inflate(R.layout.sendfuze_second_edition_popupview, null);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int height = metric.heightPixels;
        selectPhonePopup = new PopupWindow(selectPhoneView, ViewGroup.LayoutParams.MATCH_PARENT, height / 2, true);
        selectPhonePopup.setContentView(selectPhoneView);
        selectPhonePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        selectPhonePopup.setTouchable(true);
        selectPhonePopup.setOnDismissListener(this);
        selectPhonePopup.setFocusable(true);
        selectPhonePopup.setOutsideTouchable(true);
        // The window is dimmed before the popup shows; onDismiss in this activity restores it to
        // 1.
        backgroundAlpha(0.7f);
        selectPhonePopup.showAtLocation(selectPhoneView, Gravity.CENTER, 0, 0);
        selectPhonePopup.setAnimationStyle(R.style.popwin_anim_style);
        TextView titleTv = selectPhoneView.findViewById(R.id.title_tv);
        LinearLayout selectMobile = selectPhoneView.findViewById(R.id.select_stencil);
        final LinearLayout selectPhone = selectPhoneView.findViewById(R.id.select_sendcall);
        LinearLayout selectCall = selectPhoneView.findViewById(R.id.select_call);
        LinearLayout selectDismiss = selectPhoneView.findViewById(R.id.select_dismiss);
        TextView mobileTv = selectPhoneView.findViewById(R.id.friend_tv);
        TextView phoneTv = selectPhoneView.findViewById(R.id.sms_tv);

        // Only the label shows "已加密" for a masked mobile; the mobile row still passes the original
        // mobile, and selectCallWay swaps it for decodeMobile.
        String tempMobile = mobile;
        if (mobile != null && mobile.contains("*")) {
            tempMobile = "已加密";
        }
        mobileTv.setText("手机号：" + tempMobile);
        phoneTv.setText("联系电话：" + phone);
        // The direct-call row is hidden, so only the mobile, landline and cancel rows remain.
        selectCall.setVisibility(View.GONE);

        //手机
        selectMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPhonePopup.dismiss();
                // The mobile row sets isTelephone to 0, and the landline row below sets it to 1,
                // before the call path reads it.
                isTelephone = 0;
                selectFCBeforeCallPhone(id, isTelephone,mobile);
            }
        });

        //固话
        selectPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isTelephone is set before the call path reads it.
                isTelephone = 1;
                selectPhonePopup.dismiss();
                selectFCBeforeCallPhone(id, isTelephone,phone);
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
     * 读取保存的闪拨卡id
     */
    private void getFlashCardId() {

        // Reads the FlashCardData serialized under the login id. When nothing is saved, the
        // previous ids stay, which are 0 before any load.
        flashCardData = (FlashCardData) SPUtils.getSerializable(saveId, this);
        if (flashCardData != null) {
            beforeFlashCardId = flashCardData.getBeforeFlashCardId();
            laterFlashCardId = flashCardData.getLaterFlashCardId();
        }
    }

    /**
     * 选择是否闪拨弹窗
     *
     * @param id
     * @param isTelephone
     * @param phone
     */
    private void sendFuze(final int id, final int isTelephone, final String phone) {


        //设置contentView
        sendFuzePopupView = getLayoutInflater().inflate(R.layout.sendfuze_popupview, null);
        // Same half-height sizing as the number popup, but the size comes from the system
        // WindowManager, and its own dismiss listener restores the alpha.
        DisplayMetrics metric = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) mContext.getSystemService(WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metric);
        int height = metric.heightPixels;
        sendFuzePopup = new PopupWindow(sendFuzePopupView, ViewGroup.LayoutParams.MATCH_PARENT, height / 2, true);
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


        LinearLayout selectStencil = sendFuzePopupView.findViewById(R.id.select_stencil);
        LinearLayout selectSendcall = sendFuzePopupView.findViewById(R.id.select_sendcall);
        LinearLayout selectCall = sendFuzePopupView.findViewById(R.id.select_call);
        LinearLayout selectDismiss = sendFuzePopupView.findViewById(R.id.select_dismiss);

        if (beforeFlashCardId == 0) {
            selectSendcall.setVisibility(View.GONE);
            sendFuzePopupView.findViewById(R.id.view_line_id).setVisibility(View.GONE);
        } else {
            selectSendcall.setVisibility(View.VISIBLE);
        }


        //隐藏“原版闪拨”
        selectSendcall.setVisibility(View.GONE);
        selectStencil.setVisibility(View.GONE);
        //发送原版闪拨
        selectStencil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendFuzePopup.dismiss();
                //选择闪拨卡
                Intent intent = new Intent();
                intent.setClass(mContext, SelectFlashCardActivity.class);
                intent.putExtra("CallViewSataus", 1);
                startActivity(intent);
            }
        });

        //先闪拨后拨打
        selectSendcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LogUtils.i("保存的数据前：" + beforeFlashCardId + "===后" + laterFlashCardId);
                sendFuzePopup.dismiss();
                // isSend is set before dialling, so a later getPhoneResult attaches
                // laterFlashCardId. The before-card request is sent first.
                isSend = true;
                //发送指令前调用
                sendBeforeFlashCard();
                selectCallWay(id, isTelephone, phone);
            }
        });

        //直接拨打
        selectCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendFuzePopup.dismiss();
                // Clearing isSend makes a later getPhoneResult send null instead of a flash card
                // id.
                isSend = false;
                selectCallWay(id, isTelephone, phone);
            }
        });
        //取消
        selectDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendFuzePopup.dismiss();

            }
        });


    }
    /**
     * Runs on the main thread, and getMsg must be non-null. "sendAndTwo" sets both statuses to 1,
     * reloads the stored card ids and sends the before-card request; "End_AX_Call" does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if(event.getMsg().equals("sendAndTwo")){
            callStatus = 1;
            sendStatus = callStatus;
            getFlashCardId();
            sendBeforeFlashCard();
        }else if(event.getMsg().equals("End_AX_Call")) {

        }

    }

    /**
     * 闪拨卡之前发送
     */
    private void sendBeforeFlashCard() {
        // Mirrors sendAfterFlashCard with beforeFlashCardId: an id of 0 sends nothing, and a
        // successful response is only logged.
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
        // Places the call with no flash card, whatever isSend holds, using the mobile last stored
        // by getPhoneResult.
        mPresenter.callPhone("http://api.example/user-app-apis/common/callPhone.action", null, isTelephone, id, mobile, 7);
    }

    private void queryPhone() {
        // Requests the decoded mobile for this customer, with the id sent as a string and request
        // type 8.
        mPresenter.getPhone("http://api.example/user-app-apis/app/cust/decodeMobile.action", "" + id, 8);
    }

    private void spannableStringMethod(TextView title_tv) {

        // Makes the first two characters bold at 17 dp and the rest 12 dp, so the string must have
        // at least two characters or setSpan throws.
        SpannableString spannableString = new SpannableString(mContext.getString(R.string.contact_info_new));
        StyleSpan span = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(span, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(17, true), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), 2, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        title_tv.setText(spannableString);
    }

    @Override
    public void onDismiss() {
        //弹窗消失时恢复背景
        backgroundAlpha(1f);
    }

    private void backgroundAlpha(float bgAlpha) {
        // 0.7 dims the activity behind a popup and 1 restores it. FLAG_DIM_BEHIND is added on each
        // call and never cleared here.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        //添加遮罩
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onMessageEvent(EventObj event){
        // Handles the edit screen's return: it refreshes the name, sex icon and avatar, and shows
        // the source in place of the liveness text when one is given.
        if (event.getName().equals("BackCustomDetailFromAddCustomManual")) {
            CustomerListBean.DataBean.PageDataBean.ListBean object = event.getObject();
            if (!TextUtils.isEmpty(object.getName())) {
                nameTv.setText(object.getName());
            }
            setCustSexAndImage(object.getSex());

            if (!TextUtils.isEmpty(object.getSource())) {
                vitalityTv.setText("客户来源:" + object.getSource());
            }

            //需要刷新客户详情
            updateFlag = 2;
            custMoble = object.getMobile();
            // Only an unmasked mobile becomes decodeMobile; a masked one keeps the earlier
            // decodeMobile for dialling.
            if (!TextUtils.isEmpty(custMoble) && !custMoble.contains("*")) {
                decodeMobile = custMoble;
            }
            custTelphone = object.getTelephone();
        }
    }

    /**
     * 设置客户性别和头像
     * @param sex
     */
    private void setCustSexAndImage(String sex) {

        // An empty sex clears the name icon. "男" and "女" set their icon and default avatar. A
        // non-empty imgurl is loaded instead of the default avatar. Any other non-empty sex value
        // changes nothing.
        LogUtils.e("imageUrl ======= " + imgurl);

        //客户头像
        if (TextUtils.isEmpty(sex)) {
            nameTv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            if (TextUtils.isEmpty(imgurl)) {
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
    protected void onResume() {
        super.onResume();
        // Once updateFlag is 2, it stays 2 in this class, so every later resume refetches the
        // details.
        SetStatusBarColorCust();
        //需要刷新客户详情
        if (updateFlag == 2) {
            //客户详情
            mPresenter.getCustomerAttribute("http://api.example/user-app-apis/app/cust/showDetails.action", id, 1);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, which pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
