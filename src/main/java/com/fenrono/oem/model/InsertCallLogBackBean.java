package com.fenrono.oem.model;

public class InsertCallLogBackBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String uuid;
        private String id;

        public String getUuid() {
            return uuid;
        }

        public String getId() {
            return id;
        }
    }
}
