/*
 * Static helpers for phone and ID numbers: regex checks for an 11-digit mobile number, a masked
 * number and a 15- or 18-character ID, masking a number for display, reading the device's own line
 * number, and sending an end-call request over HTTP using values held on the application instance.
 */
package com.fenrono.windtalker.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.finalteam.toolsfinal.StringUtils;

import com.fenrono.windtalker.base.MyApplication;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 手机号验证的工具类
 *
 */
public class PhoneUtils {

    /**
     * 验证手机格式
     */
    public static boolean isMobileNO(String mobileNums) {
        String telRegex = "[1][3578]\\d{9}";//"[1]"代表第1位为数字1，"[3578]"代表第二位可以为3578中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        // matches() tests the whole string, so the number must be exactly 11 digits with no spaces
        // or country prefix.
        if (TextUtils.isEmpty(mobileNums))
            return false;
        else
            return mobileNums.matches(telRegex);
    }

    //对手机号隐藏处理
    public static String hidePhone(String realPhone) {
        if (!StringUtils.isEmpty(realPhone)) {
            StringBuilder sbBuilder = new StringBuilder();
            // The end index works out to 3, so 13812345678 becomes 138****5678: the first 3
            // characters, four asterisks, then everything from index 7. Input shorter than 7
            // characters throws from substring.
            String stareStr = realPhone.substring(0, (realPhone.length() - realPhone.substring(3).length()));
            String endStr = realPhone.substring(7);
            sbBuilder.append(stareStr).append("****").append(endStr);
            return sbBuilder.toString();
        }
        return realPhone;
    }
    // 判断手机号是否含有****
    public static boolean isShowasterisk(String phone){
        // Accepts exactly 11 characters: a 1, one of 3/5/7/8, two digits, four asterisks, then
        // three digits.
        String mtelRegex ="[1][3578][0-9][0-9][*][*][*][*][0-9][0-9][0-9]";
        if (TextUtils.isEmpty(phone))
            return false;
        else
            return phone.matches(mtelRegex);
    }
    // 身份证正则表达式
    public static boolean idCardNumber(String resIdCardNumber) {
        // Under matches(), either branch must cover the whole input: 15 digits, or 17 digits
        // followed by a digit or X/x.
        String regDealIdCardNumber = "^\\d{15}|^\\d{17}([0-9]|X|x)$";
        return isCorrect(regDealIdCardNumber, resIdCardNumber);
    }
    public static boolean isCorrect(String reg, String res) {
        Pattern p = Pattern.compile(reg);
        // res must not be null, because Pattern.matcher throws on null input.
        Matcher m = p.matcher(res);
        return m.matches();
    }

    /**
     * 获取手机本机号码
     * @param mContext
     * @return
     */
    public static String getNativePhoneNumber(Context mContext){
        TelephonyManager telephonyManager=(TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        String lineNumberStr = "";
        // 两项权限都未授予时返回空串
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            lineNumberStr="";
        }else{
            lineNumberStr=telephonyManager.getLine1Number();
        }
        return lineNumberStr;
    }
    public static void endCall() {
        MyApplication context = (MyApplication) MyApplication.getInstance();
        // Sends the call id, the caller and callee numbers and the uuid stored on the application
        // instance; on success it only logs the response, and the failure handler does nothing.
        MyHttpClient.endCall(new MyHttpResult() {
            @Override
            public void resultOk(String data, int id) {
                LogUtils.e("....endCall......success...." + data);
            }

            @Override
            public void failed(Exception e, int id) {

            }
        },context.id, context.callerNum, context.calleeNum, context.uuid, 0);
    }

}
