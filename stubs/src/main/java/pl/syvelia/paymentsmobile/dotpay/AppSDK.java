// Stand-in for the Dotpay payment SDK (not served): only the members the app and the SDK's own files call.
package pl.syvelia.paymentsmobile.dotpay;

import android.content.Context;

import pl.syvelia.paymentsmobile.dotpay.managers.PreferencesManager;

/**
 * Process-wide SDK entry point. initialize must run before getInstance (App.onCreate does it).
 */
public class AppSDK {
    private static AppSDK instance;

    private final Context context;
    private final PreferencesManager preferencesManager = new PreferencesManager();

    private AppSDK(Context context) {
        this.context = context;
    }

    public static void initialize(Context context) {
        instance = new AppSDK(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public static AppSDK getInstance() {
        if (instance == null) {
            throw new IllegalStateException("AppSDK.initialize(Context) has not been called");
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public PreferencesManager getPreferencesManager() {
        return preferencesManager;
    }
}
