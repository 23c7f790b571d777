package com.fenrono.windtalker.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.fenrono.windtalker.activity.WechatAuthorityActivity;
import com.fenrono.windtalker.addwei.CoreServiceCheck;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.util.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class MyHttpClient {
    public static void setAuthToken(String token) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", "Bearer " + token);
        OkGo.getInstance().addCommonHeaders(headers);

        MyHttpClient.token = token;
    }

    public static void removeAuthToken() {
        HttpHeaders head = OkGo.getInstance().getCommonHeaders();
        if (head != null) {
            head.remove("Authorization");
        }
    }
    public static String token;

    public static void client(String url,final MyHttpResult result, HttpParams params, final int type) {
        LogUtils.e("====token:" + (TextUtils.isEmpty(token) ? "" : "***"));
        ((PostRequest) OkGo.post(url)
                .params(params))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        SuccessData successData = new Gson().fromJson(s, SuccessData.class);
                        if (successData != null){
                            // 401: session expired, clear the token and go back to login
                            if (successData.getCode() == 401){
                                CoreServiceCheck.clearToken();
                                EventBus.getDefault().post(new Event("goLogin"));
                            }
                        }
                        result.resultOk(s, type);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        result.failed(e, type);
                    }
                });
    }

    /**
     * 登录-获取数据
     *
     * @param result
     * @param number
     * @param userName
     * @param passWord
     * @param type
     */
    public static void login(MyHttpResult result, int number, String userName, String passWord, int type) {
        HttpParams params = new HttpParams();
        params.put("type", number);
        params.put("loginName", userName);
        params.put("loginPwd", passWord);
        String url = "http://203.0.113.10/login.action";
        client(url, result, params, type);
        LogUtils.e("登录URL：http://203.0.113.10/login.action");
    }

    /**
     * 微登录
     *
     * @param result
     * @param type
     */
    public static void weiLogin(final MyHttpResult result, final int type) {
        HttpParams params = new HttpParams();
        String url = "http://203.0.113.10/app/common/getUserLoginInfo.action";
        client(url, result, params, type);
        LogUtils.e("登录URL：http://203.0.113.10/app/common/getUserLoginInfo.action" + params);
    }
    /**
     * 获取个人信息
     *
     * @param result
     * @param type
     */
    public static void getPersonDetail(MyHttpResult result, int type) {
        HttpParams params = new HttpParams();
        String url = "http://203.0.113.10/app/userApp/selectById.action";
        client(url, result, params, type);
    }

    /**
     * 更改个人信息
     *
     * @param result
     * @param userName
     * @param birthday
     * @param email
     * @param job
     * @param sex
     * @param type
     */
    public static void personSetting(MyHttpResult result, String userName, String qq, String birthday, String email, String job, String mobile, String sex, String weixinId, int type) {
        HttpParams params = new HttpParams();
        params.put("userName", userName);
        params.put("qq", qq);
        params.put("birthday", birthday);
        params.put("email", email);
        params.put("job", job);
        params.put("mobile", mobile);
        params.put("sex", sex);
        params.put("weixinId", weixinId);
        String url = "http://203.0.113.10/app/userApp/update.action";
        client(url, result, params, type);
    }

    /**
     * 修改密码
     *
     * @param result
     * @param loginPwd
     * @param newLoginPwd
     * @param type
     */
    public static void editPassword(MyHttpResult result, String loginPwd, String newLoginPwd, int type) {
        HttpParams params = new HttpParams();
        params.put("loginPwd", loginPwd);
        params.put("newLoginPwd", newLoginPwd);
        String url = "http://203.0.113.10/app/userApp/updateLoginNameAndLoginPwd.action";
        client(url, result, params, type);
    }

    /**
     * 获取任务列表
     *
     * @param result
     * @param pageIndex
     * @param pageSize
     * @param type
     */
    public static void getTaskListData(MyHttpResult result, String executorUserId, int pageIndex, int pageSize, String status, int type) {
        HttpParams params = new HttpParams();
        params.put("executorUserId", executorUserId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("status", status);
        String url = "http://203.0.113.10/app/custTask/custTaskList.action";
        client(url, result, params, type);
        LogUtils.e("任务URL:" + "http://203.0.113.10/app/custTask/custTaskList.action" + params);
    }

    /**
     * 客户详细里任务列表
     *
     * @param result
     * @param id
     * @param pageIndex
     * @param type
     */
    public static void getCustTaskListData(MyHttpResult result, int id, int pageIndex, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("custId", id);
        httpParams.put("pageIndex", pageIndex);
        httpParams.put("pageSize", 5);
        String url = "http://203.0.113.10/app/custTask/custTaskList.action";
        client(url, result, httpParams, type);
        LogUtils.e("客户任务URL:" + "http://203.0.113.10/app/custTask/custTaskList.action" + httpParams);

    }

    /**
     * 获取任务详情
     *
     * @param result
     * @param id
     * @param type
     */
    public static void getTaskDetail(MyHttpResult result, String id, int type) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        String url = "http://203.0.113.10/app/custTask/getCustTaskdetail.action";
        client(url, result, params, type);
    }

    /**
     * 获取任务类型
     *
     * @param result
     * @param type
     */
    public static void getTaskType(MyHttpResult result, int type) {
        HttpParams params = new HttpParams();
        String url = "http://203.0.113.10/public/taskTypeList.action";
        client(url, result, params, type);
    }

    /**
     * 获取任务人员
     *
     * @param result
     * @param type
     */
    public static void getTaskUser(MyHttpResult result, int type) {
        HttpParams params = new HttpParams();
        String url = "http://203.0.113.10/public/selectExecutorUser.action";
        client(url, result, params, type);
    }


    /**
     * 关联客户
     *
     * @param result
     * @param type
     */
    public static void getTaskCust(MyHttpResult result, int type) {
        HttpParams params = new HttpParams();
        String url = "http://203.0.113.10/public/selectCust.action";
        client(url, result, params, type);
    }

    /**
     * 添加任务
     *
     * @param result
     * @param executorUserId
     * @param custId
     * @param finishTime
     * @param level
     * @param remark
     * @param taskName
     * @param typeId
     * @param type
     */
    public static void addTask(MyHttpResult result, String executorUserId, String custId, String finishTime, String level, String remark, String taskName, String typeId, int type) {
        HttpParams params = new HttpParams();
        params.put("executorUserId", executorUserId);
        params.put("custId", custId);
        params.put("finishTime", finishTime);
        params.put("level", level);
        params.put("remark", remark);
        params.put("taskName", taskName);
        params.put("typeId", typeId);
        String url = "http://203.0.113.10/app/custTask/creatCustTask.action";
        client(url, result, params, type);
        LogUtils.e("添加任务URL：http://203.0.113.10/app/custTask/creatCustTask.action" + params);
    }

    /**
     * 完成任务
     *
     * @param result
     * @param id
     * @param type
     */
    public static void completeTask(MyHttpResult result, String id, int status, int type) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("status", status);
        String url = "http://203.0.113.10/app/custTask/completeCustTask.action";
        client(url, result, params, type);
    }

    /**
     * 删除任务
     *
     * @param result
     * @param id
     * @param type
     */
    public static void deteleTask(MyHttpResult result, String id, int type) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        String url = "http://203.0.113.10/app/custTask/delectCustTask.action";
        client(url, result, params, type);
    }

    /**
     * 编辑任务
     *
     * @param result
     * @param id
     * @param executorUserId
     * @param custId
     * @param finishTime
     * @param level
     * @param remark
     * @param taskName
     * @param typeId
     * @param type
     */
    public static void editTask(MyHttpResult result, String id, String executorUserId, String custId, String finishTime, String level, String remark, String taskName, String typeId, int type) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("executorUserId", executorUserId);
        params.put("custId", custId);
        params.put("finishTime", finishTime);
        params.put("level", level);
        params.put("remark", remark);
        params.put("taskName", taskName);
        params.put("typeId", typeId);
        String url = "http://203.0.113.10/app/custTask/updateCustTask.action";
        client(url, result, params, type);
        LogUtils.e("编辑任务URL：http://203.0.113.10/app/custTask/updateCustTask.action" + params);
    }

    /**
     * 客户列表
     *
     * @param result
     * @param pageIndex
     * @param type
     */
    public static void customerListData(MyHttpResult result, int pageIndex, int type) {
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 10);
        String url = "http://203.0.113.10/app/newCust/list.action";
        client(url, result, params, type);
        LogUtils.e("客户列表：http://203.0.113.10/app/newCust/list.action" + params);
    }

    /**
     * 客户属性
     *
     * @param result
     * @param type
     */
    public static void customerDetail(MyHttpResult result, int type) {
        HttpParams params = new HttpParams();
        String url = "http://203.0.113.10/app/cust/selectById.action";
        client(url, result, params, type);
        LogUtils.e("客户属性：http://203.0.113.10/app/cust/selectById.action" + params);
    }

    public static void editCustomerDetail(MyHttpResult result, int id, int type) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        String url = "http://203.0.113.10/app/cust/selectById.action";
        client(url, result, params, type);
        LogUtils.e("编辑客户属性：http://203.0.113.10/app/cust/selectById.action" + params);
    }

    /**
     * 删除客户
     *
     * @param result
     * @param id
     * @param type
     */
    public static void delectCustomer(MyHttpResult result, int id, int type) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        String url = "http://203.0.113.10/app/cust/delete.action";
        client(url, result, params, type);
        LogUtils.e("删除客户：http://203.0.113.10/app/cust/delete.action" + params);
    }

    /**
     * 添加客户
     *
     * @param result
     * @param requestMap
     * @param type
     */
    public static void addCustomer(MyHttpResult result, HashMap<String, String> requestMap, int type) {
        HttpParams params = new HttpParams();
        Iterator<String> iter = requestMap.keySet().iterator();
        while (iter.hasNext()) {
            String keys = iter.next();
            Object o = requestMap.get(keys) == null ? "" : requestMap.get(keys);
            params.put(String.valueOf(keys), "" + o);
        }
        String url = "http://203.0.113.10/app/cust/insert.action";
        client(url, result, params, type);
        LogUtils.e("添加客户URL：http://203.0.113.10/app/cust/insert.action" + params);
    }

    /**
     * 修改客户
     *
     * @param result
     * @param id
     * @param requestMap
     * @param type
     */
    public static void editCustomer(MyHttpResult result, int id, HashMap<String, String> requestMap, int type) {
        HttpParams params = new HttpParams();
        Iterator<String> iter = requestMap.keySet().iterator();
        while (iter.hasNext()) {
            String keys = iter.next();
            Object o = requestMap.get(keys) == null ? "" : requestMap.get(keys);
            params.put(String.valueOf(keys), "" + o);
        }
        params.put("id", id);
        String url = "http://203.0.113.10/app/cust/update.action";
        client(url, result, params, type);
        LogUtils.e("修改客户URL：http://203.0.113.10/app/cust/update.action" + params);
    }

    /**
     * 群组列表
     *
     * @param result
     * @param pageIndex
     * @param type
     */
    public static void GroupListData(MyHttpResult result, int pageIndex, int pagesize, int type) {
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pagesize);
        String url = "http://203.0.113.10/app/newCust/groupList.action";
        client(url, result, params, type);
        LogUtils.e("群组列表：http://203.0.113.10/app/newCust/groupList.action" + params);
    }

    /**
     * 客户活跃度
     *
     * @param result
     * @param id
     * @param type
     */
    public static void CustomerLiveness(MyHttpResult result, int id, int type) {
        HttpParams params = new HttpParams();
        params.put("custId", id);
        String url = "http://203.0.113.10/app/cust/getLiveness.action";
        client(url, result, params, type);
        LogUtils.e("客户活跃度：http://203.0.113.10/app/cust/getLiveness.action" + params);
    }

    /**
     * 获取客户的单个拨打记录
     *
     * @param result
     * @param id
     * @param type
     */
    public static void CustomerOneCall(MyHttpResult result, int id, int type) {
        HttpParams params = new HttpParams();
        params.put("custId", id);
        String url = "http://203.0.113.10/app/callLog/LastLog.action";
        client(url, result, params, type);
        LogUtils.e("客户单个拨打记录：http://203.0.113.10/app/callLog/LastLog.action" + params);
    }

    /**
     * 获取客户的单个订单
     *
     * @param result
     * @param id
     * @param type
     */
    public static void CustomerOneOrder(MyHttpResult result, int id, int type) {
        HttpParams params = new HttpParams();
        params.put("custId", id);
        String url = "http://203.0.113.10/app/custOder/selectLastOne.action";
        client(url, result, params, type);
        LogUtils.e("客户单个订单：http://203.0.113.10/app/custOder/selectLastOne.action" + params);
    }

    /**
     * 客户的订单列表
     *
     * @param result
     * @param id
     * @param pageIndex
     * @param type
     */
    public static void CustomerOrderList(MyHttpResult result, int id, int pageIndex, int type) {
        HttpParams params = new HttpParams();
        params.put("custId", id);
        params.put("pageIndex",pageIndex);
        params.put("pageSize",5);
        String url = "http://203.0.113.10/app/custOder/list.action";
        client(url, result, params, type);
        LogUtils.e("客户订单列表：http://203.0.113.10/app/custOder/list.action" + params);
    }

    /**
     * 客户的拨打记录列表
     *
     * @param result
     * @param id
     * @param page
     * @param type
     */
    public static void CustomerCallList(MyHttpResult result, int id,int page,int type){
        HttpParams params = new HttpParams();
        params.put("custId",id);
        params.put("pageIndex",page);
        params.put("pageSize",5);
        String url = "http://203.0.113.10/app/callLog/list.action";
        client(url,result,params,type);
        LogUtils.e("客户拨打记录：http://203.0.113.10/app/callLog/list.action" + params);
    }

    /**
     * 客户事件
     *
     * @param result
     * @param eventFrom
     * @param id
     * @param type
     */
    public static void CustomerEvent(MyHttpResult result, String eventFrom, int id, int type) {
        HttpParams params = new HttpParams();
        params.put("custId", id);
        params.put("eventFrom", eventFrom);
        String url = "http://203.0.113.10/app/cust/getCustEvent.action";
        client(url, result, params, type);
        LogUtils.e("客户事件：http://203.0.113.10/app/cust/getCustEvent.action" + params);
    }

    /**
     * 添加客户事件
     *
     * @param result
     * @param id
     * @param eventCd
     * @param eventFrom
     * @param eventTime
     * @param remark
     * @param type
     */
    public static void AddCustomerEvent(MyHttpResult result, int id, String eventCd, String eventFrom, String eventTime, String remark, int type) {
        HttpParams params = new HttpParams();
        params.put("custId", id);
        params.put("eventCd", eventCd);
        params.put("eventFrom", eventFrom);
        params.put("eventTime", eventTime);
        params.put("remark", remark);
        String url = "http://203.0.113.10/app/cust/addEvent.action";
        client(url, result, params, type);
        LogUtils.e("添加客户事件：http://203.0.113.10/app/cust/addEvent.action" + params);
    }

    /**
     * 获取客户事件名字
     *
     * @param result
     * @param eventFrom
     * @param type
     */
    public static void CustomerEventName(MyHttpResult result, String eventFrom, int type) {
        HttpParams params = new HttpParams();
        params.put("eventFrom", eventFrom);
        String url = "http://203.0.113.10/app/confEvent/seleName.action";
        client(url, result, params, type);
        LogUtils.e("客户事件名：http://203.0.113.10/app/confEvent/seleName.action" + params);
    }

    /**
     * 客户事件来源
     *
     * @param result
     * @param type
     */
    public static void CustomerEventFrom(MyHttpResult result, int type) {
        HttpParams params = new HttpParams();
        String url = "http://203.0.113.10/app/cust/toaddEvent.action";
        client(url, result, params, type);
        LogUtils.e("客户事件来源：http://203.0.113.10/app/cust/toaddEvent.action" + params);
    }

    /**
     * 获取客户所在群组
     *
     * @param id
     * @param result
     * @param type
     */
    public static void CutomerGroupList(MyHttpResult result, int id, int type) {
        HttpParams params = new HttpParams();
        params.put("custId", id);
        String url = "http://203.0.113.10/app/cust/custGroup.action";
        client(url, result, params, type);
        LogUtils.e("获取所在群组：http://203.0.113.10/app/cust/custGroup.action" + params);
    }

    /**
     * 获取客户属性
     *
     * @param result
     * @param id
     * @param type
     */
    public static void CustomerAttribute(MyHttpResult result, int id, int type) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        String url = "http://203.0.113.10/app/cust/showDetails.action";
        client(url, result, params, type);
        LogUtils.e("获取客户属性：http://203.0.113.10/app/cust/showDetails.action" + params);
    }

    /**
     * 群组详情
     *
     * @param result
     * @param id
     * @param type
     */
    public static void groupDetail(MyHttpResult result, int id, int type) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        String url = "http://203.0.113.10/app/custGroup/custGroupDetail.action";
        client(url, result, params, type);
        LogUtils.e("群组详情：http://203.0.113.10/app/custGroup/custGroupDetail.action" + params);
    }

    /**
     * 群组刷新
     *
     * @param result
     * @param id
     * @param type
     */
    public static void groupRefresh(MyHttpResult result, int id, int type) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        String url = "http://203.0.113.10/app/custGroup/refresh.action";
        client(url, result, params, type);
    }

    /**
     * 群组删除
     *
     * @param result
     * @param id
     * @param type
     */
    public static void groupDeleteGroup(MyHttpResult result, int id, int type) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        String url = "http://203.0.113.10/app/newCust/deleteGroup.action";
        client(url, result, params, type);
    }

    /**
     * 群组客户列表
     *
     * @param result
     * @param filterJson
     * @param type
     */
    public static void groupCusList(MyHttpResult result, String filterJson, int pageIndex, int pageSize, int type) {
        HttpParams params = new HttpParams();
        params.put("filterJson", filterJson);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        String url = "http://203.0.113.10/app/custGroup/getCustList.action";
        client(url, result, params, type);
    }


    /**
     * 群组列表筛选条件列表
     *
     * @param result
     * @param filterName
     * @param type
     */
    public static void groupFiltrate(MyHttpResult result, int filterName, int type) {
        HttpParams params = new HttpParams();
        params.put("filterName", filterName);
        String url = "http://203.0.113.10/app/custGroup/getFilter.action";
        client(url, result, params, type);
        LogUtils.e("群组筛选条件展示：http://203.0.113.10/app/custGroup/getFilter.action" + params);
    }

    /**
     * 工单列表
     *
     * @param result
     * @param page
     * @param type
     */
    public static void workorderListData(MyHttpResult result, int page, int type) {
        HttpParams params = new HttpParams();
        params.put("pageIndex", page);
        params.put("pageSize", 5);
        String url = "http://203.0.113.10/app/workOrder/workOrderList.action";
        client(url, result, params, type);
        LogUtils.e("工单列表：http://203.0.113.10/app/workOrder/workOrderList.action" + params);
    }

    /**
     * 微页面列表
     *
     * @param result
     * @param pageIndex
     * @param type
     */
    public static void getMrcroPageList(MyHttpResult result, int pageIndex, int pageSize, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("pageIndex", pageIndex);
        httpParams.put("pageSize", pageSize);
        String url = "http://203.0.113.10/app/weChat/htmlList.action";
        client(url, result, httpParams, type);
    }

    /**
     * 删除微页面
     *
     * @param result
     * @param id
     * @param type
     */
    public static void deleteMicroPage(MyHttpResult result, int id, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        String urlDeleteCusGroup = "http://203.0.113.10/app/weChat/deleteHtml.action";
        client(urlDeleteCusGroup, result, httpParams, type);
    }

    /**
     * 查看微页面的信息
     *
     * @param result
     * @param id
     * @param type
     */
    public static void getMrioPageInof(MyHttpResult result, int id, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        String url = "http://203.0.113.10/app/weChat/getHtml.action";
        client(url, result, httpParams, type);
        LogUtils.i("获取微页面:" + url + httpParams);
    }

    /**
     * 获取短信列表
     */
    public static void getTelMessageList(MyHttpResult result, int pageIndex, int pageSize, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("pageIndex", pageIndex);
        httpParams.put("pageSize", pageSize);
        String url = "http://203.0.113.10/app/sms/smsList.action";
        client(url, result, httpParams, type);
    }

    /**
     * 获取电子邮件列表
     */
    public static void getTelEmailList(MyHttpResult result, int pageIndex, int pageSize, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("pageIndex", pageIndex);
        httpParams.put("pageSize", pageSize);
        String url = "http://203.0.113.10/app/email/emailList.action";
        client(url, result, httpParams, type);
    }

    /**
     * 获取微信群列表
     */
    public static void getwechatGroupList(MyHttpResult result, int pageIndex, int pageSize, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("pageIndex", pageIndex);
        httpParams.put("pageSize", pageSize);
        String url = "http://203.0.113.10/app/weChat/weChatGroupList.action";
        client(url, result, httpParams, type);
    }

    /**
     * 删除短信
     */
    public static void deleteTelMessage(MyHttpResult result, int id, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        String url = "http://203.0.113.10/app/sms/deleteSms.action";
        client(url, result, httpParams, type);
    }

    /**
     * 删除邮件
     */
    public static void deleteTelEmail(MyHttpResult result, int id, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        String url = "http://203.0.113.10/app/email/deleteEmail.action";
        client(url, result, httpParams, type);
    }

    /**
     * 删除微信群
     */
    public static void deleteWechatGroup(MyHttpResult result, int id, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        String url = "http://203.0.113.10/app/weChat/deleteWeChatGroup.action";
        client(url, result, httpParams, type);
    }

    /**
     * 短信测试发送
     */
    public static void testTelMessage(MyHttpResult result, String phone, int id, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("phone", phone);
        httpParams.put("id", id);
        String url = "http://203.0.113.10/app/sms/testSend.action";
        client(url, result, httpParams, type);
    }

    /**
     * 查看短信的信息
     */
    public static void getMessageSing(MyHttpResult result, int id, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        String url = "http://203.0.113.10/app/sms/getSms.action";
        client(url, result, httpParams, type);
    }

    /**
     * 发送短信(不带高级查询条件)
     *
     * @param id   根据id获取要发送的短信
     */
    public static void TelMessage(MyHttpResult result, int groupId, int id,int type) {
        TelMessage(result, groupId, id, null,type);
    }
    /**
     * 发送短信(带高级查询条件)
     *
     * @param groupId
     * @param id
     * @param fastSearch    高级查询条件
     */
    public static void TelMessage(MyHttpResult result, int groupId, int id, String fastSearch,int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("groupId", groupId);
        httpParams.put("id", id);
        httpParams.put("fastSearch",fastSearch);
        String url = "http://203.0.113.10/app/sms/sendSms.action";
        client(url, result, httpParams, type);
        LogUtils.e("短信发送:" + url+ "参数："+httpParams);
    }

    /**
     * 发送邮件
     */
    public static void testTelEmail(MyHttpResult result, int groupId, int id, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("groupId", groupId);
        httpParams.put("id", id);
        String url = "http://203.0.113.10/app/email/sendEmail.action";
        client(url, result, httpParams, type);
    }

    /**
     * 邮件测试发送测试邮件(查看邮件点击用)
     */
    public static void testSendEmial(MyHttpResult result, int id, String toUser, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        httpParams.put("toUser", toUser);
        String url = "http://203.0.113.10/app/email/testSend.action";
        client(url, result, httpParams, type);
    }

    /**
     * 微信群获取 发送信息
     */
    public static void testwechatGroup(MyHttpResult result, String id, String weChatGroupId, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        httpParams.put("weChatGroupId", weChatGroupId);
        String url = "http://203.0.113.10/app/weChat/sendWeChatGroup.action";
        client(url, result, httpParams, type);
    }

    /**
     * 审核短信
     */
    public static void verifyTelMessage(MyHttpResult result, int id, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        String url = "http://203.0.113.10/app/sms/verifySms.action";
        client(url, result, httpParams, type);
    }

    /**
     * 客户分群
     */
    public static void getMarketGroup(MyHttpResult result, int type) {
        HttpParams httpParams = new HttpParams();
        String url = "http://203.0.113.10/app/newCust/groupList.action";
        client(url, result, httpParams, type);
    }

    /**
     * 账号注销
     */
    public static void loginOut(MyHttpResult result, int type) {
        HttpParams httpParams = new HttpParams();
        String url = "http://203.0.113.10/logOut.action";
        client(url, result, httpParams, type);
    }

    /**
     * 微信群群发获取信息的内容
     */
    public static void getWeChatMesasage(MyHttpResult result, int id, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        String url = "http://203.0.113.10/app/weChat/getSendContent.action";
        client(url, result, httpParams, type);
    }

    /**
     * 微信回调
     */
    public static void getWechatCallback(MyHttpResult result, String logid, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("logId", logid);
        String url = "http://203.0.113.10/app/weChat/weChatCallBack.action";
        client(url, result, httpParams, type);
    }

    /**
     * 短信群发记录
     */
    public static void messageSednRecode(MyHttpResult result, int pageIndex, int pageSize, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("pageIndex", pageIndex);
        httpParams.put("pageSize", pageSize);
        String url = "http://203.0.113.10/app/sms/sendLog.action";
        client(url, result, httpParams, type);
    }

    /**
     * 短信分析列表
     */
    public static void analMessageList(MyHttpResult result, int pageIndex, int pageSize, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("pageIndex", pageIndex);
        httpParams.put("pageSize", pageSize);
        String url = "http://203.0.113.10/app/sms/smsListForAnaly.action";
        client(url, result, httpParams, type);
    }

    /**
     * 根据短信ID查询相关日志  回复短信发送记录
     */
    public static void messageIdeaIdSednRecode(MyHttpResult result, int ideaSmsId, int pageIndex, int pageSize, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("ideaSmsId", ideaSmsId);
        httpParams.put("pageIndex", pageIndex);
        httpParams.put("pageSize", pageSize);
        String url = "http://203.0.113.10/app/sms/sendLog.action";
        client(url, result, httpParams, type);
    }

    /**
     * 根据邮件ID查询相关日志
     */
    public static void emailIdeaIdSendRecode(MyHttpResult result, int ideaMailId, int pageIndex, int pageSize, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("ideaMailId", ideaMailId);
        httpParams.put("status", 1);
        httpParams.put("pageIndex", pageIndex);
        httpParams.put("pageSize", pageSize);
        String url = "http://203.0.113.10/app/email/sendLog.action";
        client(url, result, httpParams, type);
        LogUtils.e("短信发送批次返回的是:" + url + httpParams);
    }

    /**
     * 电子邮件发送记录
     */
    public static void emailSednRecode(MyHttpResult result, int pageIndex, int pageSize, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("pageIndex", pageIndex);
        httpParams.put("pageSize", pageSize);
        String url = "http://203.0.113.10/app/email/sendLog.action";
        client(url, result, httpParams, type);
    }

    /**
     * 电子邮件分析列表
     */
    public static void analEmailList(MyHttpResult result, int pageIndex, int pageSize, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("pageIndex", pageIndex);
        httpParams.put("pageSize", pageSize);
        String url = "http://203.0.113.10/app/email/emailListForAnaly.action";
        client(url, result, httpParams, type);
        LogUtils.e("电子邮件发送记录 :" + url + httpParams);

    }

    /**
     * 微信群发送记录
     */
    public static void wechatSednRecode(MyHttpResult result, int pageIndex, int pageSize, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("pageIndex", pageIndex);
        httpParams.put("pageSize", pageSize);
        String url = "http://203.0.113.10/app/weChat/sendLog.action";
        client(url, result, httpParams, type);
        LogUtils.i(" 微信群发送记录:" + url + httpParams);

    }

    /**
     * 微信群数据分析访问
     */
    public static void analWechatVist(MyHttpResult result, String startDate, String endDate, String wechatGroupLogIds, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("startDate", startDate);
        httpParams.put("endDate", endDate);
        httpParams.put("logIds", wechatGroupLogIds);
        String url = "http://203.0.113.10/app/weChat/wechatgroupvisit.action";
        client(url, result, httpParams, type);
        LogUtils.e("群数据分析访问:", url + httpParams);
    }

    /**
     * 微页面数据分析(访问)
     */
    public static void getPageChannelaccess(MyHttpResult result, String startDate, String endDate, String evenCd, int pageId, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("startDate", startDate);
        httpParams.put("endDate", endDate);
        httpParams.put("eventCd", evenCd);
        httpParams.put("pageId", pageId);
        String url = "http://203.0.113.10/app/weChat/perCapitaAnaly.action";
        client(url, result, httpParams, type);
        LogUtils.e("微页面数据分析访问:", url + httpParams);

    }

    /**
     * 微页面数据分析(统计报表：提交时间)
     */
    public static void getPageCommit(MyHttpResult result, String startDate, String endDate, int pageId, int page, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("startDate", startDate);
        httpParams.put("endDate", endDate);
        httpParams.put("pageId", pageId);
        httpParams.put("pageIndex", page);
        httpParams.put("pageSize", 5);
        String url = "http://203.0.113.10/app/weChat/selectSubmint.action";
        client(url, result, httpParams, type);
        LogUtils.e("微页面数据分析提交:", url + httpParams);
    }

    /**
     * 微页面数据分析（报表：折线图，柱状图）
     */
    public static void getPageVisitTendency(MyHttpResult result, String startDate, String endDate, int dateType, String evenCd, int pageId, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("startDate", startDate);
        httpParams.put("endDate", endDate);
        httpParams.put("dateType", dateType);
        httpParams.put("eventCd", evenCd);
        httpParams.put("pageId", pageId);
        String url = "http://203.0.113.10/app/weChat/trendAnaly.action";
        client(url, result, httpParams, type);

    }

    /**
     * 微页面数据分析（报表：数据统计表）
     */
    public static void getPageStatisticalForm(MyHttpResult result, String startDate, String endDate, int dateType, String evenCd, int pageId, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("startDate", startDate);
        httpParams.put("endDate", endDate);
        httpParams.put("dateType", dateType);
        httpParams.put("eventCd", evenCd);
        httpParams.put("pageId", pageId);
        String url = "http://203.0.113.10/app/weChat/statementAnaly.action";
        client(url, result, httpParams, type);
        LogUtils.e("统计报表:", url + httpParams);

    }

    /**
     * 短信分析中的集合访问
     */
    public static void analMessageVist(MyHttpResult result, String endDate, String logIds, String startDate, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("endDate", endDate);
        httpParams.put("logIds", logIds);
        httpParams.put("startDate", startDate);
        String url = "http://203.0.113.10/app/sms/smsvisit.action";
        client(url, result, httpParams, type);
        LogUtils.e("短信访问:", url + httpParams);
    }

    /**
     * 短信转化漏斗
     */
    public static void analMessagfunnel(MyHttpResult result, String smsLogIds, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("logIds", smsLogIds);
        String url = "http://203.0.113.10/app/sms/smsfunnel.action";
        client(url, result, httpParams, type);
        LogUtils.e("短信转化漏斗:", url + httpParams);
    }

    /**
     * 电子邮件分析中的集合访问 点击
     */
    public static void analEmailLook(MyHttpResult result, String endDate, String logIds, String startDate, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("endDate", endDate);
        httpParams.put("logIds", logIds);
        httpParams.put("startDate", startDate);
        String url = "http://203.0.113.10/app/email/emailview.action";
        client(url, result, httpParams, type);
    }

    /**
     * 电子邮件分析中的集合访问
     */
    public static void analEmailVist(MyHttpResult result, String endDate, String logIds, String startDate, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("endDate", endDate);
        httpParams.put("logIds", logIds);
        httpParams.put("startDate", startDate);
        String url = "http://203.0.113.10/app/email/emailvisit.action";
        client(url, result, httpParams, type);
    }

    /**
     * 电子邮件转化漏斗
     */
    public static void analEmaildfunnel(MyHttpResult result, String emailLogIds, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("logIds", emailLogIds);
        String url = "http://203.0.113.10/app/email/emailfunnel.action";
        client(url, result, httpParams, type);
        LogUtils.e("短信转化漏斗:" + url + httpParams);

    }

    /**
     * 群组一级筛选条件列表
     */
    public static void groupFirstFilter(MyHttpResult result, int type) {
        HttpParams httpParams = new HttpParams();
        String url = "http://203.0.113.10/app/custGroup/getFirstFilter.action";
        client(url, result, httpParams, type);
    }

    /**
     * 群组二级筛选条件列表
     */
    public static void groupSecondFilter(MyHttpResult result, String type, int label) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("type", type);
        String url = "http://203.0.113.10/app/custGroup/getSecondFilter.action";
        client(url, result, httpParams, label);

    }

    /**
     * 属性标签
     */
    public static void groupAttrThirdFilter(MyHttpResult result, String cd, int label) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("cd", cd);
        String url = "http://203.0.113.10/app/custGroup/getAttrVal.action";
        client(url, result, httpParams, label);
    }

    /**
     * 自定义标签
     */
    public static void eventAttrThirdFilter(MyHttpResult result, String cd, int label) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("cd", cd);
        String url = "http://203.0.113.10/app/custGroup/getCustIdea.action";
        client(url, result, httpParams, label);

    }

    /**
     * 来源筛选条件
     */
    public static void groupSourceFilter(MyHttpResult result, int label) {
        HttpParams httpParams = new HttpParams();
        String url = "http://203.0.113.10/app/custGroup/getCustsource.action";
        client(url, result, httpParams, label);

    }

    /**
     * 阶段筛选条件
     */
    public static void groupStageFilter(MyHttpResult result, int label) {
        HttpParams httpParams = new HttpParams();
        String url = "http://203.0.113.10/app/custGroup/getCustStage.action";
        client(url, result, httpParams, label);

    }

    /**
     * 新建群组
     */
    public static void groupNew(MyHttpResult result, String filterJson, String groupName, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("groupName", groupName);
        String url = "http://203.0.113.10/app/newCust/createGroup.action";
        client(url, result, httpParams, type);
    }

    /**
     * 编辑群组
     */
    public static void groupEdit(MyHttpResult result, String filterJson, int groupId, String groupName, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", groupId);
        httpParams.put("groupName", groupName);
        String url = "http://203.0.113.10/app/newCust/updateGroup.action";
        client(url, result, httpParams, type);
    }

    /**
     * 群组内的客户
     */
    public static void groupDetailCusList(MyHttpResult result, int id, int pageIndex, int pageSize, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        httpParams.put("pageIndex", pageIndex);
        httpParams.put("pageSize", pageSize);
        String url = "http://203.0.113.10/app/newCust/list.action";
        client(url, result, httpParams, type);
    }

    /**
     * 工单-基础标签
     */
    public static void getTagbase(MyHttpResult result, int type) {
        HttpParams httpParams = new HttpParams();
        String url = "http://203.0.113.10/app/workOrder/basicsLable.action";
        client(url, result, httpParams, type);
        LogUtils.e("工单-基础标签：" + url + httpParams);
    }

    /**
     * 工单-行业标签
     */
    public static void getIndustry(MyHttpResult result, String id, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        String url = "http://203.0.113.10/app/workOrder/industryLabel.action";
        client(url, result, httpParams, type);
        LogUtils.e("工单-行业标签：" + url + httpParams);

    }

    /**
     * 工单-行业
     */
    public static void getIndustryData(MyHttpResult result, int type) {
        HttpParams httpParams = new HttpParams();
        String url = "http://203.0.113.10/common/getBigIndustry.action ";
        client(url, result, httpParams, type);

    }

    /**
     * 工单添加基础标签的数据
     */
    public static void addIagBaseData(MyHttpResult result, String dateRange, String dataNumLimit, long startTime, String dayNum, String content, String remark,
                                      int status, String title, String outputField, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("dateRange", dateRange);
        httpParams.put("dataNumLimit", dataNumLimit);
        httpParams.put("startTime", startTime);
        httpParams.put("dayNum", dayNum);
        httpParams.put("content", content);
        httpParams.put("remark", remark);
        httpParams.put("status", status);
        httpParams.put("title", title);
        httpParams.put("outputField", outputField);
        String url = "http://203.0.113.10/app/workOrder/createWorkOrder.action";
        client(url, result, httpParams, type);
        LogUtils.e("工单-添加：" + url + httpParams);
    }

    /**
     * 编辑工单的基础标签数据
     */
    public static void editIagBaseData(MyHttpResult result, String dateRange, String dataNumLimit, long startTime, String dayNum, String content, String remark, String id,
                                       int status, String title, String outputField, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("dateRange", dateRange);
        httpParams.put("dataNumLimit", dataNumLimit);
        httpParams.put("startTime", startTime);
        httpParams.put("dayNum", dayNum);
        httpParams.put("content", content);
        httpParams.put("remark", remark);
        httpParams.put("id", id);
        httpParams.put("status", status);
        httpParams.put("title", title);
        httpParams.put("outputField", outputField);
        String url = "http://203.0.113.10/app/workOrder/update.action";
        client(url, result, httpParams, type);
        LogUtils.e("工单-编辑：" + url + httpParams);

    }

    /**
     * 编辑工单基础信息的旧数据数据
     */
    public static void editIagBaseOldData(MyHttpResult result, String id, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        String url = "http://203.0.113.10/app/workOrder/selectById.action";
        client(url, result, httpParams, type);
        LogUtils.e("工单-修改回显：" + url + httpParams);
    }

    /**
     * 工单城市
     */
    public static void CityData(MyHttpResult result, String code, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("fCode", code);
        String url = "http://203.0.113.10/common/getCity.action";
        client(url, result, httpParams, type);
        LogUtils.e("工单-市：" + url + httpParams);

    }

    /**
     * 工单省
     */
    public static void PrivinceData(MyHttpResult result, int type) {
        HttpParams httpParams = new HttpParams();
        String url = "http://203.0.113.10/common/getProvince.action";
        client(url, result, httpParams, type);
        LogUtils.e("工单-省：" + url + httpParams);
    }

    /**
     * 工单详情
     */
    public static void WorkOrderDetailData(MyHttpResult result, String id, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        String url = "http://203.0.113.10/app/workOrder/showDetails.action";
        client(url, result, httpParams, type);
        LogUtils.e("工单-详情：" + url + httpParams);
    }

    /**
     * 工单删除
     */
    public static void WorkOrderDelectData(MyHttpResult result, String id, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        String url = "http://203.0.113.10/app/workOrder/deleteByid.action";
        client(url, result, httpParams, type);
        LogUtils.e("工单-删除：" + url + httpParams);

    }

    /**
     * 拨打电话
     *
     * @param result
     * @param isTelephone      固定电话拨打方式
     * @param ideaAfterFlashSmsId
     * @param type
     */
    public static void CallPhone(MyHttpResult result, Integer ideaAfterFlashSmsId,int isTelephone, Integer id,String custMobile,int type) {
        HttpParams httpParams = new HttpParams();
        if (ideaAfterFlashSmsId!=null){
            httpParams.put("ideaAfterFlashSmsId",ideaAfterFlashSmsId.intValue());
        }
        if (id!=null){
            httpParams.put("custId",id.intValue());//客户id
        }
        httpParams.put("isTelephone",isTelephone);
        httpParams.put("custMobile", custMobile);//手机号码
        String url = "http://203.0.113.10/common/callPhone.action";
        client(url, result, httpParams, type);
        LogUtils.e("拨打电话：" + url + httpParams);
    }
    /**
     * 查询客户电话
     *
     * @param result
     * @param id
     * @param type
     */
    public static void getPhone(MyHttpResult result, String id, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        String url = "http://203.0.113.10/app/cust/decodeMobile.action";
        client(url, result, httpParams, type);
        LogUtils.e("客户-查询客户电话：" + url + httpParams);

    }

    /**
     * 查询拨打方式
     *
     * @param result
     * @param id
     * @param isTelePhone
     * @param ideaAfterFlashSmsId
     * @param type
     */
    public static void selectCall(MyHttpResult result, String id, int isTelePhone,int ideaAfterFlashSmsId, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("custId", id);
        httpParams.put("isTelephone", isTelePhone);
        httpParams.put("ideaAfterFlashSmsId", ideaAfterFlashSmsId);
        String url = "http://203.0.113.10/app/callLog/callNum.action";
        client(url, result, httpParams, type);
        LogUtils.e("客户-查询拨打方式：" + url + httpParams);
    }

    /**
     * 查询拨打方式
     *
     * @param result
     * @param id
     * @param isTelePhone 固定电话拨打方式
     * @param type
     */
    public static void selectCall(MyHttpResult result, String id, int isTelePhone, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("custId", id);
        httpParams.put("isTelephone", isTelePhone);
        String url = "http://203.0.113.10/app/callLog/callNum.action";
        client(url, result, httpParams, type);
        LogUtils.e("客户-查询拨打方式：" + url + httpParams);
    }

    /**
     * 结束进行中的电话
     *
     * @param result
     * @param id
     * @param callerNum
     * @param calleeNum
     * @param uuid
     * @param type
     */
    public static void endCall(MyHttpResult result, String id, String callerNum, String calleeNum, String uuid, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("callerMobile", callerNum);//main call
        httpParams.put("custMobile", calleeNum);//other call
        httpParams.put("uuid", uuid);
        String url = "http://203.0.113.10/app/callLog/callEnd.action";
        client(url, result, httpParams, type);
        LogUtils.e("客户-结束拨打：" + url + httpParams);
    }
    /**
     * 查询弹信详情
     *
     * @param result
     * @param id
     * @param type
     */
    public static void getFlashSmsDetail(MyHttpResult result, int id, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        String url = "http://203.0.113.10/app/flashSms/getTempById.action";
        client(url, result, httpParams, type);
        LogUtils.e("客户-查询弹信详情：" + url + httpParams);

    }

    /**
     * 查询拨打电话时间和沟通状态
     *
     * @param result
     * @param id
     * @param type
     */
    public static void CallTimeandStatus(MyHttpResult result, String id, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("custId", id);
        String url = "http://203.0.113.10/app/cust/selecCallTime.action";
        client(url, result, httpParams, type);
        LogUtils.e("查询拨打电话时间和沟通状态：" + url + httpParams);
    }

    /**
     * 查询拨打状态
     *
     * @param result
     * @param uuid
     * @param type
     */
    public static void CallStatus(MyHttpResult result, String uuid, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("uuid", uuid);
        String url = "http://203.0.113.10/app/callLog/callLog.action";
        client(url, result, httpParams, type);
        LogUtils.e("查询拨打状态：" + url + httpParams);
    }


    /**
     * 添加电话记录
     *
     * @param result
     * @param id
     * @param remark
     * @param type
     */
    public static void Callrecords(MyHttpResult result, String id, String remark, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        httpParams.put("remark", remark);
        String url = "http://203.0.113.10/app/cust/updateCallLog.action";
        client(url, result, httpParams, type);
        LogUtils.e("拨打记录添加：" + url + httpParams);

    }
    /**
     * 添加电话记录
     *
     * @param result
     * @param id
     * @param remark           //线索评语
     * @param resultResponse   //回复结果
     * @param type
     */
    public static void Callrecords(MyHttpResult result, String id, String remark, String resultResponse, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("uuid",id);
        httpParams.put("resultResponse",resultResponse);
        httpParams.put("remark",remark);
        String url = "http://203.0.113.10/app/cust/updateCallLog.action";
        client(url,result,httpParams,type);
        LogUtils.e("拨打记录添加：" + url + httpParams);

    }

    /**
     * 提交电话记录(带挂机时间)
     * @param result
     * @param id
     * @param remark              //线索评语
     * @param resultResponse      //回复结果
     * @param endTime             //挂机时间
     * @param type
     */
    public static void Callrecords(MyHttpResult result, String id, String remark, String resultResponse, String endTime, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("uuid",id);
        httpParams.put("resultResponse",resultResponse);
        httpParams.put("endTime",endTime);
        httpParams.put("remark",remark);
        String url = "http://203.0.113.10/app/cust/updateCallLog.action";
        client(url,result,httpParams,type);
        LogUtils.e("拨打记录添加：" + url + httpParams);

    }

    /**
     * 提交电话记录(带通话时长和通话状态)
     * @param result
     * @param id 唯一标示
     * @param remark 线索评语
     * @param resultResponse 回复结果
     * @param endTime 挂机时间
     * @param duration 通话时长
     * @param callSatus 通话状态
     * @param type
     */
    public static void Callrecords(MyHttpResult result, String id, String remark, String resultResponse, String endTime, int duration, int callSatus, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("uuid",id);
        httpParams.put("remark",remark);
        httpParams.put("resultResponse",resultResponse);
        httpParams.put("endTime",endTime);
        httpParams.put("callTime",duration);
        httpParams.put("status",callSatus);
        String url = "http://203.0.113.10/app/cust/updateCallLog.action";
        client(url,result,httpParams,type);
        LogUtils.e("拨打记录添加：" + url + httpParams);

    }

    /**
     * 工单详情提交
     *
     * @param result
     * @param id
     * @param status
     * @param type
     */
    public static void workDetailComit(MyHttpResult result, String id, int status, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        httpParams.put("status", status);
        String url = "http://203.0.113.10/app/workOrder/updateStatus.action";
        client(url, result, httpParams, type);
        LogUtils.e("工单详情提交：" + url + httpParams);

    }

    //---------------------------------拨打电话历史记录
    /**
     * @param result    result
     * @param custId    客户id
     * @param custName  客户姓名
     * @param pageIndex 需要查询页码
     * @param pageSize  每页几条
     * @param hasId     是否需要用id查询
     * @param type      响应码
     *                  带筛选的，createUserId、resultResponse、status 为-1时不传
     */
    public static void showPhoneRecordListNewMarket(MyHttpResult result, int custId, String custName, int pageIndex, int pageSize, int type, boolean hasId, int createUserId, int resultResponse, int status, String displayStartTime) {
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        if (hasId)
            params.put("custId", custId);
        params.put("custName", custName);

        if (createUserId != -1) {
            params.put("createUserId", createUserId);

        }
        if (resultResponse != -1) {
            params.put("resultResponse", resultResponse);

        }
        if (status != -1) {
            params.put("status", status);
        }
        if (!TextUtils.isEmpty(displayStartTime)) {
            params.put("displayStartTime", displayStartTime);
        }

        String url = "http://203.0.113.10/app/callLog/queryPhoneRecordList.action";
        client(url, result, params, type);
        LogUtils.e("拨打电话历史记录清单==" + url + params);
    }

    /**
     * @param result     result
     * @param custId     客户id
     * @param custName   客户姓名
     * @param pageIndex  需要查询页码
     * @param pageSize   每页几条
     * @param hasId      是否需要用id查询
     * @param type       响应码
     *                   不带筛选的
     */
    public static void showPhoneRecordListMarket(MyHttpResult result, int custId, String custName, int pageIndex, int pageSize, int type, boolean hasId) {
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        if (hasId)
            params.put("custId", custId);
        params.put("custName", custName);

        String url = "http://203.0.113.10/app/callLog/queryPhoneRecordList.action";
        client(url, result, params, type);
    }

    /**
     * 查询电话记录的创建人
     *
     * @param result
     * @param type
     */
    public static void queryCallPersonList(MyHttpResult result, int type) {
        HttpParams params = new HttpParams();
        String url = "http://203.0.113.10//app/callLog/getSelect.action";
        client(url, result, params, type);
    }

    //----------------------弹信列表相关

    /**
     * @param result
     * @param flashType 弹信类型
     * @param pageIndex 需要查询页码
     * @param pageSize  每页几条
     * @param type      响应码
     */
    public static void showFlashMesListMarket(MyHttpResult result, int flashType, int pageIndex, int pageSize, int type) {
        HttpParams params = new HttpParams();
        params.put("flashType", flashType);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        String url = "http://203.0.113.10/app/flashSms/queryTempList.action";
        client(url, result, params, type);
    }

    //----------------------弹信发送记录相关
    /**
     * @param result
     * @param pageIndex 需要查询页码
     * @param pageSize  每页几条
     * @param type      响应码
     */
    public static void flashMessageSednRecode(MyHttpResult result, int pageIndex, int pageSize, int type) {
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        String url = "http://203.0.113.10/app/flashSms/tempSendList.action";
        client(url, result, params, type);
    }
    public static void flashMessageSednRecode(MyHttpResult result, int pageIndex, int pageSize,String flashName, int type) {
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("flashName", flashName);
        String url = "http://203.0.113.10/app/flashSms/tempSendList.action";
        client(url, result, params, type);
    }

    /**
     * 显示微信群清单marketNew
     */
    public static void showWechatGroupListMarket(MyHttpResult result, int pageIndex, int pageSize, int type) {
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        String url = "http://203.0.113.10/app/wechatFriend/queryWechatGroupList.action";
        client(url, result, params, type);
    }

    /**
     * 微信好友列表marketNEW
     */
    public static void showWechatFriendListMarket(MyHttpResult result, int pageIndex, int pageSize, int type) {
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        String url = "http://203.0.113.10/app/wechatFriend/queryWechatFriendList.action";
        client(url, result, params, type);
    }

    //弹信审核
    public static void flashMesVirifyMarket(MyHttpResult result, int id, int type) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        String url = "http://203.0.113.10/app/flashSms/editTempById.action";
        client(url, result, params, type);
    }

    //弹信删除
    public static void flashMesDeleteMarket(MyHttpResult result, int id, int type) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        String url = "http://203.0.113.10/app/flashSms/delTempById.action";
        client(url, result, params, type);
    }

    /**
     * @param groupId 分群id
     * @param id
     */
    //弹信发送
    public static void flashMesSendMarket(MyHttpResult result, int groupId, int id, int type) {
        flashMesSendMarket(result, groupId, id,null,type);
    }

    /**
     * 弹信发送(带高级查询条件)
     *
     * @param groupId
     * @param id
     * @param fastSearch 高级查询条件
     * @param type
     */
    public static void flashMesSendMarket(MyHttpResult result, int groupId, int id, String fastSearch,int type) {
        HttpParams params = new HttpParams();
        params.put("groupId", groupId);
        params.put("id", id);
        params.put("fastSearch",fastSearch);
        String url = "http://203.0.113.10/app/flashSms/tempGroupSend.action";
        client(url, result, params, type);
    }

    //弹信测试发送
    public static void flashMesTestMarket(MyHttpResult result, int id, String phone, int type) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("phone", phone);
        String url = "http://203.0.113.10/app/flashSms/tempSingleSend.action";
        client(url, result, params, type);
        LogUtils.e("弹信测试发送:" + url + params);
    }

    //弹信群发接口
    public static void flashMesTestMarket(MyHttpResult result, int custIds, int commonId, int type) {
        HttpParams params = new HttpParams();
        params.put("custIds", custIds);
        params.put("commonId", commonId);
        String url = "http://203.0.113.10/app/flashSms/newFlashBatchSend.action";
        client(url, result, params, type);
        LogUtils.e("弹信测试发送:" + url + params);
    }

    public static void getFlashCardList(MyHttpResult result, int type) {
        HttpParams params = new HttpParams();
        String url = "http://203.0.113.10/app/cust/getFlashCardList.action";
        client(url, result, params, type);
        LogUtils.e("弹信名片列表查询:" + url);
    }

    //--------------------------------查询弹信发送失败的原因
    public static void falshFailedCoumtMarket(MyHttpResult result, String flashSmsLogId, int type) {
        HttpParams params = new HttpParams();
        params.put("flashSmsLogId", flashSmsLogId);
        String url = "http://203.0.113.10/app/fslog//queryFlashSendBedReason.action";
        client(url, result, params, type);
    }

    /**
     * 过滤手机通讯录
     *
     * @param result
     * @param type
     */
    public static void getContactsList(MyHttpResult result, List<Map<String, String>> data, int type) {
        HttpParams params = new HttpParams();
        new Gson().toJson(data);
        params.put("addressListJson", new Gson().toJson(data));
        String url = "http://203.0.113.10/app/cust/checkCustPhone.action";
        client(url, result, params, type);
        LogUtils.e("过滤手机通讯录:" + url + "参数：" + params);
    }

    /**
     * 添加手机通讯录中还不是客户的联系人
     *
     * @param result
     * @param type
     */
    public static void AddContacts(MyHttpResult result, String name, String mobile, int type) {
        HttpParams params = new HttpParams();
        params.put("name", name);
        params.put("mobile", mobile);

        String url = "http://203.0.113.10/app/cust/createAddressCust.action";
        client(url, result, params, type);
        LogUtils.e("过滤手机通讯录:" + url + "参数：" + params);
    }

    //----------------------------------------商品
    /**
     * 查询正在使用的套餐
     *
     * @param result
     * @param type
     */
    public static void queryUsingOrder(MyHttpResult result, int type) {
        HttpParams params = new HttpParams();
        String url = "http://203.0.113.10/app/finProductOrder/queryUsingOrder.action";
        client(url, result, params, type);
        LogUtils.e("查询正在使用套餐:" + url + "参数：" + params);
    }

    //--------------------查询可购买套餐列表
    public static void queryForBought(MyHttpResult result, int type) {
        HttpParams params = new HttpParams();
        String url = "http://203.0.113.10/app/finProductOrder/queryProductForBuy.action";
        client(url, result, params, type);
        LogUtils.e("查询可购买套餐:" + url + "参数：" + params);
    }

    //---------------------选择 套餐，展示订单名称
    public static void queryBuyOrder(MyHttpResult result, int type) {
        HttpParams params = new HttpParams();
        String url = "http://203.0.113.10/app/finProductOrder/queryProductOrder.action";
        client(url, result, params, type);
    }

    //------------------查询账户余额
    public static void queryAccountBalance(MyHttpResult result, int type) {
        HttpParams params = new HttpParams();
        String url = "http://203.0.113.10/app/finAccount/queryFinAccount.action";
        client(url, result, params, type);
    }

    //开始充值
    public static void rechargeAccount(MyHttpResult result, int payChannel, String rechargeMoney, int type) {
        HttpParams params = new HttpParams();
        params.put("payChannel", payChannel);
        params.put("rechargeMoney", rechargeMoney);
        String url = "http://203.0.113.10/app/finAccount/rechargeAccount.action";
        client(url, result, params, type);
    }

    //充值记录
    public static void queryRechargeLog(MyHttpResult result, int pageIndex, int pageSize, int type) {
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        String url = "http://203.0.113.10/app/finAccount/queryRechargeLog.action";
        client(url, result, params, type);
    }

    //查询订单内容
    public static void queryOrderContent(MyHttpResult result, String id, int type) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        String url = "http://203.0.113.10/app/finProductOrder/getProductById.action";
        client(url, result, params, type);
    }

    /**
     * 购买前的友情提示
     */
    public static void buyBeforePrompt(MyHttpResult result, int type) {
        HttpParams params = new HttpParams();
        String url = "http://203.0.113.10/app/finProductOrder/payPrompting.action";
        client(url, result, params, type);
    }

    /**
     * 购买订单
     */
    public static void buyOrder(MyHttpResult result, String finAccountId, String finProductId, String nums, String startTime, int type) {
        HttpParams params = new HttpParams();
        params.put("finAccountId", finAccountId);
        params.put("finProductId", finProductId);
        params.put("nums", nums);
        params.put("startTime", startTime);
        String url = "http://203.0.113.10/app/finProductOrder/purchasingOrder.action";
        client(url, result, params, type);
    }

    /**
     * 用户上传通话记录
     */
    public static void upCallReaords(MyHttpResult result, List<Map<String, Object>> list, int type) {
        HttpParams params = new HttpParams();
        params.put("json", new Gson().toJson(list));
        String url = "http://203.0.113.10/app/userCalllog/addUserCallLog.action";
        client(url, result, params, type);
        LogUtils.e("上传通话记录：" + url + params);
    }

    /**
     * 客户回拨查询所有
     */
    public static void CustCallBackRequest(MyHttpResult result, int pageIndex, int pageSize, int type) {
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        String url = "http://203.0.113.10/app/userCalllog/list.action";
        client(url, result, params, type);
    }

    /**
     * @param flag  是否按客户id查询
     * @param extend 查询条件
     */
    public static void CustCallBackRequestAc(MyHttpResult result, int pageIndex, int pageSize, int custId, String extend, int type, boolean flag) {
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        if (flag)
            params.put("custId", custId);
        params.put("extend1", extend);
        String url = "http://203.0.113.10/app/userCalllog/selectByids.action";
        client(url, result, params, type);
        LogUtils.e("客户回拨url:" + url + "参数：" + params);
    }

    /**
     * 消息推送列表
     */
    public static void getMessageList(MyHttpResult result, int pageIndex, int pageSize, int type) {
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        String url = "http://203.0.113.10/app/pushMsgLog/list.action";
        client(url, result, params, type);
    }

    /**
     * 未知来电 获取列表
     */
    public static void getUnKnowTelList(MyHttpResult result, int pageIndex, int pageSize, int type) {
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        String url = "http://203.0.113.10/app/userCalllog/unknownlist.action";
        client(url, result, params, type);
    }

    public static void getUnMesNumber(MyHttpResult result, int type) {
        HttpParams params = new HttpParams();
        String url = "http://203.0.113.10/app/pushMsgLog/pushCount.action";
        client(url, result, params, type);
    }

    public static void hasLastPubBulletin(MyHttpResult result, int type) {
        HttpParams params = new HttpParams();
        String url = "http://203.0.113.10/app/pubBulletin/hasLastPubBulletin.action";
        client(url, result, params, type);
        LogUtils.e("获取公告是否有未读：" + url + params);
    }

    /**
     * 已读状态修改
     */
    public static void changeMesStatu(MyHttpResult result, String ids, int type) {
        HttpParams params = new HttpParams();
        params.put("ids", ids);
        String url = "http://203.0.113.10/app/pushMsgLog/update.action";
        client(url, result, params, type);
        LogUtils.e("已读状态修改 传ids：" + url + params);
    }

    /**
     * 未知来电 转客户
     */
    public static void unKnowToCast(MyHttpResult result, int id, int type) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        String url = "http://203.0.113.10/app/userCalllog/unknownToCust.action";
        client(url, result, params, type);
        LogUtils.e("未知来电 转客户 传ids：" + url + params);
    }

    /**
     * app 更新
     */
    public static void appUpdate(MyHttpResult result, String versionCd, int type) {
        HttpParams params = new HttpParams();
        params.put("appPlatform", "android-oem");
        params.put("versionCd", versionCd);
        String url = "http://203.0.113.10/app/updateVersion.action";
        client(url, result, params, type);
        LogUtils.e("app更新版本：" + url + params);
    }

    /**
     * 短信模板列表
     */
    public static void getSms(MyHttpResult result, int type) {
        HttpParams params = new HttpParams();
        String url = "http://203.0.113.10/app/sms/getSmsList.action";
        client(url, result, params, type);
        LogUtils.e("短信模板列表：" + url + params);
    }

    /**
     * 电子邮件模板列表
     */
    public static void getEmail(MyHttpResult result, int type) {
        HttpParams params = new HttpParams();
        String url = "http://203.0.113.10/app/email/getEmailList.action";
        client(url, result, params, type);
        LogUtils.e("短信模板列表：" + url + params);
    }

    /**
     * 弹信模板列表
     */
    public static void getBaseFusze(MyHttpResult result, int type) {
        HttpParams params = new HttpParams();
        String url = "http://203.0.113.10/app/flashSms/getFlashList.action";
        client(url, result, params, type);
        LogUtils.e("弹信模板列表：" + url + params);
    }

    /**
     * 查询客户来源
     */
    public static void queryCusSource(MyHttpResult result, int type) {
        HttpParams params = new HttpParams();
        String url = "http://203.0.113.10/common/getCustSource.action";
        client(url, result, params, type);
    }

    /**
     * 查询客户标签
     */
    public static void queryCusTag(MyHttpResult result, int type) {
        HttpParams params = new HttpParams();
        String url = "http://203.0.113.10/common/getFlags.action";
        client(url, result, params, type);
    }

    /**
     * 查询客户销售所属阶段
     */
    public static void queryCusSaleStage(MyHttpResult result, int type) {
        HttpParams params = new HttpParams();
        String url = "http://203.0.113.10/common/stageSelect.action";
        client(url, result, params, type);
    }

    /**
     * 查询客户负责人
     */
    public static void queryCusLeader(MyHttpResult result, int type) {
        HttpParams params = new HttpParams();
        String url = "http://203.0.113.10/public/selectExecutorUser.action";
        client(url, result, params, type);
    }

    /**
     * 批量发送短信
     *
     * @param custIdList 选中的客户id
     * @param groupId
     * @param isSelAll 是否全选
     * @param filterJson 筛选条件
     */
    public static void batchSendMes(MyHttpResult result, int commonId, String custIdList, String groupName, int isSelAll, String filterJson, String fastSearch, String groupId, int type) {
        HttpParams params = new HttpParams();
        params.put("commonId", commonId);
        params.put("groupId", groupId);
        params.put("custIds", custIdList);
        params.put("fastSearch", fastSearch);
        params.put("groupName", groupName);
        params.put("isSelAll", isSelAll);
        params.put("filterJson", filterJson);
        String url = "http://203.0.113.10/app/sms/newSmsBatchSend.action";
        client(url, result, params, type);
        LogUtils.e("批量发送短信：" + url + params);
    }

    public static void batchSendMes(MyHttpResult result, int commonId, String custIdList, String groupName, int isSelAll, String filterJson, int type) {
        batchSendMes(result, commonId, custIdList, 0, isSelAll, filterJson,type);
    }

    public static void batchSendMes(MyHttpResult result, int commonId, String custIdList, int groupId, int isSelAll, String filterJson, int type) {
        HttpParams params = new HttpParams();
        params.put("commonId", commonId);
        params.put("custIds", custIdList);
        params.put("isSelAll", isSelAll);
        params.put("filterJson", filterJson);
        if (groupId != 0)
            params.put("groupId", groupId);
        String url = "http://203.0.113.10/app/sms/newSmsBatchSend.action";
        client(url, result, params, type);
        LogUtils.e("批量发送短信：" + url + params);
    }

    /**
     * 批量发送邮件
     */
    public static void batchSendEamil(MyHttpResult result, int commonId, String custIdList, String groupName, int isSelAll, String filterJson, int type) {
        HttpParams params = new HttpParams();
        params.put("commonId", commonId);
        params.put("custIdList", custIdList);
        params.put("groupName", groupName);
        params.put("isSelAll", isSelAll);
        params.put("filterJson", filterJson);
        String url = "http://203.0.113.10/app/email/emailBatchSend.action";
        client(url, result, params, type);
    }

    public static void batchSendFlashSms(MyHttpResult result, int commonId, String custIdList, String groupName, int isSelAll, String filterJson, int type) {
        batchSendFlashSms(result, commonId, custIdList, 0, isSelAll, filterJson, type);
    }

    public static void batchSendFlashSms(MyHttpResult result, int commonId, String custIdList, int groupId, int isSelAll, String filterJson, int type) {
        HttpParams params = new HttpParams();
        params.put("commonId", commonId);
        params.put("custIds", custIdList);
        params.put("isSelAll", isSelAll);
        params.put("filterJson", filterJson);
        if (groupId != 0)
            params.put("groupId", groupId);
        String url = "http://203.0.113.10/app/flashSms/newFlashBatchSend.action";
        client(url, result, params, type);
    }

    /**
     * 批量加好友
     *
     * @param result
     * @param commonId    模板id
     * @param custIdList  客户id
     * @param isSelAll    是否全选
     * @param helloMessage
     * @param filterJson  筛选条件
     * @param type
     */
    public static void batchSendWechat(MyHttpResult result, String commonId, String custIdList, int isSelAll, String helloMessage, String filterJson, int type) {
        HttpParams params = new HttpParams();
        params.put("commonId", commonId);
        params.put("custIdList", custIdList);
        params.put("isSelAll", isSelAll);
        params.put("helloMessage",helloMessage);
        params.put("filterJson", filterJson);
        String url = "http://203.0.113.10/app/wechatFriend/addWechatFriends.action";
        client(url, result, params, type);
        LogUtils.e("批量加好友：" + url + params);

    }

    /**
     * 批量删除
     *
     * @param result
     * @param custIdList 客户id
     * @param filterJson 筛选条件
     * @param isSelAll   是否全选
     * @param type
     */
    public static void batchDelete(MyHttpResult result, String custIdList, String filterJson, int isSelAll, int type) {
        HttpParams params = new HttpParams();
        params.put("custIdList", custIdList);
        params.put("filterJson", filterJson);
        params.put("isSelAll", isSelAll);
        String url = "http://203.0.113.10/app/newCust/batchDelete.action";
        client(url, result, params, type);
        LogUtils.e("批量删除：" + url + params);
    }

    /**
     * 验证微信是否登录
     *
     * @param result
     * @param account
     * @param type
     */
    public static void wechatAccount(MyHttpResult result, String account, int type) {
        HttpParams params = new HttpParams();
        params.put("account", account);
        String url = "http://task.example/task_server/device/sessionMatch";
        client(url, result, params, type);
        LogUtils.e("验证微信是否登录：" + url + params);
    }


    /**
     * 微信登录验证码，带上设备的 device_sid cookie
     * json 中为微信收到的验证码
     */
    public static void yanWechatLogin(final MyHttpResult result, String json, final int type) {
        String url = "http://task.example/task_server/device/verifyCode";
        ((PostRequest) OkGo.post(url).upJson(json).headers("Cookie", "device_sid=" + WechatAuthorityActivity.data)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                result.resultOk(s, type);
            }
        });
    }

    /**
     * 微信登录
     */
    public static void wechatLogin(MyHttpResult result, String json, int type) {
        String url = "http://task.example/task_server/device/login";
        wechatClient(url, result, json, type);
        LogUtils.e("微信登陆：" + url + json);
    }

    /**
     * 添加微信相关的接口走此方法，以 json 提交并带上 token cookie
     */
    public static void wechatClient(String url, final MyHttpResult result, String json, final int type) {
        ((PostRequest) OkGo.post(url).upJson(json).headers("Cookie", "token=" + token)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                result.resultOk(s, type);
            }
        });
    }

    /**
     * 获取客户最近的电话录音
     */
    public static void editWorkOrderStatus(MyHttpResult result, String id, int type) {
        HttpParams params = new HttpParams();
        params.put("custId", id);
        String url = "http://203.0.113.10/app/callLog/lastRecordings.action";
        client(url, result, params, type);
        LogUtils.e("电话录音：" + url + params);
    }
    /**权限管理
     * @param result  result
     * @param type    类型
     */
    public static void getPermissionManage(MyHttpResult result, int type) {
        HttpParams params = new HttpParams();
        String url = "http://203.0.113.10/app/userApp/selectFunction.action";
        client(url, result, params, type);
        LogUtils.e("权限管理：" + url + params);
    }

    public static void shareNum(MyHttpResult result,int ideaPageId,String eventCd, int type) {
        HttpParams params = new HttpParams();
        params.put("ideaPageId", ideaPageId);
        params.put("eventCd", eventCd);
        String url = "http://203.0.113.10/common/shareCallBack.action";
        client(url, result, params, type);
        LogUtils.e("分享成功之后统计：" + url + params);
    }

    /**
     * 获取服务协议是否已经同意
     */
    public static void isServiceAgreement(MyHttpResult result, int type) {
        HttpParams params = new HttpParams();
        String url = "http://203.0.113.10/common/isAgreeDisclaimer.action";
        client(url, result, params, type);
        LogUtils.e("服务协议：" + url + params);
    }

    /**
     * 微转发列表
     *
     * @param result
     * @param pageIndex
     * @param type
     */
    public static void microMarketListData(MyHttpResult result, int pageIndex, int type) {
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 10);
        String url = "http://203.0.113.10/app/forward/queryForwardList.action";
        client(url, result, params, type);
        LogUtils.e("微转发列表：" + url + params);
    }

    /**
     * 微转发删除
     *
     * @param result
     * @param id
     * @param type
     */
    public static void microMarketDelData(MyHttpResult result, int id, int type) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        String url = "http://203.0.113.10/app/forward/delForward.action";
        client(url, result, params, type);
        LogUtils.e("微转发删除：" + url + params);
    }

    /**
     * 微转发新增
     */
    public static void addMicroMarket(MyHttpResult result, String adId, String summary, String title, String url, String ideaTag, int type) {
        HttpParams params = new HttpParams();
        params.put("adId", adId);
        params.put("summary", summary);
        params.put("title", title);
        params.put("url", url);
        params.put("ideaTag", ideaTag);
        String url1 = "http://203.0.113.10/app/forward/createForward.action";
        client(url1, result, params, type);
        LogUtils.e("微转发新增：" + url1 + params);
    }

    /**
     * 微转发编辑
     */
    public static void editMicroMarket(MyHttpResult result, int id, String adId, String summary, String title, String url, String ideaTag, int type) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("adId", adId);
        params.put("summary", summary);
        params.put("title", title);
        params.put("url", url);
        params.put("ideaTag", ideaTag);
        String url1 = "http://203.0.113.10/app/forward/updateForward.action";
        client(url1, result, params, type);
        LogUtils.e("微转发编辑：" + url1 + params);
    }

    /**
     * 微转发解析html
     */
    public static void microMarketHtml(MyHttpResult result, String url, int type) {
        HttpParams params = new HttpParams();
        params.put("url", url);
        String url1 = "http://203.0.113.10/common/parserHtml.action";
        client(url1, result, params, type);
        LogUtils.e("微转发解析html：" + url1 + params);
    }

    /**
     * 广告列表
     *
     * @param result
     * @param createUserId 员工
     * @param pageIndex
     * @param type
     */
    public static void advertisementList(MyHttpResult result, String createUserId, int pageIndex, int type) {
        HttpParams params = new HttpParams();
        params.put("createUserId", createUserId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 10);
        String url = "http://203.0.113.10/app/ideaAd/queryAdList.action";
        client(url, result, params, type);
        LogUtils.e("广告列表：" + url + params);
    }

    /**
     * 广告删除
     *
     * @param result
     * @param id
     * @param type
     */
    public static void advertisementDel(MyHttpResult result, int id, int type) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        String url = "http://203.0.113.10/app/ideaAd/delAd.action";
        client(url, result, params, type);
        LogUtils.e("广告删除：" + url + params);
    }

    /**
     * 广告新增
     */
    public static void addAdvertisement(MyHttpResult result, String adImgUri, String adUrl, int status, int type) {
        HttpParams params = new HttpParams();
        params.put("adImgUri", adImgUri);
        params.put("adUrl", adUrl);
        params.put("status", status);
        String url = "http://203.0.113.10/app/ideaAd/createAd.action";
        client(url, result, params, type);
        LogUtils.e("广告新增：" + url + params);
    }

    /**
     * 广告编辑
     */

    public static void editAdvertisement(MyHttpResult result, int id, String adImgUri, String adUrl, int status, int type) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("adImgUri", adImgUri);
        params.put("adUrl", adUrl);
        params.put("status", status);
        String url = "http://203.0.113.10/app/ideaAd/updateAd.action";
        client(url, result, params, type);
        LogUtils.e("广告编辑：" + url + params);
    }
   /**
     * 上传广告图片
     */
    public static void upAdvertisementImg(MyHttpResult result, String adImage, int type) {
        HttpParams params = new HttpParams();
        params.put("adImage", adImage);
        String url = "http://203.0.113.10/app/ideaAd/uploadAdImage.action";
        client(url, result, params, type);
        LogUtils.e("上传广告图片：" + url + params);
    }

    /**微信签到**************************************************************/

    /**
     * 获取签到
     */
    public static void  localTaskList(MyHttpResult result,int pageIndex,int pageSize,int type){
        HttpParams params =new HttpParams();
        params.put("pageIndex",pageIndex);
        params.put("pageSize",pageSize);
        String url ="http://203.0.113.10/app/wxLocTask/queryTaskList.action";
        client(url,result,params,type);
    }

    /**
     * 员工签到详情
     */
    public static void localTaskDetail(MyHttpResult result,int id,int type){
        HttpParams params =new HttpParams();
        params.put("id",id);
        String url ="http://203.0.113.10/app/wxLocTask/getTaskById.action";
        client(url,result,params,type);

    }

    /**
     * 员工签到删除
     */
    public static void localTaskDelete(MyHttpResult result,int id,int type){
        HttpParams params =new HttpParams();
        params.put("id",id);
        String url ="http://203.0.113.10/app/wxLocTask/delTask.action";
        client(url,result,params,type);

    }

    /**
     * 员工签到启动
     */
    public static void localStartTask(MyHttpResult result,String deviceSid,int id,int type){
        HttpParams params =new HttpParams();
        params.put("deviceSid",deviceSid);
        params.put("id",id);
        String url ="http://203.0.113.10/app/wxLocTask/startTask.action";
        client(url,result,params,type);

    }

    /**
     * 添加加好友任务 微信签到
     */
    public static void localNewTask(MyHttpResult result,String deviceSid,String helloMsg,String locAddress,double locLatitude,double locLongitude,int locRadius
            ,String locTaskName,int status,String tagFitler,int type){
        HttpParams params =new HttpParams();
        params.put("deviceSid",deviceSid);
        if (!TextUtils.isEmpty(helloMsg))
            params.put("helloMsg",helloMsg);
        if (!TextUtils.isEmpty(locAddress))
            params.put("locAddress",locAddress);
        params.put("locLatitude",locLatitude);
        params.put("locLongitude",locLongitude);
        params.put("locRadius",locRadius);
        params.put("locTaskName",locTaskName);
        params.put("status",status);
        params.put("tagFitler",tagFitler);
        String url ="http://203.0.113.10/app/wxLocTask/createTask.action";
        client(url,result,params,type);
        LogUtils.e("加好友任务===="+url+params);
    }

    /**
     * 编辑signTask
     */
    public static void  localEditTask(MyHttpResult result,String deviceSid,String helloMsg,String locAddress,double locLatitude,double locLongitude
            ,int locRadius,String locTaskName,int status,String tagFitler,int id,int type){
        HttpParams params =new HttpParams();
        params.put("deviceSid",deviceSid);
        if (!TextUtils.isEmpty(helloMsg))
            params.put("helloMsg",helloMsg);
            if (!TextUtils.isEmpty(locAddress))
        params.put("locAddress",locAddress);
            params.put("locLatitude",locLatitude);
            params.put("locLongitude",locLongitude);
            params.put("locRadius",locRadius);
            params.put("locTaskName",locTaskName);
            params.put("status",status);
            params.put("tagFitler",tagFitler);
            params.put("id",id);
        String url ="http://203.0.113.10/app/wxLocTask/updateTask.action";
        client(url,result,params,type);
        LogUtils.e("编辑任务===="+url+params);

    }

    /**
     * 附近的人
     */
    public static void localNearBy(MyHttpResult result,int locTaskId,int pageIndex,int pageSize,int type){
        HttpParams params =new HttpParams();
        params.put("locTaskId",locTaskId);
        params.put("pageIndex",pageIndex);
        params.put("pageSize",pageSize);
        String url ="http://203.0.113.10/app/wxLocTask/queryTaskLogList.action";
        client(url,result,params,type);
    }

    /**********************************************广告数据分析********************************************/
    /**
     * 广告数据分析--折线图(广告访问趋势）
     */
    public static void getAdvertisimentVisitTendency(MyHttpResult result, String startDate, String endDate, int dateType, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("startDate", startDate);
        httpParams.put("endDate", endDate);
        httpParams.put("dateType", dateType);
        String url = "http://203.0.113.10/app/ideaAd/trendAnaly.action";
        client(url, result, httpParams, type);
        LogUtils.e(" 广告数据分析--折线图(访问趋势）====" + url + httpParams);
    }

    /**
     * 广告数据分析--饼状图(各渠道曝光次数比例、各渠道点击次数比例）
     */
    public static void getAdvertisimentStatisticalFormActivity(MyHttpResult result, String startDate, String endDate, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("startDate", startDate);
        httpParams.put("endDate", endDate);
        String url = "http://203.0.113.10/app/ideaAd/tableAnaly.action";
        client(url, result, httpParams, type);
        LogUtils.e(" 广告数据分析--饼状图(各渠道曝光次数比例、各渠道点击次数比例）====" + url + httpParams);
    }

    /**
     * 广告数据分析--概览
     */
    public static void getAdvertisimentOverviewAnaly(MyHttpResult result, String startDate, String endDate, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("startDate", startDate);
        httpParams.put("endDate", endDate);
        String url = "http://203.0.113.10/app/ideaAd/overviewAnaly.action";
        client(url, result, httpParams, type);
        LogUtils.e(" 广告数据分析--饼状图(各渠道曝光次数比例、各渠道点击次数比例）====" + url + httpParams);
    }
    /**
     * 获取是否隐藏权限
     */
    public static void getIsPermission(MyHttpResult result,int type){
        HttpParams params = new HttpParams();
        String url ="http://203.0.113.10/common/alphaConfig.action";
        client(url,result,params,type);
        LogUtils.e("控制功能权限总开关"+url+params);
    }

    /**
     * 获取客户的群组属性
     */
    public static void getGroupAttr(MyHttpResult result,int id, int type){
        HttpParams params = new HttpParams();
        params.put("custId",id);
        String url ="http://203.0.113.10/app/newCust/getByCustId.action";
        client(url,result,params,type);
        LogUtils.e("获取群组属性"+url+params);
    }

    /**
     * 插入通话记录
     */
    public static void insertCallLog(MyHttpResult result,int custId,String custMobile,String callerMobile,String startTime,int status,
                                     int callTime, int type){
        HttpParams params = new HttpParams();
        params.put("custId",custId);
        params.put("custMobile",custMobile);
        params.put("callerMobile",callerMobile);
        params.put("startTime",startTime);
        params.put("status",status);
        params.put("callTime",callTime);
        String url ="http://203.0.113.10/app/callLog/insertCallLog.action";
        client(url,result,params,type);
        LogUtils.e("插入通话记录"+url+params);
    }

    /**
     * 获取常用语
     */
    public static void getCommonWord(MyHttpResult result,int type){
        HttpParams params = new HttpParams();
        String url ="http://203.0.113.10/app/commonWord/list.action";
        client(url,result,params,type);
        LogUtils.e("获取常用语"+url+params);
    }

    /**
     * 获取客户的简单信息
     */
    public static void getSimpleCustMsg(MyHttpResult result,int custId,int type){
        HttpParams params = new HttpParams();
        params.put("custId",custId);
        String url ="http://203.0.113.10/app/cust/simpleCustMsg.action";
        client(url,result,params,type);
        LogUtils.e("获取简单参数"+url+params);
    }
/**
 * 获取公告列表
 */
public static void getPubBulletin(MyHttpResult result,int pageIndex,int pageSize,int type){
    HttpParams params = new HttpParams();
    params.put("pageIndex",pageIndex);
    params.put("pageSize",pageSize);
    String url ="http://203.0.113.10/app/pubBulletin/newList.action";
    client(url,result,params,type);
    LogUtils.e("获取公告列表"+url+params);
}
/**
 * 标记公告 为已读
 */
public static void pubBulletinHasRead(MyHttpResult result,int id,int type){
    HttpParams params = new HttpParams();
    params.put("id",id);
    String url ="http://203.0.113.10/app/pubBulletin/hasRead.action";
    client(url,result,params,type);
    LogUtils.e("标记公告为已读"+url+params);
}

    /**
     * 获取所有自定义标签
     */
    public static void getAutoDefineTag(MyHttpResult result,int type){
        HttpParams params = new HttpParams();
        String url ="http://203.0.113.10/app/tagGroup/list.action";
        client(url,result,params,type);
        LogUtils.e("获取所有自定义标签"+url+params);
    }

    /**
     * 保存客户自定义标签
     */
    public static void saveAutoDefineTag(MyHttpResult result,String tagName,int custId,int type){
        HttpParams params = new HttpParams();
        params.put("custTag",tagName);
        params.put("custId",custId);
        String url ="http://203.0.113.10/app/tagGroup/addCustTag.action";
        client(url,result,params,type);
        LogUtils.e("保存客户自定义标签"+url+params);
    }

    /**
     *获取通话历史备注
     */
    public static void getRemarkHis(MyHttpResult result,int type){
        HttpParams params = new HttpParams();
        String url ="http://203.0.113.10/app/newCust/getRemarkHis.action";
        client(url,result,params,type);
        LogUtils.e("获取通话历史备注"+url+params);
    }

}
