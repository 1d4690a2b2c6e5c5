/*
 * Hands the SessionContext from its provider to TrackingModule.createTrackingSender and returns
 * the FirebaseEventTracker it builds. CoordinatorFactory takes a FirebaseEventTracker provider as
 * its third input. The SessionContext is resolved inside each get(), not when this factory is
 * constructed.
 */
package pl.quadetor.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.quadetor.session.SessionContext;
import pl.quadetor.tracking.firebase.FirebaseEventTracker;

/**
 * Supplies the FirebaseEventTracker from TrackingModule.createTrackingSender.
 */
public final class SessionStoreFactory implements Factory<FirebaseEventTracker> {
  private final TrackingModule module;

  private final Provider<SessionContext> sessionContextProvider;

  public SessionStoreFactory(TrackingModule module, Provider<SessionContext> sessionContext) {
    this.module = module;
    this.sessionContextProvider = sessionContext;
  }

  public static SessionStoreFactory create(TrackingModule module, Provider<SessionContext> sessionContext) {
    return new SessionStoreFactory(module, sessionContext);
  }

  @Override
  public FirebaseEventTracker get() {
    // A null tracker from the module throws NullPointerException here.
    return Preconditions.checkNotNull(module.createTrackingSender(sessionContextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
