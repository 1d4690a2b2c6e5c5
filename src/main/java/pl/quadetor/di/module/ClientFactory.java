/*
 * Assembles the ApiClient from the four request interceptors, two executors and a base URL string.
 * The constructor stores one Provider per dependency; get() asks each provider for a value in
 * declared order, hands the values to provideClient, and that static method forwards them to
 * AppModule.provideApiClient and rejects a null result. Nothing is cached here, so each get() call
 * asks the module again and uses whatever the providers return at that moment.
 */
package pl.quadetor.di.module;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import pl.quadetor.api.ApiClient;
import pl.quadetor.interceptors.AuthHeaderInterceptor;
import pl.quadetor.interceptors.AuthInterceptor;
import pl.quadetor.interceptors.BaseUrlInterceptor;
import pl.quadetor.interceptors.HmacSigningInterceptor;

public final class ClientFactory implements Factory<ApiClient> {
  private final AppModule module;

  private final Provider<HmacSigningInterceptor> signingInterceptorProvider;

  private final Provider<AuthHeaderInterceptor> authHeaderInterceptorProvider;

  private final Provider<AuthInterceptor> authInterceptorProvider;

  private final Provider<BaseUrlInterceptor> baseUrlInterceptorProvider;

  /**
   * Both executor providers share the type Provider<Executor>, so only their position in the
   * constructor separates the I/O executor from the callback executor; swapping them still
   * compiles.
   */
  private final Provider<Executor> ioExecutorProvider;

  private final Provider<Executor> callbackExecutorProvider;

  /**
   * Typed only as String, so the compiler cannot catch a wrong string provider passed in this
   * slot; its value reaches provideApiClient as the last argument.
   */
  private final Provider<String> baseUrlProvider;

  public ClientFactory(
      AppModule module,
      Provider<HmacSigningInterceptor> signingInterceptorProvider,
      Provider<AuthHeaderInterceptor> authHeaderInterceptorProvider,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<BaseUrlInterceptor> baseUrlInterceptorProvider,
      Provider<Executor> ioExecutorProvider,
      Provider<Executor> callbackExecutorProvider,
      Provider<String> baseUrlProvider) {
    this.module = module;
    this.signingInterceptorProvider = signingInterceptorProvider;
    this.authHeaderInterceptorProvider = authHeaderInterceptorProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.baseUrlInterceptorProvider = baseUrlInterceptorProvider;
    this.ioExecutorProvider = ioExecutorProvider;
    this.callbackExecutorProvider = callbackExecutorProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  /**
   * Same as the constructor; the argument order must match it, because the two Executor providers
   * cannot be told apart by type.
   */
  public static ClientFactory create(
      AppModule module,
      Provider<HmacSigningInterceptor> signingInterceptorProvider,
      Provider<AuthHeaderInterceptor> authHeaderInterceptorProvider,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<BaseUrlInterceptor> baseUrlInterceptorProvider,
      Provider<Executor> ioExecutorProvider,
      Provider<Executor> callbackExecutorProvider,
      Provider<String> baseUrlProvider) {
    return new ClientFactory(
        module,
        signingInterceptorProvider,
        authHeaderInterceptorProvider,
        authInterceptorProvider,
        baseUrlInterceptorProvider,
        ioExecutorProvider,
        callbackExecutorProvider,
        baseUrlProvider);
  }

  public static ApiClient provideClient(
      AppModule instance,
      HmacSigningInterceptor signingInterceptor,
      AuthHeaderInterceptor authHeaderInterceptor,
      AuthInterceptor authInterceptor,
      BaseUrlInterceptor baseUrlInterceptor,
      Executor ioExecutor,
      Executor callbackExecutor,
      String baseUrl) {
    // Arguments must stay in the order provideApiClient takes them. A null client throws
    // NullPointerException.
    return Preconditions.checkNotNull(instance.provideApiClient(signingInterceptor, authHeaderInterceptor, authInterceptor, baseUrlInterceptor, ioExecutor, callbackExecutor, baseUrl), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ApiClient get() {
    // Only the built client is checked for null here; the values taken from the providers are
    // passed on unchecked.
    return provideClient(
        module,
        signingInterceptorProvider.get(),
        authHeaderInterceptorProvider.get(),
        authInterceptorProvider.get(),
        baseUrlInterceptorProvider.get(),
        ioExecutorProvider.get(),
        callbackExecutorProvider.get(),
        baseUrlProvider.get());
  }
}
