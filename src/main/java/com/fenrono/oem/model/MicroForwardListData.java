package com.fenrono.oem.model;

import java.util.List;

public class MicroForwardListData {
    private int code;
    private MicroForwardListData.DataBean data;

    public int getCode() {
        return code;
    }

    public MicroForwardListData.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private MicroForwardListData.DataBean.PageDataBean pageData;

        public MicroForwardListData.DataBean.PageDataBean getPageData() {
            return pageData;
        }

        public static class PageDataBean {
            private List<MicroForwardListData.DataBean.PageDataBean.ListBean> list;
            private PageBean page;

            public List<MicroForwardListData.DataBean.PageDataBean.ListBean> getList() {
                return list;
            }

            public PageBean getPage() {
                return page;
            }

            public static class ListBean {
                private int id;
                private String title;
                private String summary;
                private String url;
                private String ideaTag;
                private String deliverAdIds;
                private String adImageUrl;
                private String forwardHtmlUrl;
                private String displayCreateTime;

                public int getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getSummary() {
                    return summary;
                }

                public String getUrl() {
                    return url;
                }

                public String getIdeaTag() {
                    return ideaTag;
                }

                public String getDeliverAdIds() {
                    return deliverAdIds;
                }

                public String getAdImageUrl() {
                    return adImageUrl;
                }

                public String getForwardHtmlUrl() {
                    return forwardHtmlUrl;
                }

                public String getDisplayCreateTime() {
                    return displayCreateTime;
                }
            }

            public static class PageBean {
                private int pageIndex;
                private int pages;

                public int getPageIndex() {
                    return pageIndex;
                }

                public int getPages() {
                    return pages;
                }
            }
        }
    }
}
