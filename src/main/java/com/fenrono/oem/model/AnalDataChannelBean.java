package com.fenrono.oem.model;

public class AnalDataChannelBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private AvgDataBean avgData;

        public AvgDataBean getAvgData() {
            return avgData;
        }

        public static class AvgDataBean {
            private int uv;
            private int pv;

            public int getUv() {
                return uv;
            }

            public int getPv() {
                return pv;
            }
        }
    }
}
