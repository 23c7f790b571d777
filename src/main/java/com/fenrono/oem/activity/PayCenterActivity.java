/*
 * Recharge screen: it shows the account balance, lets the user pick WeChat or Alipay, sends the
 * entered amount to the server and hands the returned order to the chosen payment SDK. Every
 * server call goes through MyHttpClient with an integer tag that comes back as the type in
 * resultOk: 1 is the balance query, 2 the Alipay order and 3 the WeChat order. The Alipay result
 * returns through a worker thread and the handler. The WeChat outcome does not return here, and
 * that path closes the screen only on a "paySuccess" EventBus event. initView registers with
 * EventBus and onDestroy unregisters, so the two must stay paired.
 */
package com.fenrono.oem.activity;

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
import com.fenrono.oem.R;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.base.MyApplication;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.AccountBean;
import com.fenrono.oem.model.AlipayDataBean;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.PayResult;
import com.fenrono.oem.model.WeChatDataBean;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.TextShowUitls;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充值中心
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
     * Selected payment method: 1 for WeChat and 2 for Alipay. It starts at 1 and is also passed to
     * rechargeAccount as the method argument.
     */
    private int index = 1;
    /**
     * Amount from the last confirm tap; the handler reuses it as the "money" extra for the success
     * screen.
     */
    private String money;
    /**
     * Static copy of the same amount that other classes can read without a reference to this
     * activity; it keeps the last value after this screen closes.
     */
    public static String thridMoney;

    @Override
    public void initView() {
        setContentView(R.layout.activity_pay_center);
        ButterKnife.bind(this);
        // This registration is what lets onMessageEvent receive events.
        EventBus.getDefault().register(this);
        SpannableString ss = new SpannableString("请输入充值金额");
        // true makes 15 a size in dip, so the hint renders at 15dip whatever the EditText's own
        // text size is.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        payCenterInputEt.setHint(new SpannedString(ss));
        // Stores the WeChat API object in the shared MyApplication.api field, which onClick later
        // reads to check whether WeChat is installed.
        MyApplication.api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        MyApplication.api.registerApp("YOUR_WECHAT_APP_ID");
        SetStatusBarColor(R.color.selectedcolor);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titlenameTv.setText("充值中心");
        rightImg.setVisibility(View.INVISIBLE);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("充值记录");
        // Tag 1 routes the response to the balance branch of resultOk.
        MyHttpClient.queryAccountBalance(this, 1);
    }

    @OnClick({R.id.pay_center_recode_tv, R.id.pay_wechat_rl, R.id.pay_alipay_rl, R.id.pay_sure_btn,R.id.back_img,R.id.right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_center_recode_tv:
                startActivity(PayRecodeActivity.class);
                break;
            case R.id.pay_wechat_rl:
                // Swaps the check marks between the two rows and records the choice; nothing is
                // sent until the confirm button is pressed.
                payWechatIv.setImageResource(R.drawable.my_selected);
                payAlipayIv.setImageResource(R.drawable.my_unchecked);
                index = 1;
                break;
            case R.id.pay_alipay_rl:
                payWechatIv.setImageResource(R.drawable.my_unchecked);
                payAlipayIv.setImageResource(R.drawable.my_selected);
                index = 2;
                break;
            case R.id.pay_sure_btn:
                // Only blank input is stopped here; the trimmed text goes to the server as typed.
                money = payCenterInputEt.getText().toString().trim();
                thridMoney = money;
                if (TextUtils.isEmpty(money)) {
                    showMsg("请输入金额");
                } else {
                    // Alipay needs no app check and goes straight to the order request with tag 2.
                    // Any other index is treated as WeChat, which first needs the WeChat app
                    // installed and then uses tag 3.
                    if (index == 2) {
                        MyHttpClient.rechargeAccount(this, index, money, 2);
                    } else {
                        boolean isWXAppInstalledAndSupported = MyApplication.api.isWXAppInstalled();
                        if (!isWXAppInstalledAndSupported) {
                            showMsg("请先安装微信！");
                        } else {
                            MyHttpClient.rechargeAccount(this, index, money, 3);
                        }
                    }
                }
                break;
            case R.id.back_img:
                finish();
                break;
            case R.id.right_tv:
                startActivity(PayRecodeActivity.class);
                break;
        }
    }

    @Override
    public void resultOk(String json, int type) {
        // The type is the tag given to the MyHttpClient call. In every branch, a body whose code
        // is not 200 is ignored without a message.
        if (type == 1) {
            AccountBean bean = new Gson().fromJson(json, AccountBean.class);
            if (bean.getCode() == 200) {
                // The balance sits two levels deep in AccountBean, so getData() is read twice.
                payCenterMoneyTv.setText(TextShowUitls.showMoney(bean.getData().getData().getMoney()));
            }
        } else if (type == 2) {
            final AlipayDataBean alipayDataBean = new Gson().fromJson(json, AlipayDataBean.class);
            if (alipayDataBean.getCode() == 200) {
                // PayTask.pay blocks until the user finishes in Alipay, so it runs on its own
                // thread. Its result string goes to the handler with what = 1, so the UI work
                // happens on the main thread.
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(PayCenterActivity.this);
                        String result = alipay.pay(alipayDataBean.getData().getResult().getPayInfo(), true);

                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        } else if (type == 3) {
            LogUtils.e("微信支付：" + json);
            final WeChatDataBean weiXinPayData = new Gson().fromJson(json, WeChatDataBean.class);
            if (weiXinPayData.getCode() == 200) {
                WeChatDataBean.DataBean.ResultBean wechatBean = weiXinPayData.getData().getResult();
                // A new API object is created and registered here instead of reusing
                // MyApplication.api. sendReq only passes the order to the WeChat app, and the
                // outcome reaches this screen only through the "paySuccess" event.
                IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
                msgApi.registerApp("YOUR_WECHAT_APP_ID");
                if (msgApi != null) {
                    PayReq req = new PayReq();
                    req.appId = "YOUR_WECHAT_APP_ID";
                    // Each field, including the signature, is copied exactly as the server
                    // returned it; the client computes none of them itself.
                    req.partnerId = wechatBean.getPayInfo().getPartnerid();
                    req.prepayId = wechatBean.getPayInfo().getPrepayid();
                    req.nonceStr = wechatBean.getPayInfo().getNoncestr();
                    req.timeStamp = wechatBean.getPayInfo().getTimestamp();
                    req.packageValue = wechatBean.getPayInfo().getPackageX();
                    req.sign = wechatBean.getPayInfo().getSign();
                    msgApi.sendReq(req);
                    LogUtils.e("mWxApi.sendReq==" + req);
                }


            }
        }
    }

    /**
     * The activity builds this Handler on the main thread, so the no-argument constructor delivers
     * messages there; the Alipay worker thread relies on this to touch the UI.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为9000代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success the amount goes to RechargeSuccessActivity and this screen
                        // closes, so Back does not return to a finished order.
                        Intent intent = new Intent(PayCenterActivity.this, RechargeSuccessActivity.class);
                        intent.putExtra("money", money);
                        startActivity(intent);
                        finish();
                    } else {
                        // "8000"代表支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(getApplicationContext(), "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值视为支付失败
                            Toast.makeText(getApplicationContext(), "支付失败", Toast.LENGTH_SHORT).show();

                        }
                    }

                    break;
                }



                default:
                    break;
            }
        }
    };

    @Override
    public void failed(Exception e, int type) {
        // Every failure, whatever its tag, shows the same message; for tag 1 the balance text is
        // left unchanged.
        showMsg("网络异常，请稍后重试");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // Any other message text is ignored; this is the only path by which a WeChat payment
        // closes this screen.
        if (event.getMsg().equals("paySuccess")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields, then drops the EventBus registration made in initView so
        // no event reaches a destroyed activity.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
