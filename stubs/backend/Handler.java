// Part of the stand-in for the app's HTTP backend: the base of every family of endpoints, with the
// shared answer shapes ({success, code, message, result}), paging and store look-ups.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

abstract class Handler {

    final Backend be;
    private final String[] prefixes;

    Handler(Backend be, String... prefixes) {
        this.be = be;
        this.prefixes = prefixes;
    }

    boolean owns(String path) {
        for (String p : prefixes) {
            if (path.startsWith(p)) {
                return true;
            }
        }
        return false;
    }

    /** The answer to the request, or null when this family has no such path. */
    abstract JsonObject handle(Req r) throws java.io.IOException;

    static JsonObject answer(boolean success, int code, String message, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("result", result == null ? JsonNull.INSTANCE : result);
        o.addProperty("timestamp", System.currentTimeMillis());
        return o;
    }

    static JsonObject ok(JsonElement result) {
        return answer(true, 200, "操作成功", result);
    }

    static JsonObject okMessage(String message) {
        return answer(true, 200, message, null);
    }

    static JsonObject fail(int code, String message) {
        return answer(false, code, message, null);
    }

    /** A page of rows as {records, total, size, current, pages}, from the request's pageNo and pageSize. */
    static JsonObject page(List<JsonObject> rows, Req r) {
        int pageNo = Math.max(1, r.intParam("pageNo", 1));
        int pageSize = Math.max(1, r.intParam("pageSize", 10));
        JsonObject page = new JsonObject();
        page.add("records", array(slice(rows, pageNo, pageSize)));
        page.addProperty("total", rows.size());
        page.addProperty("size", pageSize);
        page.addProperty("current", pageNo);
        page.addProperty("pages", (rows.size() + pageSize - 1) / pageSize);
        return page;
    }

    /** The rows of the request's page (pageNo, pageSize). */
    static List<JsonObject> slice(List<JsonObject> rows, Req r) {
        return slice(rows, Math.max(1, r.intParam("pageNo", 1)), Math.max(1, r.intParam("pageSize", 10)));
    }

    static List<JsonObject> slice(List<JsonObject> rows, int pageNo, int pageSize) {
        int from = (pageNo - 1) * pageSize;
        if (from >= rows.size()) {
            return new ArrayList<>();
        }
        return rows.subList(from, Math.min(rows.size(), from + pageSize));
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject row : rows) {
            a.add(row);
        }
        return a;
    }

    /** Copies of the rows of a table that pass the test. */
    List<JsonObject> rows(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> all = be.table(table);
        synchronized (all) {
            for (JsonObject row : all) {
                if (test.test(row)) {
                    out.add(row.deepCopy());
                }
            }
        }
        return out;
    }

    /** The stored row of a table with this id; 500 "未找到对应数据" when there is none. */
    JsonObject byId(String table, String id) {
        JsonObject row = be.find(table, "id", id);
        if (row == null) {
            throw new Req.Fail(200, 500, "未找到对应数据");
        }
        return row;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : (e.isJsonPrimitive() ? e.getAsString() : e.toString());
    }

    static double num(JsonObject o, String key, double def) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Days of a point's maintenance cycle, by its cycleType (0 and 1 monthly, 2 quarterly, 3 half-yearly). */
    static int cycleDays(JsonObject p) {
        return new int[]{30, 30, 90, 180}[Math.max(0, Math.min(3, (int) num(p, "cycleType", 1)))];
    }

    /** True when the filter is empty or the field equals it. */
    static boolean eq(JsonObject o, String key, String filter) {
        return filter.isEmpty() || filter.equals(str(o, key));
    }

    /** True when the filter is empty or the field contains it. */
    static boolean like(JsonObject o, String key, String filter) {
        return filter.isEmpty() || str(o, key).contains(filter);
    }

    /** Copies the primitive and null fields of from into to (the id stays). */
    static void merge(JsonObject to, JsonObject from) {
        for (String k : from.keySet()) {
            if (!k.equals("id")) {
                to.add(k, from.get(k).deepCopy());
            }
        }
    }

    static JsonPrimitive s(String v) {
        return new JsonPrimitive(v);
    }

    /** The urls of the kept files of comma-separated ids, comma-separated. */
    String fileUrls(String ids) {
        StringBuilder sb = new StringBuilder();
        for (String id : ids.split(",")) {
            JsonObject f = be.find("files", "id", id.trim());
            if (f != null) {
                sb.append(sb.length() == 0 ? "" : ",").append(str(f, "url"));
            }
        }
        return sb.toString();
    }

    // ---- regions ----

    /** The region path from the top down to this region, joined by "/" (e.g. "北京市/朝阳区/望京街道"). */
    String fullAreaName(String regionId) {
        StringBuilder sb = new StringBuilder();
        JsonObject region = be.find("regions", "id", regionId);
        while (region != null) {
            sb.insert(0, sb.length() == 0 ? str(region, "title") : str(region, "title") + "/");
            region = be.find("regions", "id", str(region, "parentId"));
        }
        return sb.toString();
    }

    /** True when the filter is empty or regionId is the filter region or lies under it. */
    boolean inRegion(String regionId, String filter) {
        if (filter.isEmpty()) {
            return true;
        }
        JsonObject region = be.find("regions", "id", regionId);
        while (region != null) {
            if (filter.equals(str(region, "id"))) {
                return true;
            }
            region = be.find("regions", "id", str(region, "parentId"));
        }
        return false;
    }

    /** True when the row belongs to the tenant of the request (to one of the user's tenants when none is sent). */
    static boolean inTenant(JsonObject row, Req r) {
        if (!row.has("tenantId")) {
            return true;
        }
        String t = r.tenant();
        return t != null ? t.equals(str(row, "tenantId")) : r.user().getAsJsonArray("tenantIds").contains(row.get("tenantId"));
    }
}
