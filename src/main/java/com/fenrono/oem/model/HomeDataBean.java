package com.fenrono.oem.model;

import java.util.List;

public class HomeDataBean {
    private int code;
    private HomeDataBean.DataBeanX data;
    private String msg;

    public int getCode() {
        return code;
    }

    public HomeDataBean.DataBeanX getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBeanX {
        private HomeDataBean.DataBeanX.DataBean data;

        public HomeDataBean.DataBeanX.DataBean getData() {
            return data;
        }

        public static class DataBean {
            private HomeDataBean.DataBeanX.DataBean.CustCountBean custCount;
            private List<HomeDataBean.DataBeanX.DataBean.NewCountsBean> newCounts;
            private List<HomeDataBean.DataBeanX.DataBean.TouchsBean> touchs;

            public HomeDataBean.DataBeanX.DataBean.CustCountBean getCustCount() {
                return custCount;
            }

            public List<HomeDataBean.DataBeanX.DataBean.NewCountsBean> getNewCounts() {
                return newCounts;
            }

            public List<HomeDataBean.DataBeanX.DataBean.TouchsBean> getTouchs() {
                return touchs;
            }

            public static class CustCountBean {
                private int newCount;
                private int contact;
                private int intention;
                private int deal;

                public int getNewCount() {
                    return newCount;
                }

                public int getContact() {
                    return contact;
                }

                public int getIntention() {
                    return intention;
                }

                public int getDeal() {
                    return deal;
                }
            }

            public static class NewCountsBean {
                private String total;
                private String count;

                public String getTotal() {
                    return total;
                }

                public String getCount() {
                    return count;
                }
            }

            public static class TouchsBean {
                private String total;
                private String count;

                public String getTotal() {
                    return total;
                }

                public String getCount() {
                    return count;
                }
            }
        }
    }
}
