package com.fenrono.oem.model;

import java.util.List;

public class AnalDataMircoPageDayBean {
    private DataBean data;
    private int code;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private List<DataBeanX> data;

        public List<DataBeanX> getData() {
            return data;
        }

        public static class DataBeanX {
            private int uv;
            private int pv;
            private String hourCd;
            private String dateCd;

            public int getUv() {
                return uv;
            }

            public int getPv() {
                return pv;
            }

            public String getHourCd() {
                return hourCd;
            }

            public String getDateCd() {
                return dateCd;
            }
        }
    }
}
