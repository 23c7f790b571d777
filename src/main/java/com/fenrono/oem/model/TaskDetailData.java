package com.fenrono.oem.model;

public class TaskDetailData {
    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private DataBeanX data;

        public DataBeanX getData() {
            return data;
        }

        public static class DataBeanX {
            private String taskName;
            private String typeName;
            private String executorUserName;
            private int level;
            private String custName;
            private String finishTime;
            private String remark;
            private int typeId;
            private int custId;
            private int executorUserId;

            public String getTaskName() {
                return taskName;
            }

            public String getTypeName() {
                return typeName;
            }

            public String getExecutorUserName() {
                return executorUserName;
            }

            public int getLevel() {
                return level;
            }

            public String getCustName() {
                return custName;
            }

            public String getFinishTime() {
                return finishTime;
            }

            public String getRemark() {
                return remark;
            }

            public int getTypeId() {
                return typeId;
            }

            public int getCustId() {
                return custId;
            }

            public int getExecutorUserId() {
                return executorUserId;
            }
        }
    }
}
