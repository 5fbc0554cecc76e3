package org.syberel.terremoto;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.syberel.quakeserver.QuakeServer;

/** The quake server stand-in the app talks to in tests and runs, and waiting for its answers. */
final class AppRun {
    private static QuakeServer server;

    private AppRun() {}

    /** One server for the whole run: the app's Retrofit client keeps the first base URL it reads. */
    static synchronized QuakeServer server() throws Exception {
        if (server == null) {
            server = TestServer.SERVER;
        }
        server.setDown(false);
        return server;
    }

    /** Runs the main looper until done holds; the server answers on other threads meanwhile. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
