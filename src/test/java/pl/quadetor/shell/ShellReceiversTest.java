/*
 * Drives the receivers and the service that the app registers for system and SDK events, each test
 * after launching the app against the test backend. broadcast sends an intent limited to the app's
 * package and then runs the main looper, so the receivers have handled it before the assertions
 * run. The tests cover a connectivity change that shows the offline bar and retries once back
 * online, an opened push with a uri and one without, the install referrer handed to Adjust, and a
 * new push token handed to Appboy through the Firebase messaging service.
 */
package pl.quadetor.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.adjust.sdk.AdjustReferrerReceiver;
import com.appboy.Appboy;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import pl.quadetor.AppHost;
import pl.quadetor.HostedTest;
import pl.quadetor.R;
import pl.quadetor.services.AppboyFirebaseInstanceIdService;
import pl.quadetor.ui.screens.address.AddressActivity;
import pl.quadetor.ui.screens.deeplink.DeepLinkActivity;
import pl.quadetor.ui.screens.restaurantlist.RestaurantListActivity;

/** Offline bar, opened push, install referrer, push token: what the system and the SDKs send the app. */
public class ShellReceiversTest extends HostedTest {

    /**
     * The action of an opened push; the tests broadcast it themselves as the push SDK would.
     */
    private static final String OPENED = "pl.quadetor.intent.APPBOY_NOTIFICATION_OPENED";

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void broadcast(Intent intent) {
        // Receivers run on the main looper, so without the idle the assertions would still see the
        // state from before the broadcast.
        app().sendBroadcast(intent.setPackage(app().getPackageName()));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void connectivityBroadcastShowsTheOfflineBarAndReconnectingRetries() throws Exception {
        Activity screen = AppHost.launch(backend.baseUrl());
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the test can restore the same network later to simulate reconnecting.
        NetworkInfo online = connectivity.getActiveNetworkInfo();

        // A null active network reports the device as offline, and the broadcast that follows
        // makes the app check again.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_internet_bar_container).getVisibility());
        assertEquals("No internet connection. Tap to retry",
                ((TextView) screen.findViewById(R.id.no_internet_bar_text)).getText().toString());

        // Restoring the network while the bar is showing is what makes the bar ask its screen to
        // retry.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Back online the bar asks its screen to retry; the address screen's retry is BaseActivity's toast
        assertEquals("Odświeżanie nie podłączone", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openedPushWithUriOpensTheDeepLinkScreenWhichOpensTheCityList() throws Exception {
        AppHost.launch(backend.baseUrl());

        // The receiver starts the deep-link screen from the application context, which is why the
        // started intent is read from the application's shadow and not from a screen's.
        broadcast(new Intent(OPENED).putExtra("uri", "https://ordering-site.example/warszawa"));
        Intent deepLink = shadowOf(app()).getNextStartedActivity();
        assertEquals(DeepLinkActivity.class.getName(), deepLink.getComponent().getClassName());
        assertEquals("https://ordering-site.example/warszawa", deepLink.getDataString());

        // Starting that intent for real shows that a push link is routed like a browser link, here
        // to the Warsaw list.
        Intent list = ShellRun.nextStarted(AppHost.start(deepLink));
        assertEquals(RestaurantListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("warszawa", list.getStringExtra("deeplink_city"));
    }

    @Test
    public void openedPushWithoutUriOpensTheAddressScreenWithItsExtras() throws Exception {
        AppHost.launch(backend.baseUrl());
        Bundle extra = new Bundle();
        extra.putString("campaign", "spring");
        extra.putString("source", "mail");

        // With no uri the receiver opens the address screen, copying cid and the entries of the
        // extra bundle into the intent's top-level extras.
        broadcast(new Intent(OPENED).putExtra("cid", "c7").putExtra("extra", extra));

        Intent address = shadowOf(app()).getNextStartedActivity();
        assertEquals(AddressActivity.class.getName(), address.getComponent().getClassName());
        assertEquals("c7", address.getStringExtra("cid"));
        assertEquals("spring", address.getStringExtra("campaign"));
        // The bundle's source was "mail" but the intent carries "Appboy", so the receiver's own
        // source value replaces the bundle's.
        assertEquals("Appboy", address.getStringExtra("source"));
        // Starting the address screen checks that it accepts these extras without failing.
        assertNotNull(AppHost.start(address));
    }

    @Test
    public void installReferrerBroadcastHandsTheReferrerToAdjust() throws Exception {
        AppHost.launch(backend.baseUrl());

        // This is the Play Store's install-referrer action, and the test reads the referrer back
        // from the static field on Adjust's receiver.
        broadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=j5"));

        assertEquals("utm_source=j5", AdjustReferrerReceiver.referrer);
    }

    @Test
    public void newPushTokenReachesAppboy() throws Exception {
        Activity screen = AppHost.launch(backend.baseUrl());
        Intent messaging = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app().getPackageName());
        // Resolving the messaging action proves that the manifest routes Firebase messaging events
        // to this service.
        assertEquals(AppboyFirebaseInstanceIdService.class.getName(),
                app().getPackageManager().resolveService(messaging, 0).serviceInfo.name);

        // create runs the service's onCreate, and onNewToken is then called directly, the way
        // Firebase would deliver a refreshed token.
        Robolectric.buildService(AppboyFirebaseInstanceIdService.class, messaging).create().get()
                .onNewToken("token-j6");

        // The token is read from the Appboy instance that the app itself uses, so the check
        // confirms it reached the SDK.
        assertEquals("token-j6", Appboy.getInstance(screen).pushToken);
    }
}
