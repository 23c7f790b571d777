package com.fenrono.oem.model;

import java.util.List;

public class CustTaskData {
    private int code;
    private CustTaskData.DataBean data;

    public int getCode() {
        return code;
    }

    public CustTaskData.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private CustTaskData.DataBean.PageDataBean pageData;

        public CustTaskData.DataBean.PageDataBean getPageData() {
            return pageData;
        }

        public static class PageDataBean {
            private List<CustTaskData.DataBean.PageDataBean.ListBean> list;
            private PageBean page;

            public List<CustTaskData.DataBean.PageDataBean.ListBean> getList() {
                return list;
            }

            public PageBean getPage() {
                return page;
            }

            public static class ListBean {
                private int id;
                private String taskName;
                private String executorUserName;
                private String typeName;
                private String custName;
                private String remark;
                private int status;
                private int level;

                public int getId() {
                    return id;
                }

                public String getTaskName() {
                    return taskName;
                }

                public String getExecutorUserName() {
                    return executorUserName;
                }

                public String getTypeName() {
                    return typeName;
                }

                public String getCustName() {
                    return custName;
                }

                public String getRemark() {
                    return remark;
                }

                public int getStatus() {
                    return status;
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
