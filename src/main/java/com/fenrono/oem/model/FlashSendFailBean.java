package com.fenrono.oem.model;

import java.util.List;

public class FlashSendFailBean {
    private int code;
    private FlashSendFailBean.DataBean data;

    public int getCode() {
        return code;
    }

    public FlashSendFailBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<FlashSendFailBean.DataBean.DatasBean> data;

        public List<FlashSendFailBean.DataBean.DatasBean> getData() {
            return data;
        }

        public static class DatasBean {
            private String reason;
            private String totle;

            public String getReason() {
                return reason;
            }

            public String getTotle() {
                return totle;
            }
        }
    }
}
