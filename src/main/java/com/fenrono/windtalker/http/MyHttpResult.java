/*
 * Callback pair reporting a request's result text or exception, tagged by id.
 */
package com.fenrono.windtalker.http;

public interface MyHttpResult {
    void resultOk(String result,int id);//结果
    void failed(Exception e,int id);//失败
}
