package com.fenrono.oem.model;

import java.util.List;

public class MarWeChatFriendListBean {
    private int code;
    private MarWeChatFriendListBean.DataBean data;

    public int getCode() {
        return code;
    }

    public MarWeChatFriendListBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private MarWeChatFriendListBean.DataBean.PageDataBean pageData;

        public MarWeChatFriendListBean.DataBean.PageDataBean getPageData() {
            return pageData;
        }

        public static class PageDataBean {
            private List<MarWeChatFriendListBean.DataBean.PageDataBean.ListBean> list;
            private MarWeChatFriendListBean.DataBean.PageDataBean.PageBean page;

            public List<MarWeChatFriendListBean.DataBean.PageDataBean.ListBean> getList() {
                return list;
            }

            public MarWeChatFriendListBean.DataBean.PageDataBean.PageBean getPage() {
                return page;
            }

            public static class ListBean {
                private String niceName;
                private String groupName;
                private String sex;
                private String area;

                public String getNiceName() {
                    return niceName;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getSex() {
                    return sex;
                }

                public String getArea() {
                    return area;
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
