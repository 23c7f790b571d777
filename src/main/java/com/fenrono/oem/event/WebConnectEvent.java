package com.fenrono.oem.event;

/**
 * WebSocket 连接状态 (值由 WebsocketService 的常量给出, 2 为连接中)
 */
public class WebConnectEvent {

    private int connectState;

    public WebConnectEvent(int connectState) {
        this.connectState = connectState;
    }

    public int getConnectState() {
        return connectState;
    }
}
