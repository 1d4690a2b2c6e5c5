package pl.quadetor;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: launches the app under Robolectric through its manifest's launcher and writes
 * what the first screen shows to target/screens/start.png and start.txt. Not part of the test run
 * (its name is no test name); run it with -Dtest=AppStart.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends HostedTest {

    @Test
    public void start() throws Exception {
        Activity screen = AppHost.launch(backend.baseUrl());
        AppHost.capture(screen, "start");
    }
}
