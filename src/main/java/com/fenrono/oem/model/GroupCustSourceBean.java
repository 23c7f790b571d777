package com.fenrono.oem.model;

import java.util.List;

public class GroupCustSourceBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> data;

        public List<String> getData() {
            return data;
        }
    }
}
