package com.altarel.youyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.List;

/**
 * The QR module's enterprises, outlets, disposal forms and rankings: my enterprises, add,
 * complete a draft or request a change, view, enterprise management, add an outlet,
 * restaurant disposal forms, street and area rankings; and the rules they rest on (an
 * invalid credit code refused, a required field left empty, a change request with no change).
 */
public class QrEnterpriseTest extends AppTest {

    private void openTile(String phone, String password, String tile) {
        openModule(phone, password, 1);
        device.click("rb_05");
        device.click(tile);
    }

    private void openMine() {
        openTile("13800000001", "admin123", "我的企业");
    }

    /** Searches the enterprise list by name. */
    private void search(String name) {
        device.click("ll_12");
        device.type("et_01", name);
        device.click("bt_12");
    }

    private int rows(String list) {
        return ((RecyclerView) device.find(list)).getAdapter().getItemCount();
    }

    /** Puts a picture in the app's pictures folder, where the album hands it out from. */
    private void picture() throws Exception {
        File dir = device.top().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        Files.write(new File(dir, "shop" + System.nanoTime() + ".png").toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAABgAAAAYCAIAAABvFaqvAAAAH0lEQVR4nGPQqzWiCmIYNWjUoFGDRg0aNWjUoIE3CADog/FQbe6hwgAAAABJRU5ErkJggg=="));
    }

    private JsonObject row(String table, String id) {
        for (JsonObject r : backend.table(table)) {
            if (r.get("id").getAsString().equals(id)) {
                return r;
            }
        }
        return null;
    }

    private JsonObject last(String table) {
        List<JsonObject> rows = backend.table(table);
        return rows.get(rows.size() - 1);
    }

    private static String today() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** My enterprises page on by 20 and are searched by name and by region. */
    @Test
    public void myEnterprisesPageAndSearch() {
        for (int i = 1; i <= 21; i++) {
            JsonObject e = row("enterprises", "E2").deepCopy();
            e.addProperty("id", "EX" + i);
            e.addProperty("enterpriseName", "川味小厨分店" + i);
            backend.table("enterprises").add(e);
        }
        openMine();
        assertEquals(20, rows("rv_01"));
        device.swipe(true);
        assertEquals(26, rows("rv_01"));

        search("家常");
        assertEquals(1, rows("rv_01"));
        assertEquals("待初审", text("tv_00"));

        device.click("ll_12");
        device.click("bt_11");
        device.click("tv_01");
        device.click("iv_01");
        device.click("海淀区");
        device.click("bt_12");
        assertEquals(2, rows("rv_01"));
        assertShows("西北面馆");
    }

    /** A new enterprise with its region, map point and door photo is stored, bound to me, and listed. */
    @Test
    public void addsAnEnterprise() throws Exception {
        openMine();
        device.click("bar_check_btn");
        device.type("et_01", "望京小馆");
        device.click("tv_02");
        device.item(0);
        device.type("et_03", "91110105MA01CCC01C");
        device.click("tv_04");
        device.click("iv_01");
        device.click("iv_01");
        device.click("望京街道");
        device.click("btn_map");
        device.type("et_msg", "北京站");
        device.item(0);
        device.click("btn_ok");
        picture();
        device.click("iv_28");
        for (String picker : new String[]{"tv_21", "tv_22", "tv_23", "tv_26"}) {
            device.click(picker);
            device.item(0);
        }
        device.type("et_24", "3");
        device.type("et_25", "1");
        device.type("et_27", "望京小馆");
        device.type("et_03", "91110105MA01AAA013");
        device.click("tv_52");
        assertToast("该社会信用代码已注册");
        device.type("et_03", "91110105MA01CCC01C");
        device.click("tv_52");
        assertToast("添加成功");

        JsonObject e = last("enterprises");
        assertEquals("望京小馆", e.get("enterpriseName").getAsString());
        assertEquals("110105001", e.get("area").getAsString());
        assertEquals(116.427287, e.get("longitude").getAsDouble(), 1e-6);
        assertEquals("1001", e.getAsJsonArray("userIds").get(0).getAsString());
        assertEquals(0, e.get("approveStatus").getAsInt());
        assertNotNull(backend.file(e.getAsJsonObject("sysQytxLampblackOperation").get("stationPicId").getAsString()));
        device.back();
        device.click("我的企业");
        assertEquals("望京小馆", text("tv_01"));
    }

    /** Adding an enterprise: the licence check refuses a credit code with a wrong check character before anything is sent. */
    @Test
    public void anInvalidCreditCodeIsRefused() {
        openMine();
        device.click("bar_check_btn");
        device.type("et_01", "望京小馆");
        device.click("tv_02");
        device.item(0);
        device.type("et_06", "116.43");
        device.type("et_07", "39.90");
        device.type("et_03", "91110105MA01CCC01D");
        int before = backend.table("enterprises").size();
        device.click("tv_52");
        assertToast("您输入的营业执照注册号有误");
        assertEquals(before, backend.table("enterprises").size());
    }

    /** A draft is edited as a whole; an approved enterprise only gets a change request, and one with no change is not sent. */
    @Test
    public void completesADraftAndRequestsAChange() throws Exception {
        openMine();
        search("家常");
        device.click("tv_09");
        device.type("et_27", "家常菜馆(总店)");
        device.type("et_06", "118.5");
        picture();
        device.click("iv_28");
        device.click("tv_52");
        assertToast("编辑成功");
        assertEquals("118.5", row("enterprises", "E5").get("longitude").getAsString());
        JsonObject op = row("enterprises", "E5").getAsJsonObject("sysQytxLampblackOperation");
        assertEquals("家常菜馆(总店)", op.get("doorheadName").getAsString());
        assertNotNull(backend.file(op.get("stationPicId").getAsString()));

        search("川味");
        device.click("tv_09");
        device.click("tv_52");
        assertToast("未修改任何数据");
        device.type("et_42", "赵大厨");
        device.click("tv_52");
        assertToast("变更申请已提交");
        JsonObject change = last("enterpriseChanges");
        assertEquals("E2", change.get("enterpriseId").getAsString());
        assertEquals("legalName", change.get("columnName").getAsString());
        assertEquals("赵经理", change.get("beforeValue").getAsString());
        assertEquals("赵大厨", change.get("afterValue").getAsString());
        assertEquals("赵经理", row("enterprises", "E2").getAsJsonObject("enterpriseSupplementalInfo").get("legalName").getAsString());
    }

    /** The restaurant views its enterprise's basic, feature and supplementary info. */
    @Test
    public void viewsAnEnterprise() {
        openTile("13800000003", "shop123", "我的企业");
        search("涮肉");
        device.click("tv_08");
        device.item(0);
        assertEquals("91110105MA01AAA013", text("tv_03"));
        assertEquals("北京市/北京城区/朝阳区/望京街道", text("tv_04"));
        assertEquals(1, rows("btn_iv_one"));
        device.back();
        device.item(1);
        assertEquals("京菜", text("tv_03"));
        assertEquals(1, rows("btn_iv_one"));
        device.back();
        device.item(2);
        assertShows("法人户籍：王老板");
        assertShows("电话：13800000003");
    }

    /** Enterprise management filters by approval state and region; a row leads on to its outlet form. */
    @Test
    public void managesEnterprisesByStateAndRegion() {
        openTile("13800000001", "admin123", "企业管理");
        device.click("ll_12");
        device.click("tv_02");
        device.item(3);
        device.click("tv_01");
        device.click("iv_01");
        device.click("朝阳区");
        device.click("bt_12");
        assertEquals(1, rows("rv_01"));
        assertEquals("望京烤鸭店", text("tv_01"));
        assertEquals("营业", text("tv_05"));
        assertEquals("营业执照照片不清晰", text("tv_07"));
        device.click("tv_10");
        assertEquals("OMManageFaultReportingAddActivity", device.top().getClass().getSimpleName());
        assertEquals("望京烤鸭店", text("tv_01"));
    }

    /** An outlet added to my enterprise is stored with its photos and shows in the point lists. */
    @Test
    public void addsAnOutletToAnEnterprise() throws Exception {
        openMine();
        search("川味");
        device.click("tv_10");
        device.type("et_10", "川味小厨后厨排口");
        picture();
        device.click("iv_02");
        device.click("iv_01");
        device.click("tv_32");
        assertToast("添加成功");
        JsonObject p = last("points");
        assertEquals("E2", p.get("enterpriseId").getAsString());
        assertEquals("赵经理", p.get("siteManager").getAsString());
        assertEquals(39.933, p.get("latitude").getAsDouble(), 1e-6);
        assertNotNull(backend.file(p.get("stationPic").getAsString()));
        assertNotNull(backend.file(p.get("stationCircumPic").getAsString()));

        device.back();
        device.click("企点账号");
        device.click("ll_12");
        device.type("et_12", "后厨");
        device.click("bt_12");
        assertEquals(1, rows("rv_01"));
        assertShows("川味小厨后厨排口");
    }

    /** Adding an outlet: one without a name is not sent. */
    @Test
    public void anOutletNeedsAName() {
        openMine();
        search("川味");
        device.click("tv_10");
        int before = backend.table("points").size();
        device.click("tv_32");
        assertToast("请输入排口名称");
        assertEquals(before, backend.table("points").size());
    }

    /** The restaurant's disposal forms of the last 30 days with their counts, searched by code and enterprise; one is marked read and opened. */
    @Test
    public void restaurantReadsItsDisposalForms() {
        openTile("13800000003", "shop123", "处置单");
        assertEquals("4", text("tv_01"));
        assertEquals("2", text("tv_02"));
        assertEquals("2", text("tv_03"));
        assertEquals(3, rows("rv_01"));
        assertEquals("CZ202401200003", text("tv_16"));
        device.swipe(true); // past the last page: no more data, and the list stays
        assertEquals(3, rows("rv_01"));
        device.click("ll_12");
        device.type("et_01", "CZ202401200003");
        device.click("bt_12");
        assertEquals(1, rows("rv_01"));
        assertEquals("饭店超时未处理", text("tv_11"));
        assertEquals("未读", text("tv_14"));
        device.click("tv_21");
        assertToast("确认成功");
        assertEquals(1, row("disposals", "DO3").get("enterpriseStatus").getAsInt());
        assertEquals("已读", text("tv_14"));
        assertEquals("3", text("tv_02"));
        assertEquals("1", text("tv_03"));
        device.click("tv_23");
        assertEquals("老北京涮肉馆2号排口", text("tv_02"));
        assertEquals("CZ202401200003", text("tv_04"));
        device.back();
        device.click("ll_12");
        device.click("bt_11");
        device.click("tv_05");
        device.item(1);
        device.click("bt_12");
        assertEquals("1", text("tv_01"));
        assertEquals("CZ202401200002", text("tv_16"));
        // With no enterprise of its own the screen is left usable.
        backend.table("enterprises").forEach(e -> e.remove("userIds"));
        device.back();
        device.click("处置单");
        assertTrue(device.dialogs().isEmpty());
    }

    /** Streets ranked by registered restaurants (today's count included), approved ones and those operated. */
    @Test
    public void streetRankingCountsFromTheStore() {
        for (int i = 1; i <= 4; i++) {
            JsonObject e = row("enterprises", "E2").deepCopy();
            e.addProperty("id", "EN" + i);
            e.addProperty("createTime", today());
            e.addProperty("approveStatus", 0);
            backend.table("enterprises").add(e);
        }
        openTile("13800000001", "admin123", "街道排行榜");
        device.item(0);
        assertShows("1 | 三里屯街道 | 5 | 4 | 0 |");
        assertShows("2 | 望京街道 | 4 | 0 | 0 |");
        assertShows("合计 |    | 11 | 4 | 0 |");
        device.back();
        device.item(1);
        assertShows("望京街道 | 2 | 1 | 0 | 0 |");
        device.back();
        device.item(2);
        assertShows("1 | 望京街道 | 2 | 0 | 0 |");
    }

    /** Districts ranked the same way; an inspection today counts its restaurant as operated today and puts the district first among equals. */
    @Test
    public void areaRankingCountsFromTheStore() {
        JsonObject ins = row("inspections", "OI1").deepCopy();
        ins.addProperty("id", "OI-today");
        ins.addProperty("stationId", "P4");
        ins.addProperty("accomplishTime", today());
        backend.table("inspections").add(ins);
        openTile("13800000001", "admin123", "区域排行榜");
        device.item(0);
        assertShows("1 | 朝阳区 | 5 | 0 | 0 |");
        assertShows("2 | 海淀区 | 2 | 0 | 0 |");
        device.back();
        device.item(2);
        assertShows("1 | 海淀区 | 2 | 1 | 0 |");
        assertShows("2 | 朝阳区 | 2 | 0 | 0 |");
    }
}
