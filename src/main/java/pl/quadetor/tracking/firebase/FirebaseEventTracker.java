/*
 * Builds Firebase Analytics events for screens, shop browsing, cart, checkout, coupons, login and
 * registration. Each event is a Bundle of named parameters logged under a fixed event name. Shared
 * data comes from SessionContext, read at the moment of each call, and from currentScreenType,
 * which only trackScreenLoaded sets. Most other events report the screen type of the most recent
 * screen load, or null before the first one. Location fields all come from addLocationParams and
 * money amounts from formatPrice, so these values have the same shape in every event.
 */
package pl.quadetor.tracking.firebase;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import pl.quadetor.App;
import pl.quadetor.backend.exception.UserAreaExceptionMap;
import pl.quadetor.model.Address;
import pl.quadetor.model.RegistrationInfo;
import pl.quadetor.model.cart.Cart;
import pl.quadetor.model.cart.CartItem;
import pl.quadetor.model.delivery.DeliveryConditions;
import pl.quadetor.model.filter.Filter;
import pl.quadetor.model.filter.FilterList;
import pl.quadetor.model.order.OrderConfirmation;
import pl.quadetor.model.restaurant.TransportType;
import pl.quadetor.model.restaurant.menu.Product;
import pl.quadetor.model.restaurant.menu.ProductConfiguration;
import pl.quadetor.model.restaurant.single.FoodType;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.model.user.User;
import pl.quadetor.services.cart.exception.DiscountException;
import pl.quadetor.session.SessionContext;
import pl.quadetor.tracking.gtm.util.ActivityNameResolver;
import pl.quadetor.tracking.gtm.util.ActivityPath;

public class FirebaseEventTracker {
    /**
     * Read anew on every event, so values reflect the session at call time rather than at
     * construction.
     */
    private final SessionContext sessionContext;

    /**
     * Screen key of the last loaded screen. It is written only by trackScreenLoaded and copied
     * into the screenType parameter of later events.
     */
    private String currentScreenType;
    private final ActivityNameResolver activityNameResolver;
    /**
     * Accumulates the classes of loaded screens; its built path is sent as screenBreadCrumb.
     */
    private final ActivityPath breadcrumbs;

    /**
     * Public and static, so it is shared by all instances. It stays null until a tracker is
     * constructed, and each new tracker overwrites it.
     */
    public static FirebaseAnalytics analytics;

    public FirebaseEventTracker(SessionContext sessionContext) {
        this.sessionContext = sessionContext;
        this.activityNameResolver = new ActivityNameResolver();
        this.breadcrumbs = new ActivityPath();
        analytics = FirebaseAnalytics.getInstance(App.getAppContext());
    }

    public void trackScreenLoaded(Activity activity) {
        // The screen is pushed before the path is built, so the breadcrumb sent with this event
        // already includes it.
        breadcrumbs.pushActivity(activity.getClass());

        Bundle params = new Bundle();

        // Stored so that events fired later on this screen report it as their screenType.
        currentScreenType = activityNameResolver.getScreenKey(activity.getClass());
        params.putString("screenName", activityNameResolver.getGtmName(activity.getClass()));
        params.putString("screenType", activityNameResolver.getScreenKey(activity.getClass()));
        params.putString("screenBreadCrumb", breadcrumbs.buildPath());

        // A null user means logged out. The event then carries userLoggedIn false and an empty
        // userId rather than omitting the key.
        User user = sessionContext.getUser();
        if (null != user) {
            params.putBoolean("userLoggedIn", true);
            params.putString("userId", user.id());
        } else {
            params.putBoolean("userLoggedIn", false);
            params.putString("userId", "");
        }

        analytics.logEvent("screen_loaded", params);
    }

    public void trackAppOpened() {
        // Campaign and install attribution fields are always sent empty, with isCampaign false and
        // shopCountry fixed to PL. No screenType is included, unlike most other events.
        Bundle params = new Bundle();

        params.putBoolean("isCampaign", false);

        params.putString("source", "");
        params.putString("campaign", "");
        params.putString("medium", "");
        params.putString("campaignCode", "");

        params.putString("shopCountry", "PL");

        params.putString("installNetwork", "");
        params.putString("installAdgroup", "");
        params.putString("installCampaign", "");
        params.putString("installCreative", "");

        analytics.logEvent("app_opened", params);
    }

    public void trackPaymentMethodChosen(Cart cart) {
        Bundle params = new Bundle();

        addLocationParams(params);

        // shopId is omitted when no restaurant is selected, but currency, cart value and payment
        // method are always sent.
        Restaurant restaurant = sessionContext.getRestaurant();
        if (null != restaurant) {
            params.putLong("shopId", restaurant.getId());
        }

        params.putString("currencyCode", "PLN");
        // cartValue is the cart total in hundredths rendered by formatPrice; for example, 2599
        // becomes 25.99.
        params.putString("cartValue", formatPrice(cart.getTotalValue()));
        // Requires a payment method on the cart. The enum constant name of its payment type is
        // sent.
        params.putString("orderPaymentMethod", cart.getPaymentMethod().paymentType.name());

        params.putString("screenType", currentScreenType);

        analytics.logEvent("order_payment_method_chosen", params);
    }

    public void trackTransactionClicked(Cart cart) {
        Bundle params = new Bundle();

        addLocationParams(params);

        Restaurant restaurant = sessionContext.getRestaurant();
        if (null != restaurant) {
            params.putLong("shopId", restaurant.getId());
        }

        params.putString("orderPaymentMethod", cart.getPaymentMethod().paymentType.name());
        params.putString("screenType", currentScreenType);

        analytics.logEvent("transaction_clicked", params);
    }

    public void trackAddressSubmitted() {
        Bundle params = new Bundle();

        addLocationParams(params);

        // The address is always reported as entered by hand; no other location method is
        // distinguished here.
        params.putString("locationMethod", "manual");
        params.putString("screenType", currentScreenType);

        analytics.logEvent("address_submitted", params);
    }

    public void trackRegisterStarted() {
        Bundle params = new Bundle();
        // Every registration event reports the type as Email.
        params.putString("registrationType", "Email");
        params.putString("screenType", currentScreenType);
        analytics.logEvent("register_started", params);
    }

    public void trackShopDetailsLoaded() {
        Bundle params = new Bundle();

        addLocationParams(params);

        // All shop fields are skipped together when no restaurant is selected; currency and screen
        // type are still sent.
        Restaurant restaurant = sessionContext.getRestaurant();
        if (null != restaurant) {
            params.putLong("shopId", restaurant.getId());
            params.putBoolean("shopSponsoring", restaurant.isPremium());
            params.putString("shopName", restaurant.getName());
            // shopCategoryQuantity is the number of food types the restaurant lists.
            params.putInt("shopCategoryQuantity", restaurant.getFoodTypes().size());

            params.putFloat("shopRatingQuality", restaurant.getRestaurantReputation().rating());
            params.putInt("shopRatingQuantity", restaurant.getRestaurantReputation().reviewsCount());

            params.putBoolean("shopOpen", restaurant.isOpened());

            // Preorder closure is always reported as false.
            params.putBoolean("shopClosePreorder", false);

            DeliveryConditions deliveryConditions = restaurant.getDeliveryConditions();
            // Minimum order and delivery fee are sent only when delivery conditions exist. The fee
            // sent is the highest one the conditions hold.
            if (null != deliveryConditions) {
                params.putString("shopMinimumOrderValue", formatPrice(deliveryConditions.getMinOrderValue()));
                params.putString("shopDeliveryFee", formatPrice(deliveryConditions.getHighestDeliveryFee()));
            }
        }

        params.putString("currencyCode", "PLN");
        params.putString("screenType", currentScreenType);

        analytics.logEvent("shop_details_loaded", params);
    }

    public void trackLogoutSubmitted() {
        Bundle params = new Bundle();

        // userId is added only when the session still returns a user. Otherwise the key is missing
        // rather than empty, unlike in trackScreenLoaded.
        User user = sessionContext.getUser();
        if (null != user) {
            params.putString("userId", user.id());
        }

        params.putString("screenType", currentScreenType);
        analytics.logEvent("logout_submitted", params);
    }

    public void trackLoginSucceeded() {
        Bundle params = new Bundle();

        User user = sessionContext.getUser();
        // userId is included only if the session already returns the user at the moment this is
        // called.
        if (null != user) {
            params.putString("userId", user.id());
        }

        params.putString("loginType", "Email");
        params.putString("screenType", currentScreenType);
        analytics.logEvent("login_succeeded", params);
    }

    public void trackAddressUpdateSubmitted() {
        Bundle params = new Bundle();

        addLocationParams(params);

        params.putString("screenType", currentScreenType);
        analytics.logEvent("address_update_submitted", params);
    }

    public void trackCheckoutLoaded(Cart cart) {
        Bundle params = new Bundle();
        addLocationParams(params);

        Restaurant restaurant = sessionContext.getRestaurant();
        if (null != restaurant) {
            params.putLong("shopId", restaurant.getId());
        }

        params.putString("currencyCode", "PLN");

        params.putString("cartValue", formatPrice(cart.getTotalValue()));
        params.putString("screenType", currentScreenType);

        analytics.logEvent("checkout_loaded", params);
    }

    public void trackShopListLoaded(List<Restaurant> shownRestaurants) {
        Bundle params = new Bundle();

        addLocationParams(params);

        // Counts distinct food types across the shown restaurants. For example, one restaurant
        // listing Pizza and another listing Pizza and Sushi give 2.
        int catSelectedQuantity = collectFoodTypes(shownRestaurants).size();

        params.putInt("shopCategorySelectedQuantity", catSelectedQuantity);
        // This first load reports no filtering or sorting and treats the shown list as the total.
        // Note that shopFilteringSelected and shopSortingSelected are booleans here but a string
        // array and a string in trackShopListUpdated.
        params.putBoolean("shopFilteringSelected", false);
        params.putBoolean("shopSortingSelected", false);
        params.putInt("shopQuantityShown", shownRestaurants.size());
        params.putInt("shopQuantityTotal", shownRestaurants.size());
        params.putString("screenType", currentScreenType);
        analytics.logEvent("shop_list_loaded", params);
    }

    public void trackShopListUpdated(List<Restaurant> allRestaurants, List<Restaurant> shownRestaurants, FilterList filterList) {
        Bundle params = new Bundle();

        addLocationParams(params);

        List<FoodType> foodTypes = collectFoodTypes(shownRestaurants);

        // Starts as an empty array, so the parameter is still present when no custom filters are
        // chosen.
        String[] selectedFilters = new String[0];
        if (!filterList.getCustomFilters().isEmpty()) {
            selectedFilters = toTrackingNames(filterList.getCustomFilters());
        }

        params.putInt("shopCategorySelectedQuantity", foodTypes.size());
        params.putStringArray("shopFilteringSelected", selectedFilters);
        params.putString("shopSortingSelected", filterList.getSortingType().getTrackingName());
        params.putInt("shopQuantityShown", shownRestaurants.size());
        // The total counts the unfiltered list, so shown versus total shows how far the filters
        // narrowed the results; for example, 12 shown of 40.
        params.putInt("shopQuantityTotal", allRestaurants.size());
        params.putString("screenType", currentScreenType);

        analytics.logEvent("shop_list_updated", params);
    }

    public void trackRegisterFailed(Exception e) {
        Bundle params = new Bundle();

        params.putString("registrationType", "Email");
        // Only an already-registered error gets a specific message; see registrationFailureReason.
        params.putString("registrationErrorMessage", registrationFailureReason(e));
        params.putString("screenType", currentScreenType);

        analytics.logEvent("register_failed", params);
    }

    public void trackShopClicked(Restaurant restaurant) {
        Bundle params = new Bundle();

        addLocationParams(params);

        // Uses the restaurant passed in, not the session's selected one, so the argument must not
        // be null.
        params.putLong("shopId", restaurant.getId());
        params.putBoolean("shopSponsoring", restaurant.isPremium());
        params.putString("screenType", currentScreenType);

        analytics.logEvent("shop_clicked", params);
    }

    public void trackAddToCart(Product product, ProductConfiguration productConfiguration) {
        Bundle params = new Bundle();

        addLocationParams(params);

        Restaurant restaurant = sessionContext.getRestaurant();
        if (null != restaurant) {
            params.putLong("shopId", restaurant.getId());
            params.putString("shopName", restaurant.getName());
        }

        // productDetails reports whether the configuration is modified.
        params.putBoolean("productDetails", productConfiguration.isModified());
        params.putString("productSku", product.getId());
        params.putInt("productQuantity", productConfiguration.getQuantity());
        // Product category is always sent empty.
        params.putString("productCategory", "");
        params.putString("productVariant", productConfiguration.getVariant().getName());

        params.putString("currencyCode", "PLN");

        // Sale and regular unit price are both the variant's default price, so the two parameters
        // always match. The value is per unit, not multiplied by productQuantity.
        int price = productConfiguration.getVariant().getPrice().getDefault();
        params.putString("productUnitSalePrice", formatPrice(price));
        params.putString("productUnitPrice", formatPrice(price));

        params.putString("screenType", currentScreenType);

        analytics.logEvent("add_cart_clicked", params);
    }

    public void trackCheckoutClicked(Cart cart) {
        Bundle params = new Bundle();

        addLocationParams(params);

        Restaurant restaurant = sessionContext.getRestaurant();
        if (null != restaurant) {
            params.putLong("shopId", restaurant.getId());
        }

        params.putString("currencyCode", "PLN");
        params.putString("cartValue", formatPrice(cart.getTotalValue()));
        params.putString("screenType", currentScreenType);

        analytics.logEvent("checkout_clicked", params);
    }

    public void trackCouponSubmitted(Cart cart, String couponCode) {
        Bundle params = new Bundle();

        addLocationParams(params);

        Restaurant restaurant = sessionContext.getRestaurant();
        if (null != restaurant) {
            params.putLong("shopId", restaurant.getId());
        }

        params.putString("currencyCode", "PLN");
        params.putString("cartValue", formatPrice(cart.getTotalValue()));
        params.putString("coupon", couponCode);
        // couponValue is the cart's discount amount at submission time.
        params.putString("couponValue", formatPrice(cart.getDiscountValue()));
        params.putString("screenType", currentScreenType);

        analytics.logEvent("order_coupon_submitted", params);
    }

    public void trackCouponFailed(Cart cart, String couponCode, Exception e) {
        Bundle params = new Bundle();

        addLocationParams(params);

        Restaurant restaurant = sessionContext.getRestaurant();
        if (null != restaurant){
            params.putLong("shopId", restaurant.getId());
        }

        params.putString("currencyCode", "PLN");
        params.putString("cartValue", formatPrice(cart.getTotalValue()));
        params.putString("couponRejected", couponCode);
        // The rejection message is derived from the exception by DiscountException.trackingNameOf.
        params.putString("couponRejectedMessage", DiscountException.trackingNameOf(e));
        params.putString("screenType", currentScreenType);

        analytics.logEvent("order_coupon_failed", params);
    }

    public void trackTransaction(OrderConfirmation orderConfirmation, Cart cart) {
        Bundle params = new Bundle();

        addLocationParams(params);

        Restaurant restaurant = sessionContext.getRestaurant();
        if (null != restaurant){
            params.putLong("shopId", restaurant.getId());
        }

        params.putString("orderPaymentMethod", cart.getPaymentMethod().paymentType.name());
        // Objects.equals keeps this false, without throwing, when no transport type is selected.
        params.putBoolean("orderPickup", Objects.equals(
                cart.getSelectedTransportType(), TransportType.TAKEAWAY));
        params.putBoolean("orderPreorder", false);
        // An acquisition cart is reported as acquisition; every other cart is reported as reorder.
        params.putString("transactionType", cart.isAcquisition() ? "acquisition" : "reorder");

        // Purchase details are nested. ecommerce holds the currency and purchase, and purchase
        // holds the actionField summary and one Bundle per cart item.
        Bundle purchase = new Bundle();
        purchase.putBundle("actionField", buildTransactionActionField(orderConfirmation, cart));
        // The restaurant is read from the session a second time here; when it is null, each
        // product gets an empty brand.
        purchase.putParcelableArrayList("products", buildProducts(cart.getProducts(), sessionContext.getRestaurant()));

        Bundle ecommerce = new Bundle();
        ecommerce.putString("currencyCode", "PLN");
        ecommerce.putBundle("purchase", purchase);

        params.putBundle("ecommerce", ecommerce);
        params.putString("screenType", currentScreenType);

        analytics.logEvent("transaction", params);
    }

    public void trackRegisterCompleted(RegistrationInfo registrationInfo) {
        Bundle params = new Bundle();

        params.putString("registrationType", "Email");
        // The newsletter flag is the marketing agreement given at registration.
        params.putBoolean("newsletterSubscribed", registrationInfo.getMarketingAgreement());
        params.putString("screenType", currentScreenType);

        analytics.logEvent("register_completed", params);
    }

    public void trackLoginFailed(Exception e) {
        Bundle params = new Bundle();
        params.putString("loginType", "Email");
        // Only invalid credentials get a specific message; see describeLoginError.
        params.putString("loginErrorMessage", describeLoginError(e));
        params.putString("screenType", currentScreenType);

        analytics.logEvent("login_failed", params);
    }

    /**
     * Returns a raw ArrayList holding Bundles, which putParcelableArrayList accepts because Bundle
     * is Parcelable.
     */
    private ArrayList buildProducts(List<CartItem> cartItems, Restaurant restaurant) {
        String name = restaurant != null ? restaurant.getName() : "";
        ArrayList<Bundle> products = new ArrayList<>();
        for (CartItem cartItem : cartItems) {
            products.add(buildProductBundle(cartItem, name));
        }
        return products;
    }

    private Bundle buildProductBundle(CartItem cartItem, String shopName) {
        Bundle product = new Bundle();
        product.putString("name", cartItem.name());
        product.putString("id", cartItem.id());
        product.putString("price", formatPrice(cartItem.price()));
        product.putString("brand", shopName);
        // Category and variant are always empty for purchased products.
        product.putString("category", "");
        product.putString("variant", "");
        product.putInt("quantity", cartItem.quantity());
        return product;
    }

    private Bundle buildTransactionActionField(OrderConfirmation orderConfirmation, Cart cart) {
        Bundle transactionActionField = new Bundle();
        transactionActionField.putString("id", orderConfirmation.id());
        // revenue is the cart total, and shipping is the delivery value. coupon is always empty,
        // and tax is the cart's total tax.
        transactionActionField.putString("revenue", formatPrice(cart.getTotalValue()));
        transactionActionField.putString("shipping", formatPrice(cart.getDeliveryValue()));
        transactionActionField.putString("coupon", "");
        transactionActionField.putString("tax", formatPrice(cart.getTotalTax()));
        return transactionActionField;
    }

    /**
     * Any other exception, including null (instanceof is false for null), is reported as unknown.
     */
    private String registrationFailureReason(Exception e) {
        if (e instanceof UserAreaExceptionMap.UserAlreadyRegisteredException) {
            return "user already registered";
        }

        return "unknown";
    }

    /**
     * Only an invalid-user-data error has a specific message. Every other exception, including
     * null, yields unknown.
     */
    private String describeLoginError(Exception e) {
        if (e instanceof UserAreaExceptionMap.InvalidUserDataException) {
            return "invalid login or password";
        }

        return "unknown";
    }

    /**
     * Keeps first-seen order and drops duplicates with List.contains, so equality follows
     * FoodType.equals. The cost grows with the square of the number of distinct types.
     */
    private List<FoodType> collectFoodTypes(List<Restaurant> shownRestaurants) {
        List<FoodType> foodTypes = new ArrayList<>();
        for (Restaurant restaurant : shownRestaurants) {
            for (FoodType foodType : restaurant.getFoodTypes()) {
                if (!foodTypes.contains(foodType)) {
                    foodTypes.add(foodType);
                }
            }
        }
        return foodTypes;
    }

    /**
     * Maps each filter to its tracking name, keeping the list order.
     */
    private String[] toTrackingNames(List<Filter> filters) {
        String[] filterNames = new String[filters.size()];
        for (int i = 0; i < filters.size(); i++) {
            Filter filter = filters.get(i);
            filterNames[i] = filter.trackingName();
        }
        return filterNames;
    }

    /**
     * Adds nothing when no address is known, so the location keys are then absent rather than
     * empty. locationArea carries the zip code, and the country is always Poland.
     */
    private void addLocationParams(Bundle params) {
        Address address = sessionContext.getAddress();
        if (null != address) {
            params.putString("locationAddress", address.toStringCityLast());
            params.putString("locationCity", address.city());
            params.putString("locationArea", address.zipCode());
            params.putString("locationCountry", "Poland");
        }
    }

    // amounts are held in hundredths and reported with two decimals
    private String formatPrice(int price) {
        // Locale.ROOT keeps the decimal separator a dot whatever the device locale. For example,
        // 1999 gives 19.99 and -50 gives -0.50.
        return String.format(Locale.ROOT, "%.2f", ((double)price) / 100d);
    }
}
