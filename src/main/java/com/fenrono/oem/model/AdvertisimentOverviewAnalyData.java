package com.fenrono.oem.model;

import java.util.List;

public class AdvertisimentOverviewAnalyData {
    private int code;
    private AdvertisimentOverviewAnalyData.DataBeanX data;
    private String msg;

    public int getCode() {
        return code;
    }

    public AdvertisimentOverviewAnalyData.DataBeanX getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBeanX {
        private List<AdvertisimentOverviewAnalyData.DataBeanX.DataBean> data;

        public List<AdvertisimentOverviewAnalyData.DataBeanX.DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String event_cd;
            private int pv;
            private int uv;

            public String getEvent_cd() {
                return event_cd;
            }

            public int getPv() {
                return pv;
            }

            public int getUv() {
                return uv;
            }
        }
    }
}
