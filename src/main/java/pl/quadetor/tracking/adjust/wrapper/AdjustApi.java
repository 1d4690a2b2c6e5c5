/*
 * Contract for running the Adjust SDK lifecycle, creating tracked events and passing deep links to
 * Adjust.
 */
package pl.quadetor.tracking.adjust.wrapper;

import android.net.Uri;

public interface AdjustApi {

    void onResume();

    void onPause();

    TrackingEvent createEvent(String token);

    void processDeeplink(Uri deeplink);

}
