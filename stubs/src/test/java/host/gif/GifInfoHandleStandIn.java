// Stand-in for android-gif-drawable's native decoder (libpl_droidsonroids_gif, built for Android only), which the
// JVM host cannot load: a Robolectric shadow of GifInfoHandle that skips loading the library and opens every GIF
// as a blank 1x1 frame. The host registers it in robolectric.properties; the app's code stays as it is.
package host.gif;

import android.content.res.AssetFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class GifInfoHandleStandIn {

    @Implementation
    protected static void __staticInitializer__() {
    }

    /** Opening a resource's GIF reads nothing. */
    @Implementation
    protected void __constructor__(AssetFileDescriptor descriptor) {
    }

    @Implementation
    protected static int getWidth(long gifInfoPtr) {
        return 1;
    }

    @Implementation
    protected static int getHeight(long gifInfoPtr) {
        return 1;
    }
}
