/*
 * Presenter for the customer list screen: each request method sets the caller's request type on
 * one shared PostCallback and hands it to the model, and the callback's resultOk, resultFail and
 * onException choose a branch by comparing that type with the constants below. Results are parsed
 * with Gson into beans and pushed to the view. The tag, sale-stage and source lists are kept in
 * fields. Paging state (pageIndex, total, allPage, list) is written by the list requests and read
 * back when their responses arrive, so the page number must be stored before the model call.
 */
package com.fenrono.windtalker.p;

import com.google.gson.Gson;
import com.fenrono.windtalker.http.PostCallback;
import com.fenrono.windtalker.model.CallSuccessData;
import com.fenrono.windtalker.model.CusQuerySaleStageBean;
import com.fenrono.windtalker.model.CusQuerySourceBean;
import com.fenrono.windtalker.model.CustomerListBean;
import com.fenrono.windtalker.model.FilterCustBean;
import com.fenrono.windtalker.model.GroupThreadSelectBean;
import com.fenrono.windtalker.model.QueryCustPhoneData;
import com.fenrono.windtalker.model.SelectData;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.v.MyCustomerContract;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 我的客户的Present
 */

public class MyCustomerPresenter extends MyCustomerContract.Presenter{
    /**
     * Created in onAttached, so every request method below depends on onAttached having run first.
     */
    private PostCallback postCallback;
    /**第三级属性标签列表(HKDW)*/
    private List<String> hkTagList;
    /**客户标签描述*/
    private List<String> cusTagList;
    /**销售阶段列表*/
    private List<CusQuerySaleStageBean.DataBean.StageListBean> stageListBeanList;
    /**客户来源列表*/
    private List<CusQuerySourceBean.DataBean.ListBean> sourceList;
    /**
     * Type codes 0 to 11 are passed by callers as the type argument and matched in the callback;
     * the four tag types also identify which request flag the view resets.
     */
    public static final int HKDW_TAG_TYPE = 0;
    public static final int CUSTOM_TAG_TYPE = 1;
    public static final int SALE_TAG_TYPE = 2;
    public static final int SOURCE_TAG_TYPE = 3;
    /**客户列表*/
    public static final int CUSTOMER_LIST_TYPE = 4;
    /**过滤后的列表*/
    public static final int FILTER_CUSTOMER_LIST_TYPE = 5;
    /**弹性卡片列表*/
    public static final int FLASH_CARD_LIST_TYPE = 6;
    /**拨打前发送弹信*/
    public static final int SEND_BEFORE_CALL_TYPE = 7;
    /**查询手机号*/
    public static final int QUERY_PHONE_TYPE = 8;
    /**拨打实时记录*/
    public static final int CALL_PHONE_TYPE = 9;
    /**批量删除*/
    public static final int DELETE_SMS_BATCH_TYPE = 10;
    public static final int ADD_CUSTOMER_TYPE = 11;

    /**分页请求服务器的总数*/
    private int total;
    /***总页数**/
    private int allPage;
    /**
     * Holds only the most recent page from the server, with the header row added when that page is
     * the first.
     */
    private List<CustomerListBean.DataBean.PageDataBean.ListBean> list;

    private List<SelectData.DataBeanX.DataBean> flashCardListData ;
    private String mobile;
    /**客户列表第几页*/
    private int pageIndex = 1;

    /**
     * The tag, sale-stage and source branches clear the view's request flag on success, failure
     * and exception alike, so the flag never stays set after a response or error.
     */
    @Override
    public void onAttached() {
        postCallback = new PostCallback<MyCustomerContract.View>(mView) {
            @Override
            public void resultOk(String result, int type) {
                // The flag is reset before parsing; on a non-200 code the list is neither stored
                // nor sent to the view.
                if (type == HKDW_TAG_TYPE){
                    mView.resetRequestFlag(type,false);
                    GroupThreadSelectBean threeBean = new Gson().fromJson(result, GroupThreadSelectBean.class);
                    if (200 == threeBean.getCode()){
                        hkTagList = threeBean.getData().getAttrVal();
                        // A missing attribute list becomes an empty list, so the view never
                        // receives null.
                        if (hkTagList == null) hkTagList = new ArrayList<>();
                        mView.groupAttrThirdFilterHkResult(hkTagList);
                    }
                }else if (CUSTOM_TAG_TYPE == type){
                    mView.resetRequestFlag(type,false);
                    GroupThreadSelectBean threeBean = new Gson().fromJson(result, GroupThreadSelectBean.class);
                    LogUtils.e("bean" + result);
                    if (200 == threeBean.getCode()){
                        cusTagList = threeBean.getData().getAttrVal();
                        if (cusTagList == null) cusTagList = new ArrayList<>();
                        mView.groupAttrThirdFilterCusResult(cusTagList);
                    }
                }else if (SALE_TAG_TYPE == type){
                    mView.resetRequestFlag(type,false);
                    CusQuerySaleStageBean cusQuerySaleStageBean = new Gson().fromJson(result, CusQuerySaleStageBean.class);
                    if (cusQuerySaleStageBean.getCode() == 200 ){
                        stageListBeanList = cusQuerySaleStageBean.getData().getStageList();
                        if (stageListBeanList == null) stageListBeanList = new ArrayList<>();
                        mView.queryCusSaleStageResult(stageListBeanList);
                    }
                }else if (SOURCE_TAG_TYPE == type){
                    mView.resetRequestFlag(type,false);
                    CusQuerySourceBean cusQuerySourceBean = new Gson().fromJson(result, CusQuerySourceBean.class);
                    if (cusQuerySourceBean.getCode() == 200){
                        sourceList = cusQuerySourceBean.getData().getList();
                        if (sourceList == null) sourceList = new ArrayList<>();
                        mView.queryCusSourceResult(sourceList);
                    }
                }else if (CUSTOMER_LIST_TYPE == type){
                    CustomerListBean customerListBean = new Gson().fromJson(result, CustomerListBean.class);
                    if (customerListBean.getData()!=null && customerListBean.getData().getPageData()!=null){
                        total= customerListBean.getData().getPageData().getPage().getTotal();
                        allPage = customerListBean.getData().getPageData().getPage().getPages();

                        list = customerListBean.getData().getPageData().getList();

                        // Every server row is marked layout 1 so it can be told apart from the
                        // header row, which uses layout 2.
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setTypelayout(1);
                        }
                        // pageIndex was stored by the request method; only page 1 gets a count
                        // header at position 0. For example, pageIndex 1 with total 37 yields a
                        // header named "共 37 位客户" followed by the rows, and true as the first
                        // argument; pageIndex 2 sends the rows alone with false.
                        if (1 == pageIndex){
                            CustomerListBean.DataBean.PageDataBean.ListBean mHeader = new CustomerListBean.DataBean.PageDataBean.ListBean(2);//添加头部
                            mHeader.setTypelayout(2);
                            mHeader.setName("共 "+customerListBean.getData().getPageData().getPage().getTotal()+" 位客户");
                            list.add(0,mHeader);
                            mView.customerListDataResult(true,list,allPage,total);
                        }else {
                            mView.customerListDataResult(false,list,allPage,total);
                        }
                    }else {
                        mView.showMsg("数据异常");
                    }
                }else if (FILTER_CUSTOMER_LIST_TYPE == type){
                    CustomerListBean customerListBean = new Gson().fromJson(result, CustomerListBean.class);
                    LogUtils.e("json === "+result);
                    if (customerListBean.getData()!=null && customerListBean.getData().getPageData()!=null){
                        total= customerListBean.getData().getPageData().getPage().getTotal();
                        allPage = customerListBean.getData().getPageData().getPage().getPages();

                        list = customerListBean.getData().getPageData().getList();

                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setTypelayout(1);
                        }
                        if (1 == pageIndex){
                            CustomerListBean.DataBean.PageDataBean.ListBean mHeader = new CustomerListBean.DataBean.PageDataBean.ListBean(2);//添加头部
                            mHeader.setTypelayout(2);
                            mHeader.setName("共 "+customerListBean.getData().getPageData().getPage().getTotal()+" 位客户");
                            list.add(0,mHeader);
                            mView.customerFilterListDataResult(true,list,allPage,total);
                        }else {
                            mView.customerFilterListDataResult(false,list,allPage,total);
                        }
                    }else {
                        mView.showMsg("数据异常");
                    }
                }else if (FLASH_CARD_LIST_TYPE == type){
                    LogUtils.e("弹性列表:"+result);
                    SelectData stageListBeanList = new Gson().fromJson(result, SelectData.class);
                    if (stageListBeanList.getCode()==200){
                        flashCardListData = stageListBeanList.getData().getData();
                        mView.getFlashCardListResult(flashCardListData);
                    }
                    mView.getCustomerList();
                }else if (SEND_BEFORE_CALL_TYPE == type){
                    LogUtils.e("拨打前发送弹信："+result);
                    SuccessData successData = new Gson().fromJson(result, SuccessData.class);
                    // The view is told the send finished before the code is checked; the server
                    // message is shown only on 200.
                    mView.flashMesTestMarketResult();
                    if (successData.getCode() == 200){
                        mView.showMsg(successData.getMsg());
                    }
                }else if (QUERY_PHONE_TYPE == type){
                    LogUtils.e("查询电话："+result);
                    QueryCustPhoneData successData = new Gson().fromJson(result, QueryCustPhoneData.class);
                    if (successData.getCode() == 200){
                        // The decoded number is also kept in the mobile field.
                        mobile = successData.getData().getDecodeMobile();
                        mView.getPhoneResult(mobile);
                    }else {
                        mView.showMsg(successData.getMsg());
                    }
                }else if (CALL_PHONE_TYPE == type){
                    LogUtils.e("电话："+result);
                    CallSuccessData successData = new Gson().fromJson(result, CallSuccessData.class);
                    if (successData.getCode() == 200){
                        // Defaults are empty strings and id -1, used when a 200 response has no
                        // data; the failure branch reports false with the same defaults.
                        String mUuid = "";
                        String mCallTime ="";
                        int mid = -1;
                        if (successData.getData() != null){
                            mUuid = successData.getData().getUuid();
                            mCallTime = successData.getData().getCallTime();
                            mid = successData.getData().getId();
                        }
                        mView.callPhoneResult(true,mUuid,mCallTime,mid);
                    }else {
                        mView.callPhoneResult(false,"","",-1);
                        mView.showMsg(successData.getMsg());
                    }
                }else if (DELETE_SMS_BATCH_TYPE == type){
                    //批量删除
                    LogUtils.e("批量删除返回的是==="+result);
                    SuccessData mSuccessData = new Gson().fromJson(result,SuccessData.class);
                    // The server message is shown for any code, but the view refreshes after
                    // deletion only on 200.
                    mView.showMsg(mSuccessData.getMsg());
                    if (mSuccessData.getCode() == 200){
                        mView.batchDeleteResult();
                    }
                }else if (ADD_CUSTOMER_TYPE == type){
                    //添加客户
                    SuccessData mSuccessData = new Gson().fromJson(result,SuccessData.class);
                    LogUtils.e("添加客户==="+result);
                        mView.showMsg(mSuccessData.getMsg());
                    // As with batch delete, the message is always shown and the view callback runs
                    // only on 200.
                    if (mSuccessData.getCode() == 200){
                        mView.addCustomerForGroupResult();
                    }
                }
            }

            @Override
            public void resultFail(String resultCode, int type) {
                if (type == HKDW_TAG_TYPE){
                    mView.resetRequestFlag(type,false);
                }else if (CUSTOM_TAG_TYPE == type){
                    mView.resetRequestFlag(type,false);
                }else if (SALE_TAG_TYPE == type){
                    mView.resetRequestFlag(type,false);
                }else if (SOURCE_TAG_TYPE == type){
                    mView.resetRequestFlag(type,false);
                }else if (FLASH_CARD_LIST_TYPE == type){
                    mView.getCustomerList();
                }
                super.resultFail(resultCode, type);
            }

            @Override
            public void onException(ExceptionReason exceptionReason, int type) {
                super.onException(exceptionReason, type);
                if (type == HKDW_TAG_TYPE){
                    mView.resetRequestFlag(type,false);
                }else if (CUSTOM_TAG_TYPE == type){
                    mView.resetRequestFlag(type,false);
                }else if (SALE_TAG_TYPE == type){
                    mView.resetRequestFlag(type,false);
                }else if (SOURCE_TAG_TYPE == type){
                    mView.resetRequestFlag(type,false);
                }else if (FLASH_CARD_LIST_TYPE == type){
                    mView.getCustomerList();
                }
            }
        };
    }

    @Override
    public synchronized void groupAttrThirdFilter(String access_token, String nodeCode, int type) {
        postCallback.setType(type);
        mModel.groupAttrThirdFilter(postCallback,access_token,nodeCode);
    }

    @Override
    public void queryCusSaleStage(String access_token, int type) {
        postCallback.setType(type);
        mModel.queryCusSaleStage(postCallback,access_token);
    }

    @Override
    public void queryCusSource(String access_token, int type) {
        postCallback.setType(type);
        mModel.queryCusSource(postCallback,access_token);
    }

    @Override
    public void customerListData(String access_token, int pageIndex, int pageSize, int type) {
        this.pageIndex = pageIndex;
        postCallback.setType(type);
        mModel.customerListData(postCallback,access_token,pageIndex,pageSize);
    }

    @Override
    public void customerFilterListData(String access_token, String field, int pageIndex, int pageSize, int type) {
        this.pageIndex = pageIndex;
        postCallback.setType(type);
        mModel.customerFilterListData(postCallback,access_token,field,pageIndex,pageSize);
    }

    @Override
    public void customerFilterListData(String access_token, FilterCustBean filterCustBean, int type) {
        // The page number is read from the filter bean, which must not be null.
        this.pageIndex = filterCustBean.pageIndex;
        postCallback.setType(type);
        mModel.customerFilterListData(postCallback,access_token,filterCustBean);
    }

    @Override
    public void getFlashCardList(String access_token, int type) {
        postCallback.setType(type);
        mModel.getFlashCardList(postCallback,access_token);
    }

    @Override
    public void flashMesTestMarket(String accessToken, int custId, String phone, int type) {
        postCallback.setType(type);
        mModel.flashMesTestMarket(postCallback,accessToken,custId,phone);
    }

    @Override
    public void getPhone(String accessToken, String custId, int type) {
        postCallback.setType(type);
        mModel.getPhone(postCallback,accessToken,custId);
    }

    @Override
    public void callPhone(String accessToken, Integer custId, int isPlan, Integer thirdCustId, String thirdMobile, int type) {
        postCallback.setType(type);
        mModel.callPhone(postCallback,accessToken,custId,isPlan,thirdCustId,thirdMobile);
    }

    @Override
    public void batchDelete(String access_token, String custId, String filterCust, int isAll, int type) {
        postCallback.setType(type);
        mModel.batchDelete(postCallback,access_token,custId,filterCust,isAll);
    }

    @Override
    public void addCustomerForGroup(String access_token, String custId, String filterCust, String groupId,int isAll,int grouType, int type) {
        // Delegates with a null name, so both overloads send the same request.
        addCustomerForGroup(access_token,custId,filterCust,groupId,isAll,grouType,null,type);
    }

    @Override
    public void addCustomerForGroup(String access_token, String custId, String filterCust, String groupId, int isAll, int grouType, String name, int type) {
        postCallback.setType(type);
        mModel.addCustomerForGroup(postCallback,access_token,custId,filterCust,groupId,isAll,grouType,name);
    }
}
