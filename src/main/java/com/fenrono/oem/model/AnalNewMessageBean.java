package com.fenrono.oem.model;

import java.util.List;

public class AnalNewMessageBean {
    private int code;
    private AnalNewMessageBean.DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public AnalNewMessageBean.DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private AnalNewMessageBean.DataBean.PageDataBean pageData;

        public AnalNewMessageBean.DataBean.PageDataBean getPageData() {
            return pageData;
        }

        public static class PageDataBean {
            private List<AnalNewMessageBean.DataBean.PageDataBean.ListBean> list;
            private PageBean page;

            public List<AnalNewMessageBean.DataBean.PageDataBean.ListBean> getList() {
                return list;
            }

            public PageBean getPage() {
                return page;
            }

            public static class ListBean {
                private boolean check;
                private int id;
                private String smsName;

                public boolean isCheck() {
                    return check;
                }

                public int getId() {
                    return id;
                }

                public String getSmsName() {
                    return smsName;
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
