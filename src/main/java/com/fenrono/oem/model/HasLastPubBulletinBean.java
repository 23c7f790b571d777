package com.fenrono.oem.model;

public class HasLastPubBulletinBean {
    private int code;
    private int data;

    public int getCode() {
        return code;
    }

    public int getData() {
        return data;
    }
}
