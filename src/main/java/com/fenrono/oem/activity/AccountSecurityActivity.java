/*
 * Lets a signed-in user change the password or log out, and sends them back to the login screen
 * when the server accepts either request. Clicks arrive in onClick. Save validates the three
 * inputs and calls MyHttpClient.editPassword with request type 1. Logout asks for confirmation
 * first and then calls MyHttpClient.loginOut with type 2. The client answers through resultOk or
 * failed with that same type, which is how each reply is tied to its request. On success both
 * paths clear the stored token, close every activity through ActivityManager, open LoginActivity
 * and stop WebsocketService.
 */
package com.fenrono.oem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.receiver.WebsocketService;
import com.fenrono.oem.util.ActivityManager;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.SPUtils;
import com.fenrono.oem.util.ToastUtil;
import com.fenrono.oem.view.AlarmDialog;

import org.greenrobot.eventbus.EventBus;

public class AccountSecurityActivity extends BaseActivity implements MyHttpResult {


    @Bind(R.id.all_re_layout)
    RelativeLayout allReLayout;
    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.titlename_tv)
    TextView titlenameTv;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.old_password_tv)
    EditText oldPasswordTv;
    @Bind(R.id.new_password_tv)
    EditText newPasswordTv;
    @Bind(R.id.copy_password_tv)
    EditText copyPasswordTv;
    @Bind(R.id.logout_bt)
    RelativeLayout logoutBt;

    @Override
    public void initView() {
        setContentView(R.layout.activity_account_security);
        // Must follow setContentView, since every field used below is filled by this call.
        ButterKnife.bind(this);
        rightTv.setText("保存");
        rightImg.setVisibility(View.GONE);
        titlenameTv.setText("账号和安全");
        SetStatusBarColor(R.color.selectedcolor);

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }



    @OnClick({R.id.back_img, R.id.right_tv,R.id.logout_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.logout_bt:
                // The request is sent only when the dialog's confirm button is pressed; the cancel
                // handler does nothing itself.
                new AlarmDialog(this).builder().setTitle("提示").setMsg("确定退出 ?")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Type 2 routes the reply to the logout branch of resultOk.
                                MyHttpClient.loginOut(AccountSecurityActivity.this, 2);


                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
                break;
            case R.id.back_img:
                finish();
                break;
            case R.id.right_tv:
                // The checks run in this order and stop at the first failure, showing a single
                // toast each time. The order is: old password empty, new empty, repeat empty,
                // mismatch, then length.
                if (TextUtils.isEmpty(oldPasswordTv.getText().toString())) {
                    ToastUtil.showToast(this, "请输入原密码");
                    return;
                }
                if (TextUtils.isEmpty(newPasswordTv.getText().toString())) {
                    ToastUtil.showToast(this, "请输入新密码");
                    return;
                }
                if (TextUtils.isEmpty(copyPasswordTv.getText().toString())) {
                    ToastUtil.showToast(this, "请再次输入新密码");
                    return;
                }
                if (!newPasswordTv.getText().toString().equals(copyPasswordTv.getText().toString())) {
                    ToastUtil.showToast(this, "两次密码不一致，请重新输入");
                    return;
                }
                // Only the repeated entry is measured, which is enough because it already equals
                // the new one. Lengths 6 to 15 pass, so "abc12" (5 characters) and any
                // 16-character entry are both rejected.
                if (copyPasswordTv.getText().toString().length() > 15 || copyPasswordTv.getText().toString().length() < 6) {
                    ToastUtil.showToast(this, "密码请设置6－15位");
                    return;
                }
                // Sends the old password and the confirmed new one. Type 1 routes the reply to the
                // password branch of resultOk.
                MyHttpClient.editPassword(this, oldPasswordTv.getText().toString(), copyPasswordTv.getText().toString(), 1);
                break;

        }
    }

    @Override
    public void resultOk(String json, int type) {
        LogUtils.e("修改密码：" + json);
        // type is the number passed with the request: 1 for editPassword, 2 for loginOut. Any
        // other value falls through both branches and nothing happens.
        if (type == 1) {
            // A code of 200 counts as success; any other code shows the server's msg text in a
            // toast.
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() == 200) {
                ToastUtil.showToast(this, "密码修改成功,请重新登录");
                // Removes the saved token and the conditionStr entry, so the login screen starts
                // without a stored session.
                SPUtils.clearKey(this, "token");
                SPUtils.clearKey(this, "conditionStr");
                // finish only schedules the close, so finishAllActivity, startActivity and
                // stopService below still run from this context.
                finish();
                ActivityManager.getInstance().finishAllActivity();
                startActivity(LoginActivity.class);
                Intent mIntent = new Intent(AccountSecurityActivity.this, WebsocketService.class);
                AccountSecurityActivity.this.stopService(mIntent);
            } else {
                ToastUtil.showToast(this, successData.getMsg());
            }
        } else if (type == 2) {
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() == 200) {
                ToastUtil.showToast(this, "退出成功");
                SPUtils.clearKey(this, "token");
                // Besides clearing the stored token, the token is also dropped from the HTTP
                // client so later requests do not carry it.
                MyHttpClient.removeAuthToken();
                ActivityManager.getInstance().finishAllActivity();
                startActivity(LoginActivity.class);
                // Posts an Event with the text "000" on the default EventBus for any subscriber,
                // after the login screen has been started.
                EventBus.getDefault().post(new Event("000"));
                Intent mIntent = new Intent(AccountSecurityActivity.this, WebsocketService.class);
                AccountSecurityActivity.this.stopService(mIntent);
                finish();
            } else {
                ToastUtil.showToast(this, successData.getMsg());
            }
        }

    }

    @Override
    public void failed(Exception e, int type) {
        // Shown for either request type. Stored state is left unchanged, so the user stays on this
        // screen and can retry.
        ToastUtil.showToast(this, "网络请求失败，请稍后重试");
    }

}
