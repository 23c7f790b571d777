/*
 * Contract for a paged customer list. The Model takes an AbsCallback first, then the same url,
 * connectType, pageIndex and pageSize as the Presenter.
 */
package com.fenrono.oem.v;

import com.fenrono.oem.base.BaseModel;
import com.fenrono.oem.base.BasePresenter;
import com.fenrono.oem.base.BaseView;
import com.fenrono.oem.model.CustomerListBean;
import com.lzy.okgo.callback.AbsCallback;

import java.util.List;

public interface CustomerFragmentSecondEditionContract {
    interface View extends BaseView {
        /**
         * allPage, the number of pages, is handed back with the list.
         */
        void customerListDataResult(boolean isRefresh, List<CustomerListBean.DataBean.PageDataBean.ListBean> listBeans, int allPage);

    }

    interface Model extends BaseModel {
        void customerListData(AbsCallback absCallback, String url, int connectType, int pageIndex, int pageSize);        //客户列表
    }

    public abstract class Presenter extends BasePresenter<Model, View>{
        /**
         * Unlike the Model method, this takes a trailing int type.
         */
        public abstract void customerListData(String url, int connectType, int pageIndex, int pageSize, int type);  //客户列表
    }
}
