/*
 * Builds the OkGo POST requests behind the customer screen, covering label lookups, plain and
 * filtered customer pages, flash-card listing and test sends, phone lookup and calls, batch
 * deletion and adding customers to a group. Each method fills an HttpParams from its arguments and
 * hands the caller's callback to OkGo, which delivers the response asynchronously. The shorter
 * batchDelete and addCustomerForGroup overloads forward to the longer ones with a null fastSearch.
 */
package com.fenrono.windtalker.m;

import com.fenrono.windtalker.model.FilterCustBean;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.v.MyCustomerContract;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

public class MyCustomerModel implements MyCustomerContract.Model {
    @Override
    public synchronized void groupAttrThirdFilter(AbsCallback callback, String url,String sortType) {
        final HttpParams params = new HttpParams();
        // The sort type is sent under the key cd.
        params.put("cd",sortType);
        OkGo.<String>post(url).params(params).execute(callback);
    }

    @Override
    public void queryCusSaleStage(AbsCallback callback, String url) {
        // No parameters are added; the URL alone selects which label set comes back.
        HttpParams params = new HttpParams();
        OkGo.<String>post(url).params(params).execute(callback);
        LogUtils.e("销售阶段标签："+url+params);
    }

    @Override
    public void queryCusSource(AbsCallback callback, String url) {
        HttpParams params = new HttpParams();
        OkGo.<String>post(url).params(params).execute(callback);
        LogUtils.e("客户来源标签："+url+params);
    }


    @Override
    public void customerListData(AbsCallback callback, String URL, int pageIndex, int pageSize) {
        HttpParams params = new HttpParams();
        params.put("pageIndex",pageIndex);
        params.put("pageSize",pageSize);
        OkGo.<String>post(URL).params(params).execute(callback);
        LogUtils.e("客户列表："+URL+params);
    }

    @Override
    public void customerFilterListData(AbsCallback callback, String url, String filterJson, int pageIndex, int pageSize) {
        HttpParams params = new HttpParams();
        params.put("pageIndex",pageIndex);
        params.put("pageSize",pageSize);
        params.put("filterJson",filterJson);
        OkGo.<String>post(url).params(params).execute(callback);
        LogUtils.e("筛选客户列表："+url+params);
    }

    @Override
    public void customerFilterListData(AbsCallback callback, String customer_filter_list, FilterCustBean filterCustBean) {
        HttpParams params = new HttpParams();
        // Paging, filter and ordering are read straight from the bean, so a null filterCustBean
        // throws a NullPointerException here before any request is sent.
        params.put("pageIndex",filterCustBean.pageIndex);
        params.put("pageSize",filterCustBean.pageSize);
        params.put("filterJson",filterCustBean.filterJson);
        params.put("orderBy",filterCustBean.orderBy);
        params.put("orderByASC",filterCustBean.orderByASC);
        OkGo.<String>post(customer_filter_list).params(params).execute(callback);
        LogUtils.e("筛选客户列表："+customer_filter_list+params);
    }

    @Override
    public void getFlashCardList(AbsCallback callback, String url) {
        HttpParams params = new HttpParams();
        OkGo.<String>post(url).params(params).execute(callback);
        LogUtils.e("弹信名片列表查询："+url+params);
    }

    @Override
    public void flashMesTestMarket(AbsCallback callback, String url, int id, String phone) {
        final HttpParams params = new HttpParams();
        params.put("id",id);
        params.put("phone",phone);
        OkGo.<String>post(url).params(params).execute(callback);
        LogUtils.e("弹信测试发送："+url+params);
    }

    @Override
    public void getPhone(AbsCallback callback, String url, String id) {
        HttpParams params = new HttpParams();
        params.put("id",id);
        OkGo.<String>post(url).params(params).execute(callback);
        LogUtils.e("客户-查询客户电话："+url+params);
    }

    @Override
    public void callPhone(AbsCallback callback, String url, Integer id, int isTelephone, Integer custid, String custMobile) {
        HttpParams params = new HttpParams();
        // Both ids are optional: a null Integer leaves the field out rather than sending 0, e.g.
        // id null and custid 42 posts custId=42, isTelephone and custMobile only.
        if (id != null) {
            params.put("ideaAfterFlashSmsId", id.intValue());
        }
        if (custid != null) {
            params.put("custId", custid.intValue());
        }
        params.put("isTelephone", isTelephone);
        params.put("custMobile",custMobile);
        OkGo.<String>post(url).params(params).execute(callback);
        LogUtils.e("拨打电话："+url+params);
    }

    @Override
    public void batchDelete(AbsCallback callback, String url, String custIdList, String jsonStr, int isSellAll) {
        // Forwards with a null fastSearch.
        batchDelete(callback,url,custIdList,jsonStr,isSellAll,null);
    }

    @Override
    public void batchDelete(AbsCallback callback, String url, String custIdList, String jsonStr, int isSellAll, String fastSearch) {
        HttpParams params = new HttpParams();
        params.put("custIds",custIdList);
        params.put("filterJson",jsonStr);
        // The flag is sent as given under isSelAll, next to both custIds and filterJson.
        params.put("isSelAll",isSellAll);
        OkGo.<String>post(url).params(params).execute(callback);
        LogUtils.e("批量删除："+url+params);
    }

    @Override
    public void addCustomerForGroup(AbsCallback callback, String url, String custIdList, String jsonStr, String groupId, int isSelAll, int toGroupId) {
        addCustomerForGroup(callback,url,custIdList,jsonStr,groupId,isSelAll,toGroupId,null);
    }

    @Override
    public void addCustomerForGroup(AbsCallback callback, String url, String custIdList, String jsonStr, String groupId, int isSelAll, int toGroupId, String fastSearch) {
        HttpParams params = new HttpParams();
        // Only one selection mode is posted: isSelAll == 1 sends isSelAll and filterJson, while
        // any other value sends only custIds; e.g. 0 with custIds "3,5" posts custIds and
        // toGroupId.
        if (isSelAll == 1) {
            params.put("isSelAll",isSelAll);
            params.put("filterJson",jsonStr);
        } else {
            params.put("custIds",custIdList);
        }
        // Added in both modes to name the destination group.
        params.put("toGroupId",toGroupId);
        OkGo.<String>post(url).params(params).execute(callback);
        LogUtils.e("添加客户："+url+params);
    }
}
