// Stand-in for the native decoder of android-gif-drawable (libpl_droidsonroids_gif.so), which the JVM host lacks:
// a Robolectric shadow of pl.droidsonroids.gif.GifInfoHandle that loads no library and gives every GIF one blank
// 1x1 frame that never advances. robolectric.properties registers it; the app's code and the library's Java code
// stay as they are.
package host.gif;

import android.graphics.Bitmap;

import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class GifNativeStandIn {

    private static final AtomicLong HANDLES = new AtomicLong();

    /** The class loads its native library here; there is none on the host. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static long openNativeFileDescriptor(int fd, long offset) {
        return HANDLES.incrementAndGet();
    }

    @Implementation
    protected static long openByteArray(byte[] bytes) {
        return HANDLES.incrementAndGet();
    }

    @Implementation
    protected static long openDirectByteBuffer(java.nio.ByteBuffer buffer) {
        return HANDLES.incrementAndGet();
    }

    @Implementation
    protected static long openStream(java.io.InputStream stream) {
        return HANDLES.incrementAndGet();
    }

    @Implementation
    protected static long openFile(String path) {
        return HANDLES.incrementAndGet();
    }

    @Implementation
    protected static int getWidth(long handle) {
        return 1;
    }

    @Implementation
    protected static int getHeight(long handle) {
        return 1;
    }

    @Implementation
    protected static int getNumberOfFrames(long handle) {
        return 1;
    }

    /** A negative delay ends the animation: the one frame stays. */
    @Implementation
    protected static long renderFrame(long handle, Bitmap frame) {
        return -1;
    }
}
