package org.syberel.terremoto;


import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;
import org.syberel.quakeserver.QuakeServer;

/** The quake server stand-in shared by the tests (ServiceBuilder reads its address once). */
public final class TestServer {
    public static final QuakeServer SERVER;

    static {
        try {
            // Runs once per class loader. A failed start surfaces as ExceptionInInitializerError
            // on first use of TestServer, and every later use fails.
            SERVER = QuakeServer.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty("quakes.server", SERVER.baseUrl());
    }

    /** Runs the main looper until the condition holds (server answers arrive on OkHttp threads). */
    public static boolean await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // One more idle after the loop ends, whether the condition held or the 10 s ran out. A
        // false result therefore means a timeout.
        ShadowLooper.idleMainLooper();
        return condition.getAsBoolean();
    }
}
