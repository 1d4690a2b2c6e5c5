/*
 * Wraps AppModule.provideAuthHeaderInterceptor in a Factory. Each get() asks the provider for a
 * Session and passes it to the module, so every call builds a new interceptor around whatever
 * Session the provider returns at that moment.
 */
package pl.quadetor.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.quadetor.api.Session;
import pl.quadetor.interceptors.AuthHeaderInterceptor;

/**
 * Supplies the AuthHeaderInterceptor that AppModule builds around the Session. The class name does
 * not reflect that type.
 */
public final class ApiClientFactory implements Factory<AuthHeaderInterceptor> {
  private final AppModule module;

  private final Provider<Session> sessionProvider;

  public ApiClientFactory(AppModule module, Provider<Session> session) {
    this.module = module;
    this.sessionProvider = session;
  }

  public static ApiClientFactory create(AppModule module, Provider<Session> session) {
    return new ApiClientFactory(module, session);
  }

  @Override
  public AuthHeaderInterceptor get() {
    // A null from the module throws NullPointerException with this message, so it never reaches
    // the ApiClient.
    return Preconditions.checkNotNull(module.provideAuthHeaderInterceptor(sessionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
