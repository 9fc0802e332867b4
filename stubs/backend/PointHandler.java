// Part of the stand-in for the app's HTTP backend: points (outlets / stations): details with their
// devices, monitors and change notes, edits, the lists (all, mine, nearby), adding an outlet and
// the look-up by station MN (QR code).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class PointHandler extends Handler {

    /** Fields of a point answer that are worked out, not stored; an edit sends them back and they are dropped. */
    private static final String[] COMPUTED = {"fullAreaName", "enterpriseName", "inspectCompanyName", "izConcern", "equipmentCount",
            "ptOnlineApparatusList", "ptPurifierLis", "ptFanList", "ptFlueList", "ptCarbonList", "ptHearthList", "ptStandbyList",
            "ptControlList", "ptExamReportList", "ptRemarkList", "equipmentRemarkList", "monitor", "apparatus", "tenantId", "distance",
            "stationPic_dictText"};

    PointHandler(Backend be) {
        super(be, "jeecgboot/lampblack/raLampblackMoniotrPt/");
    }

    @Override
    JsonObject handle(Req r) {
        switch (r.path) {
            case "jeecgboot/lampblack/raLampblackMoniotrPt/getById":
                return ok(view(point(r, r.p("id")), r.user()));
            case "jeecgboot/lampblack/raLampblackMoniotrPt/edit":
                return edit(r);
            case "jeecgboot/lampblack/raLampblackMoniotrPt/list":
                return list(r, false);
            case "jeecgboot/lampblack/raLampblackMoniotrPt/myPageList":
                return list(r, true);
            case "jeecgboot/lampblack/raLampblackMoniotrPt/nearbyLatLon":
                return nearby(r);
            case "jeecgboot/lampblack/raLampblackMoniotrPt/defaultAdd":
                return add(r);
            case "jeecgboot/lampblack/raLampblackMoniotrPt/queryBystationMn":
                return byMn(r);
            default:
                return null;
        }
    }

    JsonObject point(Req r, String id) {
        JsonObject p = be.find("points", "id", id);
        if (p == null || !inTenant(p, r)) {
            throw new Req.Fail(200, 500, "未找到对应点位");
        }
        return p;
    }

    /** A point with the names, devices, monitors and notes that belong to it. */
    JsonObject view(JsonObject p, JsonObject user) {
        String id = str(p, "id");
        JsonObject o = p.deepCopy();
        o.remove("monitor");
        o.remove("apparatus");
        o.addProperty("fullAreaName", fullAreaName(str(p, "installArea")));
        o.addProperty("enterpriseName", str(be.find("enterprises", "id", str(p, "enterpriseId")), "enterpriseName"));
        o.addProperty("inspectCompanyName", str(be.find("companies", "id", str(p, "inspectCompanyId")), "inspectCompanyName"));
        o.addProperty("izConcern", rows("follows", f -> str(f, "stationId").equals(id) && str(f, "userId").equals(str(user, "id"))).isEmpty() ? 0 : 1);
        o.addProperty("stationPic_dictText", fileUrls(str(p, "stationPic")));
        o.add("ptOnlineApparatusList", p.has("apparatus") ? p.get("apparatus").deepCopy() : new JsonArray());
        int count = 0;
        for (String[] kind : DeviceHandler.KINDS) {
            List<JsonObject> devices = rows("devices", d -> str(d, "stationId").equals(id) && str(d, "kind").equals(kind[0]));
            for (JsonObject d : devices) {
                d.addProperty("name", str(d, kind[0] + "Name"));
            }
            count += devices.size();
            o.add(kind[1], array(devices));
        }
        o.addProperty("equipmentCount", count);
        o.add("ptRemarkList", array(rows("remarks", x -> str(x, "stationId").equals(id) && str(x, "equipmentId").isEmpty())));
        o.add("equipmentRemarkList", array(rows("remarks", x -> str(x, "stationId").equals(id) && !str(x, "equipmentId").isEmpty())));
        return o;
    }

    /** Stores the edited point (the whole detail sent back; a changed company name picks that company) and notes the change. */
    private JsonObject edit(Req r) {
        JsonObject user = r.user();
        JsonObject body = r.jsonObject().deepCopy();
        JsonObject p = point(r, str(body, "id"));
        String company = str(body, "inspectCompanyName");
        if (!company.isEmpty() && !company.equals(str(be.find("companies", "id", str(p, "inspectCompanyId")), "inspectCompanyName"))) {
            List<JsonObject> found = rows("companies", c -> str(c, "inspectCompanyName").equals(company) && inTenant(c, r));
            if (found.isEmpty()) {
                return fail(500, "未找到运维公司：" + company);
            }
            body.addProperty("inspectCompanyId", str(found.get(0), "id"));
        }
        for (String k : COMPUTED) {
            body.remove(k);
        }
        if (body.has("name") && str(body, "name").isEmpty()) {
            return fail(500, "点位名称不能为空");
        }
        merge(p, body);
        p.addProperty("updateBy", str(user, "realname"));
        p.addProperty("updateTime", Times.now());
        note(str(p, "id"), "", str(body, "remarksContent"), "edit", user);
        return okMessage("编辑成功");
    }

    void note(String stationId, String equipmentId, String content, String type, JsonObject user) {
        JsonObject n = new JsonObject();
        n.addProperty("id", be.newId("R"));
        n.addProperty("stationId", stationId);
        n.addProperty("equipmentId", equipmentId);
        n.addProperty("remarksContent", content);
        n.addProperty("operateType", type);
        n.addProperty("createBy", str(user, "realname"));
        n.addProperty("createTime", Times.now());
        be.table("remarks").add(n);
    }

    /** The points passing the list filters; mine = only those of the user's enterprises. */
    private List<JsonObject> filtered(Req r, boolean mine) {
        JsonObject user = r.user();
        String from = r.p("createTime_begin").isEmpty() ? "" : Times.format(Times.parse(r.p("createTime_begin"), false));
        String to = r.p("createTime_end").isEmpty() ? "9" : Times.format(Times.parse(r.p("createTime_end"), true));
        String scanner = r.p("scanPersonRealname").replace("*", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : rows("points", p -> inTenant(p, r))) {
            JsonObject e = be.find("enterprises", "id", str(p, "enterpriseId"));
            if (mine && (e == null || !e.getAsJsonArray("userIds").contains(user.get("id")))) {
                continue;
            }
            // A cleaning time or O&M person keeps the points with an inspection by that person in that time.
            String id = str(p, "id");
            boolean cleaned = scanner.isEmpty() && from.isEmpty() && to.equals("9") || !rows("inspections", i -> str(i, "stationId").equals(id)
                    && like(i, "scanPersonRealname", scanner) && str(i, "createTime").compareTo(from) >= 0 && str(i, "createTime").compareTo(to) <= 0).isEmpty();
            // The lists send wildcards: name "*text*" (contains), installArea "regionId*" (the region and below).
            if (like(p, "name", r.p("name").replace("*", "")) && inRegion(str(p, "installArea"), r.p("installArea").replace("*", ""))
                    && eq(p, "approveStatus", r.p("approveStatus"))
                    && eq(p, "operationType", r.p("operationType")) && eq(p, "stationType", r.p("stationType"))
                    && eq(p, "inspectCompanyId", r.p("inspectCompanyId")) && cleaned) {
                out.add(view(p, user));
            }
        }
        return out;
    }

    private JsonObject list(Req r, boolean mine) {
        return ok(page(filtered(r, mine), r));
    }

    /** The points nearest to lat/lon first, each with its distance in metres. */
    private JsonObject nearby(Req r) {
        double lat = Double.parseDouble(r.p("lat").isEmpty() ? "0" : r.p("lat"));
        double lon = Double.parseDouble(r.p("lon").isEmpty() ? "0" : r.p("lon"));
        List<JsonObject> out = filtered(r, false);
        for (JsonObject p : out) {
            p.addProperty("distance", Math.round(distance(lat, lon, num(p, "latitude", 0), num(p, "longitude", 0))));
        }
        out.sort((a, b) -> Double.compare(num(a, "distance", 0), num(b, "distance", 0)));
        return ok(page(out, r));
    }

    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /** A new outlet of an enterprise, waiting for approval. */
    private JsonObject add(Req r) {
        JsonObject user = r.user();
        JsonObject body = r.jsonObject();
        JsonObject e = be.find("enterprises", "id", str(body, "enterpriseId"));
        if (e == null || !inTenant(e, r)) {
            return fail(500, "未找到对应企业");
        }
        if (str(body, "name").isEmpty()) {
            return fail(500, "请输入排口名称");
        }
        String id = be.newId("P");
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("stationMn", "MN" + id.substring(1));
        p.addProperty("tenantId", str(e, "tenantId"));
        p.addProperty("approveStatus", 0);
        p.addProperty("stationType", 1);
        p.addProperty("pointResourceType", "3");
        p.addProperty("operationType", 1);
        p.addProperty("cycleType", 1);
        p.addProperty("izDelete", 0);
        p.addProperty("izUse", 1);
        p.addProperty("opId", 0);
        p.addProperty("qrcode", "QR-MN" + id.substring(1));
        p.addProperty("createBy", str(user, "realname"));
        p.addProperty("createTime", Times.now());
        p.add("apparatus", new JsonArray());
        merge(p, body);
        if (!body.has("installArea") || str(body, "installArea").isEmpty()) {
            p.addProperty("installArea", str(e, "area"));
        }
        be.table("points").add(p);
        note(id, "", str(body, "remarksContent"), "add", user);
        return okMessage("添加成功");
    }

    private JsonObject byMn(Req r) {
        JsonObject p = be.find("points", "stationMn", r.p("stationMn"));
        if (p == null || !inTenant(p, r)) {
            return fail(500, "未找到该二维码对应的点位");
        }
        JsonObject res = new JsonObject();
        res.add("raLampblackMoniotrPtVO", view(p, r.user()));
        return ok(res);
    }
}
