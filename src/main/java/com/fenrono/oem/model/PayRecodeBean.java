package com.fenrono.oem.model;

import java.util.List;

public class PayRecodeBean {
    private int code;
    private PayRecodeBean.DataBean data;

    public int getCode() {
        return code;
    }

    public PayRecodeBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private PayRecodeBean.DataBean.DataXBean data;

        public PayRecodeBean.DataBean.DataXBean getData() {
            return data;
        }

        public static class DataXBean {
            private List<PayRecodeBean.DataBean.DataXBean.ListBean> list;
            private PageBean page;

            public List<PayRecodeBean.DataBean.DataXBean.ListBean> getList() {
                return list;
            }

            public PageBean getPage() {
                return page;
            }

            public static class ListBean {
                private int payChannel;
                private String userName;
                private String rechargeMoney;
                private String displayCreateTime;

                public int getPayChannel() {
                    return payChannel;
                }

                public String getUserName() {
                    return userName;
                }

                public String getRechargeMoney() {
                    return rechargeMoney;
                }

                public String getDisplayCreateTime() {
                    return displayCreateTime;
                }
            }

            public static class PageBean {
                private int total;

                public int getTotal() {
                    return total;
                }
            }
        }
    }
}
