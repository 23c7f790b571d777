package com.fenrono.oem.base;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.fenrono.oem.addwei.CoreServiceCheck;
import com.fenrono.oem.util.LogUtils;
import com.lzy.okgo.OkGo;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Application: 初始化网络请求, 保存通话状态等全局数据.
 * 系统属性 server.url / server.ws 设置时, 所有请求和 WebSocket 改发到该地址 (保留路径和参数).
 */
public class MyApplication extends Application {

    private static MyApplication instance;
    private static Context appContext;

    /** server.url (启动时读一次); 为 null 时用代码里的地址 */
    private static volatile HttpUrl server;

    /** 微信 API, 由支付页创建 */
    public static IWXAPI api;

    // 当前通话
    public String callTime;
    public String calleeNum;
    public String callerNum;
    public String uuid;
    public String id;
    public String custName;
    public boolean haveStartCall;

    /** 主界面是否存在 (服务挂掉后据此重启) */
    public boolean isMainActivityExist;

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();

        OkGo.init(this);
        server = serverUrl();
        if (server != null) {
            // 改写每个请求的协议/主机/端口, 路径和参数不变
            OkGo.getInstance().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    HttpUrl target = server;
                    if (target == null) {
                        return chain.proceed(request);
                    }
                    HttpUrl url = request.url().newBuilder()
                            .scheme(target.scheme())
                            .host(target.host())
                            .port(target.port())
                            .build();
                    return chain.proceed(request.newBuilder().url(url).build());
                }
            });
        }

        // 微手机检测服务: 没有 USE_CREDENTIALS 权限时抛出, 之后 BaseActivity.onCreate 和 fragment onAttach 会再试
        try {
            CoreServiceCheck.setUpCoreServiceCheck(this, new Handler());
        } catch (SecurityException e) {
            LogUtils.e(e);
        }
    }

    private static HttpUrl serverUrl() {
        String value = System.getProperty("server.url");
        return TextUtils.isEmpty(value) ? null : HttpUrl.parse(value);
    }

    /**
     * 系统属性 server.ws 设置时, 把 WebSocket 地址改到该地址 (保留路径和参数); 否则原样返回.
     */
    public static String wsUrl(String original) {
        String value = System.getProperty("server.ws");
        if (TextUtils.isEmpty(value)) {
            return original;
        }
        Uri uri = Uri.parse(original);
        Uri target = Uri.parse(value);
        return uri.buildUpon()
                .scheme(target.getScheme())
                .encodedAuthority(target.getEncodedAuthority())
                .build()
                .toString();
    }
}
