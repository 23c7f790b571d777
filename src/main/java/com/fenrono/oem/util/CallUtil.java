/*
 * Builds phone-call intents and pins them to the system dialer package, which is chosen once when
 * the class loads. Both makeCall overloads end in the five-argument version, which fills in the
 * number, the customer id and an optional contact name.
 */
package com.fenrono.oem.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import anet.channel.util.StringUtils;

/**
 * @description:表示创建一个处理Intent的类
 */
public class CallUtil {

    public static String PACKAGE_NAME_PHONE;

    
    static {

        // API 21 and later route calls through the telecom package; API 20 and below use the older
        // phone package.
        if (Build.VERSION.SDK_INT > 20) {
            PACKAGE_NAME_PHONE = "com.android.server.telecom";
        } else {
            PACKAGE_NAME_PHONE = "com.android.phone";
        }
    }

    /**
     * 为Intent指定处理它的包名
     */
    public static Intent processIntentScope(Intent intent, String packageName) {
        // A null intent is returned unchanged as null.
        if (intent != null) intent.setPackage(packageName);
        return intent;
    }

    public static Intent getProcessContactsIntentScope(Intent intent) {
        return processIntentScope(intent, "com.android.contacts");
    }

    public static void makeCall(final Context context, String toTelNum, String contactName, int custId) {
        makeCall(context, null, toTelNum, contactName, custId);
    }

    /**
     * 拨打电话
     *
     * @param context
     * @param dial         为null时使用CALL，否则使用CALL_PRIVILEGED
     * @param toTelNum
     * @param contactName
     * @param custId
     */
    public static void makeCall(final Context context, String dial, String toTelNum, String contactName, int custId) {
        Intent intent;
        // Only null versus non-null matters here; the text of dial is never read.
        if (dial == null) {
            intent = new Intent(Intent.ACTION_CALL);
        } else {
            intent = new Intent("android.intent.action.CALL_PRIVILEGED");
        }
        // fromParts encodes the number into the tel URI, so characters such as # are not taken as
        // URI syntax.
        intent.setData(Uri.fromParts("tel", toTelNum, null));
        intent.putExtra("com.android.phone.IS_CONTACT", false);
        intent.putExtra("com.worken.micro.CUST_ID", custId);
        if (StringUtils.isNotBlank(contactName)) intent.putExtra("android.phone.extra.CONTACT_NAME", contactName);
        // Starting an activity from a context that is not an Activity requires a new task.
        // setFlags replaces any earlier flags instead of adding to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(PACKAGE_NAME_PHONE);
        // With the package pinned, this throws ActivityNotFoundException if that package has no
        // matching activity. ACTION_CALL also needs the CALL_PHONE permission.
        context.startActivity(intent);
    }


}
