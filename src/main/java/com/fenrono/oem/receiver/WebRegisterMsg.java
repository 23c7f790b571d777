package com.fenrono.oem.receiver;

public class WebRegisterMsg {
    private String id;
    private String data;
    private String code;
    private String message;
    private String sys;
    private String token;
    private int type;
    private String platform;
    private String rspAction;

    public String getId() {
        return id;
    }

    public String getData() {
        return data;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setSys(String sys) {
        this.sys = sys;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRspAction(String rspAction) {
        this.rspAction = rspAction;
    }
}
