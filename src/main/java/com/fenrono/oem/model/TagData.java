package com.fenrono.oem.model;

import java.io.Serializable;

public class TagData implements Serializable {

    public static class ListBean implements Serializable {
        private String name;
        private boolean selected;
        private String code;

        public ListBean() {
        }

        public ListBean(String name, boolean selected) {
            this.name = name;
            this.selected = selected;
        }

        public ListBean(String name, String code, boolean selected) {
            this.name = name;
            this.code = code;
            this.selected = selected;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public String getCode() {
            return code;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
