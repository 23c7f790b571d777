package com.fenrono.oem.model;

import java.util.List;

public class CallTimeandStatusData {
    private DataBean data;
    private int code;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        private List<EventCallLoglistBean> eventCallLoglist;
        private StatusMapBean statusMap;

        public List<EventCallLoglistBean> getEventCallLoglist() {
            return eventCallLoglist;
        }

        public StatusMapBean getStatusMap() {
            return statusMap;
        }

        public static class EventCallLoglistBean {
            private String id;
            private String uuid;
            private String showStartTime;

            public String getId() {
                return id;
            }

            public String getUuid() {
                return uuid;
            }

            public String getShowStartTime() {
                return showStartTime;
            }
        }

        public static class StatusMapBean {
            private String _$1;
            private String _$2;
            private String _$3;
            private String _$4;

            public String get_$1() {
                return _$1;
            }

            public String get_$2() {
                return _$2;
            }

            public String get_$3() {
                return _$3;
            }

            public String get_$4() {
                return _$4;
            }
        }
    }
}
