package com.fenrono.oem.v;

import com.fenrono.oem.base.BaseModel;
import com.fenrono.oem.base.BasePresenter;
import com.fenrono.oem.base.BaseView;
import com.fenrono.oem.model.GroupDetailCustomeBean;
import com.lzy.okgo.callback.AbsCallback;

import java.util.List;

public interface GroupDetailSecondEditionContract {
    interface View extends BaseView {
        void groupDeleteGroupResult();

        void groupDetailCusListResult(boolean isRefresh, List<GroupDetailCustomeBean.DataBean.PageDataBean.ListBean> listBeans,
                                      int page, int type);

        void removeCustResult();
    }

    /**
     * Presenter is declared before Model. Java lets member types of an interface refer to each
     * other regardless of order.
     */
    public abstract class Presenter extends BasePresenter<Model, View>{

        public abstract void groupDetailCusList(String token, int groupId, int page, int page_size, int type);

        public abstract void customerFilterListData(String token, int page, String key_word, int attr_id, int page_size, int type);

        /**
         * Customers travel as one String, as in Model.removeCus, not as a list.
         */
        public abstract void removeCus(String token, int groupId, String customerlist, int type, boolean is_used, String reason);

        public abstract void groupDeleteGroup(String token, int groupId, int type);
    }

    interface Model extends BaseModel {
        void groupDetailCusList(AbsCallback absCallback, String currentPhone, int id, int pager, int pageSize);        //分组客户列表

        /**
         * Unlike groupDetailCusList, this takes a pageSize but no page number.
         */
        void customerFilterListData(AbsCallback absCallback, String currentPhone, int id, String q, int attrId, int pageSize);

        void removeCus(AbsCallback absCallback, String currentPhone, int id, String customers, boolean isRemove, String notes);

        void groupDeleteGroup(AbsCallback absCallback, String currentPhone, int id);        //删除

    }
}
