/*
 * Serializable record of one day label and a list of time entries, where each entry holds two hour
 * strings. Both levels expose their fields only through getters and setters.
 */
package com.fenrono.oem.model;

import java.io.Serializable;
import java.util.List;

public class EventTimeLine implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized copies readable after compatible changes to the
     * class. The nested class declares its own value.
     */
    private static final long serialVersionUID = 125165161221511L;
    private String day;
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

    public static class EventTime implements Serializable{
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
