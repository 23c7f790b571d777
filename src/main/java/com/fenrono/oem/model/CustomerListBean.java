package com.fenrono.oem.model;

import com.google.gson.Gson;
import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class CustomerListBean {
    private int code;
    private CustomerListBean.DataBean data;

    public int getCode() {
        return code;
    }

    public CustomerListBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private CustomerListBean.DataBean.PageDataBean pageData;

        public CustomerListBean.DataBean.PageDataBean getPageData() {
            return pageData;
        }

        public static class PageDataBean {
            private List<CustomerListBean.DataBean.PageDataBean.ListBean> list;
            private PageBean page;

            public List<CustomerListBean.DataBean.PageDataBean.ListBean> getList() {
                return list;
            }

            public PageBean getPage() {
                return page;
            }

            public static class ListBean implements MultiItemEntity, Parcelable {
                private boolean select;
                private String decodeMobile;
                private Integer id;
                private String name;
                private String wxHeadImgUri;
                private List<String> customTagList;
                private String mobile;
                private String telephone;
                private boolean play;
                private String sex;
                private String thirtyLiveness;
                private String source;
                private String userId;
                private String userName;
                private List<String> hkdwTaglist;
                private List<String> makingTagList;
                private String timeDistanceStr;
                private int callCount;
                private String stageName;
                private String weixinNiceName;
                private String showCrateTime;
                private int typelayout;

                public ListBean() {
                }

                public ListBean(int typelayout) {
                    this.typelayout = typelayout;
                }

                /**
                 * The row layout of the list is chosen by typelayout.
                 */
                @Override
                public int getItemType() {
                    return typelayout;
                }
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Written as its own JSON text, so every field (nested lists too) survives the Bundle.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(new Gson().toJson(this));
                }

                public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
                    @Override
                    public ListBean createFromParcel(Parcel source) {
                        return new Gson().fromJson(source.readString(), ListBean.class);
                    }

                    @Override
                    public ListBean[] newArray(int size) {
                        return new ListBean[size];
                    }
                };

                public boolean isSelect() {
                    return select;
                }

                public String getDecodeMobile() {
                    return decodeMobile;
                }

                public Integer getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getWxHeadImgUri() {
                    return wxHeadImgUri;
                }

                public List<String> getCustomTagList() {
                    return customTagList;
                }

                public String getMobile() {
                    return mobile;
                }

                public String getTelephone() {
                    return telephone;
                }

                public boolean isPlay() {
                    return play;
                }

                public String getSex() {
                    return sex;
                }

                public String getThirtyLiveness() {
                    return thirtyLiveness;
                }

                public String getSource() {
                    return source;
                }

                public String getUserId() {
                    return userId;
                }

                public String getUserName() {
                    return userName;
                }

                public List<String> getHkdwTaglist() {
                    return hkdwTaglist;
                }

                public List<String> getMakingTagList() {
                    return makingTagList;
                }

                public String getTimeDistanceStr() {
                    return timeDistanceStr;
                }

                public int getCallCount() {
                    return callCount;
                }

                public String getStageName() {
                    return stageName;
                }

                public String getWeixinNiceName() {
                    return weixinNiceName;
                }

                public String getShowCrateTime() {
                    return showCrateTime;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public void setTelephone(String telephone) {
                    this.telephone = telephone;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setSex(String sex) {
                    this.sex = sex;
                }

                public void setSource(String source) {
                    this.source = source;
                }

                public void setDecodeMobile(String decodeMobile) {
                    this.decodeMobile = decodeMobile;
                }

                public void setThirtyLiveness(String thirtyLiveness) {
                    this.thirtyLiveness = thirtyLiveness;
                }

                public void setPlay(boolean play) {
                    this.play = play;
                }

                public void setTypelayout(int typelayout) {
                    this.typelayout = typelayout;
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
