package com.fenrono.oem.v;

import com.fenrono.oem.base.BaseModel;
import com.fenrono.oem.base.BasePresenter;
import com.fenrono.oem.base.BaseView;
import com.fenrono.oem.model.CusQuerySaleStageBean;
import com.fenrono.oem.model.CusQuerySourceBean;
import com.fenrono.oem.model.CustomerListBean;
import com.fenrono.oem.model.FilterCustBean;
import com.fenrono.oem.model.SelectData;
import com.lzy.okgo.callback.AbsCallback;

import java.util.List;

/**
 * Contract for the customer list screen: paging, filtering, batch delete, calls, flash cards,
 * sources, sale stages and adding to groups.
 */
public interface MyCustomerContract {
    interface View extends BaseView {
        void getCustomerList();

        void customerListDataResult(boolean firstPageSucceed, List<CustomerListBean.DataBean.PageDataBean.ListBean> list, int desPageNow, int type);

        void customerFilterListDataResult(boolean firstPageSucceed, List<CustomerListBean.DataBean.PageDataBean.ListBean> list, int desPageNow, int type);

        void groupAttrThirdFilterCusResult(List<String> customerIds);

        void groupAttrThirdFilterHkResult(List<String> customerIds);

        void batchDeleteResult();

        void callPhoneResult(boolean result, String remark, String phone, int type);

        void getPhoneResult(String phone);

        void queryCusSourceResult(List<CusQuerySourceBean.DataBean.ListBean> listBeans);

        void getFlashCardListResult(List<SelectData.DataBeanX.DataBean> dataBeans);

        void resetRequestFlag(int flag, boolean reset);

        void flashMesTestMarketResult();

        void queryCusSaleStageResult(List<CusQuerySaleStageBean.DataBean.StageListBean> stageListBeans);

        void addCustomerForGroupResult();
    }

    interface Model extends BaseModel {
        void customerListData(AbsCallback absCallback, String token, int page, int pageSize);        //列表

        void customerFilterListData(AbsCallback absCallback, String token, FilterCustBean filter);        //分页列表数据

        /**
         * Overload of the FilterCustBean form. The two differ in arity, so a null argument still
         * resolves to one of them. Here pageNow comes before pageSize.
         */
        void customerFilterListData(AbsCallback absCallback, String token, String value, int pageNow, int pageSize);

        void groupAttrThirdFilter(AbsCallback absCallback, String token, String groupAttr);       //客户属性第3个

        void batchDelete(AbsCallback absCallback, String currentPhone, String customerIds, String customerid, int flag);        //批量删除

        /**
         * Same as the call above with a trailing serial. Calls without serial bind to the shorter
         * overload.
         */
        void batchDelete(AbsCallback absCallback, String currentPhone, String customerIds, String customerid, int flag, String serial);

        /**
         * id and groupId are boxed Integer, so null can be passed. status is a primitive and
         * cannot be null.
         */
        void callPhone(AbsCallback absCallback, String currentPhone, Integer id, int status, Integer groupId, String remark);        //拨打电话

        void getPhone(AbsCallback absCallback, String currentPhone, String id);        //拨打获取电话

        void queryCusSource(AbsCallback absCallback, String currentPhone);

        void getFlashCardList(AbsCallback absCallback, String currentPhone);

        void flashMesTestMarket(AbsCallback absCallback, String currentPhone, int id_normal, String tempIds2);

        void queryCusSaleStage(AbsCallback absCallback, String currentPhone);

        /**
         * The Model takes type then flag, while the Presenter's addCustomerForGroup takes flag
         * then type. All are int, so a swap compiles unnoticed.
         */
        void addCustomerForGroup(AbsCallback absCallback, String currentPhone, String id, String customers, String remark, int type, int flag);

        void addCustomerForGroup(AbsCallback absCallback, String currentPhone, String groupId, String customers, String remark, int type, int flag, String serial);

    }
    public abstract class Presenter extends BasePresenter<Model, View>{

        public abstract void getFlashCardList(String token, int type);

        public abstract void flashMesTestMarket(String s, int id_normal, String tempIds2, int tag);

        public abstract void callPhone(String token, Integer clientId, int status, Integer callId, String remark, int type);



        public abstract void queryCusSource(String token, int type);

        public abstract void getPhone(String token, String id, int type);

        public abstract void batchDelete(String token, String customerIds, String remark, int type, int flag);


        /**
         * The two overloads differ only by serial, inserted before pageSize. pageSize has no
         * counterpart in the Model signatures.
         */
        public  abstract void addCustomerForGroup(String token, String id, String customers, String remark, int flag, int type, int pageSize);

        public  abstract void addCustomerForGroup(String token, String id, String customers, String remark, int flag, int type, String serial, int pageSize);

        public abstract void groupAttrThirdFilter(String token, String value, int type);

        public abstract void queryCusSaleStage(String token, int type);

        /**
         * page_size comes before page_now here, the reverse of Model.customerFilterListData. Both
         * are int, so a swap compiles unnoticed.
         */
        public abstract void customerFilterListData(String token, String value, int page_size, int page_now, int type);

        /**
         * Takes the page apart from the filter bean and, unlike its siblings, has no type
         * argument.
         */
        public abstract void customerFilterListData(String currentPhone, FilterCustBean filter,int page);

        /**
         * page_now then page_size, the same order as Model.customerListData.
         */
        public abstract void customerListData(String token, int page_now, int page_size, int type);
    }
}
