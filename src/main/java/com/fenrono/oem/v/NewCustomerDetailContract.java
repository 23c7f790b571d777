/*
 * Contract for the customer detail screen. It covers loading a customer's attributes, follow-up
 * records and sales stages, changing the customer's stage or type, and the flash card, phone
 * lookup and call actions. CustomerPresent methods take a url, the request values and a trailing
 * int type. CustomerModel methods take an AbsCallback first and leave type out. Results come back
 * to CustomerView mostly as beans such as CustomerData, NewCustEventBean, CusQuerySaleStageBean or
 * SuccessData, and getCustomerInfoAttributeFail reports a failed attribute load.
 */
package com.fenrono.oem.v;

import com.fenrono.oem.base.BaseModel;
import com.fenrono.oem.base.BasePresenter;
import com.fenrono.oem.base.BaseView;
import com.fenrono.oem.model.CusQuerySaleStageBean;
import com.fenrono.oem.model.CustomerData;
import com.fenrono.oem.model.NewCustEventBean;
import com.fenrono.oem.model.SelectData;
import com.fenrono.oem.model.SuccessData;
import com.lzy.okgo.callback.AbsCallback;

import java.util.List;

public interface NewCustomerDetailContract {
    /**
     * Each method takes the OkGo AbsCallback first; that callback receives the response.
     */
    interface CustomerModel extends BaseModel {
        /**
         * Matched by name to CustomerPresent.getCustomerAttribute, which adds only the trailing
         * type.
         */
        void getCustormerInfoAttribute(AbsCallback callback, String url, int customerId);

        /**
         * Takes customerId and eventType in the same order as the Presenter's
         * getCustomerRecordInfo, minus type.
         */
        void getCustomerRecordInfo(AbsCallback callback, String url, int customerId, String eventType);

        /**
         * Takes no customer id. The View method that takes a CusQuerySaleStageBean is
         * getCustomerStageSus.
         */
        void getCustomerStageInfo(AbsCallback callback, String url);

        /**
         * stageId is an int id. The matching Presenter method is named updateCustomerState.
         */
        void updateCustomerStage(AbsCallback callback, String url, int stageId, int customerId);


        /*
         * 修改客户类型（客户身份）
         * */
        void updateCustomerType(AbsCallback callback, String url, int cusId,String type);

        /**
         * This and the next three methods match the MyCustomerContract Model methods of the same
         * names. The one difference is that getPhone's String is named customerId here and custId
         * there.
         */
        void flashMesTestMarket(AbsCallback absCallback, String url, int id, String phone);

        void getFlashCardList(AbsCallback absCallback, String url);

        void getPhone(AbsCallback absCallback, String url, String customerId);

        /**
         * Same boxed Integer ideaAfterFlashSmsId and custId as MyCustomerContract.callPhone, so
         * null can be passed. isTelephone stays primitive.
         */
        void callPhone(AbsCallback absCallback, String url, Integer ideaAfterFlashSmsId, int isTelephone, Integer custId, String custMobile);

    }

    interface CustomerView extends BaseView {
        /*
        * 获取客户信息结构化数据
        * */
        void getCustomerInfoAttribute(CustomerData customerData);

        /**
         * Takes no argument, so no error detail reaches the View.
         */
        void getCustomerInfoAttributeFail();
        /*
        * 客户类型
        * */
        void updateCustomerType(SuccessData successData);

        /*
        * 获取客户跟进记录
        * */
        void getCustomerRecordSus(NewCustEventBean newCustEventBeans);

        /*
        * 获取客户阶段
        * */
        void getCustomerStageSus(CusQuerySaleStageBean cusQuerySaleStageBean);


        /*
        * 更新客户阶段
        * */
        void updateCustomerStageSus(SuccessData successData);

        /**
         * Takes no argument; neither the id nor the phone sent by flashMesTestMarket comes back
         * here.
         */
        void flashMesTestMarketResult();

        void getFlashCardListResult(List<SelectData.DataBeanX.DataBean> dataBeans);

        void getPhoneResult(String phone);

        /**
         * Success and failure both arrive here, told apart by isSucceed, with uuid, callTime and
         * id passed in either case.
         */
        void callPhoneResult(boolean isSucceed, String uuid, String callTime, int id);
    }

    /**
     * updateCustomerType takes the customer type as String customerType plus a separate int type.
     * In the Model, the String parameter named type is that customer type value.
     */
    public abstract class CustomerPresent extends BasePresenter<CustomerModel, CustomerView> {


        /*
        * 更新客户类型
        * */
        public abstract void updateCustomerType(String url, int customerId, String customerType,int type);

        /*
        * 更新客户阶段
        * */
        public abstract void updateCustomerState(String url, int stageId, int customerId,int type);

        /*
        * 获取客户阶段
        * */
        public abstract void getCustomerStage(String url, int type);


        /*
        * 客户记录获取
        * */
        public abstract void getCustomerRecordInfo(String url, int customerId, String eventType,int type);

        /*
        * 获取客户信息结构数据
        * */
        public abstract void getCustomerAttribute(String url, int customerId,int type);

        /**
         * 获取卡片列表
         */
        public abstract void getFlashCardList(String url, int type);

        /**
         * 设置闪卡
         */
        public abstract void flashMesTestMarket(String url, int id, String phone, int type);

        /**
         * 拨打电话发短信获取key
         */
        public abstract void getPhone(String url, String customerId, int type);

        /**
         * 拨打电话
         */
        public abstract void callPhone(String url, Integer ideaAfterFlashSmsId, int isTelephone, Integer custId, String custMobile, int type);
    }
}
