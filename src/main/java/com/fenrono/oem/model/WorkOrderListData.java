package com.fenrono.oem.model;

import java.util.List;

public class WorkOrderListData {
    private int code;
    private WorkOrderListData.DataBean data;

    public int getCode() {
        return code;
    }

    public WorkOrderListData.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private WorkOrderListData.DataBean.PageDataBean pageData;

        public WorkOrderListData.DataBean.PageDataBean getPageData() {
            return pageData;
        }

        public static class PageDataBean {
            private PageBean page;
            private List<WorkOrderListData.DataBean.PageDataBean.ListBean> list;

            public PageBean getPage() {
                return page;
            }

            public List<WorkOrderListData.DataBean.PageDataBean.ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private String id;
                private int status;
                private String title;
                private String userName;
                private String showReturnTime;
                private String showSubmitTime;
                private String dataNum;
                private String statusName;

                public String getId() {
                    return id;
                }

                public int getStatus() {
                    return status;
                }

                public String getTitle() {
                    return title;
                }

                public String getUserName() {
                    return userName;
                }

                public String getShowReturnTime() {
                    return showReturnTime;
                }

                public String getShowSubmitTime() {
                    return showSubmitTime;
                }

                public String getDataNum() {
                    return dataNum;
                }

                public String getStatusName() {
                    return statusName;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public void setStatusName(String statusName) {
                    this.statusName = statusName;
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
