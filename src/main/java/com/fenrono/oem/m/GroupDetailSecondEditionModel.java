/*
 * Issues the requests for one group's customers: paging the list, filtering it, removing customers
 * from the group and deleting the group. Each method posts form parameters to the caller's URL
 * through OkGo with the given callback, then logs the URL and parameters.
 */
package com.fenrono.oem.m;

import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.v.GroupDetailSecondEditionContract;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

public class GroupDetailSecondEditionModel implements GroupDetailSecondEditionContract.Model{

    @Override
    public void groupDetailCusList(AbsCallback call, String url, int id, int pageIndex, int pageSize) {
        HttpParams params = new HttpParams();
        params.put("groupId",id);
        params.put("pageIndex",pageIndex);
        params.put("pageSize",pageSize);
        OkGo.<String>post(url)
                .params(params)
                .execute(call);
        LogUtils.e("群组客户列表："+url+params);
    }

    @Override
    public void removeCus(AbsCallback call, String url, int custGroupId, String custIds, boolean isSellAll, String filterJson) {
        HttpParams params = new HttpParams();

        // The boolean is sent as 1 or 0 under isSelAll. custIds and filterJson are sent whatever
        // the flag holds.
        if(isSellAll){
            params.put("isSelAll",1);
        }else{
            params.put("isSelAll",0);
        }

        // The group is identified here as groupId, while groupDeleteGroup names it id.
        params.put("groupId",custGroupId);
        params.put("custIds",custIds);
        params.put("filterJson",filterJson);
        OkGo.<String>post(url)
                .params(params)
                .execute(call);

        LogUtils.e("移除客户："+url+params);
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
    public void customerFilterListData(AbsCallback call, String url,int id, String filterJson,  int pageIndex, int pageSize) {
        HttpParams params = new HttpParams();
        params.put("pageIndex",pageIndex);
        params.put("pageSize",pageSize);
        params.put("filterJson",filterJson);
        // Same parameters as the group customer list plus filterJson; the id argument goes out as
        // groupId.
        params.put("groupId",id);
        OkGo.<String>post(url)
                .params(params)
                .execute(call);

        LogUtils.e("筛选客户列表："+url+params);
    }
}
