package com.fenrono.oem.model;

import java.util.List;

public class ContactData {
    private int code;
    private DataBeanX data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBeanX getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBeanX {
        private List<ContactData.DataBeanX.DataBean> data;

        public List<ContactData.DataBeanX.DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String custName;
            private String phone;
            private String isAdd;
            private String headUrl;
            public String sortLetters;

            public String getCustName() {
                return custName;
            }

            public String getPhone() {
                return phone;
            }

            public String getIsAdd() {
                return isAdd;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public void setIsAdd(String isAdd) {
                this.isAdd = isAdd;
            }
        }
    }
}
