package com.fenrono.oem.model;

public class WorkOrderDetailData {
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
            private int status;
            private String auditUserName;
            private String auditTime;
            private String auditResult;
            private String title;
            private String userName;
            private String statusName;
            private String dataNumLimit;
            private String dayNum;
            private String showStartTime;
            private String remark;
            private String dateRange;
            private String id;
            private String returnTime;
            private String showReturnTime;
            private String showSubmitTime;
            private int dataNum;
            private String content;
            private String outputField;

            public int getStatus() {
                return status;
            }

            public String getAuditUserName() {
                return auditUserName;
            }

            public String getAuditTime() {
                return auditTime;
            }

            public String getAuditResult() {
                return auditResult;
            }

            public String getTitle() {
                return title;
            }

            public String getUserName() {
                return userName;
            }

            public String getStatusName() {
                return statusName;
            }

            public String getDataNumLimit() {
                return dataNumLimit;
            }

            public String getDayNum() {
                return dayNum;
            }

            public String getShowStartTime() {
                return showStartTime;
            }

            public String getRemark() {
                return remark;
            }

            public String getDateRange() {
                return dateRange;
            }

            public String getId() {
                return id;
            }

            public String getReturnTime() {
                return returnTime;
            }

            public String getShowReturnTime() {
                return showReturnTime;
            }

            public String getShowSubmitTime() {
                return showSubmitTime;
            }

            public int getDataNum() {
                return dataNum;
            }

            public String getContent() {
                return content;
            }

            public String getOutputField() {
                return outputField;
            }
        }
    }
}
