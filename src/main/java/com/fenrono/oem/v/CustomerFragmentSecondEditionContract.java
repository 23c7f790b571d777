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
         * page is handed back with the list so the View can tell which requested page the rows
         * belong to.
         */
        void customerListDataResult(boolean isRefresh, List<CustomerListBean.DataBean.PageDataBean.ListBean> listBeans, int page);

    }

    interface Model extends BaseModel {
        void customerListData(AbsCallback absCallback, String token, int page, int page_size, int attr_id);        //客户列表
    }

    public abstract class Presenter extends BasePresenter<Model, View>{
        /**
         * Same values as Model.customerListData plus type, which stays on the Presenter side.
         */
        public abstract void customerListData(String token, int page, int page_size, int attr_id, int type);  //客户列表
    }
}
