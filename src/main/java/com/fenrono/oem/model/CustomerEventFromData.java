package com.fenrono.oem.model;

import java.util.List;

public class CustomerEventFromData {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> confCustSource;

        public List<String> getConfCustSource() {
            return confCustSource;
        }
    }
}
