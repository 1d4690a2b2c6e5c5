package pl.quadetor.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;

import pl.quadetor.App;
import pl.quadetor.AppHost;
import pl.quadetor.R;
import pl.quadetor.model.LastOrderInfo;
import pl.quadetor.model.order.OrderConfirmation;
import pl.quadetor.storage.AppPreferenceStore;
import pl.quadetor.ui.screens.checkout.CheckoutActivity;
import pl.quadetor.ui.screens.orderstatus.OrderStatusActivity;
import pl.quadetor.ui.screens.user.orderrating.OrderRatingActivity;

/** The status screen of a placed order, the exit poll, the app rater and the rating reminder. */
@RunWith(RobolectricTestRunner.class)
public class OrderStatusTest {

    /**
     * The status text starts with this once the order is confirmed; followStatus waits for it, and
     * the first test checks the delivery time that follows it.
     */
    private static final String CONFIRMED = "Your order has been confirmed";

    private BackendStandIn backend;
    /**
     * The first screen the app launches; it serves as the Context for starting other screens and
     * for reaching the app component.
     */
    private Activity address;
    /**
     * Holds the last order and the flags that decide whether the app rater or the exit poll shows
     * after confirmation.
     */
    private AppPreferenceStore prefs;

    /**
     * Runs once for the class, before any test's startApp.
     */
    @BeforeClass
    public static void host() {
        AppHost.installDeviceParts();
    }

    @Before
    public void startApp() {
        // The backend has to be running before launch, because its base URL is what the app is
        // launched with.
        backend = BackendStandIn.start();
        address = AppHost.launch(backend.baseUrl());
        prefs = App.getAppComponent(address).getAppPreferenceStore();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Opens the status screen as checkout does once the order is placed: with the order and its cart. */
    private Activity openStatus(OrderConfirmation order) {
        // The cart id comes from the current checkout state; the rejected-payment test expects
        // that same id back as the "cart_id" extra of the checkout it reopens.
        OrderStatusActivity.start(address, order, App.getAppComponent(address).getCheckoutState().getCart().getId());
        return AppHost.next(address);
    }

    /**
     * For tests about what follows confirmation: it returns only once the status text has reached
     * CONFIRMED.
     */
    private Activity confirmedStatus(OrderConfirmation order) throws Exception {
        Activity status = openStatus(order);
        OrderRun.followStatus(status.findViewById(R.id.activityOrderStatus_tvStatus), CONFIRMED);
        return status;
    }

    /** The showing alert (the loading dialog is not one). */
    private static AlertDialog alert() {
        // The newest dialog can be the loading dialog; returning null for anything that is not an
        // AlertDialog lets until(() -> alert() != null) wait for a real alert.
        Dialog dialog = OrderRun.latestDialog();
        return dialog instanceof AlertDialog ? (AlertDialog) dialog : null;
    }

    private static void click(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        // Idling the main looper runs the button's handler and shows any follow-up dialog, so a
        // later alert() reads the next step and not the one just clicked.
        ShadowLooper.idleMainLooper();
    }

    private static String message(Dialog dialog) {
        // android.R.id.message is the platform id of an AlertDialog's message text.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void placedOrderIsFollowedFromPendingToConfirmed() throws Exception {
        OrderConfirmation order = OrderRun.placeCashOrder(address);
        // Right after placing, the backend holds the order as pending; the check at the end shows
        // it became confirmed while the screen was polling.
        assertEquals("pending", backend.orderStatus(order.id()));

        Activity status = openStatus(order);
        // seen lists the texts the status view showed, in order: the first is the waiting text and
        // the last is the confirmed one.
        List<String> seen = OrderRun.followStatus(status.findViewById(R.id.activityOrderStatus_tvStatus), CONFIRMED);

        assertEquals("Waiting for the restaurant to confirm your order", seen.get(0));
        assertEquals("confirmed", backend.orderStatus(order.id()));
        assertEquals(order.id(), ((TextView) status.findViewById(R.id.activityOrderStatus_tvOrderId)).getText().toString());
        assertEquals(View.VISIBLE, status.findViewById(R.id.activityOrderStatus_registerLayout).getVisibility());
        // confirmed: the last order is kept with its ready time, shown on screen, and the reminder set an hour later
        LastOrderInfo last = prefs.getLastOrder();
        assertEquals(order, last.getOrderConfirmation());
        // The delivery time shown on screen must be the one stored with the last order, formatted
        // HH:mm.
        assertEquals(CONFIRMED + ". Expected delivery at " + last.getDeliveryTime().toString("HH:mm"), seen.get(seen.size() - 1));
        // peekNextScheduledAlarm returns the earliest pending alarm without removing it. With a
        // stored delivery time of 18:30, the reminder must trigger at 19:30 in epoch millis.
        ShadowAlarmManager.ScheduledAlarm reminder =
                shadowOf((AlarmManager) status.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        assertEquals(last.getDeliveryTime().plusHours(1).getMillis(), reminder.triggerAtTime);
        // then the app rater or the exit poll
        OrderRun.until(() -> alert() != null
                || OrderRun.latestDialog() != null && OrderRun.viewWithText(OrderRun.latestDialog(), "Tell us what we could do better") != null);
        AppHost.capture(status, "order-status-confirmed");
    }

    @Test
    public void rejectedPaymentOffersPayingAgainForTheSameCart() throws Exception {
        OrderConfirmation order = OrderRun.placeCashOrder(address);
        String cartId = App.getAppComponent(address).getCheckoutState().getCart().getId();
        // Set before the screen opens, so its first status read already sees the rejected payment.
        backend.setOrderStatus(order.id(), "payment_rejected");

        Activity status = openStatus(order);
        OrderRun.until(() -> alert() != null);
        // The positive button accepts the offer to pay again; this sets the status text and starts
        // CheckoutActivity for the same cart.
        click(alert(), DialogInterface.BUTTON_POSITIVE);

        assertEquals("Your payment was rejected",
                ((TextView) status.findViewById(R.id.activityOrderStatus_tvStatus)).getText().toString());
        Intent checkout = shadowOf(status).getNextStartedActivity();
        assertEquals(CheckoutActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals(cartId, checkout.getStringExtra("cart_id"));

        // Yes opens the checkout with the order's products, and it places the order again
        Activity again = AppHost.start(checkout);
        OrderRun.until(() -> OrderRun.texts(again).contains("Margherita"));
        assertTrue(OrderRun.texts(again).containsAll(List.of("Total", "21.60 zł")));
        again.findViewById(R.id.activityCheckout_btnDone).performClick();
        // Done places the order again; the test waits until checkout starts a screen and then
        // checks that it is the status screen.
        OrderRun.until(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(OrderStatusActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownOrderShowsItsUnknownStatusAndTheScreenClosesWithoutARestaurant() throws Exception {
        // Id 999 is unknown to the backend, the payment link is empty and the cart id is "c9". The
        // Intent is built by hand so that the test holds a controller and can drive the screen's
        // lifecycle itself.
        OrderStatusActivity.start(address, OrderConfirmation.builder().setId("999").setHash("none").setPaymentLink("").build(), "c9");
        Intent intent = shadowOf(address).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<OrderStatusActivity> screen =
                Robolectric.buildActivity(OrderStatusActivity.class, intent).setup();
        TextView status = screen.get().findViewById(R.id.activityOrderStatus_tvStatus);

        // Waits for the first status text of any kind, then checks that it is the unknown-status
        // message.
        OrderRun.until(() -> status.getText().length() > 0);
        assertEquals("We don't know the status of your order. Call us at 12 345 67 89", status.getText().toString());
        // Pausing, stopping and destroying must finish without error, although no restaurant was
        // ever loaded for this order.
        screen.pause().stop().destroy();
        assertTrue(screen.get().isDestroyed());
    }

    @Test
    public void exitPollShowsTheActiveOptionsAndSendsThePickedOne() throws Exception {
        // With the app already rated, the app rater stays away and the exit poll is what shows
        // after confirmation.
        prefs.setAppRated();
        OrderConfirmation order = OrderRun.placeCashOrder(address);
        confirmedStatus(order);

        // The poll is recognised by its "Inne" option, because no alert is involved.
        OrderRun.until(() -> OrderRun.latestDialog() != null && OrderRun.viewWithText(OrderRun.latestDialog(), "Inne") != null);
        Dialog poll = OrderRun.latestDialog();
        assertNotNull(OrderRun.viewWithText(poll, "Polecenie znajomego"));
        assertNotNull(OrderRun.viewWithText(poll, "Reklama w internecie"));
        // An inactive option must be missing from the list, not just disabled.
        assertNull(OrderRun.viewWithText(poll, "Ulotka"));
        OrderRun.viewWithText(poll, "Inne").performClick();
        // The choice has to register before OK is pressed, or OK would send the previous
        // selection.
        ShadowLooper.idleMainLooper();
        poll.findViewById(R.id.itemExitPoll_buttonOk).performClick();

        OrderRun.until(() -> backend.pollAnswerFor(order.id()) != null);
        assertEquals("4", backend.pollAnswerFor(order.id()));
        assertFalse(poll.isShowing());
    }

    @Test
    public void appRaterYesOpensTheStorePageOfTheApp() throws Exception {
        // With the exit poll marked filled, the app rater is the dialog that shows.
        prefs.setExitPollFilled();
        Activity status = confirmedStatus(OrderRun.placeCashOrder(address));

        OrderRun.until(() -> alert() != null);
        assertEquals("Do you enjoy using the app?", message(alert()));
        // Yes on the first question replaces it with the store question, and Yes there opens the
        // store page and marks the app as rated.
        click(alert(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Great! Would you rate us in the store?", message(alert()));
        click(alert(), DialogInterface.BUTTON_POSITIVE);

        Intent store = shadowOf(status).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=pl.quadetor", store.getDataString());
        assertTrue(prefs.isAppRated());
    }

    @Test
    public void appRaterNoOffersMailToTheContactAddress() throws Exception {
        prefs.setExitPollFilled();
        Activity status = confirmedStatus(OrderRun.placeCashOrder(address));

        OrderRun.until(() -> alert() != null);
        // No on the first question leads to the feedback question, and Yes there starts the mail.
        click(alert(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Would you tell us what we could do better?", message(alert()));
        click(alert(), DialogInterface.BUTTON_POSITIVE);

        // The started activity is a chooser, and its EXTRA_INTENT holds the actual mail Intent.
        Intent mail = shadowOf(status).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("contact@app.example", mail.getData().getSchemeSpecificPart());
    }

    @Test
    public void rateReminderPostsANotificationThatOpensTheOrderRating() throws Exception {
        // Both flags are set so that no dialog appears after confirmation and the test can go
        // straight to the alarm.
        prefs.setAppRated();
        prefs.setExitPollFilled();
        OrderConfirmation order = OrderRun.placeCashOrder(address);
        Activity status = confirmedStatus(order);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) status.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm reminder = alarms.peekNextScheduledAlarm();
        // The PendingIntent the alarm will fire must be immutable.
        assertTrue(shadowOf(reminder.operation).isImmutable());

        // fireAlarm delivers the alarm's PendingIntent, and idling the looper lets its receiver
        // post the notification.
        alarms.fireAlarm(reminder);
        ShadowLooper.idleMainLooper();

        NotificationManager notifications = (NotificationManager) status.getSystemService(Context.NOTIFICATION_SERVICE);
        // The reminder notification is looked up under id 7.
        Notification posted = shadowOf(notifications).getNotification(7);
        assertEquals("Rate your order", posted.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(notifications.getNotificationChannel(posted.getChannelId()));
        assertTrue(shadowOf(posted.contentIntent).isImmutable());
        // getSavedIntent returns the Intent wrapped in the notification's PendingIntent; starting
        // it must open the rating screen for this order.
        Activity rating = AppHost.start(shadowOf(posted.contentIntent).getSavedIntent());
        assertEquals(OrderRatingActivity.class, rating.getClass());
        TextView orderId = rating.findViewById(R.id.activityOrderRate_tvOrderId);
        OrderRun.until(() -> orderId.getText().length() > 0);
        assertEquals(order.id(), orderId.getText().toString());
    }
}
