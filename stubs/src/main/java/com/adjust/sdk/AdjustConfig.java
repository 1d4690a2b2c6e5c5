// Stand-in for the Adjust SDK's configuration: Adjust is not served; only the members the app calls.
package com.adjust.sdk;

import android.content.Context;

/**
 * Settings are accepted and ignored.
 */
public class AdjustConfig {

    public AdjustConfig(Context context, String appToken, String environment) {
    }

    public void setEventBufferingEnabled(Boolean eventBufferingEnabled) {
    }

    public void setSendInBackground(boolean sendInBackground) {
    }

    public void setLogLevel(LogLevel logLevel) {
    }
}
