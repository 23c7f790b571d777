/*
 * Opens the message list screen when a session token is stored, and otherwise shows a toast; only
 * the token's presence is checked.
 */
package com.fenrono.oem.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenrono.oem.activity.MessageAllActivity;
import com.fenrono.oem.util.SPUtils;
import com.fenrono.oem.util.ToastUtil;

public class MessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String sessionID = SPUtils.getString(context, "token");
        if (sessionID != null){
            Intent intentActivity = new Intent(context, MessageAllActivity.class);
            // Required because the activity is started from a receiver context rather than an
            // activity.
            intentActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intentActivity);
        }else{
            ToastUtil.showAnimToast(context, "客户未绑定登录");
        }

    }
}
