package pl.quadetor.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the API secret from AppModule; SessionFactory takes it as the value of ApiCredentials.
 */
public final class DeviceIdFactory implements Factory<String> {
  private final AppModule module;

  public DeviceIdFactory(AppModule module) {
    this.module = module;
  }

  public static DeviceIdFactory create(AppModule module) {
    return new DeviceIdFactory(module);
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(module.provideApiSecret(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
