package pl.quadetor.restaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import pl.quadetor.App;
import pl.quadetor.AppHost;
import pl.quadetor.HostedTest;
import pl.quadetor.R;
import pl.quadetor.shared.bus.events.DeliveryConditionsEvent;
import pl.quadetor.ui.screens.restaurant.RestaurantActivity;

/** The restaurant screen's menu, info and reviews tabs, for an own-brand and a chain restaurant. */
@Config(qualifiers = "h2000dp")
public class RestaurantScreenTest extends HostedTest {

    @Test
    public void ownBrandRestaurantShowsItsMenuHoursAddressAndReviews() throws Exception {
        Activity screen = RestaurantRun.openRestaurant(backend.baseUrl(), 1);
        AppHost.capture(screen, "j16-own-brand");

        assertEquals("Pizzeria Roma", RestaurantRun.text(screen, R.id.activityRestaurantMenu_tvRestaurantName));
        // These come from all three tabs: menu categories, opening hours and reviews with the
        // reply and the rating, written with a decimal comma.
        RestaurantRun.assertShows(screen, "Pizza", "Napoje", "Sunday", "Open 24 hours",
                "Świetna pizza, gorąca i na czas.", "Dziękujemy, zapraszamy ponownie!", "5,0");
        assertEquals("ul. Marszałkowska 84, Warszawa", RestaurantRun.text(screen, R.id.activityRestaurantDetail_tvAddress));
    }

    @Test
    public void chainRestaurantShowsItsMenuHoursAddressAndReviews() throws Exception {
        Activity screen = RestaurantRun.openRestaurant(backend.baseUrl(), 2);
        AppHost.capture(screen, "j16-chain");

        assertEquals("KFC Marszałkowska", RestaurantRun.text(screen, R.id.activityRestaurantMenu_tvRestaurantName));
        RestaurantRun.assertShows(screen, "Kubełki", "Gorąca oferta", "Monday", "Szybko i smacznie.");
        assertEquals("ul. Marszałkowska 104, Warszawa", RestaurantRun.text(screen, R.id.activityRestaurantDetail_tvAddress));
    }

    /** The restaurant was posted before the screen and its tabs joined the bus. */
    @Test
    public void restaurantLoadedBeforeTheScreenResumesStillReachesItsTabs() throws Exception {
        // Builds the same Intent openRestaurant uses, with the Marszałkowska address saved, but
        // starts the screen in steps.
        Intent intent = RestaurantRun.restaurantIntent(backend.baseUrl(), 1, "Marszałkowska 1");
        ActivityController<RestaurantActivity> controller = Robolectric.buildActivity(RestaurantActivity.class, intent).create();
        RestaurantActivity screen = controller.get();
        // Only onCreate has run here; waiting for the name means the restaurant has loaded before
        // the tabs have joined the bus.
        AppHost.until(() -> RestaurantRun.text(screen, R.id.activityRestaurantMenu_tvRestaurantName).length() > 0);

        // The rest of the lifecycle runs only now, so the tabs join after the restaurant was
        // posted and must still show its hours and address.
        controller.start().postCreate(null).resume().visible();

        RestaurantRun.assertShows(screen, "Monday", "Open 24 hours");
        assertEquals("ul. Marszałkowska 84, Warszawa", RestaurantRun.text(screen, R.id.activityRestaurantDetail_tvAddress));
    }

    @Test
    public void infoTabShowsAnEventFromAnotherThreadOnTheUiThread() throws Exception {
        Activity screen = RestaurantRun.openRestaurant(backend.baseUrl(), 1);
        // The text before the event, to show that the event does not change it from another
        // thread.
        String shown = RestaurantRun.text(screen, R.id.conditions_order_description);

        Thread poster = new Thread(() -> App.getAppComponent(screen).getEventBus().post(new DeliveryConditionsEvent(null)));
        poster.start();
        // join makes sure the post has finished before the view is checked.
        poster.join();

        // Right after the post the text is unchanged, because the update is queued for the main
        // thread.
        assertEquals(shown, RestaurantRun.text(screen, R.id.conditions_order_description));
        ShadowLooper.idleMainLooper();
        // Idling the main looper applies the queued update; a null conditions event shows "No
        // delivery conditions".
        assertEquals("No delivery conditions", RestaurantRun.text(screen, R.id.conditions_order_description));
    }
}
