package com.fenrono.oem.model;

import java.util.List;
import java.io.Serializable;

public class CustomerData implements Serializable {
    private int code;
    private CustomerData.DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public CustomerData.DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean implements Serializable {
        private List<CustomerData.DataBean.UncommonAttrListBean> uncommonAttrList;
        private List<CustomerData.DataBean.CommonAttrListBean> commonAttrList;
        private String stageName;
        private LastEventBean lastEvent;
        private String thirtyLiveness;
        private String liveness;
        private List<String> customTagList;
        private List<String> hkdwTaglist;
        private CustomerData.DataBean.EventCallLogvoBean eventCallLogvo;
        private boolean mores;
        private CustomerData.DataBean.CustOrderBean custOrder;
        private boolean more;
        private List<String> groupTagArray;
        private List<String> makingTagList;
        private String decodeMobile;

        public List<CustomerData.DataBean.UncommonAttrListBean> getUncommonAttrList() {
            return uncommonAttrList;
        }

        public List<CustomerData.DataBean.CommonAttrListBean> getCommonAttrList() {
            return commonAttrList;
        }

        public String getStageName() {
            return stageName;
        }

        public LastEventBean getLastEvent() {
            return lastEvent;
        }

        public String getThirtyLiveness() {
            return thirtyLiveness;
        }

        public String getLiveness() {
            return liveness;
        }

        public List<String> getCustomTagList() {
            return customTagList;
        }

        public List<String> getHkdwTaglist() {
            return hkdwTaglist;
        }

        public CustomerData.DataBean.EventCallLogvoBean getEventCallLogvo() {
            return eventCallLogvo;
        }

        public boolean isMores() {
            return mores;
        }

        public CustomerData.DataBean.CustOrderBean getCustOrder() {
            return custOrder;
        }

        public boolean isMore() {
            return more;
        }

        public List<String> getGroupTagArray() {
            return groupTagArray;
        }

        public List<String> getMakingTagList() {
            return makingTagList;
        }

        public String getDecodeMobile() {
            return decodeMobile;
        }

        public static class CommonAttrListBean implements Serializable {
            private String attrKey;
            private String contentvalue;
            private String attrVal;
            private String attrName;

            public String getAttrKey() {
                return attrKey;
            }

            public String getContentvalue() {
                return contentvalue;
            }

            public String getAttrVal() {
                return attrVal;
            }

            public String getAttrName() {
                return attrName;
            }
        }

        public static class CustOrderBean implements Serializable {
            private String orderId;
            private String goodsNum;
            private String goodsPrice;
            private String goodsTotal;
            private String showCreateTime;
            private String buyChannel;
            private String goodsName;

            public String getOrderId() {
                return orderId;
            }

            public String getGoodsNum() {
                return goodsNum;
            }

            public String getGoodsPrice() {
                return goodsPrice;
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

            public String getGoodsName() {
                return goodsName;
            }
        }

        public static class EventCallLogvoBean implements Serializable {
            private String displayCreateTime;
            private String resultResponseName;
            private String remark;

            public String getDisplayCreateTime() {
                return displayCreateTime;
            }

            public String getResultResponseName() {
                return resultResponseName;
            }

            public String getRemark() {
                return remark;
            }
        }

        public static class UncommonAttrListBean implements Serializable {
            private String attrKey;
            private String contentvalue;
            private String attrName;

            public String getAttrKey() {
                return attrKey;
            }

            public String getContentvalue() {
                return contentvalue;
            }

            public String getAttrName() {
                return attrName;
            }
        }

        public static class LastEventBean implements Serializable {
            private String showEventTime;

            public String getShowEventTime() {
                return showEventTime;
            }
        }
    }
}
