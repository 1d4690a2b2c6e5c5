// Stand-in for the AppUpdater library (com.github.javiersantos): not served here; only the members the app calls.
package com.github.javiersantos.appupdater;

import android.content.Context;

/**
 * Update checker that never finds an update: start() asks no store and shows nothing, which is
 * what the app sees when no newer version exists. The dialog settings are accepted and ignored,
 * since the dialog is never shown.
 */
public class AppUpdater {

    public AppUpdater(Context context) {
    }

    public AppUpdater setTitleOnUpdateAvailable(int textResource) {
        return this;
    }

    public AppUpdater setContentOnUpdateAvailable(int textResource) {
        return this;
    }

    public AppUpdater setButtonUpdate(int textResource) {
        return this;
    }

    public AppUpdater setButtonDismiss(int textResource) {
        return this;
    }

    /**
     * A null text leaves the dialog without a "do not show again" button.
     */
    public AppUpdater setButtonDoNotShowAgain(String text) {
        return this;
    }

    public AppUpdater setCancelable(Boolean isDialogCancelable) {
        return this;
    }

    /**
     * Runs the check. The answer is always "no update available", so no dialog appears.
     */
    public void start() {
    }

    /**
     * Stops a running check; none is ever in flight, so there is nothing to cancel.
     */
    public void stop() {
    }
}
