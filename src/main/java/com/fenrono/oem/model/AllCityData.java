package com.fenrono.oem.model;

import java.util.List;

public class AllCityData {
    private List<AllCityData.ShiBean> shi;
    private String name;

    public List<AllCityData.ShiBean> getShi() {
        return shi;
    }

    public String getName() {
        return name;
    }

    public static class ShiBean {
        private boolean selected;
        private String code;
        private String name;

        public boolean isSelected() {
            return selected;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
