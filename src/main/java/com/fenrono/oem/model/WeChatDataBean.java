package com.fenrono.oem.model;

public class WeChatDataBean {
    private int code;
    private WeChatDataBean.DataBean data;

    public int getCode() {
        return code;
    }

    public WeChatDataBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private WeChatDataBean.DataBean.ResultBean result;

        public WeChatDataBean.DataBean.ResultBean getResult() {
            return result;
        }

        public static class ResultBean {
            private PayInfoBean payInfo;

            public PayInfoBean getPayInfo() {
                return payInfo;
            }

            public static class PayInfoBean {
                private String partnerid;
                private String prepayid;
                private String noncestr;
                private String timestamp;
                private String packageX;
                private String sign;

                public String getPartnerid() {
                    return partnerid;
                }

                public String getPrepayid() {
                    return prepayid;
                }

                public String getNoncestr() {
                    return noncestr;
                }

                public String getTimestamp() {
                    return timestamp;
                }

                public String getPackageX() {
                    return packageX;
                }

                public String getSign() {
                    return sign;
                }
            }
        }
    }
}
