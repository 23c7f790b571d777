/*
 * Loads one page of the customer list and hands it to the view together with the total page count.
 * customerListData records the requested page before sending, and the shared callback later reads
 * that record to tell the view whether the result is the first page.
 */
package com.fenrono.windtalker.p;

import com.google.gson.Gson;
import com.fenrono.windtalker.http.PostCallback;
import com.fenrono.windtalker.model.CustomerListBean;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.v.CustomerFragmentSecondEditionContract;

import java.util.List;

public class CustomerFragmentSecondEditionPresenter extends CustomerFragmentSecondEditionContract.Presenter {
    private static final int CUSTOMER_LIST_TYPE=0;
    private PostCallback postCallback;//回调
    /**
     * Starts at 1 and is overwritten by every request, so it always holds the most recently
     * requested page.
     */
    private int pageIndex=1; //页码
    private int allPage;//总页数
    private List<CustomerListBean.DataBean.PageDataBean.ListBean> list;
    @Override
    public void onAttached() {
        postCallback=new PostCallback<CustomerFragmentSecondEditionContract.View>(mView) {
            @Override
            public void resultOk(String result, int type) {

                if (type==CUSTOMER_LIST_TYPE){
                    LogUtils.e("返回参数==="+result);
                    CustomerListBean  customerListBean= new Gson().fromJson(result,CustomerListBean.class);
                    // A reply without data or pageData only shows a message, and the view's list
                    // is not updated.
                    if (customerListBean.getData()==null||customerListBean.getData().getPageData()==null){
                        mView.showMsg("数据异常");
                    }else {
                        allPage=customerListBean.getData().getPageData().getPage().getPages();
                        list=customerListBean.getData().getPageData().getList();
                        for (int i=0;i<list.size();i++){
                            // Every item gets layout type 1 before it reaches the view.
                            list.get(i).setTypelayout(1);
                        }
                        // The flag is true only when page 1 was requested; for example, a request
                        // for page 3 passes false.
                        if (1==pageIndex){
                            mView.customerListDataResult(true,list,allPage);
                        }else {
                            mView.customerListDataResult(false,list,allPage);
                        }
                    }

                }
            }
        };

    }

    @Override
    public void customerListData(String url, int connectType, int pageIndex, int pageSize, int type) {
        this.pageIndex=pageIndex;
        // Only type 0 is handled in resultOk, so a request sent with any other type gets no result
        // handling.
        postCallback.setType(type);

        mModel.customerListData(postCallback,url,connectType,pageIndex,pageSize);
    }
}
