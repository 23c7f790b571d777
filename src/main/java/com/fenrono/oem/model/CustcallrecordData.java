package com.fenrono.oem.model;

public class CustcallrecordData {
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
        private CalllogBean calllog;

        public CalllogBean getCalllog() {
            return calllog;
        }

        public static class CalllogBean {
            private String recordUri;

            public String getRecordUri() {
                return recordUri;
            }
        }
    }
}
