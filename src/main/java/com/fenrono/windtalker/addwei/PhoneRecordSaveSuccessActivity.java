/*
 * Screen shown after a call record is saved, offering follow-up actions for the customer whose
 * mobile and id arrive as intent extras. initView binds the views and sets the header. When a
 * non-zero id was passed, it also starts an asynchronous request for the customer's email, whose
 * callback either fills email or sets emailLoadFailed. onClick reads these fields: close finishes
 * the screen, add-friend sends a permission-restricted broadcast carrying the mobile, message
 * opens an SMS composer, and email opens a mail chooser once an address has loaded. EventBus
 * brings add-friend results back as on-screen messages.
 */
package com.fenrono.windtalker.addwei;

import android.app.ActivityManager;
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
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.SimpleCustMsgBean;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneRecordSaveSuccessActivity extends BaseActivity implements MyHttpResult {
    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.titlename_tv)
    TextView titlenameTv;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.add_friend_ll)
    LinearLayout addFriendLl;
    @Bind(R.id.send_mess_ll)
    LinearLayout sendMessLl;
    @Bind(R.id.send_email_ll)
    LinearLayout sendEmailLl;
    /**
     * Mobile from the intent extra; if the extra is absent it stays null and flows unchanged into
     * the broadcast list and the smsto URI.
     */
    private String custMobile;
    /**
     * Zero, the default when the extra is missing, means no email lookup is made.
     */
    private int custId;
    /**
     * Written only by the lookup callback; stays null until a 200 response with data arrives, and
     * for good if the request fails or was never made.
     */
    private String email;
    /**
     * Lets the email button tell a failed lookup apart from an empty or not-yet-loaded address.
     */
    private boolean emailLoadFailed;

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
        custId = getIntent().getIntExtra("custId", 0);
        // Example: with no custId extra the id is 0, no request runs, email stays null and
        // emailLoadFailed stays false, so tapping email shows the empty-address toast.
        if (custId != 0) {
            MyHttpClient.getSimpleCustMsg(new MyHttpResult() {
                @Override
                public void resultOk(String data, int type) {
                    LogUtils.e("custMsg ========== " + data);
                    SimpleCustMsgBean simpleCustMsgBean = new Gson().fromJson(data, SimpleCustMsgBean.class);
                    // A non-200 code or missing data leaves email null without setting
                    // emailLoadFailed, so the user sees the empty-address message rather than the
                    // failure one.
                    if (simpleCustMsgBean != null && simpleCustMsgBean.getCode() == 200) {
                        if (simpleCustMsgBean.getData() != null) {
                            email = (String) simpleCustMsgBean.getData().getEmail();
                        }
                    }
                }

                @Override
                public void failed(Exception e, int type) {
                    LogUtils.e(e);
                    emailLoadFailed = true;
                }
            }, custId, 0);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void resultOk(String data, int type) {

    }

    @Override
    public void failed(Exception e, int type) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips the activity's default back-key handling, so
        // the back key does not close this screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {//按钮 Android为KEYCODE_BACK

            return false;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; onMessageEvent receives events only between the two
        // calls.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // Only add-friend callback events are acted on; the event's name is handed to showMsg on
        // the main thread.
        if (event.getMsg().equals("add_friend_callback")) {
            showMsg(event.getName());
        }
    }

    @OnClick({R.id.right_tv, R.id.add_friend_ll, R.id.send_mess_ll, R.id.send_email_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_tv://关闭
                try {
                    // Killing this package's background processes needs a permission; without it
                    // the SecurityException is logged and the screen still finishes.
                    ActivityManager activityMgr = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                    activityMgr.killBackgroundProcesses(getPackageName());
                } catch (SecurityException e) {
                    LogUtils.e(e);
                }
                finish();
                break;
            case R.id.add_friend_ll://添加好友
                Intent intent = new Intent();
                // The broadcast carries a list, so the single mobile is wrapped in a one-element
                // list.
                ArrayList<String> callList = new ArrayList<>();
                callList.add(custMobile);
                LogUtils.e("....callList..." + callList.size());
                intent.setAction("com.fenrono.geeker.action.AddFriend");
                intent.putExtra("callList", callList);
                // Passing a permission limits delivery to receivers that hold it.
                sendBroadcast(intent, "com.fenrono.geeker.permission.ADD_FRIEND");
                break;
            case R.id.send_mess_ll://发送短信
                sendMsg(custMobile);
                break;
            case R.id.send_email_ll://发送邮件
                // The lookup may still be running when the row is tapped: an empty email with
                // emailLoadFailed false gives the empty-address toast, with true the lookup-failed
                // one.
                if (TextUtils.isEmpty(email)) {
                    ToastUtil.showToast(PhoneRecordSaveSuccessActivity.this, emailLoadFailed ? "获取邮箱失败" : "邮箱为空");
                    return;
                }
                Intent data = new Intent(Intent.ACTION_SEND);
                // The mail message type narrows the chooser to apps that accept mail, and the
                // recipient is prefilled from EXTRA_EMAIL.
                data.setType("message/rfc822");
                data.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                startActivity(Intent.createChooser(data, "请选择邮件类应用"));
                break;
        }
    }

    /**
     * 跳转mes
     */
    private void sendMsg(String custMobile) {
        // The smsto scheme opens a messaging app with the recipient filled in and no message text.
        Uri uri = Uri.parse("smsto:" + custMobile);
        //调用短信发送接口
        Intent intentMessage = new Intent(Intent.ACTION_VIEW, uri
        );

        startActivity(intentMessage);
    }
}
