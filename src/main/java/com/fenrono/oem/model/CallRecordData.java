package com.fenrono.oem.model;

import java.util.List;

public class CallRecordData {
    private int code;
    private CallRecordData.DataBean data;

    public int getCode() {
        return code;
    }

    public CallRecordData.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private CallRecordData.DataBean.PageDataBean pageData;

        public CallRecordData.DataBean.PageDataBean getPageData() {
            return pageData;
        }

        public static class PageDataBean {
            private List<CallRecordData.DataBean.PageDataBean.ListBean> list;
            private PageBean page;

            public List<CallRecordData.DataBean.PageDataBean.ListBean> getList() {
                return list;
            }

            public PageBean getPage() {
                return page;
            }

            public static class ListBean {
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
