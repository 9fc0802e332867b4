// Part of the stand-in for the app's HTTP backend: the lampblack module: monitored sites with
// their latest values (online and control lists, a site's readings), minute/hourly/daily data
// computed from the stored readings, followed sites, and alarms with their remarks.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class LampblackHandler extends Handler {

    LampblackHandler(Backend be) {
        super(be, "jeecgboot/lampblack/lbrealtimedata/", "jeecgboot/lampblack/lbalarmdata/", "jeecgboot/system/sysConcernStation/",
                "real-boot/mobile/lampblack/app/addRemark", "real-boot/mobile/lampblack/app/raLampblackMoniotrPt/list");
    }

    @Override
    JsonObject handle(Req r) {
        be.readings.update();
        switch (r.path) {
            case "jeecgboot/lampblack/lbrealtimedata/selectRealDataByStationId":
                return realData(r);
            case "jeecgboot/lampblack/lbrealtimedata/onlineRealtimeviewDate":
                return liveList(r, "online");
            case "jeecgboot/lampblack/lbrealtimedata/controlRealtimeviewVO":
                return liveList(r, "control");
            case "jeecgboot/lampblack/lbrealtimedata/getHistoricalData":
                return history(r);
            case "jeecgboot/lampblack/lbrealtimedata/getRtHotHisData":
                return controlHistory(r, false);
            case "jeecgboot/lampblack/lbrealtimedata/getRtHotData":
                return controlHistory(r, true);
            case "jeecgboot/lampblack/lbrealtimedata/favorite":
                return favorites(r);
            case "jeecgboot/system/sysConcernStation/concernStation":
                return follow(r, true);
            case "jeecgboot/system/sysConcernStation/deleteConcernStation":
                return follow(r, false);
            case "jeecgboot/lampblack/lbalarmdata/list":
                return alarms(r);
            case "real-boot/mobile/lampblack/app/addRemark":
                return remark(r);
            case "real-boot/mobile/lampblack/app/raLampblackMoniotrPt/list":
                return stationNames(r);
            default:
                return null;
        }
    }

    /** The monitored points of the request's tenant, of one monitor kind (or any when kind is null). */
    private List<JsonObject> sites(Req r, String kind) {
        return rows("points", p -> p.has("monitor") && inTenant(p, r)
                && (kind == null || kind.equals(str(p.getAsJsonObject("monitor"), "kind"))));
    }

    private boolean followed(String userId, String stationId) {
        synchronized (be.table("follows")) {
            for (JsonObject f : be.table("follows")) {
                if (str(f, "userId").equals(userId) && str(f, "stationId").equals(stationId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A site as the lists show it: the point, its place and enterprise names, state and latest values. */
    private JsonObject view(JsonObject p, JsonObject user) {
        String id = str(p, "id");
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "stationMn", "enterpriseId", "installArea", "longitude", "latitude",
                "stationType", "pointResourceType", "iconId"}) {
            if (p.has(k)) {
                o.add(k, p.get(k));
            }
        }
        o.addProperty("stationId", id);
        o.addProperty("fullAreaName", fullAreaName(str(p, "installArea")));
        o.addProperty("enterpriseName", str(be.find("enterprises", "id", str(p, "enterpriseId")), "enterpriseName"));
        o.addProperty("izOnLine", be.readings.online(id));
        o.addProperty("izConcern", followed(str(user, "id"), id) ? 1 : 0);
        JsonObject latest = be.readings.latest(id);
        if (latest != null) {
            for (Map.Entry<String, JsonElement> e : latest.entrySet()) {
                if (!e.getKey().equals("ptId")) {
                    o.add(e.getKey(), e.getValue());
                }
            }
        }
        return o;
    }

    /** A page of online (lampblack) or control sites with their latest values, filtered as the request asks. */
    private JsonObject liveList(Req r, String kind) {
        JsonObject user = r.user();
        List<JsonObject> out = new ArrayList<>();
        String[] filters = kind.equals("online")
                ? new String[]{"izOnLine", "purState01", "fanState01"}
                : new String[]{"izOnLine", "isauto", "fanstate", "purifierstate"};
        for (JsonObject p : sites(r, kind)) {
            JsonObject v = view(p, user);
            if (!like(v, "name", r.p("name")) || !inRegion(str(p, "installArea"), r.p("installArea"))) {
                continue;
            }
            boolean pass = true;
            for (String f : filters) {
                pass &= eq(v, f, r.p(f));
            }
            if (pass) {
                out.add(v);
            }
        }
        JsonObject res = new JsonObject();
        res.add("voPage", page(out, r));
        return ok(res);
    }

    /** The latest values of a site, one row per quantity (none when its monitor has sent nothing). */
    private JsonObject realData(Req r) {
        r.user();
        JsonObject latest = be.readings.latest(str(point(r, r.p("stationId")), "id"));
        JsonArray out = new JsonArray();
        if (latest == null) {
            return ok(out);
        }
        String[][] quantities = latest.has("collecttime")
                ? new String[][]{{"风机", "fanstate", ""}, {"净化器", "purifierstate", ""}, {"自动控制", "isauto", ""}}
                : new String[][]{{"油烟", "lampblack01", "mg/m³"}, {"颗粒物", "particulateMatter01", "mg/m³"}, {"VOC", "voc01", "mg/m³"},
                        {"风机电流", "fanEle01", "A"}, {"净化器电流", "purEle01", "A"}};
        for (String[] q : quantities) {
            JsonObject o = new JsonObject();
            o.addProperty("pollutionParam", q[0]);
            o.addProperty("concentration", str(latest, q[1]));
            o.addProperty("unit", q[2]);
            out.add(o);
        }
        return ok(out);
    }

    private JsonObject point(Req r, String id) {
        JsonObject p = be.find("points", "id", id);
        if (p == null || !inTenant(p, r)) {
            throw new Req.Fail(200, 500, "未找到对应站点");
        }
        return p;
    }

    /**
     * The readings of a site in [startTime, endTime], newest first: as stored (dataType 1), or as
     * hourly (5) or daily (6) means.
     */
    private JsonObject history(Req r) {
        r.user();
        JsonObject p = point(r, r.p("ptId"));
        String from = range(r, false);
        String to = range(r, true);
        String type = r.p("dataType");
        // Hourly and daily means take in the whole hour or day that the end falls in.
        int len = type.equals("5") ? 13 : type.equals("6") ? 10 : to.length();
        List<JsonObject> in = rows("readings", x -> str(x, "ptId").equals(str(p, "id"))
                && str(x, "datetime").compareTo(from) >= 0 && str(x, "datetime").substring(0, len).compareTo(to.substring(0, len)) <= 0);
        List<JsonObject> out = type.equals("5") ? means(in, 13, ":00:00") : type.equals("6") ? means(in, 10, " 00:00:00") : in;
        Collections.reverse(out);
        return ok(page(out, r));
    }

    private static String range(Req r, boolean end) {
        LocalDateTime t = Times.parse(r.p(end ? "endTime" : "startTime"), end);
        if (t == null) {
            t = end ? LocalDateTime.now() : LocalDateTime.now().minusDays(1);
        }
        return Times.format(t);
    }

    /** Means of the readings grouped by the first len characters of their time. */
    private static List<JsonObject> means(List<JsonObject> in, int len, String suffix) {
        String[] keys = {"lampblack01", "particulateMatter01", "voc01", "lampblackZc01", "particulateMatterZc01", "vocZc01", "fanEle01", "purEle01"};
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject x : in) {
            groups.computeIfAbsent(str(x, "datetime").substring(0, len), k -> new ArrayList<>()).add(x);
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> g : groups.entrySet()) {
            List<JsonObject> xs = g.getValue();
            JsonObject last = xs.get(xs.size() - 1);
            JsonObject o = new JsonObject();
            o.add("ptId", last.get("ptId"));
            o.add("devid", last.get("devid"));
            o.addProperty("datetime", g.getKey() + suffix);
            for (String k : keys) {
                double sum = 0;
                for (JsonObject x : xs) {
                    sum += num(x, k, 0);
                }
                o.addProperty(k, Math.round(sum / xs.size() * 100) / 100.0);
            }
            o.add("fanState01", last.get("fanState01"));
            o.add("purState01", last.get("purState01"));
            out.add(o);
        }
        return out;
    }

    /** Control-device states of a site in the range, newest first: every record, or the first of each hour. */
    private JsonObject controlHistory(Req r, boolean hourly) {
        r.user();
        JsonObject p = point(r, r.p("ptId"));
        String from = range(r, false);
        String to = range(r, true);
        List<JsonObject> in = rows("rtReadings", x -> str(x, "ptId").equals(str(p, "id"))
                && str(x, "collecttime").compareTo(from) >= 0 && str(x, "collecttime").compareTo(to) <= 0);
        List<JsonObject> out = new ArrayList<>();
        String hour = "";
        for (JsonObject x : in) {
            String h = str(x, "collecttime").substring(0, 13);
            if (!hourly || !h.equals(hour)) {
                out.add(x);
            }
            hour = h;
        }
        Collections.reverse(out);
        return ok(page(out, r));
    }

    /** A page of the sites the user follows, with their latest values. */
    private JsonObject favorites(Req r) {
        JsonObject user = r.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : sites(r, null)) {
            if (followed(str(user, "id"), str(p, "id")) && like(p, "name", r.p("stationName"))) {
                JsonObject v = view(p, user);
                JsonObject latest = be.readings.latest(str(p, "id"));
                if (latest != null) {
                    v.add("control".equals(str(p.getAsJsonObject("monitor"), "kind")) ? "rtRealTimeData" : "lbrealtimedata", latest.deepCopy());
                }
                out.add(v);
            }
        }
        return ok(page(out, r));
    }

    private JsonObject follow(Req r, boolean on) {
        JsonObject user = r.user();
        String stationId = r.p("stationId");
        point(r, stationId);
        String userId = str(user, "id");
        List<JsonObject> follows = be.table("follows");
        synchronized (follows) {
            boolean had = followed(userId, stationId);
            if (on && !had) {
                JsonObject f = new JsonObject();
                f.addProperty("id", be.newId("C"));
                f.addProperty("userId", userId);
                f.addProperty("stationId", stationId);
                f.addProperty("platformType", r.p("platformType"));
                f.addProperty("createTime", Times.now());
                follows.add(f);
            } else if (!on) {
                follows.removeIf(f -> str(f, "userId").equals(userId) && str(f, "stationId").equals(stationId));
            }
            if (on == had) {
                return fail(500, on ? "已关注该站点" : "未关注该站点");
            }
        }
        return okMessage(on ? "关注成功" : "取消关注成功");
    }

    /**
     * A page of the alarms of the tenant's sites in the time range, of the alarm type and in the
     * area or street, newest first.
     */
    private JsonObject alarms(Req r) {
        r.user();
        String from = r.p("startTime").isEmpty() ? "" : range(r, false);
        String to = r.p("endTime").isEmpty() ? "9" : range(r, true);
        List<JsonObject> out = rows("alarms", a -> inTenant(a, r) && eq(a, "alarmtype", r.p("alarmType"))
                && inRegion(str(a, "installArea"), r.p("areaId")) && inRegion(str(a, "installArea"), r.p("streetId"))
                && like(a, "name", r.p("name"))
                && str(a, "datetime").compareTo(from) >= 0 && str(a, "datetime").compareTo(to) <= 0);
        out.sort((a, b) -> str(b, "datetime").compareTo(str(a, "datetime")));
        return ok(array(slice(out, r)));
    }

    private JsonObject remark(Req r) {
        r.user();
        JsonObject a = be.find("alarms", "id", r.p("id"));
        if (a == null || !inTenant(a, r)) {
            return fail(500, "未找到对应报警");
        }
        if (r.p("remark").isEmpty()) {
            return fail(500, "请输入备注");
        }
        a.addProperty("remark", r.p("remark"));
        a.addProperty("remarkTime", Times.now());
        return okMessage("备注成功");
    }

    /** The tenant's monitored points by name, a page of them. */
    private JsonObject stationNames(Req r) {
        r.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : sites(r, null)) {
            JsonObject o = new JsonObject();
            o.add("id", p.get("id"));
            o.add("ptName", p.get("name"));
            o.add("stationMn", p.get("stationMn"));
            out.add(o);
        }
        return ok(page(out, r));
    }
}
