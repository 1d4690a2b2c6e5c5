package pl.quadetor;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

/** Base of the tests that run the app: the host's device parts and the backend stand-in, once per class. */
@RunWith(RobolectricTestRunner.class)
public abstract class HostedTest {

    protected static BackendStandIn backend;

    @BeforeClass
    public static void host() {
        AppHost.installDeviceParts();
        backend = BackendStandIn.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }
}
