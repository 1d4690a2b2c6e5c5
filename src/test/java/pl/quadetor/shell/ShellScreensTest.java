/*
 * Exercises behaviour that the screens share: analytics trackers, expired-session handling, the
 * toolbar's account menu and the web-page screens. The helpers open the login button's popup menu
 * by clicking it and idling the main looper, tap a menu item by position and return the intent it
 * starts, and check that a started intent resolves to an activity declared in the manifest. Tests
 * that need a user log in through UserManager and await the result before opening menus or
 * expiring tokens, because the menu's items and the session checks depend on that state.
 */
package pl.quadetor.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuAdapter;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;

import com.adjust.sdk.Adjust;
import com.appboy.Appboy;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import pl.quadetor.App;
import pl.quadetor.AppHost;
import pl.quadetor.HostedTest;
import pl.quadetor.R;
import pl.quadetor.address.Drive;
import pl.quadetor.checkout.UserManager;
import pl.quadetor.model.Address;
import pl.quadetor.tracking.gtm.util.ActivityNameResolver;
import pl.quadetor.ui.screens.address.AddressActivity;
import pl.quadetor.ui.screens.base.BaseActivity;
import pl.quadetor.ui.screens.contact.ContactActivity;
import pl.quadetor.ui.screens.hiddenoptions.HiddenOptionsActivity;
import pl.quadetor.ui.screens.modifyproduct.ModifyProductActivity;
import pl.quadetor.ui.screens.newsletter.NewsletterActivity;
import pl.quadetor.ui.screens.restaurantlist.RestaurantListActivity;
import pl.quadetor.ui.screens.terms.TermsActivity;
import pl.quadetor.ui.screens.user.login.UserLoginActivity;
import pl.quadetor.ui.screens.user.orderhistory.OrderHistoryActivity;
import pl.quadetor.ui.screens.user.profile.UserProfileActivity;
import pl.quadetor.ui.screens.webView.WebViewActivity;

import timber.log.Timber;

/** Analytics, expired session, toolbar menus, web pages: the screens' shared shell. */
public class ShellScreensTest extends HostedTest {

    /**
     * Taken from the app's component, so the login and logout below act on the same session that
     * the screens read.
     */
    private static UserManager users(Activity screen) {
        return App.getAppComponent(screen).getUserManager();
    }

    private static ListView showMenu(Activity screen) {
        screen.findViewById(R.id.ivToolbarButtonLogin).performClick();
        ShadowLooper.idleMainLooper();
        // The menu shows as a popup window rather than a dialog, so its list comes from the
        // application's latest popup; the idle before it lets the click's posted work show that
        // popup.
        return (ListView) shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps the toolbar menu's item at the position and returns the screen it starts, if any. */
    private static Intent pick(Activity screen, int position) {
        ListView items = showMenu(screen);
        // The view is passed as null; the position and the item id go to the list's click listener
        // just as a tap would send them.
        items.performItemClick(null, position, items.getItemIdAtPosition(position));
        ShadowLooper.idleMainLooper();
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The screen the intent starts, which must be one the manifest declares. */
    private static String started(Intent intent) {
        // A null intent means the item started nothing, and returning null lets callers assert
        // exactly that.
        if (intent == null) return null;
        // Resolution fails for an activity the manifest does not declare, so this catches a screen
        // that can be started in the test but would not run in the app.
        assertNotNull(intent.toString(), App.getAppContext().getPackageManager().resolveActivity(intent, 0));
        return intent.getComponent().getClassName();
    }

    @Test
    public void screenAndLifecycleEventsReachTheTrackersWithoutAFailure() throws Exception {
        List<Throwable> trackerFailures = new ArrayList<>();
        // The tree records the throwable of every log at ERROR or above, so the final comparison
        // fails on any error logged during the whole flow.
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                // The throwable may be null for an error logged without one, but the entry is
                // still added and still fails the test.
                if (priority >= Log.ERROR) trackerFailures.add(t);
            }
        });
        try {
            AddressActivity screen = (AddressActivity) AppHost.launch(backend.baseUrl());
            // The session start's Adjust event
            assertEquals("5.8.38", Adjust.sessionCallbackParameters.get("app_version"));
            // Calling onAddressPicked directly skips the address search and moves straight on to
            // the restaurant list for this address.
            screen.onAddressPicked(Address.builder().setCity("Warszawa").setStreet("Marszałkowska")
                    .setStreetNumber("10").setZipCode("00-624").setUrl("warszawa/marszalkowska/10").build());
            Activity list = AppHost.start(ShellRun.nextStarted(screen));
            assertEquals(RestaurantListActivity.class, list.getClass());
            // The search event is expected in Appboy's custom events once the list has opened.
            assertTrue(Appboy.getInstance(screen).customEvents.contains("app_search"));

            Activity restaurant = Drive.openRestaurant(list, "Pizzeria Roma");
            Drive.tapProduct(restaurant, "Pizza", "Margherita");
            assertEquals(ModifyProductActivity.class, AppHost.next(restaurant).getClass());
            assertTrue(Appboy.getInstance(screen).customEvents.contains("app_dish_opened"));
            // Finishing the list and idling runs its later lifecycle steps, so tracker calls made
            // on pause, stop and destroy are included before the failures are checked.
            list.finish();
            ShadowLooper.idleMainLooper();
            // Comparing against an empty list makes a failure print the throwables that were
            // collected.
            assertEquals(new ArrayList<Throwable>(), trackerFailures);
        } finally {
            // Uprooting in finally keeps this tree from collecting logs in later tests, even when
            // an assertion above fails.
            Timber.uprootAll();
        }
    }

    @Test
    public void everyTrackedScreenInTheManifestHasAnAnalyticsNameAndKey() throws Exception {
        ActivityNameResolver names = new ActivityNameResolver();
        App app = (App) App.getAppContext();
        // Walks every activity in the manifest; for BaseActivity subclasses both lookups only have
        // to return without throwing, and their values are not checked.
        for (ActivityInfo screen : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            // Class.forName throws if a declared name has no class, which also fails the test.
            Class<?> type = Class.forName(screen.name);
            if (BaseActivity.class.isAssignableFrom(type)) {
                @SuppressWarnings("unchecked") Class<? extends Activity> tracked = (Class<? extends Activity>) type;
                names.getGtmName(tracked);
                names.getScreenKey(tracked);
            }
        }
    }

    @Test
    public void a401ShowsSessionExpiredLogsOutAndOpensTheAddressScreen() throws Exception {
        Activity screen = AppHost.launch(backend.baseUrl());
        AppHost.await(users(screen).login("jan@example.com", "haslo123"));
        // After this the backend rejects the tokens from the login, so the next call made while
        // logged in gets a 401.
        backend.expireTokens();

        // The address search is the next logged-in call
        ((TextView) screen.findViewById(R.id.viewAddressPicker_etCity)).setText("Marszałkowska 10, Warszawa");
        screen.findViewById(R.id.activityAddress_btnDone).performClick();
        AlertDialog expired = ShellRun.latestAlert();
        assertEquals("Your session has expired. Please log in again.", ShellRun.message(expired));

        // The positive button ends the session and starts the address screen again; both results
        // are checked below.
        ShellRun.press(expired, DialogInterface.BUTTON_POSITIVE);
        assertEquals(AddressActivity.class.getName(), started(ShellRun.nextStarted(screen)));
        assertFalse(users(screen).isLoggedIn());
    }

    @Test
    public void toolbarMenusOpenTheirScreensAndLogOut() throws Exception {
        Activity screen = AppHost.launch(backend.baseUrl());
        // Logged out, the menu holds login, newsletter and contact at positions 0 to 2; after
        // login the items shift to profile, order history, newsletter, contact, then log out at
        // position 4 and the version last.
        assertEquals(UserLoginActivity.class.getName(), started(pick(screen, 0)));
        assertEquals(NewsletterActivity.class.getName(), started(pick(screen, 1)));
        assertEquals(ContactActivity.class.getName(), started(pick(screen, 2)));

        AppHost.await(users(screen).login("jan@example.com", "haslo123"));
        assertEquals(UserProfileActivity.class.getName(), started(pick(screen, 0)));
        assertEquals(OrderHistoryActivity.class.getName(), started(pick(screen, 1)));
        assertEquals(NewsletterActivity.class.getName(), started(pick(screen, 2)));
        assertEquals(ContactActivity.class.getName(), started(pick(screen, 3)));

        // The last item, the version, is disabled: a tap opens nothing; the menu's listener opens the hidden options
        ListView items = showMenu(screen);
        // The popup list's adapter is appcompat's MenuAdapter, which exposes the MenuBuilder that
        // holds the items.
        MenuBuilder menu = ((MenuAdapter) items.getAdapter()).getAdapterMenu();
        MenuItem version = menu.getItem(menu.size() - 1);
        assertFalse(version.isEnabled());
        // Because the version item is disabled, a tap through the list starts no screen.
        items.performItemClick(null, menu.size() - 1, version.getItemId());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // dispatchMenuItemSelected is not public, so reflection reaches the menu's callback
        // directly, which the disabled tap did not reach.
        Method toListener = MenuBuilder.class.getDeclaredMethod("dispatchMenuItemSelected", MenuBuilder.class, MenuItem.class);
        toListener.setAccessible(true);
        toListener.invoke(menu, menu, version);
        assertEquals(HiddenOptionsActivity.class.getName(), started(shadowOf(screen).getNextStartedActivity()));
        // Closing the menu means the next pick opens a fresh popup.
        menu.close();

        // Log out starts no screen; it asks for confirmation first.
        assertNull(pick(screen, 4));
        AlertDialog confirm = ShellRun.latestAlert();
        assertEquals("Do you want to log out?", ShellRun.message(confirm));
        ShellRun.press(confirm, DialogInterface.BUTTON_POSITIVE);
        // The logout and its toast finish after background work, so the test waits for both before
        // asserting on them.
        AppHost.until(() -> !users(screen).isLoggedIn() && ShadowToast.getTextOfLatestToast() != null);
        assertFalse(users(screen).isLoggedIn());
        assertEquals("You are logged out", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactPageLoadsAndHandsMailAndPhoneLinksToOtherApps() throws Exception {
        Activity screen = AppHost.launch(backend.baseUrl());
        // ContactActivity.start only fires the intent, and AppHost.start then creates the screen
        // from it.
        ContactActivity.start(screen);
        Activity contact = AppHost.start(ShellRun.nextStarted(screen));
        WebView page = contact.findViewById(R.id.activityContact_webView);
        WebViewClient client = shadowOf(page).getWebViewClient();

        assertEquals("https://foodorder.example/kontakt-mobile/", shadowOf(page).getLastLoadedUrl());
        assertEquals("Contact", ((Toolbar) contact.findViewById(R.id.vToolbar)).getTitle().toString());
        // Robolectric's WebView loads nothing, so the test calls onPageFinished itself; the dialog
        // shown while the page loads must be dismissed by that call.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        client.onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // mailto and tel links go to other apps as SENDTO and DIAL intents, while an https link
        // stays in the WebView and is loaded there.
        client.shouldOverrideUrlLoading(page, "mailto:kontakt@foodorder.example");
        Intent mail = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:kontakt@foodorder.example", mail.getDataString());
        client.shouldOverrideUrlLoading(page, "tel:+48221234567");
        Intent call = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:+48221234567", call.getDataString());
        client.shouldOverrideUrlLoading(page, "https://foodorder.example/faq");
        assertEquals("https://foodorder.example/faq", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void termsAndWebPagesLoadAndAStoreLinkGoesToTheStore() throws Exception {
        Activity screen = AppHost.launch(backend.baseUrl());
        screen.findViewById(R.id.activityAddress_btnTerms).performClick();
        Activity terms = AppHost.start(ShellRun.nextStarted(screen));
        assertEquals(TermsActivity.class, terms.getClass());
        assertEquals("https://ordering.example/raw/terms.html",
                shadowOf((WebView) terms.findViewById(R.id.activityTerms_webView)).getLastLoadedUrl());
        assertEquals("Terms and conditions", ((Toolbar) terms.findViewById(R.id.vToolbar)).getTitle().toString());

        WebViewActivity.start(screen, "https://foodorder.example/promo");
        Activity web = AppHost.start(ShellRun.nextStarted(screen));
        // The web page screen uses the contact screen's WebView id, so that id is the one looked
        // up here.
        WebView page = web.findViewById(R.id.activityContact_webView);
        assertEquals("https://foodorder.example/promo", shadowOf(page).getLastLoadedUrl());
        // A market link becomes a VIEW intent for the store, and the web screen finishes itself
        // after starting it.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "market://details?id=pl.quadetor");
        Intent store = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=pl.quadetor", store.getDataString());
        assertTrue(web.isFinishing());
    }
}
