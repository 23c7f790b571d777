package com.fenrono.oem.model;

import java.util.List;

public class CusQuerySourceBean {
    private int code;
    private CusQuerySourceBean.DataBean data;

    public int getCode() {
        return code;
    }

    public CusQuerySourceBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CusQuerySourceBean.DataBean.ListBean> list;

        public List<CusQuerySourceBean.DataBean.ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String custFrom;
            private int id;

            public String getCustFrom() {
                return custFrom;
            }

            public int getId() {
                return id;
            }
        }
    }
}
