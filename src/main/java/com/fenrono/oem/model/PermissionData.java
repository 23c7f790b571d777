package com.fenrono.oem.model;

public class PermissionData {

    public static class DataBean {

        public static class SysResListBean {
        }
    }
}
