/*
 * Adapts the Appboy SDK to AppboyTrackerContract. Profile setters write to the SDK's current user,
 * event methods log to the SDK, and session and in-app message calls pass the Activity straight
 * through. Attribute sets come from createAttributes and must come back to the two methods that
 * take an AttributeSetter, which unwrap them to the SDK property object. Only the two custom-event
 * methods request an immediate flush; purchases and profile changes are not flushed here.
 */
package pl.quadetor.tracking.appboy;

import android.app.Activity;
import android.content.Context;

import com.appboy.Appboy;
import com.appboy.ui.inappmessage.AppboyInAppMessageManager;
import com.google.firebase.iid.FirebaseInstanceId;

import java.math.BigDecimal;
import java.util.List;

public class AppboyTracker implements AppboyTrackerContract {
    private final Appboy appboy;

    public AppboyTracker(Context context) {
        appboy = Appboy.getInstance(context);
        // Push registration happens once, at construction, with whatever token FirebaseInstanceId
        // returns at that moment; getToken can return null if no token has been issued yet.
        appboy.registerAppboyPushMessages(FirebaseInstanceId.getInstance().getToken());
    }

    @Override
    public void setCustomUserAttribute(String key, String value) {
        appboy.getCurrentUser().setCustomUserAttribute(key, value);
    }

    @Override
    public void changeUser(String id) {
        appboy.changeUser(id);
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        appboy.getCurrentUser().setPhoneNumber(phoneNumber);
    }

    @Override
    public void logCustomEventAndFlush(String eventName) {
        appboy.logCustomEvent(eventName);
        // Flushes immediately. changeUser does not flush.
        flushData();
    }

    @Override
    public void setFirstName(String firstName) {
        appboy.getCurrentUser().setFirstName(firstName);
    }

    @Override
    public void incrementCustomUserAttribute(String name) {
        appboy.getCurrentUser().incrementCustomUserAttribute(name);
    }

    @Override
    public void unsetCustomUserAttribute(String name) {
        appboy.getCurrentUser().unsetCustomUserAttribute(name);
    }

    private void flushData() {
        appboy.requestImmediateDataFlush();
    }

    @Override
    public void addToCustomAttributeArray(String key, List<String> values) {
        // The list is copied into an array because the SDK setter takes String[]. The call sets
        // the attribute to exactly these values, and an empty list gives an empty array.
        String[] vals = values.toArray(new String[values.size()]);
        appboy.getCurrentUser().setCustomAttributeArray(key, vals);
    }

    @Override
    public void unregisterInAppMessageManager(Activity activity) {
        AppboyInAppMessageManager.getInstance().unregisterInAppMessageManager(activity);
    }

    @Override
    public void openSession(Activity activity) {
        appboy.openSession(activity);
    }

    @Override
    public void closeSession(Activity activity) {
        appboy.closeSession(activity);
    }

    @Override
    public void setEmail(String email) {
        appboy.getCurrentUser().setEmail(email);
    }

    @Override
    public void setCustomBooleanAttribute(String key, boolean value) {
        appboy.getCurrentUser().setCustomUserAttribute(key, value);
    }

    @Override
    public AttributeSetter createAttributes() {
        // Each call returns a fresh, empty property set, so attributes from one event never carry
        // over to the next.
        return new AppboyUserAttributes(new com.appboy.models.outgoing.AppboyProperties());
    }

    @Override
    public void logCustomEventWithAttributes(String eventName, AttributeSetter attrs) {
        // The cast means only a setter made by createAttributes may be passed; any other
        // implementation throws ClassCastException.
        com.appboy.models.outgoing.AppboyProperties attributes = ((AppboyUserAttributes) attrs).getDelegate();
        appboy.logCustomEvent(eventName, attributes);
        flushData();

    }

    @Override
    public void logPurchase(String productId, String currencyCode, BigDecimal
            price, int quantity, AttributeSetter attrs) {
        com.appboy.models.outgoing.AppboyProperties attributes = ((AppboyUserAttributes) attrs).getDelegate();
        // Unlike the custom-event methods, a purchase is not followed by a flush.
        appboy.logPurchase(productId, currencyCode, price, quantity, attributes);
    }

    @Override
    public void registerInAppMessageManager(Activity activity) {
        AppboyInAppMessageManager.getInstance().registerInAppMessageManager(activity);
    }
}
