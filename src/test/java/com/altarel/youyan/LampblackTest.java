package com.altarel.youyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.altarel.youyan.base.MyApp;
import com.altarel.youyan.module.lampblack_new.bean.TableDataAlarmBean4;
import com.bin.david.form.core.SmartTable;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The lampblack module: site map, live lists, site details, follow,
 * followed sites, history, station info, alarms and their remarks;
 * and the rules they rest on (paging, filters, an empty result, a refused call).
 */
public class LampblackTest extends AppTest {

    @Before
    public void openLampblack() {
        openModule("13800000001", "admin123", 0);
    }

    /** The map's search finds a site, its marker opens the details, the follow state comes back to the map. */
    @Test
    public void mapMarkerOpensSiteDetailsAndKeepsTheFollowState() {
        device.type("搜索站点", "粤式");
        device.item(0);
        device.click("map");
        assertEquals("SiteDetailsActivityOther", device.top().getClass().getSimpleName());
        assertShows("粤式茶餐厅排口");
        assertShows("颗粒物");
        device.click("+关注");
        assertToast("关注成功");
        device.back();
        device.click("map");
        assertShows("-已关注");
    }

    /** The online list loads, refreshes from the store, pages on and filters by online state. */
    @Test
    public void onlineLiveListLoadsRefreshesPagesAndFilters() {
        device.click("数据监控");
        assertEquals(3, rows("rv_01"));
        backendPoint("P1").addProperty("name", "老北京涮肉馆一号排口");
        device.swipe(false);
        assertShows("老北京涮肉馆一号排口");
        device.swipe(true);
        assertEquals(3, rows("rv_01"));
        assertFalse(refresh().autoLoadMore());
        device.click("筛选");
        device.type("sp_03", "离线");
        device.click("确定");
        assertEquals(1, rows("rv_01"));
        assertShows("川味小厨排口");
        // a region picked and then reset is not sent
        device.click("筛选");
        device.click("tv_01");
        device.click("iv_01");
        device.click("iv_01");
        device.click("望京街道");
        device.click("重置");
        device.click("确定");
        assertEquals(3, rows("rv_01"));
    }

    /** The control list loads and filters by control mode. */
    @Test
    public void controlLiveListFiltersByMode() {
        device.click("数据监控");
        device.click("管控设备");
        assertEquals(2, rows("rv_01_2"));
        device.click("ll_12_2");
        device.type("sp_04", "自动");
        device.click("确定");
        assertEquals(1, rows("rv_01_2"));
        assertShows("西北面馆排口");
        // the purifier shows its own state, not the fan's
        JsonObject latest = null;
        for (JsonObject r : backend.table("rtReadings")) {
            if (str(r, "ptId").equals("P4")) {
                latest = r;
            }
        }
        latest.addProperty("fanstate", 1);
        latest.addProperty("purifierstate", 0);
        device.swipe(false);
        assertEquals("开", text("tv_52"));
        assertEquals("关", text("tv_54"));
        device.item(0);
        assertEquals("开", text("tv_32"));
        assertEquals("关", text("tv_33"));
    }

    /** A row opens the site's details with its readings, recent chart data and tile grid; likewise a control site. */
    @Test
    public void siteDetailsShowReadingsChartAndTiles() {
        device.click("数据监控");
        device.item(2);
        assertEquals("SiteDetailsActivityOnLine", device.top().getClass().getSimpleName());
        String time = text("tv_time");
        assertShows(str(reading("P3", time), "lampblack01"));
        assertTrue(chart().contains("\"油烟\"") && chart().contains(time));
        assertShows("小时数据");
        assertShows("历史数据");
        device.back();
        device.click("管控设备");
        device.item(0);
        assertEquals("SiteDetailsActivityControl", device.top().getClass().getSimpleName());
        time = text("tv_time");
        assertTrue(reading("P4", time) != null && chart().contains("\"风机\"") && chart().contains(time));
    }

    /** A followed site is unfollowed and followed again from its details; the store follows. */
    @Test
    public void followAndUnfollowFromTheDetails() {
        device.click("数据监控");
        device.item(0);
        device.click("-已关注");
        assertToast("取消关注成功");
        assertFalse(follows("P1"));
        device.click("+关注");
        assertToast("关注成功");
        assertTrue(follows("P1"));
    }

    /** Rule: a follow the store already has is refused, and the button stays as it was. */
    @Test
    public void followingAnAlreadyFollowedSiteIsRefused() {
        device.click("数据监控");
        device.item(2);
        JsonObject f = new JsonObject();
        f.addProperty("userId", "1001");
        f.addProperty("stationId", "P3");
        backend.table("follows").add(f);
        device.click("+关注");
        assertToast("已关注该站点");
        assertShows("+关注");
    }

    /** The followed sites list shows what was followed; a name that matches none gives an empty list. */
    @Test
    public void followedSitesListAndItsSearch() {
        device.click("更多");
        device.click("我的关注");
        assertEquals(1, rows("rv_01"));
        assertShows("老北京涮肉馆1号排口");
        device.type("et_name", "粤式");
        device.click("搜索");
        assertEquals(0, rows("rv_01"));
    }

    /** Hourly data for a chosen range, daily means and history data, computed from the stored readings. */
    @Test
    public void hourlyDailyAndHistoryDataForAChosenRange() {
        device.click("数据监控");
        device.item(0);
        device.click("小时数据");
        assertEquals(11, table().size());
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        String day = new SimpleDateFormat("yyyy-MM-dd").format(yesterday.getTime());
        device.click("btn_time");
        device.type("date1", day);
        device.type("time1", "10:00");
        device.click("确定");
        device.click("btn_time_end");
        device.type("date1", day);
        device.type("time1", "11:00");
        device.click("确定");
        device.click("btn_send");
        assertEquals(2, table().size());
        String site = device.top().getIntent().getStringExtra("stationId");
        String endHour = day + " 11";
        double mean = backend.table("readings").stream().filter(x -> str(x, "ptId").equals(site) && str(x, "datetime").startsWith(endHour))
                .mapToDouble(x -> x.get("lampblack01").getAsDouble()).average().getAsDouble();
        assertEquals(mean, ((TableDataAlarmBean4) table().get(1)).getLampblack01(), 0.006); // oldest first: row 1 is the end hour
        Calendar yearAgo = Calendar.getInstance();
        yearAgo.add(Calendar.YEAR, -1);
        String oldDay = new SimpleDateFormat("yyyy-MM-dd").format(yearAgo.getTime());
        device.click("btn_time");
        device.type("date1", oldDay);
        device.type("time1", "10:00");
        device.click("确定");
        device.click("btn_time_end");
        device.type("date1", oldDay);
        device.type("time1", "11:00");
        device.click("确定");
        device.click("btn_send");
        assertEquals(0, table().size()); // a range without readings leaves no rows of the last one
        device.back();
        device.click("日数据");
        assertEquals(11, table().size());
        Calendar weekAgo = Calendar.getInstance();
        weekAgo.add(Calendar.DATE, -7);
        device.click("btn_time");
        device.type("date1", day);
        device.type("date2", new SimpleDateFormat("yyyy-MM-dd").format(weekAgo.getTime()));
        device.click("确定");
        assertToast("结束时间不能小于开始时间");
        device.click("btn_send");
        assertEquals(11, table().size()); // the refused range is not requested
        device.back();
        device.click("历史数据");
        device.click("btn_type");
        device.item(1);
        device.click("btn_time");
        device.type("date1", day);
        device.type("date2", day);
        device.click("确定");
        device.click("btn_send");
        assertTrue(chart().contains(day + " 23:00:00"));
    }

    /** The station information of a site; an error page in place of the server's answer is told, not a crash. */
    @Test
    public void stationInformation() throws Exception {
        device.click("数据监控");
        device.item(0);
        device.click("站点信息");
        assertShows("MN110105000001");
        assertShows("北京市/北京城区/朝阳区/望京街道");
        assertShows("王老板");
        assertEquals(1, rows("btn_iv_one"));
        device.back();
        HttpServer page = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        page.createContext("/", ex -> {
            ex.sendResponseHeaders(502, 0);
            ex.getResponseBody().write("<html><body>502 Bad Gateway</body></html>".getBytes());
            ex.close();
        });
        page.start();
        MyApp.baseUrl = "http://127.0.0.1:" + page.getAddress().getPort() + "/";
        device.click("站点信息");
        page.stop(0);
        assertToast("数据解析失败");
    }

    /** Real-time exceedances of the chosen street only: the street is sent and the store filters by it. */
    @Test
    public void alarmRecordsOfAChosenStreet() {
        device.click("报警记录");
        device.click("实时超标");
        assertEquals(20, rows("rv_01"));
        device.click("search_btn");
        device.item(0);
        device.click("查询");
        long named = backend.table("alarms").stream().filter(a -> str(a, "name").equals("老北京涮肉馆1号排口")).count();
        assertEquals(Math.min(20, named), rows("rv_01"));
        device.swipe(false); // a refresh empties the station box
        assertEquals(20, rows("rv_01"));
        device.click("tv_opration_point_street");
        device.item(0);
        device.item(2);
        assertShows("三里屯街道");
        device.click("查询");
        long stored = backend.table("alarms").stream().filter(a -> str(a, "installArea").equals("110105002")).count();
        assertTrue(stored > 0 && stored < 20);
        assertEquals(stored, rows("rv_01"));
        assertShows("川味小厨排口");
    }

    /** Rules: alarm pages are 20 rows and the next page adds the rest; the type filter keeps offline alarms only. */
    @Test
    public void alarmPagingAndTypeFilter() {
        device.click("报警记录");
        device.click("超标报警");
        assertEquals(20, rows("rv_01"));
        device.type("search_name", "川味");
        device.click("查询");
        long named = backend.table("alarms").stream().filter(a -> str(a, "name").contains("川味")).count();
        assertEquals(Math.min(20, named), rows("rv_01"));
        device.swipe(false);
        device.swipe(true);
        long stored = backend.table("alarms").stream().filter(a -> str(a, "tenantId").equals("1")).count();
        assertEquals(Math.min(40, stored), rows("rv_01"));
        Calendar earlier = Calendar.getInstance();
        earlier.add(Calendar.DATE, -5);
        device.click("btn_warn_date");
        device.type("date1", new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime()));
        device.type("date2", new SimpleDateFormat("yyyy-MM-dd").format(earlier.getTime()));
        device.click("确定");
        assertToast("结束时间不能小于开始时间");
        device.click("查询");
        assertEquals(20, rows("rv_01")); // the refused range is not searched: the range shown still is
        device.click("btn_status");
        device.item(2);
        device.click("查询");
        assertEquals(1, rows("rv_01"));
        assertShows("川味小厨排口");
    }

    /** An alarm is annotated with a remark, which the store keeps; an empty remark is refused. */
    @Test
    public void alarmRemarkIsStoredAndAnEmptyOneRefused() {
        device.click("报警记录");
        device.click("实时超标");
        device.item(0);
        assertShows("是否属实！");
        device.click("确定");
        assertToast("请输入备注");
        device.item(0);
        device.type("请输入备注", "属实，已通知整改");
        device.click("确定");
        assertToast("备注成功");
        assertTrue(backend.table("alarms").stream().anyMatch(a -> str(a, "remark").equals("属实，已通知整改")));
    }

    private int rows(String list) {
        RecyclerView.Adapter<?> a = ((RecyclerView) device.find(list)).getAdapter();
        return a == null ? 0 : a.getItemCount();
    }

    private SmartRefreshLayout refresh() {
        return (SmartRefreshLayout) device.find("fresh");
    }

    private List<?> table() {
        return ((SmartTable<?>) device.find("table")).getTableData().getT();
    }

    /** The data last handed to the chart page of the screen. */
    private String chart() {
        String js = shadowOf((WebView) device.find("web")).getLastEvaluatedJavascript();
        return js == null ? "" : js;
    }

    private JsonObject backendPoint(String id) {
        return backend.table("points").stream().filter(p -> str(p, "id").equals(id)).findFirst().get();
    }

    /** The stored reading of a site at this time. */
    private JsonObject reading(String id, String time) {
        for (String table : new String[]{"readings", "rtReadings"}) {
            for (JsonObject r : new ArrayList<>(backend.table(table))) {
                if (str(r, "ptId").equals(id) && (str(r, "datetime") + str(r, "collecttime")).equals(time)) {
                    return r;
                }
            }
        }
        return null;
    }

    private boolean follows(String stationId) {
        return backend.table("follows").stream().anyMatch(f -> str(f, "userId").equals("1001") && str(f, "stationId").equals(stationId));
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }
}
