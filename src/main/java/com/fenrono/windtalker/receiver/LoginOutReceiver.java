/*
 * Handles a logout broadcast, then ends the app's process when one of its tasks is showing. For
 * the LOGIN_OUT action with a stored token, it keeps the login name and password, starts a server
 * logout with itself as callback, clears the stored and client tokens and returns. The HTTP
 * callbacks then post an Event on a 200 response and run the foreground check. Any other action,
 * or no stored token, runs the check at once.
 */
package com.fenrono.windtalker.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.util.SPUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LoginOutReceiver extends BroadcastReceiver implements MyHttpResult {
    private String loginName;
    private String passWord;
    private Context mContext;
    private final String LOGIN = "com.worken.micro.LOGIN";
    private final String LOGIN_OUT = "android.intent.action.LOGIN_OUT";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(LOGIN_OUT)) {
            loginName = intent.getStringExtra("login_name");
            passWord = intent.getStringExtra("pass_word");
            String sessionID = SPUtils.getString(context, "token");
            if (sessionID != null) {
                // Application context is kept because the foreground check is later run from
                // resultOk or failed, which only get the type.
                mContext = context.getApplicationContext();
                MyHttpClient.loginOut(this, 1);
                SPUtils.clearKey(context, "token");
                MyHttpClient.removeAuthToken(); //清除session
                return;
            }
        }
        isAppOnForeground(context);
    }


    @Override
    public void resultOk(String json, int type) {
        SuccessData mSuccessData = new Gson().fromJson(json, SuccessData.class);
        if (mSuccessData.getCode() == 200) {
            // Event "111" carries the login name and password saved from the broadcast extras to
            // its subscribers.
            EventBus.getDefault().post(new Event("111", loginName, passWord));
        }
        isAppOnForeground(mContext);
    }
    @Override
    public void failed(Exception e, int type) {
        isAppOnForeground(mContext);
    }

    /**
     * 应用任务在前台时结束进程
     */
    public void isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getApplicationContext().getSystemService(
                        Context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName();

        // Looks at up to 10 running tasks; any task whose top and base activities both belong to
        // this package ends the process.
        List<ActivityManager.RunningTaskInfo> infos = activityManager.getRunningTasks(10);
        for (ActivityManager.RunningTaskInfo info : infos) {
            if (info.topActivity.getPackageName().equals(packageName)
                    && info.baseActivity.getPackageName().equals(packageName)) {
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
                System.gc();
            }
        }

    }
}
