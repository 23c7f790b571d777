package com.fenrono.oem.model;

public class LongToShortData {
    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private String data;

        public String getData() {
            return data;
        }
    }
}
