package com.fenrono.oem.model;

import java.util.List;

public class CusQueryLeaderBean {
    private int code;
    private CusQueryLeaderBean.DataBean data;

    public int getCode() {
        return code;
    }

    public CusQueryLeaderBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CusQueryLeaderBean.DataBean.DataxBean> data;

        public List<CusQueryLeaderBean.DataBean.DataxBean> getData() {
            return data;
        }

        public static class DataxBean {
            private boolean select;
            private String userName;
            private String id;

            public boolean isSelect() {
                return select;
            }

            public String getUserName() {
                return userName;
            }

            public String getId() {
                return id;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
