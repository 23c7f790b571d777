/*
 * Login screen: the user enters a phone number and password, and a login request goes out. The
 * reply either opens the main screen or, for a user who has not accepted the service agreement,
 * shows an agreement dialog whose accept button sends a second request. Both requests report back
 * through resultOk and failed, told apart by the type number, and they share one progress dialog.
 * A text watcher keeps the login button enabled only while both fields hold text, and an EventBus
 * subscription can reopen the agreement dialog.
 */
package com.fenrono.oem.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fenrono.oem.R;
import com.fenrono.oem.addwei.CoreServiceCheck;
import com.fenrono.oem.addwei.WeiLoginActivity;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.LoginInfoData;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.SPUtils;
import com.fenrono.oem.util.ToastUtil;
import com.fenrono.oem.view.AlarmDialog;
import com.fenrono.oem.view.SweetAlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements MyHttpResult ,TextWatcher{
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
    @Bind(R.id.password_eye_iv)
    ImageView passwordEyeIv;
    /**
     * True while the password is masked; each tap on the eye icon flips it.
     */
    private boolean isChecked=true;
    private AlarmDialog alarmDialog;
    /**
     * One progress dialog shared by the login and agreement requests; resultOk and failed dismiss
     * it.
     */
    private SweetAlertDialog sweetAlertDialog;

    @Override
    public void initView() {
        // finish() only asks the activity to close and initView keeps running, so the layout,
        // bindings and EventBus registration below are still set up.
        if(CoreServiceCheck.get().checkCoreService()){
            startActivity(WeiLoginActivity.class);
            finish();
        }

        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; without it onMessageEvent would never be
        // called.
        EventBus.getDefault().register(this);
        sweetAlertDialog=new SweetAlertDialog(this);
        sweetAlertDialog.setTitleText("登录中");
        // The service-agreement prompt for a user who has not agreed yet: read the agreement, or
        // agree (the type 2 request below).
        alarmDialog = new AlarmDialog(this).builder().setTitle("服务协议").setMsg("登录前请阅读并同意《服务协议》").setCancelable(false)
                .setNegativeButton("查看协议", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(APPServiceAgreementActivity.class);
                    }
                })
                .setPositiveButton("同意", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sweetAlertDialog.show();
                        // The 2 matches the type==2 branch of resultOk, which opens the main
                        // screen on a code 200 reply.
                        MyHttpClient.isServiceAgreement(LoginActivity.this, 2);
                    }
                });
        // The watchers are added before the saved phone number is filled in below, so that setText
        // runs afterTextChanged and the button state reflects the restored number.
        loginPhoneEd.addTextChangedListener(this);
        loginPasswordEd.addTextChangedListener(this);
        // Same rule as afterTextChanged: the button is enabled only when neither field is empty.
        // This first check runs before the saved number is restored.
        if (TextUtils.isEmpty(loginPhoneEd.getText().toString())||TextUtils.isEmpty(loginPasswordEd.getText().toString())){
            loginRl.setEnabled(false);
            loginRl.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_button_bg));
            loginTv.setTextColor(getResources().getColor(R.color.grey));
        }else {
            loginRl.setEnabled(true);
            loginTv.setTextColor(getResources().getColor(R.color.selectedcolor));
        }
        // The number stored under "tel" by the last successful login is prefilled; the password is
        // not saved anywhere here, so it starts empty.
        if (SPUtils.getString(this,"tel")!=null){
            loginPhoneEd.setText(SPUtils.getString(this,"tel"));
        }
        // If getVersionName returns null, string concatenation shows the word null after the v.
        versioncodeTv.setText("数聚通v"+getVersionName(this));


        //  虚拟键盘完成按钮响应
        loginPasswordEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // This path does not check whether the login button is enabled, so it sends
                // whatever the fields hold. Returning false leaves the action unconsumed, so the
                // default handling of the key still runs.
                if(actionId==EditorInfo.IME_ACTION_DONE){
                    loginApp();
                }
                return false;
            }
        });
        SetStatusBarColor(R.color.login_back_color);
    }
    private void loginApp(){
        sweetAlertDialog.show();

        // Both values are trimmed before sending. The trailing 1 matches the type==1 branch of
        // resultOk.
        MyHttpClient.login(this,9,loginPhoneEd.getText().toString().trim(),loginPasswordEd.getText().toString().trim(),1);
    }

    /**
     * Returns versionName, or null if the package lookup fails.
     */
    public String getVersionName(Context mContext) {

        String versionName = null;
        try {
            // ---get the package info---
            PackageManager pm = mContext.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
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
    public void resultOk(String json, int type) {
        if (type==1){
            LogUtils.e("登录信息："+json);
            LoginInfoData loginInfoData=new Gson().fromJson(json,LoginInfoData.class);
            // On code 200 the token is installed in MyHttpClient and the user details are saved
            // through SPUtils. "tel" gets the trimmed number typed here, which initView restores
            // next time.
            if (loginInfoData.getCode()==200){
                sweetAlertDialog.dismiss();
               MyHttpClient.setAuthToken(loginInfoData.getData().getToken());
                SPUtils.put(this,"token",loginInfoData.getData().getToken());
                LogUtils.e("token:"+ MyHttpClient.token);
                SPUtils.put(this,"LoginId",loginInfoData.getData().getObj().getId()+"");
                SPUtils.put(this,"LoginCode",loginInfoData.getData().getObj().getLoginName());
                SPUtils.put(this,"LoginUserName",loginInfoData.getData().getObj().getUserName());
                SPUtils.put(this,"LoginCompanyName",loginInfoData.getData().getObj().getCompanyName());
                SPUtils.put(this,"userMobile",loginInfoData.getData().getObj().getMobile());
                SPUtils.put(this,"tel",loginPhoneEd.getText().toString().trim());
                SPUtils.put(this,"CompandyId",loginInfoData.getData().getObj().getCompanyId()+"");//公司id
                SPUtils.put(this,"smsChannelID",loginInfoData.getData().getObj().getSmsChannel());
                // Only a disclaimer flag of 1 goes straight to the main screen; any other value
                // shows the agreement dialog, whose accept button sends the type 2 request.
                if (loginInfoData.getData().getObj().getIsAgreeDisclaimer()==1){
                    startActivity(MainActivity.class);
                    finish();
                }else {
                    alarmDialog.show();

                }


            }else {
                sweetAlertDialog.dismiss();
                ToastUtil.showToast(this,loginInfoData.getMsg());
            }

        }else if (type==2){
            LogUtils.e("服务协议："+json);
            // The progress dialog is dismissed before the code is checked, so it closes on both
            // outcomes. A non-200 reply keeps the user here with the server's message.
            SuccessData successData=new Gson().fromJson(json,SuccessData.class);
            sweetAlertDialog.dismiss();
            if (successData.getCode()==200){
                startActivity(MainActivity.class);
                finish();

            }else {
                ToastUtil.showToast(this,successData.getMsg());
            }
        }

    }

    @Override
    public void failed(Exception e, int type) {
        // Runs for either request type: the spinner closes, a network hint is shown and the user
        // stays on this screen.
        sweetAlertDialog.dismiss();
        ToastUtil.showToast(this,"请检查网络设置");

    }
    @OnClick({R.id.password_eye_iv,R.id.login_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.password_eye_iv:
                //点击密码框的小眼睛
                String pass = loginPasswordEd.getText().toString();
                // Does nothing while the password field is empty, so the flag and icon only change
                // when there is text. Example: with abc typed and isChecked true, one tap shows
                // the text, sets eye_open and makes isChecked false; a second tap masks it again.
                if (pass != null && pass.length() != 0) {
                    if (isChecked) {  // 点击后密码可见
                        loginPasswordEd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD|InputType.TYPE_CLASS_TEXT);
                        passwordEyeIv.setImageResource(R.drawable.eye_open);
                        // Changing the input type can move the cursor, so it is put back at the
                        // end of the text.
                        loginPasswordEd.setSelection(loginPasswordEd.getText().toString().length());

                    } else {   //点击后密码不可见
                        loginPasswordEd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
                        passwordEyeIv.setImageResource(R.drawable.eye_close);
                        loginPasswordEd.setSelection(loginPasswordEd.getText().toString().length());
                    }
                    isChecked = !isChecked;
                }
                break;
            case R.id.login_rl:
                loginApp();
                break;
        }
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after an edit to either field, since both register this activity as their watcher.
        if (TextUtils.isEmpty(loginPhoneEd.getText().toString())||TextUtils.isEmpty(loginPasswordEd.getText().toString())){
            loginRl.setEnabled(false);
            loginRl.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_button_bg));
            loginTv.setTextColor(getResources().getColor(R.color.grey));
        }else {
            loginRl.setEnabled(true);
            loginTv.setTextColor(getResources().getColor(R.color.selectedcolor));
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event){
        // An Event whose message is "See_serviceAgreement" reopens the agreement dialog. MAIN
        // thread mode delivers it on the UI thread, so the dialog can be shown directly.
        if (event.getMsg().equals("See_serviceAgreement")){
            alarmDialog.show();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind clears the bound view fields, and unregistering stops event delivery to this
        // destroyed activity.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
