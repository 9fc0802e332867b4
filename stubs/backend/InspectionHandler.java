// Part of the stand-in for the app's HTTP backend: O&M (operation and maintenance) inspections:
// the checklist options of a point, submitting an inspection with its records, the inspection
// lists and details, and the operation state of points worked out from their inspections.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

class InspectionHandler extends Handler {

    InspectionHandler(Backend be) {
        super(be, "jeecgboot/opsinspection/raLampblackOpsInspection/", "jeecgboot/option/operationMaintenanceOption/");
    }

    @Override
    JsonObject handle(Req r) {
        switch (r.path) {
            case "jeecgboot/option/operationMaintenanceOption/getOptionByPtIdAndMaintenanceType":
                return options(r);
            case "jeecgboot/opsinspection/raLampblackOpsInspection/submission":
                return submit(r);
            case "jeecgboot/opsinspection/raLampblackOpsInspection/list":
                return list(r);
            case "jeecgboot/opsinspection/raLampblackOpsInspection/getParticularsById":
                return details(r);
            default:
                return null;
        }
    }

    /** The checklist of a point: the general options and those of the device kinds bound to it. */
    private JsonObject options(Req r) {
        r.user();
        String stationId = r.p("stationId");
        List<JsonObject> out = rows("options", o -> str(o, "equipmentKind").isEmpty()
                || !rows("devices", d -> str(d, "stationId").equals(stationId) && str(d, "kind").equals(str(o, "equipmentKind"))).isEmpty());
        out.sort((a, b) -> Double.compare(num(a, "sortOrder", 0), num(b, "sortOrder", 0)));
        for (JsonObject o : out) {
            o.addProperty("exceptionalExplain", "");
            for (String k : new String[]{"imageListBefore", "imageListAfter", "imageListScene", "imageListBeforeId", "imageListAfterId", "imageListSceneId"}) {
                o.add(k, new JsonArray());
            }
        }
        return ok(array(out));
    }

    /** Stores {opsInspection, recordList} as a new inspection waiting for approval. */
    private JsonObject submit(Req r) {
        JsonObject user = r.user();
        JsonObject body = r.jsonObject();
        JsonObject ops = body.getAsJsonObject("opsInspection");
        JsonObject p = be.find("points", "id", str(ops, "stationId"));
        if (p == null || !inTenant(p, r)) {
            return fail(500, "未找到对应点位");
        }
        if (str(ops, "inspectCompanyId").isEmpty()) {
            return fail(500, "请选择运维公司");
        }
        String id = be.newId("OI");
        JsonObject ins = new JsonObject();
        ins.addProperty("id", id);
        for (String k : new String[]{"stationId", "inspectCompanyId", "scanTime", "accomplishTime", "executePersonName", "opsRemark",
                "siteManager", "siteManagerTelephone", "carLicenceNumber", "exceptionHandle"}) {
            ins.add(k, ops.has(k) ? ops.get(k) : s(""));
        }
        ins.addProperty("scanPersonUsername", str(user, "username"));
        ins.addProperty("scanPersonRealname", str(user, "realname"));
        ins.addProperty("scanPersonPhone", str(user, "phone"));
        ins.addProperty("approveStatus", 0);
        ins.addProperty("createBy", str(user, "realname"));
        ins.addProperty("createTime", Times.now());
        if (str(ins, "accomplishTime").isEmpty()) {
            ins.addProperty("accomplishTime", Times.now());
        }
        for (JsonElement e : body.getAsJsonArray("recordList")) {
            JsonObject rec = e.getAsJsonObject().deepCopy();
            if (be.find("options", "id", str(rec, "optionId")) == null) {
                return fail(500, "未知的运维项: " + str(rec, "optionId"));
            }
            rec.addProperty("id", be.newId("MR"));
            rec.addProperty("opsId", id);
            be.table("maintenanceRecords").add(rec);
        }
        be.table("inspections").add(ins);
        return okMessage("提交成功");
    }

    /** An inspection with its point's names. */
    private JsonObject view(JsonObject ins) {
        JsonObject o = ins.deepCopy();
        JsonObject p = be.find("points", "id", str(ins, "stationId"));
        o.addProperty("stationName", str(p, "name"));
        o.addProperty("stationMn", str(p, "stationMn"));
        o.addProperty("enterpriseId", str(p, "enterpriseId"));
        o.addProperty("enterpriseName", str(be.find("enterprises", "id", str(p, "enterpriseId")), "enterpriseName"));
        o.addProperty("installArea", str(p, "installArea"));
        o.addProperty("fullAreaName", fullAreaName(str(p, "installArea")));
        o.addProperty("inspectCompanyName", str(be.find("companies", "id", str(ins, "inspectCompanyId")), "inspectCompanyName"));
        return o;
    }

    private JsonObject list(Req r) {
        r.user();
        String from = r.p("createTime_begin").isEmpty() ? "" : Times.format(Times.parse(r.p("createTime_begin"), false));
        String to = r.p("createTime_end").isEmpty() ? "9" : Times.format(Times.parse(r.p("createTime_end"), true));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ins : rows("inspections", x -> true)) {
            JsonObject p = be.find("points", "id", str(ins, "stationId"));
            JsonObject v = view(ins);
            // The lists send wildcards: names "*text*" (contains), installArea "regionId*" (the region and below).
            if (p != null && inTenant(p, r) && eq(v, "stationId", r.p("stationId")) && like(v, "stationName", r.p("stationName").replace("*", ""))
                    && inRegion(str(v, "installArea"), r.p("installArea").replace("*", "")) && eq(v, "inspectCompanyId", r.p("inspectCompanyId"))
                    && like(v, "scanPersonRealname", r.p("scanPersonRealname").replace("*", "")) && eq(v, "approveStatus", r.p("approveStatus"))
                    && str(v, "createTime").compareTo(from) >= 0 && str(v, "createTime").compareTo(to) <= 0) {
                out.add(v);
            }
        }
        out.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
        return ok(page(out, r));
    }

    /** An inspection and its records, each with its option and picture URLs. */
    private JsonObject details(Req r) {
        r.user();
        JsonObject ins = byId("inspections", r.p("id"));
        JsonArray recs = new JsonArray();
        for (JsonObject rec : rows("maintenanceRecords", x -> str(x, "opsId").equals(str(ins, "id")))) {
            JsonObject opt = be.find("options", "id", str(rec, "optionId"));
            for (String k : new String[]{"optionName", "optionChinese", "type", "sortOrder", "dictCode", "izMandatory", "optionDefault"}) {
                if (opt != null && opt.has(k)) {
                    rec.add(k, opt.get(k));
                }
            }
            String[][] pics = {{"priorImg", "imageListBefore"}, {"afterImg", "imageListAfter"}, {"exceptionalImg", "imageListScene"}};
            for (String[] k : pics) {
                String urls = fileUrls(str(rec, k[0]));
                rec.addProperty(k[0] + "Url", urls);
                JsonArray full = new JsonArray();
                for (String u : urls.split(",")) {
                    if (!u.isEmpty()) {
                        full.add("http://" + r.header("Host") + "/download" + u);
                    }
                }
                rec.add(k[1], full);
            }
            recs.add(rec);
        }
        JsonObject res = new JsonObject();
        res.add("opsInspection", view(ins));
        res.add("maintenanceRecordVOList", recs);
        return ok(res);
    }

    /**
     * The operation state of a point from its latest inspection: beforePresent (days since then,
     * or since the point was made when never inspected), accomplishTime, and operationState
     * (0 never inspected, 1 within its cycle, 2 overdue).
     */
    JsonObject situation(JsonObject p) {
        JsonObject last = null;
        for (JsonObject ins : rows("inspections", x -> str(x, "stationId").equals(str(p, "id")))) {
            if (last == null || str(ins, "accomplishTime").compareTo(str(last, "accomplishTime")) > 0) {
                last = ins;
            }
        }
        String since = last != null ? str(last, "accomplishTime") : str(p, "createTime");
        LocalDateTime t = Times.parse(since, false);
        int days = t == null ? 0 : (int) Duration.between(t, LocalDateTime.now()).toDays();
        int cycle = cycleDays(p);
        JsonObject o = new JsonObject();
        o.addProperty("beforePresent", days);
        o.addProperty("accomplishTime", last == null ? "" : since);
        o.addProperty("operationState", last == null ? 0 : days <= cycle ? 1 : 2);
        o.addProperty("cycleDays", cycle);
        return o;
    }
}
