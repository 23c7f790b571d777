package com.fenrono.oem.model;

public class GroupOkBean {
    private String groupName;
    private boolean check;
    private int id;

    public String getGroupName() {
        return groupName;
    }

    public boolean isCheck() {
        return check;
    }

    public int getId() {
        return id;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
