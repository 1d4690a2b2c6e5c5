/*
 * Abstraction over a single analytics event: parameter setters, revenue and order id, and then
 * trackEvent to send it.
 */
package pl.quadetor.tracking.adjust.wrapper;

public interface TrackingEvent {

    /**
     * The first three are shorthands that combine the raw parameter methods declared after them.
     */
    void addCallbackOnly(String key, String value);

    void addCallbackAndPartner(String key, String value);

    void addSessionParameter(String key, String value);

    void addCallbackParameter(String key, String value);

    void addPartnerParameter(String key, String value);

    void addSessionCallbackParameter(String key, String value);

    void addSessionPartnerParameter(String key, String value);

    void setRevenue(double value, String currency);

    void setOrderId(String orderId);

    void trackEvent();
}
