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
 * Exposes shared objects by type. Accessor names do not match their return types, so choose an
 * accessor by the type it returns; for example, getUserRepository yields a PromoInteractor.
 */
public interface AppComponent {
    ContextHolder getUtils();

    AppPreferenceStore getAppSettings();

    PromoInteractor getUserRepository();

    Session getNavigator();

    UserManager getSessionRepository();

    EventBusApi getPreferences();

    BaseUrlInterceptor getNetworkClient();

    OrderFacade getRestaurantRepository();

    AddressSearch getLocationService();

    RestaurantListInteractor getOrderRepository();

    CartAddressLoader getMenuRepository();

    VariantLoader getPaymentRepository();

    CartService getAddressRepository();

    AddressSuggester getCartRepository();

    ImageLoader getImageLoader();

    TrackingEvents getTrackingEvents();

    OrderRestaurantLoader getNetworkStore();

    CheckoutState getAnalytics();

    /**
     * Screen-level injectors are derived from this component with a NetworkModule passed in by the
     * caller.
     */
    ScreenInjector createScreenInjector(NetworkModule networkModule);
}
