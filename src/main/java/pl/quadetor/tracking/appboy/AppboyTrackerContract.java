/*
 * Declares the tracking operations the app needs from the engagement SDK. No signature mentions
 * SDK types, so implementations can be swapped or faked in tests. Attribute sets for the
 * attribute-taking log methods must be obtained from createAttributes.
 */
package pl.quadetor.tracking.appboy;

import android.app.Activity;

import java.math.BigDecimal;
import java.util.List;

public interface AppboyTrackerContract {
    void setCustomUserAttribute(String key, String value);

    void changeUser(String id);

    void setPhoneNumber(String phoneNumber);

    /**
     * Logs the event and flushes at once.
     */
    void logCustomEventAndFlush(String eventName);

    void setFirstName(String firstName);

    void incrementCustomUserAttribute(String name);

    void unsetCustomUserAttribute(String name);

    void addToCustomAttributeArray(String key, List<String> values);

    void unregisterInAppMessageManager(Activity activity);

    void openSession(Activity activity);

    void closeSession(Activity activity);

    void setEmail(String email);

    void setCustomBooleanAttribute(String key, boolean value);

    /**
     * The returned setter is the only kind that logCustomEventWithAttributes and logPurchase can
     * unwrap.
     */
    AttributeSetter createAttributes();

    void logCustomEventWithAttributes(String eventName, AttributeSetter attrs);

    void logPurchase(String productId, String currencyCode, BigDecimal price, int quantity, AttributeSetter attrs);

    void registerInAppMessageManager(Activity activity);
}
