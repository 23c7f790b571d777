package com.fenrono.oem.model;

import java.util.List;

public class PageStatisticalformData {
    private int code;
    private PageStatisticalformData.DataBeanX data;

    public int getCode() {
        return code;
    }

    public PageStatisticalformData.DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<PageStatisticalformData.DataBeanX.DataBean> data;

        public List<PageStatisticalformData.DataBeanX.DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private boolean date;
            private String hourCd;
            private String dateCd;
            private int pv;
            private int uv;

            public boolean isDate() {
                return date;
            }

            public String getHourCd() {
                return hourCd;
            }

            public String getDateCd() {
                return dateCd;
            }

            public int getPv() {
                return pv;
            }

            public int getUv() {
                return uv;
            }

            public void setDate(boolean date) {
                this.date = date;
            }
        }
    }
}
