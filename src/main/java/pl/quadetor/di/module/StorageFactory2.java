/*
 * Provides the BaseUrlInterceptor from AppModule.provideBaseUrlInterceptor as a Dagger Factory,
 * with no inputs beyond the module; every get() calls the module anew and a null interceptor
 * throws NullPointerException. Its type matches the baseUrlInterceptorProvider that ClientFactory
 * expects.
 */
package pl.quadetor.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import pl.quadetor.interceptors.BaseUrlInterceptor;

public final class StorageFactory2 implements Factory<BaseUrlInterceptor> {
  private final AppModule module;

  public StorageFactory2(AppModule module) {
    this.module = module;
  }

  public static StorageFactory2 create(AppModule module) {
    return new StorageFactory2(module);
  }

  public static BaseUrlInterceptor provideStorage(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideBaseUrlInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BaseUrlInterceptor get() {
    return provideStorage(module);
  }
}
