/*
 * Lets a signed-in user change the password or log out. onClick validates the three password
 * fields and calls MyHttpClient.editPassword with request type 1, or, after a confirm dialog,
 * calls loginOut with type 2. The client reports back through resultOk or failed with the same
 * type code. When the server returns code 200, either path clears the stored token, calls
 * finishAllActivity, opens LoginActivity and stops WebsocketService.
 */
package com.fenrono.windtalker.activity;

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
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.receiver.WebsocketService;
import com.fenrono.windtalker.util.ActivityManager;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.SPUtils;
import com.fenrono.windtalker.util.ToastUtil;
import com.fenrono.windtalker.view.AlarmDialog;

import org.greenrobot.eventbus.EventBus;

public class AccountSecurityActivity extends BaseActivity implements MyHttpResult {
    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.titlename_tv)
    TextView titlenameTv;
    @Bind(R.id.all_re_layout)
    RelativeLayout allReLayout;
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
        ButterKnife.bind(this);
        rightTv.setText("保存");
        rightImg.setVisibility(View.GONE);
        titlenameTv.setText("账号和安全");
        SetStatusBarColor(R.color.selectedcolor);

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.back_img, R.id.right_tv, R.id.logout_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.right_tv:
                // The checks run in order and stop at the first failure: empty old password, empty
                // new password, empty repeat, mismatch, then length.
                if (TextUtils.isEmpty(oldPasswordTv.getText().toString())) {
                    ToastUtil.showToast(this, "请输入原密码");
                } else if (TextUtils.isEmpty(newPasswordTv.getText().toString())) {
                    ToastUtil.showToast(this, "请输入新密码");
                } else if (TextUtils.isEmpty(copyPasswordTv.getText().toString())) {
                    ToastUtil.showToast(this, "请再次输入新密码");
                } else if (!newPasswordTv.getText().toString().equals(copyPasswordTv.getText().toString())) {
                    ToastUtil.showToast(this, "两次密码不一致，请重新输入");
                } else if (copyPasswordTv.getText().toString().length() > 15 || copyPasswordTv.getText().toString().length() < 6) {
                    ToastUtil.showToast(this, "密码请设置6－15位");
                } else {
                    // The old password and the confirmed new one go to the server, and type 1
                    // routes the reply to the password branch of resultOk.
                    MyHttpClient.editPassword(this, oldPasswordTv.getText().toString(), copyPasswordTv.getText().toString(), 1);
                }
                break;
            case R.id.logout_bt:
                new AlarmDialog(this).builder().setTitle("提示").setMsg("确定退出 ?")
                        .setPositiveButton("确定", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Logout is requested only after the dialog's confirm; the cancel
                                // handler does nothing, so the user stays signed in.
                                MyHttpClient.loginOut(AccountSecurityActivity.this, 2);
                            }
                        })

                        .setNegativeButton("取消", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                break;
        }
    }


    @Override
    public void resultOk(String data, int type) {
        LogUtils.e("修改密码：" + data);
        // type tells the two requests apart: 1 is the password change and 2 is the logout,
        // matching the codes passed in onClick.
        if (type == 1) {
            Gson gson = new Gson();
            SuccessData successData = gson.fromJson(data, SuccessData.class);
            if (successData.getCode() == 200) {
                ToastUtil.showToast(this, "密码修改成功,请重新登录");
                // After a password change both token and conditionStr are removed, so neither
                // stored value survives into the next login.
                SPUtils.clearKey(this, "token");
                SPUtils.clearKey(this, "conditionStr");
                this.finish();
                // LoginActivity is started only after finishAllActivity has run, so that sweep of
                // open screens does not close it.
                ActivityManager.getInstance().finishAllActivity();
                startActivity(LoginActivity.class);
                Intent intent = new Intent(this, WebsocketService.class);
                this.stopService(intent);
            } else {
                ToastUtil.showToast(this, successData.getMsg());
            }

        } else if (type == 2) {
            Gson gson = new Gson();
            SuccessData successData = gson.fromJson(data, SuccessData.class);
            if (successData.getCode() == 200) {
                ToastUtil.showToast(this, "退出成功");
                // Logout removes only token, not conditionStr. It also drops the auth token from
                // MyHttpClient and posts Event 000 to subscribers before stopping the socket
                // service.
                SPUtils.clearKey(this, "token");
                MyHttpClient.removeAuthToken();
                ActivityManager.getInstance().finishAllActivity();
                startActivity(LoginActivity.class);
                EventBus.getDefault().post(new Event("000"));
                Intent intent = new Intent(this, WebsocketService.class);
                this.stopService(intent);
                finish();
            } else {
                // A code other than 200 shows the server's msg and leaves the stored token in
                // place.
                ToastUtil.showToast(this, successData.getMsg());
            }

        }


    }

    /**
     * A failed request shows a toast; no state changes.
     */
    @Override
    public void failed(Exception e, int type) {
        // The type is ignored, so a failed password change and a failed logout show the same
        // message.
        LogUtils.e("请求失败：" + e);
        ToastUtil.showToast(this, "网络请求失败，请重试");
    }
}
