/*
 * Fetches a page of group data and saves a customer's group assignment, both as OkGo POSTs
 * answered through the supplied callback.
 */
package com.fenrono.windtalker.m;

import com.fenrono.windtalker.v.NewCusGroupSelectContract;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

public class NewCusGroupSelModel implements NewCusGroupSelectContract.NewCusGroupSelModel {
    @Override
    public void getCusGroupAllInfo(AbsCallback callback, String url, int pageIndex, int pageSize) {
        HttpParams params = new HttpParams();
        params.put("pageIndex",pageIndex);
        params.put("pageSize",pageSize);
        OkGo.<String>post(url).params(params).execute(callback);
    }

    @Override
    public void updateCustomerGroup(AbsCallback callback, String url, int customrid, String groupname) {
        HttpParams params = new HttpParams();
        params.put("id",customrid);
        // The customer goes out as id and the groupname argument as groupIds, passed through
        // unchanged.
        params.put("groupIds",groupname);
        OkGo.<String>post(url).params(params).execute(callback);
    }
}
