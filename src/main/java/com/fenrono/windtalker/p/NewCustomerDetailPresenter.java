/*
 * Fetches and updates one customer's details for the customer view. Each request method stamps a
 * type on one shared PostCallback and hands it, with the url and arguments, to mModel. resultOk
 * then parses the JSON with Gson into the bean for that type and calls the view. onAttached must
 * run before any request method, because it creates the callback they all use. A response counts
 * as successful when its code is 200, and the last decoded phone number and flash card list are
 * kept in fields.
 */
package com.fenrono.windtalker.p;

import com.google.gson.Gson;
import com.fenrono.windtalker.http.PostCallback;
import com.fenrono.windtalker.model.CallSuccessData;
import com.fenrono.windtalker.model.CusQuerySaleStageBean;
import com.fenrono.windtalker.model.CustomerData;
import com.fenrono.windtalker.model.NewCustEventBean;
import com.fenrono.windtalker.model.QueryCustPhoneData;
import com.fenrono.windtalker.model.SelectData;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.v.NewCustomerDetailContract;

import java.util.List;

public class NewCustomerDetailPresenter extends NewCustomerDetailContract.CustomerPresent {
    /**
     * List from the last CUSTLIST (9) response with code 200; each such response replaces it.
     */
    private List<SelectData.DataBeanX.DataBean> flashCardListData;
    /**
     * Decoded mobile from the last QUERY_PHONE (8) response with code 200.
     */
    private String mobile;
    /**
     * Single callback shared by every request; its type is set just before each model call and
     * picks the branch taken in resultOk.
     */
    private PostCallback mPostCallback;

    //属性
    private static final int ATTRUBTEFLAG = 1;
    //客户状态实体类
    private static final int STAGEFLAG = 3;
    //客户状态更改
    private static final int UPDATECUSTOMRESTAGE = 4;
    //更改客户的类型
    private static final int UPDATECUSTOMERTYPE = 5;
    //发送弹信
    private static final int SEND_BEFORE_CALL_TYPE = 6;
    //电话拨打
    private static final int CALL_PHONE_TYPE = 7;
    /**
     * resultOk matches types 7 to 10 through these constants but 1, 3, 4, 5 and 6 as literals, so
     * the constants above and those literals must keep the same values.
     */
    private static final int QUERY_PHONE = 8;
    private static final int CUSTLIST = 9;
    private static final int CUSTOMER_EVENT_RECORD = 10;


    @Override
    public void onAttached() {
        mPostCallback = new PostCallback<NewCustomerDetailContract.CustomerView>(mView) {
            @Override
            public void resultOk(String json, int type) {

                // A type with no branch below, such as 2, is dropped without reaching the view.
                if (type == 1) {
                    LogUtils.e("........json ==== " + json);
                    CustomerData mCustomerData = new Gson().fromJson(json, CustomerData.class);
                    // Only attribute responses report failure to the view; for types 3, 9 and 10 a
                    // non-200 code is ignored and the view hears nothing.
                    if (mCustomerData.getCode() == 200) {
                        mView.getCustomerInfoAttribute(mCustomerData);
                    } else {
                        mView.getCustomerInfoAttributeFail();
                    }
                } else if (type == 3) {
                    CusQuerySaleStageBean cusQuerySaleStageBean = new Gson().fromJson(json, CusQuerySaleStageBean.class);
                    if (cusQuerySaleStageBean.getCode() == 200) {
                        mView.getCustomerStageSus(cusQuerySaleStageBean);
                    }
                } else if (type == 4) {
                    // Stage and type updates (4 and 5) pass the parsed result on whatever its
                    // code, so the view must check the code itself.
                    SuccessData mSuccessData = new Gson().fromJson(json, SuccessData.class);
                    mView.updateCustomerStageSus(mSuccessData);
                } else if (type == 5) {
                    SuccessData mSuccessData = new Gson().fromJson(json, SuccessData.class);
                    mView.updateCustomerType(mSuccessData);
                } else if (type == 6) {
                    SuccessData mSuccessData = new Gson().fromJson(json, SuccessData.class);
                    LogUtils.e("发送弹信json == " + json);
                    // The view is told the send finished before the code is checked, so this also
                    // runs on failure; the message is shown only on 200.
                    mView.flashMesTestMarketResult();
                    if (mSuccessData.getCode() == 200) {
                        mView.showMsg(mSuccessData.getMsg());
                    }
                } else if(type == QUERY_PHONE){
                    QueryCustPhoneData queryCustPhoneData = new Gson().fromJson(json, QueryCustPhoneData.class);
                    if(queryCustPhoneData.getCode() == 200){
                        mobile = queryCustPhoneData.getData().getDecodeMobile();
                        mView.getPhoneResult(mobile);
                    }else {
                        mView.showMsg(queryCustPhoneData.getMsg());
                    }
                } else if(type == CALL_PHONE_TYPE){
                    CallSuccessData callSuccessData = new Gson().fromJson(json, CallSuccessData.class);
                    if(callSuccessData.getCode() == 200){
                        // Defaults used when a 200 response carries no data: empty uuid and call
                        // time and id -1, the same values reported on failure.
                        String uuid = "";
                        String callTime = "";
                        int id = -1;
                        if (callSuccessData.getData() != null) {
                            uuid = callSuccessData.getData().getUuid();
                            callTime = callSuccessData.getData().getCallTime();
                            id = callSuccessData.getData().getId();
                        }
                        mView.callPhoneResult(true, uuid, callTime, id);
                    }else {
                        // Failure reports false with the default values first, then shows the
                        // server's message.
                        mView.callPhoneResult(false, "", "", -1);
                        mView.showMsg(callSuccessData.getMsg());
                    }
                }else if(type == CUSTLIST){
                    SelectData data = new Gson().fromJson(json, SelectData.class);
                    if (data.getCode() == 200){
                        flashCardListData = data.getData().getData();
                        mView.getFlashCardListResult(flashCardListData);
                    }
                }else if(type == CUSTOMER_EVENT_RECORD){
                    NewCustEventBean mNewCustEventBean = new Gson().fromJson(json, NewCustEventBean.class);
                    if (mNewCustEventBean.getCode() == 200){
                        mView.getCustomerRecordSus(mNewCustEventBean);
                    }
                }
            }


            @Override
            public void resultFail(String json, int type) {
                super.resultFail(json, type);
            }
        };
    }

    @Override
    public void getCustomerAttribute(String url,int custId, int type) {
        // Every request method follows this order: set the type on the shared callback, then call
        // the model with it.
        mPostCallback.setType(type);
        mModel.getCustormerInfoAttribute(mPostCallback, url, custId);
    }

    @Override
    public void getCustomerStage(String url,int type) {
        mPostCallback.setType(type);
        mModel.getCustomerStageInfo(mPostCallback, url);
    }

    @Override
    public void updateCustomerState(String url,int stageid, int id, int type) {
        mPostCallback.setType(type);
        mModel.updateCustomerStage(mPostCallback, url, stageid, id);
    }

    @Override
    public void updateCustomerType(String url,int customerid, String mtype, int type) {
        mPostCallback.setType(type);
        mModel.updateCustomerType(mPostCallback, url, customerid, mtype);
    }

    @Override
    public void flashMesTestMarket(String url,int id, String phone, int type) {
        mPostCallback.setType(type);
        mModel.flashMesTestMarket(mPostCallback, url, id, phone);
    }

    @Override
    public void getPhone(String url,String id, int type) {
        mPostCallback.setType(type);
        mModel.getPhone(mPostCallback, url, id);
    }

    @Override
    public void callPhone(String url,Integer ideaAfterFlashSmsId, int isTelephone, Integer id, String custMobile, int type) {
        mPostCallback.setType(type);
        mModel.callPhone(mPostCallback, url, ideaAfterFlashSmsId,  isTelephone,  id,  custMobile);
    }

    @Override
    public void getFlashCardList(String url, int type) {
        mPostCallback.setType(type);
        mModel.getFlashCardList(mPostCallback, url);
    }

    @Override
    public void getCustomerRecordInfo(String url,int strId, String strType, int type) {
        mPostCallback.setType(type);
        mModel.getCustomerRecordInfo(mPostCallback, url, strId, strType);
    }
}
