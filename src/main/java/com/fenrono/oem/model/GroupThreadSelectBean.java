package com.fenrono.oem.model;

import java.util.List;

public class GroupThreadSelectBean {
    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private List<String> attrVal;

        public List<String> getAttrVal() {
            return attrVal;
        }
    }
}
