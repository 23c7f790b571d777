/*
 * Sends customer-group requests (list, search, create, rename, refresh, detail and delete) through
 * the model and dispatches every response through the one handler built in onAttached. Each
 * request method wraps that handler with callbackFor, so the response arrives with the request's
 * own type constant. resultOk parses the JSON with Gson and calls the matching view method. List
 * and search responses also replace the shared paging fields and tag rows for the adapter.
 * onAttached has to run before any request, since callbackFor captures the handler it creates.
 */
package com.fenrono.oem.p;

import com.google.gson.Gson;
import com.fenrono.oem.http.PostCallback;
import com.fenrono.oem.model.GroupDetailData;
import com.fenrono.oem.model.GroupListBean;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.v.CustomerGroupContract;

import java.util.List;

/**
 * Each request gets its own PostCallback carrying its type, which hands the response to the shared
 * one, and resultOk branches on that type to pick the view method.
 */
public class CustomerGroupPresenter extends CustomerGroupContract.Presenter {

    @Override
    public void onAttached() {
        // Built on each attach; every wrapper made afterwards by callbackFor forwards here, so
        // this is the single place where group responses are dispatched.
        postCallback = new PostCallback<CustomerGroupContract.View>(mView) {
            @Override
            public void resultOk(String json, int type) {
                // If data or pageData is missing, the view only gets an error message, and total,
                // allPage and listBeanList keep their previous values.
                if (type == GROUP_LIST_TYPE) {
                    LogUtils.e("json == " + json);
                    GroupListBean groupListBean = new Gson().fromJson(json, GroupListBean.class);
                    if (groupListBean.getData() != null && groupListBean.getData().getPageData() != null) {
                        listBeanList = groupListBean.getData().getPageData().getList();
                        total = groupListBean.getData().getPageData().getPage().getTotal();
                        allPage = groupListBean.getData().getPageData().getPage().getPages();

                        // Every parsed row gets item type 1, so the header inserted below with
                        // type 2 can be told apart from real groups.
                        for (int i = 0; i < listBeanList.size(); i++) {
                            listBeanList.get(i).setItemType(1);
                        }
                        // For page 1 with total 12 and ten rows, the view receives eleven items
                        // with the header at index 0 and true as the first argument; later pages
                        // get only their rows and false.
                        if (1 == pageIndex) {
                            // The first page starts with a header item showing the group count
                            GroupListBean.DataBean.PageDataBean.ListBean bean = new GroupListBean.DataBean.PageDataBean.ListBean();
                            bean.setItemType(2);
                            bean.setGroupName("共 " + total + " 个群组");
                            listBeanList.add(0, bean);
                            mView.getGroupListDataResult(true, listBeanList, allPage, total);
                        } else {
                            mView.getGroupListDataResult(false, listBeanList, allPage, total);
                        }

                    } else {
                        mView.showMsg("数据异常");
                    }

                } else if (DELETE_GROUP_TYPE == type) {
                    // Delete always shows the server message, and calls groupDeleteGroupResult
                    // only when the code is 200.
                    SuccessData successData = new Gson().fromJson(json, SuccessData.class);
                    if (successData.getCode() == 200) {
                        mView.groupDeleteGroupResult();
                    }
                    mView.showMsg(successData.getMsg());

                } else if (CREATE_GROUP_TYPE == type) {
                    // Create shows the message only on failure; a success just notifies the view.
                    SuccessData successData = new Gson().fromJson(json, SuccessData.class);
                    if (successData.getCode() == 200) {
                        mView.createGroupResult();
                    } else {
                        mView.showMsg(successData.getMsg());
                    }

                } else if (UPDATE_GROUP_TYPE == type) {
                    // updateGroupResult is called whatever the code is; on failure the message is
                    // shown first.
                    SuccessData successData = new Gson().fromJson(json, SuccessData.class);
                    if (successData.getCode() == 200) {
                    } else {
                        mView.showMsg(successData.getMsg());
                    }
                    mView.updateGroupResult();

                } else if (UPDATE_GROUP_ITEM_TYPE == type) {
                    // Refreshing one group notifies the view on 200 and otherwise only shows the
                    // message.
                    SuccessData successData = new Gson().fromJson(json, SuccessData.class);
                    if (successData.getCode() == 200) {
                        mView.groupRefreshResult();
                    } else {
                        mView.showMsg(successData.getMsg());
                    }

                } else if (GROUP_DETAIL_TYPE == type) {
                    // The detail object is handed to the view regardless of its code, so the view
                    // also receives failed responses.
                    GroupDetailData groupDetailData = new Gson().fromJson(json, GroupDetailData.class);
                    if (groupDetailData.getCode() == 200) {
                    }
                    mView.notifyItemRefreshResult(groupDetailData);

                } else if (GROUP_SEARCH_TYPE == type) {
                    // Search goes through the same paging, row tagging and page-1 header steps as
                    // the list branch, but its result is delivered to groupSearchResult.
                    GroupListBean groupListBean = new Gson().fromJson(json, GroupListBean.class);
                    if (groupListBean.getData() != null && groupListBean.getData().getPageData() != null) {
                        listBeanList = groupListBean.getData().getPageData().getList();
                        total = groupListBean.getData().getPageData().getPage().getTotal();
                        allPage = groupListBean.getData().getPageData().getPage().getPages();


                        for (int i = 0; i < listBeanList.size(); i++) {
                            listBeanList.get(i).setItemType(1);
                        }
                        if (1 == pageIndex) {
                            // The first page starts with a header item showing the group count
                            GroupListBean.DataBean.PageDataBean.ListBean bean = new GroupListBean.DataBean.PageDataBean.ListBean();
                            bean.setItemType(2);
                            bean.setGroupName("共 " + total + " 个群组");
                            listBeanList.add(0, bean);
                            mView.groupSearchResult(true, listBeanList, allPage, total);
                        } else {
                            mView.groupSearchResult(false, listBeanList, allPage, total);
                        }

                    } else {
                        mView.showMsg("数据异常");
                    }
                }

            }
        };

    }

    @Override
    public void getGroupListData(String url, int currentPage, int pageSize, String groupName, int type) {
        // Stored before the request is sent so that resultOk can tell whether this response is the
        // first page.
        this.pageIndex = currentPage;
        mModel.getGroupListData(callbackFor(type), url, currentPage, pageSize, groupName);
    }

    @Override
    public void groupDeleteGroup(String url, int groupId, int type) {
        mModel.groupDeleteGroup(callbackFor(type), url, groupId);
    }

    @Override
    public void createGroup(String url, String groupName, int type) {
        mModel.createGroup(callbackFor(type), url, groupName);
    }

    @Override
    public void updateGroup(String url, int groupId, String newGroupName, int type) {
        mModel.updateGroup(callbackFor(type), url, groupId, newGroupName);
    }

    @Override
    public void groupRefresh(String url, int groupId, int type) {
        mModel.groupRefresh(callbackFor(type), url, groupId);
    }

    @Override
    public void groupDetail(String url, int groupId, int type) {
        mModel.groupDetail(callbackFor(type), url, groupId);
    }

    @Override
    public void groupSearch(String url, String groupName, int currentPage, int pageSize, int type) {
        // Search results also add the header on page 1, so the page is recorded here too.
        this.pageIndex = currentPage;
        mModel.groupSearch(callbackFor(type), url, groupName, currentPage, pageSize);

    }

    /**
     * Makes a new callback per request and sets the type on that new object rather than on the
     * shared one, so a later request cannot change the type of an earlier one. shared is read at
     * call time, so onAttached must already have run.
     */
    private PostCallback callbackFor(int requestType) {
        final PostCallback shared = postCallback;
        PostCallback callback = new PostCallback<CustomerGroupContract.View>(mView) {
            @Override
            public void resultOk(String json, int type) {
                shared.resultOk(json, type);
            }
        };
        callback.setType(requestType);
        return callback;
    }

    /**
     * Type codes chosen by the caller and matched in resultOk; they are all distinct, so each
     * response takes exactly one branch.
     */
    public static final int GROUP_LIST_TYPE = 0;
    public static final int DELETE_GROUP_TYPE = 1;
    public static final int CREATE_GROUP_TYPE = 2;
    public static final int UPDATE_GROUP_TYPE = 3;
    public static final int UPDATE_GROUP_ITEM_TYPE = 4;
    public static final int GROUP_DETAIL_TYPE = 5;
    public static final int GROUP_SEARCH_TYPE = 6;


    private PostCallback postCallback;

    /**
     * Page of the latest list or search request, read by resultOk to decide whether to insert the
     * count header.
     */
    private int pageIndex = 1;

    /**
     * Paging totals and rows from the latest list or search response that had pageData; each such
     * response replaces them rather than merging into them.
     */
    private int total, allPage;
    private List<GroupListBean.DataBean.PageDataBean.ListBean> listBeanList;
}
