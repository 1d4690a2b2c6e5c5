/*
 * Dagger Factory that hands out the AuthInterceptor made by AppModule.provideAuthInterceptor,
 * asking the module again on every get() and throwing NullPointerException when it returns null.
 */
package pl.quadetor.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import pl.quadetor.interceptors.AuthInterceptor;

public final class ConfigFactory implements Factory<AuthInterceptor> {
  private final AppModule module;

  public ConfigFactory(AppModule module) {
    this.module = module;
  }

  public static ConfigFactory create(AppModule module) {
    return new ConfigFactory(module);
  }

  /**
   * Usable without a factory instance; get() delegates here with the stored module.
   */
  public static AuthInterceptor provideConfig(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideAuthInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AuthInterceptor get() {
    return provideConfig(module);
  }
}
