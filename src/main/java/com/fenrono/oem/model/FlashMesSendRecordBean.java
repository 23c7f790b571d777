package com.fenrono.oem.model;

import java.util.List;

public class FlashMesSendRecordBean {
    private int code;
    private FlashMesSendRecordBean.DataBean data;

    public int getCode() {
        return code;
    }

    public FlashMesSendRecordBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private FlashMesSendRecordBean.DataBean.PageDataBean pageData;

        public FlashMesSendRecordBean.DataBean.PageDataBean getPageData() {
            return pageData;
        }

        public static class PageDataBean {
            private List<FlashMesSendRecordBean.DataBean.PageDataBean.ListBean> list;
            private FlashMesSendRecordBean.DataBean.PageDataBean.PageBean page;

            public List<FlashMesSendRecordBean.DataBean.PageDataBean.ListBean> getList() {
                return list;
            }

            public FlashMesSendRecordBean.DataBean.PageDataBean.PageBean getPage() {
                return page;
            }

            public static class ListBean {
                private String content;
                private int ideaFlashId;
                private String faileUv;
                private String id;
                private int status;
                private String displayCreateTime;
                private String flashName;
                private String groupName;
                private String targetNum;
                private String arriveUv;

                public String getContent() {
                    return content;
                }

                public int getIdeaFlashId() {
                    return ideaFlashId;
                }

                public String getFaileUv() {
                    return faileUv;
                }

                public String getId() {
                    return id;
                }

                public int getStatus() {
                    return status;
                }

                public String getDisplayCreateTime() {
                    return displayCreateTime;
                }

                public String getFlashName() {
                    return flashName;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getTargetNum() {
                    return targetNum;
                }

                public String getArriveUv() {
                    return arriveUv;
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
