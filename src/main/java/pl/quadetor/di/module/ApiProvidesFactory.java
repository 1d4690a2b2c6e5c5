/*
 * Dagger factory that asks AppModule.provideOrderApi for an OrderApi built from the ApiClient its
 * provider supplies. A null result is rejected with NullPointerException.
 */
package pl.quadetor.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.quadetor.api.ApiClient;
import pl.quadetor.services.order.OrderApi;

public final class ApiProvidesFactory implements Factory<OrderApi> {
  private final AppModule module;

  private final Provider<ApiClient> clientProvider;

  public ApiProvidesFactory(AppModule module, Provider<ApiClient> client) {
    this.module = module;
    this.clientProvider = client;
  }

  @Override
  public OrderApi get() {
    return Preconditions.checkNotNull(module.provideOrderApi(clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiProvidesFactory create(AppModule module, Provider<ApiClient> client) {
    return new ApiProvidesFactory(module, client);
  }

  /**
   * Static form of get for callers holding the AppModule and ApiClient directly; it calls
   * provideOrderApi with the same null check.
   */
  public static OrderApi provideAccountService(AppModule instance, ApiClient client) {
    return Preconditions.checkNotNull(instance.provideOrderApi(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
