/*
 * Checks that site links reach the deep-link screen through the manifest and that it routes each
 * one to the right screen. The helper open builds a browsable VIEW intent limited to the app's
 * package and asserts that the package manager resolves it to DeepLinkActivity. It then starts
 * that activity and waits for the intent it fires next. Each test launches the app against the
 * test backend first, then asserts on the routed intent's target class and extras: a city goes to
 * the list, a restaurant to its screen, a reset link to change password, and anything else to the
 * address screen.
 */
package pl.quadetor.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pl.quadetor.address.Drive.rows;
import static pl.quadetor.address.Drive.settle;
import static pl.quadetor.address.Drive.texts;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.List;

import org.junit.Test;
import org.parceler.Parcels;

import pl.quadetor.App;
import pl.quadetor.AppHost;
import pl.quadetor.HostedTest;
import pl.quadetor.R;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.ui.screens.address.AddressActivity;
import pl.quadetor.ui.screens.deeplink.DeepLinkActivity;
import pl.quadetor.ui.screens.restaurant.RestaurantActivity;
import pl.quadetor.ui.screens.restaurantlist.RestaurantListActivity;
import pl.quadetor.ui.screens.user.changepassword.ChangePasswordActivity;

/** Site links reach DeepLinkActivity through the manifest and open the screen they name. */
public class DeepLinkTest extends HostedTest {

    /** Opens the link as a browser would hand it over, and returns the screen the deep-link screen opens. */
    private static Intent open(Activity from, String link) throws InterruptedException {
        // CATEGORY_BROWSABLE makes the intent look like a browser's hand-off, and setPackage keeps
        // resolution inside this app, so the next step proves that the manifest's filter accepts
        // the link.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
                .setPackage(from.getPackageName());
        ResolveInfo target = from.getPackageManager().resolveActivity(view, 0);
        assertEquals(DeepLinkActivity.class.getName(), target.activityInfo.name);
        // setClassName makes the intent explicit to the resolved class for AppHost.start, while
        // the link stays on it as data for the deep-link screen to parse.
        Activity deepLink = AppHost.start(view.setClassName(from, target.activityInfo.name));
        // Polls until the deep-link screen has started its next screen, because it may do so only
        // after background work such as the backend lookups below.
        return ShellRun.nextStarted(deepLink);
    }

    @Test
    public void cityRestaurantAndPasswordResetLinksOpenTheirScreens() throws Exception {
        // The base URL points the app's calls at the test backend, whose restaurants and reset
        // hashes the assertions below expect.
        Activity screen = AppHost.launch(backend.baseUrl());

        Intent list = open(screen, "https://ordering-site.example/warszawa");
        assertEquals(RestaurantListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("warszawa", list.getStringExtra("deeplink_city"));
        // The list travels as a Parceler parcelable, so Parcels.unwrap restores it; the three
        // entries are the Warsaw restaurants the backend serves.
        List<Restaurant> listed = Parcels.unwrap(list.getParcelableExtra("deeplink_restaurant_list"));
        assertEquals(3, listed.size());

        Intent restaurant = open(screen, "https://ordering-site.example/warszawa/sushi-bar-wisla");
        assertEquals(RestaurantActivity.class.getName(), restaurant.getComponent().getClassName());
        // The restaurant's slug has been resolved to its id, which is 3 for this slug on the test
        // backend.
        assertEquals(3L, ((Restaurant) Parcels.unwrap(restaurant.getParcelableExtra("deeplink_restaurant"))).getId());

        // The reset link as the app asks the backend to send it (json/UserJsonBuilder's reset_password_page_url)
        AppHost.await(App.getAppComponent(screen).getUserManager().requestPasswordReset("jan@example.com"));
        // The hash exists only once the reset request above has completed, so this line has to
        // follow the await.
        String hash = backend.resetHashFor("jan@example.com");
        // The link uses http rather than https and carries the email and hash as query parameters,
        // and both must reach ChangePasswordActivity unchanged as extras.
        Intent reset = open(screen, "http://ordering-site.example/resetuj-haslo/?email=jan@example.com&hash=" + hash);
        assertEquals(ChangePasswordActivity.class.getName(), reset.getComponent().getClassName());
        assertEquals("jan@example.com", reset.getStringExtra("email"));
        assertEquals(hash, reset.getStringExtra("hash"));
    }

    /** A city link's list screen lists that city's restaurants once it has resumed, and after a later reload. */
    @Test
    public void cityLinkListsThatCitysRestaurantsOnTheListScreen() throws Exception {
        Activity screen = AppHost.launch(backend.baseUrl());

        // open returns the list's intent, and starting it creates the real list screen for that
        // city.
        Activity list = AppHost.start(open(screen, "https://ordering-site.example/krakow"));
        settle();
        assertTrue(texts(rows(list, R.id.activityRestaurantList_rvRestaurants)).contains("Burger House"));
        // The pause and resume cycle stands in for leaving the screen and coming back; the checks
        // after it show that the city's restaurants survive the reload and that the empty state
        // stays hidden.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        settle();
        assertTrue(texts(rows(list, R.id.activityRestaurantList_rvRestaurants)).contains("Burger House"));
        assertEquals(View.GONE, list.findViewById(R.id.activityRestaurantList_vNoRestaurants).getVisibility());

        // An unknown city is still routed to the list screen, which then shows its empty state.
        Activity unknown = AppHost.start(open(screen, "https://ordering-site.example/atlantyda"));
        settle();
        assertEquals(View.VISIBLE, unknown.findViewById(R.id.activityRestaurantList_vNoRestaurants).getVisibility());
    }

    @Test
    public void linksItCannotRouteOpenTheAddressScreen() throws Exception {
        Activity screen = AppHost.launch(backend.baseUrl());

        // Each link breaks a different routing case: a restaurant slug that is not known, a path
        // deeper than city and restaurant, and a reset link with no hash.
        for (String link : new String[]{
                "https://ordering-site.example/warszawa/no-such-restaurant",
                "https://ordering-site.example/warszawa/pizzeria-roma/menu",
                "http://ordering-site.example/resetuj-haslo/?email=jan@example.com"}) {
            // The link is the assertion message, so a failure names the link that went astray.
            assertEquals(link, AddressActivity.class.getName(), open(screen, link).getComponent().getClassName());
        }
    }
}
