package com.fenrono.oem.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class GroupDetailCustomeBean {
    private int code;
    private GroupDetailCustomeBean.DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public GroupDetailCustomeBean.DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private GroupDetailCustomeBean.DataBean.PageDataBean pageData;

        public GroupDetailCustomeBean.DataBean.PageDataBean getPageData() {
            return pageData;
        }

        public static class PageDataBean {
            private List<GroupDetailCustomeBean.DataBean.PageDataBean.ListBean> list;
            private PageBean page;

            public List<GroupDetailCustomeBean.DataBean.PageDataBean.ListBean> getList() {
                return list;
            }

            public PageBean getPage() {
                return page;
            }

            public static class ListBean implements MultiItemEntity {
                private String wxHeadImgUri;
                private int id;
                private String name;
                private String mobile;
                private String telephone;
                private String sex;
                private String source;
                private String decodeMobile;
                private String thirtyLiveness;
                private List<String> customTagList;
                private boolean select;
                private String userId;
                private String stageName;
                private String userName;
                private String weixinNiceName;
                private String showCrateTime;
                private List<String> hkdwTaglist;
                private List<String> makingTagList;
                private int itemType;

                @Override
                public int getItemType() {
                    return itemType;
                }

                public String getWxHeadImgUri() {
                    return wxHeadImgUri;
                }

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getMobile() {
                    return mobile;
                }

                public String getTelephone() {
                    return telephone;
                }

                public String getSex() {
                    return sex;
                }

                public String getSource() {
                    return source;
                }

                public String getDecodeMobile() {
                    return decodeMobile;
                }

                public String getThirtyLiveness() {
                    return thirtyLiveness;
                }

                public List<String> getCustomTagList() {
                    return customTagList;
                }

                public boolean isSelect() {
                    return select;
                }

                public String getUserId() {
                    return userId;
                }

                public String getStageName() {
                    return stageName;
                }

                public String getUserName() {
                    return userName;
                }

                public String getWeixinNiceName() {
                    return weixinNiceName;
                }

                public String getShowCrateTime() {
                    return showCrateTime;
                }

                public List<String> getHkdwTaglist() {
                    return hkdwTaglist;
                }

                public List<String> getMakingTagList() {
                    return makingTagList;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }

                public void setItemType(int itemType) {
                    this.itemType = itemType;
                }

                public void setName(String name) {
                    this.name = name;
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
