/*
 * Turns each CRM screen action into an asynchronous form POST through the OkGo library and hands
 * the reply back to a MyHttpResult callback. Except for wechatLogin, wechatClient and
 * yanWechatLogin, each request method fills an HttpParams bag and calls client with a fixed
 * endpoint, either directly or through an overload, and many then log the endpoint with the
 * parameters. The caller's int type, named label in a few methods, comes back unchanged in
 * resultOk or failed, so one callback object can serve several requests. The login token is shared
 * state: setAuthToken stores it in a static field and in OkGo's common headers, and client reacts
 * to a reply code of 401 by calling CoreServiceCheck.clearToken and posting a goLogin event. The
 * JSON methods send cookies instead and skip that check.
 */
package com.fenrono.oem.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.fenrono.oem.activity.WechatAuthorityActivity;
import com.fenrono.oem.addwei.CoreServiceCheck;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.util.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Has only static members. The state it shares is the token field plus the common headers held by
 * OkGo.getInstance(), and every request built here reads from one or both of them.
 */
public class MyHttpClient {
    /**
     * Holds the last token passed to setAuthToken. client only logs whether it is empty, while
     * wechatClient sends it as a token cookie. removeAuthToken does not reset it, and because it
     * is public, other classes can read or overwrite it without going through setAuthToken.
     */
    public static String token;

    /**
     * Registers the token as an Authorization header of the form Bearer plus token among OkGo's
     * common headers, which requests created afterwards carry, and then records it in the static
     * field. Requests already queued are not changed. Passing null produces the literal header
     * text Bearer null, because Java string concatenation renders null that way.
     */
    public static void setAuthToken(String token) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", "Bearer " + token);
        OkGo.getInstance().addCommonHeaders(httpHeaders);
        MyHttpClient.token = token;
    }

    /**
     * 清除token相关头部信息
     */
    public static void removeAuthToken() {
        // Only the Authorization entry is dropped from the common headers. The null check covers
        // the case where getCommonHeaders returns null because no common header was ever added.
        // The static token field keeps its value, so wechatClient still sends it afterwards.
        HttpHeaders commonHeaders = OkGo.getInstance().getCommonHeaders();
        if (commonHeaders != null) {
            commonHeaders.remove("Authorization");
        }
    }


    /**
     * Central helper for the form-based requests: url is the endpoint, params become form fields,
     * and type is echoed to whichever callback fires so the caller can tell replies apart. execute
     * queues the call asynchronously, so this method returns before either callback runs, and any
     * log line written by the calling method appears before the reply arrives.
     */
    public static void client ( String url, final MyHttpResult result, HttpParams params, final int type){
        // Logs only whether a token is present, never its value, so the log shows the session
        // state without exposing the credential.
        LogUtils.e("====token:" + (TextUtils.isEmpty(token) ? "empty" : "set"));
        // OkGo adds its common headers, including any Bearer token registered by setAuthToken, to
        // this post.
        OkGo.post(url)
                .params(params)
                .execute(new StringCallback() {
                    // Receives the response body as a string. It is parsed only to read the code
                    // field, and the original string, not the parsed object, is what the callback
                    // gets.
                    @Override
                    public void onSuccess( String s, Call call, Response response){
                        SuccessData successData;
                        try {
                            // Gson maps the whole body onto SuccessData. Malformed JSON throws a
                            // subclass of JsonParseException, while an empty body yields null
                            // instead of an exception, which is why the check below tests for null
                            // before reading the code.
                            successData = new Gson().fromJson(s, SuccessData.class);
                        } catch (JsonParseException e) {
                            // A body that cannot be parsed is reported as a failure carrying the
                            // parse exception and the same type tag.
                            result.failed(e, type);
                            // Returning here stops resultOk from also firing, so the callback sees
                            // exactly one outcome for an unparseable body.
                            return;
                        }
                        // 401 表示登录失效，清除token并通知重新登录
                        if (successData != null && successData.getCode() == 401) {
                            // Session expiry is handled before the callback runs:
                            // CoreServiceCheck.clearToken is invoked, then an Event named goLogin
                            // is posted on the default EventBus for any subscriber to act on.
                            CoreServiceCheck.clearToken();
                            EventBus.getDefault().post(new Event("goLogin"));
                        }
                        // Reached for every parsed reply, including code 401. For example, a body
                        // with code 401 triggers clearToken, then the goLogin event, and then
                        // resultOk with that same body, so callers still receive the raw text and
                        // must cope with the expired session themselves.
                        result.resultOk(s, type);
                    }

                    // Transport and HTTP errors arrive here rather than in onSuccess, so the 401
                    // check above applies only to bodies that came back successfully.
                    @Override
                    public void onError( Call call, Response response, Exception e){
                        // super.onError runs OkGo's default error handling before the failure is
                        // handed to the callback with the same type tag.
                        super.onError(call, response, e);
                        result.failed(e, type);
                    }


                });
    }

    /**
     * 客户登陆
     *
     * @param result
     * @param number
     * @param userName
     * @param passWord
     * @param type
     */

    public static void login ( final MyHttpResult result, int number, String userName, String passWord,
        final int type){
        // Posts the numeric login type and the two credentials as form fields. Because the request
        // goes through client, a reply code of 401 here also fires the goLogin event. The log line
        // after the call prints only the endpoint, never the password.
        HttpParams params = new HttpParams();
        params.put("type", number);
        params.put("loginName", userName);
        params.put("loginPwd", passWord);

        client("http://crm-api.example/user-app-apis/login.action", result, params, type);
        LogUtils.e("登录URL：http://crm-api.example/user-app-apis/login.action");
    }

    /**
     * 微信自动登陆
     *
     * @param result
     */
    public static void weiLogin ( final MyHttpResult result,final int type){
        // Posts no form fields at all; whatever identity the request carries comes from OkGo's
        // common headers, such as the Bearer token set by setAuthToken.
        HttpParams params = new HttpParams();
        client("http://crm-api.example/user-app-apis/app/common/getUserLoginInfo.action", result, params,type);
        // The logged params are always empty here, because nothing is put into the bag before the
        // call.
        LogUtils.e("登录URL：http://crm-api.example/user-app-apis/app/common/getUserLoginInfo.action" + params);
    }

    /**
     * Another empty-parameter post, like weiLogin, so the only thing that can differ between two
     * calls is the set of common headers at the time of the call.
     */
    public static void getPersonDetail ( final MyHttpResult result,final int type){
        HttpParams params = new HttpParams();
        client("http://crm-api.example/user-app-apis/app/userApp/selectById.action", result, params, type);
    }

    public static void personSetting ( final MyHttpResult result, String userName, String qq, String birthday,
        String email, String job, String mobile, String sex, String weixinId, final int type){
        // All eight profile fields are put unconditionally; nothing here skips null or empty
        // values, unlike localNewTask which leaves out empty strings, so every call sends the full
        // set of fields.
        HttpParams params = new HttpParams();
        params.put("userName", userName);
        params.put("qq", qq);
        params.put("birthday", birthday);
        params.put("email", email);
        params.put("job", job);
        params.put("mobile", mobile);
        params.put("sex", sex);
        params.put("weixinId", weixinId);

        client("http://crm-api.example/user-app-apis/app/userApp/update.action", result, params, type);
    }

    public static void editPassword ( final MyHttpResult result, String loginPwd, String newLoginPwd,
        final int type){
        // The current and new passwords are posted together as plain form fields. No comparison or
        // length check happens here, so checks such as confirming the new password are the
        // caller's job.
        HttpParams params = new HttpParams();
        params.put("loginPwd", loginPwd);
        params.put("newLoginPwd", newLoginPwd);

        client("http://crm-api.example/user-app-apis/app/userApp/updateLoginNameAndLoginPwd.action", result, params, type);
    }

    //    获取任务数据
    public static void getTaskListData ( final MyHttpResult result, String executorUserId, int pageIndex, int pageSize,
        String status, final int type){
        // Shares its endpoint with getCustTaskListData. This variant filters by executor user id
        // and status with a caller-chosen page size, while the other filters by customer with a
        // fixed page size of 5.
        HttpParams params = new HttpParams();
        params.put("executorUserId", executorUserId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("status", status);

        client("http://crm-api.example/user-app-apis/app/custTask/custTaskList.action", result, params, type);
        // The log runs right after the request is queued, so it appears before any reply and shows
        // the params as sent.
        LogUtils.e("任务URL:http://crm-api.example/user-app-apis/app/custTask/custTaskList.action" + params);
    }

    /**
     * 客户属性，查看任务列表
     *
     * @param result
     * @param id
     * @param pageIndex
     * @param type
     */
    public static void getCustTaskListData ( final MyHttpResult result, int id, int pageIndex, final int type){
        // The int id is posted under custId, and the page size is fixed at 5. No status or
        // executor filter is sent, which is what separates this call from getTaskListData on the
        // same endpoint.
        HttpParams params = new HttpParams();
        params.put("custId", id);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 5);

        client("http://crm-api.example/user-app-apis/app/custTask/custTaskList.action", result, params, type);
        LogUtils.e("客户任务URL:http://crm-api.example/user-app-apis/app/custTask/custTaskList.action" + params);
    }

    //    获取指定的任务数据
    public static void getTaskDetail ( final MyHttpResult result, String id, final int type){
        // The task id travels as a String and is put without conversion, unlike the int ids taken
        // by the customer methods such as delectCustomer.
        HttpParams params = new HttpParams();
        params.put("id", id);

        client("http://crm-api.example/user-app-apis/app/custTask/getCustTaskdetail.action", result, params, type);
    }

    //    获取任务类型数据
    public static void getTaskType ( final MyHttpResult result, final int type){
        // getTaskType, getTaskUser and getTaskCust all post an empty parameter bag and differ only
        // in their endpoint, so each result depends on the session headers alone.
        HttpParams params = new HttpParams();

        client("http://crm-api.example/user-app-apis/public/taskTypeList.action", result, params, type);
    }

    //    获取任务执行用户数据
    public static void getTaskUser ( final MyHttpResult result, final int type){
        // Posts to the same endpoint as queryCusLeader with the same empty parameters, so on the
        // client side the two calls send identical requests and differ only in the type tag the
        // caller supplies.
        HttpParams params = new HttpParams();

        client("http://crm-api.example/user-app-apis/public/selectExecutorUser.action", result, params, type);
    }

    //    获取任务客户数据
    public static void getTaskCust ( final MyHttpResult result, final int type){
        // Empty-parameter lookup in the same style as getTaskType.
        HttpParams params = new HttpParams();

        client("http://crm-api.example/user-app-apis/public/selectCust.action", result, params, type);
    }

    //    添加任务
    public static void addTask ( final MyHttpResult result, String executorUserId, String custId, String finishTime,
        String level, String remark, String taskName, String typeId, final int type){
        // All seven task fields are posted as strings, including finishTime and level, so any date
        // formatting or level encoding must already be done by the caller; nothing is validated or
        // skipped here.
        HttpParams params = new HttpParams();
        params.put("executorUserId", executorUserId);
        params.put("custId", custId);
        params.put("finishTime", finishTime);
        params.put("level", level);
        params.put("remark", remark);
        params.put("taskName", taskName);
        params.put("typeId", typeId);

        client("http://crm-api.example/user-app-apis/app/custTask/creatCustTask.action", result, params, type);
        LogUtils.e("添加任务URL：http://crm-api.example/user-app-apis/app/custTask/creatCustTask.action" + params);
    }

    //    完成任务
    public static void completeTask ( final MyHttpResult result, String id, int status, final int type){
        // status is an int chosen by the caller and put as given; the same endpoint receives
        // whatever value is passed.
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("status", status);
        client("http://crm-api.example/user-app-apis/app/custTask/completeCustTask.action", result, params, type);

    }

    //    删除任务
    public static void deteleTask ( final MyHttpResult result, String id, final int type){
        // Only the task id is posted. Nothing local is updated here; the outcome is known only
        // from the callback.
        HttpParams params = new HttpParams();
        params.put("id", id);
        client("http://crm-api.example/user-app-apis/app/custTask/delectCustTask.action", result, params, type);
    }

    //    编辑任务
    public static void editTask ( final MyHttpResult result, String id, String executorUserId, String custId,
        String finishTime, String level, String remark, String taskName, String typeId, final int type){
        // Sends the same seven fields as addTask plus the task id to the update endpoint. Every
        // field is put unconditionally, so a field left null or empty by the caller is still part
        // of the request.
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("executorUserId", executorUserId);
        params.put("custId", custId);
        params.put("finishTime", finishTime);
        params.put("level", level);
        params.put("remark", remark);
        params.put("taskName", taskName);
        params.put("typeId", typeId);

        client("http://crm-api.example/user-app-apis/app/custTask/updateCustTask.action", result, params, type);
        LogUtils.e("编辑任务URL：http://crm-api.example/user-app-apis/app/custTask/updateCustTask.action" + params);
    }

    /**
     * 客户列表
     *
     * @param result
     * @param pageIndex
     * @param type
     */
    public static void customerListData ( final MyHttpResult result, int pageIndex, final int type){
        // The page size is fixed at 10 and no filter is sent. customerFilterListData posts to the
        // same endpoint with filterJson added, and groupDetailCusList posts to it with a groupId.
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 10);

        client("http://crm-api.example/user-app-apis/app/newCust/list.action", result, params, type);
        LogUtils.e("客户列表：http://crm-api.example/user-app-apis/app/newCust/list.action" + params);
    }

    /**
     * 获取客户属性详情
     *
     * @param result
     * @param type
     */
    public static void customerDetail ( final MyHttpResult result, final int type){
        // Posts to the same endpoint as editCustomerDetail but with no id, so the request carries
        // nothing except the common headers.
        HttpParams params = new HttpParams();

        client("http://crm-api.example/user-app-apis/app/cust/selectById.action", result, params, type);
        LogUtils.e("客户属性：http://crm-api.example/user-app-apis/app/cust/selectById.action" + params);
    }

    /**
     * 获取编辑客户资料详情
     *
     * @param result
     * @param id
     *
     * @param type
     */
    public static void editCustomerDetail ( final MyHttpResult result, int id, final int type){
        // Adds the int id to the request that customerDetail sends empty; the two calls share
        // their endpoint and differ only by that field.
        HttpParams params = new HttpParams();
        params.put("id", id);
        client("http://crm-api.example/user-app-apis/app/cust/selectById.action", result, params, type);
        LogUtils.e("编辑客户属性：http://crm-api.example/user-app-apis/app/cust/selectById.action" + params);
    }

    /**
     * 删除
     *
     * @param result
     * @param id
     * @param type
     */
    public static void delectCustomer ( final MyHttpResult result, int id, final int type){
        // Removes one customer by int id; batchDelete is the call that covers a list of customers
        // or a whole filter.
        HttpParams params = new HttpParams();
        params.put("id", id);
        client("http://crm-api.example/user-app-apis/app/cust/delete.action", result, params, type);
        LogUtils.e("删除客户：http://crm-api.example/user-app-apis/app/cust/delete.action" + params);
    }

    /**
     * 添加客户
     *
     * @param result
     * @param requestMap
     *
     * @param type
     */
    public static void addCustomer ( final MyHttpResult result, HashMap<String, String> requestMap, final int type){
        // Copies every entry of requestMap into the form, so the map's keys become the field names
        // the server receives and the map alone decides which fields exist.
        HttpParams params = new HttpParams();

        // Iterates the key set rather than the entries, so each value is looked up again by key
        // inside the loop.
        Iterator<String> iter = requestMap.keySet().iterator();
        while (iter.hasNext()) {
            Object key = iter.next();
            // A null value becomes the empty string so the field is still sent. For example, a map
            // of name to A and qq to null posts name=A and an empty qq field.
            Object value = requestMap.get(key) == null ? "" : requestMap.get(key);
            // Concatenating with the empty string turns the value into its String form, and
            // String.valueOf does the same for the key, so every field goes out as a string.
            params.put(String.valueOf(key), "" + value);
        }

        client("http://crm-api.example/user-app-apis/app/cust/insert.action", result, params, type);
        LogUtils.e("添加客户URL：http://crm-api.example/user-app-apis/app/cust/insert.action" + params);
    }

    /**
     * 保存编辑客户资料
     *
     * @param result
     * @param id
     * @param requestMap
     *
     * @param type
     */
    public static void editCustomer ( final MyHttpResult result, int id, HashMap<String, String> requestMap,
        final int type){
        // Uses the same null-to-empty copy loop as addCustomer, so the map supplies every field
        // name and a null value is sent as an empty string.
        HttpParams params = new HttpParams();
        Iterator<String> iter = requestMap.keySet().iterator();
        while (iter.hasNext()) {
            Object key = iter.next();
            Object value = requestMap.get(key) == null ? "" : requestMap.get(key);
            params.put(String.valueOf(key), "" + value);
        }
        // The record id is put after all map entries, so it is added last whatever the map holds.
        params.put("id", id);

        client("http://crm-api.example/user-app-apis/app/cust/update.action", result, params, type);
        LogUtils.e("修改客户URL：http://crm-api.example/user-app-apis/app/cust/update.action" + params);
    }

    /**
     * 获取群组列表
     *
     * @param result
     * @param pageIndex
     * @param pagesize
     *
     * @param type
     */
    public static void GroupListData ( final MyHttpResult result, int pageIndex, int pagesize, final int type){
        // Paged form of getMarketGroup. Both post to the same group-list endpoint, but only this
        // one sends pageIndex and pageSize, both supplied by the caller.
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pagesize);

        client("http://crm-api.example/user-app-apis/app/newCust/groupList.action", result, params, type);
        LogUtils.e("群组列表：http://crm-api.example/user-app-apis/app/newCust/groupList.action" + params);
    }

    /**
     * 获取客户活跃度
     *
     * @param result
     * @param id
     *
     * @param type
     */
    public static void CustomerLiveness ( final MyHttpResult result, int id, final int type){
        // The int id is posted under custId, the key shared by the other per-customer queries in
        // this area, such as CustomerOneCall, CustomerOrderList and CutomerGroupList.
        HttpParams params = new HttpParams();
        params.put("custId", id);
        client("http://crm-api.example/user-app-apis/app/cust/getLiveness.action", result, params, type);
        LogUtils.e("客户活跃度：http://crm-api.example/user-app-apis/app/cust/getLiveness.action" + params);
    }

    /**
     * 客户最近一次拨打记录
     *
     * @param result
     * @param id
     *
     * @param type
     */
    public static void CustomerOneCall ( final MyHttpResult result, int id, final int type){
        // Asks for the latest call record of one customer, keyed by custId; CustomerCallList is
        // the paged counterpart.
        HttpParams params = new HttpParams();
        params.put("custId", id);
        client("http://crm-api.example/user-app-apis/app/callLog/LastLog.action", result, params, type);
        LogUtils.e("客户单个拨打记录：http://crm-api.example/user-app-apis/app/callLog/LastLog.action" + params);
    }

    /**
     * 客户最近一次订单
     *
     * @param result
     * @param id
     *
     * @param type
     */
    public static void CustomerOneOrder ( final MyHttpResult result, int id, final int type){
        // Asks for a single latest order keyed by custId, whereas CustomerOrderList asks for a
        // page of them.
        HttpParams params = new HttpParams();
        params.put("custId", id);
        client("http://crm-api.example/user-app-apis/app/custOder/selectLastOne.action", result, params, type);
        LogUtils.e("客户单个订单：http://crm-api.example/user-app-apis/app/custOder/selectLastOne.action" + params);
    }

    /**
     * 客户下的订单
     *
     * @param result
     * @param id
     * @param pageIndex
     * @param type
     */
    public static void CustomerOrderList ( final MyHttpResult result, int id, int pageIndex, final int type){
        // Page size is fixed at 5, matching CustomerCallList and getCustTaskListData; pageIndex is
        // passed through unchanged.
        HttpParams params = new HttpParams();
        params.put("custId", id);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 5);
        client("http://crm-api.example/user-app-apis/app/custOder/list.action", result, params, type);
        LogUtils.e("客户订单列表：http://crm-api.example/user-app-apis/app/custOder/list.action" + params);
    }

    /**
     * 客户拨打记录
     *
     * @param result
     * @param id
     * @param page
     * @param type
     */
    public static void CustomerCallList ( final MyHttpResult result, int id, int page, final int type){
        // page is posted under the key pageIndex, with the same fixed size of 5 used by
        // CustomerOrderList.
        HttpParams params = new HttpParams();
        params.put("custId", id);
        params.put("pageIndex", page);
        params.put("pageSize", 5);
        client("http://crm-api.example/user-app-apis/app/callLog/list.action", result, params, type);
        LogUtils.e("客户拨打记录：http://crm-api.example/user-app-apis/app/callLog/list.action" + params);
    }

    /**
     * 客户事件
     *
     * @param result
     * @param eventFrom
     * @param id
     * @param type
     */

    public static void CustomerEvent ( final MyHttpResult result, String eventFrom, int id, final int type){
        // eventFrom is posted as given next to custId. The same eventFrom key is also used by
        // AddCustomerEvent and CustomerEventName.
        HttpParams params = new HttpParams();
        params.put("custId", id);
        params.put("eventFrom", eventFrom);
        client("http://crm-api.example/user-app-apis/app/cust/getCustEvent.action", result, params, type);
        LogUtils.e("客户事件：http://crm-api.example/user-app-apis/app/cust/getCustEvent.action" + params);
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
    public static void AddCustomerEvent ( final MyHttpResult result, int id, String eventCd, String eventFrom,
        String eventTime, String remark, final int type){
        // eventCd, eventFrom and eventTime are strings that the caller must already have in the
        // server's expected form; nothing is converted or validated before posting.
        HttpParams params = new HttpParams();
        params.put("custId", id);
        params.put("eventCd", eventCd);
        params.put("eventFrom", eventFrom);
        params.put("eventTime", eventTime);
        params.put("remark", remark);
        client("http://crm-api.example/user-app-apis/app/cust/addEvent.action", result, params, type);
        LogUtils.e("添加客户事件：http://crm-api.example/user-app-apis/app/cust/addEvent.action" + params);
    }

    /**
     * 获取客户事件名
     *
     * @param result
     * @param eventFrom
     * @param type
     */
    public static void CustomerEventName ( final MyHttpResult result, String eventFrom, final int type){
        // Only eventFrom is sent, so unlike CustomerEvent the request does not depend on any
        // customer.
        HttpParams params = new HttpParams();
        params.put("eventFrom", eventFrom);
        client("http://crm-api.example/user-app-apis/app/confEvent/seleName.action", result, params, type);
        LogUtils.e("客户事件名：http://crm-api.example/user-app-apis/app/confEvent/seleName.action" + params);
    }

    /**
     * 获取客户事件来源
     *
     * @param result
     * @param type
     */
    public static void CustomerEventFrom ( final MyHttpResult result, final int type){
        // Empty-parameter lookup; the logged params are always empty.
        HttpParams params = new HttpParams();
        client("http://crm-api.example/user-app-apis/app/cust/toaddEvent.action", result, params, type);
        LogUtils.e("客户事件来源：http://crm-api.example/user-app-apis/app/cust/toaddEvent.action" + params);
    }

    /**
     * 查询客户群组
     *
     * @param result
     * @param id
     * @param type
     */
    public static void CutomerGroupList ( final MyHttpResult result, int id, final int type){
        // Looks up the groups for one customer, with the int id posted under custId.
        HttpParams params = new HttpParams();
        params.put("custId", id);
        client("http://crm-api.example/user-app-apis/app/cust/custGroup.action", result, params, type);
        LogUtils.e("获取所在群组：http://crm-api.example/user-app-apis/app/cust/custGroup.action" + params);
    }

    /**
     * 客户属性
     *
     * @param result
     * @param id
     *
     * @param type
     */
    public static void CustomerAttribute ( final MyHttpResult result, int id, final int type){
        // Unlike the neighbouring customer queries, this one posts the int under the key id rather
        // than custId.
        HttpParams params = new HttpParams();
        params.put("id", id);
        client("http://crm-api.example/user-app-apis/app/cust/showDetails.action", result, params, type);
        LogUtils.e("获取客户属性：http://crm-api.example/user-app-apis/app/cust/showDetails.action" + params);
    }

    /**
     * 查看指定群组详情(含客户信息)
     *
     * @param result
     * @param id
     * @param type
     */
    public static void groupDetail ( final MyHttpResult result, int id, final int type){
        // The group id is posted under id here, whereas groupDetailCusList posts a group id under
        // groupId.
        HttpParams params = new HttpParams();
        params.put("id", id);
        client("http://crm-api.example/user-app-apis/app/custGroup/custGroupDetail.action", result, params, type);
        LogUtils.e("群组详情：http://crm-api.example/user-app-apis/app/custGroup/custGroupDetail.action" + params);
    }

    /**
     * 刷新群组并获取用户
     *
     * @param result
     * @param id
     * @param type
     */
    public static void groupRefresh ( final MyHttpResult result, int id, final int type){
        // Posts the group id; any refreshed data arrives only through the callback.
        HttpParams params = new HttpParams();
        params.put("id", id);
        client("http://crm-api.example/user-app-apis/app/custGroup/refresh.action", result, params, type);
    }

    /**
     * 群组详情--删除群组
     *
     * @param result
     * @param id
     * @param type
     */
    public static void groupDeleteGroup ( final MyHttpResult result, int id, final int type){
        // Group deletion shares its endpoint family with groupNew and groupEdit rather than with
        // groupDetail and groupRefresh; only the int id is sent.
        HttpParams params = new HttpParams();
        params.put("id", id);
        client("http://crm-api.example/user-app-apis/app/newCust/deleteGroup.action", result, params, type);
    }

    /**
     * app根据群组过滤条件获取客户列表
     *
     * @param result
     * @param filterJson
     * @param pageIndex
     * @param pageSize
     * @param type
     */
    public static void groupCusList ( final MyHttpResult result, String filterJson, int pageIndex, int pageSize,
        final int type){
        // filterJson is passed through as an already serialized string. This method neither builds
        // nor checks the JSON, so a malformed filter is only detected by the server.
        HttpParams params = new HttpParams();
        params.put("filterJson", filterJson);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        client("http://crm-api.example/user-app-apis/app/custGroup/getCustList.action", result, params, type);
    }

    /**
     * 获取客户筛选条件--展示
     *
     * @param result
     * @param filterName
     * @param type
     */
    public static void groupFiltrate ( final MyHttpResult result, int filterName, final int type){
        // filterName is an int and is posted as given.
        HttpParams params = new HttpParams();
        params.put("filterName", filterName);
        client("http://crm-api.example/user-app-apis/app/custGroup/getFilter.action", result, params, type);
        LogUtils.e("群组筛选条件展示：http://crm-api.example/user-app-apis/app/custGroup/getFilter.action" + params);
    }

    /**
     * 工单数据
     *
     * @param result
     * @param page
     * @param type
     */
    public static void workorderListData ( final MyHttpResult result, int page, final int type){
        // page is posted as pageIndex with a fixed page size of 5.
        HttpParams params = new HttpParams();
        params.put("pageIndex", page);
        params.put("pageSize", 5);
        client("http://crm-api.example/user-app-apis/app/workOrder/workOrderList.action", result, params, type);
        LogUtils.e("工单列表：http://crm-api.example/user-app-apis/app/workOrder/workOrderList.action" + params);
    }

    /**
     * 获取微页面列表
     *
     * @param result
     * @param pageIndex
     * @param pageSize
     * @param type
     */

    public static void getMrcroPageList ( final MyHttpResult result, int pageIndex, int pageSize, final int type){
        // Caller-sized page of items; deleteMicroPage and getMrioPageInof act on one item by int
        // id.
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        client("http://crm-api.example/user-app-apis/app/weChat/htmlList.action", result, params, type);
    }

    /**
     * 删除微页面
     *
     * @param result
     * @param id
     * @param type
     */
    public static void deleteMicroPage ( final MyHttpResult result, int id, final int type){
        // Only the int id is posted.
        HttpParams params = new HttpParams();
        params.put("id", id);
        client("http://crm-api.example/user-app-apis/app/weChat/deleteHtml.action", result, params, type);
    }

    /**
     * 获取微页面详情
     *
     * @param result
     * @param id
     * @param type
     */
    public static void getMrioPageInof ( final MyHttpResult result, int id, final int type){
        // Fetches one item by int id.
        HttpParams params = new HttpParams();
        params.put("id", id);
        client("http://crm-api.example/user-app-apis/app/weChat/getHtml.action", result, params, type);
        // Logs at info level, as wechatSednRecode does, while the other logging calls here use the
        // error level.
        LogUtils.i("获取微页面:http://crm-api.example/user-app-apis/app/weChat/getHtml.action" + params);
    }

    /**
     * 获取短信列表
     *
     * @param result
     * @param pageIndex
     * @param pageSize
     * @param type
     */
    public static void getTelMessageList ( final MyHttpResult result, int pageIndex, int pageSize, final int type){
        // getTelMessageList, getTelEmailList and getwechatGroupList build identical paging
        // parameters and differ only in endpoint.
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        client("http://crm-api.example/user-app-apis/app/sms/smsList.action", result, params, type);
    }

    /**
     * 获取邮件列表
     *
     * @param result
     * @param pageIndex
     * @param pageSize
     * @param type
     */
    public static void getTelEmailList ( final MyHttpResult result, int pageIndex, int pageSize, final int type){
        // Same paging parameters as getTelMessageList.
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        client("http://crm-api.example/user-app-apis/app/email/emailList.action", result, params, type);
    }

    /**
     * 获取微信群组列表
     *
     * @param result
     * @param pageIndex
     * @param pageSize
     * @param type
     */
    public static void getwechatGroupList ( final MyHttpResult result, int pageIndex, int pageSize, final int type){
        // Same paging parameters as getTelMessageList.
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        client("http://crm-api.example/user-app-apis/app/weChat/weChatGroupList.action", result, params, type);
    }

    /**
     * 删除短信
     *
     * @param result
     * @param id
     * @param type
     */
    public static void deleteTelMessage ( final MyHttpResult result, int id, final int type){
        // deleteTelMessage, deleteTelEmail and deleteWechatGroup each post a single int id and
        // differ only in endpoint.
        HttpParams params = new HttpParams();
        params.put("id", id);
        client("http://crm-api.example/user-app-apis/app/sms/deleteSms.action", result, params, type);
    }

    /**
     * 删除邮件列表
     *
     * @param result
     * @param id
     * @param type
     */
    public static void deleteTelEmail ( final MyHttpResult result, int id, final int type){
        HttpParams params = new HttpParams();
        params.put("id", id);
        client("http://crm-api.example/user-app-apis/app/email/deleteEmail.action", result, params, type);
    }

    /**
     * 删除微信群组
     *
     * @param result
     * @param id
     * @param type
     */
    public static void deleteWechatGroup ( final MyHttpResult result, int id, final int type){
        HttpParams params = new HttpParams();
        params.put("id", id);
        client("http://crm-api.example/user-app-apis/app/weChat/deleteWeChatGroup.action", result, params, type);
    }

    /**
     * 短信测试发送
     *
     * @param result
     * @param phone
     * @param id
     * @param type
     */
    public static void testTelMessage ( final MyHttpResult result,String phone, int id, final int type){
        // Sends one item to a single phone number; TelMessage is the group send.
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        params.put("id", id);
        client("http://crm-api.example/user-app-apis/app/sms/testSend.action", result, params, type);
    }



    /**
     * 获取模板内容
     *
     * @param result
     * @param id
     * @param type
     */
    public static void getMessageSing ( final MyHttpResult result, int id, final int type){
        // Fetches by int id only.
        HttpParams params = new HttpParams();
        params.put("id", id);
        client("http://crm-api.example/user-app-apis/app/sms/getSms.action", result, params, type);
    }

    /**
     * 短信发送
     *
     * @param result
     * @param groupId
     * @param id
     * @param type
     */
    public static void TelMessage ( final MyHttpResult result, int groupId, int id, final int type){
        // Delegates with fastSearch set to null, so both TelMessage overloads share one request
        // builder.
        MyHttpClient.TelMessage(result, groupId, id, null, type);
    }

    /**
     * 短信发送
     *
     * @param result
     * @param groupId
     * @param id
     * @param fastSearch
     * @param type
     */
    public static void TelMessage ( final MyHttpResult result, int groupId, int id, String fastSearch,
        final int type){
        // groupId and id are always put, and fastSearch is put even when it is null.
        HttpParams params = new HttpParams();
        params.put("groupId", groupId);
        params.put("id", id);
        params.put("fastSearch", fastSearch);

        client("http://crm-api.example/user-app-apis/app/sms/sendSms.action", result, params, type);
        LogUtils.e("短信发送:http://crm-api.example/user-app-apis/app/sms/sendSms.action参数：" + params);
    }

    /**
     * 邮件发送
     *
     * @param result
     * @param groupId
     * @param id
     * @param type
     */
    public static void testTelEmail ( final MyHttpResult result, int groupId, int id, final int type){
        // Posts groupId and id to the email sending endpoint; testSendEmial is the
        // single-recipient variant.
        HttpParams params = new HttpParams();
        params.put("groupId", groupId);
        params.put("id", id);
        client("http://crm-api.example/user-app-apis/app/email/sendEmail.action", result, params, type);
    }

    /**
     * 邮箱测试发送单独
     *
     * @param result
     * @param id
     * @param type
     */
    public static void testSendEmial ( final MyHttpResult result, int id, String toUser, final int type){
        // toUser is the single recipient string, posted next to the int id.
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("toUser", toUser);
        client("http://crm-api.example/user-app-apis/app/email/testSend.action", result, params, type);
    }

    /**
     * 微信群发
     *
     * @param result
     * @param id
     * @param type
     */
    public static void testwechatGroup ( final MyHttpResult result, String id, String weChatGroupId,
        final int type){
        // Both ids are strings here, unlike the int ids of the SMS and email senders.
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("weChatGroupId", weChatGroupId);
        client("http://crm-api.example/user-app-apis/app/weChat/sendWeChatGroup.action", result, params, type);
    }

    /**
     * 验证短信
     *
     * @param result
     * @param id
     * @param type
     */
    public static void verifyTelMessage ( final MyHttpResult result, int id, final int type){
        // Only the int id is posted.
        HttpParams params = new HttpParams();
        params.put("id", id);
        client("http://crm-api.example/user-app-apis/app/sms/verifySms.action", result, params, type);
    }

    /**
     * Unpaged group list: same endpoint as GroupListData but without pageIndex or pageSize.
     */
    public static void getMarketGroup ( final MyHttpResult result, final int type){
        HttpParams params = new HttpParams();
        client("http://crm-api.example/user-app-apis/app/newCust/groupList.action", result, params, type);
    }

    /**
     * 退出登录
     *
     * @param result
     * @param type
     */
    public static void loginOut ( final MyHttpResult result, final int type){
        // Only notifies the server; it does not call removeAuthToken, so the Authorization common
        // header stays in place until the caller removes it.
        HttpParams params = new HttpParams();
        client("http://crm-api.example/user-app-apis/logOut.action", result, params, type);
    }

    /**
     * 获取微信消息
     *
     * @param result
     * @param id
     * @param type
     */
    public static void getWeChatMesasage ( final MyHttpResult result, int id, final int type){
        // Fetches content by int id.
        HttpParams params = new HttpParams();
        params.put("id", id);
        client("http://crm-api.example/user-app-apis/app/weChat/getSendContent.action", result, params, type);
    }

    /**
     * 获取微信回调信息
     *
     * @param result
     * @param logid
     * @param type
     */
    public static void getWechatCallback ( final MyHttpResult result, String logid, final int type){
        // logid is posted under the key logId.
        HttpParams params = new HttpParams();
        params.put("logId", logid);
        client("http://crm-api.example/user-app-apis/app/weChat/weChatCallBack.action", result, params, type);
    }

    /**
     * Unfiltered send log. messageIdeaIdSednRecode posts to the same endpoint with an ideaSmsId
     * filter added.
     */
    public static void messageSednRecode ( final MyHttpResult result, int pageIndex, int pageSize, final int type){
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        client("http://crm-api.example/user-app-apis/app/sms/sendLog.action", result, params, type);
    }

    /**
     * Caller-sized page from the analysis listing.
     */
    public static void analMessageList ( final MyHttpResult result, int pageIndex, int pageSize, final int type){
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        client("http://crm-api.example/user-app-apis/app/sms/smsListForAnaly.action", result, params, type);
    }

    /**
     * 短信发送记录
     *
     * @param result
     * @param ideaSmsId
     * @param pageIndex
     * @param pageSize
     * @param type
     */
    public static void messageIdeaIdSednRecode ( final MyHttpResult result, int ideaSmsId, int pageIndex,
        int pageSize, final int type){
        // Same endpoint as messageSednRecode, narrowed by ideaSmsId.
        HttpParams params = new HttpParams();
        params.put("ideaSmsId", ideaSmsId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        client("http://crm-api.example/user-app-apis/app/sms/sendLog.action", result, params, type);
    }

    /**
     * 邮件发送记录
     *
     * @param result
     * @param ideaMailId
     * @param pageIndex
     * @param pageSize
     * @param type
     */
    public static void emailIdeaIdSendRecode ( final MyHttpResult result, int ideaMailId, int pageIndex,
        int pageSize, final int type){
        // Adds a constant status of 1 to the mail id and paging; emailSednRecode, on the same
        // endpoint, sends no status and no ideaMailId.
        HttpParams params = new HttpParams();
        params.put("ideaMailId", ideaMailId);
        params.put("status", 1);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        client("http://crm-api.example/user-app-apis/app/email/sendLog.action", result, params, type);
        LogUtils.e("短信发送批次返回的是:http://crm-api.example/user-app-apis/app/email/sendLog.action" + params);
    }

    /**
     * Unfiltered counterpart of emailIdeaIdSendRecode.
     */
    public static void emailSednRecode ( final MyHttpResult result, int pageIndex, int pageSize, final int type){
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        client("http://crm-api.example/user-app-apis/app/email/sendLog.action", result, params, type);
    }

    /**
     * 分析-邮箱发送列表
     *
     * @param result
     * @param pageIndex
     * @param pageSize
     * @param type
     */
    public static void analEmailList ( final MyHttpResult result, int pageIndex, int pageSize, final int type){
        // Caller-sized page from the email analysis listing.
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        client("http://crm-api.example/user-app-apis/app/email/emailListForAnaly.action", result, params, type);
        LogUtils.e("电子邮件发送记录 :http://crm-api.example/user-app-apis/app/email/emailListForAnaly.action" + params);
    }

    /**
     * Caller-sized page of the send log; logged at info level.
     */
    public static void wechatSednRecode ( final MyHttpResult result, int pageIndex, int pageSize, final int type){
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        client("http://crm-api.example/user-app-apis/app/weChat/sendLog.action", result, params, type);
        LogUtils.i(" 微信群发送记录:http://crm-api.example/user-app-apis/app/weChat/sendLog.action" + params);
    }

    /**
     * The group log ids are posted under the generic key logIds, the same key the SMS and email
     * analysis calls use, and arrive already joined into one string by the caller.
     */
    public static void analWechatVist ( final MyHttpResult result, String startDate, String endDate,
        String wechatGroupLogIds, final int type){
        HttpParams params = new HttpParams();
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("logIds", wechatGroupLogIds);
        client("http://crm-api.example/user-app-apis/app/weChat/wechatgroupvisit.action", result, params, type);
        LogUtils.e("群数据分析访问:", "http://crm-api.example/user-app-apis/app/weChat/wechatgroupvisit.action" + params);
    }

    /**
     * 微页面-人均访问
     *
     * @param result
     * @param startDate
     * @param endDate
     * @param evenCd
     * @param pageId
     * @param type
     */
    public static void getPageChannelaccess ( final MyHttpResult result, String startDate, String endDate,
        String evenCd, int pageId, final int type){
        // The evenCd argument is posted under the key eventCd.
        HttpParams params = new HttpParams();
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("eventCd", evenCd);
        params.put("pageId", pageId);
        client("http://crm-api.example/user-app-apis/app/weChat/perCapitaAnaly.action", result, params, type);
        LogUtils.e("微页面数据分析访问:", "http://crm-api.example/user-app-apis/app/weChat/perCapitaAnaly.action" + params);
    }

    /**
     * 微页面-数据分析提交
     *
     * @param result
     * @param startDate
     * @param endDate
     * @param pageId
     * @param page
     * @param type
     */
    public static void getPageCommit ( final MyHttpResult result, String startDate, String endDate, int pageId,
        int page, final int type){
        // page is posted as pageIndex with a fixed page size of 5.
        HttpParams params = new HttpParams();
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("pageId", pageId);
        params.put("pageIndex", page);
        params.put("pageSize", 5);
        client("http://crm-api.example/user-app-apis/app/weChat/selectSubmint.action", result, params, type);
        LogUtils.e("微页面数据分析提交:", "http://crm-api.example/user-app-apis/app/weChat/selectSubmint.action" + params);
    }

    /**
     * 微页面-访问趋势
     *
     * @param result
     * @param startDate
     * @param endDate
     * @param dateType
     * @param evenCd
     * @param pageId
     * @param type
     */
    public static void getPageVisitTendency ( final MyHttpResult result, String startDate, String endDate,
        int dateType, String evenCd, int pageId, final int type){
        // Takes the same arguments as getPageStatisticalForm and differs only in endpoint;
        // dateType is an int chosen by the caller and evenCd is posted as eventCd.
        HttpParams params = new HttpParams();
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("dateType", dateType);
        params.put("eventCd", evenCd);
        params.put("pageId", pageId);
        client("http://crm-api.example/user-app-apis/app/weChat/trendAnaly.action", result, params, type);
    }

    /**
     * 微页面-数据分析统计报表
     *
     * @param result
     * @param startDate
     * @param endDate
     * @param dateType
     * @param evenCd
     * @param pageId
     * @param type
     */
    public static void getPageStatisticalForm ( final MyHttpResult result, String startDate, String endDate,
        int dateType, String evenCd, int pageId, final int type){
        // Same parameters as getPageVisitTendency, sent to the report endpoint.
        HttpParams params = new HttpParams();
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("dateType", dateType);
        params.put("eventCd", evenCd);
        params.put("pageId", pageId);
        client("http://crm-api.example/user-app-apis/app/weChat/statementAnaly.action", result, params, type);
        LogUtils.e("统计报表:", "http://crm-api.example/user-app-apis/app/weChat/statementAnaly.action" + params);
    }

    /**
     * 分析-短信访问
     *
     * @param result
     * @param endDate
     * @param logIds
     * @param startDate
     * @param type
     */
    public static void analMessageVist ( final MyHttpResult result, String endDate, String logIds, String startDate,
        final int type){
        // Argument order is endDate, logIds, startDate, unlike analWechatVist which takes
        // startDate first, so callers must match the order carefully.
        HttpParams params = new HttpParams();
        params.put("endDate", endDate);
        params.put("logIds", logIds);
        params.put("startDate", startDate);
        client("http://crm-api.example/user-app-apis/app/sms/smsvisit.action", result, params, type);
        LogUtils.e("短信访问:", "http://crm-api.example/user-app-apis/app/sms/smsvisit.action" + params);
    }

    /**
     * 分析-短信漏斗
     *
     * @param result
     * @param smsLogIds
     * @param type
     */
    public static void analMessagfunnel ( final MyHttpResult result, String smsLogIds, final int type){
        // smsLogIds is posted under the generic key logIds.
        HttpParams params = new HttpParams();
        params.put("logIds", smsLogIds);
        client("http://crm-api.example/user-app-apis/app/sms/smsfunnel.action", result, params, type);
        LogUtils.e("短信转化漏斗:", "http://crm-api.example/user-app-apis/app/sms/smsfunnel.action" + params);
    }

    public static void analEmailLook ( final MyHttpResult result, String endDate, String logIds, String startDate,
        final int type){
        // Same endDate, logIds, startDate argument order as analMessageVist.
        HttpParams params = new HttpParams();
        params.put("endDate", endDate);
        params.put("logIds", logIds);
        params.put("startDate", startDate);
        client("http://crm-api.example/user-app-apis/app/email/emailview.action", result, params, type);
    }

    public static void analEmailVist ( final MyHttpResult result, String endDate, String logIds, String startDate,
        final int type){
        // Same argument order and keys as analEmailLook, sent to a different endpoint.
        HttpParams params = new HttpParams();
        params.put("endDate", endDate);
        params.put("logIds", logIds);
        params.put("startDate", startDate);
        client("http://crm-api.example/user-app-apis/app/email/emailvisit.action", result, params, type);
    }

    /**
     * 邮件打开漏斗
     *
     * @param result
     * @param emailLogIds
     * @param type
     */
    public static void analEmaildfunnel ( final MyHttpResult result, String emailLogIds, final int type){
        // emailLogIds is posted under the generic key logIds.
        HttpParams params = new HttpParams();
        params.put("logIds", emailLogIds);
        client("http://crm-api.example/user-app-apis/app/email/emailfunnel.action", result, params, type);
        LogUtils.e("短信转化漏斗:http://crm-api.example/user-app-apis/app/email/emailfunnel.action" + params);
    }

    /**
     * Empty-parameter filter lookup.
     */
    public static void groupFirstFilter ( final MyHttpResult result, final int type){
        HttpParams params = new HttpParams();
        client("http://crm-api.example/user-app-apis/app/custGroup/getFirstFilter.action", result, params, type);
    }

    /**
     * Here the String type is the posted field and the int label is the tag echoed to the
     * callback, the reverse of the naming used by the other methods where type is the tag.
     */
    public static void groupSecondFilter ( final MyHttpResult result, String type, final int label){
        HttpParams params = new HttpParams();
        params.put("type", type);
        client("http://crm-api.example/user-app-apis/app/custGroup/getSecondFilter.action", result, params, label);
    }

    /**
     * cd is posted as given and label is the callback tag; eventAttrThirdFilter builds the same
     * request for a different endpoint.
     */
    public static void groupAttrThirdFilter ( final MyHttpResult result, String cd, final int label){
        HttpParams params = new HttpParams();
        params.put("cd", cd);
        client("http://crm-api.example/user-app-apis/app/custGroup/getAttrVal.action", result, params, label);
    }

    /**
     * Same request shape as groupAttrThirdFilter.
     */
    public static void eventAttrThirdFilter ( final MyHttpResult result, String cd, final int label){
        HttpParams params = new HttpParams();
        params.put("cd", cd);
        client("http://crm-api.example/user-app-apis/app/custGroup/getCustIdea.action", result, params, label);
    }

    /**
     * Empty-parameter lookup, echoing label as the tag.
     */
    public static void groupSourceFilter ( final MyHttpResult result, final int label){
        HttpParams params = new HttpParams();
        client("http://crm-api.example/user-app-apis/app/custGroup/getCustsource.action", result, params, label);
    }

    /**
     * Empty-parameter lookup, echoing label as the tag.
     */
    public static void groupStageFilter ( final MyHttpResult result, final int label){
        HttpParams params = new HttpParams();
        client("http://crm-api.example/user-app-apis/app/custGroup/getCustStage.action", result, params, label);
    }

    /**
     * 新建群组
     *
     * @param result
     * @param filterJson
     * @param groupName
     * @param type
     */
    public static void groupNew ( final MyHttpResult result, String filterJson, String groupName, final int type){
        // filterJson must already hold the serialized filter; groupEdit sends the same two fields
        // plus the group id.
        HttpParams params = new HttpParams();
        params.put("groupName", groupName);
        params.put("filterJson", filterJson);
        client("http://crm-api.example/user-app-apis/app/newCust/createGroup.action", result, params, type);
    }

    /**
     * 编辑群组
     *
     * @param result
     * @param filterJson
     * @param groupId
     * @param groupName
     * @param type
     */
    public static void groupEdit ( final MyHttpResult result, String filterJson, int groupId, String groupName,
        final int type){
        // groupId is posted under the key id.
        HttpParams params = new HttpParams();
        params.put("id", groupId);
        params.put("groupName", groupName);
        params.put("filterJson", filterJson);
        client("http://crm-api.example/user-app-apis/app/newCust/updateGroup.action", result, params, type);
    }

    public static void groupDetailCusList ( final MyHttpResult result, int id, int pageIndex, int pageSize,
        final int type){
        // Posts a group id under groupId to the customer list endpoint used by customerListData,
        // with caller-chosen paging.
        HttpParams params = new HttpParams();
        params.put("groupId", id);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        client("http://crm-api.example/user-app-apis/app/newCust/list.action", result, params, type);
    }

    public static void getTagbase ( final MyHttpResult result, final int type){
        // Empty-parameter lookup.
        HttpParams params = new HttpParams();
        client("http://crm-api.example/user-app-apis/app/workOrder/basicsLable.action", result, params, type);
        LogUtils.e("工单-基础标签：http://crm-api.example/user-app-apis/app/workOrder/basicsLable.action" + params);
    }

    public static void getIndustry ( final MyHttpResult result, String id, final int type){
        // String id posted as given.
        HttpParams params = new HttpParams();
        params.put("id", id);
        client("http://crm-api.example/user-app-apis/app/workOrder/industryLabel.action", result, params, type);
        LogUtils.e("工单-行业标签：http://crm-api.example/user-app-apis/app/workOrder/industryLabel.action" + params);
    }

    public static void getIndustryData ( final MyHttpResult result, final int type){
        // Empty-parameter lookup.
        HttpParams params = new HttpParams();
        client("http://crm-api.example/user-app-apis/common/getBigIndustry.action ", result, params, type);
    }

    public static void addIagBaseData ( final MyHttpResult result, String dateRange, String dataNumLimit,
        long startTime, String dayNum, String content, String remark, int status, String title, String outputField,
        final int type){
        // startTime is a long and status an int; every other field is a string passed through
        // unchanged. editIagBaseData sends the same fields plus id.
        HttpParams params = new HttpParams();
        params.put("dateRange", dateRange);
        params.put("dataNumLimit", dataNumLimit);
        params.put("startTime", startTime);
        params.put("dayNum", dayNum);
        params.put("content", content);
        params.put("remark", remark);
        params.put("status", status);
        params.put("title", title);
        params.put("outputField", outputField);

        client("http://crm-api.example/user-app-apis/app/workOrder/createWorkOrder.action", result, params, type);
        LogUtils.e("工单-添加：http://crm-api.example/user-app-apis/app/workOrder/createWorkOrder.action" + params);
    }

    public static void editIagBaseData ( final MyHttpResult result, String dateRange, String dataNumLimit,
        long startTime, String dayNum, String content, String remark, String id, int status, String title,
        String outputField, final int type){
        // Same fields as addIagBaseData plus the string id.
        HttpParams params = new HttpParams();
        params.put("dateRange", dateRange);
        params.put("dataNumLimit", dataNumLimit);
        params.put("startTime", startTime);
        params.put("dayNum", dayNum);
        params.put("content", content);
        params.put("remark", remark);
        params.put("id", id);
        params.put("status", status);
        params.put("title", title);
        params.put("outputField", outputField);

        client("http://crm-api.example/user-app-apis/app/workOrder/update.action", result, params, type);
        LogUtils.e("工单-编辑：http://crm-api.example/user-app-apis/app/workOrder/update.action" + params);
    }

    public static void editIagBaseOldData ( final MyHttpResult result, String id, final int type){
        // Fetches one record by its string id.
        HttpParams params = new HttpParams();
        params.put("id", id);
        client("http://crm-api.example/user-app-apis/app/workOrder/selectById.action", result, params, type);
        LogUtils.e("工单-修改回显：http://crm-api.example/user-app-apis/app/workOrder/selectById.action" + params);
    }

    public static void CityData ( final MyHttpResult result, String code, final int type){
        // code is posted under the key fCode.
        HttpParams params = new HttpParams();
        params.put("fCode", code);
        client("http://crm-api.example/user-app-apis/common/getCity.action", result, params, type);
        LogUtils.e("工单-市：http://crm-api.example/user-app-apis/common/getCity.action" + params);
    }

    public static void PrivinceData ( final MyHttpResult result, final int type){
        // Empty-parameter lookup.
        HttpParams params = new HttpParams();
        client("http://crm-api.example/user-app-apis/common/getProvince.action", result, params, type);
        LogUtils.e("工单-省：http://crm-api.example/user-app-apis/common/getProvince.action" + params);
    }

    public static void WorkOrderDetailData ( final MyHttpResult result, String id, final int type){
        // String id posted as given.
        HttpParams params = new HttpParams();
        params.put("id", id);
        client("http://crm-api.example/user-app-apis/app/workOrder/showDetails.action", result, params, type);
        LogUtils.e("工单-详情：http://crm-api.example/user-app-apis/app/workOrder/showDetails.action" + params);
    }

    public static void WorkOrderDelectData ( final MyHttpResult result, String id, final int type){
        // String id posted as given.
        HttpParams params = new HttpParams();
        params.put("id", id);
        client("http://crm-api.example/user-app-apis/app/workOrder/deleteByid.action", result, params, type);
        LogUtils.e("工单-删除：http://crm-api.example/user-app-apis/app/workOrder/deleteByid.action" + params);
    }

    public static void CallPhone ( final MyHttpResult result, Integer ideaAfterFlashSmsId, int isTelephone, Integer id, String custMobile, final int type){
        // The optional ids arrive as Integer so null can mean absent; each is put only when
        // non-null and unboxed with intValue.
        HttpParams params = new HttpParams();
        // For example, passing null, 1 and 42 for the three numeric arguments posts custId=42 and
        // isTelephone=1 together with custMobile, but no ideaAfterFlashSmsId.
        if (ideaAfterFlashSmsId != null) {
            params.put("ideaAfterFlashSmsId", ideaAfterFlashSmsId.intValue());
        }
        if (id != null) {
            params.put("custId", id.intValue());
        }
        // isTelephone and custMobile are always put.
        params.put("isTelephone", isTelephone);
        params.put("custMobile", custMobile);
        client("http://crm-api.example/user-app-apis/common/callPhone.action", result, params, type);
        LogUtils.e("拨打电话：http://crm-api.example/user-app-apis/common/callPhone.action" + params);
    }

    public static void getPhone ( final MyHttpResult result, String id, final int type){
        // String id posted as given.
        HttpParams params = new HttpParams();
        params.put("id", id);
        client("http://crm-api.example/user-app-apis/app/cust/decodeMobile.action", result, params, type);
        LogUtils.e("客户-查询客户电话：http://crm-api.example/user-app-apis/app/cust/decodeMobile.action" + params);
    }

    /**
     * This overload always sends ideaAfterFlashSmsId as a plain int; the shorter overload omits
     * that field entirely.
     */
    public static void selectCall ( final MyHttpResult result, String id, int isTelePhone, int ideaAfterFlashSmsId, final int type){
        HttpParams params = new HttpParams();
        params.put("custId", id);
        params.put("isTelephone", isTelePhone);
        params.put("ideaAfterFlashSmsId", ideaAfterFlashSmsId);

        client("http://crm-api.example/user-app-apis/app/callLog/callNum.action", result, params, type);
        LogUtils.e("客户-查询拨打方式：http://crm-api.example/user-app-apis/app/callLog/callNum.action" + params);
    }

    /**
     * Sends only custId and isTelephone to the same endpoint as the longer overload.
     */
    public static void selectCall ( final MyHttpResult result, String id, int isTelePhone, final int type){
        HttpParams params = new HttpParams();
        params.put("custId", id);
        params.put("isTelephone", isTelePhone);

        client("http://crm-api.example/user-app-apis/app/callLog/callNum.action", result, params, type);
        LogUtils.e("客户-查询拨打方式：http://crm-api.example/user-app-apis/app/callLog/callNum.action" + params);
    }

    public static void endCall ( final MyHttpResult result, String id, String callerNum, String calleeNum, String uuid,
        final int type){
        // callerNum and calleeNum are posted as callerMobile and custMobile, together with uuid.
        HttpParams params = new HttpParams();
        params.put("callerMobile", callerNum);
        params.put("custMobile", calleeNum);
        params.put("uuid", uuid);

        client("http://crm-api.example/user-app-apis/app/callLog/callEnd.action", result, params, type);
        LogUtils.e("客户-结束拨打：http://crm-api.example/user-app-apis/app/callLog/callEnd.action" + params);
    }

    public static void getFlashSmsDetail ( final MyHttpResult result, int id, final int type){
        // Fetches by int id.
        HttpParams params = new HttpParams();
        params.put("id", id);
        client("http://crm-api.example/user-app-apis/app/flashSms/getTempById.action", result, params, type);
        LogUtils.e("客户-查询弹信详情：http://crm-api.example/user-app-apis/app/flashSms/getTempById.action" + params);
    }

    public static void CallTimeandStatus ( final MyHttpResult result, String id, final int type){
        // The string id is posted under custId.
        HttpParams params = new HttpParams();
        params.put("custId", id);

        client("http://crm-api.example/user-app-apis/app/cust/selecCallTime.action", result, params, type);
        LogUtils.e("查询拨打电话时间和沟通状态：http://crm-api.example/user-app-apis/app/cust/selecCallTime.action" + params);
    }

    public static void CallStatus ( final MyHttpResult result, String uuid, final int type){
        // Looks up one call by uuid.
        HttpParams params = new HttpParams();
        params.put("uuid", uuid);

        client("http://crm-api.example/user-app-apis/app/callLog/callLog.action", result, params, type);
        LogUtils.e("查询拨打状态：http://crm-api.example/user-app-apis/app/callLog/callLog.action" + params);
    }

    /**
     * This overload posts its first argument under id, whereas the three longer overloads post it
     * under uuid; all four share one endpoint.
     */
    public static void Callrecords ( final MyHttpResult result, String id, String remark, final int type){
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("remark", remark);

        client("http://crm-api.example/user-app-apis/app/cust/updateCallLog.action", result, params, type);
        LogUtils.e("拨打记录添加：http://crm-api.example/user-app-apis/app/cust/updateCallLog.action" + params);
    }
    /**
     * Adds resultResponse to uuid and remark.
     */
    public static void Callrecords ( final MyHttpResult result, String id, String remark, String resultResponse, final int type){
        HttpParams params = new HttpParams();
        params.put("uuid", id);
        params.put("resultResponse", resultResponse);
        params.put("remark", remark);

        client("http://crm-api.example/user-app-apis/app/cust/updateCallLog.action", result, params, type);
        LogUtils.e("拨打记录添加：http://crm-api.example/user-app-apis/app/cust/updateCallLog.action" + params);
    }


    /**
     * Adds endTime, as a string, to the previous overload's fields.
     */
    public static void Callrecords ( final MyHttpResult result, String id, String remark, String resultResponse, String endTime, final int type){
        HttpParams params = new HttpParams();
        params.put("uuid", id);
        params.put("resultResponse", resultResponse);
        params.put("endTime", endTime);
        params.put("remark", remark);

        client("http://crm-api.example/user-app-apis/app/cust/updateCallLog.action", result, params, type);
        LogUtils.e("拨打记录添加：http://crm-api.example/user-app-apis/app/cust/updateCallLog.action" + params);
    }

    /**
     * Fullest variant: duration goes out as callTime and callSatus as status, both ints.
     */
    public static void Callrecords ( final MyHttpResult result, String id, String remark, String resultResponse, String endTime,final int duration,int callSatus, final int type){
        HttpParams params = new HttpParams();
        params.put("uuid", id);
        params.put("remark", remark);
        params.put("resultResponse", resultResponse);
        params.put("endTime", endTime);
        params.put("callTime", duration);
        params.put("status", callSatus);
        client("http://crm-api.example/user-app-apis/app/cust/updateCallLog.action", result, params, type);
        LogUtils.e("拨打记录添加：http://crm-api.example/user-app-apis/app/cust/updateCallLog.action" + params);
    }



    /**
     * 工单详情提交
     *
     * @param result
     * @param id
     * @param status
     * @param type
     */
    public static void workDetailComit ( final MyHttpResult result, String id, int status, final int type){
        // Same endpoint and fields as editWorkOrderStatus.
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("status", status);

        client("http://crm-api.example/user-app-apis/app/workOrder/updateStatus.action", result, params, type);
        LogUtils.e("工单详情提交：http://crm-api.example/user-app-apis/app/workOrder/updateStatus.action" + params);
    }

    /**
     * 拨打电话历史记录清单
     *
     * @param result
     * @param custId
     * @param custName
     * @param pageIndex
     * @param pageSize
     * @param type
     * @param hasId         是否传入custId
     * @param createUserId
     * @param resultResponse
     * @param status
     * @param displayStartTime
     */

    public static void showPhoneRecordListNewMarket ( final MyHttpResult result, int custId, String custName,
        int pageIndex, int pageSize, final int type, boolean hasId,
        int createUserId, int resultResponse, int status, String displayStartTime){
        // A value of -1 marks an unused numeric filter, and a null or empty displayStartTime is
        // skipped, while custName is always put. For example, hasId false, createUserId 7,
        // resultResponse -1, status 2 and an empty time post only the paging fields, custName,
        // createUserId=7 and status=2.
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        // hasId decides whether custId is sent at all, because an int cannot be null.
        if (hasId)
            params.put("custId", custId);
        params.put("custName", custName);
        if (createUserId != -1) params.put("createUserId", createUserId);     // -1 时不传入此参数
        if (resultResponse != -1) params.put("resultResponse", resultResponse);
        if (status != -1) params.put("status", status);
        if (!TextUtils.isEmpty(displayStartTime)) params.put("displayStartTime", displayStartTime);

        client("http://crm-api.example/user-app-apis/app/callLog/queryPhoneRecordList.action", result, params, type);
        LogUtils.e("拨打电话历史记录清单==http://crm-api.example/user-app-apis/app/callLog/queryPhoneRecordList.action" + params);
    }

    /**
     * 拨打电话历史记录
     *
     * @param result
     * @param custId
     * @param custName
     * @param pageIndex
     * @param pageSize
     * @param type
     * @param hasId
     */
    public static void showPhoneRecordListMarket ( final MyHttpResult result, int custId, String custName,
        int pageIndex, int pageSize, final int type, boolean hasId){
        // Same endpoint as showPhoneRecordListNewMarket, with custId gated by hasId and none of
        // the other optional filters.
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        if (hasId)
            params.put("custId", custId);
        params.put("custName", custName);

        client("http://crm-api.example/user-app-apis/app/callLog/queryPhoneRecordList.action", result, params, type);
    }

    public static void queryCallPersonList ( final MyHttpResult result, final int type){
        // Empty-parameter lookup.
        HttpParams params = new HttpParams();

        client("http://crm-api.example/user-app-apis//app/callLog/getSelect.action", result, params, type);
    }

    /**
     * 展示弹信模板
     *
     * @param result
     * @param flashType
     * @param pageIndex
     * @param pageSize
     * @param type
     */
    public static void showFlashMesListMarket ( final MyHttpResult result, int flashType, int pageIndex,
        int pageSize, final int type){
        // flashType and the paging values are all ints chosen by the caller.
        HttpParams params = new HttpParams();
        params.put("flashType", flashType);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);

        client("http://crm-api.example/user-app-apis/app/flashSms/queryTempList.action", result, params, type);
    }



    /**
     * 弹信发送记录
     *
     * @param result
     * @param pageIndex
     * @param pageSize
     * @param type
     */
    public static void flashMessageSednRecode ( final MyHttpResult result, int pageIndex, int pageSize, final int type){
        // Unfiltered page; the other overload adds flashName.
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        client("http://crm-api.example/user-app-apis/app/flashSms/tempSendList.action", result, params, type);
    }
    /**
     * 弹信发送记录
     *
     * @param result
     * @param pageIndex
     * @param pageSize
     * @param flashName
     * @param type
     */
    public static void flashMessageSednRecode ( final MyHttpResult result, int pageIndex, int pageSize,String flashName,final int type){
        // Same endpoint as the shorter overload, narrowed by flashName.
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("flashName", flashName);
        client("http://crm-api.example/user-app-apis/app/flashSms/tempSendList.action", result, params, type);
    }

    /**
     * 展示微信群
     *
     * @param result
     * @param pageIndex
     * @param pageSize
     * @param type
     */
    public static void showWechatGroupListMarket ( final MyHttpResult result, int pageIndex, int pageSize,
        final int type){
        // Caller-sized page.
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        client("http://crm-api.example/user-app-apis/app/wechatFriend/queryWechatGroupList.action", result, params, type);
    }

    /**
     * 展示微信好友
     *
     * @param result
     * @param pageIndex
     * @param pageSize
     * @param type
     */
    public static void showWechatFriendListMarket ( final MyHttpResult result, int pageIndex, int pageSize,
        final int type){
        // Caller-sized page.
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        client("http://crm-api.example/user-app-apis/app/wechatFriend/queryWechatFriendList.action", result, params, type);
    }

    /**
     * 弹信模板验证
     *
     * @param result
     * @param id
     * @param type
     */
    public static void flashMesVirifyMarket ( final MyHttpResult result, int id, final int type){
        // Only the int id is posted.
        HttpParams params = new HttpParams();
        params.put("id", id);
        client("http://crm-api.example/user-app-apis/app/flashSms/editTempById.action", result, params, type);
    }

    /**
     * 弹信模板删除
     *
     * @param result
     * @param id
     * @param type
     */
    public static void flashMesDeleteMarket ( final MyHttpResult result, int id, final int type){
        // Only the int id is posted.
        HttpParams params = new HttpParams();
        params.put("id", id);
        client("http://crm-api.example/user-app-apis/app/flashSms/delTempById.action", result, params, type);
    }

    /**
     * 弹信模板列表发送
     *
     * @param result
     * @param groupId
     * @param id
     * @param type
     */
    public static void flashMesSendMarket ( final MyHttpResult result, int groupId, int id, final int type){
        // Delegates with fastSearch set to null.
        MyHttpClient.flashMesSendMarket(result, groupId, id, null, type);
    }

    /**
     * 弹信模板列表发送
     *
     * @param result
     * @param groupId
     * @param id
     * @param fastSearch
     * @param type
     */
    public static void flashMesSendMarket ( final MyHttpResult result, int groupId, int id, String fastSearch,
        final int type){
        // groupId and id are always put, and fastSearch is put even when it is null.
        HttpParams params = new HttpParams();
        params.put("groupId", groupId);
        params.put("id", id);
        params.put("fastSearch", fastSearch);
        client("http://crm-api.example/user-app-apis/app/flashSms/tempGroupSend.action", result, params, type);
    }

    /**
     * 弹信模板列表测试
     *
     * @param result
     * @param id
     * @param phone
     * @param type
     */
    public static void flashMesTestMarket ( final MyHttpResult result, int id, String phone, final int type){
        // Sends one item, by int id, to one phone number.
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("phone", phone);
        client("http://crm-api.example/user-app-apis/app/flashSms/tempSingleSend.action", result, params, type);
        LogUtils.e("弹信测试发送:http://crm-api.example/user-app-apis/app/flashSms/tempSingleSend.action" + params);
    }

    /**
     * This overload posts custIds as a single int plus commonId to the endpoint batchSendFlashSms
     * uses; it is told apart from the phone overload by the int third argument.
     */
    public static void flashMesTestMarket ( final MyHttpResult result, int custIds,
        int commonId, final int type){
        HttpParams params = new HttpParams();
        params.put("custIds", custIds);
        params.put("commonId", commonId);
        client("http://crm-api.example/user-app-apis/app/flashSms/newFlashBatchSend.action", result, params, type);
        LogUtils.e("弹信测试发送:http://crm-api.example/user-app-apis/app/flashSms/newFlashBatchSend.action" + params);
    }

    public static void getFlashCardList(final MyHttpResult result, final int type) {
        // Empty-parameter lookup.
        HttpParams params = new HttpParams();
        client("http://crm-api.example/user-app-apis/app/cust/getFlashCardList.action", result, params, type);
        LogUtils.e("弹信名片列表查询:http://crm-api.example/user-app-apis/app/cust/getFlashCardList.action");
    }

    /**
     * 查询弹信失败原因
     *
     * @param result
     * @param flashSmsLogId
     * @param type
     */
    public static void falshFailedCoumtMarket ( final MyHttpResult result, String flashSmsLogId, final int type){
        // flashSmsLogId is a string, posted as given.
        HttpParams params = new HttpParams();
        params.put("flashSmsLogId", flashSmsLogId);
        client("http://crm-api.example/user-app-apis/app/fslog//queryFlashSendBedReason.action", result, params, type);
    }

    /**
     * 过滤手机通讯录
     *
     * @param result
     * @param data
     * @param type
     */
    public static void getContactsList ( final MyHttpResult result, List<Map<String, String>> data, final int type){
        // The list of maps is serialized by Gson into one JSON array sent as addressListJson. For
        // example, one map with name A and mobile 1 becomes a one-element array holding an object
        // with those two string fields.
        HttpParams params = new HttpParams();
        new Gson().toJson(data);
        params.put("addressListJson", new Gson().toJson(data));
        client("http://crm-api.example/user-app-apis/app/cust/checkCustPhone.action", result, params, type);
        LogUtils.e("过滤手机通讯录:http://crm-api.example/user-app-apis/app/cust/checkCustPhone.action参数：" + params);
    }

    /**
     * 保存手机通讯录
     *
     * @param result
     * @param name
     * @param mobile
     * @param type
     */
    public static void AddContacts ( final MyHttpResult result, String name, String mobile, final int type){
        // name and mobile are posted as given.
        HttpParams params = new HttpParams();
        params.put("name", name);
        params.put("mobile", mobile);
        client("http://crm-api.example/user-app-apis/app/cust/createAddressCust.action", result, params, type);
        LogUtils.e("过滤手机通讯录:http://crm-api.example/user-app-apis/app/cust/createAddressCust.action参数：" + params);
    }

    /**
     * 查询正在使用套餐
     *
     * @param result
     * @param type
     */
    public static void queryUsingOrder ( final MyHttpResult result, final int type){
        // Empty-parameter lookup.
        HttpParams params = new HttpParams();
        client("http://crm-api.example/user-app-apis/app/finProductOrder/queryUsingOrder.action", result, params, type);
        LogUtils.e("查询正在使用套餐:http://crm-api.example/user-app-apis/app/finProductOrder/queryUsingOrder.action参数：" + params);
    }

    /**
     * 查询可购买套餐
     *
     * @param result
     * @param type
     */
    public static void queryForBought ( final MyHttpResult result, final int type){
        // Empty-parameter lookup.
        HttpParams params = new HttpParams();
        client("http://crm-api.example/user-app-apis/app/finProductOrder/queryProductForBuy.action", result, params, type);
        LogUtils.e("查询可购买套餐:http://crm-api.example/user-app-apis/app/finProductOrder/queryProductForBuy.action参数：" + params);
    }

    /**
     * 查询购买的套餐
     *
     * @param result
     * @param type
     */
    public static void queryBuyOrder ( final MyHttpResult result, final int type){
        // Empty-parameter lookup.
        HttpParams params = new HttpParams();
        client("http://crm-api.example/user-app-apis/app/finProductOrder/queryProductOrder.action", result, params, type);
    }

    /**
     * 查询账户余额
     *
     * @param result
     * @param type
     */
    public static void queryAccountBalance ( final MyHttpResult result, final int type){
        // Empty-parameter lookup.
        HttpParams params = new HttpParams();
        client("http://crm-api.example/user-app-apis/app/finAccount/queryFinAccount.action", result, params, type);
    }

    /**
     * 账户充值
     *
     * @param result
     * @param payChannel
     * @param rechargeMoney
     * @param type
     */
    public static void rechargeAccount ( final MyHttpResult result, int payChannel, String rechargeMoney,
        final int type){
        // rechargeMoney is a string, so the amount reaches the server as the given text rather
        // than a floating-point number; payChannel is an int.
        HttpParams params = new HttpParams();
        params.put("payChannel", payChannel);
        params.put("rechargeMoney", rechargeMoney);
        client("http://crm-api.example/user-app-apis/app/finAccount/rechargeAccount.action", result, params, type);
    }

    /**
     * 查询充值记录
     *
     * @param result
     * @param pageIndex
     * @param pageSize
     * @param type
     */

    public static void queryRechargeLog ( final MyHttpResult result, int pageIndex, int pageSize, final int type){
        // Caller-sized page.
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        client("http://crm-api.example/user-app-apis/app/finAccount/queryRechargeLog.action", result, params, type);
    }

    /**
     * 查询单个套餐内容
     *
     * @param result
     * @param id
     *
     * @param type
     */

    public static void queryOrderContent ( final MyHttpResult result, String id, final int type){
        // String id posted as given.
        HttpParams params = new HttpParams();
        params.put("id", id);
        client("http://crm-api.example/user-app-apis/app/finProductOrder/getProductById.action", result, params, type);
    }


    /**
     * 购买提示
     *
     * @param result
     * @param type
     */
    public static void buyBeforePrompt ( final MyHttpResult result, final int type){
        // Empty-parameter lookup.
        HttpParams params = new HttpParams();
        client("http://crm-api.example/user-app-apis/app/finProductOrder/payPrompting.action", result, params, type);
    }

    /**
     * 商品下单
     *
     * @param result
     * @param finAccountId
     * @param finProductId
     * @param nums
     * @param startTime
     * @param type
     */
    public static void buyOrder ( final MyHttpResult result, String finAccountId, String finProductId, String nums,
        String startTime, final int type){
        // All four fields are strings, including nums and startTime, and are posted without
        // checks.
        HttpParams params = new HttpParams();
        params.put("finAccountId", finAccountId);
        params.put("finProductId", finProductId);
        params.put("nums", nums);
        params.put("startTime", startTime);
        client("http://crm-api.example/user-app-apis/app/finProductOrder/purchasingOrder.action", result, params, type);
    }

    /**
     * 上传通话记录
     *
     * @param result
     * @param list
     */
    public static void upCallReaords ( final MyHttpResult result, List<Map<String, Object>> list, final int type){
        // The whole list is serialized by Gson into one JSON string under the key json; Gson
        // writes each Object value according to its runtime type.
        HttpParams params = new HttpParams();
        params.put("json", new Gson().toJson(list));
        client("http://crm-api.example/user-app-apis/app/userCalllog/addUserCallLog.action", result, params, type);
        LogUtils.e("上传通话记录：http://crm-api.example/user-app-apis/app/userCalllog/addUserCallLog.action" + params);

    }

    /**
     * 客户回拨记录列表
     *
     * @param result
     * @param pageIndex
     * @param pageSize
     * @param type
     */
    public static void CustCallBackRequest ( final MyHttpResult result, int pageIndex, int pageSize, final int type){
        // Caller-sized page.
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        client("http://crm-api.example/user-app-apis/app/userCalllog/list.action", result, params, type);
    }

    /**
     * 客户回拨记录列表  //custId  extend1
     *
     * @param result
     * @param pageIndex
     * @param pageSize
     * @param type
     */
    public static void CustCallBackRequestAc ( final MyHttpResult result, int pageIndex, int pageSize, int custId,
        String extend1, final int type, boolean hasId){
        // custId is included only when hasId is true; extend1 is always put.
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        if (hasId)
            params.put("custId", custId);
        params.put("extend1", extend1);

        client("http://crm-api.example/user-app-apis/app/userCalllog/selectByids.action", result, params, type);
        LogUtils.e("客户回拨url:http://crm-api.example/user-app-apis/app/userCalllog/selectByids.action参数：" + params);
    }

    public static void getMessageList ( final MyHttpResult result, int pageIndex, int pageSize, final int type){
        // Caller-sized page.
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);

        client("http://crm-api.example/user-app-apis/app/pushMsgLog/list.action", result, params, type);
    }

    public static void getUnKnowTelList ( final MyHttpResult result, int pageIndex, int pageSize, final int type){
        // Caller-sized page.
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);

        client("http://crm-api.example/user-app-apis/app/userCalllog/unknownlist.action", result, params, type);
    }

    public static void getUnMesNumber ( final MyHttpResult result, final int type){
        // Empty-parameter lookup.
        HttpParams params = new HttpParams();

        client("http://crm-api.example/user-app-apis/app/pushMsgLog/pushCount.action", result, params, type);
    }

    public static void hasLastPubBulletin ( final MyHttpResult result, final int type){
        // Empty-parameter lookup.
        HttpParams params = new HttpParams();

        client("http://crm-api.example/user-app-apis/app/pubBulletin/hasLastPubBulletin.action", result, params, type);
        LogUtils.e("获取公告是否有未读：http://crm-api.example/user-app-apis/app/pubBulletin/hasLastPubBulletin.action" + params);
    }

    public static void changeMesStatu ( final MyHttpResult result, String ids, final int type){
        // ids is a single string, so several ids must be joined by the caller.
        HttpParams params = new HttpParams();
        params.put("ids", ids);

        client("http://crm-api.example/user-app-apis/app/pushMsgLog/update.action", result, params, type);
        LogUtils.e("已读状态修改 传ids：http://crm-api.example/user-app-apis/app/pushMsgLog/update.action" + params);
    }

    public static void unKnowToCast ( final MyHttpResult result, int id, final int type){
        // Only the int id is posted.
        HttpParams params = new HttpParams();
        params.put("id", id);

        client("http://crm-api.example/user-app-apis/app/userCalllog/unknownToCust.action", result, params, type);
        LogUtils.e("未知来电 转客户 传ids：http://crm-api.example/user-app-apis/app/userCalllog/unknownToCust.action" + params);
    }

    /**
     * app更新版本
     *
     * @param result
     * @param versionCd
     * @param type
     */
    public static void appUpdate ( final MyHttpResult result, String versionCd, final int type){
        // appPlatform is always the fixed value android-oem, so only versionCd varies between
        // calls.
        HttpParams params = new HttpParams();
        params.put("appPlatform", "android-oem");
        params.put("versionCd", versionCd);

        client("http://crm-api.example/user-app-apis/app/updateVersion.action", result, params, type);
        LogUtils.e("app更新版本：http://crm-api.example/user-app-apis/app/updateVersion.action" + params);
    }

    /**
     * 获取短信模板
     *
     * @param result
     * @param type
     */
    public static void getSms ( final MyHttpResult result, final int type){
        // getSms, getEmail and getBaseFusze post empty parameters and differ only in endpoint.
        HttpParams params = new HttpParams();

        client("http://crm-api.example/user-app-apis/app/sms/getSmsList.action", result, params, type);
        LogUtils.e("短信模板列表：http://crm-api.example/user-app-apis/app/sms/getSmsList.action" + params);
    }

    /**
     * 获取邮件模板
     *
     * @param result
     * @param type
     */
    public static void getEmail ( final MyHttpResult result, final int type){
        // Same empty-parameter request as getSms, sent to a different endpoint.
        HttpParams params = new HttpParams();

        client("http://crm-api.example/user-app-apis/app/email/getEmailList.action", result, params, type);
        LogUtils.e("短信模板列表：http://crm-api.example/user-app-apis/app/email/getEmailList.action" + params);
    }

    /**
     * 获取弹信模板
     *
     * @param result
     * @param type
     */
    public static void getBaseFusze ( final MyHttpResult result, final int type){
        // Same empty-parameter request as getSms, sent to a different endpoint.
        HttpParams params = new HttpParams();

        client("http://crm-api.example/user-app-apis/app/flashSms/getFlashList.action", result, params, type);
        LogUtils.e("弹信模板列表：http://crm-api.example/user-app-apis/app/flashSms/getFlashList.action" + params);
    }

    /**
     * 查询客户来源
     *
     * @param result
     * @param type
     */
    public static void queryCusSource ( final MyHttpResult result, final int type){
        // queryCusSource, queryCusTag and queryCusSaleStage are empty-parameter lookups that
        // differ only in endpoint.
        HttpParams params = new HttpParams();

        client("http://crm-api.example/user-app-apis/common/getCustSource.action", result, params, type);
    }

    /**
     * 查询客户标签
     *
     * @param result
     * @param type
     */
    public static void queryCusTag ( final MyHttpResult result, final int type){
        // Empty-parameter lookup.
        HttpParams params = new HttpParams();

        client("http://crm-api.example/user-app-apis/common/getFlags.action", result, params, type);
    }

    /**
     * 查询客户销售阶段
     *
     * @param result
     * @param type
     */
    public static void queryCusSaleStage ( final MyHttpResult result, final int type){
        // Empty-parameter lookup.
        HttpParams params = new HttpParams();

        client("http://crm-api.example/user-app-apis/common/stageSelect.action", result, params, type);
    }

    /**
     * 查询客户负责人
     *
     * @param result
     * @param type
     */
    public static void queryCusLeader ( final MyHttpResult result, final int type){
        // Same endpoint and empty parameters as getTaskUser.
        HttpParams params = new HttpParams();

        client("http://crm-api.example/user-app-apis/public/selectExecutorUser.action", result, params, type);
    }

    /**
     * 短信批量发送
     *
     * @param result
     * @param commonId      指定发送短信的Id
     * @param custIdList    指定发送的客户
     * @param groupName     指定群组名
     * @param isSelAll      是否选中所有条件
     * @param filterJson
     * @param fastSearch    快速搜索框输入关键字
     * @param groupId       指定群组Id
     * @param type
     */
    public static void batchSendMes ( final MyHttpResult result, int commonId, String custIdList, String groupName,
        int isSelAll, String filterJson, String fastSearch, String groupId, final int type){
        // Every field, including groupId as a string and fastSearch, is put unconditionally; the
        // shorter overloads instead take an int groupId and leave it out when it is 0.
        HttpParams params = new HttpParams();
        params.put("commonId", commonId);
        params.put("groupId", groupId);
        params.put("custIds", custIdList);
        params.put("fastSearch", fastSearch);
        params.put("groupName", groupName);
        params.put("isSelAll", isSelAll);
        params.put("filterJson", filterJson);
        client("http://crm-api.example/user-app-apis/app/sms/newSmsBatchSend.action", result, params, type);
        LogUtils.e("批量发送短信：http://crm-api.example/user-app-apis/app/sms/newSmsBatchSend.action" + params);

    }

    public static void batchSendMes ( final MyHttpResult result, int commonId, String custIdList, String groupName,
        int isSelAll, String filterJson, final int type){
        // The literal 0 is an int, so this call resolves to the int groupId overload below rather
        // than back to the String groupName form; groupName is therefore not part of the request
        // and no groupId is sent.
        batchSendMes(result, commonId, custIdList, 0, isSelAll, filterJson, type);
    }

    public static void batchSendMes ( final MyHttpResult result, int commonId, String custIdList, int groupId,
        int isSelAll, String filterJson, final int type){
        HttpParams params = new HttpParams();
        params.put("commonId", commonId);
        params.put("custIds", custIdList);
        params.put("isSelAll", isSelAll);
        params.put("filterJson", filterJson);
        // 0 means no group: groupId 12 adds groupId=12, while groupId 0 adds nothing.
        if (groupId != 0) params.put("groupId", groupId);
        client("http://crm-api.example/user-app-apis/app/sms/newSmsBatchSend.action", result, params, type);
        LogUtils.e("批量发送短信：http://crm-api.example/user-app-apis/app/sms/newSmsBatchSend.action" + params);
    }

    /**
     * 邮箱批量发送
     *
     * @param result
     * @param commonId      邮件模板Id
     * @param custIdList    选中客户
     * @param groupName     群组名
     * @param isSelAll      是否选中全部
     * @param filterJson
     * @param type
     */
    public static void batchSendEamil ( final MyHttpResult result, int commonId, String custIdList, String groupName,
        int isSelAll, String filterJson, final int type){
        // Posts the customer ids under custIdList and includes groupName, whereas the SMS and
        // flash batch senders use the key custIds.
        HttpParams params = new HttpParams();
        params.put("commonId", commonId);
        params.put("custIdList", custIdList);
        params.put("groupName", groupName);
        params.put("isSelAll", isSelAll);
        params.put("filterJson", filterJson);
        client("http://crm-api.example/user-app-apis/app/email/emailBatchSend.action", result, params, type);
    }

    /**
     * 批量发送弹信，不指定群组
     *
     * @param result
     * @param commonId      弹信模板Id
     * @param custIdList    选中客户Id
     * @param groupName     未使用
     * @param isSelAll      是否选中全部按钮
     * @param filterJson
     * @param type
     */
    public static void batchSendFlashSms ( final MyHttpResult result, int commonId, String custIdList, String groupName,
        int isSelAll, String filterJson, final int type){
        // The literal 0 selects the int groupId overload, so no groupId is sent and groupName does
        // not reach the request.
        batchSendFlashSms(result, commonId, custIdList, 0, isSelAll, filterJson, type);
    }

    /**
     * 批量发送弹信
     *
     * @param result
     * @param commonId      弹信模板Id
     * @param custIdList    选中客户Id
     * @param groupId       指定群组Id，为0时不传
     * @param isSelAll      是否选中全部按钮
     * @param filterJson
     * @param type
     */
    public static void batchSendFlashSms ( final MyHttpResult result, int commonId, String custIdList, int groupId,
        int isSelAll, String filterJson, final int type){
        HttpParams params = new HttpParams();
        params.put("commonId", commonId);
        params.put("custIds", custIdList);
        params.put("isSelAll", isSelAll);
        params.put("filterJson", filterJson);
        // Same zero-means-absent rule as in batchSendMes.
        if (groupId != 0) params.put("groupId", groupId);
        client("http://crm-api.example/user-app-apis/app/flashSms/newFlashBatchSend.action", result, params, type);
    }


    /**
     * 批量添加微信好友
     *
     * @param result
     * @param commonId
     * @param custIdList
     * @param isSelAll
     * @param helloMessage
     * @param filterJson
     * @param type
     */
    public static void batchSendWechat ( final MyHttpResult result, String commonId, String custIdList,
        int isSelAll, String helloMessage, String filterJson, final int type){

        // commonId is a String here, unlike the int commonId of the other batch senders;
        // helloMessage is put as given.
        HttpParams params = new HttpParams();
        params.put("commonId", commonId);
        params.put("custIdList", custIdList);
        params.put("isSelAll", isSelAll);
        params.put("helloMessage", helloMessage);
        params.put("filterJson", filterJson);

        client("http://crm-api.example/user-app-apis/app/wechatFriend/addWechatFriends.action", result, params, type);
        LogUtils.e("批量加好友：http://crm-api.example/user-app-apis/app/wechatFriend/addWechatFriends.action" + params);
    }

    /**
     * 批量删除
     *
     * @param result
     * @param custIdList
     * @param filterJson
     * @param isSelAll
     * @param type
     */
    public static void batchDelete ( final MyHttpResult result, String custIdList, String filterJson,
        int isSelAll, final int type){
        // custIdList, filterJson and isSelAll are all put unconditionally.
        HttpParams params = new HttpParams();
        params.put("custIdList", custIdList);
        params.put("filterJson", filterJson);
        params.put("isSelAll", isSelAll);
        client("http://crm-api.example/user-app-apis/app/newCust/batchDelete.action", result, params, type);
        LogUtils.e("批量删除：http://crm-api.example/user-app-apis/app/newCust/batchDelete.action" + params);
    }

    /**
     * 验证微信是否登录
     *
     * @param result
     * @param account
     * @param type
     */
    public static void wechatAccount ( final MyHttpResult result, String account, final int type){
        // Goes through client, so it posts form params and gets the 401 check, unlike wechatLogin
        // and yanWechatLogin, which post JSON.
        HttpParams params = new HttpParams();
        params.put("account", account);
        client("http://crm-api.example/task_server/device/sessionMatch", result, params, type);
        LogUtils.e("验证微信是否登录：http://crm-api.example/task_server/device/sessionMatch" + params);
    }

    /**
     * 客户列表
     *
     * @param result
     * @param pageIndex
     * @param type
     */
    public static void customerFilterListData ( final MyHttpResult result, int pageIndex, String filterJson, final int type){
        // Fixed page size of 10 plus filterJson, on the same endpoint as customerListData.
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 10);
        params.put("filterJson", filterJson);

        client("http://crm-api.example/user-app-apis/app/newCust/list.action", result, params, type);
        LogUtils.e("客户列表：http://crm-api.example/user-app-apis/app/newCust/list.action" + params);
    }

    /**
     * 数据需求条件
     *
     * @param result
     * @param type
     */
    public static void getNeedCondition ( final MyHttpResult result, final int type){
        // Empty-parameter lookup.
        HttpParams params = new HttpParams();

        client("http://crm-api.example/user-app-apis/app/workOrder/selelAttr.action", result, params, type);
        LogUtils.e("数据需求条件：http://crm-api.example/user-app-apis/app/workOrder/selelAttr.action" + params);
    }

    /**
     * 获取短地址
     *
     * @param result
     * @param longUrl
     * @param type
     */
    public static void getLongToShort ( final MyHttpResult result, String longUrl, final int type){
        // longUrl is posted as given; the result arrives only through the callback.
        HttpParams params = new HttpParams();
        params.put("longUrl", longUrl);

        client("http://crm-api.example/user-app-apis/app/weChat/longToShort.action", result, params, type);
        LogUtils.e("长地址转短地址：http://crm-api.example/user-app-apis/app/weChat/longToShort.action" + params);
    }

    /**
     * 编辑线索需求状态
     *
     * @param result
     * @param id
     * @param status
     * @param type
     */
    public static void editWorkOrderStatus ( final MyHttpResult result, String id, int status, final int type){
        // Same endpoint and fields as workDetailComit.
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("status", status);

        client("http://crm-api.example/user-app-apis/app/workOrder/updateStatus.action", result, params, type);
        LogUtils.e("线索需求状态修改：http://crm-api.example/user-app-apis/app/workOrder/updateStatus.action" + params);
    }

    /**
     * 验证Wechat是否登录成功
     *
     * @param result
     * @param json
     * @param type
     */
    public static void yanWechatLogin ( final MyHttpResult result, String json, final int type){
        // Bypasses client: the JSON string is the raw request body, and the Cookie header carries
        // device_sid read from WechatAuthorityActivity.data at call time, so that value must
        // already be set.
        OkGo.post("http://crm-api.example/task_server/device/verifyCode")
                .upJson(json)
                .headers("Cookie", "device_sid=" + WechatAuthorityActivity.data)
                .execute(new StringCallback() {
                    // No code check here, so a 401 body reaches resultOk without clearing the
                    // token or posting goLogin.
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        result.resultOk(s, type);
                    }

                    @Override
                    public void onError( Call call, Response response, Exception e){
                        // Default error handling runs first, then the failure is reported with the
                        // same tag.
                        super.onError(call, response, e);
                        result.failed(e, type);
                    }
                });
    }

    /**
     * 微信自动登陆
     *
     * @param result
     * @param json
     * @param type
     */
    public static void wechatLogin ( final MyHttpResult result, String json, final int type){
        // Sends the JSON through wechatClient; the log line appends the raw JSON text.
        wechatClient("http://crm-api.example/task_server/device/login", result, json, type);
        LogUtils.e("微信登陆：http://crm-api.example/task_server/device/login" + json);
    }


    /**
     * 以JSON方式请求微信相关接口
     *
     * @param url
     * @param result
     * @param json
     * @param type
     */
    public static void wechatClient ( String url, final MyHttpResult result, String json, final int type){
        // Same JSON body and callback shape as yanWechatLogin, but the cookie is token= plus the
        // static token; if that field is null, the header reads token=null.
        OkGo.post(url)
                .upJson(json)
                .headers("Cookie", "token=" + token)
                .execute(new StringCallback() {
                    // Passes the body straight through without any reply-code check.
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        result.resultOk(s, type);
                    }

                    @Override
                    public void onError( Call call, Response response, Exception e){
                        // Default error handling runs first, then the failure is reported with the
                        // same tag.
                        super.onError(call, response, e);
                        result.failed(e, type);
                    }
                });
    }

    /**
     * 查询电话录音
     *
     * @param result
     * @param id
     * @param type
     */
    public static void getVoiceRecording ( final MyHttpResult result, String id, final int type){
        // The string id is posted under custId.
        HttpParams params = new HttpParams();
        params.put("custId", id);
        client("http://crm-api.example/user-app-apis/app/callLog/lastRecordings.action", result, params, type);
        LogUtils.e("电话录音：http://crm-api.example/user-app-apis/app/callLog/lastRecordings.action" + params);
    }


    /**
     * 权限管理接口
     *
     * @param result
     *
     * @param type
     */
    public static void getPermissionManage ( final MyHttpResult result, final int type){
        // Empty-parameter lookup.
        HttpParams params = new HttpParams();
        client("http://crm-api.example/user-app-apis/app/userApp/selectFunction.action", result, params, type);
        LogUtils.e("权限管理：http://crm-api.example/user-app-apis/app/userApp/selectFunction.action" + params);
    }

    /**
     * 分享成功之后统计
     *
     * @param result
     * @param ideaPageId
     * @param eventCd
     *
     * @param type
     */
    public static void shareNum ( final MyHttpResult result, int ideaPageId, String eventCd, final int type){
        // ideaPageId and eventCd are posted as given.
        HttpParams params = new HttpParams();
        params.put("ideaPageId", ideaPageId);
        params.put("eventCd", eventCd);
        client("http://crm-api.example/user-app-apis/common/shareCallBack.action", result, params, type);
        LogUtils.e("分享成功之后统计：http://crm-api.example/user-app-apis/common/shareCallBack.action" + params);
    }

    /**
     * 是否已同意服务协议
     *
     * @param result
     *
     * @param type
     */
    public static void isServiceAgreement ( final MyHttpResult result, final int type){
        // Empty-parameter lookup.
        HttpParams params = new HttpParams();
        client("http://crm-api.example/user-app-apis/common/isAgreeDisclaimer.action", result, params, type);
        LogUtils.e("服务协议：http://crm-api.example/user-app-apis/common/isAgreeDisclaimer.action" + params);
    }

    /**
     * 微转发列表
     *
     * @param result
     * @param pageIndex
     *
     * @param type
     */
    public static void microMarketListData ( final MyHttpResult result, int pageIndex, final int type){
        // Fixed page size of 10.
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 10);

        client("http://crm-api.example/user-app-apis/app/forward/queryForwardList.action", result, params, type);
        LogUtils.e("微转发列表：http://crm-api.example/user-app-apis/app/forward/queryForwardList.action" + params);
    }

    /**
     * 微转发删除
     *
     * @param result
     * @param id
     *
     * @param type
     */
    public static void microMarketDelData ( final MyHttpResult result, int id, final int type){
        // Only the int id is posted.
        HttpParams params = new HttpParams();
        params.put("id", id);

        client("http://crm-api.example/user-app-apis/app/forward/delForward.action", result, params, type);
        LogUtils.e("微转发删除：http://crm-api.example/user-app-apis/app/forward/delForward.action" + params);
    }

    /**
     * 微转发新增
     *
     * @param result
     * @param adId
     * @param summary
     * @param title
     * @param url
     * @param ideaTag
     *
     * @param type
     */
    public static void addMicroMarket ( final MyHttpResult result, String adId, String summary, String title,
        String url, String ideaTag, final int type){
        // All five fields are strings posted as given; editMicroMarket adds the int id.
        HttpParams params = new HttpParams();
        params.put("adId", adId);
        params.put("summary", summary);
        params.put("title", title);
        params.put("url", url);
        params.put("ideaTag", ideaTag);
        client("http://crm-api.example/user-app-apis/app/forward/createForward.action", result, params, type);
        LogUtils.e("微转发新增：http://crm-api.example/user-app-apis/app/forward/createForward.action" + params);
    }

    /**
     * 微转发编辑
     *
     * @param result
     * @param id
     * @param adId
     * @param summary
     * @param title
     * @param url
     * @param ideaTag
     *
     * @param type
     */
    public static void editMicroMarket ( final MyHttpResult result, int id, String adId, String summary, String title,
        String url, String ideaTag, final int type){
        // Same fields as addMicroMarket plus id.
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("adId", adId);
        params.put("summary", summary);
        params.put("title", title);
        params.put("url", url);
        params.put("ideaTag", ideaTag);
        client("http://crm-api.example/user-app-apis/app/forward/updateForward.action", result, params, type);
        LogUtils.e("微转发编辑：http://crm-api.example/user-app-apis/app/forward/updateForward.action" + params);
    }

    /**
     * 微转发新增解析html
     *
     * @param result
     * @param url
     *
     * @param type
     */
    public static void microMarketHtml ( final MyHttpResult result, String url, final int type){
        // Hands the url to the server; nothing is fetched on the device here.
        HttpParams params = new HttpParams();
        params.put("url", url);
        client("http://crm-api.example/user-app-apis/common/parserHtml.action", result, params, type);
        LogUtils.e("微转发解析html：http://crm-api.example/user-app-apis/common/parserHtml.action" + params);
    }

    /**
     * 查询配置广告列表
     *
     * @param result
     * @param createUserId
     * @param pageIndex
     *
     * @param type
     */
    public static void advertisementList ( final MyHttpResult result, String createUserId, int pageIndex, final int type){
        // createUserId is a string, and the page size is fixed at 10.
        HttpParams params = new HttpParams();
        params.put("createUserId", createUserId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 10);

        client("http://crm-api.example/user-app-apis/app/ideaAd/queryAdList.action", result, params, type);
        LogUtils.e("广告列表：http://crm-api.example/user-app-apis/app/ideaAd/queryAdList.action" + params);
    }

    /**
     * 删除广告
     *
     * @param result
     * @param id
     *
     * @param type
     */
    public static void advertisementDel ( final MyHttpResult result, int id, final int type){
        // Only the int id is posted.
        HttpParams params = new HttpParams();
        params.put("id", id);

        client("http://crm-api.example/user-app-apis/app/ideaAd/delAd.action", result, params, type);
        LogUtils.e("广告删除：http://crm-api.example/user-app-apis/app/ideaAd/delAd.action" + params);
    }

    /**
     * 新增广告
     *
     * @param result
     * @param adImgUri
     * @param adUrl
     * @param status
     *
     * @param type
     */
    public static void addAdvertisement ( final MyHttpResult result, String adImgUri, String adUrl, int status,
        final int type){
        // status is an int; the image and link are strings.
        HttpParams params = new HttpParams();
        params.put("adImgUri", adImgUri);
        params.put("adUrl", adUrl);
        params.put("status", status);

        client("http://crm-api.example/user-app-apis/app/ideaAd/createAd.action", result, params, type);
        LogUtils.e("广告新增：http://crm-api.example/user-app-apis/app/ideaAd/createAd.action" + params);
    }

    /**
     * 广告编辑
     *
     * @param result
     * @param id
     * @param adImgUri
     * @param adUrl
     * @param status
     *
     * @param type
     */
    public static void editAdvertisement ( final MyHttpResult result, int id, String adImgUri, String adUrl,
        int status, final int type){
        // Same fields as addAdvertisement plus id.
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("adImgUri", adImgUri);
        params.put("adUrl", adUrl);
        params.put("status", status);

        client("http://crm-api.example/user-app-apis/app/ideaAd/updateAd.action", result, params, type);
        LogUtils.e("广告编辑：http://crm-api.example/user-app-apis/app/ideaAd/updateAd.action" + params);
    }

    /**
     * 广告上传图片
     *
     * @param result
     * @param adImage
     *
     * @param type
     */
    public static void upAdvertisementImg ( final MyHttpResult result, String adImage, final int type){
        // adImage is posted as a plain form string rather than a multipart file, so any image data
        // must already be text.
        HttpParams params = new HttpParams();
        params.put("adImage", adImage);

        client("http://crm-api.example/user-app-apis/app/ideaAd/uploadAdImage.action", result, params, type);
        LogUtils.e("上传广告图片：http://crm-api.example/user-app-apis/app/ideaAd/uploadAdImage.action" + params);
    }

    /**
     * 加好友设置任务列表
     *
     * @param result
     * @param pageIndex
     * @param pageSize
     *
     * @param type
     */
    public static void localTaskList ( final MyHttpResult result, int pageIndex, int pageSize, final int type){
        // Caller-sized page.
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);

        client("http://crm-api.example/user-app-apis/app/wxLocTask/queryTaskList.action", result, params, type);
    }

    /**
     * 加好友设置任务详情
     *
     * @param result
     * @param id
     *
     * @param type
     */
    public static void localTaskDetail ( final MyHttpResult result, int id, final int type){
        // Fetches by int id.
        HttpParams params = new HttpParams();
        params.put("id", id);

        client("http://crm-api.example/user-app-apis/app/wxLocTask/getTaskById.action", result, params, type);
    }

    /**
     * 加好友设置任务删除
     *
     * @param result
     * @param id
     *
     * @param type
     */
    public static void localTaskDelete ( final MyHttpResult result, int id, final int type){
        // Deletes by int id.
        HttpParams params = new HttpParams();
        params.put("id", id);

        client("http://crm-api.example/user-app-apis/app/wxLocTask/delTask.action", result, params, type);
    }

    public static void localStartTask ( final MyHttpResult result, String deviceSid, int id, final int type){
        // deviceSid and the int id are both put.
        HttpParams params = new HttpParams();
        params.put("deviceSid", deviceSid);
        params.put("id", id);

        client("http://crm-api.example/user-app-apis/app/wxLocTask/startTask.action", result, params, type);
    }

    /**
     * 加好友设置任务新增
     *
     * @param result
     * @param deviceSid
     * @param helloMsg
     * @param locAddress
     * @param locLatitude
     * @param locLongitude
     * @param locRadius
     * @param locTaskName
     * @param status
     * @param tagFitler
     *
     * @param type
     */
    public static void localNewTask ( final MyHttpResult result, String deviceSid, String helloMsg, String locAddress,
        double locLatitude, double locLongitude, int locRadius, String locTaskName, int status, String tagFitler,
        final int type){
        // helloMsg and locAddress are optional: TextUtils.isEmpty is true for null and for an
        // empty string, and in both cases the key is left out. The double coordinates and the int
        // radius are always sent.
        HttpParams params = new HttpParams();
        params.put("deviceSid", deviceSid);
        if (!TextUtils.isEmpty(helloMsg))
            params.put("helloMsg", helloMsg);
        if (!TextUtils.isEmpty(locAddress))
            params.put("locAddress", locAddress);
        params.put("locLatitude", locLatitude);
        params.put("locLongitude", locLongitude);
        params.put("locRadius", locRadius);
        params.put("locTaskName", locTaskName);
        params.put("status", status);
        params.put("tagFitler", tagFitler);

        client("http://crm-api.example/user-app-apis/app/wxLocTask/createTask.action", result, params, type);
        LogUtils.e("加好友任务====http://crm-api.example/user-app-apis/app/wxLocTask/createTask.action" + params);
    }

    public static void localEditTask ( final MyHttpResult result, String deviceSid, String helloMsg, String locAddress,
        double locLatitude, double locLongitude, int locRadius, String locTaskName, int status, String tagFitler, int id,
        final int type){
        // Same optional-field rule as localNewTask, with id added last.
        HttpParams params = new HttpParams();
        params.put("deviceSid", deviceSid);
        if (!TextUtils.isEmpty(helloMsg))
            params.put("helloMsg", helloMsg);
        if (!TextUtils.isEmpty(locAddress))
            params.put("locAddress", locAddress);
        params.put("locLatitude", locLatitude);
        params.put("locLongitude", locLongitude);
        params.put("locRadius", locRadius);
        params.put("locTaskName", locTaskName);
        params.put("status", status);
        params.put("tagFitler", tagFitler);
        params.put("id", id);

        client("http://crm-api.example/user-app-apis/app/wxLocTask/updateTask.action", result, params, type);
        LogUtils.e("编辑任务====http://crm-api.example/user-app-apis/app/wxLocTask/updateTask.action" + params);
    }

    public static void localNearBy ( final MyHttpResult result, int locTaskId, int pageIndex, int pageSize, final int type){
        // locTaskId plus caller-chosen paging.
        HttpParams params = new HttpParams();
        params.put("locTaskId", locTaskId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);

        client("http://crm-api.example/user-app-apis/app/wxLocTask/queryTaskLogList.action", result, params, type);
    }

    /**
     * 广告-数据分析-创建时间-折线图(访问趋势）
     *
     * @param result
     * @param startDate
     * @param endDate
     * @param dateType
     *
     * @param type
     */

    public static void getAdvertisimentVisitTendency ( final MyHttpResult result, String startDate, String endDate,
        int dateType, final int type){
        // startDate, endDate and the int dateType are posted as given.
        HttpParams params = new HttpParams();
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("dateType", dateType);
        client("http://crm-api.example/user-app-apis/app/ideaAd/trendAnaly.action", result, params, type);
        LogUtils.e(" 广告数据分析--折线图(访问趋势）====http://crm-api.example/user-app-apis/app/ideaAd/trendAnaly.action" + params);
    }
    /**
     * 广告-数据分析-创建时间-饼状图
     *
     * @param result
     * @param startDate
     * @param endDate
     * @param type
     */

    public static void getAdvertisimentStatisticalFormActivity ( final MyHttpResult result, String startDate, String endDate,
        final int type){
        // Only the date range is sent.
        HttpParams params = new HttpParams();
        params.put("startDate", startDate);
        params.put("endDate", endDate);

        client("http://crm-api.example/user-app-apis/app/ideaAd/tableAnaly.action", result, params, type);
        LogUtils.e(" 广告数据分析--饼状图(各渠道曝光次数比例、各渠道点击次数比例）====http://crm-api.example/user-app-apis/app/ideaAd/tableAnaly.action" + params);
    }
    /**
     * 广告-数据分析总览
     *
     * @param result
     * @param startDate
     * @param endDate
     * @param type
     */

    public static void getAdvertisimentOverviewAnaly ( final MyHttpResult result, String startDate, String endDate,
                                                           final int type){
        // Only the date range is sent, to the overview endpoint.
        HttpParams params = new HttpParams();
        params.put("startDate", startDate);
        params.put("endDate", endDate);

        client("http://crm-api.example/user-app-apis/app/ideaAd/overviewAnaly.action", result, params, type);
        LogUtils.e(" 广告数据分析--饼状图(各渠道曝光次数比例、各渠道点击次数比例）====http://crm-api.example/user-app-apis/app/ideaAd/overviewAnaly.action" + params);
    }

    /**
     * 查询控制功能权限
     *
     * @param result
     *
     * @param type
     */
    public static void getIsPermission ( final MyHttpResult result, final int type){
        // Empty-parameter lookup.
        HttpParams params = new HttpParams();
        client("http://crm-api.example/user-app-apis/common/alphaConfig.action", result, params, type);
        LogUtils.e("控制功能权限总开关http://crm-api.example/user-app-apis/common/alphaConfig.action" + params);
    }

    /**
     * 查询群组属性
     *
     * @param result
     * @param id
     *
     * @param type
     */
    public static void getGroupAttr ( final MyHttpResult result, int id, final int type){
        // The int id is posted under custId.
        HttpParams params = new HttpParams();
        params.put("custId", id);
        client("http://crm-api.example/user-app-apis/app/newCust/getByCustId.action", result, params, type);
        LogUtils.e("获取群组属性http://crm-api.example/user-app-apis/app/newCust/getByCustId.action" + params);
    }

    /**
     * 插入通话记录
     *
     * @param result
     * @param custId
     * @param custMobile
     * @param callerMobile
     * @param startTime
     * @param status
     * @param callTime
     *
     * @param type
     */
    public static void insertCallLog ( final MyHttpResult result, int custId, String custMobile, String callerMobile,
        String startTime, int status, int callTime, final int type){
        // All six call fields are put unconditionally, with custId, status and callTime as ints.
        HttpParams params = new HttpParams();
        params.put("custId", custId);
        params.put("custMobile", custMobile);
        params.put("callerMobile", callerMobile);
        params.put("startTime", startTime);
        params.put("status", status);
        params.put("callTime", callTime);
        client("http://crm-api.example/user-app-apis/app/callLog/insertCallLog.action", result, params, type);
        LogUtils.e("插入通话记录http://crm-api.example/user-app-apis/app/callLog/insertCallLog.action" + params);
    }

    /**
     * 获取常用语
     *
     * @param result
     *
     * @param type
     */
    public static void getCommonWord ( final MyHttpResult result, final int type){
        // Empty-parameter lookup.
        HttpParams params = new HttpParams();
        client("http://crm-api.example/user-app-apis/app/commonWord/list.action", result, params, type);
        LogUtils.e("获取常用语http://crm-api.example/user-app-apis/app/commonWord/list.action" + params);
    }

    /**
     * 获取简单参数
     *
     * @param result
     * @param custId
     *
     * @param type
     */
    public static void getSimpleCustMsg ( final MyHttpResult result, int custId, final int type){
        // custId is posted as given.
        HttpParams params = new HttpParams();
        params.put("custId", custId);
        client("http://crm-api.example/user-app-apis/app/cust/simpleCustMsg.action", result, params, type);
        LogUtils.e("获取简单参数http://crm-api.example/user-app-apis/app/cust/simpleCustMsg.action" + params);
    }

    /**
     * 获取公告列表
     *
     * @param result
     * @param pageIndex
     * @param pageSize
     *
     * @param type
     */
    public static void getPubBulletin ( final MyHttpResult result, int pageIndex, int pageSize, final int type){
        // Caller-sized page.
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        client("http://crm-api.example/user-app-apis/app/pubBulletin/newList.action", result, params, type);
        LogUtils.e("获取公告列表http://crm-api.example/user-app-apis/app/pubBulletin/newList.action" + params);
    }

    /**
     * 标记公告为已读
     *
     * @param result
     * @param id
     *
     * @param type
     */
    public static void pubBulletinHasRead ( final MyHttpResult result, int id, final int type){
        // Only the int id is posted.
        HttpParams params = new HttpParams();
        params.put("id", id);
        client("http://crm-api.example/user-app-apis/app/pubBulletin/hasRead.action", result, params, type);
        LogUtils.e("标记公告为已读：http://crm-api.example/user-app-apis/app/pubBulletin/hasRead.action" + params);
    }

    /**
     * 获取所有自定义标签
     *
     * @param result
     * @param type
     */
    public static void getAutoDefineTag ( final MyHttpResult result, final int type){
        // Empty-parameter lookup.
        HttpParams params = new HttpParams();
        client("http://crm-api.example/user-app-apis/app/tagGroup/list.action", result, params, type);
        LogUtils.e("获取所有自定义标签：http://crm-api.example/user-app-apis/app/tagGroup/list.action" + params);
    }

    /**
     * 保存客户自定义标签
     *
     * @param result
     * @param tagName
     * @param custId
     * @param type
     */
    public static void saveAutoDefineTag ( final MyHttpResult result, String tagName, int custId, final int type){
        // tagName is posted under the key custTag.
        HttpParams params = new HttpParams();
        params.put("custTag", tagName);
        params.put("custId", custId);
        client("http://crm-api.example/user-app-apis/app/tagGroup/addCustTag.action", result, params, type);
        LogUtils.e("保存客户自定义标签：http://crm-api.example/user-app-apis/app/tagGroup/addCustTag.action" + params);
    }
}
