package com.fenrono.oem.model;

import java.util.List;

public class QueryCallPersonBean {
    private int code;
    private QueryCallPersonBean.DataBean data;

    public int getCode() {
        return code;
    }

    public QueryCallPersonBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<QueryCallPersonBean.DataBean.UserlistBean> userlist;

        public List<QueryCallPersonBean.DataBean.UserlistBean> getUserlist() {
            return userlist;
        }

        public static class UserlistBean {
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
