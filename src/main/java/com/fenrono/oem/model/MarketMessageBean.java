package com.fenrono.oem.model;

import java.util.List;

public class MarketMessageBean {
    private int code;
    private MarketMessageBean.DataBean data;

    public int getCode() {
        return code;
    }

    public MarketMessageBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private MarketMessageBean.DataBean.PageDataBean pageData;

        public MarketMessageBean.DataBean.PageDataBean getPageData() {
            return pageData;
        }

        public static class PageDataBean {
            private List<MarketMessageBean.DataBean.PageDataBean.ListBean> list;
            private MarketMessageBean.DataBean.PageDataBean.PageBean page;

            public List<MarketMessageBean.DataBean.PageDataBean.ListBean> getList() {
                return list;
            }

            public MarketMessageBean.DataBean.PageDataBean.PageBean getPage() {
                return page;
            }

            public static class ListBean {
                private String displayStatus;
                private int id;
                private String ideaTag;
                private String content;
                private String smsName;
                private String displayCreateTime;

                public String getDisplayStatus() {
                    return displayStatus;
                }

                public int getId() {
                    return id;
                }

                public String getIdeaTag() {
                    return ideaTag;
                }

                public String getContent() {
                    return content;
                }

                public String getSmsName() {
                    return smsName;
                }

                public String getDisplayCreateTime() {
                    return displayCreateTime;
                }

                public void setDisplayStatus(String displayStatus) {
                    this.displayStatus = displayStatus;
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
