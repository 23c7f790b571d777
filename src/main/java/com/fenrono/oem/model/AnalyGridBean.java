package com.fenrono.oem.model;

public class AnalyGridBean {

    public static class GridItemName {
        private String name;
        private boolean slect;

        public String getName() {
            return name;
        }

        public boolean isSlect() {
            return slect;
        }
    }
}
