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
         * List and search results both carry isRefresh, page and type, so the View can tell which
         * request and page each result answers.
         */
        void getGroupListDataResult(boolean isRefresh, List<GroupListBean.DataBean.PageDataBean.ListBean> listBeans, int page,
                                    int type);

        void groupSearchResult(boolean isRefresh, List<GroupListBean.DataBean.PageDataBean.ListBean> listBeans, int page,
                               int type);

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
         * Order differs between the two paged calls: here page and pageSize come before words, but
         * groupSearch takes keyWord before page.
         */
        void getGroupListData(AbsCallback absCallback, String currentPhone, int pager, int pageSize, String words);

        void groupSearch(AbsCallback absCallback, String currentPhone, String keyWord, int page, int pageSize);        //搜索
        void groupDetail(AbsCallback absCallback, String currentPhone, int id);        //详情

        void createGroup(AbsCallback absCallback, String currentPhone, String groupName);        //添加

        void updateGroup(AbsCallback absCallback, String currentPhone, int groupId, String groupName);        //更新

        void groupDeleteGroup(AbsCallback absCallback, String currentPhone, int id);        //删除

        void groupRefresh(AbsCallback absCallback, String currentPhone, int id);        //刷新
    }

    /**
     * Every Presenter method adds a trailing int type that the Model calls never receive.
     */
    public abstract class Presenter extends BasePresenter<Model, View>{
        public abstract void createGroup(String token, String groupName, int type);

        public abstract void updateGroup(String token, int groupId, String groupName, int type);

        public abstract void groupSearch(String token, String key, int page, int page_size, int type);

        public abstract void groupDetail(String token, int groupId, int type);

        public abstract void groupDeleteGroup(String token, int groupId, int type);

        public abstract void groupRefresh(String token, int groupId, int type);

        /**
         * key_word comes last here as in the Model, while groupSearch takes key before page. Keep
         * each order when forwarding, since swapped Strings or ints still compile.
         */
        public abstract void getGroupListData(String token, int page, int page_size, String key_word, int type);

    }
}
