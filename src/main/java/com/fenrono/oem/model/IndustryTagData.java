package com.fenrono.oem.model;

import java.util.List;

public class IndustryTagData {
    private int code;
    private IndustryTagData.DataBean data;

    public int getCode() {
        return code;
    }

    public IndustryTagData.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<IndustryTagData.DataBean.ConfIndustryBean> confIndustry;

        public List<IndustryTagData.DataBean.ConfIndustryBean> getConfIndustry() {
            return confIndustry;
        }

        public static class ConfIndustryBean {
            private String name;
            private String category;
            private String id;

            public String getName() {
                return name;
            }

            public String getCategory() {
                return category;
            }

            public String getId() {
                return id;
            }
        }
    }
}
