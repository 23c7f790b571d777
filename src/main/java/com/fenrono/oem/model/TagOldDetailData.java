package com.fenrono.oem.model;

public class TagOldDetailData {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private WorkOrderBean workOrder;

        public WorkOrderBean getWorkOrder() {
            return workOrder;
        }

        public static class WorkOrderBean {
            private String title;
            private String dataNumLimit;
            private String startTime;
            private String dayNum;
            private String remark;
            private String dateRange;
            private String outputField;
            private String content;

            public String getTitle() {
                return title;
            }

            public String getDataNumLimit() {
                return dataNumLimit;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getDayNum() {
                return dayNum;
            }

            public String getRemark() {
                return remark;
            }

            public String getDateRange() {
                return dateRange;
            }

            public String getOutputField() {
                return outputField;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
