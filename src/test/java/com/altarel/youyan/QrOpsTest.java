/*
 * Drives the QR module's operations screens end to end: signing in as operations staff, scanning a
 * point, filling in the checklist and submitting it, then browsing inspection records and the
 * purifier cleaning account. The device's place and the scanned text are handed over as system
 * properties, each set before the click that uses it and cleared after every test so that no test
 * inherits another's values. Results are checked both on screen and in the backend's tables,
 * mainly inspections and maintenanceRecords. The inspections count is read before a submit, so the
 * new row can then be found at that index.
 */
package com.altarel.youyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;

import backend.Backend;

/** O&M task, inspection records, purifier cleaning account, and the rules they rest on. */
public class QrOpsTest extends AppTest {

    /**
     * Runs after each test, next to the base class's backend stop; clearing a property that was
     * never set does no harm.
     */
    @After
    public void forgetDevicePlace() {
        System.clearProperty("scan.result");
        System.clearProperty("amap.latitude");
        System.clearProperty("amap.longitude");
    }

    /** Puts the device (location stand-in) at point P1. */
    private void standAtP1() {
        // Both coordinates are needed; scannedPointTooFarAwayIsRefused scans P1 without them and
        // gets the out-of-range prompt.
        System.setProperty("amap.latitude", "39.9912");
        System.setProperty("amap.longitude", "116.4702");
    }

    /** Signs in as O&M staff and opens the task screen (设备运维). */
    private void openTask() {
        // Module row 1 is the QR module; tab rb_03, then the role 运维人员, reach the task entry, so
        // these clicks must come in this order.
        openModule("13800000004", "ops123", 1);
        device.click("rb_03");
        device.click("运维人员");
        device.click("设备运维");
    }

    private void scan(String text) {
        // Set first, so that the value is already in place when ll_top_right is clicked.
        System.setProperty("scan.result", text);
        device.click("ll_top_right");
    }

    /** The view with this id in row n of the screen's list rv_01. */
    private View inRow(int n, int id) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so n must
        // be a row on screen, or this throws a NullPointerException.
        RecyclerView rv = device.top().findViewById(R.id.rv_01);
        return rv.findViewHolderForAdapterPosition(n).itemView.findViewById(id);
    }

    private void tap(View v) {
        // Clicks a view taken from a list row rather than one found by id or text, then settles
        // the device the way the other device actions do.
        v.performClick();
        device.settle();
    }

    private int rows() {
        // Throws if rv_01 has no adapter yet, whereas LampblackTest's rows counts that case as
        // zero.
        return ((RecyclerView) device.top().findViewById(R.id.rv_01)).getAdapter().getItemCount();
    }

    private int inspections() {
        return backend.table("inspections").size();
    }

    @Test
    public void performsTaskAtANearbyPointWithChecklistAndPhoto() throws IOException {
        standAtP1();
        openTask();
        device.photo();
        device.click("ll_top_left");
        assertShows("老北京涮肉馆1号排口");
        device.item(0);
        assertEquals("老北京涮肉馆1号排口", text("tv_01"));
        // A second point 6 km away is refused; the loaded point stays the one submitted.
        scan("MN110105000002");
        assertShows("未在站点范围内");
        device.click("确定");
        assertShows("蓝天环保运维有限公司");
        assertShows("净化器清洗");
        assertShows("风机检查");
        assertShows("现场卫生检查");
        tap(inRow(0, R.id.iv_01));
        device.type("et_11", "周师傅");
        // Read just before the submit; the store appends new rows, so the new inspection ends up
        // at this index.
        int before = inspections();
        device.click("bt_12");
        assertToast("提交成功");

        assertEquals(before + 1, inspections());
        JsonObject ins = backend.table("inspections").get(before);
        assertEquals("P1", ins.get("stationId").getAsString());
        assertEquals("OC1", ins.get("inspectCompanyId").getAsString());
        assertEquals("周师傅", ins.get("executePersonName").getAsString());
        JsonObject purifier = null;
        // Scans every maintenance record for this inspection's option O1; there is no break, so
        // the last match is the one kept.
        for (JsonObject rec : backend.table("maintenanceRecords")) {
            if (rec.get("opsId").getAsString().equals(ins.get("id").getAsString()) && rec.get("optionId").getAsString().equals("O1")) {
                purifier = rec;
            }
        }
        assertNotNull(purifier);
        assertNotNull(backend.file(purifier.get("priorImg").getAsString()));

        device.back();
        device.click("rb_02");
        // The data tab's first row carries the new inspection's createTime, which shows it is
        // listed first.
        assertEquals(ins.get("createTime").getAsString(), ((TextView) inRow(0, R.id.tv_01)).getText().toString());
        assertEquals("待审核", ((TextView) inRow(0, R.id.tv_04)).getText().toString());
    }

    @Test
    public void scannedPointTooFarAwayIsRefused() {
        openTask();
        scan("MN110105000001");
        assertShows("未在站点范围内");
        device.click("确定");
        assertEquals("", text("tv_01"));
    }

    @Test
    public void mandatoryItemMarkedNotDoneNeedsAnExplanation() {
        standAtP1();
        openTask();
        scan("MN110105000001");
        assertShows("老北京涮肉馆1号排口");
        tap(inRow(0, R.id.iv_22));
        // An explanation typed, then dropped by switching to done and back, is not submitted.
        EditText explain = (EditText) inRow(0, R.id.et_01);
        explain.requestFocus();
        explain.setText("风机异响");
        device.find("et_11").requestFocus();
        tap(inRow(0, R.id.iv_21));
        tap(inRow(0, R.id.iv_22));
        device.type("et_11", "周师傅");
        int before = inspections();
        device.click("bt_12");
        assertToast("请填写情况说明");
        assertEquals(before, inspections());
    }

    @Test
    public void browsesInspectionRecordsToTheirDetails() {
        openModule("13800000001", "admin123", 1);
        device.click("rb_03");
        device.click("运维管理员");
        device.click("运维流程");
        assertEquals(4, rows());
        device.item(0);
        assertShows("家常菜馆排口");
        assertShows("待审核");
        assertShows("净化器清洗");
        assertShows("净化器电源故障，待维修");
    }

    @Test
    public void dataTabFiltersByStateAndDateAndPages() throws IOException {
        // 25 copies of the first stored inspection, with createTime from 08:10 to 08:34, make 29
        // rows together with the stored ones: a first page of 20 and a second page of 9.
        for (int i = 0; i < 25; i++) {
            JsonObject copy = backend.table("inspections").get(0).deepCopy();
            copy.addProperty("id", "OIX" + i);
            copy.addProperty("createTime", "2024-03-01 08:" + (10 + i) + ":00");
            backend.table("inspections").add(copy);
        }
        openModule("13800000001", "admin123", 1);
        device.click("rb_02");
        assertEquals(20, rows());
        device.swipe(true);
        assertEquals(29, rows());

        device.click("ll_12");
        device.click("tv_02");
        device.item(0);
        device.click("bt_12");
        assertEquals(1, rows());
        assertShows("周师傅");
        // Reset and closing the panel leave the next page on the searched filter.
        device.click("ll_12");
        device.click("bt_11");
        device.click("ll_02");
        device.swipe(true);
        assertEquals(1, rows());
        // A refresh drops the filter, and the next page still loads.
        device.swipe(false);
        assertEquals(20, rows());
        device.swipe(true);
        assertEquals(29, rows());

        device.click("ll_12");
        device.click("tv_02");
        device.item(1);
        device.click("tv_03");
        device.type("date1", "2024-01-09");
        device.type("date2", "2024-01-12");
        device.click("确定");
        device.click("bt_12");
        assertEquals(2, rows());
        assertEquals("2024-01-12 15:00:00", ((TextView) inRow(0, R.id.tv_01)).getText().toString());

        // An error page in place of the list is told as a failed load.
        int port = backend.port();
        // Stops the backend to free its port, and a server answering 502 with an HTML page takes
        // that port, so the app's base URL now reaches the error page.
        backend.stop();
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        proxy.createContext("/", ex -> {
            ex.sendResponseHeaders(502, 0);
            ex.getResponseBody().write("<html>502 Bad Gateway</html>".getBytes());
            ex.close();
        });
        proxy.start();
        device.click("ll_12");
        device.click("bt_12");
        assertToast("网络连接失败");
        proxy.stop(0);
        // Restarted on the same port, so the base class's @After has a running backend to stop.
        backend = Backend.start(port);
    }

    @Test
    public void cleaningAccountShowsAPointsTableAndRecordDetails() {
        openModule("13800000001", "admin123", 1);
        device.click("rb_05");
        device.click("净化器清洗台账");
        assertShows("老北京涮肉馆1号排口");
        // The O&M person and the cleaning time keep the points he cleaned then (P1); a reversed
        // range is refused and the shown range still filters.
        device.click("ll_12");
        device.type("et_02", "周师傅");
        device.click("tv_03");
        device.type("date1", "2024-01-01");
        device.type("date2", "2024-01-12");
        device.click("确定");
        // The second, reversed pick is refused, so the range 2024-01-01 to 2024-01-12 shown from
        // the first pick is the one searched.
        device.click("tv_03");
        device.type("date1", "2024-01-12");
        device.type("date2", "2024-01-01");
        device.click("确定");
        device.click("bt_12");
        assertEquals(1, rows());
        device.item(0);
        // Opening the row leads to that point's own ledger, where its two records are listed.
        assertShows("老北京涮肉馆1号排口净化器清洗台账");
        assertEquals(2, rows());
        device.click("ll_12");
        device.click("tv_02");
        // Picks the third state entry, which leaves one of the two records.
        device.item(2);
        device.click("bt_12");
        assertEquals(1, rows());
        device.click("ll_12");
        device.click("bt_11");
        device.click("ll_12");
        device.click("tv_03");
        device.type("date1", "2024-01-01");
        device.type("date2", "2024-01-09");
        device.click("确定");
        device.click("bt_12");
        assertEquals(1, rows());
        // A reversed range is refused and the shown range still filters.
        device.click("ll_12");
        device.click("tv_03");
        device.type("date1", "2024-01-12");
        device.type("date2", "2024-01-01");
        device.click("确定");
        device.click("bt_12");
        // The refused reversed range leaves 2024-01-01 to 2024-01-09 in effect, which still gives
        // one record.
        assertEquals(1, rows());
        device.item(0);
        assertShows("审核驳回");
        assertShows("照片不清晰，请重拍");
        assertShows("现场卫生检查");
    }
}
