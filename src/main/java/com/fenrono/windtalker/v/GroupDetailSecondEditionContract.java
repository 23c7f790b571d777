/*
 * Contract for one customer group's detail screen: listing the group's customers page by page,
 * removing customers from the group, deleting the group and filtering its members. Model calls
 * take an OkGo AbsCallback first and have no slot for the Presenter's pageIndex and type
 * arguments. The View receives no-argument results for the two writes and a page of
 * GroupDetailCustomeBean rows.
 */
package com.fenrono.windtalker.v;

import com.fenrono.windtalker.base.BaseModel;
import com.fenrono.windtalker.base.BasePresenter;
import com.fenrono.windtalker.base.BaseView;
import com.fenrono.windtalker.model.GroupDetailCustomeBean;
import com.lzy.okgo.callback.AbsCallback;

import java.util.List;

public interface GroupDetailSecondEditionContract {
   abstract class Presenter extends BasePresenter<Model, View> {


       //组内删除客户
       public abstract void removeCus(String token, int groupId, String ids, int type, boolean all, String remark);

       public abstract void groupDeleteGroup(String token, int groupId, int pageIndex);



       //客户分组详情列表
       public abstract void groupDetailCusList(String token, int groupId, int status, int pageSize, int pageIndex);

       //组内客户筛选列表
       public abstract void customerFilterListData(String token, int listType, String orderByKey, int pageSize, int status, int type);



   }

   interface Model extends BaseModel {

       //组内删除客户
        void removeCus(AbsCallback superCallBack, String token, int groupId,String ids, boolean all,String remark);

       void groupDeleteGroup(AbsCallback superCallBack, String token, int groupId);

       //客户分组详情列表
       void groupDetailCusList(AbsCallback superCallBack, String token, int groupId, int status, int pageSize);

       //组内客户筛选列表
       void customerFilterListData(AbsCallback superCallBack, String token, int listType, String orderByKey, int pageSize, int status);

   }

   interface View extends BaseView {


       //组内删除客户
       void removeCustResult();

       void groupDeleteGroupResult();

       void groupDetailCusListResult(boolean isFristPage,List<GroupDetailCustomeBean.DataBean.PageDataBean.ListBean> list, int showFlag, int pageIndex);


   }
}
