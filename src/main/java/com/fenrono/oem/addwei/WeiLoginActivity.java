/*
 * Login screen that fills the phone and password fields from intent extras and starts a login
 * request immediately. The result comes back through resultOk with type 1. On code 200 it sets the
 * HTTP client's auth token, writes the user's identity fields to preferences, opens MainActivity
 * and finishes; otherwise it shows the server's message. Text watchers on both fields enable the
 * login area only while both are non-empty. The EventBus registration made in initView is undone
 * in onDestroy, along with the view unbinding.
 */
package com.fenrono.oem.addwei;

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
import com.fenrono.oem.R;
import com.fenrono.oem.activity.MainActivity;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.LoginInfoData;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.SPUtils;
import com.fenrono.oem.util.ToastUtil;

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
    private String loginName;
    private String passWord;

    @Override
    public void initView() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        //创建是调用
        EventBus.getDefault().register(this);
        loginName = getIntent().getStringExtra("login_name");
        passWord = getIntent().getStringExtra("pass_word");
        loginPhoneEd.setText(loginName);
        loginPasswordEd.setText(passWord);
    	// performClick goes through the bound click listener to onClick, so login starts without a
    	// tap. The watchers are attached after setText, so the prefilled values do not update the
    	// button state.
    	this.runOnUiThread(new Runnable(){
    		@Override
    		public void run() {
    			loginRl.performClick(); 
    		} });
        //editText内容变化进行监听
        loginPhoneEd.addTextChangedListener(this);
        loginPasswordEd.addTextChangedListener(this);
        versioncodeTv.setText("数聚通v" + getVersionName(WeiLoginActivity.this));
    }

    private void loginApp() {
        //登录
        MyHttpClient.weiLogin(WeiLoginActivity.this, 1);
    }

    /**
     * Returns null if the package lookup throws, after printing the stack trace.
     */
    public String getVersionName(Context ctx) {
        String versionName = null;
        try {
            // ---get the package info---
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @Override
    public void initData(Bundle savedInstanceState) {


    }

    @Override
    public void resultOk(String str, int type) {
        if (type == 1) {
            LogUtils.e("微手机登录信息");
            LoginInfoData loginInfoData = new Gson().fromJson(str, LoginInfoData.class);
            if (loginInfoData.getCode() == 200) {
                // The token goes both to the HTTP client, for later requests, and to preferences.
                // Numeric values such as the id are stored as strings by concatenating them with
                // an empty string.
                MyHttpClient.setAuthToken(loginInfoData.getData().getToken());
                SPUtils.put(WeiLoginActivity.this, "token", loginInfoData.getData().getToken());
                SPUtils.put(WeiLoginActivity.this, "LoginId", "" + loginInfoData.getData().getObj().getId());
                SPUtils.put(WeiLoginActivity.this, "LoginCode", loginInfoData.getData().getObj().getLoginName());
                SPUtils.put(WeiLoginActivity.this, "LoginUserName", loginInfoData.getData().getObj().getUserName());
                SPUtils.put(WeiLoginActivity.this, "LoginCompanyName", loginInfoData.getData().getObj().getCompanyName());
                SPUtils.put(WeiLoginActivity.this, "userMobile", loginInfoData.getData().getObj().getMobile());
                // The saved tel is the trimmed text of the phone field, not a value returned by
                // the server.
                SPUtils.put(WeiLoginActivity.this, "tel", loginPhoneEd.getText().toString().trim());

                // 保存公司ID
                SPUtils.put(WeiLoginActivity.this, "CompandyId", loginInfoData.getData().getObj().getCompanyId() + "");
                // 保存短信渠道ID
                SPUtils.put(WeiLoginActivity.this, "smsChannelID", loginInfoData.getData().getObj().getSmsChannel());

                startActivity(MainActivity.class);
                finish();
            } else {
                ToastUtil.showToast(WeiLoginActivity.this, loginInfoData.getMsg());
            }
        } else if (type == 2) {
            LogUtils.e("服务协议："+str);
            SuccessData successData = new Gson().fromJson(str,SuccessData.class);
            if(successData.getCode() == 200){
                startActivity(MainActivity.class);
                finish();
            } else {
                ToastUtil.showToast(WeiLoginActivity.this, successData.getMsg());
            }
        }
    }

    @Override
    public void failed(Exception e, int type) {
        // Every failure, whatever the request type, shows the same network-settings toast.
        ToastUtil.showToast(WeiLoginActivity.this, "请检查网络设置");
    }


    @OnClick(R.id.login_rl)
    public void onClick() {
        loginApp();
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after every edit in either field. For example, with the phone filled and the
        // password cleared, the area is disabled and its label greyed. The enabled branch keeps
        // whatever background the area already has.
        if (!android.text.TextUtils.isEmpty(loginPhoneEd.getText().toString()) && !android.text.TextUtils.isEmpty(loginPasswordEd.getText().toString())) {
            loginRl.setEnabled(true);
            loginTv.setTextColor(getResources().getColor(R.color.white));
        } else {
            loginRl.setEnabled(false);
            loginRl.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_button_bg));
            loginTv.setTextColor(getResources().getColor(R.color.login_color_false));
        }
    }


    /**
     * Delivered on the main thread only while registered, that is, between initView and onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onMessageEvent(Event event) {
        if (event.getMsg().equals("See_serviceAgreement")) {
            //查看服务协议
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding clears the bound view fields, and unregistering stops event delivery to the
        // destroyed activity.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
