package com.fenrono.oem.model;

import java.util.List;

public class MarUnkonwTelBean {
    private int code;
    private MarUnkonwTelBean.DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public MarUnkonwTelBean.DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private MarUnkonwTelBean.DataBean.UserCallListBean userCallList;

        public MarUnkonwTelBean.DataBean.UserCallListBean getUserCallList() {
            return userCallList;
        }

        public static class UserCallListBean {
            private List<MarUnkonwTelBean.DataBean.UserCallListBean.ListBean> list;
            private PageBean page;

            public List<MarUnkonwTelBean.DataBean.UserCallListBean.ListBean> getList() {
                return list;
            }

            public PageBean getPage() {
                return page;
            }

            public static class ListBean {
                private int id;
                private String callMobile;
                private String custName;
                private String dialingTime;
                private String callTime;
                private int callStatus;
                private int isCreateCust;

                public int getId() {
                    return id;
                }

                public String getCallMobile() {
                    return callMobile;
                }

                public String getCustName() {
                    return custName;
                }

                public String getDialingTime() {
                    return dialingTime;
                }

                public String getCallTime() {
                    return callTime;
                }

                public int getCallStatus() {
                    return callStatus;
                }

                public int getIsCreateCust() {
                    return isCreateCust;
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
