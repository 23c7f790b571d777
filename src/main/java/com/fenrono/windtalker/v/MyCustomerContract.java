/*
 * Contract for the customer list screen. It covers plain and filtered paging, source and
 * sale-stage lookups, third-level filter values, group assignment, batch delete, flash messages
 * and cards, and privacy-number calls. Presenter methods carry extra arguments such as type,
 * pageIndex, aimGroupId or superUserId that their Model counterparts have no slot for. Model calls
 * take an OkGo AbsCallback first. The View has one receiver per result, plus getCustomerList and
 * resetRequestFlag, which carry no result data.
 */
package com.fenrono.windtalker.v;

import com.fenrono.windtalker.base.BaseModel;
import com.fenrono.windtalker.base.BasePresenter;
import com.fenrono.windtalker.base.BaseView;
import com.fenrono.windtalker.model.CusQuerySaleStageBean;
import com.fenrono.windtalker.model.CusQuerySourceBean;
import com.fenrono.windtalker.model.CustomerListBean;
import com.fenrono.windtalker.model.FilterCustBean;
import com.fenrono.windtalker.model.SelectData;
import com.lzy.okgo.callback.AbsCallback;

import java.util.List;

public interface MyCustomerContract {
   abstract class Presenter extends BasePresenter<Model, View> {
       public abstract void customerListData(String token, int pageSize, int pageIndex,int type);

       public abstract void queryCusSource(String token, int type);

       public abstract void queryCusSaleStage(String token, int type);

       public abstract void groupAttrThirdFilter(String token, String type,int pageSize);

       /**
        * Filters by one String attribute. The overload below takes a FilterCustBean instead, with
        * no pageSize or type.
        */
       public abstract void customerFilterListData(String token, String detailFilterAttr, int pageIndex, int pageSize, int type);

       public abstract void flashMesTestMarket(String token, int type,String mes,int customerId);

       /**
        * The two overloads differ from the fourth argument on. This one takes keyWords, pageIndex
        * and aimGroupId. The other takes input, comeFrom, checkedIds and customNumId. Each Model
        * overload matches one of them without its final id.
        */
       public abstract void addCustomerForGroup(String token, String customerId, String type, String keyWords, int pageIndex, int pageSize,int aimGroupId);

       public abstract void addCustomerForGroup(String token, String customerId, String type, String input, int comeFrom, int pageSize, String checkedIds, int customNumId);

       public abstract void batchDelete(String token, String type, String mes, int customerId,int pageIndex);

       public abstract void getPhone(String token,String type,int customerId);

       /**
        * type and customerId are boxed Integer and so can be null, while loucode is a primitive.
        * Model.callPhone takes the same five values but not superUserId.
        */
       public abstract void callPhone(String token,Integer type,int loucode,Integer customerId,String phone,int superUserId);

       //获取闪卡列表
       public abstract void getFlashCardList(String token,int type);

       public abstract void customerFilterListData(String token, FilterCustBean attr, int pageIndex);
   }

   interface Model extends BaseModel {
       /**
        * Two overloads, the second adding a remark String. Presenter.batchDelete has no remark
        * argument.
        */
       void batchDelete(AbsCallback superCallBack, String token, String type, String mes, int customerId);

       void batchDelete(AbsCallback superCallBack, String token, String type, String mes, int customerId, String remark);

       void customerListData(AbsCallback superCallBack, String token, int pageSize, int pageIndex);

       void queryCusSource(AbsCallback superCallBack, String token);

       void queryCusSaleStage(AbsCallback superCallBack, String token);

       void groupAttrThirdFilter(AbsCallback superCallBack, String token, String type);

       void customerFilterListData(AbsCallback superCallBack, String token, String detailFilterAttr, int pageIndex, int pageSize);

       void flashMesTestMarket(AbsCallback superCallBack, String token, int type, String mes);

       void addCustomerForGroup(AbsCallback superCallBack, String token, String customerId, String type, String keyWords, int pageIndex, int pageSize);

       void addCustomerForGroup(AbsCallback superCallBack, String token, String customerId, String type, String input, int comeFrom, int pageSize, String checkedIds);

       void getPhone(AbsCallback superCallBack, String token, String type);

       void callPhone(AbsCallback superCallBack, String token, Integer type, int loucode, Integer customerId, String phone);

       void getFlashCardList(AbsCallback superCallBack, String token);

       void customerFilterListData(AbsCallback superCallBack, String token, FilterCustBean attr);


   }

   interface View extends BaseView {

       void customerListDataResult(boolean isResfresh,List<CustomerListBean.DataBean.PageDataBean.ListBean> list, int showFlag, int pageIndex);

       void queryCusSourceResult(List<CusQuerySourceBean.DataBean.ListBean> data);

       void queryCusSaleStageResult(List<CusQuerySaleStageBean.DataBean.StageListBean> data);

       /**
        * Two String-list receivers for third-level filter values, split by the Hk and Cus
        * suffixes. groupAttrThirdFilter takes its type as a String, unlike most type arguments
        * here.
        */
       void groupAttrThirdFilterHkResult(List<String> data);

       void groupAttrThirdFilterCusResult(List<String> data);

       void customerFilterListDataResult(boolean isRefresh,List<CustomerListBean.DataBean.PageDataBean.ListBean> list, int showFlag, int pageIndex);

       void flashMesTestMarketResult();

       //仅仅用于添加客户到分组
       void addCustomerForGroupResult();

       void getCustomerList();

       void resetRequestFlag(int fromSearch, boolean isFilter);

       //批量删除
       void batchDeleteResult();

       void getPhoneResult(String id);

       /**
        * Hands back loucode together with isVisitor, id and TransactionId.
        */
       void callPhoneResult(boolean isVisitor, String id, String TransactionId,int loucode);

       //获取闪卡参数
       void getFlashCardListResult(List<SelectData.DataBeanX.DataBean> list);


   }
}
