package com.fenrono.oem.model;

import java.util.List;

public class OrderSelectBean {
    private int code;
    private OrderSelectBean.DataBean data;

    public int getCode() {
        return code;
    }

    public OrderSelectBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<OrderSelectBean.DataBean.DatasBean> data;

        public List<OrderSelectBean.DataBean.DatasBean> getData() {
            return data;
        }

        public static class DatasBean {
            private String id;
            private String productDesc;
            private String productName;
            private String serviceDay;
            private String showPrice;
            private String price;

            public String getId() {
                return id;
            }

            public String getProductDesc() {
                return productDesc;
            }

            public String getProductName() {
                return productName;
            }

            public String getServiceDay() {
                return serviceDay;
            }

            public String getShowPrice() {
                return showPrice;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
