/*
 * Dagger factory producing a Session by handing the AppPreferenceStore from its provider to
 * NetworkModule2.provideWrapper.
 */
package pl.quadetor.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.quadetor.api.Session;
import pl.quadetor.storage.AppPreferenceStore;

public final class StorageProvidesFactory implements Factory<Session> {
  private final NetworkModule2 module;

  private final Provider<AppPreferenceStore> providerProvider;

  public StorageProvidesFactory(NetworkModule2 module, Provider<AppPreferenceStore> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public Session get() {
    // The store provider is read on every get call, so whether the same store is reused depends on
    // that provider; a null Session throws NullPointerException.
    return Preconditions.checkNotNull(module.provideWrapper(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StorageProvidesFactory create(NetworkModule2 module, Provider<AppPreferenceStore> provider) {
    return new StorageProvidesFactory(module, provider);
  }

  /**
   * Static variant for an explicit module and store.
   */
  public static Session provideSession(NetworkModule2 instance, AppPreferenceStore store) {
    return Preconditions.checkNotNull(instance.provideWrapper(store), "Cannot return null from a non-@Nullable @Provides method");
  }
}
