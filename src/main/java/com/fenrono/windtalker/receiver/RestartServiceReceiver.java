/*
 * Starts WebsocketService on the restart broadcast, but only while MyApplication reports the main
 * activity as existing; any other action or state does nothing.
 */
package com.fenrono.windtalker.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenrono.windtalker.base.MyApplication;

public class RestartServiceReceiver extends BroadcastReceiver {
    public RestartServiceReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 根据当前应用状态判断是否要重启服务
        if ("com.geeker.restart.service".equals(intent.getAction()) && MyApplication.getInstance().isMainActivityExist) {
            context.startService(new Intent(context, WebsocketService.class));
        }
    }
}
