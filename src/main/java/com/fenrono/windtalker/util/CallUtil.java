/*
 * Builds intents that place phone calls and sends them to the system phone package, which is
 * chosen once by SDK level. makeCall sets the tel: number, the customer id and an optional name as
 * extras, then starts the activity. processIntentScope restricts any intent to a given package.
 */
package com.fenrono.windtalker.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import anet.channel.util.StringUtils;

/**
 * 系统电话工具类
 */
public class CallUtil {
    /**
     * Set once in the static block: SDK 21 and above use the telecom package, and lower levels use
     * the phone package.
     */
    public static String PACKAGE_NAME_PHONE;
    static {
        if(Build.VERSION.SDK_INT > 20) {
            PACKAGE_NAME_PHONE = "com.android.server.telecom";
        } else {
            PACKAGE_NAME_PHONE = "com.android.phone";
        }
    }

    /**
     * A null intent is returned as null; otherwise the same instance is modified and returned.
     */
    public static Intent processIntentScope(Intent intent, String packeageName) {
        if(intent != null) {
            intent.setPackage(packeageName);
        }
        return intent;
    }

    public static Intent getProcessContactsIntentScope(Intent intent) {
        return processIntentScope(intent, "com.android.contacts");
    }

    public static void makeCall(Context context, String number, String name,int custId) {
        // Passes a null action, so the call uses plain ACTION_CALL.
        makeCall(context, null, number, name,custId);
    }

    public static void makeCall(Context context, String callActionIntent, String number, String customerName,int custId) {
        Intent intent;
        // Any non-null callActionIntent selects CALL_PRIVILEGED; its content is not otherwise
        // read.
        if(callActionIntent == null) {
            intent = new Intent(Intent.ACTION_CALL);
        } else {
            intent = new Intent("android.intent.action.CALL_PRIVILEGED");
        }
        intent.setData(Uri.fromParts("tel", number, null));
        intent.putExtra("com.android.phone.IS_CONTACT", false);
        intent.putExtra("com.worken.micro.CUST_ID",custId);
        if (StringUtils.isNotBlank(customerName))
            intent.putExtra("android.phone.extra.CONTACT_NAME", customerName);
        // NEW_TASK lets a non-Activity context, such as an application context, start the call
        // screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(PACKAGE_NAME_PHONE);
        context.startActivity(intent);
    }
}
