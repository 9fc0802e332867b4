// Part of the stand-in for the app's HTTP backend: the devices bound to points (purifier, fan,
// flue, activated carbon): add-and-bind, edit and details.
package backend;

import com.google.gson.JsonObject;

class DeviceHandler extends Handler {

    /** Device kinds: path part, list field of a point answer. */
    static final String[][] KINDS = {{"purifier", "ptPurifierLis"}, {"fan", "ptFanList"}, {"flue", "ptFlueList"}, {"carbon", "ptCarbonList"}};

    DeviceHandler(Backend be) {
        super(be, "jeecgboot/purifier/ptPurifier/", "jeecgboot/fan/ptFan/", "jeecgboot/flue/ptFlue/", "jeecgboot/carbon/ptCarbon/");
    }

    @Override
    JsonObject handle(Req r) {
        String[] parts = r.path.split("/");
        String kind = parts[1];
        switch (parts[3]) {
            case "addAndBinding":
                return add(r, kind);
            case "edit":
                return edit(r, kind);
            case "queryById":
                return ok(device(r, kind, r.p("id")));
            default:
                return null;
        }
    }

    private JsonObject device(Req r, String kind, String id) {
        r.user();
        JsonObject d = be.find("devices", "id", id);
        if (d == null || !kind.equals(str(d, "kind"))) {
            throw new Req.Fail(200, 500, "未找到对应设备");
        }
        return d;
    }

    /** {equipment: {...}, stationId}: a new device bound to the point. */
    private JsonObject add(Req r, String kind) {
        JsonObject user = r.user();
        JsonObject body = r.jsonObject();
        JsonObject p = be.find("points", "id", str(body, "stationId"));
        if (p == null || !inTenant(p, r)) {
            return fail(500, "未找到对应点位");
        }
        JsonObject d = body.getAsJsonObject("equipment").deepCopy();
        d.addProperty("id", be.newId("Q"));
        d.addProperty("kind", kind);
        d.addProperty("stationId", str(p, "id"));
        d.addProperty("createBy", str(user, "realname"));
        d.addProperty("createTime", Times.now());
        be.table("devices").add(d);
        new PointHandler(be).note(str(p, "id"), str(d, "id"), str(d, "remarksContent"), "add", user);
        return okMessage("添加成功");
    }

    /** The device object with its id: the stored device takes its fields. */
    private JsonObject edit(Req r, String kind) {
        JsonObject user = r.user();
        JsonObject body = r.jsonObject();
        JsonObject d = device(r, kind, str(body, "id"));
        merge(d, body);
        d.addProperty("kind", kind);
        d.addProperty("updateBy", str(user, "realname"));
        d.addProperty("updateTime", Times.now());
        new PointHandler(be).note(str(d, "stationId"), str(d, "id"), str(body, "remarksContent"), "edit", user);
        return okMessage("编辑成功");
    }
}
