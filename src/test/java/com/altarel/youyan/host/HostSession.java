/*
 * Keeps one Robolectric test open as an interactive loop. It starts the Device and prints the
 * screen, then reads standard input until end of file or quit. Each command goes to the matching
 * Device method and is followed by a print of any new toast and the screen. A command that fails
 * prints "!" and the error, and the session goes on.
 */
package com.altarel.youyan.host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * One session of the app as a user would have it. Reads lines from standard input:
 * type ID TEXT | click ID-or-TEXT | item N | swipe up|down | back | photo | show | quit, and prints the screen after
 * each. On a date or time picker, type date1 yyyy-MM-dd or type time1 HH:mm.
 */
@RunWith(RobolectricTestRunner.class)
public class HostSession {
    @Test
    public void session() throws Exception {
        Device device = new Device();
        device.start();
        print(device);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            // At most three parts, so TEXT keeps its spaces: "type et_username a b" gives TEXT "a
            // b".
            String[] w = line.trim().split(" ", 3);
            // Blank lines and # lines are skipped without echo or screen.
            if (w[0].isEmpty() || w[0].startsWith("#")) {
                continue;
            }
            System.out.println("> " + line.trim());
            try {
                switch (w[0]) {
                    case "type":
                        // A missing TEXT types an empty string; a missing ID throws an index
                        // error, which is reported below.
                        device.type(w[1], w.length > 2 ? w[2] : "");
                        break;
                    case "click":
                        // Uses the rest of the line after "click ", so a text with spaces can be
                        // matched.
                        device.click(line.trim().substring(6).trim());
                        break;
                    case "item":
                        device.item(Integer.parseInt(w[1]));
                        break;
                    case "swipe":
                        // Anything but "down", including nothing at all, swipes up.
                        device.swipe(!"down".equals(w.length > 1 ? w[1] : ""));
                        break;
                    case "back":
                        device.back();
                        break;
                    case "photo":
                        System.out.println("took " + device.photo().getName());
                        break;
                    case "show":
                        device.settle();
                        break;
                    case "quit":
                        return;
                    default:
                        System.out.println("commands: type ID TEXT | type date1 yyyy-MM-dd | type time1 HH:mm | click ID-or-TEXT | item N | swipe up|down | back | photo | show | quit");
                        // Skips the screen print after the usage line.
                        continue;
                }
            } catch (AssertionError | RuntimeException e) {
                System.out.println("! " + e);
            }
            print(device);
        }
    }

    private static void print(Device device) {
        // Read first: toast() reports a toast only once, so each one prints after the command that
        // caused it.
        String toast = device.toast();
        if (toast != null) {
            System.out.println("toast: " + toast);
        }
        System.out.print(device.screen());
        System.out.flush();
    }
}
