package com.fenrono.oem.model;

import java.util.List;

public class ExcutorData {
    private int code;
    private ExcutorData.DataBeanX data;

    public int getCode() {
        return code;
    }

    public ExcutorData.DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<ExcutorData.DataBeanX.DataBean> data;

        public List<ExcutorData.DataBeanX.DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String userName;
            private int id;

            public String getUserName() {
                return userName;
            }

            public int getId() {
                return id;
            }
        }
    }
}
