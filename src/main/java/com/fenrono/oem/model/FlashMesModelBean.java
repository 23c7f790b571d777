package com.fenrono.oem.model;

import java.util.List;

public class FlashMesModelBean {
    private int code;
    private FlashMesModelBean.DataBean data;

    public int getCode() {
        return code;
    }

    public FlashMesModelBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private FlashMesModelBean.DataBean.PageDataBean pageData;

        public FlashMesModelBean.DataBean.PageDataBean getPageData() {
            return pageData;
        }

        public static class PageDataBean {
            private List<FlashMesModelBean.DataBean.PageDataBean.ListBean> list;
            private FlashMesModelBean.DataBean.PageDataBean.PageBean page;

            public List<FlashMesModelBean.DataBean.PageDataBean.ListBean> getList() {
                return list;
            }

            public FlashMesModelBean.DataBean.PageDataBean.PageBean getPage() {
                return page;
            }

            public static class ListBean {
                private String displayStatus;
                private String content;
                private int id;
                private String flashName;
                private String displayCreateTime;

                public String getDisplayStatus() {
                    return displayStatus;
                }

                public String getContent() {
                    return content;
                }

                public int getId() {
                    return id;
                }

                public String getFlashName() {
                    return flashName;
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
