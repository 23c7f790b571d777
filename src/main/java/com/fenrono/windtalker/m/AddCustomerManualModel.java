/*
 * Sends the customer form's requests as OkGo POSTs whose form fields are built from the arguments,
 * handing the caller's callback to OkGo so results arrive there asynchronously. addCustomer and
 * editCustomer copy a string map into the fields, and the edit calls also add the record id.
 */
package com.fenrono.windtalker.m;

import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.v.AddCustomermanualContract;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

import java.util.HashMap;
import java.util.Iterator;

public class AddCustomerManualModel implements AddCustomermanualContract.Model {

    @Override
    public void customerDetail(AbsCallback callback, String myUrl) {
        HttpParams params = new HttpParams();
        // Posts an empty parameter set; the URL alone selects what is fetched.
        OkGo.<String>post(myUrl).params(params).execute(callback);
        LogUtils.e("客户属性：" + myUrl + params);
    }

    @Override
    public void editCustomerDetail(AbsCallback callback, String url, int custId) {
        final HttpParams params = new HttpParams();
        params.put("id",custId);
        OkGo.<String>post(url).params(params).execute(callback);
        LogUtils.e("编辑客户属性：" + url + params);
    }

    @Override
    public void addCustomer(AbsCallback callback, String url, HashMap<String, String> map) {
        HttpParams params = new HttpParams();
        //添加客户
        Iterator iter = map.keySet().iterator();
        while (iter.hasNext()) {
            Object key = iter.next();
            // A null map value becomes an empty string so the key is still sent, e.g. {"name":
            // null} posts name with an empty value.
            Object millContext = map.get(key) == null ? "" : map.get(key);
            params.put(String.valueOf(key), millContext + "");
        }
        OkGo.<String>post(url).params(params).execute(callback);
        LogUtils.e("添加客户URL：" + url + params);
    }

    @Override
    public void editCustomer(AbsCallback callback, String url, int id, HashMap<String, String> map) {
        HttpParams params = new HttpParams();
        Iterator iter = map.keySet().iterator();
        while (iter.hasNext()) {
            Object key = iter.next();
            Object millContext = map.get(key) == null ? "" : map.get(key);
            params.put(String.valueOf(key), millContext + "");
        }
        // The record id is added after the map copy, so the map itself need not carry it.
        params.put("id",id);
        OkGo.<String>post(url).params(params).execute(callback);
        LogUtils.e("修改客户URL：" + url + params);
    }

}
