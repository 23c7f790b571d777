package com.fenrono.backend;

import static com.fenrono.backend.MarketingRoutes.d;
import static com.fenrono.backend.MarketingRoutes.display;
import static com.fenrono.backend.Core.empty;
import static com.fenrono.backend.Core.fail;
import static com.fenrono.backend.MarketingRoutes.first;
import static com.fenrono.backend.Core.m;
import static com.fenrono.backend.Core.n;
import static com.fenrono.backend.MarketingRoutes.need;
import static com.fenrono.backend.MarketingRoutes.newest;
import static com.fenrono.backend.Core.now;
import static com.fenrono.backend.MarketingRoutes.on;
import static com.fenrono.backend.MarketingRoutes.pageData;
import static com.fenrono.backend.Core.s;
import static com.fenrono.backend.Core.t;
import static com.fenrono.backend.MarketingRoutes.view;
import static com.fenrono.backend.MarketingRoutes.where;

import org.java_websocket.WebSocket;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in backend: the cloud WeChat bridge (task_server device login, verify code, QR link, session check and
 * the bindDevice socket that reports the login status), the location tasks and the WeChat friends / groups.
 * Sessions live in memory; accounts come from the seed table "wechatAccounts".
 */
final class CloudWechatRoutes {
    private CloudWechatRoutes() {
    }

    static final String[] LOC_STATUS = {"未执行", "执行中", "完成", "已停止", "", "执行失败"};

    /** One cloud WeChat login: 109 logging in, 102 waiting for a code, 104 waiting for a QR scan, 200 online. */
    static final class Session {
        final String sid;
        final String account;
        final Object userId;
        final Map<String, Object> acct;
        volatile int status = 109;
        final List<WebSocket> sockets = new ArrayList<>();

        Session(String sid, String account, Object userId, Map<String, Object> acct) {
            this.sid = sid;
            this.account = account;
            this.userId = userId;
            this.acct = acct;
        }

        synchronized void push(Map<String, Object> msg) {
            String json = CrmBackend.GSON.toJson(msg);
            for (WebSocket ws : sockets) if (ws.isOpen()) ws.send(json);
        }
    }


    static Map<String, Object> status(int status, String message) {
        return m("status", status, "message", message);
    }

    static Session online(Map<String, Session> sessions, Object userId, String account) {
        for (Session x : sessions.values()) {
            if (x.status == 200 && x.account.equals(account) && s(x.userId).equals(s(userId))) return x;
        }
        return null;
    }

    static Session bySid(Map<String, Session> sessions, Object userId, String sid) {
        Session x = empty(sid) ? null : sessions.get(sid);
        return x != null && x.status == 200 && s(x.userId).equals(s(userId)) ? x : null;
    }

    static String cookie(Req r, String name) {
        String c = r.headers == null ? null : r.headers.getFirst("Cookie");
        if (c == null) return null;
        for (String part : c.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && name.equals(kv[0])) return kv[1];
        }
        return null;
    }

    /** Moves a session on from "logging in" to what its account needs, and tells the open sockets. */
    static void advance(Session x) {
        if (x.status == 200) {
            x.push(status(200, "登录成功"));
        } else if (!empty(s(x.acct.get("verifyCode")))) {
            x.status = 102;
            x.push(m("status", 102, "replyTo", x.sid, "message", "请输入发送到手机" + first(x.acct, "phone") + "的验证码"));
        } else if (Boolean.TRUE.equals(x.acct.get("qr")) || "true".equals(s(x.acct.get("qr")))) {
            x.status = 104;
            x.push(m("status", 104, "data", "http://crm-api.example/task_server/device/scanQr?sid=" + x.sid, "message", "请扫码登录"));
        } else {
            x.status = 200;
            x.push(status(200, "登录成功"));
        }
    }

    static void register(CrmBackend b) {
        // this backend's cloud sessions, by device sid
        final Map<String, Session> sessions = new ConcurrentHashMap<>();
        on(b, "/task_server/device/login", r -> {
            String account = r.str("account", "").trim(), password = r.str("password", "");
            Map<String, Object> acct = t(r, "wechatAccounts").stream().filter(x -> account.equals(s(x.get("account"))))
                    .findFirst().orElse(null);
            if (acct == null || !password.equals(s(acct.get("password")))) return status(-101, "微信号或密码错误");
            Session prev = online(sessions, r.userId(), account);
            if (prev != null) return m("status", 200, "data", prev.sid, "message", "已登录");
            Session x = new Session(UUID.randomUUID().toString().replace("-", ""), account, r.userId(), acct);
            sessions.put(x.sid, x);
            return m("status", 200, "data", x.sid, "message", "正在登录");
        });
        on(b, "/task_server/device/verifyCode", r -> {
            String sid = empty(r.str("replyTo")) ? cookie(r, "device_sid") : r.str("replyTo");
            Session x = empty(sid) ? null : sessions.get(sid);
            if (x == null || x.status != 102) return Reply.fail(500, "登录会话不存在或已失效");
            if (!s(x.acct.get("verifyCode")).equals(r.str("code", "").trim())) return Reply.fail(500, "验证码错误");
            x.status = 200;
            x.push(status(200, "登录成功"));
            return Reply.fail(200, "验证成功");
        });
        on(b, "/task_server/device/sessionMatch", r -> {
            Session x = online(sessions, r.userId(), r.str("account", "").trim());
            return x == null ? status(404, "微信未登录") : m("status", 200, "data", x.sid, "message", "已登录");
        });
        b.socket("/task_server/socket/bindDevice", new SocketRoute() {
            @Override
            public void onOpen(WebSocket ws, String query) {
                String sid = "";
                for (String p : (query == null ? "" : query).split("&")) if (p.startsWith("device_sid=")) sid = p.substring(11);
                Session x = sessions.get(sid);
                if (x == null) {
                    ws.send(CrmBackend.GSON.toJson(status(-101, "设备不存在，请重新登录")));
                    return;
                }
                synchronized (x) {
                    x.sockets.add(ws);
                }
                if (x.status == 109) {
                    ws.send(CrmBackend.GSON.toJson(status(109, "正在登录")));
                    advance(x);
                } else if (x.status == 102) {
                    ws.send(CrmBackend.GSON.toJson(m("status", 102, "replyTo", x.sid, "message", "请输入验证码")));
                } else if (x.status == 104) {
                    ws.send(CrmBackend.GSON.toJson(m("status", 104, "data",
                            "http://crm-api.example/task_server/device/scanQr?sid=" + x.sid, "message", "请扫码登录")));
                } else {
                    ws.send(CrmBackend.GSON.toJson(status(200, "登录成功")));
                }
            }

            @Override
            public void onMessage(WebSocket ws, String msg) {
            }
        });

        // ---------------------------------------------------------- friend requests, friends and groups
        on(b, "wechatFriend/addWechatFriends", r -> {
            Session x = bySid(sessions, r.userId(), r.str("commonId"));
            if (x == null) return Reply.fail(4001, "微信未登录，请重新授权");
            String hello = r.str("helloMessage", "").trim();
            if (hello.isEmpty()) throw fail("请输入打招呼内容");
            String today = MarketingRoutes.today();
            long sentToday = t(r, "wechatFriendRequests").stream().filter(q -> x.account.equals(s(q.get("account")))
                    && s(q.get("createTime")).startsWith(today)).count();
            int room = (int) Math.max(0, 50 - sentToday);
            if (room == 0) throw fail("今日好友请求已达上限(50)");
            int sent = 0;
            for (Map<String, Object> c : MarketingRoutes.pickedCustomers(r, "custIdList")) {
                if (sent >= room) break;
                String wx = first(c, "weixinId", "wechat", "mobile", "phone");
                if (empty(wx)) continue;
                r.store.insert("wechatFriendRequests", m("account", x.account, "custId", c.get("id"), "custName",
                        first(c, "custName", "name"), "target", wx, "helloMessage", hello, "userId", r.userId(), "createTime", now()));
                sent++;
            }
            if (sent == 0) throw fail("所选客户没有可添加的微信号或手机号");
            return Reply.fail(200, "已向" + sent + "位客户发送好友请求");
        });
        on(b, "wechatFriend/queryWechatFriendList", r -> pageData(newest(t(r, "wechatFriends")), r));
        on(b, "wechatFriend/queryWechatGroupList", r -> pageData(view(newest(t(r, "wechatChatGroups")), x -> {
            Map<String, Object> v = Core.copy(x);
            v.put("createTime", display(x.get("createTime")));
            return v;
        }), r));

        // ---------------------------------------------------------- location tasks
        on(b, "wxLocTask/queryTaskList", r -> pageData(view(newest(where(t(r, "wxLocTasks"),
                x -> s(x.get("userId")).equals(s(r.userId())))), x -> locView(r, x)), r));
        on(b, "wxLocTask/getTaskById", r -> Reply.ok(locView(r, mine(r))));
        on(b, "wxLocTask/delTask", r -> {
            mine(r);
            return MarketingRoutes.del(r, "wxLocTasks");
        });
        // status 0 saves the task, 1 (执行任务) saves and starts it
        on(b, "wxLocTask/createTask", r -> {
            Session x = r.num("status", 0) == 1 ? bySid(sessions, r.userId(), r.str("deviceSid")) : null;
            if (r.num("status", 0) == 1 && x == null) return Reply.fail(4001, "微信未登录，请重新授权");
            Map<String, Object> task = r.store.insert("wxLocTasks", locFields(r, m("userId", r.userId(),
                    "status", 0, "friendsNum", 0, "createTime", now())));
            return x == null ? Reply.ok(m("id", task.get("id"))) : start(r, task, x);
        });
        on(b, "wxLocTask/updateTask", r -> {
            Map<String, Object> task = mine(r);
            int st = n(task.get("status"));
            if (st != 0 && st != 3 && st != 5) throw fail("任务已执行，不能修改");
            locFields(r, task);
            return Reply.ok();
        });
        on(b, "wxLocTask/startTask", r -> {
            Map<String, Object> task = mine(r);
            int st = n(task.get("status"));
            if (st != 0 && st != 3 && st != 5) throw fail("任务已执行");
            Session x = bySid(sessions, r.userId(), r.str("deviceSid"));
            if (x == null) return Reply.fail(4001, "微信未登录，请重新授权");
            return start(r, task, x);
        });
        on(b, "wxLocTask/queryTaskLogList", r -> pageData(view(newest(where(t(r, "wxLocTaskLogs"),
                x -> r.str("locTaskId", "").equals(s(x.get("locTaskId"))))), x -> {
            Map<String, Object> v = Core.copy(x);
            v.put("displayCreateTime", display(x.get("createTime")));
            return v;
        }), r));
    }

    /** Starts a location task on the logged-in WeChat: friend requests to the nearby people within its radius. */
    static Map<String, Object> start(Req r, Map<String, Object> task, Session x) {
        double lat = d(task.get("locLatitude")), lng = d(task.get("locLongitude")), radius = d(task.get("locRadius"));
        int added = 0;
        for (Map<String, Object> p : t(r, "wxNearbyPeople")) {
            if (distance(lat, lng, d(p.get("lat")), d(p.get("lng"))) > radius) continue;
            Map<String, Object> log = Core.copy(p);
            log.remove("id");
            log.put("locTaskId", task.get("id"));
            log.put("account", x.account);
            log.put("helloMsg", task.get("helloMsg"));
            log.put("createTime", now());
            r.store.insert("wxLocTaskLogs", log);
            added++;
        }
        task.put("status", 1);
        task.put("deviceSid", x.sid);
        task.put("friendsNum", n(task.get("friendsNum")) + added);
        task.put("startTime", now());
        return Reply.fail(200, "任务已启动，已向附近" + added + "人发送好友请求");
    }

    static Map<String, Object> mine(Req r) {
        Map<String, Object> task = need(r, "wxLocTasks", "id");
        if (!s(task.get("userId")).equals(s(r.userId()))) throw fail("记录不存在");
        return task;
    }

    static Map<String, Object> locFields(Req r, Map<String, Object> task) {
        String name = r.str("locTaskName", "").trim();
        if (name.isEmpty()) throw fail("请输入任务名称");
        double lat = d(r.str("locLatitude")), lng = d(r.str("locLongitude"));
        if (lat == 0 && lng == 0) throw fail("请选择定位地点");
        int radius = r.num("locRadius", 0);
        if (radius <= 0) throw fail("请设置搜索半径");
        task.put("locTaskName", name);
        task.put("helloMsg", r.str("helloMsg", ""));
        task.put("locAddress", r.str("locAddress", ""));
        task.put("locLatitude", lat);
        task.put("locLongitude", lng);
        task.put("locRadius", radius);
        task.put("tagFitler", r.str("tagFitler", ""));
        task.put("deviceSid", r.str("deviceSid", ""));
        return task;
    }

    static Map<String, Object> locView(Req r, Map<String, Object> task) {
        Map<String, Object> v = Core.copy(task);
        int st = n(task.get("status"));
        v.put("displayStatus", st >= 0 && st < LOC_STATUS.length ? LOC_STATUS[st] : "");
        v.put("displayCreateTime", display(task.get("createTime")));
        v.put("displayFinishTime", display(task.get("finishTime")));
        return v;
    }

    /** metres between two points */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
