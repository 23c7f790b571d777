package com.fenrono.oem.model;

import java.util.List;

public class CusQuerySaleStageBean {
    private int code;
    private CusQuerySaleStageBean.DataBean data;

    public int getCode() {
        return code;
    }

    public CusQuerySaleStageBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CusQuerySaleStageBean.DataBean.StageListBean> stageList;

        public List<CusQuerySaleStageBean.DataBean.StageListBean> getStageList() {
            return stageList;
        }

        public static class StageListBean {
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
