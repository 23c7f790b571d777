package com.fenrono.oem.model;

import java.util.List;

public class CusTagBean {
    private int code;
    private CusTagBean.DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public CusTagBean.DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private List<CusTagBean.DataBean.ListBean> list;

        public List<CusTagBean.DataBean.ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String tagName;
            private String id;

            public String getTagName() {
                return tagName;
            }

            public String getId() {
                return id;
            }
        }
    }
}
