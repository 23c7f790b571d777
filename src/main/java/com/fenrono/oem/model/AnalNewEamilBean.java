package com.fenrono.oem.model;

import java.util.List;

public class AnalNewEamilBean {
    private int code;
    private AnalNewEamilBean.DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public AnalNewEamilBean.DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private AnalNewEamilBean.DataBean.PageDataBean pageData;

        public AnalNewEamilBean.DataBean.PageDataBean getPageData() {
            return pageData;
        }

        public static class PageDataBean {
            private List<AnalNewEamilBean.DataBean.PageDataBean.ListBean> list;
            private AnalNewEamilBean.DataBean.PageDataBean.PageBean page;

            public List<AnalNewEamilBean.DataBean.PageDataBean.ListBean> getList() {
                return list;
            }

            public AnalNewEamilBean.DataBean.PageDataBean.PageBean getPage() {
                return page;
            }

            public static class ListBean {
                private boolean check;
                private int id;
                private String mailName;

                public boolean isCheck() {
                    return check;
                }

                public int getId() {
                    return id;
                }

                public String getMailName() {
                    return mailName;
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
}
