package com.altarel.youyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;


/**
 * The QR module's points and devices: notice board, point lists, station info with its
 * QR code, station info edits, device lists, a point's devices; and the rules they rest
 * on (a required field left empty, an unknown company refused, an edit that round-trips, an unbind).
 */
public class QrPointTest extends AppTest {

    /** Signs in as the admin and opens the QR module's More tab. */
    private void openMore() {
        openModule("13800000001", "admin123", 1);
        device.click("rb_05");
    }

    private void openTile(String tile) {
        openMore();
        device.click(tile);
    }

    /** The notice board shows the operation state of each of my enterprises, worked out from its inspections. */
    @Test
    public void noticeBoardShowsTheOperationStateOfMyEnterprises() {
        JsonObject ins = new JsonObject();
        ins.addProperty("id", "OI-today");
        ins.addProperty("stationId", "P2");
        ins.addProperty("accomplishTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        backend.table("inspections").add(ins);
        openMore();
        ViewPager2 pager = (ViewPager2) device.find("viewPager");
        long mine = backend.table("enterprises").stream().filter(e -> e.getAsJsonArray("userIds").toString().contains("\"1001\"")).count();
        assertEquals(mine, pager.getAdapter().getItemCount());
        StringBuilder pages = new StringBuilder();
        for (int i = 0; i < mine; i++) {
            pager.setCurrentItem(i, false);
            device.settle();
            pages.append(device.screen());
        }
        assertTrue(pages.toString().contains("川味小厨排口距今运维0天 — 正常"));
    }

    /** My points page on by 20; all points are searched by name. */
    @Test
    public void pointListsPageAndSearch() {
        for (int i = 1; i <= 21; i++) {
            JsonObject p = point("P2").deepCopy();
            p.addProperty("id", "PX" + i);
            p.addProperty("name", "川味小厨分店" + i + "排口");
            backend.table("points").add(p);
        }
        openTile("我的排口");
        assertEquals(20, rows("rv_01"));
        device.swipe(true);
        assertEquals(24, rows("rv_01"));
        device.back();
        device.click("企点账号");
        device.click("ll_12");
        device.type("et_12", "涮肉");
        device.click("bt_12");
        assertEquals(2, rows("rv_01"));
        assertShows("老北京涮肉馆2号排口");
    }

    /** The station info shows the point, its photo and a QR code of its MN; the viewer saves the code. */
    @Test
    public void stationInfoShowsTheQrCodeOfThePointAndSavesIt() throws Exception {
        point("P1").remove("operationName"); // no operator named yet
        openTile("企点账号");
        device.click("查看");
        assertShows("老北京涮肉馆1号排口");
        assertShows("蓝天环保运维有限公司");
        assertEquals("", text("tv_52"));
        assertEquals(1, rows("btn_iv_one"));
        Bitmap qr = ((BitmapDrawable) ((ImageView) device.find("pt_qrcode")).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals("MN110105000001", new QRCodeReader().decode(image).getText());
        device.click("pt_qrcode");
        device.click("保存");
        for (int i = 0; i < 100 && pictures().length == 0; i++) {
            Thread.sleep(50);
            device.settle();
        }
        assertEquals(1, pictures().length);
    }

    /** Each text edit (basic, location typed within the stated range and from the map, responsible person, remarks, operation company) shows on the next detail view. */
    @Test
    public void stationInfoEditsShowOnTheDetailView() {
        System.setProperty("amap.latitude", "39.9345");
        System.setProperty("amap.longitude", "116.4555");
        try {
            openTile("我的排口");
            device.click("编辑");
            edit("基本信息", "et_01", "川味小厨1号排口");
            device.click("位置信息");
            device.type("et_02", "118.5");
            edit(null, "et_04", "三里屯路12号");
            assertEquals(118.5, point("P2").get("longitude").getAsDouble(), 1e-9);
            device.click("位置信息");
            device.click("btn_map");
            device.click("btn_ok");
            device.type("et_04", "三里屯路12号");
            device.click("btn_send");
            assertToast("编辑成功");
            device.click("负责人信息");
            device.type("et_01", "赵店长");
            edit(null, "et_02", "13900001111");
            device.click("备注说明");
            device.type("et_01", "后厨北侧");
            device.type("et_02", "轻微油烟");
            edit(null, "et_03", "晚高峰");
            device.click("运维信息");
            device.type("et_03", "清源设备维护中心");
            edit(null, "et_01", "吴工");
        } finally {
            System.clearProperty("amap.latitude");
            System.clearProperty("amap.longitude");
        }
        device.back();
        device.click("查看");
        for (String shown : new String[]{"川味小厨1号排口", "三里屯路12号", "116.4555", "39.9345", "赵店长", "13900001111", "后厨北侧", "轻微油烟",
                "晚高峰", "清源设备维护中心", "吴工"}) {
            assertShows(shown);
        }
        assertEquals("OC2", point("P2").get("inspectCompanyId").getAsString());
    }

    /** Site images and the pictures around the site go up from the album and come back on the detail view. */
    @Test
    public void stationPicturesAreUploadedAndShown() throws Exception {
        device.photo();
        openTile("我的排口");
        device.click("编辑");
        device.click("站点图片");
        device.click("iv_add_photo1");
        device.click("btn_send");
        assertToast("编辑成功");
        device.click("周边图片");
        device.click("ivs_22");
        device.click("btn_send");
        assertToast("编辑成功");
        String front = point("P2").get("stationPic").getAsString();
        assertNotNull(backend.file(front));
        String[] around = point("P2").get("stationCircumPic").getAsString().split(",", -1);
        assertEquals(9, around.length);
        assertNotNull(backend.file(around[4]));
        device.back();
        device.click("查看");
        assertEquals(1, rows("btn_iv_one"));
        assertEquals(9, rows("btn_iv_two"));
    }

    /** Rules of the station info edits: a required field left empty is refused on the screen; an unknown operation company is refused by the server; a save without a loaded record is refused. */
    @Test
    public void emptyResponsiblePersonAndUnknownCompanyAreRefused() {
        openTile("我的排口");
        device.click("编辑");
        device.click("负责人信息");
        device.type("et_02", "13900001111");
        device.click("btn_send");
        assertToast("请填写负责人员");
        assertEquals("ResponsiblePersonInformationActivity", device.top().getClass().getSimpleName());
        assertEquals("", point("P2").get("siteManagerTelephone").getAsString());
        device.back();
        device.click("运维信息");
        device.type("et_03", "无名运维公司");
        device.click("btn_send");
        assertToast("未找到运维公司");
        assertEquals("OC1", point("P2").get("inspectCompanyId").getAsString());
        device.back();
        backend.table("points").remove(point("P2"));
        device.click("负责人信息");
        device.type("et_01", "赵店长");
        device.type("et_02", "13900001111");
        device.click("btn_send");
        assertToast("数据未加载");
        assertEquals("ResponsiblePersonInformationActivity", device.top().getClass().getSimpleName());
    }

    /** My device list and the manager's list open a point's devices; viewing shows a device read-only. */
    @Test
    public void deviceListsOpenThePointsDevices() {
        openTile("我的设备");
        assertEquals(3, rows("rv_01"));
        device.click("查看设备");
        assertShows("西北面馆排口");
        assertEquals(1, rows("rv_01"));
        device.item(0);
        assertEquals("DeviceCarbonActivity", device.top().getClass().getSimpleName());
        assertEquals("碳净", text("et_02"));
        assertFalse(device.find("et_01").isEnabled());
        device.back();
        device.back();
        device.back();
        device.click("设备管理");
        assertEquals(6, rows("rv_01"));
        device.click("ll_12");
        device.click("tv_14");
        device.item(0);
        device.click("bt_12");
        assertEquals(1, rows("rv_01"));
    }

    /** A fan is added to a point from its device grid, then unbound from it. */
    @Test
    public void deviceIsAddedToThePointAndUnbound() throws Exception {
        device.photo();
        openTile("我的设备");
        device.click("管理设备");
        device.item(0);
        device.item(1);
        assertEquals("DeviceFanActivity", device.top().getClass().getSimpleName());
        device.type("et_01", "屋顶风机");
        device.type("et_02", "风行");
        device.click("tv_03");
        device.item(0);
        device.type("et_04", "5.5");
        device.type("et_05", "FX-6");
        device.type("et_08", "FJ2024001");
        device.click("tv_09");
        device.click("确定");
        device.type("et_13", "9000");
        device.click("tv_14");
        device.click("确定");
        device.click("iv_add_photo1");
        device.click("bt_12");
        assertToast("请填写联系电话");
        device.type("et_15", "4008005678");
        device.click("bt_12");
        assertToast("添加成功");
        assertShows("屋顶风机");
        JsonObject fan = backend.table("devices").stream().filter(d -> d.has("fanName") && d.get("fanName").getAsString().equals("屋顶风机")).findFirst().get();
        assertEquals("P2", fan.get("stationId").getAsString());
        // the photo was sent up on both presses of save, but the fan keeps it once
        assertEquals(1, fan.get("fanImgs").getAsString().split(",").length);
        device.click("bar_check_btn");
        device.click("iv_02");
        device.click("确定");
        assertToast("解绑成功");
        assertEquals(1, rows("rv_01"));
        assertEquals("", fan.get("stationId").getAsString());
    }

    /** Rule of a point's devices: a device edit round-trips, and fields the edit leaves unset (the voltage) keep their stored value. */
    @Test
    public void deviceEditRoundTrips() {
        backend.table("devices").get(2).addProperty("stationId", "P1");
        backend.table("devices").get(3).addProperty("stationId", "P1");
        openTile("设备管理");
        device.click("管理设备");
        device.item(0);
        assertEquals("DevicePurifierActivity", device.top().getClass().getSimpleName());
        device.type("et_02", "绿源");
        device.type("et_11", "滤网已换新");
        device.click("bt_12");
        assertToast("编辑成功");
        device.item(0);
        assertEquals("绿源", text("et_02"));
        assertEquals("滤网已换新", text("et_11"));
        assertEquals("220V", text("tv_03"));
        assertEquals("1", backend.table("devices").get(0).get("powerSupply").getAsString());
        // the voltage picker offers each choice once, though the edit screen loads its list twice
        device.click("tv_03");
        assertEquals(2, ((AlertDialog) device.dialogs().get(device.dialogs().size() - 1)).getListView().getCount());
        // the flue's remarks content round-trips as well
        device.back();
        device.back();
        device.item(2);
        assertEquals("DeviceFlueActivity", device.top().getClass().getSimpleName());
        device.type("et_08", "YD2023001");
        device.type("et_18", "3");
        device.type("et_19", "2");
        device.type("et_11", "烟道已清洗");
        device.click("bt_12");
        assertToast("编辑成功");
        device.item(2);
        assertEquals("烟道已清洗", text("et_11"));
        // so do the fan's and the carbon's
        for (int i : new int[] {1, 3}) {
            device.back();
            device.item(i);
            device.type("et_15", "13800000005");
            device.type("et_11", "已检修");
            device.click("bt_12");
            assertToast("编辑成功");
            device.item(i);
            assertEquals("已检修", text("et_11"));
        }
    }

    /** Makes one field edit on a modify screen (opened from its tile unless null) and saves it. */
    private void edit(String tile, String field, String text) {
        if (tile != null) {
            device.click(tile);
        }
        device.type(field, text);
        device.click("btn_send");
        assertToast("编辑成功");
    }

    private JsonObject point(String id) {
        return backend.table("points").stream().filter(p -> p.get("id").getAsString().equals(id)).findFirst().get();
    }

    private int rows(String list) {
        return ((RecyclerView) device.find(list)).getAdapter().getItemCount();
    }

    private static File[] pictures() {
        File[] files = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles(File::isFile);
        return files == null ? new File[0] : files;
    }
}
