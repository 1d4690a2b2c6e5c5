package pl.quadetor;

import android.app.Activity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendStandIn;

/**
 * The README's start command: launches the app under Robolectric through its manifest's launcher and writes
 * what the first screen shows to target/screens/start.png and start.txt. Not part of the test run
 * (its name is no test name); run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private static BackendStandIn backend;

    @BeforeClass
    public static void host() {
        AppHost.installDeviceParts();
        backend = BackendStandIn.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void start() throws Exception {
        Activity screen = AppHost.launch(backend.baseUrl());
        AppHost.capture(screen, "start");
    }
}
