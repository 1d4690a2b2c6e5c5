/*
 * Top of the tracking chain: get() asks its providers for an AdjustTracker, an EventTracker and a
 * FirebaseEventTracker and passes them to TrackingModule.createEventTracker. The latter two types
 * are what CompositeStoreFactory and SessionStoreFactory supply, and each of those takes a
 * SessionContext. One get() here can therefore reach the SessionContext chain twice unless those
 * providers share a single instance.
 */
package pl.quadetor.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.quadetor.tracking.TrackingEvents;
import pl.quadetor.tracking.adjust.AdjustTracker;
import pl.quadetor.tracking.event.EventTracker;
import pl.quadetor.tracking.firebase.FirebaseEventTracker;

/**
 * Supplies the TrackingEvents dispatcher from TrackingModule.createEventTracker and the three
 * trackers it combines.
 */
public final class CoordinatorFactory implements Factory<TrackingEvents> {
  private final TrackingModule module;

  private final Provider<AdjustTracker> adjustTrackerProvider;

  private final Provider<EventTracker> eventTrackerProvider;

  private final Provider<FirebaseEventTracker> firebaseTrackerProvider;

  public CoordinatorFactory(TrackingModule module, Provider<AdjustTracker> adjustTracker, Provider<EventTracker> eventTracker, Provider<FirebaseEventTracker> firebaseTracker) {
    this.module = module;
    this.adjustTrackerProvider = adjustTracker;
    this.eventTrackerProvider = eventTracker;
    this.firebaseTrackerProvider = firebaseTracker;
  }

  public static CoordinatorFactory create(TrackingModule module, Provider<AdjustTracker> adjustTracker, Provider<EventTracker> eventTracker, Provider<FirebaseEventTracker> firebaseTracker) {
    return new CoordinatorFactory(module, adjustTracker, eventTracker, firebaseTracker);
  }

  @Override
  public TrackingEvents get() {
    // The providers are read left to right, Adjust first, so if a later provider fails, the
    // earlier ones have already been asked.
    return Preconditions.checkNotNull(module.createEventTracker(adjustTrackerProvider.get(), eventTrackerProvider.get(), firebaseTrackerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
