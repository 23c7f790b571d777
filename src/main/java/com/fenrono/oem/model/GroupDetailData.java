package com.fenrono.oem.model;

import java.io.Serializable;

public class GroupDetailData implements Serializable {
    private DataBean data;
    private int code;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean implements Serializable {
        private DataBeanX data;

        public DataBeanX getData() {
            return data;
        }

        public static class DataBeanX implements Serializable {
            private String groupName;
            private String custNum;
            private String displayCreateTime;
            private String displayReloadTime;
            private int groupType;
            private String filterExpr;
            private int id;

            public String getGroupName() {
                return groupName;
            }

            public String getCustNum() {
                return custNum;
            }

            public String getDisplayCreateTime() {
                return displayCreateTime;
            }

            public String getDisplayReloadTime() {
                return displayReloadTime;
            }

            public int getGroupType() {
                return groupType;
            }

            public String getFilterExpr() {
                return filterExpr;
            }

            public int getId() {
                return id;
            }
        }
    }
}
