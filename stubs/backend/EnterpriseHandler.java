// Part of the stand-in for the app's HTTP backend: enterprises (restaurants): my and all lists,
// details, adding (bound to the current user), editing, change requests, the operation state of
// an enterprise's points, and the O&M companies with their staff.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Routes enterprise paths by exact match to lists, details, add, edit and change requests, plus
 * queries for operation situations and O&M companies. The lists keep tenant enterprises that pass
 * the filters: wildcard-stripped parameters, a creation window whose empty bounds become "" and
 * "9" for string comparison, the inspecting company (through points) and the inspector (through
 * inspections). They sort newest first and pass each row through view. view computes completeness
 * over COMPLETE, so 7 of 14 filled gives "50%". details fills missing FIELDS with "" or 0 and
 * attaches file lists. add and edit strip COMPUTED fields before merging. add stores approveStatus
 * 0. edit refuses approved enterprises, which instead store changeRequest rows. situations keeps,
 * for each enterprise, the point whose InspectionHandler situation has the largest beforePresent.
 */
class EnterpriseHandler extends Handler {

    /** Fields counted for an enterprise's data completeness. */
    private static final String[] COMPLETE = {"enterpriseName", "socialCreditCode", "area", "businessAddress", "longitude", "latitude",
            "businessLicensePic", "enterpriseSupplementalInfo.enterpriseContacts", "enterpriseSupplementalInfo.phone",
            "enterpriseSupplementalInfo.legalName", "sysQytxLampblackOperation.cuisine", "sysQytxLampblackOperation.openTime",
            "sysQytxLampblackOperation.closeTime", "sysQytxLampblackOperation.stationPicId"};
    /** Fields of an enterprise answer that are worked out, not stored. */
    private static final String[] COMPUTED = {"areaName", "businessLicensePicFileList", "dataCompleteness", "businessStatus", "userIds", "tenantId"};

    /** Fields every enterprise answer carries (empty when not stored), so that the app can compare edits with them: top level, supplemental info, operation info; a leading # marks a number. */
    private static final String[][] FIELDS = {
            {"enterpriseName", "socialCreditCode", "area", "businessAddress", "longitude", "latitude", "businessLicensePic", "remark"},
            {"membershipGroup", "legalName", "enterpriseRegisteredAddress", "enterpriseContacts", "facsimile", "postcode", "mobilePhone", "officialWebsite",
                    "enterpriseEnvDept", "enterpriseProductionAddress", "phone", "email", "envContacts", "officeTelephone", "technicalDirector", "#envWorkers"},
            {"stationPicId", "doorheadName", "managerName", "managerPhone", "openTime", "closeTime", "#enterpriseType", "#enterpriseScale", "#cuisine",
                    "#stoveQuantity", "#outletQuantity", "#businessStatus", "#businessArea", "#tableQuantity", "#businessHours"}};

    /** Approval states of an enterprise, as the app shows them: 0 draft (待初审), 1 waiting (待审核), 2 approved, 3 rejected. */
    static final int APPROVED = 2;
    static final int REJECTED = 3;

    EnterpriseHandler(Backend be) {
        super(be, "jeecgboot/qygl/enterprise/", "jeecgboot/company/raLampblackOpsCompanyInfo/",
                "jeecgboot/lampblack/operationSituation/queryPtOperationSituationByEnterpriseId");
    }

    @Override
    JsonObject handle(Req r) {
        switch (r.path) {
            case "jeecgboot/qygl/enterprise/myListVersion3":
                return ok(page(filtered(r, true), r));
            case "jeecgboot/qygl/enterprise/listVersion2":
                return ok(page(filtered(r, false), r));
            case "jeecgboot/qygl/enterprise/list":
                return ok(page(filtered(r, false), r));
            case "jeecgboot/qygl/enterprise/queryById":
                return ok(details(enterprise(r, r.p("id"))));
            case "jeecgboot/qygl/enterprise/addBindCurrentUser":
                return add(r);
            case "jeecgboot/qygl/enterprise/edit":
                return edit(r);
            case "jeecgboot/qygl/enterprise/editToChangeHis":
                return changeRequest(r);
            case "jeecgboot/lampblack/operationSituation/queryPtOperationSituationByEnterpriseId":
                return situations(r);
            case "jeecgboot/company/raLampblackOpsCompanyInfo/list":
                r.user();
                return ok(page(rows("companies", c -> inTenant(c, r) && eq(c, "id", r.p("id"))), r));
            case "jeecgboot/company/raLampblackOpsCompanyInfo/companyInfoUserList":
                return staff(r);
            default:
                return null;
        }
    }

    private JsonObject enterprise(Req r, String id) {
        JsonObject e = be.find("enterprises", "id", id);
        if (e == null || !inTenant(e, r)) {
            throw new Req.Fail(200, 500, "未找到对应企业");
        }
        return e;
    }

    private static String path(JsonObject e, String dotted) {
        int i = dotted.indexOf('.');
        if (i < 0) {
            return str(e, dotted);
        }
        JsonElement inner = e.get(dotted.substring(0, i));
        return inner != null && inner.isJsonObject() ? str(inner.getAsJsonObject(), dotted.substring(i + 1)) : "";
    }

    /** An enterprise with its area name, completeness and business state. */
    private JsonObject view(JsonObject e) {
        JsonObject o = e.deepCopy();
        o.remove("userIds");
        int filled = 0;
        for (String k : COMPLETE) {
            filled += path(e, k).isEmpty() ? 0 : 1;
        }
        o.addProperty("dataCompleteness", (filled * 100 / COMPLETE.length) + "%");
        o.addProperty("areaName", fullAreaName(str(e, "area")));
        String business = path(e, "sysQytxLampblackOperation.businessStatus");
        if (!business.isEmpty()) {
            o.addProperty("businessStatus", business);
        }
        return o;
    }

    private JsonArray files(String ids) {
        JsonArray a = new JsonArray();
        for (String id : ids.split(",")) {
            JsonObject f = be.find("files", "id", id.trim());
            if (f != null) {
                JsonObject o = f.deepCopy();
                o.add("fileName", f.get("name"));
                o.add("fileSize", f.get("size"));
                a.add(o);
            }
        }
        return a;
    }

    private JsonObject details(JsonObject e) {
        JsonObject o = view(e);
        String[] nested = {null, "enterpriseSupplementalInfo", "sysQytxLampblackOperation"};
        for (int i = 0; i < nested.length; i++) {
            JsonObject target = o;
            if (nested[i] != null) {
                if (!o.has(nested[i]) || !o.get(nested[i]).isJsonObject()) {
                    o.add(nested[i], new JsonObject());
                }
                target = o.getAsJsonObject(nested[i]);
            }
            for (String k : FIELDS[i]) {
                String key = k.replace("#", "");
                if (!target.has(key) || target.get(key).isJsonNull()) {
                    target.add(key, k.startsWith("#") ? new com.google.gson.JsonPrimitive(0) : s(""));
                }
            }
        }
        o.add("businessLicensePicFileList", files(str(e, "businessLicensePic")));
        if (o.has("sysQytxLampblackOperation")) {
            JsonObject op = o.getAsJsonObject("sysQytxLampblackOperation");
            op.add("stationPicFileList", files(str(op, "stationPicId")));
        }
        return o;
    }

    private boolean mine(JsonObject e, JsonObject user) {
        return e.has("userIds") && e.getAsJsonArray("userIds").contains(user.get("id"));
    }

    /** Enterprises passing the list filters; mine = only those bound to the user. */
    private List<JsonObject> filtered(Req r, boolean mine) {
        JsonObject user = r.user();
        String from = r.p("createTime_begin").isEmpty() ? "" : Times.format(Times.parse(r.p("createTime_begin"), false));
        String to = r.p("createTime_end").isEmpty() ? "9" : Times.format(Times.parse(r.p("createTime_end"), true));
        // The lists send jeecg wildcards: "*name*" (contains) and "regionId*" (the region and below).
        String area = (r.p("area").isEmpty() ? r.p("installArea") : r.p("area")).replace("*", "");
        String name = (r.p("enterpriseName").isEmpty() ? r.p("stationName") : r.p("enterpriseName")).replace("*", "");
        String scanner = r.p("scanPersonRealname").replace("*", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : rows("enterprises", x -> inTenant(x, r))) {
            if (mine && !mine(e, user)) {
                continue;
            }
            String id = str(e, "id");
            boolean company = r.p("inspectCompanyId").isEmpty()
                    || !rows("points", p -> str(p, "enterpriseId").equals(id) && str(p, "inspectCompanyId").equals(r.p("inspectCompanyId"))).isEmpty();
            boolean person = scanner.isEmpty() || !rows("inspections", i -> like(i, "scanPersonRealname", scanner)
                    && id.equals(str(be.find("points", "id", str(i, "stationId")), "enterpriseId"))).isEmpty();
            if (company && person && like(e, "enterpriseName", name) && inRegion(str(e, "area"), area) && eq(e, "approveStatus", r.p("approveStatus"))
                    && str(e, "createTime").compareTo(from) >= 0 && str(e, "createTime").compareTo(to) <= 0) {
                out.add(view(e));
            }
        }
        out.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
        return out;
    }

    /** A new enterprise bound to the current user, waiting for approval. */
    private JsonObject add(Req r) {
        JsonObject user = r.user();
        JsonObject body = r.jsonObject().deepCopy();
        if (str(body, "enterpriseName").isEmpty()) {
            return fail(500, "请输入企业名称");
        }
        if (!str(body, "socialCreditCode").isEmpty() && be.find("enterprises", "socialCreditCode", str(body, "socialCreditCode")) != null) {
            return fail(500, "该社会信用代码已注册");
        }
        for (String k : COMPUTED) {
            body.remove(k);
        }
        String id = be.newId("E");
        JsonObject e = new JsonObject();
        e.addProperty("id", id);
        merge(e, body);
        e.addProperty("tenantId", r.tenant() != null ? r.tenant() : user.getAsJsonArray("tenantIds").get(0).getAsString());
        e.addProperty("approveStatus", 0);
        e.addProperty("changeId", "CH" + id);
        e.addProperty("createBy", str(user, "realname"));
        e.addProperty("createTime", Times.now());
        JsonArray owners = new JsonArray();
        owners.add(user.get("id"));
        e.add("userIds", owners);
        be.table("enterprises").add(e);
        return okMessage("添加成功");
    }

    /** The whole detail sent back with edits: stored over the enterprise (not yet approved ones only). */
    private JsonObject edit(Req r) {
        JsonObject user = r.user();
        JsonObject body = r.jsonObject().deepCopy();
        JsonObject e = enterprise(r, str(body, "id"));
        if (num(e, "approveStatus", 0) == APPROVED) {
            return fail(500, "已审核通过的企业请提交变更申请");
        }
        for (String k : COMPUTED) {
            body.remove(k);
        }
        if (body.has("sysQytxLampblackOperation") && body.get("sysQytxLampblackOperation").isJsonObject()) {
            body.getAsJsonObject("sysQytxLampblackOperation").remove("stationPicFileList");
        }
        merge(e, body);
        e.addProperty("updateBy", str(user, "realname"));
        e.addProperty("updateTime", Times.now());
        return okMessage("编辑成功");
    }

    /** A list of changed fields of an approved enterprise, kept as a change request waiting for review. */
    private JsonObject changeRequest(Req r) {
        JsonObject user = r.user();
        if (r.json == null || !r.json.isJsonArray() || r.json.getAsJsonArray().size() == 0) {
            return fail(500, "未修改任何数据");
        }
        for (JsonElement item : r.json.getAsJsonArray()) {
            JsonObject c = item.getAsJsonObject().deepCopy();
            enterprise(r, str(c, "enterpriseId"));
            c.addProperty("id", be.newId("EC"));
            c.addProperty("status", 0);
            c.addProperty("createBy", str(user, "realname"));
            c.addProperty("createTime", Times.now());
            be.table("enterpriseChanges").add(c);
        }
        return okMessage("变更申请已提交，等待审核");
    }

    /** Per enterprise of the comma-separated ids: its point in the worst operation state. */
    private JsonObject situations(Req r) {
        r.user();
        InspectionHandler ins = new InspectionHandler(be);
        JsonArray records = new JsonArray();
        for (String id : r.p("enterpriseId").split(",")) {
            JsonObject worst = null;
            for (JsonObject p : rows("points", p -> str(p, "enterpriseId").equals(id.trim()) && inTenant(p, r))) {
                JsonObject s = ins.situation(p);
                s.addProperty("enterpriseId", id.trim());
                s.add("name", p.get("name"));
                s.add("stationId", p.get("id"));
                if (worst == null || num(s, "beforePresent", 0) > num(worst, "beforePresent", 0)) {
                    worst = s;
                }
            }
            if (worst != null) {
                records.add(worst);
            }
        }
        JsonObject res = new JsonObject();
        res.add("records", records);
        return ok(res);
    }

    private JsonObject staff(Req r) {
        r.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : rows("users", u -> str(u, "companyId").equals(r.p("companyId")))) {
            JsonObject o = new JsonObject();
            o.add("id", u.get("id"));
            o.add("realname", u.get("realname"));
            o.add("phone", u.get("phone"));
            out.add(o);
        }
        return ok(page(out, r));
    }
}
