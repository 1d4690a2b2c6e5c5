package pl.quadetor.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the API key from AppModule; SessionFactory takes it as the key of ApiCredentials.
 */
public final class AppNameFactory implements Factory<String> {
  private final AppModule module;

  public AppNameFactory(AppModule module) {
    this.module = module;
  }

  public static AppNameFactory create(AppModule module) {
    return new AppNameFactory(module);
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(module.provideApiKey(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
