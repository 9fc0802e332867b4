// Part of the stand-in for the app's HTTP backend: the region (division) trees, from the user's
// own region down.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Answers region calls from the "regions" rows: the two tree paths return the caller's region with
 * its descendants found recursively by parentId, with the name keyed "title" or "name"; the area
 * path lists level-3 regions inside the caller's region, with their children as streets.
 */
class RegionHandler extends Handler {

    RegionHandler(Backend be) {
        super(be, "jeecgboot/sys/region/", "real-boot/mobile/lampblack/app/selectMyAreaStreet");
    }

    @Override
    JsonObject handle(Req r) {
        switch (r.path) {
            case "jeecgboot/sys/region/all-tree":
                return ok(roots(r, "title"));
            case "jeecgboot/sys/region/getTreeByCurrRegionVersion3":
                return ok(roots(r, "name"));
            case "real-boot/mobile/lampblack/app/selectMyAreaStreet":
                return areaStreets(r);
            default:
                return null;
        }
    }

    /** The user's region with everything under it, the name under the given key. */
    private JsonArray roots(Req r, String nameKey) {
        JsonArray a = new JsonArray();
        a.add(tree(be.find("regions", "id", str(r.user(), "regionId")), nameKey));
        return a;
    }

    private JsonObject tree(JsonObject region, String nameKey) {
        JsonObject o = new JsonObject();
        o.add("id", region.get("id"));
        o.add("key", region.get("id"));
        o.add("value", region.get("id"));
        o.add(nameKey, region.get("title"));
        o.add("level", region.get("level"));
        JsonArray children = new JsonArray();
        for (JsonObject c : rows("regions", x -> str(x, "parentId").equals(str(region, "id")))) {
            children.add(tree(c, nameKey));
        }
        o.add("children", children);
        return o;
    }

    /** The areas (districts) under the user's region, each with its streets. */
    private JsonObject areaStreets(Req r) {
        String top = str(r.user(), "regionId");
        JsonArray areas = new JsonArray();
        for (JsonObject area : rows("regions", x -> "3".equals(str(x, "level")) && inRegion(str(x, "id"), top))) {
            JsonObject a = new JsonObject();
            a.add("id", area.get("id"));
            a.add("areaName", area.get("title"));
            JsonArray streets = new JsonArray();
            for (JsonObject st : rows("regions", x -> str(x, "parentId").equals(str(area, "id")))) {
                JsonObject s = new JsonObject();
                s.add("id", st.get("id"));
                s.add("rgId", area.get("id"));
                s.add("streetName", st.get("title"));
                s.addProperty("streetAttribute", "1");
                streets.add(s);
            }
            a.add("stretList", streets);
            areas.add(a);
        }
        JsonObject res = new JsonObject();
        res.add("areaList", areas);
        return ok(res);
    }
}
