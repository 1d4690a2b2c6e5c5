/*
 * Robolectric tests of ordering against the backend: the cart and its minimum, upsell and
 * suggestions, checkout with its contact data, vouchers, pre-order time, payments and the payback
 * screens. openRestaurant launches the address screen and registers the test on the app's
 * EventBus, so onMenu keeps the menu the restaurant screen posts. It then picks an address through
 * the address search and starts RestaurantActivity directly. clickProduct posts a ProductEvent for
 * a named product instead of tapping the menu, so openRestaurant or loggedInAt must run first in
 * each test, because app and menu start null. next pops started intents until one of the wanted
 * types and starts it, returnResult feeds a finished screen's result back, and click and touch are
 * each followed by idle. idle pumps the main looper for a while and as long as a LoadingDialog
 * shows.
 */
package pl.quadetor.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Field;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


import pl.syvelia.paymentsmobile.dotpay.enums.ProcessResultType;
import pl.syvelia.paymentsmobile.dotpay.managers.PaymentManager;

import pl.quadetor.App;
import pl.quadetor.AppHost;
import pl.quadetor.HostedTest;
import pl.quadetor.R;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.model.Address;
import pl.quadetor.model.restaurant.menu.Menu;
import pl.quadetor.model.restaurant.menu.Product;
import pl.quadetor.model.restaurant.menu.ProductCategory;
import pl.quadetor.shared.bus.events.ProductEvent;
import pl.quadetor.shared.bus.events.RestaurantMenuEvent;
import pl.quadetor.ui.screens.address.AddressActivity;
import pl.quadetor.ui.screens.cart.CartActivity;
import pl.quadetor.ui.screens.cartsuggestions.CartSuggestionsActivity;
import pl.quadetor.ui.screens.changeaddress.ChangeAddressActivity;
import pl.quadetor.ui.screens.checkout.CheckoutActivity;
import pl.quadetor.ui.screens.checkout.informationforsupplier.InformationForSupplierActivity;
import pl.quadetor.ui.screens.checkout.payback.add.PaybackCardActivity;
import pl.quadetor.ui.screens.checkout.payback.verify.VerifyPaybackCardActivity;
import pl.quadetor.ui.screens.checkout.userdata.UserDataActivity;
import pl.quadetor.ui.screens.checkout.voucher.VoucherCodeActivity;
import pl.quadetor.ui.screens.modifyproduct.ModifyProductActivity;
import pl.quadetor.ui.screens.orderstatus.OrderStatusActivity;
import pl.quadetor.ui.screens.restaurant.RestaurantActivity;
import pl.quadetor.ui.views.LoadingDialog;

/**
 * Against the backend stand-in: from the restaurant screen (products tapped as its menu tab
 * posts them) through the cart, the suggestions and checkout to the order and its payment.
 */
public class OrderJobsTest extends HostedTest {

    /**
     * Set by openRestaurant from the launched screen; every helper that reads it needs
     * openRestaurant first.
     */
    private AppComponent app;
    /**
     * JUnit 4 builds a new test object for each test, so this starts null and is filled only by
     * onMenu.
     */
    private Menu menu;

    @Before
    public void clicksEnabled() throws Exception {
        // ButterKnife's click debounce is static, re-enabled by a message Robolectric drops between tests.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        // The field is not public, so access must be opened before writing it.
        enabled.setAccessible(true);
        // The receiver is null because the field is static and is shared by every debounced
        // listener.
        enabled.setBoolean(null, true);
    }

    /**
     * Called only after openRestaurant registers this test on the app's bus; a later menu event
     * replaces an earlier one.
     */
    @Subscribe
    public void onMenu(RestaurantMenuEvent event) {
        menu = event.getMenu();
    }

    // ---- Change address at checkout ----

    @Test
    public void changeBesideTheAddressOpensTheAddressChange() throws Exception {
        RestaurantActivity restaurant = openRestaurant(1, "Marszałkowska 10");
        // Adding a product directly posts the event, bypassing the menu's views.
        clickProduct("Zestaw lunchowy");
        CheckoutActivity checkout = openCheckout(restaurant);

        // A touch dispatched at the button's place reaches it as a finger would, rather than
        // calling its listener directly.
        touch(checkout, checkout.findViewById(R.id.activityCheckout_btnAddressInfoChange));
        // next throws unless the change-address screen was among the screens checkout started.
        next(checkout, ChangeAddressActivity.class);
    }

    // ---- Cart ----

    @Test
    public void cartCountsItemsAndEnablesCheckoutFromTheMinimum() throws Exception {
        // This address carries a 30.00 minimum order, so the cart's Done button follows the total.
        RestaurantActivity restaurant = openRestaurant(1, "Puławska 12");
        clickProduct("Zestaw lunchowy");
        clickProduct("Lemoniada");
        CartActivity cart = openCart(restaurant);
        View done = cart.findViewById(R.id.activityCheckout_btnDone);
        // With the set and the lemonade the cart is above the minimum, so Done starts enabled.
        assertTrue(shown(cart).containsAll(List.of("Minimum order value: 30.00 zł", "7.00 zł", "45.00 zł")));
        assertTrue(done.isEnabled());

        // The delete icon is found inside the lemonade's row, so only that item goes.
        click(row(cart, "Lemoniada").findViewById(R.id.itemCart_ivDelete));
        // Removing the lemonade dropped the total from 45.00 to 36.00, leaving the cart 1.00 short
        // of the minimum, so Done turns off.
        assertTrue(shown(cart).containsAll(List.of("Add 1.00 zł more", "36.00 zł")));
        assertFalse(done.isEnabled());

        // row matches by contains, so the short name finds the set's row.
        click(row(cart, "Zestaw").findViewById(R.id.itemCart_ivAdd));
        // The second set adds 29.00: 36.00 becomes 65.00, which is the difference between one and
        // two sets, and Done turns back on.
        assertTrue(shown(cart).containsAll(List.of("2x Zestaw lunchowy", "65.00 zł")));
        assertTrue(done.isEnabled());
    }

    // ---- Suggestions and upsell ----

    @Test
    public void upsellAfterAnAddAndSuggestionsBeforeCheckoutThenTheOrder() throws Exception {
        RestaurantActivity restaurant = loggedInAt(4, "Floriańska 7");
        // This product has options, so tapping it opens the modify-product screen instead of
        // adding straight to the cart.
        clickProduct("Classic Burger");
        Activity burger = next(restaurant, ModifyProductActivity.class);
        click(burger.findViewById(R.id.activityModifyProduct_fabDone));
        // Returning the modify screen's result adds the burger, after which the restaurant starts
        // the upsell suggestions.
        returnResult(restaurant, burger);
        Activity upsell = next(restaurant, CartSuggestionsActivity.class);
        // The upsell screen shows exactly these texts, in view order.
        assertEquals(List.of("Napoje", "Cola 0,5 l", "+ 7.00 zł", "Continue"), shown(upsell));
        click(upsell.findViewById(R.id.activityCheckout_btnDone));
        assertTrue(upsell.isFinishing());

        CartActivity cart = openCart(restaurant);
        // Done in a cart that has suggestions opens the suggestions screen, not checkout.
        click(cart.findViewById(R.id.activityCheckout_btnDone));
        Activity suggestions = next(cart, CartSuggestionsActivity.class);
        RecyclerView list = suggestions.findViewById(R.id.activityCartSuggestions_rvCart);
        // Tapping the second row adds the drink, which the screen then lists with its count.
        click(list.getChildAt(1));
        assertTrue(shown(suggestions).containsAll(List.of("Anything else?", "Cola 0,5 l", "1x")));
        click(suggestions.findViewById(R.id.activityCheckout_btnDone));
        Activity checkout = next(suggestions, CheckoutActivity.class);
        // The checkout shows both items with their total.
        assertTrue(shown(checkout).containsAll(List.of("Classic Burger", "Cola 0,5 l", "38.00 zł")));

        click(checkout.findViewById(R.id.activityCheckout_btnDone));
        // Placing the order opens the status screen with the restaurant and the product.
        assertTrue(shown(next(checkout, OrderStatusActivity.class)).containsAll(List.of("Burger House", "Classic Burger")));
    }

    // ---- Checkout ----

    @Test
    public void cashOrderReachesTheOrderStatusScreenWithTheStandInsOrder() throws Exception {
        RestaurantActivity restaurant = loggedInAt(1, "Marszałkowska 10");
        clickProduct("Zestaw lunchowy");
        clickProduct("Lemoniada");
        CartActivity cart = openCart(restaurant);
        click(cart.findViewById(R.id.activityCheckout_btnDone));
        // next throws if cart's Done started only a suggestions screen, so this also checks that
        // none was needed here.
        CheckoutActivity checkout = (CheckoutActivity) next(cart, CheckoutActivity.class);

        // The note button is touched rather than clicked, as a finger would reach it.
        touch(checkout, checkout.findViewById(R.id.activityCheckout_btnMessageChange));
        Activity note = next(checkout, InformationForSupplierActivity.class);
        ((EditText) note.findViewById(R.id.activityInformationForSupplier_etMessage)).setText("Ring twice");
        click(note.findViewById(R.id.activityInformationForSupplier_fabSaveMessage));
        // The note screen's result carries the message back to checkout.
        returnResult(checkout, note);
        assertTrue(shown(checkout).containsAll(List.of("Jan Kowalski", "Ring twice", "Cash", "38.00 zł")));

        click(checkout.findViewById(R.id.activityCheckout_btnDone));
        Activity status = next(checkout, OrderStatusActivity.class);
        List<String> texts = shown(status);
        // texts walks the views depth first, so the order number is the text that follows its
        // label.
        String orderId = texts.get(texts.indexOf("Order number") + 1);
        // The backend knows the order under the number the screen shows.
        assertNotNull(backend.orderStatus(orderId));
        assertTrue(texts.containsAll(List.of("Pizzeria Roma", "Zestaw lunchowy", "38.00 zł")));
    }

    @Test
    public void cartFilledBeforeTheLoginIsOrderedWithTheAccount() throws Exception {
        RestaurantActivity restaurant = openRestaurant(1, "Marszałkowska 10");
        clickProduct("Zestaw lunchowy");
        // The login comes after the cart is filled, so this checks that the same cart reaches
        // checkout and is ordered for the account.
        AppHost.await(app.getUserManager().login("jan@example.com", "haslo123"));
        CheckoutActivity checkout = openCheckout(restaurant);

        click(checkout.findViewById(R.id.activityCheckout_btnDone));
        next(checkout, OrderStatusActivity.class);
    }

    @Test
    public void contactDataStopsAtTheHiddenPatternsAndTheOrderAsksForIt() throws Exception {
        RestaurantActivity restaurant = openRestaurant(1, "Marszałkowska 10");
        clickProduct("Zestaw lunchowy");
        CheckoutActivity checkout = openCheckout(restaurant);

        touch(checkout, checkout.findViewById(R.id.activityCheckout_btnUserAdd));
        Activity data = next(checkout, UserDataActivity.class);
        ((EditText) data.findViewById(R.id.activityPersonalData_etFirstName)).setText("Anna");
        ((EditText) data.findViewById(R.id.activityPersonalData_etLastName)).setText("Nowak");
        ((EditText) data.findViewById(R.id.activityPersonalData_etEmail)).setText("anna@example.com");
        ((EditText) data.findViewById(R.id.activityPersonalData_etPhone)).setText("600700800");
        // Each of the four fields gets its own error, and the screen stays open.
        click(data.findViewById(R.id.activityPersonalData_fabSaveUser));
        assertEquals("This first name is not valid", error(data, R.id.activityPersonalData_tilFirstName));
        assertEquals("This last name is not valid", error(data, R.id.activityPersonalData_tilLastName));
        assertEquals("This e-mail address is not valid", error(data, R.id.activityPersonalData_tilEmail));
        assertEquals("This phone number is not valid", error(data, R.id.activityPersonalData_tilPhone));
        assertFalse(data.isFinishing());

        click(checkout.findViewById(R.id.activityCheckout_btnDone));
        // With no contact data saved, placing the order shows only this prompt.
        assertEquals(List.of("Please enter your contact details", "OK"), dialogTexts());
        // No user was created from the rejected data.
        assertNull(app.getUserManager().getCurrentUser());
    }

    @Test
    public void wrongVouchersShowTheirMessagesAndAValidOneDiscountsTheCart() throws Exception {
        RestaurantActivity restaurant = loggedInAt(1, "Marszałkowska 10");
        clickProduct("Zestaw lunchowy");
        CheckoutActivity checkout = openCheckout(restaurant);
        // Online payment is chosen before the voucher is entered.
        click(payment(checkout, "Online payment"));
        touch(checkout, checkout.findViewById(R.id.activityCheckout_btnAddVoucher));
        Activity voucher = next(checkout, VoucherCodeActivity.class);

        // An unknown code shows its error on the field itself.
        submitVoucher(voucher, "nosuchcode");
        assertEquals("This discount code is not valid", error(voucher, R.id.activityAddVoucherCode_tilMessage));
        submitVoucher(voucher, "KRAKOW");
        // A code limited to another city answers with a dialog instead, and the voucher screen
        // stays open.
        assertEquals(List.of("This discount code is not valid in your city", "OK"), dialogTexts());
        assertFalse(voucher.isFinishing());

        submitVoucher(voucher, "WITAJ10");
        // Only the valid code closes the voucher screen.
        assertTrue(voucher.isFinishing());
        returnResult(checkout, voucher);
        // Ten percent of the set's 29.00 is 2.90, which leaves 26.10.
        assertTrue(shown(checkout).containsAll(List.of("10% rabatu", "-2.90 zł", "26.10 zł")));
    }

    @Test
    public void preorderTimeIsSetAndAnHourNoLongerTakenShowsItsError() throws Exception {
        RestaurantActivity restaurant = loggedInAt(1, "Marszałkowska 10");
        clickProduct("Zestaw lunchowy");
        CheckoutActivity checkout = openCheckout(restaurant);

        // Index 1 is picked so the shown label can be checked on checkout.
        String chosen = pickPreorderTime(checkout, 1);
        assertTrue(shown(checkout).contains(chosen));

        try {
            // By the time an hour is picked, the restaurant's clock has moved past every one offered.
            backend.setNow(Instant.now().plusSeconds(30 * 3600));
            // Picked after the backend's clock moved 30 hours ahead, the first hour is no longer
            // available.
            pickPreorderTime(checkout, 0);
            assertEquals(List.of("Please choose a pre-order time", "OK"), dialogTexts());
        } finally {
            // The clock is reset in finally so that later tests run on real time even if an assert
            // fails.
            backend.setNow(null);
        }
    }

    // ---- Online payment ----

    @Test
    public void onlinePaymentLeftUnpaidShowsThePaymentError() throws Exception {
        RestaurantActivity restaurant = loggedInAt(1, "Marszałkowska 10");
        clickProduct("Zestaw lunchowy");
        CheckoutActivity checkout = openCheckout(restaurant);
        click(payment(checkout, "Online payment"));

        click(checkout.findViewById(R.id.activityCheckout_btnDone));
        // Left unpaid, online payment ends in the generic error dialog.
        assertEquals(List.of("Error", "Something went wrong. Please try again.", "OK"), dialogTexts());
        // assertNoStarted drains every queued intent while checking that none opened the status
        // screen.
        assertNoStarted(checkout, OrderStatusActivity.class);
    }

    @Test
    public void cardPaymentPaidReachesTheOrderStatusAndRejectedShowsThatItFailed() throws Exception {
        RestaurantActivity restaurant = loggedInAt(1, "Marszałkowska 10");
        clickProduct("Zestaw lunchowy");
        CheckoutActivity checkout = openCheckout(restaurant);
        click(payment(checkout, "New card"));

        // The payment library's test hook fixes the outcome of the next payment; it must be set
        // before Done is pressed.
        PaymentManager.setNextPaymentResultForTests(ProcessResultType.REJECTED);
        click(checkout.findViewById(R.id.activityCheckout_btnDone));
        assertEquals(List.of("The payment failed", "OK"), dialogTexts());
        assertNoStarted(checkout, OrderStatusActivity.class);

        // The server keeps the cart of the rejected order: a second try from the same checkout.
        PaymentManager.setNextPaymentResultForTests(ProcessResultType.SUCCESS);
        click(checkout.findViewById(R.id.activityCheckout_btnDone));
        next(checkout, OrderStatusActivity.class);
    }

    @Test
    public void blikWithSeveralBankAppsAsksWhichOneAndPlacesTheOrder() throws Exception {
        RestaurantActivity restaurant = loggedInAt(1, "Marszałkowska 10");
        clickProduct("Zestaw lunchowy");
        CheckoutActivity checkout = openCheckout(restaurant);
        click(checkout.blikPaymentButton);

        click(checkout.findViewById(R.id.activityCheckout_btnDone));
        // With several bank apps available, Done first asks which one to use.
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(List.of("Choose your banking app", "mBank", "PKO BP", "OK"), dialogTexts());
        ListView apps = choice.getListView();
        // Clicking list position 1 selects the second app before the positive button is pressed.
        apps.performItemClick(apps.getChildAt(1), 1, 1);
        click(choice.getButton(DialogInterface.BUTTON_POSITIVE));
        next(checkout, OrderStatusActivity.class);
    }

    @Test
    public void blikCodeIsCheckedForLengthThenPaysTheOrder() throws Exception {
        RestaurantActivity restaurant = loggedInAt(1, "Marszałkowska 10");
        clickProduct("Zestaw lunchowy");
        CheckoutActivity checkout = openCheckout(restaurant);
        click(checkout.blikPaymentButton);
        // This switches the payment to entering a code by hand, which shows the code field.
        click(checkout.findViewById(R.id.activityCheckout_tvTraditionalBlikForLoggedUser));
        EditText code = checkout.blikPaymentButton.findViewById(R.id.editTextBlikCode);

        // Three digits are rejected as too short; six are accepted below.
        code.setText("777");
        click(checkout.findViewById(R.id.activityCheckout_btnDone));
        assertEquals(List.of("The BLIK code is too short", "OK"), dialogTexts());

        code.setText("777123");
        click(checkout.findViewById(R.id.activityCheckout_btnDone));
        next(checkout, OrderStatusActivity.class);
    }

    @Test
    public void largeOrderAsksForTheSmsCodeAndThenPlacesIt() throws Exception {
        RestaurantActivity restaurant = loggedInAt(1, "Marszałkowska 10");
        // Six sets make the order large enough to ask for the SMS step, which the one-set orders
        // in the other tests never do.
        for (int i = 0; i < 6; i++) {
            clickProduct("Zestaw lunchowy");
        }
        CheckoutActivity checkout = openCheckout(restaurant);

        click(checkout.findViewById(R.id.activityCheckout_btnDone));
        // Index 1 is the message under the dialog's title.
        assertEquals("We will send a confirmation SMS to 500600700. Is this number correct?", dialogTexts().get(1));
        // Confirming the number sends the code and opens the code dialog.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        AlertDialog sms = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Enter the code we sent by SMS to 500600700", dialogTexts().get(1));
        ((EditText) sms.findViewById(R.id.editTextDialogUserInput)).setText(backend.smsCodeFor("500600700"));
        // The code read from the backend for that number lets the order be placed.
        click(sms.getButton(DialogInterface.BUTTON_POSITIVE));
        next(checkout, OrderStatusActivity.class);
    }

    // ---- Payback ----

    @Test
    public void paybackScreensStopAtTheHiddenPatterns() throws Exception {
        RestaurantActivity restaurant = loggedInAt(1, "Marszałkowska 10");
        clickProduct("Zestaw lunchowy");
        CheckoutActivity checkout = openCheckout(restaurant);

        click(checkout.findViewById(R.id.activityCheckout_btnAddPayback));
        Activity add = next(checkout, PaybackCardActivity.class);
        ((EditText) add.findViewById(R.id.activityAddVoucherCode_etMessage)).setText("3083712345678901");
        // The card number stops at its check, and the add screen stays open.
        click(add.findViewById(R.id.activityAddVoucherCode_fabSaveMessage));
        assertNotNull(error(add, R.id.activityAddress_btnDone));
        assertFalse(add.isFinishing());

        click(checkout.findViewById(R.id.activityCheckout_btnPayWithPayback));
        Activity verify = next(checkout, VerifyPaybackCardActivity.class);
        ((EditText) verify.findViewById(R.id.amountTv)).setText("3083712345678901");
        ((EditText) verify.findViewById(R.id.amountTitleTv)).setText("1980-01-01");
        ((EditText) verify.findViewById(R.id.android_pay)).setText("00-624");
        // Submitting runs the checks on the three fields.
        click(verify.findViewById(R.id.android_pay_dark));
        // The picked birth date passes; the zip code stops at its pattern, on its own field.
        assertNull(error(verify, R.id.android_pay_light));
        assertNull(error(verify, R.id.android_pay_light_with_border));
        assertEquals("Enter the zip code as 12-345", error(verify, R.id.appboy_feed_swipe_container));
        assertNoStarted(verify, OrderStatusActivity.class);
        // Nothing was stored on the cart, because the check stopped the save.
        assertNull(app.getCheckoutState().getCart().getPaybackCard());
    }

    // ---- the way there ----

    /** The address picked on the address screen, then the restaurant screen as the list opens it. */
    private RestaurantActivity openRestaurant(long id, String address) throws Exception {
        // The address screen is the launched screen, cast so the picked address can be passed
        // straight to it.
        AddressActivity start = (AddressActivity) AppHost.launch(backend.baseUrl());
        app = App.getAppComponent(start);
        // Registration happens before the restaurant starts, so its menu event is not missed.
        app.getEventBus().register(this);
        // The search is awaited and its first result used; a search with no results would throw
        // here.
        List<Address> found = AppHost.await(app.getAddressSearch().searchAddresses(address));
        start.onAddressPicked(found.get(0));
        // The restaurant is started with its id and an empty list, as the restaurant list would
        // start it.
        RestaurantActivity.start(start, id, new ArrayList<>());
        RestaurantActivity restaurant = (RestaurantActivity) next(start, RestaurantActivity.class);
        // Both the posted menu and the checkout's restaurant must be in place before products can
        // be added.
        until(() -> menu != null && app.getCheckoutState().getRestaurant() != null);
        return restaurant;
    }

    /** As openRestaurant, with the data's user logged in (as the login screen does). */
    private RestaurantActivity loggedInAt(long id, String address) throws Exception {
        RestaurantActivity restaurant = openRestaurant(id, address);
        // The login is awaited after the restaurant opens, as the login screen would do it.
        AppHost.await(app.getUserManager().login("jan@example.com", "haslo123"));
        return restaurant;
    }

    /** What the menu tab posts when a product is tapped. */
    private void clickProduct(String name) throws Exception {
        // Categories and their products are searched in order, and the first exact name match is
        // posted.
        for (ProductCategory category : menu.getProductCategories()) {
            for (Product product : category.getProducts()) {
                if (product.getName().equals(name)) {
                    app.getEventBus().post(new ProductEvent(product));
                    // Idling lets the screens react to the event before the test goes on.
                    idle();
                    return;
                }
            }
        }
        // A name not on the menu fails the test instead of silently adding nothing.
        throw new AssertionError("no " + name + " on the menu");
    }

    private CartActivity openCart(RestaurantActivity restaurant) throws Exception {
        click(restaurant.findViewById(R.id.activityRestaurantMenu_btnShowCart));
        return (CartActivity) next(restaurant, CartActivity.class);
    }

    /** Cart, then checkout (through the suggestions when the cart has some). */
    private CheckoutActivity openCheckout(RestaurantActivity restaurant) throws Exception {
        CartActivity cart = openCart(restaurant);
        click(cart.findViewById(R.id.activityCheckout_btnDone));
        // Either screen may come next; other started intents are skipped.
        Activity next = next(cart, CheckoutActivity.class, CartSuggestionsActivity.class);
        // When the suggestions screen comes up, its Done button continues to checkout.
        if (next instanceof CartSuggestionsActivity) {
            click(next.findViewById(R.id.activityCheckout_btnDone));
            next = next(next, CheckoutActivity.class);
        }
        return (CheckoutActivity) next;
    }

    /** The cart row that shows the product's name. */
    private static View row(Activity cart, String name) {
        RecyclerView list = cart.findViewById(R.id.activityCart_rvCart);
        // Only the rows attached as children are searched, and names match by contains.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.itemCart_tvName);
            if (title != null && title.getText().toString().contains(name)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + name + " in " + texts(list));
    }

    /** The payment option that shows the given text. */
    private static View payment(Activity checkout, String text) {
        ViewGroup options = checkout.findViewById(R.id.activityCheckout_rgPayments);
        for (int i = 0; i < options.getChildCount(); i++) {
            // An option is matched by any text inside it.
            if (texts(options.getChildAt(i)).contains(text)) return options.getChildAt(i);
        }
        throw new AssertionError("no payment " + text + " in " + texts(options));
    }

    private static void submitVoucher(Activity voucher, String code) throws Exception {
        ((EditText) voucher.findViewById(R.id.activityAddVoucherCode_etMessage)).setText(code);
        click(voucher.findViewById(R.id.activityAddVoucherCode_fabSaveMessage));
    }

    /** Opens the pre-order time dialog, picks the entry at the index and returns its label. */
    private static String pickPreorderTime(Activity checkout, int index) throws Exception {
        click(checkout.findViewById(R.id.activityCheckout_btnPreorderTimeArrow));
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker times = dialog.findViewById(R.id.dialogTimeDelivery_numberPicker);
        // The index must be within the picker's displayed values, which also supply the returned
        // label.
        times.setValue(index);
        click(dialog.findViewById(R.id.dialogTimeDelivery_buttonOk));
        return times.getDisplayedValues()[index];
    }

    // ---- host helpers ----

    /** Opens the last screen of one of the types that the given one started. */
    private static Activity next(Activity from, Class<?>... types) throws Exception {
        List<String> names = new ArrayList<>();
        for (Class<?> type : types) names.add(type.getName());
        Intent intent;
        do {
            // Intents of other types are taken out of the queue and dropped while searching.
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && !names.contains(intent.getComponent().getClassName()));
        if (intent == null) throw new AssertionError(from.getClass().getSimpleName() + " started no " + names);
        // Starting the found intent creates the next screen, then idle lets its loads finish.
        Activity next = AppHost.start(intent);
        idle();
        return next;
    }

    private static void assertNoStarted(Activity from, Class<?> type) {
        // Every queued intent is consumed, so the start queue is empty afterwards.
        for (Intent intent = shadowOf(from).getNextStartedActivity(); intent != null; intent = shadowOf(from).getNextStartedActivity()) {
            assertFalse(type.getSimpleName() + " started", intent.getComponent().getClassName().equals(type.getName()));
        }
    }

    /** Hands a finished screen's result back to the one that started it. */
    private static void returnResult(Activity caller, Activity finished) throws Exception {
        // The finished screen's own intent stands for the request it was started with.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /** A tap, then the background calls it started. */
    private static void click(View view) throws Exception {
        view.performClick();
        idle();
    }

    /** A tap as a touch arrives: the view scrolled into sight, then a down and an up dispatched to the screen at its place. */
    private static void touch(Activity screen, View view) throws Exception {
        // Scrolling the view into sight first makes its window position a place the touch can
        // reach.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The touch lands on the view's centre; a view at 100, 500 sized 200 by 80 is touched at
        // 200, 540.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down at the same point, so it reads as a tap.
        screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Runs the main looper until the condition holds (background calls answer meanwhile). */
    private static void until(BooleanSupplier condition) throws Exception {
        // Waits at most ten seconds before failing.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            // The short sleep gives background threads time to answer between looper runs.
            Thread.sleep(5);
        }
        // One more run handles what became ready with the last check.
        ShadowLooper.idleMainLooper();
    }

    /** Lets the background calls a click started finish: a while, and as long as a loader shows. */
    private static void idle() throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        // By operator precedence the loop always makes at least 40 rounds, about 400 ms; after
        // that it goes on only while a loader shows and the ten-second deadline has not passed.
        for (int i = 0; i < 40 || loaderShowing() && System.currentTimeMillis() < deadline; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    private static boolean loaderShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Matching by name prefix also counts classes nested in LoadingDialog.
        return dialog != null && dialog.isShowing() && dialog.getClass().getName().startsWith(LoadingDialog.class.getName());
    }

    private static String error(Activity screen, int layoutId) {
        CharSequence error = ((TextInputLayout) screen.findViewById(layoutId)).getError();
        // Null means the field shows no error.
        return error == null ? null : error.toString();
    }

    /** The texts of the dialog on top. */
    private static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails when no dialog exists or the latest one was dismissed.
        assertTrue(dialog != null && dialog.isShowing());
        return texts(dialog.getWindow().getDecorView());
    }

    /** The texts a screen shows, laid out at a phone's size. */
    private static List<String> shown(Activity screen) {
        View root = screen.getWindow().getDecorView();
        // An exact phone-sized layout puts every view in place before the texts are read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return texts(root);
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Views that are not visible are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) return out;
        // Empty texts are left out, and a view's own text comes before its children's texts.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
