package pl.quadetor.restaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;

import pl.quadetor.App;
import pl.quadetor.AppHost;
import pl.quadetor.HostedTest;
import pl.quadetor.R;
import pl.quadetor.model.cart.CartItem;
import pl.quadetor.ui.screens.cart.CartActivity;
import pl.quadetor.ui.screens.modifyproduct.ModifyProductActivity;
import pl.quadetor.ui.screens.restaurant.RestaurantActivity;

/** Products configured on ModifyProductActivity and added from the menu; the cart bar. */
@Config(qualifiers = "h2000dp")
public class ConfigureProductTest extends HostedTest {

    /** Done on the product screen returns to the restaurant screen as request 1, which adds the configuration. */
    private static void done(Activity modify, Activity restaurant) throws Exception {
        // Done must finish the product screen, which means its result is already set.
        modify.findViewById(R.id.activityModifyProduct_fabDone).performClick();
        assertTrue(modify.isFinishing());
        // The result is handed to the restaurant screen by hand, under the request code the
        // restaurant screen used when it started the product screen.
        ShadowActivity.IntentForResult request = shadowOf(restaurant).getNextStartedActivityForResult();
        ((RestaurantActivity) restaurant).onActivityResult(request.requestCode,
                shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        // The cart bar shows once the configured product has reached the cart, so waiting for it
        // waits for the add to finish.
        AppHost.until(() -> restaurant.findViewById(R.id.activityRestaurantMenu_btnShowCart).isShown());
    }

    private static CartItem firstItem(Activity screen) {
        // Reads the item from the app's checkout state rather than from the screen, so
        // descriptions can be compared exactly.
        return App.getAppComponent(screen).getCheckoutState().getCart().getItems().get(0);
    }

    /** A backend that has lost every cart takes over, at the app's runtime base URL. */
    private void loseEveryCart(Activity screen) {
        BackendStandIn lost = backend;
        backend = BackendStandIn.start();
        lost.stop();
        App.getAppComponent(screen).getBaseUrlInterceptor().setBaseUrl(backend.baseUrl());
    }

    @Test
    public void pizzaWithAnotherSizeSauceHamAndQuantityIsAddedAndTheBarShowsItsTotal() throws Exception {
        // Restaurant 1 is the own-brand pizzeria.
        Activity restaurant = RestaurantRun.openRestaurant(backend.baseUrl(), 1);
        RestaurantRun.assertShows(restaurant, "Pizza");
        RestaurantRun.tap(restaurant, "Pizza");
        RestaurantRun.tap(restaurant, "Margherita");
        Activity modify = AppHost.next(restaurant);
        RestaurantRun.assertShows(modify, "Szynka");

        RestaurantRun.tap(modify, "40 cm");
        RestaurantRun.tap(modify, "Sos śmietanowy");
        RestaurantRun.tap(modify, "Szynka");
        // Plus raises the quantity from 1 to 2.
        modify.findViewById(R.id.view_number_picker_plus).performClick();
        ShadowLooper.idleMainLooper();
        AppHost.capture(modify, "j17-configured");
        done(modify, restaurant);
        AppHost.capture(restaurant, "j18-cart-bar");

        // Swapping the sauce shows both the added cream sauce and the removed default tomato
        // sauce.
        assertEquals("40 cm, + Szynka, + Sos śmietanowy, - Sos pomidorowy", firstItem(restaurant).description());
        // 2 x (40 cm 32.00 + ham 4.00), less the restaurant's 10% on the pizza itself
        assertEquals("65.60 zł", RestaurantRun.text(restaurant, R.id.activityRestaurantMenu_tvCartPrice));
    }

    @Test
    public void nestedSandwichOptionsComeBackIntoTheSetAndAreOrdered() throws Exception {
        // Restaurant 2 is the chain.
        Activity restaurant = RestaurantRun.openRestaurant(backend.baseUrl(), 2);
        RestaurantRun.assertShows(restaurant, "Kubełki");
        RestaurantRun.tap(restaurant, "Kubełki");
        RestaurantRun.tap(restaurant, "Zestaw Longer");
        Activity modify = AppHost.next(restaurant);
        RestaurantRun.assertShows(modify, "Kanapka");
        RestaurantRun.tap(modify, "Sok pomarańczowy");

        RestaurantRun.tap(modify, "Longer");
        // Tapping Longer opens a second ModifyProductActivity for the sandwich inside the set.
        Activity nested = AppHost.next(modify);
        assertEquals(ModifyProductActivity.class, nested.getClass());
        RestaurantRun.tap(nested, "Sos czosnkowy");
        nested.findViewById(R.id.activityModifyProduct_fabDone).performClick();
        // The nested screen's result goes back through the request the set's screen made, so the
        // set's screen applies the sandwich choice.
        Intent request = shadowOf(modify).getNextStartedActivityForResult().intent;
        shadowOf(modify).receiveResult(request, shadowOf(nested).getResultCode(), shadowOf(nested).getResultIntent());
        ShadowLooper.idleMainLooper();
        // The set's row shows the chosen sauce with a trailing newline, and the text must match it
        // exactly.
        assertTrue(RestaurantRun.shows(modify, "Sos czosnkowy\n"));
        done(modify, restaurant);

        assertEquals("Sok pomarańczowy, Frytki małe, Longer, Sos czosnkowy", firstItem(restaurant).description());
        // 24.99 + orange juice 1.50 + garlic sauce 0.50
        assertEquals("26.99 zł", RestaurantRun.text(restaurant, R.id.activityRestaurantMenu_tvCartPrice));
    }

    /** A choice in a volatile option reloads the options that depend on it. */
    @Test
    public void biggerBucketShowsTheSauceItComesWith() throws Exception {
        Activity restaurant = RestaurantRun.openRestaurant(backend.baseUrl(), 2);
        RestaurantRun.assertShows(restaurant, "Kubełki");
        RestaurantRun.tap(restaurant, "Kubełki");
        RestaurantRun.tap(restaurant, "Kubełek Classic");
        Activity modify = AppHost.next(restaurant);
        RestaurantRun.assertShows(modify, "12 kawałków");

        // After this choice the dependent option must be reloaded, now showing two garlic sauces.
        RestaurantRun.tap(modify, "12 kawałków");
        RestaurantRun.assertShows(modify, "2x Sos czosnkowy");
    }

    @Test
    public void plainProductIsAddedFromTheMenuAndTheBarOpensTheCart() throws Exception {
        Activity restaurant = RestaurantRun.openRestaurant(backend.baseUrl(), 2);
        RestaurantRun.assertShows(restaurant, "Napoje");
        RestaurantRun.tap(restaurant, "Napoje");
        // A plain product is added straight from the menu, without the product screen.
        RestaurantRun.tap(restaurant, "Pepsi 0,5 l");
        AppHost.until(() -> restaurant.findViewById(R.id.activityRestaurantMenu_btnShowCart).isShown());

        assertEquals("1", RestaurantRun.text(restaurant, R.id.activityRestaurantMenu_tvCartCount));
        assertEquals("7.99 zł", RestaurantRun.text(restaurant, R.id.activityRestaurantMenu_tvCartPrice));
        restaurant.findViewById(R.id.activityRestaurantMenu_btnShowCart).performClick();
        ShadowLooper.idleMainLooper(); // lets ButterKnife take clicks again
        assertEquals(CartActivity.class.getName(), shadowOf(restaurant).getNextStartedActivity().getComponent().getClassName());
    }

    /** A product tapped while the backend no longer knows the stored cart ends in a new cart holding it. */
    @Test
    public void productTappedWhenTheBackendLostTheCartGoesIntoANewCart() throws Exception {
        Activity restaurant = RestaurantRun.openRestaurant(backend.baseUrl(), 2);
        RestaurantRun.assertShows(restaurant, "Napoje");
        RestaurantRun.tap(restaurant, "Napoje");
        RestaurantRun.tap(restaurant, "Pepsi 0,5 l");
        AppHost.until(() -> restaurant.findViewById(R.id.activityRestaurantMenu_btnShowCart).isShown());

        // One Pepsi is already in the cart; after this call the backend no longer knows that cart.
        loseEveryCart(restaurant);
        RestaurantRun.tap(restaurant, "Gorąca oferta");
        RestaurantRun.tap(restaurant, "Hot Wings 3 szt.");
        // If the old cart had been kept, the total would be 7.99 + 9.99; the new cart holds only
        // the wings, at 9.99 and a count of 1.
        AppHost.until(() -> "9.99 zł".equals(RestaurantRun.text(restaurant, R.id.activityRestaurantMenu_tvCartPrice)));

        assertEquals("9.99 zł", RestaurantRun.text(restaurant, R.id.activityRestaurantMenu_tvCartPrice));
        assertEquals("1", RestaurantRun.text(restaurant, R.id.activityRestaurantMenu_tvCartCount));
    }

    /** A configured product saved when the backend lost the cart goes into a new cart as configured. */
    @Test
    public void configuredProductWhenTheBackendLostTheCartGoesIntoANewCartAsConfigured() throws Exception {
        Activity restaurant = RestaurantRun.openRestaurant(backend.baseUrl(), 1);
        RestaurantRun.assertShows(restaurant, "Pizza");
        RestaurantRun.tap(restaurant, "Pizza");
        RestaurantRun.tap(restaurant, "Margherita");
        // The first Margherita is added with its defaults, so there is a cart for the new backend
        // to lose.
        done(AppHost.next(restaurant), restaurant);

        loseEveryCart(restaurant);
        RestaurantRun.tap(restaurant, "Margherita");
        Activity modify = AppHost.next(restaurant);
        RestaurantRun.tap(modify, "40 cm");
        done(modify, restaurant);
        // 40 cm 32.00, less the restaurant's 10%
        AppHost.until(() -> "28.80 zł".equals(RestaurantRun.text(restaurant, R.id.activityRestaurantMenu_tvCartPrice)));

        assertEquals("40 cm", firstItem(restaurant).description());
    }

    @Test
    public void offerStopsAtItsCombinedQuantity() throws Exception {
        Activity restaurant = RestaurantRun.openRestaurant(backend.baseUrl(), 2);
        RestaurantRun.assertShows(restaurant, "Gorąca oferta");
        RestaurantRun.tap(restaurant, "Gorąca oferta");
        // Each tap waits until the count reads 1 and then 2 before the next tap, so no two adds
        // overlap.
        for (String count : new String[] {"1", "2"}) {
            RestaurantRun.tap(restaurant, "Hot Wings 3 szt.");
            AppHost.until(() -> count.equals(RestaurantRun.text(restaurant, R.id.activityRestaurantMenu_tvCartCount)));
        }

        // A third tap would go past the offer's combined cap of 2: a dialog appears instead and
        // the count stays at 2.
        RestaurantRun.tap(restaurant, "Hot Wings 3 szt.");

        assertTrue(RestaurantRun.dialogShows("You have reached the maximum quantity for this offer"));
        assertEquals("2", RestaurantRun.text(restaurant, R.id.activityRestaurantMenu_tvCartCount));
    }

    @Test
    public void productWithoutAnAddressAsksForOne() throws Exception {
        // With no street, no address is saved before the restaurant screen starts.
        Activity restaurant = AppHost.start(RestaurantRun.restaurantIntent(backend.baseUrl(), 2, null));
        RestaurantRun.assertShows(restaurant, "Monday", "Napoje");
        RestaurantRun.tap(restaurant, "Napoje");

        RestaurantRun.tap(restaurant, "Pepsi 0,5 l");

        assertTrue(RestaurantRun.dialogShows("Enter your delivery address to see if this restaurant delivers to you. Enter it now?"));
        // The add must not happen: either no cart exists yet or the cart is empty.
        assertTrue(App.getAppComponent(restaurant).getCheckoutState().getCart() == null
                || App.getAppComponent(restaurant).getCheckoutState().getCart().isEmpty());
    }
}
