// Part of the stand-in for the app's HTTP backend: overdue-maintenance disposal orders of a
// restaurant: list, counts, details and marking an order read. Status codes as the app shows them
// (1 初始状态 ... 12 街镇办结, dictionary lampblack_disposal_status); enterpriseStatus 0 unread, 1 read.
package backend;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

class DisposalHandler extends Handler {

    DisposalHandler(Backend be) {
        super(be, "jeecgboot/overdueDisposal/ptOverdueDisposalOrder/");
        // Seeded orders are made some days before the start (createdDaysAgo, at 09:00), so that
        // they fall in the lists' default window of the last 30 days.
        for (JsonObject d : be.table("disposals")) {
            if (d.has("createdDaysAgo")) {
                LocalDateTime made = LocalDate.now().minusDays(d.remove("createdDaysAgo").getAsLong()).atTime(9, 0);
                d.addProperty("createTime", Times.format(made));
            }
        }
    }

    @Override
    JsonObject handle(Req r) {
        switch (r.path) {
            case "jeecgboot/overdueDisposal/ptOverdueDisposalOrder/enterpriseList":
                return list(r);
            case "jeecgboot/overdueDisposal/ptOverdueDisposalOrder/statisticsByEnterpriseId":
                return counts(r);
            case "jeecgboot/overdueDisposal/ptOverdueDisposalOrder/queryById":
                return ok(view(order(r, be.find("disposals", "id", r.p("id")))));
            case "jeecgboot/overdueDisposal/ptOverdueDisposalOrder/enterpriseRead":
                return read(r);
            default:
                return null;
        }
    }

    private JsonObject order(Req r, JsonObject d) {
        r.user();
        if (d == null || !inTenant(d, r)) {
            throw new Req.Fail(200, 500, "未找到对应处置单");
        }
        return d;
    }

    /**
     * An order with its names and overdueDuration: the days by which the point's maintenance
     * cycle had run out when the order was made (from its last inspection before then).
     */
    private JsonObject view(JsonObject d) {
        JsonObject o = d.deepCopy();
        JsonObject p = be.find("points", "id", str(d, "stationId"));
        o.addProperty("stationName", str(p, "name"));
        o.addProperty("enterpriseName", str(be.find("enterprises", "id", str(d, "enterpriseId")), "enterpriseName"));
        String made = str(d, "createTime");
        String last = str(p, "createTime");
        for (JsonObject ins : rows("inspections", x -> str(x, "stationId").equals(str(d, "stationId")) && str(x, "accomplishTime").compareTo(made) <= 0)) {
            if (str(ins, "accomplishTime").compareTo(last) > 0) {
                last = str(ins, "accomplishTime");
            }
        }
        LocalDateTime from = Times.parse(last, false);
        long days = from == null ? 0 : Duration.between(from, Times.parse(made, false)).toDays();
        int cycle = cycleDays(p);
        o.addProperty("overdueDuration", Math.max(0, days - cycle));
        return o;
    }

    private List<JsonObject> ofEnterprise(Req r) {
        r.user();
        return rows("disposals", d -> inTenant(d, r) && eq(d, "enterpriseId", r.p("enterpriseId")));
    }

    private JsonObject list(Req r) {
        String from = r.p("startTime").isEmpty() ? "" : Times.format(Times.parse(r.p("startTime"), false));
        String to = r.p("endTime").isEmpty() ? "9" : Times.format(Times.parse(r.p("endTime"), true));
        List<JsonObject> out = ofEnterprise(r);
        out.removeIf(d -> !like(d, "code", r.p("disposalCode")) || !eq(d, "status", r.p("status")) || !eq(d, "enterpriseStatus", r.p("enterpriseStatus"))
                || str(d, "createTime").compareTo(from) < 0 || str(d, "createTime").compareTo(to) > 0);
        out.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
        out.replaceAll(this::view);
        return ok(page(out, r));
    }

    private JsonObject counts(Req r) {
        List<JsonObject> all = ofEnterprise(r);
        int read = 0;
        for (JsonObject d : all) {
            read += "1".equals(str(d, "enterpriseStatus")) ? 1 : 0;
        }
        JsonObject res = new JsonObject();
        res.addProperty("allCount", all.size());
        res.addProperty("enterpriseReadCount", read);
        res.addProperty("enterpriseNotReadCount", all.size() - read);
        return ok(res);
    }

    /** Marks the order of the code as read by the restaurant. */
    private JsonObject read(Req r) {
        JsonObject d = order(r, be.find("disposals", "code", r.p("disposalCode")));
        if ("1".equals(str(d, "enterpriseStatus"))) {
            return fail(500, "该处置单已确认");
        }
        d.addProperty("enterpriseStatus", 1);
        d.addProperty("enterpriseReadTime", Times.now());
        return okMessage("确认成功");
    }
}
