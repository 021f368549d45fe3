package com.belravia.armoney;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.function.BooleanSupplier;

/** Runs stubs/ApiServer.java for the tests, reached through the JVM's proxy settings. */
final class TestApi {

    static void start() throws Exception {
        if (System.getProperty("http.proxyPort") == null) {
            Process server = new ProcessBuilder(ProcessHandle.current().info().command().get(),
                    "stubs/ApiServer.java", "0").start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", line.substring(line.lastIndexOf(':') + 1));
        }
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
    }
}
