// Stand-in for Crashlytics: not served here; only the members the app calls.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * Reports nothing.
 */
public class Crashlytics extends Kit {
}
