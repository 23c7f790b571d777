package com.fenrono.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.fenrono.backend.Core.*;

/** Stand-in backend: login, users, permissions, home page, common look-ups and messages; customers and calls in their own files. */
final class CoreRoutes {
    private CoreRoutes() {
    }

    static void register(CrmBackend b) {
        session(b);
        permissions(b);
        home(b);
        lookups(b);
        messages(b);
        CustomerRoutes.register(b);
        CallRoutes.register(b);
    }

    // ------------------------------------------------------------------ login, session, profile

    static void session(CrmBackend b) {
        open(b, "login.action", r -> {
            String name = r.str("loginName", "").trim();
            Map<String, Object> u = null;
            for (Map<String, Object> x : t(r, "users")) {
                if (!name.isEmpty() && (name.equals(s(x.get("loginName"))) || name.equals(s(x.get("mobile"))))) u = x;
            }
            if (u == null) return Reply.fail(1001, "账号不存在");
            if (!s(u.get("loginPwd")).equals(r.str("loginPwd"))) return Reply.fail(1002, "账号或密码错误");
            return Reply.ok(m("token", b.issueToken(u), "obj", userObj(u)));
        });
        on(b, "app/common/getUserLoginInfo.action", r -> Reply.ok(m("token", r.token, "obj", userObj(r.user))));
        open(b, "logOut.action", r -> {
            b.revoke(r.token);
            return Reply.ok();
        });
        on(b, "common/isAgreeDisclaimer.action", r -> {
            r.user.put("isAgreeDisclaimer", 1);
            return Reply.ok();
        });
        on(b, "app/userApp/selectById.action", r -> Reply.ok(m("obj", userObj(r.user), "sysResList", menus(r))));
        on(b, "app/userApp/update.action", r -> {
            for (String k : new String[]{"userName", "qq", "birthday", "email", "job", "mobile", "sex", "weixinId"}) {
                if (r.str(k) != null) r.user.put(k, r.str(k));
            }
            if (empty(s(r.user.get("userName")))) throw fail("姓名不能为空");
            return Reply.ok(userObj(r.user));
        });
        on(b, "app/userApp/updateLoginNameAndLoginPwd.action", r -> {
            if (!s(r.user.get("loginPwd")).equals(r.str("loginPwd"))) throw fail("原密码错误");
            String pwd = r.str("newLoginPwd", "");
            if (pwd.length() < 6) throw fail("新密码至少6位");
            r.user.put("loginPwd", pwd);
            return Reply.ok();
        });
    }

    // ------------------------------------------------------------------ permissions

    /** Menus of the caller: every menu for an admin, the user's own list otherwise. */
    static List<Map<String, Object>> menus(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<String> codes = admin(r) ? strs(r.store.config().get("menus")) : strs(r.user.get("menus"));
        for (String c : codes) out.add(m("resCode", c));
        return out;
    }

    static void permissions(CrmBackend b) {
        on(b, "app/userApp/selectFunction.action", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            if (admin(r)) {
                for (String mod : strs(r.store.config().get("modules"))) {
                    for (String p : new String[]{"GET", "ADD", "UPDATE", "DEL"}) out.add(m("moduleCode", mod, "permissionCode", p));
                }
                Object extra = r.store.config().get("extraPermissions");
                if (extra instanceof Map) {
                    for (Map.Entry<?, ?> e : ((Map<?, ?>) extra).entrySet()) {
                        for (String p : strs(e.getValue())) out.add(m("moduleCode", s(e.getKey()), "permissionCode", p));
                    }
                }
            } else if (r.user.get("functions") instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) r.user.get("functions")).entrySet()) {
                    for (String p : strs(e.getValue())) out.add(m("moduleCode", s(e.getKey()), "permissionCode", p));
                }
            }
            return Reply.ok(m("data", out));
        });
        on(b, "common/alphaConfig.action", r -> Reply.ok(!"false".equals(s(r.store.config().get("permissionCheck")))));
    }

    // ------------------------------------------------------------------ home page

    static void home(CrmBackend b) {
        on(b, "app/page/index.action", r -> {
            List<Map<String, Object>> custs = visible(r);
            int[] stage = new int[5];
            for (Map<String, Object> c : custs) {
                int st = n(c.get("stageId"));
                if (st >= 1 && st <= 4) stage[st]++;
            }
            Map<String, Object> custCount = m("newCount", stage[1], "contact", stage[2], "intention", stage[3], "deal", stage[4]);
            List<Object> newCounts = new ArrayList<>();
            newCounts.add(todayAndWeek(where(custs, c -> true), "assignTime"));
            List<Map<String, Object>> events = new ArrayList<>();
            for (Map<String, Object> c : custs) events.addAll(by(r, "custEvents", "custId", c.get("id")));
            Map<String, Object> active = m("total", distinctCustomers(events, 0), "count", distinctCustomers(events, 6));
            newCounts.add(active);
            newCounts.add(todayAndWeek(custs, "createTime"));
            List<Object> touchs = new ArrayList<>();
            touchs.add(sends(r, "sms"));
            touchs.add(sends(r, "flash"));
            List<Map<String, Object>> calls = where(t(r, "callLogs"), l -> (admin(r) || same(l.get("userId"), r.user.get("id"))) && within(l.get("startTime"), 6));
            touchs.add(m("total", calls.size(), "count", where(calls, l -> n(l.get("status")) == 2).size()));
            return Reply.ok(m("data", m("custCount", custCount, "newCounts", newCounts, "touchs", touchs)));
        });
    }

    /** {total: rows of today, count: rows of the last 7 days} by a time field. */
    static Map<String, Object> todayAndWeek(List<Map<String, Object>> rows, String field) {
        return m("total", where(rows, x -> within(x.get(field), 0)).size(), "count", where(rows, x -> within(x.get(field), 6)).size());
    }

    static int distinctCustomers(List<Map<String, Object>> events, int days) {
        java.util.Set<String> ids = new java.util.HashSet<>();
        for (Map<String, Object> e : events) if (within(e.get("eventTime"), days)) ids.add(s(e.get("custId")));
        return ids.size();
    }

    /** Messages of a kind sent in the last 7 days: {total: sent, count: delivered} (from the send records of the marketing routes). */
    static Map<String, Object> sends(Req r, String kind) {
        List<Map<String, Object>> rec = where(t(r, "sendRecords"), x -> kind.equals(s(x.get("kind"))) && within(x.get("createTime"), 6)
                && (admin(r) || userOfLog(r, kind, x.get("logId"))));
        return m("total", rec.size(), "count", where(rec, x -> n(x.get("status")) == 1).size());
    }

    private static boolean userOfLog(Req r, String kind, Object logId) {
        Map<String, Object> log = r.store.find(kind + "SendLogs", logId);
        return log == null || same(log.get("userId"), r.user.get("id"));
    }

    // ------------------------------------------------------------------ look-ups

    static void lookups(CrmBackend b) {
        on(b, "common/stageSelect.action", r -> Reply.ok(m("stageList", t(r, "stages"))));
        on(b, "common/getCustSource.action", r -> Reply.ok(m("list", t(r, "custSources"))));
        on(b, "common/getProvince.action", r -> Reply.ok(m("province", t(r, "provinces"))));
        on(b, "common/getCity.action", r -> Reply.ok(m("city", empty(r.str("fCode")) ? t(r, "cities") : by(r, "cities", "fCode", r.str("fCode")))));
        on(b, "common/getBigIndustry.action", r -> Reply.ok(m("confIndustry", t(r, "industries"))));
        on(b, "public/selectExecutorUser.action", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> u : t(r, "users")) out.add(m("id", u.get("id"), "userName", u.get("userName")));
            return Reply.ok(m("data", out));
        });
        on(b, "public/selectCust.action", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : newest(visible(r), "createTime")) out.add(m("id", c.get("id"), "name", c.get("name")));
            return Reply.ok(m("data", out));
        });
        on(b, "public/taskTypeList.action", r -> Reply.ok(m("data", t(r, "taskTypes"))));
        on(b, "app/commonWord/list.action", r -> Reply.ok(t(r, "commonWords")));
    }

    // ------------------------------------------------------------------ messages and notices

    static void messages(CrmBackend b) {
        on(b, "app/pushMsgLog/list.action", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> x : newest(by(r, "pushMsgs", "userId", r.user.get("id")), "createTime")) {
                Map<String, Object> v = copy(x);
                v.put("displayCreateTime", display(x.get("createTime")));
                out.add(v);
            }
            return Reply.ok(m("pushList", page(out, r)));
        });
        on(b, "app/pushMsgLog/update.action", r -> {
            int n = 0;
            for (String id : ids(r.str("ids"))) {
                Map<String, Object> x = r.store.find("pushMsgs", id);
                if (x != null && same(x.get("userId"), r.user.get("id"))) {
                    x.put("isRead", 1);
                    n++;
                }
            }
            return Reply.ok(n);
        });
        on(b, "app/pushMsgLog/pushCount.action", r ->
                Reply.ok(where(by(r, "pushMsgs", "userId", r.user.get("id")), x -> n(x.get("isRead")) == 0).size()));
        on(b, "app/pubBulletin/newList.action", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> x : newest(t(r, "bulletins"), "createTime")) {
                Map<String, Object> v = copy(x);
                v.remove("readBy");
                v.put("displayCreateTime", display(x.get("createTime")));
                v.put("isRead", strs(x.get("readBy")).contains(s(r.user.get("id"))) ? 1 : 0);
                out.add(v);
            }
            Map<String, Object> p = page(out, r);
            return Reply.ok(m("page", p.get("page"), "pubBulletins", p.get("list")));
        });
        on(b, "app/pubBulletin/hasRead.action", r -> {
            Map<String, Object> x = need(r, "bulletins", "id");
            List<Object> readBy = new ArrayList<>(strs(x.get("readBy")));
            if (!readBy.contains(s(r.user.get("id")))) readBy.add(s(r.user.get("id")));
            x.put("readBy", readBy);
            return Reply.ok();
        });
        on(b, "app/pubBulletin/hasLastPubBulletin.action", r ->
                Reply.ok(where(t(r, "bulletins"), x -> !strs(x.get("readBy")).contains(s(r.user.get("id")))).size()));
    }
}
