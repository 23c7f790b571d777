package com.fenrono.oem.model;

import java.util.List;

public class GroupFristFilterBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DataBeanX> data;

        public List<DataBeanX> getData() {
            return data;
        }

        public static class DataBeanX {
            private String scope;

            public String getScope() {
                return scope;
            }
        }
    }
}
