package com.fenrono.oem.model;

import java.util.List;

public class SecondAttributFilterBean {
    private int code;
    private SecondAttributFilterBean.DataBean data;

    public int getCode() {
        return code;
    }

    public SecondAttributFilterBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<SecondAttributFilterBean.DataBean.NextBean> data;

        public List<SecondAttributFilterBean.DataBean.NextBean> getData() {
            return data;
        }

        public static class NextBean {
            private boolean check;
            private String name;
            private String attrType;
            private String cd;
            private String scope;
            private String id;

            public boolean isCheck() {
                return check;
            }

            public String getName() {
                return name;
            }

            public String getAttrType() {
                return attrType;
            }

            public String getCd() {
                return cd;
            }

            public String getScope() {
                return scope;
            }

            public String getId() {
                return id;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setCd(String cd) {
                this.cd = cd;
            }
        }
    }
}
