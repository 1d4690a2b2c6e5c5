/*
 * Supplies the CheckoutState that SharedModule2.provideShared builds from the AppPreferenceStore.
 * Each get() reads the store provider and asks the module again; since the module constructs a new
 * CheckoutStateImpl per call, separate get() calls yield separate state objects even when they
 * wrap the same store.
 */
package pl.quadetor.di.module;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import pl.quadetor.storage.AppPreferenceStore;
import pl.quadetor.shared.holders.CheckoutState;

public final class SharedFactory implements Factory<CheckoutState> {
  private final SharedModule2 module;

  /**
   * Supplies the store passed to CheckoutStateImpl.
   */
  private final Provider<AppPreferenceStore> preferenceStoreProvider;

  public SharedFactory(SharedModule2 module,
      Provider<AppPreferenceStore> preferenceStoreProvider) {
    this.module = module;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  public static SharedFactory create(SharedModule2 module,
      Provider<AppPreferenceStore> preferenceStoreProvider) {
    return new SharedFactory(module, preferenceStoreProvider);
  }

  public static CheckoutState provideShared(SharedModule2 instance,
      AppPreferenceStore preferenceStore) {
    return Preconditions.checkNotNull(instance.provideShared(preferenceStore), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CheckoutState get() {
    return provideShared(module, preferenceStoreProvider.get());
  }
}
