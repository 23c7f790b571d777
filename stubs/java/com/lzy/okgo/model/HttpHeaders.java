/** Stand-in for OkGo 2.x (not served by any registry): a set of request headers. */
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpHeaders {

    private final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public synchronized void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }

    public void put(HttpHeaders headers) {
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.toMap().entrySet()) {
                put(e.getKey(), e.getValue());
            }
        }
    }

    public synchronized String remove(String key) {
        return headersMap.remove(key);
    }

    /** A copy, in insertion order. */
    public synchronized Map<String, String> toMap() {
        return new LinkedHashMap<>(headersMap);
    }

    @Override
    public synchronized String toString() {
        return headersMap.toString();
    }
}
