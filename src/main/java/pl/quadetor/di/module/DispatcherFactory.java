/*
 * Supplies the UserManager through ServiceModule.provideDispatcher, which builds it from a
 * UserService and an AppPreferenceStore. get() reads both providers, UserService first and then
 * the store, and passes them on; the module constructs a new UserManager each time, so nothing
 * here shares one instance between calls.
 */
package pl.quadetor.di.module;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import pl.quadetor.checkout.UserManager;
import pl.quadetor.storage.AppPreferenceStore;
import pl.quadetor.services.user.UserService;

public final class DispatcherFactory implements Factory<UserManager> {
  private final ServiceModule module;

  /**
   * Supplies the UserService that becomes the first argument to the UserManager constructor.
   */
  private final Provider<UserService> handlerProvider;

  /**
   * Supplies the preference store passed as the second argument.
   */
  private final Provider<AppPreferenceStore> gatewayProvider;

  public DispatcherFactory(
      ServiceModule module,
      Provider<UserService> handlerProvider,
      Provider<AppPreferenceStore> gatewayProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.gatewayProvider = gatewayProvider;
  }

  public static DispatcherFactory create(ServiceModule module,
      Provider<UserService> handlerProvider,
      Provider<AppPreferenceStore> gatewayProvider) {
    return new DispatcherFactory(module, handlerProvider, gatewayProvider);
  }

  public static UserManager provideDispatcher(ServiceModule instance,
      UserService handler, AppPreferenceStore gateway) {
    return Preconditions.checkNotNull(instance.provideDispatcher(handler, gateway), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UserManager get() {
    return provideDispatcher(module, handlerProvider.get(), gatewayProvider.get());
  }
}
