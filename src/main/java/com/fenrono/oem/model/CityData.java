package com.fenrono.oem.model;

import java.util.List;

public class CityData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CityBean> city;

        public List<CityBean> getCity() {
            return city;
        }

        public static class CityBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
