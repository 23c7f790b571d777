package com.fenrono.oem.model;

import java.util.List;

public class TaskListData {
    private int code;
    private TaskListData.DataBean data;

    public int getCode() {
        return code;
    }

    public TaskListData.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private TaskListData.DataBean.PageDataBean pageData;

        public TaskListData.DataBean.PageDataBean getPageData() {
            return pageData;
        }

        public static class PageDataBean {
            private List<TaskListData.DataBean.PageDataBean.ListBean> list;
            private PageBean page;

            public List<TaskListData.DataBean.PageDataBean.ListBean> getList() {
                return list;
            }

            public PageBean getPage() {
                return page;
            }

            public static class ListBean {
                private int id;
                private int status;
                private String taskName;
                private String executorUserName;
                private String displayCreateTime;
                private String custName;
                private int level;

                public int getId() {
                    return id;
                }

                public int getStatus() {
                    return status;
                }

                public String getTaskName() {
                    return taskName;
                }

                public String getExecutorUserName() {
                    return executorUserName;
                }

                public String getDisplayCreateTime() {
                    return displayCreateTime;
                }

                public String getCustName() {
                    return custName;
                }

                public int getLevel() {
                    return level;
                }

                public void setStatus(int status) {
                    this.status = status;
                }
            }

            public static class PageBean {
                private int pageIndex;
                private int pages;

                public int getPageIndex() {
                    return pageIndex;
                }

                public int getPages() {
                    return pages;
                }
            }
        }
    }
}
