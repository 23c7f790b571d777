package com.fenrono.oem.receiver;

public class AxCallData {
    private String function;
    private DataBean data;

    public String getFunction() {
        return function;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String callerNum;
        private String calleeNum;
        private String uuid;
        private String callTime;
        private String id;

        public String getCallerNum() {
            return callerNum;
        }

        public String getCalleeNum() {
            return calleeNum;
        }

        public String getUuid() {
            return uuid;
        }

        public String getCallTime() {
            return callTime;
        }

        public String getId() {
            return id;
        }
    }
}
