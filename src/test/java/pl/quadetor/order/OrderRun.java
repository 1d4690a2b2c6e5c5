package pl.quadetor.order;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import pl.quadetor.App;
import pl.quadetor.AppHost;
import pl.quadetor.dotpay.DotpayPaymentHandler;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.model.order.OrderConfirmation;
import pl.quadetor.model.payment.Payments;
import pl.quadetor.model.restaurant.menu.Product;
import pl.quadetor.model.restaurant.menu.Variant;
import pl.quadetor.model.restaurant.single.Brand;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.model.user.User;

/** Steps of the order jobs, run through the app's own services and screens. */
final class OrderRun {

    private OrderRun() {
    }

    /**
     * Places a cash order for a Margherita from Pizzeria Roma to Marszałkowska 10, as a guest, through the
     * checkout CartService as the checkout screen does, and returns its confirmation.
     */
    static OrderConfirmation placeCashOrder(Activity address) throws Exception {
        AppComponent c = App.getAppComponent(address);
        c.getCheckoutState().setAddress(AppHost.await(c.getAddressSearch().searchAddresses("Marszałkowska 10, Warszawa")).get(0));
        Restaurant roma = null;
        for (Restaurant r : AppHost.await(c.getRestaurantListInteractor().loadRestaurants())) {
            if (r.getId() == 1) roma = r;
        }
        c.getCheckoutState().setRestaurant(roma);
        Product.Builder margherita = Product.builder();
        margherita.brand(Brand.PIZZA_PORTAL);
        margherita.defaultVariant(Variant.builder().id("r1v1").build());
        AppHost.await(c.getCartService().addProduct(roma, margherita.build()));
        User guest = User.builder().setFirstName("Ola").setLastName("Nowak").setEmail("ola@example.com").setPhone("501502503").build();
        AppHost.await(c.getCartService().assignUser(guest));
        c.getUserManager().saveUser(guest); // kept as the contact data screen keeps it
        AppHost.await(c.getCartService().setPaymentMethod(Payments.CASH));
        return AppHost.await(c.getCartService().placeOrder(new DotpayPaymentHandler(address, "PLN"), null));
    }

    /** Runs the main looper, letting 5 s pass now and then so that polls fire, until the condition holds. */
    static void until(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15_000;
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
            if (i % 20 == 19) ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Follows the status text until it starts with the given text, returning each text shown on the way. */
    static List<String> followStatus(TextView status, String until) throws InterruptedException {
        List<String> seen = new ArrayList<>();
        until(() -> {
            String text = status.getText().toString();
            if (!text.isEmpty() && (seen.isEmpty() || !seen.get(seen.size() - 1).equals(text))) seen.add(text);
            return text.startsWith(until);
        });
        return seen;
    }

    /** The visible texts of a screen, depth first, laid out first so that lists have their rows. */
    static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(layout(activity.getWindow().getDecorView()), out);
        return out;
    }

    /** The visible view with the given text in a window, laid out first so that lists have their rows. */
    static View viewWithText(Dialog dialog, String text) {
        return find(layout(dialog.getWindow().getDecorView()), text);
    }

    static View viewWithText(Activity activity, String text) {
        return find(layout(activity.getWindow().getDecorView()), text);
    }

    private static View layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        return root;
    }

    static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
