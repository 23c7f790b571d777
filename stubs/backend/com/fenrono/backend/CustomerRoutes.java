package com.fenrono.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.fenrono.backend.Core.*;

/** Stand-in backend: customers (list, form, detail, edits), groups, tags, events and orders of customers. */
final class CustomerRoutes {
    private CustomerRoutes() {
    }

    static void register(CrmBackend b) {
        lists(b);
        form(b);
        detail(b);
        edits(b);
        groups(b);
        tags(b);
        events(b);
        orders(b);
    }

    // ------------------------------------------------------------------ lists

    static void lists(CrmBackend b) {
        on(b, "app/newCust/list.action", r -> {
            List<Map<String, Object>> rows = visible(r);
            if (!empty(r.str("groupId"))) rows = where(rows, c -> strs(c.get("groupIds")).contains(r.str("groupId")));
            return Reply.ok(pageData(custViews(r.store, filter(r, rows, r.str("filterJson"))), r));
        });
        // connectType: 0 all, by last contact; 1 contacted in the last 7 days; 2 contacted before that; 3 never contacted
        on(b, "app/cust/queryRecentWeekRecordList.action", r -> {
            int type = r.num("connectType", 0);
            List<Map<String, Object>> rows = where(visible(r), c -> {
                String last = s(c.get("lastCallTime"));
                switch (type) {
                    case 1: return within(last, 6);
                    case 2: return !last.isEmpty() && !within(last, 6);
                    case 3: return last.isEmpty();
                    default: return true;
                }
            });
            rows.sort((x, y) -> {
                String a = empty(s(x.get("lastCallTime"))) ? s(x.get("createTime")) : s(x.get("lastCallTime"));
                String c = empty(s(y.get("lastCallTime"))) ? s(y.get("createTime")) : s(y.get("lastCallTime"));
                return c.compareTo(a);
            });
            return Reply.ok(pageData(custViews(r.store, rows), r));
        });
        on(b, "app/custGroup/getCustList.action", r -> Reply.ok(pageData(custViews(r.store, filter(r, visible(r), r.str("filterJson"))), r)));
        on(b, "app/cust/getFlashCardList.action", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> x : t(r, "flashTemplates")) {
                // cards only (flashType 1), approved ones
                if (n(x.get("flashType")) == 1 && (!x.containsKey("status") || n(x.get("status")) == 2)) out.add(m("id", x.get("id"), "flashName", x.get("flashName")));
            }
            return Reply.ok(m("data", out));
        });
    }

    // ------------------------------------------------------------------ the add / edit form

    /** The attribute rows of the form; with a customer, each row's contentvalue is its current value (stage and user as ids). */
    static List<Map<String, Object>> attrRows(Req r, Map<String, Object> c, boolean common, boolean display) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : t(r, "custAttrs")) {
            if ((n(a.get("common")) == 1) != common) continue;
            String key = s(a.get("attrKey"));
            String attrVal = s(a.get("attrVal"));
            if ("stage_id".equals(key)) attrVal = join(t(r, "stages"), "name");
            if ("source".equals(key)) attrVal = join(t(r, "custSources"), "custFrom");
            Object value = c == null ? null : c.get(field(key));
            if (display && "stage_id".equals(key)) value = stageName(r.store, value);
            if (display && "user_name".equals(key)) value = userName(r.store, value);
            if (c == null && "user_name".equals(key)) value = r.user.get("id");
            out.add(m("attrKey", key, "attrName", a.get("attrName"), "attrType", a.get("attrType"), "attrVal", attrVal,
                    "contentvalue", value == null ? null : s(value)));
        }
        return out;
    }

    static String join(List<Map<String, Object>> rows, String field) {
        StringBuilder sb = new StringBuilder();
        for (Map<String, Object> x : rows) sb.append(sb.length() == 0 ? "" : ";").append(s(x.get(field)));
        return sb.toString();
    }

    static void form(CrmBackend b) {
        on(b, "app/cust/selectById.action", r -> {
            Map<String, Object> c = empty(r.str("id")) ? null : customer(r, "id");
            List<Map<String, Object>> users = new ArrayList<>();
            for (Map<String, Object> u : t(r, "users")) users.add(m("id", u.get("id"), "userName", u.get("userName")));
            return Reply.ok(m("commonAttrList", attrRows(r, c, true, false), "uncommonAttrList", attrRows(r, c, false, false),
                    "stageList", t(r, "stages"), "confCustSourceList", t(r, "custSources"), "userlist", users));
        });
        on(b, "app/cust/insert.action", r -> {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("id", null);
            c.put("stageId", 1);
            c.put("userId", r.user.get("id"));
            c.put("type", "个人客户");
            for (String k : new String[]{"customTagList", "hkdwTaglist", "makingTagList", "groupIds"}) c.put(k, new ArrayList<>());
            apply(r, c);
            String time = now();
            c.put("createTime", time);
            c.put("assignTime", time);
            c.put("lastCallTime", "");
            c.put("lastCallResult", "");
            c.put("createUserId", r.user.get("id"));
            c.remove("id");
            r.store.insert("customers", c);
            lifecycle(r, c, "创建客户", "新建客户：" + s(c.get("name")));
            return Reply.ok(custView(r.store, c));
        });
        on(b, "app/cust/update.action", r -> {
            Map<String, Object> c = customer(r, "id");
            Map<String, Object> old = copy(c);
            try {
                apply(r, c);
            } catch (Fail f) {
                c.clear();
                c.putAll(old);
                throw f;
            }
            return Reply.ok(custView(r.store, c));
        });
        on(b, "app/cust/createAddressCust.action", r -> {
            Map<String, Object> c = m("name", r.str("name"), "mobile", r.str("mobile"), "stageId", 1, "userId", r.user.get("id"), "type", "个人客户",
                    "source", "通讯录", "customTagList", new ArrayList<>(), "hkdwTaglist", new ArrayList<>(), "makingTagList", new ArrayList<>(),
                    "groupIds", new ArrayList<>(), "createTime", now(), "assignTime", now(), "lastCallTime", "", "lastCallResult", "");
            checkCustomer(r, c, null);
            return Reply.ok(custView(r.store, r.store.insert("customers", c)));
        });
    }

    /** Copies the form fields sent (attribute keys of custAttrs) onto a customer, then checks it. */
    static void apply(Req r, Map<String, Object> c) {
        for (Map<String, Object> a : t(r, "custAttrs")) {
            String key = s(a.get("attrKey"));
            String v = r.str(key);
            if (v == null) continue;
            v = v.trim();
            if ("stage_id".equals(key)) {
                Object id = v;
                for (Map<String, Object> st : t(r, "stages")) if (v.equals(s(st.get("name")))) id = st.get("id");
                if (empty(s(id))) continue;
                if (r.store.find("stages", id) == null) throw fail("销售阶段不存在");
                c.put("stageId", val(s(id)));
            } else if ("user_name".equals(key)) {
                Object id = v;
                for (Map<String, Object> u : t(r, "users")) if (v.equals(s(u.get("userName")))) id = u.get("id");
                if (empty(s(id))) continue;
                if (r.store.find("users", id) == null) throw fail("跟进人不存在");
                c.put("userId", val(s(id)));
            } else {
                c.put(field(key), v);
            }
        }
        checkCustomer(r, c, c.get("id"));
    }

    static void checkCustomer(Req r, Map<String, Object> c, Object selfId) {
        if (empty(s(c.get("name")))) throw fail("客户姓名不能为空");
        String mobile = s(c.get("mobile"));
        if (empty(mobile)) throw fail("手机号不能为空");
        if (!mobile.matches("1\\d{10}")) throw fail("手机号格式不正确");
        for (Map<String, Object> x : t(r, "customers")) {
            if (mobile.equals(s(x.get("mobile"))) && !same(x.get("id"), selfId)) throw fail("该手机号已存在客户：" + s(x.get("name")));
        }
    }

    // ------------------------------------------------------------------ detail

    static void detail(CrmBackend b) {
        on(b, "app/cust/showDetails.action", r -> {
            Map<String, Object> c = customer(r, "id");
            Map<String, Object> v = custView(r.store, c);
            v.put("commonAttrList", attrRows(r, c, true, true));
            v.put("uncommonAttrList", attrRows(r, c, false, true));
            List<Map<String, Object>> evs = newest(by(r, "custEvents", "custId", c.get("id")), "eventTime");
            v.put("lastEvent", evs.isEmpty() ? null : eventView(r.store, evs.get(0)));
            return Reply.ok(v);
        });
        on(b, "app/cust/decodeMobile.action", r -> Reply.ok(m("decodeMobile", customer(r, "id").get("mobile"))));
        on(b, "app/cust/simpleCustMsg.action", r -> {
            Map<String, Object> c = customer(r, "custId");
            return Reply.ok(m("id", c.get("id"), "name", c.get("name"), "mobile", c.get("mobile"), "email", c.get("email")));
        });
        on(b, "app/cust/getLiveness.action", r -> {
            Map<String, Object> c = customer(r, "custId");
            return Reply.ok(m("liveness", s(liveness(r.store, c.get("id"), 7)), "thirtyLiveness", s(liveness(r.store, c.get("id"), 30))));
        });
    }

    // ------------------------------------------------------------------ edits of one or many customers

    static void edits(CrmBackend b) {
        on(b, "app/cust/delete.action", r -> {
            Map<String, Object> c = customer(r, "id");
            r.store.delete("customers", c.get("id"));
            return Reply.ok();
        });
        on(b, "app/newCust/batchDelete.action", r -> {
            // the old screens name the picked customers custIdList (MyHttpClient.batchDelete), the newer ones custIds
            Set<String> ids = ids(r.str("custIdList"));
            List<Map<String, Object>> picked = r.num("isSelAll", 0) == 1 || ids.isEmpty() ? picked(r, visible(r))
                    : where(visible(r), c -> ids.contains(s(c.get("id"))));
            for (Map<String, Object> c : picked) r.store.delete("customers", c.get("id"));
            return Reply.ok(picked.size());
        });
        on(b, "app/cust/updateStage.action", r -> {
            Map<String, Object> c = customer(r, "id");
            if (r.store.find("stages", r.str("stageId")) == null) throw fail("销售阶段不存在");
            c.put("stageId", val(r.str("stageId")));
            lifecycle(r, c, "阶段变更", "销售阶段变更为" + stageName(r.store, c.get("stageId")));
            return Reply.ok();
        });
        on(b, "app/cust/updateType.action", r -> {
            Map<String, Object> c = customer(r, "id");
            if (empty(r.str("type"))) throw fail("类型不能为空");
            for (Map<String, Object> a : t(r, "custAttrs")) {
                if ("type".equals(s(a.get("attrKey"))) && !ids(s(a.get("attrVal"))).contains(r.str("type").trim())) throw fail("客户类型不存在");
            }
            c.put("type", r.str("type"));
            return Reply.ok();
        });
        on(b, "app/cust/updateGroup.action", r -> {
            Map<String, Object> c = customer(r, "id");
            List<Object> groupIds = new ArrayList<>();
            for (String g : ids(r.str("groupIds"))) {
                if (r.store.find("groups", g) == null) throw fail("分组不存在");
                groupIds.add(val(g));
            }
            c.put("groupIds", groupIds);
            return Reply.ok();
        });
    }

    /** The customers a batch call names: custIds, or all matching filterJson when isSelAll is 1. */
    static List<Map<String, Object>> picked(Req r, List<Map<String, Object>> rows) {
        if (r.num("isSelAll", 0) == 1) return filter(r, rows, r.str("filterJson"));
        Set<String> ids = ids(r.str("custIds"));
        return where(rows, c -> ids.contains(s(c.get("id"))));
    }

    // ------------------------------------------------------------------ groups

    static Map<String, Object> groupView(Req r, Map<String, Object> g) {
        Map<String, Object> v = copy(g);
        v.put("custNum", where(t(r, "customers"), c -> strs(c.get("groupIds")).contains(s(g.get("id")))).size());
        v.put("displayCreateTime", display(g.get("createTime")));
        v.put("displayReloadTime", display(g.get("reloadTime")));
        v.put("displayreloadTime", display(g.get("reloadTime")));
        return v;
    }

    static Map<String, Object> group(Req r, String param) {
        Map<String, Object> g = r.store.find("groups", r.str(param));
        if (g == null) throw fail("分组不存在");
        return g;
    }

    static void checkGroupName(Req r, String name, Object selfId) {
        if (empty(name)) throw fail("分组名称不能为空");
        for (Map<String, Object> g : t(r, "groups")) {
            if (name.trim().equals(s(g.get("groupName"))) && !same(g.get("id"), selfId)) throw fail("分组名称已存在");
        }
    }

    /** A smart group's members become the customers its stored conditions match (as the preview getCustList lists them). */
    static void applyConditions(Req r, Map<String, Object> g) {
        if (empty(s(g.get("filterExpr")))) return;
        Set<Map<String, Object>> matched = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
        matched.addAll(filter(r, visible(r), s(g.get("filterExpr"))));
        for (Map<String, Object> c : t(r, "customers")) {
            List<String> ids = strs(c.get("groupIds"));
            boolean in = ids.contains(s(g.get("id")));
            if (matched.contains(c) && !in) ids.add(s(g.get("id")));
            else if (!matched.contains(c) && in) ids.remove(s(g.get("id")));
            else continue;
            c.put("groupIds", toVals(ids));
        }
    }

    static void groups(CrmBackend b) {
        on(b, "app/newCust/groupList.action", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            String q = r.str("groupName");
            for (Map<String, Object> g : newest(t(r, "groups"), "createTime")) {
                if (empty(q) || s(g.get("groupName")).contains(q.trim())) out.add(groupView(r, g));
            }
            return Reply.ok(pageData(out, r));
        });
        // with a filterJson (the old condition screen) the group is a smart one (groupType 2): it stores the conditions
        // and its members are the customers they match
        on(b, "app/newCust/createGroup.action", r -> {
            checkGroupName(r, r.str("groupName"), null);
            String filter = empty(r.str("filterJson")) ? "" : r.str("filterJson");
            Map<String, Object> g = r.store.insert("groups", m("groupName", r.str("groupName").trim(), "groupType", filter.isEmpty() ? 1 : 2,
                    "filterExpr", filter, "createTime", now(), "reloadTime", now(), "userId", r.user.get("id")));
            applyConditions(r, g);
            return Reply.ok(groupView(r, g));
        });
        on(b, "app/newCust/updateGroup.action", r -> {
            Map<String, Object> g = group(r, "id");
            checkGroupName(r, r.str("groupName"), g.get("id"));
            g.put("groupName", r.str("groupName").trim());
            if (!empty(r.str("filterJson"))) {
                g.put("filterExpr", r.str("filterJson"));
                g.put("groupType", 2);
                applyConditions(r, g);
            }
            return Reply.ok(groupView(r, g));
        });
        on(b, "app/newCust/deleteGroup.action", r -> {
            Map<String, Object> g = group(r, "id");
            for (Map<String, Object> c : t(r, "customers")) {
                List<String> ids = strs(c.get("groupIds"));
                if (ids.remove(s(g.get("id")))) c.put("groupIds", toVals(ids));
            }
            r.store.delete("groups", g.get("id"));
            return Reply.ok();
        });
        on(b, "app/custGroup/custGroupDetail.action", r -> Reply.ok(m("data", groupView(r, group(r, "id")))));
        on(b, "app/custGroup/refresh.action", r -> {
            Map<String, Object> g = group(r, "id");
            g.put("reloadTime", now());
            applyConditions(r, g);
            return Reply.ok(groupView(r, g));
        });
        on(b, "app/newCust/addCustRel.action", r -> {
            Map<String, Object> g = group(r, "toGroupId");
            List<Map<String, Object>> picked = picked(r, visible(r));
            if (picked.isEmpty()) throw fail("请选择客户");
            for (Map<String, Object> c : picked) {
                List<String> ids = strs(c.get("groupIds"));
                if (!ids.contains(s(g.get("id")))) ids.add(s(g.get("id")));
                c.put("groupIds", toVals(ids));
            }
            return Reply.ok(picked.size());
        });
        on(b, "app/newCust/batchRemoveOutGroup.action", r -> {
            Map<String, Object> g = group(r, "groupId");
            List<Map<String, Object>> members = where(visible(r), c -> strs(c.get("groupIds")).contains(s(g.get("id"))));
            List<Map<String, Object>> picked = picked(r, members);
            for (Map<String, Object> c : picked) {
                List<String> ids = strs(c.get("groupIds"));
                ids.remove(s(g.get("id")));
                c.put("groupIds", toVals(ids));
            }
            return Reply.ok(picked.size());
        });
        Route groupsOfCustomer = r -> {
            Map<String, Object> c = customer(r, "custId");
            List<Map<String, Object>> out = new ArrayList<>();
            for (String g : strs(c.get("groupIds"))) {
                Map<String, Object> row = r.store.find("groups", g);
                if (row != null) out.add(m("id", row.get("id"), "groupName", row.get("groupName")));
            }
            return Reply.ok(m("data", out));
        };
        on(b, "app/newCust/getByCustId.action", groupsOfCustomer);
        on(b, "app/cust/custGroup.action", groupsOfCustomer);
        // condition pickers of the group / advanced filter screens
        on(b, "app/custGroup/getCustStage.action", r -> Reply.ok(m("data", t(r, "stages"))));
        // the names alone (GroupCustSourceBean): the condition sends the names, as customers' source holds them
        on(b, "app/custGroup/getCustsource.action", r -> {
            List<String> out = new ArrayList<>();
            for (Map<String, Object> x : t(r, "custSources")) out.add(s(x.get("custFrom")));
            return Reply.ok(m("data", out));
        });
        on(b, "app/custGroup/getSecondFilter.action", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            if ("event".equals(r.str("type"))) {
                for (Map<String, Object> e : t(r, "confEvents")) {
                    out.add(m("id", e.get("id"), "cd", e.get("eventCd"), "name", e.get("eventName"), "attrType", "select", "scope", "event"));
                }
            } else {
                for (Map<String, Object> a : t(r, "custAttrs")) {
                    out.add(m("id", a.get("id"), "cd", a.get("attrKey"), "name", a.get("attrName"), "attrType", a.get("attrType"), "scope", "attr"));
                }
            }
            return Reply.ok(m("data", out));
        });
        on(b, "app/custGroup/getAttrVal.action", r -> {
            String cd = r.str("cd", "");
            Set<String> vals = new LinkedHashSet<>();
            if ("hk_tag".equals(cd)) {
                vals.addAll(strs(r.store.config().get("hkTags")));
            } else if ("custom_tag".equals(cd)) {
                for (Map<String, Object> g : t(r, "tagGroups")) for (Map<String, Object> tg : tagList(g)) vals.add(s(tg.get("tagName")));
            } else {
                for (Map<String, Object> a : t(r, "custAttrs")) {
                    if (cd.equals(s(a.get("attrKey"))) && !empty(s(a.get("attrVal")))) vals.addAll(ids(s(a.get("attrVal"))));
                }
                for (Map<String, Object> c : t(r, "customers")) {
                    String v = s(c.get(field(cd)));
                    if (!empty(v)) vals.add(v);
                }
            }
            return Reply.ok(m("attrVal", new ArrayList<>(vals)));
        });
        // never called by the app (MyHttpClient.groupFirstFilter / groupFiltrate / getContactsList): kept answering from the store
        on(b, "app/custGroup/getFirstFilter.action", r -> Reply.ok(m("data", java.util.Arrays.asList(
                m("type", "attr", "name", "客户属性"), m("type", "event", "name", "客户事件"), m("type", "stage", "name", "销售阶段"),
                m("type", "source", "name", "客户来源"), m("type", "cust_tag", "name", "客户标签")))));
        on(b, "app/custGroup/getFilter.action", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : t(r, "custAttrs")) {
                if (empty(r.str("filterName")) || s(a.get("attrName")).contains(r.str("filterName").trim())) {
                    out.add(m("id", a.get("id"), "cd", a.get("attrKey"), "name", a.get("attrName"), "attrType", a.get("attrType"), "scope", "attr"));
                }
            }
            return Reply.ok(m("data", out));
        });
        on(b, "app/cust/checkCustPhone.action", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            com.google.gson.JsonElement el = new com.google.gson.JsonParser().parse(r.str("addressListJson", "[]"));
            for (com.google.gson.JsonElement e : el.isJsonArray() ? el.getAsJsonArray() : new com.google.gson.JsonArray()) {
                com.google.gson.JsonObject o = e.getAsJsonObject();
                String mobile = o.has("mobile") ? o.get("mobile").getAsString().replace(" ", "") : "";
                boolean exists = !mobile.isEmpty() && t(r, "customers").stream().anyMatch(c -> mobile.equals(s(c.get("mobile"))));
                out.add(m("custName", o.has("name") ? o.get("name").getAsString() : "", "phone", mobile, "isAdd", exists ? "1" : "0"));
            }
            return Reply.ok(m("data", out));
        });
        on(b, "app/custGroup/getCustIdea.action", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> e : t(r, "confEvents")) {
                if (empty(r.str("cd")) || r.str("cd").equals(s(e.get("eventFrom"))) || r.str("cd").equals(s(e.get("eventCd")))) {
                    out.add(m("id", e.get("id"), "cd", e.get("eventCd"), "name", e.get("eventName")));
                }
            }
            return Reply.ok(m("data", out));
        });
    }

    static List<Object> toVals(List<String> ids) {
        List<Object> out = new ArrayList<>();
        for (String i : ids) out.add(val(i));
        return out;
    }

    // ------------------------------------------------------------------ tags

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> tagList(Map<String, Object> group) {
        Object l = group.get("tagVoList");
        return l instanceof List ? (List<Map<String, Object>>) l : new ArrayList<>();
    }

    static void tags(CrmBackend b) {
        on(b, "app/tagGroup/list.action", r -> Reply.ok(t(r, "tagGroups")));
        on(b, "common/getFlags.action", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> g : t(r, "tagGroups")) for (Map<String, Object> tg : tagList(g)) out.add(m("id", tg.get("id"), "tagName", tg.get("tagName")));
            return Reply.ok(m("list", out));
        });
        on(b, "app/tagGroup/addCustTag.action", r -> {
            Map<String, Object> c = customer(r, "custId");
            Set<String> known = new LinkedHashSet<>();
            for (Map<String, Object> g : t(r, "tagGroups")) for (Map<String, Object> tg : tagList(g)) known.add(s(tg.get("tagName")));
            List<Object> tags = new ArrayList<>();
            for (String tag : ids(r.str("custTag"))) {
                if (!known.contains(tag)) throw fail("标签不存在：" + tag);
                tags.add(tag);
            }
            c.put("customTagList", tags);
            return Reply.ok(tags);
        });
    }

    // ------------------------------------------------------------------ events

    /** An event of the customer's life cycle (created, stage changed) on its time line. */
    static void lifecycle(Req r, Map<String, Object> c, String name, String remark) {
        r.store.insert("custEvents", m("custId", c.get("id"), "userId", r.user.get("id"), "eventCd", "lifecycle", "eventFrom", "客户生命周期",
                "eventName", name, "eventTime", now(), "remark", remark, "uri", ""));
    }

    static Map<String, Object> eventView(Store st, Map<String, Object> e) {
        Map<String, Object> v = copy(e);
        v.put("showEventTime", s(e.get("eventTime")));
        v.put("stageDesc", s(e.get("eventFrom")) + " · " + s(e.get("eventName")));
        v.put("showEventRemark", s(e.get("remark")));
        v.put("userName", userName(st, e.get("userId")));
        // the old time line's colour (TimeLineExpandAdapter): "1" an event a user added from a source AddEventActivity offers, "0" one the system recorded
        Object froms = st.config().get("eventFroms");
        v.put("type", froms instanceof List && ((List<?>) froms).contains(s(e.get("eventFrom"))) ? "1" : "0");
        // a call's event: time is the call's length in seconds, eventCd its outcome as the time line reads it (1 connected, 0 not)
        Map<String, Object> call = empty(s(e.get("callLogId"))) ? null : st.find("callLogs", e.get("callLogId"));
        v.put("time", call == null ? 0 : n(call.get("callTime")));
        if (call != null) v.put("eventCd", n(call.get("status")) == 2 ? "1" : "0");
        return v;
    }

    static void events(CrmBackend b) {
        on(b, "app/cust/getCustEvent.action", r -> {
            Map<String, Object> c = customer(r, "custId");
            String from = r.str("eventFrom");
            Map<String, List<Object>> byDay = new LinkedHashMap<>();
            for (Map<String, Object> e : newest(by(r, "custEvents", "custId", c.get("id")), "eventTime")) {
                if (!empty(from) && !from.equals(s(e.get("eventFrom")))) continue;
                String day = s(e.get("eventTime")).length() >= 10 ? s(e.get("eventTime")).substring(0, 10) : "";
                byDay.computeIfAbsent(day, k -> new ArrayList<>()).add(eventView(r.store, e));
            }
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Map.Entry<String, List<Object>> d : byDay.entrySet()) groups.add(m("date", d.getKey(), "custEventList", d.getValue()));
            return Reply.ok(m("eventByTimeGroup", groups));
        });
        on(b, "app/cust/addEvent.action", r -> {
            Map<String, Object> c = customer(r, "custId");
            Map<String, Object> conf = null;
            for (Map<String, Object> e : t(r, "confEvents")) if (s(e.get("eventCd")).equals(r.str("eventCd"))) conf = e;
            if (conf == null) throw fail("请选择事件");
            String time = empty(r.str("eventTime")) ? now() : r.str("eventTime").trim();
            if (time.length() == 16) time += ":00";
            Map<String, Object> e = r.store.insert("custEvents", m("custId", c.get("id"), "userId", r.user.get("id"), "eventCd", conf.get("eventCd"),
                    "eventFrom", empty(r.str("eventFrom")) ? conf.get("eventFrom") : r.str("eventFrom"), "eventName", conf.get("eventName"),
                    "eventTime", time, "remark", r.str("remark", ""), "uri", ""));
            return Reply.ok(eventView(r.store, e));
        });
        on(b, "app/cust/toaddEvent.action", r -> Reply.ok(m("confCustSource", r.store.config().get("eventFroms"))));
        on(b, "app/confEvent/seleName.action", r -> Reply.ok(m("list", empty(r.str("eventFrom")) ? t(r, "confEvents")
                : by(r, "confEvents", "eventFrom", r.str("eventFrom")))));
    }

    // ------------------------------------------------------------------ orders of a customer

    static Map<String, Object> orderView(Map<String, Object> o) {
        Map<String, Object> v = copy(o);
        v.put("showCreateTime", display(o.get("createTime")));
        return v;
    }

    static void orders(CrmBackend b) {
        on(b, "app/custOder/list.action", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> o : newest(by(r, "custOrders", "custId", customer(r, "custId").get("id")), "createTime")) out.add(orderView(o));
            return Reply.ok(pageData(out, r));
        });
        on(b, "app/custOder/selectLastOne.action", r -> {
            List<Map<String, Object>> all = newest(by(r, "custOrders", "custId", customer(r, "custId").get("id")), "createTime");
            return Reply.ok(m("custOrder", all.isEmpty() ? null : orderView(all.get(0)), "more", all.size() > 1));
        });
    }
}
