/*
 * Obtains the MenuApi from AppModule.lookupMenuApi for a given ApiClient and throws
 * NullPointerException if the lookup yields null; the class offers only this static method.
 */
package pl.quadetor.di.module;

import dagger.internal.Preconditions;
import pl.quadetor.api.ApiClient;
import pl.quadetor.services.menu.MenuApi;

public final class ClientServiceFactory {
  public static MenuApi provideClientService(AppModule instance, ApiClient client) {
    return Preconditions.checkNotNull(instance.lookupMenuApi(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
