/*
 * Holds a PhoneStateListener that logs call state changes and tracks in haveOffHook whether the
 * current call was picked up; onReceive only stores the context it is given.
 */
package com.fenrono.windtalker.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.fenrono.windtalker.base.MyApplication;
import com.fenrono.windtalker.util.LogUtils;

public class PhoneReceiver extends BroadcastReceiver {
    /**
     * Set on OFFHOOK and cleared on IDLE, so it is true only between pick-up and hang-up.
     */
    private boolean haveOffHook = false;
    private Context mContext;
    PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    LogUtils.e("phoneReceiver", "....响铃:来电号码");
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    haveOffHook = true;
                    LogUtils.e("phoneReceiver", "....接听");
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    LogUtils.e("phoneReceiver", "....挂断..number == " + incomingNumber);
                    MyApplication myApplication = MyApplication.getInstance();
                    // Compares the number reported at idle with the callee number kept on
                    // MyApplication; TextUtils.equals treats two nulls as equal.
                    if (TextUtils.equals(incomingNumber, myApplication.calleeNum)) {
                    }

                    haveOffHook = false;
                    break;
            }
        }
    };

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;
    }


}
