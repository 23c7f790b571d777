/*
 * Posts the manual customer requests: one with no parameters, a detail lookup by id, and add and
 * edit calls that send a map of field values. Each method builds form parameters, posts them to
 * the caller's URL through OkGo with the given callback, and logs the URL and parameters. It
 * returns before the response arrives.
 */
package com.fenrono.oem.m;

import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.v.AddCustomermanualContract;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

import java.util.HashMap;
import java.util.Iterator;

public class AddCustomerManualModel implements AddCustomermanualContract.Model {

    @Override
    public void customerDetail(AbsCallback call, String url) {
        HttpParams params = new HttpParams();
        OkGo.<String>post(url)
                .params(params)
                .execute(call);

        LogUtils.e("客户属性："+url+params);
    }

    @Override
    public void editCustomerDetail(AbsCallback call, String url, int id) {
        HttpParams params = new HttpParams();
        params.put("id", id);

        OkGo.<String>post(url)
                .params(params)
                .execute(call);

        LogUtils.e("编辑客户属性："+url+params);
    }

    @Override
    public void addCustomer(AbsCallback call, String url,HashMap<String,String> requestMap) {
        HttpParams params = new HttpParams();
        // Each map entry becomes one form parameter. A null value is sent as an empty string, and
        // a null key becomes the text "null" through String.valueOf.
        Iterator<String> iter = requestMap.keySet().iterator();
        while (iter.hasNext()) {
            String key = iter.next();
            Object value = requestMap.get(key) == null ? "" : requestMap.get(key);
            params.put(String.valueOf(key), "" + value);
        }
        OkGo.<String>post(url)
                .params(params)
                .execute(call);
        LogUtils.e("添加客户URL："+url+params);
    }

    @Override
    public void editCustomer(AbsCallback call, String url,int id,HashMap<String,String> requestMap) {
        HttpParams params = new HttpParams();
        Iterator<String> iter = requestMap.keySet().iterator();
        while (iter.hasNext()) {
            String key = iter.next();
            Object value = requestMap.get(key) == null ? "" : requestMap.get(key);
            params.put(String.valueOf(key), "" + value);
        }
        // id is added after the map entries, as its own parameter beside the edited fields.
        params.put("id",id);
        OkGo.<String>post(url)
                .params(params)
                .execute(call);
        LogUtils.e("修改客户URL："+url+params);
    }
}
