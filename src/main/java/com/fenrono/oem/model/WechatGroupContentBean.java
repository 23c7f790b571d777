package com.fenrono.oem.model;

public class WechatGroupContentBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String logId;
        private String content;

        public String getLogId() {
            return logId;
        }

        public String getContent() {
            return content;
        }
    }
}
