package pl.quadetor.ui.screens.restaurant;

import pl.quadetor.checkout.CartService;
import pl.quadetor.checkout.PromoInteractor;
import pl.quadetor.checkout.RestaurantLoader;
import pl.quadetor.checkout.SuggestPair;
import pl.quadetor.shared.holders.CheckoutState;
import pl.quadetor.shared.network.EventBusApi;

/**
 * Writes the presenter's package-private dependency fields directly, which needs the same package.
 * Each setter overwrites any earlier value, and no argument is checked.
 */
public final class RestaurantInjector {

  public static void setCartManager(RestaurantPresenterImpl presenter, CheckoutState cartManager1) {
    presenter.cartManager = cartManager1;
  }

  public static void setCartRepository(RestaurantPresenterImpl presenter, CartService cartRepository1) {
    presenter.cartRepository3 = cartRepository1;
  }

  public static void setRestaurantRepository(RestaurantPresenterImpl presenter, RestaurantLoader restaurantRepository1) {
    presenter.restaurantRepository = restaurantRepository1;
  }

  public static void setUpsellRepository(RestaurantPresenterImpl presenter, SuggestPair upsellRepository2) {
    presenter.upsellRepository = upsellRepository2;
  }

  public static void setPopupRepository(RestaurantPresenterImpl presenter, PromoInteractor popupRepository2) {
    presenter.popupRepository = popupRepository2;
  }

  public static void setEventBus(RestaurantPresenterImpl presenter, EventBusApi eventBus1) {
    presenter.eventBus = eventBus1;
  }
}
