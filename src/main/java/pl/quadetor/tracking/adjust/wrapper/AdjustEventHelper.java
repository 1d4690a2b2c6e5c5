/*
 * Static helpers that send one key/value pair to one or more of an event's parameter kinds, so
 * that the shorthand methods on TrackingEvent share this routing.
 */
package pl.quadetor.tracking.adjust.wrapper;

public final class AdjustEventHelper {

    public static void addCallbackParameterTo(TrackingEvent trackedEvent, String key, String value) {
        trackedEvent.addCallbackParameter(key, value);
    }

    public static void addCallbackAndPartnerParameterTo(TrackingEvent event, String key, String value) {
        event.addCallbackParameter(key, value);
        event.addPartnerParameter(key, value);
    }

    /**
     * The same pair goes to both the session callback set and the session partner set.
     */
    public static void addSessionParameterTo(TrackingEvent trackedEvent, String key, String value) {
        trackedEvent.addSessionCallbackParameter(key, value);
        trackedEvent.addSessionPartnerParameter(key, value);
    }
}
