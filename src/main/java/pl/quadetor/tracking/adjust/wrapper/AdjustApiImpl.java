/*
 * Configures the Adjust SDK once in the constructor, then passes the lifecycle callbacks and deep
 * links straight to the static Adjust entry points. Events are returned as AdjustTrackingEvent
 * instances, which report to the SDK themselves when tracked.
 */
package pl.quadetor.tracking.adjust.wrapper;

import android.content.Context;
import android.net.Uri;

import com.adjust.sdk.LogLevel;

public class AdjustApiImpl implements AdjustApi {

    public AdjustApiImpl(Context context) {
        // The environment string is fixed to production, whatever the build.
        com.adjust.sdk.AdjustConfig config = new com.adjust.sdk.AdjustConfig(
                context, "YOUR_ADJUST_APP_TOKEN", "production"
        );
        // With buffering off and background sending on, events are not held back in batches and
        // can still go out while the app is paused.
        config.setEventBufferingEnabled(Boolean.valueOf(false));
        config.setSendInBackground(true);
        LogLevel logLevel = LogLevel.SUPRESS;
        config.setLogLevel(logLevel);
        // This must run before the onResume, onPause and trackEvent calls made through this
        // wrapper.
        com.adjust.sdk.Adjust.onCreate(config);
    }

    @Override
    public void onResume() {
        com.adjust.sdk.Adjust.onResume();
    }

    @Override
    public void onPause() {
        com.adjust.sdk.Adjust.onPause();
    }

    @Override
    public TrackingEvent createEvent(String token) {
        return new AdjustTrackingEvent(token);
    }

    @Override
    public void processDeeplink(Uri deeplink) {
        com.adjust.sdk.Adjust.appWillOpenUrl(deeplink);
    }

}
