package com.fenrono.oem.model;

import java.util.List;

public class TagSetBean {
    private int code;
    private List<TagSetBean.DataBean> data;

    public int getCode() {
        return code;
    }

    public List<TagSetBean.DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String groupName;
        private List<TagSetBean.DataBean.TagVoListBean> tagVoList;

        public String getGroupName() {
            return groupName;
        }

        public List<TagSetBean.DataBean.TagVoListBean> getTagVoList() {
            return tagVoList;
        }

        public static class TagVoListBean {
            private String tagName;

            public String getTagName() {
                return tagName;
            }
        }
    }
}
