package com.fenrono.oem.model;

public class NeedConditionInfoData {

    public static class InListBean {
        private String attrName;
        private String value;

        public String getAttrName() {
            return attrName;
        }

        public String getValue() {
            return value;
        }

        public void setAttrName(String attrName) {
            this.attrName = attrName;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
