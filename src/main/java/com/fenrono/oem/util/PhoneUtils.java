/*
 * Provides string checks and helpers for phone and ID numbers. It also reads the device line
 * number and reports a call's end through MyHttpClient, using fields held on the application
 * instance.
 */
package com.fenrono.oem.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.finalteam.toolsfinal.StringUtils;

import com.fenrono.oem.base.MyApplication;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneUtils {

    /**
     * Accepts exactly 11 digits starting with 1 followed by 3, 5, 7 or 8; null or empty input
     * gives false.
     */
    public static boolean isMobileNO(String mobiles) {
//        第一位必定为1，第二位必定为3或5或7或8，其他位置的可以为0-9
        String telRegex = "[1][3578]\\d{9}";
//"[1]"代表第1位为数字1，"[3578]"代表第二位可以为3、5、7、8中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        if (TextUtils.isEmpty(mobiles)) return false;
        else return mobiles.matches(telRegex);
    }


    /**
     * Keeps the first three characters and everything from index 7 on, with four asterisks in
     * between: 13812345678 becomes 138****5678. Null or empty input is returned as is. Input
     * shorter than 7 characters throws StringIndexOutOfBoundsException.
     */
    public static String hidePhone(String tel) {
        StringBuilder stringBuilder = new StringBuilder();
        if (StringUtils.isEmpty(tel)) {
            return tel;
        }
        // For input of at least three characters, the length minus the length of the tail after
        // index 3 is 3, so this yields the first three characters.
        String substring = tel.substring(0, tel.length() - tel.substring(3).length());
        String sub = tel.substring(7);
        stringBuilder.append(substring).append("****").append(sub);
        return stringBuilder.toString();

    }

    /**
     * Matches the 11-character masked form that hidePhone produces for a number that passes
     * isMobileNO.
     */
    public static boolean isShowasterisk(String username) {
        String mtelRegex = "[1][3578][0-9][*][*][*][*][0-9][0-9][0-9][0-9]";
        if (TextUtils.isEmpty(username)) {
            return false;
        } else {
            return username.matches(mtelRegex);
        }
    }

    /**
     * 根据正则表达式判断证件号码是否合法
     */
    public static boolean idCardNumber(String number) {
        // matches() requires the whole string to match, so this accepts either 15 digits or 17
        // digits followed by a digit, X or x.
        String regex = "^\\d{15}|^\\d{17}([0-9]|X|x)$";
        return isCorrect(regex, number);

    }

    /**
     * 根据正则表达式判断字符串是否满足格式
     */
    public static boolean isCorrect(String regex, String number) {
        // The pattern is compiled again on each call.
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(number);

        if (m.matches()) {
            return true;
        } else {
            return false;
        }
    }

    public static String getNativePhoneNumber(Context context) {
        String phoneNumber = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // 通过TelephonyManager的getLine1Number()方法获取本机的手机号码，需要相应的权限
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED &&

                ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            phoneNumber = "";

        } else {
            phoneNumber = tm.getLine1Number();

        }
        return phoneNumber;
    }


    public static void endCall() {
        MyApplication application = MyApplication.getInstance();
        // Sends the call id, caller, callee and uuid stored on the application, followed by 0.
        // Success logs the response JSON, and the failure callback does nothing.
        MyHttpClient.endCall(new MyHttpResult() {
            @Override
            public void resultOk(String json, int id) {
                LogUtils.e("....endCall......success...." + json);
            }

            @Override
            public void failed(Exception e, int id) {

            }
        }, application.id, application.callerNum, application.calleeNum, application.uuid, 0);
    }
}
