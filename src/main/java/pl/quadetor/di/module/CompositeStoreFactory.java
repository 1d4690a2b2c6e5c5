/*
 * Feeds TrackingModule.createTrackingClient with an Appboy tracker, a SessionContext and an
 * AddressTracking, each pulled from its provider on every get(). The result is an EventTracker of
 * the kind CoordinatorFactory passes into createEventTracker. The providers are asked only inside
 * get(), so constructing this factory touches none of the three dependencies.
 */
package pl.quadetor.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.quadetor.session.SessionContext;
import pl.quadetor.tracking.address.AddressTracking;
import pl.quadetor.tracking.appboy.AppboyTrackerContract;
import pl.quadetor.tracking.event.EventTracker;

/**
 * Supplies the EventTracker from TrackingModule.createTrackingClient.
 */
public final class CompositeStoreFactory implements Factory<EventTracker> {
  private final TrackingModule module;

  private final Provider<AppboyTrackerContract> appboyTrackerProvider;

  private final Provider<SessionContext> sessionContextProvider;

  private final Provider<AddressTracking> addressTrackingProvider;

  public CompositeStoreFactory(TrackingModule module, Provider<AppboyTrackerContract> appboyTracker, Provider<SessionContext> sessionContext, Provider<AddressTracking> addressTracking) {
    this.module = module;
    this.appboyTrackerProvider = appboyTracker;
    this.sessionContextProvider = sessionContext;
    this.addressTrackingProvider = addressTracking;
  }

  public static CompositeStoreFactory create(TrackingModule module, Provider<AppboyTrackerContract> appboyTracker, Provider<SessionContext> sessionContext, Provider<AddressTracking> addressTracking) {
    return new CompositeStoreFactory(module, appboyTracker, sessionContext, addressTracking);
  }

  @Override
  public EventTracker get() {
    // Java evaluates the three provider calls left to right, Appboy tracker first. A null result
    // from the module throws NullPointerException.
    return Preconditions.checkNotNull(module.createTrackingClient(appboyTrackerProvider.get(), sessionContextProvider.get(), addressTrackingProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
