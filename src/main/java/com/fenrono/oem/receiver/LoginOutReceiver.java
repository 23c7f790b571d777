/*
 * Handles logout broadcasts. On the LOGIN_OUT action with a stored token, it starts a logout
 * request, clears the saved token and the HTTP client's auth token, and waits for the reply.
 * Otherwise it goes straight to the process check. Success and failure replies both end in
 * isAppOnForeground. That method kills the process when one of up to ten running tasks has both
 * its top and its base activity in this app. The login name and password from the intent are kept
 * so that a successful reply can post them in an Event.
 */
package com.fenrono.oem.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.google.gson.Gson;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.util.SPUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LoginOutReceiver extends BroadcastReceiver implements MyHttpResult {

    private String loginName,passWord;
    private Context appContext;
    private final String LOGIN="com.worken.micro.LOGIN",LOGIN_OUT="android.intent.action.LOGIN_OUT";
    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals(LOGIN_OUT)){
            loginName=intent.getStringExtra("login_name");
            passWord=intent.getStringExtra("pass_word");
            String sessionID = SPUtils.getString(context, "token");
            if (sessionID != null) {
                // The application context is kept because the reply arrives after onReceive
                // returns and still needs a context for the process check.
                appContext = context.getApplicationContext();
                MyHttpClient.loginOut(this,1);
                // The token is cleared as soon as the request starts, without waiting for the
                // reply.
                SPUtils.clearKey(context, "token");
                MyHttpClient.removeAuthToken();
                // Returning here defers the process check to resultOk or failed.
                return;
            }
        }
        // Reached for any other action, or when no token is stored.
        isAppOnForeground(context);

    }

    @Override
    public void resultOk(String json, int type) {
        SuccessData successData = new Gson().fromJson(json, SuccessData.class);
        if (successData.getCode()== 200) {
            // Only a 200 reply posts the "111" Event carrying the login name and password.
            EventBus.getDefault().post(new Event("111",loginName,passWord));
        }
        isAppOnForeground(appContext);
    }

    @Override
    public void failed(Exception ex, int type) {
        isAppOnForeground(appContext);
    }

    // 程序在前台运行时结束进程
    public void isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager)
                context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName();
        // Only the first ten running tasks are examined.
        List<ActivityManager.RunningTaskInfo> appProcesses = activityManager.getRunningTasks(10);
        for (ActivityManager.RunningTaskInfo appProcess : appProcesses) {
            if (appProcess.topActivity.getPackageName().equals(packageName)
                    && appProcess.baseActivity.getPackageName().equals(packageName)) {
                Process.killProcess(Process.myPid());
                System.exit(0);
                System.gc();
            }
        }
    }

}
