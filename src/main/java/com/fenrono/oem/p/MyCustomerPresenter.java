/*
 * Presenter for a customer screen. Each request method stamps the shared PostCallback with a
 * request-type code and hands it to the model. When the reply arrives, resultOk, resultFail and
 * onException branch on that code, parse the JSON with Gson and push the results to the view.
 * onAttached must run before any request method, because it creates the callback they all use. The
 * list request methods store the requested page, and the list reply handlers read it back and
 * store the page count and total, so only a first page gets a header row.
 */
package com.fenrono.oem.p;

import com.google.gson.Gson;
import com.fenrono.oem.http.PostCallback;
import com.fenrono.oem.model.CallSuccessData;
import com.fenrono.oem.model.CusQuerySaleStageBean;
import com.fenrono.oem.model.CusQuerySourceBean;
import com.fenrono.oem.model.CustomerListBean;
import com.fenrono.oem.model.FilterCustBean;
import com.fenrono.oem.model.GroupThreadSelectBean;
import com.fenrono.oem.model.QueryCustPhoneData;
import com.fenrono.oem.model.SelectData;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.v.MyCustomerContract;

import java.util.ArrayList;
import java.util.List;

public class MyCustomerPresenter extends MyCustomerContract.Presenter {
    /**
     * Request-type codes passed to PostCallback.setType. The three callback methods below dispatch
     * on them, so each value must stay distinct.
     */
    public static final int HKDW_TAG_TYPE = 0;

    public static final int CUSTOM_TAG_TYPE = 1;

    public static final int SALE_TAG_TYPE = 2;

    public static final int SOURCE_TAG_TYPE = 3;

    public static final int CUSTOMER_LIST_TYPE = 4;

    public static final int FILTER_CUSTOMER_LIST_TYPE = 5;

    public static final int FLASH_CARD_LIST_TYPE = 6;

    public static final int SEND_BEFORE_CALL_TYPE = 7;

    public static final int QUERY_PHONE_TYPE = 8;

    public static final int CALL_PHONE_TYPE = 9;

    public static final int DELETE_SMS_BATCH_TYPE = 10;


    public static final int ADD_CUSTOMER_TYPE = 11;


    /**
     * Built in onAttached and reused by every request method, each of which resets its type just
     * before calling the model.
     */
    private PostCallback postCallback;

    /**
     * Page asked for by the latest list request. It starts at 1, and the list reply handlers
     * compare it with 1 to decide whether the reply is a first page.
     */
    private int pageIndex = 1;

    /**
     * Page count from the most recent list reply, handed to the view with each list result.
     */
    private int allPage;

    /**
     * Total customer count from the most recent list reply. It is also shown in the header row of
     * a first page.
     */
    private int total;

    /**
     * Last parsed result for each request type. For tag, stage and source replies, a null list
     * from the server is replaced by an empty one, so the view never receives null for them.
     */
    private List<String> hkTagList;
    private List<String> cusTagList;
    private List<CusQuerySaleStageBean.DataBean.StageListBean> stageListBeanList;
    private List<CusQuerySourceBean.DataBean.ListBean> sourceList;
    private List<CustomerListBean.DataBean.PageDataBean.ListBean> list;
    private List<SelectData.DataBeanX.DataBean> flashCardListData;
    private String mobile;

    @Override
    public void onAttached() {
        // A single callback serves every request, and the type argument of each method selects the
        // branch.
        postCallback = new PostCallback<MyCustomerContract.View>(mView) {
            @Override
            public void resultOk(String json, int type) {
                if (type == HKDW_TAG_TYPE) {
                    // The request flag is cleared before parsing, so it is reset even when the
                    // code is not 200. In that case the view gets no tag result at all.
                    mView.resetRequestFlag(type, false);
                    GroupThreadSelectBean threeBean = new Gson().fromJson(json, GroupThreadSelectBean.class);
                    // A 200 reply must carry data, because getData() is dereferenced without a
                    // null check.
                    if (200 == threeBean.getCode()) {
                        hkTagList = threeBean.getData().getAttrVal();
                        if (hkTagList == null) {
                            hkTagList = new ArrayList<>();
                        }
                        mView.groupAttrThirdFilterHkResult(hkTagList);
                    }
                } else
                if (CUSTOM_TAG_TYPE == type) {
                    // Same flow as the branch above, but the result goes to the view's custom-tag
                    // method.
                    mView.resetRequestFlag(type, false);
                    GroupThreadSelectBean threeBean = new Gson().fromJson(json, GroupThreadSelectBean.class);
                    LogUtils.e("bean" + json);
                    if (200 == threeBean.getCode()) {
                        cusTagList = threeBean.getData().getAttrVal();
                        if (cusTagList == null) {
                            cusTagList = new ArrayList<>();
                        }
                        mView.groupAttrThirdFilterCusResult(cusTagList);
                    }
                } else if (SALE_TAG_TYPE == type) {
                    // Stage and source replies follow the tag pattern: clear the flag, parse,
                    // replace a null list with an empty one, then notify the view on code 200
                    // only.
                    mView.resetRequestFlag(type, false);
                    CusQuerySaleStageBean cusQuerySaleStageBean = new Gson().fromJson(json, CusQuerySaleStageBean.class);
                    if (cusQuerySaleStageBean.getCode() == 200) {
                        stageListBeanList = cusQuerySaleStageBean.getData().getStageList();
                        if (stageListBeanList == null) {
                            stageListBeanList = new ArrayList<>();
                        }
                        mView.queryCusSaleStageResult(stageListBeanList);
                    }
                } else if (SOURCE_TAG_TYPE == type) {
                    mView.resetRequestFlag(type, false);
                    CusQuerySourceBean cusQuerySourceBean = new Gson().fromJson(json, CusQuerySourceBean.class);
                    if (cusQuerySourceBean.getCode() == 200) {
                        sourceList = cusQuerySourceBean.getData().getList();
                        if (sourceList == null) {
                            sourceList = new ArrayList<>();
                        }
                        mView.queryCusSourceResult(sourceList);
                    }
                } else if (CUSTOMER_LIST_TYPE == type) {
                    // This branch does not check the response code. It goes ahead whenever data
                    // and pageData are present, and otherwise shows an error message.
                    CustomerListBean customerListBean = new Gson().fromJson(json, CustomerListBean.class);
                    if (customerListBean.getData() != null && customerListBean.getData().getPageData() != null) {
                        total = customerListBean.getData().getPageData().getPage().getTotal();
                        allPage = customerListBean.getData().getPageData().getPage().getPages();
                        list = customerListBean.getData().getPageData().getList();
                        // getList() must be non-null here, because its size is read directly.
                        // Every server row is marked layout 1 so the view can tell it apart from
                        // the layout-2 header row added below.
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setTypelayout(1);
                        }
                        // For page 1, a header row naming the total is inserted at index 0. For
                        // example, 20 rows with a total of 37 give 21 rows with the header first.
                        // The boolean passed to the view is true only in this case.
                        if (1 == pageIndex) {
                            CustomerListBean.DataBean.PageDataBean.ListBean bean = new CustomerListBean.DataBean.PageDataBean.ListBean(2);
                            bean.setTypelayout(2);
                            bean.setName("共 " + customerListBean.getData().getPageData().getPage().getTotal() + " 位客户");
                            list.add(0, bean);
                            mView.customerListDataResult(true, list, allPage, total);
                        } else {
                            mView.customerListDataResult(false, list, allPage, total);
                        }
                    } else {
                        mView.showMsg("数据异常");
                    }
                } else if (FILTER_CUSTOMER_LIST_TYPE == type) {
                    // Same handling as the plain list branch, including the header row on page 1,
                    // but the results go to the view's filter method.
                    CustomerListBean customerListBean = new Gson().fromJson(json, CustomerListBean.class);
                    LogUtils.e("json === " + json);
                    if (customerListBean.getData() != null && customerListBean.getData().getPageData() != null) {
                        total = customerListBean.getData().getPageData().getPage().getTotal();
                        allPage = customerListBean.getData().getPageData().getPage().getPages();
                        list = customerListBean.getData().getPageData().getList();
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setTypelayout(1);
                        }
                        if (1 == pageIndex) {
                            CustomerListBean.DataBean.PageDataBean.ListBean bean = new CustomerListBean.DataBean.PageDataBean.ListBean(2);
                            bean.setTypelayout(2);
                            bean.setName("共 " + customerListBean.getData().getPageData().getPage().getTotal() + " 位客户");
                            list.add(0, bean);
                            mView.customerFilterListDataResult(true, list, allPage, total);
                        } else {
                            mView.customerFilterListDataResult(false, list, allPage, total);
                        }
                    } else {
                        mView.showMsg("数据异常");
                    }
                } else if (FLASH_CARD_LIST_TYPE == type) {
                    LogUtils.e("弹性列表:" + json);
                    SelectData data = new Gson().fromJson(json, SelectData.class);
                    // Whatever the code, the view is then asked to load the customer list, so a
                    // customer list load always follows the flash card request. resultFail and
                    // onException do the same for this type.
                    if (data.getCode() == 200) {
                        flashCardListData = data.getData().getData();
                        mView.getFlashCardListResult(flashCardListData);
                    }
                    mView.getCustomerList();

                }
                else if (SEND_BEFORE_CALL_TYPE == type){
                    LogUtils.e("拨打前发送弹信："+json);
                    // The view is notified before the code is checked, so it hears of every reply.
                    // The server message is shown only on 200.
                    SuccessData successData =new Gson().fromJson(json, SuccessData.class);
                    mView.flashMesTestMarketResult();
                    if(successData.getCode() == 200){
                        mView.showMsg(successData.getMsg());
                    }
                }
                else if (QUERY_PHONE_TYPE == type){
                    LogUtils.e("查询电话："+json);
                    QueryCustPhoneData queryCustPhoneData = new Gson().fromJson(json, QueryCustPhoneData.class);
                    if(queryCustPhoneData.getCode() == 200){
                        // The decoded mobile is kept in the field and passed to the view. A
                        // non-200 reply shows the server message instead.
                        mobile = queryCustPhoneData.getData().getDecodeMobile();
                        mView.getPhoneResult(mobile);

                    }
                    else{
                        mView.showMsg(queryCustPhoneData.getMsg());
                    }
                }else if (CALL_PHONE_TYPE == type){
                    LogUtils.e("电话："+json);
                    CallSuccessData callSuccessData = new Gson().fromJson(json, CallSuccessData.class);
                    if(callSuccessData.getCode() == 200){
                        // Defaults used when a 200 reply has no data: empty uuid and call time,
                        // and id -1. These match the values sent to the view on failure.
                        String uuid = "";
                        String callTime = "";
                        int id = -1;
                        if(null != callSuccessData.getData()){
                            uuid = callSuccessData.getData().getUuid();
                            callTime = callSuccessData.getData().getCallTime();
                            id = callSuccessData.getData().getId();
                        }
                        mView.callPhoneResult(true,uuid,callTime,id);
                    }
                    else{
                        // The view gets false with empty values first, then the server message is
                        // shown.
                        mView.callPhoneResult(false,"","",-1);
                        mView.showMsg(callSuccessData.getMsg());
                    }
                }
                else if (DELETE_SMS_BATCH_TYPE == type){
                    LogUtils.e("批量删除返回的是==="+json);
                    SuccessData successData = new Gson().fromJson(json, SuccessData.class);
                    // The server message is shown for every reply, but the view is told of the
                    // deletion only on code 200.
                    mView.showMsg(successData.getMsg());
                    if(successData.getCode() == 200){
                        mView.batchDeleteResult();
                    }
                }
                else if (ADD_CUSTOMER_TYPE == type){
                    SuccessData successData = new Gson().fromJson(json, SuccessData.class);
                    LogUtils.e("添加客户==="+json);
                    // As with batch delete, the message is always shown, and the group-add
                    // callback fires only on code 200.
                    mView.showMsg(successData.getMsg());
                    if(successData.getCode() == 200){
                        mView.addCustomerForGroupResult();
                    }
                }
            }

            @Override
            public void resultFail(String json, int type) {
                // Only the four tag types clear their request flag here, and the flash card type
                // still triggers the customer list load. Every type then reaches the base handler.
                if (type == HKDW_TAG_TYPE) {
                    mView.resetRequestFlag(type, false);
                } else if (CUSTOM_TAG_TYPE == type) {
                    mView.resetRequestFlag(type, false);
                } else if (SALE_TAG_TYPE == type) {
                    mView.resetRequestFlag(type, false);
                } else if (SOURCE_TAG_TYPE == type) {
                    mView.resetRequestFlag(type, false);
                }  else if (FLASH_CARD_LIST_TYPE == type) {
                mView.getCustomerList();
                }
                super.resultFail(json, type);
            }

            @Override
            public void onException(ExceptionReason reason, int type) {
                // The base handler runs first here, whereas resultFail calls it last. The per-type
                // cleanup that follows is the same as in resultFail.
                super.onException(reason, type);
                if (type == HKDW_TAG_TYPE) {
                    mView.resetRequestFlag(type, false);
                } else if (CUSTOM_TAG_TYPE == type) {
                    mView.resetRequestFlag(type, false);
                } else if (SALE_TAG_TYPE == type) {
                    mView.resetRequestFlag(type, false);
                } else if (SOURCE_TAG_TYPE == type) {
                    mView.resetRequestFlag(type, false);
                } else if (FLASH_CARD_LIST_TYPE == type) {
                    mView.getCustomerList();
                }
            }
        };
    }

    /**
     * cd is passed to the model unchanged. The type given here is the one the tag branches pass
     * back to resetRequestFlag.
     */
    @Override
    synchronized public void groupAttrThirdFilter(String url, String cd, int type) {
        postCallback.setType(type);
        mModel.groupAttrThirdFilter(postCallback, url, cd);
    }

    @Override
    public void queryCusSaleStage(String url, int type) {
        postCallback.setType(type);
        mModel.queryCusSaleStage(postCallback, url);
    }

    @Override
    public void queryCusSource(String url, int type) {
        postCallback.setType(type);
        mModel.queryCusSource(postCallback, url);
    }

    @Override
    public void customerListData(String url, int pageindex, int pageNum, int type) {
        // pageIndex is stored before the request is sent, because the reply handler reads it to
        // decide whether to add the header row.
        this.pageIndex = pageindex;
        postCallback.setType(type);
        mModel.customerListData(postCallback, url, pageindex, pageNum);
    }

    @Override
    public void customerFilterListData(String url, String filterJson, int pageindex, int pageNum, int type) {
        this.pageIndex = pageindex;
        postCallback.setType(type);
        mModel.customerFilterListData(postCallback, url, filterJson, pageindex, pageNum);
    }

    @Override
    public void customerFilterListData(String url, FilterCustBean bean, int type) {
        // The page is taken from the bean's pageIndex field rather than from a separate argument.
        this.pageIndex = bean.pageIndex;
        postCallback.setType(type);
        mModel.customerFilterListData(postCallback, url, bean);
    }

    @Override
    public void getFlashCardList(String url, int type) {
        postCallback.setType(type);
        mModel.getFlashCardList(postCallback, url);
    }

    @Override
    public void flashMesTestMarket(String url, int id, String phone, int type) {
        postCallback.setType(type);
        mModel.flashMesTestMarket(postCallback, url,id,phone);
    }

    @Override
    public void getPhone(String url, String custId, int type) {
        postCallback.setType(type);
        mModel.getPhone(postCallback, url,custId);
    }

    @Override
    public void callPhone(String url, Integer ideaAfterFlashSmsId, int isTelephone, Integer id, String mobile, int type) {
        postCallback.setType(type);
        mModel.callPhone(postCallback, url, ideaAfterFlashSmsId,isTelephone,id,mobile);
    }

    @Override
    public void batchDelete(String url, String custIdList, String filterJson, int selAll, int type) {
        postCallback.setType(type);
        mModel.batchDelete(postCallback, url, custIdList,filterJson,selAll);
    }

    @Override
    public void addCustomerForGroup(String url, String custIds, String filterCustJson, String groupIds, int selAll, int curGroupId, int type) {
        // Delegates to the overload below with fastSearch set to null.
        addCustomerForGroup(url, custIds,  filterCustJson, groupIds, selAll, curGroupId,null, type);
    }

    @Override
    public void addCustomerForGroup(String url, String custIds, String filterCustJson, String groupIds, int selAll, int curGroupId,String fastSearch, int type) {
        postCallback.setType(type);
        mModel.addCustomerForGroup(postCallback, url, custIds,  filterCustJson, groupIds, selAll, curGroupId,fastSearch);
    }
}
