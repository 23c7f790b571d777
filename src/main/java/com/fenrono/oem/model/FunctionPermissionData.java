package com.fenrono.oem.model;

import java.util.List;

public class FunctionPermissionData {
    private DataBeanX data;
    private int code;

    public DataBeanX getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String moduleCode;
            private String permissionCode;

            public String getModuleCode() {
                return moduleCode;
            }

            public String getPermissionCode() {
                return permissionCode;
            }
        }
    }
}
