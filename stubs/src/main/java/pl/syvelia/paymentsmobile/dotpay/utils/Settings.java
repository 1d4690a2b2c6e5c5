// Stand-in for the Dotpay payment SDK (not served): only the members the app and the SDK's own files call.
package pl.syvelia.paymentsmobile.dotpay.utils;

import pl.syvelia.paymentsmobile.dotpay.Configuration;

public final class Settings {

    private Settings() {
    }

    /** The SDK version string sent in the application_version header. */
    public static String getSDKVersion() {
        return Configuration.getOS();
    }
}
