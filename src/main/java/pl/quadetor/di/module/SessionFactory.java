/*
 * Dagger factory that builds ApiCredentials by passing two strings to AppModule.provideConfig: one
 * from a key provider and one from a value provider.
 */
package pl.quadetor.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.quadetor.api.ApiCredentials;

public final class SessionFactory implements Factory<ApiCredentials> {
  private final AppModule module;

  private final Provider<String> keyProvider;

  private final Provider<String> valueProvider;

  public SessionFactory(AppModule module, Provider<String> key, Provider<String> value) {
    this.module = module;
    this.keyProvider = key;
    this.valueProvider = value;
  }

  @Override
  public ApiCredentials get() {
    // On each get call the key is read before the value, matching provideConfig's parameter order;
    // a null result throws NullPointerException.
    return Preconditions.checkNotNull(module.provideConfig(keyProvider.get(), valueProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SessionFactory create(AppModule module, Provider<String> key, Provider<String> value) {
    return new SessionFactory(module, key, value);
  }

  /**
   * Static form taking the module and both strings directly.
   */
  public static ApiCredentials provideSession(AppModule instance, String key, String value) {
    return Preconditions.checkNotNull(instance.provideConfig(key, value), "Cannot return null from a non-@Nullable @Provides method");
  }
}
