/*
 * Posts one request with no parameters to the caller's url for the home screen's data, with
 * results delivered through the given callback.
 */
package com.fenrono.oem.m;

import com.fenrono.oem.v.NewHomeFragmentSecondContract;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

public class NewHomeFragmentSecondModel implements NewHomeFragmentSecondContract.HomeModel {
    @Override
    public void getHomeData(AbsCallback callback, String url) {
        HttpParams params = new HttpParams();
        PostRequest<String> request = OkGo.<String>post(url).params(params);
        request.execute(callback);
    }
}
