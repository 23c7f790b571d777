package com.fenrono.oem.model;

import java.util.List;

public class SmsListData {
    private int code;
    private SmsListData.DataBeanX data;

    public int getCode() {
        return code;
    }

    public SmsListData.DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<SmsListData.DataBeanX.DataBean> data;

        public List<SmsListData.DataBeanX.DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private int id;
            private String smsName;
            private boolean selected;

            public int getId() {
                return id;
            }

            public String getSmsName() {
                return smsName;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
