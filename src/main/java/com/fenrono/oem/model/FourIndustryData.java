package com.fenrono.oem.model;

import java.util.List;

public class FourIndustryData {
    private int code;
    private FourIndustryData.DataBean data;

    public int getCode() {
        return code;
    }

    public FourIndustryData.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<FourIndustryData.DataBean.ListBean> list;

        public List<FourIndustryData.DataBean.ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String custAttrName;
            private String attrKey;

            public String getCustAttrName() {
                return custAttrName;
            }

            public String getAttrKey() {
                return attrKey;
            }
        }
    }
}
