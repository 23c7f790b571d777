/*
 * Process-wide singleton that, when a given service package is installed, adds an OkGo
 * interceptor. On every request the interceptor asks AccountManager for an auth token and sends it
 * as a Bearer Authorization header. setUpCoreServiceCheck must run first; BaseWeiFragment calls it
 * in onAttach. It enforces the USE_CREDENTIALS permission, builds the instance and installs the
 * interceptor at most once. The instance is also the AccountManager callback and starts any intent
 * the authenticator returns. It keeps the last token sent so clearToken can invalidate it.
 */
package com.fenrono.oem.addwei;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.fenrono.oem.base.exception.BizCodeException;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.util.LogUtils;
import com.lzy.okgo.OkGo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class CoreServiceCheck implements AccountManagerCallback<Bundle>{

    /**
     * Null until setup passes the permission check; get() and clearToken() both depend on it.
     */
    private static CoreServiceCheck serviceCheck = null;
    @SuppressLint("HardwareIds")
    private CoreServiceCheck(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        manager = AccountManager.get(context);
        authenticatorAccountType = "com.worken.geeker.account";
        // Every token request uses this one account, named by the device serial under the fixed
        // type.
        account = new Account(Build.SERIAL,authenticatorAccountType);
    }
    //如果配置微手机，那么就配置他们共有的账号，以指定应用鉴权
    public static synchronized void setUpCoreServiceCheck(Context context, Handler handler) {
        // The synchronized null check makes repeated calls do nothing, so only one interceptor is
        // ever added.
        if (serviceCheck == null) {
            // This throws SecurityException before the instance is created, which leaves
            // serviceCheck null so a later call can retry.
            context.enforceCallingOrSelfPermission("android.permission.USE_CREDENTIALS", "没有android.permission.USE_CREDENTIALS权限");
            serviceCheck = new CoreServiceCheck(
                    context.getApplicationContext() != null ? context.getApplicationContext() : context,
                    handler);
            // Without the package the instance still exists but adds no interceptor, and since
            // serviceCheck is now set the check is never repeated.
            if(serviceCheck.checkCoreService()) {
                serviceCheck.setUpToken();
            }
        }
    }
    public static CoreServiceCheck get() {
        if (serviceCheck == null) {
            throw new RuntimeException("微手机检测服务未初始化,请先初始化");
        }
        return serviceCheck;
    }
    private Account account;
    private Context context;
    private AccountManager manager;
    private String authenticatorAccountType;
    private Handler handler;
    //检查微手机服务程序是否已安装
    public boolean checkCoreService() {
        // True when getPackageInfo finds the package, false on NameNotFoundException.
        boolean flag= true;
        try {
            // Only a package that is currently installed is matched, not one that was uninstalled
            // with its data kept.
            context.getPackageManager().getPackageInfo("com.worken.micro.coreservice", 0);
        } catch (PackageManager.NameNotFoundException e) {
            flag= false;
        }
        return flag;
    }
    //作用:设置okgo拦截器获取token
    @SuppressLint("MissingPermission")
    private void setUpToken(){
        OkGo.getInstance().addInterceptor(
                new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Request.Builder builder = request.newBuilder();
                        //微手机标识
                        String platform = request.header("platform");
                        // isBlank also treats whitespace-only as missing; a caller's non-blank
                        // platform header is kept.
                        if (StringUtils.isBlank(platform) ){
                            builder.header("platform", "micro");
                        }

                        //如果没有得到授权，需要注册账号
                        String token = null;
                        try {//得到token
                            // notifyAuthFailure is false, so a needed user prompt comes back as
                            // KEY_INTENT for run(). getResult blocks until the authenticator
                            // answers, so this relies on the interceptor running off the main
                            // thread.
                            AccountManagerFuture<Bundle> amf = manager.getAuthToken(account, authenticatorAccountType, null, false, CoreServiceCheck.this, handler);
                            Bundle bnd = amf.getResult();
                            if (bnd == null) {
                                token = null;
                            } else {
                                // A result bundle without KEY_AUTHTOKEN, such as one carrying only
                                // an intent, gives a null token.
                                token = bnd.getString(AccountManager.KEY_AUTHTOKEN);
                            }
                        } catch (Throwable e) {
                            // A failure message is read as JSON; for example
                            // {"code":401,"message":"x"} becomes BizCodeException("x", 401). A
                            // null or non-JSON message is wrapped in an IOException instead.
                            try {
                                JSONObject e1=new JSONObject(e.getMessage());
                                int code=e1.getInt("code");
                                String msg=e1.getString("message");
                                LogUtils.e(".........BIZCodeException..........");
                                throw new BizCodeException(msg,code);
                            } catch (JSONException | NullPointerException e1) {
                                Log.e(CoreServiceCheck.class.getName(), "无法解析异常内容", e1);
                                throw new IOException(e);
                            }
                        }

                        // Only whether a token exists is logged, never its value.
                        LogUtils.e("token === "+(TextUtils.isEmpty(token) ? "empty" : "***"));

                        if (!TextUtils.isEmpty(token)) {
                            // The token is remembered for clear() and also given to MyHttpClient
                            // before the header is set.
                            saveToken = token;
                            MyHttpClient.setAuthToken(token);
                            builder.header("Authorization", "Bearer " + token);
                        } else {
                            // Without a token, any Authorization header the caller set is
                            // stripped.
                            builder.removeHeader("Authorization");
                        }

                        return chain.proceed(builder.build());
                    }
                }
        );
    }
    @Override
    public void run(AccountManagerFuture<Bundle> future) {
        Intent intent = null;
        try {
            // Errors fetching the result are only printed and nothing is launched.
            intent = future.getResult().getParcelable(AccountManager.KEY_INTENT);
        } catch (OperationCanceledException | AuthenticatorException | IOException e) {
            e.printStackTrace();
        }
        if (intent != null) {
            // The stored context is usually the application context, which needs NEW_TASK to start
            // an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * The last token sent; "" after clear().
     */
    private String saveToken;
    public static void clearToken() {
        // Uses the field directly, so calling this before setup throws NullPointerException.
        serviceCheck.clear();
    }

    private void clear() {
        // Resetting to "" after invalidating makes repeat calls do nothing until the interceptor
        // stores a new token.
        if(!TextUtils.isEmpty(saveToken)) {
            manager.invalidateAuthToken(authenticatorAccountType, saveToken);
            saveToken = "";
        }
    }
}
