/*
 * Base OkGo string callback that turns responses and transport errors into view updates and
 * app-wide events. A successful body is parsed with Gson only to read its code. Code 401 goes to
 * resultFail, which clears the stored token and posts goLogin; anything else reaches the
 * subclass's resultOk. onError sorts failures into an ExceptionReason for onException, which shows
 * a toast or posts Notify_Not_Bind. Every path hides the view's loading indicator when a view was
 * given.
 */
package com.fenrono.oem.http;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.fenrono.oem.R;
import com.fenrono.oem.addwei.CoreServiceCheck;
import com.fenrono.oem.base.BaseView;
import com.fenrono.oem.base.exception.BizCodeException;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.ToastUtil;
import com.lzy.okgo.callback.StringCallback;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public abstract class PostCallback<V extends BaseView> extends StringCallback {
    /**
     * May be null; each use is guarded, so a callback without a view only skips dismissing the
     * loading indicator.
     */
    private V view;
    /**
     * Tag passed to every result and error handler; it stays 0 until setType is called, since the
     * constructor leaves it alone.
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
    public void onSuccess(String s, Call call, Response response) {
        if(view != null)
        view.dissmissLoading();
        SuccessData data = null;
        try {
            // Handlers receive the raw string s, not data. Gson returns null for an empty body,
            // and that null falls through to resultOk.
            data = new Gson().fromJson(s, SuccessData.class);
        } catch (JsonParseException e) {
            LogUtils.e("OkGo parse failed: " + e.getMessage());
            onException(ExceptionReason.PARSE_ERROR, type);
            return;
        }
        LogUtils.d("OkGo",s);
        // Only code 401 is a failure here; any other code, error codes included, goes to resultOk
        // for the subclass to interpret.
        if (data!=null&&data.getCode() == 401) {
            resultFail(s,type);
        } else {
            resultOk(s,type);
        }
    }

    public abstract void resultOk(String respStr, int type);

    public void resultFail(String respStr, int type) {
        if (view != null) {
            view.dissmissLoading();
        }
        // Drops the stored token, then broadcasts goLogin on the default EventBus for whichever
        // subscriber handles re-login.
        CoreServiceCheck.clearToken();
        EventBus.getDefault().post(new Event("goLogin"));
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        // A non-successful HTTP response is checked first, so it is reported as BAD_NETWORK
        // whatever exception came with it.
        if (response != null && !response.isSuccessful()) {     //    HTTP错误
            onException(ExceptionReason.BAD_NETWORK,type);
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {  //   连接错误
            onException(ExceptionReason.CONNECT_ERROR,type);
        } else if (e instanceof InterruptedIOException) {   //  连接超时
            onException(ExceptionReason.CONNECT_TIMEOUT,type);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {   //  解析错误
            onException(ExceptionReason.PARSE_ERROR,type);
        }else if (e instanceof BizCodeException) {       //  未绑定
            onException(ExceptionReason.NOT_BINDED,type);
        } else {
            onException(ExceptionReason.UNKNOWN_ERROR,type);
        }

    }

    public void onException(ExceptionReason reason, int type) {


        if (view != null) {
            view.dissmissLoading();
        }

        // Every reason except NOT_BINDED shows a toast; NOT_BINDED only logs and broadcasts
        // Notify_Not_Bind.
        switch (reason) {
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
                ToastUtil.showAnimToast( R.string.parse_error);
                break;

            case NOT_BINDED:
                LogUtils.e("..........notBinded..............");
                EventBus.getDefault().post(new Event("Notify_Not_Bind"));
                break;

            default:
                ToastUtil.showAnimToast( R.string.unknown_error);
                break;
        }


    }

    /**
     * 请求异常原因
     */
    public enum ExceptionReason {
        /**
         * 解析数据失败
         */
        PARSE_ERROR,
        /**
         * 网络问题
         */
        BAD_NETWORK,
        /**
         * 连接错误
         */
        CONNECT_ERROR,
        /**
         * 连接超时
         */
        CONNECT_TIMEOUT,
        /**
         * 未知错误
         */
        UNKNOWN_ERROR,
        /**
         * 未绑定
         */
        NOT_BINDED
    }


}
