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
    interface CustomerModel extends BaseModel {
        /**
         * Only the attribute load has a failure callback in the View. The other loads report
         * success only.
         */
        void getCustormerInfoAttribute(AbsCallback callback, String token, int customerId);

        void getCustomerRecordInfo(AbsCallback callback, String token, int customerId, String eventType);

        void getCustomerStageInfo(AbsCallback callback, String token);

        /**
         * stage is an int id. The matching Presenter method is named updateCustomerState.
         */
        void updateCustomerStage(AbsCallback callback, String token, int customerId, int stage);


        /*
         * 修改客户类型（客户身份）
         * */
        void updateCustomerType(AbsCallback callback, String token, int cusId,String type);

        void flashMesTestMarket(AbsCallback absCallback, String currentPhone, int id_normal, String tempIds2);

        void getFlashCardList(AbsCallback absCallback, String currentPhone);

        void getPhone(AbsCallback absCallback, String currentPhone, String customerId);

        /**
         * Same boxed Integer id and groupId as MyCustomerContract.callPhone, so null can be
         * passed. status stays primitive.
         */
        void callPhone(AbsCallback absCallback, String currentPhone, Integer id, int status, Integer groupId, String remark);

    }

    /**
     * Each success method receives the response bean, except the flash card and phone methods,
     * which get unwrapped values.
     */
    interface CustomerView extends BaseView {
        /*
        * 获取客户信息结构化数据
        * */
        void getCustomerInfoAttribute(CustomerData customerData);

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

        void flashMesTestMarketResult();

        void getFlashCardListResult(List<SelectData.DataBeanX.DataBean> dataBeans);

        /**
         * The parameter is named desKey here, while the same method in MyCustomerContract names it
         * phone.
         */
        void getPhoneResult(String desKey);

        void callPhoneResult(boolean result, String remark, String phone, int type);
    }

    /**
     * updateCustomerType takes the customer type as String customerType plus a separate int type.
     * In the Model, the String parameter named type is that customer type value. The phone and
     * flash card methods take where or id_normal in the slot the others use for type.
     */
    public abstract class CustomerPresent extends BasePresenter<CustomerModel, CustomerView> {


        /*
        * 更新客户类型
        * */
        public abstract void updateCustomerType(String token, int customerId, String customerType,int type);

        /*
        * 更新客户阶段
        * */
        public abstract void updateCustomerState(String token, int customerId, int stageId,int type);

        /*
        * 获取客户阶段
        * */
        public abstract void getCustomerStage(String token, int type);


        /*
        * 客户记录获取
        * */
        public abstract void getCustomerRecordInfo(String token, int customerId, String eventType,int type);

        /*
        * 获取客户信息结构数据
        * */
        public abstract void getCustomerAttribute(String token, int customerId,int type);

        /**
         * 获取卡片列表
         */
        public abstract void getFlashCardList(String currentPhone, int id_normal);

        /**
         * 设置闪卡
         */
        public abstract void flashMesTestMarket(String currentPhone, int id_normal, String s, int ass_id);

        /**
         * 拨打电话发短信获取key
         */
        public abstract void getPhone(String currentPhone, String customerId, int where);

        /**
         * 拨打电话
         */
        public abstract void callPhone(String currentPhone, Integer clientId, int status, Integer callId, String s, int where);
    }
}
