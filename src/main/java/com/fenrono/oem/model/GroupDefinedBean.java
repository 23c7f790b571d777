package com.fenrono.oem.model;

public class GroupDefinedBean {
    private String item;
    private String name;

    public String getItem() {
        return item;
    }

    public String getName() {
        return name;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setName(String name) {
        this.name = name;
    }
}
