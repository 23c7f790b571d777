/*
 * Backs a customer detail screen: each request method sets a type on one shared PostCallback and
 * passes that callback to the model. When a reply arrives, resultOk picks a branch by that type,
 * parses the JSON with Gson into the matching bean and forwards the result to the view. onAttached
 * must run before any request method, because it creates the callback they all use. Most branches
 * act only when the parsed code is 200. The decoded mobile number and the flash card list are also
 * kept in fields.
 */
package com.fenrono.oem.p;

import com.google.gson.Gson;
import com.fenrono.oem.http.PostCallback;
import com.fenrono.oem.model.CallSuccessData;
import com.fenrono.oem.model.CusQuerySaleStageBean;
import com.fenrono.oem.model.CustomerData;
import com.fenrono.oem.model.NewCustEventBean;
import com.fenrono.oem.model.QueryCustPhoneData;
import com.fenrono.oem.model.SelectData;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.v.NewCustomerDetailContract;

import java.util.List;

public class NewCustomerDetailPresenter extends NewCustomerDetailContract.CustomerPresent {
    /**
     * Request type codes that callers must pass so resultOk picks the matching branch; a type not
     * listed here, such as 2, matches no branch and its reply is dropped.
     */
    private static final int ATTRUBTEFLAG =1;
    private static final int STAGEFLAG  = 3;
    private static final int UPDATECUSTOMRESTAGE = 4;
    private static final int UPDATECUSTOMERTYPE = 5;
    private static final int SEND_BEFORE_CALL_TYPE = 6;
    private static final int CALL_PHONE_TYPE = 7;
    private static final int QUERY_PHONE = 8;
    private static final int CUSTLIST = 9;
    private static final int CUSTOMER_EVENT_RECORD = 10;
    /**
     * One callback instance is reused for every request and only its type changes; it stays null
     * until onAttached runs.
     */
    private PostCallback mPostCallback;
    private String mobile;
    /**
     * Holds the list from the most recent successful card-list reply, replaced on each one.
     */
    private List<SelectData.DataBeanX.DataBean> flashCardListData;

    @Override
    public void onAttached() {
        mPostCallback = new PostCallback<NewCustomerDetailContract.CustomerView>(mView){
            @Override
            public void resultOk(String json, int type) {
                // A non-200 code here goes to the view's failure method instead of being ignored.
                if (type == ATTRUBTEFLAG){
                    LogUtils.e("........json ==== "+json);
                    CustomerData mCustomerData = new Gson().fromJson(json,CustomerData.class);

                    if (mCustomerData.getCode() == 200){
                        mView.getCustomerInfoAttribute(mCustomerData);
                    } else {
                        mView.getCustomerInfoAttributeFail();
                    }
                }else if (type == STAGEFLAG){
                    CusQuerySaleStageBean cusQuerySaleStageBean = new Gson().fromJson(json,CusQuerySaleStageBean.class);
                    if (cusQuerySaleStageBean.getCode() == 200)
                    {
                        mView.getCustomerStageSus(cusQuerySaleStageBean);

                    }
                }else if (type == UPDATECUSTOMRESTAGE){
                    // Both update branches pass the parsed result on whatever its code, so the
                    // view must check success itself.
                    SuccessData mSuccessData = new Gson().fromJson(json,SuccessData.class);
                    mView.updateCustomerStageSus(mSuccessData);

                }else if (type == UPDATECUSTOMERTYPE){
                    SuccessData mSuccessData = new Gson().fromJson(json,SuccessData.class);
                    mView.updateCustomerType(mSuccessData);
                }else if (type == SEND_BEFORE_CALL_TYPE){
                    SuccessData mSuccessData = new Gson().fromJson(json,SuccessData.class);
                    LogUtils.e("发送弹信json == "+json);
                    // The view is told the request finished before the code is checked, so it
                    // hears of every reply of this type; the server message is shown only on 200.
                    mView.flashMesTestMarketResult();
                    if (mSuccessData.getCode() == 200){
                        mView.showMsg(mSuccessData.getMsg());
                    }
                }else if (type == QUERY_PHONE) {
                    QueryCustPhoneData queryCustPhoneData = new Gson().fromJson(json, QueryCustPhoneData.class);
                    if (queryCustPhoneData.getCode() == 200) {
                        // The decoded number is kept in a field as well as being handed to the
                        // view.
                        mobile = queryCustPhoneData.getData().getDecodeMobile();
                        mView.getPhoneResult(mobile);
                    }else{
                        mView.showMsg(queryCustPhoneData.getMsg());
                    }
                }else if (type == CALL_PHONE_TYPE){
                    CallSuccessData callSuccessData = new Gson().fromJson(json,CallSuccessData.class);
                    if (callSuccessData.getCode() == 200) {
                        // These defaults mean a 200 reply with no data still reports success, with
                        // an empty uuid and call time and an id of -1.
                        String uuid = "";
                        String callTime = "";
                        int id = -1;
                        if ( callSuccessData.getData()!=null){
                            uuid = callSuccessData.getData().getUuid();
                            callTime = callSuccessData.getData().getCallTime();
                            id = callSuccessData.getData().getId();
                        }
                        mView.callPhoneResult(true,uuid,callTime,id);
                    }else{
                        // A failed call reuses the same empty values and -1 id, then shows the
                        // server message.
                        mView.callPhoneResult(false,"","",-1);
                        mView.showMsg(callSuccessData.getMsg());
                    }
                }else if (type==CUSTLIST){
                    SelectData customerCardListResult = new Gson().fromJson(json, SelectData.class);
                    if (customerCardListResult.getCode()==200){
                         flashCardListData = customerCardListResult.getData().getData();
                        mView.getFlashCardListResult(flashCardListData);
                    }
                } else if (type == CUSTOMER_EVENT_RECORD) {
                    NewCustEventBean mNewCustEventBean = new Gson().fromJson(json, NewCustEventBean.class);
                    if (mNewCustEventBean.getCode() == 200){
                        mView.getCustomerRecordSus(mNewCustEventBean);
                    }
                }

            }
            @Override
            public void resultFail(String json, int type) {
                // Failures of every request type go to the base PostCallback handling.
                super.resultFail(json, type);

            }
        };
    }

    /**
     * Each request method sets the type first, because that value chooses the branch in resultOk
     * that parses the reply.
     */
    @Override
    public void getCustomerAttribute(String url,int id, int type) {
        mPostCallback.setType(type);
        mModel.getCustormerInfoAttribute(mPostCallback, url,id);
    }

    @Override
    public void getCustomerStage(String url,int type) {
        mPostCallback.setType(type);
        mModel.getCustomerStageInfo(mPostCallback, url);
    }

    @Override
    public void updateCustomerState(String url, int stageid, int id, int type) {
        mPostCallback.setType(type);
        mModel.updateCustomerStage(mPostCallback, url,stageid,id);
    }

    @Override
    public void updateCustomerType(String url, int customerid, String mtype, int type) {
        mPostCallback.setType(type);
        mModel.updateCustomerType(mPostCallback, url,customerid,mtype);
    }

    @Override
    public void flashMesTestMarket(String url, int id, String phone, int type) {
        mPostCallback.setType(type);
        mModel.flashMesTestMarket(mPostCallback, url,id,phone);
    }

    @Override
    public void getPhone(String url, String id, int type) {
        mPostCallback.setType(type);
        mModel.getPhone(mPostCallback,url,id);
    }

    @Override
    public void callPhone(String url, Integer ideaAfterFlashSmsId, int isTelephone, Integer id,String custMobile, int type) {
        mPostCallback.setType(type);
        mModel.callPhone(mPostCallback,url,ideaAfterFlashSmsId,isTelephone,id,custMobile);
    }

    @Override
    public void getFlashCardList(String url, int type) {
        mPostCallback.setType(type);
        mModel.getFlashCardList(mPostCallback,url);
    }

    @Override
    public void getCustomerRecordInfo(String url, int customerid, String conditionName, int type) {
        mPostCallback.setType(type);
        mModel.getCustomerRecordInfo(mPostCallback,url,customerid,conditionName);
    }
}
