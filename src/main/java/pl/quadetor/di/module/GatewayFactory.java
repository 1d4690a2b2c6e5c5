/*
 * Supplies the RestaurantService that AppModule.provideRestaurantService builds from a
 * RestaurantApi and an IngredientLabels mapper. get() pulls the RestaurantApi first and the mapper
 * second, then the static provideGateway rejects a null service with NullPointerException. Each
 * get() calls the module again, and the factory keeps no instance of its own.
 */
package pl.quadetor.di.module;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import pl.quadetor.backend.mappers.IngredientLabels;
import pl.quadetor.services.restaurant.RestaurantApi;
import pl.quadetor.services.restaurant.RestaurantService;

public final class GatewayFactory implements Factory<RestaurantService> {
  private final AppModule module;

  /**
   * Provides the RestaurantApi, the first argument to provideRestaurantService.
   */
  private final Provider<RestaurantApi> storeProvider;

  /**
   * Provides the mapper, the second argument.
   */
  private final Provider<IngredientLabels> mapperProvider;

  public GatewayFactory(
      AppModule module,
      Provider<RestaurantApi> storeProvider,
      Provider<IngredientLabels> mapperProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
    this.mapperProvider = mapperProvider;
  }

  public static GatewayFactory create(
      AppModule module,
      Provider<RestaurantApi> storeProvider,
      Provider<IngredientLabels> mapperProvider) {
    return new GatewayFactory(module, storeProvider, mapperProvider);
  }

  public static RestaurantService provideGateway(AppModule instance, RestaurantApi store,
      IngredientLabels mapper) {
    return Preconditions.checkNotNull(instance.provideRestaurantService(store, mapper), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RestaurantService get() {
    return provideGateway(module, storeProvider.get(), mapperProvider.get());
  }
}
