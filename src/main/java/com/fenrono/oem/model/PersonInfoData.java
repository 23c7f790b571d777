package com.fenrono.oem.model;

import java.util.List;

public class PersonInfoData {
    private PersonInfoData.DataBean data;
    private int code;

    public PersonInfoData.DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        private ObjBean obj;
        private List<SysResListBean> sysResList;

        public ObjBean getObj() {
            return obj;
        }

        public List<SysResListBean> getSysResList() {
            return sysResList;
        }

        public static class SysResListBean {
            private String resCode;

            public String getResCode() {
                return resCode;
            }
        }

        public static class ObjBean {
            private Integer isAdmin;
            private String userName;
            private String loginName;
            private String sex;
            private String birthday;
            private String mobile;
            private String email;
            private String weixinId;
            private String qq;
            private String job;
            private String companyName;
            private String headUri;

            public Integer getIsAdmin() {
                return isAdmin;
            }

            public String getUserName() {
                return userName;
            }

            public String getLoginName() {
                return loginName;
            }

            public String getSex() {
                return sex;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getMobile() {
                return mobile;
            }

            public String getEmail() {
                return email;
            }

            public String getWeixinId() {
                return weixinId;
            }

            public String getQq() {
                return qq;
            }

            public String getJob() {
                return job;
            }

            public String getCompanyName() {
                return companyName;
            }

            public String getHeadUri() {
                return headUri;
            }
        }
    }
}
