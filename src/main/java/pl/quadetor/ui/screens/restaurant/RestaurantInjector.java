/*
 * RestaurantInjector writes each collaborator of RestaurantPresenterImpl straight into its
 * package-private field, one static method per field, with no checks. Because it reaches those
 * fields directly, it must stay in the same package as the presenter. A null argument is stored as
 * is, and a second call to the same setter replaces the earlier value.
 */
package pl.quadetor.ui.screens.restaurant;

import pl.quadetor.checkout.CartService;
import pl.quadetor.checkout.PromoInteractor;
import pl.quadetor.checkout.RestaurantLoader;
import pl.quadetor.checkout.SuggestPair;
import pl.quadetor.shared.holders.CheckoutState;
import pl.quadetor.shared.network.EventBusApi;

public final class RestaurantInjector {

  public static void setCartManager(RestaurantPresenterImpl presenter, CheckoutState cartManager) {
    presenter.cartManager = cartManager;
  }

  public static void setCartRepository(RestaurantPresenterImpl presenter, CartService cartService) {
    presenter.cartService = cartService;
  }

  /**
   * The presenter's constructor calls setRestaurantId on this field right after injectRestaurant,
   * so this field must be set by then.
   */
  public static void setRestaurantRepository(RestaurantPresenterImpl presenter, RestaurantLoader restaurantRepository) {
    presenter.restaurantRepository = restaurantRepository;
  }

  public static void setUpsellRepository(RestaurantPresenterImpl presenter, SuggestPair upsellRepository) {
    presenter.upsellRepository = upsellRepository;
  }

  public static void setPopupRepository(RestaurantPresenterImpl presenter, PromoInteractor popupRepository) {
    presenter.popupRepository = popupRepository;
  }

  public static void setEventBus(RestaurantPresenterImpl presenter, EventBusApi eventBus) {
    presenter.eventBus = eventBus;
  }
}
