package com.fenrono.backend;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static com.fenrono.backend.Core.*;

/** Stand-in backend: calls (outgoing call logs, call-backs, incoming calls) and tasks. */
final class CallRoutes {
    private CallRoutes() {
    }

    /** Call log status: 0 dialling, 1 not connected, 2 connected, 4 ended by the caller. */
    static void register(CrmBackend b) {
        calls(b);
        records(b);
        incoming(b);
        tasks(b);
    }

    static String resultName(Req r, Object code) {
        Object names = r.store.config().get("callResults");
        return names instanceof Map ? s(((Map<?, ?>) names).get(s(code))) : "";
    }

    static Map<String, Object> logView(Req r, Map<String, Object> l) {
        Map<String, Object> v = copy(l);
        Map<String, Object> c = r.store.find("customers", l.get("custId"));
        v.put("custName", c == null ? "" : c.get("name"));
        v.put("mobile", mask(l.get("custMobile")));
        v.put("decodeMobile", l.get("custMobile"));
        v.put("telephone", c == null ? "" : c.get("telephone"));
        v.put("resultResponseName", resultName(r, l.get("resultResponse")));
        v.put("displayCreateTime", display(l.get("createTime")));
        v.put("displayStartTime", display(l.get("startTime")));
        v.put("showStartTime", display(l.get("startTime")));
        int sec = n(l.get("callTime"));
        v.put("displayCallTime", String.format("%02d:%02d", sec / 60, sec % 60));
        v.put("userName", userName(r.store, l.get("userId")));
        v.put("explain", c == null ? 1 : 0); // 1: the customer has been deleted
        // the call lists play the recording as given: its full address (the time line puts its own host before the event's uri)
        String rec = s(l.get("recordUri"));
        v.put("recordUri", rec.isEmpty() || rec.startsWith("http") ? rec : r.base + "/" + rec);
        return v;
    }

    static Map<String, Object> byUuid(Req r, String uuid) {
        for (Map<String, Object> l : t(r, "callLogs")) if (!empty(uuid) && uuid.equals(s(l.get("uuid")))) return l;
        return null;
    }

    /** Starts a call to a customer: a new call log in state 0 (dialling). */
    static Map<String, Object> startCall(Req r) {
        Map<String, Object> c = customer(r, "custId");
        boolean tel = r.num("isTelephone", 0) == 1;
        String to = tel ? s(c.get("telephone")) : s(c.get("mobile"));
        if (empty(to)) throw fail(tel ? "该客户没有固定电话" : "该客户没有手机号");
        if (!empty(r.str("ideaAfterFlashSmsId")) && r.store.find("flashTemplates", r.str("ideaAfterFlashSmsId")) == null) throw fail("闪信模板不存在");
        String time = now();
        return r.store.insert("callLogs", m("uuid", UUID.randomUUID().toString(), "custId", c.get("id"), "userId", r.user.get("id"),
                "custMobile", to, "callerMobile", r.user.get("mobile"), "startTime", time, "endTime", "", "callTime", 0, "status", 0,
                "resultResponse", "", "remark", "", "recordUri", "", "ideaAfterFlashSmsId", r.str("ideaAfterFlashSmsId", ""), "createTime", time));
    }

    /** A finished call shows on the customer's time line and as its last contact. */
    static void record(Req r, Map<String, Object> l) {
        Map<String, Object> c = r.store.find("customers", l.get("custId"));
        if (c == null) return;
        c.put("lastCallTime", l.get("startTime"));
        if (!empty(s(l.get("resultResponse")))) c.put("lastCallResult", s(l.get("resultResponse")));
        Map<String, Object> ev = null;
        for (Map<String, Object> e : t(r, "custEvents")) if (same(e.get("callLogId"), l.get("id"))) ev = e;
        if (ev == null) {
            ev = r.store.insert("custEvents", m("custId", c.get("id"), "userId", l.get("userId"), "eventCd", "call_out", "eventFrom", "外呼",
                    "eventName", "电话沟通", "eventTime", l.get("startTime"), "remark", "", "uri", "", "callLogId", l.get("id")));
        }
        String rn = resultName(r, l.get("resultResponse"));
        ev.put("remark", (rn.isEmpty() ? "" : rn + " ") + s(l.get("remark")));
        ev.put("uri", s(l.get("recordUri")));
    }

    static void calls(CrmBackend b) {
        // the server picks the mode: BD calls the user back (the device gets a callNum push), AX hands out a number to dial
        on(b, "app/callLog/callNum.action", r -> {
            Map<String, Object> l = startCall(r);
            String model = s(r.store.config().get("callModel"));
            // AX/AXB: the user dials the company's virtual number (config callerNum), which bridges to the customer
            boolean ax = "AX".equals(model) || "AXB".equals(model);
            Object calleeNum = ax ? r.store.config().get("callerNum") : l.get("custMobile");
            Map<String, Object> data = m("model", model, "callerNum", l.get("callerMobile"), "calleeNum", calleeNum, "uuid", l.get("uuid"),
                    "id", s(l.get("id")), "callTime", l.get("startTime"));
            if (!"AX".equals(model) && !"AXB".equals(model)) {
                Map<String, Object> push = m("id", "push-" + l.get("id"), "type", 3,
                        "data", CrmBackend.GSON.toJson(m("function", "callNum", "data", data)));
                b.pushTo(r.user.get("id"), CrmBackend.GSON.toJson(push));
            }
            return Reply.ok(data);
        });
        on(b, "common/callPhone.action", r -> {
            Map<String, Object> l = startCall(r);
            return Reply.ok(m("id", s(l.get("id")), "uuid", l.get("uuid"), "callTime", l.get("startTime")));
        });
        on(b, "app/callLog/callEnd.action", r -> {
            Map<String, Object> l = byUuid(r, r.str("uuid"));
            if (l == null) throw fail("通话不存在");
            if (n(l.get("status")) == 0) l.put("status", 4);
            record(r, l);
            return Reply.ok();
        });
        on(b, "app/callLog/callLog.action", r -> {
            Map<String, Object> l = byUuid(r, r.str("uuid"));
            return Reply.ok(m("calllog", l == null ? null : logView(r, l)));
        });
        on(b, "app/callLog/insertCallLog.action", r -> {
            Map<String, Object> c = customer(r, "custId");
            String start = empty(r.str("startTime")) ? now() : r.str("startTime");
            int sec = r.num("callTime", 0);
            Map<String, Object> l = r.store.insert("callLogs", m("uuid", UUID.randomUUID().toString(), "custId", c.get("id"), "userId", r.user.get("id"),
                    "custMobile", empty(r.str("custMobile")) ? c.get("mobile") : r.str("custMobile"),
                    "callerMobile", empty(r.str("callerMobile")) ? r.user.get("mobile") : r.str("callerMobile"), "startTime", start,
                    "endTime", sec > 0 ? java.time.LocalDateTime.parse(start, TIME).plusSeconds(sec).format(TIME) : "", "callTime", sec,
                    "status", r.num("status", sec > 0 ? 2 : 1), "resultResponse", "", "remark", "", "recordUri", "", "createTime", now()));
            record(r, l);
            return Reply.ok(m("id", s(l.get("id")), "uuid", l.get("uuid")));
        });
        on(b, "app/cust/updateCallLog.action", r -> {
            // without a uuid, id is the call's event on the customer's time line (NewCustTimeLineAdapter)
            Map<String, Object> ev = empty(r.str("uuid")) ? r.store.find("custEvents", r.str("id")) : null;
            Map<String, Object> l = empty(r.str("uuid")) ? (ev == null ? null : r.store.find("callLogs", ev.get("callLogId"))) : byUuid(r, r.str("uuid"));
            if (l == null) throw fail("通话记录不存在");
            if (r.str("resultResponse") != null) {
                if (!empty(r.str("resultResponse")) && resultName(r, r.str("resultResponse")).isEmpty()) throw fail("沟通结果不存在");
                l.put("resultResponse", r.str("resultResponse"));
            }
            if (r.str("remark") != null) l.put("remark", r.str("remark"));
            if (!empty(r.str("endTime"))) l.put("endTime", r.str("endTime"));
            if (!empty(r.str("callTime"))) l.put("callTime", r.num("callTime", 0));
            if (!empty(r.str("status"))) l.put("status", r.num("status", 0) == 1 ? 2 : 1);
            else if (n(l.get("status")) == 0) l.put("status", empty(s(l.get("endTime"))) ? 1 : 2);
            record(r, l);
            return Reply.ok(logView(r, l));
        });
        on(b, "app/cust/selecCallTime.action", r -> {
            Map<String, Object> c = customer(r, "custId");
            List<Map<String, Object>> logs = new ArrayList<>();
            for (Map<String, Object> l : newest(by(r, "callLogs", "custId", c.get("id")), "startTime")) logs.add(logView(r, l));
            Map<String, Object> statusMap = new java.util.LinkedHashMap<>();
            Object names = r.store.config().get("callResults");
            if (names instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) names).entrySet()) {
                    statusMap.put(s(e.getKey()), e.getValue());
                    statusMap.put("_$" + s(e.getKey()), e.getValue());
                }
            }
            return Reply.ok(m("statusMap", statusMap, "eventCallLoglist", logs));
        });
        on(b, "app/callLog/getSelect.action", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> u : t(r, "users")) out.add(m("id", u.get("id"), "userName", u.get("userName")));
            return Reply.ok(m("userlist", out));
        });
    }

    /** Call logs the caller may see: all for an admin, their own otherwise. */
    static List<Map<String, Object>> myLogs(Req r) {
        return where(t(r, "callLogs"), l -> admin(r) || same(l.get("userId"), r.user.get("id")));
    }

    static void records(CrmBackend b) {
        on(b, "app/callLog/queryPhoneRecordList.action", r -> {
            List<Map<String, Object>> rows = where(myLogs(r), l -> {
                Map<String, Object> c = r.store.find("customers", l.get("custId"));
                String custName = c == null ? "" : s(c.get("name"));
                return (empty(r.str("custId")) || same(l.get("custId"), r.str("custId")))
                        && (empty(r.str("custName")) || custName.contains(r.str("custName").trim()))
                        && (empty(r.str("createUserId")) || ids(r.str("createUserId")).contains(s(l.get("userId"))))
                        && (empty(r.str("resultResponse")) || ids(r.str("resultResponse")).contains(s(l.get("resultResponse"))))
                        && (empty(r.str("status")) || ids(queriedStatus(r.str("status"))).contains(s(l.get("status"))))
                        && (empty(r.str("displayStartTime")) || inRange(s(l.get("startTime")), r.str("displayStartTime")));
            });
            List<Map<String, Object>> out = new ArrayList<>();
            Set<String> custs = new HashSet<>();
            int sum = 0;
            for (Map<String, Object> l : newest(rows, "startTime")) {
                out.add(logView(r, l));
                custs.add(s(l.get("custId")));
                sum += n(l.get("callTime"));
            }
            Map<String, Object> data = pageData(out, r);
            data.put("sumCust", custs.size());
            data.put("sumTime", sum);
            return Reply.ok(data);
        });
        on(b, "app/callLog/list.action", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> l : newest(by(r, "callLogs", "custId", customer(r, "custId").get("id")), "startTime")) out.add(logView(r, l));
            return Reply.ok(pageData(out, r));
        });
        on(b, "app/callLog/LastLog.action", r -> {
            List<Map<String, Object>> all = newest(by(r, "callLogs", "custId", customer(r, "custId").get("id")), "startTime");
            return Reply.ok(m("eventCallLogvo", all.isEmpty() ? null : logView(r, all.get(0)), "mores", all.size() > 1));
        });
        on(b, "app/callLog/lastRecordings.action", r -> {
            Map<String, Object> last = null;
            for (Map<String, Object> l : newest(by(r, "callLogs", "custId", customer(r, "custId").get("id")), "startTime")) {
                if (last == null && !empty(s(l.get("recordUri")))) last = l;
            }
            if (last == null) throw fail("暂无录音");
            return Reply.ok(m("calllog", logView(r, last)));
        });
    }

    /** The stored call states a queried result means: 0 未打通 (dialling or not through), 1 接听 (answered), 4 未接听. */
    static String queriedStatus(String q) {
        switch (q.trim()) {
            case "0": return "0,1";
            case "1": return "2";
            default: return q;
        }
    }

    /** "from,to" or "from~to" (dates or times); a single date means that day. */
    static boolean inRange(String time, String range) {
        String[] p = range.split("[,~]");
        String from = p[0].trim();
        String to = p.length > 1 ? p[1].trim() : from;
        if (to.length() == 10) to += " 23:59:59";
        return time.compareTo(from) >= 0 && time.compareTo(to) <= 0;
    }

    // ------------------------------------------------------------------ incoming calls

    static Map<String, Object> inView(Req r, Map<String, Object> x) {
        Map<String, Object> v = copy(x);
        Map<String, Object> c = empty(s(x.get("custId"))) ? null : r.store.find("customers", x.get("custId"));
        if (c != null) v.put("custName", c.get("name")); // none for an unknown number: the app shows the number
        return v;
    }

    static List<Map<String, Object>> incomingOf(Req r) {
        return newest(where(t(r, "userCallLogs"), x -> admin(r) || same(x.get("userId"), r.user.get("id"))), "dialingTime");
    }

    static void incoming(CrmBackend b) {
        on(b, "app/userCalllog/list.action", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> x : incomingOf(r)) if (n(x.get("isCreateCust")) == 1) out.add(inView(r, x));
            return Reply.ok(m("userCallList", page(out, r)));
        });
        on(b, "app/userCalllog/selectByids.action", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            Set<String> ids = ids(r.str("extend1"));
            for (Map<String, Object> x : incomingOf(r)) {
                if ((empty(r.str("custId")) || same(x.get("custId"), r.str("custId"))) && (ids.isEmpty() || ids.contains(s(x.get("id"))))) out.add(inView(r, x));
            }
            return Reply.ok(m("userCallList", page(out, r)));
        });
        on(b, "app/userCalllog/unknownlist.action", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> x : incomingOf(r)) if (n(x.get("isCreateCust")) == 0) out.add(inView(r, x));
            return Reply.ok(m("userCallList", page(out, r)));
        });
        on(b, "app/userCalllog/unknownToCust.action", r -> {
            Map<String, Object> x = need(r, "userCallLogs", "id");
            if (n(x.get("isCreateCust")) == 1) throw fail("该号码已是客户");
            String mobile = s(x.get("callMobile"));
            Map<String, Object> c = null;
            for (Map<String, Object> k : t(r, "customers")) if (mobile.equals(s(k.get("mobile")))) c = k;
            if (c == null) {
                c = r.store.insert("customers", m("name", empty(r.str("name")) ? "来电" + mobile.substring(Math.max(0, mobile.length() - 4)) : r.str("name"),
                        "mobile", mobile, "telephone", "", "sex", "", "source", "来电", "stageId", 1, "userId", r.user.get("id"), "type", "个人客户",
                        "province", "", "city", s(x.get("callLocation")), "customTagList", new ArrayList<>(), "hkdwTaglist", new ArrayList<>(),
                        "makingTagList", new ArrayList<>(), "groupIds", new ArrayList<>(), "createTime", now(), "assignTime", now(),
                        "lastCallTime", "", "lastCallResult", ""));
            }
            for (Map<String, Object> k : t(r, "userCallLogs")) {
                if (mobile.equals(s(k.get("callMobile")))) {
                    k.put("isCreateCust", 1);
                    k.put("custId", c.get("id"));
                }
            }
            return Reply.ok(custView(r.store, c));
        });
        on(b, "app/userCalllog/addUserCallLog.action", r -> {
            com.google.gson.JsonElement el = new com.google.gson.JsonParser().parse(r.str("json", "[]"));
            int n = 0;
            for (com.google.gson.JsonElement e : el.isJsonArray() ? el.getAsJsonArray() : new com.google.gson.JsonArray()) {
                com.google.gson.JsonObject o = e.getAsJsonObject();
                String mobile = o.has("callMobile") ? o.get("callMobile").getAsString() : "";
                if (empty(mobile)) continue;
                Map<String, Object> c = null;
                for (Map<String, Object> k : t(r, "customers")) if (mobile.equals(s(k.get("mobile")))) c = k;
                r.store.insert("userCallLogs", m("userId", r.user.get("id"), "callMobile", mobile,
                        "callLocation", o.has("callLocation") ? o.get("callLocation").getAsString() : "",
                        "callStatus", o.has("callStatus") ? o.get("callStatus").getAsInt() : 0, "callTime", o.has("callTime") ? o.get("callTime").getAsInt() : 0,
                        "dialingTime", o.has("dialingTime") ? o.get("dialingTime").getAsString() : now(),
                        "custId", c == null ? null : c.get("id"), "isCreateCust", c == null ? 0 : 1));
                n++;
            }
            return Reply.ok(n);
        });
    }

    // ------------------------------------------------------------------ tasks

    static Map<String, Object> taskView(Req r, Map<String, Object> x) {
        Map<String, Object> v = copy(x);
        Map<String, Object> c = empty(s(x.get("custId"))) ? null : r.store.find("customers", x.get("custId"));
        Map<String, Object> type = r.store.find("taskTypes", x.get("typeId"));
        v.put("custName", c == null ? "" : c.get("name"));
        v.put("executorUserName", userName(r.store, x.get("executorUserId")));
        v.put("typeName", type == null ? "" : type.get("name"));
        v.put("displayCreateTime", display(x.get("createTime")));
        return v;
    }

    static Map<String, Object> task(Req r) {
        Map<String, Object> x = need(r, "tasks", "id");
        if (!admin(r) && !same(x.get("executorUserId"), r.user.get("id")) && !same(x.get("createUserId"), r.user.get("id"))) throw fail("无权操作该任务");
        return x;
    }

    /** An id of the task form; the app sends 0 for a picker left unused, which means none. */
    static String ref(Req r, String param) {
        String v = r.str(param, "");
        return "0".equals(v) ? "" : v;
    }

    /** Copies the task form onto a task; without an executor the task is unassigned (status 0), with one it is in progress (2). */
    static void taskForm(Req r, Map<String, Object> x) {
        if (empty(r.str("taskName"))) throw fail("任务名称不能为空");
        if (empty(r.str("typeId")) || r.store.find("taskTypes", r.str("typeId")) == null) throw fail("请选择任务类型");
        if (!empty(ref(r, "custId")) && r.store.find("customers", ref(r, "custId")) == null) throw fail("客户不存在");
        if (!empty(ref(r, "executorUserId")) && r.store.find("users", ref(r, "executorUserId")) == null) throw fail("执行人不存在");
        x.put("taskName", r.str("taskName").trim());
        x.put("typeId", val(r.str("typeId")));
        x.put("custId", val(ref(r, "custId")));
        x.put("executorUserId", val(ref(r, "executorUserId")));
        x.put("finishTime", r.str("finishTime", ""));
        x.put("level", r.num("level", 0));
        x.put("remark", r.str("remark", ""));
        if (n(x.get("status")) != 1) x.put("status", empty(ref(r, "executorUserId")) ? 0 : 2);
    }

    static void tasks(CrmBackend b) {
        on(b, "app/custTask/custTaskList.action", r -> {
            List<Map<String, Object>> rows = where(t(r, "tasks"), x ->
                    (admin(r) || same(x.get("executorUserId"), r.user.get("id")) || same(x.get("createUserId"), r.user.get("id")))
                            && (empty(r.str("custId")) || same(x.get("custId"), r.str("custId")))
                            && (empty(r.str("executorUserId")) || same(x.get("executorUserId"), r.str("executorUserId")))
                            && (empty(r.str("status")) || same(x.get("status"), r.str("status"))));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> x : newest(rows, "createTime")) out.add(taskView(r, x));
            return Reply.ok(pageData(out, r));
        });
        on(b, "app/custTask/getCustTaskdetail.action", r -> Reply.ok(m("data", taskView(r, task(r)))));
        on(b, "app/custTask/creatCustTask.action", r -> {
            Map<String, Object> x = m("status", 0, "createTime", now(), "createUserId", r.user.get("id"));
            taskForm(r, x);
            return Reply.ok(taskView(r, r.store.insert("tasks", x)));
        });
        on(b, "app/custTask/updateCustTask.action", r -> {
            Map<String, Object> x = task(r);
            Map<String, Object> old = copy(x);
            try {
                taskForm(r, x);
            } catch (Fail f) {
                x.clear();
                x.putAll(old);
                throw f;
            }
            return Reply.ok(taskView(r, x));
        });
        on(b, "app/custTask/completeCustTask.action", r -> {
            Map<String, Object> x = task(r);
            int status = r.num("status", 1);
            if (status == 1 && n(x.get("status")) == 0) throw fail("任务未分配，不能完成");
            x.put("status", status);
            if (status == 1) x.put("completeTime", now());
            return Reply.ok(taskView(r, x));
        });
        on(b, "app/custTask/delectCustTask.action", r -> {
            r.store.delete("tasks", task(r).get("id"));
            return Reply.ok();
        });
    }
}
