package com.fenrono.oem.model;

import com.fenrono.oem.addwei.WeiMessageBean;

import java.io.Serializable;

/**
 * 功能：EventBus 消息，msg 区分事件，其余字段按事件携带
 */
public class Event implements Serializable {
    private String msg;
    private String name;
    private String id;
    private SendCallResultBean bean;
    private WeiMessageBean weiMessageBean;

    public Event(String msg) {
        this.msg = msg;
    }

    public Event(String msg, String name) {
        this.msg = msg;
        this.name = name;
    }

    public Event(String msg, String name, String id) {
        this.msg = msg;
        this.name = name;
        this.id = id;
    }

    public Event(String msg, SendCallResultBean bean) {
        this.msg = msg;
        this.bean = bean;
    }

    public Event(String msg, WeiMessageBean weiMessageBean) {
        this.msg = msg;
        this.weiMessageBean = weiMessageBean;
    }

    public String getMsg() {
        return msg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public SendCallResultBean getBean() {
        return bean;
    }

    public WeiMessageBean getWeiMessageBean() {
        return weiMessageBean;
    }
}
