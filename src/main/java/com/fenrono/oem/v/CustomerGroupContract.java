package com.fenrono.oem.v;

import com.fenrono.oem.base.BaseModel;
import com.fenrono.oem.base.BasePresenter;
import com.fenrono.oem.base.BaseView;
import com.fenrono.oem.model.GroupDetailData;
import com.fenrono.oem.model.GroupListBean;
import com.lzy.okgo.callback.AbsCallback;

import java.util.List;

/**
 * Contract for customer group paging, search, detail, create, update, delete and refresh.
 */
public interface CustomerGroupContract {
    interface View extends BaseView {
        /**
         * List and search results both carry isRefresh, allPage (the number of pages) and total
         * (the number of groups).
         */
        void getGroupListDataResult(boolean isRefresh, List<GroupListBean.DataBean.PageDataBean.ListBean> listBeans, int allPage,
                                    int total);

        void groupSearchResult(boolean isRefresh, List<GroupListBean.DataBean.PageDataBean.ListBean> listBeans, int allPage,
                               int total);

        /**
         * Carries the detail of a single group rather than a list.
         */
        void notifyItemRefreshResult(GroupDetailData groupDetailData);

        void createGroupResult();

        void updateGroupResult();

        void groupDeleteGroupResult();

        void groupRefreshResult();
    }

    interface Model extends BaseModel {
        /**
         * Order differs between the two paged calls: here page and pageSize come before groupName,
         * but groupSearch takes groupName before page.
         */
        void getGroupListData(AbsCallback absCallback, String url, int page, int pageSize, String groupName);

        void groupSearch(AbsCallback absCallback, String url, String groupName, int page, int pageSize);        //搜索
        void groupDetail(AbsCallback absCallback, String url, int groupId);        //详情

        void createGroup(AbsCallback absCallback, String url, String groupName);        //添加

        void updateGroup(AbsCallback absCallback, String url, int groupId, String groupName);        //更新

        void groupDeleteGroup(AbsCallback absCallback, String url, int id);        //删除

        void groupRefresh(AbsCallback absCallback, String url, int groupId);        //刷新
    }

    /**
     * Every Presenter method adds a trailing int type that the Model calls never receive.
     */
    public abstract class Presenter extends BasePresenter<Model, View>{
        public abstract void createGroup(String url, String groupName, int type);

        public abstract void updateGroup(String url, int groupId, String groupName, int type);

        public abstract void groupSearch(String url, String groupName, int page, int page_size, int type);

        public abstract void groupDetail(String url, int groupId, int type);

        public abstract void groupDeleteGroup(String url, int groupId, int type);

        public abstract void groupRefresh(String url, int groupId, int type);

        /**
         * groupName comes last here as in the Model, while groupSearch takes groupName before page.
         * Keep each order when forwarding, since swapped Strings or ints still compile.
         */
        public abstract void getGroupListData(String url, int page, int page_size, String groupName, int type);

    }
}
