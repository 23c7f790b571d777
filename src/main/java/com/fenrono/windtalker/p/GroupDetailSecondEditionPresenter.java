/*
 * Loads a group's customer list, plain or filtered, and removes customers from the group, turning
 * JSON responses into view callbacks. onAttached creates one callback that every request method
 * reuses. Each request method sets its *_TYPE code on that callback with setType just before
 * handing it to the model, and resultOk branches on that code. The list request methods also store
 * pageIndex so the response can decide on the page-1 header row, and onAttached must run before
 * any request.
 */
package com.fenrono.windtalker.p;

import com.google.gson.Gson;
import com.fenrono.windtalker.http.PostCallback;
import com.fenrono.windtalker.model.GroupDetailCustomeBean;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.v.GroupDetailSecondEditionContract;

import java.util.List;

public class GroupDetailSecondEditionPresenter extends GroupDetailSecondEditionContract.Presenter {
    /**
     * Single callback for all requests; the type it carries is whatever setType stored last.
     */
    private PostCallback postCallback;
    private int pageIndex = 1;
    private int allPage;
    private int total;
    /**
     * Package-private; holds the latest page of customers and, on page 1, the header row.
     */
    List<GroupDetailCustomeBean.DataBean.PageDataBean.ListBean> listBean;

    public static final int GROUP_CUSTOMER_LIST_TYPE = 0;//查看分组客户列表
    public static final int GROUP_CUSTOMER_REMOVE_TYPE = 1;//移除数据中的客户
    public static final int GROUP_CUSTOMER_FILTER_TYPE = 2;//筛选查看分组客户列表
    public static final int GROUP_CUSTOMER_REMOVE_ALL_TYPE = 3;//移除数据中的客户全部


    @Override
    public void onAttached() {
        postCallback = new PostCallback<GroupDetailSecondEditionContract.View>(mView) {
            @Override
            public void resultOk(String json, int type) {
                // Plain and filtered lists parse the same way: rows become item type 1, and on
                // page 1 a type-2 row naming the count goes first, so a total of 12 gives "共 12 人"
                // at index 0.
                if (GROUP_CUSTOMER_LIST_TYPE == type || GROUP_CUSTOMER_FILTER_TYPE == type) {
                    GroupDetailCustomeBean groupDetailCustomeBean = new Gson().fromJson(json, GroupDetailCustomeBean.class);
                    if (null == groupDetailCustomeBean.getData()) {
                        mView.showMsg("数据异常");
                    } else {
                        listBean = groupDetailCustomeBean.getData().getPageData().getList();
                        total = groupDetailCustomeBean.getData().getPageData().getPage().getTotal();
                        allPage = groupDetailCustomeBean.getData().getPageData().getPage().getPages();
                        for (int i = 0; i < listBean.size(); i++) {
                            listBean.get(i).setItemType(1);
                        }
                        if (1 == pageIndex) {
                            // This local shadows the field, so the outer field is reached through
                            // GroupDetailSecondEditionPresenter.this.
                            GroupDetailCustomeBean.DataBean.PageDataBean.ListBean listBean =
                                    new GroupDetailCustomeBean.DataBean.PageDataBean.ListBean();
                            listBean.setItemType(2);
                            listBean.setName("共 " + total + " 人");
                            GroupDetailSecondEditionPresenter.this.listBean.add(0, listBean);
                            mView.groupDetailCusListResult(true, GroupDetailSecondEditionPresenter.this.listBean,
                                    allPage, total);
                        } else {
                            mView.groupDetailCusListResult(false, GroupDetailSecondEditionPresenter.this.listBean,
                                    allPage, total);
                        }
                    }
                } else if (GROUP_CUSTOMER_REMOVE_TYPE == type) {
                    SuccessData successData = new Gson().fromJson(json, SuccessData.class);
                    mView.showMsg(successData.getMsg());
                    if (successData.getCode() == 200) {
                        mView.removeCustResult();
                    }
                } else if (GROUP_CUSTOMER_REMOVE_ALL_TYPE == type) {
                    SuccessData successData = new Gson().fromJson(json, SuccessData.class);
                    mView.showMsg(successData.getMsg());
                    if (successData.getCode() == 200) {
                        // Removing all customers reports through groupDeleteGroupResult, not
                        // removeCustResult.
                        mView.groupDeleteGroupResult();
                    }
                }
            }
        };
    }

    @Override
    public void groupDetailCusList(String url, int id, int pageIndex, int pageSize, int type) {
        this.pageIndex = pageIndex;
        postCallback.setType(type);
        mModel.groupDetailCusList(postCallback, url, id, pageIndex, pageSize);
    }

    @Override
    public void removeCus(String url, int custGroupId, String custIds, int type, boolean isSellAll, String filterJson) {
        // removeCus and groupDeleteGroup set a type without changing pageIndex, which keeps the
        // value from the last list request.
        postCallback.setType(type);
        mModel.removeCus(postCallback, url, custGroupId, custIds, isSellAll, filterJson);
    }

    @Override
    public void customerFilterListData(String url, int id, String filterJson, int pageIndex, int pageSize, int type) {
        this.pageIndex = pageIndex;
        postCallback.setType(type);
        mModel.customerFilterListData(postCallback, url, id, filterJson, pageIndex, pageSize);
    }

    @Override
    public void groupDeleteGroup(String url, int id, int type) {
        postCallback.setType(type);
        mModel.groupDeleteGroup(postCallback, url, id);
    }
}
