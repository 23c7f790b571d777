package com.fenrono.oem.model;

import java.util.List;

public class CustomerEventNameData {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String eventName;
            private String eventCd;

            public String getEventName() {
                return eventName;
            }

            public String getEventCd() {
                return eventCd;
            }
        }
    }
}
