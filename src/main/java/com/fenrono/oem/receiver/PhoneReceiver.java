/*
 * Keeps the context of the last broadcast it received and holds a PhoneStateListener that logs
 * call-state changes. The listener also tracks whether the phone has gone off hook: haveOffHook
 * becomes true on OFFHOOK and false again on IDLE.
 */
package com.fenrono.oem.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.fenrono.oem.base.MyApplication;
import com.fenrono.oem.util.LogUtils;

public class PhoneReceiver extends BroadcastReceiver {

    private Context mContext;
    /**
     * True from the moment a call goes off hook until the next idle state.
     */
    private boolean haveOffHook = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;

    }

    /**
     * This listener only logs and updates haveOffHook in this receiver instance; the ringing state
     * is only logged.
     */
    PhoneStateListener listener = new PhoneStateListener() {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE: // 挂断
                    //初始状态--没有任何电话
                    LogUtils.e("phoneReceiver", "....挂断" + "..number == " + incomingNumber);
                    // On idle, the hung-up number is compared with the application-wide calleeNum
                    // before the off-hook flag is reset.
                    MyApplication myApplication = MyApplication.getInstance();
                    if (TextUtils.equals(incomingNumber,myApplication.calleeNum)){
                    }
                    //重新复位
                    haveOffHook = false;
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK: // 接听
                    haveOffHook = true;
                    LogUtils.e("phoneReceiver", "....接听");
                    break;
                case TelephonyManager.CALL_STATE_RINGING: // 响铃:来电号码
                    LogUtils.e("phoneReceiver", "....响铃:来电号码");
                    break;
            }
        }
    };

}
