// Stand-in for Appboy's (Braze) push helpers: Appboy is not served; only the members the app calls.
package com.appboy.push;

import android.os.Bundle;

public final class AppboyNotificationUtils {

    private AppboyNotificationUtils() {
    }

    /**
     * No push comes from Appboy here, so no push is ever an uninstall-tracking one.
     */
    public static boolean isUninstallTrackingPush(Bundle notificationExtras) {
        return false;
    }
}
