// Stand-in for Appboy's (Braze) SDK: not served here; only the members the app calls.
package com.appboy;

import android.app.Activity;
import android.content.Context;

import com.appboy.models.outgoing.AppboyProperties;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Sends nothing. It only keeps the push token, the user id and the names of the custom events it
 * was given, so a check can read them back.
 */
public class Appboy {

    private static Appboy instance;

    private final AppboyUser currentUser = new AppboyUser();

    /** Recorded calls: the last push token, the last user id and every custom event name. */
    public volatile String pushToken;
    public volatile String userId;
    public final List<String> customEvents = Collections.synchronizedList(new ArrayList<String>());

    public static synchronized Appboy getInstance(Context context) {
        if (instance == null) {
            instance = new Appboy();
        }
        return instance;
    }

    public void registerAppboyPushMessages(String registrationId) {
        pushToken = registrationId;
    }

    public AppboyUser getCurrentUser() {
        return currentUser;
    }

    public void changeUser(String userId) {
        this.userId = userId;
    }

    public void logCustomEvent(String eventName) {
        customEvents.add(eventName);
    }

    public void logCustomEvent(String eventName, AppboyProperties properties) {
        customEvents.add(eventName);
    }

    public void logPurchase(String productId, String currencyCode, BigDecimal price, int quantity,
                            AppboyProperties properties) {
    }

    public void openSession(Activity activity) {
    }

    public void closeSession(Activity activity) {
    }

    public void requestImmediateDataFlush() {
    }
}
