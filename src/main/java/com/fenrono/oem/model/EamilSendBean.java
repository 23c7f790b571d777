package com.fenrono.oem.model;

import java.util.List;

public class EamilSendBean {
    private int code;
    private EamilSendBean.DataBean data;

    public int getCode() {
        return code;
    }

    public EamilSendBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<EamilSendBean.DataBean.ListBean> list;
        private EamilSendBean.DataBean.PageBean page;

        public List<EamilSendBean.DataBean.ListBean> getList() {
            return list;
        }

        public EamilSendBean.DataBean.PageBean getPage() {
            return page;
        }

        public static class ListBean {
            private boolean check;
            private int isHasUrl;
            private String ideaMailId;
            private String id;
            private String mailName;
            private String displayCreateTime;
            private String subject;
            private String targetSum;
            private String arriveUv;
            private String unsubUv;
            private String groupName;
            private String openUv;

            public boolean isCheck() {
                return check;
            }

            public int getIsHasUrl() {
                return isHasUrl;
            }

            public String getIdeaMailId() {
                return ideaMailId;
            }

            public String getId() {
                return id;
            }

            public String getMailName() {
                return mailName;
            }

            public String getDisplayCreateTime() {
                return displayCreateTime;
            }

            public String getSubject() {
                return subject;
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

            public String getOpenUv() {
                return openUv;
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
