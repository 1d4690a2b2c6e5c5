/*
 * Dagger factory for AppboyTrackerContract. It passes a provider-supplied Context to
 * TrackingModule.createConfigStorage, which returns a new AppboyTracker for that context.
 */
package pl.quadetor.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.quadetor.tracking.appboy.AppboyTrackerContract;

public final class LocationStorageFactory implements Factory<AppboyTrackerContract> {
  private final TrackingModule module;

  private final Provider<Context> contextProvider;

  public LocationStorageFactory(TrackingModule module, Provider<Context> context) {
    this.module = module;
    this.contextProvider = context;
  }

  @Override
  public AppboyTrackerContract get() {
    // Module and context provider are fixed at construction. Each get call reads the provider and
    // asks the module again, throwing NullPointerException on null.
    return Preconditions.checkNotNull(module.createConfigStorage(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LocationStorageFactory create(TrackingModule module, Provider<Context> context) {
    return new LocationStorageFactory(module, context);
  }

  /**
   * Static form used with an explicit module and Context.
   */
  public static AppboyTrackerContract provideLocationStore(TrackingModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.createConfigStorage(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
