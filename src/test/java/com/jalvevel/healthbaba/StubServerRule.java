package com.jalvevel.healthbaba;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Runs the stub server, with its data as the data files give it, for the length of a test.
 */
public class StubServerRule extends ExternalResource {
    private HttpServer server;

    @Override
    protected void before() throws Throwable {
        server = StubServer.start(StubServer.PORT);
    }

    @Override
    protected void after() {
        server.stop(0);
    }

    /**
     * Runs the main looper until the condition holds, for at most 10 seconds.
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
