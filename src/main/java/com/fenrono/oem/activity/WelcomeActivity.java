/*
 * Splash screen that waits SPLASH_DELAY_MILLIS, one second, then opens another screen and finishes
 * itself. initView chooses the target by posting a delayed message, and the handler acts on it:
 * the guide when isFirstIn is set, WeiLoginActivity when CoreServiceCheck reports true, otherwise
 * main or login depending on a stored token.
 */
package com.fenrono.oem.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Window;
import android.view.WindowManager;

import com.fenrono.oem.R;
import com.fenrono.oem.addwei.CoreServiceCheck;
import com.fenrono.oem.addwei.WeiLoginActivity;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.util.SPUtils;

public class WelcomeActivity extends BaseActivity {

    private String sessionID;
    private static final int GO_HOME = 1000;
    private static final int GO_GUIDE = 1001;
    private static final int GO_WEI_LOGIN = 1002;
    private static final long SPLASH_DELAY_MILLIS = 1000;
    /**
     * Handler:跳转到不同界面
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GO_HOME:
                    // A stored token is installed on MyHttpClient before main opens, so later
                    // requests carry it; when SPUtils returns null, login opens instead.
                    sessionID = SPUtils.getString(WelcomeActivity.this,"token");
                    if(sessionID!=null){
                        MyHttpClient.setAuthToken(sessionID);
                        startActivity(MainActivity.class);
                        finish();
                    }else {
                        startActivity(LoginActivity.class);
                        finish();
                    }
                    break;
                case GO_GUIDE:
                    startActivity(GuideActivity.class);
                    finish();
                    break;
                case GO_WEI_LOGIN:
                    startActivity(WeiLoginActivity.class);
                    finish();
                    break;
            }
        }
    };
    private boolean isFirstIn = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The window feature and fullscreen flags are set before super.onCreate, since Android
        // rejects requestWindowFeature after content is added and initView sets the content.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_welcome);
        if (isFirstIn) {
            handler.sendEmptyMessageDelayed(GO_GUIDE, SPLASH_DELAY_MILLIS);
        } else {
            if(CoreServiceCheck.get().checkCoreService()){
                handler.sendEmptyMessageDelayed(GO_WEI_LOGIN, SPLASH_DELAY_MILLIS);
            }else {
                handler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void onDestroy() {
        // Dropping the pending message means leaving within the one-second delay does not launch
        // the next screen afterwards.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
