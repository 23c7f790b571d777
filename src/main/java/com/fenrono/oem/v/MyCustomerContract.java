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

        void customerListDataResult(boolean isRefresh, List<CustomerListBean.DataBean.PageDataBean.ListBean> list, int allPage, int total);

        void customerFilterListDataResult(boolean isRefresh, List<CustomerListBean.DataBean.PageDataBean.ListBean> list, int allPage, int total);

        void groupAttrThirdFilterCusResult(List<String> tagList);

        void groupAttrThirdFilterHkResult(List<String> tagList);

        void batchDeleteResult();

        void callPhoneResult(boolean isSucceed, String uuid, String callTime, int id);

        void getPhoneResult(String phone);

        void queryCusSourceResult(List<CusQuerySourceBean.DataBean.ListBean> listBeans);

        void getFlashCardListResult(List<SelectData.DataBeanX.DataBean> dataBeans);

        void resetRequestFlag(int type, boolean isRequest);

        void flashMesTestMarketResult();

        void queryCusSaleStageResult(List<CusQuerySaleStageBean.DataBean.StageListBean> stageListBeans);

        void addCustomerForGroupResult();
    }

    interface Model extends BaseModel {
        void customerListData(AbsCallback absCallback, String url, int page, int pageSize);        //列表

        void customerFilterListData(AbsCallback absCallback, String url, FilterCustBean filter);        //分页列表数据

        /**
         * Overload of the FilterCustBean form. The two differ in arity, so a null argument still
         * resolves to one of them. Here pageIndex comes before pageSize.
         */
        void customerFilterListData(AbsCallback absCallback, String url, String filterJson, int pageIndex, int pageSize);

        void groupAttrThirdFilter(AbsCallback absCallback, String url, String cd);       //客户属性第3个

        void batchDelete(AbsCallback absCallback, String url, String custIdList, String filterJson, int isSelAll);        //批量删除

        /**
         * Same as the call above with a trailing selectKey. Calls without selectKey bind to the
         * shorter overload.
         */
        void batchDelete(AbsCallback absCallback, String url, String custIdList, String filterJson, int isSelAll, String selectKey);

        /**
         * ideaAfterFlashSmsId and custId are boxed Integer, so null can be passed. isTelephone is
         * a primitive and cannot be null.
         */
        void callPhone(AbsCallback absCallback, String url, Integer ideaAfterFlashSmsId, int isTelephone, Integer custId, String mobile);        //拨打电话

        void getPhone(AbsCallback absCallback, String url, String custId);        //拨打获取电话

        void queryCusSource(AbsCallback absCallback, String url);

        void getFlashCardList(AbsCallback absCallback, String url);

        void flashMesTestMarket(AbsCallback absCallback, String url, int id, String phone);

        void queryCusSaleStage(AbsCallback absCallback, String url);

        /**
         * isSelAll and toGroupId are both int, so a swap compiles unnoticed.
         */
        void addCustomerForGroup(AbsCallback absCallback, String url, String custIdList, String filterJson, String additionalJson, int isSelAll, int toGroupId);

        void addCustomerForGroup(AbsCallback absCallback, String url, String custIdList, String filterJson, String additionalJson, int isSelAll, int toGroupId, String selectKey);

    }
    public abstract class Presenter extends BasePresenter<Model, View>{

        public abstract void getFlashCardList(String url, int type);

        public abstract void flashMesTestMarket(String url, int id, String phone, int type);

        public abstract void callPhone(String url, Integer ideaAfterFlashSmsId, int isTelephone, Integer custId, String mobile, int type);



        public abstract void queryCusSource(String url, int type);

        public abstract void getPhone(String url, String custId, int type);

        public abstract void batchDelete(String url, String custIdList, String filterJson, int selAll, int type);


        /**
         * The two overloads differ only by fastSearch, inserted before type. type has no
         * counterpart in the Model signatures.
         */
        public  abstract void addCustomerForGroup(String url, String custIds, String filterCustJson, String groupIds, int selAll, int curGroupId, int type);

        public  abstract void addCustomerForGroup(String url, String custIds, String filterCustJson, String groupIds, int selAll, int curGroupId, String fastSearch, int type);

        public abstract void groupAttrThirdFilter(String url, String cd, int type);

        public abstract void queryCusSaleStage(String url, int type);

        /**
         * page_now then page_size, the same order as Model.customerFilterListData.
         */
        public abstract void customerFilterListData(String url, String filterJson, int page_now, int page_size, int type);

        /**
         * Takes the page from the filter bean rather than as a separate argument.
         */
        public abstract void customerFilterListData(String url, FilterCustBean filter,int type);

        /**
         * page_now then page_size, the same order as Model.customerListData.
         */
        public abstract void customerListData(String url, int page_now, int page_size, int type);
    }
}
