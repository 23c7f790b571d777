/*
 * Fetches a page of all customer groups and updates one customer's groups. Each call posts form
 * parameters to the caller's URL through OkGo with the given callback, and neither one logs.
 */
package com.fenrono.oem.m;

import com.fenrono.oem.v.NewCusGroupSelectContract;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

public class NewCusGroupSelModel implements NewCusGroupSelectContract.NewCusGroupSelModel {
    @Override
    public void getCusGroupAllInfo(AbsCallback call, String url, int start, int max) {
        HttpParams params = new HttpParams();
        params.put("pageIndex", start);
        params.put("pageSize", max);
        OkGo.<String>post(url).params(params).execute(call);
    }

    @Override
    public void updateCustomerGroup(AbsCallback call, String url, int customrid, String groupIds) {
        HttpParams params = new HttpParams();
        params.put("id", customrid);
        // groupIds travels as a single string next to the customer id.
        params.put("groupIds", groupIds);
        OkGo.<String>post(url).params(params).execute(call);
    }
}
