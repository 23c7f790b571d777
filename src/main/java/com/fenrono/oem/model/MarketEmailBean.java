package com.fenrono.oem.model;

import java.util.List;

public class MarketEmailBean {
    private int code;
    private MarketEmailBean.DataBean data;

    public int getCode() {
        return code;
    }

    public MarketEmailBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private MarketEmailBean.DataBean.PageDataBean pageData;

        public MarketEmailBean.DataBean.PageDataBean getPageData() {
            return pageData;
        }

        public static class PageDataBean {
            private List<MarketEmailBean.DataBean.PageDataBean.ListBean> list;
            private MarketEmailBean.DataBean.PageDataBean.PageBean page;

            public List<MarketEmailBean.DataBean.PageDataBean.ListBean> getList() {
                return list;
            }

            public MarketEmailBean.DataBean.PageDataBean.PageBean getPage() {
                return page;
            }

            public static class ListBean {
                private int id;
                private String ideaTag;
                private String mailName;
                private String subject;
                private String createTime;

                public int getId() {
                    return id;
                }

                public String getIdeaTag() {
                    return ideaTag;
                }

                public String getMailName() {
                    return mailName;
                }

                public String getSubject() {
                    return subject;
                }

                public String getCreateTime() {
                    return createTime;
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
