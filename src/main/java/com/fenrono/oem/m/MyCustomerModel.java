/*
 * Issues the customer list screen's requests: label lookups, plain and filtered paged lists, flash
 * card listing and test send, phone lookup and call requests, batch delete, and adding customers
 * to a group. Each request posts form parameters to the caller's URL through OkGo and returns once
 * execute has queued it; the response reaches the given callback. Most requests also log the URL
 * and parameters. Shorter overloads forward to the fuller one, and the filtered-list overload that
 * takes a FilterCustBean adds ordering fields.
 */
package com.fenrono.oem.m;

import com.fenrono.oem.model.FilterCustBean;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.v.MyCustomerContract;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

public class MyCustomerModel implements MyCustomerContract.Model {
    @Override
    public synchronized void groupAttrThirdFilter(AbsCallback call, String url,String cd) {
        HttpParams params = new HttpParams();
        params.put("cd",cd);
        OkGo.<String>post(url)
                .params(params)
                .execute(call);
    }

    @Override
    public void queryCusSaleStage(AbsCallback call, String url) {
        HttpParams params = new HttpParams();
        OkGo.<String>post(url)
                .params(params)
                .execute(call);
        LogUtils.e("销售阶段标签："+url+params);
    }

    @Override
    public void queryCusSource(AbsCallback call, String url) {
        HttpParams params = new HttpParams();
        OkGo.<String>post(url)
                .params(params)
                .execute(call);
        LogUtils.e("客户来源标签："+url+params);
    }

    @Override
    public void customerListData(AbsCallback call,String url, int pageIndex, int pageSize) {
        HttpParams params = new HttpParams();
        params.put("pageIndex",pageIndex);
        params.put("pageSize",pageSize);
        OkGo.<String>post(url)
                .params(params)
                .execute(call);
        LogUtils.e("客户列表："+url+params);
    }

    @Override
    public void customerFilterListData(AbsCallback call,String url, String filterJson,  int pageIndex, int pageSize) {
        HttpParams params = new HttpParams();
        params.put("pageIndex",pageIndex);
        params.put("pageSize",pageSize);
        params.put("filterJson",filterJson);
        OkGo.<String>post(url)
                .params(params)
                .execute(call);

        LogUtils.e("筛选客户列表："+url+params);
    }

    @Override
    public void customerFilterListData(AbsCallback call, String url, FilterCustBean filterCustBean) {
        HttpParams params = new HttpParams();
        params.put("pageIndex",filterCustBean.pageIndex);
        params.put("pageSize",filterCustBean.pageSize);
        params.put("filterJson",filterCustBean.filterJson);
        params.put("orderBy",filterCustBean.orderBy);
        params.put("orderByASC",filterCustBean.orderByASC);

        OkGo.<String>post(url)
                .params(params)
                .execute(call);

        LogUtils.e("筛选客户列表："+url+params);
    }

    @Override
    public void getFlashCardList(AbsCallback call, String url) {
        HttpParams params = new HttpParams();
        OkGo.<String>post(url)
                .params(params)
                .execute(call);

        LogUtils.e("弹信名片列表查询："+url+params);
    }

    @Override
    public void flashMesTestMarket(AbsCallback call, String url, int idSms, String phone) {
        HttpParams params = new HttpParams();
        // idSms travels under the key id, beside the phone number to test with.
        params.put("id",idSms);
        params.put("phone",phone);
        OkGo.<String>post(url)
                .params(params)
                .execute(call);

        LogUtils.e("弹信测试发送："+url+params);
    }

    @Override
    public void getPhone(AbsCallback call, String url, String custId) {
        HttpParams params = new HttpParams();
        // custId is a String here but is still sent under id.
        params.put("id",custId);
        OkGo.<String>post(url)
                .params(params)
                .execute(call);

        LogUtils.e("客户-查询客户电话："+url+params);
    }

    @Override
    public void callPhone(AbsCallback call, String url, Integer ideaAfterFlashSmsId, int isTelephone, Integer custId, String mobile) {
        HttpParams params = new HttpParams();
        // A null ideaAfterFlashSmsId or custId leaves its key out instead of unboxing null;
        // isTelephone and custMobile are always sent.
        if(ideaAfterFlashSmsId != null) params.put("ideaAfterFlashSmsId",ideaAfterFlashSmsId.intValue());
        if(custId != null)params.put("custId",custId.intValue());
        params.put("isTelephone",isTelephone);
        params.put("custMobile",mobile);
        OkGo.<String>post(url)
                .params(params)
                .execute(call);

        LogUtils.e("拨打电话："+url+params);
    }

    @Override
    public void batchDelete(AbsCallback call, String url,String custIdList, String filterJson, int isSelAll) {
        // Forwards to the six-argument form with a null selectKey.
        batchDelete(call,url,custIdList,filterJson,isSelAll,null);
    }
    @Override
    public void batchDelete(AbsCallback call, String url,String custIdList, String filterJson, int isSelAll,String selectKey) {
        HttpParams params = new HttpParams();
        // custIds, filterJson and isSelAll are all sent whatever isSelAll holds.
        params.put("custIds",custIdList);
        params.put("filterJson",filterJson);
        params.put("isSelAll",isSelAll);
        OkGo.<String>post(url)
                .params(params)
                .execute(call);
        LogUtils.e("批量删除："+url+params);
    }

    @Override
    public void addCustomerForGroup(AbsCallback call, String url, String custIdList, String filterJson, String additionalJson, int isSelAll, int toGroupId) {
        // Forwards to the eight-argument form with a null selectKey.
        addCustomerForGroup(call,url,custIdList,filterJson,additionalJson, isSelAll,  toGroupId,null);
    }
    @Override
    public void addCustomerForGroup(AbsCallback call, String url, String custIdList, String filterJson, String additionalJson, int isSelAll, int toGroupId, String selectKey) {
        HttpParams params = new HttpParams();

        // Only isSelAll == 1 sends the filter: isSelAll and filterJson go out, and custIds does
        // not. Any other value sends custIds and omits isSelAll; for example, isSelAll 0 yields
        // just custIds and toGroupId.
        if(isSelAll == 1){
            params.put("isSelAll",isSelAll);
            params.put("filterJson",filterJson);
        }else {
            params.put("custIds",custIdList);
        }
        params.put("toGroupId",toGroupId);
        OkGo.<String>post(url)
                .params(params)
                .execute(call);
        LogUtils.e("添加客户："+url+params);
    }
}
