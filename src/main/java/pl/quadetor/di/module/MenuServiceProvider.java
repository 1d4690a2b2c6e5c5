/*
 * Static helper returning the PromoApi that AppModule.providePromoApi builds from an ApiClient,
 * throwing NullPointerException if that result is null.
 */
package pl.quadetor.di.module;

import dagger.internal.Preconditions;

import pl.quadetor.api.ApiClient;
import pl.quadetor.services.promo.PromoApi;

public final class MenuServiceProvider {
  public static PromoApi provideMenuService(AppModule instance, ApiClient client) {
    return Preconditions.checkNotNull(instance.providePromoApi(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
