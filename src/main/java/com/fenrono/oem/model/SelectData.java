package com.fenrono.oem.model;

import java.util.List;

public class SelectData {
    private int code;
    private SelectData.DataBeanX data;

    public int getCode() {
        return code;
    }

    public SelectData.DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<SelectData.DataBeanX.DataBean> data;

        public List<SelectData.DataBeanX.DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String flashName;
            private int id;

            public String getFlashName() {
                return flashName;
            }

            public int getId() {
                return id;
            }
        }
    }
}
