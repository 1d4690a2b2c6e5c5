/*
 * Fans each app tracking event out to up to three analytics trackers: Adjust, an EventTracker, and
 * a Firebase tracker held as cartTracker. Every TrackingEvents callback wraps the tracker calls it
 * needs in lambdas and hands them to runAll. runAll runs them in the order given, on the calling
 * thread, and logs rather than rethrows any Exception. Events reach one, two or three trackers
 * depending on the callback. The three trackers are set once in the constructor and shared by all
 * events.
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
import pl.quadetor.tracking.adjust.AdjustTracker;
import pl.quadetor.tracking.event.EventTracker;
import pl.quadetor.tracking.firebase.FirebaseEventTracker;
import timber.log.Timber;

public class TrackingEventDispatcher implements TrackingEvents {

    /**
     * Never reassigned after construction and not null-checked, so a null tracker shows up only as
     * an exception that runAll logs when an event uses it.
     */
    private AdjustTracker adjustTracker;
    private EventTracker eventTracker;
    private FirebaseEventTracker cartTracker;

    public TrackingEventDispatcher(AdjustTracker adjustTracker,
                                   EventTracker eventTracker,
                                   FirebaseEventTracker cartTracker) {

        this.adjustTracker = adjustTracker;
        this.eventTracker = eventTracker;
        this.cartTracker = cartTracker;
    }


    @Override
    public void onDeepLink(Uri data) {
        // Deep links go to Adjust only, with the Uri passed as received.
        runAll(
                () -> adjustTracker.trackDeepLink(data)
        );
    }

    @Override
    public void onLoginSucceeded() {
        // Login and registration both call trackUserSession, which pushes the session user's
        // profile to the EventTracker's analytics client.
        runAll(
                () -> eventTracker.trackUserSession(),
                () -> adjustTracker.trackUserActivity(),
                () -> cartTracker.trackLoginSucceeded()
        );
    }

    @Override
    public void onSessionStart() {
        runAll(
                () -> eventTracker.trackCustomer(),
                () -> adjustTracker.trackAppStart(),
                () -> cartTracker.trackAppOpened()
        );
    }

    @Override
    public void onLogout() {
        runAll(
                () -> cartTracker.trackLogoutSubmitted()
        );
    }

    @Override
    public void onRegisterStarted() {
        runAll(
                () -> cartTracker.trackRegisterStarted()
        );
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Lifecycle callbacks pass the Activity through so the EventTracker can open or close its
        // analytics session and manage in-app messages for that screen.
        runAll(
                () -> eventTracker.openSession(activity),
                () -> cartTracker.trackScreenLoaded(activity)
        );
    }


    @Override
    public void onRegistration(RegistrationInfo info) {
        // Unlike login, registration also sends user info to Adjust and hands the RegistrationInfo
        // to Firebase.
        runAll(
                () -> eventTracker.trackUserSession(),
                () -> adjustTracker.trackUserInfo(),
                () -> cartTracker.trackRegisterCompleted(info)
        );
    }


    @Override
    public void onLoginFailed(Exception exception) {
        runAll(
                () -> cartTracker.trackLoginFailed(exception)
        );
    }

    @Override
    public void onActivityPaused(Activity activity) {
        runAll(
                () -> adjustTracker.pauseTracking(),
                () -> eventTracker.registerInAppMessages(activity)
        );
    }


    @Override
    public void onTransactionClicked(Cart cart) {
        runAll(
                () -> cartTracker.trackTransactionClicked(cart)
        );
    }

    @Override
    public void onAddressUpdated() {
        runAll(
                () -> cartTracker.trackAddressUpdateSubmitted()
        );
    }

    @Override
    public void onAddressSubmitted() {
        runAll(
                () -> eventTracker.trackSearch(),
                () -> cartTracker.trackAddressSubmitted()
        );
    }

    @Override
    public void onRegisterFailed(Exception exception) {
        runAll(
                () -> cartTracker.trackRegisterFailed(exception)
        );
    }

    @Override
    public void onActivityResumed(Activity activity) {
        runAll(
                () -> eventTracker.closeSession(activity)
        );
    }


    @Override
    public void onDishOpened() {
        runAll(
                () -> eventTracker.trackDishOpened()
        );
    }

    @Override
    public void onActivityStopped(Activity activity) {
        runAll(
                () -> adjustTracker.resumeTracking(),
                () -> eventTracker.unregisterInAppMessages(activity)
        );
    }

    @Override
    public void onCheckout(Cart cart) {
        runAll(
                () -> cartTracker.trackCheckoutClicked(cart)
        );
    }


    @Override
    public void onOrderConfirmed(OrderConfirmation confirmation, Cart cart) {
        // The EventTracker reads the cart for purchase details here. If that step throws, for
        // example on a cart without a payment method, runAll logs the exception and the Adjust and
        // Firebase calls still run.
        runAll(
                () -> eventTracker.trackCheckout(cart),
                () -> adjustTracker.trackOrderPlaced(confirmation, cart),
                () -> cartTracker.trackTransaction(confirmation, cart)
        );
    }

    @Override
    public void onPaymentMethodChosen(Cart cart) {
        runAll(
                () -> cartTracker.trackPaymentMethodChosen(cart)
        );
    }

    @Override
    public void onCouponApplied(String coupon, Cart cart) {
        runAll(
                () -> cartTracker.trackCouponSubmitted(cart, coupon)
        );
    }

    @Override
    public void onRestaurantLoaded() {
        runAll(
                () -> adjustTracker.trackRestaurantOpen(),
                () -> cartTracker.trackShopDetailsLoaded()
        );
    }

    @Override
    public void onCouponFailed(String coupon, Cart cart, Exception exception) {
        // All three trackers record the rejected voucher, but only Adjust and Firebase receive the
        // coupon text and the exception.
        runAll(
                () -> eventTracker.trackVoucherFailed(),
                () -> adjustTracker.trackVoucherRejected(coupon, exception),
                () -> cartTracker.trackCouponFailed(cart, coupon, exception)
        );
    }

    @Override
    public void onCheckoutLoaded(Cart cart) {
        runAll(
                () -> adjustTracker.trackRestaurantDetails(),
                () -> cartTracker.trackCheckoutLoaded(cart)
        );
    }

    @Override
    public void onRestaurantOpened(Restaurant restaurant) {
        runAll(
                () -> cartTracker.trackShopClicked(restaurant)
        );
    }

    @Override
    public void onFilterApplied(FilterList filterList, List<Restaurant> before, List<Restaurant> after) {
        // Adjust always gets the filtered list. Firebase gets a plain list-loaded event when
        // anyFilterWorks is false, and otherwise an update carrying both lists and the filters,
        // for example 20 restaurants narrowed to 5.
        runAll(
                () -> adjustTracker.trackRestaurantList(after, filterList),
                () -> {
                    if (!filterList.anyFilterWorks()) {
                        cartTracker.trackShopListLoaded(before);
                    } else {
                        cartTracker.trackShopListUpdated(before, after, filterList);
                    }
                }
        );
    }

    @Override
    public void onProductAdded(Product product, ProductConfiguration configuration, Cart cart) {
        // The EventTracker records the cart's most valuable item as the abandoned-cart product;
        // the configuration goes only to Firebase.
        runAll(
                () -> eventTracker.trackProductAdded(product, cart),
                () -> adjustTracker.trackRestaurantScreen(),
                () -> cartTracker.trackAddToCart(product, configuration)
        );
    }

    @Override
    public void onOrderRated(Order order, Restaurant orderedRestaurant, float orderRating) {
        // Rating and restaurant-listing events go to Adjust only.
        runAll(
                () -> adjustTracker.trackRating(order, orderedRestaurant, orderRating)
        );
    }

    @Override
    public void onRestaurantsListed(List<Restaurant> restaurants, FilterList filterList, String address) {
        runAll(
                () -> adjustTracker.trackSearch(restaurants, filterList, address)
        );
    }

    // Each call runs on its own so that one failing tracker does not stop the others
    private void runAll(Runnable... runnables) {
        // A failure skips only the current runnable. Because only Exception is caught, an Error
        // still propagates and stops the remaining calls.
        for (Runnable runnable : runnables) {
            try {
                runnable.run();
            } catch (Exception e) {
                // Timber.e logs the throwable, so delivery is best-effort and callers never see
                // tracker failures.
                Timber.e(e);
            }
        }
    }
}
