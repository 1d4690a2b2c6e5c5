/*
 * Builds the UserService through AppModule.provideUserService from a UserApi and an
 * AppPreferenceStore. The stored providers are read once per get(), UserApi before the store, and
 * their values go through provideHandler, which throws NullPointerException if the module returns
 * null. Its output type matches what the handlerProvider of DispatcherFactory expects.
 */
package pl.quadetor.di.module;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import pl.quadetor.storage.AppPreferenceStore;
import pl.quadetor.services.user.UserApi;
import pl.quadetor.services.user.UserService;

public final class HandlerFactory implements Factory<UserService> {
  private final AppModule module;

  /**
   * Supplies the UserApi passed first to provideUserService.
   */
  private final Provider<UserApi> handlerProvider;

  private final Provider<AppPreferenceStore> gatewayProvider;

  public HandlerFactory(AppModule module, Provider<UserApi> handlerProvider,
      Provider<AppPreferenceStore> gatewayProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.gatewayProvider = gatewayProvider;
  }

  public static HandlerFactory create(AppModule module, Provider<UserApi> handlerProvider,
      Provider<AppPreferenceStore> gatewayProvider) {
    return new HandlerFactory(module, handlerProvider, gatewayProvider);
  }

  public static UserService provideHandler(AppModule instance, UserApi handler,
      AppPreferenceStore gateway) {
    return Preconditions.checkNotNull(instance.provideUserService(handler, gateway), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UserService get() {
    return provideHandler(module, handlerProvider.get(), gatewayProvider.get());
  }
}
