package com.fenrono.oem.model;

import java.util.List;

public class NoticeBean {
    private int code;
    private NoticeBean.DataBean data;

    public int getCode() {
        return code;
    }

    public NoticeBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private NoticeBean.DataBean.PageBean page;
        private List<NoticeBean.DataBean.PubBulletinsBean> pubBulletins;

        public NoticeBean.DataBean.PageBean getPage() {
            return page;
        }

        public List<NoticeBean.DataBean.PubBulletinsBean> getPubBulletins() {
            return pubBulletins;
        }

        public static class PageBean {
            private int pages;

            public int getPages() {
                return pages;
            }
        }

        public static class PubBulletinsBean {
            private String title;
            private int id;
            private String displayCreateTime;
            private String imgUrl;

            public String getTitle() {
                return title;
            }

            public int getId() {
                return id;
            }

            public String getDisplayCreateTime() {
                return displayCreateTime;
            }

            public String getImgUrl() {
                return imgUrl;
            }
        }
    }
}
