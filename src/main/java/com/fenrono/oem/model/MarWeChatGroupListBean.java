package com.fenrono.oem.model;

import java.util.List;

public class MarWeChatGroupListBean {
    private int code;
    private MarWeChatGroupListBean.DataBean data;

    public int getCode() {
        return code;
    }

    public MarWeChatGroupListBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private MarWeChatGroupListBean.DataBean.PageDataBean pageData;

        public MarWeChatGroupListBean.DataBean.PageDataBean getPageData() {
            return pageData;
        }

        public static class PageDataBean {
            private List<MarWeChatGroupListBean.DataBean.PageDataBean.ListBean> list;
            private MarWeChatGroupListBean.DataBean.PageDataBean.PageBean page;

            public List<MarWeChatGroupListBean.DataBean.PageDataBean.ListBean> getList() {
                return list;
            }

            public MarWeChatGroupListBean.DataBean.PageDataBean.PageBean getPage() {
                return page;
            }

            public static class ListBean {
                private String nickName;
                private String verifyReqCount;
                private String createTime;
                private String status;

                public String getNickName() {
                    return nickName;
                }

                public String getVerifyReqCount() {
                    return verifyReqCount;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getStatus() {
                    return status;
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
