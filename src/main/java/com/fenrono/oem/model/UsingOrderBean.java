package com.fenrono.oem.model;

import java.util.List;

public class UsingOrderBean {
    private int code;
    private UsingOrderBean.DataBean data;

    public int getCode() {
        return code;
    }

    public UsingOrderBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UsingOrderBean.DataBean.DatasBean data;
        private List<UsingOrderBean.DataBean.OutDataBean> outData;

        public UsingOrderBean.DataBean.DatasBean getData() {
            return data;
        }

        public List<UsingOrderBean.DataBean.OutDataBean> getOutData() {
            return outData;
        }

        public static class DatasBean {
            private String productName;
            private String displayStartTime;
            private String displayEndTime;
            private List<UsingOrderBean.DataBean.DatasBean.FinProductOrderServiceRelVoListBean> finProductOrderServiceRelVoList;

            public String getProductName() {
                return productName;
            }

            public String getDisplayStartTime() {
                return displayStartTime;
            }

            public String getDisplayEndTime() {
                return displayEndTime;
            }

            public List<UsingOrderBean.DataBean.DatasBean.FinProductOrderServiceRelVoListBean> getFinProductOrderServiceRelVoList() {
                return finProductOrderServiceRelVoList;
            }

            public static class FinProductOrderServiceRelVoListBean {
                private int quantity;
                private int useQuantity;
                private String unit;
                private String serviceName;

                public int getQuantity() {
                    return quantity;
                }

                public int getUseQuantity() {
                    return useQuantity;
                }

                public String getUnit() {
                    return unit;
                }

                public String getServiceName() {
                    return serviceName;
                }
            }
        }

        public static class OutDataBean {
            private double outMoney;
            private String serviceName;
            private double servicePrice;
            private String unit;
            private double outSum;

            public double getOutMoney() {
                return outMoney;
            }

            public String getServiceName() {
                return serviceName;
            }

            public double getServicePrice() {
                return servicePrice;
            }

            public String getUnit() {
                return unit;
            }

            public double getOutSum() {
                return outSum;
            }
        }
    }
}
