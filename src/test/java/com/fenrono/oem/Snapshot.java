package com.fenrono.oem;

import com.fenrono.backend.Store;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The backend stand-in's tables and config kept before a test and put back after it, so tests do not see each other's changes. */
final class Snapshot {
    private final Map<String, List<Object>> tables = new LinkedHashMap<>();
    private final Map<String, Object> config;

    @SuppressWarnings("unchecked")
    Snapshot() {
        Store store = Driver.backend.store();
        synchronized (store) {
            for (String t : store.tableNames()) tables.put(t, (List<Object>) copy(store.table(t)));
            config = (Map<String, Object>) copy(store.config());
        }
    }

    @SuppressWarnings("unchecked")
    void restore() {
        Store store = Driver.backend.store();
        synchronized (store) {
            store.tableNames().retainAll(tables.keySet());
            for (Map.Entry<String, List<Object>> e : tables.entrySet()) {
                List<Object> table = (List<Object>) (List<?>) store.table(e.getKey());
                table.clear();
                table.addAll((List<Object>) copy(e.getValue()));
            }
            store.config().clear();
            store.config().putAll((Map<String, Object>) copy(config));
        }
    }

    private static Object copy(Object value) {
        if (value instanceof Map) {
            Map<Object, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) out.put(e.getKey(), copy(e.getValue()));
            return out;
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<?>) value) out.add(copy(o));
            return out;
        }
        return value;
    }
}
