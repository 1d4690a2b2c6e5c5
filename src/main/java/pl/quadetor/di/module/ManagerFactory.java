/*
 * Wraps AppModule.providePromoService so that a PromoService is built from a given PromoApi,
 * throwing NullPointerException if the module returns null.
 */
package pl.quadetor.di.module;

import dagger.internal.Preconditions;
import pl.quadetor.services.promo.PromoApi;
import pl.quadetor.services.promo.PromoService;

public final class ManagerFactory {
  public static PromoService provideManager(AppModule instance, PromoApi helper) {
    return Preconditions.checkNotNull(instance.providePromoService(helper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
