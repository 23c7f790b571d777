/*
 * Receives a request's response text or its exception, tagged with a caller-chosen request type.
 */
package com.fenrono.oem.http;

public interface MyHttpResult {
    void resultOk(String respStr,int type);

    void failed(Exception e,int type);
}
