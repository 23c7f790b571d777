/*
 * Turns server JSON for customer groups into view callbacks: paged group lists and searches,
 * delete, create, rename, per-group refresh and detail. onAttached builds one parsing callback
 * bound to the view. Every request method passes the model a fresh wrapper from callbackFor that
 * carries the request's *_TYPE code and forwards the response to that parser. List and search
 * responses read the pageIndex field, set by the request method, to decide whether to put a count
 * header row in front. onAttached must run before any request, because callbackFor copies
 * postCallback at call time.
 */
package com.fenrono.windtalker.p;

import com.google.gson.Gson;
import com.fenrono.windtalker.http.PostCallback;
import com.fenrono.windtalker.model.GroupDetailData;
import com.fenrono.windtalker.model.GroupListBean;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.v.CustomerGroupContract;

import java.util.List;

/**
 * Every request gets its own PostCallback stamped with one of the *_TYPE codes below, which hands
 * the response to the shared one, and resultOk picks its parsing branch by that code.
 */
public class CustomerGroupPresenter extends CustomerGroupContract.Presenter {

    /**
     * Shared parser created in onAttached; requests never pass it to the model directly, only
     * wrapped by callbackFor.
     */
    private PostCallback postCallback;

    /**
     * Holds the rows of the latest list or search page, plus the header row on page 1, and is
     * handed to the view as is.
     */
    private List<GroupListBean.DataBean.PageDataBean.ListBean> listBeanList;
    private int allPage;
    private int total;

    //默认加载当前是第几页
    private int pageIndex = 1;


    /**
     * Codes chosen by the caller and passed back as type to resultOk; each value selects exactly
     * one branch there, and a code outside 0 to 6 is parsed by none.
     */
    public static final int GROUP_LIST_TYPE = 0;//分组列表
    public static final int DELETE_GROUP_TYPE = 1;//删除分组
    public static final int CREATE_GROUP_TYPE = 2;//创建分组
    public static final int UPDATE_GROUP_TYPE = 3;//修改分组
    public static final int UPDATE_GROUP_ITEM_TYPE = 4;//修改分组某项的数据信息
    public static final int GROUP_DETAIL_TYPE = 5;//分组详情
    public static final int GROUP_SEARCH_TYPE = 6;//分组搜索


    @Override
    public void onAttached() {
        postCallback = new PostCallback<CustomerGroupContract.View>(mView) {

            @Override
            public void resultOk(String json, int type) {
                // Rows from the server are tagged item type 1; on page 1 a type-2 header row goes
                // in front, so with total 37 the view gets "共 37 个群组" at index 0 followed by the
                // page's rows, and the first argument true marks it as a first page.
                if (GROUP_LIST_TYPE == type) {
                    LogUtils.e("json == " + json);
                    GroupListBean marketMircoPageBean = new Gson().fromJson(json, GroupListBean.class);
                    if (marketMircoPageBean.getData() == null || marketMircoPageBean.getData().getPageData() == null) {
                        mView.showMsg("数据异常");
                    } else {
                        listBeanList = marketMircoPageBean.getData().getPageData().getList();
                        total = marketMircoPageBean.getData().getPageData().getPage().getTotal();
                        allPage = marketMircoPageBean.getData().getPageData().getPage().getPages();


                        for (int i = 0; i < listBeanList.size(); i++) {
                            listBeanList.get(i).setItemType(1);
                        }

                        // pageIndex here is the field as last set by getGroupListData or
                        // groupSearch, read when the response arrives.
                        if (1 == pageIndex) {

                            GroupListBean.DataBean.PageDataBean.ListBean listBean =
                                    new GroupListBean.DataBean.PageDataBean.ListBean();
                            listBean.setItemType(2);
                            listBean.setGroupName("共 " + total + " 个群组");
                            listBeanList.add(0, listBean);


                            mView.getGroupListDataResult(true, listBeanList, allPage, total);
                        } else {
                            mView.getGroupListDataResult(false, listBeanList, allPage, total);
                        }
                    }
                } else if (DELETE_GROUP_TYPE == type) {
                    SuccessData successData = new Gson().fromJson(json, SuccessData.class);
                    if (successData.getCode() == 200) {
                        mView.groupDeleteGroupResult();
                    }
                    mView.showMsg(successData.getMsg());
                } else if (CREATE_GROUP_TYPE == type) {
                    SuccessData successData = new Gson().fromJson(json, SuccessData.class);
                    if (successData.getCode() == 200) {
                        mView.createGroupResult();
                    } else {
                        mView.showMsg(successData.getMsg());
                    }
                } else if (UPDATE_GROUP_TYPE == type) {
                    SuccessData successData = new Gson().fromJson(json, SuccessData.class);
                    if (successData.getCode() != 200) {
                        mView.showMsg(successData.getMsg());
                    }
                    mView.updateGroupResult();

                } else if (UPDATE_GROUP_ITEM_TYPE == type) {
                    SuccessData successData = new Gson().fromJson(json, SuccessData.class);
                    if (successData.getCode() == 200) {
                        mView.groupRefreshResult();
                    } else {
                        mView.showMsg(successData.getMsg());

                    }

                } else if (GROUP_DETAIL_TYPE == type) {
                    GroupDetailData groupDetailData = new Gson().fromJson(json, GroupDetailData.class);
                    if (groupDetailData.getCode() == 200) {

                    }
                    mView.notifyItemRefreshResult(groupDetailData);
                } else if (GROUP_SEARCH_TYPE == type) {
                    GroupListBean marketMircoPageBean = new Gson().fromJson(json, GroupListBean.class);
                    if (marketMircoPageBean.getData() == null || marketMircoPageBean.getData().getPageData() == null) {
                        mView.showMsg("数据异常");
                    } else {
                        listBeanList = marketMircoPageBean.getData().getPageData().getList();
                        total = marketMircoPageBean.getData().getPageData().getPage().getTotal();
                        allPage = marketMircoPageBean.getData().getPageData().getPage().getPages();

                        for (int i = 0; i < listBeanList.size(); i++) {
                            listBeanList.get(i).setItemType(1);
                        }

                        if (1 == pageIndex) {

                            GroupListBean.DataBean.PageDataBean.ListBean listBean =
                                    new GroupListBean.DataBean.PageDataBean.ListBean();
                            listBean.setItemType(2);
                            listBean.setGroupName("共 " + total + " 个群组");
                            listBeanList.add(0, listBean);

                            mView.groupSearchResult(true, listBeanList, allPage, total);
                        } else {
                            mView.groupSearchResult(false, listBeanList, allPage, total);
                        }
                    }

                }
            }
        };
    }

    @Override
    public void getGroupListData(String url, int pageIndex, int pagesize, String groupName, int type) {
        // Stored before the request so the response handler knows whether to add the header row.
        this.pageIndex = pageIndex;
        // Each request carries its own callback, so the type it reads when the response arrives
        // is the one given here.
        mModel.getGroupListData(callbackFor(type), url, pageIndex, pagesize, groupName);
    }

    @Override
    public void groupDeleteGroup(String url, int id, int type) {
        mModel.groupDeleteGroup(callbackFor(type), url, id);
    }

    @Override
    public void createGroup(String url, String groupName, int type) {
        mModel.createGroup(callbackFor(type), url, groupName);
    }

    @Override
    public void updateGroup(String url, int groupId, String groupName, int type) {
        mModel.updateGroup(callbackFor(type), url, groupId, groupName);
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
    public void groupSearch(String url, String groupName, int pageIndex, int pagesize, int type) {
        // As in getGroupListData, the search branch reads this value for its header decision.
        this.pageIndex = pageIndex;
        mModel.groupSearch(callbackFor(type), url, groupName, pageIndex, pagesize);
    }

    /**
     * Builds a per-request callback: it captures the current shared parser, stamps requestType
     * with setType, and its resultOk only forwards json and type, so parsing stays in one place
     * while each request keeps its own code.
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


}
