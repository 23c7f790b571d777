/*
 * Issues the customer group requests: paged listing, search by name, create, update, delete,
 * single-record refresh and detail. Each method posts form parameters to the caller's URL with
 * OkGo and hands the callback to execute, so the response arrives asynchronously; it also logs the
 * URL and parameters. Group ids are sent under the key id, and paging uses pageIndex and pageSize.
 */
package com.fenrono.oem.m;

import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.v.CustomerGroupContract;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

public class CustomerGroupModel implements CustomerGroupContract.Model{


    @Override
    public void getGroupListData(AbsCallback call, String url, int start, int max, String groupName) {
        HttpParams params = new HttpParams();
        params.put("groupName",groupName);
        params.put("pageIndex", start);
        params.put("pageSize", max);
        OkGo.<String>post(url)
                .params(params)
                .execute(call);
        LogUtils.e("群组列表："+url+params);
    }

    @Override
    public void groupDeleteGroup(AbsCallback call, String url, int id) {
        HttpParams params = new HttpParams();
        params.put("id",id);
        OkGo.<String>post(url)
                .params(params)
                .execute(call);
        LogUtils.e("删除群组："+url+params);
    }

    @Override
    public void createGroup(AbsCallback call, String url, String groupName) {
        HttpParams params = new HttpParams();
        params.put("groupName",groupName);
        OkGo.<String>post(url)
                .params(params)
                .execute(call);
        LogUtils.e("新建群组："+url+params);
    }

    @Override
    public void updateGroup(AbsCallback call, String url, int groupId,String groupName) {
        HttpParams params = new HttpParams();
        params.put("id",groupId);
        params.put("groupName",groupName);
        OkGo.<String>post(url)
                .params(params)
                .execute(call);
        LogUtils.e("修改群组："+url+params);
    }

    @Override
    public void groupRefresh(AbsCallback call, String url, int groupId) {
        HttpParams params = new HttpParams();
        params.put("id",groupId);
        OkGo.<String>post(url)
                .params(params)
                .execute(call);
        LogUtils.e("群组单条记录刷新："+url+params);
    }

    @Override
    public void groupDetail(AbsCallback call, String url, int groupId) {
        HttpParams params = new HttpParams();
        params.put("id",groupId);
        OkGo.<String>post(url)
                .params(params)
                .execute(call);
        LogUtils.e("群组详情："+url+params);
    }

    @Override
    public void groupSearch(AbsCallback call, String url, String groupName, int start, int max) {
        HttpParams params = new HttpParams();
        params.put("groupName",groupName);
        params.put("pageIndex", start);
        params.put("pageSize", max);
        OkGo.<String>post(url)
                .params(params)
                .execute(call);
        LogUtils.e("群组查询："+url+params);
    }
}
