package com.fenrono.oem.model;

import java.util.List;

public class GroupStagetBean {
    private GroupStagetBean.DataBean data;

    public GroupStagetBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<GroupStagetBean.DataBean.NextBean> data;

        public List<GroupStagetBean.DataBean.NextBean> getData() {
            return data;
        }

        public static class NextBean {
            private String name;
            private String id;

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }
        }
    }
}
