package com.altarel.youyan.host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import backend.Backend;

/**
 * The start command: starts the backend replacement on 127.0.0.1 (port from args[0], default
 * 8080), then the app under Robolectric, driven by lines from standard input (see HostSession).
 */
public class Host {
    public static void main(String[] args) {
        Backend backend = Backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend replacement: " + backend.url());
        Result r = new JUnitCore().run(HostSession.class);
        for (Failure f : r.getFailures()) {
            System.out.println(f.getTrace());
        }
        backend.stop();
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
