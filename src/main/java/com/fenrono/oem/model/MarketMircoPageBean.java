package com.fenrono.oem.model;

import java.util.List;

public class MarketMircoPageBean {
    private int code;
    private MarketMircoPageBean.DataBean data;

    public int getCode() {
        return code;
    }

    public MarketMircoPageBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private MarketMircoPageBean.DataBean.PageDataBean pageData;

        public MarketMircoPageBean.DataBean.PageDataBean getPageData() {
            return pageData;
        }

        public static class PageDataBean {
            private List<MarketMircoPageBean.DataBean.PageDataBean.ListBean> list;
            private MarketMircoPageBean.DataBean.PageDataBean.PageBean page;

            public List<MarketMircoPageBean.DataBean.PageDataBean.ListBean> getList() {
                return list;
            }

            public MarketMircoPageBean.DataBean.PageDataBean.PageBean getPage() {
                return page;
            }

            public static class ListBean {
                private int id;
                private String title;
                private int isCludeForm;
                private String summary;
                private String coverImgUrl;
                private String ideaUrl;
                private String ideaTag;
                private boolean check;
                private String displayCreateTime;
                private String shareUv;
                private String viewUv;
                private String submitNum;

                public int getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public int getIsCludeForm() {
                    return isCludeForm;
                }

                public String getSummary() {
                    return summary;
                }

                public String getCoverImgUrl() {
                    return coverImgUrl;
                }

                public String getIdeaUrl() {
                    return ideaUrl;
                }

                public String getIdeaTag() {
                    return ideaTag;
                }

                public boolean isCheck() {
                    return check;
                }

                public String getDisplayCreateTime() {
                    return displayCreateTime;
                }

                public String getShareUv() {
                    return shareUv;
                }

                public String getViewUv() {
                    return viewUv;
                }

                public String getSubmitNum() {
                    return submitNum;
                }

                public void setCheck(boolean check) {
                    this.check = check;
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
