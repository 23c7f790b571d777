/*
 * Sends the requests behind a customer detail screen: fetching attributes, records, stages, a
 * phone number and a card list, changing stage or type, sending a card message and logging a call.
 * Each method builds a fresh HttpParams, adds only the fields that endpoint expects, and posts
 * them with OkGo to the URL the caller passes in. The caller's callback receives the response
 * asynchronously. The model keeps no state between calls, so calls can come in any order.
 */
package com.fenrono.windtalker.m;

import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.v.NewCustomerDetailContract;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

public class NewCustomerdetatilModel implements NewCustomerDetailContract.CustomerModel {


    @Override
    public void getCustormerInfoAttribute(AbsCallback callback, String url, int id) {
        HttpParams params = new HttpParams();
        params.put("id",id);
        // execute queues the request and returns at once, so the log line below runs before any
        // response reaches the callback.
        OkGo.<String>post(url).params(params).execute(callback);
        LogUtils.e("获取客户属性：http://203.0.113.10/app/cust/showDetails.action"+params);

    }

    @Override
    public void getCustomerRecordInfo(AbsCallback callback, String url, int customerid, String conditionName) {
        HttpParams params = new HttpParams();
        // The customer id goes under "custId" here, while the other update methods send it under
        // "id".
        params.put("custId",customerid);
        params.put("eventFrom",conditionName);
        OkGo.<String>post(url).params(params).execute(callback);

    }

    @Override
    public void getCustomerStageInfo(AbsCallback callback, String url) {
        // No fields are added, so the endpoint is posted with an empty parameter set.
        HttpParams params = new HttpParams();
        OkGo.<String>post(url).params(params).execute(callback);

    }

    @Override
    public void updateCustomerStage(AbsCallback callback, String url,int stageid,int id) {
        HttpParams params = new HttpParams();
        params.put("id",id);
        params.put("stageId",stageid);
        OkGo.<String>post(url).params(params).execute(callback);
    }

    @Override
    public void updateCustomerType(AbsCallback callback, String url, int customerid, String type) {
        HttpParams params = new HttpParams();
        // customerid is sent under the key "id", not "custId".
        params.put("id",customerid);
        params.put("type",type);
        OkGo.<String>post(url).params(params).execute(callback);
    }

    @Override
    public void flashMesTestMarket(AbsCallback callback, String url, int id, String phone) {
        HttpParams params = new HttpParams();
        params.put("id",id);
        params.put("phone",phone);
        OkGo.<String>post(url).params(params).execute(callback);
        LogUtils.e("发送弹信名片：http://203.0.113.10/app/flashSms/tempSingleSend.action"+params);
    }

    @Override
    public void getPhone(AbsCallback callback, String url,String id) {
        HttpParams params = new HttpParams();
        params.put("id",id);
        OkGo.<String>post(url).params(params).execute(callback);

    }

    @Override
    public void callPhone(AbsCallback callback, String url, Integer ideaAfterFlashSmsId, int isTelephone, Integer id, String custMobile) {
        // Optional ids are boxed so that null can mean "leave the field out".
        HttpParams params = new HttpParams();

        // A null ideaAfterFlashSmsId omits the field entirely rather than sending a value; with an
        // id of 7 the request carries custId=7.
        if (ideaAfterFlashSmsId!=null){
            params.put("ideaAfterFlashSmsId",ideaAfterFlashSmsId.intValue());
        }
        if (id!=null){
            params.put("custId",id.intValue());
        }
        // isTelephone and custMobile are added on every call, even when custMobile is null.
        params.put("isTelephone",isTelephone);
        params.put("custMobile",custMobile);

        OkGo.<String>post(url).params(params).execute(callback);
    }

    @Override
    public void getFlashCardList(AbsCallback callback, String url) {
        HttpParams params = new HttpParams();
        OkGo.<String>post(url).params(params).execute(callback);
    }


}
