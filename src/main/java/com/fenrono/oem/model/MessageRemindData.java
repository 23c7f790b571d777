package com.fenrono.oem.model;

import java.util.List;

public class MessageRemindData {
    private int code;
    private MessageRemindData.DataBean data;

    public int getCode() {
        return code;
    }

    public MessageRemindData.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private MessageRemindData.DataBean.PushListBean pushList;

        public MessageRemindData.DataBean.PushListBean getPushList() {
            return pushList;
        }

        public static class PushListBean {
            private List<MessageRemindData.DataBean.PushListBean.ListBean> list;
            private PageBean page;

            public List<MessageRemindData.DataBean.PushListBean.ListBean> getList() {
                return list;
            }

            public PageBean getPage() {
                return page;
            }

            public static class ListBean {
                private int msgType;
                private int isRead;
                private int id;
                private String extend1;
                private String msgRemark;
                private String displayCreateTime;

                public int getMsgType() {
                    return msgType;
                }

                public int getIsRead() {
                    return isRead;
                }

                public int getId() {
                    return id;
                }

                public String getExtend1() {
                    return extend1;
                }

                public String getMsgRemark() {
                    return msgRemark;
                }

                public String getDisplayCreateTime() {
                    return displayCreateTime;
                }

                public void setIsRead(int isRead) {
                    this.isRead = isRead;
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
