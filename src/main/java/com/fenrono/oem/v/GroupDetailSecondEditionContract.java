/*
 * Contract for the customer list inside one group and the actions on it. Presenter calls take a
 * url, a groupId and a trailing int type. Model calls take an AbsCallback first and leave type
 * out. The View receives the paged list with allPage and total, or a signal with no argument after
 * a removal or a group deletion.
 */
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
                                      int allPage, int total);

        void removeCustResult();
    }

    public abstract class Presenter extends BasePresenter<Model, View>{

        public abstract void groupDetailCusList(String url, int groupId, int page, int page_size, int type);

        public abstract void customerFilterListData(String url, int groupId, String filterJson, int page, int page_size, int type);

        /**
         * Here type sits between custIds and isSelectAll. Model.removeCus has isSelectAll right
         * after custIds, so forwarding must reorder the arguments.
         */
        public abstract void removeCus(String url, int groupId, String custIds, int type, boolean isSelectAll, String filterJson);

        public abstract void groupDeleteGroup(String url, int groupId, int type);
    }

    interface Model extends BaseModel {
        void groupDetailCusList(AbsCallback absCallback, String url, int groupId, int page, int pageSize);        //分组客户列表

        /**
         * Like groupDetailCusList, with filterJson between the group and the page.
         */
        void customerFilterListData(AbsCallback absCallback, String url, int groupId, String filterJson, int page, int pageSize);

        void removeCus(AbsCallback absCallback, String url, int groupId, String custIds, boolean isSelectAll, String filterJson);

        /**
         * The same group id that the Presenter calls groupId is named id here.
         */
        void groupDeleteGroup(AbsCallback absCallback, String url, int id);        //删除

    }
}
