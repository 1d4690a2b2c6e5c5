// Stand-in for android-gif-drawable's native decoder (GifInfoHandle), which the JVM cannot load.
package host.gif;

import android.content.res.AssetFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Loads no native library and decodes nothing: every GIF is a single blank 1x1 frame. The host
 * installs it for every test through robolectric.properties.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class GifInfoHandleStandIn {

    @Implementation
    protected static void __staticInitializer__() {
    }

    /** Reads nothing from the descriptor (closing it here fails on this JDK's module access). */
    @Implementation
    protected void __constructor__(AssetFileDescriptor afd) {
    }

    @Implementation
    protected int getWidth() {
        return 1;
    }

    @Implementation
    protected int getHeight() {
        return 1;
    }
}
