/*
 * Fetches home data by posting an empty parameter set with OkGo to the caller's URL, delivering
 * the response asynchronously to the given callback.
 */
package com.fenrono.windtalker.m;

import com.fenrono.windtalker.v.NewHomeFragmentSecondContract;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

public class NewHomeFragmentSecondModel implements NewHomeFragmentSecondContract.HomeModel {

    @Override
    public void getHomeData(AbsCallback callback, String url) {

        HttpParams httpParams = new HttpParams();
        OkGo.<String>post(url).params(httpParams).execute(callback);

    }
}
