/*
 * Pairs the scanned code value with the recipient id through plain getters and setters. Both
 * strings stay null until set.
 */
package com.fenrono.oem.model;

/**
 * 功能：发送二维码的json数据
 */

public class WechatSendCodeBean {

    private String code; // 二维码扫描后的值
    private String replyTo; //对方环信id

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getReplyTo() {
        return replyTo;
    }

    public void setReplyTo(String replyTo) {
        this.replyTo = replyTo;
    }
}
