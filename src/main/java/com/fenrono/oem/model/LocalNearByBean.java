package com.fenrono.oem.model;

import java.util.List;

public class LocalNearByBean {
    private int code;
    private LocalNearByBean.DataBean data;

    public int getCode() {
        return code;
    }

    public LocalNearByBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private LocalNearByBean.DataBean.PageDataBean pageData;

        public LocalNearByBean.DataBean.PageDataBean getPageData() {
            return pageData;
        }

        public static class PageDataBean {
            private List<LocalNearByBean.DataBean.PageDataBean.ListBean> list;
            private PageBean page;

            public List<LocalNearByBean.DataBean.PageDataBean.ListBean> getList() {
                return list;
            }

            public PageBean getPage() {
                return page;
            }

            public static class ListBean {
                private String displayCreateTime;
                private String nickName;
                private String province;
                private String city;
                private String headImgUri;
                private String sex;

                public String getDisplayCreateTime() {
                    return displayCreateTime;
                }

                public String getNickName() {
                    return nickName;
                }

                public String getProvince() {
                    return province;
                }

                public String getCity() {
                    return city;
                }

                public String getHeadImgUri() {
                    return headImgUri;
                }

                public String getSex() {
                    return sex;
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
