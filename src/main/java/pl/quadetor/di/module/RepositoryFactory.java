/*
 * Produces a SessionContext of the kind the tracking factories consume. get() reads the
 * CheckoutState and the AppPreferenceStore from their providers and passes both to
 * TrackingModule.createPreferencesStore. SessionStoreFactory and CompositeStoreFactory each take a
 * SessionContext provider, so how often this runs depends on whether that provider is shared.
 */
package pl.quadetor.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.quadetor.session.SessionContext;
import pl.quadetor.shared.holders.CheckoutState;
import pl.quadetor.storage.AppPreferenceStore;

/**
 * Supplies the SessionContext from TrackingModule.createPreferencesStore.
 */
public final class RepositoryFactory implements Factory<SessionContext> {
  private final TrackingModule module;

  private final Provider<CheckoutState> checkoutStateProvider;

  private final Provider<AppPreferenceStore> appPreferenceStoreProvider;

  public RepositoryFactory(TrackingModule module, Provider<CheckoutState> checkoutState, Provider<AppPreferenceStore> appPreferenceStore) {
    this.module = module;
    this.checkoutStateProvider = checkoutState;
    this.appPreferenceStoreProvider = appPreferenceStore;
  }

  public static RepositoryFactory create(TrackingModule module, Provider<CheckoutState> checkoutState, Provider<AppPreferenceStore> appPreferenceStore) {
    return new RepositoryFactory(module, checkoutState, appPreferenceStore);
  }

  @Override
  public SessionContext get() {
    // Checkout state goes first and the preference store second, matching createPreferencesStore's
    // parameters. A null result throws NullPointerException.
    return Preconditions.checkNotNull(module.createPreferencesStore(checkoutStateProvider.get(), appPreferenceStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
