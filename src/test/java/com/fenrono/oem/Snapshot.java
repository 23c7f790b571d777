package com.fenrono.oem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Rows of some backend tables kept before a test and put back after it, so tests do not see each other's changes. */
final class Snapshot {
    private final Map<String, List<Map<String, Object>>> kept = new LinkedHashMap<>();

    Snapshot(String... tables) {
        for (String t : tables) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> r : Driver.backend.store().table(t)) rows.add(new LinkedHashMap<>(r));
            kept.put(t, rows);
        }
    }

    void restore() {
        for (Map.Entry<String, List<Map<String, Object>>> e : kept.entrySet()) {
            List<Map<String, Object>> table = Driver.backend.store().table(e.getKey());
            synchronized (Driver.backend.store()) {
                table.clear();
                table.addAll(e.getValue());
            }
        }
    }
}
