/*
 * Copies a non-empty "custName" broadcast extra into the application-wide custName; a missing or
 * empty value leaves the previous name in place.
 */
package com.fenrono.oem.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fenrono.oem.base.MyApplication;
import com.fenrono.oem.util.LogUtils;

public class ReciverWeiMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String custName = intent.getStringExtra("custName");
        LogUtils.e(".........custName ...."+custName);
        if (!TextUtils.isEmpty(custName)){
            MyApplication.getInstance().custName = custName;
        }
    }
}
