/*
 * Asks the server about app updates by posting the platform and the caller's version code, and
 * returns results only through the callback.
 */
package com.fenrono.oem.m;

import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.v.TestContract;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

public class TestModel implements TestContract.Model{
    @Override
    public void getAppUpdate(AbsCallback callback, String url, String versionCd) {
        HttpParams params = new HttpParams();
        // The platform value is fixed, so the only caller-controlled value the server sees is
        // versionCd.
        params.put("appPlatform", "android");
        params.put("versionCd", versionCd);
        PostRequest<String> request = OkGo.<String>post(url).params(params);
        request.execute(callback);
        LogUtils.e("app更新版本：http://app.example/user-app-apis/app/updateVersion.action"+params);
    }
}
