package com.fenrono.oem.model;

import java.io.Serializable;

public class EventTwo implements Serializable {
    private String title;
    private String name;
    private String code;

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
