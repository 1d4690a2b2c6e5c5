/*
 * Produces a RestaurantApi by handing the ApiClient from clientProvider to
 * AppModule.lookupSyncService. get() reads the client provider on each call before the lookup, and
 * a null RestaurantApi throws NullPointerException. Its output type matches the storeProvider that
 * GatewayFactory reads.
 */
package pl.quadetor.di.module;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import pl.quadetor.api.ApiClient;
import pl.quadetor.services.restaurant.RestaurantApi;

public final class StoreFactory implements Factory<RestaurantApi> {
  private final AppModule module;

  private final Provider<ApiClient> clientProvider;

  public StoreFactory(AppModule module, Provider<ApiClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  public static StoreFactory create(AppModule module, Provider<ApiClient> clientProvider) {
    return new StoreFactory(module, clientProvider);
  }

  public static RestaurantApi provideStore(AppModule instance, ApiClient client) {
    return Preconditions.checkNotNull(instance.lookupSyncService(client), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RestaurantApi get() {
    return provideStore(module, clientProvider.get());
  }
}
