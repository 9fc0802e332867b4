package com.altarel.youyan;

import org.junit.Test;

public class QrEnterpriseTest extends AppTest {

    @Test
    public void probe() throws Exception {
        openModule("13800000001", "admin123", 1);
        device.click("rb_05");
        device.click("我的企业");
        device.click("bar_check_btn");
        java.io.File dir = device.top().getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        java.nio.file.Files.write(new java.io.File(dir, "a.png").toPath(), java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAABgAAAAYCAIAAABvFaqvAAAAH0lEQVR4nGPQqzWiCmIYNWjUoFGDRg0aNWjUoIE3CADog/FQbe6hwgAAAABJRU5ErkJggg=="));
        System.out.println("PROBE " + java.util.Arrays.toString(dir.list()));
        device.click("iv_28");
        System.out.println("PROBE " + device.screen());
    }
}
