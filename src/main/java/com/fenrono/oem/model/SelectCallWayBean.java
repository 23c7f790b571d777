package com.fenrono.oem.model;

public class SelectCallWayBean {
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
        private String model;
        private String calleeNum;
        private String uuid;
        private String callerNum;
        private String id;
        private String callTime;

        public String getModel() {
            return model;
        }

        public String getCalleeNum() {
            return calleeNum;
        }

        public String getUuid() {
            return uuid;
        }

        public String getCallerNum() {
            return callerNum;
        }

        public String getId() {
            return id;
        }

        public String getCallTime() {
            return callTime;
        }
    }
}
