// Stand-in for the Adjust SDK: not served here; only the members the app calls.
package com.adjust.sdk;

import android.net.Uri;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sends nothing. It only keeps the session callback parameters it was handed, so a check can read them back.
 */
public final class Adjust {

    /** The session callback parameters handed over, by key. */
    public static final Map<String, String> sessionCallbackParameters = new ConcurrentHashMap<>();

    private Adjust() {
    }

    public static void onCreate(AdjustConfig adjustConfig) {
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void trackEvent(AdjustEvent event) {
    }

    public static void appWillOpenUrl(Uri url) {
    }

    public static void addSessionCallbackParameter(String key, String value) {
        sessionCallbackParameters.put(key, value);
    }

    public static void addSessionPartnerParameter(String key, String value) {
    }
}
