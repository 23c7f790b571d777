package com.fenrono.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/** Stand-in backend: helpers shared by the core routes (rows, paging, customer views and filters). */
final class Core {
    private Core() {
    }

    static final String API = "/user-app-apis/";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A refusal the route answers with {"code": code, "msg": msg}. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Fail fail(String msg) {
        return new Fail(500, msg);
    }

    /** Registers API + path ("app/cust/insert.action"); a Fail becomes its reply. */
    static void on(CrmBackend b, String path, Route route) {
        b.route(API + path, wrap(route));
    }

    static void open(CrmBackend b, String path, Route route) {
        b.open(API + path, wrap(route));
    }

    static Route wrap(Route route) {
        return r -> {
            try {
                return route.handle(r);
            } catch (Fail f) {
                return Reply.fail(f.code, f.getMessage());
            }
        };
    }

    // ------------------------------------------------------------------ values

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) out.put(String.valueOf(kv[i]), kv[i + 1]);
        return out;
    }

    static String s(Object v) {
        return Store.str(v);
    }

    static int n(Object v) {
        try {
            return (int) Math.round(Double.parseDouble(s(v).trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean empty(String v) {
        return v == null || v.trim().isEmpty() || "null".equals(v.trim());
    }

    static boolean same(Object a, Object b) {
        return s(a).equals(s(b));
    }

    /** A number when the text is one (ids and codes are stored as numbers), null when blank, else the text. */
    static Object val(String v) {
        if (empty(v)) return null;
        if (v.matches("-?\\d{1,9}")) return Integer.parseInt(v);
        return v;
    }

    static Map<String, Object> copy(Map<String, Object> row) {
        return new LinkedHashMap<>(row);
    }

    @SuppressWarnings("unchecked")
    static List<String> strs(Object v) {
        List<String> out = new ArrayList<>();
        if (v instanceof List) {
            for (Object o : (List<Object>) v) out.add(s(o));
        } else if (v != null && !s(v).isEmpty()) {
            out.addAll(ids(s(v)));
        }
        return out;
    }

    /** Ids from "1,2,3", "1;2", "[1,2]" or a JSON array. */
    static Set<String> ids(String csv) {
        Set<String> out = new LinkedHashSet<>();
        if (empty(csv)) return out;
        for (String p : csv.replace("[", "").replace("]", "").replace("\"", "").split("[,;，]")) {
            if (!p.trim().isEmpty()) out.add(p.trim());
        }
        return out;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String day(int plus) {
        return LocalDate.now().plusDays(plus).toString();
    }

    /** "yyyy-MM-dd HH:mm" of a stored time (blank stays blank). */
    static String display(Object time) {
        String t = s(time);
        return t.length() >= 16 ? t.substring(0, 16) : t;
    }

    /** Whether a stored time falls on or after the day {@code daysAgo} days back. */
    static boolean within(Object time, int daysAgo) {
        String t = s(time);
        return t.length() >= 10 && t.substring(0, 10).compareTo(day(-daysAgo)) >= 0;
    }

    // ------------------------------------------------------------------ rows

    static List<Map<String, Object>> t(Req r, String table) {
        return r.store.table(table);
    }

    static List<Map<String, Object>> where(Collection<Map<String, Object>> rows, Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> x : rows) if (p.test(x)) out.add(x);
        return out;
    }

    static List<Map<String, Object>> by(Req r, String table, String field, Object value) {
        return where(t(r, table), x -> same(x.get(field), value));
    }

    /** Newest first by the given time field, then by id. */
    static List<Map<String, Object>> newest(Collection<Map<String, Object>> rows, String field) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        out.sort(Comparator.comparing((Map<String, Object> x) -> s(x.get(field))).thenComparing(x -> n(x.get("id"))).reversed());
        return out;
    }

    static Map<String, Object> need(Req r, String table, String param) {
        Map<String, Object> row = r.store.find(table, r.str(param));
        if (row == null) throw fail("记录不存在");
        return row;
    }

    /** One page of rows as the app's list beans read it; without a pageSize every row comes on one page. */
    static Map<String, Object> page(List<?> all, Req r) {
        int size = r.num("pageSize", r.num("max", 0));
        return Reply.page(all, r.num("pageIndex", r.num("start", 1)), size > 0 ? size : Math.max(1, all.size()));
    }

    static Map<String, Object> pageData(List<?> all, Req r) {
        return m("pageData", page(all, r));
    }

    // ------------------------------------------------------------------ users

    static boolean admin(Req r) {
        return r.user != null && n(r.user.get("isAdmin")) == 1;
    }

    static String userName(Store st, Object userId) {
        Map<String, Object> u = empty(s(userId)) ? null : st.find("users", userId);
        return u == null ? "" : s(u.get("userName"));
    }

    /** A user row as the app reads it (no password, no permission lists). */
    static Map<String, Object> userObj(Map<String, Object> u) {
        Map<String, Object> v = copy(u);
        v.remove("loginPwd");
        v.remove("menus");
        v.remove("functions");
        return v;
    }

    // ------------------------------------------------------------------ customers

    /** The customers the caller may see: all for an admin, the ones they follow up otherwise. */
    static List<Map<String, Object>> visible(Req r) {
        if (r.user == null || admin(r)) return new ArrayList<>(t(r, "customers"));
        return by(r, "customers", "userId", r.user.get("id"));
    }

    static Map<String, Object> customer(Req r, String param) {
        Map<String, Object> c = r.store.find("customers", r.str(param));
        if (c == null) throw fail("客户不存在");
        return c;
    }

    static String mask(Object mobile) {
        String m = s(mobile);
        return m.length() == 11 ? m.substring(0, 3) + "****" + m.substring(7) : m;
    }

    static String stageName(Store st, Object stageId) {
        Map<String, Object> s = empty(s(stageId)) ? null : st.find("stages", stageId);
        return s == null ? "" : s(s.get("name"));
    }

    /** Events and calls of a customer in the last {@code days} days (its activity). */
    static int liveness(Store st, Object custId, int days) {
        int n = 0;
        for (Map<String, Object> e : st.table("custEvents")) if (same(e.get("custId"), custId) && within(e.get("eventTime"), days)) n++;
        return n;
    }

    static List<String> groupNames(Store st, Map<String, Object> c) {
        List<String> out = new ArrayList<>();
        for (String g : strs(c.get("groupIds"))) {
            Map<String, Object> row = st.find("groups", g);
            if (row != null) out.add(s(row.get("groupName")));
        }
        return out;
    }

    /** A customer as the list beans read it: masked mobile, names and counts filled in. */
    static Map<String, Object> custView(Store st, Map<String, Object> c) {
        Map<String, Object> v = copy(c);
        v.put("decodeMobile", c.get("mobile"));
        v.put("mobile", mask(c.get("mobile")));
        v.put("stageName", stageName(st, c.get("stageId")));
        v.put("userName", userName(st, c.get("userId")));
        int calls = 0;
        for (Map<String, Object> l : st.table("callLogs")) if (same(l.get("custId"), c.get("id"))) calls++;
        v.put("callCount", calls);
        v.put("liveness", liveness(st, c.get("id"), 7));
        v.put("thirtyLiveness", liveness(st, c.get("id"), 30));
        v.put("showCrateTime", display(c.get("createTime")));
        v.put("timeDistanceStr", distance(empty(s(c.get("lastCallTime"))) ? c.get("createTime") : c.get("lastCallTime")));
        v.put("groupTagArray", groupNames(st, c));
        return v;
    }

    static List<Map<String, Object>> custViews(Store st, List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : rows) out.add(custView(st, c));
        return out;
    }

    static String distance(Object time) {
        String t = s(time);
        if (t.length() < 10) return "";
        long days = java.time.temporal.ChronoUnit.DAYS.between(LocalDate.parse(t.substring(0, 10)), LocalDate.now());
        return days <= 0 ? "今天" : days + "天前";
    }

    /** Field of a customer row for an attribute key of the forms ("stage_id" -> stageId, "user_name" -> userId). */
    static String field(String attrKey) {
        if ("user_name".equals(attrKey) || "user_id".equals(attrKey)) return "userId";
        StringBuilder b = new StringBuilder();
        boolean up = false;
        for (char ch : attrKey.toCharArray()) {
            if (ch == '_') {
                up = true;
            } else {
                b.append(up ? Character.toUpperCase(ch) : ch);
                up = false;
            }
        }
        return b.toString();
    }

    /**
     * Customers matching a filterJson (the app's GroupConditionBean: expr, items[{expr, item[{term{cd}, val[], scope}]}],
     * orderBy, orderByAsc); orderBy/orderByASC params win over the JSON's.
     */
    static List<Map<String, Object>> filter(Req r, List<Map<String, Object>> rows, String filterJson) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        String orderBy = null;
        String asc = null;
        if (!empty(filterJson)) {
            JsonElement el = new JsonParser().parse(filterJson);
            if (el.isJsonObject()) {
                JsonObject f = el.getAsJsonObject();
                orderBy = f.has("orderBy") ? f.get("orderBy").getAsString() : null;
                asc = f.has("orderByAsc") ? f.get("orderByAsc").getAsString() : null;
                if (f.has("items") && f.get("items").isJsonArray()) {
                    boolean or = f.has("expr") && "或".equals(f.get("expr").getAsString());
                    JsonArray groups = f.getAsJsonArray("items");
                    out = where(out, c -> {
                        boolean any = false;
                        boolean all = true;
                        for (JsonElement g : groups) {
                            boolean ok = groupMatches(r.store, c, g.getAsJsonObject());
                            any |= ok;
                            all &= ok;
                        }
                        return groups.size() == 0 || (or ? any : all);
                    });
                }
            }
        }
        if (!empty(r.str("orderBy"))) orderBy = r.str("orderBy");
        if (!empty(r.str("orderByASC"))) asc = r.str("orderByASC");
        String key = field(empty(orderBy) ? "create_time" : orderBy);
        out.sort(Comparator.comparing((Map<String, Object> x) -> s(x.get(key))).thenComparing(x -> n(x.get("id"))));
        if (!"asc".equalsIgnoreCase(asc)) java.util.Collections.reverse(out);
        return out;
    }

    private static boolean groupMatches(Store st, Map<String, Object> c, JsonObject g) {
        if (!g.has("item") || !g.get("item").isJsonArray()) return true;
        boolean or = g.has("expr") && "或".equals(g.get("expr").getAsString());
        boolean any = false;
        boolean all = true;
        int n = 0;
        for (JsonElement e : g.getAsJsonArray("item")) {
            JsonObject it = e.getAsJsonObject();
            String cd = it.has("term") && it.getAsJsonObject("term").has("cd") ? it.getAsJsonObject("term").get("cd").getAsString() : "";
            // the keyword box of the lists: scope searchKey, no attribute; it searches name and mobile
            if (it.has("scope") && "searchKey".equals(it.get("scope").getAsString())) cd = "name";
            List<String> vals = new ArrayList<>();
            if (it.has("val") && it.get("val").isJsonArray()) for (JsonElement v : it.getAsJsonArray("val")) vals.add(v.getAsString());
            if (cd.isEmpty() || vals.isEmpty()) continue;
            boolean ok = itemMatches(st, c, cd, vals);
            any |= ok;
            all &= ok;
            n++;
        }
        return n == 0 || (or ? any : all);
    }

    private static boolean itemMatches(Store st, Map<String, Object> c, String cd, List<String> vals) {
        switch (cd) {
            case "name":
                return vals.stream().anyMatch(v -> s(c.get("name")).contains(v.trim()) || s(c.get("mobile")).contains(v.trim()));
            case "hk_tag":
                return strs(c.get("hkdwTaglist")).stream().anyMatch(vals::contains);
            case "custom_tag":
                return strs(c.get("customTagList")).stream().anyMatch(vals::contains);
            case "assign_time":
            case "create_time":
            case "last_call_time": {
                String t = display(c.get(field(cd)));
                if (t.isEmpty()) return false;
                String from = vals.get(0);
                String to = vals.size() > 1 ? vals.get(1) : "";
                return (from.isEmpty() || t.compareTo(display(from)) >= 0) && (to.isEmpty() || t.compareTo(display(to.length() == 10 ? to + " 23:59" : to)) <= 0);
            }
            case "call_status": {
                boolean called = st.table("callLogs").stream().anyMatch(l -> same(l.get("custId"), c.get("id")));
                return vals.contains(called ? "1" : "0");
            }
            case "call_out": {
                Object codes = st.config().get("callResultCodes");
                String code = codes instanceof Map ? s(((Map<?, ?>) codes).get(s(c.get("lastCallResult")))) : "";
                return vals.contains(code) || vals.contains(s(c.get("lastCallResult")));
            }
            default: {
                Object v = c.get(field(cd));
                if (v instanceof List) return strs(v).stream().anyMatch(vals::contains);
                return vals.contains(s(v)) || ("city".equals(cd) && vals.contains(s(c.get("province"))));
            }
        }
    }
}
