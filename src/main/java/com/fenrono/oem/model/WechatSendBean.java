package com.fenrono.oem.model;

import java.util.List;

public class WechatSendBean {
    private int code;
    private WechatSendBean.DataBean data;

    public int getCode() {
        return code;
    }

    public WechatSendBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<WechatSendBean.DataBean.ListBean> list;
        private WechatSendBean.DataBean.PageBean page;

        public List<WechatSendBean.DataBean.ListBean> getList() {
            return list;
        }

        public WechatSendBean.DataBean.PageBean getPage() {
            return page;
        }

        public static class ListBean {
            private String modelName;
            private String id;
            private int isHasUrl;
            private String displayCreateTime;
            private String content;
            private String targetNum;
            private String wechatName;

            public String getModelName() {
                return modelName;
            }

            public String getId() {
                return id;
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

            public String getTargetNum() {
                return targetNum;
            }

            public String getWechatName() {
                return wechatName;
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
