package com.fenrono.oem.model;

import java.util.List;

public class OrderBuyBean {
    private int code;
    private OrderBuyBean.DataBean data;

    public int getCode() {
        return code;
    }

    public OrderBuyBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<OrderBuyBean.DataBean.DataBeanx> data;

        public List<OrderBuyBean.DataBean.DataBeanx> getData() {
            return data;
        }

        public static class DataBeanx {
            private String productDesc;
            private String serviceDay;
            private String displayStartTime;
            private String displayEndTime;
            private String price;
            private String productName;
            private int status;

            public String getProductDesc() {
                return productDesc;
            }

            public String getServiceDay() {
                return serviceDay;
            }

            public String getDisplayStartTime() {
                return displayStartTime;
            }

            public String getDisplayEndTime() {
                return displayEndTime;
            }

            public String getPrice() {
                return price;
            }

            public String getProductName() {
                return productName;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
