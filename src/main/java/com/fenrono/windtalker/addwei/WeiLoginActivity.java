/*
 * Login screen that fills the phone and password fields from intent extras and immediately
 * triggers a login. A click on the login row runs loginApp, which issues request type 1 with this
 * activity as the callback, and resultOk dispatches on that type. A 200 reply stores the token and
 * user profile in shared preferences, hands the token to MyHttpClient, opens MainActivity and
 * finishes. A text watcher on both fields keeps the login row enabled only while both are
 * non-empty, and a failure of either request type shows a network-check toast.
 */
package com.fenrono.windtalker.addwei;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.activity.MainActivity;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.LoginInfoData;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.SPUtils;
import com.fenrono.windtalker.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeiLoginActivity extends BaseActivity implements MyHttpResult, TextWatcher {
    @Bind(R.id.login_phone_ed)
    EditText loginPhoneEd;
    @Bind(R.id.login_password_ed)
    EditText loginPasswordEd;
    @Bind(R.id.login_tv)
    TextView loginTv;
    @Bind(R.id.login_rl)
    RelativeLayout loginRl;
    @Bind(R.id.versioncode_tv)
    TextView versioncodeTv;
    /**
     * Values taken from the intent extras; null when the extras are absent, which leaves the
     * fields empty.
     */
    private String loginName, passWord;

    @Override
    public void initView() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        loginName = getIntent().getStringExtra("login_name");
        passWord = getIntent().getStringExtra("pass_word");
        loginPhoneEd.setText(loginName);
        loginPasswordEd.setText(passWord);
        // The simulated click on the login row goes through onClick and loginApp, so a login is
        // attempted with the prefilled values without user input.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loginRl.performClick();
            }
        });

        // The watchers are attached after setText, so prefilling does not run afterTextChanged,
        // and the row keeps the layout's initial enabled state until a field is edited.
        loginPhoneEd.addTextChangedListener(this);
        loginPasswordEd.addTextChangedListener(this);
        versioncodeTv.setText("数聚通v" + getVersionCode(this));
    }

    private void loginApp() {
        // Type 1 is how resultOk recognises the login reply; no credentials are passed in this
        // call.
        MyHttpClient.weiLogin(this, 1);
    }

    /**
     * Returns the versionName, not the numeric version code; if the lookup fails it returns null
     * and the label shows the prefix followed by null.
     */
    public String getVersionCode(Context mContext) {
        String versionCode = null;
        try {
            PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            versionCode = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void resultOk(String data, int type) {
        // Type 1 is the login reply; type 2 is treated as a plain success-or-failure reply that
        // opens the main screen on 200 without storing anything.
        if (type == 1) {
            LoginInfoData loginInfoData = new Gson().fromJson(data, LoginInfoData.class);
            if (loginInfoData.getCode() == 200) {
                // The token goes to MyHttpClient for later requests and into preferences under
                // "token"; numeric ids below are stored as text through string concatenation.
                MyHttpClient.setAuthToken(loginInfoData.getData().getToken());
                SPUtils.put(WeiLoginActivity.this, "token", loginInfoData.getData().getToken());//存token
                SPUtils.put(this, "LoginId", loginInfoData.getData().getObj().getId() + "");//存用户id
                SPUtils.put(this, "LoginCode", loginInfoData.getData().getObj().getLoginName());//存用户登录编码
                SPUtils.put(this, "LoginUserName", loginInfoData.getData().getObj().getUserName());//存用户名
                SPUtils.put(this, "LoginCompanyName", loginInfoData.getData().getObj().getCompanyName());//存公司名
                SPUtils.put(this, "userMobile", loginInfoData.getData().getObj().getMobile());//存用户电话
                // Stores the phone exactly as typed in the field, trimmed, next to the server's
                // own mobile value.
                SPUtils.put(this, "tel", loginPhoneEd.getText().toString().trim());//存用户电话
                SPUtils.put(this, "CompandyId", loginInfoData.getData().getObj().getCompanyId() + "");//存用户公司ID
                SPUtils.put(this, "smsChannelID", loginInfoData.getData().getObj().getSmsChannel());//存短信通道id
                // Finishing after starting MainActivity removes the login screen from the back
                // stack.
                startActivity(MainActivity.class);
                finish();
            } else {
                ToastUtil.showToast(this, loginInfoData.getMsg());
            }
        } else if (type == 2) {
            LogUtils.e("服务协议：" + data);
            SuccessData successData = new Gson().fromJson(data, SuccessData.class);
            if (successData.getCode() == 200) {//成功
                startActivity(MainActivity.class);
                finish();
            } else {
                ToastUtil.showToast(this, successData.getMsg());
            }
        }
    }

    @Override
    public void failed(Exception e, int type) {
        // The same toast is shown for both request types, whatever the exception.
        ToastUtil.showToast(this, "请检查网络设置");
    }

    @OnClick(R.id.login_rl)
    public void onClick() {
        loginApp();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: phone "abc" with an empty password disables the row and greys the label;
        // filling both fields re-enables it and turns the label white. The background drawable is
        // set only on the disabled path.
        if (!TextUtils.isEmpty(loginPhoneEd.getText().toString()) && !TextUtils.isEmpty(loginPasswordEd.getText().toString())) {
            loginRl.setEnabled(true);
            loginTv.setTextColor(getResources().getColor(R.color.white));
        } else {
            loginRl.setEnabled(false);
            loginRl.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_button_bg));
            loginTv.setTextColor(getResources().getColor(R.color.login_color_false));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if (event.getMsg().equals("See_serviceAgreement")) {

        }
    }

    /**
     * Unbinding nulls the view fields, and the EventBus registration made in initView is removed
     * here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
