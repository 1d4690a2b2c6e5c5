// Stand-in for the Adjust SDK's event: Adjust is not served; only the members the app calls.
package com.adjust.sdk;

/**
 * Values are accepted and ignored; the app keeps its own copy for logging.
 */
public class AdjustEvent {

    public AdjustEvent(String eventToken) {
    }

    public void addCallbackParameter(String key, String value) {
    }

    public void addPartnerParameter(String key, String value) {
    }

    public void setRevenue(double revenue, String currency) {
    }

    public void setOrderId(String orderId) {
    }
}
