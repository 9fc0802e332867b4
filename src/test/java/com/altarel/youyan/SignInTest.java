/*
 * Drives the app through the sign-in and account screens with the device and backend fields that
 * AppTest provides. Each test types into and clicks views by id or shown text, then checks toasts,
 * screen text, the foreground activity and values stored through SharedUtils. Backend tables are
 * seeded directly to set up a case, such as a newer version, and read back to check what a screen
 * sent, such as a registered enterprise.
 */
package com.altarel.youyan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvirio.andlibrary.util.SharedUtils;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import backend.Backend;

/** Signing in and the account: log in, update, register, reset password, modules, settings, support. */
public class SignInTest extends AppTest {

    /**
     * The full class name tells apart the two modules' activities that share the simple name
     * MainActivity.
     */
    private String top() {
        return device.top().getClass().getName();
    }

    /**
     * An absent key reads as an empty string, so the logout checks can compare against "".
     */
    private static String pref(String key) {
        return SharedUtils.singleton().get(key, "");
    }

    @Test
    public void logsInAndShowsTheModules() {
        login("13800000001", "admin123");
        assertEquals("EntryActivityNew", device.top().getClass().getSimpleName());
        assertShows("油烟排放智能监控系统");
        assertShows("油烟二维码");
    }

    @Test
    public void userOfTwoTenantsChoosesOne() {
        login("13800000002", "multi123");
        assertShows("请选择登录租户");
        // The second tenant is picked, and the test expects its id, the permission list and the
        // dictionary JSON to be stored before the entry screen opens.
        device.item(1);
        assertEquals("2", pref("LoginKeys_tenant_id"));
        assertTrue(pref("LoginKeys_splash_getUserPermissionByToken").contains("LampblackQRCode"));
        assertTrue(pref("LoginKeys_sysAllDictItems").startsWith("{\""));
        assertEquals("com.altarel.youyan.activity.EntryActivityNew", top());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheBackendsMessage() {
        login("13800000001", "wrong");
        assertToast("用户名或密码错误");
        assertEquals("com.altarel.youyan.activity.LoginActivityNew", top());
    }

    @Test
    public void emptyFieldsShowThePrompts() {
        device.click("bt_01");
        assertToast("请输入账号");
        device.type("et_username", "13800000001");
        device.click("bt_01");
        assertToast("请输入密码");
        device.type("et_psw", "admin123");
        device.type("et_code", "wrong");
        device.click("bt_01");
        assertToast("验证码错误");
        assertEquals("com.altarel.youyan.activity.LoginActivityNew", top());
    }

    @Test
    public void unknownTokenSendsBackToLogin() {
        login("13800000001", "admin123");
        // The new server takes the old port so the app still reaches it, but it holds none of the
        // sessions the first server issued.
        int port = backend.port();
        backend.stop();
        backend = Backend.start(port); // a restarted server knows no session
        device.item(0);
        assertToast("Token失效");
        assertEquals("com.altarel.youyan.activity.LoginActivityNew", top());
    }

    @Test
    public void newerVersionIsDownloaded() throws Exception {
        JsonObject v = new JsonObject();
        v.addProperty("id", "V263");
        v.addProperty("systemType", "2");
        v.addProperty("versionNumber", "263");
        v.addProperty("name", "youyan-2.6.3");
        v.addProperty("url", "/app/youyan-2.6.3.apk");
        v.addProperty("remarks", "站点关注可批量取消");
        backend.table("versions").add(v);
        login("13800000001", "admin123");
        assertShows("发现新版本");
        assertShows("站点关注可批量取消");
        device.click("升级");
        Activity a = device.top();
        // The file is looked for in the external cache directory, or in the internal cache when
        // the external one is null.
        File apk = new File(a.getExternalCacheDir() != null ? a.getExternalCacheDir() : a.getCacheDir(), "youyan-2.6.3.apk");
        byte[] expected = "installation package 2.6.3".getBytes(StandardCharsets.UTF_8);
        // Settles at most 20 times while the file is shorter than the expected bytes, then once
        // more so the progress dialog has closed before the checks.
        for (int i = 0; i < 20 && apk.length() < expected.length; i++) {
            device.settle();
        }
        device.settle();
        assertArrayEquals(expected, Files.readAllBytes(apk.toPath()));
        assertFalse(device.dialogs().stream().anyMatch(d -> d instanceof ProgressDialog));
        assertEquals("com.altarel.youyan.activity.LoginActivityNew", top());
    }

    @Test
    public void registersAndLogsInAsTheNewUser() {
        device.click("btn_register");
        ViewGroup rows = (ViewGroup) device.find("ll_context");
        for (int i = 0; i < 3; i++) {
            device.click("ll_add_view");
        }
        device.click("ll_del_view"); // the first added row, then the last, then the one left
        rows.getChildAt(1).findViewById(R.id.ll_del_view).performClick();
        device.click("ll_del_view");
        // After three adds and three deletes at different positions, the container must be empty.
        assertEquals(0, rows.getChildCount());
        device.click("tv_01");
        device.item(0);
        device.type("fd_account", "老北京炸酱面馆");
        device.type("fd_streetPersonName", "91110105MA01CCC01C");
        device.click("fd_area");
        device.item(0);
        device.click("cb_select_tree");
        device.click("btn_map");
        device.type("et_msg", "天安门");
        device.item(0);
        View map = device.find("map"); // a tap beside the tip's marker returns the tapped place's address
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            map.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, map.getWidth() / 4f, map.getHeight() / 4f, 0));
        }
        device.settle();
        device.click("确定");
        assertEquals("北京市西城区天安门附近", text("fd_address"));
        // A second pick from the same search, confirmed without a tap, replaces the tapped
        // address; the longitude and street checked below come from this pick.
        device.click("btn_map");
        device.type("et_msg", "天安门");
        device.item(0);
        device.click("确定");
        device.type("fd_realname", "赵掌柜");
        device.type("fd_phone", "13800000001");
        // A phone number that is already registered brings up a dialog; it is confirmed and a new
        // number is typed.
        assertShows("该手机号已注册");
        device.click("确定");
        device.type("fd_phone", "13800000009");
        device.type("fd_password", "zhao123");
        device.type("fd_password2", "zhao123");
        device.click("btn_send");
        assertToast("注册成功");
        // The new enterprise is read as the last row of the table.
        JsonObject ent = backend.table("enterprises").get(backend.table("enterprises").size() - 1);
        assertEquals("老北京炸酱面馆", ent.get("enterpriseName").getAsString());
        assertEquals("D11", ent.get("registerDeptId").getAsString());
        assertEquals("116.397477", ent.get("longitude").getAsString());
        assertEquals("东长安街", ent.get("businessAddress").getAsString());
        login("13800000009", "zhao123");
        assertEquals("com.altarel.youyan.activity.EntryActivityNew", top());
    }

    @Test
    public void resetsThePasswordAndLogsInWithIt() {
        device.click("tv_forget_password");
        device.type("et_01", "13800000003");
        device.type("et_02", "new456");
        device.type("et_03", "new456");
        assertShows("text: 社会信用代码");
        // The field is found by its hint text, not by an id.
        device.type("请输入社会信用代码", "91110105MA01AAA013");
        device.click("btn_login");
        assertToast("密码修改成功");
        login("13800000003", "new456");
        assertEquals("com.altarel.youyan.activity.EntryActivityNew", top());
    }

    @Test
    public void opensOnlyTheModulesTheUserHas() {
        // This account can open only the second module: the first is refused with a toast, and the
        // second stores platform type 4, where the first module stores 3 for the admin below.
        login("13800000003", "shop123");
        device.item(0);
        assertToast("您暂未开通此功能");
        device.item(1);
        assertEquals("com.altarel.youyan.module.lampblack_qrcode.MainActivity", top());
        assertEquals("4", pref("LoginKeys_platform_type"));
    }

    @Test
    public void settingsShowTheAccountAndLogOut() {
        openModule("13800000001", "admin123", 0);
        assertEquals("com.altarel.youyan.module.lampblack_new.activity.MainActivity", top());
        assertEquals("3", pref("LoginKeys_platform_type"));
        device.click("rb_05");
        device.click("系统设置");
        assertShows("张监管");
        // The settings screen shows the address of the running test backend, so the match is built
        // from backend.url().
        assertShows(backend.url());
        assertShows("2.6.2");
        device.click("退出登录");
        assertEquals("", pref("LoginKeys_splash_login_token"));
        assertEquals("com.altarel.youyan.activity.LoginActivityNew", top());
        assertEquals("13800000001", text("et_username"));
        assertEquals("", pref("LoginKeys_splash_login_password")); // the password is not kept
        assertEquals("", text("et_psw"));
        device.back();
        // A null top activity means going back from the login screen closed the last activity.
        assertNull(device.top()); // nothing of the old task is left under the login screen
    }

    @Test
    public void supportPanelsShowAndHide() {
        device.click("tv_support");
        View panel = device.find("ll_support");
        // the picture is the chosen server's, not the error picture
        assertNotEquals(R.mipmap.error, shadowOf(((ImageView) device.find("iv_support")).getDrawable()).getCreatedFromResId());
        device.click("ll_support");
        // Tapping the open panel hides it.
        assertEquals(View.GONE, panel.getVisibility());
        login("13800000001", "admin123");
        // Five taps on the title-bar button open a code prompt.
        for (int i = 0; i < 5; i++) {
            device.click("bar_check_btn");
        }
        Calendar c = Calendar.getInstance();
        // The code is today's yyyyMMdd followed by the sum of hour and minute, not padded: at
        // 14:05 the suffix is "19".
        device.type("et_01", new SimpleDateFormat("yyyyMMdd").format(new Date()) + (c.get(Calendar.HOUR_OF_DAY) + c.get(Calendar.MINUTE)));
        device.click("bt_01");
        assertShows("技术支持");
        assertShows("图片上传");
    }
}
