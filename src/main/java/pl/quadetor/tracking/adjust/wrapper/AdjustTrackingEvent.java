/*
 * Wraps one Adjust SDK event. Each setter writes to the underlying AdjustEvent and also copies the
 * value into a local field, so toString can print what was set. Session parameters go to Adjust's
 * session-wide store instead of this event, but they are still recorded here. trackEvent sends the
 * event and logs this copy under the AdjustDebug tag, so every parameter must be added before that
 * call.
 */
package pl.quadetor.tracking.adjust.wrapper;

import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

public class AdjustTrackingEvent implements TrackingEvent {
    private final com.adjust.sdk.AdjustEvent adjustEvent;
    private final String token;
    /**
     * These maps are read only by toString. A repeated key keeps its last value.
     */
    private final Map<String, String> callbackParams = new HashMap<>();
    private final Map<String, String> partnerParams = new HashMap<>();
    private final Map<String, String> sessionCallbackParams = new HashMap<>();
    private final Map<String, String> sessionPartnerParams = new HashMap<>();
    /**
     * Null means the value was never set, and toString then leaves that entry out.
     */
    private Pair<Double, String> revenue = null;
    private String orderId = null;

    public AdjustTrackingEvent(String eventToken) {
        adjustEvent = new com.adjust.sdk.AdjustEvent(eventToken);
        token = eventToken;
    }

    @Override
    public void addCallbackParameter(String key, String value) {
        adjustEvent.addCallbackParameter(key, value);
        callbackParams.put(key, value);
    }

    @Override
    public void addPartnerParameter(String key, String value) {
        adjustEvent.addPartnerParameter(key, value);
        partnerParams.put(key, value);
    }

    @Override
    public void addSessionCallbackParameter(String key, String value) {
        // This applies to the whole Adjust session, so it also reaches events tracked later and
        // not only this one.
        com.adjust.sdk.Adjust.addSessionCallbackParameter(key, value);
        sessionCallbackParams.put(key, value);
    }

    @Override
    public void addSessionPartnerParameter(String key, String value) {
        com.adjust.sdk.Adjust.addSessionPartnerParameter(key, value);
        sessionPartnerParams.put(key, value);
    }

    @Override
    public void setRevenue(double value, String currency) {
        adjustEvent.setRevenue(value, currency);
        revenue = new Pair<>(value, currency);
    }

    @Override
    public void setOrderId(String orderId) {
        adjustEvent.setOrderId(orderId);
        this.orderId = orderId;
    }

    @Override
    public void trackEvent() {
        com.adjust.sdk.Adjust.trackEvent(adjustEvent);
        // Logged after the send. The text comes from toString below.
        timber.log.Timber.tag("AdjustDebug").d(toString());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Example output: {token='abc', callbackParams={k=v}, partnerParams={},
        // sessionCallbackParams={}, sessionPartnerParams={}}. Revenue and orderId are appended
        // only when they were set.
        sb.append("{token='").append(token).append('\'');
        sb.append(", callbackParams=").append(callbackParams);
        sb.append(", partnerParams=").append(partnerParams);
        sb.append(", sessionCallbackParams=").append(sessionCallbackParams);
        sb.append(", sessionPartnerParams=").append(sessionPartnerParams);
        if (revenue != null) sb.append(", revenue=").append(revenue);
        if (orderId != null) sb.append(", orderId=").append(orderId);
        sb.append('}');
        return sb.toString();
    }

    /**
     * The three shorthand methods go through AdjustEventHelper, which calls back into the raw
     * parameter setters above on this same instance.
     */
    @Override
    public void addCallbackOnly(String key, String value) {
        AdjustEventHelper.addCallbackParameterTo(this, key, value);
    }

    @Override
    public void addCallbackAndPartner(String key, String value) {
        AdjustEventHelper.addCallbackAndPartnerParameterTo(this, key, value);
    }

    @Override
    public void addSessionParameter(String key, String value) {
        AdjustEventHelper.addSessionParameterTo(this, key, value);
    }
}
