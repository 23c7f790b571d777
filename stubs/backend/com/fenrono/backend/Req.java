package com.fenrono.backend;

import java.util.Map;

/** Stand-in backend: one request as a route sees it (form fields + query, the caller's user row). */
public final class Req {
    public final Map<String, String> params;
    public final Map<String, Object> user;
    public final Store store;
    public final String path;
    public final String token;
    /** request headers */
    public final com.sun.net.httpserver.Headers headers;
    /** the raw body (JSON posts) */
    public final String body;
    /** the stand-in's own address (http://127.0.0.1:PORT), for the files it serves */
    public final String base;

    Req(String path, Map<String, String> params, Map<String, Object> user, String token, Store store,
        com.sun.net.httpserver.Headers headers, String body, String base) {
        this.path = path;
        this.headers = headers;
        this.body = body;
        this.base = base;
        this.params = params;
        this.user = user;
        this.token = token;
        this.store = store;
    }

    public String str(String name) {
        return params.get(name);
    }

    public String str(String name, String def) {
        String v = params.get(name);
        return v == null ? def : v;
    }

    public int num(String name, int def) {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) return def;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            try {
                double d = Double.parseDouble(v.trim());
                return d == Math.rint(d) ? (int) d : def;
            } catch (NumberFormatException e2) {
                return def;
            }
        }
    }

    /** The logged-in user's id ("" on open routes without token). */
    public Object userId() {
        return user == null ? "" : user.get("id");
    }
}
