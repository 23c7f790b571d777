package com.fenrono.oem.model;

import java.util.List;
import java.io.Serializable;

public class GroupConditionBean implements Serializable {
    private List<GroupConditionBean.ItemsBean> items;
    private String orderBy;
    private String orderByAsc;
    private String expr;

    public List<GroupConditionBean.ItemsBean> getItems() {
        return items;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public String getOrderByAsc() {
        return orderByAsc;
    }

    public void setItems(List<GroupConditionBean.ItemsBean> items) {
        this.items = items;
    }

    public void setExpr(String expr) {
        this.expr = expr;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setOrderByAsc(String orderByAsc) {
        this.orderByAsc = orderByAsc;
    }

    public static class ItemsBean implements Serializable {
        private String expr;
        private List<GroupConditionBean.ItemsBean.ItemBean> item;

        public String getExpr() {
            return expr;
        }

        public List<GroupConditionBean.ItemsBean.ItemBean> getItem() {
            return item;
        }

        public void setExpr(String expr) {
            this.expr = expr;
        }

        public void setItem(List<GroupConditionBean.ItemsBean.ItemBean> item) {
            this.item = item;
        }

        public static class ItemBean implements Serializable {
            private GroupConditionBean.ItemsBean.ItemBean.TermBean term;
            private String valName;
            private String scope;
            private List<String> date;
            private String op;
            private List<String> val;

            public GroupConditionBean.ItemsBean.ItemBean.TermBean getTerm() {
                return term;
            }

            public String getValName() {
                return valName;
            }

            public String getScope() {
                return scope;
            }

            public List<String> getDate() {
                return date;
            }

            public void setTerm(GroupConditionBean.ItemsBean.ItemBean.TermBean term) {
                this.term = term;
            }

            public void setScope(String scope) {
                this.scope = scope;
            }

            public void setOp(String op) {
                this.op = op;
            }

            public void setVal(List<String> val) {
                this.val = val;
            }

            public void setValName(String valName) {
                this.valName = valName;
            }

            public void setDate(List<String> date) {
                this.date = date;
            }

            public static class TermBean implements Serializable {
                private String name;
                private String attrType;
                private String cd;

                public String getName() {
                    return name;
                }

                public void setAttrType(String attrType) {
                    this.attrType = attrType;
                }

                public void setCd(String cd) {
                    this.cd = cd;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
