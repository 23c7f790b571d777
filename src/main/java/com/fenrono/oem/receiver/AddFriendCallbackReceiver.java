/*
 * Relays add-friend results from a broadcast: a non-empty "message" extra is posted on the default
 * EventBus as an "add_friend_callback" Event, with the message set as its name.
 */
package com.fenrono.oem.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fenrono.oem.model.Event;
import com.fenrono.oem.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class AddFriendCallbackReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String addFriendCallback = intent.getStringExtra("message");
        int code = intent.getIntExtra("code",-1);
        LogUtils.e(".........addFriendCallback ...."+addFriendCallback);
        // A missing or empty message posts nothing.
        if (!TextUtils.isEmpty(addFriendCallback)){
            Event eventObj = new Event("add_friend_callback");
            eventObj.setName(addFriendCallback);
            EventBus.getDefault().post(eventObj);
        }
    }
}
