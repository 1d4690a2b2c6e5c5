/*
 * Produces a CartApi by passing the ApiClient from clientProvider to AppModule.lookupOrderLookup.
 * get() fetches a client value from the provider each time before the lookup, and a null CartApi
 * from the module throws NullPointerException.
 */
package pl.quadetor.di.module;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import pl.quadetor.api.ApiClient;
import pl.quadetor.services.cart.CartApi;

public final class CoordinatorFactory2 implements Factory<CartApi> {
  private final AppModule module;

  private final Provider<ApiClient> clientProvider;

  public CoordinatorFactory2(AppModule module, Provider<ApiClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  public static CoordinatorFactory2 create(AppModule module, Provider<ApiClient> clientProvider) {
    return new CoordinatorFactory2(module, clientProvider);
  }

  /**
   * The client argument is forwarded unchecked; only the returned CartApi is null-checked.
   */
  public static CartApi provideCoordinator(AppModule instance, ApiClient client) {
    return Preconditions.checkNotNull(instance.lookupOrderLookup(client), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CartApi get() {
    return provideCoordinator(module, clientProvider.get());
  }
}
