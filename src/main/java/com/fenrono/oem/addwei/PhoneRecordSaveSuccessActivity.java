/*
 * Shows the screen after a call record is saved and offers follow-up actions for the customer
 * passed in the intent: add friend, send a text message, send an email, or close. initView reads
 * the custMobile and custId extras. When custId is non-zero, it starts an asynchronous customer
 * lookup that fills email or sets emailLookupFailed, and the email click later reads those two
 * fields. Add friend is a permission-protected broadcast. Its outcome arrives as an EventBus event
 * and is shown while the activity is registered, between onCreate and onDestroy.
 */
package com.fenrono.oem.addwei;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fenrono.oem.R;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.SimpleCustMsgBean;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneRecordSaveSuccessActivity extends BaseActivity implements MyHttpResult{

    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.titlename_tv)
    TextView titlenameTv;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.add_friend_ll)
    LinearLayout addFriendLl;
    @Bind(R.id.send_mess_ll)
    LinearLayout sendMessLl;
    @Bind(R.id.send_email_ll)
    LinearLayout sendEmailLl;
    @Bind(R.id.right_tv)
    TextView rightTv;
    private String custMobile;
    private int custId;
    private String email;
    /**
     * Set only by the lookup's failure callback. Together with an empty email, it tells a failed
     * lookup apart from one that is still pending, was skipped, or returned no address. volatile
     * makes a write from another thread visible to the click handler.
     */
    private volatile boolean emailLookupFailed;

    @Override
    public void initView() {
        setContentView(R.layout.activity_record_save_success);
        ButterKnife.bind(this);
        rightTv.setText("关闭");
        rightImg.setVisibility(View.GONE);
        backImg.setVisibility(View.GONE);
        titlenameTv.setText("拨打记录保存成功");
        SetStatusBarColor(R.color.selectedcolor);
        custMobile = getIntent().getStringExtra("custMobile");
        // custId defaults to 0 when the extra is absent, and 0 skips the lookup, so email stays
        // null and the email row reports an empty address.
        custId = getIntent().getIntExtra("custId", 0);
        if(custId != 0){
            MyHttpClient.getSimpleCustMsg(new MyHttpResult() {
                @Override
                public void resultOk(String str, int type) {
                    LogUtils.e("custMsg ========== "+str);
                    // email is stored only when the reply parses, has code 200 and carries data.
                    // Any other reply leaves email unchanged and does not mark a failure.
                    SimpleCustMsgBean simpleCustMsgBean = new Gson().fromJson(str, SimpleCustMsgBean.class);
                    if(simpleCustMsgBean != null){
                        if(simpleCustMsgBean.getCode() == 200){
                            if(simpleCustMsgBean.getData() != null){
                                email = simpleCustMsgBean.getData().getEmail();
                            }
                        }
                    }
                }
                @Override
                public void failed(Exception e, int i) {
                    LogUtils.e(e);
                    emailLookupFailed = true;
                }
            }, custId, 0);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


    @OnClick({R.id.right_tv, R.id.add_friend_ll, R.id.send_mess_ll, R.id.send_email_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_friend_ll:
                //添加好友
                Intent intent = new Intent();
                // The receiver gets a one-element list holding the current customer's number.
                // Sending with a permission string delivers the broadcast only to receivers that
                // hold that permission.
                final ArrayList<String> callList = new ArrayList<String>();
                callList.add(custMobile);
                LogUtils.e("....callList..." + callList.size());
                intent.setAction("com.fenrono.geeker.action.AddFriend");
                intent.putExtra("callList", callList);
                sendBroadcast(intent, "com.fenrono.geeker.permission.ADD_FRIEND");
                break;
            case R.id.send_mess_ll:
                //发短信
                sendMsg(custMobile);
                break;
            case R.id.send_email_ll:
                //发邮件
                if(TextUtils.isEmpty(email) && emailLookupFailed){
                    ToastUtil.showToast(PhoneRecordSaveSuccessActivity.this, "获取邮箱失败");
                }else if(TextUtils.isEmpty(email)){
                    ToastUtil.showToast(PhoneRecordSaveSuccessActivity.this, "邮箱为空");
                }else{
                    Intent sendEmailIntent = new Intent(android.content.Intent.ACTION_SEND);
                    // The message/rfc822 type narrows the chooser to mail-handling apps.
                    // EXTRA_EMAIL takes an array of recipient addresses, here a single one.
                    sendEmailIntent.setType("message/rfc822");
                    sendEmailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                            new String[] { email});
                    startActivity(Intent.createChooser(sendEmailIntent, "请选择邮件类应用"));
                }
                break;
            case R.id.right_tv:
                try {
                    // 结束本应用的后台进程
                    ActivityManager activityMgr = (ActivityManager) this
                            .getSystemService(Context.ACTIVITY_SERVICE);
                    // killBackgroundProcesses requires the KILL_BACKGROUND_PROCESSES permission. A
                    // SecurityException is only logged, so finish still runs.
                    activityMgr.killBackgroundProcesses(getPackageName());
                } catch (SecurityException e) {
                    LogUtils.e(e);
                }
                finish();
                break;
        }
    }

    /**
     * 发送短信
     *
     * @param phone
     */
    private void sendMsg(String phone) {
        // The smsto: scheme opens a messaging app with the number prefilled as recipient; nothing
        // is sent until the user does so there.
        Uri uri = Uri.parse("smsto:" + phone);
        Intent intentMessage = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intentMessage);
    }




    /**
     * The activity's own result callbacks do nothing; the customer lookup reports through its own
     * anonymous callback.
     */
    @Override
    public void resultOk(String str, int type) {

    }
    @Override
    public void failed(Exception e, int type) {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns false without reaching super.onKeyDown, so the activity's default back
        // handling is not started here and the close text is the way out. Every other key goes to
        // the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {//屏蔽返回键
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        //创建是调用
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁是调用
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onMessageEvent(Event event) {
        // Only add_friend_callback events are acted on; their name is handed to showMsg on the
        // main thread.
        if (event.getMsg().equals("add_friend_callback")) {
            showMsg(event.getName());
        }
    }



}
