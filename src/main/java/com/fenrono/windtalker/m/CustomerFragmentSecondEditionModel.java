/*
 * Requests one page of the customer list by POSTing pageIndex, pageSize and the type argument as
 * connectType to the given URL, with the response delivered to the supplied callback.
 */
package com.fenrono.windtalker.m;

import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.v.CustomerFragmentSecondEditionContract;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

public class CustomerFragmentSecondEditionModel implements CustomerFragmentSecondEditionContract.Model {

    @Override
    public void customerListData(AbsCallback callback,String URL,int type, int pageIndex, int pageSize) {
        HttpParams params = new HttpParams();
        params.put("pageIndex",pageIndex);
        params.put("pageSize",pageSize);
        params.put("connectType",type);
        OkGo.<String>post(URL).params(params).execute(callback);
        LogUtils.e("客户列表："+URL+","+params);
    }
}
