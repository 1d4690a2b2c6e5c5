/*
 * Dagger factory that builds an HmacSigningInterceptor through
 * AppModule.provideSigningInterceptor, feeding it the ApiCredentials from its provider.
 */
package pl.quadetor.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.quadetor.api.ApiCredentials;
import pl.quadetor.interceptors.HmacSigningInterceptor;

public final class RepositoryFactory3 implements Factory<HmacSigningInterceptor> {
  private final AppModule module;

  private final Provider<ApiCredentials> sessionProvider;

  public RepositoryFactory3(AppModule module, Provider<ApiCredentials> session) {
    this.module = module;
    this.sessionProvider = session;
  }

  @Override
  public HmacSigningInterceptor get() {
    // The credentials provider is read on every get call; a null interceptor from the module
    // throws NullPointerException with the message shown.
    return Preconditions.checkNotNull(module.provideSigningInterceptor(sessionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryFactory3 create(AppModule module, Provider<ApiCredentials> session) {
    return new RepositoryFactory3(module, session);
  }

  /**
   * Static variant for an explicit module and credentials, with the same null check.
   */
  public static HmacSigningInterceptor provideRepository(AppModule instance, ApiCredentials session) {
    return Preconditions.checkNotNull(instance.provideSigningInterceptor(session), "Cannot return null from a non-@Nullable @Provides method");
  }
}
