package pl.quadetor.restaurantlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.quadetor.address.Drive.confirm;
import static pl.quadetor.address.Drive.dialogTexts;
import static pl.quadetor.address.Drive.listFor;
import static pl.quadetor.address.Drive.rows;
import static pl.quadetor.address.Drive.settle;
import static pl.quadetor.address.Drive.tap;
import static pl.quadetor.address.Drive.texts;
import static pl.quadetor.AppHost.until;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import pl.quadetor.App;
import pl.quadetor.AppHost;
import pl.quadetor.HostedTest;
import pl.quadetor.R;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.ui.screens.restaurant.RestaurantActivity;
import pl.quadetor.ui.screens.restaurantfilter.FilterActivity;
import pl.quadetor.ui.screens.webView.WebViewActivity;
import pl.quadetor.ui.views.GlovoPopupDialog;

/** The restaurant list for an address, filters and sorting. */
public class RestaurantListJobsTest extends HostedTest {

    private static final String[] WARSAW = {"KFC Marszałkowska", "Pizzeria Roma", "Sushi Bar Wisła"};

    /** ButterKnife re-enables its buttons by a post to the main looper, which the host clears after each test. */
    @After
    public void runPosts() {
        ShadowLooper.idleMainLooper();
    }

    /** The restaurant names the list shows, in order. */
    private static List<String> names(Activity list) {
        List<String> names = new ArrayList<>();
        for (String text : texts(rows(list, R.id.activityRestaurantList_rvRestaurants))) {
            for (String name : new String[] {"KFC Marszałkowska", "Pizzeria Roma", "Sushi Bar Wisła", "Burger House"}) {
                if (text.equals(name)) {
                    names.add(name);
                }
            }
        }
        return names;
    }

    private static ViewFlipper promoRow(Activity list) {
        RecyclerView rows = rows(list, R.id.activityRestaurantList_rvRestaurants);
        return rows.findViewById(R.id.itemPromoboxes_vfPromobox);
    }

    private static void touch(View view, float downX, float upX) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, downX, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, upX, 10, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Types into the search bar as a user does, letting the promo row (rebound on each change) load its images
     * between keystrokes: Glide 3 may hand a pooled request's image twice when the row is rebound mid-load, and
     * the row's one-by-one image chain then runs past its list (see the report).
     */
    private static void type(Activity list, EditText search, String text) throws Exception {
        int boxes = promoRow(list).getChildCount();
        search.setText(text);
        until(() -> promoRow(list).getChildCount() == boxes);
    }

    /** Opens the filter screen from the list, taps the given rows, accepts, and returns to the list. */
    private static void filter(Activity list, String... choices) throws Exception {
        list.findViewById(R.id.activityRestaurantList_fabFilter).performClick();
        Activity filter = AppHost.next(list);
        assertEquals(FilterActivity.class, filter.getClass());
        for (String choice : choices) {
            tap(rows(filter, R.id.activityFilter_rvContent), choice);
        }
        filter.findViewById(R.id.filter_btn_accept).performClick();
        assertTrue(filter.isFinishing());
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(list);
        instrumentation.callActivityOnResume(list);
        settle();
    }

    /** The list for an address shows its restaurants in the chosen sort; a tap opens the restaurant. */
    @Test
    public void listForAnAddressShowsItsRestaurantsAndATapOpensOne() throws Exception {
        Activity list = listFor(backend.baseUrl(), "Marszałkowska 84");

        assertEquals(List.of(WARSAW), names(list));
        List<String> texts = texts(rows(list, R.id.activityRestaurantList_rvRestaurants));
        assertTrue(texts.toString(), texts.contains("0.3 km"));
        assertTrue(texts.contains("4.0 (3 reviews)"));

        tap(rows(list, R.id.activityRestaurantList_rvRestaurants), "KFC Marszałkowska");
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(RestaurantActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2L, opened.getLongExtra("restaurant_id", 0));
    }

    /** A restaurant offering only takeaway here asks first; Cancel stays, Yes opens it. */
    @Test
    public void takeawayOnlyRestaurantAsksFirst() throws Exception {
        Activity list = listFor(backend.baseUrl(), "Marszałkowska 84");
        tap(rows(list, R.id.activityRestaurantList_rvRestaurants), "Sushi Bar Wisła");
        assertTrue(dialogTexts().contains("This restaurant offers takeaway only. Continue?"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertNull(shadowOf(list).peekNextStartedActivity());

        tap(rows(list, R.id.activityRestaurantList_rvRestaurants), "Sushi Bar Wisła");
        confirm();
        assertEquals(3L, shadowOf(list).getNextStartedActivity().getLongExtra("restaurant_id", 0));
    }

    /** A test restaurant and a closed one ask first; Yes on the closed one opens it. */
    @Test
    public void testAndClosedRestaurantsAskFirst() throws Exception {
        Activity list = listFor(backend.baseUrl(), "Wielicka 3");
        tap(rows(list, R.id.activityRestaurantList_rvRestaurants), "Kuchnia Testowa");
        assertTrue(dialogTexts().contains("This is a test restaurant. Orders will not be delivered. Continue?"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        tap(rows(list, R.id.activityRestaurantList_rvRestaurants), "Pierogarnia Nieczynna");
        assertTrue(dialogTexts().contains("This restaurant is closed now. Do you want to pre-order?"));
        confirm();
        assertEquals(6L, shadowOf(list).getNextStartedActivity().getLongExtra("restaurant_id", 0));
    }

    /** A search by name finds one; a search matching nothing shows the empty state, which suggests one by mail. */
    @Test
    public void searchByNameFindsOneAndNoMatchShowsTheEmptyState() throws Exception {
        Activity list = listFor(backend.baseUrl(), "Marszałkowska 84");
        EditText search = list.findViewById(R.id.searchEditText);
        until(() -> promoRow(list).getChildCount() == 3);

        type(list, search, "rom");
        assertEquals(List.of("Pizzeria Roma"), names(list));

        type(list, search, "zzz");
        assertEquals(List.of(), names(list));
        assertEquals(View.VISIBLE, list.findViewById(R.id.activityRestaurantList_vNoRestaurants).getVisibility());

        list.findViewById(R.id.activityRestaurantList_btnInformAboutRestaurant).performClick();
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("office@food-orders.example", mail.getData().getSchemeSpecificPart());
        assertEquals("Suggest a restaurant", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /** A sort chosen on the filter screen reorders the list; a food type narrows it. */
    @Test
    public void sortReordersAndFoodTypeNarrowsTheList() throws Exception {
        Activity list = listFor(backend.baseUrl(), "Marszałkowska 84");

        filter(list, "Delivery cost");
        assertEquals(List.of("Pizzeria Roma", "KFC Marszałkowska", "Sushi Bar Wisła"), names(list));

        filter(list, "Pizza");
        assertEquals(List.of("Pizzeria Roma"), names(list));
    }

    /** A promo box's tap opens its page, or applies its filters to the list. */
    @Test
    public void promoBoxTapsOpenTheirPageOrApplyTheirFilters() throws Exception {
        Activity list = listFor(backend.baseUrl(), "Marszałkowska 84");
        until(() -> promoRow(list).getChildCount() == 3);
        ViewFlipper boxes = promoRow(list);

        touch(boxes, 900, 100); // swipe to the second box: the deals page
        touch(boxes, 500, 502);
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://ordering.example/promocje", page.getStringExtra("link"));

        touch(boxes, 900, 100); // the third: BLIK or cola restaurants
        touch(boxes, 500, 502);
        settle();
        assertEquals(List.of("KFC Marszałkowska", "Pizzeria Roma"), names(list));
    }

    /** A box shows where one of its filters is offered, though not all of them are. */
    @Test
    public void boxWithSomeOfItsFiltersOfferedIsShown() throws Exception {
        Activity list = listFor(backend.baseUrl(), "Wielicka 3");
        // Kraków: the Roma box does not apply; the deals page and the BLIK-or-cola box (BLIK only here) do
        until(() -> promoRow(list).getChildCount() > 0);
        settle();
        assertEquals(2, promoRow(list).getChildCount());
    }

    /** The city's popup shows once per load, not again on each keystroke of a search. */
    @Test
    public void popupShowsOnceAndNotAgainWhileSearching() throws Exception {
        Activity list = listFor(backend.baseUrl(), "Wielicka 3");
        until(() -> promoRow(list).getChildCount() == 2);
        assertEquals(1, popupsShown());

        EditText search = list.findViewById(R.id.searchEditText);
        type(list, search, "b");
        type(list, search, "bu");
        assertEquals(List.of("Burger House"), names(list));
        assertEquals(1, popupsShown());
    }

    private static int popupsShown() {
        int count = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof GlovoPopupDialog) {
                count++;
            }
        }
        return count;
    }

    /** A logged-in user picks a saved address from the list's toolbar, and the list reloads for it. */
    @Test
    public void savedAddressChosenFromTheToolbarReloadsTheList() throws Exception {
        AppComponent app = App.getAppComponent(RuntimeEnvironment.getApplication());
        app.getBaseUrlInterceptor().setBaseUrl(backend.baseUrl());
        AppHost.await(app.getUserManager().login("jan@example.com", "haslo123"));
        Activity list = listFor(backend.baseUrl(), "Wielicka 3");
        assertEquals(List.of("Burger House"), names(list));

        list.findViewById(R.id.vToolbarWithArrow).performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Marszałkowska 10 m. 5, 00-624 Warszawa", chooser.getListView().getAdapter().getItem(0));
        shadowOf(chooser.getListView()).performItemClick(0);
        until(() -> names(list).size() == 3);

        assertEquals(List.of(WARSAW), names(list));
        assertEquals("/warszawa/marszalkowska/10", app.getCheckoutState().getAddress().url());
    }
}
