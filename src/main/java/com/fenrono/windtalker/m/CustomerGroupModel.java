/*
 * Wraps the customer-group endpoints for listing, searching, creating, renaming, refreshing,
 * viewing and deleting groups as OkGo POSTs built from the arguments, with the caller's callback
 * receiving each asynchronous result. No state is kept between calls, so they can be issued in any
 * order.
 */
package com.fenrono.windtalker.m;

import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.v.CustomerGroupContract;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

public class CustomerGroupModel implements CustomerGroupContract.Model {
    @Override
    public void getGroupListData(AbsCallback callback, String url,int pageNo, int pageSize, String keyWords) {
        HttpParams params = new HttpParams();
        params.put("groupName",keyWords);
        OkGo.<String>post(url).params(params).execute(callback);
        LogUtils.e("群组列表："+url+params );
    }

    @Override
    public void groupDeleteGroup(AbsCallback callback, String url,int groupId) {
        HttpParams params = new HttpParams();
        // Delete, single-row refresh and detail all send the group only as id and differ just in
        // the URL.
        params.put("id",groupId);
        OkGo.<String>post(url).params(params).execute(callback);
        LogUtils.e("删除群组："+url+params );
    }

    @Override
    public void createGroup(AbsCallback callback, String url, String groupName) {
        final HttpParams params = new HttpParams();
        // Creating sends only the name; renaming below sends the same groupName field plus the id.
        params.put("groupName",groupName);
        OkGo.<String>post(url).params(params).execute(callback);
        LogUtils.e("新建群组："+url+params);
    }

    @Override
    public void updateGroup(AbsCallback callback, String url, int groupId, String groupName) {
        final HttpParams params = new HttpParams();
        params.put("id",groupId);
        params.put("groupName",groupName);
        OkGo.<String>post(url).params(params).execute(callback);
        LogUtils.e("修改群组："+url+params);
    }

    @Override
    public void groupRefresh(AbsCallback callback, String url, int groupId) {
        final HttpParams params = new HttpParams();
        params.put("id",groupId);
        OkGo.<String>post(url).params(params).execute(callback);
        LogUtils.e("群组单条记录刷新："+url+params);
    }

    @Override
    public void groupDetail(AbsCallback callback, String url, int groupId) {
        final HttpParams params = new HttpParams();
        params.put("id",groupId);
        OkGo.<String>post(url).params(params).execute(callback);
        LogUtils.e("群组详情："+url+params);
    }

    @Override
    public void groupSearch(AbsCallback callback, String url, String search, int pageIndex, int pageSize) {
        final HttpParams params = new HttpParams();
        // Search uses the same field as the list call: the search text goes out as groupName.
        params.put("groupName",search);
        OkGo.<String>post(url).params(params).execute(callback);
        LogUtils.e("群组查询："+url+params);
    }


}
