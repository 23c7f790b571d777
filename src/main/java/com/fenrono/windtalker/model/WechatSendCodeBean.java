/*
 * Holds two strings, code and replyTo, with plain getters and setters; both stay null until they
 * are set.
 */
package com.fenrono.windtalker.model;

public class WechatSendCodeBean {

    /**
     * code : fdadfadf
     * replyTo : 2df2f2
     */

    private String code;
    private String replyTo;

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
