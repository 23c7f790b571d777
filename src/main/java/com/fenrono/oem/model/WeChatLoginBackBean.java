package com.fenrono.oem.model;

public class WeChatLoginBackBean {
    private int status;
    private String data;

    public int getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
