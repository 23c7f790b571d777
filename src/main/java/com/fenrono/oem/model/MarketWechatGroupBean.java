package com.fenrono.oem.model;

import java.util.List;

public class MarketWechatGroupBean {
    private int code;
    private MarketWechatGroupBean.DataBean data;

    public int getCode() {
        return code;
    }

    public MarketWechatGroupBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private MarketWechatGroupBean.DataBean.PageDataBean pageData;

        public MarketWechatGroupBean.DataBean.PageDataBean getPageData() {
            return pageData;
        }

        public static class PageDataBean {
            private List<MarketWechatGroupBean.DataBean.PageDataBean.ListBean> list;
            private MarketWechatGroupBean.DataBean.PageDataBean.PageBean page;

            public List<MarketWechatGroupBean.DataBean.PageDataBean.ListBean> getList() {
                return list;
            }

            public MarketWechatGroupBean.DataBean.PageDataBean.PageBean getPage() {
                return page;
            }

            public static class ListBean {
                private int id;
                private String ideaTag;
                private String content;
                private String modelName;
                private String displayCreateTime;

                public int getId() {
                    return id;
                }

                public String getIdeaTag() {
                    return ideaTag;
                }

                public String getContent() {
                    return content;
                }

                public String getModelName() {
                    return modelName;
                }

                public String getDisplayCreateTime() {
                    return displayCreateTime;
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
