package com.fenrono.oem.view;

import android.app.Activity;
import android.content.Context;

import com.fenrono.oem.addwei.SelectNewCustomerWindow;

/**
 * 客户页右上的筛选下拉：四个联系状态(connectType 0~3)。与 addwei/SelectNewCustomerWindow 是同一个窗口，
 * 这里只是客户页的调用方式（参数顺序 activity, context）；监听接口 SelectCustomerListener 继承自它。
 */
public class SelectCustomerWindow extends SelectNewCustomerWindow {

    public SelectCustomerWindow(Activity activity, Context context) {
        super(context, activity);
    }
}
