package com.fenrono.oem.model;

public class AnalDataMessageFunnelBean {
    private int code;
    private AnalDataMessageFunnelBean.DataBean data;

    public int getCode() {
        return code;
    }

    public AnalDataMessageFunnelBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private AnalDataMessageFunnelBean.DataBean.VoBean vo;

        public AnalDataMessageFunnelBean.DataBean.VoBean getVo() {
            return vo;
        }

        public static class VoBean {
            private int send;
            private String sendRate;
            private String arrive;
            private String arriveRate;
            private int open;

            public int getSend() {
                return send;
            }

            public String getSendRate() {
                return sendRate;
            }

            public String getArrive() {
                return arrive;
            }

            public String getArriveRate() {
                return arriveRate;
            }

            public int getOpen() {
                return open;
            }
        }
    }
}
