package com.fenrono.oem.model;

import java.util.List;

public class MessageSendBean {
    private int code;
    private MessageSendBean.DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public MessageSendBean.DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private List<MessageSendBean.DataBean.ListBean> list;
        private MessageSendBean.DataBean.PageBean page;

        public List<MessageSendBean.DataBean.ListBean> getList() {
            return list;
        }

        public MessageSendBean.DataBean.PageBean getPage() {
            return page;
        }

        public static class ListBean {
            private String id;
            private String title;
            private boolean check;
            private int isHasUrl;
            private String displayCreateTime;
            private String content;
            private String targetSum;
            private String arriveUv;
            private String unsubUv;
            private String groupName;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public boolean isCheck() {
                return check;
            }

            public int getIsHasUrl() {
                return isHasUrl;
            }

            public String getDisplayCreateTime() {
                return displayCreateTime;
            }

            public String getContent() {
                return content;
            }

            public String getTargetSum() {
                return targetSum;
            }

            public String getArriveUv() {
                return arriveUv;
            }

            public String getUnsubUv() {
                return unsubUv;
            }

            public String getGroupName() {
                return groupName;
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
