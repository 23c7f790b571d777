/*
 * Checks for an app update by posting the platform, fixed as "android", and the caller's version
 * code to the given URL, with the callback receiving the response asynchronously.
 */
package com.fenrono.windtalker.m;

import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.v.TestContract;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

public class TestModel implements TestContract.Model {
    @Override
    public void getAppUpdate(AbsCallback callback,String url, String versionCd) {
        HttpParams params = new HttpParams();
        params.put("appPlatform","android");
        params.put("versionCd",versionCd);
        OkGo.<String>post(url).params(params).execute(callback);
        LogUtils.e("app更新版本：http://203.0.113.10/app/updateVersion.action"+params);
    }
}
