package com.fenrono.oem.model;

import java.util.List;

public class AnalDataMessageVistBean {
    private AnalDataMessageVistBean.DataBean data;
    private int code;
    private String msg;

    public AnalDataMessageVistBean.DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private List<ListBean> list;
        private AnalDataMessageVistBean.DataBean.SumDataBean sumData;

        public List<ListBean> getList() {
            return list;
        }

        public AnalDataMessageVistBean.DataBean.SumDataBean getSumData() {
            return sumData;
        }

        public static class SumDataBean {
            private int pv;
            private int uv;

            public int getPv() {
                return pv;
            }

            public int getUv() {
                return uv;
            }
        }

        public static class ListBean {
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
