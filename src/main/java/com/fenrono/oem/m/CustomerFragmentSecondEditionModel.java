/*
 * Requests one page of the customer list by posting pageIndex, pageSize and connectType to the
 * caller's URL through OkGo. The response reaches the given callback asynchronously, and the URL
 * and parameters are logged.
 */
package com.fenrono.oem.m;

import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.v.CustomerFragmentSecondEditionContract;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

public class CustomerFragmentSecondEditionModel implements CustomerFragmentSecondEditionContract.Model {


    @Override
    public void customerListData(AbsCallback call,String url, int connectType, int pageIndex, int pageSize) {
        HttpParams params = new HttpParams();
        params.put("pageIndex",pageIndex);
        params.put("pageSize",pageSize);
        params.put("connectType",connectType);
        OkGo.<String>post(url)
                .params(params)
                .execute(call);
        LogUtils.e("客户列表："+url+","+params);
    }
}
