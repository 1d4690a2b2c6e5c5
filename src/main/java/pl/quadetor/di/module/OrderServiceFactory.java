/*
 * Assembles the cart service. get() resolves the CartApi, IdProvider and IngredientLabels from
 * their providers and hands them to AppModule.provideCartService, which builds a CartServiceImpl.
 * These are the types that AppModule.lookupOrderLookup, ContextServiceFactory and MapperFactory
 * produce, so one get() can start all three chains.
 */
package pl.quadetor.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.quadetor.backend.mappers.IngredientLabels;
import pl.quadetor.identity.IdProvider;
import pl.quadetor.services.cart.CartApi;
import pl.quadetor.services.cart.CartService;

/**
 * Supplies the cart requests service (services.cart.CartService) from the CartApi, the IdProvider
 * and the ingredient labels. Nothing is cached: every get() builds a new one.
 */
public final class OrderServiceFactory implements Factory<CartService> {
  private final AppModule module;

  private final Provider<CartApi> apiProvider;

  private final Provider<IdProvider> idProviderProvider;

  private final Provider<IngredientLabels> ingredientLabelsProvider;

  public OrderServiceFactory(AppModule module, Provider<CartApi> api, Provider<IdProvider> idProvider, Provider<IngredientLabels> ingredientLabels) {
    this.module = module;
    this.apiProvider = api;
    this.idProviderProvider = idProvider;
    this.ingredientLabelsProvider = ingredientLabels;
  }

  public static OrderServiceFactory create(AppModule module, Provider<CartApi> api, Provider<IdProvider> idProvider, Provider<IngredientLabels> ingredientLabels) {
    return new OrderServiceFactory(module, api, idProvider, ingredientLabels);
  }

  /**
   * Arguments follow provideCartService's order: API, id provider, then labels. This static form
   * serves callers that already hold all three values.
   */
  public static CartService provideOrderServiceValue(AppModule instance, CartApi api, IdProvider idProvider, IngredientLabels ingredientLabels) {
    return Preconditions.checkNotNull(instance.provideCartService(api, idProvider, ingredientLabels), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CartService get() {
    // Each provider is asked once per call, left to right, so the API is resolved before the id
    // provider and the labels.
    return provideOrderServiceValue(module, apiProvider.get(), idProviderProvider.get(), ingredientLabelsProvider.get());
  }
}
