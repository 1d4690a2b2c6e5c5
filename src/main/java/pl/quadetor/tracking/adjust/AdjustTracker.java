/*
 * Sends analytics events through AdjustApi. Each public track method creates an event, fills it
 * through private helpers, then calls trackEvent once. The helpers read the current user, address
 * and restaurant from SessionContext and skip their parameters when those are null. Parameters go
 * out as callback-only, partner-only, callback-and-partner or session parameters, and lists are
 * encoded as JSON arrays of strings by hand-built formatters. The lifecycle methods at the end
 * forward resume, pause and deep links straight to AdjustApi.
 */
package pl.quadetor.tracking.adjust;

import android.net.Uri;

import java.util.List;
import java.util.Locale;

import pl.quadetor.session.SessionContext;
import pl.quadetor.model.Address;
import pl.quadetor.model.cart.Cart;
import pl.quadetor.model.filter.Filter;
import pl.quadetor.model.filter.FilterList;
import pl.quadetor.model.order.Order;
import pl.quadetor.model.order.OrderConfirmation;
import pl.quadetor.model.restaurant.single.FoodType;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.model.user.User;
import pl.quadetor.services.cart.exception.DiscountException;
import pl.quadetor.tracking.adjust.wrapper.AdjustApi;
import pl.quadetor.tracking.adjust.wrapper.TrackingEvent;

public class AdjustTracker {

    private final AdjustApi tracker;
    private final SessionContext session;

    public AdjustTracker(AdjustApi tracker, SessionContext sessionContext) {
        this.tracker = tracker;
        this.session = sessionContext;
    }

    public void trackAppStart() {
        // Adds the user id when a user is signed in, plus country, city and the app version as
        // session parameters.
        TrackingEvent event = tracker.createEvent("");
        addUserId(event);
        addCountryAndCity(event);
        event.addSessionParameter("app_version", "5.8.38");
        event.trackEvent();
    }

    public void trackRestaurantList(List<Restaurant> restaurants, FilterList filters) {
        // Unlike trackAppStart, no user id is attached; the filters and the shown restaurants
        // describe the list.
        TrackingEvent event = tracker.createEvent("");
        addCountryAndCity(event);
        addFilters(event, filters);
        addRestaurants(event, restaurants);

        event.trackEvent();
    }

    public void trackRestaurantOpen() {
        TrackingEvent event = tracker.createEvent("");
        addRestaurantInfo(event);
        addFacebookContent(event);
        event.trackEvent();
    }

    public void trackSearch(List<Restaurant> restaurants, FilterList filters, String query) {
        // An empty query sends no event at all; query must be non-null.
        if (query.isEmpty()) {
            return;
        }
        TrackingEvent event = tracker.createEvent("");
        addFilters(event, filters);
        addRestaurants(event, restaurants);
        event.addCallbackAndPartner("search_query", query);
        event.trackEvent();
    }

    public void trackRestaurantScreen() {
        TrackingEvent event = tracker.createEvent("");
        addRestaurantInfo(event);
        addFacebookContent(event);
        event.trackEvent();
    }

    public void trackAcquisition(OrderConfirmation order, Cart cart) {
        // The transaction id is sent only as a callback parameter, while the totals and payment
        // details go to both callbacks and partners.
        TrackingEvent event = tracker.createEvent("");
        event.addCallbackOnly("transaction_id", order.id());
        addUserId(event);
        addCountryAndCity(event);
        addRestaurantInfo(event);
        addTotals(event, cart);
        event.trackEvent();
    }

    public void trackPurchase(OrderConfirmation order, Cart cart) {
        TrackingEvent event = tracker.createEvent("");
        // The order id is attached twice: as a callback parameter here and as the event's order id
        // further down.
        event.addCallbackOnly("transaction_id", order.id());
        addUserId(event);
        addCountryAndCity(event);
        addRestaurantInfo(event);
        addPaymentInfo(event, cart);
        event.addCallbackAndPartner("is_acquisition", Boolean.toString(cart.isAcquisition()));

        //Facebook analytics
        Restaurant restaurant = session.getRestaurant();
        if (restaurant != null) {
            event.addPartnerParameter("fb_content_id", Long.toString(restaurant.getId()));
        }
        event.addPartnerParameter("fb_content_type", "product");
        event.addPartnerParameter("fb_currency", "");
        // Cart values are divided by 100 here, so a total of 2550 is reported as revenue 25.5.
        event.setRevenue(cart.getTotalValue() / 100.0, "");
        event.setOrderId(order.id());

        event.trackEvent();
    }

    public void trackRating(Order order, Restaurant restaurant, float rating) {
        // Uses the restaurant passed in, not the one in the session, and formats the rating with
        // formatRating.
        TrackingEvent event = tracker.createEvent("");
        event.addCallbackAndPartner("rating", formatRating(rating));
        event.addCallbackOnly("transaction_id", order.getId());
        event.addCallbackAndPartner("vendor_id", Long.toString(restaurant.getId()));
        event.addCallbackAndPartner("vendor_name", restaurant.getName());
        event.addCallbackAndPartner("cousine_names", toJsonFoodTypes(restaurant.getFoodTypes()));
        event.trackEvent();
    }

    public void trackVoucherRejected(String voucherId, Exception cause) {
        // The reason comes from describeError, so any cause other than a DiscountException is
        // reported as "unknown".
        TrackingEvent event = tracker.createEvent("");
        event.addCallbackAndPartner("voucher_id", voucherId);
        event.addCallbackAndPartner("voucher_rejection_reason", describeError(cause));
        event.trackEvent();
    }

    public void trackOrderPlaced(OrderConfirmation order, Cart cart) {
        // Acquisition orders produce two events, acquisition first and then purchase; other orders
        // produce only the purchase event.
        if (cart.isAcquisition()) {
            trackAcquisition(order, cart);
        }
        trackPurchase(order, cart);
    }

    public void trackUserInfo() {
        TrackingEvent event = tracker.createEvent("");
        addUserId(event);
        event.trackEvent();
    }

    public void trackUserActivity() {
        TrackingEvent event = tracker.createEvent("");
        addUserId(event);
        event.trackEvent();
    }

    public void trackRestaurantDetails() {
        TrackingEvent event = tracker.createEvent("");
        addRestaurantInfo(event);
        event.trackEvent();
    }

    // **************************************
    // Events parameters
    // **************************************

    private void addFilters(TrackingEvent event, FilterList filters) {

        // Food categories and custom filters are added only when their lists are not empty, but
        // sorting is always sent, so getSortingType must not return null.
        List<FoodType> foodFilters = filters.getFoodFilters();
        if (!foodFilters.isEmpty()) {
            event.addCallbackAndPartner("category", toJsonFoodTypes(foodFilters));
        }

        List<Filter> customFilters = filters.getCustomFilters();
        if (!customFilters.isEmpty()) {
            event.addCallbackAndPartner("getFiltered", toJsonFilters(customFilters));
        }

        String trackingName = filters.getSortingType().getTrackingName();
        event.addCallbackAndPartner("sorting", trackingName);

    }

    private void addRestaurants(TrackingEvent event, List<Restaurant> restaurants) {
        // The content type is always set; with 25 restaurants, vendor_ids and vendor_names list
        // all 25, while fb_content_id lists only the first 10.
        event.addPartnerParameter("fb_content_type", "product");
        if (!restaurants.isEmpty()) {
            event.addCallbackAndPartner("vendor_ids", toJsonRestaurantIds(restaurants));
            event.addCallbackAndPartner("vendor_names", toJsonRestaurantNames(restaurants));

            List<Restaurant> firstRestaurants = limitList(restaurants, 10);
            event.addPartnerParameter("fb_content_id", toJsonRestaurantIds(firstRestaurants));
        }
    }

    private void addUserId(TrackingEvent event) {
        // Anonymous sessions send no user_id parameter.
        User user = session.getUser();
        if (user != null) {
            event.addCallbackOnly("user_id", user.id());
        }
    }

    private void addFacebookContent(TrackingEvent event) {
        // The content id needs a session restaurant, but the content type is added either way.
        Restaurant restaurant = session.getRestaurant();
        if (restaurant != null) {
            event.addPartnerParameter("fb_content_id", Long.toString(restaurant.getId()));
        }
        event.addPartnerParameter("fb_content_type", "product");
    }

    private void addCountryAndCity(TrackingEvent event) {
        // Country is a constant; city is added only when the session has an address.
        event.addSessionParameter("country", "Poland");
        Address address = session.getAddress();
        if (address != null) {
            event.addSessionParameter("city", address.city());
        }
    }

    private void addRestaurantInfo(TrackingEvent event) {
        // Without a session restaurant nothing is added; rating score and count are sent only when
        // reviewsCount is above zero.
        Restaurant restaurant = session.getRestaurant();
        if (restaurant != null) {
            event.addCallbackAndPartner("vendor_id", Long.toString(restaurant.getId()));
            event.addCallbackAndPartner("vendor_name", restaurant.getName());

            if (restaurant.getRestaurantReputation().reviewsCount() > 0) {
                event.addCallbackAndPartner("rating_score", formatRating(restaurant.getRestaurantReputation().rating()));
                event.addCallbackAndPartner("rating_quantity", Integer.toString(restaurant.getRestaurantReputation().reviewsCount()));
            }
            event.addCallbackAndPartner("cuisine_names", toJsonFoodTypes(restaurant.getFoodTypes()));
        }
    }

    private void addPaymentInfo(TrackingEvent event, Cart cart) {
        // A voucher value of zero is omitted, so only orders with a discount carry voucher_value.
        if (cart.getPaymentMethod() != null) {
            event.addCallbackAndPartner("payment_method", cart.getPaymentMethod().paymentType.name());
        }
        if (cart.getDiscountValue() != 0) {
            event.addCallbackAndPartner("voucher_value", formatPrice(cart.getDiscountValue()));
        }
    }

    private void addTotals(TrackingEvent event, Cart cart) {
        // Also calls addPaymentInfo, so acquisition events carry the payment method and voucher
        // value as well.
        event.addCallbackAndPartner("total_transaction", formatPrice(cart.getTotalValue()));
        event.addCallbackAndPartner("currency", "");
        addPaymentInfo(event, cart);
    }

    // **************************************
    // Json and formatters
    // **************************************

    private String describeError(Exception cause) {
        // A null cause is not a DiscountException, so it also maps to "unknown".
        if (cause instanceof DiscountException) {
            return ((DiscountException) cause).getTrackingName();
        }
        return "unknown";
    }

    private String toJsonFilters(List<Filter> list) {
        // Builds a JSON array of tracking names, putting a comma before each element except the
        // first; an empty list gives "[]".
        StringBuilder jsonBuilder = new StringBuilder();

        jsonBuilder.append("[");
        for (int i = 0; i < list.size(); i++) {
            if (i != 0) {
                jsonBuilder.append(',');
            }
            String name = list.get(i).trackingName();
            appendJsonString(jsonBuilder, name);
        }
        jsonBuilder.append("]");

        return jsonBuilder.toString();
    }

    private String toJsonFoodTypes(List<FoodType> list) {
        StringBuilder jsonBuilder = new StringBuilder();

        jsonBuilder.append("[");
        for (int i = 0; i < list.size(); i++) {
            if (i != 0) {
                jsonBuilder.append(',');
            }
            String name = list.get(i).name();
            appendJsonString(jsonBuilder, name);
        }
        jsonBuilder.append("]");

        return jsonBuilder.toString();
    }

    /**
     * The value is placed between double quotes as is, with no escaping applied.
     */
    private void appendJsonString(StringBuilder builder, String value) {
        builder.append("\"");
        builder.append(value);
        builder.append("\"");
    }

    private String toJsonRestaurantIds(List<Restaurant> list) {
        // Ids become quoted strings, so restaurants with ids 12 and 7 give ["12","7"].
        StringBuilder jsonBuilder = new StringBuilder();

        jsonBuilder.append("[");
        for (int i = 0; i < list.size(); i++) {
            if (i != 0) {
                jsonBuilder.append(',');
            }
            long id = list.get(i).getId();
            appendJsonString(jsonBuilder, Long.toString(id));
        }
        jsonBuilder.append("]");
        return jsonBuilder.toString();
    }

    private String toJsonRestaurantNames(List<Restaurant> restaurants) {
        StringBuilder jsonBuilder = new StringBuilder();

        jsonBuilder.append("[");
        for (int i = 0; i < restaurants.size(); i++) {
            if (i != 0) {
                jsonBuilder.append(',');
            }
            String name = restaurants.get(i).getName();
            appendJsonString(jsonBuilder, name);
        }
        jsonBuilder.append("]");

        return jsonBuilder.toString();
    }

    /**
     * Locale.ROOT keeps the output independent of the device locale.
     */
    private String formatRating(float rating) {
        return String.format(Locale.ROOT, "", rating);
    }

    /**
     * The value is divided by 100 before formatting, so 1999 is passed on as 19.99.
     */
    private String formatPrice(int value) {
        return String.format(Locale.ROOT, "", value / 100.0f);
    }

    /**
     * Returns the list itself when it has no more than limit elements; otherwise a subList view of
     * the first limit elements, which reflects the backing list.
     */
    private <T> List<T> limitList(List<T> restaurants, int limit) {
        return limit < restaurants.size() ? restaurants.subList(0, limit) : restaurants;
    }


    // **************************************
    // Life cycle
    // **************************************

    public void resumeTracking() {
        // Forwards the resume signal to AdjustApi unchanged.
        tracker.onResume();
    }

    /**
     * Forwards the pause signal to AdjustApi unchanged.
     */
    public void pauseTracking() {
        tracker.onPause();
    }

    /**
     * Passes the deep link URI to AdjustApi without checking or changing it.
     */
    public void trackDeepLink(Uri deepLink) {
        tracker.processDeeplink(deepLink);
    }
}
