package com.fenrono.oem.model;

import java.io.Serializable;

public class EventObj implements Serializable {
    private String name;
    private CustomerListBean.DataBean.PageDataBean.ListBean object;

    public String getName() {
        return name;
    }

    public CustomerListBean.DataBean.PageDataBean.ListBean getObject() {
        return object;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObject(CustomerListBean.DataBean.PageDataBean.ListBean object) {
        this.object = object;
    }
}
