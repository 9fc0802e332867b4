// Part of the stand-in for the app's HTTP backend: street and area rankings, counted from the
// stored enterprises (registered, approved, rejected, completed) and inspections of their points
// (restaurants operated).
package backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class RankingHandler extends Handler {

    RankingHandler(Backend be) {
        super(be, "jeecgboot/qygl/statistics/synthesize/", "jeecgboot/lampblack/regionSort/");
    }

    @Override
    JsonObject handle(Req r) {
        switch (r.path) {
            case "jeecgboot/qygl/statistics/synthesize/streetRanking":
                return enterprises(r, 4);
            case "jeecgboot/qygl/statistics/synthesize/regionRanking":
                return enterprises(r, 3);
            case "jeecgboot/lampblack/regionSort/streetRanking":
                return operation(r, 4);
            case "jeecgboot/lampblack/regionSort/regionRanking":
                return operation(r, 3);
            default:
                return null;
        }
    }

    /** The regions of the level (3 district, 4 street) under the asked region (the user's when none). */
    private List<JsonObject> groups(Req r, int level) {
        String top = r.p("regionCode").isEmpty() ? str(r.user(), "regionId") : r.p("regionCode");
        List<JsonObject> out = rows("regions", x -> num(x, "level", 0) == level && inRegion(str(x, "id"), top));
        if (out.isEmpty()) {
            out = rows("regions", x -> str(x, "id").equals(top));
        }
        return out;
    }

    private static int day(String time, int daysAgo) {
        return time.startsWith(LocalDate.now().minusDays(daysAgo).toString()) ? 1 : 0;
    }

    private JsonObject enterprises(Req r, int level) {
        r.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : groups(r, level)) {
            int[] n = new int[7];
            for (JsonObject e : rows("enterprises", e -> inTenant(e, r) && inRegion(str(e, "area"), str(g, "id")))) {
                String created = str(e, "createTime");
                String updated = str(e, "updateTime");
                int approve = (int) num(e, "approveStatus", 0);
                n[0]++;
                n[1] += day(created, 0);
                n[2] += day(created, 1);
                n[3] += approve == EnterpriseHandler.APPROVED ? 1 : 0;
                n[4] += approve == EnterpriseHandler.REJECTED ? 1 : 0;
                n[5] += day(updated, 0);
                n[6] += day(updated, 1);
            }
            JsonObject o = new JsonObject();
            o.add("regionCode", g.get("id"));
            o.add("regionName", g.get("title"));
            o.addProperty("cnt", n[0]);
            o.addProperty("todayCreateCount", n[1]);
            o.addProperty("yestodayCreateCount", n[2]);
            o.addProperty("passCnt", n[3]);
            o.addProperty("rejectCnt", n[4]);
            o.addProperty("todayCount", n[5]);
            o.addProperty("yestodayCount", n[6]);
            out.add(o);
        }
        // Most registered first; among equals, most approved first.
        out.sort((a, b) -> num(b, "cnt", 0) != num(a, "cnt", 0) ? Double.compare(num(b, "cnt", 0), num(a, "cnt", 0))
                : Double.compare(num(b, "passCnt", 0), num(a, "passCnt", 0)));
        return ok(array(out));
    }

    /** Per region: the restaurants (enterprises) with an inspection of one of their points, in all, today and yesterday. */
    private JsonObject operation(Req r, int level) {
        r.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : groups(r, level)) {
            List<Set<String>> n = List.of(new HashSet<>(), new HashSet<>(), new HashSet<>());
            for (JsonObject ins : rows("inspections", x -> true)) {
                JsonObject p = be.find("points", "id", str(ins, "stationId"));
                if (p != null && inTenant(p, r) && inRegion(str(p, "installArea"), str(g, "id"))) {
                    String enterprise = str(p, "enterpriseId");
                    n.get(0).add(enterprise);
                    if (day(str(ins, "accomplishTime"), 0) == 1) {
                        n.get(1).add(enterprise);
                    }
                    if (day(str(ins, "accomplishTime"), 1) == 1) {
                        n.get(2).add(enterprise);
                    }
                }
            }
            JsonObject o = new JsonObject();
            o.add("regionCode", g.get("id"));
            o.add("regionName", g.get("title"));
            o.addProperty("cnt", n.get(0).size());
            o.addProperty("todayCount", n.get(1).size());
            o.addProperty("yestodayCount", n.get(2).size());
            out.add(o);
        }
        // Most operated first; among equals, most operated today first.
        out.sort((a, b) -> num(b, "cnt", 0) != num(a, "cnt", 0) ? Double.compare(num(b, "cnt", 0), num(a, "cnt", 0))
                : Double.compare(num(b, "todayCount", 0), num(a, "todayCount", 0)));
        return ok(array(out));
    }
}
