/*
 * Base OkGo string callback that sends each finished request either to a subclass's resultOk or to
 * shared failure handling. On success the body is parsed into SuccessData only to read its code. A
 * code of 401 clears the stored token and posts a "goLogin" event instead of reaching resultOk.
 * Transport and parse errors are mapped by onError to an ExceptionReason, and onException turns
 * that reason into a toast or a "Notify_Not_Bind" event. Every path first dismisses the view's
 * loading indicator when a view was given.
 */
package com.fenrono.windtalker.http;

import com.alipay.android.phone.mrpc.core.HttpException;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.addwei.CoreServiceCheck;
import com.fenrono.windtalker.base.BaseView;
import com.fenrono.windtalker.base.exception.BizCodeException;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.ToastUtil;
import com.lzy.okgo.callback.StringCallback;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * 功能：post请求回调
 */

public abstract class PostCallback<V extends BaseView> extends StringCallback {
    /**
     * May be null; each handler checks it before calling dismissLoading, so a callback with no
     * screen attached still works.
     */
    private V view;
    /**
     * Caller-chosen tag passed unchanged to resultOk, resultFail and onException so one subclass
     * can tell requests apart; it stays 0 until setType is called.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public PostCallback(V view) {
        this.view = view;
    }

    @Override
    public void onSuccess(String response, Call call, Response response1) {
        if (view != null) {
            view.dissmissLoading();
        }
        // The parse only exists to read the code, and data may come back null, which the check
        // below guards.
        SuccessData data = new Gson().fromJson(response, SuccessData.class);
        LogUtils.d("OkGo", response);
        // Only code 401 counts as a failure here; any other code, error codes included, goes to
        // resultOk with the raw text, so subclasses get those bodies too.
        if (data != null && data.getCode() == 401) {
            resultFail(response, type);
        } else {
            resultOk(response, type);
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        // The base handler runs first, then the exception is classified by type; a
        // SocketTimeoutException, being an InterruptedIOException, lands in CONNECT_TIMEOUT.
        super.onError(call, response, e);
        if(e instanceof HttpException){//   服务器异常
            onException(ExceptionReason.BAD_NETWORK, type);
        }else if(e instanceof  ConnectException ||
                e instanceof UnknownHostException ){//   网络问题
            onException(ExceptionReason.CONNECT_ERROR, type);
        }else if(e instanceof InterruptedIOException){ //  连接超时
            onException(ExceptionReason.CONNECT_TIMEOUT, type);
        }else if(e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException){   //  解析错误
            onException(ExceptionReason.PARSE_ERROR, type);
        } else if (e instanceof BizCodeException) {
            //  用户未绑定
            onException(ExceptionReason.NOT_BINDED, type);
        } else {
            // Anything unmatched, including a null exception since instanceof is then false, falls
            // to UNKNOWN_ERROR.
            onException(ExceptionReason.UNKNOWN_ERROR, type);
        }
    }

    /**
     * Reached from onSuccess for code 401: clears the token through CoreServiceCheck and
     * broadcasts "goLogin" for an EventBus subscriber; resultOk is not called for that response.
     */
    public void resultFail(String response, int type) {
        if (view != null) {
            view.dissmissLoading();
        }
        CoreServiceCheck.clearToken();
        EventBus.getDefault().post(new Event("goLogin"));
    }

    /**
     * Overridable default that maps a reason to a string-resource toast; subclasses can override
     * it to react differently per type.
     */
    public void onException(ExceptionReason reason, int type) {
        if (view != null) {
            view.dissmissLoading();
        }

        switch (reason){
            case CONNECT_ERROR:
                ToastUtil.showAnimToast(R.string.connect_error);
                break;

            case CONNECT_TIMEOUT:
                ToastUtil.showAnimToast(R.string.connect_timeout);
                break;

            case BAD_NETWORK:
                ToastUtil.showAnimToast(R.string.bad_network);

                break;
            case PARSE_ERROR:
                ToastUtil.showAnimToast(R.string.parse_error);
                break;
            // No toast for this case; handling is left to whoever subscribes to "Notify_Not_Bind".
            case NOT_BINDED:
                //    未绑定
                LogUtils.e("..........notBinded..............");
                EventBus.getDefault().post(new Event("Notify_Not_Bind"));
                break;
            case UNKNOWN_ERROR:
            default:
                ToastUtil.showAnimToast(R.string.unknown_error);
                break;
        }
    }

    /**
     * Receives the raw response text for every successful call whose code is not 401, together
     * with the type tag.
     */
    public abstract void resultOk(String response, int type);

    public enum ExceptionReason {
        /** 解析数据失败 */
        PARSE_ERROR,
        /** 网络问题 */
        BAD_NETWORK,
        /** 连接错误 */
        CONNECT_ERROR,
        /** 连接超时 */
        CONNECT_TIMEOUT,
        /** 未知错误 */
        UNKNOWN_ERROR,
        /** 未绑定 */
        NOT_BINDED,
    }
}
