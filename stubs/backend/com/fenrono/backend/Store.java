package com.fenrono.backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in backend: in-memory tables of rows (plain JSON maps) loaded from the seed resources
 * {@code /seed.json} and {@code /seed-marketing.json}. A seed holds a "config" object and tables: either under
 * "tables" or as top-level arrays.
 */
public final class Store {
    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    private final Map<String, Object> config = new LinkedHashMap<>();

    public Store() {
        load("/seed.json");
        load("/seed-marketing.json");
    }

    @SuppressWarnings("unchecked")
    private void load(String resource) {
        try (InputStream in = Store.class.getResourceAsStream(resource)) {
            if (in == null) return;
            Map<String, Object> seed = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
            seed = (Map<String, Object>) fix(seed);
            for (Map.Entry<String, Object> e : seed.entrySet()) {
                if ("config".equals(e.getKey()) && e.getValue() instanceof Map) {
                    config.putAll((Map<String, Object>) e.getValue());
                } else if ("tables".equals(e.getKey()) && e.getValue() instanceof Map) {
                    for (Map.Entry<String, Object> t : ((Map<String, Object>) e.getValue()).entrySet()) {
                        addRows(t.getKey(), t.getValue());
                    }
                } else if (e.getValue() instanceof List) {
                    addRows(e.getKey(), e.getValue());
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("seed " + resource + ": " + e, e);
        }
    }

    @SuppressWarnings("unchecked")
    private void addRows(String name, Object rows) {
        if (!(rows instanceof List)) return;
        for (Object r : (List<Object>) rows) {
            if (r instanceof Map) table(name).add((Map<String, Object>) r);
        }
    }

    private static final java.util.regex.Pattern RELATIVE =
            java.util.regex.Pattern.compile("today([+-]\\d+)?( \\d{2}:\\d{2}(:\\d{2})?)?");

    /**
     * Integral doubles become Integer (or Long when too big), so replies print 5 and not 5.0; seed dates
     * written relative to the day the store loads ("today", "today-3 10:00:00", "today+1 18:00") become
     * real dates ("yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss").
     */
    @SuppressWarnings("unchecked")
    static Object fix(Object v) {
        if (v instanceof String) {
            java.util.regex.Matcher m = RELATIVE.matcher((String) v);
            if (!m.matches()) return v;
            java.time.LocalDate d = java.time.LocalDate.now().plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1)));
            if (m.group(2) == null) return d.toString();
            String t = m.group(2).trim();
            return d + " " + (t.length() == 5 ? t + ":00" : t);
        }
        if (v instanceof Double) {
            double d = (Double) v;
            if (d == Math.rint(d) && !Double.isInfinite(d)) {
                if (d >= Integer.MIN_VALUE && d <= Integer.MAX_VALUE) return (int) d;
                if (Math.abs(d) < 9.007199254740992E15) return (long) d;
            }
            return v;
        }
        if (v instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) m.put(e.getKey(), fix(e.getValue()));
            return m;
        }
        if (v instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object o : (List<Object>) v) l.add(fix(o));
            return l;
        }
        return v;
    }

    public synchronized List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> t = tables.get(name);
        if (t == null) {
            t = new ArrayList<>();
            tables.put(name, t);
        }
        return t;
    }

    public synchronized Map<String, Object> find(String table, Object id) {
        if (id == null) return null;
        String s = str(id);
        for (Map<String, Object> r : table(table)) {
            if (s.equals(str(r.get("id")))) return r;
        }
        return null;
    }

    public synchronized Map<String, Object> insert(String table, Map<String, Object> row) {
        if (row.get("id") == null || str(row.get("id")).isEmpty()) {
            long max = 0;
            for (Map<String, Object> r : table(table)) {
                try {
                    max = Math.max(max, Long.parseLong(str(r.get("id"))));
                } catch (NumberFormatException ignored) {
                    // non-numeric ids take no part
                }
            }
            long id = max + 1;
            row.put("id", id <= Integer.MAX_VALUE ? (Object) (int) id : (Object) id);
        }
        table(table).add(row);
        return row;
    }

    public synchronized boolean delete(String table, Object id) {
        String s = str(id);
        for (Iterator<Map<String, Object>> it = table(table).iterator(); it.hasNext(); ) {
            if (s.equals(str(it.next().get("id")))) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    /** Names of all tables. */
    public synchronized Set<String> tableNames() {
        return tables.keySet();
    }

    public Map<String, Object> config() {
        return config;
    }

    /** A value as the string it prints as ("" for null; 5 not 5.0). */
    public static String str(Object v) {
        if (v == null) return "";
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
        return String.valueOf(v);
    }
}
