/*
 * Requests one page of the customer list and passes the parsed rows to the view, along with a flag
 * saying whether the page is the first. customerListData records the requested page number, sets
 * the shared callback's type and asks the model for the page. When the reply arrives, resultOk
 * checks that recorded number against 1.
 */
package com.fenrono.oem.p;

import com.google.gson.Gson;
import com.fenrono.oem.http.PostCallback;
import com.fenrono.oem.model.CustomerListBean;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.v.CustomerFragmentSecondEditionContract;

import java.util.List;

public class CustomerFragmentSecondEditionPresenter extends CustomerFragmentSecondEditionContract.Presenter{
    private PostCallback postCallback;

    /**
     * Only replies with this type are parsed; a request made with any other type gets no handling.
     */
    private static final int CUSTOMER_LIST_TYPE = 0;
    private int allPage;
    /**
     * Holds the page number of the most recent request and is read in resultOk; it starts at 1.
     */
    private int pageIndex=1;
    private List<CustomerListBean.DataBean.PageDataBean.ListBean> list;

    @Override
    public void onAttached() {
        postCallback = new PostCallback<CustomerFragmentSecondEditionContract.View>(mView) {
            @Override
            public void resultOk(String result, int type) {
                if (CUSTOMER_LIST_TYPE == type) {
                    LogUtils.e("返回参数===" + result);
                    CustomerListBean customerListBean = new Gson().fromJson(result, CustomerListBean.class);
                    // If data or pageData is missing, an error message is shown and the list is
                    // not updated.
                    if (customerListBean.getData()!=null&&customerListBean.getData().getPageData()!=null){
                        allPage = customerListBean.getData().getPageData().getPage().getPages();
                        list = customerListBean.getData().getPageData().getList();
                        for (int i = 0; i < list.size(); i++) {
                            // Each row is given layout type 1 before it reaches the view.
                            list.get(i).setTypelayout(1);
                        }
                        // The flag is true only when the latest request asked for page 1.
                        if (1 == pageIndex) {
                            mView.customerListDataResult(true, list, allPage);
                        } else {
                            mView.customerListDataResult(false, list, allPage);
                        }
                    }else {
                        mView.showMsg("数据异常");
                    }
                }
            }
        };
    }

    @Override
    public void customerListData(String url, int connectType, int pageIndex, int pageSize, int type) {
        // The page number is stored before the request so the reply is compared with the page that
        // was asked for.
        this.pageIndex = pageIndex;
        postCallback.setType(type);
        mModel.customerListData(postCallback, url, connectType, pageIndex, pageSize);
    }
}
