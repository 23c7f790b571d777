/*
 * Serializable holder for one call reminder result. It carries the reminder id, the result id, the
 * linked id, the elapsed time and the displayed start time, with plain getters and setters for
 * each. It can be built complete through the full constructor, or empty and filled in field by
 * field.
 */
package com.fenrono.oem.model;

import java.io.Serializable;

/**
 * 功能：发送呼出提醒时的开始呼出时间和时长
 */
public class SendCallResultBean implements Serializable {

    private String name;// 当前时间
    private int callId; //呼出提醒Id
    private int callResultId; // 呼出结果
    private int linkUpId; // 联动id
    private String time;//时长
    private String displayStartTime;//呼出提醒开始时间

    /**
     * Arguments follow the field order. Name, time and displayStartTime are all strings, so
     * swapping them is not caught at compile time.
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
     * Leaves the strings null and the ints 0 until setters fill them, which suits code that builds
     * the object first and then sets fields.
     */
    public SendCallResultBean() {
        super();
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
