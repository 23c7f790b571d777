package com.fenrono.oem.model;

public class LoginInfoData {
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
        private String token;
        private ObjBean obj;

        public String getToken() {
            return token;
        }

        public ObjBean getObj() {
            return obj;
        }

        public static class ObjBean {
            private String id;
            private String loginName;
            private String userName;
            private String companyName;
            private String mobile;
            private String companyId;
            private String smsChannel;
            private int isAgreeDisclaimer;

            public String getId() {
                return id;
            }

            public String getLoginName() {
                return loginName;
            }

            public String getUserName() {
                return userName;
            }

            public String getCompanyName() {
                return companyName;
            }

            public String getMobile() {
                return mobile;
            }

            public String getCompanyId() {
                return companyId;
            }

            public String getSmsChannel() {
                return smsChannel;
            }

            public int getIsAgreeDisclaimer() {
                return isAgreeDisclaimer;
            }
        }
    }
}
