package pl.quadetor.di.module;

import dagger.internal.Preconditions;

import pl.quadetor.api.ApiClient;
import pl.quadetor.services.menu.MenuMarker;

public final class ProfileServiceProvider {
  /**
   * Returns the MenuMarker from AppModule.provideMenuMarker. A null result throws
   * NullPointerException.
   */
  public static MenuMarker provideProfileService(AppModule instance, ApiClient client) {
    return Preconditions.checkNotNull(instance.provideMenuMarker(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
