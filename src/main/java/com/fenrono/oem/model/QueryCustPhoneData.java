package com.fenrono.oem.model;

public class QueryCustPhoneData {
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
        private String decodeMobile;

        public String getDecodeMobile() {
            return decodeMobile;
        }
    }
}
