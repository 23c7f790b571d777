package com.fenrono.oem.model;

public class CallStatusData {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private CalllogBean calllog;

        public CalllogBean getCalllog() {
            return calllog;
        }

        public static class CalllogBean {
            private int status;
            private String endTime;
            private String id;

            public int getStatus() {
                return status;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getId() {
                return id;
            }
        }
    }
}
