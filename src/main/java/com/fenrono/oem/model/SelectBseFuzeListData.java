package com.fenrono.oem.model;

import java.util.List;

public class SelectBseFuzeListData {
    private int code;
    private SelectBseFuzeListData.DataBeanX data;

    public int getCode() {
        return code;
    }

    public SelectBseFuzeListData.DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<SelectBseFuzeListData.DataBeanX.DataBean> data;

        public List<SelectBseFuzeListData.DataBeanX.DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private int id;
            private String flashName;
            private boolean selected;

            public int getId() {
                return id;
            }

            public String getFlashName() {
                return flashName;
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
