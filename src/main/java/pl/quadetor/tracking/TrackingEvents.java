/*
 * Callback contract for the user and lifecycle events the app reports for analytics, implemented
 * by TrackingEventDispatcher. Callers pass the domain objects they already hold, such as carts,
 * restaurants, filters and exceptions, and the implementation decides which trackers receive them.
 * Every method returns void, so a caller cannot learn whether tracking succeeded.
 */
package pl.quadetor.tracking;

import android.app.Activity;
import android.net.Uri;

import java.util.List;

import pl.quadetor.model.RegistrationInfo;
import pl.quadetor.model.cart.Cart;
import pl.quadetor.model.filter.FilterList;
import pl.quadetor.model.order.Order;
import pl.quadetor.model.order.OrderConfirmation;
import pl.quadetor.model.restaurant.menu.Product;
import pl.quadetor.model.restaurant.menu.ProductConfiguration;
import pl.quadetor.model.restaurant.single.Restaurant;

public interface TrackingEvents {

    void onRegisterStarted();

    void onActivityResumed(Activity activity);

    void onDeepLink(Uri data);

    void onLoginFailed(Exception exception);

    void onCouponApplied(String coupon, Cart cart);

    void onCouponFailed(String coupon, Cart cart, Exception exception);

    void onRestaurantsListed(List<Restaurant> restaurants, FilterList filterList, String address);

    void onRegistration(RegistrationInfo info);

    void onCheckoutLoaded(Cart cart);

    /**
     * before is the restaurant list prior to filtering and after is the result; the dispatcher
     * chooses a load or an update event from the filter state.
     */
    void onFilterApplied(FilterList filterList, List<Restaurant> before, List<Restaurant> after);

    void onOrderRated(Order order, Restaurant orderedRestaurant, float orderRating);

    void onOrderConfirmed(OrderConfirmation confirmation, Cart cart);

    /**
     * The ProductConfiguration parameter is named dish here, while the dispatcher names it
     * configuration.
     */
    void onProductAdded(Product product, ProductConfiguration dish, Cart cart);

    void onRestaurantOpened(Restaurant restaurant);

    void onRestaurantLoaded();

    void onActivityPaused(Activity activity);

    void onRegisterFailed(Exception exception);

    void onPaymentMethodChosen(Cart cart);

    void onLoginSucceeded();

    void onActivityStarted(Activity activity);

    void onCheckout(Cart cart);

    void onDishOpened();

    void onActivityStopped(Activity activity);

    void onTransactionClicked(Cart cart);

    void onAddressUpdated();

    void onSessionStart();

    void onAddressSubmitted();

    void onLogout();
}
