package com.fenrono.oem.model;

import java.util.List;
import java.io.Serializable;

public class ClueNeedConditionData implements Serializable {
    private int code;
    private ClueNeedConditionData.DataBean data;

    public int getCode() {
        return code;
    }

    public ClueNeedConditionData.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<ClueNeedConditionData.DataBean.InListBean> inList;
        private List<ClueNeedConditionData.DataBean.OutListBean> outList;

        public List<ClueNeedConditionData.DataBean.InListBean> getInList() {
            return inList;
        }

        public List<ClueNeedConditionData.DataBean.OutListBean> getOutList() {
            return outList;
        }

        public static class InListBean implements Serializable {
            private String attrKey;
            private String attrName;
            private String value;
            private String attrVal;
            private String clueAttrType;

            public String getAttrKey() {
                return attrKey;
            }

            public String getAttrName() {
                return attrName;
            }

            public String getValue() {
                return value;
            }

            public String getAttrVal() {
                return attrVal;
            }

            public String getClueAttrType() {
                return clueAttrType;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        public static class OutListBean implements Serializable {
            private String attrName;
            private boolean selected;
            private String attrKey;
            private String type;

            public String getAttrName() {
                return attrName;
            }

            public boolean isSelected() {
                return selected;
            }

            public String getAttrKey() {
                return attrKey;
            }

            public String getType() {
                return type;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
