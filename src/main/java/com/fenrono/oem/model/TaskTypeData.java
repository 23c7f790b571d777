package com.fenrono.oem.model;

import java.util.List;

public class TaskTypeData {
    private int code;
    private TaskTypeData.DataBeanX data;

    public int getCode() {
        return code;
    }

    public TaskTypeData.DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<TaskTypeData.DataBeanX.DataBean> data;

        public List<TaskTypeData.DataBeanX.DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String name;
            private int id;

            public String getName() {
                return name;
            }

            public int getId() {
                return id;
            }
        }
    }
}
