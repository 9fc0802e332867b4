package com.altarel.youyan;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** J01 log in, and the rules it rests on. */
public class SignInTest extends AppTest {

    @Test
    public void logsInAndShowsTheModules() {
        login("13800000001", "admin123");
        assertEquals("EntryActivityNew", device.top().getClass().getSimpleName());
        assertShows("油烟排放智能监控系统");
        assertShows("油烟二维码");
    }
}
