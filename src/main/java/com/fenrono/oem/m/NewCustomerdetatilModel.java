/*
 * Sends form-encoded POST requests through OkGo for the customer detail screen: each method builds
 * a fresh HttpParams, adds its own keys, posts to the url the caller passes and hands the caller's
 * AbsCallback to execute. Responses reach the caller only through that callback, because the
 * methods return nothing. The class has no fields, so calls share no state and may come in any
 * order. Two of the methods also log their parameters after the request is sent.
 */
package com.fenrono.oem.m;

import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.v.NewCustomerDetailContract;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

public class NewCustomerdetatilModel implements NewCustomerDetailContract.CustomerModel{



    @Override
    public void getCustormerInfoAttribute(AbsCallback callback, String url, int id) {
        // A new HttpParams per call keeps one request's keys from leaking into the next.
        HttpParams params = new HttpParams();
        params.put("id", id);
        // The String type argument only sets the request's response type; how the body is parsed
        // depends on the AbsCallback the caller supplies.
        PostRequest<String> request = OkGo.<String>post(url).params(params);
        // execute with a callback queues the request in OkGo and returns at once, so this method
        // finishes before any response arrives.
        request.execute(callback);
        // The log runs after execute and has no effect on the request; its label is fixed text,
        // not the url argument.
        LogUtils.e("获取客户属性：http://app.example/user-app-apis/app/cust/showDetails.action"+params);
    }

    @Override
    public void getCustomerRecordInfo(AbsCallback callback, String url, int customerid, String conditionName) {
        HttpParams params = new HttpParams();
        // The server receives the customer id under custId here, while the stage and type updates
        // send the same kind of id as id.
        params.put("custId", customerid);
        params.put("eventFrom", conditionName);
        PostRequest<String> request = OkGo.<String>post(url).params(params);
        request.execute(callback);
    }

    @Override
    public void getCustomerStageInfo(AbsCallback callback, String url) {
        // The request carries no parameters; the url alone selects what the server returns.
        HttpParams params = new HttpParams();
        PostRequest<String> request = OkGo.<String>post(url).params(params);
        request.execute(callback);
    }

    @Override
    public void updateCustomerStage(AbsCallback callback, String url, int stageid, int id) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("stageId", stageid);
        PostRequest<String> request = OkGo.<String>post(url).params(params);
        request.execute(callback);
    }

    @Override
    public void updateCustomerType(AbsCallback callback, String url,int customerid,String type) {
        HttpParams params = new HttpParams();
        params.put("id",customerid);
        params.put("type",type);
        PostRequest<String> request = OkGo.<String>post(url).params(params);
        request.execute(callback);
    }

    @Override
    public void flashMesTestMarket(AbsCallback callback, String url, int id, String phone) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("phone", phone);
        PostRequest<String> request = OkGo.<String>post(url).params(params);
        request.execute(callback);
        LogUtils.e("发送弹信名片：http://app.example/user-app-apis/app/flashSms/tempSingleSend.action"+params);
    }

    @Override
    public void getPhone(AbsCallback callback, String url, String id) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        PostRequest<String> request = OkGo.<String>post(url).params(params);
        request.execute(callback);
    }

    @Override
    public void callPhone(AbsCallback callback, String url, Integer ideaAfterFlashSmsId, int isTelephone, Integer id, String custMobile) {
        HttpParams params = new HttpParams();
        // Boxed arguments may be null; a null one leaves its key out of the form. For example, a
        // null ideaAfterFlashSmsId with id 42 sends custId=42, isTelephone and custMobile only.
        if (ideaAfterFlashSmsId!=null) {
            params.put("ideaAfterFlashSmsId", ideaAfterFlashSmsId.intValue());
        }
        if (id!=null) {
            params.put("custId", id.intValue());
        }
        // isTelephone and custMobile are sent on every call, whatever the nullable arguments hold.
        params.put("isTelephone", isTelephone);
        params.put("custMobile",custMobile);
        PostRequest<String> request = OkGo.<String>post(url).params(params);
        request.execute(callback);
    }

    @Override
    public void getFlashCardList(AbsCallback callback, String url) {
        HttpParams params = new HttpParams();
        PostRequest<String> request = OkGo.<String>post(url).params(params);
        request.execute(callback);
    }
}
