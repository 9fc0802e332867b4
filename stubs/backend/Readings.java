// Part of the stand-in for the app's HTTP backend: the monitors' readings. They are made from a
// few stored parameters per point ("monitor" in seed.json) for the last days and kept up to the
// present: the same point and time always give the same values. Hourly exceedances and a monitor
// going offline become alarm rows.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Readings {

    private final Backend be;
    private final JsonObject conf;
    private final int interval;
    /** Per point id: the time of its last reading made so far. */
    private final Map<String, LocalDateTime> last = new HashMap<>();
    /** Per point id: the latest reading row. */
    private final Map<String, JsonObject> latest = new HashMap<>();
    /** Per point id: sum and count of the lampblack values of the hour being made. */
    private final Map<String, double[]> hour = new HashMap<>();

    Readings(Backend be) {
        this.be = be;
        this.conf = be.seed.getAsJsonObject("monitoring");
        this.interval = conf.get("intervalMinutes").getAsInt();
    }

    /** Makes the readings (and alarms) due up to now. */
    synchronized void update() {
        LocalDateTime now = LocalDateTime.now().withNano(0);
        synchronized (be.table("points")) {
            for (JsonObject pt : be.table("points")) {
                if (!pt.has("monitor")) {
                    continue;
                }
                String id = pt.get("id").getAsString();
                JsonObject m = pt.getAsJsonObject("monitor");
                LocalDateTime t = last.get(id);
                if (t == null) {
                    LocalDateTime from = now.minusDays(conf.get("days").getAsInt()).truncatedTo(ChronoUnit.HOURS);
                    t = from.minusMinutes(interval);
                    if (m.has("offlineHours") && !m.has("offlineAt")) {
                        m.addProperty("offlineAt", Times.format(now.minusHours(m.get("offlineHours").getAsInt()).truncatedTo(ChronoUnit.MINUTES)));
                    }
                }
                LocalDateTime stop = m.has("offlineAt") ? Times.parse(m.get("offlineAt").getAsString(), false) : now;
                if (stop.isAfter(now)) {
                    stop = now;
                }
                while (!t.plusMinutes(interval).isAfter(stop)) {
                    t = t.plusMinutes(interval);
                    make(pt, m, t);
                }
                last.put(id, t);
                if (m.has("offlineAt") && !m.has("offlineAlarm") && !stop.isAfter(now)) {
                    m.addProperty("offlineAlarm", true);
                    alarm(pt, stop, 8, "设备离线：" + Times.format(stop) + " 起未收到数据", id + "-offline");
                }
            }
        }
    }

    /** The latest reading of the point (lampblack or control kind), or null. */
    synchronized JsonObject latest(String pointId) {
        return latest.get(pointId);
    }

    /** 1 when the point's latest reading is recent enough, else 0. */
    synchronized int online(String pointId) {
        JsonObject r = latest.get(pointId);
        if (r == null) {
            return 0;
        }
        String time = r.has("datetime") ? r.get("datetime").getAsString() : r.get("collecttime").getAsString();
        return Times.parse(time, false).isAfter(LocalDateTime.now().minusMinutes(conf.get("onlineWithinMinutes").getAsInt())) ? 1 : 0;
    }

    private void make(JsonObject pt, JsonObject m, LocalDateTime t) {
        String id = pt.get("id").getAsString();
        long key = id.hashCode();
        long minute = t.toEpochSecond(ZoneOffset.UTC) / 60;
        boolean open = open(t.getHour());
        double n1 = noise(key, minute);
        double n2 = noise(key + 1, minute);
        JsonObject row = new JsonObject();
        row.addProperty("ptId", id);
        row.addProperty("devid", m.get("devid").getAsInt());
        int fan = open ? 1 : 0;
        int pur = open && !(m.has("purifierFault") && m.get("purifierFault").getAsBoolean()) ? 1 : 0;
        if ("control".equals(m.get("kind").getAsString())) {
            int isauto = m.get("isauto").getAsInt();
            row.addProperty("collecttime", Times.format(t));
            row.addProperty("isauto", isauto);
            row.addProperty("ismanual", 1 - isauto);
            row.addProperty("fanstate", fan);
            row.addProperty("purifierstate", pur);
            row.addProperty("fanState01", fan);
            row.addProperty("purState01", pur);
            be.table("rtReadings").add(row);
            latest.put(id, row);
            return;
        }
        JsonArray base = m.getAsJsonArray("base");
        double level = open ? 1.0 : 0.15;
        long epochHour = minute / 60;
        if (open && noise(key + 7, epochHour) < m.get("spikeChance").getAsDouble()) {
            level = 3.0;
        }
        double zc = m.get("zcFactor").getAsDouble();
        double lamp = round(base.get(0).getAsDouble() * level * (0.8 + 0.4 * n1));
        double pm = round(base.get(1).getAsDouble() * level * (0.8 + 0.4 * n2));
        double voc = round(base.get(2).getAsDouble() * level * (0.9 + 0.2 * n1));
        row.addProperty("datetime", Times.format(t));
        row.addProperty("lampblack01", lamp);
        row.addProperty("particulateMatter01", pm);
        row.addProperty("voc01", voc);
        row.addProperty("lampblackZc01", round(lamp * zc));
        row.addProperty("particulateMatterZc01", round(pm * zc));
        row.addProperty("vocZc01", round(voc * zc));
        row.addProperty("fanState01", fan);
        row.addProperty("purState01", pur);
        row.addProperty("fanEle01", fan == 1 ? round(2.0 + 0.5 * n2) : 0.0);
        row.addProperty("purEle01", pur == 1 ? round(0.8 + 0.2 * n1) : 0.0);
        be.table("readings").add(row);
        latest.put(id, row);

        // The hour's mean lampblack value against the point's limit, once the hour's last reading is made.
        double[] acc = hour.computeIfAbsent(id, k -> new double[2]);
        acc[0] += lamp;
        acc[1]++;
        if (t.plusMinutes(interval).getHour() != t.getHour()) {
            double mean = acc[0] / acc[1];
            double limit = m.get("limit").getAsDouble();
            if (mean > limit) {
                LocalDateTime h = t.truncatedTo(ChronoUnit.HOURS);
                alarm(pt, h, 1, String.format("油烟浓度小时均值 %.2f mg/m³ 超过限值 %.1f mg/m³", mean, limit),
                        id + "-" + h.toEpochSecond(ZoneOffset.UTC));
            }
            acc[0] = 0;
            acc[1] = 0;
        }
    }

    private void alarm(JsonObject pt, LocalDateTime t, int type, String info, String key) {
        List<JsonObject> alarms = be.table("alarms");
        JsonObject a = new JsonObject();
        a.addProperty("id", "AL" + Integer.toHexString(key.hashCode()) + Long.toString(t.toEpochSecond(ZoneOffset.UTC), 36));
        for (String f : new String[]{"installArea", "name", "stationMn", "enterpriseId", "stationType", "pointResourceType", "tenantId"}) {
            JsonElement e = pt.get(f);
            if (e != null) {
                a.add(f, e.deepCopy());
            }
        }
        a.addProperty("stationId", pt.get("id").getAsString());
        a.addProperty("devid", pt.getAsJsonObject("monitor").get("devid").getAsInt());
        a.addProperty("datetime", Times.format(t));
        a.addProperty("alarmtype", type);
        a.addProperty("msginfo", info);
        alarms.add(a);
    }

    private boolean open(int hourOfDay) {
        for (JsonElement e : conf.getAsJsonArray("openHours")) {
            JsonArray span = e.getAsJsonArray();
            if (hourOfDay >= span.get(0).getAsInt() && hourOfDay < span.get(1).getAsInt()) {
                return true;
            }
        }
        return false;
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** A number in [0, 1) fixed by the two keys. */
    private static double noise(long a, long b) {
        long x = a * 0x9E3779B97F4A7C15L ^ (b + 0x632BE59BD9B4E019L);
        x ^= x >>> 33;
        x *= 0xff51afd7ed558ccdL;
        x ^= x >>> 33;
        x *= 0xc4ceb9fe1a85ec53L;
        x ^= x >>> 33;
        return (x >>> 11) / (double) (1L << 53);
    }
}
