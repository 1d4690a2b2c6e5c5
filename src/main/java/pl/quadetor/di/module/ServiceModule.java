/*
 * Constructs the checkout-side objects: a CartServiceImpl, a RestaurantListInteractor and a
 * UserManager, each one new per call and built from the dependencies passed in.
 */
package pl.quadetor.di.module;

import java.util.concurrent.Executor;

import pl.quadetor.checkout.CartService;
import pl.quadetor.checkout.CartServiceImpl;
import pl.quadetor.checkout.RestaurantListInteractor;
import pl.quadetor.checkout.UserManager;
import pl.quadetor.storage.AppPreferenceStore;
import pl.quadetor.services.order.OrderRepository;
import pl.quadetor.services.restaurant.RestaurantService;
import pl.quadetor.services.user.UserService;
import pl.quadetor.shared.holders.CheckoutState;

public class ServiceModule {

  /**
   * The params argument is the services.cart CartService, a different type from the checkout
   * CartService returned here; the CartServiceImpl receives it as its second argument.
   */
  CartService provideTransaction(CheckoutState shared, pl.quadetor.services.cart.CartService params, OrderRepository adapter, UserManager dispatcher, Executor executor) {
    return new CartServiceImpl(shared, params, adapter, dispatcher, executor);
  }

  RestaurantListInteractor provideRequestHandler(RestaurantService gateway, CheckoutState shared) {
    return new RestaurantListInteractor(gateway, shared);
  }

  UserManager provideDispatcher(UserService handler, AppPreferenceStore gateway) {
    return new UserManager(handler, gateway);
  }
}
