/*
 * Shows the account balance and lets the user recharge it by WeChat or Alipay. initView binds
 * views, registers for EventBus events and registers the WeChat app id, and initData then requests
 * the balance. Clicks choose a method through index, and the confirm button sends a recharge
 * request. MyHttpClient replies arrive in resultOk keyed by the type tag sent with the request: 1
 * is the balance, 2 an Alipay order and 3 a WeChat order. The Alipay payment runs on a worker
 * thread and reports back through handler, and a "paySuccess" Event also closes the screen.
 */
package com.fenrono.windtalker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.base.MyApplication;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.AccountBean;
import com.fenrono.windtalker.model.AlipayDataBean;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.PayResult;
import com.fenrono.windtalker.model.WeChatDataBean;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.TextShowUitls;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implementing MyHttpResult is what lets MyHttpClient deliver replies to resultOk and failed,
 * tagged with the number passed in each request.
 */
public class PayCenterActivity extends BaseActivity implements MyHttpResult {

    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.titlename_tv)
    TextView titlenameTv;
    @Bind(R.id.group_query_img)
    ImageView groupQueryImg;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.all_re_layout)
    RelativeLayout allReLayout;
    @Bind(R.id.pay_center_sign)
    TextView payCenterSign;
    @Bind(R.id.pay_center_money_tv)
    TextView payCenterMoneyTv;
    @Bind(R.id.pay_center_recode_tv)
    TextView payCenterRecodeTv;
    @Bind(R.id.pay_center_czge_tv)
    TextView payCenterCzgeTv;
    @Bind(R.id.pay_center_mei_tv)
    TextView payCenterMeiTv;
    @Bind(R.id.pay_center_input_et)
    EditText payCenterInputEt;
    @Bind(R.id.pay_wechat_rl)
    RelativeLayout payWechatRl;
    @Bind(R.id.pay_alipay_rl)
    RelativeLayout payAlipayRl;
    @Bind(R.id.pay_sure_btn)
    Button paySureBtn;
    @Bind(R.id.pay_alipay_iv)
    ImageView payAlipayIv;
    @Bind(R.id.pay_wechat_iv)
    ImageView payWechatIv;
    /**
     * Selected payment method: 1 is WeChat and 2 is Alipay. It starts at 1, so WeChat is used
     * unless the Alipay row was tapped.
     */
    private int index = 1;
    /**
     * Holds the amount of the last confirm. handler passes it to the success screen once Alipay
     * reports success.
     */
    private String money;
    /**
     * Static, so it outlives this instance and keeps the last amount entered, set on every confirm
     * tap.
     */
    public static String thridMoney;


    @Override
    public void initView() {
        setContentView(R.layout.activity_pay_center);
        ButterKnife.bind(this);
        // Needed for onMessageEvent to receive events. It is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);

        SpannableString ss = new SpannableString("请输入充值金额");//定义hint的值
        // Because setHint is given a SpannedString, the 15dp span applies only to the hint text
        // and not to what the user types.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);//设置字体大小 true表示单位是dp
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        payCenterInputEt.setHint(new SpannedString(ss));


        //注册APPID
        MyApplication.api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // Registers on the shared MyApplication.api, which onClick later queries to check whether
        // WeChat is installed.
        MyApplication.api.registerApp("YOUR_WECHAT_APP_ID");

        SetStatusBarColor(R.color.selectedcolor);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titlenameTv.setText("充值中心");
        rightImg.setVisibility(View.INVISIBLE);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("充值记录");
        // Tag 1 routes the reply to the balance branch of resultOk.
        MyHttpClient.queryAccountBalance(this, 1);
    }

    @OnClick({R.id.pay_center_recode_tv, R.id.pay_wechat_rl, R.id.pay_alipay_rl, R.id.pay_sure_btn,
            R.id.back_img, R.id.right_tv})
    public void onClick(View view) {
        // Both the record text and right_tv open the same record screen.
        switch (view.getId()) {
            case R.id.pay_center_recode_tv://充值记录
                startActivity(PayRecodeActivity.class);
                break;
            case R.id.pay_wechat_rl://微信支付
                payWechatIv.setImageResource(R.drawable.my_selected);
                payAlipayIv.setImageResource(R.drawable.my_unchecked);
                index = 1;
                break;
            case R.id.pay_alipay_rl://支付宝
                payWechatIv.setImageResource(R.drawable.my_unchecked);
                payAlipayIv.setImageResource(R.drawable.my_selected);
                index = 2;
                break;
            case R.id.pay_sure_btn:
                // Trimmed, so an input of only spaces counts as empty. Only emptiness is checked
                // before the text is sent as the amount.
                money = payCenterInputEt.getText().toString().trim();
                thridMoney = money;
                if (TextUtils.isEmpty(money)) {
                    showMsg("请输入金额");
                } else {
                    // Alipay sends the request with tag 2. Any other index is treated as WeChat,
                    // which requires the app to be installed and uses tag 3.
                    if (index == 2) {//支付宝支付
                        MyHttpClient.rechargeAccount(this, index, money, 2);
                    } else {
                        // Relies on MyApplication.api having been created in initView.
                        boolean isWxInstall = MyApplication.api.isWXAppInstalled();
                        if (!isWxInstall) {
                            showMsg("请先安装微信！");
                        } else {
                            MyHttpClient.rechargeAccount(this, index, money, 3);//微信支付
                        }
                    }
                }
                break;
            case R.id.back_img://返回
                finish();
                break;
            case R.id.right_tv://充值记录
                startActivity(PayRecodeActivity.class);
                break;
        }
    }

    @Override
    public void resultOk(String json, int type) {
        // Each branch acts only on code 200. Any other code leaves the screen as it is, with no
        // message.
        if (type == 1) {
            AccountBean bean = new Gson().fromJson(json, AccountBean.class);
            if (bean.getCode() == 200) {
                // The double getData() follows the nesting of the balance JSON.
                // TextShowUitls.showMoney formats the raw value for display.
                payCenterMoneyTv.setText(TextShowUitls.showMoney(bean.getData().getData().getMoney()));
            }

        } else if (type == 2) {//阿里支付
            // final so the payment Runnable can read it.
            final AlipayDataBean alipayDataBean = new Gson().fromJson(json, AlipayDataBean.class);
            if (alipayDataBean.getCode() == 200) {
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        String orderInfo = alipayDataBean.getData().getResult().getPayInfo();
                        PayTask aliPay = new PayTask(PayCenterActivity.this);
                        // PayTask.pay blocks until the Alipay flow returns, which is why it runs
                        // on payThread rather than the main thread.
                        String result = aliPay.pay(orderInfo, true);
                        // The raw result string is posted with what = 1 so that handler processes
                        // it on the main thread.
                        Message message = new Message();
                        message.what = 1;
                        message.obj = result;
                        handler.sendMessage(message);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

        } else if (type == 3) {//微信支付
            LogUtils.e("微信支付：" + json);
            WeChatDataBean weiXinPayData = new Gson().fromJson(json, WeChatDataBean
                    .class);
            if (weiXinPayData.getCode() == 200) {
                //         解析返回的数据
                WeChatDataBean.DataBean.ResultBean wechatBean = weiXinPayData.getData().getResult();
                IWXAPI msgApi = WXAPIFactory.createWXAPI(PayCenterActivity.this, "YOUR_WECHAT_APP_ID", true);
                //注册APPID
                msgApi.registerApp("YOUR_WECHAT_APP_ID");
                if (msgApi != null) {
                    // The request fields are copied unchanged from the server's payInfo, because
                    // the server-side sign covers them.
                    PayReq request = new PayReq();
                    request.appId = "YOUR_WECHAT_APP_ID";
                    request.partnerId = wechatBean.getPayInfo().getPartnerid();
                    request.prepayId = wechatBean.getPayInfo().getPrepayid();
                    request.nonceStr = wechatBean.getPayInfo().getNoncestr();
                    request.timeStamp = wechatBean.getPayInfo().getTimestamp();
                    request.packageValue = wechatBean.getPayInfo().getPackageX();
                    request.sign = wechatBean.getPayInfo().getSign();
                    //调用sendReq向微信发送请求
                    msgApi.sendReq(request);
                    LogUtils.e("mWxApi.sendReq==" + request);
                }

            }


        }

    }

    /**
     * Created while the activity is being constructed on the main thread, so handleMessage runs
     * there and may start activities and show toasts.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    PayResult payResult = new PayResult((String) message.obj);
                    String resultStatus = payResult.getResultStatus();
                    // A resultStatus of "9000" means success: it opens RechargeSuccessActivity
                    // with the amount and closes this screen. "8000" and every other status only
                    // show a toast, and the screen stays open.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent intent = new Intent(PayCenterActivity.this, RechargeSuccessActivity.class);
                        intent.putExtra("money", money);
                        startActivity(intent);
                        finish();
                    } else {
                        // “8000”表示支付结果待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(getApplicationContext(), "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值按支付失败处理
                            Toast.makeText(getApplicationContext(), "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void failed(Exception e, int type) {

    }

    /**
     * Runs on the main thread so finish() is called there. Events with any other message are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if (event.getMsg().equals("paySuccess")) {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Must pair with the register call in initView, or the bus keeps a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
