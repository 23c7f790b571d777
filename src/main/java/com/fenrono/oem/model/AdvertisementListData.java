package com.fenrono.oem.model;

import java.util.List;

public class AdvertisementListData {
    private int code;
    private AdvertisementListData.DataBean data;

    public int getCode() {
        return code;
    }

    public AdvertisementListData.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private AdvertisementListData.DataBean.PageDataBean pageData;

        public AdvertisementListData.DataBean.PageDataBean getPageData() {
            return pageData;
        }

        public static class PageDataBean {
            private List<AdvertisementListData.DataBean.PageDataBean.ListBean> list;
            private PageBean page;

            public List<AdvertisementListData.DataBean.PageDataBean.ListBean> getList() {
                return list;
            }

            public PageBean getPage() {
                return page;
            }

            public static class ListBean {
                private int id;
                private String url;
                private String adUrl;
                private int status;
                private String adImgUri;
                private String createUserName;
                private String displayCreateTime;

                public int getId() {
                    return id;
                }

                public String getUrl() {
                    return url;
                }

                public String getAdUrl() {
                    return adUrl;
                }

                public int getStatus() {
                    return status;
                }

                public String getAdImgUri() {
                    return adImgUri;
                }

                public String getCreateUserName() {
                    return createUserName;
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
