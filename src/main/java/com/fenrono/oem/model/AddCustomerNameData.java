package com.fenrono.oem.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class AddCustomerNameData {
    private int code;
    private AddCustomerNameData.DataBean data;

    public int getCode() {
        return code;
    }

    public AddCustomerNameData.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<AddCustomerNameData.DataBean.CommonAttrListBean> commonAttrList;
        private List<AddCustomerNameData.DataBean.UncommonAttrListBean> uncommonAttrList;
        private List<StageListBean> stageList;
        private List<ConfCustSourceListBean> confCustSourceList;
        private List<UserlistBean> userlist;

        public List<AddCustomerNameData.DataBean.CommonAttrListBean> getCommonAttrList() {
            return commonAttrList;
        }

        public List<AddCustomerNameData.DataBean.UncommonAttrListBean> getUncommonAttrList() {
            return uncommonAttrList;
        }

        public List<StageListBean> getStageList() {
            return stageList;
        }

        public List<ConfCustSourceListBean> getConfCustSourceList() {
            return confCustSourceList;
        }

        public List<UserlistBean> getUserlist() {
            return userlist;
        }

        public void setCommonAttrList(List<AddCustomerNameData.DataBean.CommonAttrListBean> commonAttrList) {
            this.commonAttrList = commonAttrList;
        }

        public static class CommonAttrListBean implements MultiItemEntity {
            private String attrKey;
            private String contentvalue;
            private String attrVal;
            private int itemType;
            private String attrName;
            private String attrType;

            public String getAttrKey() {
                return attrKey;
            }

            public String getContentvalue() {
                return contentvalue;
            }

            public String getAttrVal() {
                return attrVal;
            }

            public int getItemType() {
                return itemType;
            }

            public String getAttrName() {
                return attrName;
            }

            public String getAttrType() {
                return attrType;
            }

            public void setContentvalue(String contentvalue) {
                this.contentvalue = contentvalue;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public void setAttrKey(String attrKey) {
                this.attrKey = attrKey;
            }

            public void setAttrName(String attrName) {
                this.attrName = attrName;
            }

            public void setAttrType(String attrType) {
                this.attrType = attrType;
            }

            public void setAttrVal(String attrVal) {
                this.attrVal = attrVal;
            }
        }

        public static class UncommonAttrListBean {
            private String attrKey;
            private String contentvalue;
            private String attrVal;
            private String attrName;
            private String attrType;

            public String getAttrKey() {
                return attrKey;
            }

            public String getContentvalue() {
                return contentvalue;
            }

            public String getAttrVal() {
                return attrVal;
            }

            public String getAttrName() {
                return attrName;
            }

            public String getAttrType() {
                return attrType;
            }

            public void setContentvalue(String contentvalue) {
                this.contentvalue = contentvalue;
            }
        }

        public static class StageListBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class ConfCustSourceListBean {
            private int id;
            private String custFrom;

            public int getId() {
                return id;
            }

            public String getCustFrom() {
                return custFrom;
            }
        }

        public static class UserlistBean {
            private int id;
            private String userName;

            public int getId() {
                return id;
            }

            public String getUserName() {
                return userName;
            }
        }
    }
}
