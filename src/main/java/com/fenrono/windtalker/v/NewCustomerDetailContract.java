/*
 * Contract for a customer's detail screen. It covers attributes, paged activity records, sale
 * stages, and changing stage or type, plus flash messages, flash cards, privacy numbers and calls.
 * Model method names often differ from the Presenter's, such as getCustormerInfoAttribute for
 * getCustomerAttribute and updateCustomerStage for updateCustomerState. Model methods also lack
 * arguments such as customer_id, pageIndex and superUserId. Attributes are the only call with a
 * separate failure receiver on the View.
 */
package com.fenrono.windtalker.v;

import com.fenrono.windtalker.base.BaseModel;
import com.fenrono.windtalker.base.BasePresenter;
import com.fenrono.windtalker.base.BaseView;
import com.fenrono.windtalker.model.CusQuerySaleStageBean;
import com.fenrono.windtalker.model.CustomerData;
import com.fenrono.windtalker.model.NewCustEventBean;
import com.fenrono.windtalker.model.SelectData;
import com.fenrono.windtalker.model.SuccessData;
import com.lzy.okgo.callback.AbsCallback;

import java.util.List;

public interface NewCustomerDetailContract {
    abstract class CustomerPresent extends BasePresenter<CustomerModel,CustomerView>{
        /**
         * Model.getCustormerInfoAttribute takes a single int type rather than work_id and
         * customer_id.
         */
        public abstract void getCustomerAttribute(String token, int work_id,int customer_id);
        public abstract void getCustomerRecordInfo(String token, int work_id, String showType, int pageIndex);
        public abstract void getCustomerStage(String token, int type);
        /**
         * stageType stays on the Presenter. Model.updateCustomerStage takes custormerId and type
         * only.
         */
        public abstract void updateCustomerState(String token, int custormerId, int type, int stageType);
        public abstract void updateCustomerType(String token, int work_id,  String type, int customerId);
        public abstract void flashMesTestMarket(String token, int type,String mes,int customerId);
        //获取闪卡
        public abstract void getFlashCardList(String token,int type);
        //获取隐私手机号
        public abstract void getPhone(String token,String type,int customerId);
        /**
         * type and customerId are boxed Integer, so they can be null where loucode cannot.
         */
        public abstract void callPhone(String token,Integer type,int loucode,Integer customerId,String phone,int superUserId);
    }

    interface CustomerModel extends BaseModel{
        void getCustormerInfoAttribute(AbsCallback superCallBack, String token,int type);
        void getCustomerRecordInfo(AbsCallback superCallBack, String token, int work_id,String showType);
        void getCustomerStageInfo(AbsCallback superCallBack, String token);
        void updateCustomerStage(AbsCallback superCallBack, String token, int custormerId, int type);
        void updateCustomerType(AbsCallback superCallBack, String token, int work_id, String type);
        void flashMesTestMarket(AbsCallback superCallBack, String token,  int type,String mes);
        void getFlashCardList(AbsCallback superCallBack, String token);
        void getPhone(AbsCallback superCallBack, String token, String type);
        void callPhone(AbsCallback superCallBack, String token, Integer type, int loucode, Integer customerId, String phone);
    }

    interface CustomerView extends BaseView{
        void getCustomerInfoAttribute(CustomerData data);
        void getCustomerInfoAttributeFail();
        void getCustomerRecordSus(NewCustEventBean bean);
        void getCustomerStageSus(CusQuerySaleStageBean bean);
        void updateCustomerStageSus(SuccessData bean);
        /**
         * Shares its name with the Presenter and Model updateCustomerType, but here it receives
         * the SuccessData reply.
         */
        void updateCustomerType(SuccessData bean);
        void flashMesTestMarketResult();
        void getPhoneResult(String id);
        /**
         * Same shape as MyCustomerContract.View.callPhoneResult.
         */
        void callPhoneResult(boolean isVisitor, String id, String TransactionId,int loucode);
        void getFlashCardListResult(List<SelectData.DataBeanX.DataBean> list);

    }
}
