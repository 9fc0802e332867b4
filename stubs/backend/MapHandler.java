// Part of the stand-in for the app's HTTP backend: the QR module's map: marker icons, the values
// shown on markers (platform parameters), the points with their operation state, and the
// boundaries of the user's regions.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

class MapHandler extends Handler {

    MapHandler(Backend be) {
        super(be, "jeecgboot/sys/sysIconConfig/", "jeecgboot/platformParamConfig/sysPlatformParamConfig/",
                "jeecgboot/lampblack/operationSituation/queryPtOperationSituationList", "jeecgboot/system/sysRoleBoundaryRelation/");
    }

    @Override
    JsonObject handle(Req r) {
        switch (r.path) {
            case "jeecgboot/sys/sysIconConfig/list":
                return icons(r);
            case "jeecgboot/platformParamConfig/sysPlatformParamConfig/list":
                r.user();
                return ok(page(rows("platformParams", p -> eq(p, "belonging", r.p("belonging"))), r));
            case "jeecgboot/lampblack/operationSituation/queryPtOperationSituationList":
                return points(r);
            case "jeecgboot/system/sysRoleBoundaryRelation/queryPageListForMap":
                return boundaries(r);
            default:
                return null;
        }
    }

    private JsonObject icons(Req r) {
        r.user();
        List<JsonObject> out = rows("icons", i -> true);
        for (JsonObject i : out) {
            JsonArray files = new JsonArray();
            JsonObject f = be.find("files", "id", str(i, "fileId"));
            if (f != null) {
                files.add(f.deepCopy());
            }
            i.add("ossFileVOList", files);
        }
        return ok(page(out, r));
    }

    /** The tenant's points of the asked resource type, with their operation state and the values named by the platform parameters. */
    private JsonObject points(Req r) {
        JsonObject user = r.user();
        InspectionHandler ins = new InspectionHandler(be);
        PointHandler pts = new PointHandler(be);
        JsonArray out = new JsonArray();
        for (JsonObject p : rows("points", p -> inTenant(p, r) && eq(p, "pointResourceType", r.p("pointResourceType")))) {
            JsonObject v = pts.view(p, user);
            JsonObject o = new JsonObject();
            for (String k : new String[]{"name", "stationMn", "longitude", "latitude", "izConcern", "iconId", "enterpriseName", "fullAreaName", "equipmentCount"}) {
                o.add(k, v.get(k));
            }
            o.add("stationId", p.get("id"));
            JsonObject s = ins.situation(p);
            for (String k : s.keySet()) {
                o.add(k, s.get(k));
            }
            out.add(o);
        }
        return ok(out);
    }

    /** The boundaries of the regions of the named user (the caller when the name is unknown). */
    private JsonObject boundaries(Req r) {
        JsonObject user = be.find("users", "realname", r.p("userName"));
        if (user == null) {
            user = r.user();
        } else {
            r.user();
        }
        String top = str(user, "regionId");
        return ok(array(rows("boundaries", b -> inRegion(str(b, "regionId"), top))));
    }
}
