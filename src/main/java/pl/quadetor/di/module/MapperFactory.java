/*
 * Bridges AppModule.provideIngredientLabels, which wraps a Context in AndroidIngredientLabels. A
 * caller that holds a Context and the module can use the static provideMapperValue without a
 * provider, and get() is that same call with the provider's Context. AppModule's cart, menu and
 * restaurant services take the result.
 */
package pl.quadetor.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.quadetor.backend.mappers.IngredientLabels;

/**
 * Supplies the IngredientLabels that AppModule builds from the Context, a new one on every get().
 */
public final class MapperFactory implements Factory<IngredientLabels> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public MapperFactory(AppModule module, Provider<Context> context) {
    this.module = module;
    this.contextProvider = context;
  }

  public static MapperFactory create(AppModule module, Provider<Context> context) {
    return new MapperFactory(module, context);
  }

  /**
   * A null from the module throws NullPointerException before any service sees it.
   */
  public static IngredientLabels provideMapperValue(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideIngredientLabels(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IngredientLabels get() {
    return provideMapperValue(module, contextProvider.get());
  }
}
