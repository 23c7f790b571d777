package com.fenrono.oem.model;

import java.util.List;

public class CustomerGroupAttr {
    private int code;
    private CustomerGroupAttr.DataBeanX data;

    public int getCode() {
        return code;
    }

    public CustomerGroupAttr.DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<CustomerGroupAttr.DataBeanX.DataBean> data;

        public List<CustomerGroupAttr.DataBeanX.DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String groupName;

            public String getGroupName() {
                return groupName;
            }
        }
    }
}
