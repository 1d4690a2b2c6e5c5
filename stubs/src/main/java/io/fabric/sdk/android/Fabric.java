// Stand-in for Fabric: not served here; only the members the app calls.
package io.fabric.sdk.android;

import android.content.Context;

/**
 * Starts nothing: the kits are accepted and ignored.
 */
public final class Fabric {

    private Fabric() {
    }

    public static void with(Context context, Kit... kits) {
    }
}
