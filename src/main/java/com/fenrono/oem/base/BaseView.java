package com.fenrono.oem.base;

/**
 * MVP 中 View 的基础接口
 */
public interface BaseView {

    //    消息提示
    void showMsg(String msg);

    void initLoading();

    void showLoading();

    void dissmissLoading();
}
