/*
 * Root set of accessors through which the app reaches its long-lived objects. These cover session
 * and user state, preferences, networking pieces such as the base-URL interceptor and event bus,
 * checkout and cart logic, address search, image loading and tracking. Callers fetch each object
 * through its own accessor rather than constructing it. Screen-level dependencies are not exposed
 * here directly; they come from a ScreenInjector created per network module.
 */
package pl.quadetor.injection;

import pl.quadetor.api.Session;
import pl.quadetor.interceptors.BaseUrlInterceptor;
import pl.quadetor.checkout.AddressSuggester;
import pl.quadetor.checkout.CartAddressLoader;
import pl.quadetor.checkout.CartService;
import pl.quadetor.checkout.OrderFacade;
import pl.quadetor.checkout.OrderRestaurantLoader;
import pl.quadetor.checkout.PromoInteractor;
import pl.quadetor.checkout.RestaurantListInteractor;
import pl.quadetor.checkout.UserManager;
import pl.quadetor.checkout.VariantLoader;
import pl.quadetor.di.module.NetworkModule;
import pl.quadetor.images.ImageLoader;
import pl.quadetor.services.address.AddressSearch;
import pl.quadetor.shared.network.EventBusApi;
import pl.quadetor.shared.holders.CheckoutState;
import pl.quadetor.storage.AppPreferenceStore;
import pl.quadetor.tracking.TrackingEvents;
import pl.quadetor.utils.ContextHolder;

/**
 * Exposes shared objects by type; each accessor is named after the type it returns.
 */
public interface AppComponent {
    ContextHolder getContextHolder();

    AppPreferenceStore getAppPreferenceStore();

    PromoInteractor getPromoInteractor();

    Session getSession();

    UserManager getUserManager();

    /**
     * The return type is EventBusApi, although the accessor name omits the Api suffix.
     */
    EventBusApi getEventBus();

    BaseUrlInterceptor getBaseUrlInterceptor();

    OrderFacade getOrderFacade();

    AddressSearch getAddressSearch();

    RestaurantListInteractor getRestaurantListInteractor();

    CartAddressLoader getCartAddressLoader();

    VariantLoader getVariantLoader();

    CartService getCartService();

    AddressSuggester getAddressSuggester();

    ImageLoader getImageLoader();

    TrackingEvents getTrackingEvents();

    OrderRestaurantLoader getOrderRestaurantLoader();

    CheckoutState getCheckoutState();

    /**
     * Each call takes the NetworkModule to use and returns an injector for presenters. Presenters
     * injected through it receive objects built with that module.
     */
    ScreenInjector createScreenInjector(NetworkModule networkModule);
}
