package com.fenrono.oem.model;

public class OrderContentBean {
    private int code;
    private OrderContentBean.DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public OrderContentBean.DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private OrderContentBean.DataBean.DataXBean data;

        public OrderContentBean.DataBean.DataXBean getData() {
            return data;
        }

        public static class DataXBean {
            private String productName;
            private int serviceDay;
            private String displayStartTime;
            private int showPrice;
            private int price;
            private String id;
            private String productDesc;

            public String getProductName() {
                return productName;
            }

            public int getServiceDay() {
                return serviceDay;
            }

            public String getDisplayStartTime() {
                return displayStartTime;
            }

            public int getShowPrice() {
                return showPrice;
            }

            public int getPrice() {
                return price;
            }

            public String getId() {
                return id;
            }

            public String getProductDesc() {
                return productDesc;
            }
        }
    }
}
