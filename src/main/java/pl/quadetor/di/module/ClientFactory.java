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

/**
 * Builds an ApiClient from four interceptors, two executors and a base URL on every get(). Nothing
 * is cached here.
 */
public final class ClientFactory implements Factory<ApiClient> {
  private final AppModule module;

  /**
   * The field names do not follow their types. This provider supplies the HmacSigningInterceptor,
   * and the next three supply the other interceptors.
   */
  private final Provider<HmacSigningInterceptor> settingsProvider;

  private final Provider<AuthHeaderInterceptor> tokenProvider;

  private final Provider<AuthInterceptor> configProvider;

  private final Provider<BaseUrlInterceptor> storageProvider;

  /**
   * Both executor providers have the same type, so swapping them still compiles but gives
   * AppModule the wrong executor.
   */
  private final Provider<Executor> mainExecutorProvider;

  private final Provider<Executor> backgroundExecutorProvider;

  private final Provider<String> baseUrlProvider;

  public ClientFactory(
      AppModule module,
      Provider<HmacSigningInterceptor> settingsProvider,
      Provider<AuthHeaderInterceptor> tokenProvider,
      Provider<AuthInterceptor> configProvider,
      Provider<BaseUrlInterceptor> storageProvider,
      Provider<Executor> mainExecutorProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<String> baseUrlProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.tokenProvider = tokenProvider;
    this.configProvider = configProvider;
    this.storageProvider = storageProvider;
    this.mainExecutorProvider = mainExecutorProvider;
    this.backgroundExecutorProvider = backgroundExecutorProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  public static ClientFactory create(
      AppModule module,
      Provider<HmacSigningInterceptor> settingsProvider,
      Provider<AuthHeaderInterceptor> tokenProvider,
      Provider<AuthInterceptor> configProvider,
      Provider<BaseUrlInterceptor> storageProvider,
      Provider<Executor> mainExecutorProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<String> baseUrlProvider) {
    return new ClientFactory(
        module,
        settingsProvider,
        tokenProvider,
        configProvider,
        storageProvider,
        mainExecutorProvider,
        backgroundExecutorProvider,
        baseUrlProvider);
  }

  public static ApiClient provideClient(
      AppModule instance,
      HmacSigningInterceptor settings,
      AuthHeaderInterceptor token,
      AuthInterceptor config,
      BaseUrlInterceptor storage,
      Executor mainExecutor,
      Executor backgroundExecutor,
      String baseUrl) {
    // Arguments must stay in the order provideComponent takes them. A null client throws
    // NullPointerException.
    return Preconditions.checkNotNull(instance.provideComponent(settings, token, config, storage, mainExecutor, backgroundExecutor, baseUrl), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ApiClient get() {
    // Java evaluates the provider calls left to right on each get(). Each ApiClient gets whatever
    // those providers return at that moment.
    return provideClient(
        module,
        settingsProvider.get(),
        tokenProvider.get(),
        configProvider.get(),
        storageProvider.get(),
        mainExecutorProvider.get(),
        backgroundExecutorProvider.get(),
        baseUrlProvider.get());
  }
}
