package com.fenrono.backend;

import static com.fenrono.backend.Core.copy;
import static com.fenrono.backend.Core.empty;
import static com.fenrono.backend.Core.fail;
import static com.fenrono.backend.Core.m;
import static com.fenrono.backend.Core.n;
import static com.fenrono.backend.Core.now;
import static com.fenrono.backend.Core.s;
import static com.fenrono.backend.Core.t;
import static com.fenrono.backend.Core.wrap;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Stand-in backend: marketing routes (SMS, flash messages, email, WeChat groups, micro pages, forwards, ads)
 * and their analysis; helpers shared with {@link CloudWechatRoutes} and {@link AccountRoutes}.
 */
final class MarketingRoutes {
    private MarketingRoutes() {
    }

    static final String APP = "/user-app-apis/app/";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String[] AUDIT = {"未审核", "审核中", "审核通过", "审核拒绝"};
    /** template tables by send kind, and the field holding a template's name */
    static final Map<String, String[]> KINDS = new LinkedHashMap<>();

    static {
        KINDS.put("sms", new String[]{"smsTemplates", "smsName", "ideaSmsId"});
        KINDS.put("flash", new String[]{"flashTemplates", "flashName", "ideaFlashId"});
        KINDS.put("email", new String[]{"emailTemplates", "mailName", "ideaMailId"});
        KINDS.put("wechat", new String[]{"wechatTemplates", "modelName", "ideaWechatId"});
    }

    static void register(CrmBackend b) {
        sms(b);
        flash(b);
        email(b);
        wechat(b);
        pages(b);
        ads(b);
        CloudWechatRoutes.register(b);
        AccountRoutes.register(b);
    }

    // ------------------------------------------------------------------ helpers

    /** Registers {@code path} ("sms/smsList" means /user-app-apis/app/sms/smsList.action); a Fail becomes its reply. */
    static void on(CrmBackend b, String path, Route route) {
        b.route(path.startsWith("/") ? path : APP + path + ".action", wrap(route));
    }





    static double d(Object v) {
        try {
            return Double.parseDouble(s(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }


    static String first(Map<String, Object> row, String... keys) {
        for (String k : keys) {
            String v = s(row.get(k));
            if (!empty(v)) return v;
        }
        return "";
    }


    static List<Map<String, Object>> where(Collection<Map<String, Object>> rows, Predicate<Map<String, Object>> p) {
        return rows.stream().filter(p).collect(Collectors.toList());
    }

    /** Newest first (by id). */
    static List<Map<String, Object>> newest(Collection<Map<String, Object>> rows) {
        List<Map<String, Object>> l = new ArrayList<>(rows);
        l.sort(Comparator.comparingLong((Map<String, Object> x) -> (long) d(x.get("id"))).reversed());
        return l;
    }

    static List<Map<String, Object>> view(Collection<Map<String, Object>> rows, Function<Map<String, Object>, Map<String, Object>> f) {
        return rows.stream().map(f).collect(Collectors.toList());
    }



    static String today() {
        return LocalDate.now().toString();
    }

    /** "yyyy-MM-dd HH:mm" of a stored time */
    static String display(Object time) {
        String v = s(time);
        return v.length() >= 16 ? v.substring(0, 16) : v;
    }

    static Map<String, Object> user(Req r) {
        return r.user == null ? m() : r.user;
    }

    static String userName(Req r) {
        return first(user(r), "userName", "name", "loginName");
    }

    /** The row of {@code table} whose id is the parameter {@code param}; refuses when missing. */
    static Map<String, Object> need(Req r, String table, String param) {
        String id = r.str(param);
        Map<String, Object> row = empty(id) ? null : r.store.find(table, id);
        if (row == null) throw fail("记录不存在");
        return row;
    }

    static Map<String, Object> del(Req r, String table) {
        need(r, table, "id");
        r.store.delete(table, r.str("id"));
        return Reply.ok();
    }

    /** One page: {"list": rows, "page": {pageIndex, pageSize, pages, total}}; pageIndex from 1. */
    static Map<String, Object> pg(List<?> all, Req r) {
        int size = r.num("pageSize", 10);
        if (size < 1) size = 10;
        int index = Math.max(1, r.num("pageIndex", 1));
        int total = all.size();
        int from = Math.min(total, (index - 1) * size);
        int to = Math.min(total, from + size);
        return m("list", new ArrayList<>(all.subList(from, to)),
                "page", m("pageIndex", index, "pageSize", size, "pages", (total + size - 1) / size, "total", total));
    }

    /** {"code":200,"data":{"pageData":{list,page}}} */
    static Map<String, Object> pageData(List<?> all, Req r) {
        return Reply.ok(m("pageData", pg(all, r)));
    }

    static Set<String> ids(String csv) {
        Set<String> out = new HashSet<>();
        if (csv == null) return out;
        for (String p : csv.split("[,;\\s]+")) if (!p.trim().isEmpty()) out.add(p.trim());
        return out;
    }

    static String pct(double a, double b) {
        return b == 0 ? "0.00%" : String.format("%.2f%%", a * 100 / b);
    }

    static boolean mobile(String v) {
        return v != null && v.matches("1\\d{10}");
    }

    static boolean mail(String v) {
        return v != null && v.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    // ------------------------------------------------------------------ customers and sends

    /** The customers of a group: by a relation table, by the customer's group ids, or by the group's customer ids. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> groupCustomers(Req r, String groupId) {
        Set<String> custIds = new HashSet<>();
        for (String rel : new String[]{"groupMembers", "custGroupRel", "groupCustomers"}) {
            for (Map<String, Object> x : t(r, rel)) {
                if (groupId.equals(s(x.get("groupId")))) custIds.add(first(x, "custId", "customerId"));
            }
        }
        Map<String, Object> group = r.store.find("groups", groupId);
        if (group != null) {
            Object c = group.get("custIds");
            if (c instanceof List) for (Object o : (List<Object>) c) custIds.add(s(o));
            else if (c != null) custIds.addAll(ids(s(c)));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : t(r, "customers")) {
            boolean in = custIds.contains(s(c.get("id")));
            Object g = c.containsKey("groupIds") ? c.get("groupIds") : c.get("groupId");
            if (!in && g instanceof List) in = ((List<Object>) g).stream().anyMatch(o -> groupId.equals(s(o)));
            else if (!in && g != null) in = ids(s(g)).contains(groupId);
            if (in) out.add(c);
        }
        return out;
    }

    static String groupName(Req r, String groupId) {
        Map<String, Object> g = empty(groupId) ? null : r.store.find("groups", groupId);
        return g == null ? "" : first(g, "groupName", "name");
    }

    /** Customers picked by id list, or (isSelAll 1) every customer the caller sees that matches filterJson. */
    static List<Map<String, Object>> pickedCustomers(Req r, String idParam) {
        if (r.num("isSelAll", 0) == 1) return Core.filter(r, Core.visible(r), r.str("filterJson"));
        Set<String> picked = ids(r.str(idParam));
        return where(t(r, "customers"), c -> picked.contains(s(c.get("id"))));
    }

    static List<Map<String, Object>> fastSearch(List<Map<String, Object>> custs, String q) {
        if (empty(q)) return custs;
        return where(custs, c -> (first(c, "custName", "name") + " " + first(c, "mobile", "phone")).contains(q.trim()));
    }

    /** An approved template of the kind (status 2 where the kind is audited). */
    static Map<String, Object> sendable(Req r, String kind, String param) {
        Map<String, Object> tpl = need(r, KINDS.get(kind)[0], param);
        if (tpl.containsKey("status") && n(tpl.get("status")) != 2) throw fail("模板未审核通过，不能发送");
        return tpl;
    }

    /** Sends a template to customers: one send log plus one record per customer (delivered when the address is valid). */
    static Map<String, Object> send(Req r, String kind, Map<String, Object> tpl, List<Map<String, Object>> custs, String groupId, String groupName) {
        if (custs.isEmpty()) throw fail("没有可发送的客户");
        String[] k = KINDS.get(kind);
        String time = now();
        Map<String, Object> log = m("templateId", tpl.get("id"), k[2], tpl.get("id"), k[1], tpl.get(k[1]), "title", tpl.get(k[1]),
                "subject", tpl.get("subject"), "content", tpl.get("content"), "groupId", empty(groupId) ? null : groupId,
                "groupName", empty(groupName) ? "自选客户" : groupName, "targetSum", custs.size(), "targetNum", custs.size(),
                "flashType", tpl.get("flashType"), "status", 1, "userId", r.userId(), "createTime", time);
        r.store.insert(k[0].replace("Templates", "SendLogs"), log);
        for (Map<String, Object> c : custs) {
            String to = "email".equals(kind) ? first(c, "email", "mail") : first(c, "mobile", "phone", "custMobile");
            boolean ok = "email".equals(kind) ? mail(to) : mobile(to);
            String reason = ok ? "" : empty(to) ? ("email".equals(kind) ? "无邮箱地址" : "无手机号码") : ("email".equals(kind) ? "邮箱地址无效" : "号码格式错误");
            r.store.insert("sendRecords", m("kind", kind, "logId", log.get("id"), "custId", c.get("id"), "to", to,
                    "status", ok ? 1 : 0, "reason", reason, "createTime", time));
        }
        return Reply.ok(m("logId", log.get("id"), "targetSum", custs.size()));
    }

    static Map<String, Object> groupSend(Req r, String kind, String tplParam) {
        Map<String, Object> tpl = sendable(r, kind, tplParam);
        String groupId = r.str("groupId", "");
        if (empty(groupId) || r.store.find("groups", groupId) == null) throw fail("请选择客户分组");
        return send(r, kind, tpl, fastSearch(groupCustomers(r, groupId), r.str("fastSearch")), groupId, groupName(r, groupId));
    }

    static Map<String, Object> batchSend(Req r, String kind, String idParam) {
        Map<String, Object> tpl = sendable(r, kind, "commonId");
        String groupId = r.str("groupId", "");
        List<Map<String, Object>> custs = !empty(groupId) && empty(r.str(idParam)) && r.num("isSelAll", 0) != 1
                ? groupCustomers(r, groupId) : pickedCustomers(r, idParam);
        String gn = r.str("groupName", "");
        return send(r, kind, tpl, fastSearch(custs, r.str("fastSearch")), groupId, empty(gn) ? groupName(r, groupId) : gn);
    }

    /** Test send to one address: recorded, not counted in the send logs. */
    static Map<String, Object> testSend(Req r, String kind, String param, String to) {
        Map<String, Object> tpl = sendable(r, kind, param);
        if ("email".equals(kind) ? !mail(to) : !mobile(to)) throw fail("email".equals(kind) ? "邮箱格式不正确" : "手机号码格式不正确");
        r.store.insert("testSends", m("kind", kind, "templateId", tpl.get("id"), "to", to, "userId", r.userId(), "createTime", now()));
        return Reply.ok();
    }

    /** Submit for audit: unaudited or rejected → under review. */
    static Map<String, Object> verify(Req r, String table) {
        Map<String, Object> tpl = need(r, table, "id");
        int st = n(tpl.get("status"));
        if (st != 0 && st != 3) throw fail("该模板" + AUDIT[Math.max(0, Math.min(3, st))] + "，不能提交审核");
        tpl.put("status", 1);
        return Reply.ok();
    }

    static Map<String, Object> tplView(Map<String, Object> tpl) {
        Map<String, Object> v = copy(tpl);
        if (tpl.containsKey("status")) v.put("displayStatus", AUDIT[Math.max(0, Math.min(3, n(tpl.get("status"))))]);
        v.put("displayCreateTime", display(tpl.get("createTime")));
        return v;
    }

    static List<Map<String, Object>> records(Req r, String kind, Object logId) {
        return where(t(r, "sendRecords"), x -> kind.equals(s(x.get("kind"))) && s(logId).equals(s(x.get("logId"))));
    }

    static List<Map<String, Object>> visits(Req r, String kind, Set<String> refIds, String eventCd) {
        return where(t(r, "visits"), x -> kind.equals(s(x.get("kind"))) && (refIds == null || refIds.contains(s(x.get("refId"))))
                && (eventCd == null || eventCd.equals(s(x.get("eventCd")))));
    }

    static int uv(List<Map<String, Object>> evs) {
        return (int) evs.stream().map(x -> s(x.get("visitor"))).distinct().count();
    }

    /** A send log with its computed counts. */
    static Map<String, Object> logView(Req r, String kind, Map<String, Object> log) {
        Map<String, Object> v = copy(log);
        List<Map<String, Object>> rec = records(r, kind, log.get("id"));
        Set<String> one = new HashSet<>();
        one.add(s(log.get("id")));
        int arrive = (int) rec.stream().filter(x -> n(x.get("status")) == 1).count();
        v.put("arriveUv", arrive);
        v.put("faileUv", rec.size() - arrive);
        v.put("openUv", uv(visits(r, kind, one, "open")));
        v.put("visitUv", uv(visits(r, kind, one, "view")));
        v.put("unsubUv", uv(visits(r, kind, one, "unsub")));
        v.put("isHasUrl", s(log.get("content")).contains("http") ? 1 : 0);
        v.put("displayCreateTime", display(log.get("createTime")));
        if ("flash".equals(kind)) v.put("status", n(log.get("flashType")) == 2 ? 1 : 0);
        return v;
    }

    static List<Map<String, Object>> logs(Req r, String kind, Predicate<Map<String, Object>> p) {
        String table = KINDS.get(kind)[0].replace("Templates", "SendLogs");
        return view(newest(where(t(r, table), p)), x -> logView(r, kind, x));
    }

    // ------------------------------------------------------------------ analysis

    static String day(String v) {
        if (v == null) return null;
        v = v.trim().replace('/', '-');
        return v.length() >= 10 ? v.substring(0, 10) : null;
    }

    /** Events within [startDate, endDate] (today when not sent). */
    static List<Map<String, Object>> inRange(Req r, List<Map<String, Object>> evs) {
        String a = range(r)[0], z = range(r)[1];
        return where(evs, x -> {
            String dd = day(s(x.get("createTime")));
            return dd != null && dd.compareTo(a) >= 0 && dd.compareTo(z) <= 0;
        });
    }

    static String[] range(Req r) {
        String a = day(r.str("startDate")), z = day(r.str("endDate"));
        if (a == null && z == null) a = z = today();
        if (a == null) a = z;
        if (z == null) z = a;
        return new String[]{a, z};
    }

    /** Buckets of a date range: by hour for a single day (hourCd), else by day (dateCd); each holds its events. */
    static Map<String, List<Map<String, Object>>> buckets(Req r, List<Map<String, Object>> evs) {
        String[] rg = range(r);
        boolean hourly = rg[0].equals(rg[1]);
        Map<String, List<Map<String, Object>>> out = new LinkedHashMap<>();
        if (hourly) {
            for (int h = 0; h < 24; h++) out.put(String.format("%02d:00", h), new ArrayList<>());
        } else {
            LocalDate a = LocalDate.parse(rg[0]), z = LocalDate.parse(rg[1]);
            for (int i = 0; !a.isAfter(z) && i < 400; a = a.plusDays(1), i++) out.put(a.toString(), new ArrayList<>());
        }
        for (Map<String, Object> x : inRange(r, evs)) {
            String time = s(x.get("createTime"));
            String key = hourly ? (time.length() >= 13 ? time.substring(11, 13) + ":00" : "00:00") : time.substring(0, 10);
            List<Map<String, Object>> b = out.get(key);
            if (b != null) b.add(x);
        }
        return out;
    }

    static boolean hourly(Req r) {
        String[] rg = range(r);
        return rg[0].equals(rg[1]);
    }

    /** [{hourCd|dateCd, pv, uv}] */
    static List<Map<String, Object>> series(Req r, List<Map<String, Object>> evs) {
        boolean hourly = hourly(r);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : buckets(r, evs).entrySet()) {
            out.add(m("hourCd", hourly ? e.getKey() : "", "dateCd", hourly ? "" : e.getKey(), "pv", e.getValue().size(), "uv", uv(e.getValue())));
        }
        return out;
    }

    /** AnalDataMessageVistBean: {"list": series, "sumData": {pv, uv}} */
    static Map<String, Object> visitSeries(Req r, String kind, String eventCd) {
        Set<String> logIds = ids(r.str("logIds"));
        List<Map<String, Object>> evs = inRange(r, visits(r, kind, logIds.isEmpty() ? null : logIds, eventCd));
        return Reply.ok(m("list", series(r, evs), "sumData", m("pv", evs.size(), "uv", uv(evs))));
    }

    /** AnalDataMessageFunnelBean: target → sent → delivered → opened/visited. */
    static Map<String, Object> funnel(Req r, String kind, String eventCd) {
        Set<String> logIds = ids(r.str("logIds"));
        String table = KINDS.get(kind)[0].replace("Templates", "SendLogs");
        int target = 0, sent = 0, arrive = 0;
        for (Map<String, Object> log : t(r, table)) {
            if (!logIds.isEmpty() && !logIds.contains(s(log.get("id")))) continue;
            target += n(log.get("targetSum"));
            List<Map<String, Object>> rec = records(r, kind, log.get("id"));
            sent += rec.size();
            arrive += (int) rec.stream().filter(x -> n(x.get("status")) == 1).count();
        }
        int open = uv(visits(r, kind, logIds.isEmpty() ? null : logIds, eventCd));
        return Reply.ok(m("vo", m("target", target, "send", sent, "sendRate", pct(sent, target), "arrive", arrive,
                "arriveRate", pct(arrive, sent), "open", open, "openRate", pct(open, arrive))));
    }

    // ------------------------------------------------------------------ SMS

    static void sms(CrmBackend b) {
        on(b, "sms/smsList", r -> pageData(view(newest(t(r, "smsTemplates")), MarketingRoutes::tplView), r));
        on(b, "sms/getSmsList", r -> Reply.ok(m("data", view(newest(where(t(r, "smsTemplates"), x -> n(x.get("status")) == 2)),
                MarketingRoutes::tplView))));
        on(b, "sms/getSms", r -> {
            Map<String, Object> v = tplView(need(r, "smsTemplates", "id"));
            if (empty(s(v.get("smsSign")))) v.put("smsSign", r.store.config().get("smsSign"));
            return Reply.ok(m("sms", v));
        });
        on(b, "sms/verifySms", r -> verify(r, "smsTemplates"));
        on(b, "sms/testSend", r -> testSend(r, "sms", "id", r.str("phone")));
        on(b, "sms/sendSms", r -> groupSend(r, "sms", "id"));
        on(b, "sms/newSmsBatchSend", r -> batchSend(r, "sms", "custIds"));
        on(b, "sms/deleteSms", r -> del(r, "smsTemplates"));
        on(b, "sms/sendLog", r -> Reply.ok(pg(logs(r, "sms", x -> empty(r.str("ideaSmsId"))
                || r.str("ideaSmsId").equals(s(x.get("ideaSmsId")))), r)));
        on(b, "sms/smsListForAnaly", r -> {
            Set<String> sent = t(r, "smsSendLogs").stream().map(x -> s(x.get("ideaSmsId"))).collect(Collectors.toSet());
            return pageData(view(newest(where(t(r, "smsTemplates"), x -> sent.contains(s(x.get("id"))))), MarketingRoutes::tplView), r);
        });
        on(b, "sms/smsvisit", r -> visitSeries(r, "sms", "view"));
        on(b, "sms/smsfunnel", r -> funnel(r, "sms", "view"));
    }

    // ------------------------------------------------------------------ flash messages

    static void flash(CrmBackend b) {
        on(b, "flashSms/queryTempList", r -> pageData(view(newest(where(t(r, "flashTemplates"),
                x -> r.str("flashType") == null || r.str("flashType").equals(s(x.get("flashType"))))), MarketingRoutes::tplView), r));
        on(b, "flashSms/getTempById", r -> {
            Map<String, Object> v = tplView(need(r, "flashTemplates", "id"));
            if (empty(s(v.get("flashSign")))) v.put("flashSign", r.store.config().get("flashSign"));
            return Reply.ok(m("sms", v));
        });
        on(b, "flashSms/getFlashList", r -> Reply.ok(m("data", view(newest(where(t(r, "flashTemplates"), x -> n(x.get("status")) == 2)),
                MarketingRoutes::tplView))));
        on(b, "flashSms/editTempById", r -> verify(r, "flashTemplates"));
        on(b, "flashSms/delTempById", r -> del(r, "flashTemplates"));
        on(b, "flashSms/tempGroupSend", r -> groupSend(r, "flash", "id"));
        on(b, "flashSms/tempSingleSend", r -> testSend(r, "flash", "id", r.str("phone")));
        on(b, "flashSms/newFlashBatchSend", r -> batchSend(r, "flash", "custIds"));
        on(b, "flashSms/tempSendList", r -> pageData(logs(r, "flash", x -> empty(r.str("flashName"))
                || s(x.get("flashName")).contains(r.str("flashName").trim())), r));
        on(b, "fslog/queryFlashSendBedReason", r -> {
            Map<String, Integer> reasons = new LinkedHashMap<>();
            for (Map<String, Object> x : records(r, "flash", r.str("flashSmsLogId", ""))) {
                if (n(x.get("status")) != 1) reasons.merge(s(x.get("reason")), 1, Integer::sum);
            }
            List<Map<String, Object>> out = new ArrayList<>();
            reasons.forEach((k, v) -> out.add(m("reason", k, "totle", v)));
            return Reply.ok(m("data", out));
        });
    }

    // ------------------------------------------------------------------ email

    static void email(CrmBackend b) {
        on(b, "email/emailList", r -> pageData(view(newest(t(r, "emailTemplates")), MarketingRoutes::tplView), r));
        on(b, "email/getEmailList", r -> Reply.ok(m("data", view(newest(t(r, "emailTemplates")), MarketingRoutes::tplView))));
        on(b, "email/deleteEmail", r -> del(r, "emailTemplates"));
        on(b, "email/testSend", r -> testSend(r, "email", "id", r.str("toUser")));
        on(b, "email/sendEmail", r -> groupSend(r, "email", "id"));
        on(b, "email/emailBatchSend", r -> batchSend(r, "email", "custIdList"));
        on(b, "email/sendLog", r -> Reply.ok(pg(logs(r, "email", x -> (empty(r.str("ideaMailId"))
                || r.str("ideaMailId").equals(s(x.get("ideaMailId")))) && (empty(r.str("status"))
                || r.str("status").equals(s(x.get("status"))))), r)));
        on(b, "email/emailListForAnaly", r -> {
            Set<String> sent = t(r, "emailSendLogs").stream().map(x -> s(x.get("ideaMailId"))).collect(Collectors.toSet());
            return pageData(view(newest(where(t(r, "emailTemplates"), x -> sent.contains(s(x.get("id"))))), MarketingRoutes::tplView), r);
        });
        on(b, "email/emailview", r -> visitSeries(r, "email", "open"));
        on(b, "email/emailvisit", r -> visitSeries(r, "email", "view"));
        on(b, "email/emailfunnel", r -> funnel(r, "email", "open"));
    }

    // ------------------------------------------------------------------ WeChat group messages

    static void wechat(CrmBackend b) {
        on(b, "weChat/weChatGroupList", r -> pageData(view(newest(t(r, "wechatTemplates")), MarketingRoutes::tplView), r));
        on(b, "weChat/deleteWeChatGroup", r -> del(r, "wechatTemplates"));
        on(b, "weChat/getSendContent", r -> {
            Map<String, Object> tpl = need(r, "wechatTemplates", "id");
            Map<String, Object> log = r.store.insert("wechatSendLogs", m("templateId", tpl.get("id"), "ideaWechatId", tpl.get("id"),
                    "modelName", tpl.get("modelName"), "content", tpl.get("content"), "wechatName", "微信群", "targetNum", 1,
                    "status", 0, "userId", r.userId(), "createTime", now()));
            return Reply.ok(m("content", tpl.get("content"), "logId", log.get("id")));
        });
        on(b, "weChat/weChatCallBack", r -> {
            Map<String, Object> log = r.store.find("wechatSendLogs", r.str("logId"));
            if (log == null) throw fail("发送记录不存在");
            log.put("status", 1);
            log.put("sendTime", now());
            return Reply.ok();
        });
        on(b, "weChat/sendLog", r -> Reply.ok(pg(logs(r, "wechat", x -> n(x.get("status")) == 1), r)));
        on(b, "weChat/wechatgroupvisit", r -> visitSeries(r, "wechat", "view"));
    }

    // ------------------------------------------------------------------ micro pages, forwards, short links, shares

    static Map<String, Object> pageView(Req r, Map<String, Object> page) {
        Map<String, Object> v = copy(page);
        Set<String> one = new HashSet<>();
        one.add(s(page.get("id")));
        v.put("viewUv", uv(visits(r, "page", one, "view")));
        v.put("shareUv", uv(visits(r, "page", one, "share")));
        v.put("submitNum", visits(r, "page", one, "submit").size());
        v.put("displayCreateTime", display(page.get("createTime")));
        return v;
    }

    static Set<String> one(Req r, String param) {
        return ids(r.str(param, ""));
    }

    static void pages(CrmBackend b) {
        on(b, "weChat/htmlList", r -> pageData(view(newest(t(r, "microPages")), x -> pageView(r, x)), r));
        on(b, "weChat/getHtml", r -> Reply.ok(pageView(r, need(r, "microPages", "id"))));
        on(b, "weChat/deleteHtml", r -> del(r, "microPages"));
        on(b, "weChat/longToShort", r -> {
            String url = r.str("longUrl");
            if (empty(url)) throw fail("链接不能为空");
            Map<String, Object> row = t(r, "shortLinks").stream().filter(x -> url.equals(s(x.get("longUrl")))).findFirst()
                    .orElseGet(() -> r.store.insert("shortLinks", m("longUrl", url, "createTime", now())));
            String code = Long.toString(1000 + (long) d(row.get("id")), 36);
            row.put("shortUrl", "http://s.example/" + code);
            return Reply.ok(m("data", row.get("shortUrl")));
        });
        on(b, "/user-app-apis/common/shareCallBack.action", r -> {
            String id = r.str("ideaPageId");
            if (empty(id)) throw fail("缺少页面");
            r.store.insert("visits", m("kind", "page", "refId", id, "eventCd", "share", "channel", r.str("eventCd", ""),
                    "visitor", "user-" + s(r.userId()), "createTime", now()));
            return Reply.ok();
        });
        on(b, "weChat/perCapitaAnaly", r -> {
            List<Map<String, Object>> evs = inRange(r, visits(r, "page", one(r, "pageId"), r.str("eventCd", "view")));
            Map<String, List<Map<String, Object>>> byChannel = new LinkedHashMap<>();
            for (Map<String, Object> x : evs) byChannel.computeIfAbsent(s(x.get("channel")), k -> new ArrayList<>()).add(x);
            List<Map<String, Object>> channels = new ArrayList<>();
            byChannel.forEach((k, v) -> channels.add(m("channel", k, "pv", v.size(), "uv", uv(v))));
            return Reply.ok(m("avgData", m("pv", evs.size(), "uv", uv(evs)), "list", channels));
        });
        on(b, "weChat/trendAnaly", r -> Reply.ok(m("data", series(r, visits(r, "page", one(r, "pageId"), r.str("eventCd", "view"))))));
        on(b, "weChat/statementAnaly", r -> Reply.ok(m("data", series(r, visits(r, "page", one(r, "pageId"), r.str("eventCd", "view"))))));
        on(b, "weChat/selectSubmint", r -> {
            List<Map<String, Object>> subs = view(newestByTime(inRange(r, visits(r, "page", one(r, "pageId"), "submit"))), x -> {
                Map<String, Object> v = copy(x);
                v.put("displayCreateTime", display(x.get("createTime")));
                return v;
            });
            return Reply.ok(m("data", pg(subs, r)));
        });
        on(b, "forward/queryForwardList", r -> pageData(view(newest(t(r, "forwards")), x -> forwardView(r, x)), r));
        on(b, "forward/delForward", r -> del(r, "forwards"));
        on(b, "forward/createForward", r -> {
            Map<String, Object> row = r.store.insert("forwards", forwardFields(r, m("createUserId", r.userId(), "createTime", now())));
            // the id in the path: the app appends its own query (?channel=...) to the link it shares
            row.put("forwardHtmlUrl", "http://app.example/view/html5/forward/" + row.get("id") + ".html");
            return Reply.ok(m("id", row.get("id")));
        });
        on(b, "forward/updateForward", r -> {
            forwardFields(r, need(r, "forwards", "id"));
            return Reply.ok();
        });
        on(b, "/user-app-apis/common/parserHtml.action", r -> {
            String sent = r.str("url");
            // the app sends the link URL-encoded (AddMicroForwardActivity.getHtml)
            String url = !empty(sent) && sent.trim().matches("(?i)https?%3A.*") ? java.net.URLDecoder.decode(sent, java.nio.charset.StandardCharsets.UTF_8) : sent;
            if (empty(url) || !url.trim().matches("(?i)https?://\\S+")) throw fail("请输入正确的文章链接");
            String html = t(r, "webPages").stream().filter(x -> url.trim().equals(s(x.get("url")))).map(x -> s(x.get("html")))
                    .findFirst().orElseGet(() -> fetch(url.trim()));
            if (html == null) throw fail("文章解析失败");
            String title = tag(html, "<title[^>]*>(.*?)</title>");
            String desc = tag(html, "<meta[^>]*name=[\"']description[\"'][^>]*content=[\"']([^\"']*)[\"']");
            String cover = tag(html, "<img[^>]*src=[\"']([^\"']+)[\"']");
            if (empty(title)) throw fail("文章解析失败");
            return Reply.ok(m("title", title, "description", desc, "coverImgUrl", cover, "url", url.trim()));
        });
    }

    static List<Map<String, Object>> newestByTime(List<Map<String, Object>> rows) {
        List<Map<String, Object>> l = new ArrayList<>(rows);
        l.sort(Comparator.comparing((Map<String, Object> x) -> s(x.get("createTime"))).reversed());
        return l;
    }

    static Map<String, Object> forwardFields(Req r, Map<String, Object> row) {
        String title = r.str("title"), url = r.str("url");
        if (empty(title) || empty(url)) throw fail("标题和链接不能为空");
        String adId = r.str("adId", "");
        if (!empty(adId) && r.store.find("ads", adId) == null) throw fail("广告不存在");
        row.put("title", title);
        row.put("url", url);
        row.put("summary", r.str("summary", ""));
        row.put("ideaTag", r.str("ideaTag", ""));
        row.put("deliverAdIds", empty(adId) ? "" : adId);
        return row;
    }

    static Map<String, Object> forwardView(Req r, Map<String, Object> fw) {
        Map<String, Object> v = copy(fw);
        Map<String, Object> ad = empty(s(fw.get("deliverAdIds"))) ? null : r.store.find("ads", s(fw.get("deliverAdIds")));
        v.put("adImageUrl", ad == null ? "" : adView(r, ad).get("url"));
        v.put("displayCreateTime", display(fw.get("createTime")));
        return v;
    }

    static String fetch(String url) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            c.setConnectTimeout(3000);
            c.setReadTimeout(3000);
            try (java.io.InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException | RuntimeException e) {
            return null;
        }
    }

    static String tag(String html, String regex) {
        Matcher mt = Pattern.compile(regex, Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(html);
        return mt.find() ? mt.group(1).trim() : "";
    }

    // ------------------------------------------------------------------ ads

    static Map<String, Object> adView(Req r, Map<String, Object> ad) {
        Map<String, Object> v = copy(ad);
        String uri = s(ad.get("adImgUri"));
        v.put("url", uri.startsWith("http") ? uri : r.base + "/" + uri);
        v.put("displayCreateTime", display(ad.get("createTime")));
        return v;
    }

    static Map<String, Object> adFields(Req r, Map<String, Object> ad) {
        String img = r.str("adImgUri"), url = r.str("adUrl");
        if (empty(img)) throw fail("请上传广告图片");
        if (empty(url)) throw fail("请输入广告链接");
        ad.put("adImgUri", img);
        ad.put("adUrl", url);
        ad.put("status", r.num("status", 1));
        return ad;
    }

    static void ads(CrmBackend b) {
        on(b, "ideaAd/queryAdList", r -> pageData(view(newest(where(t(r, "ads"), x -> empty(r.str("createUserId"))
                || r.str("createUserId").equals(s(x.get("createUserId"))))), x -> adView(r, x)), r));
        on(b, "ideaAd/delAd", r -> {
            Map<String, Object> ad = need(r, "ads", "id");
            if (!s(ad.get("createUserId")).equals(s(r.userId()))) throw fail("只能删除自己创建的广告");
            return del(r, "ads");
        });
        on(b, "ideaAd/createAd", r -> Reply.ok(m("id", r.store.insert("ads", adFields(r, m("createUserId", r.userId(),
                "createUserName", userName(r), "createTime", now()))).get("id"))));
        on(b, "ideaAd/updateAd", r -> {
            adFields(r, need(r, "ads", "id"));
            return Reply.ok();
        });
        // the image comes as a form field, a JPEG in Base64 (BitmapUtils.bitmapToString); kept in the store, served below
        on(b, "ideaAd/uploadAdImage", r -> {
            String img = r.str("adImage");
            if (empty(img)) throw fail("请选择图片");
            Map<String, Object> row = r.store.insert("adImages", m("size", Base64.getDecoder().decode(img.trim()).length,
                    "data", img.trim(), "userId", r.userId(), "createTime", now()));
            row.put("uri", "upload/ad/u" + row.get("id") + ".jpg");
            return Reply.ok(m("uri", row.get("uri")));
        });
        // an ad's image at the address its reply gives (adView)
        b.files("/upload/ad/", "image/jpeg", r -> t(r, "adImages").stream().filter(x -> r.path.substring(1).equals(s(x.get("uri"))))
                .findFirst().map(x -> Base64.getDecoder().decode(s(x.get("data")))).orElse(null));
        on(b, "ideaAd/overviewAnaly", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String ev : new String[]{"view", "click"}) {
                List<Map<String, Object>> evs = inRange(r, visits(r, "ad", null, ev));
                out.add(m("event_cd", ev, "pv", evs.size(), "uv", uv(evs)));
            }
            return Reply.ok(m("data", out));
        });
        on(b, "ideaAd/trendAnaly", r -> Reply.ok(m("data", series(r, visits(r, "ad", null, "view")))));
        on(b, "ideaAd/tableAnaly", r -> {
            boolean hourly = hourly(r);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> e : buckets(r, visits(r, "ad", null, null)).entrySet()) {
                List<Map<String, Object>> view = where(e.getValue(), x -> "view".equals(s(x.get("eventCd"))));
                List<Map<String, Object>> click = where(e.getValue(), x -> "click".equals(s(x.get("eventCd"))));
                out.add(m("hourCd", hourly ? e.getKey() : "", "dateCd", hourly ? "" : e.getKey(), "view_pv", view.size(),
                        "view_uv", uv(view), "click_pv", click.size(), "click_uv", uv(click)));
            }
            return Reply.ok(m("data", out));
        });
    }
}
