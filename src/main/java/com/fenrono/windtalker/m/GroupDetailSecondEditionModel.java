/*
 * Issues the group-detail screen's requests as OkGo POSTs: paging a group's customers, removing
 * customers from it, deleting it and paging a filtered customer list. The group is sent as groupId
 * for member queries but as id when the group itself is deleted.
 */
package com.fenrono.windtalker.m;

import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.v.GroupDetailSecondEditionContract;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

public class GroupDetailSecondEditionModel implements GroupDetailSecondEditionContract.Model {

    @Override
    public void groupDetailCusList(AbsCallback callback, String url,int id, int pageIndex, int pageSize) {
        final HttpParams params = new HttpParams();
        params.put("groupId",id);
        params.put("pageIndex",pageIndex);
        params.put("pageSize",pageSize);
        OkGo.<String>post(url).params(params).execute(callback);
        LogUtils.e("群组客户列表："+url+params);
    }

    @Override
    public void removeCus(AbsCallback callback, String url,int custGroupId,String checkCumId, boolean isSellAll,String jsonStr) {
        final HttpParams params = new HttpParams();
        // The boolean becomes the 1/0 isSelAll flag; for example, true posts isSelAll=1.
        if (isSellAll){
            params.put("isSelAll",1);
        } else {
            params.put("isSelAll",0);
        }

        params.put("groupId",custGroupId);
        // custIds, groupId and filterJson are posted whichever way the flag is set.
        params.put("custIds",checkCumId);
        params.put("filterJson",jsonStr);
        OkGo.<String>post(url).params(params).execute(callback);
        LogUtils.e("移除客户："+url+params);
    }

    @Override
    public void groupDeleteGroup(AbsCallback callback, String url, int id) {
        final HttpParams params = new HttpParams();
        params.put("id",id);
        OkGo.<String>post(url).params(params).execute(callback);
        LogUtils.e("删除群组："+url+params);
    }

    @Override
    public void customerFilterListData(AbsCallback callback, String url, int id, String jsonData, int pageIndex, int pageSize) {
        HttpParams params = new HttpParams();
        params.put("pageIndex",pageIndex);
        params.put("pageSize",pageSize);
        // The filter is passed through as the JSON string the caller built.
        params.put("filterJson",jsonData);
        params.put("groupId",id);
        OkGo.<String>post(url).params(params).execute(callback);
        LogUtils.e("筛选客户列表："+url+params);
    }
}
