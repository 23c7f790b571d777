package com.fenrono.oem.model;

public class AlipayDataBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public static class ResultBean {
            private String payInfo;

            public String getPayInfo() {
                return payInfo;
            }
        }
    }
}
