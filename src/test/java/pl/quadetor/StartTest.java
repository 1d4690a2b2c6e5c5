package pl.quadetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

import pl.quadetor.ui.screens.address.AddressActivity;

/** J1: the app starts from its launcher and opens the address screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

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
    public void launcherOpensTheAddressScreenWithItsWelcomeAndAddressField() {
        Activity screen = AppHost.launch(backend.baseUrl());

        assertEquals(AddressActivity.class, screen.getClass());
        TextView welcome = screen.findViewById(R.id.welcomeTextView);
        assertTrue(welcome.getText().length() > 0);
        View addressField = screen.findViewById(R.id.viewAddressPicker_etCity);
        assertEquals(View.VISIBLE, addressField.getVisibility());
    }
}
