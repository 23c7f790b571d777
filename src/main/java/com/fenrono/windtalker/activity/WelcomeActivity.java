/*
 * Shows a full-screen splash and, after a one-second delayed message to its Handler, sends the
 * user to the guide, the Wei login screen or the token-based home-or-login route, then finishes
 * itself. initView picks which message to post: the isFirstIn flag comes first, then a check for
 * whether the core service is running. handleMessage performs the route, and onDestroy drops any
 * message still pending.
 */
package com.fenrono.windtalker.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Window;
import android.view.WindowManager;

import com.fenrono.windtalker.R;
import com.fenrono.windtalker.addwei.CoreServiceCheck;
import com.fenrono.windtalker.addwei.WeiLoginActivity;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.util.SPUtils;

/**
 * 欢迎页
 */
public class WelcomeActivity extends BaseActivity {

    /**
     * The three message codes only need to be distinct, because handleMessage switches on them.
     */
    private static final int GO_WEI_LOGIN = 1002;
    private static final int GO_GUIDE = 1001;
    private static final int GO_HOME = 1000;
    // 延迟1秒
    private static final long SPLASH_DELAY_MILLIS = 1000;
    private boolean isFirstIn = false;
    private String sessionID;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // 隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 隐藏状态栏
        //定义全屏参数
        int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        //设置当前窗体为全屏显示
        getWindow().setFlags(flag, flag);
        // The no-title feature and the fullscreen flags are set before super.onCreate and any
        // setContentView, because requestWindowFeature must be called before content is added.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_welcome);
        // Only one delayed message is posted per initView, so a single route runs.
        if (isFirstIn) {
            handler.sendEmptyMessageDelayed(GO_GUIDE, SPLASH_DELAY_MILLIS);
        } else {
            // A running core service takes the user to WeiLoginActivity, and the stored token is
            // not checked on that path.
            if(CoreServiceCheck.get().checkCoreService()){//判断核心服务是否在运行
                handler.sendEmptyMessageDelayed(GO_WEI_LOGIN, SPLASH_DELAY_MILLIS);
            }else{
                handler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void onDestroy() {
        // Removes every pending message on this handler, so a route that has not fired yet cannot
        // start another screen after the splash is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Created without an explicit Looper, so it runs on the thread that built the activity, which
     * is the main thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GO_HOME:
                    // The stored "token" decides the route: when it is present, it is installed as
                    // the HTTP client's auth token before MainActivity opens, and when it is null
                    // the login screen opens.
                    sessionID = SPUtils.getString(WelcomeActivity.this, "token");
                    if (sessionID != null) {
                        MyHttpClient.setAuthToken(sessionID);
                        startActivity(MainActivity.class);
                        finish();
                    } else {
                        startActivity(LoginActivity.class);
                        finish();
                    }
                    break;
                case GO_GUIDE:
                    startActivity(GuideActivity.class);
                    finish();
                    // Every branch finishes the splash so that Back does not return to it.
                    break;
                case GO_WEI_LOGIN:
                    startActivity(WeiLoginActivity.class);
                    finish();
                    break;
            }
        }
    };
}
