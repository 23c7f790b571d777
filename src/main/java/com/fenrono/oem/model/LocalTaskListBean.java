package com.fenrono.oem.model;

import java.util.List;
import java.io.Serializable;

public class LocalTaskListBean implements Serializable {
    private int code;
    private LocalTaskListBean.DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public LocalTaskListBean.DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean implements Serializable {
        private LocalTaskListBean.DataBean.PageDataBean pageData;

        public LocalTaskListBean.DataBean.PageDataBean getPageData() {
            return pageData;
        }

        public static class PageDataBean implements Serializable {
            private List<LocalTaskListBean.DataBean.PageDataBean.ListBean> list;
            private PageBean page;

            public List<LocalTaskListBean.DataBean.PageDataBean.ListBean> getList() {
                return list;
            }

            public PageBean getPage() {
                return page;
            }

            public static class ListBean implements Serializable {
                private String locTaskName;
                private String locAddress;
                private double locLatitude;
                private double locLongitude;
                private int locRadius;
                private String tagFitler;
                private String helloMsg;
                private int id;
                private int status;
                private int friendsNum;
                private String displayStatus;
                private String displayFinishTime;
                private String displayCreateTime;

                public String getLocTaskName() {
                    return locTaskName;
                }

                public String getLocAddress() {
                    return locAddress;
                }

                public double getLocLatitude() {
                    return locLatitude;
                }

                public double getLocLongitude() {
                    return locLongitude;
                }

                public int getLocRadius() {
                    return locRadius;
                }

                public String getTagFitler() {
                    return tagFitler;
                }

                public String getHelloMsg() {
                    return helloMsg;
                }

                public int getId() {
                    return id;
                }

                public int getStatus() {
                    return status;
                }

                public int getFriendsNum() {
                    return friendsNum;
                }

                public String getDisplayStatus() {
                    return displayStatus;
                }

                public String getDisplayFinishTime() {
                    return displayFinishTime;
                }

                public void setDisplayStatus(String displayStatus) {
                    this.displayStatus = displayStatus;
                }

                public void setDisplayCreateTime(String displayCreateTime) {
                    this.displayCreateTime = displayCreateTime;
                }

                public void setStatus(int status) {
                    this.status = status;
                }
            }

            public static class PageBean implements Serializable {
                private int pages;
                private int pageIndex;

                public int getPages() {
                    return pages;
                }

                public int getPageIndex() {
                    return pageIndex;
                }
            }
        }
    }
}
