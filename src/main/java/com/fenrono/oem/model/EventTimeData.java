package com.fenrono.oem.model;

import java.util.List;
import java.io.Serializable;

public class EventTimeData implements Serializable {
    private int code;
    private EventTimeData.DataBean data;

    public int getCode() {
        return code;
    }

    public EventTimeData.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<EventTimeData.DataBean.EventByTimeGroupBean> eventByTimeGroup;

        public List<EventTimeData.DataBean.EventByTimeGroupBean> getEventByTimeGroup() {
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
                private String eventFrom;
                private String type;
                private String showEventTime;
                private String stageDesc;
                private String score;
                private String showEventRemark;

                public String getEventFrom() {
                    return eventFrom;
                }

                public String getType() {
                    return type;
                }

                public String getShowEventTime() {
                    return showEventTime;
                }

                public String getStageDesc() {
                    return stageDesc;
                }

                public String getScore() {
                    return score;
                }

                public String getShowEventRemark() {
                    return showEventRemark;
                }
            }
        }
    }
}
