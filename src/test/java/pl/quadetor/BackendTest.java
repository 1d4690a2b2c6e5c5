/*
 * Both tests point BaseUrlInterceptor at the backend that HostedTest started for the class. One
 * sets it directly; the other types it into the hidden options screen and saves. Each test then
 * calls a service from the app component and waits for its Bolts task with AppHost.await, which
 * keeps the main looper running until the task ends.
 */
package pl.quadetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.widget.EditText;

import java.util.List;

import pl.quadetor.injection.AppComponent;
import pl.quadetor.model.Address;
import pl.quadetor.ui.screens.hiddenoptions.HiddenOptionsActivity;

/** The app's own services reach the backend stand-in through ApiClient once the runtime base URL is set. */
public class BackendTest extends HostedTest {

    @Test
    public void addressSearchGoesThroughApiClientToTheRuntimeBase() throws Exception {
        AppComponent component = App.getAppComponent(RuntimeEnvironment.getApplication());
        // The base is set before the search starts, since the test expects the request to reach
        // this backend.
        component.getBaseUrlInterceptor().setBaseUrl(backend.baseUrl());

        List<Address> found = AppHost.await(component.getAddressSearch().searchAddresses("Floriańska 5"));

        assertTrue(found.size() > 0);
        // The first match must carry the street from the query without its house number 5.
        assertEquals("Floriańska", found.get(0).street());
    }

    @Test
    public void hiddenOptionsSetTheBaseThatEveryCallUses() throws Exception {
        Activity options = Robolectric.buildActivity(HiddenOptionsActivity.class).setup().get();
        ((EditText) options.findViewById(R.id.hiddenOptions_etBaseUrl)).setText(backend.baseUrl());
        // The click runs the Save handler at once: it stores the typed URL and finishes the
        // activity, which is what the next two asserts read.
        options.findViewById(R.id.hiddenOptions_btnSave).performClick();

        AppComponent component = App.getAppComponent(options);
        assertEquals(backend.baseUrl(), component.getBaseUrlInterceptor().getBaseUrl());
        assertTrue(options.isFinishing());
        // promo boxes go to the same runtime base as every other call
        assertTrue(AppHost.await(component.getPromoInteractor().loadPromoBoxes()).size() > 0);
    }
}
