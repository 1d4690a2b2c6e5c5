/*
 * Sends user profile data, custom attributes and events to an analytics client behind
 * AppboyTrackerContract, reading the current user, address and restaurant from the SessionContext.
 * The activity methods only forward to the client's session and in-app message calls.
 * trackCheckout is the heavy path: it updates last-order attributes, logs an order event and an
 * optional voucher event, then logs a purchase whose attribute set is filled step by step.
 * trackProductAdded and trackCheckout share the abandoned-cart attribute: adding a product sets
 * it, and a checkout clears it.
 */
package pl.quadetor.tracking.event;

import android.app.Activity;

import java.math.BigDecimal;

import pl.quadetor.model.Address;
import pl.quadetor.model.cart.Cart;
import pl.quadetor.model.cart.CartItem;
import pl.quadetor.model.restaurant.menu.Product;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.model.user.User;
import pl.quadetor.session.SessionContext;
import pl.quadetor.tracking.address.AddressTracking;
import pl.quadetor.tracking.appboy.AppboyTrackerContract;
import pl.quadetor.tracking.appboy.AttributeSetter;

public class EventTracker {
    private final AppboyTrackerContract analyticsClient;
    private final SessionContext sessionStore;
    private final AddressTracking addressTracker;

    public EventTracker(AppboyTrackerContract analyticsClient, SessionContext sessionStore, AddressTracking addressTracker) {
        this.analyticsClient = analyticsClient;
        this.sessionStore = sessionStore;
        this.addressTracker = addressTracker;
    }

    public void unregisterInAppMessages(Activity activity) {
        analyticsClient.unregisterInAppMessageManager(activity);
    }

    public void registerInAppMessages(Activity activity) {
        analyticsClient.registerInAppMessageManager(activity);
    }

    public void openSession(Activity activity) {
        analyticsClient.openSession(activity);
    }

    public void closeSession(Activity activity) {
        analyticsClient.closeSession(activity);
    }

    public void trackUserSession() {
        User user = sessionStore.getUser();
        // Without a session user nothing is sent; otherwise changeUser runs first, with the email
        // as the user id, before the profile setters.
        if (user != null) {

            analyticsClient.changeUser(user.email());

            analyticsClient.setFirstName(user.firstName());

            analyticsClient.setPhoneNumber(user.phone());
            analyticsClient.setEmail(user.email());
        }
    }

    public void trackCheckout(Cart cart) {
        AttributeSetter attributes = analyticsClient.createAttributes();

        Address address = sessionStore.getAddress();
        if (address != null) {
            // formatAddress also stores this address text in the history, which is read later for
            // app_user_delivery_address; the country text is a fixed value.
            String saved = addressTracker.formatAddress(address);

            analyticsClient.setCustomUserAttribute("app_last_ordered_city", address.city());
            analyticsClient.setCustomUserAttribute("app_last_ordered_country_text", "Poland");

            attributes.setStringAttribute("address", saved);
            attributes.setStringAttribute("city", address.city());
        }

        Restaurant restaurant = sessionStore.getRestaurant();
        if (restaurant != null) {
            analyticsClient.setCustomUserAttribute("app_last_ordered_restaurant", restaurant.getName());
            analyticsClient.setCustomUserAttribute("app_last_ordered_restaurant_id", Long.toString(restaurant.getId()));

            attributes.setStringAttribute("restaurant", restaurant.getName());
        }

        // Placing the order clears the abandoned-cart product that trackProductAdded set.
        analyticsClient.setCustomUserAttribute("app_last_abandoned_cart_product_name", (String) null);
        analyticsClient.addToCustomAttributeArray("app_user_delivery_address", addressTracker.getAddressHistory());
        analyticsClient.incrementCustomUserAttribute("app_number_of_orders");

        analyticsClient.unsetCustomUserAttribute("app_last_order_date");

        analyticsClient.logCustomEventAndFlush("app_order");

        // Amounts are in hundredths of the currency unit, so a discount of 1500 is logged as 15.0;
        // zero means no voucher and no voucher event.
        int discountValue = cart.getDiscountValue();
        if (discountValue != 0) {

            AttributeSetter innerAttributes = analyticsClient.createAttributes();
            innerAttributes.setDoubleAttribute("voucher_value", discountValue / 100d);

            analyticsClient.logCustomEventWithAttributes("app_voucher_redeemed", innerAttributes);
        }

        User user = cart.getUser();
        if (user != null) {
            attributes.setStringAttribute("first_user_name", user.firstName());
            attributes.setStringAttribute("last_user_name", user.lastName());
            attributes.setStringAttribute("phone_number", user.phone());
        }

        attributes.setDoubleAttribute("order_value", cart.getTotalValue() / 100d);
        // getPaymentMethod must be non-null here, or the NullPointerException ends the method
        // before logPurchase.
        attributes.setStringAttribute("payment_method", cart.getPaymentMethod().paymentType.name());
        attributes.setStringAttribute("platform", "Android");

        // Keyed by the cart id, in PLN, with a quantity of 1 and the total converted from
        // hundredths, for example 4999 becomes 49.99.
        analyticsClient.logPurchase(
                cart.getId(),
                "PLN",
                new BigDecimal(cart.getTotalValue() / 100d),
                1,
                attributes
        );
    }


    public void trackCustomer() {
        analyticsClient.setCustomBooleanAttribute("app_customer", true);
    }

    public void trackVoucherFailed() {
        analyticsClient.logCustomEventAndFlush("app_voucher_failed");
    }

    public void trackDishOpened() {
        analyticsClient.logCustomEventAndFlush("app_dish_opened");
    }

    public void trackSearch() {
        Address address = sessionStore.getAddress();
        // The searched city is set only when the session has an address, but the search event is
        // always logged.
        if (address != null) {
            analyticsClient.setCustomUserAttribute("app_last_searched_city", address.city());
        }

        analyticsClient.logCustomEventAndFlush("app_search");
    }

    public void trackProductAdded(Product product, Cart cart) {
        CartItem mostValuableProduct = cart.getMostValuableProduct();
        // When the cart gives no most valuable item, the earlier abandoned-cart value is left in
        // place.
        if (mostValuableProduct != null) {
            analyticsClient.setCustomUserAttribute("app_last_abandoned_cart_product_name", mostValuableProduct.name());
        }

        AttributeSetter attributes = analyticsClient.createAttributes();
        attributes.setStringAttribute("product", product.getName());

        analyticsClient.logCustomEventWithAttributes("app_add_to_basket", attributes);
    }
}
