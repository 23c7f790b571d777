/*
 * Contract for the paged customer list. The Presenter asks for one page by status, size, index and
 * type. The Model counterpart takes an OkGo AbsCallback and no type. The View gets the rows, a
 * first-page flag and an int showFlag.
 */
package com.fenrono.windtalker.v;

import com.fenrono.windtalker.base.BaseModel;
import com.fenrono.windtalker.base.BasePresenter;
import com.fenrono.windtalker.base.BaseView;
import com.fenrono.windtalker.model.CustomerListBean;
import com.lzy.okgo.callback.AbsCallback;

import java.util.List;

public interface CustomerFragmentSecondEditionContract {
   abstract class Presenter extends BasePresenter<Model, View> {
       public abstract void customerListData(String token, int status, int pageSize, int pageIndex,int type);
   }

   interface Model extends BaseModel {
       void customerListData(AbsCallback superCallBack, String token, int status, int pageSize, int pageIndex);

   }

   interface View extends BaseView {
       void customerListDataResult(boolean isFristPage,List<CustomerListBean.DataBean.PageDataBean.ListBean> list, int showFlag);


   }
}
