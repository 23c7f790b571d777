/*
 * Holds one day's label together with a list of EventTime entries, each holding two hour strings.
 * Both classes are Serializable with a fixed serialVersionUID, so a serialized form stays readable
 * after the class is rebuilt.
 */
package com.fenrono.windtalker.model;

import java.io.Serializable;
import java.util.List;

/**
 * 此类描述的是: 事件时间轴实体类
 */

public class EventTimeLine implements Serializable {

    private static final long serialVersionUID = 125165161221511L;

    private String day;
    /**
     * Null until setEventTimeList is called; the getter returns the same list it was given.
     */
    private List<EventTime> eventTimeList;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public List<EventTime> getEventTimeList() {
        return eventTimeList;
    }

    public void setEventTimeList(List<EventTime> eventTimeList) {
        this.eventTimeList = eventTimeList;
    }

    public static class EventTime implements Serializable {
        private static final long serialVersionUID = 125165161221523L;

        private String hourOne;
        private String hourTwo;

        public String getHourOne() {
            return hourOne;
        }

        public void setHourOne(String hourOne) {
            this.hourOne = hourOne;
        }

        public String getHourTwo() {
            return hourTwo;
        }

        public void setHourTwo(String hourTwo) {
            this.hourTwo = hourTwo;
        }
    }
}
