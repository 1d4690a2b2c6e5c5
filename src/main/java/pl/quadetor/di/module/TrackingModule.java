/*
 * Builds the tracking objects, each method returning a new instance per call. A
 * DefaultSessionContext made from CheckoutState and AppPreferenceStore is the shared input of the
 * Firebase, event and Adjust trackers. TrackingEventDispatcher combines those three trackers into
 * one TrackingEvents, and the storage-style methods wrap a Context. Callers therefore need the
 * session context and leaf objects before the trackers, and the three trackers before the
 * dispatcher.
 */
package pl.quadetor.di.module;

import android.content.Context;

import pl.quadetor.tracking.TrackingEventDispatcher;
import pl.quadetor.tracking.TrackingEvents;
import pl.quadetor.tracking.address.AddressTracking;
import pl.quadetor.tracking.address.AddressTrackingImpl;
import pl.quadetor.tracking.event.EventTracker;
import pl.quadetor.tracking.appboy.AppboyTracker;
import pl.quadetor.tracking.appboy.AppboyTrackerContract;
import pl.quadetor.tracking.firebase.FirebaseEventTracker;
import pl.quadetor.session.DefaultSessionContext;
import pl.quadetor.session.SessionContext;
import pl.quadetor.shared.holders.CheckoutState;
import pl.quadetor.storage.AppPreferenceStore;
import pl.quadetor.tracking.adjust.AdjustTracker;
import pl.quadetor.tracking.adjust.wrapper.AdjustApi;
import pl.quadetor.tracking.adjust.wrapper.AdjustApiImpl;

public class TrackingModule {

    /**
     * Takes already-built trackers, so it must be created after createAdjustTracker,
     * createTrackingClient and createTrackingSender have produced them.
     */
    TrackingEvents createEventTracker(AdjustTracker adjustTracker, EventTracker eventTracker, FirebaseEventTracker firebaseTracker) {
        return new TrackingEventDispatcher(adjustTracker, eventTracker, firebaseTracker);
    }

    AppboyTrackerContract createConfigStorage(Context context) {
        return new AppboyTracker(context);
    }

    FirebaseEventTracker createTrackingSender(SessionContext sessionContext) {
        return new FirebaseEventTracker(sessionContext);
    }

    /**
     * Needs three inputs built here, from createConfigStorage, createPreferencesStore and
     * createLocationSource.
     */
    EventTracker createTrackingClient(AppboyTrackerContract appboyTrackerContract, SessionContext checkoutState, AddressTracking locationSource) {
        return new EventTracker(appboyTrackerContract, checkoutState, locationSource);
    }

    AdjustTracker createAdjustTracker(AdjustApi adjustApi, SessionContext sessionContext) {
        return new AdjustTracker(adjustApi, sessionContext);
    }

    AdjustApi createAdjustStorage(Context context) {
        return new AdjustApiImpl(context);
    }

    /**
     * Combines CheckoutState and AppPreferenceStore into the SessionContext that
     * createTrackingSender, createTrackingClient and createAdjustTracker take.
     */
    SessionContext createPreferencesStore(CheckoutState checkoutState, AppPreferenceStore appPreferenceStore) {
        return new DefaultSessionContext(checkoutState, appPreferenceStore);
    }

    AddressTracking createLocationSource(Context context, AppPreferenceStore appPreferenceStore) {
        return new AddressTrackingImpl(context, appPreferenceStore);
    }
}
