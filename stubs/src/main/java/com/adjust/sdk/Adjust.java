// Stand-in for the Adjust SDK: not served here; only the members the app calls.
package com.adjust.sdk;

import android.net.Uri;

/**
 * Sends nothing: every call is accepted and ignored.
 */
public final class Adjust {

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
    }

    public static void addSessionPartnerParameter(String key, String value) {
    }
}
