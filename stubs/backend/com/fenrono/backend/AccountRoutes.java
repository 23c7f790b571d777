package com.fenrono.backend;

import static com.fenrono.backend.MarketingRoutes.d;
import static com.fenrono.backend.MarketingRoutes.display;
import static com.fenrono.backend.Core.empty;
import static com.fenrono.backend.Core.fail;
import static com.fenrono.backend.Core.m;
import static com.fenrono.backend.Core.n;
import static com.fenrono.backend.MarketingRoutes.need;
import static com.fenrono.backend.MarketingRoutes.newest;
import static com.fenrono.backend.Core.now;
import static com.fenrono.backend.MarketingRoutes.on;
import static com.fenrono.backend.MarketingRoutes.pageData;
import static com.fenrono.backend.MarketingRoutes.pg;
import static com.fenrono.backend.Core.s;
import static com.fenrono.backend.Core.t;
import static com.fenrono.backend.MarketingRoutes.userName;
import static com.fenrono.backend.MarketingRoutes.view;
import static com.fenrono.backend.MarketingRoutes.where;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in backend: the account balance and recharges, packages (buy from the balance, bought list, allowance
 * used this period), lead work orders with their condition/industry pickers, and the app version check.
 */
final class AccountRoutes {
    private AccountRoutes() {
    }

    static final String[] WO_STATUS = {"未提交", "待审核", "审核通过", "审核拒绝", "数据处理中", "已完成", "已关闭", "", "已撤回"};

    @SuppressWarnings("unchecked")
    static Map<String, Object> account(Req r) {
        Object a = r.store.config().get("finAccount");
        if (!(a instanceof Map)) throw new Core.Fail(705, "未开通资金账户");
        return (Map<String, Object>) a;
    }

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** a whole amount as an int (prints 598, not 598.0) */
    static Object whole(double v) {
        double x = money(v);
        return x == Math.rint(x) ? (Object) (int) x : (Object) x;
    }

    static void register(CrmBackend b) {
        // ---------------------------------------------------------- balance and recharge
        on(b, "finAccount/queryFinAccount", r -> {
            Map<String, Object> a = account(r);
            return Reply.ok(m("data", m("id", a.get("id"), "money", money(d(a.get("money"))))));
        });
        on(b, "finAccount/rechargeAccount", r -> {
            account(r);
            double amount = d(r.str("rechargeMoney"));
            if (amount <= 0 || amount > 100000) throw fail("请输入正确的充值金额");
            int channel = r.num("payChannel", 0);
            if (channel != 1 && channel != 2) throw fail("不支持的支付方式");
            String tradeNo = "R" + System.currentTimeMillis();
            r.store.insert("rechargeRecords", m("payChannel", channel, "rechargeMoney", money(amount), "status", 0,
                    "outTradeNo", tradeNo, "userId", r.userId(), "userName", userName(r), "createTime", now()));
            Object payInfo;
            if (channel == 2) {
                payInfo = "app_id=crm-standin&method=alipay.trade.app.pay&out_trade_no=" + tradeNo + "&total_amount="
                        + String.format("%.2f", amount) + "&subject=账户充值&sign=unsigned";
            } else {
                String nonce = UUID.randomUUID().toString().replace("-", "");
                payInfo = m("partnerid", "crm-standin", "prepayid", "wx" + tradeNo, "noncestr", nonce,
                        "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay",
                        "packageX", "Sign=WXPay", "sign", "unsigned");
            }
            return Reply.ok(m("result", m("payInfo", payInfo, "outTradeNo", tradeNo)));
        });
        on(b, "finAccount/queryRechargeLog", r -> Reply.ok(m("data", pg(view(newest(where(t(r, "rechargeRecords"),
                x -> n(x.get("status")) == 1)), x -> {
            Map<String, Object> v = Core.copy(x);
            v.put("displayCreateTime", display(x.get("createTime")));
            return v;
        }), r))));

        // ---------------------------------------------------------- packages
        on(b, "finProductOrder/queryProductForBuy", r -> Reply.ok(m("data", where(t(r, "finProducts"),
                x -> !"false".equals(s(x.get("forSale")))))));
        on(b, "finProductOrder/getProductById", r -> {
            Map<String, Object> v = Core.copy(need(r, "finProducts", "id"));
            v.put("displayStartTime", nextStart(r).toString());
            return Reply.ok(m("data", v));
        });
        on(b, "finProductOrder/payPrompting", r -> {
            Map<String, Object> a = account(r);
            return Reply.fail(200, "新购套餐将于" + nextStart(r) + "生效，费用从账户余额扣除（当前余额" + money(d(a.get("money"))) + "元）");
        });
        on(b, "finProductOrder/purchasingOrder", r -> {
            Map<String, Object> a = account(r);
            if (!s(a.get("id")).equals(r.str("finAccountId", ""))) throw fail("资金账户不存在");
            Map<String, Object> p = need(r, "finProducts", "finProductId");
            int nums = r.num("nums", 0);
            if (nums < 1 || nums > 99) throw fail("购买数量须在1到99之间");
            double total = money(d(p.get("price")) * nums);
            double balance = d(a.get("money"));
            if (total > balance) return Reply.fail(500, "账户余额不足，请先充值");
            LocalDate start = nextStart(r);
            if (!empty(r.str("startTime"))) {
                LocalDate asked = LocalDate.parse(MarketingRoutes.day(r.str("startTime")));
                if (asked.isAfter(start)) start = asked;
            }
            int days = n(p.get("serviceDay")) * nums;
            List<Map<String, Object>> services = new ArrayList<>();
            for (Object o : p.get("services") instanceof List ? (List<?>) p.get("services") : new ArrayList<>()) {
                Map<String, Object> sv = Core.copy(castMap(o));
                sv.put("quantity", n(sv.get("quantity")) * nums);
                services.add(sv);
            }
            a.put("money", whole(balance - total));
            r.store.insert("finProductOrders", m("productId", p.get("id"), "productName", p.get("productName"),
                    "productDesc", p.get("productDesc"), "price", whole(total), "nums", nums, "serviceDay", days,
                    "startTime", start.toString(), "endTime", start.plusDays(days).toString(), "services", services,
                    "userId", r.userId(), "userName", userName(r), "createTime", now()));
            return Reply.fail(200, "购买成功");
        });
        on(b, "finProductOrder/queryProductOrder", r -> Reply.ok(m("data", view(newest(t(r, "finProductOrders")), AccountRoutes::orderView))));
        on(b, "finProductOrder/queryUsingOrder", r -> {
            Map<String, Object> using = t(r, "finProductOrders").stream().filter(x -> orderStatus(x) == 1).findFirst().orElse(null);
            if (using == null) return Reply.fail(500, "暂无使用中的套餐");
            List<Map<String, Object>> rel = new ArrayList<>(), out = new ArrayList<>();
            for (Object o : using.get("services") instanceof List ? (List<?>) using.get("services") : new ArrayList<>()) {
                Map<String, Object> sv = castMap(o);
                int quantity = n(sv.get("quantity")), used = used(r, s(sv.get("serviceCode")), dayOf(using, "startTime"), dayOf(using, "endTime"));
                rel.add(m("serviceName", sv.get("serviceName"), "unit", sv.get("unit"), "quantity", quantity, "useQuantity", used));
                if (used > quantity) {
                    double price = d(sv.get("servicePrice"));
                    out.add(m("serviceName", sv.get("serviceName"), "unit", sv.get("unit"), "servicePrice", price,
                            "outSum", used - quantity, "outMoney", whole(price * (used - quantity))));
                }
            }
            Map<String, Object> v = orderView(using);
            v.put("finProductOrderServiceRelVoList", rel);
            return Reply.ok(m("data", v, "outData", out));
        });

        // ---------------------------------------------------------- work orders
        on(b, "workOrder/workOrderList", r -> pageData(view(newest(where(t(r, "workOrders"),
                x -> s(x.get("userId")).equals(s(r.userId())))), AccountRoutes::workView), r));
        on(b, "workOrder/showDetails", r -> Reply.ok(m("workOrder", workView(mineOrder(r)))));
        on(b, "workOrder/selectById", r -> Reply.ok(m("workOrder", mineOrder(r))));
        on(b, "workOrder/createWorkOrder", r -> {
            int status = r.num("status", 0) == 1 ? 1 : 0;
            Map<String, Object> row = workFields(r, m("userId", r.userId(), "userName", userName(r), "dataNum", 0,
                    "createTime", now()));
            row.put("status", status);
            if (status == 1) row.put("submitTime", now());
            return Reply.ok(m("id", r.store.insert("workOrders", row).get("id")));
        });
        on(b, "workOrder/update", r -> {
            Map<String, Object> row = mineOrder(r);
            int st = n(row.get("status"));
            if (st != 0 && st != 3 && st != 8) throw fail("该需求" + WO_STATUS[st] + "，不能修改");
            workFields(r, row);
            if (r.num("status", 0) == 1) {
                row.put("status", 1);
                row.put("submitTime", now());
            }
            return Reply.ok();
        });
        on(b, "workOrder/updateStatus", r -> {
            Map<String, Object> row = mineOrder(r);
            int st = n(row.get("status")), to = r.num("status", -1);
            if (to == 1 && (st == 0 || st == 3 || st == 8)) {
                row.put("submitTime", now());
            } else if (!(to == 8 && st == 1)) {
                throw fail("该需求" + (st >= 0 && st < WO_STATUS.length ? WO_STATUS[st] : "") + "，不能执行此操作");
            }
            row.put("status", to);
            return Reply.ok();
        });
        on(b, "workOrder/deleteByid", r -> {
            if (n(mineOrder(r).get("status")) == 1) throw fail("待审核的需求请先撤回");
            return MarketingRoutes.del(r, "workOrders");
        });
        on(b, "workOrder/selelAttr", r -> Reply.ok(m(
                "inList", view(where(t(r, "clueAttrs"), x -> !"out".equals(s(x.get("side")))), x -> {
                    Map<String, Object> v = Core.copy(x);
                    v.put("value", "");
                    return v;
                }),
                "outList", where(t(r, "clueAttrs"), x -> "out".equals(s(x.get("side")))))));
        on(b, "workOrder/industryLabel", r -> Reply.ok(m("list", where(t(r, "industryTags"),
                x -> r.str("id", "").equals(s(x.get("industryId")))))));

        // ---------------------------------------------------------- app version
        on(b, "updateVersion", r -> {
            String platform = r.str("appPlatform", "android");
            int have = r.num("versionCd", 0);
            Map<String, Object> latest = null;
            for (Map<String, Object> v : t(r, "appVersions")) {
                if (platform.equals(s(v.get("appPlatform"))) && (latest == null || n(v.get("versionCd")) > n(latest.get("versionCd")))) latest = v;
            }
            if (latest == null || n(latest.get("versionCd")) <= have) return Reply.ok(m("isUpdate", 0, "versionCd", have));
            Map<String, Object> v = Core.copy(latest);
            v.put("isUpdate", 1);
            return Reply.ok(v);
        });
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> castMap(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : m();
    }

    /** 0 not started, 1 in use, 2 ended */
    static int orderStatus(Map<String, Object> o) {
        String today = LocalDate.now().toString();
        if (today.compareTo(dayOf(o, "startTime")) < 0) return 0;
        return today.compareTo(dayOf(o, "endTime")) > 0 ? 2 : 1;
    }

    static Map<String, Object> orderView(Map<String, Object> o) {
        Map<String, Object> v = Core.copy(o);
        v.put("status", orderStatus(o));
        v.put("displayStartTime", dayOf(o, "startTime"));
        v.put("displayEndTime", dayOf(o, "endTime"));
        return v;
    }

    /** "yyyy-MM-dd" of a stored day or time ("" when missing) */
    static String dayOf(Map<String, Object> row, String key) {
        String v = MarketingRoutes.day(s(row.get(key)));
        return v == null ? "" : v;
    }

    /** A new package starts the day after the last one ends, or today. */
    static LocalDate nextStart(Req r) {
        LocalDate start = LocalDate.now();
        for (Map<String, Object> o : t(r, "finProductOrders")) {
            String end = dayOf(o, "endTime");
            if (!empty(end) && !LocalDate.parse(end).isBefore(start)) start = LocalDate.parse(end).plusDays(1);
        }
        return start;
    }

    /** What a service used between two days: sends of its kind, or call minutes. */
    static int used(Req r, String code, String from, String to) {
        int total = 0;
        if ("call".equals(code)) {
            for (Map<String, Object> c : t(r, "callLogs")) {
                String day = MarketingRoutes.day(s(c.get("createTime")));
                if (day != null && day.compareTo(from) >= 0 && day.compareTo(to) <= 0) total += (n(c.get("callTime")) + 59) / 60;
            }
            return total;
        }
        for (Map<String, Object> x : t(r, "sendRecords")) {
            String day = MarketingRoutes.day(s(x.get("createTime")));
            if (code.equals(s(x.get("kind"))) && day != null && day.compareTo(from) >= 0 && day.compareTo(to) <= 0) total++;
        }
        return total;
    }

    static Map<String, Object> mineOrder(Req r) {
        Map<String, Object> row = need(r, "workOrders", "id");
        if (!s(row.get("userId")).equals(s(r.userId()))) throw fail("记录不存在");
        return row;
    }

    static Map<String, Object> workFields(Req r, Map<String, Object> row) {
        String title = r.str("title", "").trim();
        if (title.isEmpty()) throw fail("请输入需求主题");
        if (r.num("dataNumLimit", 0) <= 0) throw fail("请输入数据量上限");
        row.put("title", title);
        row.put("dateRange", r.str("dateRange", ""));
        row.put("dataNumLimit", r.num("dataNumLimit", 0));
        row.put("startTime", (long) d(r.str("startTime", "0")));
        row.put("dayNum", r.num("dayNum", 0));
        row.put("content", r.str("content", "[]"));
        row.put("remark", r.str("remark", ""));
        row.put("outputField", r.str("outputField", "[]"));
        return row;
    }

    static Map<String, Object> workView(Map<String, Object> row) {
        Map<String, Object> v = Core.copy(row);
        int st = n(row.get("status"));
        v.put("statusName", st >= 0 && st < WO_STATUS.length ? WO_STATUS[st] : "");
        v.put("showSubmitTime", empty(s(row.get("submitTime"))) ? null : display(row.get("submitTime")));
        v.put("showReturnTime", empty(s(row.get("returnTime"))) ? null : display(row.get("returnTime")));
        long start = (long) d(row.get("startTime"));
        v.put("showStartTime", start <= 0 ? "" : Instant.ofEpochMilli(start).atZone(ZoneId.systemDefault()).toLocalDate().toString());
        return v;
    }
}
