package com.fenrono.oem.model;

public class FlashDetailBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private SmsBean sms;

        public SmsBean getSms() {
            return sms;
        }

        public static class SmsBean {
            private String flashSign;
            private String content;

            public String getFlashSign() {
                return flashSign;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
