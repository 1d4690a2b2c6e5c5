/*
 * Builds a MenuRepository through AppModule.provideMenuRepository from a MenuApi, a MenuMarker and
 * an IngredientLabels mapper, passed in that order; a null repository from the module throws
 * NullPointerException.
 */
package pl.quadetor.di.module;

import dagger.internal.Preconditions;
import pl.quadetor.backend.mappers.IngredientLabels;
import pl.quadetor.services.menu.MenuApi;
import pl.quadetor.services.menu.MenuMarker;
import pl.quadetor.services.menu.MenuRepository;

public final class RepositoryFactory2 {
  public static MenuRepository provideRepository(
      AppModule instance,
      MenuApi delegate,
      MenuMarker marker,
      IngredientLabels mapper) {
    return Preconditions.checkNotNull(instance.provideMenuRepository(delegate, marker, mapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
