/*
 * Gives the tests one API server per JVM: the first start launches it and stores its port in the
 * apiPort property, and later starts reuse it, so server state carries over between tests.
 */
package com.belravia.armoney;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.function.BooleanSupplier;

import org.robolectric.util.ReflectionHelpers;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Runs stubs/ApiServer.java (unless -DapiPort names one) and points the app's client at it, in plain HTTP. */
final class TestApi {

    static void start() throws Exception {
        if (System.getProperty("apiPort") == null) {
            // Runs the source file with the same java executable; port 0 lets the system choose a
            // free port.
            Process server = new ProcessBuilder(ProcessHandle.current().info().command().get(),
                    "stubs/ApiServer.java", "0").start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
            // Takes the text after the last colon of the server's first output line as the port;
            // readLine blocks until that line is printed.
            System.setProperty("apiPort", line.substring(line.lastIndexOf(':') + 1));
        }
        use(System.getProperty("apiPort"));
    }

    static void use(String port) {
        ReflectionHelpers.setStaticField(Cash4Earn.class, "retrofit", new Retrofit.Builder()
                .baseUrl(Cash4Earn.BASE_URL.replace("https://api.example", "http://127.0.0.1:" + port))
                .addConverterFactory(GsonConverterFactory.create()).build());
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times at 20 ms, about ten seconds, idling the main looper each time; on
        // timeout it returns quietly and leaves the check to the caller's assert.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
    }
}
