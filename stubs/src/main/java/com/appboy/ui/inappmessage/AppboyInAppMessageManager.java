// Stand-in for Appboy's (Braze) in-app message manager: Appboy is not served; only the members the app calls.
package com.appboy.ui.inappmessage;

import android.app.Activity;

/**
 * Shows no in-app messages: registering and unregistering an activity does nothing.
 */
public class AppboyInAppMessageManager {

    private static final AppboyInAppMessageManager INSTANCE = new AppboyInAppMessageManager();

    public static AppboyInAppMessageManager getInstance() {
        return INSTANCE;
    }

    public void registerInAppMessageManager(Activity activity) {
    }

    public void unregisterInAppMessageManager(Activity activity) {
    }
}
