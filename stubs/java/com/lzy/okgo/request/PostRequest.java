/** Stand-in for OkGo 2.x (not served by any registry): a POST with form parameters or a JSON body, sent through OkGo's OkHttpClient. */
package com.lzy.okgo.request;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PostRequest<T> {

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");

    private final String url;
    private final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    private final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    private String json;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> params(HttpParams httpParams) {
        if (httpParams != null) {
            params.putAll(httpParams.toMap());
        }
        return this;
    }

    public PostRequest<T> headers(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
        return this;
    }

    /** Sends json as the body (application/json) instead of the form parameters. */
    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    /** Sends the request on OkHttp's threads; the callback hears back on the main thread. */
    public <C> void execute(final AbsCallback<C> callback) {
        OkGo okGo = OkGo.getInstance();
        final Handler delivery = okGo.getDelivery();
        Request request;
        try {
            request = buildRequest(okGo);
        } catch (final RuntimeException e) {
            delivery.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(null, null, e);
                }
            });
            return;
        }
        okGo.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, null, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    final Exception e = new IllegalStateException("HTTP " + response.code() + " " + response.message());
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, response, e);
                        }
                    });
                    return;
                }
                try {
                    final C result = callback.convertSuccess(response);
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result, call, response);
                        }
                    });
                } catch (final Exception e) {
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, response, e);
                        }
                    });
                }
            }
        });
    }

    private Request buildRequest(OkGo okGo) {
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> e : okGo.getCommonHeaders().toMap().entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, String> e : headers.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        RequestBody body;
        if (json != null) {
            body = RequestBody.create(MEDIA_TYPE_JSON, json);
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            body = form.build();
        }
        return builder.post(body).tag(this).build();
    }
}
