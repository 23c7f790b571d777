package com.fenrono.oem.model;

public class AccountBean {
    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private DataBeanX data;

        public DataBeanX getData() {
            return data;
        }

        public static class DataBeanX {
            private double money;
            private String id;

            public double getMoney() {
                return money;
            }

            public String getId() {
                return id;
            }
        }
    }
}
