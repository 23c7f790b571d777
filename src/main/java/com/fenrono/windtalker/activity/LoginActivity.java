/*
 * Login screen: the phone and password are sent through MyHttpClient, and each response comes back
 * in resultOk tagged with the type code the request passed. On a successful login (type 1) the
 * token and user profile are saved with SPUtils. The app then opens MainActivity, or shows the
 * service-agreement dialog if the user has not agreed yet. That dialog's agree button sends a type
 * 2 request, and its success also opens MainActivity. A shared text watcher enables the login
 * button only while both fields hold text, and an EventBus event can reopen the agreement dialog.
 */
package com.fenrono.windtalker.activity;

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
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.addwei.CoreServiceCheck;
import com.fenrono.windtalker.addwei.WeiLoginActivity;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.LoginInfoData;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.SPUtils;
import com.fenrono.windtalker.util.ToastUtil;
import com.fenrono.windtalker.view.AlarmDialog;
import com.fenrono.windtalker.view.SweetAlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements MyHttpResult, TextWatcher {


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
    private SweetAlertDialog sweetAlertDialog;
    @Bind(R.id.password_eye_iv)
    ImageView passwordEyeIv;
    /**
     * True while the password is masked, so the next eye tap reveals it; each tap flips it.
     */
    private boolean isChecked = true;
    private AlarmDialog alarmDialog;

    @Override
    public void initView() {
        // When the core-service check passes, the user goes to WeiLoginActivity and this activity
        // is finished.
        if (CoreServiceCheck.get().checkCoreService()) {
            startActivity(WeiLoginActivity.class);
            finish();
        }
        // The layout must be set before ButterKnife.bind, which looks up the bound fields in it.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; onMessageEvent receives events only while
        // registered.
        EventBus.getDefault().register(this);

        // A single progress dialog shared by both requests: shown before each call and dismissed
        // in resultOk or failed.
        sweetAlertDialog = new SweetAlertDialog(this);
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
                        MyHttpClient.isServiceAgreement(LoginActivity.this, 2);
                    }
                });

        loginPhoneEd.addTextChangedListener(this);
        loginPasswordEd.addTextChangedListener(this);

        // Same rule as afterTextChanged, applied once for the starting state. With both fields
        // empty the button is disabled and its text is grey.
        if (!TextUtils.isEmpty(loginPhoneEd.getText().toString()) && !TextUtils.isEmpty(loginPasswordEd.getText().toString())) {
            loginRl.setEnabled(true);
            loginTv.setTextColor(getResources().getColor(R.color.selectedcolor));
        } else {
            loginRl.setEnabled(false);
            loginRl.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_button_bg));
            loginTv.setTextColor(getResources().getColor(R.color.grey));
        }

        // Prefills the phone saved under "tel" by the last successful login. The watcher is
        // already attached, so this setText re-runs afterTextChanged.
        if (SPUtils.getString(LoginActivity.this, "tel") != null) {
            loginPhoneEd.setText(SPUtils.getString(LoginActivity.this, "tel"));
        }
        versioncodeTv.setText("数聚通" + "v" + getVersionCode(this));

        // Pressing Done on the password keyboard logs in. Returning false means the action is not
        // consumed, so the editor's default handling still runs.
        loginPasswordEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    loginApp();
                }

                return false;
            }

        });

        SetStatusBarColor(R.color.login_back_color);

    }

    /**
     * Shows the progress dialog, then sends the trimmed phone and password. The final argument 1
     * is the type that resultOk receives for this request.
     */
    private void loginApp() {


        sweetAlertDialog.show();
        MyHttpClient.login(LoginActivity.this, 9, loginPhoneEd.getText().toString().trim(), loginPasswordEd.getText().toString().trim(), 1);


    }

    /**
     * 获取版本名称
     */
    public String getVersionCode(Context context) {
        // Returns the package versionName despite the method name. If the lookup fails it returns
        // null, and the footer would read "数聚通vnull".
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        String versionCode = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Type 1 is the login response and type 2 is the agreement response sent from the dialog's
     * agree button.
     */
    @Override
    public void resultOk(String json, int type) {
        if (type == 1) {
            LoginInfoData loginInfoData = new Gson().fromJson(json, LoginInfoData.class);
            // Code 200 means success; any other code shows the server's msg as a toast.
            if (loginInfoData.getCode() == 200) {
                sweetAlertDialog.dismiss();
                // Sets the token on the client for later requests and also saves it under "token"
                // so it persists.
                MyHttpClient.setAuthToken(loginInfoData.getData().getToken());


                SPUtils.put(LoginActivity.this, "token", loginInfoData.getData().getToken());
                SPUtils.put(LoginActivity.this, "LoginId", "" + loginInfoData.getData().getObj().getId());
                SPUtils.put(LoginActivity.this, "LoginCode", loginInfoData.getData().getObj().getLoginName());
                SPUtils.put(LoginActivity.this, "LoginUserName", loginInfoData.getData().getObj().getUserName());
                SPUtils.put(LoginActivity.this, "LoginCompanyName", loginInfoData.getData().getObj().getCompanyName());

                SPUtils.put(LoginActivity.this, "userMobile", loginInfoData.getData().getObj().getMobile());

                // Saves the phone as typed, not as returned by the server; initView reads it back
                // to prefill the field.
                SPUtils.put(LoginActivity.this, "tel", loginPhoneEd.getText().toString().trim());
                SPUtils.put(LoginActivity.this, "CompandyId", "" + loginInfoData.getData().getObj().getCompanyId());

                SPUtils.put(LoginActivity.this, "smsChannelID", loginInfoData.getData().getObj().getSmsChannel());

                // Only a value of 1 counts as agreed. Any other value shows the agreement dialog,
                // whose agree button sends the type 2 request.
                if (loginInfoData.getData().getObj().getIsAgreeDisclaimer() == 1) {
                    startActivity(MainActivity.class);
                    finish();
                } else {
                    alarmDialog.show();
                }

            } else {
                sweetAlertDialog.dismiss();
                ToastUtil.showToast(LoginActivity.this, loginInfoData.getMsg());
            }

        }else if(type==2){
            LogUtils.e("服务协议："+json);
            // The dialog is dismissed before the code is checked, so it closes on both success and
            // error.
            SuccessData successData=new Gson().fromJson(json,SuccessData.class);
            sweetAlertDialog.dismiss();
            if(successData.getCode()==200){
                startActivity(MainActivity.class);
                finish();
            }else {
                ToastUtil.showToast(LoginActivity.this, successData.getMsg() );
            }

        }
    }

    /**
     * Handles a failure of either request the same way: it closes the progress dialog and shows a
     * generic network message.
     */
    @Override
    public void failed(Exception e, int type) {
        sweetAlertDialog.dismiss();
        ToastUtil.showToast(LoginActivity.this, "请检查网络设置");

    }


    @OnClick({R.id.login_rl, R.id.password_eye_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_rl:
                loginApp();
                break;

            case R.id.password_eye_iv:
                // An empty password ignores the eye tap, so isChecked and the icon stay unchanged.
                String pass = loginPasswordEd.getText().toString();
                if (pass == null || pass.length() == 0)
                    return;

                if (isChecked) {
                    // Switches the input to visible text and sets the open-eye icon; the else
                    // branch restores masking. Both branches move the cursor to the end of the
                    // text.
                    loginPasswordEd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    passwordEyeIv.setImageResource(R.drawable.eye_open);
                    loginPasswordEd.setSelection(loginPasswordEd.getText().toString().length());
                } else {
                    loginPasswordEd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordEyeIv.setImageResource(R.drawable.eye_close);
                    loginPasswordEd.setSelection(loginPasswordEd.getText().toString().length());
                }
                isChecked = !isChecked;
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Both EditTexts share this watcher, so an edit in either one re-checks both. Example: phone
     * "138" with an empty password keeps the button disabled with grey text.
     */
    @Override
    public void afterTextChanged(Editable s) {

        if (!TextUtils.isEmpty(loginPhoneEd.getText().toString()) && !TextUtils.isEmpty(loginPasswordEd.getText().toString())) {
            loginRl.setEnabled(true);
            loginTv.setTextColor(getResources().getColor(R.color.selectedcolor));
        } else {
            loginRl.setEnabled(false);
            loginRl.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_button_bg));
            loginTv.setTextColor(getResources().getColor(R.color.grey));
        }

    }

    /**
     * Runs on the main thread, so it can show the dialog directly. Only the "See_serviceAgreement"
     * message reopens the agreement dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if(event.getMsg().equals("See_serviceAgreement")){
            alarmDialog.show();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the bound views and stops event delivery after the base teardown.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);

    }
}
