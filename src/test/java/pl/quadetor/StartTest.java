/*
 * Launches the app through AppHost from its manifest launcher, with the base URL pointed at the
 * class's backend. It checks that the screen reached after the first one is AddressActivity, with
 * a non-empty welcome text and a visible city field in the address picker.
 */
package pl.quadetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import pl.quadetor.ui.screens.address.AddressActivity;

/** The app starts from its launcher and opens the address screen. */
public class StartTest extends HostedTest {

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
