package com.fenrono.oem.model;

import java.util.List;

public class AdvertisementStatisticalFromData {
    private int code;
    private AdvertisementStatisticalFromData.DataBeanX data;

    public int getCode() {
        return code;
    }

    public AdvertisementStatisticalFromData.DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<AdvertisementStatisticalFromData.DataBeanX.DataBean> data;

        public List<AdvertisementStatisticalFromData.DataBeanX.DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private boolean date;
            private String hourCd;
            private String dateCd;
            private String view_pv;
            private int view_uv;
            private int click_pv;

            public boolean isDate() {
                return date;
            }

            public String getHourCd() {
                return hourCd;
            }

            public String getDateCd() {
                return dateCd;
            }

            public String getView_pv() {
                return view_pv;
            }

            public int getView_uv() {
                return view_uv;
            }

            public int getClick_pv() {
                return click_pv;
            }

            public void setDate(boolean date) {
                this.date = date;
            }
        }
    }
}
