/*
 * Serializable holder of one call result: a name, three int ids and two time strings. Either every
 * field is set at once through the full constructor, or fields are set one at a time through the
 * setters.
 */
package com.fenrono.windtalker.model;

import java.io.Serializable;

public class SendCallResultBean implements Serializable{

    private String name;
    private int callId;
    private int callResultId;
    private int linkUpId;
    private String time;
    private String displayStartTime;

    /**
     * Copies each argument into its field as given, with no checks, so null strings and zero ids
     * are kept as they are.
     */
    public SendCallResultBean(String name, int callId, int callResultId, int linkUpId, String time, String displayStartTime) {
        this.name = name;
        this.callId = callId;
        this.callResultId = callResultId;
        this.linkUpId = linkUpId;
        this.time = time;
        this.displayStartTime = displayStartTime;

    }

    /**
     * Leaves every int at 0 and every string null until the setters fill them.
     */
    public SendCallResultBean() {

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCallId() {
        return callId;
    }

    public void setCallId(int callId) {
        this.callId = callId;
    }

    public int getCallResultId() {
        return callResultId;
    }

    public void setCallResultId(int callResultId) {
        this.callResultId = callResultId;
    }

    public int getLinkUpId() {
        return linkUpId;
    }

    public void setLinkUpId(int linkUpId) {
        this.linkUpId = linkUpId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDisplayStartTime() {
        return displayStartTime;
    }

    public void setDisplayStartTime(String displayStartTime) {
        this.displayStartTime = displayStartTime;
    }
}
