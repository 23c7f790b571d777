/*
 * Contract for customer groups: listing, searching, creating, renaming, deleting, viewing and
 * refreshing a group. Each Presenter method has a Model counterpart that takes an OkGo AbsCallback
 * first and has no trailing int type argument. The View gets list and search pages with a
 * first-page flag, showFlag and pageIndex. It also gets a no-argument callback for each write, and
 * a GroupDetailData to refresh one local row.
 */
package com.fenrono.windtalker.v;

import com.fenrono.windtalker.base.BaseModel;
import com.fenrono.windtalker.base.BasePresenter;
import com.fenrono.windtalker.base.BaseView;
import com.fenrono.windtalker.model.GroupDetailData;
import com.fenrono.windtalker.model.GroupListBean;
import com.lzy.okgo.callback.AbsCallback;

import java.util.List;

public interface CustomerGroupContract {
   abstract class Presenter extends BasePresenter<Model, View> {

       public abstract void getGroupListData(String token, int status, int pageSize, String search, int type);

       public abstract void createGroup(String token, String groupName, int type);

       public abstract void updateGroup(String token, int customerId, String GroupName, int type);

       public abstract void groupDeleteGroup(String token, int customerId, int type);

       public abstract void groupDetail(String token, int customerId, int type);

       public abstract void groupRefresh(String token, int customerId, int type);

       /**
        * Unlike getGroupListData, this takes a pageIndex. Model.groupSearch takes neither
        * pageIndex nor type.
        */
       public abstract void groupSearch(String token, String search,int status, int pageSize, int pageIndex);

   }

   interface Model extends BaseModel {

       void getGroupListData(AbsCallback superCallBack, String token, int status, int pageSize, String search);

       void createGroup(AbsCallback superCallBack, String token, String groupName);

       void updateGroup(AbsCallback superCallBack, String token, int customerId, String groupName);

       void groupDeleteGroup(AbsCallback superCallBack, String token, int customerId);

       void groupDetail(AbsCallback superCallBack, String token, int customerId);

       void groupRefresh(AbsCallback superCallBack, String token, int customerId);

       void groupSearch(AbsCallback superCallBack, String token, String search,int status, int pageSize);

   }

   interface View extends BaseView {

       /**
        * getGroupListDataResult and groupSearchResult share one signature, so a View can fill the
        * same list from either.
        */
       void getGroupListDataResult(boolean isFristPage,List<GroupListBean.DataBean.PageDataBean.ListBean> list, int showFlag, int pageIndex);

       void createGroupResult();

       void updateGroupResult();

       void groupDeleteGroupResult();

       void groupRefreshResult();

       void groupSearchResult(boolean isFristPage,List<GroupListBean.DataBean.PageDataBean.ListBean> list, int showFlag, int pageIndex);

       //成功刷新 本地条目的人数与 时间状态
       void notifyItemRefreshResult(GroupDetailData data);

   }
}
