package com.fenrono.backend;

import org.java_websocket.WebSocket;

/** Stand-in backend: one WebSocket path of the app's backend. */
public interface SocketRoute {
    void onOpen(WebSocket ws, String query);

    void onMessage(WebSocket ws, String msg);
}
