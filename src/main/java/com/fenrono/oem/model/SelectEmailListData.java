package com.fenrono.oem.model;

import java.util.List;

public class SelectEmailListData {
    private int code;
    private SelectEmailListData.DataBeanX data;

    public int getCode() {
        return code;
    }

    public SelectEmailListData.DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<SelectEmailListData.DataBeanX.DataBean> data;

        public List<SelectEmailListData.DataBeanX.DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private int id;
            private String mailName;
            private boolean selected;

            public int getId() {
                return id;
            }

            public String getMailName() {
                return mailName;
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
