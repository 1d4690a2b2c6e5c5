/*
 * Robolectric tests of the address screen and of the change-address screen: typing and picking an
 * address, the invalid-address and zip-code dialogs, and a logged-in user's saved addresses. They
 * also cover the last-order button, the promo strip, the terms and the one-time security notice,
 * plus changing the address from a restaurant's menu and carrying the cart back. HostedTest
 * supplies the backend field used by every launch. app() returns the application's component with
 * its base URL pointed at that backend, so checks of checkout state and stored preferences read
 * the same app the screens run in. The Drive helpers type, tap and confirm dialogs as a user
 * would, and until pumps the main looper while waiting on a condition.
 */
package pl.quadetor.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.quadetor.address.Drive.confirm;
import static pl.quadetor.address.Drive.dialogTexts;
import static pl.quadetor.address.Drive.listFor;
import static pl.quadetor.address.Drive.listFrom;
import static pl.quadetor.address.Drive.openRestaurant;
import static pl.quadetor.address.Drive.settle;
import static pl.quadetor.address.Drive.tap;
import static pl.quadetor.address.Drive.tapProduct;
import static pl.quadetor.address.Drive.texts;
import static pl.quadetor.AppHost.until;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import org.joda.time.DateTime;
import org.parceler.Parcels;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import pl.quadetor.App;
import pl.quadetor.AppHost;
import pl.quadetor.HostedTest;
import pl.quadetor.R;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.model.cart.Cart;
import pl.quadetor.model.order.OrderConfirmation;
import pl.quadetor.ui.screens.address.fragment.ZipCodePickerDialog;
import pl.quadetor.ui.screens.changeaddress.ChangeAddressActivity;
import pl.quadetor.ui.screens.orderstatus.OrderStatusActivity;
import pl.quadetor.ui.screens.restaurantlist.RestaurantListActivity;
import pl.quadetor.ui.screens.terms.TermsActivity;
import pl.quadetor.ui.screens.user.orderrating.OrderRatingActivity;
import pl.quadetor.ui.screens.webView.WebViewActivity;

/** Enter a delivery address, the address screen's extras, change address. */
public class AddressJobsTest extends HostedTest {

    /** ButterKnife re-enables its buttons by a post to the main looper, which the host clears after each test. */
    @After
    public void runPosts() {
        // Draining the main looper after each test runs ButterKnife's posted re-enable before the
        // queue is dropped, so later tests' first clicks are not ignored.
        ShadowLooper.idleMainLooper();
    }

    private static AppComponent app() {
        // The component comes from the application, so it is the one the launched screens share.
        AppComponent component = App.getAppComponent(RuntimeEnvironment.getApplication());
        // Set on every call so that requests keep going to this test's backend, whichever test or
        // launch ran first.
        component.getBaseUrlInterceptor().setBaseUrl(backend.baseUrl());
        return component;
    }

    /** A typed address, picked from the suggestions, reaches the restaurant list and is kept. */
    @Test
    public void typedAndPickedAddressReachesTheRestaurantList() throws Exception {
        Activity address = AppHost.launch(backend.baseUrl());
        AutoCompleteTextView field = address.findViewById(R.id.viewAddressPicker_etCity);
        // Setting the text starts the suggestion lookup, which answers asynchronously.
        field.setText("Marszałkowska 84");
        // The adapter stays empty until the backend's suggestions arrive.
        until(() -> field.getAdapter().getCount() > 0);
        ListAdapter suggestions = field.getAdapter();
        assertEquals("Marszałkowska 84, 00-624 Warszawa", suggestions.getItem(0));
        // A view built for row 0 is clicked, as a tap on the first suggestion would be; this
        // copies its text into the field.
        suggestions.getView(0, null, new FrameLayout(address)).performClick();
        assertEquals("Marszałkowska 84, 00-624 Warszawa", field.getText().toString());

        // Done resolves the picked address with the backend, then starts the restaurant list.
        address.findViewById(R.id.activityAddress_btnDone).performClick();
        until(() -> shadowOf(address).peekNextStartedActivity() != null);
        Activity list = AppHost.next(address);

        assertEquals(RestaurantListActivity.class, list.getClass());
        // The address URL is a city/street/number path, in lower case and without Polish letters.
        assertEquals("/warszawa/marszalkowska/84", app().getCheckoutState().getAddress().url());
        // The same URL in the preference store shows the address is kept beyond the checkout
        // state.
        assertEquals("/warszawa/marszalkowska/84", app().getAppPreferenceStore().getAddress().url());
        // Restaurants load after the list opens, so the test waits for a known name before
        // checking the header address.
        until(() -> texts(list.getWindow().getDecorView()).contains("Pizzeria Roma"));
        assertTrue(texts(list.getWindow().getDecorView()).contains("Marszałkowska 84"));
    }

    /** An address the backend does not know shows the error and opens nothing. */
    @Test
    public void unknownAddressShowsTheError() throws Exception {
        Activity address = AppHost.launch(backend.baseUrl());
        ((AutoCompleteTextView) address.findViewById(R.id.viewAddressPicker_etCity)).setText("Nowhere 1");
        // Done is pressed without picking a suggestion, so the typed text is checked as it stands.
        address.findViewById(R.id.activityAddress_btnDone).performClick();
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        assertEquals("This address is not valid", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // Neither a started screen nor a checkout address is left behind by the rejected input.
        assertNull(shadowOf(address).peekNextStartedActivity());
        assertNull(app().getCheckoutState().getAddress());
    }

    /** Several matches ask for the zip code; the saved addresses of a logged-in user are offered. */
    @Test
    public void severalMatchesAskForTheZipCodeAndSavedAddressesAreOffered() throws Exception {
        Activity address = AppHost.launch(backend.baseUrl());
        ((AutoCompleteTextView) address.findViewById(R.id.viewAddressPicker_etCity)).setText("M 7");
        // This short input matches more than one address, so Done asks for a zip code instead of
        // starting the list.
        address.findViewById(R.id.activityAddress_btnDone).performClick();
        until(() -> ShadowDialog.getLatestDialog() instanceof ZipCodePickerDialog);
        RecyclerView choices = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rvOptions);
        // Measuring and laying out the dialog's RecyclerView creates its row views; without layout
        // there would be no child at index 1 to click.
        choices.measure(0, 0);
        choices.layout(0, 0, 1080, 1000);
        assertEquals(2, choices.getAdapter().getItemCount());
        // Picking the second of the two matches decides the URL asserted below.
        choices.getChildAt(1).performClick();
        until(() -> shadowOf(address).peekNextStartedActivity() != null);
        assertEquals("/warszawa/modlinska/7", app().getCheckoutState().getAddress().url());

        // After the login, a second launch of the address screen offers the user's saved
        // addresses.
        AppHost.await(app().getUserManager().login("jan@example.com", "haslo123"));
        Activity again = AppHost.launch(backend.baseUrl());
        // The drop-down button fills the same field's adapter with the saved addresses instead of
        // suggestions.
        again.findViewById(R.id.viewAddressPicker_btnDropDown).performClick();
        ListAdapter saved = ((AutoCompleteTextView) again.findViewById(R.id.viewAddressPicker_etCity)).getAdapter();
        assertEquals(1, saved.getCount());
        assertEquals("Marszałkowska 10 m. 5, 00-624 Warszawa", saved.getItem(0));
    }

    /** The last-order button opens the order's status while it is fresh and its rating once delivered. */
    @Test
    public void lastOrderButtonOpensStatusOrRatingByTheOrdersAge() throws Exception {
        // The saved last order carries only an id, a hash and an empty payment link.
        OrderConfirmation order = OrderConfirmation.builder().setId("o1").setHash("h1").setPaymentLink("").build();
        // With no order time saved, the button reads as a repeat and opens the order status.
        app().getAppPreferenceStore().saveLastOrder(order, null);
        Activity address = AppHost.launch(backend.baseUrl());
        tap(address.getWindow().getDecorView(), "Repeat your last order");
        assertEquals(OrderStatusActivity.class.getName(), shadowOf(address).getNextStartedActivity().getComponent().getClassName());

        // The same order saved as two hours old turns the button into a rating prompt that opens
        // the order rating screen.
        app().getAppPreferenceStore().saveLastOrder(order, DateTime.now().minusHours(2));
        Activity later = AppHost.launch(backend.baseUrl());
        tap(later.getWindow().getDecorView(), "Rate your last order");
        assertEquals(OrderRatingActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    /** A tap on the promo strip opens its page; the terms button opens the terms. */
    @Test
    public void promoStripTapOpensItsPageAndTermsOpenTheTerms() throws Exception {
        Activity address = AppHost.launch(backend.baseUrl());
        ViewFlipper strip = address.findViewById(R.id.activityAddress_slPromobox);
        // The strip's pages arrive from the backend, so the test waits for both children before
        // touching.
        until(() -> strip.getChildCount() == 2);
        long now = SystemClock.uptimeMillis();
        // A down and an up dispatched two pixels and 80 ms apart make a tap on the strip rather
        // than a swipe.
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 20, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, 302, 20, 0));
        Intent web = shadowOf(address).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The web screen gets the promo page's address in its link extra.
        assertEquals("https://ordering.example/promocje", web.getStringExtra("link"));

        address.findViewById(R.id.activityAddress_btnTerms).performClick();
        assertEquals(TermsActivity.class.getName(), shadowOf(address).getNextStartedActivity().getComponent().getClassName());
    }

    /** A device built with test keys gets the security notice, once for this build of the app. */
    @Test
    public void modifiedDeviceGetsTheSecurityNoticeOnce() throws Exception {
        // Build tags containing test-keys mark the device as built with test keys, which the
        // address screen checks at launch.
        ShadowBuild.setTags("test-keys");
        AppHost.launch(backend.baseUrl());
        assertTrue(dialogTexts().contains("Security warning"));
        confirm();
        // The dialog count after the first notice is the baseline for the second launch.
        int shown = ShadowDialog.getShownDialogs().size();

        AppHost.launch(backend.baseUrl());
        // The second launch adds no dialog, so the notice stays dismissed once it has been
        // confirmed for this build.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    /**
     * From the menu tab: a restaurant with no delivery conditions for the address asks for another;
     * the change returns the cart and the restaurant then delivers there.
     */
    @Test
    public void changeAddressFromTheMenuReturnsTheCartAndTheRestaurantDeliversThere() throws Exception {
        Activity address = AppHost.launch(backend.baseUrl());
        // a cart to carry the address: one set added where the restaurant delivers
        Activity list = listFrom(address, "Marszałkowska 84");
        // The restaurant is opened from a list where it delivers, so the set can be added to the
        // cart.
        Activity roma = openRestaurant(list, "Pizzeria Roma");
        tapProduct(roma, "Zestawy", "Zestaw lunchowy");
        until(() -> shadowOf(roma).peekNextStartedActivity() != null);
        // Taking the suggestions screen's intent out of the queue leaves it empty for the later
        // checks.
        shadowOf(roma).getNextStartedActivity(); // the set's suggestions
        // The cart id is kept to prove that the change-address screen returns this same cart.
        String cartId = app().getCheckoutState().getCart().getId();

        Activity farList = listFrom(address, "Modlińska 1");
        // Drive.openRestaurant confirms any question the list asks before the restaurant opens.
        Activity farRoma = openRestaurant(farList, "Pizzeria Roma");
        tapProduct(farRoma, "Zestawy", "Zestaw lunchowy");
        // Here the restaurant has no delivery conditions for the address, so adding the set asks
        // for another address.
        assertTrue(dialogTexts().contains("No delivery address"));
        confirm();
        // Confirming starts the change-address screen for a result; request code 6 is the one this
        // flow uses.
        ShadowActivity.IntentForResult request = shadowOf(farRoma).getNextStartedActivityForResult();
        assertEquals(6, request.requestCode);

        Activity change = AppHost.start(request.intent);
        ((AutoCompleteTextView) change.findViewById(R.id.viewAddressPicker_etCity)).setText("Marszałkowska 84");
        // The change-address screen finishes from its floating Done button, not from the address
        // screen's button.
        change.findViewById(R.id.activityAddress_fabDone).performClick();
        until(change::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        Intent result = shadowOf(change).getResultIntent();
        // The cart travels back wrapped with Parceler under the cart extra, and it keeps its id.
        assertEquals(cartId, ((Cart) Parcels.unwrap(result.getParcelableExtra("cart"))).getId());
        assertEquals("/warszawa/marszalkowska/84", app().getCheckoutState().getAddress().url());

        // Handing the result back makes the restaurant reload its conditions for the new address.
        shadowOf(farRoma).receiveResult(request.intent, Activity.RESULT_OK, result);
        TextView conditions = farRoma.findViewById(R.id.activityRestaurantMenu_tvDeliveryConditions);
        // The conditions text is replaced asynchronously, so the test waits for the minimum amount
        // to appear.
        until(() -> conditions.getText().toString().contains("20.00"));
        assertEquals("Minimum order 20.00 zł / Delivery free delivery", conditions.getText().toString());
        // Settling before and after the tap lets pending calls finish, so a late dialog cannot
        // pass or fail the check by timing.
        settle();
        tapProduct(farRoma, "Zestawy", "Zestaw lunchowy");
        settle();
        assertFalse(dialogTexts().contains("No delivery address"));
    }

    /** An address the restaurant does not serve offers the restaurant list for it. */
    @Test
    public void changeToAnAddressTheRestaurantDoesNotServeOffersTheRestaurantList() throws Exception {
        // listFor launches a fresh app and reaches the list for an address where the restaurant
        // has no delivery conditions.
        Activity roma = openRestaurant(listFor(backend.baseUrl(), "Modlińska 1"), "Pizzeria Roma");
        tapProduct(roma, "Zestawy", "Zestaw lunchowy");
        // Confirming the no-delivery question opens the change-address screen for a result.
        confirm();
        Activity change = AppHost.start(shadowOf(roma).getNextStartedActivityForResult().intent);
        assertEquals(ChangeAddressActivity.class, change.getClass());
        ((AutoCompleteTextView) change.findViewById(R.id.viewAddressPicker_etCity)).setText("Wielicka 3");
        change.findViewById(R.id.activityAddress_fabDone).performClick();
        // The new address is served by other restaurants but not this one, so a dialog offers
        // their list.
        until(() -> dialogTexts().contains("Outside the delivery area"));
        confirm();

        // Confirming starts a restaurant list for the new address from the change screen.
        Activity krakowList = AppHost.next(change);
        assertTrue(change.isFinishing());
        // The change screen closes without RESULT_OK, so the restaurant gets no new cart from it.
        assertFalse(shadowOf(change).getResultCode() == Activity.RESULT_OK);
        until(() -> texts(krakowList.getWindow().getDecorView()).contains("Burger House"));
        // The checkout address still moves to the new city, which the opened list uses.
        assertEquals("/krakow/wielicka/3", app().getCheckoutState().getAddress().url());
    }
}
