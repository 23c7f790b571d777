package com.fenrono.oem.model;

import java.util.List;

public class CustCallBackData {
    private int code;
    private CustCallBackData.DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public CustCallBackData.DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private CustCallBackData.DataBean.UserCallListBean userCallList;

        public CustCallBackData.DataBean.UserCallListBean getUserCallList() {
            return userCallList;
        }

        public static class UserCallListBean {
            private List<CustCallBackData.DataBean.UserCallListBean.ListBean> list;
            private PageBean page;

            public List<CustCallBackData.DataBean.UserCallListBean.ListBean> getList() {
                return list;
            }

            public PageBean getPage() {
                return page;
            }

            public static class ListBean {
                private Integer custId;
                private String callMobile;
                private Integer id;
                private String custName;
                private Integer callTime;
                private String dialingTime;
                private String callLocation;
                private int callStatus;

                public Integer getCustId() {
                    return custId;
                }

                public String getCallMobile() {
                    return callMobile;
                }

                public Integer getId() {
                    return id;
                }

                public String getCustName() {
                    return custName;
                }

                public Integer getCallTime() {
                    return callTime;
                }

                public String getDialingTime() {
                    return dialingTime;
                }

                public String getCallLocation() {
                    return callLocation;
                }

                public int getCallStatus() {
                    return callStatus;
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
