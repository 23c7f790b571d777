package com.fenrono.oem.model;

public class CallSuccessData {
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
        private String uuid;
        private String callTime;
        private int id;

        public String getUuid() {
            return uuid;
        }

        public String getCallTime() {
            return callTime;
        }

        public int getId() {
            return id;
        }
    }
}
