/** Stand-in for OkGo 2.x (not served by any registry): the request callback; convertSuccess runs on the network thread, onSuccess and onError on the main thread. */
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    /** Turns a successful (2xx) response into the result handed to onSuccess. */
    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** A network failure, a non-2xx status or a failed conversion; response is null when none arrived. */
    public void onError(Call call, Response response, Exception e) {
    }
}
