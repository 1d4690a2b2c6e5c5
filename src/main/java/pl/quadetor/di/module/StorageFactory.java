/*
 * Builds the AddressTracking through TrackingModule.createLocationSource from a Context and the
 * AppPreferenceStore, both read from providers inside get(). CompositeStoreFactory takes an
 * AddressTracking provider as its third input, so this sits under the event tracker beside
 * RepositoryFactory.
 */
package pl.quadetor.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.quadetor.storage.AppPreferenceStore;
import pl.quadetor.tracking.address.AddressTracking;

/**
 * Supplies the AddressTracking from TrackingModule.createLocationSource.
 */
public final class StorageFactory implements Factory<AddressTracking> {
  private final TrackingModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AppPreferenceStore> appPreferenceStoreProvider;

  public StorageFactory(TrackingModule module, Provider<Context> context, Provider<AppPreferenceStore> appPreferenceStore) {
    this.module = module;
    this.contextProvider = context;
    this.appPreferenceStoreProvider = appPreferenceStore;
  }

  public static StorageFactory create(TrackingModule module, Provider<Context> context, Provider<AppPreferenceStore> appPreferenceStore) {
    return new StorageFactory(module, context, appPreferenceStore);
  }

  @Override
  public AddressTracking get() {
    // The Context goes first and the preference store second, as createLocationSource declares
    // them. A null from the module throws NullPointerException.
    return Preconditions.checkNotNull(module.createLocationSource(contextProvider.get(), appPreferenceStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
