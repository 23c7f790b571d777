package com.fenrono.oem.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class GroupListBean {
    private int code;
    private GroupListBean.DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public GroupListBean.DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private GroupListBean.DataBean.PageDataBean pageData;

        public GroupListBean.DataBean.PageDataBean getPageData() {
            return pageData;
        }

        public static class PageDataBean {
            private List<GroupListBean.DataBean.PageDataBean.ListBean> list;
            private GroupListBean.DataBean.PageDataBean.PageBean page;

            public List<GroupListBean.DataBean.PageDataBean.ListBean> getList() {
                return list;
            }

            public GroupListBean.DataBean.PageDataBean.PageBean getPage() {
                return page;
            }

            public static class ListBean implements MultiItemEntity {
                private int id;
                private String groupName;
                private String reloadTime;
                private String custNum;
                private String displayCreateTime;
                private String displayreloadTime;
                private int groupType;
                private int itemType;

                @Override
                public int getItemType() {
                    return itemType;
                }

                public int getId() {
                    return id;
                }

                public String getGroupName() {
                    return groupName;
                }

                public String getReloadTime() {
                    return reloadTime;
                }

                public String getCustNum() {
                    return custNum;
                }

                public String getDisplayCreateTime() {
                    return displayCreateTime;
                }

                public String getDisplayreloadTime() {
                    return displayreloadTime;
                }

                public int getGroupType() {
                    return groupType;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public void setCustNum(String custNum) {
                    this.custNum = custNum;
                }

                public void setDisplayCreateTime(String displayCreateTime) {
                    this.displayCreateTime = displayCreateTime;
                }

                public void setDisplayreloadTime(String displayreloadTime) {
                    this.displayreloadTime = displayreloadTime;
                }

                public void setGroupType(int groupType) {
                    this.groupType = groupType;
                }

                public void setItemType(int itemType) {
                    this.itemType = itemType;
                }
            }

            public static class PageBean {
                private int pageIndex;
                private int pages;
                private int total;

                public int getPageIndex() {
                    return pageIndex;
                }

                public int getPages() {
                    return pages;
                }

                public int getTotal() {
                    return total;
                }
            }
        }
    }
}
