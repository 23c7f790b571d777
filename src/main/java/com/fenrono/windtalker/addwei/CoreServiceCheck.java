/*
 * A process-wide singleton that, when a given package is installed, adds an OkGo interceptor to
 * the shared OkGo instance. On each request the interceptor asks AccountManager for an auth token
 * and sends it as a bearer Authorization header. setUpCoreServiceCheck must run first, because get
 * and clearToken read the instance it stores. The same instance is the AccountManager callback:
 * when the authenticator returns an intent instead of a token, run starts that activity. The last
 * token seen is kept in saveToken so that clear can invalidate it.
 */
package com.fenrono.windtalker.addwei;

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

import com.fenrono.windtalker.base.exception.BizCodeException;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.util.LogUtils;
import com.lzy.okgo.OkGo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class CoreServiceCheck implements AccountManagerCallback<Bundle> {

    private static CoreServiceCheck serviceCheck =null;

    private Context context;

    private Handler handler;

    private AccountManager manager;

    private String authenticatorAccountType;

    private Account account;

    private        String saveToken;

    public static synchronized void setUpCoreServiceCheck (Context context, Handler handler) {
        if (serviceCheck == null ) {
            // The permission check runs before the instance exists, so if it throws, serviceCheck
            // stays null and the next call tries again.
            context.enforceCallingOrSelfPermission("android.permission.USE_CREDENTIALS","没有android.permission.USE_CREDENTIALS权限");
            // The application context is preferred so that the singleton does not hold on to the
            // caller's fragment or activity context.
            serviceCheck = new CoreServiceCheck(context.getApplicationContext()!=null?
                    context.getApplicationContext():context,handler);

            // When the package is absent the instance still exists, so get succeeds, but no
            // interceptor is added and requests go out without a token.
            if (serviceCheck.checkCoreService()) {
                serviceCheck.setUpToken();
            }
        }
    }


    public static CoreServiceCheck get () {
        if (serviceCheck == null ) {
           throw  new RuntimeException("微手机检测服务未初始化,请先初始化");
        }
        return serviceCheck;
    }

    @SuppressLint("HardwareIds")
    private CoreServiceCheck (Context context,Handler handler) {
        this.context = context;
        this.handler=handler;
        this.manager = AccountManager.get(context);
        this.authenticatorAccountType = "com.worken.geeker.account";
        // The account is named by the device serial, and its type is also the token type requested
        // in the interceptor.
        this.account = new Account(Build.SERIAL,authenticatorAccountType);
    }


    /**
     * 检测微手机核心模块
     * @return
     */
    public boolean checkCoreService () {
        boolean isCheckSucc = false;
        try {
            // Only the lookup's success matters. The flag also matches packages that were
            // uninstalled but kept their data.
            context.getPackageManager().getPackageInfo("com.worken.micro.coreservice", PackageManager.GET_UNINSTALLED_PACKAGES);
            isCheckSucc = true;
        } catch (PackageManager.NameNotFoundException ne) {
        }
        return isCheckSucc;
    }

    @SuppressLint("MissingPermission")
    private void setUpToken () {
        OkGo.getInstance().addInterceptor(new Interceptor() {

            @Override
            public Response intercept (Chain chain) throws IOException {
                Request request = chain.request();

                //添加客户端标识
                Request.Builder b = request.newBuilder();
                String platform = request.header("platform");
                // A platform header is added only when the request lacks a non-blank one, so
                // callers can set their own.
                if (StringUtils.isBlank(platform)) {
                    b.header("platform", "micro");
                }

                String token = null;
                try {
                    // getResult blocks the OkHttp thread until the authenticator answers;
                    // notifyAuthFailure is false, and this instance receives the callback on the
                    // given handler.
                    AccountManagerFuture<Bundle> future = manager.getAuthToken(account, authenticatorAccountType, null, false,
                            CoreServiceCheck.this, handler);
                    Bundle result = future.getResult();
                    token = result == null ? null : result.getString(AccountManager.KEY_AUTHTOKEN);
                } catch (Throwable e) {
                    try {
                        // The failure message is parsed as JSON. For example, a message
                        // {"code":401,"message":"x"} ends the request with BizCodeException("x",
                        // 401). A message that does not parse is wrapped in an IOException.
                        JSONObject jsonObject = new JSONObject(String.valueOf(e.getMessage()));
                        int bizcode= jsonObject.getInt("code");
                        String bizInfo =jsonObject.getString("message");
                        LogUtils.e(".........BIZCodeException..........");
                        throw new BizCodeException(bizInfo,bizcode);

                    } catch (JSONException e1) {
                        Log.e(CoreServiceCheck.class.getName(), "无法解析异常内容",e1);
                        throw new IOException(e);
                    }
                }
                // Only whether a token exists is logged, never its value.
                LogUtils.e("token === " + (TextUtils.isEmpty(token) ? "empty" : "******"));
                if (!TextUtils.isEmpty(token))  {

                        // The token is kept in saveToken for invalidation and in MyHttpClient, and
                        // the header call replaces any Authorization header the caller already
                        // set.
                        saveToken=token;
                        //不需要每次走他拦截器去获取。直接这里存一份
                        MyHttpClient.setAuthToken(token);
                        b.header("Authorization", "Bearer " + token);
                }else {
                    // Without a token, any Authorization header supplied by the caller is stripped
                    // rather than sent.
                    b.removeHeader("Authorization");
                }

                return chain.proceed(b.build());
            }
        });
    }

    @Override
    public void run (AccountManagerFuture<Bundle> future) {
        Intent intent = null;
        try {
            // Only KEY_INTENT is read. A failed result is printed and leaves intent null, so
            // nothing is started.
            intent = future.getResult().getParcelable(AccountManager.KEY_INTENT);
        } catch (OperationCanceledException | AuthenticatorException | IOException e) {
            e.printStackTrace();
        }
        if (intent != null) {
           // NEW_TASK is required because the stored context is usually the application context,
           // not an activity.
           intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
           context.startActivity(intent);
        }
    }

    public static void clearToken(){
        // Delegates to the stored instance, so setUpCoreServiceCheck must have run before this.
        serviceCheck.clear();
    }

    private void clear(){
        if(!TextUtils.isEmpty(saveToken)) {
            manager.invalidateAuthToken(authenticatorAccountType, saveToken);
            // Resetting to an empty string makes repeated clears do nothing until the interceptor
            // caches a new token.
            saveToken = "";
        }

    }


}
