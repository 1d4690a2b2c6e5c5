/*
 * Dagger factory for AdjustTracker. It takes an AdjustApi and a SessionContext from two providers
 * and passes them to TrackingModule.createAdjustTracker, which constructs the tracker from them.
 */
package pl.quadetor.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.quadetor.session.SessionContext;
import pl.quadetor.tracking.adjust.AdjustTracker;
import pl.quadetor.tracking.adjust.wrapper.AdjustApi;

public final class AdjustTrackerFactory implements Factory<AdjustTracker> {
  private final TrackingModule module;

  private final Provider<AdjustApi> storageProvider;

  private final Provider<SessionContext> preferencesProvider;

  public AdjustTrackerFactory(TrackingModule module, Provider<AdjustApi> storage,
      Provider<SessionContext> preferences) {
    this.module = module;
    this.storageProvider = storage;
    this.preferencesProvider = preferences;
  }

  @Override
  public AdjustTracker get() {
    // On every get call the providers are read in argument order, storage first; a null tracker
    // from the module throws NullPointerException.
    return Preconditions.checkNotNull(module.createAdjustTracker(storageProvider.get(), preferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AdjustTrackerFactory create(TrackingModule module, Provider<AdjustApi> storage,
      Provider<SessionContext> preferences) {
    return new AdjustTrackerFactory(module, storage, preferences);
  }

  /**
   * Static path for callers that already hold both dependencies, with the same null check.
   */
  public static AdjustTracker provideAdjustTracker(TrackingModule instance, AdjustApi storage,
      SessionContext preferences) {
    return Preconditions.checkNotNull(instance.createAdjustTracker(storage, preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
