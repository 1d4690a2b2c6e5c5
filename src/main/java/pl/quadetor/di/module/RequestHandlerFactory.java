/*
 * Supplies the RestaurantListInteractor that ServiceModule.provideRequestHandler constructs from a
 * RestaurantService and the CheckoutState. get() reads the RestaurantService provider before the
 * CheckoutState provider, passes both through the static provideRequestHandler and throws
 * NullPointerException if the module returns null. The module makes a new interactor on every
 * call, so repeated get() calls do not share an interactor, though they may share whatever
 * RestaurantService and CheckoutState the providers return.
 */
package pl.quadetor.di.module;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import pl.quadetor.checkout.RestaurantListInteractor;
import pl.quadetor.shared.holders.CheckoutState;

public final class RequestHandlerFactory implements Factory<RestaurantListInteractor> {
  private final ServiceModule module;

  private final Provider<pl.quadetor.services.restaurant.RestaurantService> gatewayProvider;

  private final Provider<pl.quadetor.shared.holders.CheckoutState> sharedProvider;

  public RequestHandlerFactory(
      ServiceModule module,
      Provider<pl.quadetor.services.restaurant.RestaurantService> gatewayProvider,
      Provider<pl.quadetor.shared.holders.CheckoutState> sharedProvider) {
    this.module = module;
    this.gatewayProvider = gatewayProvider;
    this.sharedProvider = sharedProvider;
  }

  public static RequestHandlerFactory create(
      ServiceModule module,
      Provider<pl.quadetor.services.restaurant.RestaurantService> gatewayProvider,
      Provider<pl.quadetor.shared.holders.CheckoutState> sharedProvider) {
    return new RequestHandlerFactory(module, gatewayProvider, sharedProvider);
  }

  public static RestaurantListInteractor provideRequestHandler(ServiceModule instance,
      pl.quadetor.services.restaurant.RestaurantService gateway, CheckoutState shared) {
    return Preconditions.checkNotNull(instance.provideRequestHandler(gateway, shared), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RestaurantListInteractor get() {
    return provideRequestHandler(module, gatewayProvider.get(), sharedProvider.get());
  }
}
