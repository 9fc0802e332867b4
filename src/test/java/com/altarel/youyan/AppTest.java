package com.altarel.youyan;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.altarel.youyan.host.Device;
import com.garvirio.andlibrary.util.SharedUtils;
import com.garvirio.andlibrary.util.VerificationCode;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/**
 * Starts the backend replacement on a free port and the app from its launcher, and chooses that
 * server on the login screen the way a user does. Tests drive the real screens through the device.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Backend backend;
    protected Device device;

    @Before
    public void startApp() {
        backend = Backend.start(0);
        SharedUtils.singleton().clearAll(); // a fresh install: SharedUtils keeps one static preferences instance across tests
        device = new Device();
        device.start();
        device.click("btn_url");
        device.type("服务器地址", backend.url());
        device.click("确定");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Signs in from the login screen. */
    protected void login(String phone, String password) {
        device.type("et_username", phone);
        device.type("et_psw", password);
        device.type("et_code", VerificationCode.getInstance().getCode());
        device.click("bt_01");
    }

    /** Signs in and opens module row n of the module screen (0 lampblack, 1 QR code). */
    protected void openModule(String phone, String password, int n) {
        login(phone, password);
        device.item(n);
    }

    /** The text of the view with that id. */
    protected String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    protected void assertShows(String text) {
        String screen = device.screen();
        assertTrue("expected '" + text + "' on screen:\n" + screen, screen.contains(text));
    }

    protected void assertToast(String text) {
        String toast = device.toast();
        assertTrue("expected toast '" + text + "', was '" + toast + "'", toast != null && toast.contains(text));
    }
}
