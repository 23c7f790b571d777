package com.fenrono.oem.model;

import java.util.List;

public class CommonWordBean {
    private int code;
    private List<CommonWordBean.DataBean> data;

    public int getCode() {
        return code;
    }

    public List<CommonWordBean.DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
