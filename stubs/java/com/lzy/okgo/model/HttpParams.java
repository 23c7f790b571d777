/** Stand-in for OkGo 2.x (not served by any registry): form parameters of a request; putting a key again replaces its value, null values are skipped. */
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {

    private final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public synchronized void put(String key, String value) {
        if (key != null && value != null) {
            urlParamsMap.put(key, value);
        }
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, long value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, double value) {
        put(key, String.valueOf(value));
    }

    /** A copy, in insertion order. */
    public synchronized Map<String, String> toMap() {
        return new LinkedHashMap<>(urlParamsMap);
    }

    @Override
    public synchronized String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : urlParamsMap.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }
}
