package com.fenrono.oem.model;

import java.util.List;

public class CityInfoBean {
    private List<CityInfoBean.CitylistBean> citylist;

    public List<CityInfoBean.CitylistBean> getCitylist() {
        return citylist;
    }

    public static class CitylistBean {
        private String p;
        private List<CityInfoBean.CitylistBean.CBean> c;

        public String getP() {
            return p;
        }

        public List<CityInfoBean.CitylistBean.CBean> getC() {
            return c;
        }

        public static class CBean {
            private List<CityInfoBean.CitylistBean.CBean.ABean> a;
            private String n;

            public List<CityInfoBean.CitylistBean.CBean.ABean> getA() {
                return a;
            }

            public String getN() {
                return n;
            }

            public static class ABean {
                private String s;

                public String getS() {
                    return s;
                }
            }
        }
    }
}
