/*
 * Wraps AppModule.provideBaseUrl in a Factory. Because the module returns a fixed literal, every
 * get() yields an equal string, and the null check matters only if a subclass overrides the
 * method.
 */
package pl.quadetor.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the base URL the ApiClient is built with.
 */
public final class BaseUrlFactory implements Factory<String> {
  private final AppModule module;

  public BaseUrlFactory(AppModule module) {
    this.module = module;
  }

  public static BaseUrlFactory create(AppModule module) {
    return new BaseUrlFactory(module);
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(module.provideBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
