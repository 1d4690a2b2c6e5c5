/*
 * Exposes AppModule.provideAddressSuggestApi as a static call. The caller passes the module and an
 * ApiClient and gets back the API created from that client, with no provider or caching in
 * between.
 */
package pl.quadetor.di.module;

import dagger.internal.Preconditions;

import pl.quadetor.api.ApiClient;
import pl.quadetor.services.address.AddressSuggestApi;

public final class AuthServiceFactory {
  /**
   * Returns the AddressSuggestApi from AppModule.provideAddressSuggestApi. A null result throws
   * NullPointerException.
   */
  public static AddressSuggestApi provideAuthService(AppModule instance, ApiClient client) {
    return Preconditions.checkNotNull(instance.provideAddressSuggestApi(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
