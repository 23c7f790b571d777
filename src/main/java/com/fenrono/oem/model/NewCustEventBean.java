package com.fenrono.oem.model;

import java.util.List;
import java.io.Serializable;

public class NewCustEventBean implements Serializable {
    private NewCustEventBean.DataBean data;
    private int code;

    public NewCustEventBean.DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean implements Serializable {
        private List<NewCustEventBean.DataBean.EventByTimeGroupBean> eventByTimeGroup;

        public List<NewCustEventBean.DataBean.EventByTimeGroupBean> getEventByTimeGroup() {
            return eventByTimeGroup;
        }

        public static class EventByTimeGroupBean implements Serializable {
            private List<CustEventListBean> custEventList;
            private String date;

            public List<CustEventListBean> getCustEventList() {
                return custEventList;
            }

            public String getDate() {
                return date;
            }

            public static class CustEventListBean implements Serializable {
                private String showEventTime;
                private String eventFrom;
                private String id;
                private String eventCd;
                private long time;
                private String uri;
                private String showEventRemark;
                private String eventName;

                public String getShowEventTime() {
                    return showEventTime;
                }

                public String getEventFrom() {
                    return eventFrom;
                }

                public String getId() {
                    return id;
                }

                public String getEventCd() {
                    return eventCd;
                }

                public long getTime() {
                    return time;
                }

                public String getUri() {
                    return uri;
                }

                public String getShowEventRemark() {
                    return showEventRemark;
                }

                public String getEventName() {
                    return eventName;
                }

                public void setShowEventRemark(String showEventRemark) {
                    this.showEventRemark = showEventRemark;
                }
            }
        }
    }
}
