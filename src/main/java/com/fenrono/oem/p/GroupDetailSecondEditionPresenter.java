/*
 * Loads and edits the members of one group: plain and filtered member lists, removing selected or
 * all members, and deleting the group, all sent through the model with one shared callback. Each
 * request method first writes its type constant onto that callback with setType and then passes it
 * to the model. resultOk branches on the type, parses the JSON with Gson and calls the view. List
 * responses replace total, allPage and listBean and add a count header on page 1. onAttached must
 * run before any request, since the request methods call setType on the callback it creates.
 */
package com.fenrono.oem.p;

import com.google.gson.Gson;
import com.fenrono.oem.http.PostCallback;
import com.fenrono.oem.model.GroupDetailCustomeBean;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.v.GroupDetailSecondEditionContract;

import java.util.List;

public class GroupDetailSecondEditionPresenter extends GroupDetailSecondEditionContract.Presenter {

    @Override
    public void onAttached() {
        postCallback = new PostCallback<GroupDetailSecondEditionContract.View>(mView) {
            @Override
            public void resultOk(String json, int type) {
                // Plain and filtered member lists are parsed and shown the same way.
                if (type == GROUP_CUSTOMER_LIST_TYPE || GROUP_CUSTOMER_FILTER_TYPE == type) {
                    GroupDetailCustomeBean customeBean = new Gson().fromJson(json, GroupDetailCustomeBean.class);
                    // A missing data or pageData only produces an error message; the cached paging
                    // fields keep their last values.
                    if (customeBean.getData() == null || customeBean.getData().getPageData() == null) {
                        mView.showMsg("数据异常");
                    } else {
                        listBean = customeBean.getData().getPageData().getList();
                        total = customeBean.getData().getPageData().getPage().getTotal();
                        allPage = customeBean.getData().getPageData().getPage().getPages();

                        // Rows get item type 1 and the page-1 header gets type 2. For page 1 with
                        // total 25 and 20 rows, the view gets 21 items and true; later pages get
                        // only their rows and false.
                        for (int i = 0; i < listBean.size(); i++) {
                            listBean.get(i).setItemType(1);
                        }
                        if (1 == pageIndex) {
                            // The first page starts with a header item showing the member count
                            GroupDetailCustomeBean.DataBean.PageDataBean.ListBean bean = new GroupDetailCustomeBean.DataBean.PageDataBean.ListBean();
                            bean.setItemType(2);
                            bean.setName("共 " + total + " 人");
                            listBean.add(0, bean);
                            mView.groupDetailCusListResult(true, listBean, allPage, total);
                        } else {
                            mView.groupDetailCusListResult(false, listBean, allPage, total);
                        }

                    }
                } else if (GROUP_CUSTOMER_REMOVE_TYPE == type) {
                    // The server message is shown first, then removeCustResult is called only when
                    // the code is 200.
                    SuccessData successData = new Gson().fromJson(json, SuccessData.class);
                    mView.showMsg(successData.getMsg());
                    if (successData.getCode() == 200) {
                        mView.removeCustResult();
                    }
                } else if (GROUP_CUSTOMER_REMOVE_ALL_TYPE == type) {

                    // groupDeleteGroup has no constant of its own; its response reaches
                    // groupDeleteGroupResult only when it is sent with this type.
                    SuccessData successData = new Gson().fromJson(json, SuccessData.class);
                    mView.showMsg(successData.getMsg());
                    if (successData.getCode() == 200) {
                        mView.groupDeleteGroupResult();
                    }

                }
            }
        };

    }


    @Override
    public void groupDetailCusList(String url, int groupId, int currentPage, int pageSize, int type) {
        this.pageIndex = currentPage;
        // The type is set on the shared callback just before the model call, so it always holds
        // the most recent request's type.
        postCallback.setType(type);
        mModel.groupDetailCusList(postCallback, url, groupId, currentPage, pageSize);
    }

    @Override
    public void removeCus(String url, int groupId, String ids, int type, boolean isSelectAll, String filterJson) {

        postCallback.setType(type);
        mModel.removeCus(postCallback, url, groupId, ids, isSelectAll, filterJson);

    }

    @Override
    public void customerFilterListData(String url, int groupId, String filterParams, int currentPage, int pagesize, int type) {
        // Filtered results go to the same branch as the plain list, so the page is recorded here
        // as well.
        this.pageIndex = currentPage;
        postCallback.setType(type);
        mModel.customerFilterListData(postCallback, url, groupId, filterParams, currentPage, pagesize);
    }

    @Override
    public void groupDeleteGroup(String url, int groupId, int type) {
        postCallback.setType(type);
        mModel.groupDeleteGroup(postCallback, url, groupId);
    }

    /**
     * Type codes matched in resultOk; list (0) and filter (2) share one branch, while remove (1)
     * and remove-all (3) each have their own.
     */
    public static final int GROUP_CUSTOMER_LIST_TYPE = 0;
    public static final int GROUP_CUSTOMER_REMOVE_TYPE = 1;
    public static final int GROUP_CUSTOMER_FILTER_TYPE = 2;
    public static final int GROUP_CUSTOMER_REMOVE_ALL_TYPE = 3;

    private PostCallback postCallback;


    /**
     * Page of the latest plain or filtered list request, read by resultOk to decide whether to
     * insert the member-count header.
     */
    private int pageIndex = 1;

    private int total, allPage;
    List<GroupDetailCustomeBean.DataBean.PageDataBean.ListBean> listBean;
}
