package com.fenrono.oem.model;

import java.util.List;

public class SubmitCustomerStatisticFromData {
    private int code;
    private SubmitCustomerStatisticFromData.DataBeanX data;

    public int getCode() {
        return code;
    }

    public SubmitCustomerStatisticFromData.DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private SubmitCustomerStatisticFromData.DataBeanX.DataBean data;

        public SubmitCustomerStatisticFromData.DataBeanX.DataBean getData() {
            return data;
        }

        public static class DataBean {
            private PageBean page;
            private List<SubmitCustomerStatisticFromData.DataBeanX.DataBean.ListBean> list;

            public PageBean getPage() {
                return page;
            }

            public List<SubmitCustomerStatisticFromData.DataBeanX.DataBean.ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private String sex;
                private String mobile;
                private String userName;
                private String name;
                private String channel;
                private String displayCreateTime;
                private String province;
                private String city;

                public String getSex() {
                    return sex;
                }

                public String getMobile() {
                    return mobile;
                }

                public String getUserName() {
                    return userName;
                }

                public String getName() {
                    return name;
                }

                public String getChannel() {
                    return channel;
                }

                public String getDisplayCreateTime() {
                    return displayCreateTime;
                }

                public String getProvince() {
                    return province;
                }

                public String getCity() {
                    return city;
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
