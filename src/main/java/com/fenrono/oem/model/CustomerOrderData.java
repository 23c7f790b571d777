package com.fenrono.oem.model;

import java.util.List;

public class CustomerOrderData {
    private int code;
    private CustomerOrderData.DataBean data;

    public int getCode() {
        return code;
    }

    public CustomerOrderData.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private CustomerOrderData.DataBean.PageDataBean pageData;

        public CustomerOrderData.DataBean.PageDataBean getPageData() {
            return pageData;
        }

        public static class PageDataBean {
            private List<CustomerOrderData.DataBean.PageDataBean.ListBean> list;
            private PageBean page;

            public List<CustomerOrderData.DataBean.PageDataBean.ListBean> getList() {
                return list;
            }

            public PageBean getPage() {
                return page;
            }

            public static class ListBean {
                private String orderId;
                private String goodsPrice;
                private String goodsNum;
                private String goodsTotal;
                private String showCreateTime;
                private String buyChannel;

                public String getOrderId() {
                    return orderId;
                }

                public String getGoodsPrice() {
                    return goodsPrice;
                }

                public String getGoodsNum() {
                    return goodsNum;
                }

                public String getGoodsTotal() {
                    return goodsTotal;
                }

                public String getShowCreateTime() {
                    return showCreateTime;
                }

                public String getBuyChannel() {
                    return buyChannel;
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
