package com.talleto.wifi.nettool;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import appserver.AppServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Robolectric's paused main looper runs posts only when a test idles it; and the server stand-in. */
final class Idle {
    private static AppServer server;

    private Idle() {
    }

    /** Idles the main looper until cond holds, letting real background threads (OkHttp, Rx io) progress. */
    static void until(BooleanSupplier cond, String what) {
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > deadline) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Points the app and the speed test at a closed local port: every request fails at once. */
    static void offline() {
        System.setProperty("app.server.url", "http://127.0.0.1:9/");
        System.setProperty("speedtest.url", "http://127.0.0.1:9/");
    }

    /** Starts the app's server stand-in once and points the app and the speed test at it. */
    static synchronized String server() throws IOException {
        if (server == null) {
            server = AppServer.start(0, AppServer.DEFAULT_DATA);
        }
        System.setProperty("app.server.url", server.url());
        System.setProperty("speedtest.url", server.url() + "speed/");
        return server.url();
    }
}
