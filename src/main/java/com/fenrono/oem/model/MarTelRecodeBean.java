package com.fenrono.oem.model;

import java.util.List;

public class MarTelRecodeBean {
    private int code;
    private MarTelRecodeBean.DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public MarTelRecodeBean.DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private int sumTime;
        private MarTelRecodeBean.DataBean.PageDataBean pageData;
        private String sumCust;

        public int getSumTime() {
            return sumTime;
        }

        public MarTelRecodeBean.DataBean.PageDataBean getPageData() {
            return pageData;
        }

        public String getSumCust() {
            return sumCust;
        }

        public static class PageDataBean {
            private List<MarTelRecodeBean.DataBean.PageDataBean.ListBean> list;
            private MarTelRecodeBean.DataBean.PageDataBean.PageBean page;

            public List<MarTelRecodeBean.DataBean.PageDataBean.ListBean> getList() {
                return list;
            }

            public MarTelRecodeBean.DataBean.PageDataBean.PageBean getPage() {
                return page;
            }

            public static class ListBean {
                private String mobile;
                private String telephone;
                private Integer custId;
                private boolean play;
                private String recordUri;
                private String custName;
                private String decodeMobile;
                private String resultResponseName;
                private String remark;
                private String displayStartTime;
                private String displayCallTime;
                private int explain;

                public String getMobile() {
                    return mobile;
                }

                public String getTelephone() {
                    return telephone;
                }

                public Integer getCustId() {
                    return custId;
                }

                public boolean isPlay() {
                    return play;
                }

                public String getRecordUri() {
                    return recordUri;
                }

                public String getCustName() {
                    return custName;
                }

                public String getDecodeMobile() {
                    return decodeMobile;
                }

                public String getResultResponseName() {
                    return resultResponseName;
                }

                public String getRemark() {
                    return remark;
                }

                public String getDisplayStartTime() {
                    return displayStartTime;
                }

                public String getDisplayCallTime() {
                    return displayCallTime;
                }

                public int getExplain() {
                    return explain;
                }

                public void setPlay(boolean play) {
                    this.play = play;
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
