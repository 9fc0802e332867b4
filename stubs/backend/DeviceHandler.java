// Part of the stand-in for the app's HTTP backend: the devices bound to points (purifier, fan,
// flue, activated carbon): add-and-bind, edit, details and unbinding from a point.
package backend;

import com.google.gson.JsonObject;

class DeviceHandler extends Handler {

    /** Device kinds: path part, list field of a point answer. */
    static final String[][] KINDS = {{"purifier", "ptPurifierLis"}, {"fan", "ptFanList"}, {"flue", "ptFlueList"}, {"carbon", "ptCarbonList"}};

    DeviceHandler(Backend be) {
        super(be, "jeecgboot/purifier/ptPurifier/", "jeecgboot/fan/ptFan/", "jeecgboot/flue/ptFlue/", "jeecgboot/carbon/ptCarbon/",
                "jeecgboot/association/ptDeviceAssociation/removeBinding");
    }

    @Override
    JsonObject handle(Req r) {
        if (r.path.equals("jeecgboot/association/ptDeviceAssociation/removeBinding")) {
            return removeBinding(r);
        }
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

    /** The device object with its id: the stored device takes its fields (null fields leave the stored value). */
    private JsonObject edit(Req r, String kind) {
        JsonObject user = r.user();
        JsonObject body = r.jsonObject().deepCopy();
        JsonObject d = device(r, kind, str(body, "id"));
        body.entrySet().removeIf(e -> e.getValue().isJsonNull());
        merge(d, body);
        d.addProperty("kind", kind);
        d.addProperty("updateBy", str(user, "realname"));
        d.addProperty("updateTime", Times.now());
        new PointHandler(be).note(str(d, "stationId"), str(d, "id"), str(body, "remarksContent"), "edit", user);
        return okMessage("编辑成功");
    }

    /** Form equipmentId, stationId, equipmentType (1 purifier, 2 fan, 3 flue, 4 carbon): the device is no longer bound to the point. */
    private JsonObject removeBinding(Req r) {
        JsonObject user = r.user();
        int type = r.intParam("equipmentType", 0);
        JsonObject d = be.find("devices", "id", r.p("equipmentId"));
        JsonObject p = be.find("points", "id", r.p("stationId"));
        if (d == null || p == null || !inTenant(p, r) || type < 1 || type > KINDS.length
                || !str(d, "stationId").equals(str(p, "id")) || !str(d, "kind").equals(KINDS[type - 1][0])) {
            return fail(500, "未找到该设备与点位的绑定");
        }
        d.addProperty("stationId", "");
        d.addProperty("updateBy", str(user, "realname"));
        d.addProperty("updateTime", Times.now());
        new PointHandler(be).note(str(p, "id"), str(d, "id"), "解除绑定", "removeBinding", user);
        return okMessage("解绑成功");
    }
}
