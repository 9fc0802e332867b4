package com.altarel.youyan;

import static org.junit.Assert.assertEquals;

import com.altarel.youyan.host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher the manifest names starts on the login screen; nothing goes out before a server is chosen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsTheLoginFormAndAsksForAServerFirst() {
        Device device = new Device();
        device.start();
        assertEquals("LoginActivityNew", device.top().getClass().getSimpleName());
        device.find("et_username");
        device.find("et_psw");
        device.find("btn_url");
        device.type("et_username", "13800000001");
        device.type("et_psw", "admin123");
        device.click("bt_01");
        assertEquals("请先选择服务器", device.toast());
        assertEquals("LoginActivityNew", device.top().getClass().getSimpleName());
    }
}
