package com.fenrono.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in backend: the reply envelopes the app's backend answers with. */
public final class Reply {
    private Reply() {
    }

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> m = ok();
        m.put("data", data);
        return m;
    }

    public static Map<String, Object> ok() {
        return fail(200, "操作成功");
    }

    public static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        return m;
    }

    /**
     * One page of {@code all}; pageIndex starts at 1 (values below 1 count as 1, pageSize below 1 as 10).
     * Also carries "page": {pageIndex, pageSize, pages, total}, the page block the app's list beans read.
     */
    public static Map<String, Object> page(List<?> all, int pageIndex, int pageSize) {
        if (pageIndex < 1) pageIndex = 1;
        if (pageSize < 1) pageSize = 10;
        int total = all.size();
        int from = Math.min(total, (pageIndex - 1) * pageSize);
        int to = Math.min(total, from + pageSize);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", new ArrayList<>(all.subList(from, to)));
        m.put("pageCount", (total + pageSize - 1) / pageSize);
        m.put("totalCount", total);
        m.put("pageIndex", pageIndex);
        m.put("pageSize", pageSize);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("pageIndex", pageIndex);
        p.put("pageSize", pageSize);
        p.put("pages", m.get("pageCount"));
        p.put("total", total);
        m.put("page", p);
        return m;
    }
}
