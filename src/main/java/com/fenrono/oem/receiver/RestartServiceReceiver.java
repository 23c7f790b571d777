/*
 * Restarts WebsocketService on the restart action, but only while the application flag says the
 * main activity exists; any other action does nothing.
 */
package com.fenrono.oem.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenrono.oem.base.MyApplication;

public class RestartServiceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The constant is on the left, so a null action simply fails the check.
        if ("com.geeker.restart.service".equals(intent.getAction())) {
            //服务挂掉后，主界面仍在时重新启动服务
            if (MyApplication.getInstance().isMainActivityExist){
                context.startService(new Intent(context, WebsocketService.class));

            }
        }

    }

}
