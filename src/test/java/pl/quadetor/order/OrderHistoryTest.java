package pl.quadetor.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.time.Instant;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;

import pl.quadetor.App;
import pl.quadetor.AppHost;
import pl.quadetor.R;
import pl.quadetor.model.order.Order;
import pl.quadetor.model.order.OrderConfirmation;
import pl.quadetor.ui.screens.restaurant.RestaurantActivity;
import pl.quadetor.ui.screens.user.orderhistory.OrderHistoryActivity;
import pl.quadetor.ui.screens.user.orderrating.OrderRatingActivity;

/** Order history and reorder, rating an order; logged in as the stand-in's users. */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryTest {

    private BackendStandIn backend;
    /**
     * The launched activity, used both to reach the app component and as the screen from which
     * AppHost.next picks up each newly started activity.
     */
    private Activity address;

    @BeforeClass
    public static void host() {
        AppHost.installDeviceParts();
    }

    @Before
    public void startApp() {
        backend = BackendStandIn.start();
        address = AppHost.launch(backend.baseUrl());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Logs in and opens the history as the logged-in toolbar menu does, once its list or empty view is in. */
    private Activity history(String email, String password) throws Exception {
        // The login must finish before the history starts, so that the screen loads that user's
        // orders.
        AppHost.await(App.getAppComponent(address).getUserManager().login(email, password));
        OrderHistoryActivity.start(address);
        Activity history = AppHost.next(address);
        // Either end state counts as loaded: a row for Pizzeria Roma, or the empty-history text
        // for a user with no orders.
        OrderRun.until(() -> OrderRun.viewWithText(history, "Pizzeria Roma") != null
                || OrderRun.viewWithText(history, "You have no orders yet") != null);
        return history;
    }

    /** Gives the three ratings and a comment and sends them; returns the answer's message. */
    private static String rate(Activity rating, int overall, int quality, int delivery) throws Exception {
        TextView orderId = rating.findViewById(R.id.activityOrderRate_tvOrderId);
        // An empty order id means the screen has not bound its order yet, so ratings set earlier
        // could be lost.
        OrderRun.until(() -> orderId.getText().length() > 0);
        ((RatingBar) rating.findViewById(R.id.activityOrderRate_rtbOverall)).setRating(overall);
        ((RatingBar) rating.findViewById(R.id.activityOrderRate_rtbQuality)).setRating(quality);
        ((RatingBar) rating.findViewById(R.id.activityOrderRate_rtbDelivery)).setRating(delivery);
        ((EditText) rating.findViewById(R.id.activityOrderRate_etComment)).setText("Gorąca i na czas");
        rating.findViewById(R.id.activityOrderRate_fabDone).performClick();
        OrderRun.until(() -> OrderRun.latestDialog() instanceof AlertDialog);
        AlertDialog answer = (AlertDialog) OrderRun.latestDialog();
        String message = ((TextView) answer.findViewById(android.R.id.message)).getText().toString();
        // Dismissing the answer and idling the looper lets whatever the positive button does run
        // before the caller continues.
        answer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return message;
    }

    @Test
    public void ratingIsSentAndTheHistoryShowsIt() throws Exception {
        AppHost.await(App.getAppComponent(address).getUserManager().login("jan@example.com", "haslo123"));
        backend.setOrderStatus(OrderRun.placeCashOrder(address).id(), "confirmed");
        Activity history = history("jan@example.com", "haslo123");
        // newest first: today's order (too new to rate), then the one of two days ago
        List<String> rows = OrderRun.texts(history);
        // indexOf gives -1 for a missing row, so the check below fails unless both rows exist and
        // today's comes first.
        int today = rows.indexOf("Margherita"), past = rows.indexOf("2x Margherita, Lemoniada");
        assertTrue(today >= 0 && today < past);
        // The first visible Rate label found depth first; since today's order cannot be rated yet,
        // it belongs to the older order.
        OrderRun.viewWithText(history, "Rate").performClick();
        Activity rating = AppHost.next(history);
        assertEquals(OrderRatingActivity.class, rating.getClass());

        assertEquals("Thank you for your rating!", rate(rating, 5, 4, 4));

        Activity again = history("jan@example.com", "haslo123");
        // 4.3 matches the mean of 5, 4 and 4, which is 13/3 ≈ 4.33, to one decimal.
        assertNotNull(OrderRun.viewWithText(again, "Ocena 4.3"));
        // Once rated, the order no longer offers a Rate button.
        assertNull(OrderRun.viewWithText(again, "Rate"));
        AppHost.capture(again, "order-history-rated");
    }

    @Test
    public void tooLateAndAlreadyRatedAnswersShowTheirDialogs() throws Exception {
        AppHost.await(App.getAppComponent(address).getUserManager().login("jan@example.com", "haslo123"));
        // This is the first order-restaurant pair the loader returns; its confirmation lets the
        // rating screen open without going through the history.
        Order past = AppHost.await(App.getAppComponent(address).getOrderRestaurantLoader().loadOrderRestaurantPairs()).get(0).getOrder();
        OrderConfirmation order = past.createOrderConfirmation();

        backend.setNow(Instant.now().plus(Duration.ofDays(15)));
        OrderRatingActivity.start(address, order);
        assertEquals("It is too late to rate this order", rate(AppHost.next(address), 5, 5, 5));
        // With the clock no longer shifted, the same order can be rated again; the next request is
        // then refused as a duplicate.
        backend.setNow(null);
        OrderRatingActivity.start(address, order);
        assertEquals("Thank you for your rating!", rate(AppHost.next(address), 5, 5, 5));
        OrderRatingActivity.start(address, order);
        assertEquals("You have already rated this order", rate(AppHost.next(address), 3, 3, 3));
    }

    @Test
    public void emptyHistoryShowsItsEmptyView() throws Exception {
        Activity history = history("anna@example.com", "tajne456");

        assertNotNull(OrderRun.viewWithText(history, "You have no orders yet"));
        // With no orders there is no row, so no Order again button is shown either.
        assertNull(OrderRun.viewWithText(history, "Order again"));
    }

    @Test
    public void orderAgainOpensTheRestaurantWithTheOldItemsInANewCart() throws Exception {
        Activity history = history("jan@example.com", "haslo123");

        OrderRun.viewWithText(history, "Order again").performClick();
        // Clicking starts the restaurant screen asynchronously, so the test waits until an intent
        // is queued.
        OrderRun.until(() -> shadowOf(history).peekNextStartedActivity() != null);

        Intent restaurant = shadowOf(history).getNextStartedActivity();
        assertEquals(RestaurantActivity.class.getName(), restaurant.getComponent().getClassName());
        // The -1 default makes a missing restaurant_id extra fail the assertion.
        assertEquals(1L, restaurant.getLongExtra("restaurant_id", -1));
        Order old = Parcels.unwrap(restaurant.getParcelableExtra("order"));
        // Reordering puts the old order's delivery address into the shared checkout state.
        assertEquals("Marszałkowska", App.getAppComponent(history).getCheckoutState().getAddress().street());
        // what the restaurant screen does with that order once its restaurant is loaded
        App.getAppComponent(history).getCheckoutState().setRestaurant(
                AppHost.await(App.getAppComponent(history).getOrderRestaurantLoader().loadOrderRestaurantPairs()).get(0).getRestaurant());
        String items = pl.quadetor.utils.FormatUtils.formatCartItems(
                AppHost.await(App.getAppComponent(history).getCartService().reorder(old)).getJustItems());
        // The rebuilt cart holds the old order's items, formatted as in the history row.
        assertEquals("2x Margherita, Lemoniada", items);
    }

    @Test
    public void takeawayOrderWithoutAnAddressOpensItsRestaurantOnceAsked() throws Exception {
        Activity history = history("jan@example.com", "haslo123");
        // The result is unused; the call lays the window out, so the RecyclerView has its row
        // views before the loop reads them.
        OrderRun.viewWithText(history, "Sushi Bar Wisła");
        RecyclerView rows = history.findViewById(R.id.orderHistory_rvOrders);
        // Only rows currently attached as children are checked, and every row with a matching name
        // is clicked.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if ("Sushi Bar Wisła".contentEquals(((TextView) row.findViewById(R.id.itemOrder_tvRestaurantName)).getText())) {
                row.findViewById(R.id.itemOrder_btnOrderAgain).performClick();
            }
        }
        ((AlertDialog) OrderRun.latestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // The neutral button's action posts to the main looper, so it must run before the started
        // intent is read.
        ShadowLooper.idleMainLooper();

        Intent restaurant = shadowOf(history).getNextStartedActivity();
        assertEquals(RestaurantActivity.class.getName(), restaurant.getComponent().getClassName());
        // The restaurant id comes from the takeaway order, which has no delivery address.
        assertEquals(3L, restaurant.getLongExtra("restaurant_id", -1));
    }
}
